// Stand-in for Minecraft's start (net.minecraft.client.main.Main), and the example: it starts the client as
// the game would, opens a chest holding a few stacks, and acts as a player: types a filter and presses Enter,
// waits for the delayed throws, clicks Drop All, switches the timing, opens Settings, asks a widget for help
// and clicks Done. It prints what was thrown, the sounds and the status lines, and saves two screenshots.
package net.minecraft.client.main;

import com.example.ExampleModClient;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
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

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		// 427 by 240 is the game's default window at its default GUI scale.
		class_310 client = new class_310(427, 240);
		class_1277 chest = new class_1277(27);
		String[] names = {"Cobblestone", "Oak Log", "Diamond", "Cobblestone", "Dirt", "Totem of Undying", "Mossy Cobblestone"};
		int[] counts = {64, 16, 5, 12, 32, 1, 20};
		for (int i = 0; i < names.length; i++) {
			chest.setStack(i * 3, new class_1799(new class_1792(names[i]), counts[i]));
		}
		client.field_1765 = new class_3965(new class_2338(12, 64, -7));
		class_1707 handler = new class_1707(1, client.field_1724.method_31548(), chest, 3);
		client.field_1724.field_7512 = handler;
		client.method_1507(new class_476(handler, client.field_1724.method_31548(), class_2561.method_43470("Chest")));

		// The box may hold the filter remembered from an earlier session: erase it first.
		for (int i = 0; i < 50; i++) {
			client.field_1755.method_25404(new class_11908(259, 0, 0));
		}
		for (char character : "cobble".toCharArray()) {
			client.field_1755.charTyped(character);
		}
		client.field_1755.method_25404(new class_11908(257, 0, 0));
		tick(client);
		report(client, "Enter with filter \"cobble\"");
		click(client, "Drop All", 0);
		tick(client);
		report(client, "Drop All");
		click(client, "Timing:", 0);
		System.out.println("Saved " + client.screenshot("chest"));

		click(client, "Settings", 0);
		click(client, "Drop timing:", 1);
		System.out.println("Saved " + client.screenshot("settings"));
		click(client, "Done", 0);
		System.out.println("Back on: " + client.field_1755.method_25440().getString());
	}

	private static void tick(class_310 client) {
		for (int i = 0; i < 40; i++) {
			client.method_1574();
		}
	}

	private static void report(class_310 client, String action) {
		System.out.println(action + ": thrown " + client.field_1724.thrownStacks + "; status: " + ExampleModClient.getStatusText());
		client.field_1724.thrownStacks.clear();
	}

	/** Clicks the middle of the first widget whose label starts with the given text, as a player would. */
	public static void click(class_310 client, String label, int button) {
		for (class_364 child : client.field_1755.method_25396()) {
			if (child instanceof class_339 widget && widget.method_25369().getString().startsWith(label)) {
				client.field_1755.method_25402(new class_11909(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0, button), false);
				return;
			}
		}
		throw new IllegalStateException("No widget labelled " + label);
	}
}
