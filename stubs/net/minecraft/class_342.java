// Stand-in for Minecraft's TextFieldWidget (class_342): text up to a maximum length, typed at the end and
// erased with Backspace, with a placeholder and a listener told of every change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder = class_2561.method_43473();
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		method_1852(this.text);
	}

	public void method_1852(String text) {
		String next = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
		if (!next.equals(this.text)) {
			this.text = next;
			if (this.changedListener != null) {
				this.changedListener.accept(next);
			}
		}
	}

	public void method_1867(String text) {
		method_1852(this.text + text);
	}

	public String method_1882() {
		return this.text;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	/** The stand-in's clicks always move the focus, so this flag changes nothing here. */
	public void method_1856(boolean focusUnlocked) {
	}

	/**
	 * Any character is appended at the end, where Minecraft's field inserts at the cursor and
	 * drops characters that are not valid in chat.
	 */
	public boolean charTyped(char character) {
		if (!method_25370() || !this.field_22763) {
			return false;
		}
		method_1867(String.valueOf(character));
		return true;
	}

	/**
	 * Backspace works here even when the field is unfocused or inactive, unlike Minecraft's field.
	 */
	@Override
	public boolean method_25404(class_11908 key) {
		if (key.comp_4795() == 259 && !this.text.isEmpty()) {
			method_1852(this.text.substring(0, this.text.length() - 1));
			return true;
		}
		return false;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		drawBox(context, method_25370() ? 0xFF202020 : 0xFF101010);
		boolean empty = this.text.isEmpty();
		String shown = empty ? this.placeholder.getString() : this.text;
		context.method_51433(this.textRenderer, shown, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, !empty);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}
}
