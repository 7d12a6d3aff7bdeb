/*
 * Declares an empty public class with no fields or methods.
 */
package com.renvenix.ma.maapplicationfinalAmul;

public class DataBindingTriggerClass {
}
