/*
 * Subclass of JMSTextListener that JMSUtil attaches to each queue consumer; doLogic wraps the
 * request text in a fixed reply string.
 */
package com.cydenex.ocen.interfaces.helper;


public class SistemaListener extends JMSTextListener {
	public SistemaListener(String cfClass, String provURL, String cfName) {
		super(cfClass, provURL, cfName);
	}

	@Override
	public String doLogic(String sMsgRequest) {
		return "Respuesta a " + sMsgRequest + "(by JMSInterfaceListener de OCEN)";
	}

	
}
