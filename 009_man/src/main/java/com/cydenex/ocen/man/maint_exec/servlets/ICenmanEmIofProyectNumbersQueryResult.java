/*
 * Describes the result of a project-numbers query as a nested tree: a root holding one
 * ListProyectNumbers child, which holds repeatable ProyectNumber entries with a Long id and code
 * and description strings. A handler builds ProyectNumber objects, sets their fields, adds them to
 * a ListProyectNumbers, and passes the list to the root through setListProyectNumbers. The root
 * also keeps a static Session, which writeSession and readSession replace and return for every
 * instance at once.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenmanEmIofProyectNumbersQueryResult extends Result, IValidable {

	public static class __CenmanEmIofProyectNumbersQuery__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session is shared by every root instance; it starts as an anonymous
		 * Session subclass whose initialValue returns a new Session.
		 */
		static Session SESSION	= new Session() {
			protected Session initialValue() { return new Session(); }
		};
		protected __CenmanEmIofProyectNumbersQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListProyectNumbers() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmIofProyectNumbersQuery__() {
			this("cenman_em_iof_proyect_numbers_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Replaces the static field, so the change is visible to all instances, not just this
			// one.
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}
		
		public void setListProyectNumbers(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers myListProyectNumbers) throws InvalidResult {
			// The list is stored through writeOnlyInstance, then the slot's definition goes to
			// updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListProyectNumbers);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
	}
	
	public void setListProyectNumbers(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers myListProyectNumbers) throws InvalidResult;


	public static class ListProyectNumbers extends ExchangeStructure3 {
		/**
		 * Base index of the ProyectNumber definition; add and remove both use offset 0.
		 */
		private int nInitialComplexDefinition;
		protected ListProyectNumbers(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ProyectNumber() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListProyectNumbers() {
			this("ListProyectNumbers", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		
		public void addProyectNumber(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers.ProyectNumber myProyectNumber) throws InvalidResult {
			// ProyectNumber is built repeatable, so this slot can take several entries; each add
			// is followed by updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myProyectNumber);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeProyectNumber(int index) throws InvalidResult {
			// Removes by index from the slot addProyectNumber appends to.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		public static class ProyectNumber extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected ProyectNumber(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// id is a Long at offset 0, so code is offset 1 and description offset 2, unlike
				// the other result entries where code comes first.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("id", "Id of project", true),
					new ExchangeVariable_String("code", "Proyect Number code", true),
					new ExchangeVariable_String("description", "Proyect Number description", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ProyectNumber() {
				this("ProyectNumber", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			
			public void setId(Long myId) throws InvalidResult {
				// Takes a boxed Long, matching the ExchangeVariable_Long definition at offset 0.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myId);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCode(String myCode) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setDescription(String myDescription) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescription);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			
		}
		
	}
	
}
