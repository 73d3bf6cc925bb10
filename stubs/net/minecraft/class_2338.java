// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public String method_23854() {
		return this.x + ", " + this.y + ", " + this.z;
	}
}
