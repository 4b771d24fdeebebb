// Stand-in for ChatColor.
package org.bukkit;

public enum ChatColor {
    WHITE, BOLD, LIGHT_PURPLE, RED, YELLOW, GRAY;

    @Override public String toString() { return "\u00a7" + "fldce7".charAt(ordinal()); }
}
