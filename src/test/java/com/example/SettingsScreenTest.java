/*
 * Works the settings screen opened from a chest's Settings button: toggles write the config at
 * once, tabs and styles rebuild the widgets, pages scroll within limits, and right-click shows
 * help inline or in a popup. Widgets are found by label prefix, and both Done buttons return to
 * the screen they were opened from.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_476;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class SettingsScreenTest extends GameTestSupport {
	/**
	 * Opens from an empty three-row chest, so Done leads back to it.
	 */
	private static ModConfigScreen openSettings() {
		openChest(3);
		click("Settings");
		return (ModConfigScreen) CLIENT.field_1755;
	}

	private static void rightClick(String label) {
		Main.click(CLIENT, label, 1);
	}

	@Test
	void settingsOpenFromTheChestSaveEachToggleAndReturnOnDone() throws Exception {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		config.setProtectedKeywords("shulker,totem,diamond,netherite,elytra");
		class_476 chest = openChest(3);
		click("Settings");
		// field_22763 on the delay slider is false while timing is Instant and true once Delayed
		// is chosen.
		assertFalse(widget("Drop delay").field_22763);
		click("Drop timing: Instant");
		class_339 slider = widget("Drop delay");
		assertTrue(slider.field_22763);
		// Clicks 70% along the track between 4-pixel margins; that spot maps to 7 ticks.
		CLIENT.field_1755.method_25402(new class_11909(slider.method_46426() + 4 + 0.7 * (slider.method_25368() - 8), slider.method_46427() + 2, 0), false);
		assertEquals(7, config.getDropDelayTicks());
		assertEquals("Drop delay: 7 ticks", slider.method_25369().getString());

		click("Audio");
		assertFalse(widget("Audio").field_22763);
		click("Drop sound: On");
		assertFalse(config.isPlayDropSound());
		assertEquals("Drop sound: Off", widget("Drop sound").method_25369().getString());
		// Turning sound off also sets field_22763 false on the Volume slider and saves the file.
		assertFalse(widget("Volume").field_22763);
		assertTrue(Files.readString(CONFIG_FILE).contains("\"playDropSound\": false"));

		click("Safety");
		click("Protected keywords");
		// Typing appends to the existing keywords, and the config holds the full text at once.
		type(",beacon");
		assertEquals("shulker,totem,diamond,netherite,elytra,beacon", config.getProtectedKeywords());

		click("Done");
		assertSame(chest, CLIENT.field_1755);
	}

	@Test
	void stylesRebuildTheButtonsAndVerticalLayoutStacksTheTabs() {
		openSettings();
		click("Style");
		// Four steps from the default FOUNDRY reach METEOR; a fifth gives accent buttons.
		for (int i = 0; i < 4; i++) {
			click("Style: ");
		}
		assertEquals(ModClientConfig.MenuStyle.METEOR, config.getMenuStyle());
		assertEquals("MeteorButton", widget("Done").getClass().getSimpleName());
		click("Style: ");
		assertEquals("MinecraftAccentButton", widget("Done").getClass().getSimpleName());
		click("Accent: ");
		assertEquals("MinecraftAccentButton", widget("Done").getClass().getSimpleName());
		// Advancing the accent from VIOLET gives plain class_4185 buttons.
		config.setMenuAccent(ModClientConfig.MenuAccent.VIOLET);
		click("Accent: ");
		assertEquals("class_4185", widget("Done").getClass().getSimpleName());

		click("Content layout");
		class_339 general = widget("General");
		class_339 style = widget("Style");
		assertEquals(general.method_46426(), style.method_46426());
		// Vertical tabs sit 28 pixels apart, with Style three below General.
		assertEquals(general.method_46427() + 3 * 28, style.method_46427());
	}

	@Test
	void theGeneralPageScrollsToItsEndAndNoFurtherInBothLayouts() {
		config.setContentLayout(ModClientConfig.ContentLayout.VERTICAL);
		ModConfigScreen screen = openSettings();
		assertFalse(widget("Close after drop").field_22764);
		int scrolls = 0;
		// Scrolling down by one returns true while the page still moves.
		while (screen.method_25401(100, 100, 0, -1)) {
			scrolls++;
		}
		assertTrue(scrolls > 0);
		// At the end Close after drop is visible, Drop timing has scrolled out, and no further
		// scroll is taken.
		assertTrue(widget("Close after drop").field_22764);
		assertFalse(widget("Drop timing").field_22764);
		assertFalse(screen.method_25401(100, 100, 0, -1));
		// Back at the top in one large step.
		assertTrue(screen.method_25401(100, 100, 0, 50));
		assertFalse(widget("Close after drop").field_22764);

		// A window 250 high keeps the taller rows, so the horizontal page overflows too.
		config.setContentLayout(ModClientConfig.ContentLayout.HORIZONTAL);
		// Laid out again at 427 by 250 in the horizontal layout.
		screen.method_25423(CLIENT, 427, 250);
		while (screen.method_25401(100, 100, 0, -1)) {
		}
		assertFalse(widget("Drop timing").field_22764);
		assertTrue(widget("General").field_22764);
	}

	@Test
	void rightClickShowsHelpInlineOrInAPopupThatReturnsToTheSameScreen() throws Exception {
		ModConfigScreen screen = openSettings();
		rightClick("Drop mode");
		// Inline help lands in the private helpText field, read through reflection.
		Field helpText = ModConfigScreen.class.getDeclaredField("helpText");
		helpText.setAccessible(true);
		assertEquals(class_2561.method_43471("gui.modid.help.general.drop_mode").getString(), ((class_2561) helpText.get(screen)).getString());

		config.setOpenHelpInPopup(true);
		rightClick("Drop mode");
		assertSame(screen, CLIENT.field_1755);
		// The popup appears only after a tick, not during the click.
		tick(1);
		class_437 popup = CLIENT.field_1755;
		assertEquals("HelpPopupScreen", popup.getClass().getSimpleName());
		assertEquals("Drop mode: Whole stack", popup.method_25440().getString());
		BufferedImage frame = CLIENT.render();
		assertTrue(drawsColour(frame, 0xFFFFFFFF));
		assertTrue(drawsColour(frame, 0xFFE0E0E0));
		click("Done");
		assertSame(screen, CLIENT.field_1755);
	}

	/** Whether the colour appears above the popup's Done button, where only its title and text can use it. */
	private static boolean drawsColour(BufferedImage frame, int colour) {
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				if (frame.getRGB(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}
