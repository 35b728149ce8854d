package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result object with two string values, codigo and returned, written through mainObject into the
 * DOM document.
 */
public class RecalculateParametersLabOutResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.combustibles.servlets.common.IRecalculateParametersLabOutResult {
	//Transient objects' root
	private IRecalculateParametersLabOutResult.__RecalculateParametersLabOut__
		mainObject;

	/**
	 * Initializes a new result object, with a new, empty DOM document object
	 * inside.
	 * 
	 */
	public RecalculateParametersLabOutResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Initializes a new result object, using the document provided by another
	 * servlet.
	 * 
	 */
	public RecalculateParametersLabOutResultDOMImpl(Document document)
			throws InvalidResult {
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
		// A new mainObject per document: the arranger is bound to it and to that document's root
		// element.
		mainObject = new IRecalculateParametersLabOutResult.__RecalculateParametersLabOut__();
		//Arrangement
		StructureArrangerDOMImpl structureArranger =
			new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws
		isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		// Cast holds because initialize always writes a StructureArrangerDOMImpl; changing the
		// arranger type there breaks this.
		structureArranger.validateTopMostStruct();
	}

	public void setCodigo(String codigo) throws InvalidResult {
		mainObject.setCodigo(codigo);
	}

	public void setReturned(String returned) throws InvalidResult {
		mainObject.setReturned(returned);
	}
}
