/*
 * Reads a DeleteConsRegul request. A __DeleteConsRegul__ structure is rebuilt and filled from the
 * root element of the document on construction and on every setDocument call. getNConsumos,
 * getOptimistLock, getCodAlmacen and getIdCentral then return values read from that document.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementaci&oacute;n del peticionario
 */
public class DeleteConsRegulRequestDOMImpl 
extends RequestDOMImp 
implements IDeleteConsRegulRequest 
{
	private __DeleteConsRegul__ mainObject;

	public DeleteConsRegulRequestDOMImpl(Document doc) {
		super(doc);
		initialize();		
	}

	@Override
	public final void setDocument(Document doc) 
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __DeleteConsRegul__();
		try 
		{
			// The arranger is registered before filling. This lets validateMandatoryFields
			// retrieve the same instance through readArranger after the values are in.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) 
		{
			// A format error stops construction or setDocument with an unchecked RuntimeException
			// that keeps only the message.
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	@Override
	public Long getNConsumos() throws InvalidRequest {
		return mainObject.getNConsumos();
	}

	@Override
	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

	@Override
	public Long getCodAlmacen() throws InvalidRequest {
		return mainObject.getCodAlmacen();
	}

	@Override
	public String getIdCentral() throws InvalidRequest {
		return mainObject.getIdCentral();
	}
}
