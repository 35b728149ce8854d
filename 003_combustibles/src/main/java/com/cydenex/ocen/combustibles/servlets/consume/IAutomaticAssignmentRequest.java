/*
 * Defines the nested layout of an automatic-assignment request and typed getters for reading it.
 * The root structure holds one assignments list, which holds assignment entries. Each assignment
 * has nine scalar fields and one parameters list of parameter entries, and each parameter also has
 * nine scalar fields. Each constructor registers its child definitions and keeps the offset it
 * gets back. Each getter adds a fixed position to that offset, reads the value through the
 * inherited exchange machinery and casts it to the declared Java type.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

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
 * Request contract that also takes part in validation through IValidable; any read of its content
 * may fail with InvalidRequest.
 */
public interface IAutomaticAssignmentRequest extends Request, IValidable {

    /**
     * Entry point to the data: callers walk from this list down to assignments and their
     * parameters.
     */
    public AssignmentsList getAssignmentsList() throws InvalidRequest;

    /**
     * Root structure whose single complex child is the assignments list.
     */
    public static class __AutomaticAssignment__ extends ExchangeStructure {

        /**
         * The super call takes the mandatory flag before the repeat flag, so the argument order
         * here is the reverse of this constructor's own parameters.
         */
        protected __AutomaticAssignment__(String strName, boolean _bRep, boolean _bMan) {
            super(strName, _bMan, _bRep);
            ExchangeStructure[] _cplxDefs = {
                new AssignmentsList()
            };

            // appendComplexDefinitions returns where this class's complex children begin, so
            // getters must index from this value rather than from zero.
            nInitialComplexDefinition = appendComplexDefinitions(_cplxDefs);
        }

        private int nInitialComplexDefinition;

