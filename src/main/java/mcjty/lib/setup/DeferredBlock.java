package mcjty.lib.setup;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * A {@link DeferredHolder} specialized for blocks.
 *
 * @param <T> The exact type of the block, for this holder
 */
public final class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> {
    /**
     * Package-private so that only DeferredRegister creates these holders.
     */
    DeferredBlock(Identifier id) {
        super(id);
    }
}
