/*
 * Binds a result DOM document to a generated main object that holds a list of Code entries added
 * or removed by index. initialize runs from both constructors and from setDocument. It attaches an
 * arranger of type StructureArrangerDOMImpl3 with flags (false, true) and points it at the root
 * element, so changes to the main object target that document.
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
 * Detail Result.
 */
public class DetailResultDOMImpl extends ResultDOMImpl
    implements IDetailResult
{
    private IDetailResult.__Detail__ mainObject;

    public DetailResultDOMImpl()
        throws InvalidResult
    {
        // The implicit super() runs first, so the superclass must already supply the document that
        // initialize reads.
        initialize();
    }

    public DetailResultDOMImpl( final org.w3c.dom.Document document )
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
        // Re-creating the main object drops codes added before the document was replaced from this
        // result's view.
        initialize();
    }

    /**
     * Initialize the main object.
     */
    private void initialize()
    {
        mainObject = new IDetailResult.__Detail__();
        // StructureArrangerDOMImpl3 is assigned to a StructureArrangerDOMImpl variable, so it is a
        // subtype and the cast in validateMandatoryFields still holds. DetalleResult uses the base
        // arranger at this point instead.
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
    public void addCode( final Code code )
        throws InvalidResult
    {
        // Adds the code through the main object. Its position in the list is decided there.
        mainObject.addCode( code );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeCode( final int index )
        throws InvalidResult
    {
        // Removes by index through the main object. Range checks, if any, happen there.
        mainObject.removeCode( index );
    }

}
