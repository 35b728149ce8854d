/*
 * Reads an incoming request DOM document into a generated main object and returns its Code.
 * initialize, run by the constructor and by setDocument, attaches an arranger with flags (true,
 * false) and fills the main object from the root element. No session is copied in.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class DetailRequestDOMImpl extends RequestDOMImp
    implements IDetailRequest
{
    private IDetailRequest.__Detail__ mainObject;

    public DetailRequestDOMImpl( final org.w3c.dom.Document document )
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
        mainObject = new IDetailRequest.__Detail__();
        // Only the message of a format error survives in the RuntimeException. The original
        // exception is not attached as cause.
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
     * Reads Code from whatever the most recent initialize parsed.
     */
    @Override
    public Code getCode()
        throws InvalidRequest
    {
        return mainObject.getCode();
    }

}
