/*
 * Fetches a column of design images from an Airtable table, shows them in a Custom_ListView and
 * opens a tapped one with an ACTION_VIEW intent. The constructor binds the runtime procedures by
 * Scheme name. $define then queues the globals, components, property thunks and handlers, and
 * builds them in a fixed order. Events arrive through dispatchEvent and dispatchGenericEvent,
 * which find handlers by name in formEnvironment and show any failure in an alert. Initialize
 * requests the Image column, GotColumn fills the shared g$images list, and OnImageClick reads that
 * list by 1-based position.
 */
package com.cynetro.bhumikabhalala2.eidmehndidesigns2023;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.appinventor.components.runtime.Airtable_Database;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Custom_ListView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Image screen. Its procedures are ModuleMethods on an Image$frame, bound by Scheme name in the form environment. */
public class Image extends Form {
    /** The Scheme names of selectors 0 to 19, "-" where the constructor binds none. */
    private static final String[] PROCEDURES = ("- get-simple-name onCreate android-log-form add-to-form-environment"
            + " lookup-in-form-environment - is-bound-in-form-environment add-to-global-var-environment add-to-events"
            + " add-to-components add-to-global-vars add-to-form-do-after-creation send-error process-exception"
            + " dispatchEvent dispatchGenericEvent lookup-handler - $define").split(" ");
    /** The selectors of lambda3 to lambda25, the designer properties. */
    private static final int[] PROPERTIES = {20, 21, 22, 25, 26, 27, 28, 29, 30, 31, 32, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 45, 46};
    /**
     * Key of the images list in globalVarEnvironment, read by images() and lambda26; it is unbound
     * until $define evaluates the globals.
     */
    private static final Symbol IMAGES = Symbol.valueOf("g$images");

    /**
     * Filled by reflection in $define through getField, so each of these fields must stay public
     * and be named exactly as its Symbol in addToComponents.
     */
    public Label Label1;
    public Custom_ListView Custom_ListView1;
    public Airtable_Database Airtable_Database1;
    private final Image$frame frame = new Image$frame();
    /**
     * formEnvironment holds procedures, handlers, components and the form itself;
     * globalVarEnvironment holds only evaluated globals.
     */
    private final Map<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
    private final List<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
    private final List<Object> formDoAfterCreation = new ArrayList<>();

