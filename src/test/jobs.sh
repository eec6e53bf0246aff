o=$(java -cp target/classes org.bukkit.Server <<E
die S A B
hit 1
hit 0
click T 0
click T 1
close T
click U 1
take U
close U
die B $(seq -s ' ' 30)
wait 119
wait 1
die E C
keep K D
stop
E
)
n=0 f=0
c() { n=$((n+1)); echo "$o" | grep -q "$2"; [ $? = $1 ] || { f=$((f+1)); echo "failed: $2"; }; }
c 0 '^die S .*\[Drops, \[]], \[DroppedExp, 0]].*1 Mann.*Name, S].*SWIM'
c 0 '^hit 1 .*true]]; w'
c 0 '^click T 1 .*B]\(, null\)\{25\}].*true]]; w'
c 1 '^\(hit 0\|click T 0\) .*\(true]]\|open\).*; w'
c 0 '^close T .*Mann'
c 1 '^close U .*Mann'
c 0 '=30]\(, null\)\{6\}]'
c 0 '^wait 119 .*Mann'
c 1 '^wait 1 .*Mann'
c 0 '^keep K .*made null'
c 1 '^stop.*Mann'
echo "$((n-f)) passed, $f failed"
[ $f = 0 ]
