/*
 * Declares the write side of a change-state result and the structure behind it.
 * __ChangeStateContractServ__ defines three simple fields, optimist_lock, fec_cambio and
 * cod_contrato, at positions 0 to 2. Each setter stores a value at its position and then asks the
 * arranger returned by readArranger to update that same field, so an arranger must already be
 * attached before any setter runs.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.Date;

public interface IChangeStateContractServResult extends Result, IValidable {

    /* structure write accessors section */

    public void setOptimistLock(long optimist_lock)
        throws InvalidResult;

    public void setFecCambio(Date fec_cambio)
        throws InvalidResult;

    public void setCodContrato(String cod_contrato)
        throws InvalidResult;

    /* structure definitions section */

    public static class __ChangeStateContractServ__ extends ExchangeStructure {
        public __ChangeStateContractServ__() {
            super("changeStateContractServ", false, false);
            // Each setter below indexes this array by position, so the order of the three fields
            // must stay fixed.
            simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long(
                    "optimist_lock",
                    "Optimist lock",
                    true
                ),
                new ExchangeVariable_Date(
                    "fec_cambio",
                    "Fecha del cambio",
                    true
                ),
                new ExchangeVariable_String(
                    "cod_contrato",
                    "Nuevo codigo del contrato de servicios",
                    true
                )
            };
        }

        public void setOptimistLock(long optimist_lock)
            throws InvalidResult {
            // The primitive is boxed before it is stored, because writeFieldValueObj is given an
            // object.
            writeFieldValueObj(simpleDefinitions[0], new Long(optimist_lock));
            // The update call comes after the write, so it runs on the value just stored;
            // readArranger must return an attached arranger, as the result class arranges in its
            // constructor.
            readArranger().updateSimpleStructure(simpleDefinitions[0]);
        }

        public void setFecCambio(Date fec_cambio)
            throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[1], fec_cambio);
            // Same two steps for position 1: store the value first, then update the arranger.
            readArranger().updateSimpleStructure(simpleDefinitions[1]);
        }

        public void setCodContrato(String cod_contrato)
            throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[2], cod_contrato);
            readArranger().updateSimpleStructure(simpleDefinitions[2]);
        }
    }
}
