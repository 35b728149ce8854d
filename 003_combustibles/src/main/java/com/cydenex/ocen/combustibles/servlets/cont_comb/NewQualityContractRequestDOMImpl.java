/*
 * Turns a parsed XML request into typed quality-contract structures. The constructor and every
 * setDocument call run initialize. Initialize builds a fresh __NewQualityContract__ tree, gives it
 * a DOM arranger and fills it from the document's root element. The getters pass straight through
 * to that tree, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewQualityContractRequestDOMImpl extends RequestDOMImp
		implements INewQualityContractRequest {
    /**
     * Replaced by a new instance on each initialize, so objects taken from the getters before a
     * setDocument call still belong to the old tree.
     */
    private __NewQualityContract__ mainObject;

    public NewQualityContractRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }


    /**
     * Final, so a subclass cannot override it and skip the rebuild that keeps mainObject in step
     * with the current document.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __NewQualityContract__();
        try {
        	// validateMandatoryFields later casts readArranger back to StructureArrangerDOMImpl,
        	// which relies on this arranger being the one installed.
        	StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
        	mainObject.writeArranger(oArranger);
            oArranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message is carried into the unchecked exception, which lets the constructor
            // and setDocument declare no checked exception.
            throw new RuntimeException(ex.getMessage()); 
        }
    }

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

    public ParameterList getParameterList() throws InvalidRequest {
        return mainObject.getParameterList();
    }

    public ParameterListD getParameterListD() throws InvalidRequest {
        return mainObject.getParameterListD();
    }

    public Lot getLot() throws InvalidRequest {
        return mainObject.getLot();
    }

    public LimitList getLimitList() throws InvalidRequest {
        return mainObject.getLimitList();
    }

    public LimitDetailList getLimitDetailList() throws InvalidRequest {
        return mainObject.getLimitDetailList();
    }

    public LimitListDetailD getLimitListDetailD() throws InvalidRequest {
        return mainObject.getLimitListDetailD();
    }

    public LimitListD getLimitListD() throws InvalidRequest {
        return mainObject.getLimitListD();
    }



}
