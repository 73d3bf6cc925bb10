// Stand-in for Minecraft's TextRenderer (class_327): widths and line wrapping for the small font that the
// stand-in class_332 draws with; a line is 9 pixels high.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
	static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
	private static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

	int width(String text) {
		return METRICS.stringWidth(text);
	}

	public int method_27525(class_5348 text) {
		return width(text.getString());
	}

	public List<class_5481> method_1728(class_5348 text, int maxWidth) {
		List<class_5481> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
					String done = line;
					lines.add(() -> done);
					line = word;
				} else {
					line = line.isEmpty() ? word : line + " " + word;
				}
			}
			String last = line;
			lines.add(() -> last);
		}
		return lines;
	}
}
