/*
 * Turns an incoming delete-alarm request document into a __CenmamDeleteAlarm__ structure and hands
 * out its GlobalAlarm. initialize fills that structure from the document's root element through a
 * DOM arranger, and both the constructor and setDocument call it after the base class holds the
 * document, because it reads getDocument.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Servlet reqest which processes the data received, using the DOM.
 */
public class CenmamDeleteAlarmRequestDOMImpl extends RequestDOMImp implements ICenmamDeleteAlarmRequest
{

	private __CenmamDeleteAlarm__ mainObject;

	/**
	 * Constructor of the class.
	 * 
	 * @param refRequest the document to process.
	 */
	public CenmamDeleteAlarmRequestDOMImpl(Document refRequest)
	{
		super(refRequest);
		initialize();
	}

	public final void setDocument(Document refRequest)
	{
		super.setDocument(refRequest);
		initialize();
	}

	/**
	 * 
	 * @throws RuntimeException
	 */
	private void initialize()
	{

		mainObject = new __CenmamDeleteAlarm__();

		try
		{
			StructureArrangerDOMImpl objArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is registered on the structure before the fill, which is what lets
			// validateMandatoryFields cast readArranger back to StructureArrangerDOMImpl.
			mainObject.writeArranger(objArranger);
			objArranger.fillFromNode(this.getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ie)
		{
			throw new RuntimeException(ie.getMessage());
		}

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public GlobalAlarm getGlobalAlarm() throws InvalidRequest
	{
		return mainObject.getGlobalAlarm();
	}

}
