/*
 * Declares a request contract of typed getters and the nested structures that define and read its
 * payload: a root record of nineteen scalar fields and three nested lists, each list holding
 * repeated child records. Each structure's protected constructor appends its field and child
 * definitions to the inherited schema and records the base index returned. Its getters then read
 * values at that base plus a fixed offset, so each getter depends on the position of its field in
 * the definition array. Each public no-argument constructor first runs the protected one to build
 * the schema, then installs a StructureArrangerNudeImpl over the finished structure.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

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
 * Every accessor may throw InvalidRequest, so callers must handle a failed read of any field,
 * including the nested lists, not only the required ones.
 */
public interface IModifyRegularizationExistencesRequest extends Request, IValidable {

    // Mensajes anidados
    public ElementosList getElementosList() throws InvalidRequest;
    /**
     * Returns the list of previous element values, separate from the current elements returned by
     * getElementosList.
     */
    public ElementosOldList getElementosOldList() throws InvalidRequest;
    public ParametrosList getParametrosList() throws InvalidRequest;

    // Mensajes simples
    public String getModo() throws InvalidRequest;
    /**
     * Returns java.util.Date, matching the ExchangeVariable_Date defined for fecha_regularizacion.
     */
    public Date getFechaRegularizacion() throws InvalidRequest;
    public Long getNExistRegulCal() throws InvalidRequest;
    public Long getOptimistLock() throws InvalidRequest;
    public Long getCodAlmacen() throws InvalidRequest;
    public Long getCodTipoCombustible() throws InvalidRequest;
    public Long getCodSubtipoCombustible() throws InvalidRequest;
    public Long getNCombustible() throws InvalidRequest;
    /**
     * The four totals are Double objects rather than primitives, so callers should expect a null
     * when a value is absent.
     */
    public Double getExistFinalesTot() throws InvalidRequest;
    public Double getExistAntTot() throws InvalidRequest;
    public Double getValExistFinTot() throws InvalidRequest;
    public Double getValExistAntTot() throws InvalidRequest;
    public String getCodTipoRegul() throws InvalidRequest;
    public String getMotivoModif() throws InvalidRequest;
    public String getNomAuditor() throws InvalidRequest;
    public Long getCodUnidad() throws InvalidRequest;
    public String getCodTermEn() throws InvalidRequest;
    public String getUpdateExistences() throws InvalidRequest;
    public String getIsRegulEntOrigen() throws InvalidRequest;

    /**
     * Root payload structure. Its getters share the names and return types of the interface
     * methods, although this class extends only ExchangeStructure. The getters resolve fields
     * purely by position, so the order of the definition arrays below is part of its contract.
     */
    public static class __ModifyRegularizationExistences__ extends ExchangeStructure {

        /**
         * Index of the first scalar definition this class appended to the inherited
         * simpleDefinitions array. Each scalar getter adds a fixed offset from 0 to 18 to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Index of the first nested structure this class appended. The three list getters add
         * offsets 0, 1 and 2 to it.
         */
        private int nInitialComplexDefinition;

