/*
 * Per-entry boolean switches that travel with an OverlayEntry. They are stored, serialized and
 * copied together here, and this code does not read them. All default to false, so entries
 * deserialized from files that lack a field get false for it.
 */
package dev.willy.overlaystats.config;

public final class TemplateOptions {
	/**
	 * Set to true by OverlayConfig for its default day entry and for migrated legacy DAY entries.
	 */
	public boolean dayStartAtOne = false;

	public boolean hideWhenTargetBlockMissing = false;
	public boolean hideWhenTargetEntityMissing = false;
	public boolean hideWhenTargetMissing = false;
	public boolean hideWhenMainHandEmpty = false;
	public boolean hideWhenOffHandEmpty = false;
	public boolean hideWhenDurabilityUnavailable = false;
	public boolean hideWhenServerUnavailable = false;
	public boolean hideWhenPlayerEffectsMissing = false;
	public boolean hideWhenTargetEffectsMissing = false;
	public boolean hideWhenTargetHealthUnavailable = false;
	public boolean hideWhenArmorDurabilityUnavailable = false;

	/**
	 * Called by OverlayEntry.copy, so a stored entry and an edited copy never share one options
	 * object.
	 */
	public TemplateOptions copy() {
		TemplateOptions copy = new TemplateOptions();
		copy.dayStartAtOne = dayStartAtOne;
		copy.hideWhenTargetBlockMissing = hideWhenTargetBlockMissing;
		copy.hideWhenTargetEntityMissing = hideWhenTargetEntityMissing;
		copy.hideWhenTargetMissing = hideWhenTargetMissing;
		copy.hideWhenMainHandEmpty = hideWhenMainHandEmpty;
		copy.hideWhenOffHandEmpty = hideWhenOffHandEmpty;
		copy.hideWhenDurabilityUnavailable = hideWhenDurabilityUnavailable;
		copy.hideWhenServerUnavailable = hideWhenServerUnavailable;
		copy.hideWhenPlayerEffectsMissing = hideWhenPlayerEffectsMissing;
		copy.hideWhenTargetEffectsMissing = hideWhenTargetEffectsMissing;
		copy.hideWhenTargetHealthUnavailable = hideWhenTargetHealthUnavailable;
		copy.hideWhenArmorDurabilityUnavailable = hideWhenArmorDurabilityUnavailable;
		return copy;
	}
}
