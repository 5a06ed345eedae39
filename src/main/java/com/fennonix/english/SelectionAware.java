/*
 * Declares a marker interface with no methods, so implementing it adds no behavior.
 */
package com.fennonix.english;

public interface SelectionAware {
}
