/*
 * Wraps the request document for the prebill regularization call in a typed view. Whenever a
 * document is set, initialize builds a fresh __RegularizePrebill__ structure, attaches a
 * StructureArrangerDOMImpl to it and fills it from the document's root element. Every getter and
 * setter then delegates to that structure, so callers reach the numeric fields and observaciones
 * without handling DOM nodes. validateMandatoryFields depends on the arranger stored during
 * initialize. toResult hands the same document to a ResultDOMImpl.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RegularizePrebillExtendedRequestDOMImpl 
	extends RequestDOMImp
	   implements IRegularizePrebillExtendedRequest
{

    public RegularizePrebillExtendedRequestDOMImpl(Document beanDocument) {
        super(beanDocument);
        initialize();
    }

    public final void setDocument(Document beanDocument) {
        // Re-running initialize after the superclass swaps the document discards the old
        // structure, so the getters never return values parsed from the previous document.
        super.setDocument(beanDocument);
        initialize();
    }

    private void initialize() {
        mainObject= new __RegularizePrebill__();
        try {
            // Both flags are passed to the arranger unchanged; the visar request classes pass
            // true,false here and the result classes false,true.
            StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,true,true);
            // The arranger is stored in the structure before filling because
            // validateMandatoryFields later retrieves it through readArranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ivfe) {
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    /**
     * The cast holds because initialize writes a StructureArrangerDOMImpl into the structure right
     * after creating it, and the constructors always run initialize first.
     */
    public void validateMandatoryFields() 
		throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Each accessor below forwards to mainObject: getters return the values filled from the
     * document, and setters write into that same structure.
     */
    public Long getNPrefacturas()
         throws InvalidRequest
    {
         return mainObject.getNPrefacturas();
    };

    public void setNPrefacturas(Long n_prefacturas)
         throws InvalidResult
    {
         mainObject.setNPrefacturas(n_prefacturas);
    };

    public Long getOptimistLock()
         throws InvalidRequest
    {
         return mainObject.getOptimistLock();
    };

    public void setOptimistLock(Long optimist_lock)
         throws InvalidResult
    {
         mainObject.setOptimistLock(optimist_lock);
    };

    public Double getNewImporte()
         throws InvalidRequest
    {
         return mainObject.getNewImporte();
    };

    public void setNewImporte(Double new_importe)
         throws InvalidResult
    {
         mainObject.setNewImporte(new_importe);
    };

    public Double getIva()
         throws InvalidRequest
    {
         return mainObject.getIva();
    };

    public void setIva(Double iva)
         throws InvalidResult
    {
         mainObject.setIva(iva);
    };

    public Double getNewImporteIva()
         throws InvalidRequest
    {
         return mainObject.getNewImporteIva();
    };

    public void setNewImporteIva(Double new_importe_iva)
         throws InvalidResult
    {
         mainObject.setNewImporteIva(new_importe_iva);
    };

    public String getObservaciones()
         throws InvalidRequest
    {
         return mainObject.getObservaciones();
    };

    public void setObservaciones(String observaciones)
         throws InvalidResult
    {
         mainObject.setObservaciones(observaciones);
    };

    public Result toResult()
           throws InvalidResult
    {
            // The result is built on this request's own Document object rather than on a new one.
            return new ResultDOMImpl(getDocument());
    };

    /**
     * Set by initialize and replaced each time the document changes.
     */
    private IRegularizePrebillExtendedRequest.__RegularizePrebill__ mainObject;
}
