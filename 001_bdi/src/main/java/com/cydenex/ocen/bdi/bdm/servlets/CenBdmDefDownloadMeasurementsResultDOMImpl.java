/*
 * Wraps a DOM result document for the measurement download definition reply, whose Descarga
 * section is set by the caller. initialize creates a new structure object and binds its arranger
 * to the root element as source, reading nothing, so each constructor or setDocument call starts
 * from a fresh structure.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmDefDownloadMeasurementsResultDOMImpl extends ResultDOMImpl implements ICenBdmDefDownloadMeasurementsResult {

	private __CenBdmDefDownloadMeasurements__ mainObject;
	
	public CenBdmDefDownloadMeasurementsResultDOMImpl() throws InvalidResult {

		super();
		initialize();
	}

	public CenBdmDefDownloadMeasurementsResultDOMImpl(Document document) throws InvalidResult {

		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmDefDownloadMeasurementsResult.__CenBdmDefDownloadMeasurements__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Stores the section on the current structure object; a later setDocument replaces that
	 * object, so the section must be set again afterwards.
	 */
	@Override
	public void setDescarga(ICenBdmDefDownloadMeasurementsResult.Descarga desc)
			throws InvalidResult {
		mainObject.setDescarga(desc);
	}

}
