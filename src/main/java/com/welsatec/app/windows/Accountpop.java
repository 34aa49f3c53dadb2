/*
 * Declares an empty public class with no fields or methods.
 */
package com.welsatec.app.windows;

public class Accountpop {
}
