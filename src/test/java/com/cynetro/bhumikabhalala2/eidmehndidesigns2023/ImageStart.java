/*
 * Prints the title, then walks the content view depth first, printing each TextView's text and
 * each ImageView's URI; other leaf views print nothing.
 */
package com.cynetro.bhumikabhalala2.eidmehndidesigns2023;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Starts the Image screen with Robolectric as Android's host, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ImageStart {
    @Test
    public void start() {
        // setupActivity drives the activity through create, start and resume, so $define and
        // Initialize have already run.
        Image image = Robolectric.setupActivity(Image.class);
        System.out.println("Title: " + image.getTitle());
        print(image.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            // ImageView keeps the URI given to setImageURI in its private mUri field, which is
            // read here by reflection.
            System.out.println("Image: " + ReflectionHelpers.getField(view, "mUri"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
