/*
 * Wraps an incoming DOM request document as an ICenbdiDocumProcWbRequest. On construction, and
 * again on every setDocument call, it builds a fresh __CenbdiDocumProcWb__ structure. It fills
 * that structure from the document's root element through a DOM arranger and stores a copy of the
 * active session on it. Getters read from that structure, and validation goes back through the
 * same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdiDocumProcWbRequestDOMImpl extends RequestDOMImp implements ICenbdiDocumProcWbRequest
{

    /**
     * Rebuilt by initialize whenever a document is set, so values parsed from an earlier document
     * do not survive a later setDocument call.
     */
    private ICenbdiDocumProcWbRequest.__CenbdiDocumProcWb__ mainObject;

    public CenbdiDocumProcWbRequestDOMImpl(Document document)
    {
        super(document);
        this.initialize();
    }

    /**
     * Final, so every document replacement goes through initialize and rebuilds mainObject from
     * the new root element.
     */
    @Override
    public final void setDocument(Document document)
    {
        super.setDocument(document);
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenbdiDocumProcWbRequest.__CenbdiDocumProcWb__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(arranger);
            // The arranger is attached to mainObject before it fills from the root element, so
            // getDocument() must return a document at this point.
            arranger.fillFromNode(this.getDocument().getDocumentElement());
            Request.ActiveSession activeSession = this.getActiveSession();
            // The session values are copied one by one from the active session into a new Session
            // stored on the request structure.
            this.mainObject.writeSession(new Session(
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
            // Both checked parse errors are rethrown unchecked, so the constructor and setDocument
            // declare no exceptions; other runtime errors pass through unwrapped.
            throw new RuntimeException(ex);
        }
        catch (InvalidRequest ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl as the arranger
     * of mainObject.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }


    public ICenbdiDocumProcWbRequest.Report getReport() throws InvalidRequest
    {
        return this.mainObject.getReport();
    }

    /**
     * Returns false both when getReport yields null and when it throws InvalidRequest, so callers
     * cannot tell these two cases apart.
     */
    public boolean existsReport()
    {
        try
        {
            return this.getReport() != null;
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }
}
