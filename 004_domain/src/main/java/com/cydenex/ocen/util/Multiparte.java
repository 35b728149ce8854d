package com.cydenex.ocen.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Petici&oacute;n multipart/form-data (commons-fileupload): el contenido del fichero subido se copia
 * al stream dado y quedan accesibles los par&aacute;metros del formulario y el nombre del fichero.
 */
public class Multiparte {

	private static final String _ENCODING = "UTF-8";

	/**
	 * @param out recibe el contenido del fichero subido.
	 * @param iMaxSize tama&ntilde;o m&aacute;ximo de la petici&oacute;n en bytes.
	 * @throws IOException si la petici&oacute;n no se puede leer o supera el tama&ntilde;o m&aacute;ximo.
	 */
	public Multiparte(HttpServletRequest request, ByteArrayOutputStream out, int iMaxSize) throws IOException {
		ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
		upload.setSizeMax(iMaxSize);
		List<FileItem> items;
		try {
			items = upload.parseRequest(request);
		}
		catch (FileUploadException e) {
			throw new IOException("Can't read the multipart request: " + e.getMessage(), e);
		}
		boolean fileCopied = false;
		for (Iterator<FileItem> it = items.iterator(); it.hasNext();) {
			FileItem item = it.next();
			if (item.isFormField()) {
				_parameters.put(item.getFieldName(), value(item));
			}
			else {
				_fileNames.put(item.getFieldName(), baseName(item.getName()));
				if (!fileCopied && out != null) {
					MultipartRequest.copy(item, out);
					fileCopied = true;
				}
				item.delete();
			}
		}
	}

	private static String value(FileItem item) {
		try {
			return item.getString(_ENCODING);
		}
		catch (UnsupportedEncodingException e) {
			return item.getString();
		}
	}

	/** El nombre sin la ruta que algunos navegadores env&iacute;an. */
	private static String baseName(String name) {
		if (name == null) {
			return null;
		}
		int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(index + 1);
	}

	/** @return el valor del par&aacute;metro del formulario (null si no viene). */
	public String getParametro(String szName) {
		return _parameters.get(szName);
	}

	/** @return el nombre del fichero subido en el campo szName (null si no viene). */
	public String getNombreFicheroParametro(String szName) {
		return _fileNames.get(szName);
	}

	private final Map<String, String> _parameters = new HashMap<String, String>();
	private final Map<String, String> _fileNames = new HashMap<String, String>();
}
