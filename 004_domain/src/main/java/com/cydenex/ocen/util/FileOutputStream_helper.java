package com.cydenex.ocen.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Escritura de ficheros de texto.
 */
public final class FileOutputStream_helper {

	private FileOutputStream_helper() {
	}

	/** Escribe (sustituyendo el contenido anterior) el texto en el fichero. */
	public static void writeFile(String path, String content) throws FileNotFoundException {
		PrintStream out = new PrintStream(new FileOutputStream(path));
		try {
			if (content != null) {
				out.print(content);
			}
		}
		finally {
			out.close();
		}
	}
}
