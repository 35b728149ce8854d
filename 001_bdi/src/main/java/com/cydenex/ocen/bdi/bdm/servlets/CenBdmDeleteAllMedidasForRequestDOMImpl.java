/*
 * Exposes a DOM request to delete all measurements for a given Medida, which is optional.
 * initialize parses the root element into a new structure object using a StructureArrangerDOMImpl3
 * arranger, on construction and on each setDocument. existsMedida reports false both when Medida
 * is absent and when reading it raises InvalidRequest, so callers cannot tell the two apart.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmDeleteAllMedidasForRequestDOMImpl extends RequestDOMImp implements ICenBdmDeleteAllMedidasForRequest {

	private __CenBdmDeleteAllMedidasFor__ mainObject;
	
	public CenBdmDeleteAllMedidasForRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmDeleteAllMedidasForRequest.__CenBdmDeleteAllMedidasFor__();
		try {
			// Held as the base type so validateMandatoryFields can cast it back.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// Cause dropped; only the message is kept.
			throw new RuntimeException(e.getMessage());
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdmDeleteAllMedidasForRequest.Medida getMedida() throws InvalidRequest {
		return mainObject.getMedida();
	}

	@Override
	public boolean existsMedida() {
		
		try {
			return getMedida() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
