package gnu.mapping;

/** Stand-in for Kawa 1.x's CallContext: the arguments that a module's matchN accepted, for its applyN. */
public class CallContext {
    public Object value1, value2, value3, value4;
    public Object proc;
    public int pc;
}
