/*
 * Declares the request contract for authorizing analysis consumption, and the nested exchange
 * structures that hold its data. The top-level structure has one Long field,
 * cod_parametro_humedad, and two complex children: ParameterList and QualitySamplesList. Each
 * structure registers its definitions in its constructor and keeps the index returned by the
 * append call. Its getters then read at that index plus a fixed offset, so every getter depends on
 * its field's position in the definition array. The lists expose a count and an indexed read over
 * their repeated child, Parameter or QualitySample, whose getters return that entry's Long or
 * String values.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Servlet-facing accessors for the parsed request; each may throw InvalidRequest. The nested
 * __AuthorizeAnalysisConsume__ offers getters with the same signatures over the exchange
 * structure.
 */
public interface IAuthorizeAnalysisConsumeRequest extends Request, IValidable
{
    public ParameterList getParameterList() throws InvalidRequest;
    public QualitySamplesList getQualitySamplesList() throws InvalidRequest;
    public Long getCodParametroHumedad() throws InvalidRequest;

    static class __AuthorizeAnalysisConsume__ extends ExchangeStructure
    {
        /**
         * Base positions returned when this structure's simple and complex definitions were
         * appended; every getter adds its own offset to one of them.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Registers one simple field, then two complex children. The second and third parameters
         * reach the superclass swapped, so this constructor takes repeatable before mandatory
         * while the super call receives mandatory first.
         */
        protected __AuthorizeAnalysisConsume__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("cod_parametro_humedad",
                    "Codigo del parametro humedad", true)};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

            // Array order fixes the offsets: ParameterList is at +0 and QualitySamplesList at +1,
            // and the two getters below hardcode them. Reordering this array without changing the
            // getters would make each getter read the other list.
            ExchangeStructure[] complexDefinitions = {new ParameterList(), new QualitySamplesList()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __AuthorizeAnalysisConsume__()
				{
            // Names the root authorizeAnalysisConsume and passes it as neither repeatable nor
            // mandatory. The arranger is installed only after the delegated constructor has
            // appended all definitions.
            this("authorizeAnalysisConsume", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public ParameterList getParameterList() throws InvalidRequest
        {
            // Reads only instance 0 of the ParameterList slot. Any further instances in that slot
            // are not reachable through this getter.
            return (ParameterList)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public QualitySamplesList getQualitySamplesList() throws InvalidRequest
        {
            return (QualitySamplesList)this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public Long getCodParametroHumedad() throws InvalidRequest
        {
            return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
    }

    /**
     * Wrapper whose only child definition is Parameter. Callers walk its entries with
     * getParameterCount and getParameter(n).
     */
    static class ParameterList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected ParameterList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {new Parameter()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ParameterList()
        {
            // Passes repeatable true and mandatory false, by this constructor's parameter order.
            this("ParameterList", true, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getParameterCount() throws InvalidRequest
        {
            // Counts instances in the Parameter slot at offset 0; getParameter expects n within 0
            // to count minus 1.
            return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Parameter getParameter(int n) throws InvalidRequest
        {
            return (Parameter)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * One list entry, built as not repeatable but mandatory, holding only cod_parametro at
         * simple offset 0.
         */
        public static class Parameter extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected Parameter(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("cod_parametro", "Codigo del parametro", true)};
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Parameter()
            {
                this("Parameter", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getCodParametro() throws InvalidRequest
            {
                return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }
        }
    }

    /**
     * Same shape as ParameterList, but its single repeated child is QualitySample.
     */
    static class QualitySamplesList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected QualitySamplesList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {new QualitySample()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public QualitySamplesList()
        {
            this("QualitySamplesList", true, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getQualitySampleCount() throws InvalidRequest
        {
            // Count of QualitySample instances; use it to bound n in getQualitySample.
            return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public QualitySample getQualitySample(int n) throws InvalidRequest
        {
            return (QualitySample)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * One sample to authorize, carrying two Long fields and one String field.
         */
        public static class QualitySample extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected QualitySample(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                // Field order defines the getter offsets: n_calidad_muestras is +0, optimist_lock
                // +1 and tipo_consumo +2. Inserting a field in the middle shifts every later
                // getter.
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("n_calidad_muestras", "n_calidad_muestras que se va a autorizar", true),
                        new ExchangeVariable_Long("optimist_lock", "optimist_lock de la muestra que se va a autorizar", true),
                        new ExchangeVariable_String("tipo_consumo", "tipo de consumo de la muestra que se va a autorizar", true)};
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public QualitySample()
            {
                this("QualitySample", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNCalidadMuestras() throws InvalidRequest
            {
                return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                // For example, if appendSimpleDefinitions had returned 3, this would read
                // simpleDefinitions[4].
                return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
            }

            public String getTipoConsumo() throws InvalidRequest
            {
                return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
            }
        }
    }
}
