/*
 * Wraps an incoming DOM request carrying a CenbdtUnit record and also passes the caller's session
 * details to the parsed object. initialize runs from the constructor and from setDocument. It
 * creates a fresh __CenbdtNewUnit__ and fills it from the root element through a
 * StructureArrangerDOMImpl. It then copies the fields of getActiveSession() into a new Session
 * handed to writeSession. getCenbdtUnit, existsCenbdtUnit and validateMandatoryFields all read
 * that same object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtNewUnitRequestDOMImpl extends RequestDOMImp implements ICenbdtNewUnitRequest {
    
    private ICenbdtNewUnitRequest.__CenbdtNewUnit__     mainObject;
    
    public CenbdtNewUnitRequestDOMImpl(final Document doc) {
        super(doc);
        initialize();
    }
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Rebuilds mainObject, including its session copy, from the document now held.
        initialize();
    }
    
    private void initialize() {
        mainObject = new ICenbdtNewUnitRequest.__CenbdtNewUnit__();
        
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            arr.fillFromNode(getDocument().getDocumentElement());
            
            // Session data is read after parsing and copied field by field into a new Session, so
            // mainObject carries it alongside the parsed values.
            Request.ActiveSession session = getActiveSession();
    	    
            mainObject.writeSession(new Session(session.getUser(), 
                    session.getCountry(),
                    session.getLanguage(),
                    session.getProfile(),
                    session.getMethod(),
                    session.getSessionId(),
                    session.getSessionAuthorityId(),
                    session.getIPAddress()));
        }
        catch(InvalidValueFormatException e) {
            // Both checked failures are rethrown as RuntimeException wrapping the original
            // exception, which keeps its type and stack trace as the cause.
            throw new RuntimeException(e);
        }
        catch(InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // Uses the arranger stored on mainObject during initialize; the cast depends on that being
        // a StructureArrangerDOMImpl.
        arranger.validateTopMostStruct();
    }
    public ICenbdtNewUnitRequest.CenbdtUnit getCenbdtUnit() throws InvalidRequest {
        return mainObject.getCenbdtUnit();
    }
    /**
     * Gives a plain yes/no answer. It is false when getCenbdtUnit returns null and false when it
     * throws InvalidRequest; only a non-null unit yields true.
     */
    public boolean existsCenbdtUnit() {
        boolean result = true;
        try {
            if(getCenbdtUnit()==null) {
                result = false;
            }
        }
        catch (InvalidRequest ex) {
            result = false;
        }
        return result;
    }
}
