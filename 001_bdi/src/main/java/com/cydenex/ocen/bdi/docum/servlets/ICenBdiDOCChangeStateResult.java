/*
 * Declares the result contract for the state change call, letting a service return id_docum and
 * optimist_lock in a nested exchange structure. Setters write to the slot at the stored base index
 * plus the field's position. They then call updateSimpleStructure on that same slot.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDOCChangeStateResult extends Result, IValidable
{
    public void setIdDocum(Long id_docum)throws InvalidResult;

    public void setOptimistLock(Long optimist_lock)throws InvalidResult;

    public static class __CenBdiDOCChangeState__ extends ExchangeStructure
    {
        protected __CenBdiDOCChangeState__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Repeatable and mandatory are received in one order and handed to the superclass in
            // the other.
            super(strName,bMandatory,bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum","",true),
                    new ExchangeVariable_Long("optimist_lock","Optimist lock del documento",true),

            };
            // Two definitions are appended; with a base of 0, setIdDocum writes slot 0 and
            // setOptimistLock slot 1.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }
        private int nInitialSimpleDefinition;

        public __CenBdiDOCChangeState__()
        {
            this("cenBdi_DOC_change_state",false,false);
            // The arranger is attached only after the protected constructor has appended both
            // definitions.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdDocum(Long id_docum) throws InvalidResult
        {
            this.writeFieldValueObj(super.simpleDefinitions[this.nInitialSimpleDefinition+0], (Object)id_docum);
            this.updateSimpleStructure(super.simpleDefinitions[this.nInitialSimpleDefinition+0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult
        {
            this.writeFieldValueObj(super.simpleDefinitions[this.nInitialSimpleDefinition+1], (Object)optimist_lock);
            this.updateSimpleStructure(super.simpleDefinitions[this.nInitialSimpleDefinition+1]);
        }


    }
}
