// Stand-in game server: loads plug-ins by plugin.yml, runs ticks.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final World world = new World();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final File pluginsFolder;

    public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; Bukkit.server = this; }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args) server.load(jar);
        var steve = new Player("Steve", new Location(server.world, 0, 64, 0, 0, 0));
        server.dispatch(steve, "ralroria");
        server.tick(20);
        var held = steve.getInventory().getItemInMainHand().getItemMeta();
        System.out.println("Steve holds " + held.getDisplayName() + "\n" + String.join("\n", held.getLore()));
    }

    public void load(String jarOrFolder) throws Exception {
        var loader = new URLClassLoader(new URL[]{new File(jarOrFolder).toURI().toURL()}, getClass().getClassLoader());
        try (var in = loader.findResource("plugin.yml").openStream()) {
            Map<String, Object> description = new Yaml().load(in);
            ((Map<String, ?>) description.get("commands")).keySet().forEach(c -> commands.put(c, new Command()));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
            plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
            plugin.onEnable();
        }
    }

    public World getWorld() { return world; }
    public List<BossBar> getBossBars() { return bossBars; }
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.put(task, new long[]{delay, period}); }
    public void cancel(Runnable task) { tasks.remove(task); }

    public void dispatch(CommandSender sender, String label) {
        Command command = commands.get(label);
        if (command != null) command.getExecutor().onCommand(sender, command, label, new String[0]);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    /**
     * Runs every matching handler in HashMap order, with no EventPriority or ignoreCancelled as
     * Bukkit has. It returns the event, whereas Bukkit's callEvent returns nothing.
     */
    public <T extends Event> T callEvent(T event) {
        handlers.forEach((method, listener) -> {
            if (!method.getParameterTypes()[0].isInstance(event)) return;
            try {
                method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return event;
    }

    /**
     * Each tick sleeps 50 ms of real time and moves every entity by its velocity with no gravity
     * or drag, which a real server applies.
     */
    public void tick(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(50);
            for (Runnable task : new ArrayList<>(tasks.keySet())) {
                long[] timing = tasks.get(task);
                if (timing == null || --timing[0] > 0) continue;
                timing[0] = timing[1];
                task.run();
            }
            world.getEntities().forEach(entity -> entity.teleport(entity.getLocation().add(entity.getVelocity())));
        }
    }
}
