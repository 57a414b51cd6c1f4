// Stand-in for FML's IExtensionPoint: marks what a mod offers to the loader and its screens.
package net.neoforged.fml;

public interface IExtensionPoint {
}
