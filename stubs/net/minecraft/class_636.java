// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636). A THROW click on a slot of the open
// handler takes one item (button 0) or the whole stack (button 1) out of it, and the stack is kept on the
// player's side, as the server would drop it in front of the player.
package net.minecraft;

public class class_636 {
	public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
		class_1703 handler = player.field_7512;
		if (handler == null || handler.field_7763 != syncId || action != class_1713.field_7795) {
			return;
		}
		class_1735 slot = handler.method_7611(slotId);
		if (slot.method_7681()) {
			player.thrownStacks.add(slot.takeStack(button == 1 ? slot.method_7677().method_7947() : 1));
		}
	}
}
