/*
 * Describes the result of a CenmanTransChangeStateTrans call as a root ExchangeStructure holding
 * one String field, estado. setEstado writes the value at offset 0 and then calls
 * updateSimpleStructure on that same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanTransChangeStateTransResult extends Result, IValidable
{
    public void setEstado(String estado)
        throws InvalidResult;

    class __CenmanTransChangeStateTrans__ extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        protected __CenmanTransChangeStateTrans__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_String("estado", "estado de la transaccion")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenmanTransChangeStateTrans__()
        {
            this("CenmanTransChangeStateTrans", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setEstado(String estado)
            throws InvalidResult
        {
            // Offset 0 is the only field declared in the constructor, so this is the whole
            // payload.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], estado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
