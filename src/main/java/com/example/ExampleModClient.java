package com.example;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1109;
import net.minecraft.class_11908;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_465;

/**
 * Client entrypoint: owns the config, the two drop key bindings and the drops themselves, which the container
 * screen mixin starts.
 */
@Environment(EnvType.CLIENT)
public final class ExampleModClient implements ClientModInitializer {
	/** A second Drop All press within this many ticks of the first one confirms it in DOUBLE_PRESS mode. */
	private static final int DOUBLE_PRESS_WINDOW_TICKS = 10;
	/** GLFW codes of K and J, letters that container screens leave unused. */
	private static final int DEFAULT_DROP_ALL_KEY = 75;
	private static final int DEFAULT_DROP_MATCHING_KEY = 74;

	private static ModClientConfig config;
	private static class_304 dropAllKey;
	private static class_304 dropMatchingKey;
	private static String statusText = "";
	private static int doublePressTicksLeft;
	/** Slots still to throw in DELAYED timing, and the screen they belong to. */
	private static final Deque<class_1735> pendingSlots = new ArrayDeque<>();
	private static class_437 pendingScreen;
	private static int pendingCooldown;
	private static int pendingThrown;

	@Override
	public void onInitializeClient() {
		config = ModClientConfig.load();
		class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("modid", "main"));
		dropAllKey = KeyBindingHelper.registerKeyBinding(new class_304("key.modid.drop_all", class_3675.class_307.field_1668, DEFAULT_DROP_ALL_KEY, category));
		dropMatchingKey = KeyBindingHelper.registerKeyBinding(new class_304("key.modid.drop_matching", class_3675.class_307.field_1668, DEFAULT_DROP_MATCHING_KEY, category));
		ClientTickEvents.END_CLIENT_TICK.register(ExampleModClient::onEndTick);
	}

	public static ModClientConfig getConfig() {
		return config;
	}

	public static void openConfigScreen(class_310 client) {
		// The open container screen is the parent, so Done comes back to it.
		client.method_1507(new ModConfigScreen(client.field_1755, getConfig()));
	}

	/**
	 * The looked-at block tells containers apart; a container with no block, such as one on an entity, falls
	 * back to its screen title.
	 */
	public static String getCurrentContainerKey(class_310 client) {
		if (client.field_1765 instanceof class_3965 blockHit) {
			return blockHit.method_17777().method_23854();
		}
		return client.field_1755 == null ? "" : client.field_1755.method_25440().getString();
	}

	public static String getRememberedFilterText(String containerKey) {
		if (!config.isRememberFilterText()) {
			return "";
		}
		// A container seen for the first time starts with the latest filter typed anywhere.
		return config.getContainerFilters().getOrDefault(containerKey, config.getSavedFilterText());
	}

	public static void updateRememberedFilterText(String containerKey, String value) {
		if (!config.isRememberFilterText()) {
			return;
		}
		config.getContainerFilters().put(containerKey, value);
		config.setSavedFilterText(value);
		config.save();
	}

	public static boolean matchesDropKey(class_11908 event) {
		return dropAllKey.method_1417(event);
	}

	public static boolean matchesDropMatchKey(class_11908 event) {
		return dropMatchingKey.method_1417(event);
	}

	public static void dropMatchingFromChest(class_310 client, String filter) {
		String normalized = normalize(filter);
		if (normalized.isEmpty()) {
			// A blank filter would match every stack, so it throws nothing.
			statusText = translate("gui.modid.status.filter_needed");
			return;
		}
		startDrop(client, matchingSlots(client, normalized));
	}

	public static void dropAllFromChest(class_310 client) {
		switch (config.getConfirmDropAllMode()) {
			case NONE -> dropAll(client);
			case SHIFT -> {
				if (client.method_74187()) {
					dropAll(client);
				} else {
					statusText = translate("gui.modid.status.hold_shift");
				}
			}
			case DOUBLE_PRESS -> {
				if (doublePressTicksLeft > 0) {
					doublePressTicksLeft = 0;
					dropAll(client);
				} else {
					doublePressTicksLeft = DOUBLE_PRESS_WINDOW_TICKS;
					statusText = translate("gui.modid.status.press_again");
				}
			}
		}
	}

	/** The button goes through the same confirmation as the key. */
	public static void dropAllFromChestButton(class_310 client) {
		dropAllFromChest(client);
	}

	/** Whether dropMatchingFromChest would throw this slot with this trimmed, lower-cased filter. */
	public static boolean shouldPreviewSlot(class_1735 slot, String normalizedFilter) {
		class_1799 stack = slot.method_7677();
		if (normalizedFilter.isEmpty() || stack.method_7960() || isProtected(stack)) {
			return false;
		}
		String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
		return config.isExactFilterMatch() ? name.equals(normalizedFilter) : name.contains(normalizedFilter);
	}

	public static String getPreviewText(class_310 client, String filter) {
		String normalized = normalize(filter);
		if (!config.isPreviewMode() || normalized.isEmpty()) {
			return "";
		}
		List<class_1735> slots = matchingSlots(client, normalized);
		int items = 0;
		for (class_1735 slot : slots) {
			items += slot.method_7677().method_7947();
		}
		return translate("gui.modid.preview", slots.size(), items);
	}

	public static String getStatusText() {
		return statusText;
	}

	private static void dropAll(class_310 client) {
		List<class_1735> slots = new ArrayList<>();
		for (class_1735 slot : containerSlots(client)) {
			if (slot.method_7681() && !isProtected(slot.method_7677())) {
				slots.add(slot);
			}
		}
		startDrop(client, slots);
	}

	private static void startDrop(class_310 client, List<class_1735> slots) {
		if (config.isReverseDropOrder()) {
			Collections.reverse(slots);
		}
		pendingSlots.clear();
		if (slots.isEmpty()) {
			statusText = translate("gui.modid.status.nothing_matched");
			return;
		}
		if (config.getDropTiming() == ModClientConfig.DropTiming.INSTANT) {
			slots.forEach(slot -> throwSlot(client, slot));
			finishDrop(client, slots.size());
			return;
		}
		// DELAYED: the tick handler throws the first slot on the next tick, then one every dropDelayTicks.
		pendingSlots.addAll(slots);
		pendingScreen = client.field_1755;
		pendingCooldown = 0;
		pendingThrown = 0;
	}

	private static void onEndTick(class_310 client) {
		if (doublePressTicksLeft > 0) {
			doublePressTicksLeft--;
		}
		if (pendingSlots.isEmpty()) {
			return;
		}
		// A closed or replaced container screen ends the drop: its slots are gone.
		if (client.field_1755 != pendingScreen) {
			pendingSlots.clear();
			return;
		}
		if (pendingCooldown-- > 0) {
			return;
		}
		throwSlot(client, pendingSlots.poll());
		pendingThrown++;
		pendingCooldown = config.getDropDelayTicks() - 1;
		if (pendingSlots.isEmpty()) {
			finishDrop(client, pendingThrown);
		}
	}

	private static void throwSlot(class_310 client, class_1735 slot) {
		class_1703 handler = client.field_1724.field_7512;
		// Button 1 throws the whole stack, button 0 a single item.
		int button = config.getDropMode() == ModClientConfig.DropMode.STACK ? 1 : 0;
		client.field_1761.method_2906(handler.field_7763, slot.field_7874, button, class_1713.field_7795, client.field_1724);
		if (config.isPlayDropSound()) {
			client.method_1483().method_4873(class_1109.method_4757(dropSound(), 1.0F, config.getSoundVolumePercent() / 100.0F));
		}
	}

	private static void finishDrop(class_310 client, int thrown) {
		statusText = translate("gui.modid.status.dropped", thrown);
		if (config.isCloseScreenAfterDrop()) {
			client.field_1724.method_7346();
		}
	}

	private static class_3414 dropSound() {
		return switch (config.getSoundPreset()) {
			case ITEM_PICKUP -> class_3417.field_15197;
			case EXPERIENCE -> class_3417.field_14627;
			case AMETHYST -> class_3417.field_26979;
			case NOTE_PLING -> class_3417.field_14622.comp_349();
		};
	}

	/** The open handled screen's slots before the last 36, which are the player's inventory and hotbar. */
	private static List<class_1735> containerSlots(class_310 client) {
		if (!(client.field_1755 instanceof class_465<?>) || client.field_1724.field_7512 == null) {
			return List.of();
		}
		List<class_1735> slots = client.field_1724.field_7512.field_7761;
		return slots.subList(0, Math.max(0, slots.size() - 36));
	}

	private static List<class_1735> matchingSlots(class_310 client, String normalizedFilter) {
		List<class_1735> slots = new ArrayList<>();
		for (class_1735 slot : containerSlots(client)) {
			if (shouldPreviewSlot(slot, normalizedFilter)) {
				slots.add(slot);
			}
		}
		return slots;
	}

	/** A stack whose name contains any of the comma-separated protected keywords is never thrown. */
	private static boolean isProtected(class_1799 stack) {
		String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
		for (String keyword : config.getProtectedKeywords().split(",")) {
			String normalized = normalize(keyword);
			if (!normalized.isEmpty() && name.contains(normalized)) {
				return true;
			}
		}
		return false;
	}

	private static String normalize(String text) {
		return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
	}

	private static String translate(String key, Object... args) {
		return class_2561.method_43469(key, args).getString();
	}
}
