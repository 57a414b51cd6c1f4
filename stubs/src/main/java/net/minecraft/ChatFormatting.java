// Stand-in for Minecraft's ChatFormatting: the named text colours the code uses.
package net.minecraft;

public enum ChatFormatting {
	GREEN(0x55FF55);

	private final int color;

	ChatFormatting(int color) { this.color = color; }

	public Integer getColor() { return color; }
}
