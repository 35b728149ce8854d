/*
 * Builds a group-relation result as a DOM document. Either constructor, or setDocument, runs
 * initialize, which creates a fresh mainObject and attaches it to the document root through a
 * writing arranger. setGroups passes the groups to that mainObject, and validateMandatoryFields
 * checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgGroupsRelatResultDOMImpl extends ResultDOMImpl implements ICenManCfgGroupsRelatResult 
{
	private ICenManCfgGroupsRelatResult.__CenManCfgGroupsRelat__ mainObject;

	public CenManCfgGroupsRelatResultDOMImpl() throws InvalidResult
    {
	    super();
	    initialize();
	}
	
	public CenManCfgGroupsRelatResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	/**
	 * Final, so that rebinding always re-runs initialize for the new root.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	
	/**
	 * Any groups set before a rebind are lost with the old mainObject.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgGroupsRelatResult.__CenManCfgGroupsRelat__();
		StructureArrangerDOMImpl writingArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(writingArranger);
		writingArranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * Throws ClassCastException if readArranger returns something other than a
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setGroups(Groups groups) throws InvalidResult
	{
		mainObject.setGroups(groups);
	} 
}
