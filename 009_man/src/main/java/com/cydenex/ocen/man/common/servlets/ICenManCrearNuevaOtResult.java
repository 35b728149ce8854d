/*
 * Holds the result of creating a new OT: one mandatory long named id_ot inside an
 * ExchangeStructure3 called CenManCrearNuevaOt. setIdOt boxes the primitive, writes it at position
 * 0 and refreshes that definition. The structure also carries a session, but here SESSION is
 * static, so writeSession replaces it for every instance of the class at once.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/*** @[interface]@ ***/

public interface ICenManCrearNuevaOtResult extends Result, IValidable {

    /*** @[method-all-prim]@ ***/
    abstract public void setIdOt(long myIdOt) throws InvalidResult;

    /*** @[object-declaration]@ ***/
    static class __CenManCrearNuevaOt__ extends ExchangeStructure3 {

        /*** @[object-variable]@ ***/
        private int nInitialSimpleDefinition;

        /*** @[object-session]@ ***/
        static Session SESSION = new Session() {
            protected Session initialValue() { return new Session(); }
        };

        /*** @[object-constructor]@ ***/
        protected __CenManCrearNuevaOt__(String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("id_ot", "Identificativo de la OT creada", /* mandatory = */ true), 
            };

            /*** @[object-simple-definitions]@ ***/
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        }

        /*** @[object-default-constructor]@ ***/
        public __CenManCrearNuevaOt__() {

            this("CenManCrearNuevaOt", /* repeatable = */ false, /* mandatory = */ false);
            writeArranger(new StructureArrangerNudeImpl2(this));

        }

        /*** @[method-write-session]@ ***/
        void writeSession(Session session) {
    		// Because SESSION is static, this assignment is seen by every result object of this
    		// class, unlike the per-instance field in the request class of the same name.
    		SESSION = session;
    	}

        /*** @[method-read-session]@ ***/
    	Session readSession() {
    		return SESSION;
    	}

        /*** @[method-all-prim-write]@ ***/
        public void setIdOt(long myIdOt) throws InvalidResult {

            // Boxes myIdOt and writes it at position 0, id_ot, the only definition, then refreshes
            // that same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myIdOt));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

        }

    }

}
