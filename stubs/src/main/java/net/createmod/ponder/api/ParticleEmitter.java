// Stand-in for Ponder's ParticleEmitter: spawns a particle in a scene's world.
package net.createmod.ponder.api;

import net.createmod.ponder.foundation.PonderLevel;

@FunctionalInterface
public interface ParticleEmitter {
	void create(PonderLevel world, double x, double y, double z);
}
