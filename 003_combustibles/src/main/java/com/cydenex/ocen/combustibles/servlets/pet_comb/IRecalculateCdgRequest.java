/*
 * Describes how a CDG recalculation request is read, as nested exchange structures: a root
 * recalculateCdg holds one cdgList, which holds repeatable cdgs entries with four simple fields
 * each. Each structure registers its field definitions in its constructor and stores the offset
 * the superclass returns. Every getter reads at that offset plus the field's position in the
 * registration array. A DOM implementation builds the root, installs a DOM arranger and fills it
 * from the XML. Callers then walk getCdgList, getCdgsCount and getCdgs(i).
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRecalculateCdgRequest extends Request, IValidable {
	static public class CdgList extends ExchangeStructure {
		static public class Cdgs extends ExchangeStructure {
			/**
			 * Offset returned by appendSimpleDefinitions; getters add 0 to 3 to it, so the array
			 * order below decides which getter reads which field.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * The two flags reach the superclass in (mandatory, repeatable) order, the reverse of
			 * this constructor's parameters, so the public constructor's this("cdgs", false, true)
			 * hands true to the superclass's second argument.
			 */
			protected Cdgs( String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("n_cdg", "Id of the table of CDG", true),
						new ExchangeVariable_Double("desbalance_relativo", "Unbalance amount", true)
						, new ExchangeVariable_Boolean("desbalance_sumin", "Indicates wether the unbalance is due to the supplier or not", true), 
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
			 * Passes true to readFieldValue and unboxes the result to a primitive; offset 0 is
			 * n_cdg, the first registered field.
			 */
			public long getNCdg() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], true)).longValue();
			}
			public double getDesbalanceRelativo() throws InvalidRequest {
				return ((Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], true)).doubleValue();
			}
			public boolean getDesbalanceSumin() throws InvalidRequest {
				return ((Boolean)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2 ], true)).booleanValue();
			}
			/**
			 * Offset 3 is optimist_lock, the last of the four fields registered above.
			 */
			public long getOptimistLock() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3 ], true)).longValue();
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
		 * Number of cdgs instances under this list; valid indexes for getCdgs run from 0 to this
		 * count minus 1.
		 */
		public int getCdgsCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Cdgs getCdgs(int nIndex) throws InvalidRequest {
			return (Cdgs)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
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

		public CdgList getCdgList() throws InvalidRequest {
			// Reads instance 0 only, the single cdgList the root carries.
			return (CdgList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	/**
	 * Implemented by forwarding to the root structure's getCdgList.
	 */
	public CdgList getCdgList() throws InvalidRequest;
}
