// Stand-in for Minecraft's SoundManager (class_1144). The stand-in game has no audio device: each sound played
// is kept in order and printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
	public final List<class_1113> played = new ArrayList<>();

	public void method_4873(class_1113 sound) {
		this.played.add(sound);
		System.out.println("[sound] " + sound);
	}
}
