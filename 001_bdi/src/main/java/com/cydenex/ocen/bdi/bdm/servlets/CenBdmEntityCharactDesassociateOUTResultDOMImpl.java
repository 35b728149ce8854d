/*
 * Builds an outgoing result document: a nested structure object is bound through setSourceNode to
 * the document's root element, the caller fills it through setListCharactAssoc, and
 * validateMandatoryFields checks the filled structure through the same arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactDesassociateOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactDesassociateOUTResult {
	
	private ICenBdmEntityCharactDesassociateOUTResult.__CenBdmEntityCharactDesassociateOUT__ mainObject ;
	

	/**
	 * initialize dereferences getDocument() at once, so the no-argument superclass constructor
	 * must already have supplied a document.
	 */
	public CenBdmEntityCharactDesassociateOUTResultDOMImpl() throws InvalidResult {
		initialize() ;
	}

	public CenBdmEntityCharactDesassociateOUTResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize() ;
	}

	/**
	 * Rebuilds mainObject, so a list set before this call is dropped; set the document first, then
	 * the list.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}


	private void initialize() {
		mainObject = new ICenBdmEntityCharactDesassociateOUTResult.__CenBdmEntityCharactDesassociateOUT__() ;
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arr) ;
		arr.setSourceNode(getDocument().getDocumentElement()) ;
	}

	
	

	public void setListCharactAssoc(ListCharactAssoc list_charact_assoc) throws InvalidResult {
		this.mainObject.setListCharactAssoc(list_charact_assoc) ;
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}
	
}
