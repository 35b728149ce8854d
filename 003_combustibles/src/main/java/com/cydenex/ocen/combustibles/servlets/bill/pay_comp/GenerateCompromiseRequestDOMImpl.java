/*
 * Wraps a DOM request document as IGenerateCompromiseRequest by loading its root element into an
 * IGenerateCompromiseRequest.__GenerateCompromise__ structure, then passing every accessor through
 * to that structure. The constructor and setDocument both store the document in RequestDOMImp
 * first and then call initialize. initialize builds a fresh structure, attaches a DOM arranger to
 * it and fills it from the document element. validateMandatoryFields later checks the filled
 * structure through that same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateCompromiseRequestDOMImpl 
extends RequestDOMImp 
implements IGenerateCompromiseRequest
{
    // declaration
    private IGenerateCompromiseRequest.__GenerateCompromise__ mainObject;

    // construction
    public GenerateCompromiseRequestDOMImpl(Document domDocument)
    {
        // The superclass must store the document before initialize runs, because initialize reads
        // it back through getDocument().
        super(domDocument);
        initialize();
    }

    public final void setDocument(Document domDocument)
    {
        super.setDocument(domDocument);
        initialize();
    }

    private void initialize()
    {
        mainObject = new IGenerateCompromiseRequest.__GenerateCompromise__();

        try
        {
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is installed on mainObject before filling, so readArranger in
            // validateMandatoryFields returns this DOM arranger.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            // Constructor and setDocument callers get an unchecked RuntimeException that carries
            // only the message of the format error.
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
    { ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct(); }

    // accessors
    public Long getNMarcosEntrega()
    throws InvalidRequest
    { return mainObject.getNMarcosEntrega(); }

    public Long getNConceptosMarco()
    throws InvalidRequest
    { return mainObject.getNConceptosMarco(); }

    public Long getNUnidadSumin()
    throws InvalidRequest
    { return mainObject.getNUnidadSumin(); }
    
    public Long getNContratosComb()
    throws InvalidRequest
    { return mainObject.getNContratosComb(); }
    
    public String getContractType()
    throws InvalidRequest
    { return mainObject.getContractType(); }
    
    public Boolean getHasLot()
    throws InvalidRequest
    { return mainObject.getHasLot(); }
}
