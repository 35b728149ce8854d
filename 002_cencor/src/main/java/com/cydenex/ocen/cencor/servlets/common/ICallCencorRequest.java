/*
 * Declares the read side of the callCencor exchange: the getters a request exposes, plus nested
 * ExchangeStructure classes describing its shape. __CallCencor__ holds three string fields and one
 * listData child, listData holds repeatable rows, and each rows holds repeatable column entries
 * with one string value. Each structure stores the index where its definitions were appended and
 * reads fields or children by that start plus a fixed offset, so the order of each definition
 * array fixes which getter reads which field.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICallCencorRequest extends isf.servlets.Request, isf.servlets.IValidable {

     public ListData getListData() throws InvalidRequest;
     public String getCodeInterfase() throws InvalidRequest;
     public String getStringPlaneOutput() throws InvalidRequest;
     public String getDescError() throws InvalidRequest;

    /* Helper class for the main object read/write */
    public static class __CallCencor__ extends ExchangeStructure {
        /**
         * Start index of the three string definitions; the getters add 0, 1 or 2 to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Index at which listData was appended among the complex definitions.
         */
        private int nInitialComplexDefinition;

        protected __CallCencor__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Arguments go to the superclass as mandatory then repeatable, swapped from this
            // constructor's own parameter order; callers pass them in this constructor's order.
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the inherited simpleDefinitions that the getters index, and
            // its order sets the offsets: CodeInterfase 0, stringPlaneOutput 1, descError 2.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("CodeInterfase", "código-nombre de la interfaz"),
                new ExchangeVariable_String("stringPlaneOutput", "'S'trama de vuelta plana FV=SEPARADOR,2008"),
                new ExchangeVariable_String("descError", "Descripción del error devuelto por OpenLink")
            };
            // Keeping the returned start lets the getters address these fields by offset however
            // many definitions precede them.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = {
                new ListData()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __CallCencor__() {
            // Named callCencor, neither repeatable nor mandatory; the nude arranger set here is
            // replaced by the DOM wrapper classes.
            this("callCencor", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public ListData getListData() throws InvalidRequest {
            // listData is non-repeatable, so its only instance, index 0, is read.
            return (ListData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        public String getCodeInterfase() throws InvalidRequest  {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public String getStringPlaneOutput() throws InvalidRequest  {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public String getDescError() throws InvalidRequest  {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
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
        public int getRowsCount() throws InvalidRequest  {
            // Counts the repeated rows children; getRows takes an index from 0 up to this count
            // minus one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public Rows getRows(int index) throws InvalidRequest  {
            return (Rows)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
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
                // rows is created repeatable, unlike listData, which is why it is read through a
                // count and an index.
                this("rows", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            public int getColumnCount() throws InvalidRequest  {
                // Counts the column children of this rows entry.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            public Column getColumn(int index) throws InvalidRequest  {
                return (Column)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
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
                    // column is also repeatable, so one rows entry can hold several.
                    this("column", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                public String getValue() throws InvalidRequest  {
                    // Offset 0 is value, the only simple definition of a column.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
            }
        }
    }
}
