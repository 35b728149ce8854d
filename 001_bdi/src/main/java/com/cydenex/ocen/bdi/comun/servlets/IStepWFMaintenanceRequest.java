/*
 * Defines the request contract for a step-maintenance call and the structures that hold its data.
 * A top-level StepWFMaintenance structure has a Long codModule field and one StepList child, and
 * the StepList holds repeatable Step entries of eight scalar fields each. Each structure registers
 * its field or child definitions in its constructor and keeps the base index that the append call
 * returns; every getter then reads the slot at that base plus a fixed offset. The exists methods
 * wrap the getters and turn an InvalidRequest into false. A Session object is held in a static
 * field of the top-level structure.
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

public interface IStepWFMaintenanceRequest extends Request, IValidable {

	public StepList getStepList() throws InvalidRequest;

	public boolean existsStepList();

	public Long getCodModule() throws InvalidRequest;

	public boolean existsCodModule();

	/**
	 * Typed view over the request's root element; the no-argument constructor names it
	 * StepWFMaintenance, passes false for the repeatable and mandatory arguments, and installs a
	 * StructureArrangerNudeImpl2 over itself.
	 */
	static class __StepWFMaintenance__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session value is shared by every instance of this class, and writeSession
		 * replaces it for all of them, not just for the receiving instance.
		 */
		static Session SESSION = new Session() {
			protected isf.servlets.Session initialValue() {
				return new isf.servlets.Session();
			}
		};

		protected __StepWFMaintenance__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("codModule", "'Modulo'", true) };
			// Base index for this structure's scalar fields; getCodModule reads base + 0, so
			// codModule must stay first in the array above.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = { new StepList() };
			// Base index for child structures; getStepList reads the StepList definition at base +
			// 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __StepWFMaintenance__() {
			this("StepWFMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public StepList getStepList() throws InvalidRequest {
			// Only instance 0 is read, matching the false repeatable argument that the StepList
			// no-argument constructor passes.
			return (StepList) ((StepList) readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstance(0));
		}

		public boolean existsStepList() {
			try {
				return getStepList() != null;
			} catch (InvalidRequest anExc) {
				// an unreadable structure counts as absent
			}
			return false;
		}

		public Long getCodModule() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
					false);
		}

		public boolean existsCodModule() {
			try {
				return getCodModule() != null;
			} catch (InvalidRequest anExc) {
				// an unreadable field counts as absent
			}
			return false;
		}

	}

	public static class StepList extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected StepList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// The single Step definition registered here backs every Step entry; getStepCount and
			// getStep both read through base + 0 of this list.
			ExchangeStructure[] complexDefinitions = { new Step() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public StepList() {
			this("StepList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getStepCount() throws InvalidRequest {
			// Returns the number of Step instances held under the one definition; a list element
			// with no steps gives 0.
			return readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		/**
		 * Positions are zero-based, as getStepList's readInstance(0) for the first instance shows,
		 * so iterate from 0 to getStepCount() - 1.
		 */
		public Step getStep(int i) throws InvalidRequest {
			return (Step) ((Step) readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstance(i));
		}

		public boolean existsStep() {
			try {
				// A list that can be read but has no steps also gives false here, whereas
				// existsStepList checks only for null.
				return getStepCount() > 0;
			} catch (InvalidRequest anExc) {
				// an unreadable structure counts as absent
			}
			return false;
		}

		static public class Step extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Step(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// The order of this array fixes the getter offsets: codDevelop 0, nameType 1,
				// bitmap 2, optimistLock 3, shortName 4, interface 5, stepGroup 6, finalStep 7.
				// Inserting or reordering an entry shifts every later getter onto the wrong field.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codDevelop",
								"'Codigo de desarrollo de paso'", true)
						,
						new ExchangeVariable_String("nameType","'Nombre del paso'",true)
						,
						new ExchangeVariable_String("bitmap","'Fichero con el icono'",true)
						,
						new ExchangeVariable_Long("optimistLock","'Indicador de bloqueo'", true)
						,
						new ExchangeVariable_String("shortName","'Nombre corto'",true)
						,
						new ExchangeVariable_String("interface","'Interface'")
						,
						new ExchangeVariable_String("stepGroup","'Step group'")
						,
						new ExchangeVariable_Long("finalStep","0 if step is not final, 1 if it's final")
				};
				// For example, if this call returned 0, getShortName would read slot 0 + 4 = 4 and
				// getFinalStep would read slot 0 + 7 = 7.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				// No complex definitions for this structure
			}

			public Step() {
				// Passes true for the repeatable argument, unlike the two enclosing structures,
				// which matches StepList reading Steps by count and by index.
				this("Step", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getCodDevelop() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodDevelop() {
				try {
					return getCodDevelop() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public String getNameType() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsNameType() {
				try {
					return getNameType() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public String getBitmap() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsBitmap() {
				try {
					return getBitmap() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public String getShortName() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsShortName() {
				try {
					return getShortName() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public String getInterface() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsInterface() {
				try {
					return getInterface() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public String getStepGroup() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsStepGroup() {
				try {
					return getStepGroup() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}

			public Long getFinalStep() throws InvalidRequest {
				// Returned as a Long rather than a boolean; the field's label gives 0 for a step
				// that is not final and 1 for a final one.
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsFinalStep() {
				try {
					return getFinalStep() != null;
				} catch (InvalidRequest anExc) {
					// an unreadable field counts as absent
				}
				return false;
			}
		}

	}
}
