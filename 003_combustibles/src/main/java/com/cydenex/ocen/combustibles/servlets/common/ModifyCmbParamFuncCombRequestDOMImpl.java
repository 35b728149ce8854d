/*
 * Turns an incoming XML DOM document into a typed request. initialize builds a main object, links
 * a StructureArrangerDOMImpl to it and fills it from the root element, and the getters then read
 * from that object. validateMandatoryFields checks required fields through the same arranger, so
 * it works only after initialize has run.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyCmbParamFuncCombRequestDOMImpl extends isf.servlets.RequestDOMImp implements com.cydenex.ocen.combustibles.servlets.common.IModifyCmbParamFuncCombRequest {
	//Transient objects' root
	private IModifyCmbParamFuncCombRequest.__ModifyCmbParamFuncComb__ mainObject;

	/**
	 * Initializes the servlet's request object, using the given Document
	 * object.
	 * 
	 */
	public ModifyCmbParamFuncCombRequestDOMImpl(Document document) {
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
		// Rebuilding here replaces the main object, so values read from any earlier document are
		// dropped. The method is final, so a subclass cannot skip this step.
		initialize();
	}

	private void initialize() {
		mainObject =
			new IModifyCmbParamFuncCombRequest.__ModifyCmbParamFuncComb__();
		try {
			//Arrangement
			StructureArrangerDOMImpl structureArranger =
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException message) {
			// An invalid value format found while filling is rethrown unchecked with only its
			// message, so the constructor and setDocument need to declare no exception.
			throw new RuntimeException(message.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws
		isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}

	public long getIdParamFuncComb() throws InvalidRequest {
		return mainObject.getIdParamFuncComb();
	}

	public String getParametro() throws InvalidRequest {
		return mainObject.getParametro();
	}

	public String getValor() throws InvalidRequest {
		return mainObject.getValor();
	}

	public String getDescripcion() throws InvalidRequest {
		return mainObject.getDescripcion();
	}
}
