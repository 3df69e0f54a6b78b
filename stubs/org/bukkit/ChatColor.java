// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor
{
    /**
     * Only four of Bukkit's many colors exist here.
     */
    DARK_BLUE, DARK_GREEN, DARK_RED, YELLOW;

    @Override
    public String toString() { return "\u00a7" + "124e".charAt(ordinal()); }
}
