/*
 * Client screen for the ring menu. It copies the world, block coordinates and player from the
 * ArmourRingGuiMenu it is opened with. It draws a background texture with an emblem on top, and
 * builds one button and two checkboxes in m_7856_. Each widget is also stored in the menu's shared
 * static guistate map under a "button:" or "checkbox:" key, so code holding that map can find the
 * widgets by name. Pressing the button sends a message with button id 0 and the coordinates to the
 * server, and also runs the same handler on the client.
 */
package com.obleza.amour_ring.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.obleza.amour_ring.AmourRingMod;
import com.obleza.amour_ring.network.ArmourRingGuiButtonMessage;
import com.obleza.amour_ring.world.inventory.ArmourRingGuiMenu;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmourRingGuiScreen extends AbstractContainerScreen<ArmourRingGuiMenu> {
	/**
	 * Same map object as ArmourRingGuiMenu.guistate, so entries put here are visible through the
	 * menu class, and later runs of m_7856_ overwrite the same keys.
	 */
	private final static HashMap<String, Object> guistate = ArmourRingGuiMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Checkbox Swap;
	Checkbox Give;
	Button button_activate;

	public ArmourRingGuiScreen(ArmourRingGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);

		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 176 and 180 are passed below as both the drawn size and the texture size of the
		// background image.
		this.f_97726_ = 176;
		this.f_97727_ = 180;
	}

	private static final ResourceLocation texture = new ResourceLocation("amour_ring:textures/screens/armour_ring_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset to opaque white and blending is switched on for the two images, then
		// switched off after them so the blend state does not carry into later drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		guiGraphics.m_280163_(new ResourceLocation("amour_ring:textures/screens/emblem.png"), this.f_97735_ + 69, this.f_97736_ + 14, 0, 0, 64, 64, 64, 64);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on the client player and consumes the event; every other key
		// goes to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Widget positions are offsets from f_97735_ and f_97736_: the button sits at 5,5, and the
		// checkboxes, both unchecked at first, sit at y offsets 30 and 55, 25 apart.
		this.button_activate = Button
				.m_253074_(
						Component.m_237115_("gui.amour_ring.armour_ring_gui.button_activate"), e -> {
							AmourRingMod.PACKET_HANDLER.sendToServer(new ArmourRingGuiButtonMessage(0, x, y, z));
							ArmourRingGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
						})
				.m_252987_(this.f_97735_ + 5, this.f_97736_ + 5, 67, 20).m_253136_();
		guistate.put("button:button_activate", this.button_activate);
		this.m_142416_(this.button_activate);
		Swap = new Checkbox(this.f_97735_ + 4, this.f_97736_ + 30, 20, 20, Component.m_237115_("gui.amour_ring.armour_ring_gui.Swap"), false);
		guistate.put("checkbox:Swap", Swap);
		this.m_142416_(Swap);
		Give = new Checkbox(this.f_97735_ + 4, this.f_97736_ + 55, 20, 20, Component.m_237115_("gui.amour_ring.armour_ring_gui.Give"), false);
		guistate.put("checkbox:Give", Give);
		this.m_142416_(Give);
	}
}
