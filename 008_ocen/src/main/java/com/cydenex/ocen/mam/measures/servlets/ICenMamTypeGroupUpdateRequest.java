/*
 * Declares typed read accessors over a nested request tree. The tree runs from a root structure
 * through Global into one Detail block of scalar fields and two lists, ListProperties and
 * ListTypes. ListProperties holds repeatable DataProperty entries, and each of those holds a
 * ListCaract of repeatable DataCaract entries. Each structure's protected constructor registers
 * its child definitions in array order and keeps the base index returned by the append call; every
 * getter later reads that base plus a fixed offset and casts the result. The exists methods wrap
 * the getters and turn an InvalidRequest into false. Nothing here writes request values; the
 * classes only describe the shape and read it back.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * <b>Clases para el acceso al request de ICenMamTypeGroupUpdate.</b>
 *
 */

public interface ICenMamTypeGroupUpdateRequest extends Request, IValidable {

    /**
     * <b>Acceso al nodo Global.</b>
     */
    Global getGlobal() throws InvalidRequest;

    /**
     * True only when getGlobal returns a non-null node without throwing, so a missing Global and
     * an unreadable one both give false.
     */
    boolean existsGlobal();

    /**
     * Root structure named "CenMamTypeGroupUpdate" whose only child is Global; its getGlobal and
     * existsGlobal have the same signatures as the interface methods above.
     */
    public static class __CenMamTypeGroupUpdate__ extends ExchangeStructure3 {

        /**
         * Index of the first complex definition this class appended; getGlobal adds offset 0 to
         * it, so it must be set before any getter runs.
         */
        private int nInitialComplexDefinition;

        /**
         * Registers the child definitions in the order the getters assume; the three flags are
         * handed unchanged to the superclass constructor.
         */
        protected __CenMamTypeGroupUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Array position is the offset used by the getter, so Global at position 0 pairs with
            // the "+ 0" in getGlobal.
            ExchangeStructure aComplext[] = new ExchangeStructure[]{
                    new Global()
            };

            // The returned value is kept as the base for every later lookup in this class, because
            // the children may not start at zero in the inherited definition list.
            nInitialComplexDefinition = appendComplexDefinitions(aComplext);
        }

