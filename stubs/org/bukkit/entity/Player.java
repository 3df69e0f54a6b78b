// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
    private final String name;
    private final boolean op;
    public World world;

    public Player(String name, boolean op)
    {
        this.name = name;
        this.op = op;
    }

    public World getWorld() { return world; }
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println(name + ": " + message); }
    /**
     * Prints the tick, ignoring relative, rather than setting client time.
     */
    public void setPlayerTime(long time, boolean relative) { sendMessage("time " + time); }
    public void resetPlayerTime() { sendMessage("time reset"); }
}
