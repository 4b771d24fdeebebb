// Stand-in for CommandSender.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
