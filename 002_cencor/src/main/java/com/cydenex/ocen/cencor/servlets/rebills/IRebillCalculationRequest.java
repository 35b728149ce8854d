/*
 * Defines the request shape for a rebill calculation call. A root structure named
 * rebillCalculation holds one string field, functionName, and one nested refacturaList. That list
 * holds repeatable refactura entries, each with a single codRefactura string. Each nested class
 * registers its fields through appendSimpleDefinitions or appendComplexDefinitions in its
 * protected constructor and keeps the returned start index. Every getter reads at that index plus
 * a fixed offset, so the order of the definition arrays fixes the offsets. Each exists method
 * turns both a thrown InvalidRequest and a null value into false.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * __RebillCalculation__ below has the same method signatures as this interface but does not
 * declare that it implements it.
 */
public interface IRebillCalculationRequest extends Request, IValidable
{
	RefacturaList getRefacturaList() throws InvalidRequest;
	boolean existsRefacturaList();
	
	String getFunctionName() throws InvalidRequest;
	boolean existsFunctionName();

	public static class __RebillCalculation__ extends ExchangeStructure3
	{
		protected __RebillCalculation__(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);			
			// This local array shadows the inherited simpleDefinitions field only inside the
			// constructor; the getters read the inherited field.
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String("functionName","Nombre de la función OpenLink")
				};
			// Saves where this class's fields begin in the inherited definitions, so functionName
			// is read at offset 0 whatever the superclass appended first.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions =
				{
					new RefacturaList()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __RebillCalculation__()
		{
			// this(...) runs first, so every definition is registered before the arranger is
			// attached to this single, optional node.
			this("rebillCalculation", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public RefacturaList getRefacturaList() throws InvalidRequest
		{			
			// The list slot is not repeatable, so only instance 0 is read; the cast relies on the
			// slot holding the RefacturaList appended in the constructor.
			return (RefacturaList) (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(0);			
		}
		
		public boolean existsRefacturaList()
		{
			try
			{
				RefacturaList element = getRefacturaList();
				// A malformed list and an absent list both give false, so callers cannot tell them
				// apart here.
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				
		
		public String getFunctionName() throws InvalidRequest
		{			
			// Offset 0 matches functionName, the only simple definition appended in the
			// constructor.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);			
		}
		
		public boolean existsFunctionName()
		{
			try
			{
				String element = getFunctionName();
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;		
	}
	
	public static class RefacturaList extends ExchangeStructure3
	{
		protected RefacturaList(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);						
			ExchangeStructure[] complexDefinitions =
				{
					new Refactura()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}
		
		public RefacturaList()
		{
			this("refacturaList", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getRefacturaCount() throws InvalidRequest
		{			
			// Returns how many refactura entries arrived; for three entries this gives 3, and
			// getRefactura is then read with 0, 1 and 2.
			return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();			
		}
		
		public Refactura getRefactura(int nIndex) throws InvalidRequest
		{			
			return (Refactura) (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(nIndex);			
		}
		
		public boolean existsRefactura()
		{
			try
			{
				// An empty list gives a count of 0 and so false, the same answer as a read
				// failure.
				return (getRefacturaCount()  > 0) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}
		
		public static class Refactura extends ExchangeStructure3
		{
			protected Refactura(
				String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_String("codRefactura","Código de Refactura")						
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Refactura()
			{
				// Passing true for bRepeatable lets refactura occur many times inside
				// refacturaList, which is why the list reads it by index.
				this("refactura", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getCodRefactura() throws InvalidRequest			
			{
				// codRefactura sits at offset 0, the only simple definition this class appends.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);			
			}
			
			public boolean existsCodRefactura()
			{
				try
				{
					String strresult = getCodRefactura();
					return (strresult != null) ? true : false;
				}
				catch(InvalidRequest exr)
				{
					return false;
				}		
			}						
			
			private int nInitialSimpleDefinition;
		}
		
		private int nInitialComplexDefinition;
	}
}
