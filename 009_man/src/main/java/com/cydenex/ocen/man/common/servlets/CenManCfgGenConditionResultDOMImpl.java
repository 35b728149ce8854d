/*
 * Builds a general-condition result as a DOM document. Constructing it, or calling setDocument,
 * runs initialize, which makes a new mainObject and binds it to the document root through a
 * writing arranger. setGenCondition stores the condition in that mainObject, and
 * validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgGenConditionResultDOMImpl extends ResultDOMImpl implements ICenManCfgGenConditionResult 
{
	private ICenManCfgGenConditionResult.__CenManCfgGenCondition__ mainObject;

	public CenManCfgGenConditionResultDOMImpl() throws InvalidResult
    {
	    super();
	    initialize();
	}
	
	public CenManCfgGenConditionResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so that changing the document always re-runs initialize.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	
	/**
	 * A new mainObject each time means data set before a rebind is not kept.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgGenConditionResult.__CenManCfgGenCondition__();
		StructureArrangerDOMImpl writingArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(writingArranger);
		writingArranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * The cast fails with ClassCastException if readArranger yields a different arranger type.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setGenCondition(GenCondition gen_condition) throws InvalidResult
	{
		mainObject.setGenCondition(gen_condition);
	} 
}
