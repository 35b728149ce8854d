/*
 * Turns an incoming DOM document into a typed consolidation request. initialize parses the
 * document's content node into a fresh __ConsolidateInfMercados__ tree, validateMandatoryFields
 * checks that tree, and getConsConceptList hands back the concept list stored in it.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ConsolidateInfMercadosRequestDOMImpl extends RequestDOMImp implements IConsolidateInfMercadosRequest
{
	private __ConsolidateInfMercados__ mainObject;
	
	public ConsolidateInfMercadosRequestDOMImpl(Document docContent)
	{
		super(docContent);
		initialize();
	}
	
	/**
	 * Parsing again here keeps mainObject in step with the new document; without it the getter
	 * would go on returning data from the previous one.
	 */
	public void setDocument(Document docContent)
	{
		super.setDocument(docContent);
		initialize();
	}
	public void initialize()
	{
		mainObject = new __ConsolidateInfMercados__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			// The arranger is stored on the structure before it is filled, because
			// validateMandatoryFields fetches it back with readArranger() and casts it to
			// StructureArrangerDOMImpl.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getContentNode());
		}
		catch(NodeNotFoundException e)
		{
			throw new RuntimeException(e.getMessage());
		}
		catch(InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public ConsConceptList getConsConceptList() throws InvalidRequest { return mainObject.getConsConceptList(); }
}
