/*
 * Reads an incoming request DOM document into a generated main object and exposes its
 * ReadingsList. initialize, run by the constructor and by setDocument, attaches an arranger with
 * flags (true, false) and fills the main object from the root element. No session is copied into
 * the main object here.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class ElmntDuplRequestDOMImpl extends RequestDOMImp
    implements IElmntDuplRequest
{
    private IElmntDuplRequest.__ElmntDupl__ mainObject;

    public ElmntDuplRequestDOMImpl( final org.w3c.dom.Document document )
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
        mainObject = new IElmntDuplRequest.__ElmntDupl__();
        // A format error is rethrown as a RuntimeException holding only its message, so the
        // constructor or setDocument fails without keeping the original exception as cause.
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
            mainObject.writeArranger( arranger );
            arranger.fillFromNode( getDocument().getDocumentElement() );
        }
        catch( InvalidValueFormatException ex )
        {
            throw new RuntimeException( ex.getMessage() );
        }
    }

    /**
     * The cast holds because initialize always registers a StructureArrangerDOMImpl.
     */
    @Override
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ( (StructureArrangerDOMImpl) mainObject.readArranger() ).validateTopMostStruct();
    }

    /**
     * Returns the list parsed by the most recent initialize.
     */
    @Override
    public ReadingsList getReadingsList()
        throws InvalidRequest
    {
        return mainObject.getReadingsList();
    }

}
