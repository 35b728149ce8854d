/*
 * Declares the request for modifying existing values. A root modifyInfMercados holds one
 * modConceptList, and that list holds a sequence of modConceptData items. Each item names a record
 * by id and gives the new Double value, the record's optimistic-lock value and a comment. Each
 * structure stores the offset returned when its definitions were appended and reads its children
 * at fixed positions past it. Callers take the list from the root, then use getModConceptDataCount
 * and getModConceptData(n) to visit each item.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyInfMercadosRequest extends Request, IValidable {
	public ModConceptList getModConceptList() throws InvalidRequest;

	static public class __ModifyInfMercados__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __ModifyInfMercados__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ModConceptList()
			};

			// Only one child is appended, so the root getter reads offset+0 and takes its first
			// instance.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __ModifyInfMercados__() {
			this("modifyInfMercados", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ModConceptList getModConceptList() throws InvalidRequest {
			return (ModConceptList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	static public class ModConceptList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected ModConceptList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ModConceptData()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ModConceptList() {
			this("modConceptList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getModConceptDataCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ModConceptData getModConceptData(int n) throws InvalidRequest {
			// n must lie between 0 and getModConceptDataCount minus one.
			return (ModConceptData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		static public class ModConceptData extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected ModConceptData(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long(
						"idModConceptValores",
						"identificador correspondiente al campo N_CONC_MERC_VALORES",
						true
					),
					new ExchangeVariable_Double(
						"valorModConceptValores",
						"valor nuevo por el que se va a modificar el ya existente"
					),
					new ExchangeVariable_Long(
						"idModOptimistLock",
						"valor de OptimistLock de cada registro",
						true
					),
					new ExchangeVariable_String(
						"comentario",
						"comentario parametrizado mediante la constante CENCMB_PARAM_FUNC_COMB"
					)
				};

				// The four entries land at offset+0 to offset+3 in this order: id, new value, lock
				// value, comment. The getters below depend on that order, so the comment is read
				// at offset+3. The identifier and the lock are created with a third argument of
				// true; the value and the comment are created without it.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ModConceptData() {
				// Through the swapped parameter order, this call reaches the superclass as (name,
				// true, false), matching the item structures in the other requests.
				this("modConceptData", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdModConceptValores() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Double getValorModConceptValores() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Long getIdModOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getComentario() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

		}
	}
}
