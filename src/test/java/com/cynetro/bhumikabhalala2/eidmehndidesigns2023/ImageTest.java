/*
 * Checks the Image screen under Robolectric against the JSON tables under stubs/airtable. The
 * tests cover the designer properties, the listed images, tap and back handling, error alerts, the
 * form-environment procedures and generic handlers. Every test gets a fresh activity from open(),
 * so $define and Initialize have already run and the Designs table's images are shown.
 */
package com.cynetro.bhumikabhalala2.eidmehndidesigns2023;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Label;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    /**
     * The Designs table's images are paths in this folder, so every expected source starts with
     * it.
     */
    private static final String DESIGNS = "stubs/airtable/appDesigns/";
    private Image image;

    @Before
    public void open() {
        image = Robolectric.setupActivity(Image.class);
    }

    /** The screen's layout in its ScrollView: Label1's view, then Custom_ListView1's. */
    private ViewGroup layout() {
        // Steps through the content view and the ScrollView that Scrollable(true) put in, down to
        // the form's vertical layout.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private ModuleMethod procedure(String name) {
        return (ModuleMethod) image.lookupInFormEnvironment(Symbol.valueOf(name));
    }

    private static String alert() {
        // Message of the newest alert, which is what sendError shows.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void opensWithItsPropertiesAndListsTheTable() {
        TextView label = (TextView) layout().getChildAt(0);
        assertEquals("Designs", image.getTitle());
        assertEquals("Back", label.getText().toString());
        assertEquals(0xFF880E4F, ((ColorDrawable) label.getBackground()).getColor());
        ViewGroup list = (ViewGroup) layout().getChildAt(1);
        List<Object> sources = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            sources.add(ReflectionHelpers.getField(list.getChildAt(i), "mUri").toString());
        }
        // Record order of the table's Image field, as GotColumn appended it.
        assertEquals(List.of(DESIGNS + "henna.png", DESIGNS + "rose.png", DESIGNS + "gold.png"), sources);
    }

    @Test
    public void tappingAnImageOpensThatDesign() {
        ((ViewGroup) layout().getChildAt(1)).getChildAt(1).performClick();
        // Child 1 is position 2, so OnImageClick opened images().get(1), the second source.
        Intent intent = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(DESIGNS + "rose.png", intent.getDataString());
    }

    @Test
    public void theBackLabelAndTheBackKeyCloseTheScreen() {
        layout().getChildAt(0).performClick();
        assertTrue(image.isFinishing());
        // A fresh activity is needed, since the first one is already finishing.
        open();
        // Both key events are sent so that onBackPressed runs, and through it the BackPressed
        // handler.
        image.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        image.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(image.isFinishing());
    }

    @Test
    public void anUnknownColumnOrTableShowsWhy() throws Throwable {
        // No record has a Colour field, so GotColumn gets 422 and shows the error.
        image.Airtable_Database1.GetColumn("Colour");
        assertEquals("UNKNOWN_FIELD_NAME: Colour", alert());
        image.Airtable_Database1.TableName("Patterns");
        // Calls Initialize through its ModuleMethod, so GetColumn now looks for the Patterns
        // table.
        procedure("Image$Initialize").applyN();
        assertEquals("TABLE_NOT_FOUND: Patterns", alert());
    }

    @Test
    public void aThrowingHandlerShowsTheException() {
        // Position 4 asks for index 3 of three images; dispatchEvent catches the exception, shows
        // its message and returns false.
        assertFalse(EventDispatcher.dispatchEvent(image.Custom_ListView1, "OnImageClick", 4));
        assertEquals("Index 3 out of bounds for length 3", alert());
    }

    @Test
    public void theProceduresWorkFromTheFormEnvironment() throws Throwable {
        ModuleMethod lookup = procedure("lookup-in-form-environment");
        procedure("add-to-form-environment").applyN(Symbol.valueOf("colour"), "red");
        assertEquals("red", lookup.applyN(Symbol.valueOf("colour")));
        assertEquals(Boolean.TRUE, procedure("is-bound-in-form-environment").applyN(Symbol.valueOf("colour")));
        // An unbound name gives Boolean.FALSE with one argument and the given default with two.
        assertEquals(Boolean.FALSE, lookup.applyN(Symbol.valueOf("shade")));
        assertEquals("none", lookup.applyN(Symbol.valueOf("shade"), "none"));
        // Names must be Symbols; a String is refused with WrongType.
        assertThrows(WrongType.class, () -> lookup.applyN("colour"));
    }

    @Test
    public void aGenericHandlerReceivesEveryEventOfItsType() throws Throwable {
        List<Object> received = new ArrayList<>();
        // Takes only two-argument calls: match2 keeps the arguments and sets pc 2, so
        // ModuleMethod.applyN goes on to apply2.
        ModuleBody recorder = new ModuleBody() {
            public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext callContext) {
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.pc = 2;
                return 0;
            }

            public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
                return received.add(List.of(arg1, arg2));
            }
        };
        procedure("add-to-form-environment").applyN(Symbol.valueOf("any$Label$Click"), new ModuleMethod(recorder, 0, "any"));
        Label other = new Label(image);
        // The new Label comes after Label1 and the list, so it is child 2; Label1$Click refuses
        // it, so the generic handler gets true.
        layout().getChildAt(2).performClick();
        layout().getChildAt(0).performClick();
        // Label1's click ran Label1$Click first, so notAlreadyHandled is false for it.
        assertEquals(List.of(List.of(other, true), List.of(image.Label1, false)), received);
    }
}
