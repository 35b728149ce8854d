/*
 * Describes the input of an insert request as a two-level exchange structure.
 * __CenManInsertParamCampos__ holds one CenManInsertParamCampos component, and that component
 * holds three mandatory variables: the strings cod_entidad and dato and the Long valor.
 * Constructors register the definitions and keep the offsets the append calls return. A handler
 * first reads the component through getCenManInsertParamCampos and then reads each value through
 * its getter; every read can throw InvalidRequest.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The interface exposes only the component getter. The nested classes carry the structure
 * definitions that the getter's return type refers to.
 */
public interface ICenManInsertParamCamposRequest extends Request, IValidable
{
    /*++isf-code-generator++ -- NO APAGAR ESTA LINEA  */

    // BEGIN-String_CenManInsertParamCampos
    public CenManInsertParamCampos getCenManInsertParamCampos() throws InvalidRequest;
    // END-String_CenManInsertParamCampos

    class __CenManInsertParamCampos__ extends ExchangeStructure /* <String_CenManInsertParamCampos> */
    {
        /**
         * Offset returned by appendComplexDefinitions; the getter reads the component at offset +
         * 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManInsertParamCampos__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // A local array used only to pass the single component into appendComplexDefinitions.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

            // BEGIN.COMPONENT-CenManInsertParamCampos
            complexDefinitions[0] = new CenManInsertParamCampos();
            // END.COMPONENT-CenManInsertParamCampos

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInsertParamCampos__()
        {
            this("CenManInsertParamCampos", false, false); // BEGIN/END-String_CenManInsertParamCampos

            // The arranger is installed only by this no-argument constructor, after the
            // definitions exist.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public CenManInsertParamCampos getCenManInsertParamCampos() throws InvalidRequest // BEGIN/END.COMPONENT-CenManInsertParamCampos
        {
            // Reads instance 0 of the component at position 0 and casts it back to
            // CenManInsertParamCampos. The cast holds only while the constructor registers that
            // type at position 0.
            return (CenManInsertParamCampos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }

    // BEGIN-String_CenManInsertParamCampos.COMPONENT-CenManInsertParamCampos
    class CenManInsertParamCampos extends ExchangeStructure
    {
        // BEGIN.VARIABLES-CenManInsertParamCampos
        private int nInitialSimpleDefinition;
        // END.VARIABLES-CenManInsertParamCampos

        // BEGIN.CONSTRUCTORES-CenManInsertParamCampos
        protected CenManInsertParamCampos(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Positions follow this array: cod_entidad is 0, dato is 1 and valor is 2, so getValor
            // reads offset + 2. With an offset of 3, that is index 5. The types declared here must
            // match the casts in the getters (String, String, Long), or a getter fails with
            // ClassCastException.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[3];
            simpleDefinitions[0] = new ExchangeVariable_String("cod_entidad", "Cod_entidad", true/* obligatorio */);
            simpleDefinitions[1] = new ExchangeVariable_String("dato", "dato", true/* obligatorio */);
            simpleDefinitions[2] = new ExchangeVariable_Long("valor", "valor", true/* obligatorio */);
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManInsertParamCampos()
        {
            this("CenMan_Insert_Param_Campos", false, false); // BEGIN/END.COMPONENT-CenManInsertParamCampos

            // As in the outer class, the arranger is set only on this no-argument path.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        /**
         * Each getter passes false as the second argument to readFieldValue and casts the result
         * to the type declared at its position. InvalidRequest from the read propagates to the
         * caller.
         */
        public String getCodEntidad() throws InvalidRequest // BEGIN.COD_ENTIDAD.GETTER-CenManInsertParamCampos
        {
            // entrada
            // OBLIGATORIO
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        // END.COD_ENTIDAD.GETTER-CenManInsertParamCampos

        public String getDato() throws InvalidRequest // BEGIN.DATO.GETTER-CenManInsertParamCampos
        {
            // entrada
            // OBLIGATORIO
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        // END.DATO.GETTER-CenManInsertParamCampos

        public Long getValor() throws InvalidRequest // BEGIN.VALOR.GETTER-CenManInsertParamCampos
        {
            // entrada
            // OBLIGATORIO
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        // END.VALOR.GETTER-CenManInsertParamCampos

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }
    // END-String_CenManInsertParamCampos.COMPONENT-CenManInsertParamCampos

    /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
}
