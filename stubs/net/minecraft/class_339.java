// Stand-in for Minecraft's ClickableWidget (class_339): a rectangle with a message that can be active
// (field_22763) and visible (field_22764); a click on it goes to method_25348.
package net.minecraft;

public abstract class class_339 implements class_364 {
	public boolean field_22763 = true;
	public boolean field_22764 = true;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private class_2561 message;
	private boolean focused;
	private boolean hovered;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() {
		return this.x;
	}

	public int method_46427() {
		return this.y;
	}

	public int method_25368() {
		return this.width;
	}

	public int method_25364() {
		return this.height;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25367() {
		return this.hovered;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean method_25370() {
		return this.focused;
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	/**
	 * Calls method_25348 and returns true for any click, unlike Minecraft, which first checks that
	 * the widget is active, visible and under the mouse, and that the button is valid, and plays
	 * the click sound.
	 */
	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		method_25348(click, doubled);
		return true;
	}

	public void method_25348(class_11909 click, boolean doubled) {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (this.field_22764) {
			this.hovered = method_25405(mouseX, mouseY);
			method_48579(context, mouseX, mouseY, delta);
		}
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

	protected abstract void method_47399(class_6382 builder);

	protected void method_37021(class_6382 builder) {
	}

	/** Draws the plain box that the stand-in's buttons, sliders and text fields share. */
	void drawBox(class_332 context, int body) {
		context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
		context.method_25294(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, body);
	}

	void drawCenteredMessage(class_332 context, class_327 textRenderer) {
		context.method_27534(textRenderer, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
	}
}
