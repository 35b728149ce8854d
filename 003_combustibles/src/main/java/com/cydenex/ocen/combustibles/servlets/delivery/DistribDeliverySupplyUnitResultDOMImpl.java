/*
 * Produces the result document for the distribute-delivery-by-supply-unit operation, carrying a
 * UnidadSuminList. Both constructors and setDocument run initialize, which creates mainObject and
 * binds its StructureArrangerDOMImpl to the current document's root element without parsing
 * anything. setUnidadSuminList stores its list in that mainObject. validateMandatoryFields checks
 * the top-level structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DistribDeliverySupplyUnitResultDOMImpl extends ResultDOMImpl implements IDistribDeliverySupplyUnitResult {
	private IDistribDeliverySupplyUnitResult.__DistribDeliverySupplyUnit__ mainObject;
	
	/**
	 * initialize reads getDocument() at once, so the base class must already provide a document
	 * here.
	 */
	public DistribDeliverySupplyUnitResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	public DistribDeliverySupplyUnitResultDOMImpl(Document __document__) throws InvalidResult {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IDistribDeliverySupplyUnitResult.__DistribDeliverySupplyUnit__();
		StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(__arranger__);
		__arranger__.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	/**
	 * The list goes to the current mainObject. After setDocument, it must be set again on the
	 * fresh mainObject.
	 */
	public void setUnidadSuminList(UnidadSuminList setIn) throws InvalidResult {
		mainObject.setUnidadSuminList(setIn);
	}
}
