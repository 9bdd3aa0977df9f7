/*
 * Moves armour between the entity's worn slots and the four item-handler slots of the item in its
 * main hand, in one of two modes read from the player variables capability. It first reads the
 * stored stacks from slots 0 to 3 and the worn HEAD, CHEST, LEGS and FEET stacks, and only then
 * writes, so every write uses values from before the call. With SwapMode set, stored pieces are
 * equipped and the worn ones go into the item's slots; otherwise, with GiveMode set, the stored
 * pieces are given to the player and the slots are overwritten. SwapMode wins when both are set,
 * and nothing is written when neither is.
 */
package com.obleza.amour_ring.procedures;

import com.obleza.amour_ring.network.AmourRingModVariables;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class ActivateRingAbilityProcedure {
	/**
	 * A null entity returns before anything is read.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Every stack starts as ItemStack.f_41583_, which is also used below whenever the entity
		// is not a LivingEntity or the held item has no item handler.
		ItemStack head = ItemStack.f_41583_;
		ItemStack body = ItemStack.f_41583_;
		ItemStack legs = ItemStack.f_41583_;
		ItemStack feet = ItemStack.f_41583_;
		ItemStack playerHead = ItemStack.f_41583_;
		ItemStack playerBody = ItemStack.f_41583_;
		ItemStack playerLegs = ItemStack.f_41583_;
		ItemStack playerFeet = ItemStack.f_41583_;
		// Armour stored in slots 0-3 of the item held in the main hand
		head = (new Object() {
			// The anonymous object only wraps a helper, and the four reads differ only in the slot
			// index 0, 1, 2 or 3. The result is held in an AtomicReference because the ifPresent
			// lambda can only capture effectively final locals, and it stays ItemStack.f_41583_
			// when the ITEM_HANDLER capability is absent.
			public ItemStack getItemStack(int sltid, Object _isc) {
				AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
				((ItemStack) _isc).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					_retval.set(capability.getStackInSlot(sltid).m_41777_());
				});
				return _retval.get();
			}
		}.getItemStack(0, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)));
		body = (new Object() {
			public ItemStack getItemStack(int sltid, Object _isc) {
				AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
				((ItemStack) _isc).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					_retval.set(capability.getStackInSlot(sltid).m_41777_());
				});
				return _retval.get();
			}
		}.getItemStack(1, (entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_)));
		legs = (new Object() {
			public ItemStack getItemStack(int sltid, Object _isc) {
				AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
				((ItemStack) _isc).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					_retval.set(capability.getStackInSlot(sltid).m_41777_());
				});
				return _retval.get();
			}
		}.getItemStack(2, (entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_)));
		feet = (new Object() {
			public ItemStack getItemStack(int sltid, Object _isc) {
				AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
				((ItemStack) _isc).getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					_retval.set(capability.getStackInSlot(sltid).m_41777_());
				});
				return _retval.get();
			}
		}.getItemStack(3, (entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21205_() : ItemStack.f_41583_)));
		// Worn pieces are read before any slot is written; reading them after the swap blocks
		// would return the stacks just equipped.
		playerHead = ((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_);
		playerBody = ((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_);
		playerLegs = ((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_);
		playerFeet = ((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_);
		// If the entity has no player variables capability, a fresh PlayerVariables is used, so
		// the mode flags come from its defaults.
		if ((entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new AmourRingModVariables.PlayerVariables())).SwapMode) {
			// Equip the stored armour and store the worn pieces in its place
			{
				Entity _ent = entity;
				if (_ent instanceof Player _player) {
					// Players are written straight into the f_35975_ list of m_150109_(), where
					// index 3 pairs with EquipmentSlot.HEAD in the else branch, down to index 0
					// for FEET, and m_6596_ follows each write. Other living entities go through
					// m_8061_ instead.
					_player.m_150109_().f_35975_.set(3, head);
					_player.m_150109_().m_6596_();
				} else if (_ent instanceof LivingEntity _entity)
					_entity.m_8061_(EquipmentSlot.HEAD, head);
			}
			{
				// Each write looks up the main-hand item again through m_21205_. The worn stack
				// read before the swap, passed through m_41777_ and m_41764_(1), goes into the
				// same slot its stored piece came from. Example: the piece stored in slot 0 is
				// equipped at index 3, and the old worn HEAD stack then goes into slot 0.
				ItemStack _isc = (entity instanceof LivingEntity _livEnt4 ? _livEnt4.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (playerHead).m_41777_();
				int _sltid = 0;
				_setstack.m_41764_(1);
				// Only an IItemHandlerModifiable handler is written to; with any other handler the
				// slot keeps its value. _sltid and _setstack are assigned once so the lambda can
				// capture them.
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
			{
				Entity _ent = entity;
				if (_ent instanceof Player _player) {
					_player.m_150109_().f_35975_.set(2, body);
					_player.m_150109_().m_6596_();
				} else if (_ent instanceof LivingEntity _entity)
					_entity.m_8061_(EquipmentSlot.CHEST, body);
			}
			{
				ItemStack _isc = (entity instanceof LivingEntity _livEnt5 ? _livEnt5.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (playerBody).m_41777_();
				int _sltid = 1;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
			{
				Entity _ent = entity;
				if (_ent instanceof Player _player) {
					_player.m_150109_().f_35975_.set(1, legs);
					_player.m_150109_().m_6596_();
				} else if (_ent instanceof LivingEntity _entity)
					_entity.m_8061_(EquipmentSlot.LEGS, legs);
			}
			{
				ItemStack _isc = (entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (playerLegs).m_41777_();
				int _sltid = 2;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
			{
				Entity _ent = entity;
				if (_ent instanceof Player _player) {
					_player.m_150109_().f_35975_.set(0, feet);
					_player.m_150109_().m_6596_();
				} else if (_ent instanceof LivingEntity _entity)
					_entity.m_8061_(EquipmentSlot.FEET, feet);
			}
			{
				ItemStack _isc = (entity instanceof LivingEntity _livEnt7 ? _livEnt7.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (playerFeet).m_41777_();
				int _sltid = 3;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
		} else if ((entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new AmourRingModVariables.PlayerVariables())).GiveMode) {
			// Hand the stored armour to the player and empty the stored slots
			if (entity instanceof Player _player) {
				// Only a Player receives the pieces, through one
				// ItemHandlerHelper.giveItemToPlayer call per slot, which puts the stack into the
				// inventory or drops it at the player when it does not fit. Each given stack is
				// the m_41777_ result with m_41764_(1) applied.
				ItemStack _setstack = (head).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = (body).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = (legs).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = (feet).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			{
				// After the four gives, slots 0 to 3 are each set in order to a stack made from
				// ItemStack.f_41583_ through m_41777_ and m_41764_(1), under the same
				// IItemHandlerModifiable check as swap mode.
				ItemStack _isc = (entity instanceof LivingEntity _livEnt4 ? _livEnt4.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (ItemStack.f_41583_).m_41777_();
				int _sltid = 0;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
			{
				ItemStack _isc = (entity instanceof LivingEntity _livEnt5 ? _livEnt5.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (ItemStack.f_41583_).m_41777_();
				int _sltid = 1;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
			{
				ItemStack _isc = (entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (ItemStack.f_41583_).m_41777_();
				int _sltid = 2;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
			{
				ItemStack _isc = (entity instanceof LivingEntity _livEnt7 ? _livEnt7.m_21205_() : ItemStack.f_41583_);
				ItemStack _setstack = (ItemStack.f_41583_).m_41777_();
				int _sltid = 3;
				_setstack.m_41764_(1);
				_isc.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _ItemHandlerModifiable)
						_ItemHandlerModifiable.setStackInSlot(_sltid, _setstack);
				});
			}
		}
	}
}
