// Stand-in for Minecraft's Slot (class_1735): one index of an inventory, at a position in its screen.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	public final int field_7873;
	public final int field_7872;
	public int field_7874;
	private final int index;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.field_7871 = inventory;
		this.index = index;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public class_1799 method_7677() {
		return this.field_7871.getStack(this.index);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	/** Takes up to amount items out of the slot and returns them as a stack of their own. */
	public class_1799 takeStack(int amount) {
		class_1799 stack = method_7677();
		class_1799 taken = new class_1799(stack.method_7909(), Math.min(amount, stack.method_7947()));
		stack.decrement(taken.method_7947());
		if (stack.method_7960()) {
			this.field_7871.setStack(this.index, class_1799.EMPTY);
		}
		return taken;
	}
}
