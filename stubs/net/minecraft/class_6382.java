// Stand-in for Minecraft's NarrationMessageBuilder (class_6382). The stand-in game has no narrator, so
// nothing is ever collected.
package net.minecraft;

public interface class_6382 {
}
