// Stand-in for Minecraft's SliderWidget (class_357): a click sets field_22753 (0 to 1) from the mouse x, then
// the message is updated (method_25346) and the value applied (method_25344).
package net.minecraft;

public abstract class class_357 extends class_339 {
	private static final class_327 TEXT = new class_327();
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(x, y, width, height, message);
		this.field_22753 = value;
	}

	@Override
	public void method_25348(class_11909 click, boolean doubled) {
		this.field_22753 = Math.max(0.0, Math.min(1.0, (click.comp_4798() - (method_46426() + 4)) / (method_25368() - 8)));
		method_25346();
		method_25344();
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		drawBox(context, 0xFF303030);
		int handleX = method_46426() + (int) (this.field_22753 * (method_25368() - 8));
		context.method_25294(handleX, method_46427(), handleX + 8, method_46427() + method_25364(), this.field_22763 ? 0xFFC0C0C0 : 0xFF606060);
		drawCenteredMessage(context, TEXT);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}
}
