/*
 * Defines the readable shape of a report request: a root structure named "cenman_em_get_report"
 * holding one Global with 12 typed fields. Callers get the Global from the root with getGlobal and
 * then read each field through its getter. Each getter looks up its field by a fixed position
 * relative to the stored offset and casts the value to the declared type. As in the result
 * structures, only the public no-argument constructors install a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

/**
 * Request contract for this call, also IValidable; its single read operation returns the Global
 * and may throw InvalidRequest.
 */
public interface ICenmanEmGetReportRequest extends Request, IValidable {
    
    /**
     * Gets The Global to read from the structure
     * 
     * @return The Global at position
     * @throws isf.servlets.InvalidRequest 
     */
    public Global getGlobal()
        throws InvalidRequest;
    public static class __CenmanEmGetReport__  extends ExchangeStructure {
    
        // Relative order of ComplexDefinition (Structure)
        private int nInitialComplexDefinition;

        /**
         * Parameters go to the superclass as name, mandatory, repeatable, not in the order they
         * are declared.
         */
        protected __CenmanEmGetReport__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            ExchangeStructure[] complexDefinitions = {
                new  Global()
            };
            // Base position of the single Global definition, which getGlobal reads at offset plus
            // 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmGetReport__()
        {
            this("cenman_em_get_report", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        
        /**
         * Gets The Global to read from the structure
         * 
         * @return The Global at position
         */
        
        public Global getGlobal()
        
        throws InvalidRequest   {
            // Reads instance 0 of the Global slot and casts it; the cast is not checked here, so a
            // stored object of another type would fail with ClassCastException.
            return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    
    }
    
    public static class Global  extends ExchangeStructure {
    
        // Relative order of SimpleDefinition (Fields)
        private int nInitialSimpleDefinition;
        protected Global (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // Order fixes the getter positions: id_simulation 0, start_date 1, end_date 2,
            // functional_code 3, dependant 4, report_type 5, period 6, and interval1 to interval5
            // at 7 to 11. Unlike the Row in the result, no field here has an extra third argument.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("id_simulation", ""),new ExchangeVariable_Date("start_date", ""),new ExchangeVariable_Date("end_date", ""),new ExchangeVariable_String("functional_code", ""),new ExchangeVariable_Long("dependant", ""),new ExchangeVariable_Long("report_type", ""),new ExchangeVariable_Long("period", ""),new ExchangeVariable_String("interval1", ""),new ExchangeVariable_String("interval2", ""),new ExchangeVariable_String("interval3", ""),new ExchangeVariable_String("interval4", ""),new ExchangeVariable_String("interval5", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
        
        /**
         * Each getter passes false as the second argument to readFieldValue and casts the result
         * to the type declared in the field array.
         */
        public Long getIdSimulation()
        throws InvalidRequest   {
            return  (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public Date getStartDate()
        throws InvalidRequest   {
            return  (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public Date getEndDate()
        throws InvalidRequest   {
            return  (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        public String getFunctionalCode()
        throws InvalidRequest   {
            return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        public Long getDependant()
        throws InvalidRequest   {
            return  (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        public Long getReportType()
        throws InvalidRequest   {
            return  (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        public Long getPeriod()
        throws InvalidRequest   {
            return  (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }
        /**
         * interval1 to interval5 are all String fields, at positions 7 through 11.
         */
        public String getInterval1()
        throws InvalidRequest   {
            return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }
        public String getInterval2()
        throws InvalidRequest   {
            return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }
        public String getInterval3()
        throws InvalidRequest   {
            return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }
        public String getInterval4()
        throws InvalidRequest   {
            return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }
        public String getInterval5()
        throws InvalidRequest   {
            return  (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }
    }
}
