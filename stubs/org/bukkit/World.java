// Bukkit API stand-in.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;

public record World(String getName, List<Player> getPlayers) {}
