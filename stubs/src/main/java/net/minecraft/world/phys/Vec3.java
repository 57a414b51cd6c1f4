// Stand-in for Minecraft's Vec3: a point or motion in the world.
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Unlike Minecraft's Double.compare, == makes -0.0 equal to 0.0.
	 */
	@Override
	public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }

	@Override
	public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

	@Override
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
