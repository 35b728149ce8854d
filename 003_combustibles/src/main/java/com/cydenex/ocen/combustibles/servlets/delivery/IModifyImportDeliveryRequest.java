/*
 * Describes the request for modifying an imported delivery as a tree of exchange structures. The
 * root, modifyImportDelivery, holds one ENTREGA block of delivery fields, one CALIDAD block, and
 * one HISTORIA block. CALIDAD carries general sample data plus a list of parameters, and HISTORIA
 * carries origin data plus its own parameter list. Each structure's constructor registers typed
 * variable definitions and child structures with the ExchangeStructure base and keeps the start
 * offsets the base returns. Every getter reads by that offset plus a fixed position, so the order
 * of entries in each definition array is what ties a getter to its field.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract whose three getters mirror those of __ModifyImportDelivery__. Each declares
 * InvalidRequest, as does every read in the nested structures.
 */
public interface IModifyImportDeliveryRequest extends Request, IValidable {

    /**
     * The root class reads this block as instance 0 of its first complex definition.
     */
    ENTREGA getENTREGA() throws InvalidRequest;

    CALIDAD getCALIDAD() throws InvalidRequest;

    HISTORIA getHISTORIA() throws InvalidRequest;

    /**
     * Flat delivery block with fifty simple definitions and no child structures. Each definition
     * has one getter, and every getter reads by position in the array below.
     */
    public static class ENTREGA extends ExchangeStructure {

        /**
         * Index at which this block's first variable sits in the inherited simpleDefinitions
         * array, as returned by appendSimpleDefinitions. Every getter adds a fixed position to it;
         * for example, getCodEstado reads nInitialSimpleDefinition + 5, the sixth entry,
         * codEstado.
         */
        private int nInitialSimpleDefinition;

