// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

public record PlayerTeleportEvent(Player getPlayer, Location getFrom, Location getTo)
{
    /**
     * Holds only a world, unlike Bukkit's Location with coordinates and rotation.
     */
    public record Location(World getWorld) {}
}
