/*
 * Declares the result schema: a root structure with one Long field, Rev_Optimist_Lock, and a
 * nested Level_list whose Levels_Name entries each carry a level id, a level number and a lock
 * value. Callers fill LevelsName entries through their setters and add them to a LevelList with
 * addLevelsName. They then hand the list to setLevelList on the root. Each setter writes its value
 * and then calls the matching update method on the same definition. Unlike the request's entries,
 * these have no level name field.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface define a result for write information given by the application.<br>
 * 
 * @see Result
 */
public interface ICenManRPModifyDetailedRevisionResult extends Result, IValidable {

	/**
	 * Attaches a fully built list; entries added to the list before this call are carried with it.
	 */
	void setLevelList(LevelList value) throws InvalidResult;

	void setRevOptimistLock(Long value) throws InvalidResult;

	static class LevelList extends ExchangeStructure {
		@SuppressWarnings("hiding")
		private int nInitialComplexDefinition;

		protected LevelList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] siComplexDef = { new LevelsName() };

			nInitialComplexDefinition = appendComplexDefinitions(siComplexDef);
		}

		/**
		 * Create a new object
		 */
		public LevelList() {
			this("Level_list", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds one more Levels_Name instance, so calling it n times gives n entries in the list.
		 */
		public void addLevelsName(LevelsName value) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * nAtIndex counts positions in the order entries were added with addLevelsName.
		 */
		public void removeLevelsName(int nAtIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nAtIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		// Internal structures

		public static class LevelsName extends ExchangeStructure {
			@SuppressWarnings("hiding")
			private int nInitialSimpleDefinition;

			protected LevelsName(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Array order fixes each field's offset: Level_Id is 0, Num_Level is 1 and
				// Optimist_Lock is 2. Reordering it would change which setter writes which field.
				ExchangeVariable[] siSimpleDef = {
						new ExchangeVariable_Long("Level_Id", "Level code", true),
						new ExchangeVariable_Long("Num_Level", "Level number", true),
						new ExchangeVariable_Long("Optimist_Lock", "", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(siSimpleDef);
			}

			/**
			 * Create a new object
			 */
			public LevelsName() {
				this("Levels_Name", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setLevelId(Long value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setNumLevel(Long value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setOptimistLock(Long value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	static class __CenManRPModifyDetailedRevision__ extends ExchangeStructure {
		@SuppressWarnings("hiding")
		private int nInitialSimpleDefinition = 0;

		@SuppressWarnings("hiding")
		private int nInitialComplexDefinition = 0;

		protected __CenManRPModifyDetailedRevision__(String strName, boolean bRepeatable,
		        boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The only simple field, so setRevOptimistLock reads it at offset 0.
			ExchangeVariable[] siSimpleDef = { new ExchangeVariable_Long("Rev_Optimist_Lock",
					"optimist lock", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(siSimpleDef);

			// The Level_list definition is appended after the simple fields and is reached at
			// offset 0 of its own index.
			ExchangeStructure[] siComplexDef = { new LevelList() };
			nInitialComplexDefinition = appendComplexDefinitions(siComplexDef);
		}

		/**
		 * Create a new object
		 */
		public __CenManRPModifyDetailedRevision__() {
			this("CenMan_RP_ModifyDetailedRevision", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Use this method to set the structure 'Level_list'.
		 */
		public void setLevelList(LevelList value) throws InvalidResult {
			// Uses writeOnlyInstance, where LevelList's entries use addInstance, so Level_list is
			// set as a single instance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setRevOptimistLock(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
