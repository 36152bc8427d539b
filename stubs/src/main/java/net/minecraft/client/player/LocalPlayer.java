// Stand-in for Minecraft's LocalPlayer: health, food and chat of the player on this client.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Entity {
    private final FoodData foodData = new FoodData();
    private float health = 20;

    public LocalPlayer(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Prints to standard output and ignores overlay; Minecraft shows chat or the action bar.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println(message.getString());
    }
}
