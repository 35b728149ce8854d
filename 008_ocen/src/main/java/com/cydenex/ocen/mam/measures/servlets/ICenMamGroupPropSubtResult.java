/*
 * Declares the nested shapes of a result made of ExchangeStructure nodes, rooted at
 * CenMamGroupPropSubt with one Global child holding two alternative layouts, resultNotTrasposing
 * and resultTrasposing. Every node's constructor registers its children as fields, simple
 * definitions or complex definitions and keeps the base index each append call returns. Every
 * setter adds a fixed position to that base, writes through readFinalStructureForWrite,
 * writeFieldValueObj or the instance calls, and then calls the matching update method. Building
 * any public no-arg node builds its whole subtree of child definitions at once, because every
 * constructor instantiates its children.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract a result object meets: it is a Result and an IValidable, and it accepts a Global
 * subtree that may be rejected with InvalidResult.
 */
public interface ICenMamGroupPropSubtResult extends Result, IValidable {
    /**
     * Takes the Global node that holds the two result layouts; InvalidResult is the only checked
     * failure it declares.
     */
    public void setGlobal(Global global) throws InvalidResult;
    
    /**
     * Root node named CenMamGroupPropSubt, with exactly one complex child definition, Global, at
     * offset 0 from its base.
     */
    public static class __CenMamGroupPropSubt__ extends ExchangeStructure {
        /**
         * Base index returned by appendComplexDefinitions; setGlobal adds 0 to it, so it must be
         * set before any setter runs.
         */
        private int nInitialComplexDefinition;
        /**
         * Shared constructor used by the public no-arg one; it registers children but installs no
         * arranger, so a subclass that calls only this gets none from here.
         */
        protected __CenMamGroupPropSubt__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The repeatable and mandatory flags reach the superclass constructor in swapped
            // order: name, then bMandatory, then bRepeatable.
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the inherited complexDefinitions that the setters read, so
            // inside the constructor the name means only these prototypes.
            ExchangeStructure complexDefinitions[] = {
                new Global()
            };
            // The append call returns where these entries begin; if it returned 2, setGlobal would
            // reach index 2 + 0 = 2.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Fixes the name CenMamGroupPropSubt and passes false for both flags, then installs the
         * arranger once the children exist.
         */
        public __CenMamGroupPropSubt__() {
            this("CenMamGroupPropSubt", false, false);
            // Runs after the this(...) call, so the arranger is built over a node whose child
            // definitions are already appended.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the given Global as the only instance of the child slot at base + 0, replacing
         * whatever single instance was there.
         */
        public void setGlobal(Global global) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
                                                                     // Notifies the node that this child slot changed; it
                                                                     // is called on the inherited definition at the same
                                                                     // index as the write, so both must stay in step.
                                                                     updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                   }

    }

    /**
     * Node named Global, holding two child definitions in a fixed order: resultNotTrasposing at
     * offset 0 and resultTrasposing at offset 1.
     */
    public static class Global  extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Array order is the contract for the setters below: swapping these two entries would
            // make each setter write into the other layout.
            ExchangeStructure complexDefinitions[] = {
                new ResultNotTrasposing(),
                new ResultTrasposing()
            };
            // Stored base for both setters; for a base of 3, setResultNotTrasposing reaches 3 and
            // setResultTrasposing reaches 4.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Names the node Global with both flags false and then installs its arranger.
         */
        public Global() {
            this("Global", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Replaces the single instance at base + 0 with the given resultNotTrasposing subtree and
         * then refreshes that slot.
         */
        public void setResultNotTrasposing(ResultNotTrasposing resultNotTrasposing) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(resultNotTrasposing);
                                                                     updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                   }

        /**
         * Same pattern at base + 1, the second entry of the constructor's array; each of the two
         * setters touches only its own slot.
         */
        public void setResultTrasposing(ResultTrasposing resultTrasposing) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(resultTrasposing);
                                                                     updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
                                                                   }

