/*
 * Reads a request shaped as a tree. The top structure holds one node_global, which holds a
 * budget_general record of ten fields and a budget_detail containing concept records of thirteen
 * fields. Constructing the top structure builds the whole definition tree, because each
 * constructor creates its children's definitions and appends them. Callers walk downward:
 * getNodeGlobal, then getBudgetGeneral for the flat values, or getBudgetDetail with
 * getConceptCount and getConcept for each concept. Every getter reads either a fixed instance or a
 * field at a fixed offset, so array order and getter indices must change together.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Only getNodeGlobal is declared here; the nested __CenmanPrpModifyBudget__ defines the same
 * method but does not declare that it implements this interface.
 */
public interface ICenmanPrpModifyBudgetRequest extends Request, IValidable {
    // <editor-fold defaultstate="collapsed" desc="Methods from ICenmanPrpModifyBudgetRequest">
    // <editor-fold defaultstate="collapsed" desc="Methods from node_global Definition">
    public NodeGlobal getNodeGlobal() throws InvalidRequest;
    // </editor-fold>
    // </editor-fold>
    public class __CenmanPrpModifyBudget__ extends ExchangeStructure {
        /**
         * Offset of the single node_global definition; getNodeGlobal reads slot
         * nInitialComplexDefinition + 0.
         */
        private int nInitialComplexDefinition;
        /**
         * Creating NodeGlobal here in turn creates BudgetGeneral, BudgetDetail and Concept, so one
         * call builds every definition the getters below rely on. Both flags are false in the
         * public constructor, so their reordering into super has no effect there.
         */
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        protected __CenmanPrpModifyBudget__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDef = {
                new NodeGlobal()};
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDef);
        }
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        public __CenmanPrpModifyBudget__() {
            this("cenman_prp_modify_budget", false, false);
            // The arranger is installed only by the public constructor, after every definition has
            // been appended.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Always reads instance 0 of the node_global slot; this getter offers no way to reach
         * another instance, and what happens when none was read is left to readInstance.
         */
        public NodeGlobal getNodeGlobal() throws InvalidRequest {
            return (NodeGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    /**
     * Container with no simple fields: slot 0 is budget_general and slot 1 is budget_detail,
     * following the order of the array in its constructor.
     */
    public class NodeGlobal extends ExchangeStructure {
        private int nInitialComplexDefinition;
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        protected NodeGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDef = {
                new BudgetGeneral(),
                new BudgetDetail()};
            // Both children are appended in one batch, so BudgetDetail sits at offset + 1;
            // swapping the array entries would make each getter cast the wrong structure.
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDef);
        }
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        public NodeGlobal() {
            this("node_global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public BudgetGeneral getBudgetGeneral() throws InvalidRequest {
            return (BudgetGeneral) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * Index 1 selects budget_detail; like getBudgetGeneral, it reads only instance 0.
         */
        public BudgetDetail getBudgetDetail() throws InvalidRequest {
            return (BudgetDetail) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        /**
         * Flat record of ten fields, read back as Long, String or java.util.Date.
         */
        public static class BudgetGeneral extends ExchangeStructure {
            private int nInitialSimpleDefinition;
            @SuppressWarnings(value = "OverridableMethodCallInConstructor")
            protected BudgetGeneral(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Seven entries pass true as a third argument: cod_presup, des_presup, tipo,
                // id_secuencial_elementos, estado, fecha_ini and fecha_fin. id_presup, periodo and
                // optimist_lock use the two-argument form. Positions 0 to 9 match the getters.
                ExchangeVariable[] arrSimpleDef = {
                    new ExchangeVariable_Long("id_presup", ""),
                    new ExchangeVariable_String("cod_presup", "", true),
                    new ExchangeVariable_String("des_presup", "", true),
                    new ExchangeVariable_String("tipo", "", true),
                    new ExchangeVariable_Long("id_secuencial_elementos", "", true),
                    new ExchangeVariable_String("estado", "", true),
                    new ExchangeVariable_String("periodo", ""),
                    new ExchangeVariable_Date("fecha_ini", "", true),
                    new ExchangeVariable_Date("fecha_fin", "", true),
                    new ExchangeVariable_Long("optimist_lock", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDef);
            }
            @SuppressWarnings(value = "OverridableMethodCallInConstructor")
            public BudgetGeneral() {
                this("budget_general", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Each getter casts the object from readFieldValue to the type declared for that
             * entry; if an entry's type changes without its getter, the cast throws
             * ClassCastException at run time.
             */
            public java.lang.Long getIdPresup() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public java.lang.String getCodPresup() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public java.lang.String getDesPresup() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public java.lang.String getTipo() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public java.lang.String getEstado() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public java.lang.String getPeriodo() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            /**
             * Dates come back as java.util.Date objects; index 7 is fecha_ini and index 8 is
             * fecha_fin.
             */
            public java.util.Date getFechaIni() throws InvalidRequest {
                return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public java.util.Date getFechaFin() throws InvalidRequest {
                return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            /**
             * Index 9, the last of the ten fields; the result interface for this request writes a
             * field with the same name.
             */
            public java.lang.Long getOptimistLock() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
        }
        /**
         * Holds only the concept slot; its instances are read by position.
         */
        public static class BudgetDetail extends ExchangeStructure {
            private int nInitialComplexDefinition;
            @SuppressWarnings(value = "OverridableMethodCallInConstructor")
            protected BudgetDetail(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] arrComplexDef = {
                    new Concept()};
                nInitialComplexDefinition = appendComplexDefinitions(arrComplexDef);
            }
            @SuppressWarnings(value = "OverridableMethodCallInConstructor")
            public BudgetDetail() {
                this("budget_detail", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Number of concept instances in the slot, to be used as the bound for getConcept.
             * Positions start at 0, so a count of 3 allows 0, 1 and 2.
             */
            public int getConceptCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            /**
             * nPos is passed straight to readInstance with no local bounds check.
             */
            public Concept getConcept(int nPos) throws InvalidRequest {
                return (Concept) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
            }
            public static class Concept extends ExchangeStructure {
                private int nInitialSimpleDefinition;
                /**
                 * Concept() passes false then true, so here bRepeatable is false and bMandatory is
                 * true, and the superclass receives true then false.
                 */
                @SuppressWarnings(value = "OverridableMethodCallInConstructor")
                protected Concept(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // The order differs from the follow-up Row: cant_ini_coste_uo is at 7 before
                    // cant_ini_coste_material at 8, and the prefix is cant_ rather than cantidad_,
                    // so indices cannot be copied between the two. Only id_concepto, cod_trabajo
                    // and tipo_presup pass true as a third argument.
                    ExchangeVariable[] arrSimpleDef = {
                        new ExchangeVariable_Long("id_prps_cptos", "for new concept associations this label will not be included"),
                        new ExchangeVariable_Long("id_concepto", "", true),
                        new ExchangeVariable_Long("id_tipo_tbjo", ""),
                        new ExchangeVariable_String("cod_serv_ejec", ""),
                        new ExchangeVariable_String("cod_trabajo", "", true),
                        new ExchangeVariable_String("tipo_presup", "", true),
                        new ExchangeVariable_Double("cant_ini_coste_personal", ""),
                        new ExchangeVariable_Double("cant_ini_coste_uo", ""),
                        new ExchangeVariable_Double("cant_ini_coste_material", ""),
                        new ExchangeVariable_Double("cant_ini_coste_otros", ""),
                        new ExchangeVariable_Double("cantidad_ext", ""),
                        new ExchangeVariable_Long("optimist_lock", ""),
                        new ExchangeVariable_Long("desasociar", "if its value is 1, it means that association has been deleted")};
                    nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDef);
                }
                @SuppressWarnings(value = "OverridableMethodCallInConstructor")
                public Concept() {
                    this("concept", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * The field's description says this label is left out for new associations; what
                 * readFieldValue returns for a missing label is decided there.
                 */
                public java.lang.Long getIdPrpsCptos() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public java.lang.Long getIdConcepto() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public java.lang.Long getIdTipoTbjo() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public java.lang.String getCodServEjec() throws InvalidRequest {
                    return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public java.lang.String getCodTrabajo() throws InvalidRequest {
                    return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public java.lang.String getTipoPresup() throws InvalidRequest {
                    return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public java.lang.Double getCantIniCostePersonal() throws InvalidRequest {
                    return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                /**
                 * Index 7 reads uo before material at 8, following this class's array rather than
                 * the Row setters' layout.
                 */
                public java.lang.Double getCantIniCosteUo() throws InvalidRequest {
                    return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public java.lang.Double getCantIniCosteMaterial() throws InvalidRequest {
                    return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public java.lang.Double getCantIniCosteOtros() throws InvalidRequest {
                    return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public java.lang.Double getCantidadExt() throws InvalidRequest {
                    return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                public java.lang.Long getOptimistLock() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }

                /**
                 * Index 12, the last field. Its description gives the value 1 a meaning, but this
                 * getter returns the raw Long without comparing it.
                 */
                public java.lang.Long getDesasociar() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }
            }
        }
    }
}
