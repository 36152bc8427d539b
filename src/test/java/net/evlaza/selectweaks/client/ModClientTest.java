/*
 * Drives the mod end to end through the Main game harness. Each test builds a fresh Main in its
 * own temporary directory and sends it the same text commands the console loop reads. It then
 * checks config values, key mappings, chat lines, and the colour and corners of the drawn outline.
 * Tests change config values directly through the static members of SelectionBoxConfig and read
 * outline colours as 0xAARRGGBB from the hex field of a draw.
 */
package net.evlaza.selectweaks.client;

import static net.evlaza.selectweaks.client.config.SelectionBoxConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ModClientTest {
    /**
     * JUnit gives each test a new empty directory, so a new Main finds no config file left by
     * another test unless the test writes one first.
     */
    @TempDir
    File gameDirectory;

    /**
     * Chat lines reach standard output, so this captures it while the commands run. The finally
     * block puts System.out back even when a command throws, which keeps later output visible.
     */
    private static List<String> printed(Main game, String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String command : commands)
                game.run(command);
        } finally {
            System.setOut(out);
        }
        return buffer.toString().lines().toList();
    }

    /**
     * A draw starts with "outline " (8 characters) and then 8 hex digits. parseUnsignedInt is
     * needed because a colour such as 0xFF000000 has the top bit set, and parseInt would reject it
     * as out of range.
     */
    private static int color(Main game) throws Exception {
        return Integer.parseUnsignedInt(game.draw().substring(8, 16), 16);
    }

    /** The corners of an outline of that size about the centre of the block looked at. */
    private static String corners(double size) {
        // The block at (1, 64, 2) seen from the camera at (0.5, 65.5, 0.5) has its centre at (1,
        // -1, 2). Size 1 therefore gives from (0.500, -1.500, 1.500) to (1.500, -0.500, 2.500).
        double h = size / 2;
        return String.format(Locale.ROOT, "from (%.3f, %.3f, %.3f) to (%.3f, %.3f, %.3f)", 1 - h, -1 - h, 2 - h, 1 + h, -1 + h, 2 + h);
    }

    @Test
    void startLoadsConfigAddsKeysAndSettingsScreen() throws Exception {
        Main game = new Main(gameDirectory);
        assertEquals(List.of(SELECTIONBOXEFFECT_STROBE, SELECTIONBOXEFFECTRATE_MEDIUM, 255, 105, 180, SELECTIONBOXEFFECTOVERRIDE_LOW_HP),
                     List.of(SelectionBoxEffect.get(), SelectionBoxEffectRate.get(), SelectionBoxRed.get(), SelectionBoxGreen.get(),
                             SelectionBoxBlue.get(), SelectionBoxEffectOverride.get()));
        KeyMapping[] mappings = game.minecraft.options.keyMappings;
        // The mod's two mappings are taken as the last two entries of the options' key list,
        // effect key before rate key.
        KeyMapping effectKey = mappings[mappings.length - 2], rateKey = mappings[mappings.length - 1];
        assertEquals(List.of(GLFW.GLFW_KEY_GRAVE_ACCENT, KeyModifier.NONE, GLFW.GLFW_KEY_GRAVE_ACCENT, KeyModifier.SHIFT),
                     List.of(effectKey.getKeyCode(), effectKey.getKeyModifier(), rateKey.getKeyCode(), rateKey.getKeyModifier()));
        Screen parent = new Screen();
        ConfigurationScreen screen = (ConfigurationScreen) game.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
            .createScreen(game.minecraft, parent);
        assertSame(game.container, screen.container);
        assertSame(parent, screen.parent);
    }

    @Test
    void configFileIsReadAndOutOfRangeValueFallsBackToDefault() throws Exception {
        Path file = gameDirectory.toPath().resolve("config/selectweaks-client.toml");
        Files.createDirectories(file.getParent());
        // Effect 9 lies outside its allowed range and red 0 lies inside its own. Loading should
        // therefore replace only the effect with its default and keep red at 0.
        Files.writeString(file, "[selection_box_settings]\nselection_box_effect = 9\nselection_box_color_red = 0\n");
        new Main(gameDirectory);
        assertEquals(SELECTIONBOXEFFECT_STROBE, SelectionBoxEffect.get());
        assertEquals(0, SelectionBoxRed.get());
    }

    @Test
    void keysCycleEffectAndRateWithChatLine() throws Exception {
        Main game = new Main(gameDirectory);
        // Each press prints one chat line, so get(2) is the line for the third press. Three
        // presses take the effect from Strobe to Minecraft Default, and three shifted presses take
        // the rate from Medium to Slow.
        assertEquals("Selection box effect: Minecraft Default", printed(game, "key", "key", "key").get(2));
        assertEquals("Selection box effect speed: Slow", printed(game, "shift key", "shift key", "shift key").get(2));
        assertEquals(List.of(SELECTIONBOXEFFECT_MC_DEFAULT, SELECTIONBOXEFFECTRATE_SLOW), List.of(SelectionBoxEffect.get(), SelectionBoxEffectRate.get()));

        // With no player, a press must neither throw nor change the effect.
        game.minecraft.player = null;
        game.run("key");
        assertEquals(SELECTIONBOXEFFECT_MC_DEFAULT, SelectionBoxEffect.get());
    }

    @Test
    void outlineColourFollowsEffect() throws Exception {
        Main game = new Main(gameDirectory);
        SelectionBoxEffect.set(SELECTIONBOXEFFECT_MC_DEFAULT);
        // Minecraft Default draws the vanilla colour, which the harness sets to 0x66000000, or
        // 0xFF000000 when high contrast is on.
        assertEquals(0x66000000, color(game));
        game.run("contrast on");
        assertEquals(0xFF000000, color(game));
        // Turns contrast off again so the later colour checks start from the vanilla default.
        game.run("contrast off");

        SelectionBoxEffect.set(SELECTIONBOXEFFECT_SOLID_COLOR);
        SelectionBoxGreen.set(0);
        // The default pink 255, 105, 180 with green set to 0 packs as FF00B4 under alpha 0x66.
        assertEquals(0x66FF00B4, color(game));

        // Medium moves alpha by 0.0125 (3.2 of 255) a draw; it turns back before leaving 0.1..1.
        SelectionBoxEffect.set(SELECTIONBOXEFFECT_STROBE);
        // direction starts at 1, so a first step downward also counts as a turn.
        int previous = color(game) >>> 24, turns = 0, direction = 1;
        for (int i = 0; i < 150; i++) {
            int alpha = color(game) >>> 24, step = alpha - previous;
            // 3.2 of 255 rounds to a step of 3 or 4 depending on where it starts. A floor of 25 is
            // just under 0.1 of 255 (25.5).
            assertTrue((Math.abs(step) == 3 || Math.abs(step) == 4) && alpha >= 25, alpha + " after " + previous);
            turns += Integer.signum(step) != direction ? 1 : 0;
            direction = Integer.signum(step);
            previous = alpha;
        }
        // A sweep across 0.1..1 takes 0.9 / 0.0125 = 72 draws, so 150 draws are expected to hold
        // two turns.
        assertEquals(2, turns);

        SelectionBoxEffect.set(SELECTIONBOXEFFECT_RAINBOW);
        // Rainbow moves on with every draw, so two draws in a row differ.
        assertNotEquals(color(game), color(game));

        SelectionBoxEffect.set(SELECTIONBOXEFFECT_INVISIBLE);
        // Invisible cancels the outline, so the harness adds no vertex.
        assertEquals("nothing drawn", game.draw());
    }

    @Test
    void lowHealthOrFoodTurnsOutlineRed() throws Exception {
        Main game = new Main(gameDirectory);
        SelectionBoxEffect.set(SELECTIONBOXEFFECT_SOLID_COLOR);
        game.run("health 8");
        // Health 8 counts as low, and the outline becomes red at alpha 0.6: 0x99FF0000.
        assertEquals(0x99FF0000, color(game));
        SelectionBoxEffectOverride.set(SELECTIONBOXEFFECTOVERRIDE_LOW_HP_AND_FOOD);
        // Food is still 20, so this override no longer applies and the default pink at 0x66 comes
        // back.
        assertEquals(0x66FF69B4, color(game));
    }

    @Test
    void healthDropPulsesOutlineAboutBlockCentre() throws Exception {
        Main game = new Main(gameDirectory);
        // Draws once at health 20 before the drop.
        game.draw();
        game.run("health 15");
        // Eleven draws grow the outline by 0.02 each up to 1.1, then shrink it back to 1, always
        // about the block's centre.
        for (double size : new double[] {1, 1.02, 1.04, 1.06, 1.08, 1.1, 1.08, 1.06, 1.04, 1.02, 1})
            assertTrue(game.draw().endsWith(corners(size)));

        game.run("health 0");
        // At health 0 the player is not alive, so two draws in a row both keep size 1 and show no
        // pulse.
        assertTrue(game.draw().endsWith(corners(1)));
        assertTrue(game.draw().endsWith(corners(1)));
    }
}
