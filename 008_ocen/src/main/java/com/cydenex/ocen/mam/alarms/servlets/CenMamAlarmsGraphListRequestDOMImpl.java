/*
 * Wraps an incoming XML request document and exposes its Global section together with the caller's
 * session. initialize runs from the constructor and from each setDocument call. It builds a new
 * __CenMamAlarmsGraphList__, fills it from the root element through a StructureArrangerDOMImpl and
 * then copies the active session into it. getGlobal and existsGlobal read that object, and
 * validateMandatoryFields checks it through the arranger kept on it.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamAlarmsGraphListRequestDOMImpl extends RequestDOMImp
    implements ICenMamAlarmsGraphListRequest
{
    //========================================================================================
    // Variables:

    private __CenMamAlarmsGraphList__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamAlarmsGraphListRequestDOMImpl( Document document )
    {
        super(document);
        initialize();
    }

    //========================================================================================
    // Private Methods:

    @Override
    public final void setDocument( Document document )
    {
        super.setDocument(document);
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamAlarmsGraphList__();
        try {
            // Create the search arranger and fill it with information from XML
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Session data is written after the XML fill. It copies user, country, language,
            // profile, method, session id, authority id and IP address into a new Session on the
            // main object.
            Request.ActiveSession session = getActiveSession();
            mainObject.writeSession(new Session(session.getUser(), session.getCountry(),
                    session.getLanguage(), session.getProfile(), session.getMethod(),
                    session.getSessionId(), session.getSessionAuthorityId(),
                    session.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // Both checked exceptions are wrapped whole, so the original stays attached as the
            // RuntimeException's cause.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        // Verify
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }


    //========================================================================================
    // Public Methods:

    @Override
    public Global getGlobal() throws InvalidRequest
    {
        return mainObject.getGlobal();
    }

    /**
     * Returns true only when getGlobal yields a non-null value; an InvalidRequest is swallowed and
     * reported as false.
     */
    @Override
    public boolean existsGlobal()
    {
        try {
            return getGlobal() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
