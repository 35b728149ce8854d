package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation for OOM main structure: CenManDeleteGeneralParam<br>
 * <br>
 * This class contains all the logic required to support all the method
 * for the attributes defined in CenManDeleteGeneralParam structure.
 *
 */
public class CenManDeleteGeneralParamRequestDOMImpl extends RequestDOMImp
              implements ICenManDeleteGeneralParamRequest {

	/**
	 * Replaced on every initialize, so it reflects only the latest document.
	 */
	private __CenManDeleteGeneralParam__ mainObject;
	
	public CenManDeleteGeneralParamRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	
	
	/**
	 * Final so a new document always rebuilds mainObject and its arranger.
	 */
	public final void setDocument(org.w3c.dom.Document doc) {
		super.setDocument(doc);
		// -- After setting the new document, we must reset the arranger
		initialize();
	}
	
	/**
	 * Unlike the other requests, no session is copied into mainObject here; only the document
	 * content is loaded.
	 */
	private void initialize() {
		mainObject = new __CenManDeleteGeneralParam__();
		
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			myArranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
		
	}

    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() 
			        throws MissingMandatoryFieldException,
						  InvalidValueFormatException {
    
        // Simplemente se llama al método del StructureArranger para que haga la validación
        StructureArrangerDOMImpl myArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        myArranger.validateTopMostStruct();
    }
	
	public CenManDeleteGeneralParam getCenManDeleteGeneralParam() throws InvalidRequest {
		return mainObject.getCenManDeleteGeneralParam();
	}
}
