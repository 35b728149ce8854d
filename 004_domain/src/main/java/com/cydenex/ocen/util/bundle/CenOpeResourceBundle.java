package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenOpeResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenOpeResourceBundle.properties.
 */
public class CenOpeResourceBundle extends ContainerResourceBundle {

	public CenOpeResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenOpeResourceBundle.properties");
	}

	protected CenOpeResourceBundle(String resource) {
		super(resource);
	}
}
