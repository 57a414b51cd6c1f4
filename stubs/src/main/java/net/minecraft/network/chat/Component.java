// Stand-in for Minecraft's Component: a text, translated through the en_us lang files.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	Style getStyle();

	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }

	static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }
}
