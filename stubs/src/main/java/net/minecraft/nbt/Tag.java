// Stand-in for Minecraft's NBT tag: values are written and read as typed binary data.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    static void write(DataOutput out, Object value) throws IOException {
        if (value instanceof CompoundTag compound) {
            out.writeByte(10);
            // Counts entries up front and puts each type byte after its name, while Minecraft's
            // puts it before the name and ends with a zero byte.
            out.writeInt(compound.values.size());
            for (var entry : compound.values.entrySet()) {
                out.writeUTF(entry.getKey());
                write(out, entry.getValue());
            }
        } else if (value instanceof String s) { out.writeByte(8); out.writeUTF(s); }
        else if (value instanceof Byte b) { out.writeByte(1); out.writeByte(b); }
        else if (value instanceof Integer i) { out.writeByte(3); out.writeInt(i); }
        else if (value instanceof Float f) { out.writeByte(5); out.writeFloat(f); }
        else throw new IOException("Unknown tag value " + value);
    }

    static Object read(DataInput in) throws IOException {
        switch (in.readByte()) {
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                for (int n = in.readInt(); n > 0; n--) compound.values.put(in.readUTF(), read(in));
                return compound;
            }
            case 8 -> { return in.readUTF(); }
            case 1 -> { return in.readByte(); }
            case 3 -> { return in.readInt(); }
            case 5 -> { return in.readFloat(); }
            default -> throw new IOException("Unknown tag type");
        }
    }
}
