/*
 * Describes the result of a query for in-transit and actual fuel stock. An outer structure holds
 * instances of ExistTransRow, each carrying fuel type, subtype and fuel descriptions, in-transit
 * and actual quantities, a shared flag, a unit code and an energy term code. A caller fills a row
 * through its setters, each of which writes the value and then calls updateSimpleStructure on the
 * same definition. The row is then added with addExistTransRow, which pairs its write with
 * updateComplexStructure in the same way.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbQueryExistTransAndCentralResult extends Result, IValidable {
	/**
	 * Asigna elementos al campo existTransRow.<br> 
	 * 
	 * @see __CenCmbQueryExistTransAndCentral__#addExistTransRow(ExistTransRow)
	 */
	public void addExistTransRow(ExistTransRow bllNotificacionSolicitud) throws InvalidResult;

	/**
	 * Elimina un elemento del campo existTransRow.<br>
	 * 
	 * @see __CenCmbQueryExistTransAndCentral__#removeExistTransRow(int)
	 */
	public void removeExistTransRow(int index) throws InvalidResult;
	
	class __CenCmbQueryExistTransAndCentral__ extends ExchangeStructure {
		
		protected __CenCmbQueryExistTransAndCentral__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new ExistTransRow()
			};
			// appendComplexDefinitions returns the position where this structure's complex
			// definitions begin, so existTransRow is always looked up at nInitialComplexDefinition
			// + 0; if it returned 2, the row slot would be index 2.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenCmbQueryExistTransAndCentral__() {
			this("CenCmbQueryExistTransAndCentral",false,false);
			// The arranger is installed only after this(...) has appended the definitions, so it
			// is built over a structure whose fields already exist.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		private  int nInitialComplexDefinition;

		/**
		 * Asigna elementos al campo existTransRow.<br> 
		 */
		public void addExistTransRow(ExistTransRow bllNotificacionSolicitud) throws InvalidResult {
			// The row is added as a further instance of the existTransRow slot, and
			// updateComplexStructure is then called on that same definition, keeping the write and
			// the update tied to one slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(bllNotificacionSolicitud);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Elimina un elemento del campo existTransRow.<br> 
		 */
		public void removeExistTransRow(int index) throws InvalidResult {
			// index selects a previously added row instance; what happens on an out-of-range index
			// is left to removeInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	class ExistTransRow extends ExchangeStructure {
	
		protected ExistTransRow(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The order of this array fixes the offsets the setters use: desc_tipo_combustible is
			// +0 and cod_term_en is +7, so inserting or reordering an entry shifts every setter
			// after it.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("desc_tipo_combustible", "Descripcion tipo de combustible"),
				new ExchangeVariable_String("desc_subtipo_combustible", "Descripcion subtipo de combustible"),
				new ExchangeVariable_String("desc_combustible", "Descripcion Combustible"),
				new ExchangeVariable_Double("exist_trans", "Cantidad de existencias en tránsito"),
				new ExchangeVariable_Int("us_compartida", "Existencias en tránsito compartidas con otras centrales"),
				new ExchangeVariable_Double("exist_central", "Existencias reales"),
				new ExchangeVariable_Long("cod_unidad", "Unidad de las existencias"),
				new ExchangeVariable_String("cod_term_en", "Termino de energia")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public ExistTransRow() {
			this("existTransRow",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		// Indice en el array de la primera definicion de campo simple
		// La definición del array simpleDefinitions[] y el valor de este indice 
		// debe estar coordinada, hay que coger el campo x posicion del iniciar + 
		// posicion en la definición i (nInitialSimpleDefinition + i)
		private int nInitialSimpleDefinition;
	
		public void setDescTipoCombustible(String desc_tipo_combustible) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], desc_tipo_combustible);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		public void setDescSubtipoCombustible(String desc_subtipo_combustible) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], desc_subtipo_combustible);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	
		public void setDescCombustible(String desc_combustible) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], desc_combustible);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	
		public void setExistTrans(Double exist_trans) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], exist_trans);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
	
		public void setUsCompartida(int us_compartida) throws InvalidResult {
			// The primitive is boxed to Integer to match the ExchangeVariable_Int at offset +4;
			// the Double setters take a boxed value, so a null can reach writeFieldValueObj.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Integer(us_compartida));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
	
		public void setExistCentral(Double exist_central) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], exist_central);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	
		public void setCodUnidad(long cod_unidad) throws InvalidResult {
			// Boxed to Long to match the ExchangeVariable_Long definition at offset +6.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], new Long(cod_unidad));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
	
		/**
		 * Last slot, +7; a field appended to simpleDefinitions would take +8.
		 */
		public void setCodTermEn(String cod_term_en) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], cod_term_en);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
	}
}
