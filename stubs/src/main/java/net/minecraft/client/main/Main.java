// Stand-in for the game's start: plays the host's part for the selectweaks mod, the one stand-in
// that names it. It starts the mod as FML and NeoForge do, does by hand what Mixin would weave into
// the level renderer, and reads commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.evlaza.selectweaks.client.ModClient;
import net.evlaza.selectweaks.client.config.SelectionBoxConfig;
import net.evlaza.selectweaks.client.mixin.LevelRendererMixin;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ShapeRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public class Main {
    private static final String USAGE = "usage: draw | key | shift key | health N | food N | contrast on|off | config";
    private static final BlockPos POS = new BlockPos(1, 64, 2);
    private static final double CAM_X = 0.5, CAM_Y = 65.5, CAM_Z = 0.5;
    private final BlockState state = new BlockState(new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)));
    public final Minecraft minecraft;
    public final ModContainer container;
    public final LevelRendererMixin renderer;

    /** Starts the game in that directory with the mod loaded, a player in a world and the woven renderer. */
    public Main(File gameDirectory) {
        minecraft = new Minecraft(gameDirectory);
        container = new ModContainer("selectweaks");
        EventBusSubscriber subscriber = SelectionBoxConfig.class.getAnnotation(EventBusSubscriber.class);
        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(SelectionBoxConfig.class);
        new ModClient(container);
        minecraft.player = new LocalPlayer(new Level());
        renderer = new LevelRendererMixin() {};
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main(new File("run"));
        System.out.println("Controls:");
        for (KeyMapping mapping : game.minecraft.options.keyMappings)
            System.out.println("  " + Component.translatable(mapping.getName()).getString() + " ("
                + Component.translatable(mapping.getCategory()).getString() + "): "
                + (mapping.getKeyModifier() == KeyModifier.SHIFT ? "Shift + " : "") + (char) mapping.getKeyCode());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            game.run(line.trim());
    }

    public void run(String command) throws ReflectiveOperationException {
        switch (command) {
            case "draw" -> System.out.println(draw());
            case "key", "shift key" -> {
                KeyMapping.click(GLFW.GLFW_KEY_GRAVE_ACCENT, command.equals("key") ? KeyModifier.NONE : KeyModifier.SHIFT);
                NeoForge.EVENT_BUS.post(new InputEvent.Key());
            }
            case "contrast on", "contrast off" -> minecraft.options.highContrastBlockOutline().set(command.equals("contrast on"));
            case "config" -> container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(minecraft, new Screen()).render();
            default -> {
                try {
                    if (command.startsWith("health "))
                        minecraft.player.setHealth(Float.parseFloat(command.substring(7)));
                    else if (command.startsWith("food "))
                        minecraft.player.getFoodData().setFoodLevel(Integer.parseInt(command.substring(5)));
                    else
                        System.out.println(USAGE);
                } catch (NumberFormatException e) {
                    System.out.println(USAGE);
                }
            }
        }
    }

    /** One outline draw of the block looked at, as the woven renderBlockOutline and renderHitOutline do it. */
    public String draw() throws ReflectiveOperationException {
        StringBuilder drawn = new StringBuilder();
        VertexConsumer buffer = (x, y, z, color) -> drawn.append(drawn.isEmpty() ? String.format("outline %08X from", color) : " to")
            .append(String.format(Locale.ROOT, " (%.3f, %.3f, %.3f)", x, y, z));
        PoseStack poseStack = new PoseStack();
        int vanillaColor = minecraft.options.highContrastBlockOutline().get() ? 0xFF000000 : 0x66000000;
        Object[] values = {poseStack, buffer, minecraft.player, CAM_X, CAM_Y, CAM_Z, POS, state, vanillaColor};
        // Mixin would build these Args itself; here an anonymous Args writes straight into values.
        handler("modifyRenderHitOutlineColors").invoke(renderer, new Args(values) {
            @Override
            public <T> void set(int index, T value) {
                values[index] = value;
            }

            @Override
            public void setAll(Object... all) {
                System.arraycopy(all, 0, values, 0, values.length);
            }
        });
        // Made cancellable by hand, as Mixin does for a cancellable inject.
        CallbackInfo ci = new CallbackInfo("renderHitOutline", true);
        Object[] withCallback = Arrays.copyOf(values, values.length + 1);
        withCallback[values.length] = ci;
        handler("pulseRender").invoke(renderer, withCallback);
        // The vanilla shape draw runs only when pulseRender did not cancel, and uses slot 8, the
        // colour the first handler may have replaced.
        if (!ci.isCancelled())
            ShapeRenderer.renderShape(poseStack, buffer, state.getShape(minecraft.player.level(), POS, CollisionContext.of(minecraft.player)),
                POS.getX() - CAM_X, POS.getY() - CAM_Y, POS.getZ() - CAM_Z, (int) values[8]);
        return drawn.isEmpty() ? "nothing drawn" : drawn.toString();
    }

    private static Method handler(String name) throws NoSuchMethodException {
        for (Method method : LevelRendererMixin.class.getDeclaredMethods())
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method;
            }
        throw new NoSuchMethodException(name);
    }
}
