/*
 * Parses an incoming XML modify-order request for a virtual tree into a
 * __CenBdiVirtualTreeModifOrder__ holder. The constructor and setDocument run initialize, which
 * fills the holder from the root element with a StructureArrangerDOMImpl3. The holder then serves
 * a parent string and Element entries read by index. existsElement and existsParent report whether
 * those values are present before a caller reads them.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiVirtualTreeModifOrderRequestDOMImpl extends RequestDOMImp implements ICenBdiVirtualTreeModifOrderRequest
{
	private __CenBdiVirtualTreeModifOrder__ mainObject;
	
	public CenBdiVirtualTreeModifOrderRequestDOMImpl(Document theDocument)
	{
		super(theDocument);
		initialize();
	}
	
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiVirtualTreeModifOrder__();
		try
		{
			// Typed as the base arranger so the cast in validateMandatoryFields holds; the
			// subclass instance is what actually reads the node.
			StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(theArranger);
			theArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Wrapping the format error in an unchecked exception means a bad document aborts the
			// constructor or setDocument.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public int getElementCount() throws InvalidRequest {
		return mainObject.getElementCount();
	}

	public ICenBdiVirtualTreeModifOrderRequest.Element getElement(int i) throws InvalidRequest {
		return mainObject.getElement(i);
	}
	
	public boolean existsElement() {
		return mainObject.existsElement();
	}

	public String getParent() throws InvalidRequest {
		return mainObject.getParent();
	}

	/**
	 * Presence means a non-null parent; if the getter throws InvalidRequest, the answer is false
	 * and the exception is dropped.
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
