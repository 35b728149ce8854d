package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request with a list of Code blocks, each one a Camp and Value pair.
 */
public interface ICenBdiGenerateCodeListRequest
        extends Request, IValidable {
    /**
     * @return El total de ocurrencias del bloque <code>Code</code> contenidas en la estructura principal de la peticion.
     */
    int getCodeCount () throws InvalidRequest;

    /**
     * @param nIndex El indice del objeto <code>Code</code> a obtener, entre 0 y el total de Codes -1.
     * @return El objeto <code>Code</code> que se encuentra en la posicion indicada.
     */
    Code getCode (int nIndex) throws InvalidRequest;

    public static class __CenBdiGenerateCodeList__
            extends ExchangeStructure2 {
        private int nInitialComplexDefinition;

        protected __CenBdiGenerateCodeList__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] cds = {
                    // definicion inicial de estructuras complejas
                    new Code()
            };
            nInitialComplexDefinition = appendComplexDefinitions(cds);
        }
        public __CenBdiGenerateCodeList__() {
            this("CenBdiGenerateCodeList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * @return El total de ocurrencias del bloque <code>Code</code> contenidas en la estructura principal de la peticion.
         */
        public int getCodeCount () throws InvalidRequest {
            // Number of Code instances. Valid indexes for getCode run from 0 to this count minus
            // 1, so a count of 0 means the list is empty.
            return readFinalStructureForRead(
                    nInitialComplexDefinition+0).readInstanceCount();
        }
        /**
         * @param nIndex El indice del objeto <code>Code</code> a obtener, entre 0 y el total de Codes -1.
         * @return El objeto <code>Code</code> que se encuentra en la posicion indicada.
         */
        public Code getCode (int nIndex) throws InvalidRequest {
            // nIndex is passed straight to readInstance, with no range check in this method.
            return (Code) readFinalStructureForRead(
                    nInitialComplexDefinition+0).readInstance(nIndex);
        }
    } // final de la estructura anidada __CenBdiGenerateCodeList__

    /**
     * Code's no-argument constructor passes true as the repeatable flag. That is why this request
     * reads a count and indexed instances instead of only instance 0.
     */
    public static class Code
            extends ExchangeStructure2 {
        private int nInitialSimpleDefinition;

        protected Code(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Camp is +0 and Value is +1. Both pass true as the third argument.
            ExchangeVariable[] fs = {
                    // definicion inicial de variables simples
                    new ExchangeVariable_String("Camp",
                            "", true),
                    new ExchangeVariable_String("Value",
                            "Valor del campo", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(fs);
        }

        public Code() {
            this("Code", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * @return <code>String</code><br>
         * el valor del campo Camp
         */
        public String getCamp () throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        /**
         * @return <code>String</code><br>
         * el valor del campo Value
         */
        public String getValue () throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

    } // final de la estructura anidada Code
}
