// Stand-in for Minecraft's Text (class_2561): literal, empty and translatable texts. Translatable texts resolve
// through the en_us.json of each mod on the class path, with their arguments in place of %s; a key with no
// translation reads as the key itself.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_2561 implements class_5348 {
	private static final Map<String, String> LANGUAGE = loadLanguage();
	private final String value;
	private final Object[] args;
	private final boolean translatable;

	private class_2561(String value, Object[] args, boolean translatable) {
		this.value = value;
		this.args = args;
		this.translatable = translatable;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0], true);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args, true);
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, new Object[0], false);
	}

	public static class_2561 method_43473() {
		return method_43470("");
	}

	@Override
	public String getString() {
		if (!this.translatable) {
			return this.value;
		}
		Object[] resolved = new Object[this.args.length];
		for (int i = 0; i < this.args.length; i++) {
			resolved[i] = this.args[i] instanceof class_2561 text ? text.getString() : String.valueOf(this.args[i]);
		}
		String pattern = LANGUAGE.getOrDefault(this.value, this.value);
		try {
			return String.format(pattern, resolved);
		} catch (IllegalFormatException exception) {
			return pattern;
		}
	}

	/**
	 * Gives the plain string, where Minecraft's Text prints a debug form of its content and style
	 * instead.
	 */
	@Override
	public String toString() {
		return getString();
	}

	/**
	 * Only each mod's own en_us.json is read, so Minecraft's own keys, and every other language,
	 * read as the bare key.
	 */
	private static Map<String, String> loadLanguage() {
		Map<String, String> language = new HashMap<>();
		for (JsonObject mod : FabricLoader.getInstance().getModMetadata()) {
			String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
			try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
				if (in != null) {
					language.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
				}
			} catch (IOException exception) {
				throw new UncheckedIOException(exception);
			}
		}
		return language;
	}
}
