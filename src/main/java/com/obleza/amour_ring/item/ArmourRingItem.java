/*
 * Defines a single-stack item that, when used, opens the ring's menu screen for a server-side
 * player. It also gives each stack its own four-slot inventory, exposed through Forge's
 * item-handler capability and saved in the stack's NBT. The screen-opening packet carries three
 * ints taken from the player, which the client-side menu constructor reads back.
 */
package com.obleza.amour_ring.item;

import com.obleza.amour_ring.world.inventory.ArmourRingGuiMenu;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class ArmourRingItem extends Item {
	public ArmourRingItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Only a ServerPlayer opens the screen; on the client the method just returns the result
		// below.
		if (entity instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Armour Ring");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu gets null extra data, so its x, y and z stay 0; only
					// the client copy reads the ints written below.
					return new ArmourRingGuiMenu(id, inventory, null);
				}
			}, buf -> {
				// Written in this order and read back by ArmourRingGuiMenu into x, y and z in the
				// same order, so the two sides must change together.
				buf.writeInt(entity.m_146903_());
				buf.writeInt(entity.m_146904_());
				buf.writeInt(entity.m_146907_());
			});
		}
		return InteractionResultHolder.m_19090_(entity.m_21120_(hand));
	}

	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag compound) {
		return new ICapabilitySerializable<CompoundTag>() {
			// Built each time capabilities are created for a stack, so every ring holds its own
			// four slots, indexed 0 to 3.
			private final ItemStackHandler itemHandler = new ItemStackHandler(4);
			private final LazyOptional<ItemStackHandler> inventory = LazyOptional.of(() -> itemHandler);

			@Override
			public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
				// The side argument is ignored, so every side gets the same handler; every other
				// capability is reported absent.
				return capability == ForgeCapabilities.ITEM_HANDLER ? this.inventory.cast() : LazyOptional.empty();
			}

			@Override
			public CompoundTag serializeNBT() {
				// Saving and loading delegate wholly to the handler, so the stored tag uses the
				// handler's own NBT layout.
				return this.itemHandler.serializeNBT();
			}

			@Override
			public void deserializeNBT(CompoundTag nbt) {
				this.itemHandler.deserializeNBT(nbt);
			}
		};
	}
}
