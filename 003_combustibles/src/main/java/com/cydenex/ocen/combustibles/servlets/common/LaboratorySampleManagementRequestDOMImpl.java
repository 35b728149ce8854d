/*
 * Wraps an XML DOM document as a laboratory sample management request. On construction and on
 * every setDocument call, initialize builds a new top-level structure, attaches a DOM arranger and
 * fills it from the root element. The getters and validateMandatoryFields then work on that
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LaboratorySampleManagementRequestDOMImpl extends RequestDOMImp implements ILaboratorySampleManagementRequest {
	private ILaboratorySampleManagementRequest.__LaboratorySampleManagement__ mainObject;
	
	public LaboratorySampleManagementRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// initialize reads getDocument(), so it must run after super.setDocument. Replacing the
		// document discards the previously filled structure.
		initialize();
	}

	private void initialize() {
		mainObject = new ILaboratorySampleManagementRequest.__LaboratorySampleManagement__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e)
		{
			// The format error is rethrown unchecked, carrying only its message, so neither the
			// constructor nor setDocument declares it.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The cast relies on initialize having installed a StructureArrangerDOMImpl.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ILaboratorySampleManagementRequest.SampleList getSampleList() throws InvalidRequest  {
		return mainObject.getSampleList();
	}

	@Override
	public String getAction() throws InvalidRequest  {
		return mainObject.getAction();
	}

	@Override
	public String getSecondAction() throws InvalidRequest  {
		return mainObject.getSecondAction();
	}

	@Override
	public Long getCentral() throws InvalidRequest  {
		return mainObject.getCentral();
	}

	@Override
	public String getModulo() throws InvalidRequest  {
		return mainObject.getModulo();
	}

	@Override
	public String getObservaciones() throws InvalidRequest  {
		return mainObject.getObservaciones();
	}

}
