// Stand-in for Ponder's SceneBuilder: runs each instruction on a recording scene as the storyboard gives it.
package net.createmod.ponder.api.scene;

import java.util.function.*;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
	private final PonderScene scene;

	public SceneBuilder(PonderScene scene) { this.scene = scene; }

	public PonderScene getScene() { return scene; }

	/**
	 * The callback runs at once, whereas Ponder queues it until playback reaches that point.
	 */
	public void addInstruction(Consumer<PonderScene> callback) { callback.accept(scene); }

	public void title(String sceneId, String title) { scene.title = title; }

	public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {}

	public void scaleSceneView(float factor) {}

	/**
	 * Idling only adds to a tick count, whereas Ponder inserts a wait into the scene's timeline.
	 */
	public void idle(int ticks) { scene.idleTicks += ticks; }

	public void markAsFinished() { scene.finished = true; }

	public WorldInstructions world() { return new WorldInstructions(); }

	public EffectInstructions effects() { return new EffectInstructions(); }

	public OverlayInstructions overlay() { return new OverlayInstructions(); }

	public class WorldInstructions {
		public void showIndependentSectionImmediately(Selection selection) {}

		public void setBlocks(Selection selection, BlockState state, boolean spawnParticles) {
			for (BlockPos pos : selection) setBlock(pos, state, spawnParticles);
		}

		/**
		 * The spawnParticles flag is ignored here, whereas Ponder shows break particles when it is
		 * true.
		 */
		public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) { scene.getWorld().setBlock(pos, state, Block.UPDATE_ALL); }

		public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> modifier, boolean spawnParticles) {
			setBlock(pos, modifier.apply(scene.getWorld().getBlockState(pos)), spawnParticles);
		}
	}

	public class EffectInstructions {
		public void indicateSuccess(BlockPos pos) {}

		public void rotationSpeedIndicator(BlockPos pos) {}

		public ParticleEmitter simpleParticleEmitter(ParticleOptions data, Vec3 motion) {
			return (world, x, y, z) -> world.addParticle(data, x, y, z, motion.x, motion.y, motion.z);
		}

		public void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles) {
			// All particles spawn at once, cycles times the truncated amount, so an amount of 0.5
			// spawns none; Ponder spreads them over the cycles instead.
			for (int i = 0; i < cycles * (int) amountPerCycle; i++) emitter.create(scene.getWorld(), location.x, location.y, location.z);
		}
	}

	public class OverlayInstructions {
		public TextElementBuilder showText(int duration) { return new TextElementBuilder(); }

		public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) { return new InputElementBuilder(); }

		public void showFilterSlotInput(Vec3 location, Direction side, int duration) {}
	}

	public class TextElementBuilder {
		public TextElementBuilder attachKeyFrame() {
			scene.keyFrames++;
			return this;
		}

		public TextElementBuilder text(String defaultText) {
			scene.texts.add(defaultText);
			return this;
		}

		public TextElementBuilder placeNearTarget() { return this; }

		public TextElementBuilder pointAt(Vec3 vec) { return this; }
	}

	public class InputElementBuilder {
		public InputElementBuilder rightClick() { return this; }

		public InputElementBuilder withItem(ItemStack stack) { return this; }
	}
}
