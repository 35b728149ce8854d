/*
 * Describes the inbound CenLabUpdateResult request as a tree of ExchangeStructure nodes and gives
 * typed read access to it. The root holds one Global, Global holds one listAnalysis, and
 * listAnalysis holds any number of DataAnalysis entries. Each entry carries ten scalar fields plus
 * a listParam of DataParam rows and a listPro of DataPro rows. Every constructor registers its
 * children with appendSimpleDefinitions or appendComplexDefinitions and keeps the returned base
 * index, and every getter reaches its field or child as that base plus a fixed offset. Callers
 * walk downward: getGlobal, then getListAnalysis, then count and index the DataAnalysis entries,
 * then open their two sublists.
 */
package com.cydenex.ocen.lab.analysis.servlets;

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
 * Request contract for this operation; its only own method returns the Global node, and the nested
 * __CenLabUpdateResult__ class offers a getGlobal with the same signature that reads Global from
 * the schema built below.
 */
public interface ICenLabUpdateResultRequest extends Request, IValidable {
//-------------------------------------------------------------------
//global methods
//-------------------------------------------------------------------

    Global getGlobal() throws InvalidRequest;

//-------------------------------------------------------------------
//internal methods of CenLabUpdateResult
//-------------------------------------------------------------------

    static class __CenLabUpdateResult__ extends ExchangeStructure {
        /**
         * Base index returned when Global was appended as a complex definition; getGlobal adds
         * offset 0 to it because Global is the first and only entry in the constructor's array.
         */
        private int nInitialComplexDefinition;
    //-------------------------------------------------------------------
    //constructor
    //-------------------------------------------------------------------
        protected __CenLabUpdateResult__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass gets the flags in mandatory-then-repeatable order, the reverse of
            // this constructor's own parameter list, so the positional booleans in each this(...)
            // call reach swapped slots; every constructor in these request and result types does
            // the same swap.
            super(strName,bMandatory,bRepeatable);
            // The position in this array fixes each child's offset from nInitialComplexDefinition.
            // If entries are inserted or reordered, the constant offsets in the getters must be
            // changed to match, or a getter will fetch and cast the wrong child.
            ExchangeStructure complex_definitions[] = {
              new Global()
            };
            // The base index is stored rather than assumed to be zero, because the getters only
            // know their child's position relative to it.
            nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
        }

