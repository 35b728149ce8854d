/*
 * Defines the result of validating an accounting ratio: a root structure holding an error list,
 * whose error entries each carry a numeric type and a plant description. The interface's only
 * setter, setErroresList, is implemented by the root structure, and
 * ValidateAccountingRatioResultDOMImpl delegates to it. Each structure registers its child
 * definitions in its constructor and keeps the base index that comes back. Every setter then
 * writes through that index and calls updateComplexStructure or updateSimpleStructure on the same
 * definition, so each write and its update must stay paired on one offset.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IValidateAccountingRatioResult extends Result, IValidable {
    
    public void setErroresList(ErroresList erroresList) throws InvalidResult;

    //----------------------------------------------------------------------------------------------
    // Main result structure
    //----------------------------------------------------------------------------------------------
    public static class __ValidateAccountingRatio__ extends ExchangeStructure {
        /**
         * Base index of the single ErroresList definition among this structure's complex
         * definitions.
         */
        private int nInitialComplexDefinition;

        protected __ValidateAccountingRatio__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure avComplexDefs[] = {
                new ErroresList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(avComplexDefs);
        }
        
        public __ValidateAccountingRatio__() {
            this("ValidateAccountingRatio", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public void setErroresList(ErroresList erroresList) throws InvalidResult {
            // Writes the list into the slot at offset 0 and then refreshes that same definition.
            // Both calls must use the same offset.
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(erroresList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
   
    }

    //----------------------------------------------------------------------------------------------
    // Error children structure
    //----------------------------------------------------------------------------------------------
    public static class ErroresList extends ExchangeStructure {
        /**
         * Base index of the Error definition. addError and removeError both work at offset 0 from
         * it.
         */
        private int nInitialComplexDefinition;

        protected ErroresList(String qstrName, boolean bRepeatable, boolean bMandatory) {
            super(qstrName, bMandatory, bRepeatable);
            ExchangeStructure avComplexDefs[] = {
                new Error()
            }; 
            nInitialComplexDefinition = appendComplexDefinitions(avComplexDefs);
        }

        public ErroresList() {
            this("erroresList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Each call adds an Error instance under the one Error definition and then refreshes it,
         * so repeated calls build up the list.
         */
        public void addError(Error error) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(error);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
        
        /**
         * Removes the error at position i among those added. An out-of-range i is handled by
         * whatever removeInstance does.
         */
        public void removeError(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
        
        public static class Error extends ExchangeStructure {
            /**
             * Base index of the two fields: tipoError at offset 0 and desCentral at offset 1.
             */
            private int nInitialSimpleDefinition;
            protected Error(String qstrName, boolean bRepeatable, boolean bMandatory) {
                super(qstrName, bMandatory, bRepeatable);
                ExchangeVariable avSimplDefs[] = {
                    new ExchangeVariable_Long("tipoError", "Tipo de mensaje de la validaci\u00f3n", true),
                    new ExchangeVariable_String("desCentral", "Descripcion de la central que debe estar cerrada primero")
                }; 
                nInitialSimpleDefinition = appendSimpleDefinitions(avSimplDefs);
            }
            
            public Error() {
                this("error", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            /**
             * Writes tipoError at offset 0 and then refreshes that definition. The offsets in both
             * setters follow the order of avSimplDefs.
             */
            public void setTipoError(Long tipoError) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], tipoError);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
            }
            
            /**
             * Offset 1 is desCentral, the second entry in avSimplDefs.
             */
            public void setDesCentral(String desCentral) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], desCentral);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }
        
        }
    
    }
    
}
