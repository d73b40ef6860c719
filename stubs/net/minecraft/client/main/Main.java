// Stand-in for the game client's main class: plays the host for the mod and no more.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;

public class Main {

    /**
     * Runs one second more than there are arguments, each argument being a key pressed at the
     * start of the next second, and prints the draw calls of each second's last frame.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638(List.of(client.field_1724, new class_1297()), 441);
        client.networkHandler = new class_634();
        client.networkHandler.playerList.put(client.field_1724.method_5667(), new class_640(42));

        // The loader's part: start the client entrypoint that fabric.mod.json names.
        JsonObject mod;
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();

        Deque<Long> frameTimes = new ArrayDeque<>();
        for (int second = 1; second <= args.length + 1; second++) {
            if (second > 1) {
                String key = args[second - 2];
                if (key.equals("key.keyboard.f1")) {
                    client.field_1690.field_1842 = !client.field_1690.field_1842;
                } else {
                    class_304.method_1420(class_3675.method_15981(key));
                }
            }
            class_332 frame = null;
            for (int tick = 0; tick < 20; tick++) {
                ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                long now = System.nanoTime();
                while (!frameTimes.isEmpty() && now - frameTimes.peekFirst() >= 1_000_000_000L) frameTimes.pollFirst();
                client.currentFps = frameTimes.size();
                frame = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(frame, 0.0f);
                frameTimes.addLast(now);
                Thread.sleep(50);
            }
            System.out.println("second " + second + ":");
            frame.calls.forEach(call -> System.out.println("  " + call));
        }
    }
}
