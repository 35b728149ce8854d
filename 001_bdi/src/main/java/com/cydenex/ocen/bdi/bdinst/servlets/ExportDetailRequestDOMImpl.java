/*
 * Reads an incoming request DOM document into a generated main object and gives indexed access to
 * its Code entries. initialize, run by the constructor and by setDocument, attaches an arranger
 * with flags (true, false) and fills the main object from the root element. No session is copied
 * in.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class ExportDetailRequestDOMImpl extends RequestDOMImp
    implements IExportDetailRequest
{
    private IExportDetailRequest.__ExportDetail__ mainObject;

    public ExportDetailRequestDOMImpl( final org.w3c.dom.Document document )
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
        mainObject = new IExportDetailRequest.__ExportDetail__();
        // A format error becomes a RuntimeException carrying only the message. The original
        // exception is not kept as a cause.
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
     * Count and indexed reads both delegate to the main object. Callers use indexes below
     * getCodeCount, and any out-of-range behaviour comes from the main object.
     */
    @Override
    public int getCodeCount()
        throws InvalidRequest
    {
        return mainObject.getCodeCount();
    }

    @Override
    public Code getCode( final int index )
        throws InvalidRequest
    {
        return mainObject.getCode( index );
    }

}
