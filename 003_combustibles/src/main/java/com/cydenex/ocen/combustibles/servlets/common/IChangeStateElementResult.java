/*
 * Defines the result of an element state change as three fields, written through setters: the new
 * optimistic-lock value, the change date and the new element code. Unlike the request structures,
 * the constructor assigns its definition array directly to simpleDefinitions instead of appending
 * it, so the setters use indices 0 to 2 directly. Each setter stores its value and then asks the
 * arranger to update that one field.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.Date;

public interface IChangeStateElementResult extends Result, IValidable
{
    void setOptimistLock   (long   optimist_lock  ) throws InvalidResult;
    void setFecCambio      (Date   fec_cambio     ) throws InvalidResult;
    void setCodElement     (String cod_element    ) throws InvalidResult;

    /**
     * Result structure named changeStateElement with both flags false, holding only simple fields.
     */
    class __ChangeStateElement__ extends ExchangeStructure
    {
        public __ChangeStateElement__()
        {
            super("changeStateElement", false, false);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                 new ExchangeVariable_Long  ("optimist_lock" , "Optimist lock"   , true)
                ,new ExchangeVariable_Date  ("fec_cambio"    , "Fecha del cambio", true)
                ,new ExchangeVariable_String("cod_element"   , "Nuevo codigo del elemento", true)
            };

            // Replaces the inherited array rather than appending to it, so index 0 is
            // optimist_lock, 1 is fec_cambio and 2 is cod_element.
            this.simpleDefinitions = simpleDefinitions;
        }

        /**
         * The primitive long is boxed into a Long for writeFieldValueObj. Each setter writes first
         * and updates second, so the arranger sees the new value.
         */
        public void setOptimistLock   (long   optimist_lock  ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[0], new Long(optimist_lock)); readArranger().updateSimpleStructure(simpleDefinitions[0]); }
        public void setFecCambio      (Date   fec_cambio     ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[1], fec_cambio         ); readArranger().updateSimpleStructure(simpleDefinitions[1]); }
        public void setCodElement     (String cod_element    ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[2], cod_element        ); readArranger().updateSimpleStructure(simpleDefinitions[2]); }
    }
}
