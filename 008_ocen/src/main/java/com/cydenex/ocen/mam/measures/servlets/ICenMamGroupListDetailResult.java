/*
 * Builds the nested result tree for a group list detail response. A root holds one Global. Global
 * holds two branches, not-transposed and transposed. Each branch holds one list_group, and each
 * list_group takes groupData rows with typed scalar fields. Each constructor registers its
 * children with appendComplexDefinitions or appendSimpleDefinitions and keeps the base index that
 * call returns. Each setter addresses its child as that base plus the child's position in the
 * registered array. It writes the value first and then calls the matching update method, and both
 * calls must use the same offset.
 */
package com.cydenex.ocen.mam.measures.servlets;

/**
 * Implementations fill the whole result through setGlobal; the static classes below only describe
 * the shape of the data it carries.
 */
public interface ICenMamGroupListDetailResult extends isf.servlets.Result, isf.servlets.IValidable {
    public void setGlobal(Global global) throws isf.servlets.InvalidResult;

    public static class __CenMamGroupListDetail__ extends isf.servlets.ExchangeStructure {
    	/**
    	 * Base index returned by appendComplexDefinitions; the setter adds the child's position in
    	 * the constructor's array to it to find the right slot.
    	 */
    	private int nInitialComplexDefinition;
    
        protected __CenMamGroupListDetail__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach super as mandatory then repeatable, the reverse of this
            // constructor's own parameter order, so callers pass the repeatable flag second.
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the inherited complexDefinitions field that the setter
            // reads; its order fixes the offsets, so Global sits at offset 0.
            isf.servlets.ExchangeStructure[] complexDefinitions = {new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamGroupListDetail__() {
            // The public constructor registers the Global child first, through the delegated
            // constructor, and only then installs an arranger over this structure.
            this("CenMamGroupListDetail", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    public  void setGlobal(Global global) throws isf.servlets.InvalidResult {
            // Stores global in the slot at offset 0 and then updates the definition at the same
            // offset in the inherited array; if the two offsets drifted apart, the wrong child
            // would be refreshed.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	    }
    }

    public static class Global extends isf.servlets.ExchangeStructure {
        /**
         * Base index of Global's two branch slots, as returned by appendComplexDefinitions.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Registration order gives ResultNotTrasposing offset 0 and ResultTrasposing offset 1;
            // the two setters below hard-code these offsets, so reordering the array would swap
            // the branches.
            isf.servlets.ExchangeStructure[] complexDefinitions = {new ResultNotTrasposing(), new ResultTrasposing()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

	    /**
	     * Fills only the slot at offset 0; nothing in this class clears the other branch, so both
	     * branches can be set on one Global.
	     */
	    public  void setResultNotTrasposing(ResultNotTrasposing resultNotTrasposing) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(resultNotTrasposing);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	    }
	    /**
	     * Same steps as the setter above, but at offset 1, the ResultTrasposing slot.
	     */
	    public  void setResultTrasposing(ResultTrasposing resultTrasposing) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(resultTrasposing);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
	    }

        public static class ResultNotTrasposing extends isf.servlets.ExchangeStructure {
            private int nInitialComplexDefinition;

            protected ResultNotTrasposing(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // The ListGroup here resolves to ResultNotTrasposing.ListGroup, a distinct type
                // from the identically named class under ResultTrasposing, and it takes offset 0.
                isf.servlets.ExchangeStructure[] complexDefinitions = {new ListGroup()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ResultNotTrasposing() {
                this("resultNotTrasposing", false, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

	        /**
	         * Single-instance write of the list into offset 0, followed by the update on that same
	         * definition.
	         */
	        public  void setListGroup(ListGroup list_group) throws isf.servlets.InvalidResult {
                readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_group);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	        }

            /**
             * List wrapper whose only child slot collects groupData rows for the not-transposed
             * branch.
             */
            public static class ListGroup extends isf.servlets.ExchangeStructure {
                private int nInitialComplexDefinition;

                protected ListGroup(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    isf.servlets.ExchangeStructure[] complexDefinitions = {new GroupData()};
                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public ListGroup() {
                    // Passes true as bRepeatable, which super receives as its third argument
                    // because of the swapped flag order.
                    this("list_group", true, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }

	            /**
	             * Uses addInstance rather than writeOnlyInstance, so each call adds another row to
	             * the slot at offset 0 instead of replacing it.
	             */
	            public   void addGroupData(GroupData groupData) throws isf.servlets.InvalidResult {
                    readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(groupData);
                    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	            }
	            /**
	             * Removes the row at index from the same slot that addGroupData fills, then
	             * refreshes that definition.
	             */
	            public   void removeGroupData(int index) throws isf.servlets.InvalidResult {
                    readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	            }

                public static class GroupData extends isf.servlets.ExchangeStructure {
                    /**
                     * Base index returned by appendSimpleDefinitions; each field setter adds its
                     * fixed position to it.
                     */
                    private int nInitialSimpleDefinition;

                    protected GroupData(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Fifteen fields whose array positions are the setters' offsets: group 0,
                        // name_sub 1, name_pro 2, id_p 3, value 4, id_m 5, mod 6, type 7, recal 8,
                        // val_code 9, date_ts 10, optimist_lock 11, type_value 12, cons 13, id_mea
                        // 14. For example, setValCode writes offset 9, which lands on val_code.
                        // Some fields are created with an extra true argument and others without
                        // it.
                        isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_String("group", ""),
                        		new isf.servlets.ExchangeVariable_String("name_sub", ""), 
                        		new isf.servlets.ExchangeVariable_String("name_pro", ""), 
                        		new isf.servlets.ExchangeVariable_String("id_p", "", true),
                        		new isf.servlets.ExchangeVariable_Double("value", "", true), 
                        		new isf.servlets.ExchangeVariable_Long("id_m", ""), 
                        		new isf.servlets.ExchangeVariable_Int("mod", "", true), 
                        		new isf.servlets.ExchangeVariable_String("type", ""),
                        		new isf.servlets.ExchangeVariable_Int("recal", "", true), 
                        		new isf.servlets.ExchangeVariable_String("val_code", ""), 
                        		new isf.servlets.ExchangeVariable_DateTime("date_ts","", true),
                        		new isf.servlets.ExchangeVariable_Long("optimist_lock","", true),
                        		new isf.servlets.ExchangeVariable_String("type_value", "", true),
                        		new isf.servlets.ExchangeVariable_Long("cons", ""),
                        		new isf.servlets.ExchangeVariable_Long("id_mea", "")};
                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public GroupData() {
                        // Passes false as bRepeatable and true as bMandatory, so super receives
                        // true second and false third.
                        this("groupData", false, true);
                        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                    }

	                /**
	                 * Writes group at offset 0 and then updates that same field definition; every
	                 * setter below follows this two-step pattern.
	                 */
	                public  void setGroup(String group) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], group);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	                }
	                public  void setNameSub(String name_sub) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], name_sub);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	                }
	                public  void setNamePro(String name_pro) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], name_pro);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
	                }
	                public  void setIdP(String id_p) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], id_p);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
	                }
	                /**
	                 * Takes a boxed Double to match the ExchangeVariable_Double at offset 4.
	                 */
	                public  void setValue(Double value) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
	                }
	                public  void setIdM(Long id_m) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], id_m);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
	                }
	                /**
	                 * writeFieldValueObj takes an object, so the primitive mod is boxed into an
	                 * Integer before being written to the ExchangeVariable_Int at offset 6.
	                 */
	                public  void setMod(int mod) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], new java.lang.Integer(mod));
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
	                }
	                public  void setType(String type) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], type);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
	                }
	                /**
	                 * Same boxing as setMod, here for recal at offset 8.
	                 */
	                public  void setRecal(int recal) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], new java.lang.Integer(recal));
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
	                }
	                public  void setValCode(String val_code) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], val_code);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
	                }
	                /**
	                 * Takes a java.util.Date to match the ExchangeVariable_DateTime at offset 10,
	                 * whereas the transposed branch's date_ts is a String.
	                 */
	                public  void setDateTs(java.util.Date date_ts) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], date_ts);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
	                }
	                /**
	                 * optimist_lock sits at offset 11 in this row type; the transposed row type
	                 * has no such field.
	                 */
	                public  void setOptimistLock(Long optimist_lock) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], optimist_lock);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
	                }
	                public  void setTypeValue(String type_value) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], type_value);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
	                }
                    public  void setCons(Long cons) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], cons);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
                    }
                    /**
                     * id_mea is the last entry, at offset 14; a new field must be appended to the
                     * array, and its setter would then use offset 15.
                     */
                    public  void setIdMea(Long id_mea) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], id_mea);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
                    }

                }
            }
        }
        /**
         * Mirrors ResultNotTrasposing, with its own ListGroup and GroupData types, and is
         * registered under the name "resultTrasposing".
         */
        public static class ResultTrasposing extends isf.servlets.ExchangeStructure {
            private int nInitialComplexDefinition;

            protected ResultTrasposing(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // The ListGroup here resolves to ResultTrasposing.ListGroup, registered at offset
                // 0.
                isf.servlets.ExchangeStructure[] complexDefinitions = {new ListGroup()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ResultTrasposing() {
                this("resultTrasposing", false, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

	        public  void setListGroup(ListGroup list_group) throws isf.servlets.InvalidResult {
                readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_group);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	        }

            public static class ListGroup extends isf.servlets.ExchangeStructure {
                private int nInitialComplexDefinition;

                protected ListGroup(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    isf.servlets.ExchangeStructure[] complexDefinitions = {new GroupData()};
                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public ListGroup() {
                    // The same flag handling as the other list: true is bRepeatable and reaches
                    // super as its third argument.
                    this("list_group", true, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }

	            /**
	             * Appends one transposed row per call to the slot at offset 0.
	             */
	            public   void addGroupData(GroupData groupData) throws isf.servlets.InvalidResult {
                    readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(groupData);
                    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	            }
	            public   void removeGroupData(int index) throws isf.servlets.InvalidResult {
                    readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	            }

                public static class GroupData extends isf.servlets.ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected GroupData(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Eleven fields in a different order from the other row type. date_ts is a
                        // String at offset 1, and id_sub takes the place of id_p at offset 4. As a
                        // result, every shared name from name_sub onward sits one offset later
                        // than in the not-transposed row; for example, value is 5 here and 4
                        // there. There are no optimist_lock, type_value, cons or id_mea fields.
                        isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_String("group", ""),
                        		new isf.servlets.ExchangeVariable_String("date_ts", ""), 
                        		new isf.servlets.ExchangeVariable_String("name_sub", ""),
                        		new isf.servlets.ExchangeVariable_String("name_pro", ""), 
                        		new isf.servlets.ExchangeVariable_String("id_sub", "", true),
                        		new isf.servlets.ExchangeVariable_Double("value", "", true), 
                        		new isf.servlets.ExchangeVariable_Long("id_m", ""), 
                        		new isf.servlets.ExchangeVariable_Int("mod", "", true), 
                        		new isf.servlets.ExchangeVariable_String("type", ""),
                        		new isf.servlets.ExchangeVariable_Int("recal", "", true), 
                        		new isf.servlets.ExchangeVariable_String("val_code", "")};
                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public GroupData() {
                        // Same flags as the other row type: false as bRepeatable and true as
                        // bMandatory.
                        this("groupData", false, true);
                        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                    }

	                public  void setGroup(String group) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], group);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	                }
	                /**
	                 * A String setter, matching the ExchangeVariable_String registered for date_ts
	                 * at offset 1.
	                 */
	                public  void setDateTs(String date_ts) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], date_ts);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	                }
	                public  void setNameSub(String name_sub) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], name_sub);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
	                }
	                public  void setNamePro(String name_pro) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], name_pro);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
	                }
	                /**
	                 * id_sub at offset 4 has the slot that id_p holds in the not-transposed row.
	                 */
	                public  void setIdSub(String id_sub) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], id_sub);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
	                }
	                public  void setValue(Double value) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
	                }
	                public  void setIdM(Long id_m) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], id_m);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
	                }
	                public  void setMod(int mod) throws isf.servlets.InvalidResult {
                        // Boxes the primitive into an Integer for the ExchangeVariable_Int at
                        // offset 7.
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], new java.lang.Integer(mod));
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
	                }
	                public  void setType(String type) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], type);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
	                }
	                public  void setRecal(int recal) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], new java.lang.Integer(recal));
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
	                }
	                /**
	                 * val_code at offset 10 is the last field of this row type.
	                 */
	                public  void setValCode(String val_code) throws isf.servlets.InvalidResult {
                        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], val_code);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
	                }

                }
            }
        }
    }
}
