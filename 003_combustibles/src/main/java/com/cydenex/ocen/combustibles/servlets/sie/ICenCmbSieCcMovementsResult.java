/*
 * Builds the reply to the account-movements query: an opening and a closing balance plus a list of
 * movements. Each movement holds a date, debit, credit, description, supporting document and
 * reference. Every setter writes the value, then calls the matching update method on the same
 * definition. A caller fills Movement objects, adds them to a MovementsList, and passes that list
 * and both balances to the root's setters.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbSieCcMovementsResult extends Result, IValidable  {

	public void setMovementsList (MovementsList movementsList) throws InvalidResult;
		
	public void setSaldoInicial(double saldoInicial) throws InvalidResult;

	public void setSaldoFinal(double saldoFinal) throws InvalidResult;


	public static class	__CenCmbSieCcMovements__	extends ExchangeStructure3 {
		private	int nInitialSimpleDefinition;
		private	int nInitialComplexDefinition;
		protected 	__CenCmbSieCcMovements__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bRepeatable, bMandatory);
			ExchangeVariable[] arraySimpleDefinitions = {
					new ExchangeVariable_Double("saldoInicial", "Saldo inicial de la cuenta")
					, new ExchangeVariable_Double("saldoFinal", "Saldo final de la cuenta")
			};
			// The balances get simple offsets 0 and 1; the movements list then gets its own
			// complex index.
			nInitialSimpleDefinition = appendSimpleDefinitions (arraySimpleDefinitions);
			ExchangeStructure[] arrayComplexDefinitions = {
					new MovementsList()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arrayComplexDefinitions);
		}

		public __CenCmbSieCcMovements__ () {
			this ("CenCmbSieCcMovements", false, false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public void setMovementsList (MovementsList movementsList) throws InvalidResult {
			// Replaces the single list instance with the given one, then updates the same complex
			// definition; any new setter should keep this write-then-update pair.
			readFinalStructureForWrite (nInitialComplexDefinition+0).writeOnlyInstance (movementsList);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void setSaldoInicial(double saldoInicial) throws InvalidResult {
			// The double is boxed with Double.valueOf before being written as an object, and the
			// update then targets the same definition at offset 0.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+0], Double.valueOf(saldoInicial));
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setSaldoFinal(double saldoFinal) throws InvalidResult {
			// Offset 1 is saldoFinal, the second entry in the simple array.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+1], Double.valueOf(saldoFinal));
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	static class MovementsList extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
	
		protected MovementsList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] arrayComplexDefinitions = {
					new Movement()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinitions);
		}
	
		public MovementsList() {
			this("movementsList", false, false);
			writeArranger ( new StructureArrangerNudeImpl2(this));
		}
	
		public void addMovement(Movement movement) throws InvalidResult {
			// Appends one more movement instance; the order of the calls sets the order of the
			// movements in the list.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance(movement);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeMovement(int index) throws InvalidResult {
			// index refers to the current instance list, so each removal shifts the positions of
			// later movements.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}	
		/**
		 * Unlike the other structures, Movement keeps its values through appendFields and the
		 * fields array, so its offsets count from nInitialField.
		 */
		public static class	Movement	extends ExchangeStructure3 {
			private	int nInitialField;

			protected 	Movement (String strName, boolean bRepeatable, boolean bMandatiory) {
				super (strName, bRepeatable, bMandatiory);
				ExchangeVariable[] arrayFields = {
						new ExchangeVariable_String("fecha","")
						,new ExchangeVariable_Double("debe","")
						,new ExchangeVariable_Double("haber","")
						,new ExchangeVariable_String("descripcion","")
						,new ExchangeVariable_String("docSoporte","")
						,new ExchangeVariable_String("referencia","")
				};
				// Offsets 0 to 5 follow array order, from fecha to referencia; setReferencia, for
				// example, writes fields[start+5].
				nInitialField = appendFields (arrayFields);
			}

			public Movement () {
				// Passes bRepeatable as true, the only structure in these files built that way
				// through its public constructor.
				this ("movement", true, false);
				writeArranger (new StructureArrangerNudeImpl2 (this));
			}
			/**
			 * fecha is written as a String, so the caller chooses the date's text format.
			 */
			public void setFecha(String fecha) throws InvalidResult {
				writeFieldValueObj (fields[nInitialField+0], fecha);
				updateField (fields[nInitialField + 0]);
			}
			public void setDebe(double debe) throws InvalidResult {
				// debe and haber are boxed doubles at offsets 1 and 2.
				writeFieldValueObj (fields[nInitialField+1], Double.valueOf(debe));
				updateField (fields[nInitialField + 1]);
			}
			public void setHaber(double haber) throws InvalidResult {
				writeFieldValueObj (fields[nInitialField+2], Double.valueOf(haber));
				updateField (fields[nInitialField + 2]);
			}
			public void setDescripcion(String descripcion) throws InvalidResult {
				writeFieldValueObj (fields[nInitialField+3], descripcion);
				updateField (fields[nInitialField + 3]);
			}
			public void setDocSoporte(String docSoporte) throws InvalidResult {
				writeFieldValueObj (fields[nInitialField+4], docSoporte);
				updateField (fields[nInitialField + 4]);
			}
			public void setReferencia(String referencia) throws InvalidResult {
				writeFieldValueObj (fields[nInitialField+5], referencia);
				updateField (fields[nInitialField + 5]);
			}
		}
	}
}
