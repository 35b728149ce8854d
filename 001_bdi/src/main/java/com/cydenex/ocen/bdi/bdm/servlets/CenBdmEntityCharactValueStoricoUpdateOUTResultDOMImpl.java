/*
 * Prepares a result document: initialize ties a new nested structure object to the document's root
 * element, setListCharactValue places the list into it, and validateMandatoryFields checks the
 * structure through the same arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactValueStoricoUpdateOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactValueStoricoUpdateOUTResult {
	
	private ICenBdmEntityCharactValueStoricoUpdateOUTResult.__CenBdmEntityCharactValueStoricoUpdateOUT__ mainObject ;
	

	/**
	 * No document is passed, so initialize depends on getDocument() already returning one from the
	 * superclass.
	 */
	public CenBdmEntityCharactValueStoricoUpdateOUTResultDOMImpl() throws InvalidResult {
		initialize() ;
	}

	public CenBdmEntityCharactValueStoricoUpdateOUTResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize() ;
	}

	/**
	 * Because mainObject is replaced, call this before setListCharactValue, not after.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}


	private void initialize() {
		mainObject = new ICenBdmEntityCharactValueStoricoUpdateOUTResult.__CenBdmEntityCharactValueStoricoUpdateOUT__() ;
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arr) ;
		arr.setSourceNode(getDocument().getDocumentElement()) ;
	}

	
	

	public void setListCharactValue(ListCharactValue list_charact_value) throws InvalidResult {
		this.mainObject.setListCharactValue(list_charact_value) ;
	}

	/**
	 * Casts the arranger back to the type initialize created and registered.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}
	
}
