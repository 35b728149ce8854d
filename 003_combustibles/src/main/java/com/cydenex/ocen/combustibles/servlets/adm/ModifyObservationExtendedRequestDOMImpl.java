/*
 * Wraps a request document carrying one nested Observation structure. Unlike the other request
 * classes here, initialize parses it with StructureArrangerDOMImpl3, held through its
 * StructureArrangerDOMImpl supertype. existsObservation turns the getter's checked failure into a
 * simple presence test.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class ModifyObservationExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp implements IModifyObservationExtendedRequest {

	/**
	 * Replaced on every initialize, so it tracks only the latest document.
	 */
	private IModifyObservationExtendedRequest.__ModifyObservation__ mainObject;

	public ModifyObservationExtendedRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new IModifyObservationExtendedRequest.__ModifyObservation__();
				StructureArrangerDOMImpl arranger;
		try {
			// The subtype is assigned to a StructureArrangerDOMImpl variable, so the cast in
			// validateMandatoryFields still holds.
			arranger = new StructureArrangerDOMImpl3(mainObject,true,true);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {

			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public IModifyObservationExtendedRequest.Observation getObservation() throws InvalidRequest {
			return mainObject.getObservation();
	}

	/**
	 * Returns false both when the Observation is null and when reading it throws InvalidRequest,
	 * so callers cannot tell those two cases apart.
	 */
	public boolean existsObservation() {
		try {
			return getObservation() != null;
		} catch (InvalidRequest e) {

			return false;
		}
	}

	public void setObservation(IModifyObservationExtendedRequest.Observation observation) throws InvalidResult {
		mainObject.setObservation(observation);
	}

	/**
	 * Passes the request's Document to a plain ResultDOMImpl.
	 */
	public Result toResult() throws InvalidResult {
		return new isf.servlets.ResultDOMImpl(getDocument());
	}

}
