/*
 * Describes the result of a funds-projects operation: a root node named CenEmiMangFoundsProjects
 * holds one Global child whose two fields are a Long id_fund and an int result. A caller fills a
 * Global through setIdFund and setResult and attaches it with the root's setGlobal, which stores
 * it as the instance of the root's single child slot.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiMangFoundsProjectsResult extends Result, IValidable{

	public void setGlobal( ICenEmiMangFoundsProjectsResult.Global value) throws InvalidResult;

	public static class __CenEmiMangFoundsProjects__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenEmiMangFoundsProjects__(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[]{
				new Global()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( newComplexDefinitions );
		}

		public __CenEmiMangFoundsProjects__(){
			this("CenEmiMangFoundsProjects",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal( ICenEmiMangFoundsProjectsResult.Global value) throws InvalidResult{
			// Same write-then-update sequence as the other result roots: the child slot at offset
			// + 0 receives value, and the definition at that index is then passed to
			// updateComplexStructure.
			ExchangeStructure struct = readFinalStructureForWrite( this.nInitialComplexDefinition + 0 );
			struct.writeOnlyInstance(value);
			updateComplexStructure(this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
		}}//Fin de _CenEmiMangFoundsProjects_

	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("id_fund","modificado"),
				new ExchangeVariable_Int("result","Identifica si hay error")
			};
			// Field positions follow this array: id_fund is offset + 0 and result is offset + 1,
			// so reordering the array without adjusting the setters would send values to the wrong
			// field.
			this.nInitialSimpleDefinition = appendSimpleDefinitions( newSimpleDefinitions );
		}

		public Global(){
			this("Global",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdFund( Long value)  throws InvalidResult {
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], value );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ]);
		}

		public void setResult( int value)  throws InvalidResult {
			// result is boxed to Integer before writing, while id_fund is passed as given, so a
			// null Long goes straight to writeFieldValueObj.
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], new Integer(value) );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ]);
		}}//Fin de _Global_


}//Fin de ICenEmiMangFoundsProjectsResult
