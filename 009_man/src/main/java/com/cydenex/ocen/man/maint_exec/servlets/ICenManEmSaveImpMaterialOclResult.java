/*
 * Describes the output of the material charge service as one flat structure with two string
 * fields, an error code and an error text, which are filled through setters. The nested structure
 * appends both definitions and writes each value at its stored start index plus a fixed position.
 * According to the descriptor texts, the code is 0 and the text is empty when no error occurred.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de salida de un servicio de imputación de material a una OT
 */
public interface ICenManEmSaveImpMaterialOclResult extends Result, IValidable {

    /**
     * Same signature as the root structure's setter, which writes the error code at offset 0.
     */
    void setCodError(String codError) throws InvalidResult;

    void setDesError(String desError) throws InvalidResult;

    /**
     * Estructura que contiene la información del servicio
     */
    public static class __CenManEmSaveImpMaterialOcl__ extends ExchangeStructure {

        /**
         * Start index of the two result fields: cod_error is at +0 and des_error at +1.
         */
        private int nInitialSimpleDefinition;

        protected __CenManEmSaveImpMaterialOcl__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The array order fixes the offsets that both setters use, so the entries must not be
            // reordered without changing the setters.
            ExchangeVariable[] aSimpleDefinitions = {
                new ExchangeVariable_String("cod_error", "Código de error, 0 si no hay error"),
                new ExchangeVariable_String("des_error", "Descripción del error, vacío si no hay error")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
        }

        public __CenManEmSaveImpMaterialOcl__() {
            this("CenManEmSaveImpMaterialOcl", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the value, then calls updateSimpleStructure on the same definition. Both calls
         * must use the same offset, or the value would be stored in one field and another field
         * updated.
         */
        public void setCodError(String cod_error) throws InvalidResult {
            super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], cod_error);
            super.updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        /**
         * Same two-step write for the error text at offset 1.
         */
        public void setDesError(String des_error) throws InvalidResult {
            super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1], des_error);
            super.updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
