/*
 * Registers an end-of-server-tick handler that first advances BounceShotScheduler. It then fires
 * the laser raycast for each player whose active stack is the laser pointer. Next it fires lasers
 * from item frames holding one and updates the blocks behind those frames. Finally it adds the
 * owner's velocity to fireworks on their first tick. FIREWORK_OWNERS is the only state kept across
 * ticks: it holds the ids of boosted rockets, pruned past age 50 or when no world finds the id.
 */
package org.brinevia.revolver.event;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_2286;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.util.BounceShotScheduler;
import org.brinevia.revolver.util.LaserPointerRaycast;

public class ServerEvents {

    /**
     * Keyed by entity id; containsKey stops a rocket from being boosted twice.
     */
    private static final Map<Integer, class_1309> FIREWORK_OWNERS = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            BounceShotScheduler.tick();

            for (class_3222 player : server.method_3760().method_14571()) {
                // A player fires at most once per tick, from the hand that is in use.
                if (player.method_6115()) {
                    class_1799 activeStack = player.method_6030();
                    if (activeStack.method_31574(ModItems.LASER_POINTER)) {
                        class_1268 hand = player.method_6058();
                        LaserPointerRaycast.fire(player.method_51469(), player, hand);
                    }
                }
            }

            // Обработка лазерных указок в рамках предметов
            for (class_3218 world : server.method_3738()) {
                for (class_1533 itemFrame : world.method_18198(class_1299.field_28401, e -> true)) {
                    class_1799 frameItem = itemFrame.method_6940();
                    if (frameItem.method_31574(ModItems.LASER_POINTER)) {
                        // Направление - по направлению рамки
                        class_243 facing = class_243.method_24954(itemFrame.method_58149().method_10163()).method_1029();
                        // The start point sits 0.095 blocks out from the frame along its facing;
                        // for a frame facing +Z the offset is (0, 0, 0.095).
                        class_243 origin = itemFrame.method_19538().method_1019(facing.method_1021(0.095));

                        // Для ItemFrame стреляем из точки origin в плоскости рамки
                        // с учётом её вращения (0-7, шаг 45 градусов)
                        class_243 direction = getItemFrameLaserDirection(itemFrame);
                        // The raycast needs a player, so the world's first player is used; a world
                        // with no players skips the shot but still gets the block updates below.
                        if (!world.method_18456().isEmpty()) {
                            class_3222 contextPlayer = world.method_18456().get(0);
                            LaserPointerRaycast.fireFromPositionDirection(world, contextPlayer, origin, direction, frameItem);
                        }

                        // Обновляем соседей блока позади рамки
                        class_2338 framePos = itemFrame.method_24515();
                        class_2350 frameFacing = itemFrame.method_5735();
                        // wallPos is one block behind the frame and comparatorPos one block
                        // further. Each tick a frame holds a pointer, the wall gets a neighbour
                        // update and a comparator there gets a tick scheduled 1 tick ahead.
                        class_2338 wallPos = framePos.method_10093(frameFacing.method_10153());
                        class_2680 wallState = world.method_8320(wallPos);
                        world.method_8452(wallPos, wallState.method_26204());

                        // Планируем тик компаратора за стеной
                        class_2338 comparatorPos = wallPos.method_10093(frameFacing.method_10153());
                        class_2680 comparatorState = world.method_8320(comparatorPos);
                        if (comparatorState.method_26204() instanceof class_2286) {
                            world.method_39279(comparatorPos, comparatorState.method_26204(), 1);
                        }
                    }
                }
            }

            // Отслеживание и управление поведением фейерверков
            for (class_3218 world : server.method_3738()) {
                world.method_27909().forEach(entity -> {
                    if (entity instanceof class_1671 firework) {
                        int fireworkId = firework.method_5628();

                        // При запуске (первый тик) - добавляем скорость владельца
                        if (firework.field_6012 == 1 && firework.method_7477()) {
                            class_1309 owner = firework.method_24921() instanceof class_1309 living ? living : null;
                            if (owner != null && !FIREWORK_OWNERS.containsKey(fireworkId)) {
                                FIREWORK_OWNERS.put(fireworkId, owner);

                                // Задаём скорость фейерверка
                                class_243 ownerVel = owner.method_18798();
                                firework.method_18799(firework.method_18798().method_1019(ownerVel));
                            }
                        }

                        // Удаляем из отслеживания
                        if (firework.field_6012 > 50) {
                            FIREWORK_OWNERS.remove(fireworkId);
                        }
                    }
                });
            }

            // A rocket that went off before 50 ticks is gone from every world, so its entry goes too.
            FIREWORK_OWNERS.keySet().removeIf(id -> {
                // An entry stays while any world still resolves its id.
                for (class_3218 world : server.method_3738()) {
                    if (world.method_8469(id) != null) return false;
                }
                return true;
            });
        });
    }

    /**
     * Builds right and up axes in the frame's plane by cross products with a reference axis. That
     * axis switches to (0, 0, -1) when the facing is nearly vertical, so the cross product never
     * collapses. The result is then turned by minus 45 degrees per rotation step. Example: facing
     * (0, 0, 1) gives right (1, 0, 0) and up (0, 1, 0); rotation 0 returns right, and rotation 2
     * returns (0, -1, 0).
     */
    private static class_243 getItemFrameLaserDirection(class_1533 itemFrame) {
        class_243 facing = class_243.method_24954(itemFrame.method_58149().method_10163()).method_1029();

        // Вычисляем перпендикулярные векторы для вращения
        class_243 ref;
        if (Math.abs(facing.field_1351) > 0.9) {
            ref = new class_243(0, 0, -1);
        } else {
            ref = new class_243(0, 1, 0);
        }

        class_243 right = ref.method_1036(facing).method_1029();
        class_243 up = facing.method_1036(right).method_1029();

        // Учитываем вращение рамки (0-7, шаг 45 градусов)
        double angle = -itemFrame.method_6934() * (Math.PI / 4.0);
        return right.method_1021(Math.cos(angle)).method_1019(up.method_1021(Math.sin(angle)));
    }
}
