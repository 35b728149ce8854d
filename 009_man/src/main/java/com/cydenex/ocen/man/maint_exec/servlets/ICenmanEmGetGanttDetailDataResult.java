/*
 * Defines the nested, writable shape of a Gantt detail data result. A root structure named
 * "cenman_em_get_gantt_detail_data" holds one Global, and the Global holds any number of Row
 * entries, each with 39 typed fields. Callers fill a Row through its setters, attach it to a
 * Global with addRow, and place the Global into the root with setGlobal. Each type registers its
 * children in its protected constructor and keeps the returned offset. Each mutator writes through
 * that offset and then calls the matching update method on the same definition. Only the public
 * no-argument constructors install a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.Date;

/**
 * Result contract for this call, also IValidable; its one declared operation takes a Global
 * instance and may throw InvalidResult, and the root class below offers a method with the same
 * signature.
 */
public interface ICenmanEmGetGanttDetailDataResult extends Result, IValidable {
    
    /**
     * Add the given instance into the structure
     * 
     * @param complexInstance 
     * @throws isf.servlets.InvalidResult 
     */
    public void setGlobal(Global complexInstance)
        throws InvalidResult;
    /**
     * Root structure of the result; its single child definition is a Global, registered when the
     * structure is constructed.
     */
    public static class __CenmanEmGetGanttDetailData__  extends ExchangeStructure {
    
        // Relative order of ComplexDefinition (Structure)
        private int nInitialComplexDefinition;

