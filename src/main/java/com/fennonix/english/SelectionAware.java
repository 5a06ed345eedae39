package com.fennonix.english;

/**
 * Marker interface with no methods; implementers are passed to setDatabase.
 */
public interface SelectionAware {
}
