/*
 * Backs an outgoing update result with a DOM document: initialize links a new nested structure
 * object to the root element via its arranger, setListCharact stores the list in that object, and
 * validateMandatoryFields checks it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactUpdateOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactUpdateOUTResult {
	
	private ICenBdmEntityCharactUpdateOUTResult.__CenBdmEntityCharactUpdateOUT__ mainObject ;
	

	/**
	 * Runs initialize without passing a document, so getDocument() must already return one here or
	 * the root-element lookup fails.
	 */
	public CenBdmEntityCharactUpdateOUTResultDOMImpl() throws InvalidResult {
		initialize() ;
	}

	public CenBdmEntityCharactUpdateOUTResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize() ;
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}


	private void initialize() {
		mainObject = new ICenBdmEntityCharactUpdateOUTResult.__CenBdmEntityCharactUpdateOUT__() ;
		// The two flags given here are the reverse of those the request classes pass to the same
		// constructor.
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arr) ;
		arr.setSourceNode(getDocument().getDocumentElement()) ;
	}

	
	

	public void setListCharact(ListCharact list_charact) throws InvalidResult {
		this.mainObject.setListCharact(list_charact) ;
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}
	
}
