/*
 * Defines the reply to a delete-cycle-alarm call as a flat exchange structure named
 * CenMamDeleteCycleAlarm with one Long field, result. By its field description, 0 means the
 * deletion was refused because the cycle had already started, and 1 means the deletion succeeded.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamDeleteCycleAlarmResult extends Result, IValidable {

 	public void setResult(Long value) throws InvalidResult;


    public static class __CenMamDeleteCycleAlarm__ extends ExchangeStructure {

        private int nInitialSimpleDefinition;
    
        protected __CenMamDeleteCycleAlarm__(String strName,boolean bRepeatable,boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Long("result","resultado de la eliminación. 0 valor incorreto - Ciclo empezado, 1 valor correcto.")
            };
            // Offset of result among the simple definitions; setResult reuses it.
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenMamDeleteCycleAlarm__() {
            this("CenMamDeleteCycleAlarm", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setResult(Long value)throws InvalidResult {
            // The value is written into the definition at the stored offset, and
            // updateSimpleStructure is then called on that same definition, so both steps target
            // one field.
            super.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }
    }

}
