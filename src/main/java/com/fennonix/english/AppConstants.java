/*
 * Declares an empty final class with no fields or methods.
 */
package com.fennonix.english;

public final class AppConstants {
}
