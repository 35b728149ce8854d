/*
 * Builds the result of the transfer and plant existences query as a list of ExistTransRow entries.
 * initialize creates the __CenCmbQueryExistTransAndCentral__ structure and binds a plain
 * StructureArrangerDOMImpl to the document root with setSourceNode. Rows are then added or removed
 * through the structure. setDocument discards the rows added so far along with the old structure.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbQueryExistTransAndCentralResultDOMImpl extends ResultDOMImpl implements ICenCmbQueryExistTransAndCentralResult {

	private __CenCmbQueryExistTransAndCentral__ mainObject;

	/**
	 * The no-argument form depends on the superclass default constructor for the document that
	 * initialize binds.
	 */
	public CenCmbQueryExistTransAndCentralResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbQueryExistTransAndCentralResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbQueryExistTransAndCentral__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void addExistTransRow(ExistTransRow bllNotificacionSolicitud) throws InvalidResult {
		mainObject.addExistTransRow(bllNotificacionSolicitud);
	}

	/**
	 * The index is passed through unchanged to the structure, which decides how an out-of-range
	 * index is handled.
	 */
	public void removeExistTransRow(int index) throws InvalidResult {
		mainObject.removeExistTransRow(index);
	}

}
