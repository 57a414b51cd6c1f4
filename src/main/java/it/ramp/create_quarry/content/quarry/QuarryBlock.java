/*
 * Defines the quarry block as a Create kinetic block with a horizontal facing. It is driven only
 * by a vertical shaft through its bottom face. On placement it copies the item's Efficiency,
 * Fortune and Silk Touch levels into the block entity. When broken it drops a stack rebuilt by
 * that block entity instead of loot table output, and a wrench click resets the block entity
 * rather than turning the block.
 */
package it.ramp.create_quarry.content.quarry;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;

import it.ramp.create_quarry.registry.ModBlockEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * The quarry block: faces the player that places it, takes rotation through a shaft on its bottom face and keeps
 * its enchantments between the item and the block entity.
 */
public class QuarryBlock extends KineticBlock implements IBE<QuarryBlockEntity> {
    /**
     * Reuses vanilla's horizontal facing property, so only the four horizontal directions are
     * valid.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public QuarryBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front (filter side) faces the player.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Only the bottom face takes a shaft; a shaft beside or above the quarry does not connect.
        return face == Direction.DOWN;
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The Y axis matches the vertical shaft entering from below.
        return Direction.Axis.Y;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // super runs first, so Create's kinetic placement handling happens before the enchantments
        // are stored.
        super.setPlacedBy(level, pos, state, placer, stack);
        // Enchantments are registry holders, so they are resolved through the level's registry
        // access; lookupOrThrow and getOrThrow throw if the entry is missing.
        HolderLookup.RegistryLookup<Enchantment> reg = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // An unenchanted stack has no component, and EMPTY reports level 0 for every enchantment.
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // Silk Touch becomes a flag that is true for any level above 0. For example, Efficiency
        // III and Fortune II without Silk Touch give setEnchantments(3, 2, false).
        withBlockEntityDo(level, pos, be -> be.setEnchantments(
                enchantments.getLevel(reg.getOrThrow(Enchantments.EFFICIENCY)),
                enchantments.getLevel(reg.getOrThrow(Enchantments.FORTUNE)),
                enchantments.getLevel(reg.getOrThrow(Enchantments.SILK_TOUCH)) > 0));
    }

    /** The quarry drops itself with its enchantments; it has no loot table. */
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // With no block entity in the loot params, or one of another class, the block drops
        // nothing.
        return params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof QuarryBlockEntity be
                ? List.of(be.buildDroppedStack()) : List.of();
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // super is not called, so the wrench does not rotate the block. SUCCESS is returned even
        // if no quarry block entity is present.
        withBlockEntityDo(context.getLevel(), context.getClickedPos(), QuarryBlockEntity::wrenchReset);
        return InteractionResult.SUCCESS;
    }

    @Override
    public Class<QuarryBlockEntity> getBlockEntityClass() {
        return QuarryBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends QuarryBlockEntity> getBlockEntityType() {
        return ModBlockEntities.QUARRY.get();
    }
}
