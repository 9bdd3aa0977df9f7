/*
 * Carries a key-bind press from client to server as two ints, a type and a press duration. On the
 * server it runs the ring ability when the type is 0. The class registers itself on the shared
 * channel during common setup.
 */
package com.obleza.amour_ring.network;

import com.obleza.amour_ring.AmourRingMod;
import com.obleza.amour_ring.procedures.ActivateRingAbilityProcedure;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ActivateRingAbilityBindMessage {
	int type, pressedms;

	public ActivateRingAbilityBindMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Reads in the same order that buffer writes: type first, then pressedms.
	 */
	public ActivateRingAbilityBindMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(ActivateRingAbilityBindMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(ActivateRingAbilityBindMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The handler runs on the network thread, so the action is queued onto the main thread;
		// getSender gives the player who sent the packet.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// Any type other than 0 does nothing.
		if (type == 0) {
			ActivateRingAbilityProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		AmourRingMod.addNetworkMessage(ActivateRingAbilityBindMessage.class, ActivateRingAbilityBindMessage::buffer, ActivateRingAbilityBindMessage::new, ActivateRingAbilityBindMessage::handler);
	}
}
