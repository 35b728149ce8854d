/*
 * Describes and reads the budgetChargeIn request. A root structure holds one Data block with a
 * date, a long and two strings, plus three lists whose entries each carry six Long identifiers and
 * twelve Double values. Each nested class registers its field and child definitions with the
 * ExchangeStructure base in its constructor and keeps the base index that the append call returns.
 * Every getter then reads that base plus a fixed offset, so the offsets must follow the order of
 * the definition arrays. Reading goes top-down: getData, then a list getter, then that list's
 * count and indexed entry getter, then the entry's field getters.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/* Estructura del request Xml:
<request>
	<budgetChargeIn>
		<Data>
			<budget_date  type="ExchangeVariable_Date" />
			<id_cfg_presup  type="ExchangeVariable_Long" />
			<budget_type  type="ExchangeVariable_String" />
			<budget_state  type="ExchangeVariable_String" />
			<purchases_list>
				<purchase type="ExchangeStructure"  maxOccurs="unbounded" >
					<budget_unit_id  type="ExchangeVariable_Long" />
					<type_fuel  type="ExchangeVariable_Long" />
					<subtype_fuel  type="ExchangeVariable_Long" />
					<fuel  type="ExchangeVariable_Long" />
					<unit_id  type="ExchangeVariable_Long" />
					<central_id  type="ExchangeVariable_Long" />
					<mes_1  type="ExchangeVariable_Double" />
					<mes_2  type="ExchangeVariable_Double" />
					<mes_3  type="ExchangeVariable_Double" />
					<mes_4  type="ExchangeVariable_Double" />
					<mes_5  type="ExchangeVariable_Double" />
					<mes_6  type="ExchangeVariable_Double" />
					<mes_7  type="ExchangeVariable_Double" />
					<mes_8  type="ExchangeVariable_Double" />
					<mes_9  type="ExchangeVariable_Double" />
					<mes_10  type="ExchangeVariable_Double" />
					<mes_11  type="ExchangeVariable_Double" />
					<mes_12  type="ExchangeVariable_Double" />
				</purchase>
			</purchases_list>
			<consumptions_list>
				<consumption type="ExchangeStructure"  maxOccurs="unbounded" >
					<budget_unit_id  type="ExchangeVariable_Long" />
					<type_fuel  type="ExchangeVariable_Long" />
					<subtype_fuel  type="ExchangeVariable_Long" />
					<fuel  type="ExchangeVariable_Long" />
					<unit_id  type="ExchangeVariable_Long" />
					<central_id  type="ExchangeVariable_Long" />
					<mes_1  type="ExchangeVariable_Double" />
					<mes_2  type="ExchangeVariable_Double" />
					<mes_3  type="ExchangeVariable_Double" />
					<mes_4  type="ExchangeVariable_Double" />
					<mes_5  type="ExchangeVariable_Double" />
					<mes_6  type="ExchangeVariable_Double" />
					<mes_7  type="ExchangeVariable_Double" />
					<mes_8  type="ExchangeVariable_Double" />
					<mes_9  type="ExchangeVariable_Double" />
					<mes_10  type="ExchangeVariable_Double" />
					<mes_11  type="ExchangeVariable_Double" />
					<mes_12  type="ExchangeVariable_Double" />
				</consumption>
			</consumptions_list>
			<stock_list>
				<stock type="ExchangeStructure"  maxOccurs="unbounded" >
					<budget_unit_id  type="ExchangeVariable_Long" />
					<type_fuel  type="ExchangeVariable_Long" />
					<subtype_fuel  type="ExchangeVariable_Long" />
					<fuel  type="ExchangeVariable_Long" />
					<unit_id  type="ExchangeVariable_Long" />
					<central_id  type="ExchangeVariable_Long" />
					<mes_1  type="ExchangeVariable_Double" />
					<mes_2  type="ExchangeVariable_Double" />
					<mes_3  type="ExchangeVariable_Double" />
					<mes_4  type="ExchangeVariable_Double" />
					<mes_5  type="ExchangeVariable_Double" />
					<mes_6  type="ExchangeVariable_Double" />
					<mes_7  type="ExchangeVariable_Double" />
					<mes_8  type="ExchangeVariable_Double" />
					<mes_9  type="ExchangeVariable_Double" />
					<mes_10  type="ExchangeVariable_Double" />
					<mes_11  type="ExchangeVariable_Double" />
					<mes_12  type="ExchangeVariable_Double" />
				</stock>
			</stock_list>
		</Data>
	</budgetChargeIn>
</request>
*/