        /**
         * Takes the repeatable flag before the mandatory flag but hands them to the superclass as
         * mandatory then repeatable. Callers of this(...) must follow this constructor's order,
         * not the superclass's.
         */
        protected ENTREGA(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            // This local array shadows the inherited simpleDefinitions field that the getters
            // read, and its order is the contract. Inserting, removing or moving an entry shifts
            // the offset of every later getter. Some entries pass a third constructor argument
            // true, whose handling lies in the ExchangeVariable subclasses.
            ExchangeVariable[] simpleDefinitions = {

                new ExchangeVariable_Long("nEntregas", "Codigo de la entrega"),
                new ExchangeVariable_Long("optimistLockEntrega", "Optimist lock de la entrega"),
                new ExchangeVariable_Long("nMedioEntrega", "Identificador del medio de entrega"),
                new ExchangeVariable_Long("optimistLockMedioEntrega", "Optimist lock del medio de entrega"),
                new ExchangeVariable_Long("codEmpresa", "Empresa", true),
                new ExchangeVariable_String("codEstado", "Estado de la entrega/expedición", true),
                new ExchangeVariable_String("codReferencia", "Referencia de la entrega", true),
                new ExchangeVariable_Long("codVersion", "Versión de la entrega", true),
                new ExchangeVariable_DateTime("fecHorEntrega", "Fecha y hora de la entrega", true),
                new ExchangeVariable_String("codTipoMovimiento", "Tipo de movimiento", true),
                new ExchangeVariable_Long("nUnidadSumin", "Unidad de suministro", true),
                new ExchangeVariable_Long("nMarcosEntrega", "Marco de la entrega", true),
                new ExchangeVariable_Long("nPeticionesComb", "Petición de combustible"),
                new ExchangeVariable_String("codMedioEnt", "Medio de entrega", true),
                new ExchangeVariable_String("puntoEntrega", "Punto de entrega", true),
                new ExchangeVariable_Long("codAlmacen", "Almacen de entrega"),
                new ExchangeVariable_Long("codElemAlmac", "Elemento de almacenamiento"),
                new ExchangeVariable_Long("nContServicios", "Contrato de transportista"),
                new ExchangeVariable_Long("nSumin", "Suministrador"),
                new ExchangeVariable_Long("codTipoCombustible", "Tipo de combustible", true),
                new ExchangeVariable_Long("codSubtipoCombustible", "Subtipo de combustible", true),
                new ExchangeVariable_Long("nCombustible", "Combustible", true),
                new ExchangeVariable_String("codTermEnCon", "Término de energía de consumo"),
                new ExchangeVariable_Double("cantidadEntrega", "Cantidad de la entrega", true),
                new ExchangeVariable_Double("cantidadAlbaran", "Cantidad del albaran"),
                new ExchangeVariable_Long("codUnidadEnt", "Unidad por defecto de las cantidades de la entrega", true),
                new ExchangeVariable_String("pci_pcs_ent", "Termino de energia por defecto de las cantidades de la entrega"),
                new ExchangeVariable_Double("factorConvEnt", "Factor de conversion entre cantidad de la entrega y cantidad neta", true),
                new ExchangeVariable_Double("cantidadRefer", "Cantidad de referencia"),
                new ExchangeVariable_Double("cantidadEntPago", "Cantidad a facturar", true),
                new ExchangeVariable_Double("cantidadExist", "Cantidad en existencias", true),
                new ExchangeVariable_Double("cantidadExistAnt", "Cantidad en existencias anterior a la modificacion de la entrega"),
                new ExchangeVariable_Double("factorConvExist", "Factor de conversion entre cantidad en existencias y cantidad de referencia", true),
                new ExchangeVariable_Long("codUnidadExist", "Unidad por defecto de la cantidad en existencias", true),
                new ExchangeVariable_String("pci_pcs_exist", "Termino de energia por defecto de la cantidad en existencias, tiene el mismo valor que el elemento codTermEnCon"),
                new ExchangeVariable_Date("fechaAlbaran", "Fecha del albaran"),
                new ExchangeVariable_Long("numAlbaran", "Número de albaran"),
                new ExchangeVariable_String("codAlbaran", "Código de albarán"),
                new ExchangeVariable_String("codIdMedioEnt", "Identificacion del transporte"),
                new ExchangeVariable_DateTime("fecHorEntrada", "Fecha y hora de entrada"),
                new ExchangeVariable_DateTime("fecHorSalida", "Fecha y hora de salida"),
                new ExchangeVariable_Long("codUnidadEqMed", "Unidad del equipo de medida"),
                new ExchangeVariable_String("pci_pcs_eq_med", "Termino de energia por defecto del equipo de medida"),
                new ExchangeVariable_Double("cantidadNeta", "Cantidad neta"),
                new ExchangeVariable_Double("medidaInicial", "Medida inicial/cantidad bruta"),
                new ExchangeVariable_Double("medidaFinal", "Medida final/cantidad neta"),
                new ExchangeVariable_Double("taraAlm", "Tara cuando es bascula de pesada doble"),
                new ExchangeVariable_Boolean("vinculante", "Indicador de entrega vinculante", true),
                new ExchangeVariable_String("pci_pcs_peticion", "Termino de energia por defecto de la peticion, no usado actualmente en servidor"),
                new ExchangeVariable_Boolean("albaranObligatorio", "Indica si el albaran y la fecha de albaran son obligatorios", true)
            };

            // Appends the fifty definitions to whatever the base already holds and keeps the
            // returned start index. The getters index them as a contiguous run from there.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Fixes the element name ENTREGA with both flags false. The arranger can only be attached
         * after this(...) returns, because Java requires the delegating call to come first, so all
         * definitions are registered by then.
         */
        public ENTREGA() {

            this("ENTREGA", false, false);
            // Every structure in this file attaches a StructureArrangerNudeImpl bound to itself in
            // its public constructor, as done here.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Offset 0 is nEntregas. Like the other object-typed getters, it passes false to
         * readFieldValue and casts to the Java type paired with the ExchangeVariable subclass,
         * here Long for ExchangeVariable_Long.
         */
        public Long getNEntregas() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getOptimistLockEntrega() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Long getNMedioEntrega() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public Long getOptimistLockMedioEntrega() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public Long getCodEmpresa() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public String getCodEstado() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public String getCodReferencia() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public Long getCodVersion() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        /**
         * The ExchangeVariable_DateTime value is cast to java.util.Date, the same type that
         * ExchangeVariable_Date fields such as fechaAlbaran at offset 35 are cast to.
         */
        public java.util.Date getFecHorEntrega() throws InvalidRequest {

            return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public String getCodTipoMovimiento() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        /**
         * nUnidadSumin sits at offset 10. HISTORIA has a similarly named n_unidad_sumin, which is
         * a separate definition in its own array at offset 2.
         */
        public Long getNUnidadSumin() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public Long getNMarcosEntrega() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public Long getNPeticionesComb() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public String getCodMedioEnt() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        public String getPuntoEntrega() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public Long getCodAlmacen() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        public Long getCodElemAlmac() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public Long getNContServicios() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }

        public Long getNSumin() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public Long getCodTipoCombustible() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
        }

        public Long getCodSubtipoCombustible() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
        }

