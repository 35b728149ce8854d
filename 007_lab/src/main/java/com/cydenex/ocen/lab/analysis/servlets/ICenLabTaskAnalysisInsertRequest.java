/*
 * Declares the request contract for inserting a task analysis and the exchange structures that
 * read it. The root structure holds one CenLabTaskAnalysis, which carries eight simple fields plus
 * two nested lists, one of analysis properties and one of analysis parameters. Each structure
 * appends its definitions in its constructor and stores the base index the container returns.
 * Getters then read at a fixed offset from that base, so each getter is tied to its entry's
 * position in the constructor array. Each list exposes a count and an indexed read over its single
 * repeated child definition.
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

public interface ICenLabTaskAnalysisInsertRequest extends Request, IValidable
{

    public CenLabTaskAnalysis getCenLabTaskAnalysis()
    throws InvalidRequest;

    /**
     * Root wrapper of the insert request, holding exactly one nested CenLabTaskAnalysis definition
     * at compound offset 0.
     */
    public static class __CenLabTaskAnalysisInsert__ extends ExchangeStructure
    {

        //indices a las definiciones compuestas dentro de su contenedor
        private int nInitialComplexDefinition;

        //constructor protegido, para nivel no raiz
        protected __CenLabTaskAnalysisInsert__(String strName, boolean bRepeatable,
                                          boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            //definiciones compuestas
            ExchangeStructure astructdef[] =
            {
                new CenLabTaskAnalysis()
            };
            //añadir las definiciones compuestas
            nInitialComplexDefinition = appendComplexDefinitions(astructdef);
        }

        //constructor publico, para nivel raiz
        public __CenLabTaskAnalysisInsert__()
        {
            this("CenLabTaskAnalysisInsert", false, false);
            writeArranger(new
                    StructureArrangerNudeImpl(this));
        }

        public CenLabTaskAnalysis getCenLabTaskAnalysis()
        throws InvalidRequest
        {
            // Reads instance 0 of the nested analysis definition. The cast matches the object
            // placed first in astructdef by the constructor.
            return (CenLabTaskAnalysis) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    public static class CenLabTaskAnalysis extends ExchangeStructure
    {

        //indices a las definiciones simples dentro de su contenedor
        private int nInitialSimpleDefinition;
        //indices a las definiciones compuestas dentro de su contenedor
        private int nInitialComplexDefinition;

        //constructor protegido, para nivel no raiz
        protected CenLabTaskAnalysis(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Simple and compound definitions are appended as separate groups, each with its own
            // base index. Simple-field offsets (0 to 7) and list offsets (0 and 1) are therefore
            // counted independently.
            super(strName, bMandatory, bRepeatable);
            //definiciones simples
            ExchangeVariable asimpledef[] =
            {
                new ExchangeVariable_String("cod_source_task", "Origen de la solicitud siempre será Manual.", true),
                new ExchangeVariable_String("cod_state", "Estado en que se crea la solicitud, siempre Pendiente", true),
                new ExchangeVariable_Date("date_request", "Fecha de solicitud", true),
                new ExchangeVariable_Date("date_sample", "Fecha de toma de muestra", true),
                new ExchangeVariable_Long("id_type_sample", "Indica el tipo de muestra", true),
                new ExchangeVariable_Long("id_secuencial_elements", "Indica la central", true),
                new ExchangeVariable_String("cod_type_accion", "Indica el tipo de accion que se realiza", true),
                new ExchangeVariable_String("observations_cmb", "Muestra las observaciones")
            };
            //añadir las definiciones simples
            nInitialSimpleDefinition = appendSimpleDefinitions(asimpledef);
            //definiciones compuestas
            ExchangeStructure astructdef[] =
            {
                new ListTaskAnalysisProperties(),
                new ListTaskAnalysisParameters()
            };
            //añadir las definiciones compuestas
            nInitialComplexDefinition = appendComplexDefinitions(astructdef);
        }

        //constructor publico, para nivel raiz
        public CenLabTaskAnalysis()
        {
            // Root form named CenLabTaskAnalysis with both flags false, followed by the arranger.
            // The protected constructor builds the same definitions but attaches no arranger.
            this("CenLabTaskAnalysis", false, false);
            writeArranger(new
                          StructureArrangerNudeImpl(this));
        }

        //get de atributos compuestos
        public ListTaskAnalysisProperties getListTaskAnalysisProperties()
        throws InvalidRequest
        {
            // Compound offset 0 is ListTaskAnalysisProperties and offset 1 is
            // ListTaskAnalysisParameters, matching astructdef order. Only instance 0 of each list
            // wrapper is read, and the individual entries are reached through that wrapper.
            return (ListTaskAnalysisProperties) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(0);
        }

        public ListTaskAnalysisParameters getListTaskAnalysisParameters()
        throws InvalidRequest
        {
            return (ListTaskAnalysisParameters) readFinalStructureForRead(
                    nInitialComplexDefinition + 1).readInstance(0);
        }

        //get de atributos simples
        public String getCodSourceTask()
        throws InvalidRequest
        {
            // Simple offsets follow asimpledef order. For example, offset 6 is the seventh entry,
            // cod_type_accion, read by getCodTypeAccion. Reordering or inserting into that array
            // shifts every later getter onto a different field and can break its cast.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                          0], false);
        }

        public String getCodState()
        throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                          1], false);
        }

        /**
         * The two ExchangeVariable_Date entries at offsets 2 and 3 come back as java.util.Date,
         * the type cast here and in getDateSample.
         */
        public Date getDateRequest()
        throws InvalidRequest
        {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                        2], false);
        }

        public Date getDateSample()
        throws InvalidRequest
        {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                        3], false);
        }

        public Long getIdTypeSample()
        throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                        4], false);
        }

        /**
         * Offset 5 is id_secuencial_elements, a Long like id_type_sample at offset 4; both casts
         * must change together with their definitions.
         */
        public Long getIdSecuencialElements()
        throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                        5], false);
        }

        public String getCodTypeAccion()
        throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                          6], false);
        }

        public String getObservationsCmb()
        throws InvalidRequest
        {
            // observations_cmb at offset 7 is the last entry. It is the only simple field of this
            // structure declared without the third true argument.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                          7], false);
        }

        /**
         * Wraps one repeated TaskAnalysisProperties definition and holds no simple fields of its
         * own, so it needs only a compound base index.
         */
        public static class ListTaskAnalysisProperties extends ExchangeStructure
        {

            //indices a las definiciones compuestas dentro de su contenedor
            private int nInitialComplexDefinition;

            //constructor protegido, para nivel no raiz
            protected ListTaskAnalysisProperties(String strName, boolean bRepeatable,
                                          boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                //definiciones compuestas
                ExchangeStructure astructdef[] =
                {
                    new TaskAnalysisProperties()
                };
                //añadir las definiciones compuestas
                nInitialComplexDefinition = appendComplexDefinitions(astructdef);
            }

            //constructor publico, para nivel raiz
            public ListTaskAnalysisProperties()
            {
                this("ListTaskAnalysisProperties", false, false);
                writeArranger(new
                        StructureArrangerNudeImpl(this));
            }

            /**
             * Returns how many property entries the request carries, taken from the instance count
             * of the child definition at compound offset 0. Use it as the bound for
             * getTaskAnalysisProperties.
             */
            public int getTaskAnalysisPropertiesCount()
            throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).
                readInstanceCount();
            }

            public TaskAnalysisProperties getTaskAnalysisProperties(int nIndex)
            throws InvalidRequest
            {
                // Valid indexes run from 0 up to getTaskAnalysisPropertiesCount() minus one. With
                // three properties, for example, 0, 1 and 2 are accepted and the result is cast to
                // TaskAnalysisProperties.
                return (TaskAnalysisProperties) readFinalStructureForRead(
                        nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One property entry of three simple fields, id_property, id_value_property and value,
             * read at offsets 0, 1 and 2.
             */
            public static class TaskAnalysisProperties extends ExchangeStructure
            {

                //indices a las definiciones simples dentro de su contenedor
                private int nInitialSimpleDefinition;

                //constructor protegido, para nivel no raiz
                protected TaskAnalysisProperties(String strName, boolean bRepeatable,
                                              boolean bMandatory)
                {
                    // Only id_property is declared with the third true argument; the value id and
                    // the text value omit it.
                    super(strName, bMandatory, bRepeatable);
                    //definiciones simples
                    ExchangeVariable asimpledef[] =
                    {
                        new ExchangeVariable_Long("id_property", "Identificador de la propiedad", true),
                        new ExchangeVariable_Long("id_value_property", "Identificador del valor la propiedad"),
                        new ExchangeVariable_String("value", "Indica la referencia para los parámetros de tipo referencia")
                    };
                    //añadir las definiciones simples
                    nInitialSimpleDefinition = appendSimpleDefinitions(asimpledef);
                }

                //constructor publico, para nivel raiz
                public TaskAnalysisProperties()
                {
                    // Unlike the list wrappers, this root constructor passes true as its last
                    // argument, the one its protected constructor names bMandatory.
                    this("TaskAnalysisProperties", false, true);
                    writeArranger(new
                            StructureArrangerNudeImpl(this));
                }

                //get/set de atributos simples
                public Long getIdProperty()
                throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                0], false);
                }

                public Long getIdValueProperty()
                throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                1], false);
                }

                /**
                 * value is the String entry at offset 2, the one carrying the text reference; the
                 * other two fields are Long.
                 */
                public String getValue()
                throws InvalidRequest
                {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                  2], false);
                }

            }

        }

        /**
         * Same shape as ListTaskAnalysisProperties, but over a repeated TaskAnalysisParameters
         * definition.
         */
        public static class ListTaskAnalysisParameters extends ExchangeStructure
        {

            //indices a las definiciones compuestas dentro de su contenedor
            private int nInitialComplexDefinition;

            //constructor protegido, para nivel no raiz
            protected ListTaskAnalysisParameters(String strName, boolean bRepeatable,
                                          boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                //definiciones compuestas
                ExchangeStructure astructdef[] =
                {
                    new TaskAnalysisParameters()
                };
                //añadir las definiciones compuestas
                nInitialComplexDefinition = appendComplexDefinitions(astructdef);
            }

            //constructor publico, para nivel raiz
            public ListTaskAnalysisParameters()
            {
                this("ListTaskAnalysisParameters", false, false);
                writeArranger(new
                        StructureArrangerNudeImpl(this));
            }

            /**
             * Count of parameter entries, read from the child definition's instance count. It
             * bounds the index passed to getTaskAnalysisParameters.
             */
            public int getTaskAnalysisParametersCount()
            throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).
                readInstanceCount();
            }

            public TaskAnalysisParameters getTaskAnalysisParameters(int nIndex)
            throws InvalidRequest
            {
                // nIndex must lie between 0 and getTaskAnalysisParametersCount() minus one. With
                // two parameters, for example, only 0 and 1 are in range.
                return (TaskAnalysisParameters) readFinalStructureForRead(
                        nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            public static class TaskAnalysisParameters extends ExchangeStructure
            {

                //indices a las definiciones simples dentro de su contenedor
                private int nInitialSimpleDefinition;

                //constructor protegido, para nivel no raiz
                protected TaskAnalysisParameters(String strName, boolean bRepeatable,
                                              boolean bMandatory)
                {
                    // Offsets are 0 for id_parameter and 1 for cod_state_param, both Long and
                    // declared with true. Offsets 2 and 3 are lower_limit and upper_limit, both
                    // Double and declared without it.
                    super(strName, bMandatory, bRepeatable);
                    //definiciones simples
                    ExchangeVariable asimpledef[] =
                    {
                        new ExchangeVariable_Long("id_parameter", "Origen de la tarea. Siempre será LAB en la inserción manual", true),
                        new ExchangeVariable_Long("cod_state_param", "Estado del parámetro de la solicitud, siempre Pendiente", true),
                        new ExchangeVariable_Double("lower_limit", "Limite inferior del valor del parámetro"),
                        new ExchangeVariable_Double("upper_limit", "Limite superior del valor del parámetro")
                    };
                    //añadir las definiciones simples
                    nInitialSimpleDefinition = appendSimpleDefinitions(asimpledef);
                }

                //constructor publico, para nivel raiz
                public TaskAnalysisParameters()
                {
                    // As with TaskAnalysisProperties, true is passed as the last argument, unlike
                    // the list wrappers, which pass false.
                    this("TaskAnalysisParameters", false, true);
                    writeArranger(new
                            StructureArrangerNudeImpl(this));
                }

                //get/set de atributos simples
                public Long getIdParameter()
                throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                0], false);
                }

                /**
                 * cod_state_param is declared as ExchangeVariable_Long, so this getter casts to
                 * Long and not String, despite its cod prefix.
                 */
                public Long getCodStateParam()
                throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                1], false);
                }

                /**
                 * The limits are the ExchangeVariable_Double entries at offsets 2 and 3, so both
                 * getters cast to Double.
                 */
                public Double getLowerLimit()
                throws InvalidRequest
                {
                    return (Double)
                    readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public Double getUpperLimit()
                throws InvalidRequest
                {
                    return (Double)
                    readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

            }

        }

    }

}
