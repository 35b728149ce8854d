/*
 * Declares an empty class with no fields or methods.
 */
package com.cydenex.ocen.mam.xunta.domain;

public class CenmamXuntaMeasurements {
}
