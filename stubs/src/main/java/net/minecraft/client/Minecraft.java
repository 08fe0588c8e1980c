// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.phys.HitResult;

/**
 * The client. The host sets the world, the connection and the frame rate; with no player and no
 * level it is the title screen.
 */
public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Font font = new Font();
	public final Options options = new Options();
	public final Gui gui = new Gui(this);
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;
	public MultiPlayerGameMode gameMode;
	public ClientPacketListener connection;
	public ServerData currentServer;
	public IntegratedServer singleplayerServer;
	public int fps;
	private final Window window = new Window();

	private Minecraft() {
	}

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public Window getWindow() {
		return window;
	}

	public int getFps() {
		return fps;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	public ServerData getCurrentServer() {
		return currentServer;
	}

	public IntegratedServer getSingleplayerServer() {
		return singleplayerServer;
	}

	public boolean hasSingleplayerServer() {
		return singleplayerServer != null;
	}
}
