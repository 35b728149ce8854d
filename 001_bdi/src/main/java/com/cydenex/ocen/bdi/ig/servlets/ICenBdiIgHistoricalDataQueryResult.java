/*
 * Defines the nested result structure for a historical data query as a tree of ExchangeStructure2
 * subclasses, each of which registers its child structures or typed fields in its constructor.
 * Building any node also builds one definition instance of every descendant below it: one branch
 * holds a repeatable ListData of Global records and the other a PropertyList of repeatable
 * Property entries, each with repeatable Data rows. Each setter, add and remove method writes
 * through readFinalStructureForWrite or writeFieldValueObj at a fixed offset from the index
 * returned when the definitions were appended, then calls the matching update method. Every offset
 * must therefore match the position of its entry in the constructor's definition array.
 */
package com.cydenex.ocen.bdi.ig.servlets;

/**
 * Result type that the servlet layer can also validate, since it extends both Result and
 * IValidable; its only abstract member is setAllData, and the static classes below describe the
 * shape of the data it carries.
 */
public interface ICenBdiIgHistoricalDataQueryResult extends isf.servlets.Result, isf.servlets.IValidable
{
    /**
     * Takes the single AllData block of the result and may reject it with InvalidResult.
     */
    public void setAllData ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData pValue ) throws isf.servlets.InvalidResult;


     /**
      * Root structure named CenBdiIgHistoricalDataQuery whose only child is one non-repeatable
      * AllData; as a member of an interface it is implicitly public and static even without the
      * modifier.
      */
     static class __CenBdiIgHistoricalDataQuery__ extends isf.servlets.ExchangeStructure2
    {
        /**
         * Shared constructor: the no-arg constructor reaches it through this(...), and the
         * protected one allows another name or other flags, but it does not install an arranger
         * itself.
         */
        protected __CenBdiIgHistoricalDataQuery__ ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bRepeatable, bMandatory );
            // Creating new AllData() here runs AllData's own constructor, so the whole descendant
            // tree of definitions is built eagerly: AllData plus eight nested structures below it.
            isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new AllData() };
            // Keeps the value returned by appendComplexDefinitions, and setAllData adds 0 to it to
            // reach the AllData entry in complexDefinitions; with more entries appended later, an
            // entry would be reached as this value plus its position in the array.
            nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
        }

        /**
         * Default root: named CenBdiIgHistoricalDataQuery, not repeatable and not mandatory.
         */
        public __CenBdiIgHistoricalDataQuery__ ()
        {
            this( "CenBdiIgHistoricalDataQuery", false, false );
            // The arranger is installed only after this(...) has returned, so it is created for a
            // structure whose child definitions are already appended.
            writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
        }

        /**
         * Replaces the single AllData instance using writeOnlyInstance rather than addInstance,
         * matching the non-repeatable flag that AllData's own no-arg constructor passes.
         */
        public void setAllData ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData pValue ) throws isf.servlets.InvalidResult
        {
            // Offset 0 is the AllData entry, the only one appended in the constructor above; the
            // same index is then passed to updateComplexStructure so that the write and the update
            // refer to one definition.
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance ( pValue );
            // No mas operaciones hasta llamar a updateComplexStructure.
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }


        ////////////////////////
        //
        // Members
        //
        ////////////////////////

        private int nInitialComplexDefinition;
    }

    /**
     * Container with exactly two non-repeatable children, DataHistoric and DataProperties,
     * appended in that order.
     */
    static class AllData extends isf.servlets.ExchangeStructure2
    {
        protected AllData ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bRepeatable, bMandatory );
            // The order of this array fixes the offsets: DataHistoric is at +0 and DataProperties
            // at +1. Swapping the two entries without also changing the setters would send each
            // value to the other child's definition.
            isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new DataHistoric(), new DataProperties() };
            // The base index returned here is shared by both setters below, which differ only in
            // the offset they add.
            nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
        }

        public AllData ()
        {
            // Default AllData is neither repeatable nor mandatory, which is why its parent writes
            // it with writeOnlyInstance.
            this( "AllData", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
        }

        /**
         * Writes the single DataHistoric child at offset 0, the first entry of the constructor's
         * array.
         */
        public void setDataHistoric ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric pValue ) throws isf.servlets.InvalidResult
        {
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance ( pValue );
            // No mas operaciones hasta llamar a updateComplexStructure.
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }
        /**
         * Writes the single DataProperties child at offset 1, the second entry of the
         * constructor's array, and passes the same entry to updateComplexStructure.
         */
        public void setDataProperties ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties pValue ) throws isf.servlets.InvalidResult
        {
            readFinalStructureForWrite( nInitialComplexDefinition + 1 ).writeOnlyInstance ( pValue );
            // No mas operaciones hasta llamar a updateComplexStructure.
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 1 ] );
        }


        ////////////////////////
        //
        // Members
        //
        ////////////////////////

        private int nInitialComplexDefinition;


        /**
         * Holder for the repeatable ListData records of the historical branch; it exposes add and
         * remove methods instead of a setter because its child is declared repeatable.
         */
        static public class DataHistoric extends isf.servlets.ExchangeStructure2
        {
            protected DataHistoric ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bRepeatable, bMandatory );
                // The single ListData definition placed here becomes offset 0, and addListData and
                // removeListData both use that offset.
                isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new ListData() };
                nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
            }

            public DataHistoric ()
            {
                this( "DataHistoric", false, false );
                writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
            }

            /**
             * Appends one ListData instance with addInstance, so repeated calls build up a list;
             * each call is followed by updateComplexStructure on the same definition.
             */
            public void addListData ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData pValue ) throws isf.servlets.InvalidResult
            {
                readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance ( pValue );
                // No mas operaciones hasta llamar a updateComplexStructure.
                updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
            }
            /**
             * Removes the ListData instance at nIndex. The index is passed on with no range check
             * in this method, so any out-of-range value is handled by removeInstance, possibly by
             * throwing InvalidResult.
             */
            public void removeListData ( int nIndex ) throws isf.servlets.InvalidResult
            {
                readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance ( nIndex );
                // No mas operaciones hasta llamar a updateComplexStructure.
                updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
            }


            ////////////////////////
            //
            // Members
            //
            ////////////////////////

            private int nInitialComplexDefinition;


            /**
             * One record of the historical list, wrapping a single Global block; its no-arg
             * constructor marks it repeatable, which is what lets DataHistoric hold several of
             * them.
             */
            static public class ListData extends isf.servlets.ExchangeStructure2
            {
                protected ListData ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bRepeatable, bMandatory );
                    isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new Global() };
                    nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
                }

                public ListData ()
                {
                    // The true second argument is bRepeatable; the parent relies on it because it
                    // uses addInstance and removeInstance for this type.
                    this( "ListData", true, false );
                    writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
                }

                /**
                 * Writes the one Global block of this list entry, at offset 0.
                 */
                public void setGlobal ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData.Global pValue ) throws isf.servlets.InvalidResult
                {
                    readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance ( pValue );
                    // No mas operaciones hasta llamar a updateComplexStructure.
                    updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
                }


                ////////////////////////
                //
                // Members
                //
                ////////////////////////

                private int nInitialComplexDefinition;


                /**
                 * Flat record of fifteen typed fields (Long, String and DateTime) describing one
                 * historical entry; it has only simple definitions and no child structures.
                 */
                static public class Global extends isf.servlets.ExchangeStructure2
                {
                    protected Global ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
                    {
                        super( strName, bRepeatable, bMandatory );
                        // Each setter below reaches its field by position in this array. For
                        // example, setInfoDateTs uses offset 6, which counts id_entity as 0 and
                        // lands on info_date_ts as the seventh entry. Inserting an entry anywhere
                        // but at the end would shift every later setter onto the wrong field. Only
                        // id_entity passes the extra true argument here.
                        isf.servlets.ExchangeVariable[] arraySimpleDefinitions = new isf.servlets.ExchangeVariable[] { new isf.servlets.ExchangeVariable_Long( "id_entity", "Campo id_group_info o id_info_management", true ),
                                                                                                                       new isf.servlets.ExchangeVariable_Long( "id_group_info", "Campo id_group_info" ),
                                                                                                                       new isf.servlets.ExchangeVariable_String( "description", "Campo description" ),
                                                                                                                       new isf.servlets.ExchangeVariable_Long( "id_filter_period", "Campo id_filter_period" ),
                                                                                                                       new isf.servlets.ExchangeVariable_String( "periodicity", "" ),
                                                                                                                       new isf.servlets.ExchangeVariable_Long( "manual", "" ),
                                                                                                                       new isf.servlets.ExchangeVariable_DateTime( "info_date_ts", "" ),
                                                                                                                       new isf.servlets.ExchangeVariable_DateTime( "generation_date_ts", "" ),
                                                                                                                       new isf.servlets.ExchangeVariable_String( "observations", "Campo observaciones" ),
                                                                                                                       new isf.servlets.ExchangeVariable_Long( "hist_update", "Campo actualización histórico" ),
                                                                                                                       new isf.servlets.ExchangeVariable_Long( "type_entity", "Campo tipo entidad" ),
                                                                                                                       new isf.servlets.ExchangeVariable_String( "calc_field", "Campo ordenación en cliente" ),
                                                                                                                       new isf.servlets.ExchangeVariable_Long( "id_hist_data", "Campo id_hist_data para asociar las IGs con las propiedades" ),
                                                                                                                       new isf.servlets.ExchangeVariable_String( "user_update", "Campo usuario creación histórico" ),
                                                                                                                       new isf.servlets.ExchangeVariable_DateTime( "info_date_end_ts", "Fecha fin generación histórico IG" ) };
                        // appendSimpleDefinitions returns the base that all fifteen setters add
                        // their offsets 0 to 14 to.
                        nInitialSimpleDefinition = appendSimpleDefinitions( arraySimpleDefinitions );
                    }

                    public Global ()
                    {
                        // Default Global is not repeatable, which matches ListData writing it with
                        // writeOnlyInstance.
                        this( "Global", false, false );
                        writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
                    }

                    /**
                     * Writes id_entity at offset 0 and then calls updateSimpleStructure on the
                     * same definition; every setter in this class keeps that write-then-update
                     * pairing.
                     */
                    public void setIdEntity ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 0 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
                    }

                    /**
                     * Offset 1 is id_group_info. The value is passed on unchecked, so what a null
                     * Long does is left to writeFieldValueObj.
                     */
                    public void setIdGroupInfo ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 1 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
                    }

                    public void setDescription ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 2 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
                    }

                    public void setIdFilterPeriod ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 3 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
                    }

                    public void setPeriodicity ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 4 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
                    }

                    public void setManual ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 5 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5 ] );
                    }

                    /**
                     * Offset 6 is info_date_ts, declared as ExchangeVariable_DateTime, so it takes
                     * a java.util.Date.
                     */
                    public void setInfoDateTs ( java.util.Date pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 6 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 6 ] );
                    }

                    /**
                     * Offset 7 is generation_date_ts, the second DateTime field of the array.
                     */
                    public void setGenerationDateTs ( java.util.Date pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 7 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 7 ] );
                    }

                    public void setObservations ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 8 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 8 ] );
                    }

                    public void setHistUpdate ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 9 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 9 ] );
                    }

                    public void setTypeEntity ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 10 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 10 ] );
                    }

                    public void setCalcField ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 11 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 11 ] );
                    }

                    /**
                     * Offset 12 is id_hist_data, the same field name that each Data row in the
                     * properties branch carries.
                     */
                    public void setIdHistData ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 12 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 12 ] );
                    }

                    public void setUserUpdate ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 13 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 13 ] );
                    }

                    /**
                     * Offset 14 is info_date_end_ts, the last entry of the array; a new field
                     * appended after it would take offset 15.
                     */
                    public void setInfoDateEndTs ( java.util.Date pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 14 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 14 ] );
                    }


                    ////////////////////////
                    //
                    // Members
                    //
                    ////////////////////////

                    private int nInitialSimpleDefinition;
                }
            }
        }
        /**
         * Top of the properties branch: a non-repeatable holder whose only child is one
         * PropertyList.
         */
        static public class DataProperties extends isf.servlets.ExchangeStructure2
        {
            protected DataProperties ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bRepeatable, bMandatory );
                // PropertyList is the single entry, so setPropertyList writes at offset 0.
                isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new PropertyList() };
                nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
            }

            public DataProperties ()
            {
                this( "DataProperties", false, false );
                writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
            }

            /**
             * Replaces the single PropertyList with writeOnlyInstance, since PropertyList's no-arg
             * constructor passes false for bRepeatable.
             */
            public void setPropertyList ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList pValue ) throws isf.servlets.InvalidResult
            {
                readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance ( pValue );
                // No mas operaciones hasta llamar a updateComplexStructure.
                updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
            }


            ////////////////////////
            //
            // Members
            //
            ////////////////////////

            private int nInitialComplexDefinition;


            /**
             * Non-repeatable list whose child definition is the repeatable Property, filled
             * through addProperty and emptied through removeProperty.
             */
            static public class PropertyList extends isf.servlets.ExchangeStructure2
            {
                protected PropertyList ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bRepeatable, bMandatory );
                    isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new Property() };
                    nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
                }

                public PropertyList ()
                {
                    this( "PropertyList", false, false );
                    writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
                }

                /**
                 * Appends one Property instance, then runs updateComplexStructure on the Property
                 * definition at offset 0.
                 */
                public void addProperty ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property pValue ) throws isf.servlets.InvalidResult
                {
                    readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance ( pValue );
                    // No mas operaciones hasta llamar a updateComplexStructure.
                    updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
                }
                /**
                 * Removes the Property at nIndex. No bounds check is made here; that is left to
                 * removeInstance.
                 */
                public void removeProperty ( int nIndex ) throws isf.servlets.InvalidResult
                {
                    readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance ( nIndex );
                    // No mas operaciones hasta llamar a updateComplexStructure.
                    updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
                }


                ////////////////////////
                //
                // Members
                //
                ////////////////////////

                private int nInitialComplexDefinition;


                /**
                 * The only structure in this tree with both a simple field and a child: an
                 * id_property Long plus one DataList of rows.
                 */
                static public class Property extends isf.servlets.ExchangeStructure2
                {
                    protected Property ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
                    {
                        super( strName, bRepeatable, bMandatory );
                        // id_property is the only simple entry and takes simple offset 0; like the
                        // other entries here, it passes the extra true argument.
                        isf.servlets.ExchangeVariable[] arraySimpleDefinitions = new isf.servlets.ExchangeVariable[] { new isf.servlets.ExchangeVariable_Long( "id_property", "Código de propiedad en vista", true )};
                        nInitialSimpleDefinition = appendSimpleDefinitions( arraySimpleDefinitions );
                        // The complex definitions are appended separately and get their own base,
                        // so DataList is complex offset 0 and not offset 1. The simple and complex
                        // indexes do not share a numbering.
                        isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new DataList() };
                        nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
                    }

                    public Property ()
                    {
                        // Repeatable, so that PropertyList can hold several Property entries, one
                        // per added instance.
                        this( "Property", true, false );
                        writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
                    }

                    /**
                     * Writes the single DataList at complex offset 0 through
                     * readFinalStructureForWrite, which uses the complex base and not the simple
                     * one.
                     */
                    public void setDataList ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList pValue ) throws isf.servlets.InvalidResult
                    {
                        readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance ( pValue );
                        // No mas operaciones hasta llamar a updateComplexStructure.
                        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
                    }

                    /**
                     * Writes id_property at simple offset 0 into simpleDefinitions, which uses the
                     * separate simple base set in the constructor.
                     */
                    public void setIdProperty ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                    {
                        writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 0 ], pValue );
                        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
                    }


                    ////////////////////////
                    //
                    // Members
                    //
                    ////////////////////////

                    private int nInitialComplexDefinition;
                    /**
                     * Base index of the simple definitions, kept apart from
                     * nInitialComplexDefinition above because Property appends to both arrays.
                     */
                    private int nInitialSimpleDefinition;


                    /**
                     * Non-repeatable holder for the repeatable Data rows of one Property.
                     */
                    static public class DataList extends isf.servlets.ExchangeStructure2
                    {
                        protected DataList ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
                        {
                            super( strName, bRepeatable, bMandatory );
                            // Data is the only entry, so addData and removeData both use offset 0.
                            isf.servlets.ExchangeStructure[] arrayComplexDefinitions = new isf.servlets.ExchangeStructure[] { new Data() };
                            nInitialComplexDefinition = appendComplexDefinitions( arrayComplexDefinitions );
                        }

                        public DataList ()
                        {
                            this( "DataList", false, false );
                            writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
                        }

                        /**
                         * Appends one Data row and then updates the same definition; rows are
                         * added in call order.
                         */
                        public void addData ( com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList.Data pValue ) throws isf.servlets.InvalidResult
                        {
                            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance ( pValue );
                            // No mas operaciones hasta llamar a updateComplexStructure.
                            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
                        }
                        /**
                         * Removes the Data row at nIndex. The range of nIndex is not checked here
                         * and is left to removeInstance.
                         */
                        public void removeData ( int nIndex ) throws isf.servlets.InvalidResult
                        {
                            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance ( nIndex );
                            // No mas operaciones hasta llamar a updateComplexStructure.
                            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
                        }


                        ////////////////////////
                        //
                        // Members
                        //
                        ////////////////////////

                        private int nInitialComplexDefinition;


                        /**
                         * One property value row with five fields. Its id_hist_data, id_entity,
                         * type_entity and description names repeat fields of Global, while
                         * value_str appears only here.
                         */
                        static public class Data extends isf.servlets.ExchangeStructure2
                        {
                            protected Data ( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
                            {
                                super( strName, bRepeatable, bMandatory );
                                // Unlike Global, all five entries pass the extra true argument.
                                // The setters below index this array from 0 (id_hist_data) to 4
                                // (description), so the entry order must not change.
                                isf.servlets.ExchangeVariable[] arraySimpleDefinitions = new isf.servlets.ExchangeVariable[] { new isf.servlets.ExchangeVariable_Long( "id_hist_data", "Código para asociar las propiedades con las IGs", true ),
                                                                                                                               new isf.servlets.ExchangeVariable_String( "value_str", "", true ),
                                                                                                                               new isf.servlets.ExchangeVariable_Long( "id_entity", "Campo id_group_info o id_info_management", true ),
                                                                                                                               new isf.servlets.ExchangeVariable_Long( "type_entity", "Campo tipo entidad", true ),
                                                                                                                               new isf.servlets.ExchangeVariable_String( "description", "Descripción de la propiedad", true ) };
                                nInitialSimpleDefinition = appendSimpleDefinitions( arraySimpleDefinitions );
                            }

                            public Data ()
                            {
                                // Repeatable, which DataList relies on when it uses addInstance
                                // for this type.
                                this( "Data", true, false );
                                writeArranger( new isf.servlets.StructureArrangerNudeImpl2(this) );
                            }

                            /**
                             * Offset 0 is id_hist_data; like every setter here it writes the value
                             * and then calls updateSimpleStructure on the same definition.
                             */
                            public void setIdHistData ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                            {
                                writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 0 ], pValue );
                                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
                            }

                            /**
                             * Offset 1 is value_str, the only entry of this array with no
                             * descriptive text.
                             */
                            public void setValueStr ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                            {
                                writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 1 ], pValue );
                                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
                            }

                            public void setIdEntity ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                            {
                                writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 2 ], pValue );
                                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
                            }

                            public void setTypeEntity ( java.lang.Long pValue ) throws isf.servlets.InvalidResult
                            {
                                writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 3 ], pValue );
                                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
                            }

                            /**
                             * Offset 4 is description, the last of the five entries; this is
                             * Data's own description field, separate from the description field of
                             * Global.
                             */
                            public void setDescription ( java.lang.String pValue ) throws isf.servlets.InvalidResult
                            {
                                writeFieldValueObj ( simpleDefinitions[ nInitialSimpleDefinition + 4 ], pValue );
                                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
                            }


                            ////////////////////////
                            //
                            // Members
                            //
                            ////////////////////////

                            private int nInitialSimpleDefinition;
                        }
                    }
                }
            }
        }
    }
}
