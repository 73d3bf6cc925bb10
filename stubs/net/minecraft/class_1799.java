// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 EMPTY = new class_1799(null, 0);
	private final class_1792 item;
	private int count;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Returns null for EMPTY; Minecraft returns air for any empty stack.
	 */
	public class_1792 method_7909() {
		return this.item;
	}

	public int method_7947() {
		return this.count;
	}

	public boolean method_7960() {
		return this.item == null || this.count <= 0;
	}

	public class_2561 method_7964() {
		return this.item == null ? class_2561.method_43470("Air") : this.item.getName();
	}

	public void decrement(int amount) {
		this.count -= amount;
	}

	@Override
	public String toString() {
		return this.count + " " + method_7964().getString();
	}
}
