/*
 * Defines the reply to a delete-procedure call: a root CenMamDeleteProcedure holding one modified
 * structure with a single Boolean field named value. A handler fills a Modified through setValue
 * and passes it to the root's setModified. setModified stores it in the child slot found through
 * the offset the constructor kept. Modified registers its variable through appendFields and
 * updateField, while the other structures here use the simple-definition calls.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamDeleteProcedureResult extends Result, IValidable {

	public void setModified(Modified value) throws InvalidResult;

    public static class __CenMamDeleteProcedure__ extends ExchangeStructure {

        private int nInitialComplexDefinition;
    
        protected __CenMamDeleteProcedure__( String strName, boolean bRepeatable, boolean bMandatory ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Modified()
             };
            // Offset of the Modified slot; setModified reads it back.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        public __CenMamDeleteProcedure__() {
            this("CenMamDeleteProcedure", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setModified(Modified value) throws InvalidResult {
            ExchangeStructure esModified = super.readFinalStructureForWrite(this.nInitialComplexDefinition+0);    
            esModified.writeOnlyInstance(value);
            // Indexes the class-level complexDefinitions with the same offset as the slot, so the
            // update call names the definition that was just written.
            this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition+0]);
        }

    }

    public static class Modified extends ExchangeStructure {

        private int nInitialField;
    
        protected Modified( String strName, boolean bRepeatable, boolean bMandatory ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] fields = {
                new ExchangeVariable_Boolean("value", "", true)
             };
            // Modified keeps its variable in the fields list; setValue indexes fields with this
            // offset.
            this.nInitialField = this.appendFields(fields);
        }
        public Modified() {
            this("modified", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setValue(boolean value) throws InvalidResult {
            // The primitive is boxed because writeFieldValueObj takes an object, so this setter
            // can never pass null.
            super.writeFieldValueObj(fields[nInitialField+0], new Boolean(value));
            this.updateField(fields[nInitialField+0]);
        }
    }
}
