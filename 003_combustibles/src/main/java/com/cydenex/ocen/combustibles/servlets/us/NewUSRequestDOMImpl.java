/*
 * Wraps an incoming DOM request document so the fields of a new US record can be read through
 * typed getters. On construction and on each setDocument call, initialize replaces mainObject with
 * a fresh __NewUS__, attaches a StructureArrangerDOMImpl to it and fills that arranger from the
 * document's root element. Every getter then reads from that object, and validateMandatoryFields
 * reuses the same arranger, so both reflect the document most recently set.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class NewUSRequestDOMImpl extends isf.servlets.RequestDOMImp implements INewUSRequest
{   
    /**
     * Replaced as a whole each time initialize runs, so values from an earlier document are not
     * kept; it is assigned before the try block, so it is non-null once construction finishes.
     */
    private INewUSRequest.__NewUS__ mainObject;
    
    
    public NewUSRequestDOMImpl(org.w3c.dom.Document p_document)
    {
        super(p_document);
        initialize();
    }
    
    @Override
    public final void setDocument(org.w3c.dom.Document p_document)
    {
        // The super call must come first so that getDocument() inside initialize returns the new
        // document; without the initialize call the getters would keep answering from the old one.
        super.setDocument(p_document);
        initialize();
    }
    
    
    private void initialize()
    {
        mainObject = new INewUSRequest.__NewUS__();
        try {
            isf.servlets.StructureArrangerDOMImpl structureArranger =
                new isf.servlets.StructureArrangerDOMImpl(this.mainObject, true, false);
            // The arranger is attached to mainObject before filling, which is what lets
            // validateMandatoryFields fetch it back later through readArranger.
            mainObject.writeArranger(structureArranger);
            // A format error raised while filling is rethrown below as an unchecked
            // RuntimeException carrying only the message, so building from a malformed document
            // fails at construction or at setDocument.
            structureArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException p_exc)
        {
            // this should'nt happen
            throw new RuntimeException(p_exc.getMessage());
        }
    }
    
    
    
    /**
     * Casts readArranger() back to the DOM arranger stored by initialize and lets
     * validateTopMostStruct throw MissingMandatoryFieldException or InvalidValueFormatException;
     * it returns nothing.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    

    /**
     * Each getter in this class only forwards to mainObject, so it returns what the last filled
     * document supplied; none of them checks presence, which is left to validateMandatoryFields.
     */
    public String getNombre() throws InvalidRequest {
        return this.mainObject.getNombre();
    }

    public String getUnidad() throws InvalidRequest {
        return this.mainObject.getUnidad();
    }

    public String getEstado() throws InvalidRequest {
        return this.mainObject.getEstado();
    }

    public Long getTipo() throws InvalidRequest {
        return this.mainObject.getTipo();
    }

    public Long getSubtipo() throws InvalidRequest {
        return this.mainObject.getSubtipo();
    }

    public String getSubtipoDesc() throws InvalidRequest {
        return this.mainObject.getSubtipoDesc();
    }

    public Long getCombustible() throws InvalidRequest {
        return this.mainObject.getCombustible();
    }

    public Long getEmpresa() throws InvalidRequest {
        return this.mainObject.getEmpresa();
    }

    public String getObservaciones() throws InvalidRequest {
        return this.mainObject.getObservaciones();
    }

    public Long getCodNavio() throws InvalidRequest {
        return this.mainObject.getCodNavio();
    }

    public Long getCodPuertoCarga() throws InvalidRequest {
        return this.mainObject.getCodPuertoCarga();
    }

    public String getDefinicionMermas() throws InvalidRequest {
        return this.mainObject.getDefinicionMermas();
    }

    public Double getValorMaxMermas() throws InvalidRequest {
        return this.mainObject.getValorMaxMermas();
    }

    public Long getCodMina() throws InvalidRequest {
        return this.mainObject.getCodMina();
    }

    public Date getFechaInicio() throws InvalidRequest {
        return this.mainObject.getFechaInicio();
    }

    public Date getFechaFin() throws InvalidRequest {
        return this.mainObject.getFechaFin();
    }

    public Double getCantidadVinculante() throws InvalidRequest {
        return this.mainObject.getCantidadVinculante();
    }

    public String getTipoSalida() throws InvalidRequest {
        return this.mainObject.getTipoSalida();
    }

    public Long getTipoUsTransitos() throws InvalidRequest {
        return this.mainObject.getTipoUsTransitos();
    }

    public String getTipoEntrada() throws InvalidRequest {
        return this.mainObject.getTipoEntrada();
    }
    
}
