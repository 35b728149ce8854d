/*
 * Declares the shape of an incoming request as a tree of ExchangeStructure classes and gives typed
 * getters to read it. The root holds one Data node, which holds a budgetary_config block plus
 * fuel_list and cost_list containers; budgetary_config in turn holds nine scalar fields and five
 * lists. Each class's protected constructor builds its child variables or structures in a fixed
 * array order, appends them, and keeps the base index that the append call returns. Each getter
 * reads by that base plus a hard-coded offset, so array order and getter offsets must stay in
 * step. Readers walk top-down from getData, using the Count getter and the indexed getter to visit
 * list elements.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract for this message: an implementation is both a Request and an IValidable from
 * isf.servlets and hands back the Data node; getData declares the checked InvalidRequest, so
 * callers must handle it before reading any field.
 */
public interface ICenCmbGpInsertBudgetaryConfInRequest extends Request, IValidable {
    /**
     * Has the same signature as the root structure's getData below, but that root class extends
     * ExchangeStructure and does not declare this interface.
     */
    public Data getData() throws InvalidRequest;

    /**
     * Root node of the message, named CenCmbGpInsertBudgetaryConfIn, whose single registered child
     * is a Data structure; it registers no scalar fields of its own.
     */
    public static class __CenCmbGpInsertBudgetaryConfIn__ extends ExchangeStructure {

        /**
         * Base index returned by appendComplexDefinitions for this node's children; getData adds
         * offset 0 to it to reach the Data definition.
         */
        private int nInitialComplexDefinition;


        /**
         * Takes repeatable before mandatory but passes them to super as mandatory then repeatable,
         * so callers of this constructor must use the (name, repeatable, mandatory) order. The
         * child array is appended before the base index is stored, and getData depends on that
         * stored index.
         */
        protected __CenCmbGpInsertBudgetaryConfIn__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Position in this array is the offset the getters add to the base index; appending a
            // new child at the end keeps existing getters valid, while inserting one earlier
            // shifts every later offset.
            ExchangeStructure[] complexDefinitions = {
                    new Data()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }


