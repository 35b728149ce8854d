package com.cydenex.ocen.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Petici&oacute;n HTTP multipart/form-data con un fichero subido (commons-fileupload): el fichero se
 * guarda en disco (saveFileData) o se copia a un stream.
 */
public class MultipartRequest {

	/** Tama&ntilde;o a partir del cual una parte se guarda en un temporal en disco. */
	private static final int _MEMORY_THRESHOLD = 1024 * 1024;

	/**
	 * Lee la petici&oacute;n; el fichero queda pendiente de guardar con saveFileData.
	 * @param bUseDirAsTemp si es true las partes grandes se guardan temporalmente en szDir (si no,
	 * en el directorio temporal del sistema).
	 * @param szFileName nombre con el que se guardar&aacute; el fichero.
	 */
	public MultipartRequest(HttpServletRequest request, boolean bUseDirAsTemp, String szDir, String szFileName)
			throws IOException {
		File repository = bUseDirAsTemp && szDir != null ? new File(szDir) : null;
		_items = parse(request, repository != null && repository.isDirectory() ? repository : null);
		_fileName = szFileName;
	}

	/** Lee la petici&oacute;n y copia el contenido del fichero subido en out. */
	public MultipartRequest(HttpServletRequest request, ByteArrayOutputStream out) throws IOException {
		_items = parse(request, null);
		FileItem file = fileItem();
		if (file != null) {
			copy(file, out);
		}
	}

	private static List<FileItem> parse(HttpServletRequest request, File repository) throws IOException {
		DiskFileItemFactory factory = new DiskFileItemFactory(_MEMORY_THRESHOLD, repository);
		try {
			return new ServletFileUpload(factory).parseRequest(request);
		}
		catch (FileUploadException e) {
			throw new IOException("Can't read the multipart request: " + e.getMessage(), e);
		}
	}

	/** Si es true el fichero guardado queda legible y escribible por todos los usuarios. */
	public void setGivePermissions(boolean bGivePermissions) {
		_givePermissions = bGivePermissions;
	}

	/**
	 * Guarda el fichero subido como szDir/szFileName.
	 * @throws IOException si la petici&oacute;n no trae fichero o no se puede escribir.
	 */
	public void saveFileData(String szDir, String szFileName) throws IOException {
		FileItem file = fileItem();
		if (file == null) {
			throw new IOException("The request has no file");
		}
		File target = new File(szDir, szFileName != null ? szFileName : _fileName);
		try {
			file.write(target);
		}
		catch (IOException e) {
			throw e;
		}
		catch (Exception e) {
			throw new IOException("Can't write " + target.getPath() + ": " + e.getMessage(), e);
		}
		if (_givePermissions) {
			target.setReadable(true, false);
			target.setWritable(true, false);
		}
	}

	/** Borra los temporales de la petici&oacute;n. */
	public void closeAll() {
		for (Iterator<FileItem> it = _items.iterator(); it.hasNext();) {
			it.next().delete();
		}
	}

	private FileItem fileItem() {
		for (Iterator<FileItem> it = _items.iterator(); it.hasNext();) {
			FileItem item = it.next();
			if (!item.isFormField()) {
				return item;
			}
		}
		return null;
	}

	static void copy(FileItem item, java.io.OutputStream out) throws IOException {
		InputStream in = item.getInputStream();
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
		finally {
			in.close();
		}
	}

	private final List<FileItem> _items;
	private String _fileName = null;
	private boolean _givePermissions = false;
}
