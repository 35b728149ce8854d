/*
 * Wraps a request document whose single payload is one nested Parameter structure. initialize
 * creates a __ModifyCorrectParameterDelivery__ holder, attaches a StructureArrangerDOMImpl and
 * fills it from the root element, repeating this whenever setDocument is called. The getter and
 * setter pass the Parameter object to and from that holder.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyCorrectParameterDeliveryExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp implements IModifyCorrectParameterDeliveryExtendedRequest {

	/**
	 * Recreated on each initialize, so a Parameter set earlier is dropped when the document
	 * changes.
	 */
	private IModifyCorrectParameterDeliveryExtendedRequest.__ModifyCorrectParameterDelivery__ mainObject;

	public ModifyCorrectParameterDeliveryExtendedRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new IModifyCorrectParameterDeliveryExtendedRequest.__ModifyCorrectParameterDelivery__();
				StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject,true,true);
			mainObject.writeArranger(arranger);
			// Fills the holder, including the nested Parameter, from the document's root element.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {

			// Rethrown unchecked so the exception-free constructor and setDocument can report bad
			// input.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Cast depends on the arranger stored by initialize.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Returns the nested structure as built during parsing.
	 */
	public IModifyCorrectParameterDeliveryExtendedRequest.Parameter getParameter() throws InvalidRequest {
			return mainObject.getParameter();
	}

	public void setParameter(IModifyCorrectParameterDeliveryExtendedRequest.Parameter parameter) throws InvalidResult {
		mainObject.setParameter(parameter);
	}


	/**
	 * Exposes the same Document as a plain result.
	 */
	public Result toResult() throws InvalidResult {
		return new isf.servlets.ResultDOMImpl(getDocument());
	}

}
