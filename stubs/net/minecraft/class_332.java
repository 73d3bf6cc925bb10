// Stand-in for Minecraft's DrawContext (class_332): draws onto a BufferedImage. Colours are ARGB and blended
// by their alpha; as in 1.21.9, text whose colour has alpha 0 is not drawn at all.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Each text method ignores the textRenderer argument and draws with java.awt in one fixed
 * sans-serif font, and centring measures with its own class_327, whereas Minecraft's DrawContext
 * draws with the renderer it is given.
 */
public class class_332 {
	private final Graphics2D graphics;
	private final class_327 metrics = new class_327();

	public class_332(BufferedImage image) {
		this.graphics = image.createGraphics();
		this.graphics.setFont(class_327.FONT);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		this.graphics.setColor(new Color(color, true));
		this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		if ((color >>> 24) == 0) {
			return;
		}
		if (shadow) {
			this.graphics.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
			this.graphics.drawString(text, x + 1, y + 8);
		}
		this.graphics.setColor(new Color(color, true));
		this.graphics.drawString(text, x, y + 7);
	}

	public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		method_51433(textRenderer, text.getString(), x, y, color, shadow);
	}

	public void method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
		method_51433(textRenderer, text.asString(), x, y, color, shadow);
	}

	public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
		method_51433(textRenderer, text, centerX - this.metrics.width(text) / 2, y, color, true);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		method_25300(textRenderer, text.getString(), centerX, y, color);
	}

	public void method_65179(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {
		for (class_5481 line : textRenderer.method_1728(text, width)) {
			method_51430(textRenderer, line, x, y, color, true);
			y += 9;
		}
	}
}