        /**
         * Parameters arrive as name, repeatable, mandatory but go to the superclass as name,
         * mandatory, repeatable; keep that order in mind when calling this constructor.
         */
        protected __CenmanEmGetGanttDetailData__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // A fresh Global serves as the template for the one complex child; this array is
            // local, and setGlobal reaches the definition through the inherited complexDefinitions
            // using the stored offset.
            ExchangeStructure[] complexDefinitions = {
                new  Global()
            };
            // The value returned by appendComplexDefinitions is kept as the base position of this
            // structure's children; setGlobal adds 0 to it because Global is the first and only
            // entry of the array above.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmGetGanttDetailData__()
        {
            // Fixed name with false for both flags, so the superclass receives mandatory false and
            // repeatable false.
            this("cenman_em_get_gantt_detail_data", false, false);
            // The arranger is installed only here, after the protected constructor has registered
            // the child definitions, so a subclass that calls the protected constructor directly
            // gets none.
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        /**
         * Add the given instance into the structure
         * 
         * @param complexInstance The Global instance to add into the parent complex
         */
        
        public void setGlobal(Global complexInstance)
        
        throws InvalidResult   {
            // Uses writeOnlyInstance, unlike addRow in Global which uses addInstance, so the root
            // slot is written with a single Global rather than added to a list.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(complexInstance);
            // Each write is followed by updateComplexStructure on the same definition at the same
            // offset; a new mutator should keep this pair together and use matching indexes in
            // both calls.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    
    }
    
    /**
     * Holds the rows; its one complex child definition is Row, and addRow and removeRow both
     * address it at the base offset plus 0.
     */
    public static class Global  extends ExchangeStructure {
    
        // Relative order of ComplexDefinition (Structure)
        private int nInitialComplexDefinition;

        /**
         * Same argument order as the root: the superclass receives name, mandatory, repeatable.
         */
        protected Global (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // A fresh Row is the template for the repeated child; none of its setters are called
            // here.
            ExchangeStructure[] complexDefinitions = {
                new  Row()
            };
            // Base offset for the Row definition, used by both addRow and removeRow.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global()
        {
            // Name "Global" with both flags false, forwarded as mandatory false and repeatable
            // false.
            this("Global", false, false);
            // As with the root, only this public constructor installs the arranger.
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        
        
        
        
        /**
         * Add the given instance into the structure
         * 
         * @param complexInstance The Row instance to add into the parent complex
         */
        
        public void addRow(Row complexInstance)
        
        throws InvalidResult   {
            // addInstance puts one more Row into the child slot, so repeated calls build up the
            // list; nothing in this method rejects duplicates.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(complexInstance);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        /**
         * Remove the Row at the given position from the structure
         * @param nIndex  The position of the parent complex to remove
         */
        
        public void removeRow(int nIndex)
        
        throws InvalidResult   {
            // nIndex is a position among the rows held in this slot, for example 0 for the first
            // Row added; how an out-of-range index is handled is left to removeInstance.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            // The removal is followed by the same update call as in addRow, on the same
            // definition.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    
        /**
         * One Gantt detail line with 39 simple fields. Each setter writes one field by a fixed
         * position relative to nInitialSimpleDefinition, so the order of the array in the
         * constructor and the numbers in the setters must stay aligned.
         */
        public static class Row  extends ExchangeStructure {
        
            // Relative order of SimpleDefinition (Fields)
            private int nInitialSimpleDefinition;
            /**
             * As above, the superclass receives name, mandatory, repeatable.
             */
            protected Row (String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                
                // Field order here fixes the setter positions: id_simulation is 0, workload is 14
                // (a Double), reference_date is 16, and id_am_ot is the last at 38. Only
                // id_simulation is built with an extra true argument. Inserting a field in the
                // middle shifts every later position and means renumbering the setters. Each
                // variable type here must match the parameter type of its setter: Long, String,
                // Double or Date.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_simulation", "", true),new ExchangeVariable_Long("id_simulation_detail", ""),new ExchangeVariable_Long("id", ""),new ExchangeVariable_String("code", ""),new ExchangeVariable_Long("num_tarea", ""),new ExchangeVariable_String("description", ""),new ExchangeVariable_String("cod_funcional", ""),new ExchangeVariable_String("nom_funcional", ""),new ExchangeVariable_String("nom_inventario", ""),new ExchangeVariable_String("frecuencia", ""),new ExchangeVariable_String("desc_event", ""),new ExchangeVariable_String("desc_maint_group", ""),new ExchangeVariable_String("desc_related_group", ""),new ExchangeVariable_String("relation_type", ""),new ExchangeVariable_Double("workload", ""),new ExchangeVariable_Long("duration", ""),new ExchangeVariable_Date("reference_date", ""),new ExchangeVariable_Double("reference_value", ""),new ExchangeVariable_Date("pl_start_date", ""),new ExchangeVariable_Date("pl_end_date", ""),new ExchangeVariable_Date("actual_start_date", ""),new ExchangeVariable_String("desc_estado", ""),new ExchangeVariable_String("cod_estado", ""),new ExchangeVariable_Long("current_wo", ""),new ExchangeVariable_Long("modPMRefDate", ""),new ExchangeVariable_Long("modPMRefValue", ""),new ExchangeVariable_Long("modWOStart", ""),new ExchangeVariable_Long("modWOEnd", ""),new ExchangeVariable_Date("next_generation_date", ""),new ExchangeVariable_Date("end_date", ""),new ExchangeVariable_Long("daily_meter_increase", ""),new ExchangeVariable_Long("id_parent_am", ""),new ExchangeVariable_Long("optimist_lock", ""),new ExchangeVariable_String("tipo_actualiz", ""),new ExchangeVariable_Long("updated", ""),new ExchangeVariable_Long("flg_calendar", ""),new ExchangeVariable_Long("calendar_day_type", ""),new ExchangeVariable_String("cod_am_ot", ""),new ExchangeVariable_Long("id_am_ot", "")
                };
                // Stored base offset; a setter using offset k writes the k-th entry of the array
                // above.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Only this public constructor installs the arranger; the protected one leaves it out.
             */
            public Row()
            {
                // The call this("row", false, true) sets bRepeatable to false and bMandatory to
                // true. The superclass therefore receives mandatory true and repeatable false,
                // while the list of rows is built by addRow on Global.
                this("row", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
        
            /**
             * Writes position 0, id_simulation, the only field declared with the extra true
             * argument. Like every setter, it writes the value object and then calls
             * updateSimpleStructure on the same definition.
             */
            public void setIdSimulation(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);    
            }
            public void setIdSimulationDetail(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);    
            }
            public void setId(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);    
            }
            public void setCode(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);    
            }
            public void setNumTarea(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);    
            }
            public void setDescription(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);    
            }
            public void setCodFuncional(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);    
            }
            public void setNomFuncional(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);    
            }
            public void setNomInventario(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);    
            }
            public void setFrecuencia(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);    
            }
            public void setDescEvent(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);    
            }
            public void setDescMaintGroup(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);    
            }
            public void setDescRelatedGroup(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);    
            }
            public void setRelationType(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);    
            }
            /**
             * Position 14, workload, the first Double field; the parameter is a boxed Double, so
             * null can be passed on to writeFieldValueObj, which decides how to handle it.
             */
            public void setWorkload(Double valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);    
            }
            public void setDuration(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);    
            }
            /**
             * Position 16, reference_date, a Date field; reference_value follows at 17 as a
             * Double.
             */
            public void setReferenceDate(Date valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);    
            }
            public void setReferenceValue(Double valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);    
            }
            public void setPlStartDate(Date valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);    
            }
            public void setPlEndDate(Date valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);    
            }
            public void setActualStartDate(Date valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);    
            }
            public void setDescEstado(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);    
            }
            public void setCodEstado(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);    
            }
            public void setCurrentWo(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);    
            }
            /**
             * Positions 24 to 27 hold modPMRefDate, modPMRefValue, modWOStart and modWOEnd, all
             * declared as Long.
             */
            public void setModPMRefDate(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);    
            }
            public void setModPMRefValue(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);    
            }
            public void setModWOStart(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);    
            }
            public void setModWOEnd(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);    
            }
            public void setNextGenerationDate(Date valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);    
            }
            /**
             * Position 29, end_date, a Date field that follows next_generation_date at 28.
             */
            public void setEndDate(Date valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);    
            }
            public void setDailyMeterIncrease(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);    
            }
            public void setIdParentAm(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);    
            }
            /**
             * Position 32, optimist_lock, declared as a Long field.
             */
            public void setOptimistLock(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 32], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 32]);    
            }
            public void setTipoActualiz(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 33], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 33]);    
            }
            public void setUpdated(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 34], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 34]);    
            }
            public void setFlgCalendar(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 35], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 35]);    
            }
            public void setCalendarDayType(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 36], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 36]);    
            }
            public void setCodAmOt(String valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 37], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 37]);    
            }
            /**
             * Position 38, id_am_ot, the last entry of the field array; a field appended after it
             * would take position 39.
             */
            public void setIdAmOt(Long valueObj)
            throws InvalidResult   {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 38], valueObj);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 38]);    
            }
        }

    }
}
