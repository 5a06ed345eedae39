/*
 * Declares a one-method callback interface; implementors supply a refresh action that takes no
 * arguments.
 */
package com.fennonix.english;

public interface TaskCallback {
    void refresh();
}
