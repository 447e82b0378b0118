// Stand-in for Minecraft's VertexConsumer: keeps the vertex positions it was given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();

    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        vertices.add(matrix.transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    /**
     * Colour here is ignored, as are texture, overlay, light and normal; only positions are kept,
     * unlike Minecraft, which writes them all.
     */
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public VertexConsumer m_86008_(int overlay) {
        return this;
    }

    public VertexConsumer m_85969_(int light) {
        return this;
    }

    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    public void m_5752_() {
    }
}
