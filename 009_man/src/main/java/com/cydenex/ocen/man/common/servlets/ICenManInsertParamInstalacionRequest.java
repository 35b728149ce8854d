/*
 * Describes the input of an insert request as a two-level exchange structure.
 * __CenManInsertParamInstalacion__ holds one CenManInsertParamInstalacion component, and that
 * component holds five mandatory variables: the Longs id_secuencial_empresa and id_nodo_gestion
 * and the strings cod_parametro, descripcion and valor. Constructors register these definitions
 * and keep the offsets returned by the append calls. A handler reads the component through
 * getCenManInsertParamInstalacion and then each value through a getter that adds its fixed
 * position to the stored offset. Every read can throw InvalidRequest.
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
 * Declares only the component getter; the nested classes define the structure behind it.
 */
public interface ICenManInsertParamInstalacionRequest extends Request, IValidable
{

    /*++isf-code-generator++ -- NO APAGAR ESTA LINEA  */

    // BEGIN-String_CenManInsertParamInstalacion
    public CenManInsertParamInstalacion getCenManInsertParamInstalacion() throws InvalidRequest;
    // END-String_CenManInsertParamInstalacion

    class __CenManInsertParamInstalacion__ extends ExchangeStructure /* <String_CenManInsertParamInstalacion> */
    {
        /**
         * Offset of the single component; the getter reads offset + 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManInsertParamInstalacion__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Local array used only to register the component; later access goes through the
            // stored offset.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

            // BEGIN.COMPONENT-CenManInsertParamInstalacion
            complexDefinitions[0] = new CenManInsertParamInstalacion();
            // END.COMPONENT-CenManInsertParamInstalacion

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInsertParamInstalacion__()
        {
            this("CenManInsertParamInstalacion", false, false); // BEGIN/END-String_CenManInsertParamInstalacion

            // The arranger is set only when the no-argument constructor is used.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public CenManInsertParamInstalacion getCenManInsertParamInstalacion() throws InvalidRequest // BEGIN/END.COMPONENT-CenManInsertParamInstalacion
        {
            // Takes instance 0 of the component at position 0 and casts it. The cast depends on
            // the constructor registering CenManInsertParamInstalacion at that position.
            return (CenManInsertParamInstalacion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }

    // BEGIN-String_CenManInsertParamInstalacion.COMPONENT-CenManInsertParamInstalacion
    class CenManInsertParamInstalacion extends ExchangeStructure
    {
        // BEGIN.VARIABLES-CenManInsertParamInstalacion
        private int nInitialSimpleDefinition;
        // END.VARIABLES-CenManInsertParamInstalacion

        // BEGIN.CONSTRUCTORES-CenManInsertParamInstalacion
        protected CenManInsertParamInstalacion(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The array size must equal the number of entries filled below. Positions run from 0
            // for id_secuencial_empresa to 4 for valor. If appendSimpleDefinitions returned 2,
            // getValor would read index 6.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
            simpleDefinitions[0] = new ExchangeVariable_Long("id_secuencial_empresa", "Id_secuencial_empresa", true/* obligatorio */);
            simpleDefinitions[1] = new ExchangeVariable_Long("id_nodo_gestion", "Id_nodo_gestion", true/* obligatorio */);
            // Positions 2 to 4 are strings, so their getters cast to String. Here valor is a
            // String, unlike the Long valor in ICenManInsertParamCamposRequest.
            simpleDefinitions[2] = new ExchangeVariable_String("cod_parametro", "Cod_parametro", true/* obligatorio */);
            simpleDefinitions[3] = new ExchangeVariable_String("descripcion", "descripcion", true/* obligatorio */);
            simpleDefinitions[4] = new ExchangeVariable_String("valor", "valor", true/* obligatorio */);
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManInsertParamInstalacion()
        {
            this("CenMan_Insert_Param_Instalacion", false, false); // BEGIN/END.COMPONENT-CenManInsertParamInstalacion

            // No arranger is set on the protected path.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        /**
         * Casts to Long because position 0 was declared with ExchangeVariable_Long; changing
         * either side alone causes ClassCastException at read time.
         */
        public Long getIdSecuencialEmpresa() throws InvalidRequest // BEGIN.ID_SECUENCIAL_EMPRESA.GETTER-CenManInsertParamInstalacion
        {
            // entrada
            // OBLIGATORIO
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        // END.ID_SECUENCIAL_EMPRESA.GETTER-CenManInsertParamInstalacion

        public Long getIdNodoGestion() throws InvalidRequest // BEGIN.ID_NODO_GESTION.GETTER-CenManInsertParamInstalacion
        {
            // entrada
            // OBLIGATORIO
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        // END.ID_NODO_GESTION.GETTER-CenManInsertParamInstalacion

        public String getCodParametro() throws InvalidRequest // BEGIN.COD_PARAMETRO.GETTER-CenManInsertParamInstalacion
        {
            // entrada
            // OBLIGATORIO
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        // END.COD_PARAMETRO.GETTER-CenManInsertParamInstalacion

        public String getDescripcion() throws InvalidRequest // BEGIN.DESCRIPCION.GETTER-CenManInsertParamInstalacion
        {
            // entrada
            // OBLIGATORIO
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        // END.DESCRIPCION.GETTER-CenManInsertParamInstalacion

        public String getValor() throws InvalidRequest // BEGIN.VALOR.GETTER-CenManInsertParamInstalacion
        {
            // entrada
            // OBLIGATORIO
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        // END.VALOR.GETTER-CenManInsertParamInstalacion

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }
    // END-String_CenManInsertParamInstalacion.COMPONENT-CenManInsertParamInstalacion

    /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
}
