/*
 * Describes the request for updating a historic data record as a tree of exchange structures. The
 * root holds one Global block with id_hist_data and observations, plus a RowList of row entries (a
 * Long id and a Double value) and a PropertyList of property_info entries (an id plus string,
 * number, date and 0/1 long values). Each constructor registers its simple variables and child
 * structures with the ExchangeStructure3 base and keeps the returned base index, and each getter
 * reads at that index plus a fixed position and casts to the Java type. Only the public
 * no-argument constructors attach a StructureArrangerNudeImpl2; the protected ones leave it out.
 * The exists methods wrap the getters and turn a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contrato de la clase de negocio CenBdiIgUpdateHistoricData
 */
public interface ICenBdiIgUpdateHistoricDataRequest extends Request, IValidable {

    /**
     * Reads the request's single Global block; the nested root structure declares a getter with
     * the same signature that reads instance 0 of its first complex definition.
     */
    public Global getGlobal() throws InvalidRequest;
    public boolean existsGlobal();

    /**
     * Root structure of the request; its only child definition is Global, so Global sits at
     * position 0 counted from the stored base index.
     */
    public class __CenBdiIgUpdateHistoricData__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendComplexDefinitions; each getter adds the entry's position
         * in the array registered in the constructor.
         */
        private int nInitialComplexDefinition;


