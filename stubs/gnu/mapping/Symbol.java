package gnu.mapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Kawa's Symbol: one interned instance per name, so that symbols compare by identity. */
public final class Symbol {
    /**
     * Entries are never evicted here, unlike Kawa, whose namespaces hold symbols weakly.
     */
    private static final Map<String, Symbol> SYMBOLS = new ConcurrentHashMap<>();
    private final String name;

    private Symbol(String name) {
        this.name = name;
    }

    public static Symbol valueOf(String name) {
        return SYMBOLS.computeIfAbsent(name, Symbol::new);
    }

    public String toString() {
        return name;
    }
}
