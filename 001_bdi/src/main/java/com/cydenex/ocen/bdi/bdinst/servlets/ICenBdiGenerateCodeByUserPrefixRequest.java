package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request for a generated code. cod_tipo_elem passes true as the third argument; prefix does not
 * and, per its description, may be empty.
 */
public interface ICenBdiGenerateCodeByUserPrefixRequest
        extends Request, IValidable {
    /**
     * Codigo de tipo de elemento del inventario a generar su codigo.
     */
    String getCodTipoElem() throws InvalidRequest;

    /**
     * Prefijo introducido por el usuario. Puede ser vacio.
     */
    String getPrefix() throws InvalidRequest;

    public static class __CenBdiGenerateCodeByUserPrefix__
            extends ExchangeStructure2 {
        private int nInitialSimpleDefinition;

        protected __CenBdiGenerateCodeByUserPrefix__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The getters depend on this order: cod_tipo_elem +0, prefix +1.
            ExchangeVariable[] fs = {
                    // definicion inicial de variables simples
                    new ExchangeVariable_String("cod_tipo_elem",
                            "Codigo de tipo de elemento del inventario a generar su codigo.", true),
                    new ExchangeVariable_String("prefix",
                            "Prefijo introducido por el usuario. Puede ser vacio."),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(fs);
        }
        public __CenBdiGenerateCodeByUserPrefix__() {
            this("CenBdiGenerateCodeByUserPrefix", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Codigo de tipo de elemento del inventario a generar su codigo.
         */
        public String getCodTipoElem() throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         * Prefijo introducido por el usuario. Puede ser vacio.
         */
        public String getPrefix() throws InvalidRequest {
            // The field description allows an empty prefix, so callers must accept an empty string
            // here.
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
    } // final de la estructura anidada __CenBdiGenerateCodeByUserPrefix__

}
