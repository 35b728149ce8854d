/*
 * Defines a result payload that is filled through setters instead of read through getters. The
 * root holds one DisponibilidadMix with four long fields: id_dispon_sel, optimist_sel, id_dispon
 * and optimist_lock. The mix also holds one DisponibilidadComb, which keeps a list of Nodo
 * entries, each carrying id_dispon_comb and optimist_comb. Each setter writes its value through
 * the definition at offset plus position and then calls the matching update method on that same
 * definition. A caller fills Nodo objects, adds them to a DisponibilidadComb, sets that and the
 * ids on a DisponibilidadMix, and hands the mix to setDisponibilidadMix.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbMixCombDisponInsertResult extends Result, IValidable
{

	public void setDisponibilidadMix(DisponibilidadMix disponibilidad_mix) throws InvalidResult;

	/**
	 * It is implicitly public and static. It shares its simple name with the class nested in
	 * ICenCmbMixCombDisponInsertRequest, so the enclosing interface is what tells the two apart.
	 */
	class __CenCmbMixCombDisponInsert__ extends ExchangeStructure
	{
		/**
		 * Holds the start index returned by appendComplexDefinitions, and is used both for
		 * readFinalStructureForWrite and for indexing complexDefinitions.
		 */
		private int nInitialComplexDefinition; // do not use directly

		protected __CenCmbMixCombDisponInsert__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadMix(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public __CenCmbMixCombDisponInsert__()
		{
			this("CenCmbMixCombDisponInsert", false, false);
			// The arranger is installed only in this no-argument form, after the definitions have
			// been appended by the protected constructor.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setDisponibilidadMix(DisponibilidadMix disponibilidad_mix) throws InvalidResult
		{
			// writeOnlyInstance sets the single instance of this child, and the update call then
			// runs on the same complex definition. Every writer in this file keeps this
			// write-then-update pairing.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(disponibilidad_mix);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public class DisponibilidadMix extends ExchangeStructure
	{
		private int nInitialSimpleDefinition; // do not use directly
		private int nInitialComplexDefinition; // do not use directly

		protected DisponibilidadMix(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Positions fix the setter offsets: id_dispon_sel is +0, optimist_sel +1, id_dispon +2
			// and optimist_lock +3. For example, setIdDispon writes simpleDefinitions[offset + 2].
			ExchangeVariable[] simple_definitions = new ExchangeVariable[]
			{ 
				new ExchangeVariable_Long("id_dispon_sel", "Indentificador de la disponibilidad seleccionada a modificar", true),
				new ExchangeVariable_Long("optimist_sel", "Optimist", true),
				new ExchangeVariable_Long("id_dispon", "Indentificador de la disponibilidad Mix", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadComb(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public DisponibilidadMix()
		{
			this("DisponibilidadMix", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Like setDisponibilidadMix, this stores one instance rather than appending to a list.
		 */
		public void setDisponibilidadComb(DisponibilidadComb disponibilidad_comb) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(disponibilidad_comb);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setIdDisponSel(long id_dispon_sel) throws InvalidResult
		{
			// Boxes the primitive before writing it. The update on the same definition follows, as
			// it does in every setter here.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_dispon_sel));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistSel(long optimist_sel) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_sel));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setIdDispon(long id_dispon) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(id_dispon));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setOptimistLock(long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Long(optimist_lock));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public static class DisponibilidadComb extends ExchangeStructure
		{
			private int nInitialComplexDefinition; // do not use directly

			protected DisponibilidadComb(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complex_definitions = new ExchangeStructure[]
				{ 
					new Nodo(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
			}

			public DisponibilidadComb()
			{
				this("DisponibilidadComb", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Each call appends one Nodo, unlike the single-instance setters above, and the same
			 * complex definition is updated afterwards.
			 */
			public void addNodo(Nodo nodo) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(nodo);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeNodo(int n) throws InvalidResult
			{
				// n is an index into the Nodo entries added so far, and the definition is updated
				// after the removal just as after an add.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Each entry carries id_dispon_comb at +0 and optimist_comb at +1, and the two setters
			 * index simpleDefinitions with those offsets.
			 */
			public static class Nodo extends ExchangeStructure
			{
				private int nInitialSimpleDefinition; // do not use directly

				protected Nodo(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simple_definitions = new ExchangeVariable[]
					{ 
						new ExchangeVariable_Long("id_dispon_comb", "Indentificador de la disponibilidad combustible", true),
						new ExchangeVariable_Long("optimist_comb", "Optimist disponibilidad combustible", true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
				}

				public Nodo()
				{
					this("Nodo", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setIdDisponComb(long id_dispon_comb) throws InvalidResult
				{
					// Writes position +0, then updates that same definition, matching the pattern
					// of every other setter.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_dispon_comb));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setOptimistComb(long optimist_comb) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_comb));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}
		}
	}

}
