/*
 * Reads a request from a DOM document into a __DeleteInfMercados__ tree. getInfMercadosDataList
 * returns the InfMercadosDataList held in that tree, and validateMandatoryFields checks it.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteInfMercadosRequestDOMImpl extends RequestDOMImp implements IDeleteInfMercadosRequest
{
	private __DeleteInfMercados__ mainObject;
	
	public DeleteInfMercadosRequestDOMImpl(Document docContent)
	{
		super(docContent);
		initialize();
	}
	
	/**
	 * Calling initialize again discards the old tree, so values parsed from an earlier document
	 * are not returned after the switch.
	 */
	public void setDocument(Document docContent)
	{
		super.setDocument(docContent);
		initialize();
	}
	public void initialize()
	{
		mainObject = new __DeleteInfMercados__();
		try
		{
			// The order matters here: the arranger is registered on mainObject first and filled
			// afterwards. validateMandatoryFields later reads that same arranger back and casts it
			// to StructureArrangerDOMImpl.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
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
	public InfMercadosDataList getInfMercadosDataList() throws InvalidRequest { return mainObject.getInfMercadosDataList(); }
}
