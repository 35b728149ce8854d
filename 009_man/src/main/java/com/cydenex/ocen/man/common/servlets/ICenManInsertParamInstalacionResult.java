/*
 * Describes the reply of an insert as a two-level exchange structure.
 * __CenManInsertParamInstalacion__ holds one CenManInsertParamInstalacion component, and that
 * component holds two mandatory Long variables, id_parametro and optimist_lock. Constructors
 * register the definitions and store the offsets returned by the append calls. A caller sets both
 * values on the component and passes it to setCenManInsertParamInstalacion, which writes it as the
 * component's instance and then updates the structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The parameter type is the nested reply class below. It shares its simple name with the request's
 * nested class but has different variables.
 */
public interface ICenManInsertParamInstalacionResult extends Result, IValidable
{
    /*++isf-code-generator++ -- NO APAGAR ESTA LINEA  */

    // BEGIN-String_CenManInsertParamInstalacion
    public void setCenManInsertParamInstalacion(CenManInsertParamInstalacion CenMan_Insert_Param_Instalacion) throws InvalidResult;
    // END-String_CenManInsertParamInstalacion

    class __CenManInsertParamInstalacion__ extends ExchangeStructure /* <String_CenManInsertParamInstalacion> */
    {
        /**
         * Offset returned by appendComplexDefinitions; the setter works at offset + 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManInsertParamInstalacion__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Local array that only carries the component into appendComplexDefinitions.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

            // BEGIN.COMPONENT-CenManInsertParamInstalacion
            complexDefinitions[0] = new CenManInsertParamInstalacion();
            // END.COMPONENT-CenManInsertParamInstalacion

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInsertParamInstalacion__()
        {
            this("CenManInsertParamInstalacion", false, false); // BEGIN/END-String_CenManInsertParamInstalacion

            // Only the no-argument constructor installs the arranger.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public void setCenManInsertParamInstalacion(CenManInsertParamInstalacion CenMan_Insert_Param_Instalacion) throws InvalidResult // BEGIN/END.COMPONENT-CenManInsertParamInstalacion
        {
            // Writes the component as the instance at position 0, then passes the definition at
            // the same index to updateComplexStructure; the two indexes must stay equal.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMan_Insert_Param_Instalacion);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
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
            // The two entries fix the positions: id_parametro is offset + 0 and optimist_lock is
            // offset + 1. With an offset of 5, they are indexes 5 and 6.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
            simpleDefinitions[0] = new ExchangeVariable_Long("id_parametro", "Id_parametro", true/* obligatorio */);
            simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true/* obligatorio */);
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManInsertParamInstalacion()
        {
            this("CenMan_Insert_Param_Instalacion", false, false); // BEGIN/END.COMPONENT-CenManInsertParamInstalacion

            // Arranger installed only on this no-argument path.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public void setIdParametro(Long id_parametro) throws InvalidResult // BEGIN.ID_PARAMETRO.SETTER-CenManInsertParamInstalacion
        {
            // Writes the value, then updates the structure from the same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_parametro);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        // END.ID_PARAMETRO.SETTER-CenManInsertParamInstalacion

        public void setOptimistLock(Long optimist_lock) throws InvalidResult // BEGIN.OPTIMIST_LOCK.SETTER-CenManInsertParamInstalacion
        {
            // Same write-then-update pair at position 1.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        // END.OPTIMIST_LOCK.SETTER-CenManInsertParamInstalacion
        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }
    // END-String_CenManInsertParamInstalacion.COMPONENT-CenManInsertParamInstalacion

    /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
}
