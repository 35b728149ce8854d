package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenBdiResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenBdiResourceBundle.properties.
 */
public class CenBdiResourceBundle extends ContainerResourceBundle {

	public CenBdiResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenBdiResourceBundle.properties");
	}

	protected CenBdiResourceBundle(String resource) {
		super(resource);
	}
}
