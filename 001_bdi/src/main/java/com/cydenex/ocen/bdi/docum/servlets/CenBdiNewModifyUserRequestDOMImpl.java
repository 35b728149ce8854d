/*
 * Parses a user create-or-modify request from a DOM document into a main object with a Data
 * section and a UserList. Each constructor or setDocument call runs initialize, which attaches a
 * StructureArrangerDOMImpl to a fresh main object and fills it from the root element. The two
 * getters then read that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiNewModifyUserRequestDOMImpl extends RequestDOMImp implements ICenBdiNewModifyUserRequest {
    
    private ICenBdiNewModifyUserRequest.__CenBdiNewModifyUser__ mainObject;
    
    public CenBdiNewModifyUserRequestDOMImpl(
            Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiNewModifyUser__();
        try {
            StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(structureArranger);
            structureArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the format error's message becomes the RuntimeException text; its type and
            // stack trace are not kept as a cause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    /**
     * Call after construction; it checks the structure that initialize filled.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public ICenBdiNewModifyUserRequest.Data getData() throws InvalidRequest {
        return mainObject.getData();
    }
    
    public ICenBdiNewModifyUserRequest.UserList getUserList() throws InvalidRequest {
        return mainObject.getUserList();
    }
    
}
