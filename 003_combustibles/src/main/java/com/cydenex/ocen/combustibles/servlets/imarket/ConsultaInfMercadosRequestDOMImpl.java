/*
 * Parses an incoming DOM document into a query request that holds a date range and a list of
 * concept identifiers, which the three getters read back. Here __ConsultaInfMercados__ is the type
 * nested in the request interface, not the type of the same name in IConsultaInfMercadosResult.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ConsultaInfMercadosRequestDOMImpl extends RequestDOMImp implements IConsultaInfMercadosRequest
{
	private __ConsultaInfMercados__ mainObject;
	
	public ConsultaInfMercadosRequestDOMImpl(Document docContent)
	{
		super(docContent);
		initialize();
	}
	
	public void setDocument(Document docContent)
	{
		super.setDocument(docContent);
		initialize();
	}
	/**
	 * Runs on construction and on every setDocument, replacing mainObject each time. The arranger
	 * is attached before fillFromNode so that validateMandatoryFields can retrieve it.
	 */
	public void initialize()
	{
		mainObject = new __ConsultaInfMercados__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getContentNode());
		}
		catch(NodeNotFoundException e)
		{
			// Both checked parse exceptions are rethrown as an unchecked RuntimeException carrying
			// only their message, so callers of the constructor or of setDocument see a
			// RuntimeException.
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
	public ConceptList getConceptList() throws InvalidRequest { return mainObject.getConceptList(); }
	public Date getFecDesde() throws InvalidRequest { return mainObject.getFecDesde(); }
	public Date getFecHasta() throws InvalidRequest { return mainObject.getFecHasta();	}
}
