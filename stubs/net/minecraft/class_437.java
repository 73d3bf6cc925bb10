// Stand-in for Minecraft's Screen (class_437): holds its child widgets, the focused one, and the client's
// text renderer and scaled size; draws the children, and routes clicks, keys and typed characters to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Escape (key 256) always closes the screen, skipping the real Screen's shouldCloseOnEsc check,
 * and rendering draws only child widgets, with no background pass first as the real render does.
 */
public abstract class class_437 implements class_364 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_364> children = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 method_25440() {
		return this.field_22785;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		method_41843();
	}

	protected void method_41843() {
		this.children.clear();
		this.focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_364> T method_37063(T child) {
		this.children.add(child);
		return child;
	}

	public List<? extends class_364> method_25396() {
		return this.children;
	}

	protected void method_48265(class_364 element) {
		if (this.focused != null) {
			this.focused.method_25365(false);
		}
		this.focused = element;
		element.method_25365(true);
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	public void method_25432() {
	}

	public void method_25393() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_364 child : this.children) {
			if (child instanceof class_339 widget) {
				widget.method_25394(context, mouseX, mouseY, delta);
			}
		}
	}

	public void method_52752(class_332 context) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		for (int i = this.children.size() - 1; i >= 0; i--) {
			if (this.children.get(i) instanceof class_339 widget && widget.field_22764 && widget.field_22763 && widget.method_25405(click.comp_4798(), click.comp_4799())) {
				method_48265(widget);
				return widget.method_25402(click, doubled);
			}
		}
		return false;
	}

	@Override
	public boolean method_25404(class_11908 key) {
		if (key.comp_4795() == 256) {
			method_25419();
			return true;
		}
		return this.focused != null && this.focused.method_25404(key);
	}

	public boolean charTyped(char character) {
		return this.focused instanceof class_342 field && field.charTyped(character);
	}
}
