/*
 * Reads an incoming XML request into a __CenBdiIgConfigurationMail__ object. The constructor and
 * setDocument both rebuild that object, attach a StructureArrangerDOMImpl to it and fill it from
 * the document's root element. getIgList returns the parsed list. existsIgList turns that lookup
 * into a yes-or-no answer, and validateMandatoryFields checks the structure through the arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenBdiIgConfigurationMail request.
 */
public class CenBdiIgConfigurationMailRequestDOMImpl extends RequestDOMImp implements ICenBdiIgConfigurationMailRequest 
{
	/**
	 * Replaced on every initialize call, so it only carries data from the latest document.
	 */
	private __CenBdiIgConfigurationMail__ mainObject;

	public CenBdiIgConfigurationMailRequestDOMImpl(Document xmlDoc)
	{
		super(xmlDoc);
		initialize();
	}
	
	public final void setDocument(Document xmlDoc)
	{
		super.setDocument(xmlDoc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiIgConfigurationMail__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
		}
        catch (InvalidValueFormatException e)
        {
        	// The unchecked exception keeps only the format error's message.
        	throw new RuntimeException(e.getMessage());
        }
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
        StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        mainArranger.validateTopMostStruct();
	}

	public IgList getIgList() throws InvalidRequest
	{ return mainObject.getIgList(); }

	/**
	 * Returns false both for a null list and for an InvalidRequest raised while reading it.
	 */
	public boolean existsIgList()
	{
		try 
		{ return getIgList() != null; }
		catch (InvalidRequest e)
		{ return false; }
	} 
}
