/*
 * Exposes a DOM request document as typed data for an associated-characteristics import, with a
 * General section and a ListCharactAssoc list. Each time a document is supplied, initialize builds
 * a new structure object, registers an arranger on it and fills it from the root element; the
 * getters and validateMandatoryFields then work against that object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmAssocCharactImportRequestDOMImpl extends RequestDOMImp implements ICenBdmAssocCharactImportRequest {

	private __CenBdmAssocCharactImport__ mainObject;
	
	public CenBdmAssocCharactImportRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		// Re-parsing here keeps mainObject in step with the new document; without it the getters
		// would still return the previous document's data.
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmAssocCharactImportRequest.__CenBdmAssocCharactImport__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdmAssocCharactImportRequest.General getGeneral() throws InvalidRequest {
		return mainObject.getGeneral();
	}

	@Override
	public ICenBdmAssocCharactImportRequest.ListCharactAssoc getListCharactAssoc() throws InvalidRequest {
		return mainObject.getListCharactAssoc();
	}
}
