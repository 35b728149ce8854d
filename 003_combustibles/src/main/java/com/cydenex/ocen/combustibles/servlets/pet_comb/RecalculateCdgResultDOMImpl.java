/*
 * Assembles an outgoing XML result holding a CdgList, written through a __RecalculateCdg__ holder
 * attached to the document's root element. initialize, called from both constructors and from
 * setDocument, creates the holder, gives it a StructureArrangerDOMImpl and makes the root its
 * source node. setCdgList and validateMandatoryFields both act through that holder.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RecalculateCdgResultDOMImpl extends ResultDOMImpl implements IRecalculateCdgResult {

	private __RecalculateCdg__ mainObject;

	/**
	 * No document is passed, so initialize only works if the superclass already has one available
	 * through getDocument().
	 */
	public RecalculateCdgResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public RecalculateCdgResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * A new document means a new holder, so any CdgList set before has to be set again.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __RecalculateCdg__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCdgList(CdgList structList) throws InvalidResult {
		mainObject.setCdgList(structList);
	}

}
