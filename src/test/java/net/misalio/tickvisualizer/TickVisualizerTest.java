/*
 * Drives the mod through the stub host's events and checks what reaches the draw context, the
 * collector's fields and the settings file. The class setup starts the client entrypoint once.
 * Before each test, reset() deletes the settings file, reloads the defaults, zeroes the update
 * interval and builds a fresh player, a world of two entities and twelve chunks, and a 42 ms
 * player-list entry. The client, the config and the overlay's toggle state are static and shared,
 * so each test must leave the overlay shown for the next.
 */
package net.misalio.tickvisualizer;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.misalio.tickvisualizer.config.ModConfig;
import net.misalio.tickvisualizer.impl.OverlayRenderer;
import net.minecraft.*;
import org.junit.*;

/** Each test starts from the defaults, sampling every frame, with the overlay shown. */
public class TickVisualizerTest {

    /**
     * Same relative path as ModConfig uses, so both resolve against the directory the tests run
     * in.
     */
    private static final Path FILE = Path.of("config", "tickvisualizer.json");
    private static final class_310 client = class_310.method_1551();

    @BeforeClass
    public static void start() throws Exception {
        // Removes a file left by an earlier run before the entrypoint starts.
        Files.deleteIfExists(FILE);
        new TickVisualizer().onInitializeClient();
    }

    @Before
    public void reset() throws Exception {
        // Deleting first sends load() down its absent-file branch, which writes the defaults that
        // settingsAreWrittenReadAndKeptWhenBroken then reads.
        Files.deleteIfExists(FILE);
        ModConfig.load();
        // Zero so each frame() shows current metrics; overlayHidesAndKeepsLinesWithinInterval
        // raises it to check reuse.
        ModConfig.getInstance().updateIntervalSeconds = 0;
        client.field_1690.field_1842 = false;
        client.field_1724 = new class_1297();
        // The player plus one other entity and 12 chunks give the 2 and 12 expected in
        // metricsComeFromClientOrAreZero.
        client.field_1687 = new class_638(List.of(client.field_1724, new class_1297()), 12);
        client.networkHandler = new class_634();
        // Keyed by the player's UUID, which is how method_2871 finds the 42 ms entry.
        client.networkHandler.playerList.put(client.field_1724.method_5667(), new class_640(42));
    }

    /**
     * One HUD render into a fresh recording context; its calls come back in draw order.
     */
    private static List<String> frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, 0);
        return context.calls;
    }

    private static void pressToggle(int times) {
        // Each method_1420 call queues one press on bindings with F6's code; the test expects the
        // single end tick to act on every queued press.
        for (int i = 0; i < times; i++) class_304.method_1420(class_3675.method_15981("key.keyboard.f6"));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** What the renderer's private colour helper gives. */
    private static Object colour(String metric, Object... value) throws Exception {
        for (Method m : OverlayRenderer.class.getDeclaredMethods()) {
            if (!m.getName().equals("get" + metric + "Color")) continue;
            m.setAccessible(true);
            return value.length == 1 ? m.invoke(new OverlayRenderer(null), value[0], ModConfig.getInstance())
                    : m.invoke(new OverlayRenderer(null), value[0], value[1], ModConfig.getInstance());
        }
        // Null when no helper has that name, which fails the caller's assertion.
        return null;
    }

    @Test
    public void startDrawsBackgroundAndSevenLines() {
        assertNotNull(TickVisualizer.getCollector());
        List<String> calls = frame();
        // One background fill plus seven text lines, one per metric shown by default.
        assertEquals(8, calls.size());
        assertTrue(calls.get(0).startsWith("fill 5,5 "));
        // Green because 42 is below the default ping bound of 100.
        assertEquals("text 9,9 FF00FF00 Ping:    42 ms", calls.get(1));
    }

    @Test
    public void toggleKeyFlipsOverlayOncePerPress() {
        pressToggle(1);
        assertTrue(frame().isEmpty());
        pressToggle(2);
        assertTrue(frame().isEmpty());
        // Four presses in all, an even count, so the overlay ends shown for the other tests.
        pressToggle(1);
        assertEquals(8, frame().size());
    }

    @Test
    public void settingsAreWrittenReadAndKeptWhenBroken() throws Exception {
        assertTrue(Files.readString(FILE).contains("\"positionX\": 5,"));
        // The interval is given because a file load replaces the instance, dropping reset()'s zero
        // for the 0.5 default.
        Files.writeString(FILE, "{\"positionX\": 40, \"showFps\": false, \"updateIntervalSeconds\": 0}");
        ModConfig.load();
        List<String> calls = frame();
        assertTrue(calls.get(0).startsWith("fill 40,5 "));
        // With FPS hidden, Memory moves up to the fourth text line, index 4 after the fill.
        assertTrue(calls.get(4).contains("Memory"));
        Files.writeString(FILE, "{ not json");
        ModConfig.load();
        // Broken JSON leaves a new default instance, so the 40 read earlier is gone.
        assertEquals(5, ModConfig.getInstance().positionX);
    }

    @Test
    public void overlayHidesAndKeepsLinesWithinInterval() {
        client.field_1690.field_1842 = true;
        assertTrue(frame().isEmpty());
        client.field_1690.field_1842 = false;
        List<String> first = frame();
        ModConfig config = ModConfig.getInstance();
        config.updateIntervalSeconds = 60;
        // Within a 60 s interval the previous frame's lines are reused even though the world is
        // gone.
        client.field_1687 = null;
        assertEquals(first, frame());
        config.updateIntervalSeconds = 0;
        config.showPing = config.showTps = config.showMspt = config.showFps = false;
        config.showMemory = config.showChunks = config.showEntities = false;
        // With every metric off not even the background is drawn.
        assertTrue(frame().isEmpty());
    }

    @Test
    public void metricsComeFromClientOrAreZero() {
        var metrics = TickVisualizer.getCollector();
        frame();
        assertEquals(List.of(42, 12, 2), List.of(metrics.ping, metrics.chunks, metrics.entities));
        client.field_1724 = null;
        client.field_1687 = null;
        frame();
        assertEquals(List.of(0, 0, 0), List.of(metrics.ping, metrics.chunks, metrics.entities));
    }

    @Test
    public void ticksFarApartGiveHighMsptAndLowTps() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three start ticks about 100 ms apart, so at least 100 ms per tick and at most 10
            // TPS.
            Thread.sleep(100);
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        }
        frame();
        assertTrue(TickVisualizer.getCollector().mspt >= 100 && TickVisualizer.getCollector().tps <= 10);
    }

    @Test
    public void coloursChangeAtThresholds() throws Exception {
        // Strictly below for ping, MSPT and memory; at or above for TPS and FPS.
        List<Object> gyr = List.of(0xFF00FF00, 0xFFFFFF00, 0xFFFF0000);
        assertEquals(gyr, List.of(colour("Ping", 99), colour("Ping", 100), colour("Ping", 200)));
        assertEquals(gyr, List.of(colour("Mspt", 59.9), colour("Mspt", 60), colour("Mspt", 100)));
        assertEquals(gyr, List.of(colour("Memory", 69, 100), colour("Memory", 70, 100), colour("Memory", 90, 100)));
        assertEquals(gyr, List.of(colour("Tps", 18), colour("Tps", 15), colour("Tps", 14.9)));
        assertEquals(gyr, List.of(colour("Fps", 60), colour("Fps", 30), colour("Fps", 29)));
        // A max of 0 still gives green.
        assertEquals(gyr.get(0), colour("Memory", 9, 0));
    }
}
