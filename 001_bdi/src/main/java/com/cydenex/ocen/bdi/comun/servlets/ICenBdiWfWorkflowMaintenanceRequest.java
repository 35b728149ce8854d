/*
 * Defines the typed view of a workflow-maintenance request. The request holds an operation string
 * and a nested step graph, and the graph has scalar fields plus three child lists: step models,
 * step responsibles and conditions. Each nested class's constructor appends its field definitions
 * and child structures to its ExchangeStructure3 base and keeps the index that comes back. Each
 * getter reads back at that index plus a fixed offset. The exists methods wrap those getters and
 * turn an InvalidRequest or a null into false, so callers can probe optional parts without
 * catching exceptions. Repeating entries are read by taking a count and then reading each index.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract that a request implementation must meet. The getters throw InvalidRequest, while the
 * exists methods report presence as a boolean instead.
 */
public interface ICenBdiWfWorkflowMaintenanceRequest extends Request,
		IValidable {

	public StepGraph getStepGraph() throws InvalidRequest;
	
	public boolean existsStepGraph();

	public String getOperation() throws InvalidRequest;
	
	public boolean existsOperation();

	/**
	 * Root structure named "CenBdiWfWorkflowMaintenance". It holds one simple field, operation,
	 * and one complex child, StepGraph.
	 */
	public static class __CenBdiWfWorkflowMaintenance__ extends
			ExchangeStructure3 {

		/**
		 * Index returned by appendSimpleDefinitions; getOperation adds 0 to it to find the
		 * operation definition.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Index returned by appendComplexDefinitions; getStepGraph adds 0 to it to reach the
		 * StepGraph child.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Shared by every instance because it is static, so writeSession replaces it for all of
		 * them and not just for the caller.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Registers definitions in a fixed order. The offsets used by the getters below equal each
		 * entry's position in these arrays, so reordering or inserting entries means updating
		 * those offsets to match.
		 */
		protected __CenBdiWfWorkflowMaintenance__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("operation",
						"Type of operation") };
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {
				new StepGraph() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public entry point. It fixes the name, marks the root as neither repeatable nor
		 * mandatory, and attaches the arranger only after the protected constructor has appended
		 * the definitions.
		 */
		public __CenBdiWfWorkflowMaintenance__() {
			this("CenBdiWfWorkflowMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private. Because the target is the static field, the session written last is the
		 * one that every instance's readSession returns.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Reads the single StepGraph child through instance 0, because that child is declared
		 * non-repeatable. Any InvalidRequest from the framework propagates to the caller.
		 */
		public StepGraph getStepGraph() throws InvalidRequest {
			return (StepGraph) readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Folds both an absent graph and an InvalidRequest into false, so a false result does not
		 * tell the caller which of the two happened.
		 */
		public boolean existsStepGraph() {
			try {
				return getStepGraph() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Casts to String because operation was declared as ExchangeVariable_String. A mismatch
		 * between a declared variable type and the cast in its getter would surface as a
		 * ClassCastException.
		 */
		public String getOperation() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		
		public boolean existsOperation() {
			try {
				return getOperation() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Graph structure named "stepGraph". It has nine scalar fields, idGraph through node, followed
	 * by three child lists in the order StepModelList, StepResponsibleList, ConditionList.
	 */
	public static class StepGraph extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		protected StepGraph(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("idGraph",
						"Identificador del grafico"),
				new ExchangeVariable_Long("optimistLock",
						"Dato del bloqueo"),
				new ExchangeVariable_Long("maxGraphDays",
						"maximum number of days to do the Graph"),
				new ExchangeVariable_String("graphName",
						"Nombre del grafico"),
				new ExchangeVariable_String("graphDesc",
						"Descripcion del grafico"),
				new ExchangeVariable_String("firstStep",
						"Primer paso"),
				new ExchangeVariable_String("dwSyntax",
						"sintaxis del dw"),
				new ExchangeVariable_Long("codModule",
						"modulo al que pertenece el grafico"),
				new ExchangeVariable_Long("node",
						"nodo del \u00c3\u00a1rbol al que pertenece") };
			// Offsets 0 to 8 from this index map, in order, to idGraph, optimistLock,
			// maxGraphDays, graphName, graphDesc, firstStep, dwSyntax, codModule and node. For
			// example, getNode reads this index plus 8, which is the ninth entry.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {
				new StepModelList(), new StepResponsibleList(),
				new ConditionList() };
			// Offsets 0, 1 and 2 from this index reach StepModelList, StepResponsibleList and
			// ConditionList respectively, matching the array order above.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Built by the root's constructor as its only complex child, with the same not-repeatable,
		 * not-mandatory flags.
		 */
		public StepGraph() {
			this("stepGraph", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Each list is a single non-repeatable child, so instance 0 is the only one read here; the
		 * entries themselves sit one level deeper.
		 */
		public StepModelList getStepModelList() throws InvalidRequest {
			return (StepModelList) readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsStepModelList() {
			try {
				return getStepModelList() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Offset 1 selects the second complex definition, StepResponsibleList.
		 */
		public StepResponsibleList getStepResponsibleList()
				throws InvalidRequest {
			return (StepResponsibleList) readFinalStructureForRead(
					this.nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsStepResponsibleList() {
			try {
				return getStepResponsibleList() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Offset 2 selects the third complex definition, ConditionList.
		 */
		public ConditionList getConditionList() throws InvalidRequest {
			return (ConditionList) readFinalStructureForRead(
					this.nInitialComplexDefinition + 2).readInstance(0);
		}

		public boolean existsConditionList() {
			try {
				return getConditionList() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getIdGraph() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdGraph() {
			try {
				return getIdGraph() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Read as a Long like the other numeric fields. Nothing in this structure compares or
		 * checks the value, so any use of it happens in the caller.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public boolean existsOptimistLock() {
			try {
				return getOptimistLock() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getMaxGraphDays() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}

		public boolean existsMaxGraphDays() {
			try {
				return getMaxGraphDays() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getGraphName() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}

		public boolean existsGraphName() {
			try {
				return getGraphName() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getGraphDesc() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}

		public boolean existsGraphDesc() {
			try {
				return getGraphDesc() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getFirstStep() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}

		public boolean existsFirstStep() {
			try {
				return getFirstStep() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getDwSyntax() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
		}

		public boolean existsDwSyntax() {
			try {
				return getDwSyntax() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getCodModule() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
		}

		public boolean existsCodModule() {
			try {
				return getCodModule() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Offset 8 is the last scalar slot. Appending a tenth field to the definitions array would
		 * give it offset 9 and would leave the existing offsets unchanged.
		 */
		public Long getNode() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
		}

		public boolean existsNode() {
			try {
				return getNode() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Non-repeatable wrapper whose single child definition, StepModel, is repeatable. Entries
		 * are walked with getStepModelCount and getStepModel.
		 */
		public static class StepModelList extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected StepModelList(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new StepModel() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public StepModelList() {
				this("stepModelList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Number of StepModel instances present. For example, with three entries the indices
			 * for getStepModel are 0, 1 and 2.
			 */
			public int getStepModelCount() throws InvalidRequest {
				return readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * n is passed straight to readInstance with no range check here, so the framework
			 * decides what happens outside 0 to count minus one.
			 */
			public StepModel getStepModel(int n) throws InvalidRequest {
				return (StepModel) readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstance(n);
			}

			/**
			 * True only when at least one entry exists; an empty list and an InvalidRequest both
			 * give false.
			 */
			public boolean existsStepModel() {
				try {
					return getStepModelCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * One transition row: the current and next step names as strings, then four Long
			 * indicator fields at offsets 2 to 5.
			 */
			public static class StepModel extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected StepModel(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("current",
								"Paso actual"),
						new ExchangeVariable_String("next",
								"Paso siguiente"),
						new ExchangeVariable_Long("indAutomatic",
								"indicador automatico"),
						new ExchangeVariable_Long("indVisible",
								"indicador visible"),
						new ExchangeVariable_Long("indValidate",
								"indicador validacion"),
						new ExchangeVariable_Long("indIsManual",
								"indicador manual") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Passes true for bRepeatable, unlike the list wrappers, and this is what lets
				 * StepModelList hold several of these rows.
				 */
				public StepModel() {
					this("stepModel", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public String getCurrent() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsCurrent() {
					try {
						return getCurrent() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Offset 1 is next; together with getCurrent it gives the pair of step names held
				 * in one row.
				 */
				public String getNext() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsNext() {
					try {
						return getNext() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getIndAutomatic() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsIndAutomatic() {
					try {
						return getIndAutomatic() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getIndVisible() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsIndVisible() {
					try {
						return getIndVisible() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getIndValidate() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsIndValidate() {
					try {
						return getIndValidate() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Offset 5 is the last of the six definitions appended in the constructor.
				 */
				public Long getIndIsManual() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 5],
							false);
				}

				public boolean existsIndIsManual() {
					try {
						return getIndIsManual() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Same wrapper pattern as StepModelList, here around the repeatable Step definition, read
		 * through getStepCount and getStep.
		 */
		public static class StepResponsibleList extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected StepResponsibleList(String strName,
					boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Step() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public StepResponsibleList() {
				this("stepResponsibleList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getStepCount() throws InvalidRequest {
				return readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Step getStep(int n) throws InvalidRequest {
				return (Step) readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstance(n);
			}

			/**
			 * Checks the count rather than testing for null, so a list that is present but has
			 * zero Step entries still reports false.
			 */
			public boolean existsStep() {
				try {
					return getStepCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Per-step responsibility row. codDevelop and codGroupType are strings at offsets 0
			 * and 1, and maxDays and warningDays are Longs at offsets 2 and 3.
			 */
			public static class Step extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Step(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codDevelop",
										"Step Code"),
						new ExchangeVariable_String("codGroupType",
								"Responsability group Type code"),
						new ExchangeVariable_Long("maxDays",
								"maximum number of days to do the step"),
						new ExchangeVariable_Long("warningDays",
								"number of days to warning") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Marked repeatable with true, so StepResponsibleList can carry several Step
				 * entries.
				 */
				public Step() {
					this("step", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public String getCodDevelop() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsCodDevelop() {
					try {
						return getCodDevelop() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getCodGroupType() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsCodGroupType() {
					try {
						return getCodGroupType() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}
				
				public Long getMaxDays() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsMaxDays() {
					try {
						return getMaxDays() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getWarningDays() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsWarningDays() {
					try {
						return getWarningDays() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Third list wrapper, around the repeatable Condition definition, read with
		 * getConditionCount and getCondition.
		 */
		public static class ConditionList extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected ConditionList(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Condition() };
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ConditionList() {
				this("conditionList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getConditionCount() throws InvalidRequest {
				return readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * As in getStepModel, n goes to readInstance without a range check here.
			 */
			public Condition getCondition(int n) throws InvalidRequest {
				return (Condition) readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstance(n);
			}

			public boolean existsCondition() {
				try {
					return getConditionCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * One condition row of seven scalar fields: Long values at offsets 0, 3 and 4, and
			 * strings at offsets 1, 2, 5 and 6.
			 */
			public static class Condition extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Condition(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// idOperation and value are declared as strings, while idStepModel,
					// idEntityTable and idField are Longs, so their getters cast to String and
					// Long accordingly.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("idStepModel",
								"identificador del step model"),
						new ExchangeVariable_String("currentStep",
								"paso de origen"),
						new ExchangeVariable_String("nextStep",
								"paso de destino"),
						new ExchangeVariable_Long("idEntityTable",
								"identificador del tipo de entidad"),
						new ExchangeVariable_Long("idField",
								"identificador del campo"),
						new ExchangeVariable_String("idOperation",
								"identificador de la operacion"),
						new ExchangeVariable_String("value", "valor") };
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Repeatable like StepModel and Step, which lets ConditionList hold several
				 * conditions.
				 */
				public Condition() {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdStepModel() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdStepModel() {
					try {
						return getIdStepModel() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getCurrentStep() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsCurrentStep() {
					try {
						return getCurrentStep() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getNextStep() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsNextStep() {
					try {
						return getNextStep() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getIdEntityTable() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsIdEntityTable() {
					try {
						return getIdEntityTable() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getIdField() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsIdField() {
					try {
						return getIdField() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getIdOperation() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 5],
							false);
				}

				public boolean existsIdOperation() {
					try {
						return getIdOperation() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Offset 6 is the seventh and last entry of the definitions array.
				 */
				public String getValue() throws InvalidRequest {
					return (String) readFieldValue(
							simpleDefinitions[this.nInitialSimpleDefinition + 6],
							false);
				}

				public boolean existsValue() {
					try {
						return getValue() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

	}

}
