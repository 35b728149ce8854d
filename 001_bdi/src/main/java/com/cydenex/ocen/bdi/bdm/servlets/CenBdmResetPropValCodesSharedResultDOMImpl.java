/*
 * Builds the result for the reset operation. initialize creates an empty main object whose
 * arranger is pointed at the document's root element, and setSalida supplies its output block.
 * validateMandatoryFields checks the top-level structure as it stands when called, through the
 * arranger stored during initialize.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmResetPropValCodesSharedResultDOMImpl extends ResultDOMImpl implements ICenBdmResetPropValCodesSharedResult {
	private __CenBdmResetPropValCodesShared__ mainObject;

	public CenBdmResetPropValCodesSharedResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenBdmResetPropValCodesSharedResultDOMImpl(Document xd) throws InvalidResult {
		super(xd);
		initialize();
	}

	/**
	 * A new document resets the main object, so any Salida set earlier is lost.
	 */
	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmResetPropValCodesShared__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public void setSalida(Salida salida) throws InvalidResult {
		mainObject.setSalida(salida);
	}
}
