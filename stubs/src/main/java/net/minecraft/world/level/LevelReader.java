// Stand-in for Minecraft's LevelReader: read access to a world.
package net.minecraft.world.level;

public interface LevelReader {
}
