// Stand-in for Minecraft's MutableComponent: a literal or translated text with a style and appended parts.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public class MutableComponent implements Component {
	private static Map<String, String> language;
	private final String key;
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String key, String text, Object[] args) {
		this.key = key;
		this.text = text;
		this.args = args;
	}

	/**
	 * Replaces the whole style; the game merges the given style over the current one.
	 */
	public MutableComponent withStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(ChatFormatting format) {
		return withStyle(style.withColor(TextColor.fromRgb(format.getColor())));
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public Style getStyle() { return style; }

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder();
		if (key == null) {
			out.append(text);
		} else {
			String pattern = language().getOrDefault(key, key);
			Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
			try {
				// String.format accepts more than the game's %s and %1$s placeholders, so such
				// patterns render differently.
				out.append(String.format(pattern, shown));
			} catch (IllegalFormatException e) {
				out.append(pattern);
			}
		}
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			new ResourceManager("assets").list("lang", ".json").forEach((id, json) -> {
				if (!id.getPath().equals("en_us")) return;
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet())
					language.put(e.getKey(), e.getValue().getAsString());
			});
		}
		return language;
	}

	@Override
	public String toString() { return getString(); }
}
