package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result object; setCodParameter is the only value it writes, through mainObject and its arranger,
 * into the DOM document.
 */
public class ModifyCmbParamFuncCombResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.combustibles.servlets.common.IModifyCmbParamFuncCombResult {
	//Transient objects' root
	private IModifyCmbParamFuncCombResult.__ModifyCmbParamFuncComb__
		mainObject;

	/**
	 * Initializes a new result object, with a new, empty DOM document object
	 * inside.
	 * 
	 */
	public ModifyCmbParamFuncCombResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Initializes a new result object, using the document provided by another
	 * servlet.
	 * 
	 */
	public ModifyCmbParamFuncCombResultDOMImpl(Document document)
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

	/**
	 * Creates a fresh mainObject each time, so a document change drops any code parameter set
	 * before it.
	 */
	private void initialize() {
		mainObject = new IModifyCmbParamFuncCombResult.__ModifyCmbParamFuncComb__();
		//Arrangement
		StructureArrangerDOMImpl structureArranger =
			new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(structureArranger);
		// Needs the document already set by the superclass constructor or setDocument, since its
		// root element becomes the source node.
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws
		isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException {
		StructureArrangerDOMImpl structureArranger =
			(StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}

	public void setCodParameter(String cod_parameter) throws InvalidResult {
		mainObject.setCodParameter(cod_parameter);
	}
}
