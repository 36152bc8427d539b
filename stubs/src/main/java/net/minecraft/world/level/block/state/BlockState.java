// Stand-in for Minecraft's BlockState: a block with its outline shape.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final VoxelShape shape;

    public BlockState(VoxelShape shape) {
        this.shape = shape;
    }

    /**
     * Ignores its arguments; always returns the constructor's shape.
     */
    public VoxelShape getShape(Level level, BlockPos pos, CollisionContext context) {
        return shape;
    }
}
