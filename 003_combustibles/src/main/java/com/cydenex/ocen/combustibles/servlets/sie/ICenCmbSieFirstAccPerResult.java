/*
 * Describes a one-field result structure for the CenCmbSieFirstAccPer exchange. The constructor
 * registers a single string variable, fecha_contable, in the inherited definition list.
 * setFechaContable writes a value into that variable and then refreshes the structure. The public
 * constructor uses the default name and attaches a nude arranger.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result
 */
public interface ICenCmbSieFirstAccPerResult extends Result, IValidable {

    /**
     * Setter for FechaContable
     * 
     * @param fecha_contable FechaContable
     */
    public void setFechaContable(String fecha_contable) throws InvalidResult;

    /**
     * Set of definitions
     */
    class __CenCmbSieFirstAccPer__ extends ExchangeStructure3 {

        /**
         * Initial index
         */
        private int nInitialSimpleDefinition;
        /**
         * Protected constructor
         */
        protected __CenCmbSieFirstAccPer__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

                new ExchangeVariable_String("fecha_contable","Fecha contable DD/MM/YYYY"),
        
            };

            // appendSimpleDefinitions returns a base index, and the setter reaches its variable in
            // the inherited simpleDefinitions as this base plus 0, its position in the local
            // array.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Public constructor with default name and nude arranger
         */
        public __CenCmbSieFirstAccPer__() {
            this("CenCmbSieFirstAccPer", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Setter for FechaContable
         * 
         * @param FechaContable FechaContable
         */
        public void setFechaContable(String FechaContable) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],FechaContable);
            // The refresh runs only after the value is written, so it sees the new value; if
            // writeFieldValueObj throws InvalidResult, the refresh is skipped.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }


    }
        
}
