/*
 * Gives activities helpers for starting another activity, showing a short toast and reading an
 * input field.
 */
package com.renlavex.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Base of the app's activities: opening another screen, a short toast and reading an input field.
 */
public class HDBaseActivity extends AppCompatActivity {

    /**
     * Opens the given activity with a plain intent.
     */
    public void goActivity(Class<?> clazz) {
        // The intent carries no extras or flags.
        startActivity(new Intent(this, clazz));
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The field's text with leading and trailing white space removed.
     */
    public String getText(EditText editText) {
        // trim drops every leading and trailing character up to and including the space character,
        // so "  abc \n" gives "abc".
        return editText.getText().toString().trim();
    }
}
