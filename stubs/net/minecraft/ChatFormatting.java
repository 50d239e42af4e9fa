// Stand-in for Minecraft's chat formatting codes.
package net.minecraft;

public enum ChatFormatting {
    RED;

    @Override
    public String toString() {
        return "\u00a7c";
    }
}
