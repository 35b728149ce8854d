/*
 * Collects the result of an equipment query, set as a single List value. initialize, called by
 * both constructors and by setDocument, creates the structure and passes the root element to a
 * StructureArrangerDOMImpl through setSourceNode. setList and validateMandatoryFields go through
 * that structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvEquipmentsQueryResultDOMImpl extends ResultDOMImpl implements ICenManInvEquipmentsQueryResult {

	public CenManInvEquipmentsQueryResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenManInvEquipmentsQueryResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// Replacing the document also replaces the structure, which drops a List set earlier.
		initialize();
	}

	private ICenManInvEquipmentsQueryResult.__CenManInvEquipmentsQuery__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvEquipmentsQueryResult.__CenManInvEquipmentsQuery__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			mainObject.writeArranger(arranger);
			// Nothing is read from the node here; the request classes are the ones that call
			// fillFromNode.
			arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setList(ICenManInvEquipmentsQueryResult.List value) throws InvalidResult {
		mainObject.setList(value);
	}

}
