/*
 * Builds the result side of __CenBdiGenericCalculateDates__. Each constructor and setDocument
 * create a fresh main object, attach a StructureArrangerDOMImpl to it and bind the arranger to the
 * document's root element with setSourceNode. setFechaInforme writes into that main object, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *  CenBdiGenericCalculateDates result
 */
public class CenBdiGenericCalculateDatesResultDOMImpl extends ResultDOMImpl implements ICenBdiGenericCalculateDatesResult
{
	private __CenBdiGenericCalculateDates__ mainObject; 
    
	/**
	 * No document is passed, so initialize relies on the base no-argument constructor to leave one
	 * available through getDocument().
	 */
	public CenBdiGenericCalculateDatesResultDOMImpl() throws InvalidResult
	{ initialize(); }

    public CenBdiGenericCalculateDatesResultDOMImpl(Document xmlDoc) throws InvalidResult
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
		// Recreating the object here discards any value already given to setFechaInforme whenever
		// setDocument is called.
		mainObject = new ICenBdiGenericCalculateDatesResult.__CenBdiGenericCalculateDates__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl
							(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}    

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
    	StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        mainArranger.validateTopMostStruct();
	}


	public void setFechaInforme(FechaInforme fechaInforme) throws InvalidResult
	{ mainObject.setFechaInforme(fechaInforme); }
}
