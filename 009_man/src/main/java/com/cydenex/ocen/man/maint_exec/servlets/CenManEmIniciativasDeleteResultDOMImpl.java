/*
 * Builds the result of an initiative delete through the ICenManEmIniciativasDeleteResult
 * interface. Each constructor and setDocument create a new mainObject, register an arranger on it
 * and bind that arranger to the document root. setGlobal stores into mainObject, and
 * validateMandatoryFields then checks it through that arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmIniciativasDeleteResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmIniciativasDeleteResult
{
	private ICenManEmIniciativasDeleteResult.__CenManEmIniciativasDelete__ mainObject;


	public CenManEmIniciativasDeleteResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmIniciativasDeleteResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// mainObject is rebuilt here, so call setGlobal again after changing the document.
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmIniciativasDeleteResult.__CenManEmIniciativasDelete__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			
		mainObject.writeArranger(arranger);
		// The root is only bound here, never read, so no InvalidValueFormatException handling is
		// needed.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();

	}

	public void setGlobal(ICenManEmIniciativasDeleteResult.Global global)
			throws InvalidResult
	{
		// Holds a single value; a later call replaces the earlier one.
		mainObject.setGlobal(global);
	}

}
