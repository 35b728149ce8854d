package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * <h2>IDs y demás datos generales del Informe Global del Cálculo de Emisiones modificados o creados.</h2>
 */
public interface ICenMamCiematHeadInsertUpdateResult extends Result, IValidable {
    /**
     * This Global is the nested class of this interface. It is a different type from the Request's
     * Global of the same name, and its head carries only id_report_ciemat and optimist_lock.
     */
    public void setGlobal( Global Global) throws InvalidResult;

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
            // The returned start index is added to each position in the array. The setter below
            // uses position 0 for Global.
            nInitialComplexDefinition= appendComplexDefinitions( complex);
        }

        /**
         * Constructor de estructura intercambiable.
         */
        public __CenMamCiematHeadInsertUpdate__() {
            this("CenMamCiematHeadInsertUpdate", false, false);
            // The nude arranger is replaced by the DOM result wrapper through writeArranger.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Establece el campo complejo <code>Global</code> de cardinalidad 1 del elemento
         * <code>__CenMamCiematHeadInsertUpdate__</code>.
         *
         * @param Global '<code>Global</code>' (cardinalidad 1) de la estructura.
         * @throws InvalidResult El resultado no acepta el valor del campo.
         */
        public void setGlobal(Global Global) throws InvalidResult {
            // Writes the single instance, then updates the structure definition at the same
            // offset. Both indexes must change together if the definitions are reordered.
            readFinalStructureForWrite( nInitialComplexDefinition + 0).writeOnlyInstance( Global);
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0]);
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
            // setCenMamReportCiematHead depends on this being position 0 of the appended
            // definitions.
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
         * Establece el campo complejo <code>CenMam_report_ciemat_head</code> de cardinalidad 1 del elemento
         * <code>Global</code>.
         *
         * @param CenMam_report_ciemat_head '<code>CenMam_report_ciemat_head</code>' (cardinalidad 1) de la estructura.
         * @throws InvalidResult El resultado no acepta el valor del campo.
         */
        public void setCenMamReportCiematHead(CenMamReportCiematHead CenMam_report_ciemat_head) throws InvalidResult {
            readFinalStructureForWrite( nInitialComplexDefinition + 0).writeOnlyInstance( CenMam_report_ciemat_head);
            // Same offset as the write on the previous line. The two calls refer to one
            // definition.
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0]);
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
                // Neither entry has the trailing true flag, which matches their 0..1 cardinality.
                // The setters index the inherited simpleDefinitions, not this local array.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long( "id_report_ciemat", "ID REPORT"),
                    new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK")};
                // Worked number: if this returns 5, id_report_ciemat is at index 5 and
                // optimist_lock at 6.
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
             * Establece el campo '<code>id_report_ciemat</code>' de cardinalidad 0..1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @param id_report_ciemat '<code>id_report_ciemat</code>' (cardinalidad 0..1) de la estructura.
             * @throws InvalidResult El resultado no acepta el valor del campo.
             */
            public void setIdReportCiemat(Long id_report_ciemat) throws InvalidResult {
                // Write first, then update the same definition. Both calls use offset 0.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_report_ciemat);
                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0]);
            }

            /**
             * Establece el campo '<code>optimist_lock</code>' de cardinalidad 0..1 del elemento
             * <code>CenMam_report_ciemat_head</code>.
             *
             * @param optimist_lock '<code>optimist_lock</code>' (cardinalidad 0..1) de la estructura.
             * @throws InvalidResult El resultado no acepta el valor del campo.
             */
            public void setOptimistLock(Long optimist_lock) throws InvalidResult {
                // Offset 1 is optimist_lock, the second entry of the array in the constructor.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1]);
            }
        }
    }
}
