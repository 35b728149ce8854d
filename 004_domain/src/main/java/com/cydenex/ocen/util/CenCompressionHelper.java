/*
 * Compresses and decompresses GZIP data entirely in memory. Both directions share one copy loop
 * that runs until the input stream ends.
 */
package com.cydenex.ocen.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresi&oacute;n GZIP en memoria.
 */
public final class CenCompressionHelper {

	private CenCompressionHelper() {
	}

	/** Comprime el contenido del stream (que se lee hasta el final). */
	public static ByteArrayOutputStream compressGZIP(InputStream in) throws IOException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(result);
		// The input stream is read to its end but left open; closing it is up to the caller.
		copy(in, gzip);
		// Closing the GZIP stream writes its trailer, so the result is complete only after this
		// call.
		gzip.close();
		return result;
	}

	public static byte[] uncompressGZIP(byte[] compressed) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed));
		try {
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			copy(gzip, result);
			return result.toByteArray();
		}
		finally {
			gzip.close();
		}
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