    public Image() {
        frame.$main = this;
        // Selector 0 and the "-" slots 6 and 18 are skipped, so 17 procedures are bound; $define
        // later gives selector 18 to lambda2.
        for (int selector = 1; selector < PROCEDURES.length; selector++) {
            if (!PROCEDURES[selector].equals("-")) {
                addToFormEnvironment(Symbol.valueOf(PROCEDURES[selector]), new ModuleMethod(frame, selector, PROCEDURES[selector]));
            }
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Log.i("Image", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object value) {
        formEnvironment.put(name, value);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        // Unbound names give Boolean.FALSE, so a name bound to FALSE looks unbound here;
        // isBoundInFormEnvironment tells the two apart.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        globalVarEnvironment.put(name, value);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object varName, Object initThunk) {
        globalVars.add(new Object[] {varName, initThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public void sendError(Object error) {
        // The OK button has no listener, so it only dismisses the alert; a null error shows as the
        // text null.
        Log.e("Image", String.valueOf(error));
        new AlertDialog.Builder(this).setMessage(String.valueOf(error)).setPositiveButton("OK", null).show();
    }

    public void processException(Object exception) {
        // A non-Throwable argument makes this throw ClassCastException; an exception without a
        // message shows as null.
        Log.e("Image", "exception", (Throwable) exception);
        sendError(((Throwable) exception).getMessage());
    }

    /** Runs the handler only when registeredName is bound to this very component. */
    public boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args) {
        // Any component raising this event may be offered here, and only the one bound under
        // registeredName passes, so a second Label's click is refused for Label1 and false is
        // returned.
        if (lookupInFormEnvironment(Symbol.valueOf(registeredName)) != component) {
            return false;
        }
        // An unbound handler name looks up Boolean.FALSE and fails the cast; that and any error
        // from the handler are shown through processException and reported as not handled.
        try {
            ((ModuleMethod) lookupHandler(registeredName, eventName)).applyN(args);
            return true;
        } catch (Throwable e) {
            processException(e);
            return false;
        }
    }

    /** Runs the handler bound as any$Type$Event, if any, with the component, notAlreadyHandled, then the args. */
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // A Label's Click looks up any$Label$Click; if that name is unbound, Boolean.FALSE fails
        // the instanceof test and nothing runs.
        Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
        if (handler instanceof ModuleMethod) {
            // Builds [component, notAlreadyHandled, args...], so a Click with no args becomes a
            // two-argument call.
            Object[] all = new Object[args.length + 2];
            all[0] = component;
            all[1] = notAlreadyHandled;
            System.arraycopy(args, 0, all, 2, args.length);
            try {
                ((ModuleMethod) handler).applyN(all);
            } catch (Throwable e) {
                processException(e);
            }
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    /** Registers the screen's globals, components, properties and handlers, then builds it from them. */
    public void $define() {
        // Any failure, such as a missing public field or Form constructor, skips every later step
        // and only shows an alert.
        try {
            Symbol image = Symbol.valueOf("Image");
            addToFormEnvironment(image, this);
            // Selector 18 is the "-" slot the constructor left free; the globals loop below stores
            // this thunk's result in globalVarEnvironment.
            addToGlobalVars(IMAGES, new ModuleMethod(frame, 18, "lambda2"));
            addToComponents(image, Label.class, Symbol.valueOf("Label1"), null);
            addToComponents(image, Custom_ListView.class, Symbol.valueOf("Custom_ListView1"), null);
            addToComponents(image, Airtable_Database.class, Symbol.valueOf("Airtable_Database1"), null);
            // Index i pairs PROPERTIES[i] with lambda(i+3): index 0 gives selector 20 named
            // lambda3, and index 22 gives 46 named lambda25.
            for (int i = 0; i < PROPERTIES.length; i++) {
                addToFormDoAfterCreation(new ModuleMethod(frame, PROPERTIES[i], "lambda" + (i + 3)));
            }
            // Each call binds name$event and queues the pair; nothing reaches EventDispatcher
            // until the loop below.
            handler(23, "Image", "Initialize");
            handler(24, "Image", "BackPressed");
            handler(33, "Label1", "Click");
            handler(44, "Custom_ListView1", "OnImageClick");
            handler(48, "Airtable_Database1", "GotColumn");

            for (Object[] event : events) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            for (Object[] component : components) {
                // Each class needs a public constructor taking a Form. Storing the instance in its
                // field and binding its Symbol is what lets the property thunks and
                // dispatchEvent's identity check find it.
                Object instance = ((Class<?>) component[1]).getConstructor(Form.class).newInstance(this);
                getClass().getField(component[2].toString()).set(this, instance);
                addToFormEnvironment((Symbol) component[2], instance);
                if (component[3] != null) {
                    ((ModuleMethod) component[3]).applyN();
                }
            }
            // Each initializer's result is stored under its name; for g$images that is the list
            // images() returns.
            for (Object[] global : globalVars) {
                addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).applyN());
            }
            // This runs last because the thunks reach components through fields such as
            // form().Label1, which are null before the components loop.
            for (Object thunk : formDoAfterCreation) {
                ((ModuleMethod) thunk).applyN();
            }
        } catch (Throwable e) {
            processException(e);
        }
    }

    private void handler(int selector, String componentName, String eventName) {
        String name = componentName + "$" + eventName;
        addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
        addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
    }

    @SuppressWarnings("unchecked")
    private List<Object> images() {
        return (List<Object>) globalVarEnvironment.get(IMAGES);
    }

    /**
     * Static lambdas act on the active form rather than an instance, so they need this screen to
     * be active; any other Form there makes the cast throw.
     */
    private static Image form() {
        return (Image) Form.getActiveForm();
    }

    public Object Image$Initialize() throws Exception {
        // Only sends the request; the values or an error come back through
        // Airtable_Database1$GotColumn.
        Airtable_Database1.GetColumn("Image");
        return Values.empty;
    }

    public Object Image$BackPressed() {
        finish();
        return Values.empty;
    }

    public Object Label1$Click() {
        finish();
        return Values.empty;
    }

    /** Opens the design at position, counted from 1. */
    public Object Custom_ListView1$OnImageClick(Object position) {
        // Position 2 reads images().get(1). Position 0, a position past the list or a non-Number
        // throws, and dispatchEvent catches and shows the error.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(images().get(((Number) position).intValue() - 1)))));
        return Values.empty;
    }

    public Object Airtable_Database1$GotColumn(Object responseCode, Object columnName, Object values, Object errorMessage) throws Throwable {
        // Any other code shows errorMessage and leaves the list and the ListView unchanged.
        if (((Number) responseCode).intValue() != 200) {
            sendError(errorMessage);
            return Values.empty;
        }
        // Each value goes through the ModuleMethod for lambda26 and is appended to what the list
        // already holds, so a second successful answer adds its values after the first.
        ModuleMethod addImage = new ModuleMethod(frame, 47, "lambda26");
        for (Object value : (List<?>) values) {
            addImage.applyN(value);
        }
        Custom_ListView1.ImageList(images());
        return Values.empty;
    }

    static Object lambda2() {
        return new ArrayList<Object>();
    }

    /**
     * These run in PROPERTIES order once all components exist. Per Form.AlignHorizontal,
     * AndroidViewComponent.size and Label.TextAlignment, 3 centres the form, -2 fills the parent
     * and 1 centres the text.
     */
    static Object lambda3() { form().Title("Designs"); return Values.empty; }
    static Object lambda4() { form().BackgroundColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda5() { form().AlignHorizontal(3); return Values.empty; }
    static Object lambda6() { form().Scrollable(true); return Values.empty; }
    static Object lambda7() { form().TitleVisible(false); return Values.empty; }
    static Object lambda8() { form().ScreenOrientation("portrait"); return Values.empty; }
    static Object lambda9() { form().ShowStatusBar(false); return Values.empty; }
    static Object lambda10() { form().Label1.BackgroundColor(0xFF880E4F); return Values.empty; }
    static Object lambda11() { form().Label1.FontBold(true); return Values.empty; }
    static Object lambda12() { form().Label1.FontSize(20); return Values.empty; }
    static Object lambda13() { form().Label1.HasMargins(false); return Values.empty; }
    static Object lambda14() { form().Label1.Height(48); return Values.empty; }
    static Object lambda15() { form().Label1.Width(-2); return Values.empty; }
    static Object lambda16() { form().Label1.Text("Back"); return Values.empty; }
    static Object lambda17() { form().Label1.TextAlignment(1); return Values.empty; }
    static Object lambda18() { form().Label1.TextColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda19() { form().Custom_ListView1.BackgroundColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda20() { form().Custom_ListView1.Height(-2); return Values.empty; }
    static Object lambda21() { form().Custom_ListView1.ImageHeight(300); return Values.empty; }
    static Object lambda22() { form().Custom_ListView1.ImageWidth(-2); return Values.empty; }
    static Object lambda23() { form().Custom_ListView1.Width(-2); return Values.empty; }
    static Object lambda24() { form().Airtable_Database1.BaseId("appDesigns"); return Values.empty; }
    static Object lambda25() { form().Airtable_Database1.TableName("Designs"); return Values.empty; }

    static Object lambda26(Object value) {
        // Throws NullPointerException if the images list was never stored.
        form().images().add(value);
        return Values.empty;
    }
}
