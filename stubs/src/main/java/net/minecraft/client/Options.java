// Stand-in for Minecraft's Options: the key mappings and the high-contrast outline option.
package net.minecraft.client;

public class Options {
    public KeyMapping[] keyMappings = {};
    private final OptionInstance<Boolean> highContrastBlockOutline = new OptionInstance<>(false);

    public OptionInstance<Boolean> highContrastBlockOutline() {
        return highContrastBlockOutline;
    }
}
