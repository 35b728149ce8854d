/*
 * Wraps an incoming DOM request in a typed tree rooted at __CenBdiWsPIEscriturasOut__, so callers
 * read it through getResulEscrituras instead of walking nodes. Both the constructor and
 * setDocument run initialize. initialize builds a fresh tree, attaches a DOM arranger to it and
 * fills the tree from the document's root element. validateMandatoryFields then checks that filled
 * tree.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation for the contract of service CenBdiWsPIEscriturasOutRequest. This is the document model 
 * by default.
 * 
 */

public class CenBdiWsPIEscriturasOutRequestDOMImpl extends RequestDOMImp implements ICenBdiWsPIEscriturasOutRequest
{
	private ICenBdiWsPIEscriturasOutRequest.__CenBdiWsPIEscriturasOut__ mainObject;

	public CenBdiWsPIEscriturasOutRequestDOMImpl(Document docRequest) {
		super(docRequest);
		initialize();
	}


	/**
	 * Sets the document which is holding the request data.
	 * @param docxmlDocument The DOM document to use.
	 */
	public final void setDocument(Document docxmlDocument)
	{
		super.setDocument(docxmlDocument);
		initialize();
	}

	/**
	 * Replaces mainObject on every call, so the tree always matches the current document. A format
	 * error while filling comes out as an unchecked RuntimeException that carries only the
	 * original message.
	 */
	private void initialize() {
		mainObject = new ICenBdiWsPIEscriturasOutRequest.__CenBdiWsPIEscriturasOut__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}



	// Interface Request


	public ICenBdiWsPIEscriturasOutRequest.ResulEscrituras getResulEscrituras() throws InvalidRequest
	{
		return mainObject.getResulEscrituras(); 
	}


}
