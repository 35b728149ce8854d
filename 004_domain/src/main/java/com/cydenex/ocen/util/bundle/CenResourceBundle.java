package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenResourceBundle.properties.
 */
public class CenResourceBundle extends ContainerResourceBundle {

	public CenResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenResourceBundle.properties");
	}

	protected CenResourceBundle(String resource) {
		super(resource);
	}
}
