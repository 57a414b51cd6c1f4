package it.ramp.create_quarry.content.quarry;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.CenteredSideValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollOptionBehaviour;

import it.ramp.create_quarry.Config;
import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;
import it.ramp.create_quarry.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Core declaration of the quarry block entity. Holds the persistent scan state
 * (current cursor, completion flag, cached area signature), the {@link QuarryState}
 * shown in the goggle tooltip, and the logic for resolving the linked stakes
 * into a {@link QuarryArea}.
 * <p>
 * The {@link #tick()} method drives the whole lifecycle: detect that the block has
 * been linked / unlinked and update the status, then (only if the rest
 * of the base conditions hold) run the budgeted scan in {@link OreScanner}.
 * The individual phases are broken out into:
 * <ul>
 *   <li>{@link #tryRelink()} — discover the linked stakes and rebuild the area.</li>
 *   <li>{@link #evaluateBaseState()} — decide which {@link QuarryState} blocks execution this tick.</li>
 *   <li>{@link #computeOperationsThisTick()} — translate shaft RPM into a per-tick budget.</li>
 * </ul>
 */
public class QuarryBlockEntity extends KineticBlockEntity implements GeoBlockEntity {
    /**
     * Null while tryRelink() does not resolve both stakes. It is not written to NBT; it is rebuilt from
     * the stakes on every tick, on the client copy too.
     */
    @Nullable
    QuarryArea area;

    // Player-facing status.
    QuarryState state = QuarryState.UNLINKED;

    // Persistence — cursor + area signature survive server restarts.
    boolean completed;
    /**
     * Scan cursor. resetCursor() puts X and Z at the area's minimum corner and Y at the area's
     * quarryTopY.
     */
    int currentX, currentY, currentZ;
    int efficiencyLevel;
    int fortuneLevel;
    boolean silkTouch;

    /**
     * Compared with the freshly computed area's signature each tick. A restored value that still
     * matches keeps the saved cursor after a restart.
     */
    long areaSignature;
    boolean redstonePaused;

    // HUD/stats — synced to client for the tooltip. Persisted so they survive restarts.
    long positionsScanned;
    int oresExtracted;

    /**
     * Fractional carry-over of the scan budget. After computeOperationsThisTick() it stays in [0,
     * 1) as long as it starts non-negative.
     */
    float scanProgress;

    FilteringBehaviour filtering;
    private ScrollOptionBehaviour<QuarryMode> modeSelector;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Number of ticks the area perimeter is shown after the quarry links to a new area.
     */
    private static final int PERIMETER_VISUALIZE_TICKS = 60;
    /**
     * Interval (in ticks) between perimeter particle bursts while the perimeter is shown.
     */
    private static final int PERIMETER_VISUALIZE_INTERVAL = 5;
    private static final int RUNNING_PARTICLE_INTERVAL = 4;

    /**
     * Decremented before the modulo check, so a fresh link (60) gives bursts at 55, 50, … 0, which
     * is 12 bursts.
     */
    int perimeterVisualizeTicks;

    private static final int PROGRESS_BAR_WIDTH = 10;
    private static final int PROGRESS_BAR_FILLED_COLOR = 0x55FF55;
    private static final int PROGRESS_BAR_EMPTY_COLOR = 0x555555;

    public QuarryBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Filtro sul lato frontale del blocco
        filtering = new FilteringBehaviour(this,
                new CenteredSideValueBoxTransform((blockState, direction) -> direction == blockState.getValue(QuarryBlock.FACING)));
        behaviours.add(filtering);

        // selettore della modalità, sul lato a destra del frontale
        modeSelector = new ScrollOptionBehaviour<>(QuarryMode.class,
                Component.translatable("create_quarry.quarry.mode"),
                this,
                new CenteredSideValueBoxTransform((blockState, direction) ->
                        direction == blockState.getValue(QuarryBlock.FACING).getClockWise()));
        // Runs only on the server. The cursor is reset only when an area is known, because
        // resetCursor() dereferences it.
        modeSelector.withCallback(v -> {
            if(level == null || level.isClientSide){ return;}

            // reset in modo da non lasciare resto di cose di lavori sotterranei nella nuova modalità della quarry
            if (area != null) resetCursor();

            // la modalità cambia lo stress applicato alla rete cinetica
            if(hasNetwork()){
                // Mode feeds calculateStressApplied(), so the network must re-read this block's
                // stress or EXCAVATE's multiplier would not apply.
                getOrCreateNetwork().updateStressFor(this, calculateStressApplied());
            }
            notifyUpdate();
        });
        behaviours.add(modeSelector);
    }

    public QuarryMode getMode(){
        // Falls back to ORES when called before addBehaviours() has created the selector.
        return modeSelector == null ? QuarryMode.ORES : modeSelector.get();
    }

    public FilteringBehaviour getFilteringBehaviour() { return filtering; }

    @Nullable
    public QuarryArea getArea() { return area; }

    public QuarryState getState() { return state; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return geoCache; }

    @Override
    public void tick() {
        super.tick();
        // compute-only logic must stay server-side; the client copy only resolves its area from the synced stakes,
        // for the wrench preview
        if(level.isClientSide){ tryRelink(); return; }


        // Tickets are refreshed before state is evaluated, so the cursor's chunk is already held
        // when the scan runs.
        if(Config.ENABLE_CHUNK_LOADING.get()) QuarryChunkLoader.updateForTick(this);    // manteniamo caricati i chunk di scansione

        // Any neighbour signal pauses the quarry. It is re-read every tick, so removing the signal
        // resumes on the next tick.
        redstonePaused = level.hasNeighborSignal(worldPosition);

        QuarryState previousState = state;
        // State is recomputed from scratch each tick. Null means no guard blocks execution.
        state = evaluateBaseState();
        if(state == null) {  // null = nessuno stato blocca l'esecuzione
            // Set before the scan call, so whatever state the scanner leaves behind is what gets
            // compared with previousState below.
            state = QuarryState.SCANNING;
            OreScanner.runBudgetedScan(this, computeOperationsThisTick());
        }

        // Perimeter particles need a resolved area. The countdown freezes while the area is null.
        if(area != null && perimeterVisualizeTicks > 0 && level instanceof ServerLevel sl){
            perimeterVisualizeTicks--;
            // Throttle to once every PERIMETER_VISUALIZE_INTERVAL ticks.
            if(perimeterVisualizeTicks % PERIMETER_VISUALIZE_INTERVAL == 0){
                QuarryAreaVisualizer.spawnPerimeterParticles(sl, area);
            }
        }
        if(state!=null && (state == QuarryState.SCANNING || state == QuarryState.EXTRACTING)){ // visual effect durante esecuzione e scansione
            // PORTAL particles every 4 game ticks, only while scanning or extracting.
            if (level instanceof ServerLevel serverLevel && level.getGameTime() % RUNNING_PARTICLE_INTERVAL == 0) {
                serverLevel.sendParticles(ParticleTypes.PORTAL,
                        worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5,
                        2, 0.5, 0.5, 0.5, 0.0);
            }
        }

        // Marks the block entity dirty every tick, whether or not anything changed.
        setChanged();   //salva sul disco indipendentemente da cambiamenti
        // Only a state change triggers an immediate sync. Cursor and stats reach clients through
        // lazyTick().
        if(state != previousState)
            sendData();
    }

    // Periodic resync of the synced fields to clients.
    @Override
    public void lazyTick() {
        super.lazyTick();
        if (level != null && !level.isClientSide) {
            sendData();
        }
    }

    // rilascia i ticket dei chunk
    @Override
    public void remove() {
        // Tickets are released before super.remove() so this entity's STATES entry is dropped.
        QuarryChunkLoader.releaseAll(this);
        super.remove();
    }

    /**
     * Resolve the quarry's current blocking state (UNLINKED / INVALID_AREA /
     * PAUSED / COMPLETED / OVERSTRESSED / WAITING_FOR_ROTATION) from link status,
     * redstone, completion flag and shaft stress. Returns {@code null} when none
     * of those guard conditions blocks execution — in that case the caller should
     * run the scan in {@link OreScanner}.
     */
    @Nullable
    private QuarryState evaluateBaseState() {
        // The checks run in priority order: link, redstone, completion, stress, rotation. The
        // first one that matches wins, so for example an unlinked quarry never reports PAUSED.
        LinkOutcome link = tryRelink();
        if(link == LinkOutcome.UNLINKED) return QuarryState.UNLINKED;
        if(link == LinkOutcome.INVALID_AREA) return QuarryState.INVALID_AREA;

        if(redstonePaused) return QuarryState.PAUSED;

        if(completed){
            if(!Config.AUTO_RESTART.get()) return QuarryState.COMPLETED;
            // Safe to dereference area here, because LINKED was returned above. Execution then
            // falls through to the stress and speed checks.
            resetCursor(); // auto-restart from the top
        }

        if(isOverStressed()) return QuarryState.OVERSTRESSED;
        if(getSpeed() == 0) return QuarryState.WAITING_FOR_ROTATION;
        return null;    // pronto, caller dovrà inizare la scansione
    }

    /**
     * Resolve the stake adjacent to the quarry and its linked partner, and rebuild {@link #area} from them. Resets the scanner cursor only when the re-linked bounds actually differ from the cached {@link #areaSignature}.
     * <p>
     * Returns the outcome:
     * <ul>
     *   <li>{@link LinkOutcome#UNLINKED}: no stake found in any of the 6 directions.</li>
     *   <li>{@link LinkOutcome#INVALID_AREA}: the adjacent stake is not linked, its partner is in another dimension, is missing its {@link QuarryStakeBlockEntity} or is not linked, or the stakes exceed the maximum diameter (specified in the config).</li>
     *   <li>{@link LinkOutcome#LINKED}: both stakes found, valid and diameter-checked.</li>
     * </ul>
     */
    private LinkOutcome tryRelink() {
        // An area that no longer resolves is dropped, so nothing keeps acting on it.
        area = null;
        // Find an adjacent stake (the first of the 6 faces that has one).
        // We need both the stake BE *and* its position: the stake's block entity tracks only its
        // linked opposite-corner; its own position in the world is passed separately to compute()
        BlockPos stakePos = null;
        QuarryStakeBlockEntity stakeBe = null;
        // Faces are tried in Direction.values() order. If several stakes touch the quarry, the
        // first one found is used.
        for(Direction direction : Direction.values()){
            BlockPos candidate = worldPosition.relative(direction);
            BlockEntity be = level.getBlockEntity(candidate);
            if(be instanceof QuarryStakeBlockEntity s){
                stakePos = candidate;
                stakeBe = s;
                break; //trovato
            }
        }
        if(stakeBe == null) return LinkOutcome.UNLINKED;
        // A stake with no partner counts as INVALID_AREA, not UNLINKED.
        if(!stakeBe.isLinked()) return LinkOutcome.INVALID_AREA;

        // Partner must exist as a linked stake BlockEntity in the *same* level.
        BlockPos partnerPos = stakeBe.getLinkedPos();
        ResourceKey<Level> partnerDim = stakeBe.getLinkedDim();

        if(partnerDim==null || !partnerDim.equals(level.dimension())) return LinkOutcome.INVALID_AREA;
        BlockEntity partnerBe = level.getBlockEntity(partnerPos);
        if(!( partnerBe instanceof QuarryStakeBlockEntity partner ) || !partner.isLinked()) return LinkOutcome.INVALID_AREA;

        // (vertice2 x - vertice1 x)^2 + (vertice2 z - vertice1 z)^2 <= maxDiameter^2
        double dx = ( stakePos.getX() - partnerPos.getX() );
        double dz = ( stakePos.getZ() - partnerPos.getZ() );
        // The configured maximum is truncated with intValue() before the comparison.
        if( Math.sqrt((dx*dx) + (dz*dz)) > Config.MAXIMUM_DIAMETER.get().intValue() ) return LinkOutcome.INVALID_AREA;

        QuarryArea newArea = QuarryArea.compute(worldPosition, stakePos, partnerPos, level.dimension());
        long signature = newArea.signature();

        // changing area means resetting the cursor and stats
        if(signature != areaSignature){
            area = newArea;
            areaSignature = signature;
            resetCursor();
            // Visualize the freshly-resolved bounds.
            perimeterVisualizeTicks = PERIMETER_VISUALIZE_TICKS;
        } else {
            // The object is replaced even when bounds match, so the cursor and stats stay
            // untouched.
            area = newArea; // same bounds, just refresh the reference
        }
        return LinkOutcome.LINKED;
    }

    /**
     * Precondition: area is non-null. Stats are cleared together with the cursor.
     */
    private void resetCursor(){
        currentX = area.minX;
        currentY = area.quarryTopY;
        currentZ = area.minZ;
        completed = false;
        positionsScanned = 0L;
        oresExtracted = 0;
        scanProgress = 0;
    }

    // reset della scansione con la chiave inglese
    public void wrenchReset(){
        // Without a linked area there is nothing to reset.
        if(area == null) return;
        resetCursor();
        setChanged();
        sendData();
    }

    /**
     * Translate shaft RPM, the per-config RPM multiplier, and the per-level Efficiency speed multiplier into a whole number of scan operations the quarry should perform on this tick.
     *
     * Progress is kept as a fractional {@code float} accumulator: the integer part is returned to the scanner immediately, the fractional remainder is stored in {@link #scanProgress} for the next tick.
     * <pre>
     * speed_effective = |speed| * RPM_SPEED_MULTIPLIER * EFFICIENCY_SPEED_MULTIPLIERS[efLevel]
     * scanProgress    = min(scanProgress + speed_effective, SCAN_OPERATIONS_PER_TICK)
     * operations      = floor(scanProgress)
     * scanProgress   -= operations
     * </pre>
     */
    int computeOperationsThisTick(){
        // abs() makes the rotation direction irrelevant. Example: 16 RPM × 0.1 × 1.0 = 1.6. Tick 1
        // gives progress 1.6, so 1 op with 0.6 kept. Tick 2 gives 2.2, so 2 ops with 0.2 kept.
        float absoluteSpeed = Math.abs(getSpeed()) * Config.RPM_SPEED_MULTIPLIER.get().floatValue()
                * efficiencySpeedMultiplier(efficiencyLevel);
        int maxOps = Config.SCAN_OPERATIONS_PER_TICK.get();
        // The cap applies before flooring, so speed above SCAN_OPERATIONS_PER_TICK is discarded
        // rather than banked.
        scanProgress = Math.min(scanProgress+ absoluteSpeed, maxOps);
        int advance = (int)(scanProgress);
        scanProgress -= advance; // mantengo solo la parte decimale
        return advance;
    }

    /**
     * Override of Create's stress calculation so the Efficiency level and the EXCAVATE mode can apply config-tunable multipliers on top of the base stress unit:
     * <pre>
     *   stress = base * EFFICIENCY_STRESS_MULTIPLIERS[efficiencyLevel]
     *   stress *= EXCAVATE_STRESS_MULTIPLIER  (only in EXCAVATE mode)
     * </pre>
     */
    @Override
    public float calculateStressApplied() {
        float base = super.calculateStressApplied();
        float enchantMultiplier = efficiencyStressMultiplier( efficiencyLevel );
        float stress = base * enchantMultiplier;
        // Example: base 4 × efficiency 1.5 = 6, then EXCAVATE × 2 = 12.
        if(getMode() == QuarryMode.EXCAVATE)  stress *= Config.EXCAVATE_STRESS_MULTIPLIER.get().floatValue();

        // The final value is cached in lastStressApplied as well as returned.
        lastStressApplied = stress;
        return stress;
    }

    static float efficiencySpeedMultiplier(int level) {
        return multiplierAt(Config.EFFICIENCY_SPEED_MULTIPLIERS.get(), level);
    }
    static float efficiencyStressMultiplier(int level) {
        return multiplierAt(Config.EFFICIENCY_STRESS_MULTIPLIERS.get(), level);
    }
    // Levels beyond the end of the list use the last entry; an empty list means no multiplier.
    private static float multiplierAt(List<? extends Double> multipliers, int level) {
        if(multipliers.isEmpty()) return 1f;
        // Index 0 is the unenchanted entry. Example: with [1.0, 1.25, 1.5], level 5 reads 1.5 and
        // level -1 reads 1.0.
        int index = Mth.clamp(level, 0, multipliers.size() - 1);
        return multipliers.get(index).floatValue();
    }

    public void setEnchantments(int efficiency, int fortune, boolean silkTouch) {
        // Negative levels are clamped to 0.
        this.efficiencyLevel = Math.max(0, efficiency);
        if (silkTouch) {
            this.silkTouch = true;
            this.fortuneLevel = 0; // silk touch trumps fortune
        } else {
            this.silkTouch = false;
            this.fortuneLevel = Math.max(0, fortune);
        }
        setChanged(); // salviamo sul disco
    }

    public ItemStack buildDroppedStack() {
        ItemStack stack = new ItemStack(ModItems.QUARRY.get());
        HolderLookup.Provider registries = level.registryAccess();
        // lookupOrThrow and getOrThrow throw if the enchantment registry or entry cannot be
        // resolved.
        HolderLookup.RegistryLookup<Enchantment> reg = registries.lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

        if (efficiencyLevel > 0) {
            builder.set(reg.getOrThrow(Enchantments.EFFICIENCY), efficiencyLevel);
        }
        // Mirrors setEnchantments(): silk touch is written at level 1, and fortune is written only
        // when silk touch is absent.
        if (silkTouch) {
            builder.set(reg.getOrThrow(Enchantments.SILK_TOUCH), 1);
        } else if (fortuneLevel > 0) {
            builder.set(reg.getOrThrow(Enchantments.FORTUNE), fortuneLevel);
        }
        stack.set(DataComponents.ENCHANTMENTS, builder.toImmutable());
        return stack;
    }

    // ----------------modifiche alla gui--------------------------------------------------------------------------------------
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);

        // Stato dinamico dopo le righe di create goggles
        tooltip.add(
                Component.translatable(state.translationKey())
                        .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(state.colorRgb()))));

        // riga mode
        tooltip.add(Component.translatable("create_quarry.quarry.tooltip.mode",Component.translatable(getMode().getTranslationKey())));

        // Metriche extra, solo se la quarry è collegata a un'area valida
        if(state == QuarryState.UNLINKED || state == QuarryState.INVALID_AREA) return true;

        final int topY = getBlockPos().getY();
        // Progress runs from the quarry block's own Y down to the world's minimum build height,
        // not from the area's quarryTopY. Example: Y 64 with a minimum of -64 gives 129 layers;
        // currentY 0 gives 64/129, which rounds to 50%.
        final int totalY = topY - level.getMinBuildHeight() + 1;
        // The clamp keeps a cursor above the quarry at 0%. A non-positive height counts as
        // finished.
        double progress01 = totalY <= 0 ? 1.0 :Mth.clamp( (topY-currentY) / (double)totalY, 0.0d, 1.0d);
        int progressPctRound = (int) Math.round(progress01 * 100.0);

        tooltip.add(Component.translatable("create_quarry.quarry.tooltip.progress", buildProgressBar(progress01), progressPctRound));
        tooltip.add(Component.translatable("create_quarry.quarry.tooltip.y_level", currentY));
        tooltip.add(Component.translatable("create_quarry.quarry.tooltip.blocks_scanned",positionsScanned));
        tooltip.add(Component.translatable("create_quarry.quarry.tooltip.ores_extracted",oresExtracted));

        return true;
    }

    // Progress bar fatta di barre "|" colorate: piene in verde, vuote in grigio
    private static Component buildProgressBar(double progress01) {
        // Always 10 bars in total. Example: 0.496 gives 5 filled and 5 empty.
        int filled = (int) Math.round(Mth.clamp(progress01, 0.0, 1.0) * PROGRESS_BAR_WIDTH);
        int empty = PROGRESS_BAR_WIDTH - filled;

        MutableComponent bar = Component.literal("|".repeat(filled))
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(PROGRESS_BAR_FILLED_COLOR)));

        bar.append(Component.literal("|".repeat(empty))
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(PROGRESS_BAR_EMPTY_COLOR))));

        return bar;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        tag.putInt("CurrentX", currentX);
        tag.putInt("CurrentY", currentY);
        tag.putInt("CurrentZ", currentZ);
        tag.putBoolean("Completed", completed);
        tag.putLong("AreaSignature", areaSignature);
        // Stored by enum name, so renaming a QuarryState constant breaks saved data (read() falls
        // back to UNLINKED).
        tag.putString("State", state.name());

        // Persist enchantments
        tag.putInt("EfficiencyLevel", efficiencyLevel);
        tag.putInt("FortuneLevel", fortuneLevel);
        tag.putBoolean("SilkTouch", silkTouch);

        // Persist stats so HUD numbers survive a server restart and re-broadcast when sendData fires
        tag.putLong("PositionsScanned", positionsScanned);
        tag.putInt("OresExtracted", oresExtracted);
        tag.putFloat("ScanProgress", scanProgress);



        super.write(tag, registries, clientPacket);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        currentX = tag.getInt("CurrentX");
        currentY = tag.getInt("CurrentY");
        currentZ = tag.getInt("CurrentZ");
        completed = tag.getBoolean("Completed");
        areaSignature = tag.getLong("AreaSignature");

        if (tag.contains("State")) {
            // A missing key keeps the current state. An unknown name maps to UNLINKED.
            try { state = QuarryState.valueOf(tag.getString("State")); }
            catch (IllegalArgumentException e) { state = QuarryState.UNLINKED; }
        }

        efficiencyLevel = tag.getInt("EfficiencyLevel");
        fortuneLevel = tag.getInt("FortuneLevel");
        silkTouch = tag.getBoolean("SilkTouch");

        positionsScanned = tag.getLong("PositionsScanned");
        oresExtracted = tag.getInt("OresExtracted");
        scanProgress = tag.getFloat("ScanProgress");

        super.read(tag, registries, clientPacket);
        // Clamped after super.read() restores the selector, so an out-of-range saved index cannot
        // point past QuarryMode's values.
        modeSelector.value = Mth.clamp(modeSelector.value, 0, QuarryMode.values().length - 1);
    }

    /**
     * Result of {@link #tryRelink()}, mapped to a {@link QuarryState} in {@link #evaluateBaseState()}.
     */
    private enum LinkOutcome {
        UNLINKED,
        INVALID_AREA,
        LINKED
    }

}
