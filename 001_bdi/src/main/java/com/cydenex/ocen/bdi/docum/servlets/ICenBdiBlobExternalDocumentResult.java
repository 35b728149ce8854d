/*
 * Declares the result contract for the blob external document call, through which a service writes
 * id_docum, optimist_lock and doc_flag into a nested exchange structure. Each setter stores its
 * value in the definition slot at the base offset plus the field's position. It then calls
 * updateSimpleStructure for that same slot.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiBlobExternalDocumentResult extends Result, IValidable
{
    public void setIdDocum(Long id_docum)throws InvalidResult;

    public void setOptimistLock(Long optimist_lock)throws InvalidResult;

    public void setDocFlag(Boolean doc_flag)throws InvalidResult;

    public static class __CenBdiBlobExternalDocument__ extends ExchangeStructure
    {
        protected __CenBdiBlobExternalDocument__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Arguments arrive as repeatable then mandatory but reach the superclass as mandatory
            // then repeatable.
            super(strName,bMandatory,bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum","Id del documento",true),
                    new ExchangeVariable_Long("optimist_lock","Optimist lock del documento",true),
                    new ExchangeVariable_Boolean("doc_flag","",true),

            };
            // Three definitions are appended in array order; if the returned base is 0, setIdDocum
            // writes slot 0, setOptimistLock slot 1 and setDocFlag slot 2.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }

        private int nInitialSimpleDefinition;

        public __CenBdiBlobExternalDocument__()
        {
            this("CenBdiBlobExternalDocument",false,false);
            // The nude arranger is attached only after the protected constructor has appended all
            // three definitions.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdDocum(Long id_docum) throws InvalidResult
        {
            // The value is written first and the structure updated second, both on the same slot;
            // each setter in this class repeats that pair, and a new field's setter needs the same
            // two calls with its own offset.
            this.writeFieldValueObj(super.simpleDefinitions[this.nInitialSimpleDefinition+0], (Object)id_docum);
            this.updateSimpleStructure(super.simpleDefinitions[this.nInitialSimpleDefinition+0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult
        {
            this.writeFieldValueObj(super.simpleDefinitions[this.nInitialSimpleDefinition+1], (Object)optimist_lock);
            this.updateSimpleStructure(super.simpleDefinitions[this.nInitialSimpleDefinition+1]);
        }

        public void setDocFlag(Boolean doc_flag) throws InvalidResult
        {
            this.writeFieldValueObj(super.simpleDefinitions[this.nInitialSimpleDefinition+2], (Object)doc_flag);
            this.updateSimpleStructure(super.simpleDefinitions[this.nInitialSimpleDefinition+2]);
        }

    }
}
