// Stand-in for Minecraft's MinecraftClient (class_310). Its construction is the game's start: like Fabric, it
// calls the onInitializeClient() of every entrypoints.client class named in a fabric.mod.json. The window is
// only a size; a screenshot draws the open screen into a PNG.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
	private static class_310 instance;
	public class_437 field_1755;
	public final class_746 field_1724 = new class_746(this);
	public final class_636 field_1761 = new class_636();
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_239 field_1765;
	private final class_1144 soundManager = new class_1144();
	private final int width;
	private final int height;
	private boolean shiftPressed;

	public class_310(int width, int height) throws ReflectiveOperationException {
		instance = this;
		this.width = width;
		this.height = height;
		for (JsonObject mod : FabricLoader.getInstance().getModMetadata()) {
			if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("client")) {
				for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
					((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
				}
			}
		}
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		if (this.field_1755 != null) {
			this.field_1755.method_25432();
		}
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, this.width, this.height);
		}
	}

	public class_1144 method_1483() {
		return this.soundManager;
	}

	public void method_1574() {
		if (this.field_1755 != null) {
			this.field_1755.method_25393();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public boolean method_74187() {
		return this.shiftPressed;
	}

	public void setShiftPressed(boolean shiftPressed) {
		this.shiftPressed = shiftPressed;
	}

	/** Draws the open screen, as a frame would, and returns the picture. */
	public BufferedImage render() {
		BufferedImage image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
		class_332 context = new class_332(image);
		context.method_25294(0, 0, this.width, this.height, 0xFF3B5E2B);
		if (this.field_1755 != null) {
			this.field_1755.method_25394(context, -1, -1, 0.0F);
		}
		return image;
	}

	/** Saves a frame under the game folder's screenshots/ and returns where it went, from the game folder. */
	public String screenshot(String name) throws IOException {
		Path file = FabricLoader.getInstance().getGameDir().resolve("screenshots").resolve(name + ".png");
		Files.createDirectories(file.getParent());
		ImageIO.write(render(), "png", file.toFile());
		return "screenshots/" + file.getFileName();
	}
}
