/*
 * Builds the response for the characteristic update: a root structure holding one DataElmntType,
 * which carries the element-type code, an error code and a list of nested characteristic records.
 * Unlike the request classes, these structures are written to. Each setter stores a value through
 * the write accessor, then calls the matching update method for that same definition. As on the
 * request side, indexes are bases returned by the append calls, plus fixed offsets.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSetElmntTechChrtcsOutResult extends Result, IValidable {

	public abstract void setDataElmntType(DataElmntType arg) throws InvalidResult;

	/**
	 * The root setter uses writeOnlyInstance for the non-repeatable DataElmntType. The repeatable
	 * child list inside DataElmntType uses addInstance and removeInstance instead.
	 */
	public static class __CenBdiSetElmntTechChrtcsOut__ extends ExchangeStructure3 {
	    
		protected __CenBdiSetElmntTechChrtcsOut__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] arDefinitions = {
			    new DataElmntType()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arDefinitions);
		}
	    
		public __CenBdiSetElmntTechChrtcsOut__() {
			this("CenBdiSetElmntTechChrtcsOut", false, false);

			super.writeArranger(
			    new StructureArrangerNudeImpl2(this)
			);
		}

		public void setDataElmntType(DataElmntType arg) throws InvalidResult {
			// The write and the following update both name definition base + 0, so if that index
			// changes, both lines must change together.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(arg);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		private int nInitialComplexDefinition;
	}

	public static class DataElmntType extends ExchangeStructure3 {
	    
		protected DataElmntType(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] arDefinitions = {
			    new ExchangeVariable_String("Cod_Elmnt_Type", "codigo del tipo de elemento"),
			    new ExchangeVariable_Long("Cod_Error", "codigo de error, que es 0 si no hay error y 1 si lo hay", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arDefinitions);

			ExchangeStructure[] arDefinitionsC = {
			    new TechCharDataSet()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arDefinitionsC);
		}
	    
		public DataElmntType() {
			this("DataElmntType", false, false);

			super.writeArranger(
			    new StructureArrangerNudeImpl2(this)
			);
		}

		/**
		 * Appends one record per call. removeTechCharDataSet takes the position of the record to
		 * drop, and each call is followed by the same update on definition base + 0.
		 */
		public void addTechCharDataSet(TechCharDataSet arg) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(arg);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public void removeTechCharDataSet(int iIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(iIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public void setCodElmntType(String arg) throws InvalidResult {
			// Every setter here follows the same pair of steps: write the value at base plus the
			// field offset, then update that same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], arg);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		public void setCodError(Long arg) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], arg);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * This nested TechCharDataSet is a separate class from the request's TechCharDataSet. It
		 * declares only two fields, and here Id_Rest_Type is typed as a String rather than a Long.
		 */
		public static class TechCharDataSet extends ExchangeStructure3 {
			    
			protected TechCharDataSet(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				ExchangeVariable[] arDefinitions = {
				    new ExchangeVariable_String("Id_Rest_Type", "Contiene el id de la característica para el tipo de elemento"),
				    new ExchangeVariable_String("Tech_Char_Name", "Contiene el nombre o descripción corta de la característica.")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(arDefinitions);
			}
			    
			public TechCharDataSet() {
				// The repeatable flag true allows DataElmntType to collect several of these
				// records through addTechCharDataSet.
				this("TechCharDataSet", true, false);

				super.writeArranger(
				    new StructureArrangerNudeImpl2(this)
				);
			}

			public void setIdRestType(String arg) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], arg);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		
			public void setTechCharName(String arg) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], arg);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		
			private int nInitialSimpleDefinition;
		}
	}
}
