/*
 * Describes the result payload of a CenmanReturnStateOT call: the work-order id, its state, the
 * optimistic-lock value and a waiting reason. Unlike the request classes it extends
 * ExchangeStructure and uses StructureArrangerNudeImpl. Each setter writes its value into the
 * definition at base index plus a fixed offset and then calls updateSimpleStructure on that same
 * definition. Because of this, the constructor array order and the setter offsets have to agree.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanReturnStateOTResult extends Result, IValidable
{
    public void setIdOt(Long id_ot)
        throws InvalidResult;
    public void setEstadoOt(String estado_ot)
        throws InvalidResult;
    public void setOptimistLock(Long optimist_lock)
        throws InvalidResult;
    public void setMotivoEspera(String motivo_espera)
        throws InvalidResult;

    /**
     * Shares its name with the request's root class but is a separate type nested in this
     * interface, so the enclosing interface is what tells the two apart.
     */
    class __CenmanReturnStateOT__ extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        protected __CenmanReturnStateOT__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Setter offsets follow this order: id_ot 0, estado_ot 1, optimist_lock 2,
            // motivo_espera 3. Only motivo_espera is declared without the third true argument.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_ot", "Id de la orden de trabajo", true),
                new ExchangeVariable_String("estado_ot", "Estado de la OT.", true),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock.", true),
                new ExchangeVariable_String("motivo_espera", "Motivo de puesta en espera")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenmanReturnStateOT__()
        {
            this("CenmanReturnStateOT", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setIdOt(Long id_ot)
            throws InvalidResult
        {
            // Like every setter in this class, pairs writeFieldValueObj with updateSimpleStructure
            // on the same definition, writing first.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ot);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setEstadoOt(String estado_ot)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], estado_ot);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        public void setOptimistLock(Long optimist_lock)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
        public void setMotivoEspera(String motivo_espera)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], motivo_espera);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
    }
}
