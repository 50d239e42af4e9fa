// Stand-in for Minecraft's network buffer, wrapping a netty buffer and the registries it was made for.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.HolderLookup;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;
    private final HolderLookup.Provider registries;

    public RegistryFriendlyByteBuf(ByteBuf source, HolderLookup.Provider registries) {
        this.source = source;
        this.registries = registries;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public int readerIndex() {
        return source.readerIndex();
    }

    public void getBytes(int index, byte[] destination) {
        source.getBytes(index, destination);
    }

    public void writeByteArray(byte[] bytes) {
        // Prefixes a four-byte int length; Minecraft writes a VarInt, so the byte layouts differ.
        source.writeInt(bytes.length).writeBytes(bytes);
    }

    public byte[] readByteArray(int maxSize) {
        int size = source.readInt();
        if (size > maxSize) {
            // Minecraft throws a DecoderException here instead.
            throw new IllegalArgumentException("Byte array of " + size + " bytes is over the limit of " + maxSize);
        }
        byte[] bytes = new byte[size];
        source.readBytes(bytes);
        return bytes;
    }
}
