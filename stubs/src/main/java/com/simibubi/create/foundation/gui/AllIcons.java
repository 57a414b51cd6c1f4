// Stand-in for Create's AllIcons: the GUI icons the code names.
package com.simibubi.create.foundation.gui;

public class AllIcons {
	public static final AllIcons I_TARGET = new AllIcons();
	public static final AllIcons I_MOVE_NEVER_PLACE = new AllIcons();
}
