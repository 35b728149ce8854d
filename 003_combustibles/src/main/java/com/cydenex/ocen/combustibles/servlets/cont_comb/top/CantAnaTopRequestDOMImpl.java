/*
 * Turns a parsed XML request into the __CantAnaTop__ tree of new, modified and deleted quantity
 * records. Initialize runs from the constructor and again on each setDocument, so the tree always
 * mirrors the latest document. Each getter returns the first instance of one top-level block.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb.top;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CantAnaTopRequestDOMImpl extends RequestDOMImp
		implements ICantAnaTopRequest {
    private __CantAnaTop__ mainObject;

    public CantAnaTopRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }


    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CantAnaTop__();
        try {
        	// Replaces the StructureArrangerNudeImpl that the __CantAnaTop__ constructor
        	// installed, so that fillFromNode and the later cast in validateMandatoryFields both
        	// work on a DOM arranger.
        	StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
        	mainObject.writeArranger(oArranger);
            oArranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage()); 
        }
    }

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

    public Nuevas getNuevas() throws InvalidRequest {
        return mainObject.getNuevas();
    }

    public Modificadas getModificadas() throws InvalidRequest {
        return mainObject.getModificadas();
    }

    public Eliminadas getEliminadas() throws InvalidRequest {
        return mainObject.getEliminadas();
    }



}
