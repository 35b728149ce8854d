/*
 * Describes the output of the conversion-type maintenance operation: a root structure that
 * collects ConversionType entries, each carrying cod_conver, optimist_lock and fila as Long
 * values. Entries are filled in through their setters and then added to, or removed from, the root
 * by index. Every mutation is followed by an update call on the same definition that was just
 * changed.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiConversionTypesManagementResult extends Result, IValidable {

	//{{Miembros_Referenciables

	void addConversionType(ConversionType conversionType) throws InvalidResult;
	void removeConversionType(int n) throws InvalidResult;

	//}}Miembros_Referenciables

	static public class __CenBdiConversionTypesManagement__ extends ExchangeStructure {

		private int nInitialComplexDefinition;
	
		protected __CenBdiConversionTypesManagement__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ConversionType is the only complex definition, so both mutators address it at offset
			// 0.
			ExchangeStructure[] complexDefinitions= {
				new ConversionType()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiConversionTypesManagement__() {
			this("CenBdiConversionTypesManagement", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		//{{Implementaci√≥n_Metodos_Referenciables

		public void addConversionType(com.cydenex.ocen.bdi.comun.servlets.ICenBdiConversionTypesManagementResult.ConversionType ConversionType) throws InvalidResult {
			// Appends the given entry through the write view, after which the structure is updated
			// for that definition.
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(ConversionType);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public void removeConversionType(int n) throws InvalidResult {
			// n is the position of an entry already added; the update call that follows runs after
			// the removal as well.
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		//}}Implementacion_Metodos_Referenciables
	}

	static public class ConversionType extends ExchangeStructure {

		private int nInitialSimpleDefinition;
	
		protected ConversionType(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Setters write at these offsets: cod_conver at 0, optimist_lock at 1 and fila at 2.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("cod_conver", ""),
				new ExchangeVariable_Long("optimist_lock", ""),
				new ExchangeVariable_Long("fila", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ConversionType() {
			this("ConversionType", false, true);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		//{{Implementaci√≥n_Metodos_Referenciables

		public void setCodConver(Long cod_conver) throws InvalidResult {
			// Writes the Long as an object, so null is passed to writeFieldValueObj unchanged; the
			// update names the definition at the start index, which is offset 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], cod_conver);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
		}
			
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
			
		/**
		 * fila is set the same way as the other two fields: write the value first, then update
		 * that same definition.
		 */
		public void setFila(Long fila) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], fila);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
			

		//}}Implementacion_Metodos_Referenciables
	}
}
