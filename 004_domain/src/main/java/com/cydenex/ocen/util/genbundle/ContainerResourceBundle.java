package com.cydenex.ocen.util.genbundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Bundle de mensajes cuyos textos est&aacute;n en un fichero de propiedades (UTF-8) del classpath.
 * Los textos usan la sintaxis de MessageFormat; getString(key, arguments) los devuelve con los
 * argumentos sustituidos. Una clave que el bundle no tiene se busca en su padre (el bundle del
 * idioma por defecto).
 */
public abstract class ContainerResourceBundle extends ResourceBundle {

	/**
	 * @param resource ruta en el classpath del fichero de textos.
	 */
	protected ContainerResourceBundle(String resource) {
		InputStream in = ContainerResourceBundle.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalStateException("Resource not found: " + resource);
		}
		try {
			Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
			try {
				_texts.load(reader);
			}
			finally {
				reader.close();
			}
		}
		catch (IOException e) {
			throw new IllegalStateException("Can't read " + resource + ": " + e);
		}
	}

	/**
	 * @return el texto de la clave con los argumentos sustituidos ({0} el primero, ...).
	 */
	public String getString(String key, Object[] arguments) {
		String pattern = getString(key);
		java.util.Locale locale = getLocale();
		return new MessageFormat(pattern, locale != null ? locale : java.util.Locale.getDefault()).format(arguments);
	}

	protected Object handleGetObject(String key) {
		return _texts.getProperty(key);
	}

	public Enumeration getKeys() {
		java.util.Set keys = new java.util.HashSet(_texts.keySet());
		if (parent != null) {
			keys.addAll(Collections.list(parent.getKeys()));
		}
		return Collections.enumeration(keys);
	}

	private final Properties _texts = new Properties();
}
