/*
 * Parses the SaveWoInProcedure request by filling a fresh __CenManMlSaveWoInProcedure__ from the
 * DOM root through a StructureArrangerDOMImpl. This happens when the object is built and again
 * whenever it is given a new document. Unlike CenManMlModifyDetailRegulationsRequestDOMImpl, it
 * copies no session onto the structure. getGlobal reads the parsed Global block, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManMlSaveWoInProcedureRequestDOMImpl extends RequestDOMImp implements ICenManMlSaveWoInProcedureRequest
{
	private __CenManMlSaveWoInProcedure__ mainObject;

	public CenManMlSaveWoInProcedureRequestDOMImpl(Document xmlDocumentRequest)
	{
		super(xmlDocumentRequest);
		initialize();
	}

	@Override
	public final void setDocument(Document xmlDocumentRequest)
	{
		super.setDocument(xmlDocumentRequest);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenManMlSaveWoInProcedure__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		}
		catch (InvalidValueFormatException ex)
		{
			// A format error aborts construction or setDocument as a RuntimeException built from
			// the message text alone.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

}