        /**
         * Nested member classes of an interface are implicitly public and static, so this
         * constructor can be reached from outside the package. Java runs the delegated this(...)
         * first, so every nested child is appended before the arranger is created. The protected
         * constructor skips the arranger step, so a subclass built through it gets no arranger
         * from this class.
         */
        public __CenLabUpdateResult__() {
            this("CenLabUpdateResult",false, false);
            // StructureArrangerNudeImpl receives this fully defined node. Each nested type repeats
            // this pattern in its public constructor, and the definition arrays create children
            // through those public constructors, so each child also gets its own arranger.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
    //-------------------------------------------------------------------
    //access to global
    //-------------------------------------------------------------------
        public Global getGlobal() throws InvalidRequest {
            // Fetches the structure registered at offset 0, takes its first instance and casts it.
            // The cast only holds while Global stays first in the constructor's array; otherwise a
            // ClassCastException is thrown instead of the node being returned. InvalidRequest is
            // declared here and is not caught, so it reaches the caller.
            return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

//-------------------------------------------------------------------
//methods to access global of CenLabUpdateResult
//-------------------------------------------------------------------

    public static class Global extends ExchangeStructure {
        /**
         * Base index of Global's single complex child, listAnalysis, which getListAnalysis offsets
         * by 0.
         */
        private int nInitialComplexDefinition;
    //-------------------------------------------------------------------
    //constructor
    //-------------------------------------------------------------------
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName,bMandatory,bRepeatable);
            // listAnalysis is Global's only child, so it sits at offset 0 from the stored base.
            ExchangeStructure complex_definitions[] = {
              new ListAnalysis()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
        }

        public Global() {
            // Both flags are false, as in the root. The repeated element types below pass false
            // then true instead, which the superclass receives as true then false.
            this("Global",false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
    //-------------------------------------------------------------------
    //access to listAnalysis
    //-------------------------------------------------------------------
        public ListAnalysis getListAnalysis() throws InvalidRequest {
            // Single-instance read: readInstance(0) on the slot at offset 0, cast to ListAnalysis;
            // each Global exposes exactly one listAnalysis through this getter.
            return (ListAnalysis)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    //-------------------------------------------------------------------
    //methods to access listAnalysis of Global
    //-------------------------------------------------------------------

        public static class ListAnalysis extends ExchangeStructure {
            /**
             * Base index of the one DataAnalysis definition. getDataAnalysisCount and
             * getDataAnalysis both read the same slot through it, so the count and the indexed
             * entries always describe the same list.
             */
            private int nInitialComplexDefinition;
        //-------------------------------------------------------------------
        //constructor
        //-------------------------------------------------------------------
            protected ListAnalysis(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bMandatory,bRepeatable);
                ExchangeStructure complex_definitions[] = {
                  new DataAnalysis()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
            }

            public ListAnalysis() {
                // The registered name begins in lower case, unlike the class name. The string is
                // passed as written and is not derived from the Java type, so renaming the class
                // leaves it unchanged.
                this("listAnalysis",false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
        //-------------------------------------------------------------------
        //access to dataAnalysis
        //-------------------------------------------------------------------
            public int getDataAnalysisCount () throws InvalidRequest {
                // Returns how many DataAnalysis instances the slot at offset 0 holds. It is the
                // bound for looping over getDataAnalysis, and a count of zero means the list
                // carried no entries.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Indexed counterpart of the count: readInstance(n) on the same slot, cast to
             * DataAnalysis. Pair it with the count: with a count of 3, a loop reads indices 0, 1
             * and 2.
             */
            public DataAnalysis getDataAnalysis (int n) throws InvalidRequest{
                return (DataAnalysis)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }

        //-------------------------------------------------------------------
        //methods to access dataAnalysis of ListAnalysis
        //-------------------------------------------------------------------

            public static class DataAnalysis extends ExchangeStructure {
                /**
                 * Two independent bases. The scalar getters index the inherited simpleDefinitions
                 * array from nInitialSimpleDefinition, and the sublist getters go through
                 * readFinalStructureForRead from nInitialComplexDefinition.
                 */
                private int nInitialSimpleDefinition, nInitialComplexDefinition;
            //-------------------------------------------------------------------
            //constructor
            //-------------------------------------------------------------------
                protected DataAnalysis(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName,bMandatory,bRepeatable);
                    // This local array shadows the inherited simpleDefinitions field that the
                    // getters read. Its order fixes offsets 0 to 9, from id_analysis at 0 to
                    // optimist_lock at 9. Every entry is built with a trailing true except
                    // observaciones, which uses the two-argument form.
                    ExchangeVariable simpleDefinitions[] = {
                      new ExchangeVariable_Long("id_analysis", "Identificador del análisis, tendra -1 cuando es alta manual", true),
                      new ExchangeVariable_Long("id_analyzer", "Identificador del analizador", true),
                      new ExchangeVariable_Long("id_secuencial_elements", "Central", true),
                      new ExchangeVariable_Date("date_sample", "Fecha de Toma de la muestra", true),
                      new ExchangeVariable_Long("cod_type_sample", "Código de tipo de muestra", true),
                      new ExchangeVariable_Long("cod_type_sample_prev", "Código de tipo de muestra anterior", true),
                      new ExchangeVariable_Long("id_sample", "Código de la muestra - 1 si es nuevo análisis", true),
                      new ExchangeVariable_String("id_accion", "Identificador de accion", true),
                      new ExchangeVariable_String("observaciones", "Observaciones"),
                      new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
                    };
                    // Each append returns its own base, and the getters add fixed offsets to the
                    // stored values. So the scalar block and the complex block are addressed
                    // separately, and neither one's offsets depend on the size of the other.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    // ListParam is at offset 0 and ListPro at offset 1; getListParam and
                    // getListPro depend on exactly this order.
                    ExchangeStructure complex_definitions[] = {
                      new ListParam(),
                      new ListPro()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
                }

                public DataAnalysis() {
                    // Passes bRepeatable false and bMandatory true, which the superclass receives
                    // swapped as (true, false). DataParam, DataPro, and in the analyzer state
                    // request DataAnalyzer and DataResult, use the same pair, and all of them are
                    // read by count and index.
                    this("DataAnalysis",false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
            //-------------------------------------------------------------------
            //access to listParam
            //-------------------------------------------------------------------
                public ListParam getListParam() throws InvalidRequest {
                    // First complex slot, single instance; each DataAnalysis entry has its own
                    // listParam, reached through this getter on that entry.
                    return (ListParam)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
                }
            //-------------------------------------------------------------------
            //access to listPro
            //-------------------------------------------------------------------
                public ListPro getListPro() throws InvalidRequest {
                    // Offset 1 selects the second complex definition, ListPro. If the two entries
                    // in the constructor array were swapped, this cast would fail.
                    return (ListPro)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
                }
            //-------------------------------------------------------------------
            //access to idAnalysis
            //-------------------------------------------------------------------
                public Long getIdAnalysis() throws InvalidRequest {
                    // The Long cast matches the ExchangeVariable_Long at offset 0. The field's
                    // description string gives -1 for a manually created analysis, so per the
                    // schema this value does not always name an existing analysis.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
            //-------------------------------------------------------------------
            //access to idAnalyzer
            //-------------------------------------------------------------------
                public Long getIdAnalyzer() throws InvalidRequest {
                    // Offsets are fixed constants. If a definition were inserted before
                    // id_analyzer in the constructor array, this getter and every later one would
                    // read its neighbour's value.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
            //-------------------------------------------------------------------
            //access to idSecuencialElements
            //-------------------------------------------------------------------
                public Long getIdSecuencialElements() throws InvalidRequest {
                    // Offset 2 is id_secuencial_elements, a Long; the same field name is the first
                    // scalar of Data in the analyzer state request.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
            //-------------------------------------------------------------------
            //access to dateSample
            //-------------------------------------------------------------------
                public Date getDateSample() throws InvalidRequest {
                    // This is the only Date field in the block, and the cast depends on offset 3
                    // holding the ExchangeVariable_Date.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
            //-------------------------------------------------------------------
            //access to codTypeSample
            //-------------------------------------------------------------------
                public Long getCodTypeSample() throws InvalidRequest {
                    // Offsets 4 and 5 hold the current and the previous sample type code, both
                    // Long. If they were swapped in the array, no cast would fail, but the two
                    // values would silently trade places.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }
            //-------------------------------------------------------------------
            //access to codTypeSamplePrev
            //-------------------------------------------------------------------
                public Long getCodTypeSamplePrev() throws InvalidRequest {
                    // Because this field has the same Long type as its neighbour at offset 4, an
                    // offset mix-up here returns the wrong value without raising any exception.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
            //-------------------------------------------------------------------
            //access to idSample
            //-------------------------------------------------------------------
                public Long getIdSample() throws InvalidRequest {
                    // Offset 6, id_sample, is read as Long like the other identifiers of the
                    // block.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }
            //-------------------------------------------------------------------
            //access to idAccion
            //-------------------------------------------------------------------
                public String getIdAccion() throws InvalidRequest {
                    // Offset 7 holds a String, so the cast here differs from the Long casts on
                    // both sides of it; placing a Long definition at this offset would make the
                    // cast throw.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }
            //-------------------------------------------------------------------
            //access to observaciones
            //-------------------------------------------------------------------
                public String getObservaciones() throws InvalidRequest {
                    // observaciones is the one field in this block defined without the trailing
                    // true flag that every other DataAnalysis field carries.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }
            //-------------------------------------------------------------------
            //access to optimistLock
            //-------------------------------------------------------------------
                public Long getOptimistLock() throws InvalidRequest {
                    // Offset 9 is the last scalar. optimist_lock also appears in DataParam,
                    // DataPro, Detail and DataResult, always as the final entry of its block.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

            //-------------------------------------------------------------------
            //methods to access listParam of DataAnalysis
            //-------------------------------------------------------------------

                public static class ListParam extends ExchangeStructure {
                    /**
                     * Base for the single DataParam definition under listParam.
                     */
                    private int nInitialComplexDefinition;
                //-------------------------------------------------------------------
                //constructor
                //-------------------------------------------------------------------
                    protected ListParam(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);
                        ExchangeStructure complex_definitions[] = {
                          new DataParam()
                        };
                        nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
                    }

                    public ListParam() {
                        this("listParam",false, false);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }
                //-------------------------------------------------------------------
                //access to dataParam
                //-------------------------------------------------------------------
                    public int getDataParamCount () throws InvalidRequest {
                        // Number of DataParam rows under this analysis; loop over getDataParam
                        // from 0 up to this count minus one.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }

                    public DataParam getDataParam (int n) throws InvalidRequest{
                        // Reads the same slot as the count, indexed by n and cast to DataParam.
                        return (DataParam)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                    }

                //-------------------------------------------------------------------
                //methods to access dataParam of ListParam
                //-------------------------------------------------------------------

                    public static class DataParam extends ExchangeStructure {
                        /**
                         * Base of DataParam's four scalar fields. DataParam has no complex
                         * children, so no complex base is kept.
                         */
                        private int nInitialSimpleDefinition;
                    //-------------------------------------------------------------------
                    //constructor
                    //-------------------------------------------------------------------
                        protected DataParam(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName,bMandatory,bRepeatable);
                            // The order fixes the offsets: id_analysis_param 0, id_parameter 1,
                            // value 2, optimist_lock 3. value is the only Double here and the only
                            // entry built without the trailing true.
                            ExchangeVariable simpleDefinitions[] = {
                              new ExchangeVariable_Long("id_analysis_param", "Identificador de la relación entre analisis y parametros, tendra -1 para el alta.", true),
                              new ExchangeVariable_Long("id_parameter", "Identificador del parámetro", true),
                              new ExchangeVariable_Double("value", "Valor del parámetro"),
                              new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
                            };
                            // The returned base is the value the four getters below add 0 to 3 to.
                            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                        }

                        public DataParam() {
                            // Uses the same flag pair as DataAnalysis, and like it DataParam is
                            // read by count and index through its list.
                            this("DataParam",false, true);
                            writeArranger(new StructureArrangerNudeImpl(this));
                        }
                    //-------------------------------------------------------------------
                    //access to idAnalysisParam
                    //-------------------------------------------------------------------
                        public Long getIdAnalysisParam() throws InvalidRequest {
                            // The description gives -1 for a new relation, so this id does not
                            // always point to an existing row.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                    //-------------------------------------------------------------------
                    //access to idParameter
                    //-------------------------------------------------------------------
                        public Long getIdParameter() throws InvalidRequest {
                            // Offset 1, id_parameter, identifies which parameter this row's value
                            // belongs to.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                        }
                    //-------------------------------------------------------------------
                    //access to value
                    //-------------------------------------------------------------------
                        public Double getValue() throws InvalidRequest {
                            // Returns a boxed Double cast from offset 2. DataPro's getValue
                            // returns a String instead, so the two same-named getters are not
                            // interchangeable.
                            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                        }
                    //-------------------------------------------------------------------
                    //access to optimistLock
                    //-------------------------------------------------------------------
                        public Long getOptimistLock() throws InvalidRequest {
                            // Offset 3 closes the block; a field added after it needs a new getter
                            // at offset 4.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                        }

                    }

                }

            //-------------------------------------------------------------------
            //methods to access listPro of DataAnalysis
            //-------------------------------------------------------------------

                public static class ListPro extends ExchangeStructure {
                    /**
                     * Base for the single DataPro definition under listPro.
                     */
                    private int nInitialComplexDefinition;
                //-------------------------------------------------------------------
                //constructor
                //-------------------------------------------------------------------
                    protected ListPro(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);
                        ExchangeStructure complex_definitions[] = {
                          new DataPro()
                        };
                        nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
                    }

                    public ListPro() {
                        this("listPro",false, false);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }
                //-------------------------------------------------------------------
                //access to dataPro
                //-------------------------------------------------------------------
                    public int getDataProCount () throws InvalidRequest {
                        // Count of DataPro rows; zero when the analysis carries no property rows.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }

                    public DataPro getDataPro (int n) throws InvalidRequest{
                        // Indexed read on the same slot as the count, cast to DataPro.
                        return (DataPro)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                    }

                //-------------------------------------------------------------------
                //methods to access dataPro of ListPro
                //-------------------------------------------------------------------

                    public static class DataPro extends ExchangeStructure {
                        /**
                         * Base of DataPro's five scalar fields; like DataParam, DataPro keeps no
                         * complex base.
                         */
                        private int nInitialSimpleDefinition;
                    //-------------------------------------------------------------------
                    //constructor
                    //-------------------------------------------------------------------
                        protected DataPro(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName,bMandatory,bRepeatable);
                            // Offsets are id_sample_pro 0, id_property 1, id_value_pro 2, value 3,
                            // optimist_lock 4. id_value_pro and value are the two entries without
                            // the trailing true.
                            ExchangeVariable simpleDefinitions[] = {
                              new ExchangeVariable_Long("id_sample_pro", "Identificador de la relación entre analisis y propiedades, tendra -1 para el alta.", true),
                              new ExchangeVariable_Long("id_property", "Identificador de la Propiedad", true),
                              new ExchangeVariable_Long("id_value_pro", "Identificador Valor Propiedad"),
                              new ExchangeVariable_String("value", "Valor de la propiedad"),
                              new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
                            };
                            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                        }

                        public DataPro() {
                            this("DataPro",false, true);
                            writeArranger(new StructureArrangerNudeImpl(this));
                        }
                    //-------------------------------------------------------------------
                    //access to idSamplePro
                    //-------------------------------------------------------------------
                        public Long getIdSamplePro() throws InvalidRequest {
                            // The description gives -1 for a new relation, as with
                            // id_analysis_param in DataParam.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                    //-------------------------------------------------------------------
                    //access to idProperty
                    //-------------------------------------------------------------------
                        public Long getIdProperty() throws InvalidRequest {
                            // Offset 1 holds id_property as a Long.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                        }
                    //-------------------------------------------------------------------
                    //access to idValuePro
                    //-------------------------------------------------------------------
                        public Long getIdValuePro() throws InvalidRequest {
                            // Offset 2 is a Long identifier held separately from the free String
                            // value at offset 3.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                        }
                    //-------------------------------------------------------------------
                    //access to value
                    //-------------------------------------------------------------------
                        public String getValue() throws InvalidRequest {
                            // String cast at offset 3; a property value arrives as text, unlike
                            // DataParam's Double value.
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                        }
                    //-------------------------------------------------------------------
                    //access to optimistLock
                    //-------------------------------------------------------------------
                        public Long getOptimistLock() throws InvalidRequest {
                            // Offset 4 is the last of the five scalars.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                        }

                    }

                }

            }

        }

    }

}
