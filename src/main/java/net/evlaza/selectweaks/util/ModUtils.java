package net.evlaza.selectweaks.util;

import java.awt.Color;

public class ModUtils {

    /**
     * Packs components from 0..1 into 0xAARRGGBB. Each is held within 0..255, since a rate changed
     * mid-strobe can push alpha past 1 for one draw.
     */
    public static int packColorARGB(float r, float g, float b, float a) {
        return toByte(a) << 24 | toByte(r) << 16 | toByte(g) << 8 | toByte(b);
    }

    private static int toByte(float component) {
        return Math.max(0, Math.min(255, Math.round(component * 255.0f)));
    }

    /**
     * The rainbow colour {r, g, b} in 0..1 whose hue is the fractional part of time * speed, so it
     * wraps every 1.0: 0 is red, 1/3 green, 2/3 blue.
     */
    public static float[] rainbowColorStrobe(float time, float speed, float saturation, float brightness) {
        final int rgb = Color.HSBtoRGB(time * speed, saturation, brightness);
        return new float[] {(rgb >> 16 & 0xFF) / 255.0f, (rgb >> 8 & 0xFF) / 255.0f, (rgb & 0xFF) / 255.0f};
    }
}