        /**
         * Names the node, passes repeatable false and mandatory false, and installs a
         * StructureArrangerNudeImpl only after this(...) has returned, so the arranger is built
         * over a node whose children are already registered.
         */
        public __CenCmbGpInsertBudgetaryConfIn__() {
            this("CenCmbGpInsertBudgetaryConfIn", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
         * Reads instance 0 of the definition at base + 0, the Data child; single blocks are read
         * this way, while the lists further down expose a count and an index instead.
         */
        public Data getData() throws InvalidRequest {
            return (Data) (Data) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }


    }

    /**
     * Payload node that groups three children in this order: budgetary_config at offset 0,
     * fuel_list at offset 1 and cost_list at offset 2; the getters below hard-code those offsets.
     */
    public static class Data extends ExchangeStructure {

        /**
         * Written only by the protected constructor and never changed afterwards; it is the base
         * for all three complex children.
         */
        private int nInitialComplexDefinition;


        /**
         * Creating the children here runs their own public constructors first, so each child has
         * registered its definitions and installed its arranger before this node's
         * appendComplexDefinitions call receives it.
         */
        protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                    new BudgetaryConfig(),
                    new FuelList(),
                    new CostList()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }


        /**
         * Passes false, false, so after the argument swap in the protected constructor super
         * receives mandatory false and repeatable false.
         */
        public Data() {
            this("Data", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
         * Offset 0 matches BudgetaryConfig, the first entry in the constructor's array; it is read
         * as instance 0 because it is a single block.
         */
        public BudgetaryConfig getBudgetaryConfig() throws InvalidRequest {
            return (BudgetaryConfig) (BudgetaryConfig) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Offset 1 selects fuel_list; the returned FuelList is only the container, and its
         * elements are reached through getFuelCount and getFuel.
         */
        public FuelList getFuelList() throws InvalidRequest {
            return (FuelList) (FuelList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Offset 2 selects cost_list, the last child; a fourth child appended after CostList would
         * need a getter at offset 3.
         */
        public CostList getCostList() throws InvalidRequest {
            return (CostList) (CostList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }


        /**
         * Container node named fuel_list; its only child definition is Fuel, so both the count and
         * the indexed read use offset 0 from the base.
         */
        public static class FuelList extends ExchangeStructure {

            /**
             * Set once by the constructor from appendComplexDefinitions; FuelList registers no
             * scalar fields, so it keeps no simple-definition base.
             */
            private int nInitialComplexDefinition;


            protected FuelList(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {
                        new Fuel()
                };
                this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

            }


            public FuelList() {
                // Worked order: the arguments ("fuel_list", true, false) bind bRepeatable = true
                // and bMandatory = false, and super then receives mandatory false followed by
                // repeatable true.
                this("fuel_list", true, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }


            /**
             * Returns how many Fuel instances the definition at base + 0 holds; use it as the
             * exclusive upper bound when looping over getFuel.
             */
            public int getFuelCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Indexes into the same definition as getFuelCount; with a count of 3 the meaningful
             * calls are getFuel(0), getFuel(1) and getFuel(2), and what happens for other indices
             * is decided by readInstance.
             */
            public Fuel getFuel(int i) throws InvalidRequest {
                return (Fuel) (Fuel) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
            }


            /**
             * One fuel entry carrying eighteen scalar values and no child structures; its public
             * constructor passes repeatable false and mandatory true.
             */
            public static class Fuel extends ExchangeStructure {

                /**
                 * Base index returned by appendSimpleDefinitions; each getter below adds its
                 * field's array position to it and looks the result up in the inherited
                 * simpleDefinitions array.
                 */
                private int nInitialSimpleDefinition;


                /**
                 * The local simpleDefinitions array shadows the inherited field of the same name
                 * only inside this constructor; the getters, outside its scope, read the inherited
                 * field instead.
                 */
                protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Entry order fixes the getter offsets: fuel_bd_id is +0, con_pci is +10 and
                    // delivery_unit is +17. Some entries pass a third argument true and the rest
                    // use the two-argument constructor; when reordering, keep that flag with its
                    // field.
                    ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Long("fuel_bd_id", "", true),
                            new ExchangeVariable_Long("budget_unit_id", "", true),
                            new ExchangeVariable_String("flag", "", true),
                            new ExchangeVariable_Long("type", "", true),
                            new ExchangeVariable_Long("subtype", ""),
                            new ExchangeVariable_Long("fuel_id", ""),
                            new ExchangeVariable_Double("exist_min", "", true),
                            new ExchangeVariable_Long("fuel_unit", "", true),
                            new ExchangeVariable_Double("buy_pci", "", true),
                            new ExchangeVariable_Long("buy_pci_unit", "", true),
                            new ExchangeVariable_Double("con_pci", ""),
                            new ExchangeVariable_Long("con_pci_unit", ""),
                            new ExchangeVariable_Double("factor", ""),
                            new ExchangeVariable_String("currency_flag", "", true),
                            new ExchangeVariable_String("factor_unit", ""),
                            new ExchangeVariable_String("delivery", "", true),
                            new ExchangeVariable_Double("quantity", ""),
                            new ExchangeVariable_Long("delivery_unit", "")
                    };
                    // The getters never assume this block starts at index zero; they add this
                    // stored base, which is why it must be kept rather than discarded.
                    this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                }


                public Fuel() {
                    // Marked non-repeatable and mandatory, the reverse of fuel_list's flags; the
                    // list node, not the entry, carries repeatable true.
                    this("fuel", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Offset 0 is fuel_bd_id, built as an ExchangeVariable_Long, hence the Long cast;
                 * changing that entry's class in the array needs the same change here.
                 */
                public Long getFuelBdId() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Offset 1, budget_unit_id; BudgetaryUnit and Merma each declare a field of the
                 * same name at their own offsets.
                 */
                public Long getBudgetUnitId() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2 is flag, declared as ExchangeVariable_String, hence the String cast.
                 */
                public String getFlag() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Offset 3, type, a Long here, unlike the String type fields in ChangeType and
                 * Merma.
                 */
                public Long getType() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                }

                public Long getSubtype() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                }

                public Long getFuelId() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                }

                /**
                 * Offset 6, exist_min, is the first Double in the array; each Double getter must
                 * line up with an ExchangeVariable_Double entry, or the cast throws
                 * ClassCastException once a value is present.
                 */
                public Double getExistMin() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                }

                public Long getFuelUnit() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                }

                /**
                 * Offset 8, buy_pci, a Double followed by its Long unit at +9; con_pci and
                 * con_pci_unit repeat that pairing at +10 and +11.
                 */
                public Double getBuyPci() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                }

                public Long getBuyPciUnit() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                }

                public Double getConPci() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
                }

                public Long getConPciUnit() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
                }

                /**
                 * Offset 12, factor, a Double; its String unit factor_unit sits at +14, not
                 * directly after it, because currency_flag occupies +13.
                 */
                public Double getFactor() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
                }

