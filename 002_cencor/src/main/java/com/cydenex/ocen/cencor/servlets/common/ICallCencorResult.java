/*
 * Declares the write side of the callCencor exchange: the setters a result exposes plus nested
 * ExchangeStructure classes with the same shape as the request's, three strings and a listData of
 * repeatable rows of repeatable columns. Each setter writes through the structure and then calls
 * updateSimpleStructure or updateComplexStructure on the same definition. Definitions are
 * addressed by a stored start index plus a fixed offset. Nested content is built by creating
 * Column, Rows and ListData objects and attaching them with addColumn, addRows and setListData.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICallCencorResult extends isf.servlets.Result, isf.servlets.IValidable {

     public void setListData(ListData value) throws InvalidResult;
     public void setCodeInterfase(String value) throws InvalidResult;
     public void setStringPlaneOutput(String value) throws InvalidResult;
     public void setDescError(String value) throws InvalidResult;

    /* Helper class for the main object read/write */
    public static class __CallCencor__ extends ExchangeStructure {
        /**
         * Start index of the three string definitions; setters add 0, 1 or 2.
         */
        private int nInitialSimpleDefinition;
        /**
         * Index at which listData was appended among the complex definitions.
         */
        private int nInitialComplexDefinition;

        protected __CallCencor__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Mandatory is passed before repeatable, the reverse of this constructor's parameter
            // order.
            super(strName, bMandatory, bRepeatable);
            // Array order must match the offsets used below: CodeInterfase 0, stringPlaneOutput 1,
            // descError 2.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("CodeInterfase", "código-nombre de la interfaz"),
                new ExchangeVariable_String("stringPlaneOutput", "'S'trama de vuelta plana FV=SEPARADOR,2008"),
                new ExchangeVariable_String("descError", "Descripción del error devuelto por OpenLink")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = {
                new ListData()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __CallCencor__() {
            // Root structure named callCencor; the nude arranger is later replaced by
            // CallCencorResultDOMImpl.
            this("callCencor", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setListData(ListData listData) throws InvalidResult  {
            // writeOnlyInstance fits the non-repeatable listData; every setter in this file writes
            // first and then calls the matching update.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(listData);
            // complexDefinitions here is the inherited array, not the constructor's local one, and
            // the same index as the write picks the entry to update.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void setCodeInterfase(String value) throws InvalidResult  {
            // Offset 0 is CodeInterfase; the same definition is written and then updated.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setStringPlaneOutput(String value) throws InvalidResult  {
            // Offset 1 is stringPlaneOutput.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        public void setDescError(String value) throws InvalidResult  {
            // Offset 2 is descError.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
    }

    /* Helper class for the listData structure read/write */
    public static class ListData extends ExchangeStructure {
        /**
         * Index at which the rows definition was appended.
         */
        private int nInitialComplexDefinition;

        protected ListData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Rows()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public ListData() {
            this("listData", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void addRows(Rows rows) throws InvalidResult  {
            // rows is repeatable, so addInstance appends another entry instead of replacing one.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(rows);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void removeRows(int index) throws InvalidResult  {
            // Removes the rows instance at index, then refreshes the definition as addRows does.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /* Helper class for the rows structure read/write */
        public static class Rows extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected Rows(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {
                    new Column()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            public Rows() {
                // Created repeatable, so a listData can carry many rows.
                this("rows", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            public void addColumn(Column column) throws InvalidResult  {
                // Appends one column to this row; columns are repeatable too.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(column);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
            public void removeColumn(int index) throws InvalidResult  {
                // Removes the column at index and refreshes the complex definition.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            /* Helper class for the column structure read/write */
            public static class Column extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected Column(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("value", "valor")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Column() {
                    // column is repeatable and not mandatory, like rows.
                    this("column", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                public void setValue(String value) throws InvalidResult  {
                    // Offset 0 is value, the only field of a column.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }
            }
        }
    }
}
