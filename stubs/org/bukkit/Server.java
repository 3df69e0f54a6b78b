// Bukkit server stand-in: runs console lines (see README).
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private boolean enabled;

    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public Logger getLogger() { return Logger.getGlobal(); }
    /**
     * Returns the server itself; Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored; listeners stay until disablePlugin clears them all.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void disablePlugin(JavaPlugin plugin)
    {
        if(!enabled)
            return;
        enabled = false;
        listeners.clear();
        plugin.onDisable();
    }

    private void callEvent(Object event) throws Exception
    {
        // Invokes every declared method whose first parameter type equals the event class, with or
        // without @EventHandler and ignoring priority; Bukkit calls only @EventHandler methods, in
        // priority order.
        for(Listener listener:listeners)
            for(var method:listener.getClass().getDeclaredMethods())
                if(method.getParameterTypes()[0] == event.getClass())
                {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                }
    }

    private World world(String name) { return worlds.computeIfAbsent(name, key -> new World(key, new ArrayList<>())); }

    public static void main(String[] args) throws Exception
    {
        var description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        Server server = new Server();
        var plugin = (JavaPlugin)Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.name = description.getString("name");
        server.enabled = true;
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");)
        {
            String[] words = line.trim().split(" +");
            if(words[0].equals("reload"))
            {
                server.disablePlugin(plugin);
                server.enabled = true;
                plugin.onEnable();
            }else if(words[0].matches("join|op"))
            {
                Player player = new Player(words[1], words[0].equals("op"));
                server.players.put(words[1], player);
                player.world = server.world(words[2]);
                player.world.getPlayers().add(player);
                server.callEvent(new PlayerJoinEvent(player));
            }else if(words[0].equals("tp"))
            {
                Player player = server.players.get(words[1]);
                World to = server.world(words[2]);
                server.callEvent(new PlayerTeleportEvent(player, new PlayerTeleportEvent.Location(player.world), new PlayerTeleportEvent.Location(to)));
                player.world.getPlayers().remove(player);
                player.world = to;
                to.getPlayers().add(player);
            }else if(server.enabled && line.contains("/"))
            {
                int at = words[0].startsWith("/") ? 0 : 1;
                CommandSender sender = at == 0 ? System.out::println : server.players.get(words[0]);
                String label = words[at].substring(1);
                if(!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, at + 1, words.length)))
                    sender.sendMessage(description.getString("commands." + label + ".usage").replace("<command>", label));
            }
        }
        server.disablePlugin(plugin);
    }
}