        /**
         * Public entry point that fixes the node name and marks it neither repeatable nor
         * mandatory before installing the arranger.
         */
        public __CenMamTypeGroupUpdate__() {
            this("CenMamTypeGroupUpdate", false, false);
            // Runs only after this(...) has finished registering the child definitions, since Java
            // requires the delegating call to be the first statement.
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * <b>Acceso al nodo Global.</b>
         */
        public Global getGlobal() throws InvalidRequest {
            // Reads only instance 0 because Global is registered as non-repeatable; the cast to
            // Global succeeds only while the definition at this offset is still the Global added
            // in the constructor.
            return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Converts the checked InvalidRequest into false, so callers that only need presence can
         * skip the try block; it cannot tell absent from invalid.
         */
        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

    }

    /**
     * Holds the three sections of the request: a single Detail record and the two lists of
     * properties and types.
     */
    public static class Global extends ExchangeStructure3 {

        /**
         * Base index into the complex definitions of Global; Detail, ListProperties and ListTypes
         * sit at offsets 0, 1 and 2 from it.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Order matters: getters use base + 0 for Detail, + 1 for ListProperties and + 2 for
            // ListTypes, so inserting or reordering entries here must be matched in those getters
            // or the casts will fail.
            ExchangeStructure aComplext[] = new ExchangeStructure[]{
                    new Detail(),
                    new ListProperties(),
                    new ListTypes()
            };

            // For example, if the append call returned 4, Detail would be read from definition 4
            // and ListTypes from definition 6.
            nInitialComplexDefinition = appendComplexDefinitions(aComplext);
        }

        /**
         * Fixes the node name "Global" and non-repeatable, non-mandatory flags before the arranger
         * is attached.
         */
        public Global() {
            this("Global", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * <b>Acceso al nodo Detail.</b>
         */
        public Detail getDetail() throws InvalidRequest {
            // Takes the first and only instance of Detail; a ClassCastException here would mean
            // the offset no longer matches the array in the constructor.
            return (Detail) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Gives false both when Detail is absent and when reading it raises InvalidRequest.
         */
        public boolean existsDetail() {
            try {
                return getDetail() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * <b>Acceso al nodo ListProperties.</b>
         */
        public ListProperties getListProperties() throws InvalidRequest {
            // Uses offset 1, the second entry of the complex array, which is ListProperties.
            return (ListProperties) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public boolean existsListProperties() {
            try {
                return getListProperties() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * <b>Acceso al nodo ListTypes.</b>
         */
        public ListTypes getListTypes() throws InvalidRequest {
            // Uses offset 2, the third entry of the complex array, which is ListTypes.
            return (ListTypes) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        public boolean existsListTypes() {
            try {
                return getListTypes() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Flat record of fourteen scalar fields for the group being updated, read by position from
         * the inherited simpleDefinitions array.
         */
        public static class Detail extends ExchangeStructure3 {

            /**
             * Base into simpleDefinitions; the fourteen getters add offsets 0 through 13 in the
             * same order the variables are listed in the constructor.
             */
            private int nInitialSimpleDefinition;

            protected Detail(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Each variable's position in this array is the offset its getter uses, and its
                // Long or String class must match the getter's cast; swapping two Strings would
                // silently return the wrong field, while swapping a Long with a String would throw
                // ClassCastException.
                ExchangeVariable aSimple[] = new ExchangeVariable[]{
                        new ExchangeVariable_String("id_node_virtual", "Nodo Virtual", true),
                        new ExchangeVariable_Long("id_type_group_mea", "Tipo de Agrupacion. Nulo si es inserción"),
                        new ExchangeVariable_String("description", "Descripcion", true),
                        new ExchangeVariable_String("id_class_group", "id clase de agrupacion", true),
                        new ExchangeVariable_String("comment", "Comentario"),
                        new ExchangeVariable_Long("optimist_lock", "Optimist Lock. Nulo si es inserción"),
                        new ExchangeVariable_Long("id_type_source_property", "id tipo de la propiedad", true),
                        new ExchangeVariable_String("id_source_property", "id source property", true),
                        new ExchangeVariable_Long("id_type_source_type", "id tipo del tipo", true),
                        new ExchangeVariable_String("id_source_type", "id tipo de fuente", true),
                        new ExchangeVariable_String("description_type", "Descripcion del tipo"),
                        new ExchangeVariable_String("description_prop", "Descripcion de la propiedad"),
                        new ExchangeVariable_Long("conv_fuel_official", "Convertir CMB oficiales"),
                        new ExchangeVariable_Long("conv_lab_fuel_official", "Convertir LAB oficiales")
                };

                // Stores where these fourteen variables start, because simpleDefinitions may
                // already hold entries added by the superclass.
                nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
            }

            /**
             * Detail is registered as non-repeatable and non-mandatory, which is why Global reads
             * only instance 0 of it.
             */
            public Detail() {
                this("Detail", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0 maps to "id_node_virtual"; the value is cast to String to match its
             * ExchangeVariable_String definition.
             */
            public String getIdNodeVirtual() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Each exists method in Detail follows this pattern: null value or InvalidRequest both
             * yield false.
             */
            public boolean existsIdNodeVirtual() {
                try {
                    return getIdNodeVirtual() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 1 maps to "id_type_group_mea", defined as a Long; its label says it is left
             * null on insertion, so a null result is an expected case.
             */
            public Long getIdTypeGroupMea() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdTypeGroupMea() {
                try {
                    return getIdTypeGroupMea() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 2 maps to "description", a String variable.
             */
            public String getDescription() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsDescription() {
                try {
                    return getDescription() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public String getIdClassGroup() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsIdClassGroup() {
                try {
                    return getIdClassGroup() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public String getComment() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsComment() {
                try {
                    return getComment() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 5 maps to "optimist_lock", a Long that, per its label, is null on insertion
             * just like the group id.
             */
            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            /**
             * Offset 6 maps to "id_type_source_property", defined with ExchangeVariable_Long,
             * hence the Long cast.
             */
            public Long getIdTypeSourceProperty() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsIdTypeSourceProperty() {
                try {
                    return getIdTypeSourceProperty() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            public String getIdSourceProperty() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsIdSourceProperty() {
                try {
                    return getIdSourceProperty() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            public Long getIdTypeSourceType() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsIdTypeSourceType() {
                try {
                    return getIdTypeSourceType() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            public String getIdSourceType() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public boolean existsIdSourceType() {
                try {
                    return getIdSourceType() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            public String getDescriptionType() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public boolean existsDescriptionType() {
                try {
                    return getDescriptionType() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            public String getDescriptionProp() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }

            public boolean existsDescriptionProp() {
                try {
                    return getDescriptionProp() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 12 maps to "conv_fuel_official", a Long.
             */
            public Long getConvFuelOfficial() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }

            public boolean existsConvFuelOfficial() {
                try {
                    return getConvFuelOfficial() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            /**
             * Offset 13 is the last entry of the array; adding a variable after it needs a new
             * getter with offset 14.
             */
            public Long getConvLabFuelOfficial() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }

            public boolean existsConvLabFuelOfficial() {
                try {
                    return getConvLabFuelOfficial() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


        }


        /**
         * <b>Acceso a la lista de tipos de propiedades.</b>
         */
        public static class ListProperties extends ExchangeStructure3 {

            /**
             * Base for the single complex child; both the count and the indexed getter use offset
             * 0.
             */
            private int nInitialComplexDefinition;

            protected ListProperties(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // DataProperty is the only child, and its own constructor marks it repeatable,
                // which is what makes the count and indexed access meaningful.
                ExchangeStructure aComplext[] = new ExchangeStructure[]{
                        new DataProperty()
                };

                nInitialComplexDefinition = appendComplexDefinitions(aComplext);
            }

            /**
             * The list container itself is non-repeatable; repetition lives in the DataProperty
             * entries it holds.
             */
            public ListProperties() {
                this("ListProperties", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * <b>Obtiene el numero de ocurrencias de DataProperty.</b>
             */
            public int getDataPropertyCount() throws InvalidRequest {
                // Returns how many DataProperty instances were read; callers iterate indices 0 up
                // to this value minus one.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * <b>Acceso al nodo DataProperty.</b>
             */
            public DataProperty getDataProperty(int nIndex) throws InvalidRequest {
                // Index range and out-of-range behaviour are decided by readInstance; pass values
                // below getDataPropertyCount().
                return (DataProperty) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * Presence here means at least one entry, so an empty list reports false just like a
             * missing or invalid one.
             */
            public boolean existsDataProperty() {
                try {
                    return getDataPropertyCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }


            /**
             * <b>Acceso al nodo DataProperty.</b>
             */
            public static class DataProperty extends ExchangeStructure3 {

                /**
                 * Base into simpleDefinitions for the nine scalar fields, offsets 0 through 8.
                 */
                private int nInitialSimpleDefinition;
                /**
                 * Base into the complex definitions for the nested ListCaract, read at offset 0;
                 * kept separate from the simple base because the two kinds are appended to
                 * different lists.
                 */
                private int nInitialComplexDefinition;

                /**
                 * Registers scalars first and the nested list second; each append returns its own
                 * base, so the order between the two calls does not change either set of offsets.
                 */
                protected DataProperty(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable aSimple[] = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_value_property", "id valor de la propiedad. Nulo si es inserción."),
                            new ExchangeVariable_Long("optimist_lock", "optimist lock. Nulo si es inserción."),
                            new ExchangeVariable_Long("active", "activo", true),
                            new ExchangeVariable_Long("order_show", "Orden de muestra", true),
                            new ExchangeVariable_Long("order_calc", "Orden de calculo", true),
                            new ExchangeVariable_Long("id_form_total_per", "id periodicidad formula total"),
                            new ExchangeVariable_Long("id_form_total_type", "id tipo formula total"),
                            new ExchangeVariable_Long("id_form_total", "id formula total"),
                            new ExchangeVariable_String("cod_property", "codigo de la propiedad", true)
                    };

                    // Nine variables are appended, so getCodProperty at offset 8 is the last valid
                    // simple offset for this class.
                    nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);

                    // Single nested container holding the characteristics of this property entry.
                    ExchangeStructure aComplext[] = new ExchangeStructure[]{
                            new ListCaract()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(aComplext);
                }

                /**
                 * Passes true for the repeatable flag, unlike its parent list, so one
                 * ListProperties can carry many DataProperty entries.
                 */
                public DataProperty() {
                    this("DataProperty", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * <b>Acceso al nodo ListCaract.</b>
                 */
                public ListCaract getListCaract() throws InvalidRequest {
                    // Each DataProperty owns at most one ListCaract, read as instance 0 of the
                    // complex definition at offset 0.
                    return (ListCaract) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
                }

                public boolean existsListCaract() {
                    try {
                        return getListCaract() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Offset 0 maps to "id_value_property", a Long whose label says it is null on
                 * insertion.
                 */
                public Long getIdValueProperty() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdValueProperty() {
                    try {
                        return getIdValueProperty() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsOptimistLock() {
                    try {
                        return getOptimistLock() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getActive() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsActive() {
                    try {
                        return getActive() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getOrderShow() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOrderShow() {
                    try {
                        return getOrderShow() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getOrderCalc() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsOrderCalc() {
                    try {
                        return getOrderCalc() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getIdFormTotalPer() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsIdFormTotalPer() {
                    try {
                        return getIdFormTotalPer() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getIdFormTotalType() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsIdFormTotalType() {
                    try {
                        return getIdFormTotalType() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getIdFormTotal() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsIdFormTotal() {
                    try {
                        return getIdFormTotal() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Offset 8 maps to "cod_property", the only String among the nine variables, hence
                 * the String cast.
                 */
                public String getCodProperty() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsCodProperty() {
                    try {
                        return getCodProperty() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }


                /**
                 * <b>Acceso al nodo ListCaract.</b>
                 */
                public static class ListCaract extends ExchangeStructure3 {

                    /**
                     * Base for the single repeatable DataCaract child.
                     */
                    private int nInitialComplexDefinition;

                    protected ListCaract(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);

                        ExchangeStructure aComplext[] = new ExchangeStructure[]{
                                new DataCaract()
                        };

                        nInitialComplexDefinition = appendComplexDefinitions(aComplext);
                    }

                    public ListCaract() {
                        this("ListCaract", false, false);
                        this.writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * <b>Obtiene el numero de ocurrencias de DataCaract.</b>
                     */
                    public int getDataCaractCount() throws InvalidRequest {
                        // Number of DataCaract instances for this property; zero makes
                        // existsDataCaract return false.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }

                    /**
                     * <b>Acceso al nodo DataCaract.</b>
                     */
                    public DataCaract getDataCaract(int nIndex) throws InvalidRequest {
                        // Valid indices run from 0 to getDataCaractCount() minus one; other values
                        // are handled by readInstance.
                        return (DataCaract) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
                    }

                    /**
                     * Reports presence only when at least one DataCaract was read and the count
                     * did not raise InvalidRequest.
                     */
                    public boolean existsDataCaract() {
                        try {
                            return getDataCaractCount() > 0;
                        } catch (InvalidRequest e) {
                            return false;
                        }
                    }

                    /**
                     * <b>Acceso al nodo DataCaract.</b>
                     */
                    public static class DataCaract extends ExchangeStructure3 {

                        /**
                         * Base into simpleDefinitions for the five characteristic fields, offsets
                         * 0 through 4.
                         */
                        private int nInitialSimpleDefinition;

                        protected DataCaract(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName, bRepeatable, bMandatory);

                            // The trailing comma after the last entry is allowed by Java and adds
                            // no element, so the array still has five variables.
                            ExchangeVariable aSimple[] = new ExchangeVariable[]{
                                    new ExchangeVariable_Long("id_feature_property", "id propiedad caracteristica. Nulo si es inserción."),
                                    new ExchangeVariable_String("value_param", "Valor del parametro"),
                                    new ExchangeVariable_String("id_type_feature", "id tipo caracteristica", true),
                                    new ExchangeVariable_Long("nodo", "nodo del parametro"),
                                    new ExchangeVariable_Long("optimist_lock", "optimist lock. Nulo si es inserción."),
                            };

                            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
                        }

                        /**
                         * Repeatable, so each ListCaract may hold several characteristic entries.
                         */
                        public DataCaract() {
                            this("DataCaract", true, false);
                            this.writeArranger(new StructureArrangerNudeImpl2(this));
                        }

                        /**
                         * Offset 0 maps to "id_feature_property", a Long null on insertion per its
                         * label.
                         */
                        public Long getIdFeatureProperty() throws InvalidRequest {
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }

                        public boolean existsIdFeatureProperty() {
                            try {
                                return getIdFeatureProperty() != null;
                            } catch (InvalidRequest e) {
                                return false;
                            }
                        }

                        public String getValueParam() throws InvalidRequest {
                            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                        }

                        public boolean existsValueParam() {
                            try {
                                return getValueParam() != null;
                            } catch (InvalidRequest e) {
                                return false;
                            }
                        }

                        public String getIdTypeFeature() throws InvalidRequest {
                            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                        }

                        public boolean existsIdTypeFeature() {
                            try {
                                return getIdTypeFeature() != null;
                            } catch (InvalidRequest e) {
                                return false;
                            }
                        }

                        /**
                         * Offset 3 maps to "nodo", a Long variable, so the value is cast to Long
                         * rather than String.
                         */
                        public Long getNodo() throws InvalidRequest {
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                        }

                        public boolean existsNodo() {
                            try {
                                return getNodo() != null;
                            } catch (InvalidRequest e) {
                                return false;
                            }
                        }

                        /**
                         * Offset 4 is the last of the five characteristic fields and holds this
                         * entry's own lock value, separate from the one on DataProperty.
                         */
                        public Long getOptimistLock() throws InvalidRequest {
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                        }

                        public boolean existsOptimistLock() {
                            try {
                                return getOptimistLock() != null;
                            } catch (InvalidRequest e) {
                                return false;
                            }
                        }

                    }

                }

            }

        }

        /**
         * <b>Acceso a la lista de tipos.</b>
         */
        public static class ListTypes extends ExchangeStructure3 {

            /**
             * Base for the single repeatable DataType child, read at offset 0 by the count and
             * indexed getters.
             */
            private int nInitialComplexDefinition;

            protected ListTypes(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure aComplext[] = new ExchangeStructure[]{
                        new DataType()
                };

                nInitialComplexDefinition = appendComplexDefinitions(aComplext);
            }

            public ListTypes() {
                this("ListTypes", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * <b>Obtiene el numero de ocurrencias de DataType.</b>
             */
            public int getDataTypeCount() throws InvalidRequest {
                // Number of DataType entries read; iterate indices from 0 to this value minus one.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * <b>Acceso al nodo DataType.</b>
             */
            public DataType getDataType(int nIndex) throws InvalidRequest {
                // Index bounds are enforced by readInstance, not here.
                return (DataType) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * An empty type list, a missing one and one raising InvalidRequest all give false.
             */
            public boolean existsDataType() {
                try {
                    return getDataTypeCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * <b>Acceso al nodo DataType.</b>
             */
            public static class DataType extends ExchangeStructure3 {

                /**
                 * Base into simpleDefinitions for the seven type fields, offsets 0 through 6.
                 */
                private int nInitialSimpleDefinition;

                protected DataType(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Seven variables; the trailing comma adds no entry, so getDesTotal at offset
                    // 6 is the last valid offset.
                    ExchangeVariable aSimple[] = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_value_type", "id tipo de valor. Nulo si es inserción."),
                            new ExchangeVariable_Long("optimist_lock", "optimist lock. Nulo si es inserción."),
                            new ExchangeVariable_Long("active", "activo", true),
                            new ExchangeVariable_Long("order_show", "Orden de muestra", true),
                            new ExchangeVariable_String("cod_type", "tipo de codigo", true),
                            new ExchangeVariable_Long("is_total", "total 0 o 1, indica si es total o no", true),
                            new ExchangeVariable_String("des_total", "descripcion total"),
                    };

                    nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
                }

                /**
                 * Repeatable, so ListTypes may hold many DataType entries.
                 */
                public DataType() {
                    this("DataType", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Offset 0 maps to "id_value_type", a Long null on insertion per its label.
                 */
                public Long getIdValueType() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdValueType() {
                    try {
                        return getIdValueType() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsOptimistLock() {
                    try {
                        return getOptimistLock() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public Long getActive() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsActive() {
                    try {
                        return getActive() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }


                public Long getOrderShow() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOrderShow() {
                    try {
                        return getOrderShow() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }


                public String getCodType() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsCodType() {
                    try {
                        return getCodType() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Offset 5 maps to "is_total", read as a Long; its label describes it as 0 or 1
                 * rather than a boolean.
                 */
                public Long getIsTotal() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsIsTotal() {
                    try {
                        return getIsTotal() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Offset 6 maps to "des_total", a String.
                 */
                public String getDesTotal() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsDesTotal() {
                    try {
                        return getDesTotal() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }


            }

        }


    }
}
