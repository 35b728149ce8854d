/*
 * Describes the incoming request for a work order's other data. The request is a top-level
 * structure holding one work-order child with id_ot, optimist_lock, three boolean flags and a
 * tipo_presup string. A handler fetches that child with getCenManEmWorkOrder and reads each value
 * through its getter, which casts the field at a fixed offset from the base index. The getters
 * return boxed types, so a caller that unboxes a null Long or Boolean gets a NullPointerException.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderOtherDataRequest extends Request, IValidable
{
   
    CenManEmWorkOrder getCenManEmWorkOrder() throws InvalidRequest;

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

        public CenManEmWorkOrder getCenManEmWorkOrder() throws InvalidRequest
        {
            // Reads only instance 0 of the child definition.
            return (CenManEmWorkOrder)((CenManEmWorkOrder)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }
        
       
    }

    public static class CenManEmWorkOrder extends ExchangeStructure
    {

        /**
         * Base index of the six simple fields that the getters below offset from.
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
                
                // 2: FLG_NUEVO
                new ExchangeVariable_Boolean("flg_nuevo","",true),
                
                // 3: FLG_PROGRAMADO
                new ExchangeVariable_Boolean("flg_programado","",true),
                
                // 4: FLG_CRITICO
                new ExchangeVariable_Boolean("flg_critico","",true),
              
                // 5: TIPO_PRESUP
                new ExchangeVariable_String("tipo_presup","Tipo de presupuesto: gasto o inversion",true)
               
             };

            // Fields are appended in this order: id_ot at 0, optimist_lock at 1, flg_nuevo at 2,
            // flg_programado at 3, flg_critico at 4 and tipo_presup at 5. The three flags carry an
            // empty label.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManEmWorkOrder()
        {
            this("CenManEmWorkOrder",false,false);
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
            * Offsets 2 to 4 are the Boolean flags. A change in the array order would make these
            * casts read the wrong field or throw ClassCastException.
            */
           public Boolean getFlgNuevo() throws InvalidRequest
        {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }
         public Boolean getFlgProgramado() throws InvalidRequest
        {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
        }
         public Boolean getFlgCritico() throws InvalidRequest
        {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
        }
         public String getTipoPresup() throws InvalidRequest
        {
            // Last field, at offset 5. Its label describes it as the budget type, gasto or
            // inversion.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
        }
    }
}
