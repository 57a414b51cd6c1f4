// Stand-in for Catnip's Pointing: where an on-screen hint points.
package net.createmod.catnip.math;

public enum Pointing {
	UP, LEFT, DOWN, RIGHT
}
