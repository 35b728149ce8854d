/*
 * Reads a group-relation request from a DOM document. Binding a document, through the constructor
 * or setDocument, runs initialize, which fills a new mainObject from the root element through a
 * reading arranger. getGroups and getDeleteList return those parsed values, and
 * validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgGroupsRelatRequestDOMImpl extends RequestDOMImp implements ICenManCfgGroupsRelatRequest
{
	private ICenManCfgGroupsRelatRequest.__CenManCfgGroupsRelat__ mainObject;
	
	public CenManCfgGroupsRelatRequestDOMImpl(Document doc) 
	{
	    super(doc);
	    initialize();
	}

	/**
	 * Final, so that every new document is parsed into a fresh mainObject.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Replacing mainObject first ensures that values from an earlier document are never mixed in.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgGroupsRelatRequest.__CenManCfgGroupsRelat__();
		
		try
		{
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject,  true, false);
			mainObject.writeArranger(readArranger);
			readArranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException invalidValueFormatException)
		{
			// Wraps the checked format error unchecked; only its message survives.
			throw new RuntimeException (invalidValueFormatException.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Simply forwards to mainObject, populated during initialize.
	 */
	public ICenManCfgGroupsRelatRequest.Groups getGroups() throws InvalidRequest
	{
		return mainObject.getGroups();
	}

	public ICenManCfgGroupsRelatRequest.DeleteList getDeleteList() throws InvalidRequest
	{
		return mainObject.getDeleteList();
	}
}
