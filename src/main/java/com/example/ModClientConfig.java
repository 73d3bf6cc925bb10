/*
 * Holds the client-side settings for item dropping, sounds, filters, presets and menu appearance,
 * and keeps them as pretty-printed JSON in the loader's config directory. load() parses that file
 * with Gson, or builds defaults and writes them when the file is absent. Every parsed or saved
 * instance passes through sanitize(), which clamps numbers, trims strings and replaces nulls with
 * defaults. Setters store values unchecked, so out-of-range values stay in memory until the next
 * save() clamps them. The nested enums give each cyclic setting a next() that steps forward and
 * wraps from the last constant to the first.
 */
package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ModClientConfig {
	/**
	 * Shared by load and save; pretty printing writes one field per line.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Resolved once, at class initialization, from the loader's config directory.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("modid-client.json");

	/**
	 * Kept within 0..10 by sanitize.
	 */
	private int dropDelayTicks = 2;
	private DropMode dropMode = DropMode.STACK;
	private DropTiming dropTiming = DropTiming.DELAYED;
	private boolean playDropSound = true;
	private SoundPreset soundPreset = SoundPreset.ITEM_PICKUP;
	/**
	 * Kept within 0..100 by sanitize.
	 */
	private int soundVolumePercent = 45;
	private boolean autoFocusFilter = true;
	private boolean rememberFilterText = true;
	private boolean closeScreenAfterDrop = false;
	private boolean exactFilterMatch = false;
	private boolean reverseDropOrder = false;
	private boolean previewMode = true;
	private ConfirmMode confirmDropAllMode = ConfirmMode.NONE;
	/**
	 * sanitize caps this at 200 characters. A null read from the file becomes an empty string, not
	 * these keywords.
	 */
	private String protectedKeywords = "shulker,totem,diamond";
	private String savedFilterText = "";
	/**
	 * Index into favoritePresets, clamped to 0..2 to match its three slots.
	 */
	private int activePresetIndex = 0;
	/**
	 * Wrapped in an ArrayList because sanitize calls add and set on it, which a bare List.of would
	 * reject.
	 */
	private List<String> favoritePresets = new ArrayList<>(List.of("", "", ""));
	/**
	 * sanitize drops any entry whose key or value is null.
	 */
	private Map<String, String> containerFilters = new HashMap<>();
	private MenuAccent menuAccent = MenuAccent.AMBER;
	private MenuLayout menuLayout = MenuLayout.CENTER;
	private MenuStyle menuStyle = MenuStyle.FOUNDRY;
	private ContentLayout contentLayout = ContentLayout.HORIZONTAL;
	private boolean openHelpInPopup = false;

	/**
	 * Has three outcomes: a missing file yields saved defaults, a readable file yields its parsed
	 * and sanitized values, and an unreadable or malformed file yields defaults.
	 */
	public static ModClientConfig load() {
		if (!Files.exists(CONFIG_PATH)) {
			ModClientConfig config = new ModClientConfig();
			config.save();
			return config;
		}

		try (var reader = Files.newBufferedReader(CONFIG_PATH)) {
			// Gson runs the no-argument constructor, so fields absent from the JSON keep their
			// initializer values. fromJson returns null when the file is empty.
			ModClientConfig config = GSON.fromJson(reader, ModClientConfig.class);
			if (config == null) {
				config = new ModClientConfig();
			}

			// Repairs values edited by hand, e.g. a dropDelayTicks of 25 in the file becomes 10.
			config.sanitize();
			return config;
		} catch (IOException | JsonParseException exception) {
			ModClientConfig config = new ModClientConfig();
			try {
				// The unreadable file is copied aside before the defaults replace it, so settings
				// edited by hand are not lost. If the copy fails, the file is not replaced here.
				Files.copy(CONFIG_PATH, CONFIG_PATH.resolveSibling("modid-client.json.bak"), StandardCopyOption.REPLACE_EXISTING);
				// Reached only after the backup copy succeeds.
				config.save();
			} catch (IOException copyException) {
				// The defaults are still returned, as on a first run.
			}
			return config;
		}
	}

	public void save() {
		// Runs before writing so that unchecked setter values are never written, e.g. a volume set
		// to 150 is saved as 100.
		sanitize();

		try {
			// A no-op when the directory already exists.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (var writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException exception) {
			// Config persistence is best-effort only.
		}
	}

	public int getDropDelayTicks() {
		return this.dropDelayTicks;
	}

	public void setDropDelayTicks(int dropDelayTicks) {
		this.dropDelayTicks = dropDelayTicks;
	}

	public DropMode getDropMode() {
		return this.dropMode;
	}

	public void setDropMode(DropMode dropMode) {
		this.dropMode = dropMode;
	}

	public boolean isPlayDropSound() {
		return this.playDropSound;
	}

	public void setPlayDropSound(boolean playDropSound) {
		this.playDropSound = playDropSound;
	}

	public SoundPreset getSoundPreset() {
		return this.soundPreset;
	}

	public void setSoundPreset(SoundPreset soundPreset) {
		this.soundPreset = soundPreset;
	}

	public int getSoundVolumePercent() {
		return this.soundVolumePercent;
	}

	public void setSoundVolumePercent(int soundVolumePercent) {
		this.soundVolumePercent = soundVolumePercent;
	}

	public DropTiming getDropTiming() {
		return this.dropTiming;
	}

	public void setDropTiming(DropTiming dropTiming) {
		this.dropTiming = dropTiming;
	}

	public boolean isAutoFocusFilter() {
		return this.autoFocusFilter;
	}

	public void setAutoFocusFilter(boolean autoFocusFilter) {
		this.autoFocusFilter = autoFocusFilter;
	}

	public boolean isRememberFilterText() {
		return this.rememberFilterText;
	}

	public void setRememberFilterText(boolean rememberFilterText) {
		this.rememberFilterText = rememberFilterText;
	}

	public boolean isCloseScreenAfterDrop() {
		return this.closeScreenAfterDrop;
	}

	public void setCloseScreenAfterDrop(boolean closeScreenAfterDrop) {
		this.closeScreenAfterDrop = closeScreenAfterDrop;
	}

	public boolean isExactFilterMatch() {
		return this.exactFilterMatch;
	}

	public void setExactFilterMatch(boolean exactFilterMatch) {
		this.exactFilterMatch = exactFilterMatch;
	}

	public boolean isReverseDropOrder() {
		return this.reverseDropOrder;
	}

	public void setReverseDropOrder(boolean reverseDropOrder) {
		this.reverseDropOrder = reverseDropOrder;
	}

	public boolean isPreviewMode() {
		return this.previewMode;
	}

	public void setPreviewMode(boolean previewMode) {
		this.previewMode = previewMode;
	}

	public ConfirmMode getConfirmDropAllMode() {
		return this.confirmDropAllMode;
	}

	public void setConfirmDropAllMode(ConfirmMode confirmDropAllMode) {
		this.confirmDropAllMode = confirmDropAllMode;
	}

	public String getProtectedKeywords() {
		return this.protectedKeywords;
	}

	public void setProtectedKeywords(String protectedKeywords) {
		this.protectedKeywords = protectedKeywords;
	}

	public String getSavedFilterText() {
		return this.savedFilterText;
	}

	public void setSavedFilterText(String savedFilterText) {
		this.savedFilterText = savedFilterText;
	}

	public int getActivePresetIndex() {
		return this.activePresetIndex;
	}

	public void setActivePresetIndex(int activePresetIndex) {
		this.activePresetIndex = activePresetIndex;
	}

	/**
	 * Returns the live list, so changes made through it are written on the next save.
	 */
	public List<String> getFavoritePresets() {
		return this.favoritePresets;
	}

	/**
	 * Stored as given; sanitize pads or truncates it to three entries on the next save.
	 */
	public void setFavoritePresets(List<String> favoritePresets) {
		this.favoritePresets = favoritePresets;
	}

	/**
	 * Returns the live map; the next save persists changes made through it.
	 */
	public Map<String, String> getContainerFilters() {
		return this.containerFilters;
	}

	public void setContainerFilters(Map<String, String> containerFilters) {
		this.containerFilters = containerFilters;
	}

	public MenuAccent getMenuAccent() {
		return this.menuAccent;
	}

	public void setMenuAccent(MenuAccent menuAccent) {
		this.menuAccent = menuAccent;
	}

	public MenuLayout getMenuLayout() {
		return this.menuLayout;
	}

	public void setMenuLayout(MenuLayout menuLayout) {
		this.menuLayout = menuLayout;
	}

	public MenuStyle getMenuStyle() {
		return this.menuStyle;
	}

	public void setMenuStyle(MenuStyle menuStyle) {
		this.menuStyle = menuStyle;
	}

	public ContentLayout getContentLayout() {
		return this.contentLayout;
	}

	public void setContentLayout(ContentLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	public boolean isOpenHelpInPopup() {
		return this.openHelpInPopup;
	}

	public void setOpenHelpInPopup(boolean openHelpInPopup) {
		this.openHelpInPopup = openHelpInPopup;
	}

	private void sanitize() {
		// Clamps to 0..10, e.g. -3 becomes 0 and 12 becomes 10.
		this.dropDelayTicks = Math.max(0, Math.min(10, this.dropDelayTicks));
		if (this.dropMode == null) {
			this.dropMode = DropMode.STACK;
		}
		if (this.dropTiming == null) {
			this.dropTiming = DropTiming.DELAYED;
		}
		if (this.soundPreset == null) {
			this.soundPreset = SoundPreset.ITEM_PICKUP;
		}
		this.soundVolumePercent = Math.max(0, Math.min(100, this.soundVolumePercent));
		if (this.savedFilterText == null) {
			this.savedFilterText = "";
		}
		// Keeps only the first 50 characters.
		if (this.savedFilterText.length() > 50) {
			this.savedFilterText = this.savedFilterText.substring(0, 50);
		}
		if (this.confirmDropAllMode == null) {
			this.confirmDropAllMode = ConfirmMode.NONE;
		}
		if (this.protectedKeywords == null) {
			this.protectedKeywords = "";
		}
		if (this.protectedKeywords.length() > 200) {
			this.protectedKeywords = this.protectedKeywords.substring(0, 200);
		}
		if (this.favoritePresets == null) {
			this.favoritePresets = new ArrayList<>(List.of("", "", ""));
		}
		// Pads short lists, e.g. ["a"] becomes ["a", "", ""].
		while (this.favoritePresets.size() < 3) {
			this.favoritePresets.add("");
		}
		if (this.favoritePresets.size() > 3) {
			// subList is a view over the longer list, so it is copied into a new list;
			// ["a","b","c","d"] becomes ["a","b","c"].
			this.favoritePresets = new ArrayList<>(this.favoritePresets.subList(0, 3));
		}
		// Null entries become empty strings, and each entry is cut to 50 characters.
		for (int index = 0; index < this.favoritePresets.size(); index++) {
			String preset = this.favoritePresets.get(index);
			if (preset == null) {
				preset = "";
			}
			if (preset.length() > 50) {
				preset = preset.substring(0, 50);
			}
			this.favoritePresets.set(index, preset);
		}
		// Clamps to the three slot indices, e.g. 5 becomes 2.
		this.activePresetIndex = Math.max(0, Math.min(2, this.activePresetIndex));
		if (this.containerFilters == null) {
			this.containerFilters = new HashMap<>();
		}
		// Removing through the entry set removes the entries from the map itself.
		this.containerFilters.entrySet().removeIf(entry -> entry.getKey() == null || entry.getValue() == null);
		if (this.menuAccent == null) {
			this.menuAccent = MenuAccent.AMBER;
		}
		if (this.menuLayout == null) {
			this.menuLayout = MenuLayout.CENTER;
		}
		if (this.menuStyle == null) {
			this.menuStyle = MenuStyle.FOUNDRY;
		}
		if (this.contentLayout == null) {
			this.contentLayout = ContentLayout.HORIZONTAL;
		}
	}

	/**
	 * Two drop modes; next() toggles between them.
	 */
	@Environment(EnvType.CLIENT)
	public enum DropMode {
		STACK,
		SINGLE;

		public DropMode next() {
			return this == STACK ? SINGLE : STACK;
		}
	}

	/**
	 * Two timings; next() toggles between them.
	 */
	@Environment(EnvType.CLIENT)
	public enum DropTiming {
		DELAYED,
		INSTANT;

		public DropTiming next() {
			return this == DELAYED ? INSTANT : DELAYED;
		}
	}

	@Environment(EnvType.CLIENT)
	public enum SoundPreset {
		ITEM_PICKUP,
		EXPERIENCE,
		AMETHYST,
		NOTE_PLING;

		public SoundPreset next() {
			SoundPreset[] values = values();
			// Steps by ordinal with wraparound: NOTE_PLING has ordinal 3, and (3 + 1) % 4 = 0
			// gives ITEM_PICKUP.
			return values[(this.ordinal() + 1) % values.length];
		}
	}

	@Environment(EnvType.CLIENT)
	public enum MenuAccent {
		/**
		 * Each constant carries three packed colour ints, in the order text, panel, border, which
		 * the accessors below return.
		 */
		STANDARD(0xFFE0E0E0, 0xFF4C4C4C, 0xFF2A2A2A),
		AMBER(0xFFFFE082, 0xFF2E2411, 0xFFC69214),
		AQUA(0xFF8DE8FF, 0xFF10272D, 0xFF1FB7D9),
		ROSE(0xFFFFADC6, 0xFF30131D, 0xFFD95A88),
		LIME(0xFFC9FF8D, 0xFF1D2E10, 0xFF73C926),
		CRIMSON(0xFFFF8F8F, 0xFF2B1111, 0xFFD94646),
		VIOLET(0xFFD8B6FF, 0xFF221132, 0xFF8D55E8);

		private final int textColor;
		private final int panelColor;
		private final int borderColor;

		MenuAccent(final int textColor, final int panelColor, final int borderColor) {
			this.textColor = textColor;
			this.panelColor = panelColor;
			this.borderColor = borderColor;
		}

		public MenuAccent next() {
			MenuAccent[] values = values();
			// Wraps at the end: VIOLET (ordinal 6) gives (6 + 1) % 7 = 0, STANDARD.
			return values[(this.ordinal() + 1) % values.length];
		}

		public int textColor() {
			return this.textColor;
		}

		public int panelColor() {
			return this.panelColor;
		}

		public int borderColor() {
			return this.borderColor;
		}
	}

	@Environment(EnvType.CLIENT)
	public enum MenuLayout {
		LEFT,
		CENTER,
		RIGHT;

		public MenuLayout next() {
			MenuLayout[] values = values();
			// RIGHT wraps to LEFT.
			return values[(this.ordinal() + 1) % values.length];
		}
	}

	@Environment(EnvType.CLIENT)
	public enum MenuStyle {
		MINECRAFT,
		VANILLA,
		FOUNDRY,
		GLASS,
		BLUEPRINT,
		NOIR,
		METEOR;

		public MenuStyle next() {
			MenuStyle[] values = values();
			// METEOR wraps to MINECRAFT.
			return values[(this.ordinal() + 1) % values.length];
		}
	}

	@Environment(EnvType.CLIENT)
	public enum ContentLayout {
		HORIZONTAL,
		VERTICAL;

		public ContentLayout next() {
			// Two layouts; next() toggles between them.
			return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
		}
	}

	@Environment(EnvType.CLIENT)
	public enum ConfirmMode {
		NONE,
		SHIFT,
		DOUBLE_PRESS;

		public ConfirmMode next() {
			ConfirmMode[] values = values();
			// DOUBLE_PRESS wraps to NONE.
			return values[(this.ordinal() + 1) % values.length];
		}
	}
}
