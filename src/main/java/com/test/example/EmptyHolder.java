/*
 * Declares a final class holding no state, with only a public no-argument constructor.
 */
package com.test.example;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
