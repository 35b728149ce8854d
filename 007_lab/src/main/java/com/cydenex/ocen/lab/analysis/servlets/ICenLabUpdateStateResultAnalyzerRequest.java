/*
 * Describes the inbound CenLabUpdateStateResultAnalyzer request as a tree of ExchangeStructure
 * nodes with typed read access. The root holds one Global. Global holds a single Data node at
 * offset 0 with an element id and an action code, and one ListAnalyzer at offset 1 whose
 * DataAnalyzer entries are read by count and index. Each DataAnalyzer holds one Detail with an
 * analyzer id and lock, plus a ListResult of DataResult rows giving analysis ids and their locks.
 * Each constructor appends its children and keeps the returned base, and each getter adds its
 * array position to that base.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract whose only own method returns Global; the nested
 * __CenLabUpdateStateResultAnalyzer__ class has a matching getGlobal over the schema built below.
 */
public interface ICenLabUpdateStateResultAnalyzerRequest extends Request, IValidable {
//-------------------------------------------------------------------
//global methods
//-------------------------------------------------------------------

    Global getGlobal() throws InvalidRequest;

//-------------------------------------------------------------------
//internal methods of CenLabUpdateStateResultAnalyzer
//-------------------------------------------------------------------

    static class __CenLabUpdateStateResultAnalyzer__ extends ExchangeStructure {
        /**
         * Base index for Global, the root's only complex child, offset 0 in getGlobal.
         */
        private int nInitialComplexDefinition;
    //-------------------------------------------------------------------
    //constructor
    //-------------------------------------------------------------------
        protected __CenLabUpdateStateResultAnalyzer__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass receives the mandatory flag before the repeatable one, the reverse of
            // this constructor's parameters.
            super(strName,bMandatory,bRepeatable);
            ExchangeStructure complex_definitions[] = {
              new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
        }

