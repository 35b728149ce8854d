/*
 * Builds a greater-incurred query result on a DOM document. Every constructor and setDocument
 * create a new __CenmanEmQueryGreaterIncurred__ with a StructureArrangerDOMImpl bound to the root
 * element. Callers fill it through setDataGlobal, and validateMandatoryFields checks it through
 * that same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of interface ICenmanEmQueryGreaterIncurredResult DOM.
 *
 */
public class CenmanEmQueryGreaterIncurredResultDOMImpl extends ResultDOMImpl implements ICenmanEmQueryGreaterIncurredResult
{
	private __CenmanEmQueryGreaterIncurred__ mainObject;

	public CenmanEmQueryGreaterIncurredResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanEmQueryGreaterIncurredResultDOMImpl( Document document ) throws InvalidResult
	{
		super( document );
		initialize();
	}

	/**
	 * Declared final, so a subclass cannot skip the rebuild. Any DataGlobal set before the
	 * document is swapped stays on the discarded object.
	 */
	public final void setDocument( Document document )
	{
		super.setDocument( document );
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenmanEmQueryGreaterIncurred__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
		mainObject.writeArranger( arranger );
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}

	/**
	 * The cast works because initialize registered a StructureArrangerDOMImpl as the object's
	 * arranger before this method can be reached.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct();
	}

	public void setDataGlobal ( ICenmanEmQueryGreaterIncurredResult.DataGlobal DataGlobal ) throws InvalidResult
	{
		mainObject.setDataGlobal( DataGlobal );
	}
}
