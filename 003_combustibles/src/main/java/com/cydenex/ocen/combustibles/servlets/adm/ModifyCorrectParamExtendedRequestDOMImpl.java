/*
 * Gives typed access to the IdCorrectParam, OptimistLock and Hidrogeno fields of a request
 * document. initialize parses the root element into a __ModifyCorrectParam__ holder each time a
 * document is given, and the accessors delegate to it.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyCorrectParamExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp implements IModifyCorrectParamExtendedRequest {

	/**
	 * Rebuilt by every initialize call, so it always reflects the current document only.
	 */
	private IModifyCorrectParamExtendedRequest.__ModifyCorrectParam__ mainObject;

	public ModifyCorrectParamExtendedRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Order matters: the holder must receive the arranger through writeArranger before
	 * fillFromNode populates it.
	 */
	private void initialize() {
		mainObject = new IModifyCorrectParamExtendedRequest.__ModifyCorrectParam__();
				StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject,true,true);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {

			// The checked format error becomes unchecked because the constructor and setDocument
			// declare no exceptions.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Works only after initialize, which registers the arranger being cast.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public Long getIdCorrectParam() throws InvalidRequest {
			return mainObject.getIdCorrectParam();
	}

	public void setIdCorrectParam(Long IdCorrectParam) throws InvalidResult {
		mainObject.setIdCorrectParam(IdCorrectParam);
	}

	public Long getOptimistLock() throws InvalidRequest {
			return mainObject.getOptimistLock();
	}

	public void setOptimistLock(Long OptimistLock) throws InvalidResult {
		mainObject.setOptimistLock(OptimistLock);
	}

	/**
	 * Hidrogeno is carried as a Double, so a missing value can come back as null rather than zero.
	 */
	public Double getHidrogeno() throws InvalidRequest {
			return mainObject.getHidrogeno();
	}

	public void setHidrogeno(Double Hidrogeno) throws InvalidResult {
		mainObject.setHidrogeno(Hidrogeno);
	}


	/**
	 * Returns a generic result over the same Document, not a typed one.
	 */
	public Result toResult() throws InvalidResult {
		return new isf.servlets.ResultDOMImpl(getDocument());
	}

}
