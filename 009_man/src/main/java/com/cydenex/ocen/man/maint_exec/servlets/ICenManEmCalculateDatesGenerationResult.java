/*
 * Builds the reply for the CenMan_em_calculate_dates_generation exchange. Two Date fields,
 * date_next_gen and date_next_gen_gen, are registered in that order, and each has its own setter.
 * Each setter writes the value into the definition at its offset and then calls
 * updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Date;

public interface ICenManEmCalculateDatesGenerationResult extends isf.servlets.Result, isf.servlets.IValidable {
        
    
    public void setDateNextGen(Date date_next_gen) throws isf.servlets.InvalidResult;
    public void setDateNextGenGen(Date date_next_gen_gen) throws isf.servlets.InvalidResult;
    
    static class __CenManEmCalculateDatesGeneration__ extends isf.servlets.ExchangeStructure {
        protected __CenManEmCalculateDatesGeneration__(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, mandatory, repeat);
                        
            // Setter offsets 0 and 1 follow this array order. Swapping the entries would swap
            // which date each setter fills.
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Date("date_next_gen", ""),
                new isf.servlets.ExchangeVariable_Date("date_next_gen_gen", "")};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);
        }

        public __CenManEmCalculateDatesGeneration__(){
            this("CenMan_em_calculate_dates_generation", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public void setDateNextGen(Date date_next_gen) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], date_next_gen);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); 
        }
        public void setDateNextGenGen(Date date_next_gen_gen) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], date_next_gen_gen);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); 
        }
        
        private int nInitialSimpleDefinition;
    }
    
}
