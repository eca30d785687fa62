/*
 * Declares an empty class with no fields or methods.
 */
package com.telnoria.android.model;

public class CarrierHistory {
}
