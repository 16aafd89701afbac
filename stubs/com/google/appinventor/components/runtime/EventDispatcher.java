package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for App Inventor's EventDispatcher: hands a component's event to the forms that handle it. */
public final class EventDispatcher {
    /** Each: a form, and a component name and event name that it registered. */
    private static final List<Object[]> REGISTERED = new ArrayList<>();

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        REGISTERED.add(new Object[] {form, componentName, eventName});
    }

    /** Offers the event to each form and name registered for it, then to the generic handler; true if one ran. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Object[] entry : REGISTERED) {
            if (entry[2].equals(eventName)) {
                handled |= ((Form) entry[0]).dispatchEvent(component, (String) entry[1], eventName, args);
            }
        }
        // Generic events go to the active form here; App Inventor sends them to the component's
        // own dispatch delegate.
        Form.getActiveForm().dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
