// Stand-in
package org.bukkit;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {
    public static final Map<Runnable, Long> tasks = new HashMap<>();
    public static long tick;
    static final List<Object> listeners = new ArrayList<>(), entities = new ArrayList<>();
    static final Map<Object, Map<Object, Object>> records = new HashMap<>();
    static Inventory made;

    /**
     * Returns this Server itself instead of a separate plugin manager object.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * Only appends the listener and ignores the plugin argument, where Bukkit first checks that
     * the plugin is enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    static <T> T make(Class<T> type, Object... values) {
        var v = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i += 2) v.put(values[i], values[i + 1]);
        T o = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            String n = m.getName(), k = n.replaceFirst("^[gs]et", "");
            Class<?> r = m.getReturnType();
            // Longer arrays are cut to the inventory size here, where Bukkit's setContents throws;
            // shorter ones are padded with null, which clears the remaining slots as Bukkit does.
            if (n.equals("setContents")) a[0] = Arrays.copyOf((ItemStack[]) a[0], ((ItemStack[]) v.get(k)).length);
            return switch (n) {
                case "equals" -> p == a[0];
                case "hashCode" -> System.identityHashCode(p);
                case "toString" -> type.getSimpleName() + Arrays.deepToString(v.entrySet().stream().map(e -> new Object[] {e.getKey(), e.getValue()}).toArray());
                case "remove" -> entities.remove(p);
                case "isValid" -> entities.contains(p);
                case "spawn" -> {
                    // The spawn location argument is ignored.
                    Object e = make((Class<?>) a[1]);
                    ((java.util.function.Consumer) a[2]).accept(e);
                    entities.add(e);
                    yield e;
                }
                default -> r == void.class ? v.put(a.length > 1 ? a[0] : k, a[a.length - 1]) : v.containsKey(k) || !r.isInterface()
                        ? v.get(k) : Proxy.newProxyInstance(r.getClassLoader(), new Class<?>[] {r}, Proxy.getInvocationHandler(p));
            };
        });
        records.put(o, v);
        return o;
    }

    static Object call(String type, Object... values) throws Exception {
        var event = make(Class.forName("org.bukkit.event." + type), values);
        for (Object l : listeners) for (Method m : l.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
        return event;
    }

    public static void main(String[] args) throws Exception {
        var yml = new Properties();
        yml.load(Server.class.getResourceAsStream("/plugin.yml"));
        var plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        var players = new HashMap<String, Object>();
        for (var in = new Scanner(System.in); in.hasNextLine(); made = null) {
            String line = in.nextLine(), w[] = line.split(" ");
            Object p = "hit wait stop".contains(w[0]) ? null
                    : players.computeIfAbsent(w[1], name -> make(World.class).spawn(null, org.bukkit.entity.Player.class, q -> records.get(q).put("Name", name)));
            var r = records.get(p);
            Object e = null;
            switch (w[0]) {
                case "die", "keep" -> {
                    var items = Arrays.stream(w).skip(2).map(ItemStack::new).toArray(ItemStack[]::new);
                    r.put("Contents", items);
                    e = call("entity.PlayerDeathEvent", "Entity", p, "KeepInventory", w[0].equals("keep"), "Drops", new ArrayList<>(List.of(items)), "DroppedExp", 7);
                    Arrays.fill(items, null);
                }
                case "click" -> e = call("player.PlayerInteractEntityEvent", "Player", p, "RightClicked", entities.get(Integer.parseInt(w[2])));
                case "hit" -> e = call("entity.EntityDamageEvent", "Entity", entities.get(Integer.parseInt(w[1])));
                case "take" -> ((Inventory) r.get("openInventory")).setContents(new ItemStack[0]);
                case "close" -> e = call("inventory.InventoryCloseEvent", "Inventory", r.remove("openInventory"));
                case "stop" -> plugin.onDisable();
            }
            for (int i = w[0].equals("wait") ? 20 * Integer.parseInt(w[1]) : 0; i-- > 0; tick++)
                for (Runnable t : List.copyOf(tasks.keySet())) if (tasks.remove(t, tick + 1)) t.run();
            System.out.println(line + " -> " + e + "; world " + entities.stream().map(o -> entities.indexOf(o) + " " + o).toList() + "; made " + made);
        }
    }
}
