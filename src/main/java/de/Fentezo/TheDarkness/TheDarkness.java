/*
 * Overrides each player's client-side time of day per world, using a YAML file keyed by world name
 * with "<world>.active" and "<world>.time" entries. On enable the file is loaded, players already
 * online in active worlds get the stored time through lib24time, and a listener reapplies it on
 * join and when a player moves between worlds. An admin command toggles a world or sets its time
 * by writing into the in-memory config, which is saved back to the file on disable. If loading
 * fails, config is set to null and the plugin disables itself before any listener is registered.
 */
package de.Fentezo.TheDarkness;

import com.Fentezo.lib24time.lib24time;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TheDarkness extends JavaPlugin
{
    /**
     * Settings for all worlds, shared by the listener and the command; null after a failed load.
     */
    private YamlConfiguration config;
    /**
     * Relative path, resolved against the server's working directory; the same file is read on
     * enable and written on disable.
     */
    private final File cfgFile = new File("plugins/ExampleAuthor/TheDarkness.yml");
    
    @Override
    public void onEnable()
    {
        config = new YamlConfiguration();
        
        try
        {
            // Each failure returns early, so the listener is never registered and no handler reads
            // a null config.
            config.load(cfgFile);
        }catch(FileNotFoundException e)
        {
            cfgError();
            return;
        }catch(IOException e)
        {
            cfgError();
            return;
        }catch(InvalidConfigurationException e)
        {
            cfgError();
            return;
        }
        
        // Players already online fire no join event, for example after a reload, so they are
        // handled here.
        for(Player pl:getServer().getOnlinePlayers())
        {
            String world = pl.getWorld().getName();
            // A world with no entries counts as inactive, and its time defaults to "24:00".
            if(config.getBoolean(world + ".active", false))
                lib24time.setPlayerTime(config.getString(world + ".time", "24:00"), pl, false);
        }
        
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        getServer().getLogger().info("[" + getDescription().getName() + "] enabled!");
    }
    
    @Override
    public void onDisable()
    {
        // Clears the override for every player, whatever their world, so no one keeps a fixed time
        // after the plugin stops.
        for(Player pl:getServer().getOnlinePlayers())
            pl.resetPlayerTime();
        
        try
        {
            // config is null after a failed load, so this check skips the save and leaves the file
            // as it was.
            if(config != null)
                config.save(cfgFile);
        }catch(IOException e)
        {
            // Passing false only logs the error, because the plugin is already being disabled.
            cfgError(false);
        }
        
        getServer().getLogger().info("[" + getDescription().getName() + "] disabled!");
    }
    
    private class PlayerListener implements Listener
    {
        @EventHandler
        public void onPlayerJoin(PlayerJoinEvent event)
        {
            Player player = event.getPlayer();
            String world = player.getWorld().getName();
            if(config.getBoolean(world + ".active", false))
                lib24time.setPlayerTime(config.getString(world + ".time", "24:00"), player, false);
        }
        
        /**
         * MONITOR with ignoreCancelled runs after other handlers and only for teleports that go
         * ahead.
         */
        @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
        public void onPlayerTeleport(PlayerTeleportEvent event)
        {
            String to = event.getTo().getWorld().getName();
            // A teleport within the same world keeps the current override.
            if(to.equals(event.getFrom().getWorld().getName()))
                return;
            
            // Entering an inactive world clears any override carried over from the previous world.
            if(config.getBoolean(to + ".active", false))
                lib24time.setPlayerTime(config.getString(to + ".time", "24:00"), event.getPlayer(), false);
            else
                event.getPlayer().resetPlayerTime();
        }
    }
    
    private void cfgError()
    {
        cfgError(true);
    }
    
    private void cfgError(boolean disable)
    {
        getServer().getLogger().info("[" + getDescription().getName() + "] Configuration I/O Error!");
        // Nulling config before disablePlugin makes onDisable skip the save.
        if(disable)
        {
            config = null;
            getServer().getPluginManager().disablePlugin(this);
        }
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Console senders and players without the permission are ignored; returning true stops
        // Bukkit from printing the usage text.
        if(!(sender instanceof Player))
            return true;
        
        Player p = (Player)sender;
        if(!p.hasPermission("thedarkness.admin"))
            return true;
        
        // Returning false makes Bukkit show the command's usage.
        if(args.length > 1)
            return false;
        
        World rworld = p.getWorld();
        String world = rworld.getName();

        if(args.length == 1)
        {
            // A negative result from time2code marks a rejected time string, which leads to the
            // usage text.
            if(lib24time.time2code(args[0]) < 0L)
                return false;
            
            // Stores the time and applies it at once to everyone in the sender's world, without
            // changing the world's active flag.
            config.set(world + ".time", args[0]);
            for(Player pl:rworld.getPlayers())
                lib24time.setPlayerTime(args[0], pl, false);
            p.sendMessage(ChatColor.DARK_BLUE + "Darkness " + ChatColor.YELLOW + "changed!");
            return true;
        }
        
        // With no argument, the command toggles the active flag; switching it on applies the
        // stored time, or "24:00" if none is stored.
        if(config.getBoolean(world + ".active", false))
        {
            config.set(world + ".active", false);
            for(Player pl:p.getWorld().getPlayers())
                pl.resetPlayerTime();
            p.sendMessage(ChatColor.DARK_BLUE + "Darkness " + ChatColor.DARK_RED + "disabled!");
        }else
        {
            config.set(world + ".active", true);
            for(Player pl:p.getWorld().getPlayers())
                lib24time.setPlayerTime(config.getString(world + ".time", "24:00"), pl, false);
            p.sendMessage(ChatColor.DARK_BLUE + "Darkness " + ChatColor.DARK_GREEN + "enabled!");
        }
        
        return true;
    }
}
