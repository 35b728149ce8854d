/*
 * Declares the input contract for CenManSearchInfoDescs, a request carrying OT ids as Long values.
 * The nested __CenManSearchInfoDescs__ structure registers the single id_ot variable. It reads the
 * values directly from that variable by index rather than through readFieldValue, so one request
 * can carry several ids.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * ICenManSearchInfoDescsRequest
 *
 * Interfaz controladora de la peticion de entrada de CenManSearchInfoDescs
 */
public interface ICenManSearchInfoDescsRequest extends Request, IValidable {
    public int getIdOtCount() throws InvalidRequest;
    public Long getIdOt(int n) throws InvalidRequest;
    public boolean existsIdOt();

    public static class __CenManSearchInfoDescs__ extends ExchangeStructure3 {
        /**
         * Static Session shared by all instances of this class; writeSession replaces it for each
         * of them.
         */
        static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
        private int nInitialSimpleDefinition;
        protected __CenManSearchInfoDescs__(String strName, boolean bRepeatable, boolean bNullable) {
            super(strName, bRepeatable, bNullable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "Id de la OT para los descargos", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenManSearchInfoDescs__() {
            this("CenManSearchInfoDescs", false, false);
            //Add the writeArranger
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession(Session s) { SESSION = s; }
        Session readSession() { return SESSION; }

        public int getIdOtCount() throws InvalidRequest {
            // Counts the values held by id_ot; callers keep n in getIdOt(n) below this count, and
            // existsIdOt is false when the count is 0 or when counting throws.
            return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
        }
        public Long getIdOt(int n) throws InvalidRequest {
            return (Long)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
        }
        public boolean existsIdOt() {
            try { return getIdOtCount() > 0; } catch(InvalidRequest ir) { return false; }
        }
    }

}
