/*
 * Reads the batch-process request. A root structure named cenEmibatchProcess nests one listProcess
 * structure, which holds Process entries that each carry a string nameClass. A handler calls
 * getListProcess on the root, then loops getProcessCount times, calling getProcess(index) and then
 * getNameClass on each entry. All accessors here only read. Every lookup goes through
 * readFinalStructureForRead at the offset saved in the constructor plus 0.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmibatchProcessRequest extends Request, IValidable {

    public ListProcess getListProcess() throws InvalidRequest;

    public static class __CenEmibatchProcess__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenEmibatchProcess__(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeStructure[] arrayEx = new ExchangeStructure[1];
            arrayEx[0] = new ListProcess();

            nInitialComplexDefinition = appendComplexDefinitions(arrayEx);
        }

        public __CenEmibatchProcess__() {
            this("cenEmibatchProcess", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public ListProcess getListProcess() throws InvalidRequest {
            // Takes instance 0 of the listProcess child, so callers only ever get the first
            // listProcess instance.
            return (ListProcess) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    static class ListProcess extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected ListProcess(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeStructure[] arrayEx = new ExchangeStructure[1];
            arrayEx[0] = new Process();

            nInitialComplexDefinition = appendComplexDefinitions(arrayEx);
        }

        public ListProcess() {
            this("listProcess", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Counts the Process instances under the one child definition. A caller walking the
         * entries passes indexes from 0 to this count minus 1, for example 0, 1 and 2 for a count
         * of 3.
         */
        public int getProcessCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Process getProcess(int index) throws InvalidRequest {
            return (Process) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        public static class Process extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Process(String strName, boolean bRepeat, boolean bNull) {
                super(strName, bNull, bRepeat);

                ExchangeVariable[] arrayEx = new ExchangeVariable[1];
                arrayEx[0] = new ExchangeVariable_String("nameClass", "Nombre de la clase del proceso batch a ejecutar", true);

                nInitialSimpleDefinition = appendSimpleDefinitions(arrayEx);
            }

            public Process() {
                this("Process", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public String getNameClass() throws InvalidRequest {
                // nameClass is the one variable appended in the constructor, so it sits at the
                // stored offset plus 0. The value is cast to String to match its
                // ExchangeVariable_String declaration.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }
}
