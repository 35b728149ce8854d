/*
 * Describes the reply of an insert operation as a two-level exchange structure. The outer
 * __CenManInsertGeneralParam__ holds one CenManInsertGeneralParam component, and that component
 * holds two mandatory Long variables, id_parametro and optimist_lock. Each constructor registers
 * its definitions and keeps the offset that the append call returns; every later access adds a
 * fixed position to that offset. A caller fills the component through its two setters and then
 * hands it to setCenManInsertGeneralParam, which stores it as the component's instance.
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
 * The parameter type of setCenManInsertGeneralParam is the nested class declared below. Classes
 * declared inside an interface are implicitly public and static, so callers can build one
 * directly.
 */
public interface ICenManInsertGeneralParamResult extends Result, IValidable
{
    /*++isf-code-generator++ -- NO APAGAR ESTA LINEA  */

    // BEGIN-String_CenManInsertGeneralParam
    public void setCenManInsertGeneralParam(CenManInsertGeneralParam CenMan_Insert_General_Param) throws InvalidResult;
    // END-String_CenManInsertGeneralParam

    class __CenManInsertGeneralParam__ extends ExchangeStructure /* <String_CenManInsertGeneralParam> */
    {
        /**
         * Offset returned by appendComplexDefinitions; position 0 from it is the single component
         * this structure declares.
         */
        private int nInitialComplexDefinition;

        protected __CenManInsertGeneralParam__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // This array is local and only carries the component into appendComplexDefinitions.
            // The setter later reaches the component through the complexDefinitions field at the
            // returned offset, not through this array.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

            // BEGIN.COMPONENT-CenManInsertGeneralParam
            complexDefinitions[0] = new CenManInsertGeneralParam();
            // END.COMPONENT-CenManInsertGeneralParam

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInsertGeneralParam__()
        {
            this("CenManInsertGeneralParam", false, false); // BEGIN/END-String_CenManInsertGeneralParam

            // Only the no-argument constructor installs an arranger; an instance built through the
            // protected constructor gets none here.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public void setCenManInsertGeneralParam(CenManInsertGeneralParam CenMan_Insert_General_Param) throws InvalidResult // BEGIN/END.COMPONENT-CenManInsertGeneralParam
        {
            // Stores the given component as the instance at position 0, then passes the definition
            // at that same index to updateComplexStructure; both calls must keep using the same
            // position.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMan_Insert_General_Param);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }

    // BEGIN-String_CenManInsertGeneralParam.COMPONENT-CenManInsertGeneralParam
    class CenManInsertGeneralParam extends ExchangeStructure
    {
        // BEGIN.VARIABLES-CenManInsertGeneralParam
        private int nInitialSimpleDefinition;
        // END.VARIABLES-CenManInsertGeneralParam

        // BEGIN.CONSTRUCTORES-CenManInsertGeneralParam
        protected CenManInsertGeneralParam(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Registration order fixes the positions: id_parametro is offset + 0 and optimist_lock
            // is offset + 1. If appendSimpleDefinitions returned 4, they would sit at 4 and 5.
            // Reordering these lines swaps the fields the setters write.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
            simpleDefinitions[0] = new ExchangeVariable_Long("id_parametro", "Id_parametro", true/* obligatorio */);
            simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true/* obligatorio */);
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManInsertGeneralParam()
        {
            this("CenMan_Insert_General_Param", false, false); // BEGIN/END.COMPONENT-CenManInsertGeneralParam

            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public void setIdParametro(Long id_parametro) throws InvalidResult // BEGIN.ID_PARAMETRO.SETTER-CenManInsertGeneralParam
        {
            // Writes the value first, then updates the structure from the same definition. Both
            // variables are marked mandatory, and writeFieldValueObj decides what happens with a
            // null argument.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_parametro);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        // END.ID_PARAMETRO.SETTER-CenManInsertGeneralParam

        public void setOptimistLock(Long optimist_lock) throws InvalidResult // BEGIN.OPTIMIST_LOCK.SETTER-CenManInsertGeneralParam
        {
            // Same write-then-update pair as setIdParametro, one position further on.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        // END.OPTIMIST_LOCK.SETTER-CenManInsertGeneralParam

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }
    // END-String_CenManInsertGeneralParam.COMPONENT-CenManInsertGeneralParam

    /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
}
