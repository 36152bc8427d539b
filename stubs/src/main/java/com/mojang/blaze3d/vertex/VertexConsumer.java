// Stand-in for Minecraft's VertexConsumer: where drawn vertices go, each with its colour.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void addVertex(float x, float y, float z, int color);
}
