/*
 * Declares the input contract for CenManLoginFormF1, a request with two string fields, userName
 * and userPassword. The nested __CenManLoginFormF1__ structure registers both variables in that
 * order and reads them at base index plus offsets 0 and 1. The existsX methods map both a null
 * value and an InvalidRequest to false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * ICenManLoginFormF1Request
 *
 * Interfaz controladora de la peticion de entrada de CenManLoginFormF1
 */
public interface ICenManLoginFormF1Request extends Request, IValidable {
    public String getUserName() throws InvalidRequest;
    public boolean existsUserName();
    public String getUserPassword() throws InvalidRequest;
    public boolean existsUserPassword();

    public static class __CenManLoginFormF1__ extends ExchangeStructure3 {
        /**
         * Static, so all instances share one Session; writeSession replaces it for every instance.
         */
        static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
        private int nInitialSimpleDefinition;
        protected __CenManLoginFormF1__(String strName, boolean bRepeatable, boolean bNullable) {
            super(strName, bRepeatable, bNullable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("userName", "Nombre usuario Form F1"),
                    new ExchangeVariable_String("userPassword", "Password usuario Form F1"),
            };
            // userName is at base + 0 and userPassword at base + 1; swapping their order in the
            // array would swap what the two getters return.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenManLoginFormF1__() {
            // The root is non-repeatable and non-nullable, and the arranger is attached only after
            // both variables are registered.
            this("CenManLoginFormF1", false, false);
            //Add the writeArranger
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession(Session s) { SESSION = s; }
        Session readSession() { return SESSION; }

        public String getUserName() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public boolean existsUserName() {
            try { return getUserName() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getUserPassword() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public boolean existsUserPassword() {
            try { return getUserPassword() != null; } catch(InvalidRequest ir) { return false; }
        }
    }

}
