// Stand-in for Minecraft's PlayerInventory (class_1661): 9 hotbar stacks, then 27 inventory stacks.
package net.minecraft;

public class class_1661 extends class_1277 {
	public class_1661() {
		super(36);
	}
}
