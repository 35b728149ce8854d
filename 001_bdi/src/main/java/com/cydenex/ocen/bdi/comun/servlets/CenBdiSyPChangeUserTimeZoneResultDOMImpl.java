/*
 * Produces the time-zone change result. A __CenBdiSyPChangeUserTimeZone__ and its
 * StructureArrangerDOMImpl are recreated and bound to the root element on each constructor and
 * setDocument call. setIdZonaHoraria stores the time-zone id into the current object, so it must
 * be called after any document change.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPChangeUserTimeZoneResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPChangeUserTimeZoneResult
{
	private __CenBdiSyPChangeUserTimeZone__ mainObject;

	public CenBdiSyPChangeUserTimeZoneResultDOMImpl() throws InvalidResult
	{
		// Depends on the superclass no-argument constructor having set a document, since
		// initialize reads its root element.
		initialize();
	}

	public CenBdiSyPChangeUserTimeZoneResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}

	public final void setDocument(Document theDocument)
	{
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiSyPChangeUserTimeZone__();
		
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arr);
		// Only sets the arranger's source node; nothing is read from the document.
		arr.setSourceNode(getDocument().getDocumentElement());
	}
	
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

		
	/**
	 * Writes to the current mainObject only. A later setDocument replaces that object and drops
	 * this value.
	 */
	public void setIdZonaHoraria(Long theId_zona_horaria) throws InvalidResult
	{
		mainObject.setIdZonaHoraria(theId_zona_horaria);
	}
	

}
