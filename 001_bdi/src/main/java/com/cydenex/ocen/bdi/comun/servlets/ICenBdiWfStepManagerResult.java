/*
 * Declares the two outputs of the workflow step manager, an int code and a String code, and a
 * nested ExchangeStructure3 that registers them as intReturn and codReturn. Each setter writes its
 * value into the definition at the stored offset and then calls updateSimpleStructure on that same
 * definition. Unlike the request side, the Session here is held in an instance field.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;

/**
 * Metodos dee ´pedicion de resutaldos
 */
public interface ICenBdiWfStepManagerResult extends Result, IValidable {
    /**
     *  Sets the my code return
     */
    public void setIntReturn(int myIntReturn) throws InvalidResult;
    /**
     * Sets the String return code, which is written to the codReturn field.
     */
    public void setCodReturn(String myCodReturn) throws InvalidResult;

// ---------------
// __CenBdiWfStepManager__
// ---------------

    public static class __CenBdiWfStepManager__ extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        /**
         * Each instance holds its own Session, so writeSession changes only this instance.
         */
        Session SESSION = new Session();

        protected __CenBdiWfStepManager__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Int("intReturn", ""),
                new ExchangeVariable_String("codReturn", "")
            };
            // Offset of intReturn; codReturn follows at the offset plus one, matching the array
            // order above.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiWfStepManager__() {
            this("CenBdiWfStepManager", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }
        //------------ Result Metods:Fields ------- 

        public void setIntReturn(int myIntReturn) throws InvalidResult {
            // The int is boxed into an Integer before it is written, and then the structure is
            // updated for the same definition; setCodReturn keeps the same two-step order.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(myIntReturn));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        
        public void setCodReturn(String myCodReturn) throws InvalidResult {
            // The String is handed to writeFieldValueObj as given, with no conversion.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodReturn);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
