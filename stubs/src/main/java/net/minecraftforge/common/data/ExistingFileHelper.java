// Stand-in for Forge's ExistingFileHelper type.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
