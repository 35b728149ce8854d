/*
 * Builds the result for scheduled downloads. initialize creates an empty main object whose
 * arranger is pointed at the document's root element, and Descarga entries are then added or
 * removed by position. setDocument reruns initialize and drops any entries added before it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmScheduleDownloadMeasurementsResultDOMImpl extends ResultDOMImpl implements ICenBdmScheduleDownloadMeasurementsResult {
	private __CenBdmScheduleDownloadMeasurements__ mainObject;

	public CenBdmScheduleDownloadMeasurementsResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenBdmScheduleDownloadMeasurementsResultDOMImpl(Document xd) throws InvalidResult {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmScheduleDownloadMeasurements__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Checks the top-level structure as it stands when called, so it covers the entries added by
	 * that point.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public void addDescarga(Descarga descarga) throws InvalidResult {
		mainObject.addDescarga(descarga);
	}

	/**
	 * Positions refer to the list built by earlier addDescarga calls; what an out-of-range pos
	 * does is up to the main object.
	 */
	public void removeDescarga(int pos) throws InvalidResult {
		mainObject.removeDescarga(pos);
	}
}
