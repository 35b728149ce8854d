package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result object carrying a single ParameterList, written through mainObject into the wrapped DOM
 * document.
 */
public class QualityConsumesResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.combustibles.servlets.common.IQualityConsumesResult {
	//Transient objects' root
	private IQualityConsumesResult.__QualityConsumes__ mainObject;

	/**
	 * Initializes a new result object, with a new, empty DOM document object
	 * inside.
	 * 
	 */
	public QualityConsumesResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Initializes a new result object, using the document provided by another
	 * servlet.
	 * 
	 */
	public QualityConsumesResultDOMImpl(Document document)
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
		// Discards the previous mainObject, so a parameter list set earlier must be set again
		// after changing the document.
		initialize();
	}

	/**
	 * Arranger flags are (false, true) here, the reverse of the request classes, and the root
	 * element is only set as source, not filled from.
	 */
	private void initialize() {
		mainObject = new IQualityConsumesResult.__QualityConsumes__();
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
		structureArranger.validateTopMostStruct();
	}

	public void setParameterList(IQualityConsumesResult.ParameterList parameterList)
		throws InvalidResult {
		mainObject.setParameterList(parameterList);
	}
}
