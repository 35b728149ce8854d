/*
 * Parses a request that changes supply-unit distributions. The XML root element fills a structure
 * exposing a list of distributions and a list of deleted distributions. initialize runs on
 * construction and on every setDocument, so a new document replaces the structure.
 * validateMandatoryFields then checks the structure through its arranger.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyUnidSumDistributionRequestDOMImpl 
	extends	RequestDOMImp 
implements 	IModifyUnidSumDistributionRequest {
	private IModifyUnidSumDistributionRequest.__ModifyUnidSumDistribution__ 
		mainObject;

	public ModifyUnidSumDistributionRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Builds a fresh structure and arranger on every call. Format errors become unchecked
	 * exceptions holding only the message.
	 */
	private void initialize() {
		mainObject = new IModifyUnidSumDistributionRequest.__ModifyUnidSumDistribution__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	/**
	 * Both lists are read from the same structure, so they come from the same document.
	 */
	public IModifyUnidSumDistributionRequest.UnidSumDistributionList getUnidSumDistributionList()
	throws InvalidRequest {
		return mainObject.getUnidSumDistributionList();
	}

	
	public IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList getUnidSumDistributionDeletedList()
	throws InvalidRequest {
		return mainObject.getUnidSumDistributionDeletedList();
	}
}