        public __CenLabUpdateStateResultAnalyzer__() {
            // Interface member classes are implicitly public and static, so this constructor can
            // be reached from outside the package; unlike the protected one, it also installs the
            // arranger.
            this("CenLabUpdateStateResultAnalyzer",false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
    //-------------------------------------------------------------------
    //access to global
    //-------------------------------------------------------------------
        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the slot at offset 0 and casts it to Global; a reordered
            // definition array would make the cast throw.
            return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

//-------------------------------------------------------------------
//methods to access global of CenLabUpdateStateResultAnalyzer
//-------------------------------------------------------------------

    public static class Global extends ExchangeStructure {
        /**
         * Base for Global's two complex children, Data and ListAnalyzer.
         */
        private int nInitialComplexDefinition;
    //-------------------------------------------------------------------
    //constructor
    //-------------------------------------------------------------------
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName,bMandatory,bRepeatable);
            // Data is at offset 0 and ListAnalyzer at offset 1; getData and getListAnalyzer
            // hard-code those positions.
            ExchangeStructure complex_definitions[] = {
              new Data(),
              new ListAnalyzer()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
        }

        public Global() {
            this("Global",false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
    //-------------------------------------------------------------------
    //access to data
    //-------------------------------------------------------------------
        public Data getData() throws InvalidRequest {
            // Data sits beside ListAnalyzer, not inside each DataAnalyzer, so the request carries
            // one element id and one action code, read once here as instance 0.
            return (Data)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    //-------------------------------------------------------------------
    //access to listAnalyzer
    //-------------------------------------------------------------------
        public ListAnalyzer getListAnalyzer() throws InvalidRequest {
            // Offset 1 reaches ListAnalyzer; if the two array entries were swapped, this cast
            // would throw ClassCastException.
            return (ListAnalyzer)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

    //-------------------------------------------------------------------
    //methods to access data of Global
    //-------------------------------------------------------------------

        public static class Data extends ExchangeStructure {
            /**
             * Base for Data's two scalar fields.
             */
            private int nInitialSimpleDefinition;
        //-------------------------------------------------------------------
        //constructor
        //-------------------------------------------------------------------
            protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bMandatory,bRepeatable);
                // id_secuencial_elements is at offset 0 and cod_action at offset 1, both with the
                // trailing true flag. Data has no optimist_lock field, unlike Detail and
                // DataResult.
                ExchangeVariable simpleDefinitions[] = {
                  new ExchangeVariable_Long("id_secuencial_elements", "Central", true),
                  new ExchangeVariable_String("cod_action", "Identificador de acción", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Data() {
                // Both flags are false, so Data is created like Global and the lists rather than
                // like the repeated entries.
                this("Data",false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
        //-------------------------------------------------------------------
        //access to idSecuencialElements
        //-------------------------------------------------------------------
            public Long getIdSecuencialElements() throws InvalidRequest {
                // Long at offset 0; DataAnalysis in the update-result request carries a field with
                // the same name.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        //-------------------------------------------------------------------
        //access to codAction
        //-------------------------------------------------------------------
            public String getCodAction() throws InvalidRequest {
                // String at offset 1. It is named cod_action here, while the update-result request
                // names its action field id_accion.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

        }

    //-------------------------------------------------------------------
    //methods to access listAnalyzer of Global
    //-------------------------------------------------------------------

        public static class ListAnalyzer extends ExchangeStructure {
            /**
             * Base for the single DataAnalyzer definition.
             */
            private int nInitialComplexDefinition;
        //-------------------------------------------------------------------
        //constructor
        //-------------------------------------------------------------------
            protected ListAnalyzer(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bMandatory,bRepeatable);
                ExchangeStructure complex_definitions[] = {
                  new DataAnalyzer()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
            }

            public ListAnalyzer() {
                // Registered as "ListAnalyzer" with an upper-case first letter, while the lists of
                // the update-result request use lower-case names such as "listAnalysis".
                this("ListAnalyzer",false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
        //-------------------------------------------------------------------
        //access to dataAnalyzer
        //-------------------------------------------------------------------
            public int getDataAnalyzerCount () throws InvalidRequest {
                // Number of DataAnalyzer entries; zero when no analyzer is listed.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public DataAnalyzer getDataAnalyzer (int n) throws InvalidRequest{
                // Indexed read on the same slot as the count; with a count of 2, the entries are
                // indices 0 and 1.
                return (DataAnalyzer)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }

        //-------------------------------------------------------------------
        //methods to access dataAnalyzer of ListAnalyzer
        //-------------------------------------------------------------------

            public static class DataAnalyzer extends ExchangeStructure {
                /**
                 * Base for the Detail and ListResult children; DataAnalyzer has no scalar fields
                 * of its own, so no simple base is kept.
                 */
                private int nInitialComplexDefinition;
            //-------------------------------------------------------------------
            //constructor
            //-------------------------------------------------------------------
                protected DataAnalyzer(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName,bMandatory,bRepeatable);
                    // Detail is at offset 0 and ListResult at offset 1; the two getters below
                    // depend on this order.
                    ExchangeStructure complex_definitions[] = {
                      new Detail(),
                      new ListResult()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
                }

                public DataAnalyzer() {
                    // Same pair as the other repeated entry types: false, true here, which the
                    // superclass receives as true, false.
                    this("DataAnalyzer",false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
            //-------------------------------------------------------------------
            //access to detail
            //-------------------------------------------------------------------
                public Detail getDetail() throws InvalidRequest {
                    // Reads instance 0 of Detail, giving the analyzer id and lock for this entry.
                    return (Detail)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
                }
            //-------------------------------------------------------------------
            //access to listResult
            //-------------------------------------------------------------------
                public ListResult getListResult() throws InvalidRequest {
                    // Offset 1 reaches this analyzer's ListResult.
                    return (ListResult)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
                }

            //-------------------------------------------------------------------
            //methods to access detail of DataAnalyzer
            //-------------------------------------------------------------------

                public static class Detail extends ExchangeStructure {
                    /**
                     * Base for Detail's two scalar fields.
                     */
                    private int nInitialSimpleDefinition;
                //-------------------------------------------------------------------
                //constructor
                //-------------------------------------------------------------------
                    protected Detail(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);
                        // id_analyzer is at offset 0 and optimist_lock at 1, both with the
                        // trailing true flag.
                        ExchangeVariable simpleDefinitions[] = {
                          new ExchangeVariable_Long("id_analyzer", "Identificador del analizador", true),
                          new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public Detail() {
                        // Detail passes true, false, the reverse of the repeated entries' pair, so
                        // the superclass receives false, true; no other node in these requests
                        // uses this combination.
                        this("Detail",true, false);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }
                //-------------------------------------------------------------------
                //access to idAnalyzer
                //-------------------------------------------------------------------
                    public Long getIdAnalyzer() throws InvalidRequest {
                        // Long cast from offset 0, the analyzer this entry refers to.
                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }
                //-------------------------------------------------------------------
                //access to optimistLock
                //-------------------------------------------------------------------
                    public Long getOptimistLock() throws InvalidRequest {
                        // Long cast from offset 1, the lock value that goes with the analyzer id.
                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                    }

                }

            //-------------------------------------------------------------------
            //methods to access listResult of DataAnalyzer
            //-------------------------------------------------------------------

                public static class ListResult extends ExchangeStructure {
                    /**
                     * Base for the single DataResult definition.
                     */
                    private int nInitialComplexDefinition;
                //-------------------------------------------------------------------
                //constructor
                //-------------------------------------------------------------------
                    protected ListResult(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);
                        ExchangeStructure complex_definitions[] = {
                          new DataResult()
                        };
                        nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
                    }

                    public ListResult() {
                        // Registered with an upper-case first letter, like ListAnalyzer.
                        this("ListResult",false, false);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }
                //-------------------------------------------------------------------
                //access to dataResult
                //-------------------------------------------------------------------
                    public int getDataResultCount () throws InvalidRequest {
                        // Number of DataResult rows under this analyzer; it is the bound for
                        // looping over getDataResult.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }

                    public DataResult getDataResult (int n) throws InvalidRequest{
                        // Indexed read on the same slot as the count, cast to DataResult.
                        return (DataResult)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                    }

                //-------------------------------------------------------------------
                //methods to access dataResult of ListResult
                //-------------------------------------------------------------------

                    public static class DataResult extends ExchangeStructure {
                        /**
                         * Base for DataResult's two scalar fields.
                         */
                        private int nInitialSimpleDefinition;
                    //-------------------------------------------------------------------
                    //constructor
                    //-------------------------------------------------------------------
                        protected DataResult(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName,bMandatory,bRepeatable);
                            // id_analysis is at offset 0 and optimist_lock at 1, both with the
                            // trailing true flag.
                            ExchangeVariable simpleDefinitions[] = {
                              new ExchangeVariable_Long("id_analysis", "Identificador del análisis afectado", true),
                              new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
                            };
                            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                        }

                        public DataResult() {
                            // Uses the repeated-entry flag pair, as DataAnalyzer does.
                            this("DataResult",false, true);
                            writeArranger(new StructureArrangerNudeImpl(this));
                        }
                    //-------------------------------------------------------------------
                    //access to idAnalysis
                    //-------------------------------------------------------------------
                        public Long getIdAnalysis() throws InvalidRequest {
                            // Long id of the affected analysis, read from offset 0.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                    //-------------------------------------------------------------------
                    //access to optimistLock
                    //-------------------------------------------------------------------
                        public Long getOptimistLock() throws InvalidRequest {
                            // Offset 1, the last field of the block, gives the lock value paired
                            // with the analysis id.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                        }

                    }

                }

            }

        }

    }

}