                /**
                 * Offset 13, currency_flag, a String sitting between the Double factor at +12 and
                 * the String factor_unit at +14.
                 */
                public String getCurrencyFlag() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
                }

                public String getFactorUnit() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
                }

                /**
                 * Offset 15, delivery, a String, followed by the Double quantity at +16 and the
                 * Long delivery_unit at +17.
                 */
                public String getDelivery() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
                }

                /**
                 * Offset 16, quantity; its neighbours at +15 and +17 differ in type, so shifting
                 * this offset by one would break the cast in either direction.
                 */
                public Double getQuantity() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
                }

                /**
                 * Last offset, +17, matching the eighteenth entry; a field appended after
                 * delivery_unit would take +18.
                 */
                public Long getDeliveryUnit() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 17], false);
                }
            }
        }

        /**
         * Container named cost_list, repeatable true and mandatory false, holding Cost entries at
         * offset 0 from its base; it has the same shape as fuel_list.
         */
        public static class CostList extends ExchangeStructure {

            /**
             * Base index of the Cost definition, written once in the constructor and read by both
             * list getters.
             */
            private int nInitialComplexDefinition;


            /**
             * Builds the Cost child through its public constructor before registering it, so
             * Cost's own fields are already defined when this list appends it.
             */
            protected CostList(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {
                        new Cost()
                };
                this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

            }


            public CostList() {
                this("cost_list", true, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }


            /**
             * Number of Cost instances under this list; pair it with getCost and iterate from 0 to
             * the count minus one.
             */
            public int getCostCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Reads Cost instance i. Cost has a fuel_id field, as Fuel does, but nothing in this
             * code links the two lists, so any matching between them is left to the caller.
             */
            public Cost getCost(int i) throws InvalidRequest {
                return (Cost) (Cost) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
            }


            /**
             * A cost entry of ten scalar fields and no child structures, flagged mandatory and
             * non-repeatable like Fuel.
             */
            public static class Cost extends ExchangeStructure {

                private int nInitialSimpleDefinition;


                protected Cost(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets follow this order, fuel_id at +0 through unit at +9. expiry_date is
                    // declared as a String variable, unlike the Date-typed from_date and to_date
                    // in BudgetaryNoUs.
                    ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Long("fuel_id", "", true),
                            new ExchangeVariable_Long("element_type", "", true),
                            new ExchangeVariable_String("element", "", true),
                            new ExchangeVariable_String("price_type", "", true),
                            new ExchangeVariable_Double("value", ""),
                            new ExchangeVariable_Long("form", ""),
                            new ExchangeVariable_Long("currency", "", true),
                            new ExchangeVariable_String("expiry_date", ""),
                            new ExchangeVariable_Long("risk_stage", ""),
                            new ExchangeVariable_Long("unit", "", true)
                    };
                    this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                }


                public Cost() {
                    this("cost", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Offset 0, fuel_id, a Long.
                 */
                public Long getFuelId() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }

                public Long getElementType() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2, element, a String, while the related element_type at +1 is a Long.
                 */
                public String getElement() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }

                public String getPriceType() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Offset 4, value, the only Double in Cost.
                 */
                public Double getValue() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                }

                public Long getForm() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                }

                public Long getCurrency() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                }

                /**
                 * Offset 7 returns the expiry_date text as a String; no date conversion happens in
                 * this getter.
                 */
                public String getExpiryDate() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                }

                /**
                 * Offset 8, risk_stage; ChangeType declares its own risk_stage at offset 5.
                 */
                public Long getRiskStage() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                }

                /**
                 * Offset 9, unit, the last Cost entry.
                 */
                public Long getUnit() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                }
            }
        }


        /**
         * Configuration block that mixes both kinds of definition: nine scalar fields appended
         * first and five child lists appended after them, each group with its own base index.
         */
        public static class BudgetaryConfig extends ExchangeStructure {

            /**
             * Base for the nine scalar fields; the scalar getters use offsets +0 to +8.
             */
            private int nInitialSimpleDefinition;
            /**
             * Base for the five lists; the list getters use offsets +0 to +4. The offsets are
             * counted from separate bases, so adding a scalar does not change any list getter's
             * offset.
             */
            private int nInitialComplexDefinition;


            protected BudgetaryConfig(String strName, boolean bRepeatable, boolean bMandatory) {
                // Simple definitions are appended before complex ones, and each append call
                // returns the base kept for its own group.
                super(strName, bMandatory, bRepeatable);
                // Two entries, budgetary_year and exist_data_aspects, are ExchangeVariable_Int and
                // are read back as Integer; the other seven are Strings.
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("budgetary_des", "", true),
                        new ExchangeVariable_Int("budgetary_year", "", true),
                        new ExchangeVariable_String("budgetary_state", "", true),
                        new ExchangeVariable_String("budgetary_desg", "", true),
                        new ExchangeVariable_String("budgetary_rep", "", true),
                        new ExchangeVariable_String("budgetary_charge", ""),
                        new ExchangeVariable_String("budgetary_services", ""),
                        new ExchangeVariable_Int("exist_data_aspects", ""),
                        new ExchangeVariable_String("cod_company", "", true)
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
                // List order here is the getter order: unit list 0, change types 1, us list 2,
                // mermas 3, no-us list 4.
                ExchangeStructure[] complexDefinitions = {
                        new BudgetaryUnitList(),
                        new ChangeTypesList(),
                        new BudgetaryUsList(),
                        new MermasList(),
                        new BudgetaryNoUsList()
                };
                this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

            }


            public BudgetaryConfig() {
                // A single block: false, false, so after the swap into super it is neither
                // repeatable nor mandatory.
                this("budgetary_config", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }


            /**
             * Complex base + 0, budgetary_unit_list, read as instance 0 even though that list
             * node's own constructor flags it repeatable.
             */
            public BudgetaryUnitList getBudgetaryUnitList() throws InvalidRequest {
                return (BudgetaryUnitList) (BudgetaryUnitList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            /**
             * Complex base + 1, change_types_list, also read as instance 0.
             */
            public ChangeTypesList getChangeTypesList() throws InvalidRequest {
                return (ChangeTypesList) (ChangeTypesList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            /**
             * Offset 2, budgetary_us_list, whose node is flagged non-repeatable, unlike the unit
             * and change-type lists.
             */
            public BudgetaryUsList getBudgetaryUsList() throws InvalidRequest {
                return (BudgetaryUsList) (BudgetaryUsList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            public MermasList getMermasList() throws InvalidRequest {
                return (MermasList) (MermasList) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
            }

            /**
             * Offset 4, the last complex child.
             */
            public BudgetaryNoUsList getBudgetaryNoUsList() throws InvalidRequest {
                return (BudgetaryNoUsList) (BudgetaryNoUsList) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
            }


            /**
             * Simple base + 0, budgetary_des.
             */
            public String getBudgetaryDes() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }

            /**
             * Offset 1, budgetary_year, declared as ExchangeVariable_Int and so cast to Integer
             * rather than Long.
             */
            public Integer getBudgetaryYear() throws InvalidRequest {
                return (Integer) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
            }

            public String getBudgetaryState() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
            }

            public String getBudgetaryDesg() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
            }

            public String getBudgetaryRep() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
            }

            /**
             * Offset 5, budgetary_charge, the first entry built with the two-argument constructor
             * in this group.
             */
            public String getBudgetaryCharge() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
            }

            public String getBudgetaryServices() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
            }

            /**
             * Offset 7, exist_data_aspects, the second Int field.
             */
            public Integer getExistDataAspects() throws InvalidRequest {
                return (Integer) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
            }

            /**
             * Offset 8, cod_company, the last scalar in the group, so +8 is the highest simple
             * offset used here.
             */
            public String getCodCompany() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
            }


            /**
             * List named budgetary_unit_list, repeatable true and mandatory false, with one
             * BudgetaryUnit definition at offset 0.
             */
            public static class BudgetaryUnitList extends ExchangeStructure {

                /**
                 * Base index of the BudgetaryUnit definition, set once in the constructor.
                 */
                private int nInitialComplexDefinition;


                protected BudgetaryUnitList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] complexDefinitions = {
                            new BudgetaryUnit()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

                }


                public BudgetaryUnitList() {
                    this("budgetary_unit_list", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Count of BudgetaryUnit instances; the loop bound for getBudgetaryUnit.
                 */
                public int getBudgetaryUnitCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Reads instance i of the same definition; for a count of 2 the meaningful indices
                 * are 0 and 1.
                 */
                public BudgetaryUnit getBudgetaryUnit(int i) throws InvalidRequest {
                    return (BudgetaryUnit) (BudgetaryUnit) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
                }


                /**
                 * Budget unit entry with six scalar fields, flagged mandatory and non-repeatable.
                 */
                public static class BudgetaryUnit extends ExchangeStructure {

                    private int nInitialSimpleDefinition;


                    protected BudgetaryUnit(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Offsets: budget_unit_id +0, flag +1, budget_des +2, budget_cen +3,
                        // budget_group +4, central_flag +5. central_flag is built as
                        // ExchangeVariable_Long, so its getter returns Long.
                        ExchangeVariable[] simpleDefinitions = {
                                new ExchangeVariable_Long("budget_unit_id", "", true),
                                new ExchangeVariable_String("flag", "", true),
                                new ExchangeVariable_String("budget_des", "", true),
                                new ExchangeVariable_Long("budget_cen", "", true),
                                new ExchangeVariable_Long("budget_group", ""),
                                new ExchangeVariable_Long("central_flag", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                    }


                    public BudgetaryUnit() {
                        this("budgetary_unit", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }


                    /**
                     * Offset 0; Fuel holds its budget_unit_id at +1 and Merma at +8, each in its
                     * own structure.
                     */
                    public Long getBudgetUnitId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public String getFlag() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public String getBudgetDes() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public Long getBudgetCen() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    /**
                     * Offset 4, budget_group, the one entry in this block built with the
                     * two-argument constructor.
                     */
                    public Long getBudgetGroup() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    /**
                     * Offset 5 returns Long, matching the ExchangeVariable_Long entry.
                     */
                    public Long getCentralFlag() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }
                }
            }

            /**
             * List named change_types_list holding ChangeType entries at offset 0; flagged
             * repeatable like the unit list.
             */
            public static class ChangeTypesList extends ExchangeStructure {

                private int nInitialComplexDefinition;


                protected ChangeTypesList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] complexDefinitions = {
                            new ChangeType()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

                }


                public ChangeTypesList() {
                    this("change_types_list", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Number of ChangeType instances; the bound for getChangeType.
                 */
                public int getChangeTypeCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Reads ChangeType instance i from the definition at base + 0.
                 */
                public ChangeType getChangeType(int i) throws InvalidRequest {
                    return (ChangeType) (ChangeType) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
                }


                /**
                 * Entry with six scalars: currency_1, currency_2, type, value, parameter and
                 * risk_stage.
                 */
                public static class ChangeType extends ExchangeStructure {

                    private int nInitialSimpleDefinition;


                    protected ChangeType(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // currency_1 and currency_2 are both Long and adjacent, so swapping their
                        // order in this array would swap what getCurrency1 and getCurrency2 return
                        // without any cast error.
                        ExchangeVariable[] simpleDefinitions = {
                                new ExchangeVariable_Long("currency_1", "", true),
                                new ExchangeVariable_Long("currency_2", "", true),
                                new ExchangeVariable_String("type", "", true),
                                new ExchangeVariable_Double("value", ""),
                                new ExchangeVariable_Long("parameter", ""),
                                new ExchangeVariable_Long("risk_stage", "")
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                    }


                    public ChangeType() {
                        this("change_type", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }


                    public Long getCurrency1() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public Long getCurrency2() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    /**
                     * Offset 2, type, a String here while Fuel's type is a Long; the two are
                     * separate fields in separate structures.
                     */
                    public String getType() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    /**
                     * Offset 3, value, a Double.
                     */
                    public Double getValue() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    public Long getParameter() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    /**
                     * Offset 5, risk_stage, the last ChangeType entry.
                     */
                    public Long getRiskStage() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }
                }
            }

            /**
             * List named budgetary_us_list; its public constructor passes false, false, so unlike
             * fuel_list it is not flagged repeatable, yet it still exposes a count and indexed
             * reads.
             */
            public static class BudgetaryUsList extends ExchangeStructure {

                private int nInitialComplexDefinition;


                protected BudgetaryUsList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] complexDefinitions = {
                            new BudgetaryUs()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

                }


                public BudgetaryUsList() {
                    this("budgetary_us_list", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Number of BudgetaryUs instances held under the definition at base + 0.
                 */
                public int getBudgetaryUsCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Reads BudgetaryUs instance i; use getBudgetaryUsCount as the bound.
                 */
                public BudgetaryUs getBudgetaryUs(int i) throws InvalidRequest {
                    return (BudgetaryUs) (BudgetaryUs) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
                }


                /**
                 * Entry with five scalars, all built with the two-argument variable constructor.
                 */
                public static class BudgetaryUs extends ExchangeStructure {

                    private int nInitialSimpleDefinition;


                    protected BudgetaryUs(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Offsets: divide_id +0, us_id +1, us_name +2, store_id +3, percentage +4.
                        ExchangeVariable[] simpleDefinitions = {
                                new ExchangeVariable_Long("divide_id", ""),
                                new ExchangeVariable_Long("us_id", ""),
                                new ExchangeVariable_String("us_name", ""),
                                new ExchangeVariable_Long("store_id", ""),
                                new ExchangeVariable_Double("percentage", "")
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                    }


                    public BudgetaryUs() {
                        this("budgetary_us", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }


                    public Long getDivideId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public Long getUsId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public String getUsName() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public Long getStoreId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    /**
                     * Offset 4, percentage, the only Double here; BudgetaryNoUs has its own
                     * percentage at +14.
                     */
                    public Double getPercentage() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }
                }
            }

            /**
             * List named mermas_list, flagged false, false like budgetary_us_list; its getters use
             * the singular Merma while the node name is plural.
             */
            public static class MermasList extends ExchangeStructure {

                private int nInitialComplexDefinition;


                protected MermasList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] complexDefinitions = {
                            new Merma()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

                }


                public MermasList() {
                    this("mermas_list", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Number of Merma instances; the bound for getMerma.
                 */
                public int getMermaCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Reads Merma instance i from the definition at base + 0.
                 */
                public Merma getMerma(int i) throws InvalidRequest {
                    return (Merma) (Merma) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
                }


                /**
                 * Entry with ten scalars, all built with the two-argument constructor.
                 */
                public static class Merma extends ExchangeStructure {

                    private int nInitialSimpleDefinition;


                    protected Merma(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // type_fuel +1 and subtype +2 are Longs, fuel +3 is a Long and fuel_desc
                        // +4 a String; type at +5 is a String while value at +6 is a Double.
                        ExchangeVariable[] simpleDefinitions = {
                                new ExchangeVariable_Long("merma_id", ""),
                                new ExchangeVariable_Long("type_fuel", ""),
                                new ExchangeVariable_Long("subtype", ""),
                                new ExchangeVariable_Long("fuel", ""),
                                new ExchangeVariable_String("fuel_desc", ""),
                                new ExchangeVariable_String("type", ""),
                                new ExchangeVariable_Double("value", ""),
                                new ExchangeVariable_Long("central_id", ""),
                                new ExchangeVariable_Long("budget_unit_id", ""),
                                new ExchangeVariable_Long("formula", "")
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                    }


                    public Merma() {
                        this("merma", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }


                    /**
                     * Offset 0, merma_id, a Long.
                     */
                    public Long getMermaId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public Long getTypeFuel() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public Long getSubtype() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public Long getFuel() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    public String getFuelDesc() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    /**
                     * Offset 5, type, a String, unlike the Long type_fuel at +1.
                     */
                    public String getType() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }

                    /**
                     * Offset 6, value, the only Double in Merma.
                     */
                    public Double getValue() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                    }

                    public Long getCentralId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                    }

                    public Long getBudgetUnitId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                    }

                    /**
                     * Offset 9, formula, a Long and the last Merma entry.
                     */
                    public Long getFormula() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                    }
                }
            }

            /**
             * List named budgetary_no_us_list with flags false, false, holding BudgetaryNoUs
             * entries at offset 0.
             */
            public static class BudgetaryNoUsList extends ExchangeStructure {

                private int nInitialComplexDefinition;


                protected BudgetaryNoUsList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] complexDefinitions = {
                            new BudgetaryNoUs()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

                }


                public BudgetaryNoUsList() {
                    this("budgetary_no_us_list", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }


                /**
                 * Number of BudgetaryNoUs instances; the bound for getBudgetaryNoUs.
                 */
                public int getBudgetaryNoUsCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Reads BudgetaryNoUs instance i from the definition at base + 0.
                 */
                public BudgetaryNoUs getBudgetaryNoUs(int i) throws InvalidRequest {
                    return (BudgetaryNoUs) (BudgetaryNoUs) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
                }


                /**
                 * Largest entry under budgetary_config, with fifteen scalar fields, including the
                 * only Date fields in this file.
                 */
                public static class BudgetaryNoUs extends ExchangeStructure {

                    private int nInitialSimpleDefinition;


                    protected BudgetaryNoUs(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Offsets run divide_id +0 through percentage +14; from_date +12 and
                        // to_date +13 are ExchangeVariable_Date, so their getters cast to
                        // java.util.Date.
                        ExchangeVariable[] simpleDefinitions = {
                                new ExchangeVariable_Long("divide_id", ""),
                                new ExchangeVariable_Long("contract_id", ""),
                                new ExchangeVariable_Long("contract_fuel_id", ""),
                                new ExchangeVariable_String("contract_des", ""),
                                new ExchangeVariable_String("supplier", ""),
                                new ExchangeVariable_Long("supplier_id", ""),
                                new ExchangeVariable_Long("type", ""),
                                new ExchangeVariable_Long("subtype", ""),
                                new ExchangeVariable_Long("fuel", ""),
                                new ExchangeVariable_String("fuel_desc", ""),
                                new ExchangeVariable_Long("store_id", ""),
                                new ExchangeVariable_Long("store_supply_id", ""),
                                new ExchangeVariable_Date("from_date", ""),
                                new ExchangeVariable_Date("to_date", ""),
                                new ExchangeVariable_Double("percentage", "")
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

                    }


                    public BudgetaryNoUs() {
                        this("budgetary_no_us", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }


                    /**
                     * Offset 0, divide_id, a Long, also present at offset 0 in BudgetaryUs.
                     */
                    public Long getDivideId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public Long getContractId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public Long getContractFuelId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public String getContractDes() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    /**
                     * Offset 4, supplier, a String; its Long supplier_id follows at +5.
                     */
                    public String getSupplier() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    public Long getSupplierId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }

                    public Long getType() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                    }

                    public Long getSubtype() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                    }

                    public Long getFuel() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                    }

                    public String getFuelDesc() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                    }

                    /**
                     * Offset 10, store_id, followed by store_supply_id at +11, both Long.
                     */
                    public Long getStoreId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
                    }

                    public Long getStoreSupplyId() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
                    }

                    /**
                     * Offset 12, from_date, cast to Date, the type the import of java.util.Date is
                     * for.
                     */
                    public Date getFromDate() throws InvalidRequest {
                        return (Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
                    }

                    /**
                     * Offset 13, to_date; nothing in this getter checks it against from_date.
                     */
                    public Date getToDate() throws InvalidRequest {
                        return (Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
                    }

                    /**
                     * Offset 14, percentage, the last entry in the array and the highest offset
                     * used in this class.
                     */
                    public Double getPercentage() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
                    }
                }
            }
        }


    }
}
