/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.cydenex.ocen.combustibles.domain.common;

public class CenCmbBdiSession {
}
