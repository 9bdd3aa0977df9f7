/*
 * Gives each player two boolean flags, SwapMode and GiveMode, through a Forge capability, and
 * pushes them from the server to the owning client with a sync packet. The capability type is
 * registered on the mod bus, and the provider attaches a fresh instance to each Player entity on
 * the game bus. syncPlayerVariables sends the current values, and the client handler copies them
 * into its own player's capability.
 */
package com.obleza.amour_ring.network;

import com.obleza.amour_ring.AmourRingMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AmourRingModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		AmourRingMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * Resolved from the token, and filled in by Forge once RegisterCapabilitiesEvent registers
	 * PlayerVariables above.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Listens on the default game bus, unlike the outer class on the mod bus, because
	 * AttachCapabilitiesEvent fires there.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Non-player entities get nothing, and each player gets a new provider, so both flags
			// start false; the provider implements no NBT serialisation.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("amour_ring", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored; only the player-variables capability is served.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public boolean SwapMode = false;
		public boolean GiveMode = false;

		/**
		 * Does nothing for a non-server entity; on the server it sends only to that player, so no
		 * other client receives these flags.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				AmourRingMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Reads SwapMode, then GiveMode, matching the write order in buffer.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.SwapMode = buffer.readBoolean();
			this.data.GiveMode = buffer.readBoolean();
		}

		/**
		 * Keeps a reference to the caller's object rather than making a new one.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.SwapMode);
			buffer.writeBoolean(message.data.GiveMode);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Runs on the client main thread; if the capability is absent, orElse supplies a
				// fresh instance, and the values copied into it are not kept.
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.SwapMode = message.data.SwapMode;
				variables.GiveMode = message.data.GiveMode;
			});
		}
	}
}
