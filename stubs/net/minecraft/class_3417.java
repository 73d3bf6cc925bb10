// Stand-in for Minecraft's SoundEvents (class_3417): the four sounds the mod can play.
package net.minecraft;

/**
 * Sounds here are plain records that are never registered, unlike Minecraft's, which are registry
 * entries.
 */
public final class class_3417 {
	public static final class_3414 field_15197 = of("entity.item.pickup");
	public static final class_3414 field_14627 = of("entity.experience_orb.pickup");
	public static final class_3414 field_26979 = of("block.amethyst_block.chime");
	private static final class_3414 NOTE_BLOCK_PLING = of("block.note_block.pling");
	public static final class_6880<class_3414> field_14622 = () -> NOTE_BLOCK_PLING;

	private class_3417() {
	}

	private static class_3414 of(String path) {
		return new class_3414(class_2960.method_60655("minecraft", path));
	}
}
