/*
 * Checks how ModClientConfig.load treats a file on disk: bad values are clamped, cut or replaced
 * by defaults, and a file that cannot be parsed is moved aside and rewritten with defaults.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ModClientConfigTest extends GameTestSupport {
	@Test
	void outOfRangeValuesUnknownNamesAndNullsLoadSanitized() throws Exception {
		// Each entry is off: a delay above 10, a negative volume, unknown enum names, nulls, and a
		// 60-character filter that load cuts to 50.
		Files.writeString(CONFIG_FILE, "{\"dropDelayTicks\": 15, \"soundVolumePercent\": -3, \"dropMode\": \"THROW\","
				+ " \"menuStyle\": \"NEON\", \"favoritePresets\": null, \"containerFilters\": {\"a\": null, \"b\": \"dirt\"},"
				+ " \"protectedKeywords\": null, \"savedFilterText\": \"" + "x".repeat(60) + "\"}");
		ModClientConfig loaded = ModClientConfig.load();
		assertEquals(10, loaded.getDropDelayTicks());
		assertEquals(0, loaded.getSoundVolumePercent());
		assertEquals(ModClientConfig.DropMode.STACK, loaded.getDropMode());
		assertEquals(ModClientConfig.MenuStyle.FOUNDRY, loaded.getMenuStyle());
		assertEquals(List.of("", "", ""), loaded.getFavoritePresets());
		assertEquals(Map.of("b", "dirt"), loaded.getContainerFilters());
		assertEquals("", loaded.getProtectedKeywords());
		assertEquals(50, loaded.getSavedFilterText().length());
	}

	@Test
	void aBrokenFileIsKeptAsideAndReplacedByTheDefaults() throws Exception {
		// Cut off mid-object; the original text survives in the .bak file.
		Files.writeString(CONFIG_FILE, "{\"dropDelayTicks\": ");
		ModClientConfig loaded = ModClientConfig.load();
		assertEquals(2, loaded.getDropDelayTicks());
		// The default keywords show the file was rewritten with defaults.
		assertTrue(Files.readString(CONFIG_FILE).contains("\"protectedKeywords\": \"shulker,totem,diamond\""));
		assertEquals("{\"dropDelayTicks\": ", Files.readString(CONFIG_FILE.resolveSibling("modid-client.json.bak")));
	}
}
