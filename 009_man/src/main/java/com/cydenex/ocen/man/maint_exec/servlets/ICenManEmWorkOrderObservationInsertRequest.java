/*
 * Describes the incoming request that inserts an observation on a work order. The request is a
 * top-level structure holding one child with id_ot, optimist_lock and the observation text. A
 * handler calls getCenManEmWorkOrderObservation to get that single child, then reads each value
 * through its getter. Each getter reads a fixed offset from the base index recorded when the three
 * fields were appended.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderObservationInsertRequest extends Request, IValidable
{
    CenManEmWorkOrderObservation getCenManEmWorkOrderObservation() throws InvalidRequest;

    public static class __CenManEmWorkOrderObservationInsert__ extends ExchangeStructure
    {

        /**
         * Base index returned by appendComplexDefinitions. The observation child is the entry at
         * offset 0.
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

        public CenManEmWorkOrderObservation getCenManEmWorkOrderObservation() throws InvalidRequest
        {
            // Reads only instance 0. Any further instances in the structure are never returned by
            // this method.
            return (CenManEmWorkOrderObservation)((CenManEmWorkOrderObservation)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }
    }

    public static class CenManEmWorkOrderObservation extends ExchangeStructure
    {

        /**
         * Base index of the three simple fields. Offsets 0, 1 and 2 map to id_ot, optimist_lock
         * and observaciones, in the order they are appended below.
         */
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderObservation(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {

                // 0: ID_OT
                new ExchangeVariable_Long("id_ot","ID_OT",true),

                // 1: Optimist Lock
                new ExchangeVariable_Long("optimist_lock","Optimist Lock",true),
                
                 // 2: DES_PARTE
                new ExchangeVariable_String("observaciones","DES_PARTE",true)};
                

            // The getters below cast each offset to a fixed type. Reordering the array would make
            // them read the wrong field or throw ClassCastException.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManEmWorkOrderObservation()
        {
            this("CenMan_em_work_order_Observation",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdOt() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
        }

        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
        }
        /**
         * Reads offset 2, the text field, and casts it to String.
         */
        public String getObservaciones() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }
    }
}
