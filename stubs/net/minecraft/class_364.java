// Stand-in for Minecraft's Element (class_364): something on a screen that takes focus, clicks, keys and scrolls.
package net.minecraft;

public interface class_364 {
	default void method_25365(boolean focused) {
	}

	default boolean method_25370() {
		return false;
	}

	default boolean method_25405(double mouseX, double mouseY) {
		return false;
	}

	default boolean method_25402(class_11909 click, boolean doubled) {
		return false;
	}

	default boolean method_25404(class_11908 key) {
		return false;
	}

	default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}
}
