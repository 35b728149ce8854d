/*
 * Exposes the values of an incoming XML DOM document through five getters. Each getter delegates
 * to a main object that initialize fills from the document's root element. Both construction and
 * setDocument run initialize, so the getters always reflect the document most recently attached.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class QualityConsumesRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.combustibles.servlets.common.IQualityConsumesRequest {
	//Transient objects' root
	private IQualityConsumesRequest.__QualityConsumes__ mainObject;

	/**
	 * Initializes the servlet's request object, using the given Document
	 * object.
	 * 
	 */
	public QualityConsumesRequestDOMImpl(Document document) {
		super(document);
		// initialize reads the document through getDocument, so it has to run after super has
		// stored the document passed in.
		initialize();
	}

	/**
	 * Only use this when you build the Document object yourself, and tie it
	 * into this object when it is ready.
	 * 
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new IQualityConsumesRequest.__QualityConsumes__();
		try {
			//Arrangement
			StructureArrangerDOMImpl structureArranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException message) {
			throw new RuntimeException(message.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws
		isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		// The cast holds because initialize always stores a StructureArrangerDOMImpl on the main
		// object. This method checks what was filled from the root element.
		structureArranger.validateTopMostStruct();
	}

	public Long getCodGrupo() throws InvalidRequest {
		return mainObject.getCodGrupo();
	}

	public Long getCodElemAlmac() throws InvalidRequest {
		return mainObject.getCodElemAlmac();
	}

	public Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}

	public String getQualityType() throws InvalidRequest {
		return mainObject.getQualityType();
	}

	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}
}
