/*
 * Declares the item registry for the amour_ring namespace and registers the ring item in it;
 * ARMOUR_RING only resolves after REGISTRY is attached to the mod event bus and registration has
 * run.
 */
package com.obleza.amour_ring.init;

import com.obleza.amour_ring.item.ArmourRingItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AmourRingModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "amour_ring");
    public static final RegistryObject<Item> ARMOUR_RING = REGISTRY.register("armour_ring", ArmourRingItem::new);
}
