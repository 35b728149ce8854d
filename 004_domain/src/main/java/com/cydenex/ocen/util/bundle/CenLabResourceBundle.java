package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenLabResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenLabResourceBundle.properties.
 */
public class CenLabResourceBundle extends ContainerResourceBundle {

	public CenLabResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenLabResourceBundle.properties");
	}

	protected CenLabResourceBundle(String resource) {
		super(resource);
	}
}
