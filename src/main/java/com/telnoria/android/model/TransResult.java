package com.telnoria.android.model;

/**
 * Declares an empty class with no fields or methods.
 */
public class TransResult {

}
