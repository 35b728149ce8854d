/*
 * Holds the result structure for an insert operation, filled through setResultado. initialize
 * creates the structure and attaches an arranger that uses the root element as its source node,
 * without reading from it. setDocument repeats this binding for a new document, and
 * validateMandatoryFields checks the top-level structure through the stored arranger.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbTestCalidadInsertResultDOMImpl extends ResultDOMImpl implements ICenCmbTestCalidadInsertResult
{
	private ICenCmbTestCalidadInsertResult.__CenCmbTestCalidadInsert__ mainObject;
	
	/**
	 * Depends on the base no-argument constructor having set a document, since initialize reads
	 * its root element.
	 */
	public CenCmbTestCalidadInsertResultDOMImpl () throws InvalidResult
	{
		initialize ();
	}
	
	public CenCmbTestCalidadInsertResultDOMImpl (Document document) throws InvalidResult
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new ICenCmbTestCalidadInsertResult.__CenCmbTestCalidadInsert__();
		StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(oArrangerDOMImpl);
		oArrangerDOMImpl.setSourceNode(getDocument().getDocumentElement());
	}
	
										
	/**
	 * The cast succeeds because initialize always registers a StructureArrangerDOMImpl on
	 * mainObject.
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setResultado (String resultado) throws InvalidResult{mainObject.setResultado(resultado);}
}