        public Long getNCombustible() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
        }

        public String getCodTermEnCon() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
        }

        /**
         * Offset 23 is cantidadEntrega, directly after codTermEnCon at 22. The Double cast follows
         * the ExchangeVariable_Double at that position.
         */
        public Double getCantidadEntrega() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
        }

        public Double getCantidadAlbaran() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
        }

        public Long getCodUnidadEnt() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
        }

        /**
         * The getter name drops the underscores of the wire name pci_pcs_ent. Lookup is by
         * position 26, not by name, so renaming the getter alone does not change which field is
         * read.
         */
        public String getPciPcsEnt() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
        }

        public Double getFactorConvEnt() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
        }

        public Double getCantidadRefer() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
        }

        public Double getCantidadEntPago() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
        }

        public Double getCantidadExist() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
        }

        public Double getCantidadExistAnt() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
        }

        /**
         * The stock group runs from cantidadExist at offset 30 to pci_pcs_exist at 34.
         * factorConvExist at 32 and codUnidadExist at 33 sit inside it.
         */
        public Double getFactorConvExist() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
        }

        public Long getCodUnidadExist() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
        }

        public String getPciPcsExist() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
        }

        public java.util.Date getFechaAlbaran() throws InvalidRequest {

            return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
        }

        public Long getNumAlbaran() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
        }

        public String getCodAlbaran() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
        }

        public String getCodIdMedioEnt() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
        }

        public java.util.Date getFecHorEntrada() throws InvalidRequest {

            return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
        }

        public java.util.Date getFecHorSalida() throws InvalidRequest {

            return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
        }

        public Long getCodUnidadEqMed() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
        }

        public String getPciPcsEqMed() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 42], false);
        }

        /**
         * The weighing group runs from cantidadNeta at offset 43 through taraAlm at 46, and all
         * four are Double.
         */
        public Double getCantidadNeta() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 43], false);
        }

        public Double getMedidaInicial() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 44], false);
        }

        public Double getMedidaFinal() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 45], false);
        }

        public Double getTaraAlm() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 46], false);
        }

        /**
         * Returns a primitive boolean, so the Boolean cast is unboxed and a null from
         * readFieldValue would raise NullPointerException. This getter and getAlbaranObligatorio
         * are the only ones in the file that pass true as readFieldValue's second argument.
         */
        public boolean getVinculante() throws InvalidRequest {

            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 47], true);
        }

        public String getPciPcsPeticion() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 48], false);
        }

        /**
         * Offset 49 is the last ENTREGA entry. It is unboxed the same way as getVinculante.
         */
        public boolean getAlbaranObligatorio() throws InvalidRequest {

            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 49], true);
        }
    }

    /**
     * Quality block with three simple variables and two child structures, one GeneralData and one
     * ListParameter. Creating their instances here runs their constructors, which build their
     * nested definitions when CALIDAD is constructed.
     */
    public static class CALIDAD extends ExchangeStructure {

        private int nInitialSimpleDefinition;
        /**
         * Start index of the children in the base's complex definitions. Offset 0 is GeneralData
         * and offset 1 is ListParameter, matching the order of complexDefinitions below.
         */
        private int nInitialComplexDefinition;

        /**
         * Uses the same argument order as ENTREGA's protected constructor: repeatable first here,
         * mandatory first in the super call.
         */
        protected CALIDAD(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {

                new ExchangeVariable_String("actionGeneralData", ""),
                new ExchangeVariable_Long("n_calidad_muestras", "Clave primaria de CENCMB_CALIDAD_MUESTRAS"),
                new ExchangeVariable_String("modulo", "", true)
            };

            // Simple definitions are appended before complex ones. The two start indexes are kept
            // in separate fields, so each array is indexed independently.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = {

                new GeneralData(),
                new ListParameter()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public CALIDAD() {

            this("CALIDAD", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads the final structure at complex offset 0 and takes instance 0. A single child has
         * no count getter, unlike the parameter list.
         */
        public GeneralData getGeneralData() throws InvalidRequest {

            return (GeneralData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public ListParameter getListParameter() throws InvalidRequest {

            return (ListParameter) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * actionGeneralData is offset 0 even though its getter comes after the complex getters in
         * the source. Source order of the getters has no effect; only array position matters.
         */
        public String getActionGeneralData() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getNCalidadMuestras() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public String getModulo() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        /**
         * Analysis header under CALIDAD, with seven simple variables and no children.
         */
        public static class GeneralData extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected GeneralData(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = {

                    new ExchangeVariable_Date("fecha_analisis", "Fecha de analisis", true),
                    new ExchangeVariable_String("estado_muestra", "Codigo del estado de la muestra", true),
                    new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del analisis o muestra"),
                    new ExchangeVariable_Long("n_entregas", "Codigo de la entrega"),
                    new ExchangeVariable_Long("n_consumos", "Codigo del consumo de tipo simple o mezcla con datos de la mezcla"),
                    new ExchangeVariable_Long("n_consumos_comb_mezcla", "Codigo del consumo de tipo simple con datos del primer combustible"),
                    new ExchangeVariable_Long("cod_version", "Codigo de la version")
                };

                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * The element name is lower-case generalData, unlike the upper-case block names
             * ENTREGA, CALIDAD and HISTORIA.
             */
            public GeneralData() {

                this("generalData", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public java.util.Date getFechaAnalisis() throws InvalidRequest {

                return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getEstadoMuestra() throws InvalidRequest {

                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getOptimistLock() throws InvalidRequest {

                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            /**
             * n_entregas at offset 3 shares a meaning with ENTREGA's nEntregas but is a separate
             * definition in this structure's own array.
             */
            public Long getNEntregas() throws InvalidRequest {

                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Long getNConsumos() throws InvalidRequest {

                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Long getNConsumosCombMezcla() throws InvalidRequest {

                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public Long getCodVersion() throws InvalidRequest {

                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
        }

        /**
         * Wrapper with no simple variables and one complex definition, Parameter, read as a list.
         * getParameterCount gives the number of instances and getParameter(n) fetches one.
         */
        public static class ListParameter extends ExchangeStructure {

            private int nInitialComplexDefinition;

            protected ListParameter(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                ExchangeStructure[] complexDefinitions = {

                    new Parameter()
                };

                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ListParameter() {

                this("listParameter", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Asks the final structure at complex offset 0 for its instance count rather than for
             * an instance.
             */
            public int getParameterCount() throws InvalidRequest {

                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Passes n straight to readInstance; this method applies no range check of its own.
             */
            public Parameter getParameter(int n) throws InvalidRequest {

                return (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * One laboratory result row in CALIDAD's list, with six simple variables.
             */
            public static class Parameter extends ExchangeStructure {

                private int nInitialSimpleDefinition;

                protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {

                    super(strName, bMandatory, bRepeatable);

                    ExchangeVariable[] simpleDefinitions = {

                        new ExchangeVariable_Long("n_calidad_resultados", "Clave primaria de CENCMB_CALIDAD_RESULTADOS"),
                        new ExchangeVariable_Long("parametro", "Codigo del parametro", true),
                        new ExchangeVariable_Double("laboratorio", "Valor del laboratorio"),
                        new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del parametro"),
                        new ExchangeVariable_Long("unidad", "Valor de la unidad"),
                        new ExchangeVariable_Double("factor", "Factor de la humedad", true)
                    };

                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Parameter() {

                    // The two Parameter classes are the only structures here that pass true, as
                    // this constructor's bMandatory. That value reaches the superclass as its
                    // second argument, while every other structure passes false for both flags.
                    this("parameter", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getNCalidadResultados() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public Long getParametro() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * laboratorio is a Double while its neighbours parametro and unidad are Long. The
                 * cast follows the ExchangeVariable subclass at that position.
                 */
                public Double getLaboratorio() throws InvalidRequest {

                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public Long getOptimistLock() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public Long getUnidad() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public Double getFactor() throws InvalidRequest {

                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
            }
        }
    }

    /**
     * Origin history block with eight simple variables and one ListParameter child. That child is
     * its own nested class, distinct from CALIDAD.ListParameter, though both use the wire names
     * listParameter and parameter.
     */
    public static class HISTORIA extends ExchangeStructure {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected HISTORIA(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {

                new ExchangeVariable_Long("n_entregas_origen", "Clave primaria de CENCMB_ENTREGAS_ORIGEN"),
                new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del CENCMB_ENTREGAS_ORIGEN"),
                new ExchangeVariable_Long("n_unidad_sumin", "Codigo de unidad de suministro", true),
                new ExchangeVariable_Long("n_marcos_entrega", "Codigo de marco entrega", true),
                new ExchangeVariable_Date("fecha", "Fecha entrega", true),
                new ExchangeVariable_String("cod_muestra_reducida", "Codigo de muestra", true),
                new ExchangeVariable_Double("cantidad_seca", "Cantidad sobre seca"),
                new ExchangeVariable_Double("cantidad_humeda", "Cantidad sobre bruto")
            };

            // The eight simple definitions are appended first, then the one complex child. As in
            // CALIDAD, the two start indexes are independent.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = {

                new ListParameter()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public HISTORIA() {

            this("HISTORIA", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The only child, so it is at complex offset 0; a second child appended after it would
         * take offset 1.
         */
        public ListParameter getListParameter() throws InvalidRequest {

            return (ListParameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Long getNEntregasOrigen() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getOptimistLock() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Long getNUnidadSumin() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public Long getNMarcosEntrega() throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        /**
         * fecha is an ExchangeVariable_Date at offset 4, cast to java.util.Date.
         */
        public java.util.Date getFecha() throws InvalidRequest {

            return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public String getCodMuestraReducida() throws InvalidRequest {

            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public Double getCantidadSeca() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public Double getCantidadHumeda() throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        /**
         * Same shape as CALIDAD.ListParameter, but its Parameter has different fields, so the two
         * classes are not interchangeable despite their shared names.
         */
        public static class ListParameter extends ExchangeStructure {

            private int nInitialComplexDefinition;

            protected ListParameter(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                ExchangeStructure[] complexDefinitions = {

                    new Parameter()
                };

                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ListParameter() {

                this("listParameter", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public int getParameterCount() throws InvalidRequest {

                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Parameter getParameter(int n) throws InvalidRequest {

                return (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * Origin quality row whose six fields are ordered differently from CALIDAD's
             * Parameter. The unit is at offset 3 here (cod_unidad) but at 4 there (unidad), and
             * the Double result is at 4 here but laboratorio is at 2 there.
             */
            public static class Parameter extends ExchangeStructure {

                private int nInitialSimpleDefinition;

                protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {

                    super(strName, bMandatory, bRepeatable);

                    ExchangeVariable[] simpleDefinitions = {

                        new ExchangeVariable_Long("n_calidad_entregas_origen", "Clave primaria de CENCMB_CALIDAD_ENTREGAS_ORIGEN"),
                        new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del CENCMB_CALIDAD_ENTREGAS_ORIGEN"),
                        new ExchangeVariable_Long("cod_parametro", "Codigo del parametro", true),
                        new ExchangeVariable_Long("cod_unidad", "Valor de la unidad"),
                        new ExchangeVariable_Double("resultado", "Valor del laboratorio"),
                        new ExchangeVariable_Double("factor_humedad", "Factor de la humedad", true)
                    };

                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Parameter() {

                    // Same flags as CALIDAD's Parameter: by this class's own parameter names,
                    // bRepeatable is false and bMandatory is true.
                    this("parameter", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getNCalidadEntregasOrigen() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public Long getOptimistLock() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public Long getCodParametro() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public Long getCodUnidad() throws InvalidRequest {

                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public Double getResultado() throws InvalidRequest {

                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Offset 5, the last entry. Besides cod_parametro, it is the only definition in
                 * this row built with a third argument true.
                 */
                public Double getFactorHumedad() throws InvalidRequest {

                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
            }
        }
    }

    /**
     * Top-level structure named modifyImportDelivery. Constructing it builds the whole tree, since
     * each child's constructor builds its own children in turn.
     */
    public static class __ModifyImportDelivery__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __ModifyImportDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {

                new ENTREGA(),
                new CALIDAD(),
                new HISTORIA()
            };

            // Children land at offsets 0, 1 and 2 from nInitialComplexDefinition, in the order
            // ENTREGA, CALIDAD, HISTORIA. The three getters below depend on that order.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __ModifyImportDelivery__() {

            this("modifyImportDelivery", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Offset 0 is ENTREGA, read as its single instance 0.
         */
        public ENTREGA getENTREGA() throws InvalidRequest {

            return (ENTREGA) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public CALIDAD getCALIDAD() throws InvalidRequest {

            return (CALIDAD) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public HISTORIA getHISTORIA() throws InvalidRequest {

            // HISTORIA is at offset 2. Instance 0 is the single HISTORIA block, cast to the nested
            // class.
            return (HISTORIA) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }
    }
}
