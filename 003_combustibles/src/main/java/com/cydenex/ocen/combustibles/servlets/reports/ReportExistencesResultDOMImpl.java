/*
 * Builds an outgoing existences-report result holding a ValuesList through a __ReportExistences__
 * holder bound to the document's root element. initialize runs from both constructors and from
 * setDocument, creating the holder, attaching a StructureArrangerDOMImpl3 and making the root its
 * source node. setValuesList and validateMandatoryFields both delegate to that holder.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class ReportExistencesResultDOMImpl extends ResultDOMImpl implements IReportExistencesResult {

	private __ReportExistences__ mainObject;

	/**
	 * No document is passed, so the superclass must already provide one through getDocument()
	 * before initialize reads its root.
	 */
	public ReportExistencesResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public ReportExistencesResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __ReportExistences__();
		// StructureArrangerDOMImpl3 is stored in a variable of the base arranger type, which is
		// the type validateMandatoryFields casts to.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setValuesList(ValuesList myValuesList) throws InvalidResult {
		mainObject.setValuesList(myValuesList);
	}

}
