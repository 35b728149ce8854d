package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 *
 * <h2>IDs y demás datos generales del Informe Global del Cálculo de Emisiones del foco(s). A modificar o crear.</h2>
 */
public interface ICenMamCiematHeadInsertUpdateRequest extends Request, IValidable {
    public Global getGlobal() throws InvalidRequest;

    /**
     * Root of the request tree. It holds exactly one Global, which in turn holds exactly one
     * CenMam_report_ciemat_head.
     */
    public static class __CenMamCiematHeadInsertUpdate__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        /**
         * Constructor de estructura intercambiable.
         *
         * @param strName Nombre de la estructura.
         * @param bRepeatable <code>true</code> Indica si es repetible.
         * @param bMandatory <code>true</code> Indica si es obligatorio.
         */
        protected __CenMamCiematHeadInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure [] complex= { new Global()};
            // appendComplexDefinitions returns the index where these entries start. Each getter
            // adds its array position to that index, so reordering the array means changing every
            // offset.
            nInitialComplexDefinition= appendComplexDefinitions( complex);
        }

        /**
         * Constructor de estructura intercambiable.
         */
        public __CenMamCiematHeadInsertUpdate__() {
            this("CenMamCiematHeadInsertUpdate", false, false);
            // Starts with a nude arranger. The DOM request wrapper swaps it for a
            // StructureArrangerDOMImpl through writeArranger.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Obtiene el campo complejo <code>Global</code> de cardinalidad 1 del elemento
         * <code>__CenMamCiematHeadInsertUpdate__</code>.
         *
         * @return '<code>Global</code>' (cardinalidad 1) de la estructura.
         */
        public Global getGlobal() throws InvalidRequest {
            // Index 0 is the single instance of a cardinality-1 structure.
            return (Global) (Global) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance( 0);
        }
    }

    public static class Global extends ExchangeStructure {

        private int nInitialComplexDefinition;

        /**
         * Constructor de estructura intercambiable.
         *
         * @param strName Nombre de la estructura.
         * @param bRepeatable <code>true</code> Indica si es repetible.
         * @param bMandatory <code>true</code> Indica si es obligatorio.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure [] complex= { new CenMamReportCiematHead()};
            // Same offset rule as the root: getCenMamReportCiematHead reads position 0 of what was
            // appended here.
            nInitialComplexDefinition= appendComplexDefinitions( complex);
        }

        /**
         * Constructor de estructura intercambiable.
         */
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Obtiene el campo complejo <code>CenMam_report_ciemat_head</code> de cardinalidad 1 del elemento
         * <code>Global</code>.
         *
         * @return '<code>CenMam_report_ciemat_head</code>' (cardinalidad 1) de la estructura.
         */
        public CenMamReportCiematHead getCenMamReportCiematHead() throws InvalidRequest {
            return (CenMamReportCiematHead) (CenMamReportCiematHead) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance( 0);
        }

        public static class CenMamReportCiematHead extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            /**
             * Constructor de estructura intercambiable.
             *
             * @param strName Nombre de la estructura.
             * @param bRepeatable <code>true</code> Indica si es repetible.
             * @param bMandatory <code>true</code> Indica si es obligatorio.
             */
            protected CenMamReportCiematHead(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // This local array shadows the inherited simpleDefinitions field that the getters
                // index. Entries with the trailing true are the ones documented as cardinality 1,
                // and the rest are 0..1.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long( "id_report_ciemat", "ID REPORT"),
                    new ExchangeVariable_Long( "id_focus", "ID FOCUS", true),
                    new ExchangeVariable_Date( "date_report_ciemat", "DATE REPORT", true),
                    new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK"),
                    new ExchangeVariable_Double( "gross_energy", "GROSS_ENERGY", true),
                    new ExchangeVariable_Double( "net_energy", "NET_ENERGY", true),
                    new ExchangeVariable_Double( "gross_consum", "GROSS_CONSUM", true),
                    new ExchangeVariable_Double( "net_consum", "NET_CONSUM", true)};
                // Worked number: if this returns 3, net_consum (position 7 in the array) is read
                // at index 10. Every getter offset below must match the array order.
                nInitialSimpleDefinition= appendSimpleDefinitions( simpleDefinitions);
            }

            /**
             * Constructor de estructura intercambiable.
             */
            public CenMamReportCiematHead() {
                this("CenMam_report_ciemat_head", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Obtiene el campo '<code>id_report_ciemat</code>' de cardinalidad 0..1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>id_report_ciemat</code>' (cardinalidad 0..1) de la estructura.
             */
            public Long getIdReportCiemat() throws InvalidRequest {
                // Optional field, so the Long is returned as read, without unboxing.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Obtiene el campo '<code>id_focus</code>' de cardinalidad 1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>id_focus</code>' (cardinalidad 1) de la estructura.
             */
            public long getIdFocus() throws InvalidRequest {
                // Mandatory fields returned as primitives pass true and are unboxed. Optional ones
                // pass false and come back as wrapper objects.
                return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
            }

            /**
             * Obtiene el campo '<code>date_report_ciemat</code>' de cardinalidad 1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>date_report_ciemat</code>' (cardinalidad 1) de la estructura.
             */
            public Date getDateReportCiemat() throws InvalidRequest {
                // Documented as cardinality 1, yet read with false and returned without unboxing,
                // like the optional fields.
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            /**
             * Obtiene el campo '<code>optimist_lock</code>' de cardinalidad 0..1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>optimist_lock</code>' (cardinalidad 0..1) de la estructura.
             */
            public Long getOptimistLock() throws InvalidRequest {
                // optimist_lock is optional in this head, unlike in the conf element of
                // ICenMamConfEmissionManageRequest.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            /**
             * Obtiene el campo '<code>gross_energy</code>' de cardinalidad 1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>gross_energy</code>' (cardinalidad 1) de la estructura.
             */
            public double getGrossEnergy() throws InvalidRequest {
                // Gross and net energy and consumption are four independent mandatory doubles.
                // This class checks no relation between them.
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).doubleValue();
            }

            /**
             * Obtiene el campo '<code>net_energy</code>' de cardinalidad 1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>net_energy</code>' (cardinalidad 1) de la estructura.
             */
            public double getNetEnergy() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true)).doubleValue();
            }

            /**
             * Obtiene el campo '<code>gross_consum</code>' de cardinalidad 1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>gross_consum</code>' (cardinalidad 1) de la estructura.
             */
            public double getGrossConsum() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true)).doubleValue();
            }

            /**
             * Obtiene el campo '<code>net_consum</code>' de cardinalidad 1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @return '<code>net_consum</code>' (cardinalidad 1) de la estructura.
             */
            public double getNetConsum() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true)).doubleValue();
            }
        }
    }
}
