/*
 * Declares the request shape of a second operation as a nested, read-only tree: the root
 * cenMan_em_modify_work_unit holds one Global, which carries a Long id_pedido and two child
 * structures. The first child, WorkUnitSec, wraps WorkUnit entries read by count and index, each
 * with two Longs, a Double and a String. The second, CostesModificar, holds three Longs and two
 * dates. Every level finds its fields by adding a fixed position to the base index its append call
 * returned, keeping separate bases for simple variables and child structures. No getter here
 * converts time zones or reads a session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenManEmModifyWorkUnitRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;

    public static class Global extends ExchangeStructure {
        /**
         * Global keeps two bases because it declares both kinds: id_pedido is simple offset 0,
         * WorkUnitSec is complex offset 0 and CostesModificar complex offset 1.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_pedido", "ID_PEDIDO", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // This array's order fixes the complex offsets used by getWorkUnitSec and
            // getCostesModificar; swapping the two entries would hand each getter the other
            // structure's instance and break its cast.
            ExchangeStructure[] complexDefinitions = {new WorkUnitSec(), new CostesModificar()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public WorkUnitSec getWorkUnitSec() throws InvalidRequest {
            // Reads instance 0 only; WorkUnitSec is the container, and the repeated entries are
            // read through it.
            return (WorkUnitSec) ((WorkUnitSec) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        public CostesModificar getCostesModificar() throws InvalidRequest {
            return (CostesModificar) ((CostesModificar) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
        }

        public Long getIdPedido() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public static class WorkUnitSec extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected WorkUnitSec(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {new WorkUnit()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public WorkUnitSec() {
                this("WorkUnitSec", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of WorkUnit instances held; pair it with getWorkUnit, e.g. a count of 3 means
             * indexes 0, 1 and 2.
             */
            public int getWorkUnitCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Passes nInstance straight to readInstance; this method does no range check of its
             * own.
             */
            public WorkUnit getWorkUnit(int nInstance) throws InvalidRequest {
                return (WorkUnit) ((WorkUnit) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
            }

            public static class WorkUnit extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected WorkUnit(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_contr_cuadro",
                            "ID_CONTR_CUADRO", true),
                            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                            new ExchangeVariable_Double("imp_unidad", "IMP_UNIDAD", true),
                            new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA", true)
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public WorkUnit() {
                    // The only constructor call in the document passing true as bMandatory, and
                    // WorkUnit is the only structure read by count and index.
                    this("WorkUnit", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getIdContrCuadro() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2 is declared as ExchangeVariable_Double, so this is the only getter in
                 * the document returning Double.
                 */
                public Double getImpUnidad() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public String getCodUnidadObra() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
            }
        }

        public static class CostesModificar extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected CostesModificar(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Positions fix the getter offsets: am 0, ot_real 1, ot_prev 2, fecha_inicio 3,
                // fecha_fin 4; the three Long entries pass an empty second argument and no third
                // argument.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("am", ""),
                        new ExchangeVariable_Long("ot_real", ""),
                        new ExchangeVariable_Long("ot_prev", ""),
                        new ExchangeVariable_Date("fecha_inicio", "fecha inicio filtrar ots reales"),
                        new ExchangeVariable_Date("fecha_fin","fecha fin filtrar ots reales"),
                        
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public CostesModificar() {
                this("costes_modificar", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getAm() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOtReal() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getOtPrev() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            
            public Date getFechaInicio() throws InvalidRequest {
                // Returns the Date as read, with no time-zone conversion or session lookup, unlike
                // getFecDeteccion in the modify-workRdet request.
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            
            public Date getFechaFin() throws InvalidRequest {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            
        }
    }

    public static class __CenManEmModifyWorkUnit__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenManEmModifyWorkUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmModifyWorkUnit__() {
            this("cenMan_em_modify_work_unit", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 of the single complex definition; there is no exists method on this
         * root, so callers get any InvalidRequest directly.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }
    }
}
