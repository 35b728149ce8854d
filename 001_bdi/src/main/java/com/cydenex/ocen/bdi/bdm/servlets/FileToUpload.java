package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Fichero que se envía por el servicio web de descarga de medidas: nombre, ente destinatario,
 * contenido, matrícula del emisor y si se ha de cifrar o pasar a PDF.
 */
public class FileToUpload {

	private String fileName;
	private String enteDestinatario;
	private byte[] fileContent;
	private String matricula;
	private boolean aplicaCript;
	private boolean transformaPdf;

	public FileToUpload(String fileName, String enteDestinatario, byte[] fileContent, String matricula,
			boolean aplicaCript, boolean transformaPdf) {
		this.fileName = fileName;
		this.enteDestinatario = enteDestinatario;
		this.fileContent = fileContent;
		this.matricula = matricula;
		this.aplicaCript = aplicaCript;
		this.transformaPdf = transformaPdf;
	}

	public String getFileName() {
		return fileName;
	}

	public String getEnteDestinatario() {
		return enteDestinatario;
	}

	public byte[] getFileContent() {
		return fileContent;
	}

	public String getMatricula() {
		return matricula;
	}

	public boolean isAplicaCript() {
		return aplicaCript;
	}

	public boolean isTransformaPdf() {
		return transformaPdf;
	}
}
