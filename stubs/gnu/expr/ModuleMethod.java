package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** Stand-in for Kawa 1.x's ModuleMethod: one procedure of a module, which routes it by selector. */
public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /**
     * Runs the procedure as a Kawa caller does: the module's matchN checks the arguments first. A
     * refusal from -786431 to -786428 names argument 1 to 4 in the WrongType thrown.
     */
    public Object applyN(Object... args) throws Throwable {
        CallContext context = new CallContext();
        int result = switch (args.length) {
            case 0 -> module.match0(this, context);
            case 1 -> module.match1(this, args[0], context);
            case 2 -> module.match2(this, args[0], args[1], context);
            case 4 -> module.match4(this, args[0], args[1], args[2], args[3], context);
            // Three arguments, or five or more, are always refused here, whereas Kawa's
            // ModuleMethod also routes them, through match3 and matchN.
            default -> ModuleBody.NO_MATCH;
        };
        if (result == ModuleBody.NO_MATCH) {
            throw refused(args.length);
        } else if (result != 0) {
            throw new WrongType(null, name, result & 0xffff, args[(result & 0xffff) - 1]);
        }
        return switch (context.pc) {
            case 0 -> module.apply0(this);
            case 1 -> module.apply1(this, context.value1);
            case 2 -> module.apply2(this, context.value1, context.value2);
            default -> module.apply4(this, context.value1, context.value2, context.value3, context.value4);
        };
    }

    IllegalArgumentException refused(int count) {
        return new IllegalArgumentException(name + " takes no call with " + count + " arguments");
    }
}
