/*
 * Holds a result document whose root element backs a nested structure object; callers store the
 * list with setListCharact and may call validateMandatoryFields, which checks the structure
 * through the arranger registered in initialize.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactInsertOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactInsertOUTResult {
	
	private ICenBdmEntityCharactInsertOUTResult.__CenBdmEntityCharactInsertOUT__ mainObject ;
	

	public CenBdmEntityCharactInsertOUTResultDOMImpl() throws InvalidResult {
		initialize() ;
	}

	public CenBdmEntityCharactInsertOUTResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize() ;
	}

	/**
	 * Calling this after setListCharact discards the stored list, since initialize replaces
	 * mainObject.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}


	private void initialize() {
		mainObject = new ICenBdmEntityCharactInsertOUTResult.__CenBdmEntityCharactInsertOUT__() ;
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arr) ;
		arr.setSourceNode(getDocument().getDocumentElement()) ;
	}

	
	

	public void setListCharact(ListCharact list_charact) throws InvalidResult {
		this.mainObject.setListCharact(list_charact) ;
	}

	/**
	 * The cast relies on readArranger returning the StructureArrangerDOMImpl that initialize
	 * passed to writeArranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}
	
}
