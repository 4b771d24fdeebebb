// Stand-in for BarColor.
package org.bukkit.boss;

public enum BarColor { YELLOW }
