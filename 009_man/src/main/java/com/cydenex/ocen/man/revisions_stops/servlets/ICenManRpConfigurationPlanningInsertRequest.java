/*
 * Defines the request layout for inserting a planning configuration. A root structure named
 * "CenMan_rp_configuration_planning_insert" holds one "header" sub-structure, and that header
 * carries twenty-three typed scalar fields. Each structure registers its children in its
 * constructor through an append call and keeps the returned base index. Every getter reads by that
 * base index plus a fixed offset, so the position of a definition in its array is its address.
 * Only the public no-argument constructors install a StructureArrangerNudeImpl, after delegating
 * to the protected constructor.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpConfigurationPlanningInsertRequest extends Request,IValidable
{
    /**
     * Implementations hand back the request's header; the signature matches the root structure's
     * getter below, which reads the header slot.
     */
    public abstract Header	getHeader	()throws InvalidRequest;

    /**
     * Root of the request, with a single complex child, the Header, registered at offset 0.
     */
    public static class __CenManRpConfigurationPlanningInsert__ extends ExchangeStructure
    {
        /**
         * Base index returned by appendComplexDefinitions; getHeader adds 0 to it to reach the
         * Header slot.
         */
        private int	nInitialComplexDefinition;

        protected __CenManRpConfigurationPlanningInsert__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            // The superclass receives bMandatory before bRepeatable, the reverse of this
            // constructor's parameter order, so callers must pass (name, repeatable, mandatory) to
            // this constructor.
            super(strName, bMandatory, bRepeatable);

            // This local array exists only for registration; after the constructor, access goes
            // through the stored index, not through this array.
            ExchangeStructure[] complexDefinitions = {	// complex structures (fields)

                new Header()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRpConfigurationPlanningInsert__()
        {
            // Delegates with both flags false, which reach the superclass as (name, false, false).
            this("CenMan_rp_configuration_planning_insert",false,false);

            // The protected constructor installs no arranger, so only instances built through this
            // constructor get one from this class.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Header getHeader()throws InvalidRequest
        {
            // Reads instance 0 of the Header slot, so a single header per request is assumed; the
            // slot is base index plus 0.
            return	(Header)(Header)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
    }

    /**
     * Holds the scalar fields of the request; its offsets belong to this class only, not to the
     * result's Header.
     */
    public static class Header extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected Header (String strName, boolean bRepeatable,boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // The order of this array fixes every getter's offset: id_rp_configuracion is +0,
            // id_usuario +1, and so on through mostrar_reales at +22, so inserting or moving an
            // entry shifts every later getter.
            ExchangeVariable[] simpleDefinitions = {	// simple types (fields)

                new ExchangeVariable_Long("id_rp_configuracion","ID_RP_CONFIGURACION",true),
                new ExchangeVariable_String("id_usuario","ID_USUARIO",true),
                new ExchangeVariable_Long("color_previsto","COLOR_PREVISTO",true),
                new ExchangeVariable_Long("color_real","COLOR_REAL",true),
                new ExchangeVariable_Long("color_previsto_hijo","COLOR_PREVISTO_HIJO",true),
                new ExchangeVariable_Long("color_real_hijo","COLOR_REAL_HIJO",true),
                new ExchangeVariable_Long("color_previsto_critico","COLOR_PREVISTO_CRITICO",true),
                new ExchangeVariable_Long("color_previsto_avance","COLOR_PREVISTO_AVANCE",true),
                new ExchangeVariable_Long("color_real_avance","COLOR_REAL_AVANCE",true),
                new ExchangeVariable_Long("periodo_division_principal","PERIODO_DIVISION_PRINCIPAL",true),
                new ExchangeVariable_Long("periodo_division_secundaria","PERIODO_DIVISION_SECUNDARIA"),
                new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true),
                new ExchangeVariable_String("campos_ordenados","CAMPOS_ORDENADOS"),
                new ExchangeVariable_String("campos_mostrados","CAMPOS_MOSTRADOS"),
                new ExchangeVariable_String("tipos_ordenacion","TIPOS_ORDENACION"),
                new ExchangeVariable_Long("total_campos_mostrados","TOTAL_CAMPOS_MOSTRADOS"),
                new ExchangeVariable_Long("total_campos_ordenados","TOTAL_CAMPOS_ORDENADOS"),
                new ExchangeVariable_Long("barra_horizontal","BARRA_HORIZONTAL",true),
                new ExchangeVariable_Long("barra_vertical","BARRA_VERTICAL",true),
                new ExchangeVariable_String("columnas_mostradas","COLUMNAS_MOSTRADAS"),
                new ExchangeVariable_Long("total_columnas_mostradas","TOTAL_COLUMNAS_MOSTRADAS"),
                new ExchangeVariable_Long("mostrar_previstos","MOSTRAR_PREVISTOS",true),
                new ExchangeVariable_Long("mostrar_reales","MOSTRAR_REALES",true)

            };

            // Saved so each getter can add its own offset; for example getOptimistLock reads base
            // plus 11, the twelfth entry, optimist_lock.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Header()
        {
            this("header", false, false);
            // Installed after delegation, as in the root structure, so the arranger is set on a
            // fully registered header.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The getters index the inherited simpleDefinitions field, not the constructor's local
         * array, which is out of scope here; each cast must match the ExchangeVariable subtype at
         * that offset.
         */
        public Long	getIdRpConfiguracion	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public String	getIdUsuario	()throws InvalidRequest
        {
            // Offset 1 is the only String among the first twelve entries, so this getter casts to
            // String where its neighbours cast to Long.
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
        public Long	getColorPrevisto	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
        }
        public Long	getColorReal	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
        }
        public Long	getColorPrevistoHijo	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
        }
        public Long	getColorRealHijo	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
        }
        public Long	getColorPrevistoCritico	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
        }
        public Long	getColorPrevistoAvance	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
        }
        public Long	getColorRealAvance	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
        }
        public Long	getPeriodoDivisionPrincipal	()throws InvalidRequest
        {
            // Offset 9 is periodo_division_principal; the secondary period follows at 10.
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
        }
        public Long	getPeriodoDivisionSecundaria	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
        }
        public Long	getOptimistLock	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
        }
        public String	getCamposOrdenados	()throws InvalidRequest
        {
            // Offsets 12 to 14 are the three String entries campos_ordenados, campos_mostrados and
            // tipos_ordenacion, in that order.
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
        }
        public String	getCamposMostrados	()throws InvalidRequest
        {
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
        }
        public String	getTiposOrdenacion	()throws InvalidRequest
        {
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
        }
        public Long	getTotalCamposMostrados	()throws InvalidRequest
        {
            // Offset 15 is total_campos_mostrados and 16 is total_campos_ordenados, the reverse of
            // the order of the two string fields they follow.
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
        }
        public Long	getTotalCamposOrdenados	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
        }
        public Long	getBarraHorizontal	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
        }
        public Long	getBarraVertical	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
        }
        /**
         * Offset 19 is columnas_mostradas, a String placed between the two bar flags and its Long
         * total at 20.
         */
        public String	getColumnasMostradas	()throws InvalidRequest
        {
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);
        }
        public Long	getTotalColumnasMostradas	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);
        }
        public Long	getMostrarPrevistos	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);
        }
        public Long	getMostrarReales	()throws InvalidRequest
        {
            // Offset 22 is the last of the 23 entries, so a new field appended to the array would
            // take offset 23.
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false);
        }
    }
}
