/*
 * Builds the result carrying group measure data: a root that holds one GroupMeasure with two Long
 * fields, id_group_measure and optimist_lock. The root registers GroupMeasure as its only complex
 * child, at offset 0. GroupMeasure registers its two fields at offsets 0 and 1. Each setter writes
 * its value first and then updates the definition at the same offset.
 */
package com.cydenex.ocen.mam.measures.servlets;

public interface ICenMamGroupMeasureDataResult extends isf.servlets.Result, isf.servlets.IValidable {
    public void setGroupMeasure(GroupMeasure groupMeasure) throws isf.servlets.InvalidResult;

    public static class __CenMamGroupMeasureData__ extends isf.servlets.ExchangeStructure {
    	private int nInitialComplexDefinition;
    
        protected __CenMamGroupMeasureData__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // GroupMeasure is the only child, so setGroupMeasure uses offset 0.
            isf.servlets.ExchangeStructure[] complexDefinitions = {new GroupMeasure()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamGroupMeasureData__() {
            this("CenMamGroupMeasureData", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  void setGroupMeasure(GroupMeasure groupMeasure) throws isf.servlets.InvalidResult {
            // Stores the single GroupMeasure instance and then refreshes the definition at the
            // same offset.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(groupMeasure);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	    }
    }

    public static class GroupMeasure extends isf.servlets.ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected GroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Two Long fields, each created with an extra true argument; id_group_measure is
            // offset 0 and optimist_lock is offset 1. The layout is identical to the GroupMeasure
            // in the delete request.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_Long("id_group_measure", "Valor identificador del registro de la tabla a eliminar", true), new isf.servlets.ExchangeVariable_Long("optimist_lock", "Valor del campo optimist_lock de CenmamGroupMeasure", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public GroupMeasure() {
            this("GroupMeasure", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  void setIdGroupMeasure(java.lang.Long id_group_measure) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_group_measure);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	    }
	    /**
	     * Writes optimist_lock at offset 1, the second registered field.
	     */
	    public  void setOptimistLock(java.lang.Long optimist_lock) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	    }
    }
}
