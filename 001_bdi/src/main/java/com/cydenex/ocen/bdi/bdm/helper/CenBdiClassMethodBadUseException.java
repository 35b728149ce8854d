package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Excepción que indica un uso incorrecto de un método de una clase
 *
 */
public class CenBdiClassMethodBadUseException extends Exception {

//    --------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param message Mensaje de la excepción
	 */
	public CenBdiClassMethodBadUseException(String message) {
		// The message is passed unchanged to Exception and no cause is set.
		super (message);
	}
}
