package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Requests of this kind expose their content only through getGlobal. Every nested getter can throw
 * InvalidRequest, so a reader has to handle it at each level.
 */
public interface ICenLabAnalyzerUpdateRequest extends Request, IValidable {
    /**
     * Returns the description instance of the field Global
     */
    public Global getGlobal() throws InvalidRequest;

    /**
     * Global is the single child of __CenLabAnalyzerUpdate__. It holds one Detail and two lists.
     * ListParamResultAnalysis nests DataParam, then ListRank, then DataRank, then ListK, then
     * DataK. ListParamResultAnalyzer holds its own flat DataParam entries.
     */
    public static class Global extends ExchangeStructure {

        public static class Detail extends ExchangeStructure {
            /**
             * nInitialSimpleDefinition contains the initial index position of the SIMPLE definitions list.
             * This is used to allow the use of inheritance in the exchange fields
             */
            private int nInitialSimpleDefinition ;
            /**
             * The constructor
             */
            protected Detail(String strName, boolean bRepeatable, boolean bMandatory){
                // The flags are passed as bMandatory, bRepeatable, the reverse of this
                // constructor's own parameter list. Callers of this constructor must follow the
                // parameter list, not the superclass order.
                super( strName, bMandatory, bRepeatable);
                // This local array shadows the simpleDefinitions field that the getters read.
                // Getters reach these entries only as nInitialSimpleDefinition plus their position
                // in this array. Reordering, inserting or removing an entry therefore moves every
                // later getter onto a different field. For example, getCodAnalyzer reads offset 3
                // (the fourth entry, "cod_analyzer") and getOptimistLock reads offset 12.
                ExchangeVariable[] simpleDefinitions ={
                    new ExchangeVariable_Long("id_analyzer", "Valor identificador de la tabla, puede ser -1 si se está insertando", true ),
                    new ExchangeVariable_Long("id_secuencial_elements", "Elemento de BDI al que que se asocia el Analizador", true ),
                    new ExchangeVariable_Int("active", "Valor del campo ACTIVE", true ),
                    new ExchangeVariable_String("cod_analyzer", "Código del analizador. Valor del campo COD_ANALYZER", true ),
                    new ExchangeVariable_String("description", "Descripción del analizador", true ),
                    new ExchangeVariable_String("cod_class_analyzer", "Valor del campo COD_CLASS_ANALYZER", true ),
                    new ExchangeVariable_String("periodicity", "Periodicidad de calibración. Valor del campo PERIODICYTY_CALIBRATION" ),
                    new ExchangeVariable_String("cod_link_patters", "Valor del campo de Asociación Patrones. Valor del campo COD_LINK_PATTERNS", true ),
                    new ExchangeVariable_Int("apply_k", "Valor del campo APPLY_K", true ),
                    new ExchangeVariable_Int("process", "Valor del campo PROCESS", true ),
                    new ExchangeVariable_Long("id_formula_dec", "Valor del campo ID_FORMULA_DEC", true ),
                    new ExchangeVariable_DateTime("last_date_acq_analysis_ts", "Valor del campo LAST_DATE_ADQ_ANALYSIS_TS", true ),
                    new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CenlabAnalyzer. Nulo o cero si se está insertando" ),
                    new ExchangeVariable_Int("load_field_h", "Valor del campo LOAD_FIELD_H", true ),
                    new ExchangeVariable_Int("create_task", "Indica si se genera solicitud Valor campo CREATE_TASK", true ),
                    new ExchangeVariable_String("cod_source_task", "Valor campo COD_SOURCE_TASK" ),
                    };
                // The start index returned here is kept so that getter offsets stay relative. If
                // definitions had already been appended before this call, say 4 of them, this
                // returns 4 and "active" at offset 2 is read from slot 6.
                nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
            }
            /**
             * The Constructor
             *  -  Defines the fields and sets a nude arranger
             */
            public Detail (){
                // Through this constructor's parameter list, both bRepeatable and bMandatory are
                // false.
                this( "Detail", false, false);
                // The arranger is installed only after the protected constructor has appended all
                // definitions, and only on this path. A subclass that goes through the protected
                // constructor gets no arranger from this class.
                writeArranger( new StructureArrangerNudeImpl(this));
            }

