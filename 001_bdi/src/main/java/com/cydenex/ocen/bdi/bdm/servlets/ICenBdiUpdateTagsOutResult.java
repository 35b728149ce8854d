/*
 * Builds the result returned after a tag update: a named exchange structure holding a single Long
 * variable, Id_Tag, whose one setter writes it by registration offset.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiUpdateTagsOutResult extends Result, IValidable {

    void setIdTag(Long Id_Tag)
            throws InvalidResult;

    static class __CenBdiUpdateTagsOut__ extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected __CenBdiUpdateTagsOut__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // There is only one definition, so the setter addresses it at the returned base index
            // plus 0.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("Id_Tag", "Identificador del tag.")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiUpdateTagsOut__() {
            this("CenBdiUpdateTagsOut", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The Long is stored as passed, with no boxing step. The same definition is then passed to
         * updateSimpleStructure.
         */
        public void setIdTag(Long Id_Tag)
                throws InvalidResult {
            writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition + 0],
                    Id_Tag);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
