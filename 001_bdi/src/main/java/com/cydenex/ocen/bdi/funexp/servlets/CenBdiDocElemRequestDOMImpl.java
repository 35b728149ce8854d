/*
 * Parses an incoming XML request into a __CenBdiDocElem__ holder and exposes its fields read-only.
 * The constructor and setDocument call initialize, which fills the holder from the root element
 * through a StructureArrangerDOMImpl. The getters return the holder's values, and
 * validateMandatoryFields asks the same arranger to check the top-level structure. Replacing the
 * document discards the previous holder.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocElemRequestDOMImpl extends RequestDOMImp implements ICenBdiDocElemRequest
{
	private __CenBdiDocElem__ mainObject;
	
	public CenBdiDocElemRequestDOMImpl(Document theDocument)
	{
		super(theDocument);
		initialize();
	}
	
	/**
	 * Final so the re-parse after swapping the document always runs; without it the getters would
	 * keep reporting the previous request.
	 */
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiDocElem__();
		try
		{
			StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(theArranger);
			theArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A format error in the XML becomes an unchecked RuntimeException carrying the
			// original message, so the constructor and setDocument declare no checked exception.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The cast holds because initialize registered a StructureArrangerDOMImpl with the holder
	 * through writeArranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiDocElemRequest.DOCUMLIST getDOCUMLIST() throws InvalidRequest {
		return mainObject.getDOCUMLIST();
	}

	public ICenBdiDocElemRequest.DOCUMLISTDELETE getDOCUMLISTDELETE() throws InvalidRequest {
		return mainObject.getDOCUMLISTDELETE();
	}

	@Override
	public Long getIDELEM() throws InvalidRequest {
		return mainObject.getIDELEM();
	}
	
	@Override
	public String getMAILSUPPORT() throws InvalidRequest {
		return mainObject.getMAILSUPPORT();
	}
}
