/*
 * During client setup, links the ring menu type to ArmourRingGuiScreen so that opening that menu
 * on the client shows this screen. The binding is queued with enqueueWork because setup events can
 * run off the main thread, and it needs the menu registry to be filled already.
 */
package com.obleza.amour_ring.init;

import com.obleza.amour_ring.client.gui.ArmourRingGuiScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AmourRingModScreens {
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(AmourRingModMenus.ARMOUR_RING_GUI.get(), ArmourRingGuiScreen::new);
        });
    }
}
