/*
 * Holds the result structure for a delete operation, whose outcome text is set through
 * setResultado. initialize creates the structure and binds its arranger to the root element as a
 * source node instead of parsing it. validateMandatoryFields then casts the stored arranger back
 * to StructureArrangerDOMImpl, which holds because initialize always registers that type.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbTestCalidadDeleteResultDOMImpl extends ResultDOMImpl implements ICenCmbTestCalidadDeleteResult
{
	private ICenCmbTestCalidadDeleteResult.__CenCmbTestCalidadDelete__ mainObject;
	
	/**
	 * Relies on the base no-argument constructor to provide the document read by getDocument in
	 * initialize.
	 */
	public CenCmbTestCalidadDeleteResultDOMImpl () throws InvalidResult
	{
		initialize ();
	}
	
	public CenCmbTestCalidadDeleteResultDOMImpl (Document document) throws InvalidResult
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
		mainObject = new ICenCmbTestCalidadDeleteResult.__CenCmbTestCalidadDelete__();
		StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(oArrangerDOMImpl);
		// Binding only, with no read, so any content already under the root is not loaded into
		// mainObject.
		oArrangerDOMImpl.setSourceNode(getDocument().getDocumentElement());
	}
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setResultado (String resultado) throws InvalidResult{mainObject.setResultado(resultado);}
}
