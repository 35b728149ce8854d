/*
 * Declares the write side of the datasGenerals exchange, whose shape differs from the request's:
 * instead of functionName it carries one dataList holding repeatable data entries, each with
 * codigo, valor and descripcion strings. Setters write through the structure and then refresh the
 * same definition, and each class finds its definitions by a stored start index plus a fixed
 * offset. Entries are attached with addData and the finished list with setDataList.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDatasGeneralsResult extends isf.servlets.Result, isf.servlets.IValidable {

     public void setDataList(DataList value) throws InvalidResult;

    /* Helper class for the main object read/write */
    public static class __DatasGenerals__ extends ExchangeStructure {
        /**
         * Index at which dataList was appended among the complex definitions.
         */
        private int nInitialComplexDefinition;

        protected __DatasGenerals__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Mandatory is passed before repeatable, the reverse of this constructor's parameter
            // order.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new DataList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __DatasGenerals__() {
            this("datasGenerals", false, false);
            // The nude arranger set here is replaced by DatasGeneralsResultDOMImpl.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setDataList(DataList dataList) throws InvalidResult  {
            // dataList is non-repeatable, so writeOnlyInstance sets its single instance before the
            // definition is refreshed.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(dataList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    /* Helper class for the dataList structure read/write */
    public static class DataList extends ExchangeStructure {
        /**
         * Index at which the data definition was appended.
         */
        private int nInitialComplexDefinition;

        protected DataList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Data()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public DataList() {
            // dataList is neither repeatable nor mandatory.
            this("dataList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void addData(Data data) throws InvalidResult  {
            // data is repeatable, so addInstance appends another entry; the update follows the
            // write, as in every setter in this file.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(data);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void removeData(int index) throws InvalidResult  {
            // Removes the data entry at index, then refreshes the definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /* Helper class for the data structure read/write */
        public static class Data extends ExchangeStructure {
            /**
             * Start index of the three strings; setCodigo, setValor and setDescripcion add 0, 1
             * and 2.
             */
            private int nInitialSimpleDefinition;

            protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Array order sets the offsets: codigo 0, valor 1, descripcion 2.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("codigo", ""),
                    new ExchangeVariable_String("valor", ""),
                    new ExchangeVariable_String("descripcion", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public Data() {
                // Created repeatable, so a dataList can hold many data entries.
                this("data", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            public void setCodigo(String codigo) throws InvalidResult  {
                // Writes codigo at offset 0, then updates that same definition.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codigo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            public void setValor(String valor) throws InvalidResult  {
                // Offset 1 is valor.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], valor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            public void setDescripcion(String descripcion) throws InvalidResult  {
                // Offset 2 is descripcion.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], descripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
        }
    }
}
