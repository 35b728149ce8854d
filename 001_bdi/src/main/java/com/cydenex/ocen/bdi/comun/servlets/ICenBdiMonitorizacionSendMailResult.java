/*
 * Defines the reply of the mail-sending monitoring call as one structure with a single mandatory
 * long field, result, whose description says 0 means all went well. The nested class registers
 * that field in its constructor, and setResult writes it through the inherited exchange machinery.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMonitorizacionSendMailResult extends Result, IValidable {

    public void setResult(java.lang.Long value) throws InvalidResult;

    public class __CenBdiMonitorizacionSendMail__ extends ExchangeStructure {

        /**
         * Index that appendSimpleDefinitions returned for this structure's fields. Setters add a
         * fixed offset to it, so result sits at nInitialSimpleDefinition + 0.
         */
        private int nInitialSimpleDefinition;

        protected __CenBdiMonitorizacionSendMail__(String strName,
                boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("result", "0 if all ok", true), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiMonitorizacionSendMail__() {
            this("CenBdiMonitorizacionSendMail", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setResult(java.lang.Long value) throws InvalidResult {
            super.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition
                    + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
                    + 0]);
        }
    }
}
