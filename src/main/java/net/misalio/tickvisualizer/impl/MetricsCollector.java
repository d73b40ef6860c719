/*
 * Samples client performance figures into public fields that are refreshed only when update is
 * called. onTickStart records the gap between consecutive calls in a 100-slot ring buffer. update
 * averages those gaps into mspt and tps, and it resamples ping, fps, memory, chunk and entity
 * counts.
 */
package net.misalio.tickvisualizer.impl;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_640;

public class MetricsCollector {

    private final class_310 client = class_310.method_1551();

    // --- Metric snapshots (updated on demand) ---
    public int ping = 0;
    public double tps = 20.0;
    public double mspt = 0.0;
    public int fps = 0;
    public long usedMemory = 0;
    public long maxMemory = 0;
    public int chunks = 0;
    public int entities = 0;

    // --- TPS/MSPT tracking ---
    private long lastTickTime = 0;
    private final double[] tickTimes = new double[100];
    private int tickIndex = 0;

    /**
     * Records the time elapsed since the previous call as one tick duration
     * in the ring buffer of the last 100 ticks.
     */
    public void onTickStart() {
        long now = System.nanoTime();
        // The first call only stores a timestamp, since there is no earlier tick to measure
        // against.
        if (lastTickTime != 0) {
            long duration = now - lastTickTime;
            // tickIndex keeps counting up and the modulo wraps the writes, so the 101st recorded
            // tick overwrites slot 0.
            tickTimes[tickIndex % tickTimes.length] = duration / 1_000_000.0;
            tickIndex++;
        }
        lastTickTime = now;
    }

    /**
     * Sample all client-side metrics.
     */
    public void update() {
        // 1. Ping
        if (client.field_1724 != null && client.method_1562() != null) {
            class_640 entry = client.method_1562()
                    .method_2871(client.field_1724.method_5667());
            ping = entry != null ? entry.method_2959() : 0;
        } else {
            ping = 0;
        }

        // 2. TPS / MSPT
        if (tickIndex > 0) {
            double total = 0;
            // Before the buffer fills, only the first tickIndex slots hold data; after that all
            // 100 are averaged.
            int count = Math.min(tickIndex, tickTimes.length);
            for (int i = 0; i < count; i++) {
                total += tickTimes[i];
            }
            mspt = total / count;
            // mspt is floored at 50 here, so tps never passes 20: mspt 40 gives 1000/50 = 20, and
            // mspt 100 gives 10.
            tps = Math.min(20.0, 1000.0 / Math.max(mspt, 50.0));
        } else {
            mspt = 0.0;
            tps = 20.0;
        }

        // 3. FPS
        fps = client.method_47599();

        // 4. Memory
        Runtime runtime = Runtime.getRuntime();
        // Heap in use, converted from bytes to whole MiB by integer division.
        usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1_048_576;
        maxMemory = runtime.maxMemory() / 1_048_576;

        // 5. Chunks & Entities
        if (client.field_1687 != null) {
            chunks = client.field_1687.method_2935().method_14151();
            int count = 0;
            for (class_1297 ignored : client.field_1687.method_18112()) {
                count++;
            }
            entities = count;
        } else {
            chunks = 0;
            entities = 0;
        }
    }
}
