// Stand-in for Minecraft's HandledScreen (class_465): a screen over a screen handler's slots, its panel
// centred in the window; it draws each slot and what it holds, and Escape or the inventory key closes it
// through the player.
package net.minecraft;

/**
 * Slots are flat squares showing an item's first letter and count, not textures and item models,
 * and clicks reach only child widgets, never slots as in the game's HandledScreen.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected T field_2797;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	@Override
	protected void method_25426() {
		this.field_2776 = (this.field_22789 - this.field_2792) / 2;
		this.field_2800 = (this.field_22790 - this.field_2779) / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int x = this.field_2776;
		int y = this.field_2800;
		context.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFFC6C6C6);
		context.method_51439(this.field_22793, this.field_22785, x + 8, y + 6, 0xFF404040, false);
		for (class_1735 slot : this.field_2797.field_7761) {
			int slotX = x + slot.field_7873;
			int slotY = y + slot.field_7872;
			context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF8B8B8B);
			if (slot.method_7681()) {
				class_1799 stack = slot.method_7677();
				context.method_25294(slotX + 2, slotY + 2, slotX + 14, slotY + 14, 0xFF000000 | (stack.method_7964().getString().hashCode() & 0x7F7F7F));
				context.method_51433(this.field_22793, stack.method_7964().getString().substring(0, 1), slotX + 1, slotY, 0xFFFFFFFF, true);
				context.method_51433(this.field_22793, String.valueOf(stack.method_7947()), slotX + 6, slotY + 8, 0xFFFFFFFF, true);
			}
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25404(class_11908 key) {
		if (this.field_22787.field_1690.field_1822.method_1417(key)) {
			method_25419();
			return true;
		}
		return super.method_25404(key);
	}

	@Override
	public void method_25419() {
		this.field_22787.field_1724.method_7346();
	}
}
