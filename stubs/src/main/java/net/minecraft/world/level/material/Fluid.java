// Stand-in for Minecraft's Fluid: a kind of fluid.
package net.minecraft.world.level.material;

public class Fluid {
	public FluidState defaultFluidState() { return new FluidState(this, this != Fluids.EMPTY); }
}
