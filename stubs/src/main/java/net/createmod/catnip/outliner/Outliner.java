// Stand-in for Catnip's Outliner: keeps outlines by key; one not shown again within a tick expires.
package net.createmod.catnip.outliner;

import java.util.*;

import net.minecraft.world.phys.AABB;

public class Outliner {
	private static final Outliner INSTANCE = new Outliner();
	private final Map<Object, OutlineEntry> outlines = new HashMap<>();

	public static Outliner getInstance() { return INSTANCE; }

	public OutlineEntry showAABB(Object slot, AABB box) {
		OutlineEntry entry = new OutlineEntry(box);
		outlines.put(slot, entry);
		return entry;
	}

	/**
	 * An entry that is not shown again survives one call and is dropped on the next, with no
	 * fade-out as in Catnip.
	 */
	public void tickOutlines() { outlines.values().removeIf(e -> e.ticksTillRemoval-- <= 0); }

	public Map<Object, OutlineEntry> getOutlines() { return outlines; }

	public static class OutlineEntry {
		public final AABB box;
		public int color;
		public float lineWidth;
		private int ticksTillRemoval = 1;

		OutlineEntry(AABB box) { this.box = box; }

		public OutlineEntry colored(int color) {
			this.color = color;
			return this;
		}

		public OutlineEntry lineWidth(float lineWidth) {
			this.lineWidth = lineWidth;
			return this;
		}
	}
}
