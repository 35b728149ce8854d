/*
 * Builds an XML result document around a __CenMamDeleteProcedure__ object, written here through
 * setModified. Each constructor and setDocument call runs initialize. It creates a fresh main
 * object and gives it a StructureArrangerDOMImpl with flags false and true. It then binds the
 * arranger to the document's root element via setSourceNode rather than reading values from it.
 * validateMandatoryFields checks the object through that stored arranger.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamDeleteProcedureResultDOMImpl
    extends ResultDOMImpl implements ICenMamDeleteProcedureResult
{
    //========================================================================================
    // Variables:

    private __CenMamDeleteProcedure__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamDeleteProcedureResultDOMImpl() throws InvalidResult
    {
        super();
        // initialize reads getDocument().getDocumentElement(), so the base no-argument constructor
        // must have created a document first.
        initialize();
    }

    public CenMamDeleteProcedureResultDOMImpl( Document document ) throws InvalidResult
    {
        super(document);
        initialize();
    }

    //========================================================================================
    // Private Methods:

    @Override
    public final void setDocument( Document document )
    {
        super.setDocument(document);
        // A Modified value set before this call stays on the discarded main object, so it must be
        // set again after rebinding.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamDeleteProcedure__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        // Verify
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }


    //========================================================================================
    // Public Methods:

    @Override
    public void setModified( Modified value ) throws InvalidResult
    {
        mainObject.setModified(value);
    }
}
