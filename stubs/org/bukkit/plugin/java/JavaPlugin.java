// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.*;

public abstract class JavaPlugin
{
    public Server server;
    public String name;

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return server; }
    /**
     * Returns the plugin itself, not a PluginDescriptionFile.
     */
    public JavaPlugin getDescription() { return this; }
    public String getName() { return name; }
}
