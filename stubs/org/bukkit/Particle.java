// Stand-in for Particle.
package org.bukkit;

public enum Particle { BLOCK }
