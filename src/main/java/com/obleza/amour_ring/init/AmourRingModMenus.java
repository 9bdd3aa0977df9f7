/*
 * Registers the ring menu type under amour_ring. IForgeMenuType.create builds it from a factory
 * taking a window id, the player inventory and an extra data buffer, so the ArmourRingGuiMenu
 * constructor referenced here must accept those three arguments.
 */
package com.obleza.amour_ring.init;

import com.obleza.amour_ring.world.inventory.ArmourRingGuiMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AmourRingModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "amour_ring");
    public static final RegistryObject<MenuType<ArmourRingGuiMenu>> ARMOUR_RING_GUI = REGISTRY.register("armour_ring_gui", () -> IForgeMenuType.create(ArmourRingGuiMenu::new));
}
