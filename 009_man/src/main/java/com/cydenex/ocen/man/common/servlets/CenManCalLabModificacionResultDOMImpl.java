/*
 * Builds a calibration-lab modification result as a DOM document. Binding a document, through
 * either constructor or setDocument, runs initialize, which creates a fresh mainObject and links
 * it to the document's root element through a writing arranger. setGlobal passes data to that
 * mainObject, and validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCalLabModificacionResultDOMImpl extends ResultDOMImpl implements ICenManCalLabModificacionResult 
{
	private ICenManCalLabModificacionResult.__CenManCalLabModificacion__ mainObject;

	public CenManCalLabModificacionResultDOMImpl() throws InvalidResult
    {
	    super();
	    initialize();
	}
	
	public CenManCalLabModificacionResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so that every change of document also rebuilds mainObject and points it at the new
	 * root.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	
	/**
	 * Each call replaces mainObject, so any data set earlier through setGlobal is dropped along
	 * with the old object.
	 */
	private void initialize()
	{
		mainObject= new ICenManCalLabModificacionResult.__CenManCalLabModificacion__();
		StructureArrangerDOMImpl writingArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(writingArranger);
		writingArranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * Expects readArranger to return a StructureArrangerDOMImpl; any other type makes the cast
	 * throw ClassCastException.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setGlobal(Global global) throws InvalidResult
	{
		mainObject.setGlobal(global);
	} 
}
