package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;

/**
 * Esta clase es la clase que se utiliza para configurar los mensajes
 * de las mediciones que no han podido ser calculadas y que se
 * mostraran en pantalla.
 *
 */
public class CenBdmNotCalculatedData {
	
	/** Registro - atributo **/
	private CenbdmMedicionesAttrMed pNotCalculatedRegister = null;
	
	/** Registro - mensaje que se produce**/
	private String szNotCalculatedMessage = null;
	
	/**
	 * Pairs a measurement attribute record that could not be calculated with the message shown for
	 * it. Both arguments are stored as given, with no null check, and the setters can replace
	 * them.
	 */
	public CenBdmNotCalculatedData(CenbdmMedicionesAttrMed pNotCalculatedRegisterParam, String szNotCalculatedMessageParam) {
		super();
		pNotCalculatedRegister = pNotCalculatedRegisterParam;
		szNotCalculatedMessage = szNotCalculatedMessageParam;
	}

	/**
	 * Devuelve el atributo con las mediciones que causa el error
	 * @return Atributo con las mediciones que causa el error
	 */
	public CenbdmMedicionesAttrMed getNotCalculatedRegister() {
		return pNotCalculatedRegister;
	}

	/**
	 * Esteblece el atributo con las mediciones que causa el error
	 * @param pNotCalculatedRegisterParam Atributo con las mediciones que causa el error
	 */
	public void setNotCalculatedRegister(CenbdmMedicionesAttrMed pNotCalculatedRegisterParam) {
		pNotCalculatedRegister = pNotCalculatedRegisterParam;
	}

	/**
	 * Obtiene el mensaje asociado al error
	 * @return El mensaje asociado al error
	 */
	public String getNotCalculatedMessage() {
		return szNotCalculatedMessage;
	}

	/**
	 * Esteblece el mensaje asociado al error
	 * @param szNotCalculatedMessageParam Mensaje asociado al error
	 */
	public void setNotCalculatedMessage(String szNotCalculatedMessageParam) {
		szNotCalculatedMessage = szNotCalculatedMessageParam;
	}
}
