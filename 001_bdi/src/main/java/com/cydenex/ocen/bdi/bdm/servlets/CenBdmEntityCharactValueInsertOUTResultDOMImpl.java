package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Write-side result for a value insert call, bound to the root element of its document.
 */
public class CenBdmEntityCharactValueInsertOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactValueInsertOUTResult {
	
	private ICenBdmEntityCharactValueInsertOUTResult.__CenBdmEntityCharactValueInsertOUT__ mainObject ;
	

	/**
	 * initialize runs right after the implicit super(), so the superclass must already supply a
	 * document.
	 */
	public CenBdmEntityCharactValueInsertOUTResultDOMImpl() throws InvalidResult {
		initialize() ;
	}

	public CenBdmEntityCharactValueInsertOUTResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize() ;
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc) ;
		initialize();
	}


	/**
	 * Uses the output flags (false, true). The root is bound as a target only, without being
	 * parsed.
	 */
	private void initialize() {
		mainObject = new ICenBdmEntityCharactValueInsertOUTResult.__CenBdmEntityCharactValueInsertOUT__() ;
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arr) ;
		arr.setSourceNode(getDocument().getDocumentElement()) ;
	}

	
	

	public void setListCharactValue(ListCharactValue list_charact_value) throws InvalidResult {
		this.mainObject.setListCharactValue(list_charact_value) ;
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
		
	}
	
}
