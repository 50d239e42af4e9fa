/*
 * Opens a menu for a player and attaches extra data for the client. open wraps an ordinary
 * MenuProvider in a Fabric extended provider, whose opening data is a fresh buffer filled by the
 * caller's consumer. CODEC carries that buffer as a length-prefixed byte array and rebuilds it on
 * the receiving side as a new registry-aware buffer.
 */
package mcjty.lib.container;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class MenuTools {

    public static final StreamCodec<RegistryFriendlyByteBuf, RegistryFriendlyByteBuf> CODEC = StreamCodec.of(
            (buf, data) -> {
                byte[] bytes = new byte[data.readableBytes()];
                // getBytes reads at an absolute index, so the source buffer's reader index does
                // not move and its data stays readable after encoding.
                data.getBytes(data.readerIndex(), bytes);
                buf.writeByteArray(bytes);
            },
            buf -> new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(buf.readByteArray(1024 * 1024)), buf.registryAccess()));

    public static void open(Player player, MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extra) {
        player.openMenu(new ExtendedMenuProvider<RegistryFriendlyByteBuf>() {
            @Override
            public RegistryFriendlyByteBuf getScreenOpeningData(ServerPlayer serverPlayer) {
                // A fresh buffer is built for each opening from the server player's registry
                // access, so the consumer can write registry-dependent values.
                RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf(Unpooled.buffer(), serverPlayer.registryAccess());
                extra.accept(data);
                return data;
            }

            @Override
            public Component getDisplayName() {
                return provider.getDisplayName();
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player menuPlayer) {
                return provider.createMenu(id, inventory, menuPlayer);
            }
        });
    }
}
