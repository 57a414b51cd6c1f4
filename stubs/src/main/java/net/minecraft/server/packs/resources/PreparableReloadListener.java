// Stand-in for Minecraft's PreparableReloadListener: a listener applied to the data files on each data reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
	void reload(ResourceManager manager);
}
