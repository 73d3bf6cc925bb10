/*
 * Drives the mod through the test client end to end: each test adjusts config, opens a chest
 * filled from "count name" strings, then types, presses keys, clicks or ticks, and checks the
 * thrown stacks, the status text, the widgets or rendered pixels. The base class restores defaults
 * first, so untouched settings show through: Delayed timing, no Drop All confirmation, the
 * shulker, totem and diamond keywords protected, and the filter focused on open. Thrown stacks and
 * sounds accumulate within a test unless it clears them.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_1109;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_476;
import net.minecraft.class_490;

import org.junit.jupiter.api.Test;

class ChestDropTest extends GameTestSupport {
	/**
	 * Slots 0 to 4; the default keywords protect Shulker Box and Diamond Pickaxe, leaving three
	 * stacks for Drop All.
	 */
	private static final String[] STACKS = {"64 Cobblestone", "1 Shulker Box", "12 Mossy Cobblestone", "5 Diamond Pickaxe", "32 Dirt"};

	@Test
	void entrypointLoadsTheConfigAndWritesItsFile() {
		assertNotNull(ExampleModClient.getConfig());
		assertTrue(Files.exists(CONFIG_FILE));
	}

	@Test
	void chestsOfOneToFiftyFourSlotsGetTheControlsBesideThePanel() {
		// Rows and expected widget count: the five controls come for 1 to 6 rows, none for 0 or 7.
		int[][] rowsAndWidgets = {{0, 0}, {1, 5}, {3, 5}, {6, 5}, {7, 0}};
		for (int[] row : rowsAndWidgets) {
			openChest(row[0]);
			assertEquals(row[1], widgets().size(), row[0] + " rows");
		}
		openChest(3);
		List<String> labels = widgets().stream().map(widget -> widget.method_25369().getString()).toList();
		assertEquals(List.of("Filter items...", "Drop Matching", "Drop All", "Timing: Delayed", "Settings"), labels);
		// The panel is 176 wide and centred in 427, so the column starts 8 pixels right of it.
		assertTrue(widgets().stream().allMatch(widget -> widget.method_46426() == 125 + 176 + 8));
		assertTrue(widgets().get(0) instanceof class_342);
		// The player's own inventory has 46 slots, but it is no container.
		CLIENT.method_1507(new class_490(CLIENT.field_1724));
		assertEquals(0, widgets().size());
	}

	@Test
	void filterTextIsRememberedPerContainer() {
		// The key "1, 2, 3" comes from the block hit that resetGame places at (1, 2, 3).
		openChest(3);
		type("dirt");
		assertEquals("dirt", config.getContainerFilters().get("1, 2, 3"));
		openChest(3);
		assertEquals("dirt", ((class_342) widgets().get(0)).method_1882());

		// With remembering off the box opens empty and updates return before saving, so "dirt"
		// stays stored.
		config.setRememberFilterText(false);
		openChest(3);
		assertEquals("", ((class_342) widgets().get(0)).method_1882());
		type("log");
		assertEquals("dirt", config.getContainerFilters().get("1, 2, 3"));
	}

	@Test
	void enterInTheFilterThrowsMatchingStacksButNeverProtectedOnes() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		openChest(3, STACKS);
		// "e" is in Cobblestone, Shulker Box, Mossy Cobblestone and Diamond Pickaxe; two of those
		// are protected, so two stacks go, in slot order.
		type("e");
		press(257);
		assertEquals(List.of("64 Cobblestone", "12 Mossy Cobblestone"), thrown());
		assertEquals("Dropped 2 stacks", ExampleModClient.getStatusText());

		openChest(3, STACKS);
		// The box comes back with the remembered "e", which Backspace erases.
		press(259);
		// Blank after trimming, so only the hint is set and the count stays at the earlier two.
		type("  ");
		press(335);
		assertEquals(2, thrown().size());
		assertEquals("Type a filter first", ExampleModClient.getStatusText());
		type("zzz");
		press(257);
		assertEquals("Nothing matched", ExampleModClient.getStatusText());
	}

	@Test
	void exactMatchingNeedsTheWholeName() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		config.setExactFilterMatch(true);
		openChest(3, STACKS);
		// Normalized to "cobblestone", which equals only the first name; contains mode would take
		// Mossy Cobblestone too.
		type(" COBBLESTONE ");
		press(257);
		assertEquals(List.of("64 Cobblestone"), thrown());
	}

	@Test
	void dropAllFollowsTheConfirmMode() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		openChest(3, STACKS);
		click("Drop All");
		assertEquals(List.of("64 Cobblestone", "12 Mossy Cobblestone", "32 Dirt"), thrown());

		CLIENT.field_1724.thrownStacks.clear();
		config.setConfirmDropAllMode(ModClientConfig.ConfirmMode.SHIFT);
		openChest(3, STACKS);
		click("Drop All");
		assertEquals(List.of(), thrown());
		assertEquals("Hold Shift to drop all", ExampleModClient.getStatusText());
		CLIENT.setShiftPressed(true);
		click("Drop All");
		assertEquals(3, thrown().size());

		CLIENT.field_1724.thrownStacks.clear();
		config.setConfirmDropAllMode(ModClientConfig.ConfirmMode.DOUBLE_PRESS);
		openChest(3, STACKS);
		click("Drop All");
		assertEquals("Press again to drop all", ExampleModClient.getStatusText());
		// The 10-tick window from the first click has run out, so this click only opens a new one;
		// three ticks later 7 remain and the next click confirms.
		tick(20);
		click("Drop All");
		assertEquals(List.of(), thrown());
		tick(3);
		click("Drop All");
		assertEquals(3, thrown().size());
	}

	@Test
	void protectedKeywordsAreTrimmedAndBlankOnesIgnored() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		// The pieces " DIRT ", " " and "mossy" (split drops the trailing empty one) trim to
		// "dirt", a skipped blank and "mossy"; they replace the defaults, so the shulker and the
		// pickaxe are thrown.
		config.setProtectedKeywords(" DIRT , ,mossy,");
		openChest(3, STACKS);
		click("Drop All");
		assertEquals(List.of("64 Cobblestone", "1 Shulker Box", "5 Diamond Pickaxe"), thrown());
	}

	@Test
	void reverseOrderAndSingleItemsChangeWhatEachThrowTakes() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		config.setReverseDropOrder(true);
		config.setDropMode(ModClientConfig.DropMode.SINGLE);
		openChest(3, STACKS);
		// Reversed, the slots go 4, 2, 0 with one item each, so Dirt drops from 32 to 31.
		click("Drop All");
		assertEquals(List.of("1 Dirt", "1 Mossy Cobblestone", "1 Cobblestone"), thrown());
		assertEquals(31, CLIENT.field_1724.field_7512.method_7611(4).method_7677().method_7947());
	}

	@Test
	void delayedThrowsAreSpacedByTheDelayAndStopWhenTheScreenCloses() {
		config.setDropDelayTicks(3);
		openChest(3, STACKS);
		click("Drop All");
		assertEquals(0, thrown().size());
		// Delay 3: the first tick finds cooldown 0, throws and sets it to 2; two ticks count it
		// down, and the fourth throws again.
		int[] thrownAfterEachTick = {1, 1, 1, 2, 2, 2, 3};
		for (int expected : thrownAfterEachTick) {
			tick(1);
			assertEquals(expected, thrown().size());
		}
		assertEquals("Dropped 3 stacks", ExampleModClient.getStatusText());

		CLIENT.field_1724.thrownStacks.clear();
		openChest(3, STACKS);
		click("Drop All");
		tick(1);
		// The tick handler sees the screen change and clears the queue, so only the first throw
		// happened.
		press(256);
		tick(10);
		assertEquals(1, thrown().size());
	}

	@Test
	void eachThrowPlaysTheChosenSoundAtTheChosenVolume() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		config.setSoundPreset(ModClientConfig.SoundPreset.NOTE_PLING);
		config.setSoundVolumePercent(80);
		openChest(3, STACKS);
		click("Drop All");
		List<Object> played = List.copyOf(CLIENT.method_1483().played);
		assertEquals(3, played.size());
		class_1109 sound = (class_1109) played.get(0);
		assertEquals("minecraft:block.note_block.pling", sound.sound().id().toString());
		assertEquals(0.8F, sound.volume());

		config.setPlayDropSound(false);
		openChest(3, STACKS);
		click("Drop All");
		// played is not cleared, so staying at 3 means the second round was silent.
		assertEquals(3, CLIENT.method_1483().played.size());
	}

	@Test
	void theScreenClosesAfterTheLastThrow() {
		config.setCloseScreenAfterDrop(true);
		config.setDropDelayTicks(1);
		openChest(3, STACKS);
		click("Drop All");
		// Delay 1 resets the cooldown to 0, giving one throw per tick; the third throw finishes
		// the drop and closes the screen.
		tick(2);
		assertTrue(CLIENT.field_1755 instanceof class_476);
		tick(1);
		assertNull(CLIENT.field_1755);
		assertEquals(3, thrown().size());
	}

	@Test
	void timingButtonSwitchesRelabelsAndSaves() throws Exception {
		openChest(3);
		click("Timing: Delayed");
		assertEquals(ModClientConfig.DropTiming.INSTANT, config.getDropTiming());
		assertEquals("Timing: Instant", widgets().get(3).method_25369().getString());
		assertTrue(Files.readString(CONFIG_FILE).contains("\"dropTiming\": \"INSTANT\""));
		click("Timing: Instant");
		assertEquals(ModClientConfig.DropTiming.DELAYED, config.getDropTiming());
	}

	@Test
	void previewHighlightsExactlyTheMatchingSlotsAndDrawsBothLines() {
		openChest(3, STACKS);
		// Enter on the empty filter sets a status message, a second line beside the preview.
		press(257);
		type("cobble");
		BufferedImage frame = CLIENT.render();
		// The chest panel's top-left corner is at (125, 36); slot i sits at (8 + 18 * i, 18) inside it.
		for (int slot = 0; slot < STACKS.length; slot++) {
			boolean highlighted = frame.getRGB(125 + 8 + 18 * slot + 8, 36 + 18) == 0xFF9CFF74;
			assertEquals(slot == 0 || slot == 2, highlighted, STACKS[slot]);
		}
		// 64 Cobblestone plus 12 Mossy Cobblestone.
		assertEquals("Matches: 2 (76 items)", ExampleModClient.getPreviewText(CLIENT, "cobble"));
		assertTrue(drawsColour(frame, 0xFFD0D0D0));
		assertTrue(drawsColour(frame, 0xFFFFD37A));

		config.setPreviewMode(false);
		// The first colour vanishes with preview off, so it belongs to the preview line.
		assertFalse(drawsColour(CLIENT.render(), 0xFFD0D0D0));
	}

	@Test
	void keysInTheFocusedFilterStayThereAndWorkOutsideIt() {
		config.setDropTiming(ModClientConfig.DropTiming.INSTANT);
		config.setAutoFocusFilter(false);
		class_476 chest = openChest(3, STACKS);
		class_339 filter = widgets().get(0);
		assertFalse(filter.method_25370());
		chest.method_25402(new class_11909(filter.method_46426() + 5, filter.method_46427() + 5, 0), false);
		assertTrue(filter.method_25370());
		type("dirt");
		// The focused filter consumes keys: the screen stays and neither drop key throws.
		assertTrue(press(69));
		press(75);
		press(74);
		// A digit would otherwise reach the screen's slot keys.
		assertTrue(press(49));
		assertSame(chest, CLIENT.field_1755);
		assertEquals(List.of(), thrown());

		// The box comes back with the remembered "dirt", unfocused this time.
		openChest(3, STACKS);
		// Unfocused, the drop keys act: Dirt matches the remembered filter, Drop All adds the two
		// remaining unprotected stacks, and the last key closes the screen.
		assertTrue(press(74));
		assertEquals(List.of("32 Dirt"), thrown());
		assertTrue(press(75));
		assertEquals(3, thrown().size());
		press(69);
		assertNull(CLIENT.field_1755);
	}

	private static boolean drawsColour(BufferedImage frame, int colour) {
		// Only the column right of the chest panel, under the controls.
		for (int x = 309; x < frame.getWidth(); x++) {
			for (int y = 170; y < frame.getHeight(); y++) {
				if (frame.getRGB(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}
