/*
 * Reads a delete request document into a structure and exposes its data node through getNodoDatos.
 * initialize creates the structure, attaches an arranger and fills it from the root element. This
 * repeats on every setDocument call, so the getter always reflects the latest document.
 * validateMandatoryFields reaches the checks through the arranger stored on the structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbTestCalidadDeleteRequestDOMImpl extends RequestDOMImp implements ICenCmbTestCalidadDeleteRequest
{
	private ICenCmbTestCalidadDeleteRequest.__CenCmbTestCalidadDelete__ mainObject;
	
	public CenCmbTestCalidadDeleteRequestDOMImpl (Document document)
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
		mainObject = new ICenCmbTestCalidadDeleteRequest.__CenCmbTestCalidadDelete__();
		try
		{
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(oArrangerDOMImpl);
			// Filling must follow writeArranger, because the arranger is registered on the
			// structure first.
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// Format errors become unchecked, so constructors and setDocument declare no checked
			// exception.
			throw new RuntimeException(op_exc.getMessage());
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public ICenCmbTestCalidadDeleteRequest.NodoDatos getNodoDatos () throws InvalidRequest{return mainObject.getNodoDatos();}
}
