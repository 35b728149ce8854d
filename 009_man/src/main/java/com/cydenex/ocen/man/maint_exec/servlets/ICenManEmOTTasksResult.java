/*
 * Builds the result message for the task operation as a tree: a top-level structure holding one
 * Tasks element, which holds the Nodo entries, each carrying three Long values. Callers fill each
 * Nodo through its setters, add it to a Tasks with addNodo, and hand the Tasks to setTasks. Every
 * write goes through readFinalStructureForWrite and is followed by an update call on the same
 * definition, so the parent structure is refreshed after each change.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOTTasksResult extends Result, IValidable {

	/** Asigna el Bean con los datos del resultado. */
	public void setTasks(Tasks entity) throws InvalidResult;

	public static class __CenManEmOTTasks__ extends ExchangeStructure {

		/**
		 * Position that appendComplexDefinitions returned for the Tasks definition; accessors add
		 * 0 to it, which only holds while Tasks is the single entry in cedef.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmOTTasks__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure cedef[] = { new Tasks() };
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase CenManEmOTTasks. */
		public __CenManEmOTTasks__() {
			this("CenManEmOTTasks", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Hands the entity to writeOnlyInstance on the Tasks definition, then refreshes the
		 * complex definition at the same position.
		 */
		public void setTasks(Tasks entity) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(entity);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Tasks extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected Tasks(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure cedef[] = { new Nodo() };
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase Tasks. */
		public Tasks() {
			this("Tasks", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each add and each remove by index is followed by updateComplexStructure on the Nodo
		 * definition so the change is refreshed in this structure.
		 */
		public void addNodo(Nodo entity) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(entity);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeNodo(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Nodo extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The setters use offsets 0, 1 and 2 in the order of this array (id_tarea_ida,
				// id_tarea, optimist_lock), so inserting or reordering a variable here shifts
				// every setter.
				ExchangeVariable sdef[] = { new ExchangeVariable_Long("id_tarea_ida", "", true), new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_Long("optimist_lock", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(sdef);
			}

			/** Constructor de la clase Nodo. */
			public Nodo() {
				this("nodo", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdTareaIda(Long entity) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], entity);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdTarea(Long entity) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], entity);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setOptimistLock(Long entity) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], entity);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}
}
