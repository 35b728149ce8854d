package com.cydenex.ocen.util;

import isf.util.PropertiesLoader;

import java.util.Properties;

/**
 * Lectura de la configuraci&oacute;n por nodos: cada nodo (p.ej. "ocen.bdi.general") es el
 * fichero de propiedades del mismo nombre ("ocen.bdi.general.properties") que carga el
 * PropertiesLoader.
 */
public final class Properties_helper {

	private static final String _EXTENSION = ".properties";

	private Properties_helper() {
	}

	/**
	 * @return el valor de la propiedad en el nodo, o null si el nodo no la define.
	 */
	public static String getPropertyFromNode(String node, String property) {
		Properties properties = PropertiesLoader.getInstance().getProperties(node + _EXTENSION);
		String value = properties != null ? properties.getProperty(property) : null;
		return value != null ? value.trim() : null;
	}
}
