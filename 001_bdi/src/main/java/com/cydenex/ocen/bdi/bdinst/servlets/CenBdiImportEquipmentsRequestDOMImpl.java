/*
 * Reads an incoming request DOM document into a generated main object and exposes its Global part.
 * initialize builds the main object and reads the root element into it through an arranger created
 * with flags (true, false). It then copies the superclass's active session into the main object.
 * Because initialize runs from the constructor and again from setDocument, a new document replaces
 * all parsed content and the copied session.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiImportEquipmentsRequestDOMImpl extends RequestDOMImp
    implements ICenBdiImportEquipmentsRequest
{
    private ICenBdiImportEquipmentsRequest.__CenBdiImportEquipments__ mainObject;

    public CenBdiImportEquipmentsRequestDOMImpl( final org.w3c.dom.Document document )
    {
        super( document );
        initialize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setDocument( org.w3c.dom.Document document )
    {
        super.setDocument( document );
        initialize();
    }

    /**
     * Initialize the main object.
     */
    private void initialize()
    {
        mainObject = new ICenBdiImportEquipmentsRequest.__CenBdiImportEquipments__();
        // Format and request errors raised while reading become unchecked RuntimeExceptions with
        // the original as cause, so a bad document makes the constructor or setDocument throw.
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            mainObject.writeArranger( arranger );
            arranger.fillFromNode( getDocument().getDocumentElement() );
            // The session is taken from the superclass after the fields have been read. It is
            // copied field by field, all eight of them, into a new Session on the main object.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession( new Session( activeSession.getUser(),
                                                  activeSession.getCountry(),
                                                  activeSession.getLanguage(),
                                                  activeSession.getProfile(),
                                                  activeSession.getMethod(),
                                                  activeSession.getSessionId(),
                                                  activeSession.getSessionAuthorityId(),
                                                  activeSession.getIPAddress() ) );
        }
        catch( InvalidValueFormatException ex )
        {
            throw new RuntimeException( ex );
        }
        catch( InvalidRequest ex )
        {
            throw new RuntimeException( ex );
        }
    }

    @Override
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ( (StructureArrangerDOMImpl) mainObject.readArranger() ).validateTopMostStruct();
    }

    /**
     * Returns whatever the parsed main object holds for Global. Any InvalidRequest comes from the
     * main object.
     */
    @Override
    public Global getGlobal()
        throws InvalidRequest
    {
        return mainObject.getGlobal();
    }

    /**
     * Returns false both when getGlobal returns null and when it throws InvalidRequest, so callers
     * can test for the part without handling the exception.
     */
    @Override
    public boolean existsGlobal()
    {
        try
        {
            return getGlobal() != null;
        }
        catch( InvalidRequest ex )
        {
            return false;
        }
    }

}
