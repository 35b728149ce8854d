/*
 * Declares the typed tree of fields that the CenCmbGpModifyBudgetaryConf servlet reads from its
 * input, and read accessors over that tree. Every nested class is an ExchangeStructure. Its
 * constructor appends one array of scalar ExchangeVariable definitions and/or one array of child
 * ExchangeStructure definitions, and keeps the base index each append returns. Each getter reads
 * the slot at that base plus a fixed offset, so the order of each array is the contract that all
 * getters depend on. Callers walk the tree from the top: getData, then getBudgetaryConfig or one
 * of the list getters, then count and index into repeated items. Any step can throw
 * InvalidRequest.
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
 * Estructura de entrada del servlet CenCmbGpModifyBudgetaryConf.
 */
public interface ICenCmbGpModifyBudgetaryConfInRequest extends Request, IValidable {

	/**
	 * Entry point to the parsed input: returns the single "Data" child under the root structure,
	 * from which every other value in this request is reached.
	 */
	Data getData() throws InvalidRequest;

	/**
	 * Root structure named "CenCmbGpModifyBudgetaryConfIn", with exactly one complex child, Data.
	 * Its getData mirrors the interface method by reading child slot 0 of its own complex
	 * definitions.
	 */
	public static class __CenCmbGpModifyBudgetaryConfIn__ extends ExchangeStructure {
		/**
		 * Base index returned by appendComplexDefinitions; every child lookup in this class adds
		 * an offset to it rather than assuming the children start at zero.
		 */
		private int nInitialComplexDefinition;
		protected __CenCmbGpModifyBudgetaryConfIn__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach super as mandatory then repeatable, the reverse of this
			// constructor's parameter order. Every class in this tree does the same, so a caller
			// of a protected constructor passes repeatable first.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Data() };
			// Appending once in the constructor fixes the child layout. The offset in getData must
			// stay 0 while Data is the first element of this array.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenCmbGpModifyBudgetaryConfIn__() {
			this("CenCmbGpModifyBudgetaryConfIn", false, false);
			// The arranger is attached only after the delegated constructor has appended the
			// definitions, because a this(...) call must come first in a Java constructor.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public Data getData() throws InvalidRequest {
			// readInstance(0) takes the first occurrence of the child definition, which is how
			// every non-list child in this file is read.
			return (Data)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	/**
	 * Body of the request: one budgetary_config block followed by six lists, three carrying fuels,
	 * costs and units to save, and four carrying identifiers to delete.
	 */
	public static class Data extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order is the offset contract: BudgetaryConfig 0, FuelList 1, CostList 2,
			// DelUnitsList 3, DelFuelsList 4, DelCostsList 5, DelChangesList 6. Inserting a new
			// child anywhere but the end shifts every getter below it.
			ExchangeStructure[] complexDefinitions = { new BudgetaryConfig(), new FuelList(), new CostList(),
					new DelUnitsList(), new DelFuelsList(), new DelCostsList(), new DelChangesList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Data() {
			this("Data", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * For example, with a base index of 2 returned at construction, this reads slot 2 and
		 * getDelChangesList reads slot 8.
		 */
		public BudgetaryConfig getBudgetaryConfig() throws InvalidRequest {
			return (BudgetaryConfig)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public FuelList getFuelList() throws InvalidRequest {
			return (FuelList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public CostList getCostList() throws InvalidRequest {
			return (CostList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
		/**
		 * The returned list holds DelUnitsList.Unit items, not
		 * BudgetaryConfig.BudgetaryUnitList.BudgetaryUnit; the two unit shapes share no fields by
		 * offset.
		 */
		public DelUnitsList getDelUnitsList() throws InvalidRequest {
			return (DelUnitsList)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}
		public DelFuelsList getDelFuelsList() throws InvalidRequest {
			return (DelFuelsList)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}
		public DelCostsList getDelCostsList() throws InvalidRequest {
			return (DelCostsList)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}
		public DelChangesList getDelChangesList() throws InvalidRequest {
			return (DelChangesList)readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
		}

		/**
		 * The header block of the configuration being modified. It mixes ten scalar fields with
		 * five nested lists, so this class keeps two separate base indices, one for each
		 * definition kind.
		 */
		public static class BudgetaryConfig extends ExchangeStructure {

			/**
			 * Base for the scalar slots. It is unrelated to nInitialComplexDefinition, since
			 * scalars and children are appended to different definition sets.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Base for the five child lists; the getters use offsets 0 to 4 in the order of the
			 * complexDefinitions array below.
			 */
			private int nInitialComplexDefinition;

			protected BudgetaryConfig(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Offsets 0 to 9 in order: budgetary_id, budgetary_des, budgetary_year,
				// budgetary_state, budgetary_desg, budgetary_rep, budgetary_charge,
				// budgetary_services, exist_data_aspects, optimist_lock. The first six are built
				// with a third argument of true; the rest use the two-argument form.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("budgetary_id", "", true),
						new ExchangeVariable_String("budgetary_des", "", true),
						new ExchangeVariable_Int("budgetary_year", "", true),
						new ExchangeVariable_String("budgetary_state", "", true),
						new ExchangeVariable_String("budgetary_desg", "", true),
						new ExchangeVariable_String("budgetary_rep", "", true),
						new ExchangeVariable_String("budgetary_charge", ""),
						new ExchangeVariable_String("budgetary_services", ""),
						new ExchangeVariable_Int("exist_data_aspects", ""),
						new ExchangeVariable_Long("optimist_lock", "") };
				// This local array shadows, inside the constructor, the inherited
				// simpleDefinitions array that the getters index. The getters therefore depend on
				// the append placing these entries at the returned base.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				// Child offsets: BudgetaryUnitList 0, ChangeTypesList 1, BudgetaryUsList 2,
				// MermasList 3, BudgetaryNoUsList 4.
				ExchangeStructure[] complexDefinitions = {
						new BudgetaryUnitList(),
						new ChangeTypesList(),
						new BudgetaryUsList(),
						new MermasList(),
						new BudgetaryNoUsList() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

			}

			/**
			 * Registers under the element name "budgetary_config" with both flags false, like Data
			 * and the root.
			 */
			public BudgetaryConfig() {
				this("budgetary_config", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Reads the first occurrence of the unit list; the repeated units themselves are
			 * reached through getBudgetaryUnitCount and getBudgetaryUnit on the result.
			 */
			public BudgetaryUnitList getBudgetaryUnitList() throws InvalidRequest {
				return (BudgetaryUnitList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public ChangeTypesList getChangeTypesList() throws InvalidRequest {
				return (ChangeTypesList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			public BudgetaryUsList getBudgetaryUsList() throws InvalidRequest {
				return (BudgetaryUsList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
			}

			public MermasList getMermasList() throws InvalidRequest {
				return (MermasList)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
			}

			public BudgetaryNoUsList getBudgetaryNoUsList() throws InvalidRequest {
				return (BudgetaryNoUsList)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
			}

			/**
			 * Every scalar getter casts to the Java type matching the ExchangeVariable subtype at
			 * its slot: Long for _Long, Integer for _Int, String for _String. Changing a
			 * definition's type means changing the cast in the matching getter too.
			 */
			public Long getBudgetaryId() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public String getBudgetaryDes() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			/**
			 * budgetary_year is the only field in this block defined as ExchangeVariable_Int, so
			 * it comes back as Integer rather than Long.
			 */
			public Integer getBudgetaryYear() throws InvalidRequest {
				return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getBudgetaryState() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public String getBudgetaryDesg() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public String getBudgetaryRep() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public String getBudgetaryCharge() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public String getBudgetaryServices() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public Integer getExistDataAspects() throws InvalidRequest {
				return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			/**
			 * Last scalar slot, offset 9. A field appended after optimist_lock would take offset
			 * 10 without disturbing the existing getters.
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			/**
			 * Wrapper whose single child definition, BudgetaryUnit, may occur many times. Callers
			 * read the count first and then fetch each item by index.
			 */
			public static class BudgetaryUnitList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected BudgetaryUnitList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new BudgetaryUnit() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public BudgetaryUnitList() {
					// Passed as repeatable true and mandatory false. BudgetaryUsList, MermasList
					// and BudgetaryNoUsList below pass false for both flags.
					this("budgetary_unit_list", true, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Counts occurrences of the only child definition, slot base+0; iterate from 0 to
				 * this count minus one.
				 */
				public int getBudgetaryUnitCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				/**
				 * nIndex selects the occurrence within the same child slot that
				 * getBudgetaryUnitCount counts; the slot is always base+0 because this list has
				 * exactly one child definition.
				 */
				public BudgetaryUnit getBudgetaryUnit(int nIndex) throws InvalidRequest {
					return (BudgetaryUnit)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				/**
				 * One unit entry of the configuration. It carries its own optimist_lock and a
				 * separate optimist_lock_cen, which appear to let the unit row and its related
				 * central row be versioned independently.
				 */
				public static class BudgetaryUnit extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected BudgetaryUnit(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);

						// Offsets 0 to 9: budget_unit_id, flag, budget_des, budget_cen,
						// budget_group, central_id, item_modified, optimist_lock_cen,
						// optimist_lock, central_flag. optimist_lock_cen is the only definition in
						// this file with a non-empty description.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("budget_unit_id", "", true),
								new ExchangeVariable_String("flag", "", true),
								new ExchangeVariable_String("budget_des", "", true),
								new ExchangeVariable_Long("budget_cen", "", true),
								new ExchangeVariable_Long("budget_group", ""),
								new ExchangeVariable_Long("central_id", ""),
								new ExchangeVariable_String("item_modified", "", true),
								new ExchangeVariable_Long("optimist_lock_cen", "Optimist lock de la central"),
								new ExchangeVariable_Long("optimist_lock", ""),
								new ExchangeVariable_Long("central_flag", "", true) };
						// Only scalar definitions are appended, so this class has no
						// nInitialComplexDefinition and no child getters.
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public BudgetaryUnit() {
						// Item classes pass repeatable false and mandatory true, the reverse of
						// BudgetaryUnitList's flags.
						this("budgetary_unit", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getBudgetUnitId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public String getFlag() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public String getBudgetDes() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public Long getBudgetCen() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public Long getBudgetGroup() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public Long getCentralId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public String getItemModified() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					/**
					 * optimist_lock_cen sits at offset 7, before optimist_lock at 8. Keep the two
					 * offsets paired with the right definitions when reordering.
					 */
					public Long getOptimistLockCen() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
					}

					/**
					 * central_flag is defined as a Long, unlike the String flag at offset 1, so it
					 * casts to Long.
					 */
					public Long getCentralFlag() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
					}
				}
			}

			/**
			 * Repeated list of change_type items, built the same way as BudgetaryUnitList:
			 * repeatable true, one child definition, count plus indexed access.
			 */
			public static class ChangeTypesList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected ChangeTypesList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new ChangeType() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public ChangeTypesList() {
					this("change_types_list", true, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public int getChangeTypeCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				/**
				 * Returns the occurrence at nIndex of the sole child definition; use
				 * getChangeTypeCount for the bound.
				 */
				public ChangeType getChangeType(int nIndex) throws InvalidRequest {
					return (ChangeType)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				public static class ChangeType extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected ChangeType(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);

						// Offsets 0 to 7: change_type_id, currency_1, currency_2, type, value,
						// parameter, risk_stage, optimist_lock. Only the first four use the
						// three-argument constructor form.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("change_type_id", "", true),
								new ExchangeVariable_Long("currency_1", "", true),
								new ExchangeVariable_Long("currency_2", "", true),
								new ExchangeVariable_String("type", "", true),
								new ExchangeVariable_Double("value", ""),
								new ExchangeVariable_Long("parameter", ""),
								new ExchangeVariable_Long("risk_stage", ""),
								new ExchangeVariable_Long("optimist_lock", "") };
						// Base index for the eight scalars. Getters add offsets 0 to 7 to it.
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public ChangeType() {
						this("change_type", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getChangeTypeId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public Long getCurrency1() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public Long getCurrency2() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public String getType() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					/**
					 * value is an ExchangeVariable_Double, so the cast is to Double. Offset 4
					 * follows the String type at offset 3.
					 */
					public Double getValue() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public Long getParameter() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public Long getRiskStage() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
					}
				}
			}

			/**
			 * List of budgetary_us items, built with both flags false, unlike the other lists
			 * under budgetary_config that begin with BudgetaryUnitList and ChangeTypesList. It
			 * still exposes count and indexed access.
			 */
			public static class BudgetaryUsList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected BudgetaryUsList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new BudgetaryUs() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public BudgetaryUsList() {
					// Constructed with repeatable false, yet callers still reach items through
					// getBudgetaryUsCount and getBudgetaryUs(nIndex) on the single child slot.
					this("budgetary_us_list", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public int getBudgetaryUsCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				public BudgetaryUs getBudgetaryUs(int nIndex) throws InvalidRequest {
					return (BudgetaryUs)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				/**
				 * One budgetary_us row. None of its six definitions uses the three-argument form
				 * used by the header and unit fields.
				 */
				public static class BudgetaryUs extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected BudgetaryUs(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);

						// Offsets 0 to 5: divide_id, us_id, us_name, store_id, percentage,
						// optimist_lock.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("divide_id", ""),
								new ExchangeVariable_Long("us_id", ""),
								new ExchangeVariable_String("us_name", ""),
								new ExchangeVariable_Long("store_id", ""),
								new ExchangeVariable_Double("percentage", ""),
								new ExchangeVariable_Long("optimist_lock", "") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public BudgetaryUs() {
						this("budgetary_us", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getDivideId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public Long getUsId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public String getUsName() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public Long getStoreId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					/**
					 * percentage is the only Double in this row and sits at offset 4.
					 */
					public Double getPercentage() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}
				}
			}

			/**
			 * List of merma items, built with both flags false like BudgetaryUsList, with count
			 * and indexed access over one child slot.
			 */
			public static class MermasList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected MermasList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new Merma() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public MermasList() {
					// Element name "mermas_list". The item element below is "merma", which
					// getMermaCount and getMerma read through child slot base+0.
					this("mermas_list", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public int getMermaCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				public Merma getMerma(int nIndex) throws InvalidRequest {
					return (Merma)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				/**
				 * One merma row. Besides its own id, it refers to a central and a budget unit
				 * through central_id and budget_unit_id.
				 */
				public static class Merma extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected Merma(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);

						// Offsets 0 to 10: merma_id, type_fuel, subtype, fuel, fuel_desc, type,
						// value, central_id, budget_unit_id, formula, optimist_lock. Here type is
						// a String, whereas BudgetaryNoUs defines its type as a Long.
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
								new ExchangeVariable_Long("formula", ""),
								new ExchangeVariable_Long("optimist_lock", "") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Merma() {
						this("merma", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * Offset 0 of the merma scalars. Like every getter here, it reads through the
					 * shared base so the result does not depend on where the append placed the
					 * array.
					 */
					public Long getMermaId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public Long getTypeFuel() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public Long getSubtype() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public Long getFuel() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public String getFuelDesc() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public String getType() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public Double getValue() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public Long getCentralId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
					}

					public Long getBudgetUnitId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
					}

					public Long getFormula() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
					}
				}
			}

			/**
			 * List of budgetary_no_us items, built with both flags false, with count and indexed
			 * access like the other lists in budgetary_config.
			 */
			public static class BudgetaryNoUsList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected BudgetaryNoUsList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new BudgetaryNoUs() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public BudgetaryNoUsList() {
					// Element name "budgetary_no_us_list". The items are read from child slot
					// base+0 through getBudgetaryNoUsCount and getBudgetaryNoUs.
					this("budgetary_no_us_list", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public int getBudgetaryNoUsCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				public BudgetaryNoUs getBudgetaryNoUs(int nIndex) throws InvalidRequest {
					return (BudgetaryNoUs)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				/**
				 * The widest row under budgetary_config, with sixteen scalars including the only
				 * two Date fields in this file.
				 */
				public static class BudgetaryNoUs extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected BudgetaryNoUs(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);

						// Offsets 0 to 15: divide_id, contract_id, contract_fuel_id, contract_des,
						// supplier, supplier_id, type, subtype, fuel, fuel_desc, store_id,
						// store_supply_id, from_date, to_date, percentage, optimist_lock.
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
								new ExchangeVariable_Double("percentage", ""),
								new ExchangeVariable_Long("optimist_lock", "") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public BudgetaryNoUs() {
						this("budgetary_no_us", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getDivideId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public Long getContractId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public Long getContractFuelId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public String getContractDes() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public String getSupplier() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public Long getSupplierId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public Long getType() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public Long getSubtype() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
					}

					public Long getFuel() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
					}

					public String getFuelDesc() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
					}

					public Long getStoreId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
					}

					public Long getStoreSupplyId() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
					}

					/**
					 * from_date and to_date are ExchangeVariable_Date definitions, so they cast to
					 * java.util.Date, the reason this file imports it.
					 */
					public Date getFromDate() throws InvalidRequest {
						return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
					}

					public Date getToDate() throws InvalidRequest {
						return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
					}

					/**
					 * Offset 14 must stay the Double definition; from_date and to_date at 12 and
					 * 13 are the Date slots just before it.
					 */
					public Double getPercentage() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
					}
				}
			}
		}

		/**
		 * Repeated list of fuel rows for Data, child offset 1. This Fuel is a different class from
		 * DelFuelsList.Fuel, although both register the element name "fuel".
		 */
		public static class FuelList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected FuelList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Fuel() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public FuelList() {
				// Flags repeatable true and mandatory false, the same as the other four lists
				// directly under Data.
				this("fuel_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getFuelCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Fuel getFuel(int nIndex) throws InvalidRequest {
				return (Fuel)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Full fuel definition with twenty scalars. item_modified at offset 18 matches the
			 * field of the same name in BudgetaryUnit.
			 */
			public static class Fuel extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// Offsets 0 to 19: fuel_bd_id, budget_unit_id, flag, type, subtype, fuel_id,
					// exist_min, fuel_unit, buy_pci, buy_pci_unit, con_pci, con_pci_unit, factor,
					// currency_flag, factor_unit, delivery, quantity, delivery_unit,
					// item_modified, optimist_lock.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("fuel_bd_id","PK. del combustible", true),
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
							new ExchangeVariable_Long("delivery_unit", ""),
							new ExchangeVariable_String("item_modified", "", true),
							new ExchangeVariable_Long("optimist_lock", "") };
					// With twenty slots, an offset slip is easy to make: for example,
					// getFactorUnit must read base+14, the String definition, and not base+13,
					// which is currency_flag.
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Fuel() {
					this("fuel", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getFuelBdId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getBudgetUnitId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public String getFlag() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Long getType() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public Long getSubtype() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public Long getFuelId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public Double getExistMin() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public Long getFuelUnit() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public Double getBuyPci() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public Long getBuyPciUnit() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				public Double getConPci() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				public Long getConPciUnit() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				public Double getFactor() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}

				public String getCurrencyFlag() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}

				/**
				 * factor_unit is a String even though the other *_unit fields in this row are
				 * Long, so its cast differs from theirs.
				 */
				public String getFactorUnit() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],false);
				}

				public String getDelivery() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}

				public Double getQuantity() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}

				public Long getDeliveryUnit() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}

				public String getItemModified() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}
			}
		}

		/**
		 * Repeated list of cost rows for Data, child offset 2, with count and indexed access like
		 * FuelList.
		 */
		public static class CostList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected CostList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Cost() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public CostList() {
				this("cost_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getCostCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Cost getCost(int nIndex) throws InvalidRequest {
				return (Cost)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Full cost definition. It is distinct from DelCostsList.Cost, which reuses the
			 * element name "cost" but holds only two fields.
			 */
			public static class Cost extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Cost(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// Offsets 0 to 11: cost_id, fuel_id, element_type, element, price_type, value,
					// form, currency, unit, expiry_date, risk_stage, optimist_lock.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("cost_id", "", true),
							new ExchangeVariable_Long("fuel_id", "", true),
							new ExchangeVariable_Long("element_type", "", true),
							new ExchangeVariable_String("element", "", true),
							new ExchangeVariable_String("price_type", "", true),
							new ExchangeVariable_Double("value", ""),
							new ExchangeVariable_Long("form", ""),
							new ExchangeVariable_Long("currency", "", true),
							new ExchangeVariable_Long("unit", "", true),
							new ExchangeVariable_String("expiry_date", ""),
							new ExchangeVariable_Long("risk_stage", ""),
							new ExchangeVariable_Long("optimist_lock", "") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Cost() {
					this("cost", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getCostId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getFuelId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Long getElementType() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public String getElement() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public String getPriceType() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public Double getValue() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public Long getForm() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public Long getCurrency() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public Long getUnit() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				/**
				 * expiry_date is an ExchangeVariable_String, so it comes back as the raw String,
				 * not a Date; any date parsing is up to the caller.
				 */
				public String getExpiryDate() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				public Long getRiskStage() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}
			}
		}

		/**
		 * Deletion list at Data child offset 3. Its items are Unit rows carrying the keys and both
		 * lock values of a unit and its central.
		 */
		public static class DelUnitsList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected DelUnitsList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Unit() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public DelUnitsList() {
				this("del_units_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getUnitCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Unit getUnit(int nIndex) throws InvalidRequest {
				return (Unit)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Every one of its five definitions uses the three-argument form, unlike the full
			 * BudgetaryUnit row where the locks use the two-argument form.
			 */
			public static class Unit extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Unit(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// Offsets 0 to 4: unit_id, optimist_lock, central_id, central_flag,
					// optimist_lock_cen. This is a different order from BudgetaryUnit, so offsets
					// must not be copied between the two classes.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("unit_id", "", true),
							new ExchangeVariable_Long("optimist_lock", "", true),
							new ExchangeVariable_Long("central_id", "", true),
							new ExchangeVariable_Long("central_flag", "", true),
							new ExchangeVariable_Long("optimist_lock_cen", "", true) };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Unit() {
					this("unit", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getUnitId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Long getCentralId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Long getCentralFlag() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public Long getOptimistLockCen() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
			}
		}

		/**
		 * Deletion list at Data child offset 4. Its own Fuel class shadows FuelList.Fuel within
		 * this scope, so refer to the qualified name when both are used.
		 */
		public static class DelFuelsList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected DelFuelsList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Fuel() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public DelFuelsList() {
				this("del_fuels_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getFuelCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Fuel getFuel(int nIndex) throws InvalidRequest {
				return (Fuel)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Minimal fuel row for deletion: an id and its lock, nothing else.
			 */
			public static class Fuel extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// Offset 0 is fuel_id, defined with the three-argument form; offset 1 is
					// optimist_lock.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("fuel_id", "", true),
							new ExchangeVariable_Long("optimist_lock", "") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Fuel() {
					this("fuel", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getFuelId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}

		/**
		 * Deletion list at Data child offset 5. Its Cost class is separate from CostList.Cost even
		 * though both use the element name "cost".
		 */
		public static class DelCostsList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected DelCostsList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Cost() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public DelCostsList() {
				this("del_costs_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getCostCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Cost getCost(int nIndex) throws InvalidRequest {
				return (Cost)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Minimal cost row for deletion, with the same two-slot layout as DelFuelsList.Fuel:
			 * an id at offset 0 and optimist_lock at offset 1.
			 */
			public static class Cost extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Cost(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("cost_id", "", true),
							new ExchangeVariable_Long("optimist_lock", "") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Cost() {
					this("cost", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getCostId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}

		/**
		 * Deletion list at Data child offset 6, the last child of Data, holding change items
		 * identified by change_id.
		 */
		public static class DelChangesList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected DelChangesList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Change() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public DelChangesList() {
				this("del_changes_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getChangeCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Change getChange(int nIndex) throws InvalidRequest {
				return (Change)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Change row with the same id-plus-lock layout as the other deletion items.
			 */
			public static class Change extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Change(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// change_id at offset 0 with the three-argument form, optimist_lock at offset
					// 1 with the two-argument form.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("change_id", "", true),
							new ExchangeVariable_Long("optimist_lock", "") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Change() {
					this("change", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Reads slot base+0. The base comes from appendSimpleDefinitions in the
				 * constructor, so this works only on an instance built through the constructors
				 * above.
				 */
				public Long getChangeId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
	}

}
