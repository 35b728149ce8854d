/*
 * Builds the result returned after inserting a work-order observation. The result is a top-level
 * structure holding a single child with id_ot and optimist_lock. A handler creates a
 * CenManEmWorkOrderObservation, sets both values, and stores it through
 * setCenManEmWorkOrderObservation. Unlike the matching request, this child has no observation text
 * field.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderObservationInsertResult extends Result, IValidable
{
    void setCenManEmWorkOrderObservation(CenManEmWorkOrderObservation CenManEmWorkOrderObservation) throws InvalidResult;

    public static class __CenManEmWorkOrderObservationInsert__ extends ExchangeStructure
    {

        /**
         * Base index returned by appendComplexDefinitions. The single observation child is the
         * entry at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderObservationInsert__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {

                // 0: CenManEmWorkOrderObservation
                new CenManEmWorkOrderObservation()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmWorkOrderObservationInsert__()
        {
            this("CenManEmWorkOrderObservationInsert",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenManEmWorkOrderObservation(CenManEmWorkOrderObservation CenMan_em_work_order_Observation) throws InvalidResult
        {
            // Writes through writeOnlyInstance directly on the definition, not through
            // readFinalStructureForWrite as the list-based measure result does. It then updates
            // that same definition.
            complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(CenMan_em_work_order_Observation);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    public static class CenManEmWorkOrderObservation extends ExchangeStructure
    {

        /**
         * Base index of the two simple fields: id_ot sits at offset 0 and optimist_lock at offset
         * 1.
         */
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderObservation(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {

                // 0: ID_OT
                new ExchangeVariable_Long("id_ot","ID_OT",true),

                // 1: Optimist Lock
                new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)};

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManEmWorkOrderObservation()
        {
            this("CenMan_em_work_order_Observation",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdOt(Long id_ot) throws InvalidResult
        {
            // Writes the field, then updates the same definition. A null argument is passed to
            // writeFieldValueObj unchanged.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_ot);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult
        {
            // Writes optimist_lock at offset 1, following the same write-then-update order as
            // setIdOt.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
