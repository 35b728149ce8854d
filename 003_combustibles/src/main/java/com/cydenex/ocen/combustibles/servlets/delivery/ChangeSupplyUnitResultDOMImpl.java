/*
 * Builds the DOM result document for the change-supply-unit operation. initialize binds a fresh
 * mainObject to a StructureArrangerDOMImpl whose source node is the document's root element. set
 * passes its string to that mainObject, and validateMandatoryFields fetches the arranger back to
 * check the top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ChangeSupplyUnitResultDOMImpl extends ResultDOMImpl implements IChangeSupplyUnitResult {
	private IChangeSupplyUnitResult.__ChangeSupplyUnit__ mainObject;
	
	public ChangeSupplyUnitResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	public ChangeSupplyUnitResultDOMImpl(Document __document__) throws InvalidResult {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	/**
	 * Unlike the request classes, this only calls setSourceNode and parses nothing, so no
	 * InvalidValueFormatException has to be caught here.
	 */
	private void initialize() {
		mainObject = new IChangeSupplyUnitResult.__ChangeSupplyUnit__();
		StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(__arranger__);
		__arranger__.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	public void set(String setIn) throws InvalidResult {
		mainObject.set(setIn);
	}
}
