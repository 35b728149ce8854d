/*
 * Reads side of a group measure delete request, through a root holding one GroupMeasure. Unlike
 * the result types, its accessors read values instead of writing them. getGroupMeasure returns
 * instance 0 from the root's slot at offset 0. The getters on GroupMeasure then read the two Long
 * fields by offset and cast each value to Long.
 */
package com.cydenex.ocen.mam.measures.servlets;

public interface ICenMamGroupMeasureDeleteRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public GroupMeasure getGroupMeasure() throws isf.servlets.InvalidRequest;

    public static class __CenMamGroupMeasureDelete__ extends isf.servlets.ExchangeStructure {
    	private int nInitialComplexDefinition;
    
        protected __CenMamGroupMeasureDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // GroupMeasure is registered at offset 0, the slot that getGroupMeasure reads.
            isf.servlets.ExchangeStructure[] complexDefinitions = {new GroupMeasure()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamGroupMeasureDelete__() {
            this("CenMamGroupMeasureDelete", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDeleteRequest.GroupMeasure getGroupMeasure() throws isf.servlets.InvalidRequest {
            // readInstance(0) takes the first instance in the slot. The cast names this
            // interface's own GroupMeasure, the type registered in the constructor, which is
            // distinct from the GroupMeasure classes of the other interfaces.
            return (com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDeleteRequest.GroupMeasure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
	    }
    }

    public static class GroupMeasure extends isf.servlets.ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected GroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Same two Long fields as in the data result: id_group_measure at offset 0 and
            // optimist_lock at offset 1.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_Long("id_group_measure", "Valor identificador del registro de la tabla a eliminar", true), new isf.servlets.ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CenmamGroupMeasure", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public GroupMeasure() {
            this("GroupMeasure", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  java.lang.Long getIdGroupMeasure() throws isf.servlets.InvalidRequest {
            // The cast to Long matches the ExchangeVariable_Long registered at offset 0.
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	    }
	    public  java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest {
            // Reads offset 1, optimist_lock, with the same false argument and Long cast.
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	    }
    }
}
