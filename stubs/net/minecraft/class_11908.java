// Stand-in for Minecraft's KeyInput record (class_11908, 1.21.9): the GLFW key code, scancode and modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int scancode, int modifiers) {
}
