/*
 * Keeps a process-wide registry of attachment types keyed by their identifier, so that a type can
 * be found later from its identifier alone; the concurrent map allows registration and lookup from
 * any thread.
 */
package mcjty.lib.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;

public final class AttachmentTypes {

    private static final Map<Identifier, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    public static void remember(AttachmentType<?> type) {
        // putIfAbsent keeps the first registration: remembering the same instance again does
        // nothing, while a different instance under an existing identifier throws.
        AttachmentType<?> old = TYPES.putIfAbsent(type.identifier(), type);
        if (old != null && old != type) {
            throw new IllegalArgumentException("Duplicate attachment: " + type.identifier());
        }
    }

    public static AttachmentType<?> get(Identifier id) {
        // Returns null for an identifier that was never remembered.
        return TYPES.get(id);
    }
}
