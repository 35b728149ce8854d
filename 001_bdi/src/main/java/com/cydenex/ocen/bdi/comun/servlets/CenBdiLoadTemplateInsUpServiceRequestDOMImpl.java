/*
 * Exposes a load-template insert or update request, read from an XML DOM document, through typed
 * getters. The constructor and setDocument both run initialize, which builds a fresh structure
 * object, fills it from the document's root element through a DOM arranger, and copies the active
 * session into it. The getters read from that structure. Each exists method turns a thrown
 * InvalidRequest or a null value into false. validateMandatoryFields checks the filled structure
 * through the arranger that the structure keeps.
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

public class CenBdiLoadTemplateInsUpServiceRequestDOMImpl
extends RequestDOMImp
implements ICenBdiLoadTemplateInsUpServiceRequest
{
    /**
     * Holds both the parsed values and the arranger that filled them. It is replaced on every
     * initialize, so nothing read from an earlier document survives a setDocument call.
     */
    private ICenBdiLoadTemplateInsUpServiceRequest.__CenBdiLoadTemplateInsUpService__ mainObject;

    public CenBdiLoadTemplateInsUpServiceRequestDOMImpl(Document myDocument)
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        // Re-running initialize keeps mainObject in step with the new document; without it the
        // getters would keep answering from the old one.
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiLoadTemplateInsUpServiceRequest.__CenBdiLoadTemplateInsUpService__();
        try
        {
            // The arranger is stored in mainObject before filling, so validateMandatoryFields can
            // read it back later. The request classes pass the flags (true, false), while the
            // result classes pass (false, true).
            StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(myArranger);
            myArranger.fillFromNode(this.getDocument().getDocumentElement());
            Request.ActiveSession activeSession = this.getActiveSession();
            // Copies each field of the active session into a new Session, so the structure holds
            // its own Session object rather than the active-session view.
            this.mainObject.writeSession(
                    new Session(
                            activeSession.getUser(),
                            activeSession.getCountry(),
                            activeSession.getLanguage(),
                            activeSession.getProfile(),
                            activeSession.getMethod(),
                            activeSession.getSessionId(),
                            activeSession.getSessionAuthorityId(),
                            activeSession.getIPAddress()));
        }
        catch (InvalidValueFormatException ex)
        {
            // Both checked failures are rethrown unchecked with the original exception kept as the
            // cause, so a malformed document makes the constructor or setDocument itself fail.
            throw new RuntimeException(ex);
        }
        catch (InvalidRequest ex)
        {
            throw new RuntimeException(ex);
        }        
    }    

    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl in mainObject.
     */
    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public ICenBdiLoadTemplateInsUpServiceRequest.TemplateData getTemplateData()
    throws InvalidRequest
    {
        return this.mainObject.getTemplateData();
    }

    public boolean existsTemplateData()
    {
        try
        {
            // Returns false both when the block is null and when reading it raises InvalidRequest,
            // so callers can test for presence without handling the exception.
            return this.getTemplateData() != null;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }

    public ICenBdiLoadTemplateInsUpServiceRequest.FieldsData getFieldsData()
    throws InvalidRequest
    {
        return this.mainObject.getFieldsData();
    }

    public boolean existsFieldsData()
    {
        try
        {
            return this.getFieldsData() != null;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }
}
