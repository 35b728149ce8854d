/*
 * Defines the result of generating a code from a user prefix: a single
 * CenBdiGenerateCodeByUserPrefix structure with one String field, code, declared with an extra
 * true flag and filled through setCode.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiGenerateCodeByUserPrefixResult
        extends Result, IValidable {
    /**
     * Codigo generado.
     */
    void setCode(String newParam) throws InvalidResult;

    public static class __CenBdiGenerateCodeByUserPrefix__
            extends ExchangeStructure2 {
        private int nInitialSimpleDefinition;

        protected __CenBdiGenerateCodeByUserPrefix__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] fs = {
                    // definicion inicial de variables simples
                    new ExchangeVariable_String("code",
                            "Codigo generado.", true),
            };
            // setCode reads this base with offset 0 because code is the only entry in fs.
            nInitialSimpleDefinition = appendSimpleDefinitions(fs);
        }
        public __CenBdiGenerateCodeByUserPrefix__() {
            this("CenBdiGenerateCodeByUserPrefix", false, false);
            // Only the public constructor installs the StructureArrangerNudeImpl2; the protected
            // one just registers the field.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Codigo generado.
         */
        public void setCode(String newParam) throws InvalidResult {
            // The value is written first and updateSimpleStructure is then called on the same
            // definition.
            writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition + 0], newParam);
            updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    } // final de la estructura anidada __CenBdiGenerateCodeByUserPrefix__

}
