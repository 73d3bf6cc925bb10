// Stand-in for Minecraft's PlayerScreenHandler (class_1723): the player's own menu of 46 slots, the crafting
// result and 2x2 grid, four armour slots, the 27 inventory and 9 hotbar slots, then the offhand.
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723(class_1661 playerInventory) {
		super(0);
		// Crafting, armour and offhand share one inventory here: indexes 0 to 4, 5 to 8, then 9.
		class_1277 equipment = new class_1277(10);
		addSlot(new class_1735(equipment, 0, 154, 28));
		for (int i = 0; i < 4; i++) {
			addSlot(new class_1735(equipment, 1 + i, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
		}
		for (int i = 0; i < 4; i++) {
			addSlot(new class_1735(equipment, 5 + i, 8, 8 + i * 18));
		}
		addPlayerSlots(playerInventory, 84);
		addSlot(new class_1735(equipment, 9, 77, 62));
	}
}
