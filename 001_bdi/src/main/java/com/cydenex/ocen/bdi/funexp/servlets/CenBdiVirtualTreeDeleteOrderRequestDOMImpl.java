/*
 * Parses an incoming XML delete-order request for a virtual tree into a
 * __CenBdiVirtualTreeDeleteOrder__ holder. initialize fills the holder from the document's root
 * element using StructureArrangerDOMImpl3, and setDocument reruns it for a new document. Callers
 * get a parent string and an indexed list of Element entries. Exists methods let them test for
 * presence first.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiVirtualTreeDeleteOrderRequestDOMImpl extends RequestDOMImp implements ICenBdiVirtualTreeDeleteOrderRequest
{
	private __CenBdiVirtualTreeDeleteOrder__ mainObject;
	
	public CenBdiVirtualTreeDeleteOrderRequestDOMImpl(Document theDocument)
	{
		super(theDocument);
		initialize();
	}
	
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiVirtualTreeDeleteOrder__();
		try
		{
			// The variable has the base type but holds a StructureArrangerDOMImpl3, which keeps
			// the later cast in validateMandatoryFields valid.
			StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(theArranger);
			theArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public int getElementCount() throws InvalidRequest {
		return mainObject.getElementCount();
	}

	public ICenBdiVirtualTreeDeleteOrderRequest.Element getElement(int i) throws InvalidRequest {
		return mainObject.getElement(i);
	}
	
	/**
	 * Asks the holder directly, whereas existsParent derives presence from the getter.
	 */
	public boolean existsElement() {
		return mainObject.existsElement();
	}

	public String getParent() throws InvalidRequest {
		return mainObject.getParent();
	}

	/**
	 * True only when getParent returns a non-null value; an InvalidRequest from the lookup counts
	 * as an absent parent and is not propagated.
	 */
	public boolean existsParent() {
		try
		{
			return getParent()!=null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
