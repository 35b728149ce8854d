/*
 * Holds the SaveWoInProcedure result in a __CenManMlSaveWoInProcedure__ structure, whose arranger
 * takes the document root as its source node. setGlobal stores the Global block on that structure,
 * and validateMandatoryFields checks it through the same arranger. Each setDocument call rebuilds
 * the structure from scratch, so values stored before it must be stored again afterwards.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManMlSaveWoInProcedureResultDOMImpl extends ResultDOMImpl implements ICenManMlSaveWoInProcedureResult
{
	private __CenManMlSaveWoInProcedure__ mainObject;

	public CenManMlSaveWoInProcedureResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenManMlSaveWoInProcedureResultDOMImpl(Document xmldDocumentResult) throws InvalidResult
	{
		super(xmldDocumentResult);
		initialize();
	}

	@Override
	public final void setDocument(Document xmldDocumentResult)
	{
		super.setDocument(xmldDocumentResult);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenManMlSaveWoInProcedure__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * Stores the block on the current structure only. A later setDocument discards it.
	 */
	public void setGlobal(Global Global) throws InvalidResult
	{
		mainObject.setGlobal(Global);
	}

}
