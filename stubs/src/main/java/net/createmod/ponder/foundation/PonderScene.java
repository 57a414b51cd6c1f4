// Stand-in for Ponder's PonderScene: a recording scene keeping its title, texts, key frames, idle time and world.
package net.createmod.ponder.foundation;

import java.util.*;

public class PonderScene {
	private final PonderLevel world = new PonderLevel();
	public String title;
	public final List<String> texts = new ArrayList<>();
	public int keyFrames;
	public int idleTicks;
	public boolean finished;

	public PonderLevel getWorld() { return world; }
}
