/*
 * Exposes the input of the acquisition-points query as a read-only exchange structure. The root
 * holds one Md_Select_P_A node whose seventeen string fields are filters over position, parameter,
 * origin, unit, periodicity, tag, interface, conversion factor and the activate and record flags.
 * A handler calls getMdSelectPA on the root and then reads each filter through its getter. Each
 * getter reads one definition at a fixed offset from the base stored by the constructor and casts
 * the value to String. Read failures surface as InvalidRequest.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Componentes de entrada de la CAPI.
 */
public interface ICenBdiGetAcqPointsRequest extends Request, IValidable {
    /**
     * Returns the filter node; the root class below implements it.
     */
    MdSelectPA getMdSelectPA() throws InvalidRequest;

    public static class __CenBdiGetAcqPoints__ extends ExchangeStructure {
        protected __CenBdiGetAcqPoints__(String name, boolean repeatable, boolean mandatory) {
            super(name, mandatory, repeatable);
            // The only child definition, which getMdSelectPA reads at offset +0.
            ExchangeStructure[] complexDefinitions = { new MdSelectPA() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiGetAcqPoints__() {
            this("CenBdiGetAcqPoints", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 only, so if several filter nodes arrive, this getter ignores all after
         * the first.
         */
        public MdSelectPA getMdSelectPA() throws InvalidRequest {
            return (MdSelectPA)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        private int nInitialComplexDefinition;
    }

    /**
     * Holds the filter values; each getter reads its field with false as the second argument.
     */
    public static class MdSelectPA extends ExchangeStructure {
        protected MdSelectPA(String name, boolean repeatable, boolean mandatory) {
            super(name, mandatory, repeatable);
            // Getter offsets follow this array, from +0 for Md_Position_Type to +16 for Pa_Record,
            // so adding or reordering an entry shifts every getter after it.
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("Md_Position_Type", "Tipo de ubicación por el que filtrar"),
                    new ExchangeVariable_String("Md_Position", "Ubicación por la que filtrar"),
                    new ExchangeVariable_String("Md_Position_Childs", "Ubicaciones hijas por las que filtrar"),
                    new ExchangeVariable_String("Md_Parameter_Type", "Tipo de Parámetro por el que filtrar"),
                    new ExchangeVariable_String("Md_Parameter", "por el que filtrar"),
                    new ExchangeVariable_String("Md_Type_Origin", "Tipo de Origen de la medida por el que filtrar"),
                    new ExchangeVariable_String("Md_Origin", "Origen de la medida por el que filtrar"),
                    new ExchangeVariable_String("Md_Unit", "Unidad de la medida por la que filtrar"),
                    new ExchangeVariable_String("Md_Periodicity", "Periodicidad de la medida por la que filtrar"),
                    new ExchangeVariable_String("Pa_Periodicity", "Periodicidad de la interfase por la que filtrar"),
                    new ExchangeVariable_String("Pa_Tag_Type", "Tipo de Tag por el que filtrar"),
                    new ExchangeVariable_String("Pa_Tag", "Contiene el Tag por el que filtrar"),
                    new ExchangeVariable_String("Pa_Interface_Type", "Tipo de interfase por la que filtrar"),
                    new ExchangeVariable_String("Pa_Interface", "Interfase por la que filtrar"),
                    new ExchangeVariable_String("Pa_Factor", "Factor de conversión por el que filtrar"),
                    new ExchangeVariable_String("Pa_Activate", "Contiene 'S' si se pretende filtrar sólo los activos, 'N' sólo los inactivos"),
                    new ExchangeVariable_String("Pa_Record", "Contiene 'S' si se pretende filtrar sólo los que se graban en BD, 'N' si sólo los que no se" +
                                                         "graban") };
            // The stored base is added to every getter's offset, so the getters stay correct even
            // if definitions were appended before these.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public MdSelectPA() {
            this("Md_Select_P_A", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Like every getter below, this casts the result to String, so a field defined with
         * another type would fail with ClassCastException.
         */
        public String getMdPositionType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public String getMdPosition() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * The child positions come back as one String, exactly as received.
         */
        public String getMdPositionChilds() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public String getMdParameterType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public String getMdParameter() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public String getMdTypeOrigin() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public String getMdOrigin() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public String getMdUnit() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public String getMdPeriodicity() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public String getPaPeriodicity() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public String getPaTagType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public String getPaTag() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public String getPaInterfaceType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public String getPaInterface() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        /**
         * The conversion factor is returned as text rather than a number, so a caller that needs
         * arithmetic must parse it.
         */
        public String getPaFactor() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        /**
         * According to the field description, 'S' asks for active points only and 'N' for inactive
         * ones only.
         */
        public String getPaActivate() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        /**
         * According to the field description, 'S' keeps only the points saved to the database and
         * 'N' only those that are not.
         */
        public String getPaRecord() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        /**
         * Base position of this node's simple definitions, set once in the constructor.
         */
        private int nInitialSimpleDefinition;
    }

}
