// Stand-in for the Spigot 1.8.8 server: the server's form of an item stack, with its NBT tag.
package net.minecraft.server.v1_8_R3;

public class ItemStack {

	private NBTTagCompound tag;

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
