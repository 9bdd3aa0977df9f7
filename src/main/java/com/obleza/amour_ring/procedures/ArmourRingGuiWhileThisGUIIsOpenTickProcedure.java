/*
 * Runs on each tick while the GUI is open, reading two checkbox widgets from the GUI state map and
 * writing the player's SwapMode and GiveMode capability flags so that exactly one is true. A
 * checkbox counts as on only when its key is present and m_93840_ returns true.
 */
package com.obleza.amour_ring.procedures;

import com.obleza.amour_ring.network.AmourRingModVariables;

import java.util.HashMap;

import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.world.entity.Entity;

public class ArmourRingGuiWhileThisGUIIsOpenTickProcedure {
	/**
	 * Returns early on a null entity or map; any value stored under either checkbox key must be a
	 * Checkbox, or the cast throws ClassCastException.
	 */
	public static void execute(Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		// Only Swap on: SwapMode becomes true and GiveMode false.
		if (guistate.containsKey("checkbox:Swap") && ((Checkbox) guistate.get("checkbox:Swap")).m_93840_()
				&& (!guistate.containsKey("checkbox:Give") || !((Checkbox) guistate.get("checkbox:Give")).m_93840_())) {
			boolean _setval = (true);
			// If the entity lacks the capability, ifPresent skips the write; each write syncs
			// separately, so every tick sends two syncs.
			entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwapMode = _setval;
				capability.syncPlayerVariables(entity);
			});
			boolean _setval2 = (false);
			entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.GiveMode = _setval2;
				capability.syncPlayerVariables(entity);
			});
		} else if (guistate.containsKey("checkbox:Give") && ((Checkbox) guistate.get("checkbox:Give")).m_93840_()
				&& (!guistate.containsKey("checkbox:Swap") || !((Checkbox) guistate.get("checkbox:Swap")).m_93840_())) {
			boolean _setval = (true);
			entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.GiveMode = _setval;
				capability.syncPlayerVariables(entity);
			});
			boolean _setval2 = (false);
			entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwapMode = _setval2;
				capability.syncPlayerVariables(entity);
			});
		} else if (guistate.containsKey("checkbox:Swap") && ((Checkbox) guistate.get("checkbox:Swap")).m_93840_()
				&& guistate.containsKey("checkbox:Give") && ((Checkbox) guistate.get("checkbox:Give")).m_93840_()
				|| (!guistate.containsKey("checkbox:Swap") || !((Checkbox) guistate.get("checkbox:Swap")).m_93840_())
						&& (!guistate.containsKey("checkbox:Give") || !((Checkbox) guistate.get("checkbox:Give")).m_93840_())) {
			// Both or neither checkbox ticked: fall back to give mode
			boolean _setval = (true);
			entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.GiveMode = _setval;
				capability.syncPlayerVariables(entity);
			});
			boolean _setval2 = (false);
			entity.getCapability(AmourRingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SwapMode = _setval2;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
