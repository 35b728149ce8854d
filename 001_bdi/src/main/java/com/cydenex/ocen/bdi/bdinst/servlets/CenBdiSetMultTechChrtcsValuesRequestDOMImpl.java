/*
 * Reads an incoming request DOM document into a generated main object and gives indexed access to
 * its MultTechCharData entries. initialize creates the main object and fills it from the root
 * element through an arranger with flags (true, false). It then copies the superclass's active
 * session into the main object. The constructor and setDocument both run initialize, so switching
 * documents discards the earlier parse.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * CenBdiSetMultTechChrtcsValues Request.
 */
public class CenBdiSetMultTechChrtcsValuesRequestDOMImpl extends RequestDOMImp
    implements ICenBdiSetMultTechChrtcsValuesRequest
{
    private ICenBdiSetMultTechChrtcsValuesRequest.__CenBdiSetMultTechChrtcsValues__ mainObject;

    public CenBdiSetMultTechChrtcsValuesRequestDOMImpl( final org.w3c.dom.Document document )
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
        mainObject = new ICenBdiSetMultTechChrtcsValuesRequest.__CenBdiSetMultTechChrtcsValues__();
        // Both checked exceptions are rethrown as RuntimeException wrapping the original, so the
        // constructor or setDocument fails on a document that cannot be read.
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            mainObject.writeArranger( arranger );
            arranger.fillFromNode( getDocument().getDocumentElement() );
            // The active session is read only after the document has been parsed. All eight of its
            // fields are copied into a new Session on the main object.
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
     * Count and indexed access go straight to the main object. Callers take the count first and
     * use indexes below it, and out-of-range handling is left to the main object.
     */
    @Override
    public int getMultTechCharDataCount()
        throws InvalidRequest
    {
        return mainObject.getMultTechCharDataCount();
    }

    @Override
    public MultTechCharData getMultTechCharData( final int index )
        throws InvalidRequest
    {
        return mainObject.getMultTechCharData( index );
    }

    /**
     * Unlike existsGlobal in the equipments request, this delegates directly and catches nothing.
     */
    @Override
    public boolean existsMultTechCharData()
    {
        return mainObject.existsMultTechCharData();
    }

}
