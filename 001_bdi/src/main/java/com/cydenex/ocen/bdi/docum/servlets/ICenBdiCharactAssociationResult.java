/*
 * Declares the result contract for the characteristic association call, through which a service
 * writes id_docum and optimist_lock back into a flat exchange structure. Each setter writes its
 * value into the slot at the stored base index plus the field's position. It then refreshes that
 * slot with updateSimpleStructure.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiCharactAssociationResult extends Result, IValidable
{
    public void setIdDocum(Long id_docum)throws InvalidResult;

    public void setOptimistLock(Long optimist_lock)throws InvalidResult;

    public static class __CenBdiCharactAssociation__ extends ExchangeStructure
    {
        protected __CenBdiCharactAssociation__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Repeatable and mandatory are received in one order and passed to the superclass in
            // the other.
            super(strName,bMandatory,bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum","Id del documento",true),
                    new ExchangeVariable_Long("optimist_lock","Optimist lock",true),

            };
            // With a base of 0, setIdDocum targets slot 0 and setOptimistLock slot 1; the array
            // order fixes these offsets.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }

        private int nInitialSimpleDefinition;

        public __CenBdiCharactAssociation__()
        {
            this("CenBdiCharactAssociation",false,false);
            // The nude arranger is bound to this instance after both definitions have been
            // appended.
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
