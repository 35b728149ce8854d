/*
 * Reads a contractor-login request from a DOM document. Binding a document, through the
 * constructor or setDocument, makes initialize build a fresh mainObject and fill it from the root
 * element through a reading arranger. getContratistas and getDeleteList then return what that fill
 * produced, and validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgContratistaLoginRequestDOMImpl extends RequestDOMImp implements ICenManCfgContratistaLoginRequest
{
	private ICenManCfgContratistaLoginRequest.__CenManCfgContratistaLogin__ mainObject;
	
	public CenManCfgContratistaLoginRequestDOMImpl(Document doc) 
	{
	    super(doc);
	    initialize();
	}

	/**
	 * Final, so that every change of document re-runs the fill and no data from the previous
	 * document remains.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	/**
	 * A new mainObject is created before each fill, so values never carry over between documents.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgContratistaLoginRequest.__CenManCfgContratistaLogin__();
		
		try
		{
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject,  true, false);
			mainObject.writeArranger(readArranger);
			readArranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException invalidValueFormatException)
		{
			// Only the message is kept, so the checked exception's type and stack trace are not
			// passed on to the caller.
			throw new RuntimeException (invalidValueFormatException.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Returns whatever the fill in initialize stored.
	 */
	public ICenManCfgContratistaLoginRequest.Contratistas getContratistas() throws InvalidRequest
	{
		return mainObject.getContratistas();
	}

	public ICenManCfgContratistaLoginRequest.DeleteList getDeleteList() throws InvalidRequest
	{
		return mainObject.getDeleteList();
	}
}
