/*
 * Declares the read-side schema of a nested request: a root structure holds one Global block,
 * which holds an id_config_report text field and three sections (centrals, elements, measures),
 * each with insert, delete and update lists of repeated records. Each constructor registers its
 * simple fields and child structures with the ExchangeStructure base and keeps the start index
 * that registration returns. Each getter adds a fixed offset to that index to reach its
 * definition, then casts what the base reads back. Constructing any structure also constructs its
 * children, so building the root builds the whole definition tree.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract for this report configuration request: implementers expose the parsed Global block and
 * also take on validation through IValidable.
 */
public interface ICenMamConfigXuntaReportRequest extends Request, IValidable
{

	/**
	 * Returns the single Global block. May throw InvalidRequest, which callers must handle before
	 * reaching any nested section or list.
	 */
	Global getGlobal() throws InvalidRequest;

	/**
	 * Root of the exchange tree. It registers no simple fields and exactly one child definition,
	 * Global, so every read of this request starts here and descends.
	 */
	public static class __CenMamConfigXuntaReport__ extends ExchangeStructure
	{

		/**
		 * Start index returned by appendComplexDefinitions. With Global as the only registered
		 * child, Global sits at this index plus 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The flags arrive as repeatable then mandatory but are forwarded to the base as mandatory
		 * then repeatable; keep that order in mind when adding a caller or changing a flag.
		 */
		protected __CenMamConfigXuntaReport__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Creating Global here runs its constructor, which in turn creates the three sections,
			// nine lists and nine record definitions below it, once per root instance.
			ExchangeStructure[] complexDefinitions = { new Global() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Only the public constructors install an arranger. A subclass that goes through the
		 * protected constructor gets none unless it calls writeArranger itself.
		 */
		public __CenMamConfigXuntaReport__()
		{
			// Both flags are false for the root; with the swapped forwarding the base still
			// receives false, false.
			this("CenMamConfigXuntaReport", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Resolves the complex definition at offset 0 and reads its first instance. The Global
		 * cast holds only while Global stays first in the constructor's array.
		 */
		public Global getGlobal() throws InvalidRequest
		{
			return (Global) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	/**
	 * Middle level of the tree: one simple field, id_config_report, and three child sections
	 * registered in the order centrals, elements, measures. The getters' offsets 0, 1 and 2 mirror
	 * that order.
	 */
	public static class Global extends ExchangeStructure
	{

		/**
		 * Start of this structure's block in the inherited simpleDefinitions array;
		 * getIdConfigReport reads at this index plus 0.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Start of this structure's child block. It is counted separately from the simple block,
		 * so both can be 0 at the same time without clashing.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Simple definitions are registered before complex ones. Each append call returns its own
		 * start index, and the two are stored in separate fields because each getter uses only one
		 * of them.
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The single simple definition. It passes the extra true argument, like several key
			// fields of the records below.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("id_config_report",
					"", true) };
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Array order is the offset contract for the three section getters. Each constructor
			// call here builds its section's insert, delete and update lists at once.
			ExchangeStructure[] complexDefinitions = { new CenMamReportCentrals(),
					new CenMamReportElements(), new CenMamReportMeasures() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Name "Global" with both flags false; the arranger is attached only after the protected
		 * constructor has registered every definition.
		 */
		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads the first instance of the definition at offset 0. Sections are single blocks, so
		 * index 0 is the only one these getters request.
		 */
		public CenMamReportCentrals getCenMamReportCentrals() throws InvalidRequest
		{
			return (CenMamReportCentrals) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * With a child start index of 0, centrals are read from definition 0, elements from 1 and
		 * measures from 2. Reordering the constructor array without changing these offsets would
		 * make the casts fail with ClassCastException.
		 */
		public CenMamReportElements getCenMamReportElements() throws InvalidRequest
		{
			return (CenMamReportElements) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}

		public CenMamReportMeasures getCenMamReportMeasures() throws InvalidRequest
		{
			return (CenMamReportMeasures) readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
		}

		/**
		 * Reads through simpleDefinitions at the stored start. A null result passes the String
		 * cast unchanged; a value of another type raises ClassCastException.
		 */
		public String getIdConfigReport() throws InvalidRequest
		{
			return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Section for centrals: three child lists registered as insert, delete, update. Each list
		 * is itself read as one instance that wraps the repeated records.
		 */
		public static class CenMamReportCentrals extends ExchangeStructure
		{

			/**
			 * Start index of this section's three lists; offsets 0, 1 and 2 follow the constructor
			 * array.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Same swapped flag forwarding as every structure in this tree; the three lists are
			 * created eagerly here.
			 */
			protected CenMamReportCentrals(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new InsertList(),
						new DeleteList(), new UpdateList() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Both flags false for the section; only this public path installs the arranger.
			 */
			public CenMamReportCentrals()
			{
				this("CenMamReportCentrals", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * readInstance(0) picks the one list instance. The delete and update getters below use
			 * the same lookup at offsets 1 and 2.
			 */
			public InsertList getInsertList() throws InvalidRequest
			{
				return (InsertList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
			}

			public DeleteList getDeleteList() throws InvalidRequest
			{
				return (DeleteList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
			}

			public UpdateList getUpdateList() throws InvalidRequest
			{
				return (UpdateList) readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
			}

			/**
			 * Wrapper around a repeated CentralInsert definition. Callers read the count first,
			 * then fetch each record by position.
			 */
			public static class InsertList extends ExchangeStructure
			{

				/**
				 * Start index of the single child definition; the count and the indexed getter
				 * both resolve it at offset 0.
				 */
				private int nInitialComplexDefinition;

				/**
				 * Registers exactly one child definition, so this list carries no fields of its
				 * own.
				 */
				protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new CentralInsert() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public InsertList()
				{
					this("InsertList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Pairs with getCentralInsert: a count of 3 gives the positions 0, 1 and 2,
				 * matching the zero-based readInstance(0) used for single blocks above.
				 */
				public int getCentralInsertCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * n goes straight to readInstance with no range check in this method; whatever the
				 * base does for an out-of-range n reaches the caller unchanged.
				 */
				public CentralInsert getCentralInsert(int n) throws InvalidRequest
				{
					return (CentralInsert) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One inserted central: sixteen simple fields and no children. Only
				 * id_secuencial_elementos and id_report pass the extra true argument.
				 */
				public static class CentralInsert extends ExchangeStructure
				{

					/**
					 * Start of this record's block in simpleDefinitions; each getter adds its
					 * field's array position to it.
					 */
					private int nInitialSimpleDefinition;

					/**
					 * Leaf records forward their flags with the same swap; the public
					 * constructor's false, true reach the base as true, false.
					 */
					protected CentralInsert(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Array order is the getter contract: position 0 is active, 11 is
						// id_report, 15 is is_report_pri_ast. Inserting a field in the middle
						// shifts every later getter by one and breaks its cast or its meaning.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("active", ""),
								new ExchangeVariable_String("id_secuencial_elementos", "", true),
								new ExchangeVariable_String("name", ""),
								new ExchangeVariable_String("address", ""),
								new ExchangeVariable_String("postal_code", ""),
								new ExchangeVariable_String("city", ""),
								new ExchangeVariable_String("province", ""),
								new ExchangeVariable_Long("oficial_hour", ""),
								new ExchangeVariable_Long("id_central", ""),
								new ExchangeVariable_Long("optimist_lock", ""),
								new ExchangeVariable_String("central_code", ""),
								new ExchangeVariable_String("id_report", "", true),
								new ExchangeVariable_Long("id_report_central", ""),
								new ExchangeVariable_Long("optimist_lock2", ""),
								new ExchangeVariable_Long("is_monthly", ""),
								new ExchangeVariable_Long("is_report_pri_ast", "") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					/**
					 * Unlike the list and section wrappers, leaf records pass true as the third
					 * constructor argument.
					 */
					public CentralInsert()
					{
						this("CentralInsert", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * active, is_monthly and is_report_pri_ast are defined as Long rather than
					 * boolean, so callers compare numbers. Unboxing a null result into a primitive
					 * long throws NullPointerException.
					 */
					public Long getActive() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					/**
					 * Offset 1; declared as String, though id_central at offset 8 is a Long.
					 */
					public String getIdSecuencialElementos() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					public String getName() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
					}

					public String getAddress() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
					}

					public String getPostalCode() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
					}

					public String getCity() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
					}

					public String getProvince() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
					}

					/**
					 * oficial_hour is defined as a Long, so no fractional part comes through this
					 * getter.
					 */
					public Long getOficialHour() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
					}

					/**
					 * id_central sits at offset 8 here but at offset 7 in CentralUpdate, which has
					 * no active field; same-named getters in the two records do not share offsets.
					 */
					public Long getIdCentral() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
					}

					/**
					 * This record carries optimist_lock at offset 9 and optimist_lock2 at offset
					 * 13; the update record names its first one optimist_lock1.
					 */
					public Long getOptimistLock() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
					}

					public String getCentralCode() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
								false);
					}

					/**
					 * With a start index of 0 this reads simpleDefinitions[11], the twelfth entry,
					 * id_report. It is a String, while id_report_central next to it is a Long.
					 */
					public String getIdReport() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
								false);
					}

					public Long getIdReportCentral() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
					}

					public Long getOptimistLock2() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
					}

					public Long getIsMonthly() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
					}

					/**
					 * Offset 15, the last entry; an index past the array's end would raise
					 * ArrayIndexOutOfBoundsException.
					 */
					public Long getIsReportPriAst() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
					}

				}

			}

			/**
			 * Delete list for centrals, built the same way as the insert list but wrapping
			 * CentralDelete records.
			 */
			public static class DeleteList extends ExchangeStructure
			{

				/**
				 * Start index of the single CentralDelete definition.
				 */
				private int nInitialComplexDefinition;

				protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new CentralDelete() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteList()
				{
					this("DeleteList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of CentralDelete records read; valid positions run from 0 to this count
				 * minus 1.
				 */
				public int getCentralDeleteCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * Resolves the same definition as the count and reads instance n.
				 */
				public CentralDelete getCentralDelete(int n) throws InvalidRequest
				{
					return (CentralDelete) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One deleted central: three fields, name, id_report_central and optimist_lock,
				 * all passing the extra true argument.
				 */
				public static class CentralDelete extends ExchangeStructure
				{

					private int nInitialSimpleDefinition;

					/**
					 * The three definitions are registered in one call, so their offsets are 0, 1
					 * and 2 from the returned start.
					 */
					protected CentralDelete(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("name", "", true),
								new ExchangeVariable_Long("id_report_central", "", true),
								new ExchangeVariable_Long("optimist_lock", "", true) };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public CentralDelete()
					{
						this("CentralDelete", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * Offset 0, a String, unlike the two Long fields that follow.
					 */
					public String getName() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getIdReportCentral() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					/**
					 * Offset 2, the last of this record's three fields.
					 */
					public Long getOptimistLock() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
					}

				}

			}

			/**
			 * Update list for centrals, wrapping CentralUpdate records with the same
			 * count-then-index access.
			 */
			public static class UpdateList extends ExchangeStructure
			{

				/**
				 * Start index of the single CentralUpdate definition.
				 */
				private int nInitialComplexDefinition;

				protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new CentralUpdate() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public UpdateList()
				{
					this("UpdateList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * A count of 0 means the list has no updates; callers should not request instance
				 * 0 in that case.
				 */
				public int getCentralUpdateCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public CentralUpdate getCentralUpdate(int n) throws InvalidRequest
				{
					return (CentralUpdate) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One updated central: fifteen fields and no active field.
				 * id_secuencial_elementos, id_central, id_report and optimist_lock1 pass the extra
				 * true argument.
				 */
				public static class CentralUpdate extends ExchangeStructure
				{

					/**
					 * Start index of this record's block; the getters add offsets 0 to 14.
					 */
					private int nInitialSimpleDefinition;

					protected CentralUpdate(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Order differs from CentralInsert: name is at position 1 here but at 2
						// there, so getters cannot be copied between the two records without
						// changing their offsets.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("id_secuencial_elementos", "", true),
								new ExchangeVariable_String("name", ""),
								new ExchangeVariable_String("address", ""),
								new ExchangeVariable_String("postal_code", ""),
								new ExchangeVariable_String("city", ""),
								new ExchangeVariable_String("province", ""),
								new ExchangeVariable_Long("oficial_hour", ""),
								new ExchangeVariable_Long("id_central", "", true),
								new ExchangeVariable_String("central_code", ""),
								new ExchangeVariable_String("id_report", "", true),
								new ExchangeVariable_Long("optimist_lock1", "", true),
								new ExchangeVariable_Long("id_report_central", ""),
								new ExchangeVariable_Long("optimist_lock2", ""),
								new ExchangeVariable_Long("is_monthly", ""),
								new ExchangeVariable_Long("is_report_pri_ast", "") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public CentralUpdate()
					{
						this("CentralUpdate", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * Offset 0, the first entry of the block.
					 */
					public String getIdSecuencialElementos() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					public String getName() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					public String getAddress() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
					}

					public String getPostalCode() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
					}

					public String getCity() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
					}

					public String getProvince() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
					}

					public Long getOficialHour() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
					}

					/**
					 * Offset 7; a Long, compared with the String fields on either side.
					 */
					public Long getIdCentral() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
					}

					public String getCentralCode() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
								false);
					}

					public String getIdReport() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
								false);
					}

					/**
					 * Offset 10. This record's first lock field is named optimist_lock1, while the
					 * insert record names it optimist_lock.
					 */
					public Long getOptimistLock1() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
								false);
					}

					public Long getIdReportCentral() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
								false);
					}

					public Long getOptimistLock2() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12],
								false);
					}

					public Long getIsMonthly() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13],
								false);
					}

					/**
					 * Offset 14, the last of the fifteen entries.
					 */
					public Long getIsReportPriAst() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14],
								false);
					}

				}

			}

		}

		/**
		 * Same three-list shape as the centrals section, but its InsertList, DeleteList and
		 * UpdateList are separate member types. Inside this class the simple names resolve to its
		 * own members, so the casts here never mean the centrals lists.
		 */
		public static class CenMamReportElements extends ExchangeStructure
		{

			/**
			 * Start index of this section's three lists.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Creates the element lists eagerly, in the order that getInsertList, getDeleteList
			 * and getUpdateList assume.
			 */
			protected CenMamReportElements(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new InsertList(),
						new DeleteList(), new UpdateList() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public CenMamReportElements()
			{
				this("CenMamReportElements", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0 with readInstance(0); swapping the array order would make this cast fail at
			 * run time.
			 */
			public InsertList getInsertList() throws InvalidRequest
			{
				return (InsertList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
			}

			public DeleteList getDeleteList() throws InvalidRequest
			{
				return (DeleteList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
			}

			public UpdateList getUpdateList() throws InvalidRequest
			{
				return (UpdateList) readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
			}

			/**
			 * Wrapper around repeated ElementInsert records.
			 */
			public static class InsertList extends ExchangeStructure
			{

				/**
				 * Start index of the single ElementInsert definition.
				 */
				private int nInitialComplexDefinition;

				protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new ElementInsert() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public InsertList()
				{
					this("InsertList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of ElementInsert records read; positions run from 0 to this count minus
				 * 1.
				 */
				public int getElementInsertCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * Reads instance n of the same definition that getElementInsertCount measures.
				 */
				public ElementInsert getElementInsert(int n) throws InvalidRequest
				{
					return (ElementInsert) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One inserted element: eleven fields. Every field except id_measure passes the
				 * extra true argument; id_measure carries a description text as its second
				 * argument instead.
				 */
				public static class ElementInsert extends ExchangeStructure
				{

					/**
					 * Start of this record's block; the getters use offsets 0 to 10.
					 */
					private int nInitialSimpleDefinition;

					protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Positions: 0 id_secuencial_elementos, 1 id_secuencial_central, 5 to 7
						// the three Long coordinates, 10 id_measure.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("id_secuencial_elementos", "", true),
								new ExchangeVariable_String("id_secuencial_central", "", true),
								new ExchangeVariable_String("nom_funcional", "", true),
								new ExchangeVariable_String("element_code", "", true),
								new ExchangeVariable_String("element_des", "", true),
								new ExchangeVariable_Long("latitude", "", true),
								new ExchangeVariable_Long("altitude", "", true),
								new ExchangeVariable_Long("length", "", true),
								new ExchangeVariable_String("cardinal_point_1", "", true),
								new ExchangeVariable_String("cardinal_point_2", "", true),
								new ExchangeVariable_Long("id_measure", "Medida de potencia asociada") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public ElementInsert()
					{
						this("ElementInsert", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public String getIdSecuencialElementos() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					/**
					 * Offset 1, a String, while the update record keeps the related id_central as
					 * a Long.
					 */
					public String getIdSecuencialCentral() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
								false);
					}

					public String getNomFuncional() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
								false);
					}

					public String getElementCode() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
								false);
					}

					public String getElementDes() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
								false);
					}

					/**
					 * latitude, altitude and length are defined as Long, so any fractional part is
					 * not carried through these getters.
					 */
					public Long getLatitude() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
					}

					public Long getAltitude() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
					}

					public Long getLength() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
					}

					/**
					 * The two cardinal point fields sit at offsets 8 and 9 here but at 10 and 11
					 * in ElementUpdate.
					 */
					public String getCardinalPoint1() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
								false);
					}

					public String getCardinalPoint2() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
								false);
					}

					/**
					 * Offset 10, the last entry. The same field sits at offset 16 in
					 * ElementUpdate.
					 */
					public Long getIdMeasure() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
					}

				}

			}

			/**
			 * Delete list for elements, wrapping ElementDelete records.
			 */
			public static class DeleteList extends ExchangeStructure
			{

				/**
				 * Start index of the single ElementDelete definition.
				 */
				private int nInitialComplexDefinition;

				protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new ElementDelete() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteList()
				{
					this("DeleteList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Count of ElementDelete records; pair it with getElementDelete for indexed reads.
				 */
				public int getElementDeleteCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public ElementDelete getElementDelete(int n) throws InvalidRequest
				{
					return (ElementDelete) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One deleted element: five fields, all passing the extra true argument, with two
				 * lock fields named optimist_lock1 and optimist_lock2.
				 */
				public static class ElementDelete extends ExchangeStructure
				{

					private int nInitialSimpleDefinition;

					protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Positions: 0 nom_funcional, 1 id_rep_element, 2 optimist_lock1, 3
						// id_element_xunta, 4 optimist_lock2; the getters below follow this order.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("nom_funcional", "", true),
								new ExchangeVariable_Long("id_rep_element", "", true),
								new ExchangeVariable_Long("optimist_lock1", "", true),
								new ExchangeVariable_Long("id_element_xunta", "", true),
								new ExchangeVariable_Long("optimist_lock2", "", true) };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public ElementDelete()
					{
						this("ElementDelete", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * Offset 0; the only String field in this record.
					 */
					public String getNomFuncional() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					public Long getIdRepElement() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					public Long getOptimistLock1() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
					}

					/**
					 * Offset 3, which sits between the two lock fields.
					 */
					public Long getIdElementXunta() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
					}

					public Long getOptimistLock2() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
					}

				}

			}

			/**
			 * Update list for elements, wrapping ElementUpdate records.
			 */
			public static class UpdateList extends ExchangeStructure
			{

				/**
				 * Start index of the single ElementUpdate definition.
				 */
				private int nInitialComplexDefinition;

				protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new ElementUpdate() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public UpdateList()
				{
					this("UpdateList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of ElementUpdate records; zero means there is nothing to iterate.
				 */
				public int getElementUpdateCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public ElementUpdate getElementUpdate(int n) throws InvalidRequest
				{
					return (ElementUpdate) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One updated element: seventeen fields, the largest record in this tree. Every
				 * field except id_measure passes the extra true argument.
				 */
				public static class ElementUpdate extends ExchangeStructure
				{

					/**
					 * Start of this record's block; offsets run from 0 to 16.
					 */
					private int nInitialSimpleDefinition;

					protected ElementUpdate(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Compared with ElementInsert, id_central and id_report are placed at
						// positions 3 and 4, which pushes element_code from 3 to 5 and every later
						// shared field by two.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("id_secuencial_elementos", "", true),
								new ExchangeVariable_String("id_secuencial_central", "", true),
								new ExchangeVariable_String("nom_funcional", "", true),
								new ExchangeVariable_Long("id_central", "", true),
								new ExchangeVariable_String("id_report", "", true),
								new ExchangeVariable_String("element_code", "", true),
								new ExchangeVariable_String("element_des", "", true),
								new ExchangeVariable_Long("latitude", "", true),
								new ExchangeVariable_Long("altitude", "", true),
								new ExchangeVariable_Long("length", "", true),
								new ExchangeVariable_String("cardinal_point_1", "", true),
								new ExchangeVariable_String("cardinal_point_2", "", true),
								new ExchangeVariable_Long("id_rep_element", "", true),
								new ExchangeVariable_Long("optimist_lock1", "", true),
								new ExchangeVariable_Long("id_element_xunta", "", true),
								new ExchangeVariable_Long("optimist_lock2", "", true),
								new ExchangeVariable_Long("id_measure", "Medida de potencia asociada") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public ElementUpdate()
					{
						this("ElementUpdate", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public String getIdSecuencialElementos() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					public String getIdSecuencialCentral() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
								false);
					}

					public String getNomFuncional() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
								false);
					}

					/**
					 * Offset 3, a Long, inserted ahead of the fields this record shares with
					 * ElementInsert.
					 */
					public Long getIdCentral() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
					}

					/**
					 * Offset 4; id_report is a String here, as in the central records.
					 */
					public String getIdReport() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
								false);
					}

					public String getElementCode() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
								false);
					}

					public String getElementDes() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
								false);
					}

					public Long getLatitude() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
					}

					public Long getAltitude() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
					}

					public Long getLength() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
					}

					public String getCardinalPoint1() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
								false);
					}

					public String getCardinalPoint2() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
								false);
					}

					/**
					 * Offsets 12 to 15 hold the id_rep_element, lock and id_element_xunta fields
					 * in the same order as ElementDelete's offsets 1 to 4.
					 */
					public Long getIdRepElement() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
					}

					public Long getOptimistLock1() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
					}

					public Long getIdElementXunta() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
					}

					public Long getOptimistLock2() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
					}

					/**
					 * Offset 16, the last entry. With a start index of 0 this reads
					 * simpleDefinitions[16], the seventeenth definition.
					 */
					public Long getIdMeasure() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
					}

				}

			}

		}

		/**
		 * Section for measures: the same insert, delete, update shape, with its own member types
		 * for each list.
		 */
		public static class CenMamReportMeasures extends ExchangeStructure
		{

			/**
			 * Start index of this section's three lists.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Creates the measure lists eagerly; their order fixes the offsets 0, 1 and 2 used by
			 * the getters.
			 */
			protected CenMamReportMeasures(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new InsertList(),
						new DeleteList(), new UpdateList() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public CenMamReportMeasures()
			{
				this("CenMamReportMeasures", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0, single instance; the delete and update lists follow at offsets 1 and 2.
			 */
			public InsertList getInsertList() throws InvalidRequest
			{
				return (InsertList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
			}

			public DeleteList getDeleteList() throws InvalidRequest
			{
				return (DeleteList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
			}

			public UpdateList getUpdateList() throws InvalidRequest
			{
				return (UpdateList) readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
			}

			/**
			 * Wrapper around repeated MeasuresInsert records.
			 */
			public static class InsertList extends ExchangeStructure
			{

				/**
				 * Start index of the single MeasuresInsert definition.
				 */
				private int nInitialComplexDefinition;

				protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new MeasuresInsert() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public InsertList()
				{
					this("InsertList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of MeasuresInsert records; positions run from 0 to this count minus 1.
				 */
				public int getMeasuresInsertCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * Reads instance n of the MeasuresInsert definition with no range check in this
				 * method.
				 */
				public MeasuresInsert getMeasuresInsert(int n) throws InvalidRequest
				{
					return (MeasuresInsert) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One inserted measure: eleven fields, including the three Double fields limit_up,
				 * limit_detection and height. id_rep_element and check_power omit the extra true
				 * argument.
				 */
				public static class MeasuresInsert extends ExchangeStructure
				{

					/**
					 * Start of this record's block; the getters use offsets 0 to 10.
					 */
					private int nInitialSimpleDefinition;

					protected MeasuresInsert(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Positions 0 to 9 match MeasuresUpdate one for one, so those shared
						// getters use the same offsets in both records.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("nom_funcional", "", true),
								new ExchangeVariable_Long("id_measure", "", true),
								new ExchangeVariable_String("id_elem_arbol", "", true),
								new ExchangeVariable_String("cod_parameter", "", true),
								new ExchangeVariable_String("cod_method", "", true),
								new ExchangeVariable_String("units", "", true),
								new ExchangeVariable_Double("limit_up", "", true),
								new ExchangeVariable_Double("limit_detection", "", true),
								new ExchangeVariable_Double("height", "", true),
								new ExchangeVariable_Long("id_rep_element", ""),
								new ExchangeVariable_Long("check_power", "To know if check power or not") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public MeasuresInsert()
					{
						this("MeasuresInsert", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public String getNomFuncional() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					/**
					 * Offset 1, a Long; id_elem_arbol next to it is a String.
					 */
					public Long getIdMeasure() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					public String getIdElemArbol() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
								false);
					}

					public String getCodParameter() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
								false);
					}

					public String getCodMethod() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
								false);
					}

					public String getUnits() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
								false);
					}

					/**
					 * limit_up, limit_detection and height are cast to Double, so a Long or String
					 * stored there would raise ClassCastException.
					 */
					public Double getLimitUp() throws InvalidRequest
					{
						return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
								false);
					}

					public Double getLimitDetection() throws InvalidRequest
					{
						return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
								false);
					}

					public Double getHeight() throws InvalidRequest
					{
						return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
								false);
					}

					public Long getIdRepElement() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
					}

					/**
					 * check_power is a Long flag at offset 10 here; in MeasuresUpdate it moves to
					 * offset 14.
					 */
					public Long getCheckPower() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
								false);
					}

				}

			}

			/**
			 * Delete list for measures, wrapping MeasuresDelete records.
			 */
			public static class DeleteList extends ExchangeStructure
			{

				/**
				 * Start index of the single MeasuresDelete definition.
				 */
				private int nInitialComplexDefinition;

				protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new MeasuresDelete() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteList()
				{
					this("DeleteList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Count of MeasuresDelete records; pair it with getMeasuresDelete for indexed
				 * reads.
				 */
				public int getMeasuresDeleteCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public MeasuresDelete getMeasuresDelete(int n) throws InvalidRequest
				{
					return (MeasuresDelete) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One deleted measure: six fields, all passing the extra true argument.
				 */
				public static class MeasuresDelete extends ExchangeStructure
				{

					private int nInitialSimpleDefinition;

					protected MeasuresDelete(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Positions: 0 nom_funcional, 1 id_rep_element, 2 id_rep_measures, 3
						// optimist_lock1, 4 id_measures_xunta, 5 optimist_lock2.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("nom_funcional", "", true),
								new ExchangeVariable_Long("id_rep_element", "", true),
								new ExchangeVariable_Long("id_rep_measures", "", true),
								new ExchangeVariable_Long("optimist_lock1", "", true),
								new ExchangeVariable_Long("id_measures_xunta", "", true),
								new ExchangeVariable_Long("optimist_lock2", "", true) };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public MeasuresDelete()
					{
						this("MeasuresDelete", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					/**
					 * Offset 0, the only String field in this record.
					 */
					public String getNomFuncional() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					public Long getIdRepElement() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					public Long getIdRepMeasures() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
					}

					public Long getOptimistLock1() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
					}

					/**
					 * Offset 4, placed between the two lock fields in the same way as
					 * ElementDelete.
					 */
					public Long getIdMeasuresXunta() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
					}

					public Long getOptimistLock2() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
					}

				}

			}

			/**
			 * Update list for measures, wrapping MeasuresUpdate records.
			 */
			public static class UpdateList extends ExchangeStructure
			{

				/**
				 * Start index of the single MeasuresUpdate definition.
				 */
				private int nInitialComplexDefinition;

				protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = { new MeasuresUpdate() };
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public UpdateList()
				{
					this("UpdateList", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of MeasuresUpdate records read; zero means there are no updates to apply.
				 */
				public int getMeasuresUpdateCount() throws InvalidRequest
				{
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public MeasuresUpdate getMeasuresUpdate(int n) throws InvalidRequest
				{
					return (MeasuresUpdate) readFinalStructureForRead(this.nInitialComplexDefinition + 0)
							.readInstance(n);
				}

				/**
				 * One updated measure: fifteen fields, all passing the extra true argument except
				 * check_power.
				 */
				public static class MeasuresUpdate extends ExchangeStructure
				{

					/**
					 * Start of this record's block; offsets run from 0 to 14.
					 */
					private int nInitialSimpleDefinition;

					protected MeasuresUpdate(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Positions 10 to 13 hold id_rep_measures, optimist_lock1,
						// id_measures_xunta and optimist_lock2 in MeasuresDelete's order, and
						// check_power comes last at 14.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("nom_funcional", "", true),
								new ExchangeVariable_Long("id_measure", "", true),
								new ExchangeVariable_String("id_elem_arbol", "", true),
								new ExchangeVariable_String("cod_parameter", "", true),
								new ExchangeVariable_String("cod_method", "", true),
								new ExchangeVariable_String("units", "", true),
								new ExchangeVariable_Double("limit_up", "", true),
								new ExchangeVariable_Double("limit_detection", "", true),
								new ExchangeVariable_Double("height", "", true),
								new ExchangeVariable_Long("id_rep_element", "", true),
								new ExchangeVariable_Long("id_rep_measures", "", true),
								new ExchangeVariable_Long("optimist_lock1", "", true),
								new ExchangeVariable_Long("id_measures_xunta", "", true),
								new ExchangeVariable_Long("optimist_lock2", "", true),
								new ExchangeVariable_Long("check_power",
										"To know if check power or not") };
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public MeasuresUpdate()
					{
						this("MeasuresUpdate", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public String getNomFuncional() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
								false);
					}

					public Long getIdMeasure() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

					public String getIdElemArbol() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
								false);
					}

					public String getCodParameter() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
								false);
					}

					public String getCodMethod() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
								false);
					}

					public String getUnits() throws InvalidRequest
					{
						return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
								false);
					}

					/**
					 * Double fields at offsets 6 to 8, the same positions as in MeasuresInsert.
					 */
					public Double getLimitUp() throws InvalidRequest
					{
						return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
								false);
					}

					public Double getLimitDetection() throws InvalidRequest
					{
						return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
								false);
					}

					public Double getHeight() throws InvalidRequest
					{
						return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
								false);
					}

					public Long getIdRepElement() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
					}

					/**
					 * Offset 10; this field does not exist in MeasuresInsert, where offset 10 is
					 * check_power.
					 */
					public Long getIdRepMeasures() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
								false);
					}

					public Long getOptimistLock1() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
								false);
					}

					public Long getIdMeasuresXunta() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12],
								false);
					}

					public Long getOptimistLock2() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13],
								false);
					}

					/**
					 * Offset 14, the last entry. With a start index of 0 this reads
					 * simpleDefinitions[14] and casts it to Long.
					 */
					public Long getCheckPower() throws InvalidRequest
					{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14],
								false);
					}

				}

			}

		}

	}

}
