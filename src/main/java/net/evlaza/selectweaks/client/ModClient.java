/*
 * Wires up the client side at mod construction: registers the client config, creates the key
 * mappings, subscribes the key handler to the game event bus and supplies a generated config
 * screen.
 */
package net.evlaza.selectweaks.client;

import net.evlaza.selectweaks.client.config.SelectionBoxConfig;
import net.evlaza.selectweaks.client.input.KeyInputHandler;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;

@Mod(value = "selectweaks", dist = Dist.CLIENT)
public class ModClient {
    public ModClient(@NotNull ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, SelectionBoxConfig.CLIENT_SPEC);
        // Must run before any key event arrives, since the key handler dereferences the mapping
        // fields this fills.
        KeyInputHandler.setKeyMappings();
        NeoForge.EVENT_BUS.register(KeyInputHandler.class);
        container.registerExtensionPoint(IConfigScreenFactory.class, (minecraft, screen) -> new ConfigurationScreen(container, screen));
    }
}
