/*
 * Builds a spare-part detail delete result on a DOM document. Both constructors and setDocument
 * make a new __CenmanEmSpareDeleteDetail__ and register a StructureArrangerDOMImpl bound to the
 * root element. setGlobal stores the payload in that object, and validateMandatoryFields checks it
 * through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmSpareDeleteDetailResult DOM.
 *
 */
public class CenmanEmSpareDeleteDetailResultDOMImpl extends ResultDOMImpl implements ICenmanEmSpareDeleteDetailResult
{
	private __CenmanEmSpareDeleteDetail__ mainObject;

	public CenmanEmSpareDeleteDetailResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmSpareDeleteDetailResultDOMImpl( Document document ) throws InvalidResult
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
	 * Replaces mainObject, so a Global set before a later setDocument call is no longer held. The
	 * document needs a root element to bind to.
	 */
	private void initialize()
	{
		mainObject = new __CenmanEmSpareDeleteDetail__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public void setGlobal ( ICenmanEmSpareDeleteDetailResult.Global Global ) throws InvalidResult
	{
		mainObject.setGlobal( Global );
	}
}
