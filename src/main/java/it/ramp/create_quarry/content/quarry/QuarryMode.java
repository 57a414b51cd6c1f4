/*
 * Modes offered by the quarry's scroll selector, each pairing an icon with a translation key;
 * choosing EXCAVATE raises the quarry's applied stress by a config multiplier.
 */
package it.ramp.create_quarry.content.quarry;

import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.INamedIconOptions;
import com.simibubi.create.foundation.gui.AllIcons;

public enum QuarryMode implements INamedIconOptions {
    /**
     * Keep constant order stable, since the loaded selector value is clamped to this enum's index
     * range.
     */
    ORES(AllIcons.I_TARGET,"create_quarry.quarry.mode.ores"),
    EXCAVATE(AllIcons.I_MOVE_NEVER_PLACE,"create_quarry.quarry.mode.excavate");

    private final AllIcons icon;
    private final String translationKey;

    QuarryMode(AllIcons icon, String translationKey) {
        this.icon = icon;
        this.translationKey = translationKey;
    }
    @Override
    public AllIcons getIcon() {
        return icon;
    }

    @Override
    public String getTranslationKey() {
        return translationKey;
    }
}
