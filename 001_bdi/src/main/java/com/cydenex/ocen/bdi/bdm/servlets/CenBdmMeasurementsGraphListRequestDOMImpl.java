/*
 * Wraps an XML request document in a typed view. initialize builds a fresh main object, attaches a
 * StructureArrangerDOMImpl to it and fills it from the document's root element; the getters then
 * read Global and GraphOptions through that object. Both the constructor and setDocument rerun
 * initialize, so the main object always reflects the current document.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmMeasurementsGraphListRequestDOMImpl extends RequestDOMImp implements ICenBdmMeasurementsGraphListRequest {
	private __CenBdmMeasurementsGraphList__ mainObject;

	public CenBdmMeasurementsGraphListRequestDOMImpl(Document xd) {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmMeasurementsGraphList__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ivfe) {
			// Only the message of the format error is kept. A malformed document therefore makes
			// the constructor or setDocument throw an unchecked exception.
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}

	public GraphOptions getGraphOptions() throws InvalidRequest {
		return mainObject.getGraphOptions();
	}
}
