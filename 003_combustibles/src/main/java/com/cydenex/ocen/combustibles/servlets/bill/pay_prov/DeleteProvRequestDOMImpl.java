/*
 * Reads a delete request from an XML DOM document into a __DeleteProv__ structure: initialize
 * creates the structure, writes a DOM arranger into it and fills that arranger from the root
 * element, and the two getters then forward to the structure. The constructor and setDocument both
 * run initialize, so each new document replaces any earlier values.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prov;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteProvRequestDOMImpl extends RequestDOMImp implements IDeleteProvRequest
{
	public DeleteProvRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}
	@Override
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	private void initialize()
	{
		mainObject = new __DeleteProv__();
		StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public Long getNProvision() throws InvalidRequest {
		return mainObject.getNProvision(); 	}
	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock(); 	}
	private IDeleteProvRequest.__DeleteProv__ mainObject;
}
