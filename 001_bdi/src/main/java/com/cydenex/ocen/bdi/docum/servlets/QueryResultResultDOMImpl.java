/*
 * Backs the queryResult reply with a DOM document. Each constructor and setDocument rebuild a
 * __QueryResult__ whose StructureArrangerDOMImpl is bound to the document's root element, and
 * setROW writes through that structure.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM Implementation of result messages of queryResult
 */
public class QueryResultResultDOMImpl
extends ResultDOMImpl
implements IQueryResultResult{

	// Main Object
	private IQueryResultResult.__QueryResult__ mainObject;

	// Constructor
	public QueryResultResultDOMImpl()
	throws InvalidResult{
		super();
		// Initialize
		initialize();
	}

	// Constructor
	public QueryResultResultDOMImpl(Document document)
	throws InvalidResult{
		super(document);
		//Initialize
		initialize();
	}

	// Set Document
	public final void setDocument(Document document){
		// Rebuilds mainObject after the document changes, so the arranger points at the new root
		// element.
		super.setDocument(document);

		// Initialize
		initialize();
	}

	// Initialize
	private void initialize(){
		// Makes a new structure on every call, so a ROW set before setDocument stays with the
		// discarded object.
		mainObject = new IQueryResultResult.__QueryResult__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	// Validate
	public void validateMandatoryFields()
	throws MissingMandatoryFieldException,InvalidValueFormatException{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	// ROW
	public void setROW(IQueryResultResult.ROW ROW)
	throws InvalidResult{
		// Delegates to the structure built by the latest initialize call.
		mainObject.setROW(ROW);
	}
}
