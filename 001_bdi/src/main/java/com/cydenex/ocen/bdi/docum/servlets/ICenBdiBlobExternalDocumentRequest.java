/*
 * Declares the request contract for a blob external document call, carrying the Long fields
 * id_docum and optimist_lock. A nested exchange structure defines both fields once and reads them
 * back by position. Its no-argument constructor names the structure and attaches a nude arranger,
 * and its getters index the appended definitions from a stored base offset.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiBlobExternalDocumentRequest extends Request, IValidable
{
    public Long getIdDocum() throws InvalidRequest;

    public Long getOptimistLock() throws InvalidRequest;

    public static class __CenBdiBlobExternalDocument__ extends ExchangeStructure
    {
        protected __CenBdiBlobExternalDocument__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Arguments arrive as repeatable then mandatory but are handed to the superclass as
            // mandatory then repeatable.
            super(strName,bMandatory,bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum","Id del documento",true),
                    new ExchangeVariable_Long("optimist_lock","Optimist lock del documento",true),

            };
            // The returned base index plus each entry's array position gives the getter slots:
            // with a base of 0, getOptimistLock reads simpleDefinitions[1], so reordering the
            // array changes which getter sees which field.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }

        private int nInitialSimpleDefinition;

        public __CenBdiBlobExternalDocument__()
        {
            this("CenBdiBlobExternalDocument",false,false);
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
