/*
 * Reads a request document into a __CenBdiGetsSQLFormula__ structure and hands out its single
 * GetsSqlFormula block. A fresh structure and arranger are built on construction and on every
 * setDocument, so getGetsSqlFormula and validateMandatoryFields always see the latest document.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiGetsSQLFormulaRequestDOMImpl extends RequestDOMImp implements ICenBdiGetsSQLFormulaRequest
{

	public CenBdiGetsSQLFormulaRequestDOMImpl(org.w3c.dom.Document p_Doc)
	{
		super(p_Doc) ;
		initialize() ;
	}
	
	public final void setDocument(org.w3c.dom.Document p_Doc)
	{
		super.setDocument(p_Doc) ;
		initialize() ;
	}

	private void initialize()
	{
		mainObject = new __CenBdiGetsSQLFormula__() ;

		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arranger) ;
		
			// Filling happens after writeArranger, so the arranger that validateMandatoryFields
			// later casts back is this DOM one and not the structure's default.
			arranger.fillFromNode(getDocument().getDocumentElement()) ;
		}
		catch (InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage()) ;
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
	}

	private __CenBdiGetsSQLFormula__ mainObject ;


	public GetsSqlFormula getGetsSqlFormula() throws InvalidRequest { return mainObject.getGetsSqlFormula() ; }
}