        /**
         * The flags are received as (isRepeatable, isMandatory) but forwarded to super as
         * (isMandatory, isRepeatable). Any new caller or subclass must follow this constructor's
         * own parameter order.
         */
        protected __ModifyRegularizationExistences__(String name, boolean isRepeatable, boolean isMandatory) {
            // The superclass constructor must run first so that the definition arrays exist before
            // the appends below add to them.
            super(name, isMandatory, isRepeatable);

            // Definición de tipos simples
            ExchangeVariable[] exchangeSimples = {
                    new ExchangeVariable_String("modo", "Alta, Modificación o Borrado", true),
                    new ExchangeVariable_Date("fecha_regularizacion", "Fecha de regularización", true),
                    new ExchangeVariable_Long("n_exist_regul_cal", "Primary key de la tabla CENCMB_EXIST_REGULARIZACIONES"),
                    new ExchangeVariable_Long("optimist_lock", "Optimist_lock de la regularización"),
                    new ExchangeVariable_Long("cod_almacen", "almacén", true),
                    new ExchangeVariable_Long("cod_tipo_combustible", "", true),
                    new ExchangeVariable_Long("cod_subtipo_combustible", ""),
                    new ExchangeVariable_Long("n_combustible", ""),
                    new ExchangeVariable_Double("exist_finales_tot", "Suma de cantidad regularizada de los elementos de almacenamiento"),
                    new ExchangeVariable_Double("exist_ant_tot", "Suma de cantidad de cierre de los elementos de almacenamiento"),
                    new ExchangeVariable_Double("val_exist_fin_tot", "Valoración económica"),
                    new ExchangeVariable_Double("val_exist_ant_tot", "Valoración económica regularizada"),
                    new ExchangeVariable_String("cod_tipo_regul", "Tipo de auditoría"),
                    new ExchangeVariable_String("motivo_modif", "Motivo"),
                    new ExchangeVariable_String("nom_auditor", "Nombre auditor"),
                    new ExchangeVariable_Long("cod_unidad", ""),
                    new ExchangeVariable_String("cod_term_en", "Código del término de energía"),
                    new ExchangeVariable_String("update_existences", "Flag que indica si se actualizan existencias"),
                    new ExchangeVariable_String("is_regul_ent_origen", "Flag que indica si la regularización de existencias se crea o actualiza a partir de una regularización de entrega en origen"),
            };
            // Appends all nineteen scalars in array order and keeps the returned starting index.
            // Inserting or reordering an entry shifts every later getter's offset.
            nInitialSimpleDefinition = appendSimpleDefinitions(exchangeSimples);

            // Definición de tipos complejos
            ExchangeStructure[] exchangeComplejos = {
                    new ElementosList(),
                    new ElementosOldList(),
                    new ParametrosList()
            };
            // Fixes the nested offsets: ElementosList at +0, ElementosOldList at +1 and
            // ParametrosList at +2, matching the three list getters below.
            nInitialComplexDefinition = appendComplexDefinitions(exchangeComplejos);
        }

