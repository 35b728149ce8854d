/*
 * Builds an XML result document around a __CenMamAlarmsRecognize__ object. Both constructors and
 * setDocument run initialize. It creates a fresh main object and pairs it with a
 * StructureArrangerDOMImpl whose flags are the reverse of the request classes'. It then binds that
 * arranger to the document's root element with setSourceNode instead of filling from it. setGlobal
 * stores a value on the main object, and validateMandatoryFields checks it through the stored
 * arranger.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamAlarmsRecognizeResultDOMImpl
    extends ResultDOMImpl implements ICenMamAlarmsRecognizeResult
{
    //========================================================================================
    // Variables:

    private __CenMamAlarmsRecognize__ mainObject;

    //========================================================================================
    // Constructors:

    public CenMamAlarmsRecognizeResultDOMImpl() throws InvalidResult
    {
        super();
        // initialize dereferences getDocument().getDocumentElement(), so this path relies on the
        // base no-argument constructor having created a document.
        initialize();
    }

    public CenMamAlarmsRecognizeResultDOMImpl( Document document ) throws InvalidResult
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
        // Rebinding replaces the main object, so a Global set before this call stays with the
        // discarded object.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __CenMamAlarmsRecognize__();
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
    public void setGlobal( Global value ) throws InvalidResult
    {
        mainObject.setGlobal(value);
    }
}
