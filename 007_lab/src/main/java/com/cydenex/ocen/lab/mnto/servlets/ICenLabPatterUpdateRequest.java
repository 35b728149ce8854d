/*
 * Declares the request payload for updating patterns in bulk. A root CenLabPatterUpdate holds one
 * ListPatter, and that list holds a DataPatter slot that can carry several instances. Each
 * instance describes one pattern through thirteen fields: ids, definition text, concentration,
 * humidity, tolerance, acquisition and expiry dates, limits, a comment and optimist_lock. A
 * servlet reads it top down: getListPatter on the root, getDataPatterCount to bound a loop,
 * getDataPatter(i) for each element, then the typed getters on each element. At every level an
 * accessor adds a fixed position to an offset saved from the constructor's append call, so array
 * order and accessor indices are tied together.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabPatterUpdateRequest extends Request, IValidable {
    public ICenLabPatterUpdateRequest.ListPatter getListPatter() throws InvalidRequest;

    public static class __CenLabPatterUpdate__ extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected __CenLabPatterUpdate__(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] o_complexDefinitions = {
                 new ICenLabPatterUpdateRequest.ListPatter()
            };
            nInitialComplexDefinition = appendComplexDefinitions(o_complexDefinitions);
        }

        public __CenLabPatterUpdate__(
        ) {
            this("CenLabPatterUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public ICenLabPatterUpdateRequest.ListPatter getListPatter() throws InvalidRequest {
            // Only the first ListPatter instance is returned, and the whole batch sits inside it.
            return (ICenLabPatterUpdateRequest.ListPatter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    public static class ListPatter extends ExchangeStructure {
        /**
         * Offset of the DataPatter slot within this list's complex definitions. Both the count
         * method and the element accessor add 0 to it.
         */
        private int nInitialComplexDefinition;
        protected ListPatter(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] o_complexDefinitions = {
                 new ICenLabPatterUpdateRequest.ListPatter.DataPatter()
            };
            nInitialComplexDefinition = appendComplexDefinitions(o_complexDefinitions);
        }

        public ListPatter(
        ) {
            this("ListPatter", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getDataPatterCount() throws InvalidRequest {
            // Gives the number of DataPatter instances the request carried. Use it as the
            // exclusive upper bound for getDataPatter's index; a value of zero means the loop body
            // never runs.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public ICenLabPatterUpdateRequest.ListPatter.DataPatter getDataPatter(int value) throws InvalidRequest {
            // The index goes straight to readInstance with no range check here, so callers must
            // keep it below getDataPatterCount().
            return (ICenLabPatterUpdateRequest.ListPatter.DataPatter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(value);
        }

        public static class DataPatter extends ExchangeStructure {
            private int nInitialSimpleDefinition;
            protected DataPatter(
                String strName, boolean bRepeatable, boolean bMandatory
            ) {
                super(strName, bMandatory, bRepeatable);
                // Six entries are built with a third argument of true (id_patter, definition,
                // id_secuencial_elements, codParam, concen, optimist_lock), and seven without it.
                // Each entry's array position is the offset its matching getter adds.
                ExchangeVariable[] o_simpleDefinitions = {
                     new ExchangeVariable_Long("id_patter", "Identificador del patrón ID", true),
                     new ExchangeVariable_String("definition", "Definición del patrón", true),
                     new ExchangeVariable_Long("id_secuencial_elements", "Identificador de central", true),
                     new ExchangeVariable_Long("codParam", "Código del parámetro", true),
                     new ExchangeVariable_Double("concen", "Concentración ref. s/s", true),
                     new ExchangeVariable_Double("humidity", "% de Humedad"),
                     new ExchangeVariable_Double("tolerance", "Tolerancia del patrón"),
                     new ExchangeVariable_DateTime("dateAcq", "Fecha adquisición"),
                     new ExchangeVariable_DateTime("dateCad", "Fecha caducidad"),
                     new ExchangeVariable_Double("lowerLimit", "Límite inferior"),
                     new ExchangeVariable_Double("upperLimit", "Límite superior"),
                     new ExchangeVariable_String("commet", "Comentarios"),
                     new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(o_simpleDefinitions);
            }

            public DataPatter(
            ) {
                // This is the only this(...) call in the document whose last flag is true. Because
                // the flags are forwarded to the superclass in swapped order, that true arrives as
                // the superclass's second argument.
                this("DataPatter", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public java.lang.Long getIdPatter() throws InvalidRequest {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public java.lang.String getDefinition() throws InvalidRequest {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public java.lang.Long getIdSecuencialElements() throws InvalidRequest {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public java.lang.Long getCodParam() throws InvalidRequest {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public java.lang.Double getConcen() throws InvalidRequest {
                return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public java.lang.Double getHumidity() throws InvalidRequest {
                return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public java.lang.Double getTolerance() throws InvalidRequest {
                return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public java.util.Date getDateAcq() throws InvalidRequest {
                // The result is cast to java.util.Date, so if the stored value for dateAcq or
                // dateCad were of another type, the cast would throw ClassCastException.
                return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public java.util.Date getDateCad() throws InvalidRequest {
                return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public java.lang.Double getLowerLimit() throws InvalidRequest {
                return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public java.lang.Double getUpperLimit() throws InvalidRequest {
                return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public java.lang.String getCommet() throws InvalidRequest {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }

            public java.lang.Long getOptimistLock() throws InvalidRequest {
                // Example: optimist_lock is the thirteenth entry, so with an offset of 0 this
                // reads simpleDefinitions[12]. Adding a field earlier in the array means shifting
                // this index and every later one.
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }

        }

    }

}
