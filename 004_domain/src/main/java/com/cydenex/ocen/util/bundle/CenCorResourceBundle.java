package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenCorResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenCorResourceBundle.properties.
 */
public class CenCorResourceBundle extends ContainerResourceBundle {

	public CenCorResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenCorResourceBundle.properties");
	}

	protected CenCorResourceBundle(String resource) {
		super(resource);
	}
}
