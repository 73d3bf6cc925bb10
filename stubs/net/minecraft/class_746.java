// Stand-in for Minecraft's ClientPlayerEntity (class_746): closing a handled screen leaves its handler and
// shows no screen.
package net.minecraft;

public class class_746 extends class_1657 {
	private final class_310 client;

	public class_746(class_310 client) {
		this.client = client;
	}

	public void method_7346() {
		this.field_7512 = null;
		this.client.method_1507(null);
	}
}
