/*
 * Builds a "rebillNew" result. The top level holds a descError string and one refacturaList. That
 * list collects repeatable refactura entries with codRefactura and nomRefactura strings. Every
 * setter writes into the definition at its stored offset and then calls updateSimpleStructure or
 * updateComplexStructure for that same definition. These nested types are separate classes from
 * the same-named ones in the request, and this Refactura carries a code and a name instead of
 * dates.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IRebillNewResult extends Result, IValidable
{
	void setRefacturaList(RefacturaList rbObject) throws isf.servlets.InvalidResult;

	void setDescError(String typ) throws isf.servlets.InvalidResult;

    
	//inner classes definition
	public static class __RebillNew__ extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __RebillNew__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			// descError is the only simple field, so it sits at offset 0 from
			// nInitialSimpleDefinition.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("descError", "Descripci\u00f3n del error devuelto por OpenLink"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions = {
				new RefacturaList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __RebillNew__()
		{
			this("rebillNew", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setRefacturaList(RefacturaList rbObject) throws isf.servlets.InvalidResult
		{
			// Stores rbObject as the single instance of the list definition, then passes the same
			// definition at offset 0 to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(rbObject);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

		public void setDescError(String typ) throws isf.servlets.InvalidResult
		{
			// The write and the update name the same definition at offset 0, so both steps are
			// needed for one field change.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], typ);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

	}
	
	public static class RefacturaList extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected RefacturaList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions = {
				new Refactura(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public RefacturaList()
		{
			this("refacturaList", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds one entry to the repeatable refactura definition and then calls
		 * updateComplexStructure for it; each call adds one more entry.
		 */
		public void addRefactura(Refactura recObject) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(recObject);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * nPosition selects which repeated entry removeInstance drops, followed by the same update
		 * call as addRefactura.
		 */
		public void removeRefactura(int nPosition) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nPosition);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		//inner classes definition
		public static class Refactura extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Refactura(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
				// Positions used by the setters: codRefactura 0, nomRefactura 1.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("codRefactura", "C\u00f3digo de Refactura"),
					new ExchangeVariable_String("nomRefactura", "Nombre de Refactura"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Refactura()
			{
				this("refactura", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodRefactura(String type) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], type);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setNomRefactura(String codeDate) throws isf.servlets.InvalidResult
			{
				// The value is written to nomRefactura at offset 1, whatever the parameter is
				// called.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], codeDate);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

		}
		
	}

}
