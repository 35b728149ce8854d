/*
 * Builds a contractor-login result as a DOM document. Either constructor, or setDocument, runs
 * initialize, which creates a fresh mainObject and ties it to the document's root element through
 * a writing arranger. setContratistas hands the contractor data to that mainObject, and
 * validateMandatoryFields checks the top-level structure through the arranger that mainObject
 * returns.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgContratistaLoginResultDOMImpl extends ResultDOMImpl implements ICenManCfgContratistaLoginResult 
{
	private ICenManCfgContratistaLoginResult.__CenManCfgContratistaLogin__ mainObject;

	public CenManCfgContratistaLoginResultDOMImpl() throws InvalidResult
    {
	    super();
	    initialize();
	}
	
	public CenManCfgContratistaLoginResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so that rebinding always rebuilds mainObject for the new document's root.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	
	/**
	 * Replacing mainObject discards anything passed earlier to setContratistas.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgContratistaLoginResult.__CenManCfgContratistaLogin__();
		StructureArrangerDOMImpl writingArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(writingArranger);
		writingArranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * The cast throws ClassCastException if readArranger returns another arranger type.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setContratistas(Contratistas contratistas) throws InvalidResult
	{
		mainObject.setContratistas(contratistas);
	} 
}
