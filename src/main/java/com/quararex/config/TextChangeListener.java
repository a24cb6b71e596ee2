/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.quararex.config;

public abstract class TextChangeListener
{
}
