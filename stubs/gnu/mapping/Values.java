package gnu.mapping;

/** Stand-in for Kawa's Values: Values.empty is the result of a procedure with no Scheme result. */
public final class Values {
    public static final Values empty = new Values();
}
