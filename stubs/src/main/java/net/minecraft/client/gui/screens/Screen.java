// Stand-in for Minecraft's Screen: the base of the screens, drawn here as text.
package net.minecraft.client.gui.screens;

public class Screen {
    public void render() {
    }
}
