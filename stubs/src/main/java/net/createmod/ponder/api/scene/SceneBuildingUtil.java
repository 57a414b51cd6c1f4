// Stand-in for Ponder's SceneBuildingUtil: positions, vectors and selections of a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
	public SelectionUtil select() { return new SelectionUtil(); }

	public PositionUtil grid() { return new PositionUtil(); }

	public VectorUtil vector() { return new VectorUtil(); }

	public static class SelectionUtil {
		public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) { return new Selection(x1, y1, z1, x2, y2, z2); }
	}

	public static class PositionUtil {
		public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
	}

	public static class VectorUtil {
		public Vec3 centerOf(int x, int y, int z) { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }

		public Vec3 topOf(BlockPos pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5); }

		public Vec3 blockSurface(BlockPos pos, Direction face) {
			return new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + 0.5 + face.getStepY() * 0.5, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
		}
	}
}
