/*
 * Describes a request named CenmanTransChangeStateTrans that carries a transaction id and a
 * cancela flag, both declared with the third true argument. The root extends ExchangeStructure and
 * reads each field at base index plus offset, id_transaccion at 0 and cancela at 1.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanTransChangeStateTransRequest extends Request, IValidable
{
    public Long getIdTransaccion()
        throws InvalidRequest;
    public boolean getCancela()
        throws InvalidRequest;

    class __CenmanTransChangeStateTrans__ extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        protected __CenmanTransChangeStateTrans__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_transaccion", "Id de la transaccion", true),
                new ExchangeVariable_Boolean("cancela", "Indica si la transaccion es cancelable o no", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenmanTransChangeStateTrans__()
        {
            this("CenmanTransChangeStateTrans", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Long getIdTransaccion()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public boolean getCancela()
            throws InvalidRequest
        {
            // The Boolean from readFieldValue is auto-unboxed to the primitive return type, so a
            // null value throws NullPointerException instead of being returned. This getter also
            // passes true as the second argument, where getIdTransaccion passes false.
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
        }
    }
}
