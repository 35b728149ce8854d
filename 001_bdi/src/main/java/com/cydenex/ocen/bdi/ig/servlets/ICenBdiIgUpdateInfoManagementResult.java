/*
 * Holds the reply of an update-info-management call: a Long result code and an error text, both
 * set through the interface's two setters. The nested class registers the two field definitions
 * when it is built and keeps the base index it gets back. Each setter writes its value at that
 * base plus a fixed offset, then updates the structure for that same entry. A class-wide Session
 * sits alongside, with accessors to read and replace it.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Firma CenBdiIgUpdateInfoManagementResult
 *
 */
public interface ICenBdiIgUpdateInfoManagementResult extends Result, IValidable {

    /**
     * 1 Para OK, otro valor para error
     * @param myResult Long
     */
    void setResult(Long myResult) throws InvalidResult;

    /**
     * Texto en caso de error
     * @param myErrormessage String
     */
    void setErrormessage(String myErrormessage) throws InvalidResult;

    /**
     * Clase CenBdiIgUpdateInfoManagementResult
     *
     */
    public static class __CenBdiIgUpdateInfoManagement__ extends ExchangeStructure3 {

        /**
         * Static, so one Session is shared by every instance of this class, not held per instance.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Base index of this class's fields in simpleDefinitions, as returned by
         * appendSimpleDefinitions; the setters add 0 for result and 1 for errormessage.
         */
        private int nInitialSimpleDefinition;

        /**
         * Constructor de la clase
         *
         */
        protected __CenBdiIgUpdateInfoManagement__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The order of this array fixes the offsets the setters use, so reordering or
            // inserting an entry shifts them.
            ExchangeVariable[] simpleDefinitions = {
                    //ATRIBUTOS
                    new ExchangeVariable_Long("result", "1 Para OK, otro valor para error", true)
                    , new ExchangeVariable_String("errormessage", "Texto en caso de error")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        /**
         * Constructor por defecto
         *
         */
        public __CenBdiIgUpdateInfoManagement__() {
            this("CenBdiIgUpdateInfoManagement", false, false);
            // The protected constructor does not install an arranger itself; only this default
            // constructor does.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            // This assigns the static field, so every instance of this class sees the new Session.
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * 1 Para OK, otro valor para error
         * @param myResult Long
         */
        public void setResult(Long myResult) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
            // Runs after the write, with the same definition the value was stored under.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Texto en caso de error
         * @param myErrormessage String
         */
        public void setErrormessage(String myErrormessage) throws InvalidResult {
            // Offset 1 is the errormessage entry; for example, a base of 3 writes
            // simpleDefinitions[4].
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myErrormessage);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
