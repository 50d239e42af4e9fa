// Stand-in for Fabric API's data attachment type.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.resources.Identifier;

public interface AttachmentType<A> {
    /**
     * Only the id here; Fabric's type also has a codec and initializer.
     */
    Identifier identifier();
}
