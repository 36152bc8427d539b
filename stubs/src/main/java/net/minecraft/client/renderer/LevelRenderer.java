// Stand-in for Minecraft's LevelRenderer: the class the mod's mixin targets.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
