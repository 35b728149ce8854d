/*
 * Describes how the CDG recalculation result is written, mirroring the request's nesting of
 * recalculateCdg, cdgList and repeatable cdgs. Code building a reply creates Cdgs objects and
 * fills them through the setters. It appends them to a CdgList with addCdgs and places that list
 * in the root with setCdgList. Every setter and list operation pairs a write with an update call
 * on the same definition, locating fields by the registration offset plus their position in the
 * array. Unlike the request, each entry carries five fields: the boolean supplier flag is absent,
 * and two doubles, desbalance_acumulado and desbalance_suministrador, sit between the relative
 * unbalance and the lock value.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRecalculateCdgResult extends Result, IValidable {
	static public class CdgList extends ExchangeStructure {
		static public class Cdgs extends ExchangeStructure {
			/**
			 * Start offset of this entry's five fields; setters use offsets 0 to 4 in the order
			 * registered below, so inserting a field shifts optimist_lock and every later offset.
			 */
			private int nInitialSimpleDefinition;

			protected Cdgs( String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("n_cdg", "Id of the table of CDG", true),
						new ExchangeVariable_Double("desbalance_relativo", "Unbalance amount", true)
						, new ExchangeVariable_Double("desbalance_acumulado", "Unbalance amount", true)
						, new ExchangeVariable_Double("desbalance_suministrador", "Unbalance amount", true),
						new ExchangeVariable_Long("optimist_lock", "", true)
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				// No complex definitions
			}

			public Cdgs() {
				this("cdgs", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Boxes the value, writes it, then passes the same definition to
			 * updateSimpleStructure; both calls must use the same offset so the field written is
			 * the one updated.
			 */
			public void setNCdg(long nValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[ nInitialSimpleDefinition + 0 ], new Long(nValue));
				updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
			}
			public void setDesbalanceRelativo(double nValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[ nInitialSimpleDefinition + 1 ], new Double(nValue));
				updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
			}
			public void setDesbalanceAcumulado(double nValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[ nInitialSimpleDefinition + 2 ], new Double(nValue));
				updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
			} 
			public void setDesbalanceSuministrador(double nValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[ nInitialSimpleDefinition + 3 ], new Double(nValue));
				updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
			} 


			/**
			 * Offset 4 here, whereas the request's Cdgs keeps optimist_lock at offset 3.
			 */
			public void setOptimistLock(long nValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[ nInitialSimpleDefinition + 4 ], new Long(nValue));
				updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
			}
		}

		private int nInitialComplexDefinition;

		protected CdgList( String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// No simple elements
			ExchangeStructure[] complexDefinitions = {new Cdgs()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CdgList() {
			this("cdgList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends one more instance to the repeatable cdgs slot, then calls updateComplexStructure
		 * with the entry at the same offset in the inherited complexDefinitions array.
		 */
		public void addCdgs(Cdgs structToAdd) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(structToAdd);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the instance at nIndex from the cdgs slot, then runs the same update as addCdgs.
		 */
		public void removeCdgs(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}
	static class __RecalculateCdg__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __RecalculateCdg__( String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// No simple elements
			ExchangeStructure[] complexDefinitions = {new CdgList()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __RecalculateCdg__() {
			this("recalculateCdg", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCdgList(CdgList structToAdd) throws InvalidResult {
			// Uses writeOnlyInstance where addCdgs uses addInstance, matching the request side,
			// which reads only instance 0 of cdgList.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(structToAdd);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	public void setCdgList(CdgList structList) throws InvalidResult;

}
