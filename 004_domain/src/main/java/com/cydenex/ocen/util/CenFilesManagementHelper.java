package com.cydenex.ocen.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * Manejo de ficheros del servidor: b&uacute;squeda en directorios, nombres, creaci&oacute;n, copia, y
 * lectura/escritura de ficheros de interfaz de campos de longitud fija (tipo 1) o con separadores
 * (tipo 2).
 * <P>
 * Los datos de un fichero de interfaz son una lista plana de valores: los campos de cada
 * registro (l&iacute;nea) seguidos uno tras otro.
 */
public final class CenFilesManagementHelper {

	/** Tipo de fichero de interfaz con campos de longitud fija. */
	public static final int FIXED_LENGTH = 1;
	/** Tipo de fichero de interfaz con campos separados. */
	public static final int SEPARATED = 2;

	private static final String _DATE_FORMAT = "yyyyMMdd";
	private static final String _DATE_TIME_FORMAT = "yyyyMMddHHmmss";

	private CenFilesManagementHelper() {
	}

	/**
	 * Opciones de escritura de un fichero de interfaz.
	 */
	public static class Options {

		public Options() {
		}

		/** Fin de l&iacute;nea; vac&iacute;o o null es el del sistema. */
		public void setLineFeed(String lineFeed) {
			_lineFeed = lineFeed;
		}

		/** Si es true (por defecto) la &uacute;ltima l&iacute;nea tambi&eacute;n termina con fin de l&iacute;nea. */
		public void setLineFeedEOF(boolean lineFeedEOF) {
			_lineFeedEOF = lineFeedEOF;
		}

		String getLineFeed() {
			return _lineFeed == null || _lineFeed.length() == 0 ? System.lineSeparator() : _lineFeed;
		}

		boolean getLineFeedEOF() {
			return _lineFeedEOF;
		}

		private String _lineFeed = null;
		private boolean _lineFeedEOF = true;
	}

	// ------------------------------------------------------------------ b&uacute;squedas

	/**
	 * @param bRecursive si es true tambi&eacute;n se buscan en los subdirectorios.
	 * @return los ficheros (File) del directorio que acepta el filtro, ordenados por nombre; vac&iacute;a si
	 * el directorio no existe.
	 */
	public static List obtainFilesFromPath(String szPath, FilenameFilter filter, boolean bRecursive) {
		List result = new ArrayList();
		collect(new File(szPath), filter, bRecursive, result);
		return result;
	}

