/*
 * Describes the request to lock or unlock consumes: an outer lockUnlockConsumes structure with two
 * simple fields, Accion as a String and Fecha as a date-time, plus one Centrales block holding a
 * list of Central entries, each with a Long Codigo. Simple and complex definitions are appended
 * separately, each with its own base index, and the getters read through those bases. Callers walk
 * the entries with getCentralCount and getCentral(index).
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ILockUnlockConsumesRequest extends Request, IValidable {

	Centrales	getCentrales()	throws InvalidRequest;
	String	getAccion()	throws InvalidRequest;
	Date	getFecha()	throws InvalidRequest;
	class Centrales extends ExchangeStructure {

		protected Centrales(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Central()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Centrales() {
			// Passes repeatable true and mandatory false, which reach the superclass as false,
			// true because the protected constructor swaps the order.
			this("Centrales", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns readInstanceCount of the Central definition, the bound to use when looping over
		 * getCentral.
		 */
		public int	getCentralCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Central	getCentral(int nIndex)	throws InvalidRequest {
			return (Central) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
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
				// Passes repeatable false and mandatory true, which arrive at the superclass as
				// true, false.
				this("Central", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long	getCodigo()	throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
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
			// Simple fields are appended before the Centrales block, and the two base indices are
			// kept in separate fields because they index separate inherited lists.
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

		public Centrales getCentrales() throws InvalidRequest {
			return (Centrales) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public String	getAccion()	throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Fecha is declared as ExchangeVariable_DateTime and returned as java.util.Date, at
		 * position 1 after Accion.
		 */
		public Date	getFecha()	throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

	}

}
