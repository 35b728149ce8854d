/*
 * Exposes a parsed request document as typed values. Each time a document is supplied, initialize
 * builds a fresh __CenBdiCaracTecnicas__ structure, attaches a DOM arranger to it and fills it
 * from the root element. The getters and validateMandatoryFields then work on that structure and
 * arranger, so they reflect only the most recently set document.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiCaracTecnicasRequestDOMImpl extends RequestDOMImp implements ICenBdiCaracTecnicasRequest
{

	public CenBdiCaracTecnicasRequestDOMImpl(org.w3c.dom.Document p_Doc)
	{
		super(p_Doc) ;
		initialize() ;
	}
	
	public final void setDocument(org.w3c.dom.Document p_Doc)
	{
		super.setDocument(p_Doc) ;
		initialize() ;
	}

	/**
	 * A new mainObject is built on every call so values from an earlier document cannot survive
	 * into the new one. The arranger is written into the structure before filling, because
	 * validateMandatoryFields reads it back later and casts it to StructureArrangerDOMImpl.
	 */
	private void initialize()
	{
		mainObject = new __CenBdiCaracTecnicas__() ;

		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arranger) ;
		
			arranger.fillFromNode(getDocument().getDocumentElement()) ;
		}
		catch (InvalidValueFormatException e)
		{
			// The exception is rethrown unchecked with only its message, since neither the
			// constructor nor setDocument declares it.
			throw new RuntimeException(e.getMessage()) ;
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
	}

	private __CenBdiCaracTecnicas__ mainObject ;


	public Peticiones getPeticiones() throws InvalidRequest { return mainObject.getPeticiones() ; }
	public String getCodElemento() throws InvalidRequest { return mainObject.getCodElemento() ; }
	public String getTipoElemento() throws InvalidRequest { return mainObject.getTipoElemento() ; }
	public String getMetodo() throws InvalidRequest { return mainObject.getMetodo() ; }
	public String getRequestKey() throws InvalidRequest { return mainObject.getRequestKey() ; }
}
