/*
 * Builds the result side of __CenBdiIgDuplicateManageInfoByDate__. Each constructor and
 * setDocument create a fresh main object, attach a StructureArrangerDOMImpl to it and bind the
 * arranger to the document's root element with setSourceNode. setGlobal stores the outcome in that
 * object, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *  CenBdiIgDuplicateManageInfoByDate result
 */
public class CenBdiIgDuplicateManageInfoByDateResultDOMImpl extends ResultDOMImpl implements ICenBdiIgDuplicateManageInfoByDateResult
{
	private __CenBdiIgDuplicateManageInfoByDate__ mainObject; 
    
	/**
	 * initialize calls getDocument() here too, so this relies on the base no-argument constructor
	 * leaving a document in place.
	 */
	public CenBdiIgDuplicateManageInfoByDateResultDOMImpl() throws InvalidResult
	{ initialize(); }

    public CenBdiIgDuplicateManageInfoByDateResultDOMImpl(Document xmlDoc) throws InvalidResult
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
		// Recreating the object here loses any Global set before a later setDocument call.
		mainObject = new ICenBdiIgDuplicateManageInfoByDateResult.__CenBdiIgDuplicateManageInfoByDate__();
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


	public void setGlobal(Global global) throws InvalidResult
	{ mainObject.setGlobal(global); }
}
