// Stand-in for Minecraft's Block (class_2248): its game id, whether it has a collision shape, one state.
package net.minecraft;

public class class_2248 {
    private final class_2960 id;
    private final boolean collides;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String id, boolean collides) {
        this.id = class_2960.method_60654(id);
        this.collides = collides;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    class_2960 id() {
        return id;
    }

    class_265 shape() {
        return collides ? class_265.FULL_CUBE : class_265.EMPTY;
    }
}
