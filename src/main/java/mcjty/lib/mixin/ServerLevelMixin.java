/*
 * Injects at the head of ServerLevel.addFreshEntity and asks SpawnCanceler about the entity. On a
 * match, setting the return value to false cancels the method before the entity is added, so
 * callers see a failed spawn. Otherwise addFreshEntity runs as usual.
 */
package mcjty.lib.mixin;

import mcjty.lib.varia.SpawnCanceler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps an entity out of the world when a registered spawn canceler matches it.
 */
@Mixin(ServerLevel.class)
public class ServerLevelMixin {

    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void mcjtylib$cancelSpawn(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (SpawnCanceler.shouldCancel(entity)) {
            cir.setReturnValue(false);
        }
    }
}
