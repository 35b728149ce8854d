package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenComResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenComResourceBundle.properties.
 */
public class CenComResourceBundle extends ContainerResourceBundle {

	public CenComResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenComResourceBundle.properties");
	}

	protected CenComResourceBundle(String resource) {
		super(resource);
	}
}
