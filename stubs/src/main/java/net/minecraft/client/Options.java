// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client;

import net.minecraft.server.level.ParticleStatus;

/** The game's defaults. */
public final class Options {
	/**
	 * Values start at the defaults and change only through set; unlike the game, options.txt is
	 * never read or written.
	 */
	public String languageCode = "en_us";
	private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
	private final OptionInstance<Integer> simulationDistance = new OptionInstance<>(12);
	private final OptionInstance<Integer> fov = new OptionInstance<>(70);
	private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);
	private final OptionInstance<Boolean> enableVsync = new OptionInstance<>(true);
	private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);
	private final OptionInstance<CloudStatus> cloudStatus = new OptionInstance<>(CloudStatus.FANCY);

	public OptionInstance<Integer> renderDistance() {
		return renderDistance;
	}

	public OptionInstance<Integer> simulationDistance() {
		return simulationDistance;
	}

	public OptionInstance<Integer> fov() {
		return fov;
	}

	public OptionInstance<Double> gamma() {
		return gamma;
	}

	public OptionInstance<Boolean> enableVsync() {
		return enableVsync;
	}

	public OptionInstance<ParticleStatus> particles() {
		return particles;
	}

	public OptionInstance<CloudStatus> cloudStatus() {
		return cloudStatus;
	}
}
