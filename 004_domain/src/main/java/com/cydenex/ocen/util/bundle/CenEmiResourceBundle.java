package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenEmiResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenEmiResourceBundle.properties.
 */
public class CenEmiResourceBundle extends ContainerResourceBundle {

	public CenEmiResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenEmiResourceBundle.properties");
	}

	protected CenEmiResourceBundle(String resource) {
		super(resource);
	}
}
