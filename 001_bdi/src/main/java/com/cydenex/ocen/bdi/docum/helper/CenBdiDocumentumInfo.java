/*
 * Carries one document of the external document manager between layers. Every field is set at once
 * by the constructor and can later be replaced through setters. No field is validated or copied.
 */
package com.cydenex.ocen.bdi.docum.helper;

import java.util.Properties;

/**
 * Un documento del gestor documental externo (Documentum): identificador, nombre, extensión,
 * carpeta y tipo documental, contenido y metadatos. Es lo que intercambia CenBdiDocumentumAgent
 * con la clase que accede al gestor.
 */
public class CenBdiDocumentumInfo {

	private String id;
	private String name;
	private String extension;
	private String description;
	private String folder;
	private String documentType;
	/**
	 * Held by reference: the constructor, getContent and setContent share the caller's array, so
	 * changing that array afterwards changes this document's content too.
	 */
	private byte[] content;
	/**
	 * Likewise the caller's Properties object, not a copy. Null is accepted because nothing checks
	 * it.
	 */
	private Properties metadata;

	public CenBdiDocumentumInfo(String id, String name, String extension, String description, String folder,
			String documentType, byte[] content, Properties metadata) {
		this.id = id;
		this.name = name;
		this.extension = extension;
		this.description = description;
		this.folder = folder;
		this.documentType = documentType;
		this.content = content;
		this.metadata = metadata;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public Properties getMetadata() {
		return metadata;
	}

	public void setMetadata(Properties metadata) {
		this.metadata = metadata;
	}
}
