/*
 * Parses an incoming delete transfer existences request into the nested
 * __CenCmbdeleteTrasvasesExistences__ structure. A plain StructureArrangerDOMImpl is attached and
 * filled from the document root. getAlmacen and getNExistTrasvase return the two Long values held
 * by that structure. The constructor and setDocument both rerun the parse.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbdeleteTrasvasesExistencesRequestDOMImpl extends RequestDOMImp implements ICenCmbdeleteTrasvasesExistencesRequest {

	private __CenCmbdeleteTrasvasesExistences__ mainObject;

	public CenCmbdeleteTrasvasesExistencesRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbdeleteTrasvasesExistences__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message of the format exception is carried into the unchecked one, so a
			// malformed number fails construction.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public Long getAlmacen() throws InvalidRequest {
		return mainObject.getAlmacen();
	}

	public Long getNExistTrasvase() throws InvalidRequest {
		return mainObject.getNExistTrasvase();
	}

}
