// Stand-in for Minecraft's BlockStateProperties: the shared block state properties the code uses.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
	public static final BooleanProperty WATERLOGGED = new BooleanProperty();
	public static final DirectionProperty HORIZONTAL_FACING = new DirectionProperty();
	public static final DirectionProperty FACING = new DirectionProperty();
}