        protected __CenBdiIgUpdateHistoricData__(String strName, boolean _bR, boolean _bO) {
            super(strName, _bR, _bO);
            // Structures built here serve as child definitions; they get no arranger on this path,
            // because only the public constructor calls writeArranger.
            ExchangeStructure complexDefinitions[] = {  
                new Global()
            };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiIgUpdateHistoricData__() {
            this("CenBdiIgUpdateHistoricData", false, false);
            // Runs after this(...) has registered every definition, so the arranger receives a
            // structure whose children are already appended.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Global getGlobal() throws InvalidRequest {
            // readInstance(0) takes the first instance only; the cast assumes the definition at
            // this offset is the Global built in the constructor.
            return (Global) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Any InvalidRequest from the read is swallowed and reported as absence, the same as a
         * null Global.
         */
        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    };

    /**
     * Holds the two top-level fields and the two lists; simple and complex definitions keep
     * separate base indexes, so field offsets and child offsets are counted independently.
     */
    public class Global extends ExchangeStructure3 {

        private int nInitialComplexDefinition;
        private int nInitialSimpleDefinition;


        protected Global(String strName, boolean _bR, boolean _bO) {
            super(strName, _bR, _bO);

            ExchangeVariable simpleDefinitions[] = {  
                new ExchangeVariable_Long("id_hist_data", "Identificador del histórico a actualizar", true),
                new ExchangeVariable_String("observations", "Observaciones del histórico a actualizar")
            };
            // id_hist_data is at simple offset +0 and observations at +1; only id_hist_data passes
            // the extra true argument.
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure complexDefinitions[] = {  
                new RowList(), 
                new PropertyList()
            };
            // RowList is at complex offset +0 and PropertyList at +1; reordering this array
            // without changing getRowList and getPropertyList would make their casts fail with
            // ClassCastException.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public RowList getRowList() throws InvalidRequest {
            return (RowList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsRowList() {
            try {
                return getRowList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public PropertyList getPropertyList() throws InvalidRequest {
            // Offset +1 selects the second complex definition, PropertyList, which is registered
            // after RowList.
            return (PropertyList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
        }

        public boolean existsPropertyList() {
            try {
                return getPropertyList() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }        	

        public java.lang.Long getIdHistData() throws InvalidRequest {
            // Reads the base class's field array at nInitialSimpleDefinition + 0; the Long cast
            // matches the ExchangeVariable_Long registered for id_hist_data.
            return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdHistData() {
            try {
                return getIdHistData() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public java.lang.String getObservations() throws InvalidRequest {
            return (java.lang.String) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsObservations() {
            try {
                return getObservations() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }        
        
        
        /**
         * Repeating container: a single Row definition whose instances are counted and read by
         * index.
         */
        public static class RowList extends ExchangeStructure3 {

            private int nInitialComplexDefinition;


            protected RowList(String strName, boolean _bR, boolean _bO) {

                super(strName, _bR, _bO);

                ExchangeStructure complexDefinitions[] = {  
                    new Row()
                };
                nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
            }

            public RowList() {
                this("RowList", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getRowCount() throws InvalidRequest {
                // Counts the Row instances present in the request; with none, existsRow returns
                // false.
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Row getRow(int _n) throws InvalidRequest {
                // _n is passed through unchecked here; valid indexes run from 0 to getRowCount() -
                // 1, and any out-of-range handling is left to readInstance.
                return (Row) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(_n);
            }

            /**
             * Unlike the single-block exists methods, presence here means at least one row, not a
             * non-null value.
             */
            public boolean existsRow() {
                try {
                    return getRowCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * One entry with id_hist_data_value (Long, offset +0) and value (Double, offset +1).
             * It uses the exchange name "row" and passes both flags as true, while the list
             * containers pass false, false.
             */
            public static class Row extends ExchangeStructure3 {

                private int nInitialSimpleDefinition;


                protected Row(String strName, boolean _bR, boolean _bO) {
                    super(strName, _bR, _bO);

                    ExchangeVariable simpleDefinitions[] = {  
                        new ExchangeVariable_Long("id_hist_data_value", "Valor el campo ID_HIST_DATA_VALUE", true),
                        new ExchangeVariable_Double("value", "Valor del campo value en CENBDT_HIST_DATA_VALUES")
                    };
                    nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
                }

                public Row() {
                    this("row", true, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }        

                public java.lang.Long getIdHistDataValue() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdHistDataValue() {
                    try {
                        return getIdHistDataValue() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public java.lang.Double getValue() throws InvalidRequest {
                    // The Double cast matches the ExchangeVariable_Double registered at offset +1.
                    return (java.lang.Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsValue() {
                    try {
                        return getValue() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
            }
        }    
        
        /**
         * Same pattern as RowList, applied to property_info entries.
         */
        public static class PropertyList extends ExchangeStructure3 {

            private int nInitialComplexDefinition;


            protected PropertyList(String strName, boolean _bR, boolean _bO) {

                super(strName, _bR, _bO);

                ExchangeStructure complexDefinitions[] = {  
                    new PropertyInfo()
                };
                nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
            }

            public PropertyList() {
                this("PropertyList", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getPropertyInfoCount() throws InvalidRequest {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            public PropertyInfo getPropertyInfo(int _n) throws InvalidRequest {
                return (PropertyInfo) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(_n);
            }

            public boolean existsPropertyInfo() {
                try {
                    return getPropertyInfoCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Five fields at offsets +0 to +4: id_property, followed by one value slot for each
             * variable type (text, number, date and a 0/1 long).
             */
            public static class PropertyInfo extends ExchangeStructure3 {

                private int nInitialSimpleDefinition;


                protected PropertyInfo(String strName, boolean _bR, boolean _bO) {
                    super(strName, _bR, _bO);

                    ExchangeVariable simpleDefinitions[] = {  
                        new ExchangeVariable_Long("id_property", "Identificador de propiedad id_property", true),
                        new ExchangeVariable_String("value_str", "Valor texto para la propiedad"),
                        new ExchangeVariable_Double("value_number", "Valor numérico para la propiedad"),
                        new ExchangeVariable_DateTime("value_date", "Valor fecha para la propiedad"),
                        new ExchangeVariable_Long("value_boolean", "Valor 0/1 para la propiedad")
                    };
                    // Each getter below casts to the class matching its variable: Long at +0 and
                    // +4, String at +1, Double at +2, and java.util.Date at +3 for the DateTime
                    // entry.
                    nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
                }

                public PropertyInfo() {
                    this("property_info", true, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }        

                public java.lang.Long getIdProperty() throws InvalidRequest {
                    return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdProperty() {
                    try {
                        return getIdProperty() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public java.lang.String getValueStr() throws InvalidRequest {
                    return (java.lang.String) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsValueStr() {
                    try {
                        return getValueStr() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public java.lang.Double getValueNumber() throws InvalidRequest {
                    return (java.lang.Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsValueNumber() {
                    try {
                        return getValueNumber() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public java.util.Date getValueDate() throws InvalidRequest {
                    return (java.util.Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsValueDate() {
                    try {
                        return getValueDate() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                public java.lang.Long getValueBoolean() throws InvalidRequest {
                    // value_boolean is declared as ExchangeVariable_Long, so this getter yields a
                    // Long rather than a Boolean.
                    return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsValueBoolean() {
                    try {
                        return getValueBoolean() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
            }
        }    
    }    
    
}
