// Stand-in for Ponder's Selection: a set of positions of a scene.
package net.createmod.ponder.api.scene;

import java.util.*;

import net.minecraft.core.BlockPos;

/**
 * Only boxes here; Ponder's Selection also combines selections.
 */
public class Selection implements Iterable<BlockPos> {
	private final List<BlockPos> positions = new ArrayList<>();

	public Selection(int x1, int y1, int z1, int x2, int y2, int z2) {
		for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
			for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
				for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) positions.add(new BlockPos(x, y, z));
	}

	@Override
	public Iterator<BlockPos> iterator() { return positions.iterator(); }
}
