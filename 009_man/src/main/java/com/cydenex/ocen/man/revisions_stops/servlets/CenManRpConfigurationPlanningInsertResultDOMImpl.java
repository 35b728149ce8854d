/*
 * Builds an outgoing DOM result for a planning configuration insert from a typed header.
 * initialize creates a holder, links an arranger in result mode and points it at the document's
 * root element. setHeader places the header into that holder. validateMandatoryFields then checks
 * the top-level structure through the same arranger. Replacing the document reruns initialize and
 * discards any header already set.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpConfigurationPlanningInsertResultDOMImpl extends ResultDOMImpl implements ICenManRpConfigurationPlanningInsertResult {

	private ICenManRpConfigurationPlanningInsertResult.__CenManRpConfigurationPlanningInsert__ mainObject;
	
	/**
	 * Relies on the implicit superclass constructor, because initialize immediately reads the
	 * document root.
	 */
	public CenManRpConfigurationPlanningInsertResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManRpConfigurationPlanningInsertResultDOMImpl(Document resultDoc) throws InvalidResult {
		super(resultDoc);
		initialize();
	}

	@Override
	public final void setDocument(Document resultDoc) {
		super.setDocument(resultDoc);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpConfigurationPlanningInsertResult.__CenManRpConfigurationPlanningInsert__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public void setHeader (ICenManRpConfigurationPlanningInsertResult.Header Header) throws InvalidResult {
		mainObject.setHeader(Header);
	}

}
