/*
 * Binds a result DOM document to a generated main object that carries both a DataGeneral part and
 * a list of Code entries. initialize runs from both constructors and from setDocument. It attaches
 * a StructureArrangerDOMImpl3 with flags (false, true) to a fresh main object and points it at the
 * root element. Every setter, add and remove call delegates only to the main object, with no
 * superclass call.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * ExportDetailOut Result.
 */
public class ExportDetailOutResultDOMImpl extends ResultDOMImpl
    implements IExportDetailOutResult
{
    private IExportDetailOutResult.__ExportDetailOut__ mainObject;

    public ExportDetailOutResultDOMImpl()
        throws InvalidResult
    {
        // The implicit super() runs first and must leave a document in place for initialize.
        initialize();
    }

    public ExportDetailOutResultDOMImpl( final org.w3c.dom.Document document )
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
        // Each new document gets a new main object, so DataGeneral and the codes set before the
        // change are no longer reachable from this result.
        initialize();
    }

    /**
     * Initialize the main object.
     */
    private void initialize()
    {
        mainObject = new IExportDetailOutResult.__ExportDetailOut__();
        // The StructureArrangerDOMImpl3 is held in a StructureArrangerDOMImpl variable, which
        // makes it a subtype and keeps the cast in validateMandatoryFields valid.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject, false, true );
        mainObject.writeArranger( arranger );
        arranger.setSourceNode( getDocument().getDocumentElement() );
    }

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
        // The parameter is named like its type. The value goes unchanged to the main object.
        mainObject.setDataGeneral( DataGeneral );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addCode( final Code code )
        throws InvalidResult
    {
        // Adds the code through the main object, as DetailResult does.
        mainObject.addCode( code );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeCode( final int index )
        throws InvalidResult
    {
        // Removes by index through the main object. Out-of-range handling is left to it.
        mainObject.removeCode( index );
    }

}
