/*
 * Describes the request for managing consume records and their quality samples as a tree of
 * exchange structures, and gives typed read access to it. The root structure holds six list
 * groups. Each group wraps one repeatable record type whose fields are typed simple variables. A
 * caller starts at a root getter, then uses a list's count and indexed getter, then each record's
 * field getters. Each structure stores the base index at which its constructor appended its
 * definitions, and every accessor reads at that base plus a fixed position.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Joins the framework request and validation contracts, with one getter and one exists check per
 * list group. The getters throw InvalidRequest when a read fails, and the exists checks turn that
 * failure into false. A false result can therefore mean the group is absent or that it could not
 * be read.
 */
public interface IManagementSampleConsumeRequest extends Request, IValidable {

    /**
     * The result can be null, as the matching exists check shows. existsConsumeDataList treats
     * null and a thrown InvalidRequest alike as false.
     */
    public com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.ConsumeDataList getConsumeDataList() throws InvalidRequest;
    public boolean existsConsumeDataList();
    public com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.Fuel1ConsumeDataList getFuel1ConsumeDataList() throws InvalidRequest;
    public boolean existsFuel1ConsumeDataList();
    public com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.QualityDataList getQualityDataList() throws InvalidRequest;
    public boolean existsQualityDataList();
    public com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.SamplesDataList getSamplesDataList() throws InvalidRequest;
    public boolean existsSamplesDataList();
    /**
     * Sample deletions come in their own list group, separate from samplesDataList, with only a
     * key and a lock per entry.
     */
    public com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.SamplesDeleteDataList getSamplesDeleteDataList() throws InvalidRequest;
    public boolean existsSamplesDeleteDataList();
    public com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.ParamDataList getParamDataList() throws InvalidRequest;
    public boolean existsParamDataList();
    /**
     * Root structure named ManagementSampleConsume, neither repeatable nor mandatory. It owns the
     * six list groups in a fixed order, and its getters find them by position.
     */
    public static class __ManagementSampleConsume__ extends ExchangeStructure3 {
        /**
         * Index at which this structure's six complex definitions begin, as returned by
         * appendComplexDefinitions. It is set once in the constructor and only read afterwards.
         */
        private int nInitialComplexDefinition;
        protected __ManagementSampleConsume__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order fixes each group's slot: consume base+0, fuel 1 base+1, quality base+2,
            // samples base+3, sample deletions base+4, params base+5. Moving or inserting an entry
            // without shifting the getter offsets would make a getter cast the wrong structure and
            // fail with ClassCastException.
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.ConsumeDataList(),
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.Fuel1ConsumeDataList(),
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.QualityDataList(),
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.SamplesDataList(),
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.SamplesDeleteDataList(),
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.ParamDataList()            };
            // Storing the returned base, instead of assuming zero, keeps the offsets right even if
            // definitions were already appended before these six.
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        /**
         * Builds the root with its fixed wire name and both flags false. The protected
         * three-argument constructor takes the name and flags from a caller instead.
         */
        public __ManagementSampleConsume__() {
            this("ManagementSampleConsume", false, false);
            // Runs after this(...) has returned, so the arranger is created only once all six list
            // definitions are in place.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public ConsumeDataList getConsumeDataList() throws InvalidRequest {
            // Reads instance 0 of slot base+0. The list group passes false as its repeatable flag,
            // so only a first instance is read. Example: with a base of 0 this reads slot 0, and
            // with a base of 3 it reads slot 3.
            return (ConsumeDataList)(ConsumeDataList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * Every exists method here follows this pattern: null and InvalidRequest both give false.
         * A caller that needs the failure reason must call the getter and catch the exception
         * itself.
         */
        public boolean existsConsumeDataList() {
            try {
                return getConsumeDataList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        public Fuel1ConsumeDataList getFuel1ConsumeDataList() throws InvalidRequest {
            // Slot base+1, the second entry of the constructor array.
            return (Fuel1ConsumeDataList)(Fuel1ConsumeDataList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        public boolean existsFuel1ConsumeDataList() {
            try {
                return getFuel1ConsumeDataList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        public QualityDataList getQualityDataList() throws InvalidRequest {
            // Slot base+2, the quality list group.
            return (QualityDataList)(QualityDataList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }
        public boolean existsQualityDataList() {
            try {
                return getQualityDataList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        public SamplesDataList getSamplesDataList() throws InvalidRequest {
            return (SamplesDataList)(SamplesDataList)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
        }
        public boolean existsSamplesDataList() {
            try {
                return getSamplesDataList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        public SamplesDeleteDataList getSamplesDeleteDataList() throws InvalidRequest {
            // Slot base+4, the sample deletion group.
            return (SamplesDeleteDataList)(SamplesDeleteDataList)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
        }
        public boolean existsSamplesDeleteDataList() {
            try {
                return getSamplesDeleteDataList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        public ParamDataList getParamDataList() throws InvalidRequest {
            // Slot base+5, the last of the six entries. A seventh group appended after it would
            // not shift any existing offset.
            return (ParamDataList)(ParamDataList)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
        }
        public boolean existsParamDataList() {
            try {
                return getParamDataList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }
    /**
     * List wrapper named consumeDataList, not repeatable, holding any number of consumeData
     * records in its single complex slot. It is read by count and then by index.
     */
    public static class ConsumeDataList extends ExchangeStructure3 {
        /**
         * Base index of the single consumeData definition. Only offset 0 is ever added to it.
         */
        private int nInitialComplexDefinition;
        protected ConsumeDataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.ConsumeDataList.ConsumeData()            };
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        public ConsumeDataList() {
            // The false repeatable flag passed here matches the root, which reads only instance 0
            // of this group.
            this("consumeDataList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Counts the consumeData instances in slot base+0. A count of 0 is a normal answer, while
         * a failed read surfaces as InvalidRequest.
         */
        public int getConsumeDataCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * No bounds check is made here, so callers should keep nIndex from 0 to
         * getConsumeDataCount() minus one. For a count of 3, the valid indexes are 0, 1 and 2.
         */
        public ConsumeData getConsumeData(int nIndex) throws InvalidRequest {
            return (ConsumeData)(ConsumeData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        /**
         * This tests the count rather than null, so an empty list and a failed read both give
         * false.
         */
        public boolean existsConsumeData() {
            try {
                return getConsumeDataCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        /**
         * One consume record: five typed fields read by position. It is declared repeatable so
         * that a list can hold several records.
         */
        public static class ConsumeData extends ExchangeStructure3 {
            /**
             * Base index of the five simple definitions. Each getter adds its field's position in
             * the array below.
             */
            private int nInitialSimpleDefinition;
            protected ConsumeData(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions are nConsumos 0, nConsumosCombMezcla 1, optimistLock 2, seleccionado 3
                // and action 4, and the getters hardcode these numbers. Reordering entries means
                // changing the matching getter offsets and casts together.
                ExchangeVariable[] simples = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nConsumos", "primary key in table CEMCMB_CONSUMOS", true),
                    new ExchangeVariable_Long("nConsumosCombMezcla", "primary key for fuel 2 in table CEMCMB_CONSUMOS_COMB_MEZCLA, is Null if type consume is simple"),
                    new ExchangeVariable_Long("optimistLock", "optimist lock of the consume", true),
                    new ExchangeVariable_String("seleccionado", "quality option selected", true),
                    new ExchangeVariable_String("action", "if mode modify and equal 'M' the quality options have been modified")                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simples);
            }
            public ConsumeData() {
                // Repeatable true and mandatory false, so a list may carry several of these
                // records.
                this("consumeData", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getNConsumos() throws InvalidRequest {
                // Field 0 is cast to Long, matching the ExchangeVariable_Long defined at that
                // position.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsNConsumos() {
                try {
                    return getNConsumos() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getNConsumosCombMezcla() throws InvalidRequest {
                // Its definition text says this key is null for a simple consume. A null here is
                // therefore an expected value, and a false from existsNConsumosCombMezcla does not
                // by itself mean the request is malformed.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsNConsumosCombMezcla() {
                try {
                    return getNConsumosCombMezcla() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                // Position 2 holds the consume's optimistic lock value, as its definition text
                // says.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getSeleccionado() throws InvalidRequest {
                // Position 3 is a String holding the selected quality option.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsSeleccionado() {
                try {
                    return getSeleccionado() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getAction() throws InvalidRequest {
                // Position 4. Its definition text says that 'M' in modify mode marks the quality
                // options as changed. When the field is absent, it reads as null.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsAction() {
                try {
                    return getAction() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }
    /**
     * List wrapper named fuel1ConsumeDataList, built the same way as consumeDataList but holding
     * fuel1ConsumeData records.
     */
    public static class Fuel1ConsumeDataList extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected Fuel1ConsumeDataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.Fuel1ConsumeDataList.Fuel1ConsumeData()            };
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        public Fuel1ConsumeDataList() {
            this("fuel1ConsumeDataList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Instance count of slot base+0. A value of 0 means there are no fuel1ConsumeData records
         * to read.
         */
        public int getFuel1ConsumeDataCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Valid indexes run from 0 to the count minus one, and no range check is made here.
         */
        public Fuel1ConsumeData getFuel1ConsumeData(int nIndex) throws InvalidRequest {
            return (Fuel1ConsumeData)(Fuel1ConsumeData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        /**
         * Gives false for an empty list as well as for a failed read.
         */
        public boolean existsFuel1ConsumeData() {
            try {
                return getFuel1ConsumeDataCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        /**
         * Fuel 1 consume record with four fields. It has no nConsumos field, so
         * nConsumosCombMezcla is its only key.
         */
        public static class Fuel1ConsumeData extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected Fuel1ConsumeData(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions differ from ConsumeData. Here nConsumosCombMezcla is 0, optimistLock
                // 1, seleccionado 2 and action 3, each one lower than in ConsumeData, so field
                // offsets cannot be copied between the two classes.
                ExchangeVariable[] simples = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nConsumosCombMezcla", "primary key for fuel 2 in table CEMCMB_CONSUMOS_COMB_MEZCLA", true),
                    new ExchangeVariable_Long("optimistLock", "optimist lock of the consume", true),
                    new ExchangeVariable_String("seleccionado", "quality option selected", true),
                    new ExchangeVariable_String("action", "if mode modify and equal 'M' the quality options for fuel 1 have been modified")                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simples);
            }
            public Fuel1ConsumeData() {
                this("fuel1ConsumeData", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getNConsumosCombMezcla() throws InvalidRequest {
                // Offset 0, while the getter of the same name in ConsumeData uses offset 1.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsNConsumosCombMezcla() {
                try {
                    return getNConsumosCombMezcla() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                // Offset 1, the lock of this fuel 1 record.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getSeleccionado() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsSeleccionado() {
                try {
                    return getSeleccionado() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getAction() throws InvalidRequest {
                // Offset 3. Its definition text says that 'M' in modify mode marks the fuel 1
                // quality options as changed.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsAction() {
                try {
                    return getAction() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }
    /**
     * List wrapper named qualityDataList for qualityData records, with the same count-and-index
     * access as the other lists.
     */
    public static class QualityDataList extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected QualityDataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.QualityDataList.QualityData()            };
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        public QualityDataList() {
            this("qualityDataList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public int getQualityDataCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns the record at nIndex in slot base+0. Valid indexes run from 0 to
         * getQualityDataCount() minus one.
         */
        public QualityData getQualityData(int nIndex) throws InvalidRequest {
            return (QualityData)(QualityData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        public boolean existsQualityData() {
            try {
                return getQualityDataCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        /**
         * One quality result row with eight fields. Its definition texts describe three Long keys
         * pointing to a result row, a consume and a fuel mix consume.
         */
        public static class QualityData extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected QualityData(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions are nCalidadResultados 0, nConsumos 1, nConsumosCombMezcla 2,
                // optimistLock 3, parametro 4, valorMax 5, unidad 6 and factor 7. valorMax and
                // factor are Double, so their getters cast to Double, not Long. Changing a
                // variable type here means changing that getter's cast too.
                ExchangeVariable[] simples = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCalidadResultados", "primary key in table CEMCMB_CALIDAD_RESULTADOS"),
                    new ExchangeVariable_Long("nConsumos", "foreign key to table CEMCMB_CONSUMOS"),
                    new ExchangeVariable_Long("nConsumosCombMezcla", "foreign key to table CEMCMB_CONSUMOS_COMB_MEZCLA"),
                    new ExchangeVariable_Long("optimistLock", "optimist lock of the data row"),
                    new ExchangeVariable_Long("parametro", "quality parameter code", true),
                    new ExchangeVariable_Double("valorMax", "quality parameter value"),
                    new ExchangeVariable_Long("unidad", "quality parameter unit code", true),
                    new ExchangeVariable_Double("factor", "correction factor of dry params", true)                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simples);
            }
            public QualityData() {
                this("qualityData", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getNCalidadResultados() throws InvalidRequest {
                // Offset 0, the result row key.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsNCalidadResultados() {
                try {
                    return getNCalidadResultados() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getNConsumos() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsNConsumos() {
                try {
                    return getNConsumos() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getNConsumosCombMezcla() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsNConsumosCombMezcla() {
                try {
                    return getNConsumosCombMezcla() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getParametro() throws InvalidRequest {
                // Offset 4. The first four positions hold keys and the lock, so the parameter data
                // starts here.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsParametro() {
                try {
                    return getParametro() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Double getValorMax() throws InvalidRequest {
                // Offset 5, a Double. A value of 12.5 is returned as Double 12.5, because the cast
                // keeps the fraction.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsValorMax() {
                try {
                    return getValorMax() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getUnidad() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public boolean existsUnidad() {
                try {
                    return getUnidad() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Double getFactor() throws InvalidRequest {
                // Offset 7, the last field: per its definition, the correction factor for dry
                // parameters.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public boolean existsFactor() {
                try {
                    return getFactor() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }
    /**
     * List wrapper named samplesDataList, holding samplesData records read by count and index.
     */
    public static class SamplesDataList extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected SamplesDataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.SamplesDataList.SamplesData()            };
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        public SamplesDataList() {
            this("samplesDataList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Count of samplesData records. A loop over the samples should run from 0 while the index
         * stays below this value.
         */
        public int getSamplesDataCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public SamplesData getSamplesData(int nIndex) throws InvalidRequest {
            return (SamplesData)(SamplesData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        public boolean existsSamplesData() {
            try {
                return getSamplesDataCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        /**
         * One sample and its analysis. With sixteen fields mixing Long, Double, String and Date,
         * it is the widest record in this interface.
         */
        public static class SamplesData extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected SamplesData(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Offsets follow this array: nCalidadMuestras 0, nConsumos 1, nConsumosCombMezcla
                // 2, optimistLock 3, cantPonder 4, selected 5, codMuestra 6, codAnalisis 7,
                // tipoMuestra 8, tipoAnalisis 9, lugarMuestreo 10, fechaAnalisis 11,
                // ejecucionAnalisis 12, estadoAnalisis 13, codLaboratorio 14, action 15. Each
                // getter casts to the Java type of its variable, so this list and the getters must
                // change together.
                ExchangeVariable[] simples = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCalidadMuestras", ""),
                    new ExchangeVariable_Long("nConsumos", "foreign key to table CEMCMB_CONSUMOS"),
                    new ExchangeVariable_Long("nConsumosCombMezcla", "foreign key to table CEMCMB_CONSUMOS_COMB_MEZCLA"),
                    new ExchangeVariable_Long("optimistLock", "optimist lock of the data row"),
                    new ExchangeVariable_Double("cantPonder", "weight assigned to sample"),
                    new ExchangeVariable_String("selected", "check if sample is selected for calculate quality"),
                    new ExchangeVariable_String("codMuestra", "sample code"),
                    new ExchangeVariable_String("codAnalisis", "analysis code"),
                    new ExchangeVariable_String("tipoMuestra", "sample type", true),
                    new ExchangeVariable_String("tipoAnalisis", "analysis type", true),
                    new ExchangeVariable_String("lugarMuestreo", "sample place", true),
                    new ExchangeVariable_Date("fechaAnalisis", "analysis date", true),
                    new ExchangeVariable_String("ejecucionAnalisis", "analysis execution type", true),
                    new ExchangeVariable_String("estadoAnalisis", "analysis state", true),
                    new ExchangeVariable_Long("codLaboratorio", "Code of laboratory"),
                    new ExchangeVariable_String("action", "if mode modify and equal 'M' sample param values can have been modified, and must be actualized, else isn't necessary, if mode new and equal 'N' is a new sample else a new analysis")                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simples);
            }
            public SamplesData() {
                this("samplesData", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getNCalidadMuestras() throws InvalidRequest {
                // Offset 0, the sample key; its definition text is empty.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsNCalidadMuestras() {
                try {
                    return getNCalidadMuestras() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getNConsumos() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsNConsumos() {
                try {
                    return getNConsumos() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getNConsumosCombMezcla() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsNConsumosCombMezcla() {
                try {
                    return getNConsumosCombMezcla() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Double getCantPonder() throws InvalidRequest {
                // Offset 4, a Double holding the weight given to the sample.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsCantPonder() {
                try {
                    return getCantPonder() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getSelected() throws InvalidRequest {
                // Offset 5, a String that its definition describes as marking the sample as
                // selected for the quality calculation. This class does not fix which values mean
                // selected.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsSelected() {
                try {
                    return getSelected() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getCodMuestra() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public boolean existsCodMuestra() {
                try {
                    return getCodMuestra() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getCodAnalisis() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public boolean existsCodAnalisis() {
                try {
                    return getCodAnalisis() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getTipoMuestra() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public boolean existsTipoMuestra() {
                try {
                    return getTipoMuestra() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getTipoAnalisis() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
            public boolean existsTipoAnalisis() {
                try {
                    return getTipoAnalisis() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getLugarMuestreo() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }
            public boolean existsLugarMuestreo() {
                try {
                    return getLugarMuestreo() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Date getFechaAnalisis() throws InvalidRequest {
                // Offset 11, the only Date field in the record, returned as java.util.Date.
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }
            public boolean existsFechaAnalisis() {
                try {
                    return getFechaAnalisis() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getEjecucionAnalisis() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
            public boolean existsEjecucionAnalisis() {
                try {
                    return getEjecucionAnalisis() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getEstadoAnalisis() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }
            public boolean existsEstadoAnalisis() {
                try {
                    return getEstadoAnalisis() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getCodLaboratorio() throws InvalidRequest {
                // Offset 14, a Long laboratory code, while the other codes in this record are
                // Strings.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
            }
            public boolean existsCodLaboratorio() {
                try {
                    return getCodLaboratorio() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public String getAction() throws InvalidRequest {
                // Offset 15. Its definition text says 'M' in modify mode means the parameter
                // values may have changed and must be updated. 'N' in new mode means a new sample;
                // otherwise the entry is a new analysis.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
            }
            public boolean existsAction() {
                try {
                    return getAction() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }
    /**
     * List wrapper named samplesDeleteDataList for samples to remove, with the same
     * count-and-index access as the other lists.
     */
    public static class SamplesDeleteDataList extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected SamplesDeleteDataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.SamplesDeleteDataList.SamplesDeleteData()            };
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        public SamplesDeleteDataList() {
            this("samplesDeleteDataList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * A value of 0 means no samples are listed for deletion.
         */
        public int getSamplesDeleteDataCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public SamplesDeleteData getSamplesDeleteData(int nIndex) throws InvalidRequest {
            return (SamplesDeleteData)(SamplesDeleteData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        public boolean existsSamplesDeleteData() {
            try {
                return getSamplesDeleteDataCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        /**
         * The smallest record here: a sample key and its lock.
         */
        public static class SamplesDeleteData extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected SamplesDeleteData(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // nCalidadMuestras is at position 0 and optimistLock at position 1.
                ExchangeVariable[] simples = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCalidadMuestras", "primary key in table CEMCMB_CALIDAD_MUESTRAS"),
                    new ExchangeVariable_Long("optimistLock", "optimist lock of the data row")                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simples);
            }
            public SamplesDeleteData() {
                this("samplesDeleteData", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getNCalidadMuestras() throws InvalidRequest {
                // Offset 0, the sample row key according to its definition.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsNCalidadMuestras() {
                try {
                    return getNCalidadMuestras() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                // Offset 1, the lock of that row.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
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
    /**
     * List wrapper named paramDataList for paramData records.
     */
    public static class ParamDataList extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected ParamDataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexs = new ExchangeStructure[] {
                new com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest.ParamDataList.ParamData()            };
            nInitialComplexDefinition = appendComplexDefinitions (complexs);
        }
        public ParamDataList() {
            this("paramDataList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public int getParamDataCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public ParamData getParamData(int nIndex) throws InvalidRequest {
            // Valid indexes run from 0 to getParamDataCount() minus one, and no range check is
            // made here.
            return (ParamData)(ParamData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        public boolean existsParamData() {
            try {
                return getParamDataCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        /**
         * Parameter value row tied to a sample. nCalidadMuestras comes first, in place of the
         * consume keys that QualityData carries.
         */
        public static class ParamData extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected ParamData(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions are nCalidadMuestras 0, nCalidadResultados 1, optimistLock 2,
                // parametro 3, valorMax 4, unidad 5 and factor 6. parametro is at 3 here but at 4
                // in QualityData, so offsets cannot be copied from that class.
                ExchangeVariable[] simples = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCalidadMuestras", "primary key in table CEMCMB_CALIDAD_MUESTRAS, where is stored the sample that contains this parameter values", true),
                    new ExchangeVariable_Long("nCalidadResultados", "primary key in table CEMCMB_CALIDAD_RESULTADOS"),
                    new ExchangeVariable_Long("optimistLock", "optimist lock of the data row, in table CEMCMB_CALIDAD_RESULTADOS"),
                    new ExchangeVariable_Long("parametro", "quality parameter code", true),
                    new ExchangeVariable_Double("valorMax", "quality parameter value"),
                    new ExchangeVariable_Long("unidad", "quality parameter unit code", true),
                    new ExchangeVariable_Double("factor", "correction factor of dry params", true)                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simples);
            }
            public ParamData() {
                this("paramData", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public Long getNCalidadMuestras() throws InvalidRequest {
                // Offset 0, the key of the sample that holds these values.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsNCalidadMuestras() {
                try {
                    return getNCalidadMuestras() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getNCalidadResultados() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsNCalidadResultados() {
                try {
                    return getNCalidadResultados() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getParametro() throws InvalidRequest {
                // Offset 3, one lower than the getter of the same name in QualityData.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsParametro() {
                try {
                    return getParametro() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Double getValorMax() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsValorMax() {
                try {
                    return getValorMax() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getUnidad() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsUnidad() {
                try {
                    return getUnidad() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Double getFactor() throws InvalidRequest {
                // Offset 6, the last field. An offset of 7 here would go past the seven
                // definitions this class appends.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public boolean existsFactor() {
                try {
                    return getFactor() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }
}