        /**
         * First layout, named resultNotTrasposing: one list_group_measure child whose group
         * measures carry properties, each split into subtypes.
         */
        public static class ResultNotTrasposing  extends ExchangeStructure {
            private int nInitialComplexDefinition;
            protected ResultNotTrasposing(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure complexDefinitions[] = {
                    new ListGroupMeasure()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ResultNotTrasposing() {
                this("resultNotTrasposing", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Single-instance write at base + 0; the parameter type is this layout's own nested
             * ListGroupMeasure, a different type from the one under ResultTrasposing.
             */
            public void setListGroupMeasure(ListGroupMeasure list_group_measure) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_group_measure);
                                                                         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                       }

            /**
             * Container named list_group_measure whose single child definition, group_measure, is
             * filled and emptied by add and remove rather than replaced.
             */
            public static class ListGroupMeasure  extends ExchangeStructure {
                private int nInitialComplexDefinition;
                protected ListGroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure complexDefinitions[] = {
                        new GroupMeasure()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public ListGroupMeasure() {
                    // Passes true as bRepeatable and false as bMandatory, which the superclass
                    // constructor receives as mandatory true and repeatable false.
                    this("list_group_measure", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Appends one group_measure instance to the slot at base + 0; calling it twice
                 * with two measures leaves two instances in that slot.
                 */
                public void addGroupMeasure(GroupMeasure group_measure) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(group_measure);
                                                                             updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                           }

                /**
                 * Removes the instance at the given position from the same slot; valid positions
                 * and the failure for an out-of-range index come from removeInstance, not from
                 * here.
                 */
                public void removeGroupMeasure(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                                   updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                 }

                /**
                 * One group_measure: a name field plus a repeatable list of property children at
                 * complex offset 0.
                 */
                public static class GroupMeasure  extends ExchangeStructure {
                    private int nInitialField;
                    private int nInitialComplexDefinition;
                    protected GroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Name is registered through appendFields, a separate table from simple
                        // definitions, so setName uses fields and updateField rather than the
                        // simple-definition calls.
                        ExchangeVariable fields[] = {
                            new ExchangeVariable_String("name", "")
                        };
                        // Base into the fields table; setName adds 0 to it.
                        nInitialField = appendFields(fields);
                        ExchangeStructure complexDefinitions[] = {
                            new Property()
                        };
                        // Complex and field bases are counted independently, so both may be 0
                        // without clashing.
                        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                    }

                    public GroupMeasure() {
                        // Passes false as bRepeatable and true as bMandatory; the superclass
                        // constructor gets them in the order mandatory false, repeatable true.
                        this("group_measure", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    /**
                     * Writes the name into fields at base + 0 and then refreshes that field; both
                     * calls must use the same index.
                     */
                    public void setName(String name) throws InvalidResult {  writeFieldValueObj(fields[nInitialField + 0], name);
                                                             updateField(fields[nInitialField + 0]);
                                                           }

                    /**
                     * Adds one property instance to the slot at base + 0, keeping any already
                     * there.
                     */
                    public void addProperty(Property property) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(property);
                                                                     updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                   }

                    /**
                     * Drops the property instance at the given index from that slot, then
                     * refreshes it.
                     */
                    public void removeProperty(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                           updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                         }

                    /**
                     * One property in the first layout: a name field, a total_value double as a
                     * simple definition, and a repeatable list of subtype children.
                     */
                    public static class Property  extends ExchangeStructure {
                        private int nInitialField;
                        private int nInitialSimpleDefinition;
                        private int nInitialComplexDefinition;
                        protected Property(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName, bMandatory, bRepeatable);
                            // Only name goes through appendFields here; total_value is registered
                            // as a simple definition, so the two use different write and update
                            // calls.
                            ExchangeVariable fields[] = {
                                new ExchangeVariable_String("name", "")
                            };
                            nInitialField = appendFields(fields);
                            // Declares total_value as a double variable with an empty string as
                            // its second constructor argument.
                            ExchangeVariable simpleDefinitions[] = {
                                new ExchangeVariable_Double("total_value", "")
                            };
                            // Simple-definition base used by setTotalValue at offset 0; it is
                            // counted apart from the field and complex bases.
                            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                            ExchangeStructure complexDefinitions[] = {
                                new Subtype()
                            };
                            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                        }

                        public Property() {
                            // Passes true for both flags, so the swapped order in the superclass
                            // call does not change what this node receives.
                            this("property", true, true);
                            this.writeArranger(new StructureArrangerNudeImpl(this));
                        }

                        /**
                         * Writes the property name into fields at base + 0 and refreshes that
                         * field.
                         */
                        public void setName(String name) throws InvalidResult {  writeFieldValueObj(fields[nInitialField + 0], name);
                                                                 updateField(fields[nInitialField + 0]);
                                                               }

                        /**
                         * Appends one subtype instance to the complex slot at base + 0.
                         */
                        public void addSubtype(Subtype subtype) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(subtype);
                                                                         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                       }

                        /**
                         * Removes the subtype instance at the given index from that slot.
                         */
                        public void removeSubtype(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                               updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                             }

                        /**
                         * Boxes the primitive into a Double before writing, since
                         * writeFieldValueObj takes an object; then refreshes the simple definition
                         * at base + 0.
                         */
                        public void setTotalValue(double total_value) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Double(total_value));
                                                                         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                                                                       }

                        /**
                         * Leaf of the first layout: a subtype holding id_subtype and a double
                         * value, with no fields and no complex children.
                         */
                        public static class Subtype  extends ExchangeStructure {
                            private int nInitialSimpleDefinition;
                            protected Subtype(String strName, boolean bRepeatable, boolean bMandatory) {
                                super(strName, bMandatory, bRepeatable);
                                // Order fixes the setter offsets, id_subtype at 0 and value at 1;
                                // only id_subtype passes a third argument, true, to its variable
                                // constructor.
                                ExchangeVariable simpleDefinitions[] = {
                                    new ExchangeVariable_String("id_subtype", "", true),
                                    new ExchangeVariable_Double("value", "")
                                };
                                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                            }

                            public Subtype() {
                                // Passes true for both flags, like property.
                                this("subtype", true, true);
                                this.writeArranger(new StructureArrangerNudeImpl(this));
                            }

                            /**
                             * Writes id_subtype into the simple definition at base + 0 and
                             * refreshes it.
                             */
                            public void setIdSubtype(String id_subtype) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_subtype);
                                                                             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                                                                           }

                            /**
                             * Boxes the double and writes it at base + 1, the second simple
                             * definition registered above.
                             */
                            public void setValue(double value) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double(value));
                                                             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                                                           }

                        }

                    }

                }

            }

        }

        /**
         * Second layout, named resultTrasposing: the same list and group names as the first, but
         * each group measure holds subtypes that contain properties, plus a separate total_value
         * node.
         */
        public static class ResultTrasposing  extends ExchangeStructure {
            private int nInitialComplexDefinition;
            protected ResultTrasposing(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure complexDefinitions[] = {
                    new ListGroupMeasure()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ResultTrasposing() {
                this("resultTrasposing", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Single-instance write at base + 0; ListGroupMeasure here resolves to the nested type
             * below, not the one under ResultNotTrasposing.
             */
            public void setListGroupMeasure(ListGroupMeasure list_group_measure) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_group_measure);
                                                                         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                       }

            /**
             * list_group_measure for this layout; its constructor flags, add and remove behave as
             * in the first layout's container.
             */
            public static class ListGroupMeasure  extends ExchangeStructure {
                private int nInitialComplexDefinition;
                protected ListGroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure complexDefinitions[] = {
                        new GroupMeasure()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public ListGroupMeasure() {
                    this("list_group_measure", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Appends one group_measure of this layout to the slot at base + 0.
                 */
                public void addGroupMeasure(GroupMeasure group_measure) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(group_measure);
                                                                             updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                           }

                /**
                 * Removes the group_measure at the given position from the same slot.
                 */
                public void removeGroupMeasure(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                                   updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                 }

                /**
                 * group_measure in this layout: a name field and two complex children, a
                 * repeatable subtype list at offset 0 and a single total_value at offset 1.
                 */
                public static class GroupMeasure  extends ExchangeStructure {
                    private int nInitialField;
                    private int nInitialComplexDefinition;
                    protected GroupMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        ExchangeVariable fields[] = {
                            new ExchangeVariable_String("name", "")
                        };
                        nInitialField = appendFields(fields);
                        // Subtype is registered first and TotalValue second, so addSubtype and
                        // removeSubtype use base + 0 and setTotalValue uses base + 1.
                        ExchangeStructure complexDefinitions[] = {
                            new Subtype(),
                            new TotalValue()
                        };
                        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                    }

                    public GroupMeasure() {
                        this("group_measure", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public void setName(String name) throws InvalidResult {  writeFieldValueObj(fields[nInitialField + 0], name);
                                                             updateField(fields[nInitialField + 0]);
                                                           }

                    /**
                     * Appends one subtype instance at base + 0.
                     */
                    public void addSubtype(Subtype subtype) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(subtype);
                                                                     updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                   }

                    public void removeSubtype(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                           updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                         }

                    /**
                     * Unlike the first layout, total_value is a structure here, written as the
                     * only instance at base + 1 rather than as a double.
                     */
                    public void setTotalValue(TotalValue total_value) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(total_value);
                                                                     updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
                                                                   }

                    /**
                     * Subtype in this layout: a name field plus a repeatable list of property
                     * children that carry id_property and value.
                     */
                    public static class Subtype  extends ExchangeStructure {
                        private int nInitialField;
                        private int nInitialComplexDefinition;
                        protected Subtype(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName, bMandatory, bRepeatable);
                            ExchangeVariable fields[] = {
                                new ExchangeVariable_String("name", "")
                            };
                            nInitialField = appendFields(fields);
                            ExchangeStructure complexDefinitions[] = {
                                new Property()
                            };
                            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                        }

                        public Subtype() {
                            // Passes true for both flags.
                            this("subtype", true, true);
                            this.writeArranger(new StructureArrangerNudeImpl(this));
                        }

                        public void setName(String name) throws InvalidResult {  writeFieldValueObj(fields[nInitialField + 0], name);
                                                                 updateField(fields[nInitialField + 0]);
                                                               }

                        /**
                         * Appends one property instance to the complex slot at base + 0.
                         */
                        public void addProperty(Property property) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(property);
                                                                         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                       }

                        public void removeProperty(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                               updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                             }

                        /**
                         * Property under subtype: two simple definitions, id_property at offset 0
                         * and value at offset 1.
                         */
                        public static class Property  extends ExchangeStructure {
                            private int nInitialSimpleDefinition;
                            protected Property(String strName, boolean bRepeatable, boolean bMandatory) {
                                super(strName, bMandatory, bRepeatable);
                                // Only id_property passes the extra true argument; the double
                                // value uses the two-argument constructor.
                                ExchangeVariable simpleDefinitions[] = {
                                    new ExchangeVariable_String("id_property", "", true),
                                    new ExchangeVariable_Double("value", "")
                                };
                                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                            }

                            public Property() {
                                this("property", true, true);
                                this.writeArranger(new StructureArrangerNudeImpl(this));
                            }

                            /**
                             * Writes id_property at simple base + 0 and refreshes it.
                             */
                            public void setIdProperty(String id_property) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property);
                                                                                 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                                                                               }

                            /**
                             * Boxes the double and writes it at simple base + 1.
                             */
                            public void setValue(double value) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double(value));
                                                             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                                                           }

                        }

                    }

                    /**
                     * Node named total_value that holds a repeatable list of per-property totals,
                     * each a distinct Property type from the one under Subtype.
                     */
                    public static class TotalValue  extends ExchangeStructure {
                        private int nInitialComplexDefinition;
                        protected TotalValue(String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName, bMandatory, bRepeatable);
                            ExchangeStructure complexDefinitions[] = {
                                new Property()
                            };
                            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                        }

                        public TotalValue() {
                            // Both flags are false, matching the single-instance write
                            // setTotalValue uses for it.
                            this("total_value", false, false);
                            this.writeArranger(new StructureArrangerNudeImpl(this));
                        }

                        /**
                         * Appends one total entry at complex base + 0; it takes
                         * TotalValue.Property, not Subtype.Property.
                         */
                        public void addProperty(Property property) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(property);
                                                                         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                                       }

                        /**
                         * Removes the total entry at the given index from that slot.
                         */
                        public void removeProperty(int index) throws InvalidResult {  this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                                                               updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
                                                             }

                        /**
                         * One total entry: id_property at offset 0 and a double named total at
                         * offset 1.
                         */
                        public static class Property  extends ExchangeStructure {
                            private int nInitialSimpleDefinition;
                            protected Property(String strName, boolean bRepeatable, boolean bMandatory) {
                                super(strName, bMandatory, bRepeatable);
                                // The double here is named total, not value, so setTotal and
                                // setValue in the sibling Property write different variable names.
                                ExchangeVariable simpleDefinitions[] = {
                                    new ExchangeVariable_String("id_property", "", true),
                                    new ExchangeVariable_Double("total", "")
                                };
                                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                            }

                            public Property() {
                                this("property", true, true);
                                this.writeArranger(new StructureArrangerNudeImpl(this));
                            }

                            /**
                             * Writes id_property at simple base + 0 and refreshes it.
                             */
                            public void setIdProperty(String id_property) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property);
                                                                                 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                                                                               }

                            /**
                             * Boxes the double and writes it at simple base + 1 under the name
                             * total.
                             */
                            public void setTotal(double total) throws InvalidResult {  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double(total));
                                                             updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                                                           }

                        }

                    }

                }

            }

        }

    }

}
