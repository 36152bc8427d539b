// Stand-in for Minecraft's Level: the world the player is in.
package net.minecraft.world.level;

public class Level {
}
