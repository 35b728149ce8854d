/*
 * Wraps a ratio-generation request held in a DOM document. Building the object or replacing its
 * document creates a fresh __GenerateRatios__ structure, attaches a DOM arranger to it and fills
 * it from the document's root element. Every getter then delegates to that structure.
 * validateMandatoryFields checks the top-level structure through the same arranger, so it depends
 * on initialize having run.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * SADCEN: declaracion de servlet de generacion de ratios
 */
public class GenerateRatiosRequestDOMImpl extends RequestDOMImp implements IGenerateRatiosRequest
{

    /**
     * Replaced on every initialize call; it holds only the values parsed from the current
     * document.
     */
    private __GenerateRatios__ mainObject;

    public GenerateRatiosRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }


    /**
     * Rebuilding here keeps the getters from returning values parsed from the previous document.
     */
    public final void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }

    private void initialize()
    {
        mainObject = new __GenerateRatios__();

        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // The arranger is written into mainObject before filling, which is what lets
            // validateMandatoryFields later cast readArranger() to StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException e)
        {
            // A badly formatted value is rethrown unchecked, carrying only its message, so the
            // constructor and setDocument need not declare the checked exception.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Missing or badly formatted fields surface as the declared checked exceptions and are passed
     * straight to the caller.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
    	((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    
    /**
     * Fecha de los ratios
     */
    public Date getFecha() throws InvalidRequest
    {
        return mainObject.getFecha();
    }


    /**
     * Codigo de la moneda del sistema
     */
    public Long getCodMoneda() throws InvalidRequest
    {
        return mainObject.getCodMoneda();
    }


    /**
     * codigo de la empresa
     */
    public Long getCodEmpresa() throws InvalidRequest
    {
        return mainObject.getCodEmpresa();
    }


    /**
     * Tipo de ratios
     */
    public String getTipoRatios() throws InvalidRequest
    {
        return mainObject.getTipoRatios();
    }


    /**
     * Tipo de valoracion de consumos
     */
    public String getCodTipoValorCons() throws InvalidRequest
    {
        return mainObject.getCodTipoValorCons();
    }


    /**
     * Tipo de valoracion de existencias
     */
    public String getCodTipoValorExist() throws InvalidRequest
    {
        return mainObject.getCodTipoValorExist();
    }


    /**
     * Criterio de calidad de consumos
     */
    public String getCriterioCalidadConsumos() throws InvalidRequest
    {
        return mainObject.getCriterioCalidadConsumos();
    }


    /**
     * Criterio de calidad de existencias
     */
    public String getCriterioCalidadExistencias() throws InvalidRequest
    {
        return mainObject.getCriterioCalidadExistencias();
    }

}
