/*
 * Binds a result DOM document to a generated main object that carries a DataGeneral part.
 * initialize runs from both constructors and from setDocument. It creates the main object,
 * attaches a StructureArrangerDOMImpl with flags (false, true), and sets the document's root
 * element as the arranger's source node.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Detalle Result.
 */
public class DetalleResultDOMImpl extends ResultDOMImpl
    implements IDetalleResult
{
    private IDetalleResult.__Detalle__ mainObject;

    public DetalleResultDOMImpl()
        throws InvalidResult
    {
        // The implicit super() call completes before initialize, which reads the superclass's
        // document.
        initialize();
    }

    public DetalleResultDOMImpl( final org.w3c.dom.Document document )
        throws InvalidResult
    {
        super( document );
        initialize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setDocument( Document document )
    {
        super.setDocument( document );
        // After a document change, the fresh main object no longer holds any DataGeneral set
        // earlier.
        initialize();
    }

    /**
     * Initialize the main object.
     */
    private void initialize()
    {
        mainObject = new IDetalleResult.__Detalle__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
        mainObject.writeArranger( arranger );
        arranger.setSourceNode( getDocument().getDocumentElement() );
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
     * {@inheritDoc}
     */
    @Override
    public void setDataGeneral( final DataGeneral DataGeneral )
        throws InvalidResult
    {
        // The parameter shares its name with its type, DataGeneral. The value is passed unchanged
        // to the main object.
        mainObject.setDataGeneral( DataGeneral );
    }

}
