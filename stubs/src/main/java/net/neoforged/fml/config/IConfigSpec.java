// Stand-in for FML's IConfigSpec: a config's definition.
package net.neoforged.fml.config;

import java.util.Map;

public interface IConfigSpec {
	void load(Map<String, ?> file);
}
