/*
 * Parses an incoming request document into a nested structure object during construction;
 * getListCharact then reads from that object, and validateMandatoryFields checks it through the
 * arranger that filled it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactInsertINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactInsertINRequest {

	private ICenBdmEntityCharactInsertINRequest.__CenBdmEntityCharactInsertIN__ mainObject ;
	
	public CenBdmEntityCharactInsertINRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}

	/**
	 * A fresh object and arranger are made each time, and the arranger fills the object from the
	 * root element of whatever document is current.
	 */
	private void initialize() {
		mainObject = new ICenBdmEntityCharactInsertINRequest.__CenBdmEntityCharactInsertIN__() ;
		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arr) ;
			arr.fillFromNode(getDocument().getDocumentElement()) ;
		} catch (InvalidValueFormatException e1) {
			// Only the message of the format error is kept in the unchecked exception.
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
