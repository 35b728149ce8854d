package com.cydenex.ocen.util.bundle;

/**
 * Mensajes de CenBdiResourceBundle en ingl&eacute;s; los textos est&aacute;n en
 * text/CenBdiResourceBundle_en.properties.
 */
public class CenBdiResourceBundle_en extends CenBdiResourceBundle {

	public CenBdiResourceBundle_en() {
		super("com/cydenex/ocen/util/bundle/text/CenBdiResourceBundle_en.properties");
	}
}
