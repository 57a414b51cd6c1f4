// Stand-in for Create's INamedIconOptions: an option of a scroll selector, with its icon and name.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.gui.AllIcons;

public interface INamedIconOptions {
	AllIcons getIcon();

	String getTranslationKey();
}
