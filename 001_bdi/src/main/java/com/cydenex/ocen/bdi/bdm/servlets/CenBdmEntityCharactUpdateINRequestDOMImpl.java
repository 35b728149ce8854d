/*
 * Reads an incoming update request: at construction or on setDocument, the document's root element
 * is filled into a fresh nested structure object, from which getListCharact answers and whose
 * mandatory fields validateMandatoryFields checks.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactUpdateINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactUpdateINRequest {

	private ICenBdmEntityCharactUpdateINRequest.__CenBdmEntityCharactUpdateIN__ mainObject ;
	
	public CenBdmEntityCharactUpdateINRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}

	private void initialize() {
		// mainObject is replaced rather than cleared, so nothing from a previous document survives
		// a setDocument call.
		mainObject = new ICenBdmEntityCharactUpdateINRequest.__CenBdmEntityCharactUpdateIN__() ;
		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arr) ;
			arr.fillFromNode(getDocument().getDocumentElement()) ;
		} catch (InvalidValueFormatException e1) {
			// The checked format error becomes an unchecked RuntimeException holding only its
			// message.
			throw new RuntimeException(e1.getMessage()) ;
		}
	}
	
	public ListCharact getListCharact() throws InvalidRequest {
		return this.mainObject.getListCharact() ;
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}

	
}
