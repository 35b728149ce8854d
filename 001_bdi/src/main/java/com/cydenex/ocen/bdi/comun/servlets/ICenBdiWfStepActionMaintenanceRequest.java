/*
 * Reads an incoming step-action maintenance request. The request is a tree of exchange structures:
 * a root holds two lists, and each list holds repeatable StepAction records with typed fields.
 * Each constructor registers its children in a fixed array and keeps the base index that
 * appendComplexDefinitions or appendSimpleDefinitions returns. Every getter reaches a child by
 * adding a fixed offset to that base, so the order of those arrays ties construction to reading.
 * The exists methods wrap a getter and turn an InvalidRequest into false, so callers can probe
 * optional parts without handling the exception.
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

public interface ICenBdiWfStepActionMaintenanceRequest extends Request, IValidable {
	class __CenBdiWfStepActionMaintenance__ extends ExchangeStructure3 {
		/**
		 * Base index of this structure's first complex child, as returned by
		 * appendComplexDefinitions; getters add 0 for StepActionList and 1 for
		 * DeleteStepActionList.
		 */
		private int nInitialComplexDefinition;

		/**
		 * One static Session shared by every instance of this class; writeSession replaces it for
		 * all of them, not only for the instance it is called on.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiWfStepActionMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Array order fixes the offsets the getters use: StepActionList at base+0 and
			// DeleteStepActionList at base+1, so reordering here swaps what each getter returns.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new StepActionList(),
					new DeleteStepActionList(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Delegates to the protected constructor for the definitions, then installs a
		 * StructureArrangerNudeImpl2; calling the protected constructor alone installs no
		 * arranger.
		 */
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
		 * Reads instance 0 of the child registered at base+0; the list is built non-repeatable, so
		 * only that first instance is read.
		 */
		public StepActionList getStepActionList() throws InvalidRequest {
			return (StepActionList)(StepActionList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * True only when the getter returns non-null without throwing; an InvalidRequest is
		 * swallowed and reported as absent.
		 */
		public boolean existsStepActionList() {
			try {
				return this.getStepActionList() != null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Same lookup as getStepActionList but at offset 1, matching the second entry of the
		 * constructor's array.
		 */
		public DeleteStepActionList getDeleteStepActionList() throws InvalidRequest {
			return (DeleteStepActionList)(DeleteStepActionList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsDeleteStepActionList() {
			try {
				return this.getDeleteStepActionList() != null;
			} catch(InvalidRequest ex) {
				return false;
			}
		}
	}

	StepActionList getStepActionList() throws InvalidRequest;
	boolean existsStepActionList();

	/**
	 * List wrapper with one complex child, the repeatable StepAction; unlike the root, its records
	 * are read by position n rather than fixed at instance 0.
	 */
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
		 * Number of StepAction instances under the single child at base+0; unlike
		 * existsStepAction, this can throw InvalidRequest.
		 */
		public int getStepActionCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Index n picks among the instances counted by getStepActionCount; for example, a count of
		 * 3 covers n = 0, 1 and 2.
		 */
		public StepAction getStepAction(int n) throws InvalidRequest {
			return (StepAction)(StepAction)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * True only for a count above zero, so an empty list and a list that fails to read both
		 * give false.
		 */
		public boolean existsStepAction() {
			try {
				return this.getStepActionCount() > 0;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		/**
		 *  Dettaglio
		 */
		public static class StepAction extends ExchangeStructure3 {
			/**
			 * Base index of the ten simple fields; getters add 0 for IdGraph through 9 for
			 * IndReexecutable.
			 */
			private int nInitialSimpleDefinition;

			protected StepAction(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Entry order defines the field offsets every getter below uses: IndOrder is the
				// fourth entry and is read at base+3. Two fields are strings and the other eight
				// are longs.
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
				// Declared repeatable (true) so the enclosing list can hold several records, and
				// not mandatory.
				this("StepAction", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Reads offset 0 and casts to Long, matching the ExchangeVariable_Long registered at
			 * that position; changing a field's type in the constructor requires changing its cast
			 * here.
			 */
			public Long getIdGraph() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsIdGraph() {
				try {
					return this.getIdGraph() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public String getCodStep() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public boolean existsCodStep() {
				try {
					return this.getCodStep() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public String getCodAction() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public boolean existsCodAction() {
				try {
					return this.getCodAction() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public Long getIndOrder() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public boolean existsIndOrder() {
				try {
					return this.getIndOrder() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public Long getIndMandatory() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public boolean existsIndMandatory() {
				try {
					return this.getIndMandatory() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public Long getIndAutomatic() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public boolean existsIndAutomatic() {
				try {
					return this.getIndAutomatic() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public Long getIndEnable() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public boolean existsIndEnable() {
				try {
					return this.getIndEnable() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public Long getIndVisible() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public boolean existsIndVisible() {
				try {
					return this.getIndVisible() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Offset 8 is the ninth registered field, IndShow; every accessor pair follows the
			 * same offset-per-position pattern.
			 */
			public Long getIndShow() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public boolean existsIndShow() {
				try {
					return this.getIndShow() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Last field at offset 9; a new field would be appended to the constructor array and
			 * read at offset 10.
			 */
			public Long getIndReexecutable() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			public boolean existsIndReexecutable() {
				try {
					return this.getIndReexecutable() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}
		}
	}

	DeleteStepActionList getDeleteStepActionList() throws InvalidRequest;
	boolean existsDeleteStepActionList();

	/**
	 * Same shape as StepActionList, but its StepAction is a distinct nested class that carries
	 * only the key fields.
	 */
	class DeleteStepActionList extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected DeleteStepActionList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// StepAction here resolves to DeleteStepActionList.StepAction, the three-field type,
			// not the ten-field one.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new StepAction(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DeleteStepActionList() {
			this("DeleteStepActionList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getStepActionCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * The cast names this list's own StepAction, a class unrelated to
		 * StepActionList.StepAction despite the same simple name.
		 */
		public StepAction getStepAction(int n) throws InvalidRequest {
			return (StepAction)(StepAction)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsStepAction() {
			try {
				return this.getStepActionCount() > 0;
			} catch(InvalidRequest ex) {
				return false;
			}
		}

		/**
		 *  Dettaglio
		 */
		public static class StepAction extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected StepAction(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Only IdGraph, CodStep and CodAction, at offsets 0 to 2, in the same order as the
				// first three fields of the ten-field record.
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

			public Long getIdGraph() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsIdGraph() {
				try {
					return this.getIdGraph() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public String getCodStep() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public boolean existsCodStep() {
				try {
					return this.getCodStep() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}

			public String getCodAction() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			/**
			 * Last of the three fields, at offset 2; its exists method returns false both when the
			 * value is null and when reading fails.
			 */
			public boolean existsCodAction() {
				try {
					return this.getCodAction() != null;
				} catch(InvalidRequest ex) {
					return false;
				}
			}
		}
	}
}
