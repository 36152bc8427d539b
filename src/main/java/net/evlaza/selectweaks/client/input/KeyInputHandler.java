/*
 * Adds two hotkeys on the grave accent key, plain to cycle the selection box effect and Shift to
 * cycle its speed, and handles them on each key input event. Each press advances the matching
 * config value by one, wrapping at its *_TOTAL count, and shows the new value's translated name to
 * the player.
 */
package net.evlaza.selectweaks.client.input;

import com.llamalad7.mixinextras.lib.apache.commons.ArrayUtils;
import com.mojang.blaze3d.platform.InputConstants;

import net.evlaza.selectweaks.client.config.SelectionBoxConfig;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class KeyInputHandler {

    public static KeyMapping cycleEffectKey;
    public static KeyMapping cycleEffectRateKey;

    public static void setKeyMappings() {
        cycleEffectKey = new KeyMapping("keys.selectweaks.cycle_effect", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_GRAVE_ACCENT, "keys.selectweaks");
        cycleEffectRateKey = new KeyMapping("keys.selectweaks.cycle_effect_rate", KeyConflictContext.IN_GAME, KeyModifier.SHIFT, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_GRAVE_ACCENT, "keys.selectweaks");

        // Appends both mappings to a new copy of the options' key array and stores it back, so
        // they are listed with the game's own controls.
        Minecraft.getInstance().options.keyMappings = ArrayUtils.addAll(Minecraft.getInstance().options.keyMappings, cycleEffectKey, cycleEffectRateKey);
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        final LocalPlayer player = Minecraft.getInstance().player;

        // Without a player there is nobody to message; returning here also leaves pending clicks
        // unconsumed.
        if(player == null)
            return;

        // The rate key is tested first, and the else means at most one setting changes per event.
        if (cycleEffectRateKey.consumeClick()) {
            // Wraps past the last value, e.g. flicker 3 gives (3 + 1) % 4 = 0, slow.
            int rate = (SelectionBoxConfig.SelectionBoxEffectRate.get() + 1) % SelectionBoxConfig.SELECTIONBOXEFFECTRATE_TOTAL;
            SelectionBoxConfig.SelectionBoxEffectRate.set(rate);

            // The key is the base plus the new index, e.g. keys.selectweaks.cycle_effect_rate.0;
            // false sends it to chat rather than the action bar.
            player.displayClientMessage(Component.translatable("keys.selectweaks.cycle_effect_rate." + rate),false);
        }
        else if (cycleEffectKey.consumeClick()) {
            int effect = (SelectionBoxConfig.SelectionBoxEffect.get() + 1) % SelectionBoxConfig.SELECTIONBOXEFFECT_TOTAL;
            SelectionBoxConfig.SelectionBoxEffect.set(effect);

            player.displayClientMessage(Component.translatable("keys.selectweaks.cycle_effect." + effect),false);
        }
    }
}
