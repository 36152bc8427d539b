// Stand-in for NeoForge's settings screen: lists each config value of a mod by its translated name.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    public final ModContainer container;
    public final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
        this.parent = parent;
    }

    @Override
    public void render() {
        // Prints the values as text; NeoForge's screen shows editable widgets instead.
        for (ModConfigSpec spec : container.getConfigs())
            for (ModConfigSpec.IntValue value : spec.getValues())
                System.out.println(Component.translatable(value.getTranslationKey()).getString() + ": " + value.get());
    }
}
