/*
 * Collects the output of a simulation run, which is two structs and a numeric value, into an XML
 * result document. Both constructors and setDocument call initialize, which creates a new holder
 * struct, registers a StructureArrangerDOMImpl with it and sets the document's root element as
 * that arranger's source node. Setters write into the holder, and validateMandatoryFields checks
 * the topmost struct through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Document accessor for the result complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationResult
 */
public class CalculateSimulationNominationResultDOMImpl extends ResultDOMImpl implements ICalculateSimulationNominationResult {
    private ICalculateSimulationNominationResult.__CalculateSimulationNomination__ mainObject;
    public CalculateSimulationNominationResultDOMImpl() throws InvalidResult {
        // The implicit superclass constructor has to provide a document here, as initialize
        // immediately asks getDocument() for its root element.
        initialize();
    }

    public CalculateSimulationNominationResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // Every replacement document gets a brand-new holder, so anything set before this call
        // must be set again afterwards.
        initialize();
    }

    private void initialize() {
        mainObject = new ICalculateSimulationNominationResult.__CalculateSimulationNomination__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // The root element is bound as the source node rather than read, so this step has no
        // format error to handle.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Call this after the setters: it validates the holder's current values via the arranger
     * stored with it, and the cast requires that arranger to be a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Sets the value of the complained struct as <i>SimulationList</i>
     */
    public void setSimulationList(ICalculateSimulationNominationResult.SimulationList simulationList) throws InvalidResult {
            // The list struct is passed to the holder as given; the setters are independent, so
            // they may be called in any order.
            mainObject.setSimulationList(simulationList);
    }

    /**
     * Sets the value of the complained struct as <i>SimulationResult</i>
     */
    public void setSimulationResult(ICalculateSimulationNominationResult.SimulationResult simulationResult) throws InvalidResult {
            mainObject.setSimulationResult(simulationResult);
    }

    /**
     * Sets the value of the simple data complained as <i>nomination</i>
     */
    public void setNomination(Double nomination) throws InvalidResult {
            // The boxed Double is passed straight to the holder.
            mainObject.setNomination(nomination);
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationResult"
