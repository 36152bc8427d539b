// Stand-in for Minecraft's ShapeRenderer: hands the two corners of a shape's box to the consumer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

public class ShapeRenderer {
    public static void renderShape(PoseStack poseStack, VertexConsumer buffer, VoxelShape shape, double x, double y, double z, int color) {
        // Sends only the bounds' two corners; Minecraft's draws each edge of the shape.
        AABB box = shape.bounds();
        for (Vector3f corner : new Vector3f[] {new Vector3f((float) (box.minX + x), (float) (box.minY + y), (float) (box.minZ + z)),
                                               new Vector3f((float) (box.maxX + x), (float) (box.maxY + y), (float) (box.maxZ + z))}) {
            poseStack.last().transformPosition(corner);
            buffer.addVertex(corner.x, corner.y, corner.z, color);
        }
    }
}
