/*
 * Builds the result of a group create-or-modify call as a DOM document. initialize makes a new
 * main object whose StructureArrangerDOMImpl takes the document's root element as source node, and
 * setIdGroup hands the group identifier to that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiNewModifyGroupUserResultDOMImpl extends ResultDOMImpl implements ICenBdiNewModifyGroupUserResult {
    
    private ICenBdiNewModifyGroupUserResult.__CenBdiNewModifyGroupUser__ mainObject;
    
    public CenBdiNewModifyGroupUserResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public CenBdiNewModifyGroupUserResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        // Reinitializing drops the main object, so a group identifier set before setDocument must
        // be set again.
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiNewModifyGroupUser__();
        StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(structureArranger);
        structureArranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    /**
     * Uses the arranger initialize stored; the cast holds because that is the only type written
     * there.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public void setIdGroup(long Id_Group) throws InvalidResult {
        mainObject.setIdGroup(Id_Group);
    }
}