	private static void collect(File dir, FilenameFilter filter, boolean bRecursive, List result) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && (filter == null || filter.accept(dir, files[i].getName()))) {
				result.add(files[i]);
			}
			else if (bRecursive && files[i].isDirectory()) {
				collect(files[i], filter, bRecursive, result);
			}
		}
	}

	/**
	 * Ficheros cuyo nombre cumple el patr&oacute;n (comodines * y ?) y cuya fecha de modificaci&oacute;n es
	 * anterior a la fecha dada (posterior si bAfterDate).
	 */
	public static List<File> obtainFilesFromPathDate(String szPath, String szPattern, Date date, boolean bRecursive,
			boolean bAfterDate) {
		final WildcardFileFilter wildcard = new WildcardFileFilter(szPattern);
		List files = obtainFilesFromPath(szPath, new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return wildcard.accept(dir, name);
			}
		}, bRecursive);
		List<File> result = new ArrayList<File>();
		long limit = date.getTime();
		for (int i = 0; i < files.size(); i++) {
			File file = (File) files.get(i);
			if (bAfterDate ? file.lastModified() > limit : file.lastModified() < limit) {
				result.add(file);
			}
		}
		return result;
	}

	/** Ficheros (File) del directorio cuyo nombre empieza por szBeginning. */
	public static List obtainFilesFromPathByBeginning(String szPath, final String szBeginning) {
		return obtainFilesFromPath(szPath, new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith(szBeginning);
			}
		}, false);
	}

	/** Nombres (String) de los ficheros del directorio que empiezan por szBeginning. */
	public static List obtainFileNamesFromPathByBeginning(String szPath, String szBeginning) {
		List files = obtainFilesFromPathByBeginning(szPath, szBeginning);
		List result = new ArrayList(files.size());
		for (int i = 0; i < files.size(); i++) {
			result.add(((File) files.get(i)).getName());
		}
		return result;
	}

	/** @return el fichero modificado m&aacute;s recientemente (null si no hay ninguno). */
	public static File getLastModifiedFile(File[] files) {
		File last = null;
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i] != null && (last == null || files[i].lastModified() > last.lastModified())) {
				last = files[i];
			}
		}
		return last;
	}

	// ------------------------------------------------------------------ nombres

	/** @return {directorio, fichero} de la ruta ("." como directorio si no lo tiene). */
	public static String[] splitPathInDirAndFile(String szPath) {
		int index = Math.max(szPath.lastIndexOf('/'), szPath.lastIndexOf('\\'));
		if (index < 0) {
			return new String[] { ".", szPath };
		}
		return new String[] { index == 0 ? szPath.substring(0, 1) : szPath.substring(0, index), szPath.substring(index + 1) };
	}

	/** @return el nombre sin su extensi&oacute;n ("datos.txt" da "datos"). */
	public static String removeExtension(String szFileName) {
		int index = szFileName.lastIndexOf('.');
		return index > 0 ? szFileName.substring(0, index) : szFileName;
	}

	/**
	 * @param szExtension la nueva extensi&oacute;n, con o sin el punto ("xls" o ".xls").
	 * @return el nombre con la extensi&oacute;n cambiada (o a&ntilde;adida si no ten&iacute;a).
	 */
	public static String replaceExtension(String szFileName, String szExtension) {
		String extension = szExtension.startsWith(".") ? szExtension : "." + szExtension;
		return removeExtension(szFileName) + extension;
	}

	/**
	 * A&ntilde;ade la fecha al nombre, antes de la extensi&oacute;n: "datos.txt" da "datos_20240131.txt"
	 * ("datos_20240131153000.txt" con bWithTime).
	 */
	public static String concatFechaInName(String szFileName, boolean bWithTime, Date date) {
		String szDate = new SimpleDateFormat(bWithTime ? _DATE_TIME_FORMAT : _DATE_FORMAT).format(date);
		int index = szFileName.lastIndexOf('.');
		if (index > 0) {
			return szFileName.substring(0, index) + "_" + szDate + szFileName.substring(index);
		}
		return szFileName + "_" + szDate;
	}

	/**
	 * Renombra el fichero en su directorio anteponiendo el prefijo al nombre.
	 * @return el fichero renombrado, o null si no se pudo renombrar.
	 */
	public static File addPrefixToFileName(File file, String szPrefix) {
		File renamed = new File(file.getParentFile(), szPrefix + file.getName());
		return file.renameTo(renamed) ? renamed : null;
	}

	// ------------------------------------------------------------------ ficheros

	/**
	 * Crea (vac&iacute;o) el fichero en el directorio, creando el directorio si no existe; si ya existe se
	 * deja como est&aacute;.
	 */
	public static File createFileIntoPath(String szPath, String szFileName) throws IOException {
		File dir = new File(szPath);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Can't create directory " + dir.getPath());
		}
		File file = new File(dir, szFileName);
		file.createNewFile();
		setReadable(file);
		return file;
	}

	/** Copia el fichero szFileName del directorio szFromPath al directorio szToPath. */
	public static void copyFileInPath(String szFileName, String szFromPath, String szToPath) throws IOException {
		File target = new File(szToPath);
		if (!target.isDirectory() && !target.mkdirs()) {
			throw new IOException("Can't create directory " + target.getPath());
		}
		Files.copy(new File(szFromPath, szFileName).toPath(), new File(target, szFileName).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** A&ntilde;ade el texto al final del fichero (que se crea si no existe). */
	public static void appendContent(String szFilePath, String szContent) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(szFilePath, true), Charset.defaultCharset());
		try {
			writer.write(szContent);
		}
		finally {
			writer.close();
		}
	}

	/** Deja el fichero legible por todos los usuarios. */
	public static boolean setReadable(File file) {
		return file.setReadable(true, false);
	}

	// ------------------------------------------------------------------ ficheros de interfaz

	/**
	 * Lee un fichero de interfaz.
	 * @param lstFieldsDefiners longitudes de los campos (tipo 1) o separadores (tipo 2: uno para
	 * todos los campos, o el que cierra cada campo).
	 * @param iNumFields campos de cada registro.
	 * @param iFieldType 1 longitud fija, 2 separadores.
	 * @param lstAddon valores que se a&ntilde;aden al final de cada registro.
	 * @return los valores de todos los registros, seguidos; las l&iacute;neas vac&iacute;as se saltan y un campo
	 * que no est&aacute; en la l&iacute;nea se lee vac&iacute;o.
	 */
	public static List readFileContent(File file, List lstFieldsDefiners, int iNumFields, int iFieldType, List lstAddon)
			throws IOException {
		List result = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charset.defaultCharset()));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				if (iFieldType == FIXED_LENGTH) {
					int position = 0;
					for (int i = 0; i < iNumFields; i++) {
						int length = Integer.parseInt(String.valueOf(lstFieldsDefiners.get(i)).trim());
						int end = Math.min(position + length, line.length());
						result.add(position < end ? line.substring(position, end).trim() : "");
						position += length;
					}
				}
				else {
					int position = 0;
					for (int i = 0; i < iNumFields; i++) {
						if (position > line.length()) {
							result.add("");
							continue;
						}
						String separator = separator(lstFieldsDefiners, i);
						int end = i == iNumFields - 1 ? -1 : line.indexOf(separator, position);
						if (end < 0) {
							result.add(line.substring(position));
							position = line.length() + 1;
						}
						else {
							result.add(line.substring(position, end));
							position = end + separator.length();
						}
					}
				}
				if (lstAddon != null) {
					result.addAll(lstAddon);
				}
			}
		}
		finally {
			reader.close();
		}
		return result;
	}

	/**
	 * Escribe un fichero de interfaz: cada iNumFields valores de lstInputData forman una l&iacute;nea. En
	 * longitud fija cada valor se completa con blancos o se corta a su longitud; con separadores, se
	 * escribe el separador tras cada campo salvo el &uacute;ltimo.
	 */
	public static void writeFileContent(File file, List lstInputData, List lstFieldsDefiners, int iNumFields, int iFieldType,
			Options options) throws IOException {
		if (options == null) {
			options = new Options();
		}
		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), Charset.defaultCharset()));
		try {
			int records = iNumFields > 0 ? lstInputData.size() / iNumFields : 0;
			for (int r = 0; r < records; r++) {
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < iNumFields; i++) {
					Object value = lstInputData.get(r * iNumFields + i);
					String text = value == null ? "" : value.toString();
					if (iFieldType == FIXED_LENGTH) {
						int length = Integer.parseInt(String.valueOf(lstFieldsDefiners.get(i)).trim());
						if (text.length() > length) {
							text = text.substring(0, length);
						}
						line.append(text);
						for (int k = text.length(); k < length; k++) {
							line.append(' ');
						}
					}
					else {
						line.append(text);
						if (i < iNumFields - 1) {
							line.append(separator(lstFieldsDefiners, i));
						}
					}
				}
				writer.write(line.toString());
				if (r < records - 1 || options.getLineFeedEOF()) {
					writer.write(options.getLineFeed());
				}
			}
		}
		finally {
			writer.close();
		}
		setReadable(file);
	}

	private static String separator(List lstFieldsDefiners, int i) {
		return String.valueOf(lstFieldsDefiners.get(Math.min(i, lstFieldsDefiners.size() - 1)));
	}
}
