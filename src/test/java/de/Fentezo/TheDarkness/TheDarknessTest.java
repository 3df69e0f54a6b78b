/*
 * Drives the plugin through the stub server: each case writes a YAML config, feeds console lines
 * on standard input, runs Server.main and compares the "name: message" lines sent, in handling
 * order.
 */
package de.Fentezo.TheDarkness;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class TheDarknessTest
{
    private static final Path cfgFile = Path.of("plugins/ExampleAuthor/TheDarkness.yml");

    private static String run(String settings, String console) throws Exception
    {
        Files.createDirectories(cfgFile.getParent());
        Files.writeString(cfgFile, settings);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, false, "UTF-8"));
        System.setIn(new ByteArrayInputStream(console.getBytes()));
        Server.main(null);
        return out.toString("UTF-8");
    }

    @Test
    public void startAndStop() throws Exception
    {
        // Join gives 18000, reload resets then sets 18000 again, and the end of input resets once
        // more.
        assertEquals("ann: time 18000\nann: time reset\nann: time 18000\nann: time reset\n", run("world: {active: true}", "join ann world\nreload\n"));
        // An unparsable config yields no output and stays unchanged, checked together as one
        // string.
        assertEquals("[", run("[", "op ann world\nann /thedarkness\n") + Files.readString(cfgFile));
    }

    @Test
    public void enteringAWorld() throws Exception
    {
        // In the stub, 22:30 is (22+18)%24*1000 + 30*1000/60 = 16500; bo's second teleport prints
        // nothing.
        assertEquals("ann: time 16500\nbo: time 16500\nann: time reset\nann: time reset\nbo: time reset\n",
            run("world: {active: true, time: '22:30'}", "join ann world\njoin bo nether\ntp bo world\ntp bo world\ntp ann nether\n"));
    }

    @Test
    public void command() throws Exception
    {
        // bo is not op and the console command prints nothing; 25:00 gives -1 in the stub's
        // time2code, and usage is shown for it and for two arguments.
        assertEquals("ann: time 18000\nbo: time 18000\nann: \u00a71Darkness \u00a72enabled!\n"
            + "ann: time 16500\nbo: time 16500\nann: \u00a71Darkness \u00a7echanged!\n"
            + "ann: /thedarkness [HH:MM]\nann: /thedarkness [HH:MM]\n"
            + "ann: time reset\nbo: time reset\nann: \u00a71Darkness \u00a74disabled!\nann: time reset\nbo: time reset\n",
            run("{}", "op ann world\njoin bo world\nann /thedarkness\nbo /thedarkness\n/thedarkness\nann /thedarkness 22:30\n"
                + "ann /thedarkness 25:00\nann /thedarkness 1 2\nann /thedarkness\n"));
        assertTrue(Files.readString(cfgFile).contains("time: '22:30'"));
    }
}
