/*
 * Acts as a HUD render callback that draws a metrics panel. It skips the frame when disabled or
 * when field_1690.field_1842 is set. Once the configured interval has passed, it calls
 * collector.update and rebuilds parallel lists of label strings and ARGB colors. It then draws a
 * background box sized to the widest label, with one text line per entry. Between refreshes, the
 * cached lines are redrawn unchanged.
 */
package net.misalio.tickvisualizer.impl;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.misalio.tickvisualizer.config.ModConfig;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class OverlayRenderer implements HudRenderCallback {

    private final MetricsCollector collector;
    private boolean enabled;
    /**
     * Zero makes the first drawn frame refresh, since current epoch milliseconds far exceed any
     * practical interval.
     */
    private long lastUpdateTime = 0;

    /**
     * Kept index-aligned with cachedColors: updateCache always adds to both together, and the draw
     * loop reads entry i from each.
     */
    private final List<String> cachedLabels = new ArrayList<>();
    private final List<Integer> cachedColors = new ArrayList<>();

    public OverlayRenderer(MetricsCollector collector) {
        this.collector = collector;
        this.enabled = ModConfig.getInstance().enabledByDefault;
    }

    public void toggle() {
        enabled = !enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        // While disabled nothing is sampled, so the first frame after re-enabling refreshes at
        // once if the interval has passed.
        if (!enabled) return;

        class_310 client = class_310.method_1551();

        // Hide when HUD is hidden (F1)
        if (client.field_1690.field_1842) return;

        ModConfig config = ModConfig.getInstance();
        long now = System.currentTimeMillis();

        // Update cached values at the configured interval
        if ((now - lastUpdateTime) >= (config.updateIntervalSeconds * 1000.0)) {
            collector.update();
            updateCache(config);
            lastUpdateTime = now;
        }

        // Empty when every show flag is off, so nothing, not even the background, is drawn.
        if (cachedLabels.isEmpty()) return;

        int x = config.positionX;
        int y = config.positionY;

        // Calculate max text width for background sizing
        int maxTextWidth = 0;
        int fontHeight = client.field_1772.field_2000;
        for (String label : cachedLabels) {
            int w = client.field_1772.method_1727(label);
            if (w > maxTextWidth) maxTextWidth = w;
        }

        int padding = 4;
        int width = maxTextWidth + padding * 2;
        // Example: three lines with fontHeight 9 give 3*9 + 8 = 35 pixels.
        int height = cachedLabels.size() * fontHeight + padding * 2;

        // Draw background
        drawContext.method_25294(x, y, x + width, y + height, config.backgroundColor);

        // Draw text lines
        int currentY = y + padding;
        for (int i = 0; i < cachedLabels.size(); i++) {
            drawContext.method_25303(
                    client.field_1772,
                    cachedLabels.get(i),
                    x + padding,
                    currentY,
                    cachedColors.get(i)
            );
            // Lines are stacked with no gap beyond the font height.
            currentY += fontHeight;
        }
    }

    private void updateCache(ModConfig config) {
        // Rebuilt from scratch on each refresh, so a changed show flag takes effect at the next
        // refresh.
        cachedLabels.clear();
        cachedColors.clear();

        if (config.showPing) {
            cachedLabels.add(String.format("Ping:    %d ms", collector.ping));
            cachedColors.add(getPingColor(collector.ping, config));
        }

        if (config.showTps) {
            cachedLabels.add(String.format("TPS:     %.1f", collector.tps));
            cachedColors.add(getTpsColor(collector.tps, config));
        }

        if (config.showMspt) {
            cachedLabels.add(String.format("MSPT:    %.1f ms", collector.mspt));
            cachedColors.add(getMsptColor(collector.mspt, config));
        }

        if (config.showFps) {
            cachedLabels.add(String.format("FPS:     %d", collector.fps));
            cachedColors.add(getFpsColor(collector.fps, config));
        }

        if (config.showMemory) {
            cachedLabels.add(String.format("Memory:  %d/%d MB", collector.usedMemory, collector.maxMemory));
            cachedColors.add(getMemoryColor(collector.usedMemory, collector.maxMemory, config));
        }

        if (config.showChunks) {
            cachedLabels.add(String.format("Chunks:  %d", collector.chunks));
            // Chunks and entities have no thresholds and use the plain configured text color.
            cachedColors.add(config.textColor);
        }

        if (config.showEntities) {
            cachedLabels.add(String.format("Entities: %d", collector.entities));
            cachedColors.add(config.textColor);
        }
    }

    // --- Color helpers (ARGB format: 0xAARRGGBB) ---

    private int getPingColor(int val, ModConfig cfg) {
        // Lower is better: below green is green, below yellow is yellow, else red. With thresholds
        // 50 and 150, 100 ms is yellow.
        if (val < cfg.colorThresholds.ping.green) return 0xFF00FF00;
        if (val < cfg.colorThresholds.ping.yellow) return 0xFFFFFF00;
        return 0xFFFF0000;
    }

    private int getTpsColor(double val, ModConfig cfg) {
        // Higher is better here, so the tests are >= rather than <.
        if (val >= cfg.colorThresholds.tps.green) return 0xFF00FF00;
        if (val >= cfg.colorThresholds.tps.yellow) return 0xFFFFFF00;
        return 0xFFFF0000;
    }

    private int getMsptColor(double val, ModConfig cfg) {
        if (val < cfg.colorThresholds.mspt.green) return 0xFF00FF00;
        if (val < cfg.colorThresholds.mspt.yellow) return 0xFFFFFF00;
        return 0xFFFF0000;
    }

    private int getFpsColor(int val, ModConfig cfg) {
        if (val >= cfg.colorThresholds.fps.green) return 0xFF00FF00;
        if (val >= cfg.colorThresholds.fps.yellow) return 0xFFFFFF00;
        return 0xFFFF0000;
    }

    private int getMemoryColor(long used, long max, ModConfig cfg) {
        // Guards the division below; a zero max shows green.
        if (max == 0) return 0xFF00FF00;
        // Usage as a percent of max, e.g. 512 of 2048 MB gives 25.0.
        double pct = (double) used / max * 100.0;
        if (pct < cfg.colorThresholds.memory.green) return 0xFF00FF00;
        if (pct < cfg.colorThresholds.memory.yellow) return 0xFFFFFF00;
        return 0xFFFF0000;
    }
}
