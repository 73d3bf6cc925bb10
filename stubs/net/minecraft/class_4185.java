// Stand-in for Minecraft's ButtonWidget (class_4185) and its builder: a click runs the press action.
package net.minecraft;

/**
 * Draws a flat box instead of the game's button sprites, and its builder sets only position and
 * size, lacking the real tooltip and narration options.
 */
public class class_4185 extends class_339 {
	private static final class_327 TEXT = new class_327();
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	public void method_25348(class_11909 click, boolean doubled) {
		this.onPress.onPress(this);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		drawBox(context, !this.field_22763 ? 0xFF3A3A3A : method_25367() ? 0xFF8A8A8A : 0xFF6E6E6E);
		drawCenteredMessage(context, TEXT);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress);
		}
	}
}
