package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Document accessor for the request complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationRequest
 */
public class CalculateSimulationNominationRequestDOMImpl extends RequestDOMImp implements ICalculateSimulationNominationRequest {
    private ICalculateSimulationNominationRequest.__CalculateSimulationNomination__ mainObject;
    public CalculateSimulationNominationRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final: the reparse through initialize cannot be skipped, or the struct would keep describing
     * the old document.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        // Fresh struct per document, so flags and values from an earlier simulation request never
        // carry into a later one.
        mainObject = new ICalculateSimulationNominationRequest.__CalculateSimulationNomination__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // Made unchecked so the constructor can declare no exceptions; only the message of the
            // format error is kept.
            throw new RuntimeException(e.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the complained struct <i>ConsumosPrevistosList</i>
     */
    public ICalculateSimulationNominationRequest.ConsumosPrevistosList getConsumosPrevistosList() throws InvalidRequest {
            return (ICalculateSimulationNominationRequest.ConsumosPrevistosList)mainObject.getConsumosPrevistosList();
    }

    /**
     * Returns the simple data <i>nSimulacion</i>
     */
    public long getNSimulacion() throws InvalidRequest {
            // The primitive return type means an absent value cannot be reported as null here,
            // unlike the Double getters of this class.
            return (long)mainObject.getNSimulacion();
    }

    /**
     * Returns the simple data <i>nPanel</i>
     */
    public int getNPanel() throws InvalidRequest {
            // Primitive int, so there is no null to signal a missing panel number.
            return (int)mainObject.getNPanel();
    }

    /**
     * Returns the simple data <i>dateSimulation</i>
     */
    public Date getDateSimulation() throws InvalidRequest {
            return (Date)mainObject.getDateSimulation();
    }

    /**
     * Returns the simple data <i>dateCorrect</i>
     */
    public Date getDateCorrect() throws InvalidRequest {
            return (Date)mainObject.getDateCorrect();
    }

    /**
     * Returns the simple data <i>nUnidadSumin</i>
     */
    public long getNUnidadSumin() throws InvalidRequest {
            // Same as nSimulacion: primitive long, always a definite value for the caller.
            return (long)mainObject.getNUnidadSumin();
    }

    /**
     * Returns the simple data <i>nAgrupacionSumin</i>
     */
    public long getNAgrupacionSumin() throws InvalidRequest {
            return (long)mainObject.getNAgrupacionSumin();
    }

    /**
     * Returns the simple data <i>fecIniSim</i>
     */
    public Date getFecIniSim() throws InvalidRequest {
            return (Date)mainObject.getFecIniSim();
    }

    /**
     * Returns the simple data <i>fecFinSim</i>
     */
    public Date getFecFinSim() throws InvalidRequest {
            return (Date)mainObject.getFecFinSim();
    }

    /**
     * Returns the simple data <i>cdgObjetivo</i>
     */
    public Double getCdgObjetivo() throws InvalidRequest {
            return (Double)mainObject.getCdgObjetivo();
    }

    /**
     * Returns the simple data <i>cdgMinObjetivo</i>
     */
    public Double getCdgMinObjetivo() throws InvalidRequest {
            return (Double)mainObject.getCdgMinObjetivo();
    }

    /**
     * Returns the simple data <i>cmd</i>
     */
    public Double getCmd() throws InvalidRequest {
            return (Double)mainObject.getCmd();
    }

    /**
     * Returns the simple data <i>corMaxCdgActivo</i>
     */
    public boolean getCorMaxCdgActivo() throws InvalidRequest {
            // Returned as a primitive, so the flag always has a definite value. The matching
            // corMaxCdgValor getter returns a Double, which the type allows to be null.
            return (boolean)mainObject.getCorMaxCdgActivo();
    }

    /**
     * Returns the simple data <i>corMaxCdgValor</i>
     */
    public Double getCorMaxCdgValor() throws InvalidRequest {
            return (Double)mainObject.getCorMaxCdgValor();
    }

    /**
     * Returns the simple data <i>argActivo</i>
     */
    public boolean getArgActivo() throws InvalidRequest {
            // Primitive like the other flags; an absent flag cannot be told apart from a value
            // through this signature.
            return (boolean)mainObject.getArgActivo();
    }

    /**
     * Returns the simple data <i>baneraActivo</i>
     */
    public boolean getBaneraActivo() throws InvalidRequest {
            return (boolean)mainObject.getBaneraActivo();
    }

    /**
     * Returns the simple data <i>baneraValor</i>
     */
    public Double getBaneraValor() throws InvalidRequest {
            return (Double)mainObject.getBaneraValor();
    }

    /**
     * Returns the simple data <i>desactBaneraActivo</i>
     */
    public boolean getDesactBaneraActivo() throws InvalidRequest {
            return (boolean)mainObject.getDesactBaneraActivo();
    }

    /**
     * Returns the simple data <i>desactBaneraValor</i>
     */
    public Double getDesactBaneraValor() throws InvalidRequest {
            return (Double)mainObject.getDesactBaneraValor();
    }

    /**
     * Returns the simple data <i>estrategiaNom</i>
     */
    public String getEstrategiaNom() throws InvalidRequest {
            return (String)mainObject.getEstrategiaNom();
    }

    /**
     * Returns the simple data <i>codFormula</i>
     */
    public Integer getCodFormula() throws InvalidRequest {
            // Integer rather than int, so this getter may return null where getNPanel cannot.
            return (Integer)mainObject.getCodFormula();
    }

    /**
     * Returns the simple data <i>cdgMax</i>
     */
    public Double getCdgMax() throws InvalidRequest {
            return (Double)mainObject.getCdgMax();
    }

    /**
     * Returns the simple data <i>cdgInicial</i>
     */
    public Double getCdgInicial() throws InvalidRequest {
            return (Double)mainObject.getCdgInicial();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationRequest"
