// Stand-in for Minecraft 26.2 and Fabric Loader (not the real game): the example host. It does
// the game's part and no more: loads the mod from fabric.mod.json, sets up a sample world, ticks,
// draws frames and passes on keys, clicks, drags, wheel turns and typing read from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
	private static final Map<String, Integer> KEYS = Map.of(
			"ESCAPE", InputConstants.KEY_ESCAPE,
			"BACKSPACE", InputConstants.KEY_BACKSPACE,
			"LEFT", InputConstants.KEY_LEFT,
			"RIGHT", InputConstants.KEY_RIGHT,
			"HOME", InputConstants.KEY_HOME,
			"END", InputConstants.KEY_END);
	private static boolean booted;
	private static double mouseX;
	private static double mouseY;

	private Main() {
	}

	/**
	 * Time passes only on request: unlike the game's twenty ticks a second, the world advances
	 * only through tick and key commands, and wait draws frames without ticking.
	 */
	public static void main(String[] args) throws Exception {
		if (System.getProperty("fabric.gameDir") == null) {
			System.setProperty("fabric.gameDir", "run");
		}
		boot();
		sampleWorld();
		System.out.print(frame());
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
			if (!line.isBlank()) {
				System.out.print(run(line.stripLeading()));
			}
		}
	}

	/** Reads fabric.mod.json from the classpath, then creates and starts each client entrypoint named there. */
	public static void boot() throws Exception {
		if (booted) {
			return;
		}
		booted = true;
		try (InputStream stream = Main.class.getResourceAsStream("/fabric.mod.json")) {
			if (stream == null) {
				throw new IllegalStateException("No fabric.mod.json on the classpath");
			}
			JsonObject mod = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			// Only the client list is run, each entry a plain class name; Fabric Loader also runs
			// main entrypoints first and accepts entries given as objects with an adapter or as
			// member references.
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				Object initializer = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
				((ClientModInitializer) initializer).onInitializeClient();
			}
		}
	}

	/**
	 * A named player at non-whole coordinates in the overworld, part-way through the third day, in
	 * rain, with a damaged pickaxe, some armour and an effect, looking at a stone block, on a server.
	 */
	public static void sampleWorld() {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.fps = 60;
		ClientLevel level = new ClientLevel(Level.OVERWORLD);
		level.clockTime = 2 * 24000L + 4500;
		level.raining = true;
		level.skyDarken = 3;
		BlockPos target = new BlockPos(14, 64, -9);
		level.blocks.put(target, Blocks.STONE.defaultBlockState());
		level.blockLight.put(new BlockPos(12, 64, -8), 7);

		LocalPlayer player = new LocalPlayer("Steve");
		player.x = 12.34;
		player.y = 64.0;
		player.z = -7.5;
		player.yRot = 215.0F;
		player.xRot = 20.0F;
		player.deltaMovement = new Vec3(0.2, 0.0, -0.1);
		player.sprinting = true;
		player.health = 17.5F;
		player.armorValue = 8;
		player.getFoodData().foodLevel = 18;
		player.experienceLevel = 7;
		player.experienceProgress = 0.42F;
		player.totalExperience = 160;
		ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
		pickaxe.setDamageValue(400);
		player.getInventory().setItem(0, pickaxe);
		player.getInventory().setItem(1, new ItemStack(Items.BREAD, 12));
		player.getInventory().setItem(8, new ItemStack(Items.STONE, 64));
		player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TORCH, 16));
		ItemStack helmet = new ItemStack(Items.IRON_HELMET);
		helmet.setDamageValue(40);
		player.setItemSlot(EquipmentSlot.HEAD, helmet);
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		player.activeEffects.add(new MobEffectInstance(MobEffects.SPEED, 1800, 1));

		minecraft.level = level;
		minecraft.player = player;
		minecraft.hitResult = new BlockHitResult(new Vec3(14.2, 64.6, -8.0), target, false);
		minecraft.gameMode = new MultiPlayerGameMode();
		minecraft.connection = new ClientPacketListener();
		minecraft.connection.playerInfos.put(player.getUUID(), new PlayerInfo(42));
		minecraft.currentServer = new ServerData("Example Server", "play.example.org");
		minecraft.singleplayerServer = null;
	}

	/** Runs one command and returns what it prints: the frame drawn after it. */
	public static String run(String command) throws InterruptedException {
		Minecraft minecraft = Minecraft.getInstance();
		Screen screen = minecraft.gui.screen();
		String[] words = command.split("\\s+", 2);
		// Everything after the command word and one space, so that typed text keeps its spaces.
		String rest = words.length > 1 ? command.substring(words[0].length() + 1) : "";
		String[] numbers = rest.trim().split("\\s+");
		switch (words[0]) {
			case "tick" -> tick(rest.isBlank() ? 1 : Integer.parseInt(rest.trim()));
			case "key" -> {
				int key = keyCode(rest.trim());
				if (screen != null) {
					screen.keyPressed(new KeyEvent(key));
				} else {
					KeyMapping.click(key);
				}
				tick(1);
			}
			case "frame" -> {
			}
			case "click" -> {
				if (numbers.length == 2 && numbers[0].matches("-?\\d+(\\.\\d+)?") && numbers[1].matches("-?\\d+(\\.\\d+)?")) {
					mouseX = Double.parseDouble(numbers[0]);
					mouseY = Double.parseDouble(numbers[1]);
				} else if (!aimAt(screen, rest.trim())) {
					return "no widget shows \"" + rest + "\"\n";
				}
				if (screen != null) {
					// Press and release reach the screen at the same point with no time between,
					// so a widget never sees the mouse held; press, wait and release give that
					// instead.
					screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY, 0), false);
					screen.mouseReleased(new MouseButtonEvent(mouseX, mouseY, 0));
				}
			}
			case "press", "drag", "release" -> {
				double x = Double.parseDouble(numbers[0]);
				double y = Double.parseDouble(numbers[1]);
				MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
				if (screen != null) {
					switch (words[0]) {
						case "press" -> screen.mouseClicked(event, false);
						case "drag" -> screen.mouseDragged(event, x - mouseX, y - mouseY);
						default -> screen.mouseReleased(event);
					}
				}
				mouseX = x;
				mouseY = y;
			}
			case "scroll" -> {
				if (screen != null) {
					screen.mouseScrolled(Double.parseDouble(numbers[0]), Double.parseDouble(numbers[1]), 0.0, Double.parseDouble(numbers[2]));
				}
			}
			case "type" -> {
				for (int i = 0; screen != null && i < rest.length(); i++) {
					screen.charTyped(new CharacterEvent(rest.charAt(i)));
				}
			}
			case "wait" -> {
				// The game keeps drawing frames while the mouse is held.
				long end = System.currentTimeMillis() + Long.parseLong(rest.trim());
				// The frames drawn while waiting are thrown away and no tick runs, unlike the
				// game, whose ticks go on while the mouse is held.
				while (System.currentTimeMillis() < end) {
					Thread.sleep(Math.min(16, Math.max(1, end - System.currentTimeMillis())));
					frame();
				}
			}
			default -> {
				return "unknown command: " + command + "\n";
			}
		}
		return frame();
	}

	/** Advances the world clock and runs the end-of-tick handlers, once a tick. */
	public static void tick(int ticks) {
		Minecraft minecraft = Minecraft.getInstance();
		for (int i = 0; i < ticks; i++) {
			if (minecraft.level != null) {
				minecraft.level.clockTime++;
			}
			// Only the clock moves before the handlers run; the game also ticks the level, the
			// player and the other entities in each client tick before this event.
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
		}
	}

	private static int keyCode(String name) {
		String upper = name.toUpperCase(Locale.ROOT);
		if (KEYS.containsKey(upper)) {
			return KEYS.get(upper);
		}
		if (upper.length() == 1 && Character.isLetterOrDigit(upper.charAt(0))) {
			return upper.charAt(0);
		}
		throw new IllegalArgumentException("unknown key: " + name);
	}

	private static boolean aimAt(Screen screen, String text) {
		for (AbstractWidget widget : screen == null ? List.<AbstractWidget>of() : screen.children()) {
			if (widget.visible && widget.shownText().equals(text)) {
				mouseX = widget.getX() + widget.getWidth() / 2.0;
				mouseY = widget.getY() + widget.getHeight() / 2.0;
				return true;
			}
		}
		return false;
	}

	/** Draws one frame, the HUD then the open screen, and lists what was drawn. */
	public static String frame() {
		Minecraft minecraft = Minecraft.getInstance();
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		// Every frame is drawn as if exactly on a tick: the partial tick is always 0, where the
		// game passes the fraction of a tick elapsed since the last one.
		HudElementRegistry.extractAll(graphics, DeltaTracker.ZERO);
		int hudDraws = graphics.draws().size();
		Screen screen = minecraft.gui.screen();
		if (screen != null) {
			screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 0.0F);
		}
		StringBuilder out = new StringBuilder("-- frame --\n");
		List<GuiGraphicsExtractor.Draw> draws = graphics.draws();
		for (GuiGraphicsExtractor.Draw draw : draws.subList(0, hudDraws)) {
			out.append("hud ").append(describe(draw)).append('\n');
		}
		if (screen == null) {
			return out.toString();
		}
		out.append("screen ").append(screen.getClass().getSimpleName()).append(" \"").append(screen.getTitle().getString()).append("\"\n");
		// Backdrop fills and the widgets' own labels are left out; the widgets are listed below.
		for (GuiGraphicsExtractor.Draw draw : draws.subList(hudDraws, draws.size())) {
			if (!draw.kind().equals("fill") && !drawnByWidget(screen, draw)) {
				out.append(describe(draw)).append('\n');
			}
		}
		for (AbstractWidget widget : screen.children()) {
			if (widget.visible) {
				out.append(widget instanceof EditBox ? "editbox " : "button ")
						.append(number(widget.getX())).append(',').append(number(widget.getY())).append(' ')
						.append(widget.getWidth()).append('x').append(widget.getHeight())
						.append(" \"").append(widget.shownText()).append('"')
						.append(widget.active ? "" : " inactive")
						.append(widget.isFocused() ? " focused" : "").append('\n');
			}
		}
		return out.toString();
	}

	private static boolean drawnByWidget(Screen screen, GuiGraphicsExtractor.Draw draw) {
		for (AbstractWidget widget : screen.children()) {
			if (widget.visible && widget.shownText().equals(draw.text())
					&& draw.y() >= widget.getY() && draw.y() < widget.getY() + widget.getHeight()
					&& draw.x() >= widget.getX() && draw.x() < widget.getX() + widget.getWidth()) {
				return true;
			}
		}
		return false;
	}

	private static String describe(GuiGraphicsExtractor.Draw draw) {
		String at = number(draw.x()) + "," + number(draw.y());
		return switch (draw.kind()) {
			case "fill" -> "fill " + at + " to " + number(draw.x2()) + "," + number(draw.y2()) + String.format(" #%08X", draw.color());
			case "item" -> "item " + draw.text() + " " + at;
			default -> "text " + at + String.format(" #%08X", draw.color()) + (draw.shadow() ? " shadow" : "")
					+ (draw.y2() - draw.y() != 9 ? " scale " + number((draw.y2() - draw.y()) / 9) : "") + " \"" + draw.text() + "\"";
		};
	}

	private static String number(double value) {
		return value == Math.rint(value) ? Long.toString((long) value) : String.format(Locale.ROOT, "%.1f", value);
	}
}
