/*
 * Declares the output contract for CenManLoginFormF1, whose only field is the string token. The
 * nested __CenManLoginFormF1__ result structure registers that variable and exposes setToken,
 * which writes the value and then updates the structure for the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * ICenManLoginFormF1Result
 *
 * Interfaz controladora del resultado de CenManLoginFormF1
 */
public interface ICenManLoginFormF1Result extends Result, IValidable {
    public void setToken(String token) throws InvalidResult;


    public static class __CenManLoginFormF1__ extends ExchangeStructure3 {
        /**
         * Static, so every instance of this result class shares the same Session, and writeSession
         * replaces it for all of them.
         */
        static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
        private int nInitialSimpleDefinition;
        protected __CenManLoginFormF1__(String strName, boolean bRepeatable, boolean bNullable) {
            super(strName, bRepeatable, bNullable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("token", "Token de acceso"),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenManLoginFormF1__() {
            this("CenManLoginFormF1", false, false);
            //Add the writeArranger
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession(Session s) { SESSION = s; }
        Session readSession() { return SESSION; }

        public void setToken(String token) throws InvalidResult {
            // The value is written first, and updateSimpleStructure is then called with the same
            // definition; both use base + 0, the token variable.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], token);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }

}
