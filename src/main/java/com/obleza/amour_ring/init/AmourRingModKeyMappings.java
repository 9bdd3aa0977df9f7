/*
 * Defines the client key mapping for the ring ability and registers it on the mod bus. On each
 * client tick while Minecraft.m_91087_().f_91080_ is null, m_90859_ is called on the mapping. The
 * overridden m_7249_ fires the ability once per press: it sends a message to the server and runs
 * the same press action locally for the client player.
 */
package com.obleza.amour_ring.init;

import com.obleza.amour_ring.AmourRingMod;
import com.obleza.amour_ring.network.ActivateRingAbilityBindMessage;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AmourRingModKeyMappings {
    public static final KeyMapping ACTIVATE_RING_ABILITY_BIND = new KeyMapping("key.amour_ring.activate_ring_ability_bind", -1, "key.categories.suit_rings") {
        // Last state seen by m_7249_. Comparing against it makes the action fire only on a
        // false-to-true change, so holding the key (true then true) or releasing it (true then
        // false) sends nothing.
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            if (this.isDownOld != isDown && isDown) {
                AmourRingMod.PACKET_HANDLER.sendToServer(new ActivateRingAbilityBindMessage(0, 0));
                ActivateRingAbilityBindMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
            }
            this.isDownOld = isDown;
        }
    };

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ACTIVATE_RING_ABILITY_BIND);
    }

    /**
     * Subscribed without a bus argument, so it listens on the Forge event bus, where tick events
     * are posted, rather than on the mod bus used by the outer class.
     */
    @Mod.EventBusSubscriber({Dist.CLIENT})
    public static class KeyEventListener {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (Minecraft.m_91087_().f_91080_ == null) {
                ACTIVATE_RING_ABILITY_BIND.m_90859_();
            }
        }
    }
}
