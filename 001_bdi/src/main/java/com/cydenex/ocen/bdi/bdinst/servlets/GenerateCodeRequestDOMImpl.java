/*
 * Reads an incoming request DOM document into a generated main object and returns its Code.
 * initialize runs on construction and again on setDocument, so the parsed content always comes
 * from the current document. No session is copied into the main object.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class GenerateCodeRequestDOMImpl extends RequestDOMImp
    implements IGenerateCodeRequest
{
    private IGenerateCodeRequest.__GenerateCode__ mainObject;

    public GenerateCodeRequestDOMImpl( final org.w3c.dom.Document document )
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
        mainObject = new IGenerateCodeRequest.__GenerateCode__();
        try
        {
            // The arranger uses its one-argument constructor. The other request classes in this
            // package pass the flags (true, false) explicitly instead.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject );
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
     * Delegates to the parsed main object, and any InvalidRequest comes from it.
     */
    @Override
    public Code getCode()
        throws InvalidRequest
    {
        return mainObject.getCode();
    }

}
