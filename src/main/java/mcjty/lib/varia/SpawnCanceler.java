/*
 * Holds a global list of predicates deciding whether an entity spawn is canceled; shouldCancel is
 * true when any registered predicate matches and false when none are registered, and the
 * copy-on-write list lets registration happen during checks.
 */
package mcjty.lib.varia;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;

public final class SpawnCanceler {
    public interface SpawnState { boolean mcjtylib$isSpawnCanceled(); }

    private static final List<Predicate<Entity>> CANCELERS = new CopyOnWriteArrayList<>();

    public static void registerSpawnCanceler(Predicate<Entity> canceler) {
        CANCELERS.add(canceler);
    }

    public static boolean shouldCancel(Entity entity) {
        return CANCELERS.stream().anyMatch(c -> c.test(entity));
    }
}
