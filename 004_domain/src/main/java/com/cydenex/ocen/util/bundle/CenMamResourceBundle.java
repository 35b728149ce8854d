package com.cydenex.ocen.util.bundle;

import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

/**
 * Mensajes de CenMamResourceBundle en el idioma por defecto (espa&ntilde;ol); los textos est&aacute;n en
 * text/CenMamResourceBundle.properties.
 */
public class CenMamResourceBundle extends ContainerResourceBundle {

	public CenMamResourceBundle() {
		this("com/cydenex/ocen/util/bundle/text/CenMamResourceBundle.properties");
	}

	protected CenMamResourceBundle(String resource) {
		super(resource);
	}
}
