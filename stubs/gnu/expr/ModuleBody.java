package gnu.expr;

import gnu.mapping.CallContext;

/** Stand-in for Kawa 1.x's ModuleBody: a subclass routes its ModuleMethods by selector; these defaults refuse. */
public abstract class ModuleBody {
    /** matchN's answer for a selector with no call of that many arguments. */
    public static final int NO_MATCH = -1;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw method.refused(0);
    }

    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        throw method.refused(1);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        throw method.refused(2);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw method.refused(4);
    }

    /**
     * Kawa's matchN defaults answer from the method's declared argument counts with too-few or
     * too-many codes; these always give NO_MATCH.
     */
    public int match0(ModuleMethod method, CallContext callContext) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object arg1, CallContext callContext) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext callContext) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        return NO_MATCH;
    }
}
