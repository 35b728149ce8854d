/*
 * Exposes a DocumentState request document through IDocumentStateRequest by binding a
 * __DocumentState__ structure to the DOM. On construction and on every setDocument call,
 * initialize builds a fresh structure, attaches a StructureArrangerDOMImpl and fills it from the
 * document element. The company, month, element type, centrals and stores getters then read only
 * from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * DOM implementation of a DocumentStateRequest document.
 * 
 */
public class DocumentStateRequestDOMImpl extends RequestDOMImp implements
		IDocumentStateRequest {

	/**
	 * Rebuilt by every initialize call, so it always reflects the current document.
	 */
	private __DocumentState__ mainObject; 
	/**
	 * Constructor.
	 * @param document DOM root document.
	 */
	public DocumentStateRequestDOMImpl(Document document){
		// The superclass must store the document first, because initialize reads it back through
		// getDocument.
		super(document);
		initialize();
	}

	/**
	 * Final, and refills the structure, so getters never return values from a previous document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Initial intialization of protected fields.
	 */
	private void initialize(){
		mainObject = new __DocumentState__();
		try {	
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Fills all values eagerly from the root element; a badly formatted value surfaces as
			// an unchecked RuntimeException carrying only the message.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
		
	}

	public void validateMandatoryFields()
		throws
			MissingMandatoryFieldException,
			InvalidValueFormatException {
				
		// Reads back the arranger that initialize wrote; the cast holds because initialize always
		// writes a StructureArrangerDOMImpl.
		final StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	
	public Long getCompany() throws InvalidRequest {
		return mainObject.getCompany();
	}

	
	public Date getMonth() throws InvalidRequest {
		return mainObject.getMonth();
	}

	
	public String getElementType() throws InvalidRequest {
		return mainObject.getElementType();
	}
	public String getCentrals() throws InvalidRequest {
		return mainObject.getCentrals();
	}
	public String getStores() throws InvalidRequest {
		return mainObject.getStores();
	}
}
