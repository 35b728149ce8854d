/*
 * Declares the request contract for changing a document's state. It exposes id_docum,
 * cod_estado_docum, usuario, comentario and optimist_lock as read-only getters over a nested
 * exchange structure. The protected constructor appends the five definitions once and records
 * where they start. Each getter casts the value read from base plus its fixed position to Long or
 * String.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDOCChangeStateRequest extends Request, IValidable
{
    public Long getIdDocum() throws InvalidRequest;

    public String getCodEstadoDocum() throws InvalidRequest;

    public String getUsuario() throws InvalidRequest;

    public String getComentario() throws InvalidRequest;

    public Long getOptimistLock() throws InvalidRequest;

    public static class __CenBdiDOCChangeState__ extends ExchangeStructure
    {
        protected __CenBdiDOCChangeState__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // The first three definitions get the extra true argument; comentario and
            // optimist_lock are built without it.
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_docum",""
                            ,true),
                    new ExchangeVariable_String("cod_estado_docum",""
                            ,true),
                    new ExchangeVariable_String("usuario"
                            ,""
                            ,true),
                    new ExchangeVariable_String("comentario"
                            ,""),
                    new ExchangeVariable_Long("optimist_lock","Optimist lock."),

            };
            // Positions run from 0 to 4 in array order: with a base of 0, getComentario reads slot
            // 3 and getOptimistLock slot 4, so inserting a field before them shifts every later
            // getter.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

        }

        private int nInitialSimpleDefinition;

        public __CenBdiDOCChangeState__()
        {
            // Passes false for both flags, then binds the nude arranger once the definitions
            // exist.
            this("cenbdi_DOC_change_state",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdDocum()throws InvalidRequest
        {
            // Each cast must match its definition's type: the Long getters read positions 0 and 4,
            // and the String getters read positions 1 to 3.
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
        }

        public String getCodEstadoDocum()throws InvalidRequest
        {
            return (String) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
        }

        public String getUsuario()throws InvalidRequest
        {
            return (String) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
        }

        public String getComentario()throws InvalidRequest
        {
            return (String) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
        }

        public Long getOptimistLock()throws InvalidRequest
        {
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
        }

    }
}
