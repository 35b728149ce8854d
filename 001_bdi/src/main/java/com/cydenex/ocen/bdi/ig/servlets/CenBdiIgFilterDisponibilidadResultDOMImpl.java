/*
 * Assembles the result document for the filter disponibilidad operation. A
 * __CenBdiIgFilterDisponibilidad__ object is attached to the root element through an arranger, and
 * the column set and row set handed to setColumnSet and setRowSet are stored on it. Each
 * setDocument call replaces that object.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgFilterDisponibilidadResultDOMImpl extends ResultDOMImpl implements
        ICenBdiIgFilterDisponibilidadResult {

	private __CenBdiIgFilterDisponibilidad__ mainObject;

	public CenBdiIgFilterDisponibilidadResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiIgFilterDisponibilidadResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		// A fresh object per document means column and row sets set earlier do not carry over to a
		// new document.
		mainObject = new __CenBdiIgFilterDisponibilidad__();
		StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(myArranger);
		myArranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setColumnSet(ColumnSet columnSet) throws InvalidResult {
		mainObject.setColumnSet(columnSet);
	}

	@Override
	public void setRowSet(RowSet rowSet) throws InvalidResult {
		mainObject.setRowSet(rowSet);
	}
}
