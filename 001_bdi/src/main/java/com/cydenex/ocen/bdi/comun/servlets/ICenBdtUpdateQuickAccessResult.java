/*
 * Defines the result of the quick-access update call as a root structure with one boolean field,
 * ok, which is set through setOk. The session lives in a static field that is shared across
 * instances and threads and replaced by each writeSession call.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenBdtUpdateQuickAccessResult extends isf.servlets.Result, isf.servlets.IValidable {
    public void setOk(boolean myOk) throws isf.servlets.InvalidResult ;

    public static class __CenBdtUpdateQuickAccess__ extends isf.servlets.ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        static isf.servlets.Session SESSION = new isf.servlets.Session() {
            protected isf.servlets.Session initialValue() {
                return new isf.servlets.Session();
            }
        };

        protected __CenBdtUpdateQuickAccess__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeVariable[] simpleExchVars = {
                new isf.servlets.ExchangeVariable_Boolean("ok", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleExchVars);
        }

        public __CenBdtUpdateQuickAccess__() {
            this("CenBdtUpdateQuickAccess", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(isf.servlets.Session session) {
            SESSION = session;
        }

        isf.servlets.Session readSession() {
            return SESSION;
        }



        /**
         * Stores the boxed flag and then runs updateSimpleStructure for the same definition; every
         * call performs both steps in this order.
         */
        public void setOk(boolean myOk) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Boolean(myOk));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }


    }

}
