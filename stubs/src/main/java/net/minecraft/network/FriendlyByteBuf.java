// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer written by one side and read by the other.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Writes and reads use separate streams in this stub, so a buffer made without an array cannot be
 * read and one made from an array reads only that array, while Minecraft's buffer reads back what
 * was written to it.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public FriendlyByteBuf() {
    }

    public FriendlyByteBuf(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] array() {
        return bytes.toByteArray();
    }

    private interface Io<T> { T run() throws IOException; }

    private <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return io(() -> { out.writeBoolean(value); return this; }); }
    public boolean readBoolean() { return io(in::readBoolean); }
    public FriendlyByteBuf writeInt(int value) { return io(() -> { out.writeInt(value); return this; }); }
    public int readInt() { return io(in::readInt); }
    public FriendlyByteBuf writeFloat(float value) { return io(() -> { out.writeFloat(value); return this; }); }
    public float readFloat() { return io(in::readFloat); }
    public FriendlyByteBuf m_130130_(int value) { return writeInt(value); }
    public int m_130242_() { return readInt(); }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return io(() -> {
            out.writeBoolean(tag != null);
            if (tag != null) Tag.write(out, tag);
            return this;
        });
    }

    public CompoundTag m_130261_() {
        return io(() -> in.readBoolean() ? (CompoundTag) Tag.read(in) : null);
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return m_130079_(stack.m_41739_(new CompoundTag()));
    }

    public ItemStack m_130267_() {
        return ItemStack.m_41712_(m_130261_());
    }
}
