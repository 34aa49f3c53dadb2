/*
 * Gives fragments the same screen-opening and toast helpers as the activity base.
 */
package com.renlavex.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the app's fragments: opening another screen and a short toast.
 */
public class HDBaseFragment extends Fragment {

    /**
     * Opens the given activity from the host activity with a plain intent.
     */
    public void goActivity(Class<?> clazz) {
        // The intent is built with the host activity as context and carries no extras.
        startActivity(new Intent(getActivity(), clazz));
    }

    public void toast(String message) {
        // The toast uses the fragment's context.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
