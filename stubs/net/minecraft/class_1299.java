// Stand-in for Minecraft's EntityType (class_1299): a game id and a size.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1533> field_6043 = new class_1299<>("item_frame", 0.5f, 0.5f);
    public static final class_1299<class_1533> field_28401 = new class_1299<>("glow_item_frame", 0.5f, 0.5f);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item", 0.25f, 0.25f);
    public static final class_1299<class_1667> field_6122 = new class_1299<>("arrow", 0.5f, 0.5f);
    public static final class_1299<class_1685> field_6127 = new class_1299<>("trident", 0.5f, 0.5f);
    public static final class_1299<class_1684> field_6082 = new class_1299<>("ender_pearl", 0.25f, 0.25f);
    public static final class_1299<class_1671> field_6133 = new class_1299<>("firework_rocket", 0.25f, 0.25f);
    public static final class_1299<class_1541> field_6063 = new class_1299<>("tnt", 0.98f, 0.98f);
    public static final class_1299<class_1309> field_6093 = new class_1299<>("pig", 0.9f, 0.9f);
    public static final class_1299<class_3222> field_6097 = new class_1299<>("player", 0.6f, 1.8f);

    private final class_2960 id;
    final float width, height;

    public class_1299(String id, float width, float height) {
        this.id = class_2960.method_60654(id);
        this.width = width;
        this.height = height;
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tag.contains(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T method_31796(class_1297 entity) {
        return entity.method_5864() == this ? (T) entity : null;
    }
}
