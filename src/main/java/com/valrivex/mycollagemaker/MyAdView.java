/*
 * Declares an empty public class with no fields or methods.
 */
package com.valrivex.mycollagemaker;

public class MyAdView {
}
