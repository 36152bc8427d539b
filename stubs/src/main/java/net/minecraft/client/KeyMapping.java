// Stand-in for Minecraft's KeyMapping, with NeoForge's modifier: a named key that counts its clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final KeyModifier keyModifier;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, KeyModifier keyModifier, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyModifier = keyModifier;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** The host's side: a press of the key clicks each mapping of it that wants the modifier held. */
    public static void click(int keyCode, KeyModifier held) {
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings)
            if (mapping.keyCode == keyCode && mapping.keyModifier == held)
                mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public KeyModifier getKeyModifier() {
        return keyModifier;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
