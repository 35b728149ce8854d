/*
 * Builds a tool configuration result as a DOM document. Either constructor, or setDocument, calls
 * initialize, which creates a new mainObject bound to the document root through a writing
 * arranger. setHerramienta stores the tool in that mainObject, and validateMandatoryFields checks
 * the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgHerramientaResultDOMImpl extends ResultDOMImpl implements ICenManCfgHerramientaResult 
{
	private ICenManCfgHerramientaResult.__CenManCfgHerramienta__ mainObject;

	public CenManCfgHerramientaResultDOMImpl() throws InvalidResult
    {
	    super();
	    initialize();
	}
	
	public CenManCfgHerramientaResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so that a document change always rebuilds mainObject.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	
	/**
	 * Replacing mainObject discards any tool set before the document changed.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgHerramientaResult.__CenManCfgHerramienta__();
		StructureArrangerDOMImpl writingArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(writingArranger);
		writingArranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * Relies on readArranger returning a StructureArrangerDOMImpl, or the cast throws
	 * ClassCastException.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setHerramienta(Herramienta herramienta) throws InvalidResult
	{
		mainObject.setHerramienta(herramienta);
	} 
}
