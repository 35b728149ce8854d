/*
 * Wraps an incoming DOM request document: its root element is loaded into a nested structure
 * object, which then answers getListCharactAssoc and checks its mandatory fields through the same
 * arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactDesassociateINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactDesassociateINRequest {

	private ICenBdmEntityCharactDesassociateINRequest.__CenBdmEntityCharactDesassociateIN__ mainObject ;
	
	public CenBdmEntityCharactDesassociateINRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Replacing the document rebuilds mainObject from scratch, so values read from the previous
	 * document are not kept.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdmEntityCharactDesassociateINRequest.__CenBdmEntityCharactDesassociateIN__() ;
		try {
			StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arr) ;
			arr.fillFromNode(getDocument().getDocumentElement()) ;
		} catch (InvalidValueFormatException e1) {
			// Format errors raised while filling become an unchecked RuntimeException carrying
			// only the message, so the constructor and setDocument need no throws clause.
			throw new RuntimeException(e1.getMessage()) ;
		}
	}
	
	public ListCharactAssoc getListCharactAssoc() throws InvalidRequest {
		return this.mainObject.getListCharactAssoc() ;
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}

	
}
