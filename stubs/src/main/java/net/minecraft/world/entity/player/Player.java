// Stand-in for Minecraft's Player: holds an item, may build, is shown messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private ItemStack mainHand = ItemStack.EMPTY;
	public Component lastMessage;

	protected Player(Level level) { super(level); }

	public Abilities getAbilities() { return abilities; }

	public boolean mayBuild() { return abilities.mayBuild; }

	/**
	 * The off hand always gives an empty stack and setItemInHand ignores it, unlike Minecraft,
	 * which keeps both hands.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY; }

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
	}

	public ItemStack getMainHandItem() { return mainHand; }

	public void swing(InteractionHand hand) {}

	public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
}
