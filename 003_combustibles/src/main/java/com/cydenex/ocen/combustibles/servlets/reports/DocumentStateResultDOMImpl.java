/*
 * Writes a DocumentState result document through IDocumentStateResult. initialize creates a fresh
 * __DocumentState__ and attaches a StructureArrangerDOMImpl with the flags reversed from the
 * request class. It points the arranger at the document element as its source node instead of
 * filling from it. The PREBILL, BILL and CPAYMENT setters store their structures in that object,
 * and validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of a DocumentStateResult document.
 * 
 */
public class DocumentStateResultDOMImpl extends ResultDOMImpl implements
		com.cydenex.ocen.combustibles.servlets.reports.IDocumentStateResult {
	
	/**
	 * Replaced on every initialize call, so values set before a setDocument call are dropped.
	 */
	private IDocumentStateResult.__DocumentState__ mainObject; 
	/**
	 * Constructor for a new document.
	 */
	public DocumentStateResultDOMImpl() throws InvalidResult{
		// The no-argument form relies on the superclass already holding a document, since
		// initialize reads its root element.
		super();
		initialize();
	}
	/**
	 * Constructor from document given as parameter.
	 * @param document DOM root document.
	 */
	public DocumentStateResultDOMImpl(Document document) throws InvalidResult{
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Initial intialization of protected fields.
	 */
	private void initialize(){
		mainObject = new __DocumentState__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Only records the root as source node; nothing is read from it here.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws
			MissingMandatoryFieldException,
			InvalidValueFormatException {
				
		// The cast is valid because initialize always writes a StructureArrangerDOMImpl.
		final StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	/**
	 * @throws InvalidResult 
	 */
	public void setPREBILL(PREBILL  PREBILL) throws InvalidResult {
		mainObject.setPREBILL(PREBILL);
	}
	/**
	 * @throws InvalidResult 
	 */
	public void setBILL(BILL  BILL) throws InvalidResult {
		mainObject.setBILL(BILL);
	}
	/**
	 * @throws InvalidResult 
	 */
	public void setCPAYMENT(CPAYMENT  CPAYMENT) throws InvalidResult {
		mainObject.setCPAYMENT(CPAYMENT);
	}
}
