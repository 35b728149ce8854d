package com.cydenex.ocen.util;

import org.artofsolving.jodconverter.OfficeDocumentConverter;

/**
 * Conversor de documentos ofim&aacute;ticos (JODConverter) compartido por la aplicaci&oacute;n: se crea al
 * pedirlo y se libera con contextDestroyed.
 */
public final class JodConverterManager {

	private static OfficeDocumentConverter _converter = null;

	private JodConverterManager() {
	}

	/** @return el conversor compartido (se crea la primera vez). */
	public static synchronized OfficeDocumentConverter getConverter() {
		if (_converter == null) {
			_converter = new OfficeDocumentConverter();
		}
		return _converter;
	}

	/** Libera el conversor; el siguiente getConverter crea otro. */
	public static synchronized void contextDestroyed() {
		_converter = null;
	}
}
