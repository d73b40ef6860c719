/*
 * Client entry point: loads ModConfig, builds one shared MetricsCollector and an OverlayRenderer
 * that reads it, and hooks them to Fabric events. The renderer is a HUD callback, and the
 * collector's onTickStart runs at each client tick start. A key binding flips the overlay at each
 * tick end. getCollector returns null until onInitializeClient has run.
 */
package net.misalio.tickvisualizer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.misalio.tickvisualizer.config.ModConfig;
import net.misalio.tickvisualizer.impl.MetricsCollector;
import net.misalio.tickvisualizer.impl.OverlayRenderer;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class TickVisualizer implements ClientModInitializer {

    private static MetricsCollector collector;
    private static OverlayRenderer renderer;
    private class_304 toggleBinding;

    @Override
    public void onInitializeClient() {
        // Runs before the renderer constructor and the key lookup, which both read
        // ModConfig.getInstance().
        ModConfig.load();

        collector = new MetricsCollector();
        renderer = new OverlayRenderer(collector);

        toggleBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "Toggle",
                class_3675.class_307.field_1668,
                class_3675.method_15981(ModConfig.getInstance().toggleKey).method_1444(),
                "Tick Visualizer"
        ));

        HudRenderCallback.EVENT.register(renderer);
        ClientTickEvents.START_CLIENT_TICK.register(client -> collector.onTickStart());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 returns true, so each true result flips the overlay once.
            while (toggleBinding.method_1436()) {
                renderer.toggle();
            }
        });
    }

    public static MetricsCollector getCollector() {
        return collector;
    }
}
