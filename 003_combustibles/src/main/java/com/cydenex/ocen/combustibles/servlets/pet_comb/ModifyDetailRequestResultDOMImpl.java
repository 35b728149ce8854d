/*
 * Builds an outgoing detail-modification result as XML: the root result structure is bound to the
 * document's root element, and each setter forwards a value into that structure. Both constructors
 * and setDocument call initialize. It creates a fresh root, installs a DOM arranger in place of
 * the nude one, and points the arranger at the document element as its source node rather than
 * filling from it. validateMandatoryFields checks the top structure once the setters have run.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDetailRequestResultDOMImpl extends ResultDOMImpl implements IModifyDetailRequestResult {
	private IModifyDetailRequestResult.__ModifyDetailRequest__ mainObject;

	public ModifyDetailRequestResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public ModifyDetailRequestResultDOMImpl(Document result) throws InvalidResult {
		super(result);
		initialize();
	}

	public final void setDocument(Document result) {
		super.setDocument(result);
		initialize();
	}

	private void initialize() {

		mainObject = new IModifyDetailRequestResult.__ModifyDetailRequest__();
		StructureArrangerDOMImpl arranger = null;

		// Unlike the request side, there is no try block here, since binding the arranger to a
		// node catches no exception.
		arranger = new StructureArrangerDOMImpl(mainObject, false, true /* validate mandatory fields */);
		mainObject.writeArranger(arranger);
		// Binding to the root element, not filling from it, leaves the values to be supplied by
		// the setters below.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each setter passes its boxed value straight to the root structure's setter of the same name.
	 */
	public void setNPeticionesComb(Long objNPeticionesComb) throws InvalidResult {
		mainObject.setNPeticionesComb(objNPeticionesComb);
	}

	public void setOptimistLock(Long objOptimistLock) throws InvalidResult {
		mainObject.setOptimistLock(objOptimistLock);
	}

	public void setNPeticContrato(Long objNPeticContrato) throws InvalidResult {
		mainObject.setNPeticContrato(objNPeticContrato);
	}

	public void setNUnidadSumin(Long objNUnidadSumin) throws InvalidResult {
		mainObject.setNUnidadSumin(objNUnidadSumin);
	}

	public void setCodPeticionOrigen(String objCodPeticionOrigen) throws InvalidResult {
		mainObject.setCodPeticionOrigen(objCodPeticionOrigen);
	}

	public void setNUnidadSuminAgrup(Long objNUnidadSuminAgrup) throws InvalidResult {
		mainObject.setNUnidadSuminAgrup(objNUnidadSuminAgrup);
	}


}
