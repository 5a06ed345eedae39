/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fennonix.english.adapter;

class CardPlaceholder {
}
