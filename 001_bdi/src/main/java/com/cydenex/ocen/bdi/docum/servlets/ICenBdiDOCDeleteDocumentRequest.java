/*
 * Declares the request contract for deleting a document, exposing id_docum and optimist_lock as
 * Long getters over a nested exchange structure. The protected constructor appends both
 * definitions once. Each getter reads from the stored base index plus the field's fixed position.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDOCDeleteDocumentRequest extends Request, IValidable
{
    public Long getIdDocum() throws InvalidRequest;

    public Long getOptimistLock() throws InvalidRequest;

    public static class __CenBdiDOCDeleteDocument__ extends ExchangeStructure
    {
        protected __CenBdiDOCDeleteDocument__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // Only id_docum takes the extra true argument; optimist_lock uses the two-argument
            // form.
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum",""
                            ,true),
                    new ExchangeVariable_Long("optimist_lock","Optimist lock.")

            };
            // With a base of 0, getIdDocum reads slot 0 and getOptimistLock slot 1, following the
            // array order above.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }

        private int nInitialSimpleDefinition;

        public __CenBdiDOCDeleteDocument__()
        {
            this("cenbdi_DOC_delete_document",false,false);
            // The nude arranger is bound to this instance after the definitions are in place.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdDocum()throws InvalidRequest
        {
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
        }

        public Long getOptimistLock()throws InvalidRequest
        {
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
        }

    }
}
