// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.input;

/** One typed character. */
public record CharacterEvent(int codepoint) {
}
