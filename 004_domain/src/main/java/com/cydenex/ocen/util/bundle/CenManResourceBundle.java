package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenManResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenManResourceBundle.properties.
 */
public class CenManResourceBundle extends ContainerResourceBundle {

	public CenManResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenManResourceBundle.properties");
	}

	protected CenManResourceBundle(String resource) {
		super(resource);
	}
}
