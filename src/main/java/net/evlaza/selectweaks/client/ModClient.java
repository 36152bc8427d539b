package net.evlaza.selectweaks.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.jetbrains.annotations.NotNull;

@Mod(value = "selectweaks", dist = Dist.CLIENT)
public class ModClient {
    public ModClient(@NotNull ModContainer container) {
        // Registers NeoForge's generic config screen as this mod's settings screen, with the
        // current screen passed as the parent to return to.
        container.<IConfigScreenFactory>registerExtensionPoint(IConfigScreenFactory.class, (minecraft, screen) -> new ConfigurationScreen(container, screen));
    }
}
