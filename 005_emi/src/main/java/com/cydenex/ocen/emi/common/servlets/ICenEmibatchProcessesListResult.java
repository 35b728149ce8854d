/*
 * Builds the result that lists batch processes. A root structure named CenEmibatchProcessesList
 * holds batchProcess entries, each with a string description, a string className, a long grupo and
 * a long orden. A handler creates one BatchProcess per process, fills it with the four setters and
 * appends it with addBatchProcess; removeBatchProcess drops an entry by index. Every mutator
 * writes through readFinalStructureForWrite or writeFieldValueObj and then calls the matching
 * update method on the same definition.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmibatchProcessesListResult extends Result, IValidable {

    public void addBatchProcess(BatchProcess batchProcess) throws InvalidResult;

    public void removeBatchProcess(int index) throws InvalidResult;

    public static class __CenEmibatchProcessesList__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenEmibatchProcessesList__(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeStructure[] arrayEx = new ExchangeStructure[1];
            arrayEx[0] = new BatchProcess();

            // The index returned here is the base for addBatchProcess and removeBatchProcess,
            // which both add 0 to it to reach the BatchProcess child.
            nInitialComplexDefinition = appendComplexDefinitions(arrayEx);
        }

        public __CenEmibatchProcessesList__() {
            this("CenEmibatchProcessesList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addBatchProcess(BatchProcess batchProcess) throws InvalidResult {
            // Each call passes one more BatchProcess to addInstance on the child definition.
            // removeBatchProcess then picks an entry by its index within that same definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(batchProcess);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeBatchProcess(int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    static class BatchProcess extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected BatchProcess(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeVariable[] arrayEx = new ExchangeVariable[4];
            arrayEx[0] = new ExchangeVariable_String("description", "Descripcion de proceso batch", true);
            arrayEx[1] = new ExchangeVariable_String("className", "Clase que implementa el proceso batch", true);
            arrayEx[2] = new ExchangeVariable_Long("grupo", "Grupo al que pertenece el batch", true);
            arrayEx[3] = new ExchangeVariable_Long("orden", "Orden de ejecucion del batch dentro del grupo", true);

            // The four variables keep their array order, so setDescription, setClassName, setGrupo
            // and setOrden use offsets 0, 1, 2 and 3 from the returned base. Inserting a variable
            // in the middle of the array would shift the offset of every later setter.
            nInitialSimpleDefinition = appendSimpleDefinitions(arrayEx);
        }

        public BatchProcess() {
            this("batchProcess", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDescription(String description) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], description);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setClassName(String className) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], className);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setGrupo(Long grupo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], grupo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setOrden(Long orden) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], orden);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
    }
}
