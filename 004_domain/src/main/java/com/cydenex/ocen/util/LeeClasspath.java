package com.cydenex.ocen.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Comprobaci&oacute;n del entorno del servidor: los ficheros del classpath (existencia, tama&ntilde;o, fecha)
 * y los manifiestos de sus jar. Los resultados son filas de tabla HTML para el informe de entorno.
 */
public class LeeClasspath {

	private static final int _EVENT_ACTION = -100;
	private static final String _DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public LeeClasspath() {
	}

	/**
	 * Comprueba los ficheros del classpath.
	 * @param bBatch si es true el listado tambi&eacute;n se guarda en un fichero temporal, que se a&ntilde;ade a
	 * lFiles (para adjuntarlo).
	 * @return las filas HTML del resultado.
	 */
	public List<String> checkServerFiles(boolean bBatch, List<String> lFiles, ResourceBundle bundle)
			throws CenBusinessRuleException {
		List<String> result = new ArrayList<String>();
		StringBuilder listing = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat(_DATE_FORMAT);
		result.add("<table>");
		result.add("<tr><th>File</th><th>Size</th><th>Modified</th></tr>");
		String[] entries = System.getProperty("java.class.path", "").split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].length() == 0) {
				continue;
			}
			File file = new File(entries[i]);
			String size = file.exists() ? String.valueOf(file.length()) : "NOT FOUND";
			String modified = file.exists() ? format.format(new Date(file.lastModified())) : "";
			result.add("<tr><td>" + escape(file.getPath()) + "</td><td>" + size + "</td><td>" + modified + "</td></tr>");
			listing.append(file.getPath()).append('\t').append(size).append('\t').append(modified).append('\n');
		}
		result.add("</table>");
		if (bBatch && lFiles != null) {
			try {
				File out = File.createTempFile("serverFiles", ".txt");
				Writer writer = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8);
				try {
					writer.write(listing.toString());
				}
				finally {
					writer.close();
				}
				lFiles.add(out.getPath());
			}
			catch (IOException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, _EVENT_ACTION, "ErrorWritingFile",
						"Can't write the server files listing: " + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Lee el manifiesto de cada jar del classpath.
	 * @param bOnlyWithManifest si es true se omiten los jar sin manifiesto.
	 * @param bShowVendor si es true se muestra tambi&eacute;n el fabricante.
	 * @return filas HTML (jar, t&iacute;tulo, versi&oacute;n[, fabricante]).
	 */
	public StringBuffer checkManifests(String szClassPath, boolean bOnlyWithManifest, boolean bShowVendor) {
		StringBuffer result = new StringBuffer();
		if (szClassPath == null) {
			return result;
		}
		String[] entries = szClassPath.split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			if (!entries[i].toLowerCase().endsWith(".jar") || !new File(entries[i]).isFile()) {
				continue;
			}
			Attributes attributes = null;
			try {
				JarFile jar = new JarFile(entries[i]);
				try {
					Manifest manifest = jar.getManifest();
					attributes = manifest != null ? manifest.getMainAttributes() : null;
				}
				finally {
					jar.close();
				}
			}
			catch (IOException e) {
				attributes = null;
			}
			if (attributes == null && bOnlyWithManifest) {
				continue;
			}
			result.append("<tr><td>").append(escape(new File(entries[i]).getName())).append("</td><td>")
					.append(escape(attribute(attributes, Attributes.Name.IMPLEMENTATION_TITLE))).append("</td><td>")
					.append(escape(attribute(attributes, Attributes.Name.IMPLEMENTATION_VERSION))).append("</td>");
			if (bShowVendor) {
				result.append("<td>").append(escape(attribute(attributes, Attributes.Name.IMPLEMENTATION_VENDOR))).append("</td>");
			}
			result.append("</tr>");
		}
		return result;
	}

	private static String attribute(Attributes attributes, Attributes.Name name) {
		String value = attributes != null ? attributes.getValue(name) : null;
		return value != null ? value : "";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
