/*
 * Parses an incoming XML request into a __CenBdiInsInPhoto__ holder and gives read access to a
 * photo id and a list of INSTINPHOTO entries. initialize builds the holder and fills it from the
 * document's root element through a StructureArrangerDOMImpl. It runs again whenever setDocument
 * swaps the document. Callers read entries by index after asking getINSTINPHOTOCount for the list
 * size.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiInsInPhotoRequestDOMImpl extends RequestDOMImp implements ICenBdiInsInPhotoRequest
{
	private __CenBdiInsInPhoto__ mainObject;
	
	public CenBdiInsInPhotoRequestDOMImpl(Document theDocument)
	{
		super(theDocument);
		initialize();
	}
	
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiInsInPhoto__();
		try
		{
			StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(theArranger);
			theArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Format errors are rethrown unchecked with their message, so a malformed request
			// fails while it is being constructed.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public int getINSTINPHOTOCount() throws InvalidRequest {
		return mainObject.getINSTINPHOTOCount();
	}

	/**
	 * Pairs with getINSTINPHOTOCount; the index goes unchanged to the holder, which decides how an
	 * out-of-range value is reported.
	 */
	public ICenBdiInsInPhotoRequest.INSTINPHOTO getINSTINPHOTO(int i) throws InvalidRequest {
		return mainObject.getINSTINPHOTO(i);
	}

	@Override
	public Long getIDPHOTO() throws InvalidRequest {
		return mainObject.getIDPHOTO();
	}
}
