package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result object holding two query results, written through mainObject into the wrapped DOM
 * document.
 */
public class UnitConvRatiosResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.combustibles.servlets.common.IUnitConvRatiosResult {
	//Transient objects' root
	private IUnitConvRatiosResult.__UnitConvRatios__ mainObject;

	/**
	 * Initializes a new result object, with a new, empty DOM document object
	 * inside.
	 * 
	 */
	public UnitConvRatiosResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Initializes a new result object, using the document provided by another
	 * servlet.
	 * 
	 */
	public UnitConvRatiosResultDOMImpl(Document document)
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
		// Replaces mainObject, so both query results must be set again after changing the
		// document.
		initialize();
	}

	/**
	 * Order matters: mainObject first, then the arranger bound to it, then the arranger stored on
	 * it and pointed at the root element.
	 */
	private void initialize() {
		mainObject = new IUnitConvRatiosResult.__UnitConvRatios__();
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
		// Validates only through the arranger stored by initialize; the cast fails if another
		// arranger type is written there.
		structureArranger.validateTopMostStruct();
	}

	public void setCencmbGetRatiosListQuery(
		IUnitConvRatiosResult.CencmbGetRatiosListQuery cencmbGetRatiosListQuery)
		throws
		InvalidResult {
		mainObject.setCencmbGetRatiosListQuery(cencmbGetRatiosListQuery);
	}

	public void setCencmbGetRatiosListTotalesEnergiaQuery(
		IUnitConvRatiosResult.CencmbGetRatiosListTotalesEnergiaQuery cencmbGetRatiosListTotalesEnergiaQuery)
		throws
		InvalidResult {
		mainObject.setCencmbGetRatiosListTotalesEnergiaQuery(cencmbGetRatiosListTotalesEnergiaQuery);
	}
}
