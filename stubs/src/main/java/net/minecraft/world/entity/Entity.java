// Stand-in for Minecraft's Entity: something placed in a level at a position, facing a yaw.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class Entity {
	private final Level level;
	private double x, y, z;
	// The yaw: 0 faces south, where the players of this stand-in look.
	private float yRot;

	protected Entity(Level level) { this.level = level; }

	public Level level() { return level; }

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public Direction getDirection() { return Direction.fromYRot(yRot); }
}
