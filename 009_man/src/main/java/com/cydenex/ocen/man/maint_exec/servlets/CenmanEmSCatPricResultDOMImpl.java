/*
 * Builds an SCatPric result on a DOM document. Each constructor and setDocument create a new
 * __CenmanEmSCatPric__ and bind a StructureArrangerDOMImpl to the root element. addCatHoras passes
 * entries to that object, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmSCatPricResult DOM.
 *
 */
public class CenmanEmSCatPricResultDOMImpl extends ResultDOMImpl implements ICenmanEmSCatPricResult
{
	private __CenmanEmSCatPric__ mainObject;

	public CenmanEmSCatPricResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmSCatPricResultDOMImpl( Document document ) throws InvalidResult
	{
		super( document );
		initialize();
	}

	public final void setDocument( Document document )
	{
		super.setDocument( document );
		initialize();
	}

	/**
	 * Runs again on setDocument, so CatHoras entries added before the swap stay on the discarded
	 * object.
	 */
	private void initialize()
	{
		mainObject = new __CenmanEmSCatPric__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public void addCatHoras ( ICenmanEmSCatPricResult.CatHoras CatHoras ) throws InvalidResult
	{
		mainObject.addCatHoras( CatHoras );
	}
}
