// Stand-in for Material.
package org.bukkit;

public enum Material { MACE, CHAIN }
