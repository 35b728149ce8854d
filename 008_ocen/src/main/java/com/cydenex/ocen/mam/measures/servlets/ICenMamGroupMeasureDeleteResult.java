/*
 * Builds the result of a group measure delete: a root that holds one GroupMeasure carrying a
 * single Long, id_group_measure. The root registers GroupMeasure at offset 0. Its setter stores
 * the instance there and then updates that definition, and the field setter follows the same
 * write-then-update order at field offset 0.
 */
package com.cydenex.ocen.mam.measures.servlets;

public interface ICenMamGroupMeasureDeleteResult extends isf.servlets.Result, isf.servlets.IValidable {
    public void setGroupMeasure(GroupMeasure groupMeasure) throws isf.servlets.InvalidResult;

    public static class __CenMamGroupMeasureDelete__ extends isf.servlets.ExchangeStructure {
    	private int nInitialComplexDefinition;
    
        protected __CenMamGroupMeasureDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // GroupMeasure is registered as the only child, at offset 0.
            isf.servlets.ExchangeStructure[] complexDefinitions = {new GroupMeasure()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamGroupMeasureDelete__() {
            this("CenMamGroupMeasureDelete", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  void setGroupMeasure(GroupMeasure groupMeasure) throws isf.servlets.InvalidResult {
            // Single-instance write followed by the update of the same slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(groupMeasure);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	    }
    }

    public static class GroupMeasure extends isf.servlets.ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected GroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Registers only id_group_measure, at offset 0; unlike the request's GroupMeasure,
            // there is no optimist_lock field here.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_Long("id_group_measure", "Group Measure Id", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public GroupMeasure() {
            this("GroupMeasure", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  void setIdGroupMeasure(java.lang.Long id_group_measure) throws isf.servlets.InvalidResult {
            // Writes the id at offset 0 and then updates that same field definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_group_measure);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	    }
    }
}