        /**
         * The public constructor runs the protected one first, so the definitions exist before the
         * arranger is attached to this structure.
         */
        public __AutomaticAssignment__() {
            this("automaticAssignment", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public AssignmentsList getAssignmentsList() throws InvalidRequest {
            // Reads instance 0 of the first complex child, because the root holds one assignments
            // list rather than a repeated set.
            return (AssignmentsList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    /**
     * Container whose only complex child is the assignment definition; its getters expose the
     * instances read for that child.
     */
    public static class AssignmentsList extends ExchangeStructure {

        protected AssignmentsList(String strName, boolean _bRep, boolean _bMan) {
            super(strName, _bMan, _bRep);
            ExchangeStructure[] _cplxDefs = {
                new Assignment()
            };

            nInitialComplexDefinition = appendComplexDefinitions(_cplxDefs);
        }

        private int nInitialComplexDefinition;

        /**
         * Passes false for both flags, the same as the other list structures.
         */
        public AssignmentsList() {
            this("assignmentsList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Returns how many assignment instances the first complex child holds; use it as the upper
         * bound for getAssignment.
         */
        public int getAssignmentCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Index is a zero-based instance position, for example 0 to 2 when getAssignmentCount
         * returns 3.
         */
        public Assignment getAssignment(int index) throws InvalidRequest {
            return (Assignment) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * One assignment row, holding nine scalar fields and a nested parameters list.
         */
        public static class Assignment extends ExchangeStructure {

            protected Assignment(String strName, boolean _bRep, boolean _bMan) {
                super(strName, _bMan, _bRep);
                // Array order fixes each getter's offset: the entry at position 4, cod_almacen, is
                // the one getCodAlmacen reads at nInitialSimpleDefinition + 4. Reordering or
                // inserting entries here needs the matching getter offsets changed.
                ExchangeVariable[] _simpleDefs = {
                    new ExchangeVariable_Long("cod_asignacion", "Codigo de asignacion"),
                    new ExchangeVariable_Long("cod_central", "Codigo de la central"),
                    new ExchangeVariable_Date("fecha_inicio", "Fecha de inicio"),
                    new ExchangeVariable_Date("fecha_fin", "Fecha fin"),
                    new ExchangeVariable_Long("cod_almacen", "Codigo de almacen"),
                    new ExchangeVariable_String("cod_tipo_elem_almac", "Codigo de tipo de elemento de almacenamiento"),
                    new ExchangeVariable_Long("cod_elem_almac", "Codigo de elemento de almacenamiento"),
                    new ExchangeVariable_Long("subelemento", "Codigo de subelemento"),
                    new ExchangeVariable_Long("optimist_lock", "Optimist lock de la tabla")
                };

                // Scalar and complex definitions keep separate offsets, so appending the
                // parameters list below does not shift the scalar indexes.
                nInitialSimpleDefinition = appendSimpleDefinitions(_simpleDefs);
                ExchangeStructure[] _cplxDefs = {
                    new ParametersList()
                };

                nInitialComplexDefinition = appendComplexDefinitions(_cplxDefs);
            }

            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            public Assignment() {
                // Passes false for the parameter named _bRep and true for _bMan, the opposite of
                // the list structures, which pass false for both.
                this("assignment", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Each assignment carries exactly one parameters list, read as instance 0 of its first
             * complex child.
             */
            public ParametersList getParametersList() throws InvalidRequest {
                return (ParametersList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            /**
             * The cast must match the variable type declared at the same position; a Long getter
             * over a String definition would throw ClassCastException.
             */
            public Long getCodAsignacion() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getCodCentral() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            /**
             * Date values come from the ExchangeVariable_Date entry at position 2, fecha_inicio.
             */
            public Date getFechaInicio() throws InvalidRequest {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Date getFechaFin() throws InvalidRequest {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Long getCodAlmacen() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            /**
             * The only String field of an assignment; every other scalar here is a Long or a Date.
             */
            public String getCodTipoElemAlmac() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public Long getCodElemAlmac() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public Long getSubelemento() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            /**
             * Reads the last of the nine scalar definitions, at offset 8.
             */
            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            /**
             * Container for the parameter entries that belong to one assignment.
             */
            public static class ParametersList extends ExchangeStructure {

                protected ParametersList(String strName, boolean _bRep, boolean _bMan) {
                    super(strName, _bMan, _bRep);
                    ExchangeStructure[] _cplxDefs = {
                        new Parameter()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(_cplxDefs);
                }

                private int nInitialComplexDefinition;

                public ParametersList() {
                    this("parametersList", false, false);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Count of parameter instances; valid getParameter indexes run from 0 to this
                 * count minus 1.
                 */
                public int getParameterCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Each call reads from the first complex child again, so callers looping over
                 * parameters should fetch the count once and reuse it.
                 */
                public Parameter getParameter(int index) throws InvalidRequest {
                    return (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
                }

                /**
                 * One parameter row, with scalars only and no complex children.
                 */
                public static class Parameter extends ExchangeStructure {

                    protected Parameter(String strName, boolean _bRep, boolean _bMan) {
                        super(strName, _bMan, _bRep);
                        // Positions 4 to 8 hold the config-side fields that come after the basic
                        // id, action type and value fields, and the getters below depend on this
                        // order.
                        ExchangeVariable[] _simpleDefs = {
                            new ExchangeVariable_Long("n_parametros_basicos", "Identificador parametro basico"),
                            new ExchangeVariable_String("tipo_accion", "Tipo de accion"),
                            new ExchangeVariable_Double("valor", "Valor del parametro"),
                            new ExchangeVariable_Long("valor_muestra", "Valor del campo check del parametro"),
                            new ExchangeVariable_Long("cod_param_config", "Codigo del parametro"),
                            new ExchangeVariable_String("des_param_config", "Descripcion del parametro"),
                            new ExchangeVariable_String("des_unidad_config", "Unidad del parametro"),
                            new ExchangeVariable_Long("valor_muestra_config", "Indica si el parametro tiene check"),
                            new ExchangeVariable_Long("orden_config", "Orden del parametro")
                        };

                        // Only scalar definitions are appended here, so no complex offset is kept
                        // for this class.
                        nInitialSimpleDefinition = appendSimpleDefinitions(_simpleDefs);
                    }

                    private int nInitialSimpleDefinition;

                    public Parameter() {
                        // Uses the same flag values as Assignment.
                        this("parameter", false, true);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public Long getNParametrosBasicos() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public String getTipoAccion() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                    }

                    /**
                     * The only Double getter in the file; it reads the ExchangeVariable_Double
                     * entry at position 2.
                     */
                    public Double getValor() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                    }

                    public Long getValorMuestra() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                    }

                    public Long getCodParamConfig() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                    }

                    public String getDesParamConfig() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                    }

                    public String getDesUnidadConfig() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                    }

                    public Long getValorMuestraConfig() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                    }

                    /**
                     * Offset 8, orden_config, is the last parameter field; a new field appended
                     * after it would take offset 9.
                     */
                    public Long getOrdenConfig() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                    }
                }
            }
        }
    }
}
