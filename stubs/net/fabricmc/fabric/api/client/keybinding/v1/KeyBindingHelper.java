// Stand-in for Fabric API's KeyBindingHelper. The stand-in game has no controls screen that would list the
// bindings, so registering only hands the binding back; it matches keys through its own method_1417.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		return keyBinding;
	}
}