            /**
             * Returns the value field "id_analyzer"
             */
            public Long getIdAnalyzer()throws InvalidRequest{
                // Returns the wrapper without unboxing, so a null value reaches the caller
                // unchanged. The field description allows -1 while inserting.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }

            /**
             * Returns the value field "id_secuencial_elements"
             */
            public Long getIdSecuencialElements()throws InvalidRequest{
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
            }

            /**
             * Returns the value field "active"
             */
            public int getActive()throws InvalidRequest{
                // The int getters pass true and unbox the result. If readFieldValue returned null
                // here, intValue would throw NullPointerException rather than InvalidRequest.
                return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).intValue();
            }

            /**
             * Returns the value field "cod_analyzer"
             */
            public String getCodAnalyzer()throws InvalidRequest{
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
            }

            /**
             * Returns the value field "description"
             */
            public String getDescription()throws InvalidRequest{
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
            }

            /**
             * Returns the value field "cod_class_analyzer"
             */
            public String getCodClassAnalyzer()throws InvalidRequest{
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
            }

            /**
             * Returns the value field "periodicity"
             */
            public String getPeriodicity()throws InvalidRequest{
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
            }

            /**
             * Returns the value field "cod_link_patters"
             */
            public String getCodLinkPatters()throws InvalidRequest{
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
            }

            /**
             * Returns the value field "apply_k"
             */
            public int getApplyK()throws InvalidRequest{
                return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true)).intValue();
            }

