// lib24time stand-in: HH:MM as a Minecraft day tick, 06:00 being 0.
package com.Fentezo.lib24time;

import org.bukkit.entity.Player;

public class lib24time
{
    public static long time2code(String time)
    {
        if(!time.matches("\\d\\d:[0-5]\\d") || time.compareTo("24:00") > 0)
            return -1;
        return (Integer.parseInt(time.substring(0, 2)) + 18) % 24 * 1000 + Integer.parseInt(time.substring(3)) * 1000 / 60;
    }

    public static void setPlayerTime(String time, Player player, boolean relative) { player.setPlayerTime(time2code(time), relative); }
}
