/*
 * Builds the outgoing step-action maintenance result, mirroring the request tree: a root with a
 * StepActionList and a DeleteStepActionList, each holding repeatable StepAction records. Instead
 * of getters it exposes setters. Each setter writes a value through readFinalStructureForWrite or
 * writeFieldValueObj, then calls updateComplexStructure or updateSimpleStructure on the same
 * definition. Children are located by adding a fixed offset to the base index kept from
 * appendComplexDefinitions or appendSimpleDefinitions, so each offset must match the entry's
 * position in the constructor's array. The delete list's StepAction carries only the three key
 * fields.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfStepActionMaintenanceResult extends Result, IValidable {
	class __CenBdiWfStepActionMaintenance__ extends ExchangeStructure3 {
		/**
		 * Base index of the two complex children; setStepActionList uses +0 and
		 * setDeleteStepActionList uses +1.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static and shared by all result roots; it is a field of a different class from the
		 * request's SESSION, so the two are separate.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiWfStepActionMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// This order must stay in step with the offsets used in the two setters below.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new StepActionList(),
					new DeleteStepActionList(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiWfStepActionMaintenance__() {
			this("CenBdiWfStepActionMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Places the given list as the single instance of the child at base+0, then refreshes that
		 * complex definition; both steps must use the same offset.
		 */
		public void setStepActionList(StepActionList myStepActionList) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myStepActionList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Same two steps as setStepActionList, at offset 1 for the delete list.
		 */
		public void setDeleteStepActionList(DeleteStepActionList myDeleteStepActionList) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myDeleteStepActionList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
	}

	void setStepActionList(StepActionList myStepActionList) throws InvalidResult;

	class StepActionList extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected StepActionList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new StepAction(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public StepActionList() {
			this("StepActionList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds one record to the repeatable child at base+0, then refreshes that child's
		 * definition.
		 */
		public void addStepAction(StepAction myStepAction) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myStepAction);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the record at position n of the child at base+0, then refreshes that definition
		 * as addStepAction does.
		 */
		public void removeStepAction(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 *  Dettaglio
		 */
		public static class StepAction extends ExchangeStructure3 {
			/**
			 * Base index of the ten simple fields; setters add 0 to 9 in constructor order.
			 */
			private int nInitialSimpleDefinition;

			protected StepAction(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Same ten fields in the same order as the request's StepAction, so a record read
				// there maps field for field onto one written here.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("IdGraph", ""),
						new ExchangeVariable_String("CodStep", ""),
						new ExchangeVariable_String("CodAction", ""),
						new ExchangeVariable_Long("IndOrder", ""),
						new ExchangeVariable_Long("IndMandatory", ""),
						new ExchangeVariable_Long("IndAutomatic", ""),
						new ExchangeVariable_Long("IndEnable", ""),
						new ExchangeVariable_Long("IndVisible", ""),
						new ExchangeVariable_Long("IndShow", ""),
						new ExchangeVariable_Long("IndReexecutable", ""),
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public StepAction() {
				this("StepAction", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Each setter writes the value, then calls updateSimpleStructure on the same
			 * definition; both calls must use the same offset.
			 */
			public void setIdGraph(Long myIdGraph) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdGraph);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCodStep(String myCodStep) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodStep);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodAction(String myCodAction) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodAction);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setIndOrder(Long myIndOrder) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myIndOrder);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setIndMandatory(Long myIndMandatory) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myIndMandatory);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setIndAutomatic(Long myIndAutomatic) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myIndAutomatic);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setIndEnable(Long myIndEnable) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myIndEnable);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			public void setIndVisible(Long myIndVisible) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myIndVisible);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Offset 8 is IndShow, the ninth entry in the constructor array.
			 */
			public void setIndShow(Long myIndShow) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myIndShow);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Offset 9 is the last field; a new field would be appended to the array and use
			 * offset 10.
			 */
			public void setIndReexecutable(Long myIndReexecutable) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myIndReexecutable);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
		}
	}

	void setDeleteStepActionList(DeleteStepActionList myDeleteStepActionList) throws InvalidResult;

	/**
	 * Delete counterpart of StepActionList; its nested StepAction is a separate three-field class.
	 */
	class DeleteStepActionList extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected DeleteStepActionList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new StepAction(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DeleteStepActionList() {
			this("DeleteStepActionList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * The parameter type is this list's own three-field StepAction, not
		 * StepActionList.StepAction.
		 */
		public void addStepAction(StepAction myStepAction) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myStepAction);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeStepAction(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 *  Dettaglio
		 */
		public static class StepAction extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected StepAction(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Only the key fields, in the same order as the first three of the ten-field
				// record.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("IdGraph", ""),
						new ExchangeVariable_String("CodStep", ""),
						new ExchangeVariable_String("CodAction", ""),
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public StepAction() {
				this("StepAction", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdGraph(Long myIdGraph) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdGraph);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCodStep(String myCodStep) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodStep);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is the last of the three fields in this record.
			 */
			public void setCodAction(String myCodAction) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodAction);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}
}
