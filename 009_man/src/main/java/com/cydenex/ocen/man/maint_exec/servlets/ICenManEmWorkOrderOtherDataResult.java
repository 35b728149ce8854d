/*
 * Builds the result for the work-order other-data operation. The result is a top-level structure
 * holding one work-order child with id_ot, optimist_lock and processResult. A handler fills a
 * CenManEmWorkOrder through its three setters, then stores it with setCenManEmWorkOrder. The
 * processResult label gives the rule for that field: 0 signals an error and any other value
 * signals success.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderOtherDataResult extends Result, IValidable
{
    void setCenManEmWorkOrder(CenManEmWorkOrder CenManEmWorkOrder) throws InvalidResult;

    public static class __CenManEmWorkOrderOtherData__ extends ExchangeStructure
    {

        /**
         * Base index returned by appendComplexDefinitions. The work-order child is the entry at
         * offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderOtherData__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {

                // 0: CenManEmWorkOrder
                new CenManEmWorkOrder()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmWorkOrderOtherData__()
        {
            this("CenManEmWorkOrderOtherData",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenManEmWorkOrder(CenManEmWorkOrder CenManEmWorkOrder) throws InvalidResult
        {
            // Stores the child through writeOnlyInstance on the definition at offset 0, then
            // updates that definition.
            complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(CenManEmWorkOrder);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    public static class CenManEmWorkOrder extends ExchangeStructure
    {

        /**
         * Base index of the three simple fields: id_ot at 0, optimist_lock at 1 and processResult
         * at 2.
         */
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrder(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {

                // 0: ID_OT
                new ExchangeVariable_Long("id_ot","ID_OT",true),

                // 1: optimist_lock
                new ExchangeVariable_Long("optimist_lock","optimist_lock",true),
                
                // 2: PROCESS_RESULT
                new ExchangeVariable_Long("processResult","PROCESS_RESULT. 0 Indica error, cualquier otro valor Exito",true)
             };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManEmWorkOrder()
        {
            this("CenManEmWorkOrder",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdOt(Long id_ot) throws InvalidResult
        {
            // Each setter writes its field, then updates the same definition. A null argument is
            // passed through unchanged.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_ot);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
         public void setProcessResult(Long processResult) throws InvalidResult
        {
            // Going by the field label, pass 0 to report an error. Any other value, for example 1
            // or -1, reports success.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],processResult);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
    }
}
