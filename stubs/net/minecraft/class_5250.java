// Stand-in for Minecraft's MutableText (class_5250): literal text with appended parts; styling is not kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * Formattings are ignored here, unlike Minecraft's MutableText, which applies them to its
     * style.
     */
    public class_5250 method_27695(class_124... formattings) {
        return this;
    }

    public class_5250 method_54663(int color) {
        return this;
    }

    @Override
    public String method_10851() {
        StringBuilder text = new StringBuilder(literal);
        siblings.forEach(s -> text.append(s.method_10851()));
        return text.toString();
    }
}
