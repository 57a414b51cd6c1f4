// Stand-in for Minecraft's GsonHelper: typed reads of JSON members.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
	public static String getAsString(JsonObject json, String member) {
		JsonElement element = json.get(member);
		if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString())
			throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
		return element.getAsString();
	}
}
