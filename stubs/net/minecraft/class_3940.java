// Stand-in for Minecraft's BillboardParticle (class_3940): a square of its scale around its position.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    public float field_17867 = 0.1f;

    protected class_3940(class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        float x = (float) (field_3874 - cam.field_1352), y = (float) (field_3854 - cam.field_1351), z = (float) (field_3871 - cam.field_1350);
        // Corners lie in the x-y plane with no camera rotation and a fixed light value, unlike the
        // game's camera-facing quad.
        float[][] corners = {{-1, -1, method_18133(), method_18136()}, {-1, 1, method_18133(), method_18135()},
                {1, 1, method_18134(), method_18135()}, {1, -1, method_18134(), method_18136()}};
        for (float[] c : corners) {
            vertexConsumer.method_22912(x + c[0] * field_17867, y + c[1] * field_17867, z).method_22913(c[2], c[3])
                    .method_1336((int) (field_3861 * 255), (int) (field_3842 * 255), (int) (field_3859 * 255), (int) (field_3841 * 255))
                    .method_60803(15728880);
        }
    }

    protected abstract float method_18133();
    protected abstract float method_18134();
    protected abstract float method_18135();
    protected abstract float method_18136();
}
