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
 * Firma CenBdiIgUpdateManageSortCriteriaResult
 *
 */
public interface ICenBdiIgUpdateManageSortCriteriaResult extends Result, IValidable {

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
     * Clase CenBdiIgUpdateManageSortCriteriaResult
     *
     */
    public static class __CenBdiIgUpdateManageSortCriteria__ extends ExchangeStructure3 {

        /**
         * Held per instance, so each instance of this class has its own Session. Its
         * initialValue override returns a new Session on each call.
         */
        Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Base slot from appendSimpleDefinitions. result is at +0 and errormessage at +1, so with
         * a base of n they are n and n + 1.
         */
        private int nInitialSimpleDefinition;

        /**
         * Constructor de la clase
         *
         */
        protected __CenBdiIgUpdateManageSortCriteria__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The setters depend on this array order. Moving errormessage ahead of result would
            // swap the fields they write.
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
        public __CenBdiIgUpdateManageSortCriteria__() {
            // this(...) completes field registration before the arranger is set. Subclasses using
            // the protected constructor get no arranger here.
            this("CenBdiIgUpdateManageSortCriteria", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Assigning SESSION changes it for this instance only.
         */
        void writeSession(Session session) {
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
            // The write and the update must name the same slot, offset 0. Editing only one breaks
            // the pairing.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Texto en caso de error
         * @param myErrormessage String
         */
        public void setErrormessage(String myErrormessage) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myErrormessage);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
