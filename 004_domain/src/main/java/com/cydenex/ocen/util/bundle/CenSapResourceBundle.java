package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenSapResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenSapResourceBundle.properties.
 */
public class CenSapResourceBundle extends ContainerResourceBundle {

	public CenSapResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenSapResourceBundle.properties");
	}

	protected CenSapResourceBundle(String resource) {
		super(resource);
	}
}
