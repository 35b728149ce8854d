/*
 * Declares the result contract for the document deletion call, which returns only id_docum. Its
 * single setter writes the value to the slot at the stored base index and then calls
 * updateSimpleStructure on that slot.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDOCDeleteDocumentResult extends Result, IValidable
{
    public void setIdDocum(Long id_docum)throws InvalidResult;

    public static class __CenBdiDOCDeleteDocument__ extends ExchangeStructure
    {
        protected __CenBdiDOCDeleteDocument__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Repeatable and mandatory arrive in one order and are passed to the superclass in the
            // other.
            super(strName,bMandatory,bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum","",true),

            };
            // One definition is appended, so setIdDocum always uses base plus 0.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }
        private int nInitialSimpleDefinition;

        public __CenBdiDOCDeleteDocument__()
        {
            this("cenbdi_DOC_delete_document",false,false);
            // The arranger is attached once the single definition has been appended.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdDocum(Long id_docum) throws InvalidResult
        {
            this.writeFieldValueObj(super.simpleDefinitions[this.nInitialSimpleDefinition+0], (Object)id_docum);
            this.updateSimpleStructure(super.simpleDefinitions[this.nInitialSimpleDefinition+0]);
        }

    }
}
