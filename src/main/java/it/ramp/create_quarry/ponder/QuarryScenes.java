/*
 * Scripts the ponder scene that teaches quarry setup on a small grass plate with a 3x3 iron ore
 * patch. Two stakes are placed and wrenched, the area outline is traced with particles, and then
 * an item vault, an optional fluid tank and a creative motor are added around the quarry block.
 * The ore tiles then turn to stone one by one to show mining. Text overlays explain the filter on
 * the front face and the mode selector on the side, and the patch is finally cleared to show
 * excavate mode. Every step is followed by an idle so the text and effects stay visible long
 * enough.
 */
package it.ramp.create_quarry.ponder;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import it.ramp.create_quarry.registry.ModBlocks;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class QuarryScenes {
	public static void quarry(SceneBuilder sceneBuilder, SceneBuildingUtil util) {
		CreateSceneBuilder scene = new CreateSceneBuilder(sceneBuilder);

		// The world bounds span x and z 0 to 8 and y 0 to 3, enough to hold the vault stacked on
		// top of the quarry.
		scene.addInstruction(sc -> sc.getWorld().setBounds(new BoundingBox(0, 0, 0, 8, 3, 8)));

		scene.title("quarry", "Setting up the Quarry");
		scene.configureBasePlate(0, 0, 7);
		scene.scaleSceneView(.85f);

		var sceneArea = util.select().fromTo(0, 0, 0, 8, 2, 8);
		scene.world().showIndependentSectionImmediately(sceneArea);

		Selection floor = util.select().fromTo(1, 0, 1, 7, 0, 7);
		// The ore patch is the 3x3 centre of the 7x7 floor, x and z 3 to 5.
		Selection orePatch = util.select().fromTo(3, 0, 3, 5, 0, 5);

		scene.world().setBlocks(floor, Blocks.GRASS_BLOCK.defaultBlockState(), false);
		scene.world().setBlocks(orePatch, Blocks.IRON_ORE.defaultBlockState(), false);

		scene.idle(15);

		// Opposite corners (1,7) and (7,2) outline the rectangle that the particle outline later
		// traces.
		BlockPos stakeA = util.grid().at(1, 1, 7);
		BlockPos stakeB = util.grid().at(7, 1, 2);
		BlockState stakeState = ModBlocks.QUARRY_STAKE.get().defaultBlockState();
		scene.world().setBlock(stakeA, stakeState, true);
		scene.world().setBlock(stakeB, stakeState, true);
		scene.effects().indicateSuccess(stakeA);
		scene.effects().indicateSuccess(stakeB);

		scene.idle(20);

		// The quarry sits at (7,1,1), just outside the marked corner at (7,1,2), so every later
		// block can touch it.
		BlockPos quarryPos = util.grid().at(7, 1, 1);
		BlockState quarryState = ModBlocks.QUARRY.get().defaultBlockState()
				.setValue(HorizontalDirectionalBlock.FACING, Direction.SOUTH);
		scene.world().setBlock(quarryPos, quarryState, true);
		scene.effects().indicateSuccess(quarryPos);

		scene.idle(20);

		scene.overlay().showControls(util.vector().topOf(stakeA), Pointing.DOWN, 40).rightClick().withItem(AllItems.WRENCH.asStack());
		scene.idle(10);
		scene.overlay().showControls(util.vector().topOf(stakeB), Pointing.DOWN, 40).rightClick().withItem(AllItems.WRENCH.asStack());
		scene.overlay().showText(90)
				.attachKeyFrame()
				.text("Right-click both Quarry Stakes with a Wrench to define the mining area")
				.placeNearTarget()
				.pointAt(util.vector().topOf(stakeB));
		scene.idle(80);

		// The outline runs at y 2, one block above the stakes, from x 1 to 7 and z 2 to 7.
		emitAreaPerimeterParticles(scene, 1, 2, 7, 7, 2);

		scene.idle(50);

		// The vault sits directly on top of the quarry, the tank on its west side, and the motor
		// directly below it facing up into it.
		BlockPos vaultPos = util.grid().at(7, 2, 1);
		scene.world().setBlock(vaultPos, AllBlocks.ITEM_VAULT.getDefaultState(), true);
		scene.effects().indicateSuccess(vaultPos);
		scene.overlay().showText(70)
				.text("The Quarry needs an adjacent inventory, like an Item Vault, to store its output")
				.placeNearTarget()
				.pointAt(util.vector().topOf(vaultPos));

		scene.idle(80);

		BlockPos tankPos = util.grid().at(6, 1, 1);
		scene.world().setBlock(tankPos, AllBlocks.FLUID_TANK.getDefaultState(), true);
		scene.effects().indicateSuccess(tankPos);
		scene.overlay().showText(70)
				.text("A Fluid Tank is optional, for collecting any fluids the Quarry drains")
				.placeNearTarget()
				.pointAt(util.vector().blockSurface(tankPos, Direction.WEST));

		scene.idle(80);

		BlockPos motorPos = util.grid().at(7, 0, 1);
		BlockState motorState = AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(DirectionalKineticBlock.FACING, Direction.UP);
		scene.world().setBlock(motorPos, motorState, true);
		scene.effects().rotationSpeedIndicator(motorPos);
		scene.effects().indicateSuccess(quarryPos);

		scene.idle(10);

		// These are the same nine tiles as orePatch; the loop turns one to stone every 12 ticks,
		// 108 ticks in all.
		BlockPos[] oreTiles = {
				util.grid().at(3, 0, 3), util.grid().at(4, 0, 3), util.grid().at(5, 0, 3),
				util.grid().at(3, 0, 4), util.grid().at(4, 0, 4), util.grid().at(5, 0, 4),
				util.grid().at(3, 0, 5), util.grid().at(4, 0, 5), util.grid().at(5, 0, 5)
		};
		for (BlockPos ore : oreTiles) {
			scene.world().modifyBlock(ore, state -> Blocks.STONE.defaultBlockState(), true);
			scene.effects().rotationSpeedIndicator(motorPos);
			scene.idle(12);
		}

		Vec3 filterFace = util.vector().blockSurface(quarryPos, Direction.SOUTH);
		scene.overlay().showFilterSlotInput(filterFace, Direction.SOUTH, 80);
		scene.overlay().showControls(filterFace, Pointing.DOWN, 60).rightClick();
		scene.overlay().showText(80)
				.attachKeyFrame()
				.text("Right-click the Quarry's front face with a single item - or any Create Filter - to restrict what it mines")
				.placeNearTarget()
				.pointAt(filterFace);

		scene.idle(90);

		Vec3 modeFace = util.vector().blockSurface(quarryPos, Direction.WEST);
		scene.overlay().showControls(modeFace, Pointing.DOWN, 60).rightClick();
		scene.overlay().showText(100)
				.attachKeyFrame()
				.text("Use the selector on the Quarry's right side to switch from Ores to Excavate; changing modes restarts the scan")
				.placeNearTarget()
				.pointAt(modeFace);

		scene.idle(110);
		// Clearing the whole patch to air shows that excavate removes everything, not only the
		// ore.
		scene.world().setBlocks(orePatch, Blocks.AIR.defaultBlockState(), true);
		scene.overlay().showText(100)
				.text("Excavate removes all eligible blocks, uses twice the stress, and protects machines and containers by default. Filters still restrict the target blocks")
				.placeNearTarget()
				.pointAt(util.vector().centerOf(4, 0, 4));
		scene.idle(110);

		scene.markAsFinished();
	}

	/**
	 * Places 28 evenly spaced particle points along the rectangle's edge, mapping distance d to
	 * the bottom edge along +X, the right edge along +Z, the top edge back along -X and the left
	 * edge back along -Z.
	 */
	private static void emitAreaPerimeterParticles(CreateSceneBuilder scene, int minX, int minZ, int maxX, int maxZ, int y) {
		DustParticleOptions options = new DustParticleOptions(new Vector3f(0.22f, 0.72f, 0.39f), 1.0f);
		ParticleEmitter emitter = scene.effects().simpleParticleEmitter(options, Vec3.ZERO);

		double width = maxX - minX;
		double depth = maxZ - minZ;
		double perimeter = 2.0 * (width + depth);
		// An area with zero size has no outline, so nothing is emitted.
		if (perimeter <= 0.0) return;

		int steps = 28;
		for (int i = 0; i < steps; i++) {
			// With width 6 and depth 5 the perimeter is 22, so i=8 gives d of about 6.29, which
			// lands on the second edge at x=7, z of about 2.29. Because i stops at 27, the
			// starting corner is not emitted twice.
			double d = perimeter * i / steps;

			double x;
			double z;
			if (d < width) {
				x = minX + d;
				z = minZ;
			} else if (d < width + depth) {
				x = maxX;
				z = minZ + (d - width);
			} else if (d < 2.0 * width + depth) {
				x = maxX - (d - width - depth);
				z = maxZ;
			} else {
				x = minX;
				z = maxZ - (d - 2.0 * width - depth);
			}

			scene.effects().emitParticles(new Vec3(x, y, z), emitter, 1.0f, 8);
		}
	}
}
