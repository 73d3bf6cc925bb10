package com.example;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_476;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in client once, as the example does (entrypoint called, mixin applied by the agent), in the
 * game folder that the build names under target/, and puts the mod back to its defaults before each test.
 */
abstract class GameTestSupport {
	static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("modid-client.json");
	static final class_310 CLIENT = startClient();
	static ModClientConfig config;

	private static class_310 startClient() {
		try {
			Files.deleteIfExists(CONFIG_FILE);
			return new class_310(427, 240);
		} catch (Exception exception) {
			throw new IllegalStateException(exception);
		}
	}

	@BeforeEach
	void resetGame() throws IllegalAccessException {
		config = ExampleModClient.getConfig();
		ModClientConfig defaults = new ModClientConfig();
		for (Field field : ModClientConfig.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(config, field.get(defaults));
			}
		}
		CLIENT.method_1507(null);
		// Ticks with no screen end any drop and double-press window left by an earlier test.
		tick(20);
		CLIENT.field_1724.thrownStacks.clear();
		CLIENT.method_1483().played.clear();
		CLIENT.setShiftPressed(false);
		CLIENT.field_1765 = new class_3965(new class_2338(1, 2, 3));
	}

	/** Opens a chest as the game does when the server opens one; each stack reads "count name". */
	static class_476 openChest(int rows, String... stacks) {
		class_1277 inventory = new class_1277(rows * 9);
		for (int i = 0; i < stacks.length; i++) {
			String[] parts = stacks[i].split(" ", 2);
			inventory.setStack(i, new class_1799(new class_1792(parts[1]), Integer.parseInt(parts[0])));
		}
		class_1707 handler = new class_1707(7, CLIENT.field_1724.method_31548(), inventory, rows);
		CLIENT.field_1724.field_7512 = handler;
		class_476 screen = new class_476(handler, CLIENT.field_1724.method_31548(), class_2561.method_43470("Chest"));
		CLIENT.method_1507(screen);
		return screen;
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			CLIENT.method_1574();
		}
	}

	static boolean press(int key) {
		return CLIENT.field_1755.method_25404(new class_11908(key, 0, 0));
	}

	static void type(String text) {
		for (char character : text.toCharArray()) {
			CLIENT.field_1755.charTyped(character);
		}
	}

	static void click(String label) {
		Main.click(CLIENT, label, 0);
	}

	static List<class_339> widgets() {
		List<class_339> widgets = new ArrayList<>();
		for (class_364 child : CLIENT.field_1755.method_25396()) {
			widgets.add((class_339) child);
		}
		return widgets;
	}

	static class_339 widget(String label) {
		return widgets().stream().filter(widget -> widget.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
	}

	static List<String> thrown() {
		return CLIENT.field_1724.thrownStacks.stream().map(Object::toString).toList();
	}
}
