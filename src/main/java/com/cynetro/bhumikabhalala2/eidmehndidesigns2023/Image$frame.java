/*
 * Connects the Kawa runtime's procedure calls to the methods of an Image screen object, for
 * procedures that take zero, one, two or four arguments. Each call comes in with a ModuleMethod
 * whose numeric selector names the target. A matchN method first checks the argument count and
 * types and stores the arguments in the CallContext. The applyN method with the same count then
 * branches on the selector again, casts the arguments and calls either an instance method on the
 * stored Image or a static Image.lambdaN helper. Selectors are tied to one arity, except 5, which
 * has a one-argument and a two-argument form.
 */
package com.cynetro.bhumikabhalala2.eidmehndidesigns2023;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * One instance serves every selector, so the selector numbers used in each matchN must line up
 * with the branches of the applyN of the same count, or a call that matches here will land in the
 * base-class handling.
 */
public class Image$frame extends ModuleBody {
    /**
     * The screen that receives every instance-method call. It must be set before any selector that
     * uses it is applied, otherwise those branches throw NullPointerException; the static lambda
     * branches do not read it.
     */
    Image $main;

    /**
     * Handles one-argument procedures by testing the selector against 1, 2, 3, 5, 7, 44 and 47 in
     * turn, then switching over 12 to 14; anything else goes to the base class.
     */
    public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
        int selector = moduleMethod.selector;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 5) {
                        if (selector != 7) {
                            if (selector != 44) {
                                if (selector != 47) {
                                    switch (selector) {
                                        case 12:
                                            this.$main.addToFormDoAfterCreation(arg1);
                                            // Methods with no return value report Values.empty,
                                            // Kawa's empty result, so the caller still receives an
                                            // object.
                                            return Values.empty;
                                        case 13:
                                            this.$main.sendError(arg1);
                                            return Values.empty;
                                        case 14:
                                            this.$main.processException(arg1);
                                            return Values.empty;
                                        default:
                                            // Selectors not handled here, such as a zero-argument
                                            // selector called with one argument, fall back to the
                                            // ModuleBody base implementation.
                                            return super.apply1(moduleMethod, arg1);
                                    }
                                } else {
                                    // Static helper on Image, so this branch runs even if the
                                    // stored screen is unset.
                                    return Image.lambda26(arg1);
                                }
                            } else {
                                return this.$main.Custom_ListView1$OnImageClick(arg1);
                            }
                        } else {
                            try {
                                // The Java boolean is turned into the shared Boolean.TRUE or
                                // Boolean.FALSE object that the Scheme side compares against.
                                return this.$main.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
                            } catch (ClassCastException e) {
                                // A failed cast is rethrown as Kawa's WrongType, carrying the
                                // procedure's Scheme name, the argument position 1 and the
                                // offending value, so the error names the argument the caller
                                // passed.
                                throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                            }
                        }
                    } else {
                        try {
                            return this.$main.lookupInFormEnvironment((Symbol) arg1);
                        } catch (ClassCastException e) {
                            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                        }
                    }
                } else {
                    this.$main.androidLogForm(arg1);
                    return Values.empty;
                }
            } else {
                try {
                    this.$main.onCreate((Bundle) arg1);
                    return Values.empty;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "onCreate", 1, arg1);
                }
            }
        } else {
            return this.$main.getSimpleName(arg1);
        }
    }

    /**
     * Checks one-argument calls before they are applied and returns 0 when the call is accepted.
     * For selectors 1, 3, 44 and 47, and also 12 and 13, any object is accepted.
     */
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
            case 3:
            case 44:
            case 47:
                // Stores the argument, the procedure and the argument count in the context; the
                // later apply step reads them from there.
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
            case 7:
                // Selectors 5 and 7 cast their argument to Symbol in apply1, so a non-Symbol is
                // refused here before any call is made.
                if (!(arg1 instanceof Symbol)) {
                    // A negative result means no match; nothing is written to the context in that
                    // case.
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 2:
            case 14:
                if (!(arg1 instanceof Image)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, arg1, callContext);
        }
    }

    /**
     * Handles two-argument procedures. Selectors 4, 5 and 8 cast the first argument to Symbol;
     * selectors 9, 11 and 17 pass both arguments through unchanged.
     */
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
        int selector = moduleMethod.selector;
        if (selector == 4) {
            try {
                this.$main.addToFormEnvironment((Symbol) arg1, arg2);
                return Values.empty;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
        } else if (selector != 5) {
            if (selector == 8) {
                try {
                    this.$main.addToGlobalVarEnvironment((Symbol) arg1, arg2);
                    return Values.empty;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
            } else if (selector == 9) {
                this.$main.addToEvents(arg1, arg2);
                return Values.empty;
            } else if (selector != 11) {
                // Only selector 17 returns a value of its own (lookupHandler's result); every
                // other selector that is not handled goes to the base class.
                return selector != 17 ? super.apply2(moduleMethod, arg1, arg2) : this.$main.lookupHandler(arg1, arg2);
            } else {
                this.$main.addToGlobalVars(arg1, arg2);
                return Values.empty;
            }
        } else {
            try {
                return this.$main.lookupInFormEnvironment((Symbol) arg1, arg2);
            } catch (ClassCastException e) {
                throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
        }
    }

    /**
     * Checks two-argument calls and records pc as 2. Selectors 4, 5 and 8 require a Symbol first
     * argument, which matches the casts in apply2; the second argument is never checked.
     */
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        int selector = moduleMethod.selector;
        if (selector != 4) {
            if (selector != 5) {
                if (selector != 8) {
                    // These three selectors accept any pair of values, because apply2 hands both
                    // on without casting.
                    if (selector == 9 || selector == 11 || selector == 17) {
                        callContext.value1 = arg1;
                        callContext.value2 = arg2;
                        callContext.proc = moduleMethod;
                        callContext.pc = 2;
                        return 0;
                    }
                    return super.match2(moduleMethod, arg1, arg2, callContext);
                } else if (!(arg1 instanceof Symbol)) {
                    return -786431;
                } else {
                    callContext.value1 = arg1;
                    callContext.value2 = arg2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
            } else if (!(arg1 instanceof Symbol)) {
                return -786431;
            } else {
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
        } else if (!(arg1 instanceof Symbol)) {
            return -786431;
        } else {
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        }
    }

    /**
     * Handles four-argument procedures. Selectors 10 and 48 pass all four values through
     * unchanged, while 15 and 16 cast each value before dispatching an event.
     */
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        int selector = moduleMethod.selector;
        if (selector == 10) {
            this.$main.addToComponents(arg1, arg2, arg3, arg4);
            return Values.empty;
        } else if (selector == 48) {
            return this.$main.Airtable_Database1$GotColumn(arg1, arg2, arg3, arg4);
        } else {
            // For 15 the casts run from the outside in, arguments 1 to 4, so the first bad value
            // found is the one that WrongType reports, together with its position.
            if (selector == 15) {
                try {
                    Component component = (Component) arg1;
                    try {
                        String registeredName = (String) arg2;
                        try {
                            String eventName = (String) arg3;
                            try {
                                Object[] args = (Object[]) arg4;
                                // The boolean from dispatchEvent is returned as Boolean.TRUE or
                                // Boolean.FALSE.
                                return this.$main.dispatchEvent(component, registeredName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "dispatchEvent", 4, arg4);
                            }
                        } catch (ClassCastException e) {
                            throw new WrongType(e, "dispatchEvent", 3, arg3);
                        }
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, arg2);
                    }
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
            } else if (selector != 16) {
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
            } else {
                try {
                    Component component = (Component) arg1;
                    try {
                        String eventName = (String) arg2;
                        try {
                            // Follows Scheme truthiness: only Boolean.FALSE counts as false. For
                            // example, null, Boolean.TRUE or the string "no" all give true.
                            boolean notAlreadyHandled = arg3 != Boolean.FALSE;
                            try {
                                Object[] args = (Object[]) arg4;
                                this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                                return Values.empty;
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                            }
                        } catch (ClassCastException e) {
                            throw new WrongType(e, "dispatchGenericEvent", 3, arg3);
                        }
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                    }
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
                }
            }
        }
    }

    /**
     * Checks four-argument calls. For 15 and 16 the arguments are tested in order, and the first
     * failing test returns its own code, which goes up by one for each later position, from
     * -786431 for argument 1 to -786428 for argument 4.
     */
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        int selector = moduleMethod.selector;
        if (selector == 10 || selector == 48) {
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.value3 = arg3;
            callContext.value4 = arg4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        } else if (selector == 15) {
            // Values that already passed stay written in the context when a later check fails.
            // Only a result of 0 means the context is complete.
            if (!(arg1 instanceof Image)) {
                return -786431;
            }
            callContext.value1 = arg1;
            if (!(arg2 instanceof Component)) {
                return -786430;
            }
            callContext.value2 = arg2;
            if (!(arg3 instanceof String)) {
                return -786429;
            }
            callContext.value3 = arg3;
            if (!(arg4 instanceof String)) {
                return -786428;
            }
            callContext.value4 = arg4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        } else if (selector != 16) {
            return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
        } else {
            if (!(arg1 instanceof Image)) {
                return -786431;
            }
            callContext.value1 = arg1;
            if (!(arg2 instanceof Component)) {
                return -786430;
            }
            callContext.value2 = arg2;
            if (!(arg3 instanceof String)) {
                return -786429;
            }
            callContext.value3 = arg3;
            // For selector 16 the fourth argument is stored without a type test.
            callContext.value4 = arg4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        }
    }

    /**
     * Handles zero-argument procedures. Most selectors call static Image.lambdaN helpers, whose
     * results are returned unchanged; 19, 23, 24 and 33 call the stored screen instead.
     */
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 18:
                return Image.lambda2();
            case 19:
                // $define returns nothing, so Values.empty is returned in its place.
                this.$main.$define();
                return Values.empty;
            case 20:
                return Image.lambda3();
            case 21:
                return Image.lambda4();
            case 22:
                return Image.lambda5();
            case 23:
                // The returned value is whatever Image$Initialize produces; this layer does not
                // look at it.
                return this.$main.Image$Initialize();
            case 24:
                return this.$main.Image$BackPressed();
            case 25:
                return Image.lambda6();
            case 26:
                return Image.lambda7();
            case 27:
                return Image.lambda8();
            case 28:
                return Image.lambda9();
            case 29:
                return Image.lambda10();
            case 30:
                return Image.lambda11();
            case 31:
                return Image.lambda12();
            case 32:
                return Image.lambda13();
            case 33:
                return this.$main.Label1$Click();
            case 34:
                return Image.lambda14();
            case 35:
                return Image.lambda15();
            case 36:
                return Image.lambda16();
            case 37:
                return Image.lambda17();
            case 38:
                return Image.lambda18();
            case 39:
                return Image.lambda19();
            case 40:
                return Image.lambda20();
            case 41:
                return Image.lambda21();
            case 42:
                return Image.lambda22();
            case 43:
                return Image.lambda23();
            case 45:
                return Image.lambda24();
            case 46:
                return Image.lambda25();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * A zero-argument call has nothing to type-check, so any listed selector matches. This list
     * must match the cases in apply0, which also skips 44.
     */
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 45:
            case 46:
                // With no arguments, only the procedure and a count of 0 are recorded.
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                // Unlisted selectors fall back to the ModuleBody base implementation.
                return super.match0(moduleMethod, callContext);
        }
    }
}
