/*
 * Defines the request for a delete-procedure call. A root CenMamDeleteProcedure contains one
 * Cenmam_alarms_procedures structure, whose String field id_procedure names the procedure to
 * delete. The root's getter reads the child structure back at the offset saved in its constructor,
 * and the child's getter reads id_procedure in the same way. Values are only read here, so a
 * handler calls getCenmamAlarmsProcedures first and then getIdProcedure on the structure it
 * returns.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamDeleteProcedureRequest extends Request, IValidable {


    public CenmamAlarmsProcedures getCenmamAlarmsProcedures() throws InvalidRequest;
    
    
    
    public static class __CenMamDeleteProcedure__ extends ExchangeStructure {

        private int nInitialComplexDefinition;
    
        protected __CenMamDeleteProcedure__(String strName,boolean bRepeatable,boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = {
                new CenmamAlarmsProcedures()
            };

            // Position where the child was registered; the getter adds 0 to it to reach that
            // child.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        public __CenMamDeleteProcedure__() {
            this("CenMamDeleteProcedure", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public CenmamAlarmsProcedures getCenmamAlarmsProcedures() throws InvalidRequest {
        	ExchangeStructure esCenmamAlarmsProcedures = super.readFinalStructureForRead(nInitialComplexDefinition+0);
            // Takes the first instance of the child slot and casts it to the type registered in
            // the constructor.
            return (CenmamAlarmsProcedures) esCenmamAlarmsProcedures.readInstance(0);
                
        }
    }

    public static class CenmamAlarmsProcedures extends ExchangeStructure {

        private int nInitialSimpleDefinition;
        
        protected CenmamAlarmsProcedures(String strName,boolean bRepeatable,boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_String("id_procedure","Código del procedimiento que se pretende borrar")
             };
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        public CenmamAlarmsProcedures() {
            this("Cenmam_alarms_procedures", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }


        public String getIdProcedure() throws InvalidRequest {
            // The field is looked up by its stored offset, with false as the second argument, and
            // the stored object is cast to String.
            return (String)super.readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
        }
    }
}
