/*
 * Reads a whole file into memory by copying its bytes in 4096-byte chunks, then decodes them as
 * text.
 */
package com.cydenex.ocen.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lectura de ficheros de texto.
 */
public final class FileInputStream_helper {

	private FileInputStream_helper() {
	}

	/** @return el contenido completo del fichero como texto. */
	public static StringBuffer readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Only the bytes actually read are written, and -1 marks the end of the file.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Decoding uses the platform's default charset.
			return new StringBuffer(out.toString());
		}
		finally {
			in.close();
		}
	}
}
