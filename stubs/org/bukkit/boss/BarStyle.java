// Stand-in for BarStyle.
package org.bukkit.boss;

public enum BarStyle { SOLID }
