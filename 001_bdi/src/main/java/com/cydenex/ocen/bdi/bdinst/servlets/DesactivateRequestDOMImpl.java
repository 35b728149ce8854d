/*
 * Reads an incoming request DOM document's root element into a generated main object and exposes
 * its Code. The arranger is created with flags (true, false), and parsing runs on construction and
 * again on setDocument. No session is copied into the main object here, unlike the CenBdi request
 * classes in this package.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class DesactivateRequestDOMImpl extends RequestDOMImp
    implements IDesactivateRequest
{
    private IDesactivateRequest.__Desactivate__ mainObject;

    public DesactivateRequestDOMImpl( final org.w3c.dom.Document document )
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
        mainObject = new IDesactivateRequest.__Desactivate__();
        // A format error becomes a RuntimeException that carries only the message. The original
        // exception's type and stack trace are not kept as a cause.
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
     * The cast holds because initialize always registers a StructureArrangerDOMImpl with the main
     * object.
     */
    @Override
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ( (StructureArrangerDOMImpl) mainObject.readArranger() ).validateTopMostStruct();
    }

    /**
     * Delegates to the parsed main object, and any InvalidRequest comes from there.
     */
    @Override
    public Code getCode()
        throws InvalidRequest
    {
        return mainObject.getCode();
    }

}
