/*
 * Describes the result of inserting operational consumptions as a list of Consumo entries, each
 * holding one Long, id_consumo. Callers build a Consumo, set its id, and append it with
 * addConsumo, or drop an entry by position with removeConsumo. Both list operations go through the
 * single child definition at offset 0.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbInsertConsumoOpeResult extends Result, IValidable {

	public void addConsumo(Consumo consumo) throws InvalidResult;
	public void removeConsumo(int index) throws InvalidResult;
	
	static class __CenCmbInsertConsumoOpe__ extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected __CenCmbInsertConsumoOpe__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeStructure _con[] = new ExchangeStructure[] {
	
				new Consumo()
	
			};
			_nInitial = appendComplexDefinitions(_con);
			nInitialComplexDefinition = _nInitial;
		
		} // ____CenCmbInsertConsumoOpe__
	
	
	
		public __CenCmbInsertConsumoOpe__() {
			this("CenCmbInsertConsumoOpe", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void addConsumo(Consumo consumo) throws InvalidResult {
			// Appends the given instance to the Consumo list, then calls updateComplexStructure on
			// the same definition. removeConsumo follows the same two-step order.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(consumo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeConsumo(int index) throws InvalidResult {
			// Removes by zero-based position; for example, removing index 0 from a list of two
			// leaves the entry that was second.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
	}
	
	static class Consumo extends ExchangeStructure {
	
		private int nInitialField;
	
	
	
		protected Consumo(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _field[] = new ExchangeVariable[] {
	
				new ExchangeVariable_Long("id_consumo", "")
	
			};
			_nInitial = appendFields(_field);
			nInitialField = _nInitial;
		
		} // ____Consumo
	
	
	
		public Consumo() {
			this("Consumo", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		
		
		public void setIdConsumo(Long id_consumo)
				throws InvalidResult {
			// id_consumo was registered through appendFields, so it is indexed in fields and
			// refreshed with updateField, not with the simple-definition calls that the top-level
			// results use.
			writeFieldValueObj(fields[nInitialField + 0], id_consumo);
			updateField(fields[nInitialField + 0]);
		}
	}
	
}
