// Stand-in for Minecraft's server world; the mod's mixin targets addFreshEntity.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerLevel {
    public boolean addFreshEntity(Entity entity) {
        // Adds nothing and always succeeds; Minecraft can return false.
        return true;
    }
}
