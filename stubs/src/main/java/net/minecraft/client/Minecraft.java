// Stand-in for Minecraft's client: its player, level and aim, with the integrated server's player behind it.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	@Nullable
	public LocalPlayer player;
	@Nullable
	public Level level;
	@Nullable
	public HitResult hitResult;
	@Nullable
	public MultiPlayerGameMode gameMode;
	/**
	 * This is not a field of Minecraft's client; here it holds the integrated server's player for
	 * the same session.
	 */
	@Nullable
	public ServerPlayer serverPlayer;

	public static Minecraft getInstance() { return INSTANCE; }

	public void joinWorld(ServerLevel server) {
		level = server.connectClient();
		player = new LocalPlayer(level);
		serverPlayer = new ServerPlayer(server);
		gameMode = new MultiPlayerGameMode();
	}

	public void tick() {
		if (level != null) level.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		Outliner.getInstance().tickOutlines();
	}
}
