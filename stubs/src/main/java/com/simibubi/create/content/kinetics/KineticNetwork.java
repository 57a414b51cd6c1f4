// Stand-in for Create's KineticNetwork: records the stress each member applies.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.*;

public class KineticNetwork {
	public final Map<KineticBlockEntity, Float> members = new HashMap<>();

	public void updateStressFor(KineticBlockEntity be, float stress) { members.put(be, stress); }
}