public interface IBudgetChargeInRequest
	extends Request, IValidable {
	/**
	 * __BudgetChargeIn__ has a method with this same signature, which returns the first Data
	 * instance of its only complex definition.
	 */
	public Data getData()
		throws InvalidRequest;

	/**
	 * Root wrapper whose only child definition is a Data structure; it declares no simple fields
	 * of its own.
	 */
	public static class __BudgetChargeIn__
		extends ExchangeStructure {
		/**
		 * Base index returned by appendComplexDefinitions; the Data child sits at this index plus
		 * 0.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Takes repeatable before mandatory but passes them to the superclass as mandatory then
		 * repeatable; the public constructor's (false, false) is unaffected, but any new caller
		 * must respect this swap.
		 */
		protected __BudgetChargeIn__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Building a Data here also builds its three lists and their entry templates, so
			// constructing the root constructs the whole definition tree.
			ExchangeStructure[] complexDefinitions =
				{
					new Data()};
			nInitialComplexDefinition =
				appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Delegates first so the definitions exist, then installs a StructureArrangerNudeImpl over
		 * this instance; the protected constructor installs none, so code that reaches it directly
		 * gets no arranger from this class.
		 */
		public __BudgetChargeIn__() {
			this("budgetChargeIn", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Looks up the complex definition at offset 0 and casts its instance 0 to Data; the cast
		 * holds because that slot was filled with a Data in the constructor.
		 */
		public Data getData()
			throws InvalidRequest {
			return (Data)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	/**
	 * Holds four scalar header fields followed by the three lists; scalar reads and list reads
	 * each use their own base index, one per append call.
	 */
	public static class Data
		extends ExchangeStructure {
		/**
		 * Base for the four header getters, which add offsets 0 to 3.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The order here fixes the getter offsets: budget_date 0, id_cfg_presup 1, budget_type
			// 2, budget_state 3; each is built with true as its third argument.
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_Date("budget_date", "", true),
					new ExchangeVariable_Long("id_cfg_presup", "", true),
					new ExchangeVariable_String("budget_type", "", true),
					new ExchangeVariable_String("budget_state", "", true)};
			// The getters index the inherited simpleDefinitions field, because this local array
			// goes out of scope when the constructor ends; the returned value is where budget_date
			// lands in that inherited array.
			nInitialSimpleDefinition =
				appendSimpleDefinitions(simpleDefinitions);
			// The list order fixes the offsets used by the list getters: PurchasesList 0,
			// ConsumptionsList 1, StockList 2.
			ExchangeStructure[] complexDefinitions =
				{
					new PurchasesList(),
					new ConsumptionsList(),
					new StockList()};
			nInitialComplexDefinition =
				appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Same pattern as the root: define the fields through the protected constructor, then
		 * attach the arranger.
		 */
		public Data() {
			this("Data", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Returns instance 0 of the purchases list definition; the entries themselves are reached
		 * through that list's own count and index getters.
		 */
		public PurchasesList getPurchasesList()
			throws InvalidRequest {
			return (PurchasesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public ConsumptionsList getConsumptionsList()
			throws InvalidRequest {
			// Offset 1 selects the second complex definition, ConsumptionsList, matching the
			// constructor order.
			return (ConsumptionsList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public StockList getStockList()
			throws InvalidRequest {
			// Offset 2 is StockList; inserting a new list before it in the constructor would shift
			// this index and the two before it would need checking too.
			return (StockList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
		public Date getBudgetDate()
			throws InvalidRequest {
			// Reads the field at offset 0 and casts it to Date; every field getter in this file
			// passes false as the second argument to readFieldValue.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getIdCfgPresup()
			throws InvalidRequest {
			// Offset 1, id_cfg_presup, cast to Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public String getBudgetType()
			throws InvalidRequest {
			// Offset 2, budget_type; budget_state follows at 3.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public String getBudgetState()
			throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		/**
		 * Container for purchase entries with a single complex definition, the Purchase template,
		 * whose instances are counted and fetched by index.
		 */
		public static class PurchasesList
			extends ExchangeStructure {
			/**
			 * Base index of the Purchase definition; both the count and the indexed getter add 0
			 * to it.
			 */
			private int nInitialComplexDefinition;
			protected PurchasesList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions =
					{
						new Purchase()};
				nInitialComplexDefinition =
					appendComplexDefinitions(complexDefinitions);
			}
			/**
			 * Passes true as bRepeatable and false as bMandatory; after the swap in the protected
			 * constructor the superclass receives them in the order (false, true).
			 */
			public PurchasesList() {
				this("purchases_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Reads the instance count from the same definition that getPurchase indexes, so a
			 * loop from 0 to below this count visits each parsed entry once.
			 */
			public int getPurchaseCount()
				throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * Passes index unchanged to readInstance and casts the result to Purchase.
			 */
			public Purchase getPurchase(int index)
				throws InvalidRequest {
				return (Purchase)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}
			/**
			 * One purchase row: six Long identifiers followed by twelve Double values named mes_1
			 * to mes_12.
			 */
			public static class Purchase
				extends ExchangeStructure {
				/**
				 * Base for all eighteen field getters of this row.
				 */
				private int nInitialSimpleDefinition;
				protected Purchase(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// The positions here fix the getter offsets: the six identifiers take 0 to 5
					// and mes_n takes n + 5, so mes_1 is 6 and mes_12 is 17. subtype_fuel and fuel
					// use the two-argument constructor, while every other field passes true as a
					// third argument.
					ExchangeVariable[] simpleDefinitions =
						{
							new ExchangeVariable_Long("budget_unit_id", "", true),
							new ExchangeVariable_Long("type_fuel", "", true),
							new ExchangeVariable_Long("subtype_fuel", ""),
							new ExchangeVariable_Long("fuel", ""),
							new ExchangeVariable_Long("unit_id", "", true),
							new ExchangeVariable_Long("central_id", "", true),
							new ExchangeVariable_Double("mes_1", "", true),
							new ExchangeVariable_Double("mes_2", "", true),
							new ExchangeVariable_Double("mes_3", "", true),
							new ExchangeVariable_Double("mes_4", "", true),
							new ExchangeVariable_Double("mes_5", "", true),
							new ExchangeVariable_Double("mes_6", "", true),
							new ExchangeVariable_Double("mes_7", "", true),
							new ExchangeVariable_Double("mes_8", "", true),
							new ExchangeVariable_Double("mes_9", "", true),
							new ExchangeVariable_Double("mes_10", "", true),
							new ExchangeVariable_Double("mes_11", "", true),
							new ExchangeVariable_Double("mes_12", "", true)};
					// Returns where budget_unit_id lands in the inherited simpleDefinitions array;
					// all later fields follow it contiguously.
					nInitialSimpleDefinition =
						appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * Passes false as bRepeatable and true as bMandatory, so the superclass receives
				 * (true, false), the reverse of purchases_list's (false, true).
				 */
				public Purchase() {
					this("purchase", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Offset 0 reads budget_unit_id; each getter below adds one more, matching the
				 * array in the constructor.
				 */
				public Long getBudgetUnitId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public Long getTypeFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				/**
				 * Offsets 2 and 3 are the two fields built without the third true argument.
				 */
				public Long getSubtypeFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public Long getFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				/**
				 * unit_id at offset 4 and central_id at 5 close the identifier block.
				 */
				public Long getUnitId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				public Long getCentralId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				/**
				 * The month-named getters map mes_n to offset n + 5; here n is 1, giving 6.
				 */
				public Double getMes1()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				public Double getMes2()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				public Double getMes3()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				public Double getMes4()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}
				public Double getMes5()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}
				public Double getMes6()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}
				public Double getMes7()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}
				public Double getMes8()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}
				public Double getMes9()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}
				public Double getMes10()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}
				public Double getMes11()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}
				/**
				 * mes_12 is the last entry, at offset 17, so the definition array has 18 elements
				 * in all.
				 */
				public Double getMes12()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}
			}
		}
		/**
		 * Same shape as PurchasesList, with Consumption as its single entry template.
		 */
		public static class ConsumptionsList
			extends ExchangeStructure {
			/**
			 * Base index of the Consumption definition.
			 */
			private int nInitialComplexDefinition;
			protected ConsumptionsList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions =
					{
						new Consumption()};
				nInitialComplexDefinition =
					appendComplexDefinitions(complexDefinitions);
			}
			/**
			 * Same (true, false) arguments as purchases_list, reaching the superclass as (false,
			 * true).
			 */
			public ConsumptionsList() {
				this("consumptions_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Counts Consumption instances; iterate getConsumption from 0 to below this value.
			 */
			public int getConsumptionCount()
				throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * Casts the indexed instance to Consumption.
			 */
			public Consumption getConsumption(int index)
				throws InvalidRequest {
				return (Consumption)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}
			/**
			 * Consumption row with the same 18 fields in the same order as Purchase, so its
			 * offsets are identical; each entry class has its own copy of the array, so a change
			 * to one does not carry over to the others.
			 */
			public static class Consumption
				extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				protected Consumption(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Identifiers at 0 to 5 and mes_1 to mes_12 at 6 to 17, exactly as in
					// Purchase.
					ExchangeVariable[] simpleDefinitions =
						{
							new ExchangeVariable_Long("budget_unit_id", "", true),
							new ExchangeVariable_Long("type_fuel", "", true),
							new ExchangeVariable_Long("subtype_fuel", ""),
							new ExchangeVariable_Long("fuel", ""),
							new ExchangeVariable_Long("unit_id", "", true),
							new ExchangeVariable_Long("central_id", "", true),
							new ExchangeVariable_Double("mes_1", "", true),
							new ExchangeVariable_Double("mes_2", "", true),
							new ExchangeVariable_Double("mes_3", "", true),
							new ExchangeVariable_Double("mes_4", "", true),
							new ExchangeVariable_Double("mes_5", "", true),
							new ExchangeVariable_Double("mes_6", "", true),
							new ExchangeVariable_Double("mes_7", "", true),
							new ExchangeVariable_Double("mes_8", "", true),
							new ExchangeVariable_Double("mes_9", "", true),
							new ExchangeVariable_Double("mes_10", "", true),
							new ExchangeVariable_Double("mes_11", "", true),
							new ExchangeVariable_Double("mes_12", "", true)};
					nInitialSimpleDefinition =
						appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * Uses (false, true) like Purchase, reaching the superclass as (true, false).
				 */
				public Consumption() {
					this("consumption", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Offset 0, budget_unit_id.
				 */
				public Long getBudgetUnitId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public Long getTypeFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public Long getSubtypeFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public Long getFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public Long getUnitId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				public Long getCentralId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				/**
				 * mes_1 sits at offset 6, right after the six identifiers.
				 */
				public Double getMes1()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				public Double getMes2()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				public Double getMes3()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				public Double getMes4()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}
				public Double getMes5()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}
				public Double getMes6()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}
				public Double getMes7()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}
				public Double getMes8()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}
				public Double getMes9()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}
				public Double getMes10()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}
				public Double getMes11()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}
				/**
				 * mes_12 at offset 17 ends the row.
				 */
				public Double getMes12()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}
			}
		}
		/**
		 * Third list, with the same layout as the other two, holding Stock entries.
		 */
		public static class StockList
			extends ExchangeStructure {
			/**
			 * Base index of the Stock definition.
			 */
			private int nInitialComplexDefinition;
			protected StockList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions =
					{
						new Stock()};
				nInitialComplexDefinition =
					appendComplexDefinitions(complexDefinitions);
			}
			/**
			 * Same (true, false) arguments as the other two lists.
			 */
			public StockList() {
				this("stock_list", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Counts Stock instances; pair it with getStock for indexed access.
			 */
			public int getStockCount()
				throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * Casts the indexed instance to Stock.
			 */
			public Stock getStock(int index)
				throws InvalidRequest {
				return (Stock)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}
			/**
			 * Stock row, again 18 fields in the Purchase order, so any new field must be appended
			 * in step with its getter offset.
			 */
			public static class Stock
				extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				protected Stock(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Same positions as the other two entry types: identifiers 0 to 5, mes_n at n
					// + 5.
					ExchangeVariable[] simpleDefinitions =
						{
							new ExchangeVariable_Long("budget_unit_id", "", true),
							new ExchangeVariable_Long("type_fuel", "", true),
							new ExchangeVariable_Long("subtype_fuel", ""),
							new ExchangeVariable_Long("fuel", ""),
							new ExchangeVariable_Long("unit_id", "", true),
							new ExchangeVariable_Long("central_id", "", true),
							new ExchangeVariable_Double("mes_1", "", true),
							new ExchangeVariable_Double("mes_2", "", true),
							new ExchangeVariable_Double("mes_3", "", true),
							new ExchangeVariable_Double("mes_4", "", true),
							new ExchangeVariable_Double("mes_5", "", true),
							new ExchangeVariable_Double("mes_6", "", true),
							new ExchangeVariable_Double("mes_7", "", true),
							new ExchangeVariable_Double("mes_8", "", true),
							new ExchangeVariable_Double("mes_9", "", true),
							new ExchangeVariable_Double("mes_10", "", true),
							new ExchangeVariable_Double("mes_11", "", true),
							new ExchangeVariable_Double("mes_12", "", true)};
					nInitialSimpleDefinition =
						appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * Uses (false, true), reaching the superclass as (true, false).
				 */
				public Stock() {
					this("stock", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Offset 0, budget_unit_id.
				 */
				public Long getBudgetUnitId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public Long getTypeFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public Long getSubtypeFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public Long getFuel()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public Long getUnitId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				public Long getCentralId()
					throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				/**
				 * mes_1 at offset 6.
				 */
				public Double getMes1()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				public Double getMes2()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				public Double getMes3()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				public Double getMes4()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}
				public Double getMes5()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}
				public Double getMes6()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}
				public Double getMes7()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}
				public Double getMes8()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}
				public Double getMes9()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}
				public Double getMes10()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}
				public Double getMes11()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}
				/**
				 * mes_12 at offset 17, the final position.
				 */
				public Double getMes12()
					throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}
			}
		}
	}
}
