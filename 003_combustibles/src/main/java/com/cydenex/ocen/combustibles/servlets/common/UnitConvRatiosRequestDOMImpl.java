/*
 * Wraps an incoming XML DOM document as a typed request that exposes a ListCentral, a ratio type
 * string, two Date values and a group string. Each getter delegates to a main object that
 * initialize fills from the root element. The arranger stored during that fill is reused later by
 * validateMandatoryFields.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class UnitConvRatiosRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.combustibles.servlets.common.IUnitConvRatiosRequest {
	//Transient objects' root
	private IUnitConvRatiosRequest.__UnitConvRatios__ mainObject;

	/**
	 * Initializes the servlet's request object, using the given Document
	 * object.
	 * 
	 */
	public UnitConvRatiosRequestDOMImpl(Document document) {
		super(document);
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
		// Creating a new main object on every call means a second setDocument starts from fresh
		// values rather than merging with the previous document.
		mainObject = new IUnitConvRatiosRequest.__UnitConvRatios__();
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
		// Failure is signalled by MissingMandatoryFieldException or InvalidValueFormatException
		// rather than by a return value. The getters return whatever was filled, whether or not
		// this check has run.
		structureArranger.validateTopMostStruct();
	}

	public IUnitConvRatiosRequest.ListCentral getListCentral()
		throws InvalidRequest {
		return mainObject.getListCentral();
	}

	public String getTipoRatios() throws InvalidRequest {
		return mainObject.getTipoRatios();
	}

	public Date getFechaDesde() throws InvalidRequest {
		return mainObject.getFechaDesde();
	}

	public Date getFechaHasta() throws InvalidRequest {
		return mainObject.getFechaHasta();
	}

	public String getGrupo() throws InvalidRequest {
		return mainObject.getGrupo();
	}
}
