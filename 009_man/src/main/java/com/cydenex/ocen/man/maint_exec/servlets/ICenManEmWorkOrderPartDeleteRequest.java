/*
 * Describes the incoming request for deleting work-order parts. The request is a top-level
 * structure holding a list of parts, and each part carries id_parte, a flg_regularizacion boolean
 * and optimist_lock. A handler reads the count with getWorkOrderPartCount, then reads each part by
 * index with getWorkOrderPart and calls that part's getters. There is no exists helper, so a list
 * that cannot be read surfaces as InvalidRequest from the count call itself.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderPartDeleteRequest extends Request, IValidable
{
   
    int getWorkOrderPartCount() throws InvalidRequest;
    WorkOrderPart getWorkOrderPart(int n) throws InvalidRequest;

    public static class __CenManEmWorkOrderPartDelete__ extends ExchangeStructure
    {

        /**
         * Base index returned by appendComplexDefinitions. The parts list is the entry at offset
         * 0, and it is used for both the count and the indexed read.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderPartDelete__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {

                // 0: WorkOrderPart
                new WorkOrderPart()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmWorkOrderPartDelete__()
        {
            this("CenManEmWorkOrderPartDelete",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getWorkOrderPartCount() throws InvalidRequest
        {
            // Gives the size of the same list that getWorkOrderPart indexes into.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public WorkOrderPart getWorkOrderPart(int n) throws InvalidRequest
        {
            // Reads instance n of the list counted by getWorkOrderPartCount, and casts it to
            // WorkOrderPart.
            return (WorkOrderPart)((WorkOrderPart)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
        }
    }

    public static class WorkOrderPart extends ExchangeStructure
    {

        /**
         * Base index of the part's simple fields: id_parte at 0, flg_regularizacion at 1 and
         * optimist_lock at 2.
         */
        private int nInitialSimpleDefinition;

        protected WorkOrderPart(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {

                // 0: ID_PARTE
                new ExchangeVariable_Long("id_parte","ID_PARTE",true),

                // 1: FLG_REGULARIZACION
                new ExchangeVariable_Boolean("flg_regularizacion","FLG_REGULARIZACION",true),
                
                 // 2: OPTIMIST_LOCK
                new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true)
                 
             };

            // The getters below depend on this append order; moving an entry shifts every later
            // offset.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public WorkOrderPart()
        {
            this("work_order_part",false,true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdParte() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
        }

        public Boolean getFlgRegularizacion() throws InvalidRequest
        {
            // Returns a boxed Boolean, so unboxing a null value throws NullPointerException.
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
        }
        public Long getOptimistLock() throws InvalidRequest
        {
            // Reads optimist_lock at offset 2, the last field appended.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }
    }
}
