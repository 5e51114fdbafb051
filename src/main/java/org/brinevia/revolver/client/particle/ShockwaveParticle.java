/*
 * Client-only particle that draws a flat textured square at a fixed point, turned by three angles
 * from its effect. The square grows linearly from zero to the effect's size over its lifetime,
 * while its alpha fades to zero during the first half. The constructor copies position, rotation,
 * size, lifetime and colour from the effect and zeroes motion. Each tick advances the age and
 * removes the particle at the end of its lifetime. Render rebuilds the rotated, scaled square
 * every frame from the age plus the partial tick and emits it twice, once in each vertex order.
 */
package org.brinevia.revolver.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_4955;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.brinevia.revolver.particle.ShockwaveParticleEffect;
import org.joml.Matrix3f;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class ShockwaveParticle extends class_4955 {
   /**
    * Angles are in degrees; render converts them to radians and applies them in X, Y, Z order.
    */
   private final float rotationX;
   private final float rotationY;
   private final float rotationZ;
   /**
    * This is the edge length the square reaches at the end of its life; the size drawn is progress
    * times this value.
    */
   private final float maxSize;

   protected ShockwaveParticle(class_638 world, double x, double y, double z, ShockwaveParticleEffect effect, class_4002 spriteProvider) {
      super(world, x, y, z, 0.0, 0.0, 0.0);

      this.field_3874 = x;
      this.field_3854 = y;
      this.field_3871 = z;
      // The previous position is set equal to the current one, so interpolating between the two
      // adds no drift.
      this.field_3858 = this.field_3874;
      this.field_3838 = this.field_3854;
      this.field_3856 = this.field_3871;

      this.rotationX = effect.rotationX;
      this.rotationY = effect.rotationY;
      this.rotationZ = effect.rotationZ;
      this.maxSize = effect.size;

      // Упрощаем движение — планарный эффект стоит на месте
      this.field_3852 = 0.0;
      this.field_3869 = 0.0;
      this.field_3850 = 0.0;

      this.field_3844 = 0.0f; // Без гравитации
      this.field_3862 = false;
      // This is the lifetime in ticks. If it is zero or less, the first tick removes the particle
      // before any division by it.
      this.field_3847 = effect.maxAge;
      this.field_3841 = 1.0f;

      // Копируем цвет из опций эффекта
      this.field_3861 = effect.r; // Red
      this.field_3842 = effect.g; // Green
      this.field_3859 = effect.b; // Blue

      this.method_18140(spriteProvider);
   }

   /**
    * Stores the previous position, then advances the age; once the age reaches the lifetime it
    * removes the particle and returns before updating alpha.
    */
   public void method_3070() {
      this.field_3858 = this.field_3874;
      this.field_3838 = this.field_3854;
      this.field_3856 = this.field_3871;

      if (++this.field_3866 >= this.field_3847) {
         this.method_3085();
         return;
      }

      float progress = (float) this.field_3866 / (float) this.field_3847;

      // Example: a lifetime of 20 at age 5 gives progress 0.25 and alpha 0.5; from age 10 on,
      // alpha stays 0.
      if (progress < 0.5f) {
         // Затухание: alpha 1.0 → 0.0
         this.field_3841 = 1.0f - (progress / 0.5f);
      } else {
         this.field_3841 = 0.0f;
      }
   }

   @Override
   public class_3999 method_18122() {
      return class_3999.field_17829;
   }

   @Override
   public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
      // Adding the partial tick makes scale and fade move smoothly between ticks; alpha is
      // recomputed here rather than read from the value tick stores.
      float interpolatedAge = this.field_3866 + tickDelta;
      float progress = interpolatedAge / this.field_3847;
      // Example: lifetime 20, size 4, age 5 and tickDelta 0 give progress 0.25 and scale 1, so the
      // square spans one block.
      float currentScale = progress * this.maxSize;

      // Alpha: линейно затухает от 1.0 до 0.0 за первую половину жизни
      float interpolatedAlpha;
      if (progress < 0.5f) {
         interpolatedAlpha = 1.0f - (progress / 0.5f);
      } else {
         interpolatedAlpha = 0.0f;
      }

      // Позиция частицы относительно камеры
      float cx = (float) (this.field_3874 - camera.method_19326().field_1352);
      float cy = (float) (this.field_3854 - camera.method_19326().field_1351);
      float cz = (float) (this.field_3871 - camera.method_19326().field_1350);

      // Строим матрицу поворота из трёх осей
      float rotXRad = (float) Math.toRadians(rotationX);
      float rotYRad = (float) Math.toRadians(rotationY);
      float rotZRad = (float) Math.toRadians(rotationZ);
      Matrix3f rotation = new Matrix3f();
      rotation.rotateXYZ(rotXRad, rotYRad, rotZRad);

      // UV из sprite
      float u0 = this.method_18133();
      float u1 = this.method_18134();
      float v0 = this.method_18135();
      float v1 = this.method_18136();

      int light = 0xF000F0; // FULL_BRIGHT light
      // Float channels are scaled to 0–255 and truncated, so an alpha of 0.5 becomes 127.
      int r = (int) (this.field_3861 * 255.0f);
      int g = (int) (this.field_3842 * 255.0f);
      int b = (int) (this.field_3859 * 255.0f);
      int a = (int) (interpolatedAlpha * 255.0f);

      // Unit square centred on the origin in the XY plane, built fresh each frame because the loop
      // below changes the vectors in place.
      Vector3f[] corners = new Vector3f[] {
              new Vector3f(-0.5f, -0.5f, 0.0f),
              new Vector3f(0.5f, -0.5f, 0.0f),
              new Vector3f(0.5f,  0.5f, 0.0f),
              new Vector3f(-0.5f,  0.5f, 0.0f)
      };

      // Поворачиваем каждый угол по X → Y → Z и масштабируем
      for (Vector3f corner : corners) {
         // Both quads read these corners after they have been rotated and uniformly scaled.
         corner.mul(rotation);
         corner.mul(currentScale);
      }

      // Рисуем в обоих направлениях (лицо + тыл)
      // Face
      renderQuad(vertexConsumer, corners, cx, cy, cz, u0, u1, v0, v1, r, g, b, a, light, false);
      // Back face (обратный порядок вершин)
      renderQuad(vertexConsumer, corners, cx, cy, cz, u0, u1, v0, v1, r, g, b, a, light, true);
   }

   /**
    * Emits the four corners as one quad; with reverse set it walks them 3, 2, 1, 0, flipping the
    * winding so the other side shows. Each corner keeps its texture coordinate in both orders:
    * corner 0 (bottom-left) maps to (u0, v1) and corner 2 (top-right) maps to (u1, v0).
    */
   private static void renderQuad(class_4588 buf, Vector3f[] corners,
                                   float cx, float cy, float cz, float u0, float u1, float v0, float v1,
                                   int r, int g, int b, int a, int light, boolean reverse) {
      if (reverse) {
         emitVertex(buf, corners[3], cx, cy, cz, u0, v0, r, g, b, a, light);
         emitVertex(buf, corners[2], cx, cy, cz, u1, v0, r, g, b, a, light);
         emitVertex(buf, corners[1], cx, cy, cz, u1, v1, r, g, b, a, light);
         emitVertex(buf, corners[0], cx, cy, cz, u0, v1, r, g, b, a, light);
      } else {
         emitVertex(buf, corners[0], cx, cy, cz, u0, v1, r, g, b, a, light);
         emitVertex(buf, corners[1], cx, cy, cz, u1, v1, r, g, b, a, light);
         emitVertex(buf, corners[2], cx, cy, cz, u1, v0, r, g, b, a, light);
         emitVertex(buf, corners[3], cx, cy, cz, u0, v0, r, g, b, a, light);
      }
   }

   // Выводит вершину с атрибутами в порядке position → texture → color → light → normal
   private static void emitVertex(class_4588 buf, Vector3f offset,
                                   float cx, float cy, float cz, float u, float v,
                                   int r, int g, int b, int a, int light) {
      buf.method_22912(cx + offset.x, cy + offset.y, cz + offset.z);
      buf.method_22913(u, v);
      buf.method_1336(r, g, b, a);
      buf.method_60803(light);
      buf.method_22914(0.0f, 1.0f, 0.0f);
   }

   @Environment(EnvType.CLIENT)
   public static class Factory implements class_707<ShockwaveParticleEffect> {
      private final class_4002 spriteProvider;

      public Factory(class_4002 spriteProvider) {
         this.spriteProvider = spriteProvider;
      }

      @Override
      public class_703 method_3090(ShockwaveParticleEffect parameters, class_638 world,
                                      double x, double y, double z,
                                      double velX, double velY, double velZ) {
         return new ShockwaveParticle(world, x, y, z, parameters, this.spriteProvider);
      }
   }
}
