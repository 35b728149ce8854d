/*
 * Declares the result of annulling a ratio, which holds one integer field, anulado. The nested
 * __AnnulRatios__ registers that field, and setAnulado writes it and then updates the simple
 * structure for the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * SADCEN: declaración de servlet para anulación de ratios
 */
public interface IAnnulRatiosResult extends Result, IValidable
{

    static class __AnnulRatios__ extends ExchangeStructure
    {
        /**
         * Base index from appendSimpleDefinitions; anulado is at offset 0.
         */
        private int nInitialSimpleDefinition;

        protected __AnnulRatios__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_Int("anulado", "1 se ha podido anular y 0 no", true) };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __AnnulRatios__()
        {
            this("annulRatios", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public void setAnulado(int value) throws InvalidResult
        {
            // The int is boxed into an Integer for writeFieldValueObj. No range check is made, so
            // values other than 1 or 0 are stored as given.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(value));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

    /**
     * 1 se ha podido anular y 0 no
     */
    public void setAnulado(int value) throws InvalidResult;



}
