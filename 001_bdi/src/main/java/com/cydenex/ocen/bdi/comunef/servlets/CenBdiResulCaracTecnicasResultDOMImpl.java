/*
 * Builds a result document carrying the technical-characteristics answer, its errors and the
 * request key. Each constructor and setDocument make a new structure and attach a DOM arranger
 * tied to the root element. The setters fill that structure, and validateMandatoryFields checks it
 * through the same arranger.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiResulCaracTecnicasResultDOMImpl extends ResultDOMImpl implements ICenBdiResulCaracTecnicasResult
{

	public CenBdiResulCaracTecnicasResultDOMImpl() throws InvalidResult
	{
		super() ;
		initialize() ;
	}

	public CenBdiResulCaracTecnicasResultDOMImpl(org.w3c.dom.Document p_Doc) throws InvalidResult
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
	 * setSourceNode attaches the root element without reading it, unlike the request classes,
	 * which call fillFromNode.
	 */
	private void initialize()
	{
		mainObject = new __CenBdiResulCaracTecnicas__() ;
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arranger) ;
		
		arranger.setSourceNode(getDocument().getDocumentElement()) ;
	}

	/**
	 * Values set before the latest setDocument are not checked, since setDocument replaces the
	 * structure.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
	}

	private __CenBdiResulCaracTecnicas__ mainObject ;


	public void setResulCaracTecnicas(ICenBdiResulCaracTecnicasResult.ResulCaracTecnicas ResulCaracTecnicas) throws InvalidResult { mainObject.setResulCaracTecnicas(ResulCaracTecnicas) ; }
	public void setErrores(ICenBdiResulCaracTecnicasResult.Errores Errores) throws InvalidResult { mainObject.setErrores(Errores) ; }
	public void setRequestKey(String RequestKey) throws InvalidResult { mainObject.setRequestKey(RequestKey) ; }
}
