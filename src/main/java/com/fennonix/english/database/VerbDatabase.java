/*
 * Subclass of DatabaseBase that adds no fields or methods.
 */
package com.fennonix.english.database;

import com.fennonix.english.database.base.DatabaseBase;

public class VerbDatabase extends DatabaseBase {
}
