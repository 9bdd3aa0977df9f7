/*
 * Defines the ring's container menu, which adds no slots. A game-bus tick hook, at the end of each
 * player tick, runs the open-GUI procedure for any player whose open container is this menu. x, y
 * and z come from the extra data that the item writes when it opens the screen.
 */
package com.obleza.amour_ring.world.inventory;

import com.obleza.amour_ring.init.AmourRingModMenus;
import com.obleza.amour_ring.procedures.ArmourRingGuiWhileThisGUIIsOpenTickProcedure;

import java.util.HashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ArmourRingGuiMenu extends AbstractContainerMenu {
	/**
	 * Static, so one map is shared by every instance of this menu and every player on that side.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;

	public ArmourRingGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(AmourRingModMenus.ARMOUR_RING_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// Null on the server copy, because the item's provider passes null, so x, y and z keep 0
		// there.
		if (extraData != null) {
			this.x = extraData.readInt();
			this.y = extraData.readInt();
			this.z = extraData.readInt();
		}
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player entity = event.player;
		// Checking for the END phase makes the procedure run once per player tick.
		if (event.phase == TickEvent.Phase.END && entity.f_36096_ instanceof ArmourRingGuiMenu) {
			ArmourRingGuiWhileThisGUIIsOpenTickProcedure.execute(entity, guistate);
		}
	}
}
