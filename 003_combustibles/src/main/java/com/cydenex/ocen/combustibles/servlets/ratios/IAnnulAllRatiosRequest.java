/*
 * Declares the request for annulling all ratios, which carries a ratio type, a date and a company
 * code. The nested __AnnulAllRatios__ registers these three fields in that order and reads each
 * one back by its position. Its public constructor names the structure annulAllRatios and attaches
 * a nude arranger.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * SADCEN: declaración de servlet para anulación de ratios
 */
public interface IAnnulAllRatiosRequest extends Request, IValidable
{

    static class __AnnulAllRatios__ extends ExchangeStructure
    {
        /**
         * Holds the value returned by appendSimpleDefinitions; each getter adds its field's
         * position in the local array to this base.
         */
        private int nInitialSimpleDefinition;

        protected __AnnulAllRatios__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // This local array only fixes the order; the getters read the inherited
            // simpleDefinitions at base plus position.
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String("type_ratios", ""),
                    new ExchangeVariable_Date("date_ratios", ""),
                    new ExchangeVariable_Long("company", "") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __AnnulAllRatios__()
        {
            this("annulAllRatios", false, false);
            // The arranger is attached only after this(...) has registered all three definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public String getTypeRatios() throws InvalidRequest
        {
            // Offset 0 matches type_ratios being first. Reordering the array would make getters
            // return the wrong field or fail their casts.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }


        public Date getDateRatios() throws InvalidRequest
        {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }


        public Long getCompany() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }


    }


    /**
     * Tipo de ratios
     */
    public String getTypeRatios() throws InvalidRequest;

    /**
     * Fecha de ratios
     */
    public Date getDateRatios() throws InvalidRequest;

    /**
     * Codigo de la empresa
     */
    public Long getCompany() throws InvalidRequest;


}
