/*
 * Serves a byte array and a MIME type as a read-only javax.activation DataSource. Each read gets a
 * new stream over the same bytes.
 */
package com.cydenex.ocen.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * Origen de datos en memoria (contenido y tipo MIME) para adjuntos de correo.
 */
public class ByteArrayDataSource implements DataSource {

	public ByteArrayDataSource(byte[] data, String type) {
		// Null data becomes an empty array, so getInputStream always gives a usable empty stream.
		// The array is kept without copying.
		_data = data == null ? new byte[0] : data;
		_type = type;
	}

	public InputStream getInputStream() throws IOException {
		return new ByteArrayInputStream(_data);
	}

	public OutputStream getOutputStream() throws IOException {
		throw new IOException("ByteArrayDataSource is read-only");
	}

	public String getContentType() {
		return _type;
	}

	public String getName() {
		return "ByteArrayDataSource";
	}

	private final byte[] _data;
	private final String _type;
}
