/*
 * Reads a request for the CenMan_em_calculate_dates_generation exchange. It is made of a ref_date
 * value and two nested blocks, period and advance, each holding an int number and a type_time
 * string. The outer structure registers the date as its only simple field, then Period and Advance
 * as complex definitions. Its getters fetch instance 0 of each block. Period and Advance share the
 * same field layout and getter code and differ only in object id, and no exists helpers are
 * declared.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Date;

public interface ICenManEmCalculateDatesGenerationRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public Period getPeriod() throws isf.servlets.InvalidRequest;
    public Advance getAdvance() throws isf.servlets.InvalidRequest;
    public Date getRefDate() throws isf.servlets.InvalidRequest;
    
    static class __CenManEmCalculateDatesGeneration__ extends isf.servlets.ExchangeStructure {
        protected __CenManEmCalculateDatesGeneration__(String objectID, boolean repeat, boolean mandatory) {
            // ExchangeStructure receives the flags as (objectID, mandatory, repeat), the reverse
            // of the ExchangeStructure3 classes. Every caller in this file passes false for both,
            // so the order changes nothing today.
            super(objectID, mandatory, repeat);
                        
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Date("ref_date", "")};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);

            // The array order fixes the offsets: Period is complex offset 0 and Advance is offset
            // 1, as used by getPeriod and getAdvance.
            isf.servlets.ExchangeStructure __complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
                new Period(), new Advance()};
            nInitialComplexDefinition = appendComplexDefinitions(__complexDefinitions);
        }

        public __CenManEmCalculateDatesGeneration__(){
            this("CenMan_em_calculate_dates_generation", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
    
        public Period getPeriod() throws isf.servlets.InvalidRequest {
           // getPeriod and getAdvance read only instance 0; both blocks are built with repeat
           // false.
           return (Period) ((Period)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));  
        }
        
        public Advance getAdvance() throws isf.servlets.InvalidRequest {
           return (Advance) ((Advance)this.readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));  
        }
 	    
        
        public Date getRefDate() throws isf.servlets.InvalidRequest {  
            return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);  
        }
    
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
    }

    static class Period extends isf.servlets.ExchangeStructure {
        protected Period(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, mandatory, repeat);

            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Int("number", "", true),
                new isf.servlets.ExchangeVariable_String("type_time", "", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);
        }

        public Period(){
            this("period", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        /**
         * The Integer from readFieldValue is unboxed to int, so a null value would raise
         * NullPointerException rather than InvalidRequest. This getter passes true as the second
         * argument, unlike the String getters.
         */
        public int getNumber() throws isf.servlets.InvalidRequest {  
            return (Integer) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);  
        }
    
        public String getTypeTime() throws isf.servlets.InvalidRequest {  
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);  
        }
    
        private int nInitialSimpleDefinition;
    }

    static class Advance extends isf.servlets.ExchangeStructure {
        protected Advance(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, mandatory, repeat);

            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Int("number", "", true),
                new isf.servlets.ExchangeVariable_String("type_time", "", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);
        }

        public Advance(){
            this("advance", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        /**
         * This getter unboxes the same way as Period.getNumber, so a null value fails in the same
         * manner.
         */
        public int getNumber() throws isf.servlets.InvalidRequest {  
            return (Integer) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);  
        }
    
        public String getTypeTime() throws isf.servlets.InvalidRequest {  
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);  
        }
    
        private int nInitialSimpleDefinition;
    }

    
}
