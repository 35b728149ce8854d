/*
 * Reads an incoming XML request into a __CenBdiIgConfigPatamar__ object. The constructor and
 * setDocument both rebuild that object, attach a StructureArrangerDOMImpl to it and fill it from
 * the document's root element. validateMandatoryFields checks the filled structure through that
 * arranger, and getGlobal hands back its Global part.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenBdiIgConfigPatamar request.
 */
public class CenBdiIgConfigPatamarRequestDOMImpl extends RequestDOMImp implements ICenBdiIgConfigPatamarRequest 
{
	/**
	 * Replaced on each initialize call, so values parsed from an earlier document do not survive
	 * setDocument.
	 */
	private __CenBdiIgConfigPatamar__ mainObject;

	public CenBdiIgConfigPatamarRequestDOMImpl(Document xmlDoc)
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
		mainObject = new __CenBdiIgConfigPatamar__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
		}
        catch (InvalidValueFormatException e)
        {
        	// Only the message text is kept when the checked format error is turned into a
        	// RuntimeException.
        	throw new RuntimeException(e.getMessage());
        }
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
        StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        mainArranger.validateTopMostStruct();
	}

	public Global getGlobal() throws InvalidRequest
	{ return mainObject.getGlobal(); }
}
