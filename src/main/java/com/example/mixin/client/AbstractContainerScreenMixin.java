/*
 * Adds a filter text box and four buttons in a column beside chest-like container screens, and
 * routes keys, clicks and drawing through them. The method_25426 hook builds the controls once the
 * screen has run, loads the filter text remembered for the current container key, and saves each
 * later edit back under that key. The key hook makes Enter in the focused filter drop matching
 * items and keeps other typing inside the box. The drop keys act only while the filter is
 * unfocused. The render hook highlights matching container slots in preview mode and prints
 * preview and status text below the last control.
 */
package com.example.mixin.client;

import com.example.ExampleModClient;
import com.example.ModClientConfig;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin extends class_437 {
	@Shadow
	protected int field_2792;

	@Shadow
	protected int field_2779;

	@Shadow
	protected int field_2776;

	@Shadow
	protected int field_2800;

	@Shadow
	protected class_1703 field_2797;

	/**
	 * Layout sizes shared by the init and render hooks: each control is 110 by 20 pixels, rows are
	 * 6 apart, and the column starts 8 past field_2776 + field_2792.
	 */
	private static final int CONTROL_WIDTH = 110;
	private static final int CONTROL_HEIGHT = 20;
	private static final int CONTROL_SPACING = 6;
	private static final int CONTROL_MARGIN = 8;
	/**
	 * Null until a chest-like screen runs the init hook, so the other hooks check it before use.
	 */
	private class_342 modid$filterBox;
	@Unique
	private String modid$containerKey = "";
	@Unique
	private boolean modid$savingFilterText;
	@Unique
	private int modid$lastControlBottom;

	protected AbstractContainerScreenMixin(class_2561 title) {
		super(title);
	}

	@Inject(method = "method_25426", at = @At("TAIL"))
	private void modid$addDropControls(CallbackInfo ci) {
		if (!modid$isChestLikeMenu()) {
			return;
		}

		// Five controls and four gaps take 5 * 20 + 4 * 6 = 124 pixels, centred on field_2779;
		// with field_2779 at 166, startY is field_2800 + 21.
		int controlsHeight = CONTROL_HEIGHT * 5 + CONTROL_SPACING * 4;
		int x = this.field_2776 + this.field_2792 + CONTROL_MARGIN;
		int startY = this.field_2800 + (this.field_2779 - controlsHeight) / 2;
		this.modid$containerKey = ExampleModClient.getCurrentContainerKey(this.field_22787);
		class_342 filterBox = new class_342(this.field_22793, x, startY, CONTROL_WIDTH, CONTROL_HEIGHT, class_2561.method_43471("gui.modid.filter_hint"));
		filterBox.method_47404(class_2561.method_43471("gui.modid.filter_hint"));
		filterBox.method_1880(50);
		// The text is set before the responder is attached on the next line, so loading the
		// remembered text is not written back.
		filterBox.method_1852(ExampleModClient.getRememberedFilterText(this.modid$containerKey));
		filterBox.method_1863(this::modid$saveFilterText);
		filterBox.method_1856(true);
		this.modid$filterBox = filterBox;
		this.method_37063(filterBox);
		// Focusing here sends typed keys straight to the filter, through the key hook's capture
		// branch.
		if (ExampleModClient.getConfig().isAutoFocusFilter()) {
			filterBox.method_25365(true);
			this.method_48265(filterBox);
		}

		// Rows sit at startY + k * 26 for k from 0 to 4; this button reads the filter text when
		// clicked, not when built.
		class_4185 dropMatchButton = class_4185.method_46430(
			class_2561.method_43471("gui.modid.drop_match"),
			button -> ExampleModClient.dropMatchingFromChest(this.field_22787, filterBox.method_1882())
		).method_46434(x, startY + CONTROL_HEIGHT + CONTROL_SPACING, CONTROL_WIDTH, CONTROL_HEIGHT).method_46431();
		this.method_37063(dropMatchButton);

		class_4185 dropAllButton = class_4185.method_46430(
			class_2561.method_43471("gui.modid.drop_all"),
			button -> ExampleModClient.dropAllFromChestButton(this.field_22787)
		).method_46434(x, startY + (CONTROL_HEIGHT + CONTROL_SPACING) * 2, CONTROL_WIDTH, CONTROL_HEIGHT).method_46431();
		this.method_37063(dropAllButton);

		// Cycles the drop timing, saves the config, then relabels the button from the new value so
		// the label matches the stored setting.
		class_4185 timingButton = class_4185.method_46430(
			class_2561.method_43471(ExampleModClient.getConfig().getDropTiming() == ModClientConfig.DropTiming.DELAYED ? "gui.modid.drop_timing.delayed_short" : "gui.modid.drop_timing.instant_short"),
			button -> {
				ModClientConfig config = ExampleModClient.getConfig();
				config.setDropTiming(config.getDropTiming().next());
				config.save();
				button.method_25355(class_2561.method_43471(config.getDropTiming() == ModClientConfig.DropTiming.DELAYED ? "gui.modid.drop_timing.delayed_short" : "gui.modid.drop_timing.instant_short"));
			}
		).method_46434(x, startY + (CONTROL_HEIGHT + CONTROL_SPACING) * 3, CONTROL_WIDTH, CONTROL_HEIGHT).method_46431();
		this.method_37063(timingButton);

		class_4185 settingsButton = class_4185.method_46430(
			class_2561.method_43471("gui.modid.open_menu"),
			button -> ExampleModClient.openConfigScreen(this.field_22787)
		).method_46434(x, startY + (CONTROL_HEIGHT + CONTROL_SPACING) * 4, CONTROL_WIDTH, CONTROL_HEIGHT).method_46431();
		this.method_37063(settingsButton);
		this.modid$lastControlBottom = settingsButton.method_46427() + settingsButton.method_25364();
	}

	/**
	 * Runs before the screen's own key handling; each branch that sets a return value cancels that
	 * handling, so the key never reaches a slot.
	 */
	@Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
	private void modid$handleDropKey(class_11908 event, CallbackInfoReturnable<Boolean> cir) {
		if (!modid$isChestLikeMenu()) {
			return;
		}

		boolean filterFocused = this.modid$filterBox != null && this.modid$filterBox.method_25370();
		// Enter (257) and keypad Enter (335) in the focused filter drop matching items instead of
		// being typed.
		if (filterFocused && (event.comp_4795() == 257 || event.comp_4795() == 335)) {
			ExampleModClient.dropMatchingFromChest(this.field_22787, this.modid$filterBox.method_1882());
			cir.setReturnValue(true);
			return;
		}

		// While typing, every key but Escape, such as the inventory key, a digit or the drop key, is
		// handled by the filter alone, so it goes no further and never reaches a hovered slot.
		if (filterFocused && event.comp_4795() != 256) {
			this.modid$filterBox.method_25404(event);
			cir.setReturnValue(true);
			return;
		}

		// With the filter unfocused, the drop key drops everything, and the drop-match key uses
		// the filter text, or empty text when no box exists.
		if (!filterFocused && ExampleModClient.matchesDropKey(event)) {
			ExampleModClient.dropAllFromChest(this.field_22787);
			cir.setReturnValue(true);
			return;
		}

		if (!filterFocused && ExampleModClient.matchesDropMatchKey(event)) {
			ExampleModClient.dropMatchingFromChest(this.field_22787, this.modid$filterBox == null ? "" : this.modid$filterBox.method_1882());
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "method_25394", at = @At("TAIL"))
	private void modid$renderInfo(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		if (!modid$isChestLikeMenu() || this.modid$filterBox == null) {
			return;
		}

		// Trims and lower-cases the filter once per frame, so every slot test compares against the
		// same string.
		if (ExampleModClient.getConfig().isPreviewMode()) {
			String normalized = this.modid$filterBox.method_1882() == null
				? ""
				: this.modid$filterBox.method_1882().trim().toLowerCase(Locale.ROOT);
			// Only the container's own slots, the indices below size minus 36, are tested, and
			// empty slots are skipped before the filter test.
			int containerSize = this.field_2797.field_7761.size() - 36;

			for (int i = 0; i < containerSize; i++) {
				class_1735 slot = this.field_2797.method_7611(i);
				if (!slot.method_7681() || !ExampleModClient.shouldPreviewSlot(slot, normalized)) {
					continue;
				}

				int slotX = this.field_2776 + slot.field_7873;
				int slotY = this.field_2800 + slot.field_7872;
				// A translucent 16 by 16 fill with opaque one-pixel lines along its top and bottom
				// rows.
				guiGraphics.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x44A8FF7A);
				guiGraphics.method_25294(slotX, slotY, slotX + 16, slotY + 1, 0xFF9CFF74);
				guiGraphics.method_25294(slotX, slotY + 15, slotX + 16, slotY + 16, 0xFF9CFF74);
			}
		}

		String preview = ExampleModClient.getPreviewText(this.field_22787, this.modid$filterBox.method_1882());
		String status = ExampleModClient.getStatusText();
		int x = this.field_2776 + this.field_2792 + CONTROL_MARGIN;
		int y = this.modid$lastControlBottom + CONTROL_SPACING;
		// Empty strings draw nothing, and the status line moves down 10 pixels only when a preview
		// line sits above it.
		if (!preview.isEmpty()) {
			guiGraphics.method_51433(this.field_22793, preview, x, y, 0xFFD0D0D0, false);
			y += 10;
		}
		if (!status.isEmpty()) {
			guiGraphics.method_51433(this.field_22793, status, x, y, 0xFFFFD37A, false);
		}
	}

	/**
	 * A click inside the filter box focuses it and goes to the box alone; returning true skips the
	 * screen's own click handling.
	 */
	@Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
	private void modid$handleFilterClick(class_11909 event, boolean handled, CallbackInfoReturnable<Boolean> cir) {
		if (this.modid$filterBox == null || !this.modid$filterBox.method_25405(event.comp_4798(), event.comp_4799())) {
			return;
		}

		this.method_48265(this.modid$filterBox);
		this.modid$filterBox.method_25348(event, handled);
		cir.setReturnValue(true);
	}

	private boolean modid$isChestLikeMenu() {
		// The last 36 slots of the menu are the player's inventory and hotbar, except in the
		// player's own inventory menu, which is never chest-like.
		int containerSize = this.field_2797.field_7761.size() - 36;
		// A menu of 63 slots leaves 27 and counts as chest-like, while the inventory menu and
		// menus whose own slot count is 0 or above 54 do not.
		return !(this.field_2797 instanceof class_1723) && containerSize > 0 && containerSize <= 54;
	}

	@Unique
	private void modid$saveFilterText(String value) {
		// If the update call leads back into this responder, the nested call returns at once, and
		// finally clears the flag even when the update throws.
		if (this.modid$savingFilterText) {
			return;
		}
		this.modid$savingFilterText = true;
		try {
			ExampleModClient.updateRememberedFilterText(this.modid$containerKey, value);
		} finally {
			this.modid$savingFilterText = false;
		}
	}
}
