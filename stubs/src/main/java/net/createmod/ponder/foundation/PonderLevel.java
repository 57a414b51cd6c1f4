// Stand-in for Ponder's PonderLevel: the little world of a scene.
package net.createmod.ponder.foundation;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class PonderLevel extends Level {
	public BoundingBox bounds;

	public PonderLevel() { super(Level.OVERWORLD, 0, true); }

	public void setBounds(BoundingBox bounds) { this.bounds = bounds; }
}
