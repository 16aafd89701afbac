package gnu.mapping;

/** Stand-in for Kawa's WrongType: argument {@code argument} (from 1) of {@code procedure} has the wrong type. */
public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
        super("argument " + argument + " of " + procedure + " has the wrong type: " + value, cause);
    }
}