            /**
             * Returns the value field "process"
             */
            public int getProcess()throws InvalidRequest{
                return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true)).intValue();
            }

            /**
             * Returns the value field "id_formula_dec"
             */
            public Long getIdFormulaDec()throws InvalidRequest{
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
            }

            /**
             * Returns the value field "last_date_acq_analysis_ts"
             */
            public Date getLastDateAcqAnalysisTs()throws InvalidRequest{
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
            }

            /**
             * Returns the value field "optimist_lock"
             */
            public Long getOptimistLock()throws InvalidRequest{
                // The field description allows null or zero while inserting. The Long is returned
                // as is, so callers have to handle null.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
            }

            /**
             * Returns the value field "load_field_h"
             */
            public int getLoadFieldH()throws InvalidRequest{
                return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], true)).intValue();
            }

            /**
             * Returns the value field "create_task"
             */
            public int getCreateTask()throws InvalidRequest{
                return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], true)).intValue();
            }

            /**
             * Returns the value field "cod_source_task"
             */
            public String getCodSourceTask()throws InvalidRequest{
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
            }

        }

        public static class ListParamResultAnalysis extends ExchangeStructure {

            public static class DataParam extends ExchangeStructure {

                public static class ListRank extends ExchangeStructure {

                    public static class DataRank extends ExchangeStructure {

                        public static class ListK extends ExchangeStructure {

                            public static class DataK extends ExchangeStructure {
                                /**
                                 * nInitialSimpleDefinition contains the initial index position of the SIMPLE definitions list.
                                 * This is used to allow the use of inheritance in the exchange fields
                                 */
                                private int nInitialSimpleDefinition ;
                                /**
                                 * The constructor
                                 */
                                protected DataK(String strName, boolean bRepeatable, boolean bMandatory){
                                    // The flags again reach the superclass as bMandatory,
                                    // bRepeatable, swapped against this parameter list.
                                    super( strName, bMandatory, bRepeatable);
                                    // DataK getters read offsets 0 to 6 in this array's order:
                                    // "accion" at 0, "value_k" at 5, "optimist_lock" at 6.
                                    ExchangeVariable[] simpleDefinitions ={
                                        new ExchangeVariable_Int("accion", "Identifica que tipo de accion se realiza con el registro 1- alta, 2 - mod, 3 - baja", true ),
                                        new ExchangeVariable_Long("id_line_calibration", "Id de la tabla CENLAB_ANALYZER_LINES_CALIB  puede ir a -1 si se está insertando", true ),
                                        new ExchangeVariable_Int("active", "Valor del campo ACTIVE", true ),
                                        new ExchangeVariable_DateTime("date_begin", "Fecha de inicio", true ),
                                        new ExchangeVariable_DateTime("date_end", "Fecha Fin", true ),
                                        new ExchangeVariable_Double("value_k", "Valor de la constante de calibración" ),
                                        new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CENLAB_ANALYZER_LINES_CALIB. Nulo o cero si se está insertando" ),
                                        };
                                    nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                                }
                                /**
                                 * The Constructor
                                 *  -  Defines the fields and sets a nude arranger
                                 */
                                public DataK (){
                                    // The second argument binds to bRepeatable (false) and the
                                    // third to bMandatory (true). Mind this order when changing
                                    // either flag.
                                    this( "DataK", false, true);
                                    writeArranger( new StructureArrangerNudeImpl(this));
                                }

                                /**
                                 * Returns the value field "accion"
                                 */
                                public int getAccion()throws InvalidRequest{
                                    // Returns the raw int. No range check is made here against the
                                    // codes 1, 2 and 3 listed in the field description.
                                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
                                }

                                /**
                                 * Returns the value field "id_line_calibration"
                                 */
                                public Long getIdLineCalibration()throws InvalidRequest{
                                    // The field description allows -1 while inserting, so the
                                    // value is returned as a Long without interpretation.
                                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
                                }

                                /**
                                 * Returns the value field "active"
                                 */
                                public int getActive()throws InvalidRequest{
                                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).intValue();
                                }

                                /**
                                 * Returns the value field "date_begin"
                                 */
                                public Date getDateBegin()throws InvalidRequest{
                                    // Returned as is. No ordering between date_begin and date_end
                                    // is checked here.
                                    return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
                                }

                                /**
                                 * Returns the value field "date_end"
                                 */
                                public Date getDateEnd()throws InvalidRequest{
                                    return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
                                }

                                /**
                                 * Returns the value field "value_k"
                                 */
                                public Double getValueK()throws InvalidRequest{
                                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
                                }

                                /**
                                 * Returns the value field "optimist_lock"
                                 */
                                public Long getOptimistLock()throws InvalidRequest{
                                    // Null or zero while inserting, per the field description.
                                    // Callers must handle null before unboxing.
                                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
                                }

                            }

                            /**
                             * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
                             * This is used to allow the use of inheritance in the exchange fields
                             */
                            private int nInitialComplexDefinition ;
                            /**
                             * This constructor only initializes the internal list of complex definitions of this structure
                             */
                            protected ListK(String strName, boolean bRepeatable, boolean bMandatory){
                                super( strName, bMandatory, bRepeatable);
                                // DataK is the only complex definition, so getDataKCount and
                                // getDataK both use offset 0.
                                ExchangeStructure[] complexDefinitions = {
                                    new DataK()


                                };
                                nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                            }
                            /**
                             * The constructor
                             *  -  Defines the structures and sets a nude arranger
                             */
                            public ListK (){
                                this( "ListK", false, false);
                                writeArranger( new StructureArrangerNudeImpl(this));
                            }

                            /**
                             * Obtains the number of instances of DataK
                             */
                            public int getDataKCount() throws InvalidRequest {
                                // Valid indexes for getDataK run from 0 to this count minus 1.
                                return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
                            }

                            /**
                             * Returns the field DataK instance number nIndex
                             */
                            public DataK getDataK( int nIndex) throws InvalidRequest {
                                // The cast relies on complex offset 0 holding the DataK definition
                                // appended in the constructor.
                                return (DataK) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
                            }

                        }

                        /**
                         * nInitialSimpleDefinition contains the initial index position of the SIMPLE definitions list.
                         * This is used to allow the use of inheritance in the exchange fields
                         */
                        private int nInitialSimpleDefinition ;
                        /**
                         * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
                         * This is used to allow the use of inheritance in the exchange fields
                         */
                        private int nInitialComplexDefinition ;
                        /**
                         * The constructor
                         */
                        protected DataRank(String strName, boolean bRepeatable, boolean bMandatory){
                            super( strName, bMandatory, bRepeatable);
                            // DataRank getters read offsets 0 to 7 in this order. For example,
                            // "lower_limit" is at 4 and "optimist_lock" at 7. Moving an entry
                            // changes what those getters return.
                            ExchangeVariable[] simpleDefinitions ={
                                new ExchangeVariable_Int("accion", "Identifica que tipo de accion se realiza con el registro 1- alta, 2 - mod, 3 - baja", true ),
                                new ExchangeVariable_Long("id_analyzer_param_rank", "Id de la tabla CENLAB_ANALYZER_PARAM_RANK  puede ir a -1 si se está insertando", true ),
                                new ExchangeVariable_String("description_rank", "Descripción del rango", true ),
                                new ExchangeVariable_Long("id_pattern", "Identificador del patrón" ),
                                new ExchangeVariable_Double("lower_limit", "Límite Inferior", true ),
                                new ExchangeVariable_Double("upper_limit", "Límite superior" ),
                                new ExchangeVariable_Double("tolerance", "Tolerancia admisible" ),
                                new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CENLAB_ANALYZER_PARAM_RANK. Nulo o cero si se está insertando" ),
                                };
                            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                            // Complex definitions are appended after the simple ones and have a
                            // separate index space, tracked by nInitialComplexDefinition. getListK
                            // reads offset 0 of that space.
                            ExchangeStructure[] complexDefinitions = {
                                new ListK()


                            };
                            // Kept apart from nInitialSimpleDefinition because the two lists are
                            // indexed independently.
                            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                        }
                        /**
                         * The Constructor
                         *  -  Defines the fields and sets a nude arranger
                         */
                        public DataRank (){
                            this( "DataRank", false, true);
                            writeArranger( new StructureArrangerNudeImpl(this));
                        }

                        /**
                         * Returns the value field "accion"
                         */
                        public int getAccion()throws InvalidRequest{
                            return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
                        }

                        /**
                         * Returns the value field "id_analyzer_param_rank"
                         */
                        public Long getIdAnalyzerParamRank()throws InvalidRequest{
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
                        }

                        /**
                         * Returns the value field "description_rank"
                         */
                        public String getDescriptionRank()throws InvalidRequest{
                            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
                        }

                        /**
                         * Returns the value field "id_pattern"
                         */
                        public Long getIdPattern()throws InvalidRequest{
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
                        }

                        /**
                         * Returns the value field "lower_limit"
                         */
                        public Double getLowerLimit()throws InvalidRequest{
                            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
                        }

                        /**
                         * Returns the value field "upper_limit"
                         */
                        public Double getUpperLimit()throws InvalidRequest{
                            // Returned as a nullable Double, with no comparison against
                            // lower_limit here.
                            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
                        }

                        /**
                         * Returns the value field "tolerance"
                         */
                        public Double getTolerance()throws InvalidRequest{
                            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
                        }

                        /**
                         * Returns the value field "optimist_lock"
                         */
                        public Long getOptimistLock()throws InvalidRequest{
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
                        }

                        /**
                         * Returns the description instance of the field ListK
                         */
                        public ListK getListK() throws InvalidRequest {
                            // Always instance 0: ListK is read as a single structure, and its
                            // entries are reached through getDataKCount and getDataK.
                            return (ListK) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
                        }

                    }

                    /**
                     * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
                     * This is used to allow the use of inheritance in the exchange fields
                     */
                    private int nInitialComplexDefinition ;
                    /**
                     * This constructor only initializes the internal list of complex definitions of this structure
                     */
                    protected ListRank(String strName, boolean bRepeatable, boolean bMandatory){
                        super( strName, bMandatory, bRepeatable);
                        ExchangeStructure[] complexDefinitions = {
                            new DataRank()


                        };
                        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                    }
                    /**
                     * The constructor
                     *  -  Defines the structures and sets a nude arranger
                     */
                    public ListRank (){
                        this( "ListRank", false, false);
                        writeArranger( new StructureArrangerNudeImpl(this));
                    }

                    /**
                     * Obtains the number of instances of DataRank
                     */
                    public int getDataRankCount() throws InvalidRequest {
                        // Valid indexes for getDataRank run from 0 to this count minus 1.
                        return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
                    }

                    /**
                     * Returns the field DataRank instance number nIndex
                     */
                    public DataRank getDataRank( int nIndex) throws InvalidRequest {
                        // The cast relies on complex offset 0 holding DataRank, the only entry
                        // appended in the constructor.
                        return (DataRank) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
                    }

                }

                /**
                 * nInitialSimpleDefinition contains the initial index position of the SIMPLE definitions list.
                 * This is used to allow the use of inheritance in the exchange fields
                 */
                private int nInitialSimpleDefinition ;
                /**
                 * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
                 * This is used to allow the use of inheritance in the exchange fields
                 */
                private int nInitialComplexDefinition ;
                /**
                 * The constructor
                 */
                protected DataParam(String strName, boolean bRepeatable, boolean bMandatory){
                    super( strName, bMandatory, bRepeatable);
                    // DataParam getters read offsets 0 to 8 following this array: "a1" to "a4" sit
                    // at offsets 3 to 6, "multiply_by" at 7 and "optimist_lock" at 8.
                    ExchangeVariable[] simpleDefinitions ={
                        new ExchangeVariable_Int("accion", "Identifica que tipo de accion se realiza con el registro 1- alta, 2 - mod, 3 - baja", true ),
                        new ExchangeVariable_Long("id_analyzer_param", "Id de la tabla CENLAB_ANALYZER_PARAM  puede ir a -1si se está insertando", true ),
                        new ExchangeVariable_Long("id_parameter", "Identifica el parametro. Valor del campo ID_PARAMETER", true ),
                        new ExchangeVariable_Int("a1", "Valor del campo ALARM_CONC_REF", true ),
                        new ExchangeVariable_Int("a2", "Valor del campo ALARM_TRAM", true ),
                        new ExchangeVariable_Int("a3", "Valor del campo ALARM_LIM_CMB", true ),
                        new ExchangeVariable_Int("a4", "Valor del campo ALARM_PATTER", true ),
                        new ExchangeVariable_Double("multiply_by", "Valor MULTIPLY_BY" ),
                        new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CENLAB_ANALYZER_PARAM. Nulo o cero si se está insertando" ),
                        };
                    nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                    // Appended after the simple definitions. ListRank is therefore complex offset
                    // 0, not simple offset 9.
                    ExchangeStructure[] complexDefinitions = {
                        new ListRank()


                    };
                    nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                }
                /**
                 * The Constructor
                 *  -  Defines the fields and sets a nude arranger
                 */
                public DataParam (){
                    this( "DataParam", false, true);
                    writeArranger( new StructureArrangerNudeImpl(this));
                }

                /**
                 * Returns the value field "accion"
                 */
                public int getAccion()throws InvalidRequest{
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
                }

                /**
                 * Returns the value field "id_analyzer_param"
                 */
                public Long getIdAnalyzerParam()throws InvalidRequest{
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
                }

                /**
                 * Returns the value field "id_parameter"
                 */
                public Long getIdParameter()throws InvalidRequest{
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
                }

                /**
                 * Returns the value field "a1"
                 */
                public int getA1()throws InvalidRequest{
                    // Returns the raw int. "a1" to "a4" are unboxed the same way as the other int
                    // fields.
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).intValue();
                }

                /**
                 * Returns the value field "a2"
                 */
                public int getA2()throws InvalidRequest{
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).intValue();
                }

                /**
                 * Returns the value field "a3"
                 */
                public int getA3()throws InvalidRequest{
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true)).intValue();
                }

                /**
                 * Returns the value field "a4"
                 */
                public int getA4()throws InvalidRequest{
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true)).intValue();
                }

                /**
                 * Returns the value field "multiply_by"
                 */
                public Double getMultiplyBy()throws InvalidRequest{
                    // Returned as a nullable Double. Nothing here substitutes a default
                    // multiplier.
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
                }

                /**
                 * Returns the value field "optimist_lock"
                 */
                public Long getOptimistLock()throws InvalidRequest{
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
                }

                /**
                 * Returns the description instance of the field ListRank
                 */
                public ListRank getListRank() throws InvalidRequest {
                    // Always instance 0. The rank entries are then read through getDataRankCount
                    // and getDataRank.
                    return (ListRank) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
                }

            }

            /**
             * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
             * This is used to allow the use of inheritance in the exchange fields
             */
            private int nInitialComplexDefinition ;
            /**
             * This constructor only initializes the internal list of complex definitions of this structure
             */
            protected ListParamResultAnalysis(String strName, boolean bRepeatable, boolean bMandatory){
                super( strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {
                    new DataParam()


                };
                nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            }
            /**
             * The constructor
             *  -  Defines the structures and sets a nude arranger
             */
            public ListParamResultAnalysis (){
                this( "ListParamResultAnalysis", false, false);
                // The arranger is set only on this public path, after the complex definitions
                // exist.
                writeArranger( new StructureArrangerNudeImpl(this));
            }

            /**
             * Obtains the number of instances of DataParam
             */
            public int getDataParamCount() throws InvalidRequest {
                // Valid indexes for getDataParam run from 0 to this count minus 1.
                return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
            }

            /**
             * Returns the field DataParam instance number nIndex
             */
            public DataParam getDataParam( int nIndex) throws InvalidRequest {
                // The cast relies on complex offset 0 holding ListParamResultAnalysis.DataParam,
                // the class built in the constructor.
                return (DataParam) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
            }

        }

        public static class ListParamResultAnalyzer extends ExchangeStructure {

            /**
             * This class has the same simple name as ListParamResultAnalysis.DataParam and is
             * registered under the same name "DataParam". Its field set differs: it has "orden"
             * instead of "a1" to "a4" and "multiply_by", and it has no ListRank. Refer to it
             * through its enclosing class.
             */
            public static class DataParam extends ExchangeStructure {
                /**
                 * nInitialSimpleDefinition contains the initial index position of the SIMPLE definitions list.
                 * This is used to allow the use of inheritance in the exchange fields
                 */
                private int nInitialSimpleDefinition ;
                /**
                 * The constructor
                 */
                protected DataParam(String strName, boolean bRepeatable, boolean bMandatory){
                    super( strName, bMandatory, bRepeatable);
                    // Getters of this DataParam read offsets 0 to 4 in this order, with "orden" at
                    // 3 and "optimist_lock" at 4.
                    ExchangeVariable[] simpleDefinitions ={
                        new ExchangeVariable_Int("accion", "Identifica que tipo de accion se realiza con el registro 1- alta, 2 - mod, 3 - baja", true ),
                        new ExchangeVariable_Long("id_analyzer_param", "Id de la tabla CENLAB_ANALYZER_PARAM  puede ir a -1si se está insertando", true ),
                        new ExchangeVariable_Long("id_parameter", "Identifica el parametro. Valor del campo ID_PARAMETER", true ),
                        new ExchangeVariable_Int("orden", "orden en el que se reciben los parámetros del analizador", true ),
                        new ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CENLAB_ANALYZER_PARAM. Nulo o cero si se está insertando" ),
                        };
                    nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                }
                /**
                 * The Constructor
                 *  -  Defines the fields and sets a nude arranger
                 */
                public DataParam (){
                    this( "DataParam", false, true);
                    writeArranger( new StructureArrangerNudeImpl(this));
                }

                /**
                 * Returns the value field "accion"
                 */
                public int getAccion()throws InvalidRequest{
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
                }

                /**
                 * Returns the value field "id_analyzer_param"
                 */
                public Long getIdAnalyzerParam()throws InvalidRequest{
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
                }

                /**
                 * Returns the value field "id_parameter"
                 */
                public Long getIdParameter()throws InvalidRequest{
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
                }

                /**
                 * Returns the value field "orden"
                 */
                public int getOrden()throws InvalidRequest{
                    // Returns the raw int as received. No uniqueness or sequence check across
                    // entries is made here.
                    return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).intValue();
                }

                /**
                 * Returns the value field "optimist_lock"
                 */
                public Long getOptimistLock()throws InvalidRequest{
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
                }

            }

            /**
             * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
             * This is used to allow the use of inheritance in the exchange fields
             */
            private int nInitialComplexDefinition ;
            /**
             * This constructor only initializes the internal list of complex definitions of this structure
             */
            protected ListParamResultAnalyzer(String strName, boolean bRepeatable, boolean bMandatory){
                super( strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {
                    new DataParam()


                };
                nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            }
            /**
             * The constructor
             *  -  Defines the structures and sets a nude arranger
             */
            public ListParamResultAnalyzer (){
                this( "ListParamResultAnalyzer", false, false);
                writeArranger( new StructureArrangerNudeImpl(this));
            }

            /**
             * Obtains the number of instances of DataParam
             */
            public int getDataParamCount() throws InvalidRequest {
                // Valid indexes for getDataParam run from 0 to this count minus 1.
                return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
            }

            /**
             * Returns the field DataParam instance number nIndex
             */
            public DataParam getDataParam( int nIndex) throws InvalidRequest {
                // The cast relies on complex offset 0 holding ListParamResultAnalyzer.DataParam,
                // not the class of the same name in ListParamResultAnalysis.
                return (DataParam) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
            }

        }

        /**
         * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
         * This is used to allow the use of inheritance in the exchange fields
         */
        private int nInitialComplexDefinition ;
        /**
         * This constructor only initializes the internal list of complex definitions of this structure
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super( strName, bMandatory, bRepeatable);
            // This order fixes the offsets the getters below use: Detail at 0,
            // ListParamResultAnalysis at 1, ListParamResultAnalyzer at 2. Swapping two entries
            // sends each getter to the other structure, and its cast then throws
            // ClassCastException.
            ExchangeStructure[] complexDefinitions = {
                new Detail(),
                new ListParamResultAnalysis(),
                new ListParamResultAnalyzer()


            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }
        /**
         * The constructor
         *  -  Defines the structures and sets a nude arranger
         */
        public Global (){
            this( "Global", false, false);
            writeArranger( new StructureArrangerNudeImpl(this));
        }

        /**
         * Returns the description instance of the field Detail
         */
        public Detail getDetail() throws InvalidRequest {
            // Detail is read as a single instance at complex offset 0.
            return (Detail) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * Returns the description instance of the field ListParamResultAnalysis
         */
        public ListParamResultAnalysis getListParamResultAnalysis() throws InvalidRequest {
            // Offset 1 must stay ListParamResultAnalysis to match the constructor order.
            return (ListParamResultAnalysis) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
        }

        /**
         * Returns the description instance of the field ListParamResultAnalyzer
         */
        public ListParamResultAnalyzer getListParamResultAnalyzer() throws InvalidRequest {
            // Offset 2 must stay ListParamResultAnalyzer to match the constructor order.
            return (ListParamResultAnalyzer) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
        }

    }

   /**
    * Root of the exchange tree. Its only complex definition is Global, at offset 0.
    */
   public static class __CenLabAnalyzerUpdate__ extends ExchangeStructure {

        /**
         * nInitialComplexDefinition contains the initial index position of the COMPLEX definitions list.
         * This is used to allow the use of inheritance in the exchange fields
         */
        private int nInitialComplexDefinition ;
        /**
         * This constructor only initializes the internal list of complex definitions of this structure
         */
        protected __CenLabAnalyzerUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
            super( strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Global()


            };
            // The start index keeps getGlobal at a relative offset of 0 even if earlier complex
            // definitions were appended before this call.
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }
        /**
         * The constructor
         *  -  Defines the structures and sets a nude arranger
         */
        public __CenLabAnalyzerUpdate__ (){
            // The structure is registered as "CenLabAnalyzerUpdate", without the underscores of
            // the class name.
            this( "CenLabAnalyzerUpdate", false, false);
            writeArranger( new StructureArrangerNudeImpl(this));
        }

        /**
         * Returns the description instance of the field Global
         */
        public Global getGlobal() throws InvalidRequest {
            // Always instance 0, because Global is read as a single structure under the root.
            return (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

   }

}
