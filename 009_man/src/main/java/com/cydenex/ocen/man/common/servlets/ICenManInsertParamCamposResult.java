/*
 * Describes the reply of the same insert as a two-level exchange structure.
 * __CenManInsertParamCampos__ holds one CenManInsertParamCampos component, and that component
 * holds two mandatory Long variables, id_campo and optimist_lock. Each constructor registers its
 * definitions and records the offset the append call returns. A caller sets both values on the
 * component and then passes it to the outer setter, which stores it as the instance at the
 * component's position.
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
 * The nested CenManInsertParamCampos here is a different class from the one of the same simple
 * name in ICenManInsertParamCamposRequest, with different variables, so the enclosing interface
 * name decides which one a caller gets.
 */
public interface ICenManInsertParamCamposResult extends Result, IValidable
{
    /*++isf-code-generator++ -- NO APAGAR ESTA LINEA  */

    // BEGIN-String_CenManInsertParamCampos
    public void setCenManInsertParamCampos(CenManInsertParamCampos CenMan_Insert_Param_Campos) throws InvalidResult;
    // END-String_CenManInsertParamCampos

    class __CenManInsertParamCampos__ extends ExchangeStructure /* <String_CenManInsertParamCampos> */
    {
        /**
         * Base index for the one component; the setter uses offset + 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManInsertParamCampos__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // This local array only hands the component to appendComplexDefinitions; the setter
            // works through the complexDefinitions field instead.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

            // BEGIN.COMPONENT-CenManInsertParamCampos
            complexDefinitions[0] = new CenManInsertParamCampos();
            // END.COMPONENT-CenManInsertParamCampos

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInsertParamCampos__()
        {
            this("CenManInsertParamCampos", false, false); // BEGIN/END-String_CenManInsertParamCampos

            // An arranger is installed only here, not by the protected constructor.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public void setCenManInsertParamCampos(CenManInsertParamCampos CenMan_Insert_Param_Campos) throws InvalidResult // BEGIN/END.COMPONENT-CenManInsertParamCampos
        {
            // Stores the argument as the component's instance at offset + 0, then calls
            // updateComplexStructure on the definition at that same index.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMan_Insert_Param_Campos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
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
            // id_campo takes position 0 and optimist_lock position 1 relative to the offset. With
            // an offset of 2, setOptimistLock writes index 3.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
            simpleDefinitions[0] = new ExchangeVariable_Long("id_campo", "Id_campo", true/* obligatorio */);
            simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true/* obligatorio */);
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManInsertParamCampos()
        {
            this("CenMan_Insert_Param_Campos", false, false); // BEGIN/END.COMPONENT-CenManInsertParamCampos

            // Same arranger rule as the outer class: only the no-argument path installs one.
            writeArranger(new StructureArrangerNudeImpl(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        public void setIdCampo(Long id_campo) throws InvalidResult // BEGIN.ID_CAMPO.SETTER-CenManInsertParamCampos
        {
            // Writes the value, then calls updateSimpleStructure with the same definition; the
            // index in both calls must match.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_campo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        // END.ID_CAMPO.SETTER-CenManInsertParamCampos

        public void setOptimistLock(Long optimist_lock) throws InvalidResult // BEGIN.OPTIMIST_LOCK.SETTER-CenManInsertParamCampos
        {
            // Mirrors setIdCampo at position 1.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        // END.OPTIMIST_LOCK.SETTER-CenManInsertParamCampos

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }
    // END-String_CenManInsertParamCampos.COMPONENT-CenManInsertParamCampos

    /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
}
