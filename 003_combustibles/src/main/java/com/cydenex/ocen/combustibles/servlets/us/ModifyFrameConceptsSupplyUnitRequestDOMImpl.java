/*
 * Parses a request that changes the concepts of a supply unit's frame. The XML root element fills
 * a structure holding a concepts list, a list of concepts to delete and several numeric
 * identifiers. initialize runs on construction and on every setDocument, replacing the structure
 * each time. validateMandatoryFields then checks the structure, and every getter reads straight
 * from it.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyFrameConceptsSupplyUnitRequestDOMImpl 
	extends	RequestDOMImp 
implements 	IModifyFrameConceptsSupplyUnitRequest {
	private IModifyFrameConceptsSupplyUnitRequest.__ModifyFrameConceptsSupplyUnit__ 
		mainObject;

	public ModifyFrameConceptsSupplyUnitRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * The structure is rebuilt from scratch on each call. A format error becomes an unchecked
	 * exception that holds just the message.
	 */
	private void initialize() {
		mainObject = new IModifyFrameConceptsSupplyUnitRequest.__ModifyFrameConceptsSupplyUnit__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public IModifyFrameConceptsSupplyUnitRequest.ConceptsList getConceptsList()
	throws InvalidRequest {
		return mainObject.getConceptsList();
	}
	
	public IModifyFrameConceptsSupplyUnitRequest.ConceptsDeleteList getConceptsDeleteList()
	throws InvalidRequest {
		return mainObject.getConceptsDeleteList();
	}

	/**
	 * Boxed Long values are passed on unchanged, and unboxing a null one into long throws
	 * NullPointerException. The same applies to the three getters below.
	 */
	public Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}

	public Long getOptimistLockUs() throws InvalidRequest {
		return mainObject.getOptimistLockUs();
	}

	public Long getNMarcosEntrega() throws InvalidRequest {
		return mainObject.getNMarcosEntrega();
	}

	public Long getNContratosComb() throws InvalidRequest {
		return mainObject.getNContratosComb();
	}

}