        /**
         * Uses the wire name modifyRegularizationExistences with both flags false. The arranger is
         * written only after this() has built the full schema, because Java requires the this()
         * call first and the arranger is given the completed structure.
         */
        public __ModifyRegularizationExistences__() {
            // Definición de la estructura por entrada de parámetros
            this("modifyRegularizationExistences", false, false);
            // Arranger definido como StructureArrangerNudeImpl
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads only instance 0 of the first nested definition, so the list container is treated
         * as a single occurrence. The cast must match the ElementosList placed at offset 0.
         */
        public ElementosList getElementosList() throws InvalidRequest {
            return (ElementosList) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Offset 1 resolves to the ElementosOldList, which is the second entry of
         * exchangeComplejos.
         */
        public ElementosOldList getElementosOldList() throws InvalidRequest {
            return (ElementosOldList) readFinalStructureForRead(
                    nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Offset 2 resolves to the ParametrosList, which is the third and last nested definition.
         */
        public ParametrosList getParametrosList() throws InvalidRequest {
            return (ParametrosList) readFinalStructureForRead(
                    nInitialComplexDefinition + 2).readInstance(0);
        }

        public String getModo() throws InvalidRequest {
            // Each scalar getter passes false as the second argument of readFieldValue and casts
            // the result. The cast works only because the definition at this offset is an
            // ExchangeVariable_String.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Date getFechaRegularizacion() throws InvalidRequest {
            // Offset 1 is the ExchangeVariable_Date for fecha_regularizacion, so the cast to Date
            // matches the definition type.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Long getNExistRegulCal() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public Long getOptimistLock() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public Long getCodAlmacen() throws InvalidRequest {
            // Worked example: with nInitialSimpleDefinition = b, offset 4 reads
            // simpleDefinitions[b + 4]. That is the fifth appended entry, cod_almacen, an
            // ExchangeVariable_Long, hence the Long cast.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public Long getCodTipoCombustible() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public Long getCodSubtipoCombustible() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public Long getNCombustible() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public Double getExistFinalesTot() throws InvalidRequest {
            // Offsets 8 through 11 are the four ExchangeVariable_Double totals, in the order
            // exist_finales_tot, exist_ant_tot, val_exist_fin_tot, val_exist_ant_tot.
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public Double getExistAntTot() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public Double getValExistFinTot() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public Double getValExistAntTot() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public String getCodTipoRegul() throws InvalidRequest {
            // Offsets 12 to 14 are the three strings for the regularization type, reason and
            // auditor name, read in that order.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public String getMotivoModif() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        public String getNomAuditor() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public Long getCodUnidad() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        public String getCodTermEn() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public String getUpdateExistences() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }

        public String getIsRegulEntOrigen() throws InvalidRequest {
            // Offset 18 is the last of the nineteen scalars. A new field appended at the end of
            // the array would take offset 19 without disturbing any existing getter.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }
    }

    /**
     * Container for the current elements. It defines no scalars of its own and exactly one nested
     * definition, the repeated Elemento, which is reached by count and index.
     */
    public static class ElementosList extends ExchangeStructure {
        /**
         * Base index of the single nested Elemento definition, so only offset 0 is ever used.
         */
        private int nInitialComplexDefinition;

        protected ElementosList(String name, boolean isRepeatable, boolean isMandatory) {
            super(name, isMandatory, isRepeatable);

            // Definición del tipo anidado.
            ExchangeStructure[] exchangeComplejos = {
                    new ElementosList.Elemento()
            };
            // Registers the single Elemento definition and keeps its index for the count and
            // indexed getters.
            nInitialComplexDefinition = appendComplexDefinitions(exchangeComplejos);
        }

        /**
         * Wire name elementosList, with both flags false as in the root structure.
         */
        public ElementosList() {
            // Definición de la estructura por entrada de parámetros
            this("elementosList", false, false);
            // Arranger definido como StructureArrangerNudeImpl
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reports how many Elemento occurrences were read, taken from the nested definition at
         * offset 0. Together with getElemento it supports iterating indexes 0 to count minus 1.
         */
        public int getElementoCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Returns the occurrence at the given position of the one Elemento definition. The index
         * chooses an instance, not a field offset.
         */
        public Elemento getElemento(int index) throws InvalidRequest {
            return (Elemento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * One current storage element with seven scalars. Three of them, cod_elem_almac,
         * exist_finales and exist_ant, carry the trailing true flag.
         */
        public static class Elemento extends ExchangeStructure {

            /**
             * Base for this element's seven scalars. The getters use offsets 0 to 6.
             */
            private int nInitialSimpleDefinition;

            protected Elemento(String name, boolean isRepeatable, boolean isMandatory) {
                super(name, isMandatory, isRepeatable);

                ExchangeVariable[] exchangeSimples = {
                        new ExchangeVariable_Long("cod_elem_almac", "", true),
                        new ExchangeVariable_Double("exist_finales", "Cantidad regularizada", true),
                        new ExchangeVariable_Double("exist_ant", "Cantidad del cierre", true),
                        new ExchangeVariable_Long("cod_unidad", ""),
                        new ExchangeVariable_String("cod_term_en", "Código del término de energía"),
                        new ExchangeVariable_Long("n_exist_regul_cant", "primary key CENCMB_EXIST_REG_DET"),
                        new ExchangeVariable_Long("optimist_lock", "")
                };
                // Keeps the base index for this element's own simpleDefinitions, which are
                // separate from those of the root structure.
                nInitialSimpleDefinition = appendSimpleDefinitions(exchangeSimples);
            }

            /**
             * Wire name elemento. Through the parameter swap noted for the root constructor, false
             * lands as isMandatory and true as isRepeatable in super.
             */
            public Elemento() {
                // Definición de la estructura por entrada de parámetros
                this("elemento", false, true);
                // Arranger definido como StructureArrangerNudeImpl
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getCodElemAlmac() throws InvalidRequest {
                // Offset 0 is cod_elem_almac, an ExchangeVariable_Long.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Double getExistFinales() throws InvalidRequest {
                // Offsets 1 and 2 are the Double quantities exist_finales and exist_ant, in that
                // order.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Double getExistAnt() throws InvalidRequest {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getCodUnidad() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public String getCodTermEn() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Long getNExistRegulCant() throws InvalidRequest {
                // Offset 5 is n_exist_regul_cant, which differs from the root's n_exist_regul_cal.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                // Offset 6 is this element's own optimist_lock, which is independent of the root's
                // optimist_lock at root offset 3.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
        }
    }

    /**
     * Same container pattern as ElementosList, wrapping repeated ElementoOld records under the
     * wire name elementosOldList.
     */
    public static class ElementosOldList extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected ElementosOldList(String name, boolean isRepeatable, boolean isMandatory) {
            super(name, isMandatory, isRepeatable);

            // Definición del tipo anidado.
            ExchangeStructure[] exchangeComplejos = {
                    new ElementosOldList.ElementoOld()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeComplejos);
        }

        public ElementosOldList() {
            // Definición de la estructura por entrada de parámetros
            this("elementosOldList", false, false);
            // Arranger definido como StructureArrangerNudeImpl
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The count comes from the single nested ElementoOld definition at offset 0.
         */
        public int getElementoOldCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * The index selects an ElementoOld occurrence. It should stay below getElementoOldCount.
         */
        public ElementoOld getElementoOld(int index) throws InvalidRequest {
            return (ElementoOld) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Previous element values. It keeps the first five fields of Elemento in the same order
         * but has no identifier or lock fields, and none of its fields carry the trailing true
         * flag.
         */
        public static class ElementoOld extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected ElementoOld(String name, boolean isRepeatable, boolean isMandatory) {
                super(name, isMandatory, isRepeatable);

                ExchangeVariable[] exchangeSimples = {
                        new ExchangeVariable_Long("cod_elem_almac", ""),
                        new ExchangeVariable_Double("exist_finales", "Cantidad regularizada"),
                        new ExchangeVariable_Double("exist_ant", "Cantidad del cierre"),
                        new ExchangeVariable_Long("cod_unidad", ""),
                        new ExchangeVariable_String("cod_term_en", "Código del término de energía")
                };
                // Five entries are appended, so this class's getters use offsets 0 to 4.
                nInitialSimpleDefinition = appendSimpleDefinitions(exchangeSimples);
            }

            public ElementoOld() {
                // Definición de la estructura por entrada de parámetros
                this("elementoOld", false, true);
                // Arranger definido como StructureArrangerNudeImpl
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getCodElemAlmac() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Double getExistFinales() throws InvalidRequest {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Double getExistAnt() throws InvalidRequest {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getCodUnidad() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public String getCodTermEn() throws InvalidRequest {
                // Offset 4 is cod_term_en, the last of the five fields.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
        }
    }

    /**
     * Container for repeated Parametro records under the wire name parametrosList. It follows the
     * same single nested definition pattern.
     */
    public static class ParametrosList extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected ParametrosList(String name, boolean isRepeatable, boolean isMandatory) {
            super(name, isMandatory, isRepeatable);

            // Definición del tipo anidado.
            ExchangeStructure[] exchangeComplejos = {
                    new ParametrosList.Parametro()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeComplejos);
        }

        public ParametrosList() {
            // Definición de la estructura por entrada de parámetros
            this("parametrosList", false, false);
            // Arranger definido como StructureArrangerNudeImpl
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The number of Parametro occurrences, read from the nested definition at offset 0.
         */
        public int getParametroCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Parametro getParametro(int index) throws InvalidRequest {
            // Returns one Parametro by occurrence index from the single nested definition.
            return (Parametro) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * One parameter record with six scalars. cod_parametro and cod_unidad are the two with the
         * trailing true flag.
         */
        public static class Parametro extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Parametro(String name, boolean isRepeatable, boolean isMandatory) {
                super(name, isMandatory, isRepeatable);

                ExchangeVariable[] exchangeSimples = {
                        new ExchangeVariable_Long("cod_parametro", "", true),
                        new ExchangeVariable_Double("resultado", "Valores regularizados"),
                        new ExchangeVariable_Long("cod_unidad", "", true),
                        new ExchangeVariable_Long("n_calidad_resultados", "Primary key CENCMB_CALIDAD_RESULTADOS"),
                        new ExchangeVariable_Long("optimist_lock", ""),
                        new ExchangeVariable_Double("factor_humedad", "")
                };
                // Keeps the base index for the six scalars, which the getters reach through
                // offsets 0 to 5.
                nInitialSimpleDefinition = appendSimpleDefinitions(exchangeSimples);
            }

            public Parametro() {
                // Definición de la estructura por entrada de parámetros
                this("parametro", false, true);
                // Arranger definido como StructureArrangerNudeImpl
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getCodParametro() throws InvalidRequest {
                // Offset 0 is cod_parametro, an ExchangeVariable_Long.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Double getResultado() throws InvalidRequest {
                // Offset 1 is resultado, a Double with no trailing flag, so callers should expect
                // it may be null.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getCodUnidad() throws InvalidRequest {
                // Here cod_unidad sits at offset 2, whereas in Elemento and ElementoOld it sits at
                // offset 3. Each class's offsets apply only to its own definition array.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getNCalidadResultados() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                // Offset 4 is this parameter's own lock value, separate from the locks held by the
                // root structure and by Elemento.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Double getFactorHumedad() throws InvalidRequest {
                // Offset 5 is factor_humedad, the last Double appended for this record.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
        }
    }
}
