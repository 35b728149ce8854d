/*
 * Builds the result XML document for the validation-code node update. The no-argument constructor,
 * the document constructor and setDocument all run initialize. It creates a fresh result tree
 * whose DOM arranger is bound to the document's root element, so values handed to setGlobal are
 * written into that tree.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenMamCVNodeUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamCVNodeUpdateResult {

	private __CenMamCVNodeUpdate__ mainObject;
	
	public CenMamCVNodeUpdateResultDOMImpl() throws InvalidResult {

		super();
		initialize();
	}

	public CenMamCVNodeUpdateResultDOMImpl(Document document) throws InvalidResult {

		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenMamCVNodeUpdateResult.__CenMamCVNodeUpdate__();
		// The flags are false, true, the reverse of the request wrapper's true, false; the
		// arranger is bound to a node instead of being filled from one.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast to StructureArrangerDOMImpl works because StructureArrangerDOMImpl3 is assigned to
	 * that type in initialize.
	 */
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setGlobal(ICenMamCVNodeUpdateResult.Global glb)
			throws InvalidResult {
		mainObject.setGlobal(glb);
	}
}
