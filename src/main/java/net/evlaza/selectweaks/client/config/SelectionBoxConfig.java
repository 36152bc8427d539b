/*
 * Defines the client config as one section of six integer settings, each bounded by a range:
 * effect, effect speed, red, green, blue and a low-status override. The int constants name the
 * allowed values, and each *_TOTAL constant is one past the largest, so it serves both as the
 * range limit here and as the wrap-around modulus when the key handler cycles a setting. The spec
 * is built once in the static block and registered by the mod class, while the renderer mixin and
 * key handler read and write the IntValue fields directly.
 */
package net.evlaza.selectweaks.client.config;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(modid = "selectweaks", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SelectionBoxConfig {

    /**
     * Assigned in the static block below; read by the outline renderer on each call and advanced
     * by the key handler.
     */
    public static ModConfigSpec.IntValue SelectionBoxEffect;
    public static final int SELECTIONBOXEFFECT_MC_DEFAULT = 0;
    public static final int SELECTIONBOXEFFECT_SOLID_COLOR = 1;
    public static final int SELECTIONBOXEFFECT_STROBE = 2;
    public static final int SELECTIONBOXEFFECT_RAINBOW = 3;
    public static final int SELECTIONBOXEFFECT_INVISIBLE = 4;
    /**
     * A count of effects rather than an effect: a new effect needs a value below it and this
     * raised by one, or both the range and cycling will skip it.
     */
    public static final int SELECTIONBOXEFFECT_TOTAL = 5;

    public static ModConfigSpec.IntValue SelectionBoxEffectRate;
    public static final int SELECTIONBOXEFFECTRATE_SLOW = 0;
    public static final int SELECTIONBOXEFFECTRATE_MEDIUM = 1;
    public static final int SELECTIONBOXEFFECTRATE_FAST = 2;
    public static final int SELECTIONBOXEFFECTRATE_FLICKER = 3;
    public static final int SELECTIONBOXEFFECTRATE_TOTAL = 4;

    public static ModConfigSpec.IntValue SelectionBoxEffectOverride;
    public static final int SELECTIONBOXEFFECTOVERRIDE_NONE = 0;
    /**
     * Values 1 to 4 turn the box red when health or food level is below 10, as checked in the
     * renderer; 0 disables that.
     */
    public static final int SELECTIONBOXEFFECTOVERRIDE_LOW_HP = 1;
    public static final int SELECTIONBOXEFFECTOVERRIDE_LOW_FOOD = 2;
    public static final int SELECTIONBOXEFFECTOVERRIDE_LOW_HP_OR_FOOD = 3;
    public static final int SELECTIONBOXEFFECTOVERRIDE_LOW_HP_AND_FOOD = 4;
    public static final int SELECTIONBOXEFFECTOVERRIDE_TOTAL = 5;

    /**
     * Channels are stored as 0 to 255 and divided by 255 in the renderer, so the default green 105
     * becomes about 0.41.
     */
    public static ModConfigSpec.IntValue SelectionBoxRed;
    public static final int SELECTIONBOXRED_DEFAULT = 255;
    public static ModConfigSpec.IntValue SelectionBoxGreen;
    public static final int SELECTIONBOXGREEN_DEFAULT = 105;
    public static ModConfigSpec.IntValue SelectionBoxBlue;
    public static final int SELECTIONBOXBLUE_DEFAULT = 180;

    private static final ModConfigSpec.Builder CLIENT_BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // Everything defined until pop() is nested under this section key.
        CLIENT_BUILDER.push("selection_box_settings");

        // Default is strobe; the upper bound TOTAL - 1 = 4 keeps the range equal to the listed
        // effects.
        SelectionBoxEffect = CLIENT_BUILDER
            .comment(" Effect for selection box:\n 0 = Minecraft Default,\n 1 = Solid Color,\n 2 = Strobe,\n 3 = Rainbow,\n 4 = Invisible\n")
            .translation("config.selectweaks.selection_box_effect")
            .defineInRange("selection_box_effect", SELECTIONBOXEFFECT_STROBE, SELECTIONBOXEFFECT_MC_DEFAULT, SELECTIONBOXEFFECT_TOTAL - 1);

        SelectionBoxEffectRate = CLIENT_BUILDER
            .comment(" Effect speed:\n 0 = Slow,\n 1 = Medium,\n 2 = Fast,\n 3 = Flicker\n")
            .translation("config.selectweaks.selection_box_effect_rate")
            .defineInRange("selection_box_effect_rate", SELECTIONBOXEFFECTRATE_MEDIUM, SELECTIONBOXEFFECTRATE_SLOW, SELECTIONBOXEFFECTRATE_TOTAL - 1);

        SelectionBoxRed = CLIENT_BUILDER
            .comment(" Selection box red:\n 0-255 or 0x00-0xFF\n")
            .translation("config.selectweaks.selection_box_color_red")
            .defineInRange("selection_box_color_red", SELECTIONBOXRED_DEFAULT, 0, 255);

        SelectionBoxGreen = CLIENT_BUILDER
            .comment(" Selection box green:\n 0-255 or 0x00-0xFF\n")
            .translation("config.selectweaks.selection_box_color_green")
            .defineInRange("selection_box_color_green", SELECTIONBOXGREEN_DEFAULT, 0, 255);

        SelectionBoxBlue = CLIENT_BUILDER
            .comment(" Selection box blue:\n 0-255 or 0x00-0xFF\n")
            .translation("config.selectweaks.selection_box_color_blue")
            .defineInRange("selection_box_color_blue", SELECTIONBOXBLUE_DEFAULT, 0, 255);

        // Default 1 turns the box red whenever health drops below 10.
        SelectionBoxEffectOverride = CLIENT_BUILDER
            .comment(" Selection box effect override:\n 0 = None,\n 1 = Red if low health,\n 2 = Red if low food,\n 3 = Red if low health or food\n 4 = Red if low health and food\n")
            .translation("config.selectweaks.selection_box_effect_override")
            .defineInRange("selection_box_effect_override", SELECTIONBOXEFFECTOVERRIDE_LOW_HP, SELECTIONBOXEFFECTOVERRIDE_NONE, SELECTIONBOXEFFECTOVERRIDE_TOTAL - 1);

        CLIENT_BUILDER.pop();
        // Built only after pop() closes the section; the finished spec is what the mod class
        // registers as the client config.
        CLIENT_SPEC = CLIENT_BUILDER.build();
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.@NotNull Loading event) {

    }

    @SubscribeEvent
    public static void onReload(final ModConfigEvent.@NotNull Reloading event) {

    }
}
