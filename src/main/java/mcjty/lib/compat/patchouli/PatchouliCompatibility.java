/*
 * Both manual-opening entry points ignore their book, entry and page arguments and send the player
 * a red chat message saying that no manual is present.
 */
package mcjty.lib.compat.patchouli;

import mcjty.lib.varia.ComponentFactory;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class PatchouliCompatibility {

    public static void openBookGUI(ServerPlayer player, Identifier bookName) {
        missingManual(player);
    }

    public static void openBookEntry(ServerPlayer player, Identifier bookName, Identifier entryName, int page) {
        missingManual(player);
    }

    /**
     * Shared by both entry points so the message text lives in one place.
     */
    private static void missingManual(ServerPlayer player) {
        player.sendSystemMessage(ComponentFactory.literal(ChatFormatting.RED + "Patchouli is unavailable for Minecraft 26.3. No manual present"));
    }

}
