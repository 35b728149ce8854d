/*
 * Reads an incoming XML mail request, with recipient, subject and message text, into a
 * __CenBdiMail__ holder. initialize fills the holder from the document's root element through a
 * StructureArrangerDOMImpl. setDocument repeats this for a new document and drops the earlier
 * values. The three getters return the holder's strings, and validateMandatoryFields hands the
 * required-field check to the arranger the holder keeps.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMailRequestDOMImpl extends RequestDOMImp implements ICenBdiMailRequest
{
	private __CenBdiMail__ mainObject;
	
	public CenBdiMailRequestDOMImpl(Document theDocument)
	{
		super(theDocument);
		initialize();
	}
	
	public final void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		initialize();
	}
	
	private void initialize() {
		mainObject=new __CenBdiMail__();
		try
		{
			StructureArrangerDOMImpl theArranger=new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(theArranger);
			theArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The checked format error is wrapped here, so the constructor can stay without a
			// throws clause.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Relies on initialize having run, because the arranger checked here is the one stored by
	 * writeArranger there.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public String getTO() throws InvalidRequest {
		return mainObject.getTO();
	}

	@Override
	public String getSUBJECT() throws InvalidRequest {
		return mainObject.getSUBJECT();
	}

	@Override
	public String getMESSAGE() throws InvalidRequest {
		return mainObject.getMESSAGE();
	}
}
