/*
 * Holds the result of the modify-detail-regulations operation in a
 * __CenManMlModifyDetailRegulations__ structure. The structure's arranger takes the document root
 * as its source node. setGlobal stores the Global block on that structure, and
 * validateMandatoryFields checks it through the same arranger. Every setDocument call builds a new
 * structure, so a Global set earlier is dropped.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManMlModifyDetailRegulationsResultDOMImpl extends ResultDOMImpl implements ICenManMlModifyDetailRegulationsResult
{
	private __CenManMlModifyDetailRegulations__ mainObject;

	public CenManMlModifyDetailRegulationsResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenManMlModifyDetailRegulationsResultDOMImpl(Document xmlDocumentResult) throws InvalidResult
	{
		super(xmlDocumentResult);
		initialize();
	}

	@Override
	public final void setDocument(Document xmlDocumentResult)
	{
		super.setDocument(xmlDocumentResult);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenManMlModifyDetailRegulations__();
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
	 * Stores the block on the current structure only. Call it after any setDocument, because
	 * replacing the document discards it.
	 */
	public void setGlobal(Global Global) throws InvalidResult
	{
		mainObject.setGlobal(Global);
	}

}
