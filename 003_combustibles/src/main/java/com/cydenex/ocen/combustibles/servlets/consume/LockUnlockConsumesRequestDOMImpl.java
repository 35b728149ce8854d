/*
 * Reads a lock or unlock request for consumptions from a DOM document into a
 * __LockUnlockConsumes__ structure. The constructor and setDocument both run initialize. It
 * rebuilds the structure, installs a DOM arranger and fills it from the root element, turning
 * format errors into a RuntimeException. The getters for centrales, action and date then delegate
 * to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class LockUnlockConsumesRequestDOMImpl extends RequestDOMImp implements ILockUnlockConsumesRequest {
	private __LockUnlockConsumes__ mainObject;
	public LockUnlockConsumesRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __LockUnlockConsumes__();
		try {
			// The arranger is written into the structure before fillFromNode, and
			// validateMandatoryFields later casts it back from readArranger.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject , true , false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch(InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
		
	}//initialize
	
	/**
	 * The cast holds because initialize installs a StructureArrangerDOMImpl before the structure
	 * is used.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}//validateMandatoryFields
	
	public Centrales getCentrales() throws InvalidRequest {
		return mainObject.getCentrales();
	}//getCentrales
	
	public String getAccion() throws InvalidRequest {
		return mainObject.getAccion();
	}//getAccion
	
	public Date getFecha() throws InvalidRequest {
		return mainObject.getFecha();
	}//getFecha
	
}//class LockUnlockConsumesRequestDOMImpl
