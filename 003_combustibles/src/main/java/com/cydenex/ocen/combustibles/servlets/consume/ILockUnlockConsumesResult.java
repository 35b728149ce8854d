/*
 * Builds the result of a lock or unlock request in the same shape as the request: an outer
 * lockUnlockConsumes structure with Accion, Fecha and one Centrales block of Central entries. Here
 * the types are written rather than read. Setters store simple values with writeFieldValueObj and
 * nested structures through readFinalStructureForWrite, and each write is followed by an update
 * call on the definition just changed. Central objects filled with setCodigo are added to a
 * Centrales, which setCentrales then stores in the outer structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ILockUnlockConsumesResult extends Result, IValidable {

	void	setCentrales(Centrales Centrales)	throws InvalidResult;
	void	setAccion(String Accion)	throws InvalidResult;
	void	setFecha(Date Fecha)	throws InvalidResult;
	class Centrales extends ExchangeStructure {

		protected Centrales(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Central()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Centrales() {
			this("Centrales", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends the Central as a new instance of the list, then refreshes that complex
		 * definition; complexDefinitions here is the inherited field, not the constructor's local
		 * array.
		 */
		public void addCentral(Central Central) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Central);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the instance at nIndex from the same list, followed by the same refresh.
		 */
		public void removeCentral(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Central extends ExchangeStructure {

			protected Central(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("Codigo", "CÃ³digo de la central", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Central() {
				this("Central", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Writes Codigo at position 0 and refreshes that definition.
			 */
			public void setCodigo(Long Codigo)	throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Codigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			private int nInitialSimpleDefinition;

		}
		private int nInitialComplexDefinition;

	}
	class __LockUnlockConsumes__ extends ExchangeStructure {

		protected __LockUnlockConsumes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("Accion", "Tipo de acci\u00c3\u00b3n a realizar", true)
				,	new ExchangeVariable_DateTime("Fecha", "Mes de acci\u00c3\u00b3n")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Centrales()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __LockUnlockConsumes__() {
			this("lockUnlockConsumes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Uses writeOnlyInstance rather than addInstance, the call Centrales uses to grow its list
		 * of Central entries, then refreshes the complex definition at base plus 0.
		 */
		public void setCentrales(Centrales Centrales) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Centrales);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setAccion(String Accion)	throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Accion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Position 1 is the ExchangeVariable_DateTime entry Fecha; the setter takes a
		 * java.util.Date.
		 */
		public void setFecha(Date Fecha)	throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Fecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

	}

}
