/*
 * Defines the result of the same operation as one exchange structure with a single Long field
 * named return. The caller sets it through setReturn. The session is kept per thread in a static
 * ThreadLocal rather than per instance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfCreateModifyModuleResult extends Result, IValidable {

    public void setReturn(Long myReturn) throws InvalidResult;

    public static class __CenBdiWfCreateModifyModule__ extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        /**
         * Shared by every instance on a thread: a writeSession call on one instance changes what
         * readSession returns for all of them on that thread.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {

            // Gives each thread its own new Session on its first read.
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdiWfCreateModifyModule__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("return", "1 si OK.", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiWfCreateModifyModule__() {
            this("CenBdiWfCreateModifyModule", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return THREAD_SESSION.get();
        }

        /**
         * Writes the value, then calls updateSimpleStructure on the same definition slot, so both
         * calls must use the same index.
         */
        public void setReturn(Long myReturn) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myReturn);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
