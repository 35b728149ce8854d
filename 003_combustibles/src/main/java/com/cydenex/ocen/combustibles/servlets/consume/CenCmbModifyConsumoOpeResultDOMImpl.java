/*
 * Holds the result structure for an outgoing document, which callers fill through setModified.
 * Unlike the request classes, initialize reads nothing from the document. It binds the arranger to
 * the root element as its source node, and validateMandatoryFields later checks the filled
 * structure through that same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbModifyConsumoOpeResultDOMImpl extends ResultDOMImpl implements ICenCmbModifyConsumoOpeResult
{
	private ICenCmbModifyConsumoOpeResult.__CenCmbModifyConsumoOpe__ mainObject;
	
	/**
	 * The no-argument form depends on the base constructor supplying the document whose root
	 * element initialize binds to.
	 */
	public CenCmbModifyConsumoOpeResultDOMImpl () throws InvalidResult
	{
		initialize ();
	}
	
	public CenCmbModifyConsumoOpeResultDOMImpl (Document document) throws InvalidResult
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		// Rebinding discards any values set on the old structure.
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new ICenCmbModifyConsumoOpeResult.__CenCmbModifyConsumoOpe__();
		StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(oArrangerDOMImpl);
		// No parsing happens here, so no InvalidValueFormatException can arise and no try block is
		// needed.
		oArrangerDOMImpl.setSourceNode(getDocument().getDocumentElement());
	}
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setModified (Boolean modified) throws InvalidResult{mainObject.setModified(modified);}
}
