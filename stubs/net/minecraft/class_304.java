// Stand-in for Minecraft's KeyBinding (class_304, 1.21.9 constructor): a binding matches a key event by its
// key code.
package net.minecraft;

public class class_304 {
	private final int code;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.code = code;
	}

	public boolean method_1417(class_11908 key) {
		return key.comp_4795() == this.code;
	}

	/** KeyBinding.Category (1.21.9): a category of bindings, named by an identifier. */
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
