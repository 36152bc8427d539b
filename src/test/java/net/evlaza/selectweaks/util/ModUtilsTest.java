/*
 * Checks the colour helpers: packing into 0xAARRGGBB with each component held within 0..255, and
 * hues that repeat every whole phase.
 */
package net.evlaza.selectweaks.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ModUtilsTest {
    @Test
    void packsComponentsAsArgbHeldWithinRange() {
        assertEquals(0x66000000, ModUtils.packColorARGB(0, 0, 0, 0.4f));
        assertEquals(0x99FF0000, ModUtils.packColorARGB(1, 0, 0, 0.6f));
        // -0.1 is held at 0 for red and 1.05 at 255 for alpha.
        assertEquals(0xFF00FF00, ModUtils.packColorARGB(-0.1f, 1, 0, 1.05f));
    }

    @Test
    void rainbowWrapsEveryWholePhase() {
        assertArrayEquals(new float[] {1, 0, 0}, ModUtils.rainbowColorStrobe(0, 1, 1, 1), 1e-3f);
        assertArrayEquals(new float[] {0, 1, 0}, ModUtils.rainbowColorStrobe(1 / 3f, 1, 1, 1), 1e-3f);
        assertArrayEquals(new float[] {0, 0, 1}, ModUtils.rainbowColorStrobe(2 / 3f, 1, 1, 1), 1e-3f);
        // 0.25 and 1.25 have the same fractional part, so they give the same colour.
        assertArrayEquals(ModUtils.rainbowColorStrobe(0.25f, 1, 1, 1), ModUtils.rainbowColorStrobe(1.25f, 1, 1, 1), 1e-3f);
    }
}
