// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public interface class_2561 {
    String method_10851();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
