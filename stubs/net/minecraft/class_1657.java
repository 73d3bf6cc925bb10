// Stand-in for Minecraft's PlayerEntity (class_1657): the player's inventory, the screen handler open now,
// and, standing in for the world, the stacks the player has thrown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
	public class_1703 field_7512;
	public final List<class_1799> thrownStacks = new ArrayList<>();
	private final class_1661 inventory = new class_1661();

	public class_1661 method_31548() {
		return this.inventory;
	}
}
