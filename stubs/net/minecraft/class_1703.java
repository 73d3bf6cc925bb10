// Stand-in for Minecraft's ScreenHandler (class_1703): a sync id and the list of slots, each slot's id being
// its index in that list.
package net.minecraft;

public abstract class class_1703 {
	public final int field_7763;
	public final class_2371<class_1735> field_7761 = new class_2371<>();

	protected class_1703(int syncId) {
		this.field_7763 = syncId;
	}

	protected void addSlot(class_1735 slot) {
		slot.field_7874 = this.field_7761.size();
		this.field_7761.add(slot);
	}

	/** The player's 27 inventory slots from top, then the 9 hotbar slots 58 pixels lower. */
	protected void addPlayerSlots(class_1661 playerInventory, int top) {
		for (int i = 0; i < 27; i++) {
			addSlot(new class_1735(playerInventory, 9 + i, 8 + (i % 9) * 18, top + (i / 9) * 18));
		}
		for (int i = 0; i < 9; i++) {
			addSlot(new class_1735(playerInventory, i, 8 + i * 18, top + 58));
		}
	}

	public class_1735 method_7611(int index) {
		return this.field_7761.get(index);
	}
}
