package it.ramp.create_quarry.content.quarry;

import java.util.Locale;

/**
 * Operating state of a quarry. Each state carries its own display color
 * and a translation key.
 */
public enum QuarryState {
	UNLINKED(0xFF5555),
	INVALID_AREA(0xFF5555),
	WAITING_FOR_ROTATION(0xFFA500),
	OVERSTRESSED(0xFF5555),
	WAITING_FOR_ITEM_OUTPUT(0xFFA500),
	WAITING_FOR_FLUID_OUTPUT(0xFFA500),
	SCANNING(0xFFFF55),
	EXTRACTING(0xFFFF55),
	PAUSED(0xAAAAAA),
	COMPLETED(0x55FF55);

	private final int colorRgb;

	QuarryState(int colorRgb) {
		this.colorRgb = colorRgb;
	}

	/** 0xRRGGBB color for this state. */
	public int colorRgb() {
		return colorRgb;
	}

	public String translationKey() {
		// The key comes from the constant name, for example
		// "create_quarry.quarry.state.waiting_for_rotation". Renaming a constant changes its key.
		// Locale.ROOT keeps lowercasing independent of the system locale.
		return "create_quarry.quarry.state." + name().toLowerCase(Locale.ROOT);
	}
}
