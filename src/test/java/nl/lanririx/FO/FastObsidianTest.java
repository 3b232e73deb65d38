/*
 * Drives the FastObsidian plug-in through the stub server, which loads it from target/classes by
 * its plugin.yml and turns text lines into joins, block changes, events and commands. Every test
 * starts from the world built in start: ann has both permissions, bob has none and cy may only
 * mine; there is obsidian at 1,1,1 and 2,2,2 and stone at 3,3,3. The tests check what was printed
 * to standard output, which they capture, and the logger messages, which they collect in a list.
 */
package nl.lanririx.FO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.junit.Before;
import org.junit.Test;

public class FastObsidianTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> log = new ArrayList<>();
    private Server server;
    private FastObsidian plugin;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        // ArrayList.add always returns true, so the filter keeps each message in log but returns
        // false, and no record reaches the logger's handlers.
        Logger.getLogger("Minecraft").setFilter(record -> !log.add(record.getMessage()));
        server = new Server("target/classes");
        plugin = (FastObsidian) server.plugin;
        run("join ann fastobby.mine fastobby.debug", "join bob", "join cy fastobby.mine",
                "set 1 1 1 OBSIDIAN", "set 2 2 2 OBSIDIAN", "set 3 3 3 STONE");
    }

    private String run(String... lines) {
        // Clearing the buffer first means the returned text holds only what these lines printed.
        out.reset();
        for (String line : lines) { server.handle(line); }
        return out.toString();
    }

    private String swings(int count) {
        return run(Collections.nCopies(count, "ann swing").toArray(new String[0]));
    }

    @Test
    public void startAndStop() {
        assertEquals(List.of("[FastObby] v2.0 enabled!"), log);
        plugin.onDisable();
        assertEquals("[FastObby] Disabled!", log.get(1));
    }

    @Test
    public void foWithSecondsTurnsItOn() {
        assertEquals("[ann] You are now breaking obby faster! (3 seconds to break 1)\n", run("ann /fo 3"));
        // Three seconds are stored as 60, so each second counts as 20.
        assertEquals(60, (int) plugin.timed.get("ann"));
    }

    @Test
    public void foAgainTurnsItOffAndClearsProgress() {
        run("ann /fo 1", "ann hit 1 1 1");
        swings(10);
        assertEquals("[ann] No longer breaking obby faster.\n", run("ann /fo"));
        // Once it is off, neither swings nor a new hit print anything or break the block.
        assertEquals("", swings(30) + run("ann hit 1 1 1") + swings(30));
    }

    @Test
    public void foDebugTogglesDebugOutput() {
        assertEquals("[ann] Debugging.\n", run("ann /fo debug"));
        run("ann /fo 1");
        assertEquals("[ann] Block damaged, added to Count and Block\n", run("ann hit 1 1 1"));
        // With /fo 1 a single swing gives two debug lines, and both show the stored 20.
        assertEquals("[ann] debug: 20:0\n[ann] Debug:20:1\n", swings(1));
        assertEquals("[ann] No longer breaking obby faster.\n[ann] No longer debugging.\n", run("ann /fo", "ann /fo debug"));
        run("ann /fo 1", "ann hit 1 1 1");
        assertEquals("", swings(1));
    }

    @Test
    public void theSwingAfterTheStoredCountBreaksTheObsidian() {
        run("ann /fo 1", "ann hit 1 1 1");
        // With /fo 1 the stored count is 20, so twenty swings stay silent and the twenty-first
        // breaks the block.
        assertEquals("", swings(20));
        assertEquals("[ann] Block broke earlier then expected!\ndropped 1 OBSIDIAN at 1,1,1\n1,1,1 is now AIR\n", swings(1));
        assertEquals("", swings(30));
        // A break of the tracked block by another player also ends ann's count, so her later
        // swings do nothing.
        run("ann hit 2 2 2", "bob break 2 2 2");
        assertEquals("", swings(21));
    }

    @Test
    public void anOrdinaryBreakClearsTheTrackedBlock() {
        run("ann /fo 1", "ann hit 1 1 1");
        swings(10);
        // A break by ann of a different block, here the stone, still ends tracking of 1,1,1.
        assertEquals("[ann] Block broke earlier then expected!\n3,3,3 is now AIR\n", run("ann break 3 3 3"));
        assertEquals("", swings(30));
    }

    @Test
    public void foErrorsChangeNothing() {
        // The console is not a player, bob lacks the mining permission, a bare /fo with nothing on
        // is a syntax error, and cy lacks the debug permission.
        assertEquals("Nope! Must be player!\n"
                + "[bob] No can't do! (aka, no permissions!)\n"
                + "[ann] Error: Syntax. Correct usage: /fo <time>\n"
                + "[ann] Error: Parse. Can't convert x to integer.\n"
                + "[cy] No can't do! (aka, no permissions!)\n",
                run("console /fo 1", "bob /fo 1", "ann /fo", "ann /fo x", "cy /fo debug"));
        assertTrue(plugin.timed.isEmpty() && plugin.debug.isEmpty());
    }

    @Test
    public void aTimeOfZeroOrLessCountsAsOne() {
        // A time of 0 gives a count of 1: the first swing is silent and the second breaks the
        // block.
        run("ann /fo 0", "ann hit 1 1 1");
        assertEquals("", swings(1));
        assertTrue(swings(1).contains("1,1,1 is now AIR"));
    }

    @Test
    public void onlyAHitOnObsidianRestartsTheCount() {
        // The swing before the second hit does not count, and the later hit on stone leaves the
        // count on 2,2,2.
        run("ann /fo 1", "ann hit 1 1 1", "ann swing", "ann hit 2 2 2");
        assertEquals("", swings(20) + run("ann hit 3 3 3"));
        assertTrue(swings(1).contains("2,2,2 is now AIR"));
    }

    @Test
    public void aCancelledBreakLeavesTheBlock() {
        server.getPluginManager().registerEvent(Event.Type.BLOCK_BREAK, new BlockListener() {
            @Override
            public void onBlockBreak(BlockBreakEvent event) { event.setCancelled(true); }
        }, Event.Priority.Normal, plugin);
        run("ann /fo 1", "ann hit 1 1 1");
        // The message still appears, but once the break is cancelled there is no drop and the
        // block is not set to AIR.
        assertEquals("[ann] Block broke earlier then expected!\n", swings(21));
    }
}
