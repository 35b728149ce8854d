/*
 * Holds the key names of a ".general" node as package constants; toString prints all four, and
 * getNAME exposes the private document name.
 */
package com.cydenex.ocen.domain;

final class GeneralNode {


// Attributes ------------------------------------------------------------

	/* Nombre del documento */
	private final static String _NAME = ".general";


	static final String _DB_PROFILE_NAME = "dbProfileName";


// Package Constants -----------------------------------------------------

	static final String _LOCALES = "locales";
	static final String _PROPERTY_PATH = "propertyPath";


// Output ----------------------------------------------------------------

	public String toString() {
		// The constants are static, so every instance prints the same text.
		final String RESULT = this.getClass().getName() + "[" +
			"_NAME=" + _NAME + ", " +
			"_DB_PROFILE_NAME=" + _DB_PROFILE_NAME + ", " +
			"_LOCALES=" + _LOCALES + ", " +
			"_PROPERTY_PATH=" + _PROPERTY_PATH +
			"]";

		return RESULT;
	}


// Access ----------------------------------------------------------------

	/**
	 * @return El valor de _NAME, o sea ".general".
	 */
	static String getNAME() {
		// The only way for other classes to read the private _NAME.
		return _NAME;
	}

}
