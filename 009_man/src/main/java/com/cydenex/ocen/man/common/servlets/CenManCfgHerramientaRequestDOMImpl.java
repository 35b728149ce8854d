/*
 * Reads a tool configuration request from a DOM document. The constructor and setDocument both run
 * initialize, which fills a new mainObject from the root element through a reading arranger.
 * getHerramienta, getNodoConexionUsuario and getBorrar expose the parsed values, and
 * validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManCfgHerramientaRequestDOMImpl extends RequestDOMImp implements ICenManCfgHerramientaRequest
{
	private ICenManCfgHerramientaRequest.__CenManCfgHerramienta__ mainObject;
	
	public CenManCfgHerramientaRequestDOMImpl(Document doc) 
	{
	    super(doc);
	    initialize();
	}

	/**
	 * Final, so that every new document triggers a fresh parse.
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	/**
	 * A new mainObject per document keeps values from different requests apart.
	 */
	private void initialize()
	{
		mainObject= new ICenManCfgHerramientaRequest.__CenManCfgHerramienta__();
		
		try
		{
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject,  true, false);
			mainObject.writeArranger(readArranger);
			readArranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException invalidValueFormatException)
		{
			// Only the exception message is passed on; the original cause is dropped.
			throw new RuntimeException (invalidValueFormatException.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenManCfgHerramientaRequest.Herramienta getHerramienta() throws InvalidRequest
	{
		return mainObject.getHerramienta();
	}

	/**
	 * Returned as a Long object, so the caller can receive null rather than a default number.
	 */
	public java.lang.Long getNodoConexionUsuario() throws InvalidRequest
	{
		return mainObject.getNodoConexionUsuario();
	}

	/**
	 * Same delegation; the value comes straight from the filled mainObject.
	 */
	public java.lang.Long getBorrar() throws InvalidRequest
	{
		return mainObject.getBorrar();
	}
}
