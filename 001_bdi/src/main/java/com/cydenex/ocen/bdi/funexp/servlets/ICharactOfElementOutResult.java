/*
 * Describes the outgoing characteristics result and lets a handler build it. The root holds a
 * repeating list of Code entries. Each Code carries a string id plus two repeating lists, general
 * and technical characteristics, whose entries each hold code, id and value strings. Every
 * structure records the offset returned when it registers its definitions or fields. Every add,
 * remove or set call reaches its target at that offset plus a fixed position, then calls the
 * update method that matches the kind of definition it changed. GeneralCharact and
 * TechnicalCharact are built identically and differ only in their registered name.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICharactOfElementOutResult extends Result, IValidable
{
	public void addCode(ICharactOfElementOutResult.Code code) throws InvalidResult;

	public void removeCode(int nIndex) throws InvalidResult;

	public static class __CharactOfElementOut__ extends ExchangeStructure
	{
		/**
		 * Offset of the Code slot; addCode and removeCode both use it with position 0.
		 */
		private int nInitialComplexDefinition;
	
		protected __CharactOfElementOut__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new Code()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CharactOfElementOut__()
		{
			this("charactOfElementOut", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Appends one Code to the root's list; removeCode drops the entry at nIndex from the same
		 * slot, and both call updateComplexStructure on that slot after changing it.
		 */
		public void addCode(ICharactOfElementOutResult.Code code) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(code);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public void removeCode(int nIndex) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	public static class Code extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	
		protected Code(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_String("id", "")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// GeneralCharact is registered first and TechnicalCharact second, so the general
			// methods use position 0 and the technical ones position 1; swapping these entries
			// would send each add and remove to the other list.
			ExchangeStructure[] complexDefinitions = 
			{
				new GeneralCharact(),
				new TechnicalCharact()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public Code()
		{
			// Code, GeneralCharact and TechnicalCharact pass true as the third argument while the
			// root passes false; these three are the entries added and removed by index.
			this("code", false, true);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public void addGeneralCharact(ICharactOfElementOutResult.Code.GeneralCharact generalCharact) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(generalCharact);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public void removeGeneralCharact(int nIndex) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public void addTechnicalCharact(ICharactOfElementOutResult.Code.TechnicalCharact technicalCharact) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+1).addInstance(technicalCharact);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
	
		public void removeTechnicalCharact(int nIndex) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+1).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
	
		/**
		 * Writes the one simple variable at position 0 and refreshes it with
		 * updateSimpleStructure, whereas the characteristic setters use updateField because their
		 * values are registered with appendFields.
		 */
		public void setId(String id) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	
		public static class GeneralCharact extends ExchangeStructure
		{
			private int nInitialField;
		
			protected GeneralCharact(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Positions 0, 1 and 2 are written by setCode, setId and setValue;
				// TechnicalCharact registers the same three names in the same order.
				ExchangeVariable[] fields = 
				{
					new ExchangeVariable_String("code", ""),
					new ExchangeVariable_String("id", ""),
					new ExchangeVariable_String("value", "")
				};

				nInitialField = appendFields(fields);
			}
		
			public GeneralCharact()
			{
				this("generalCharact", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public void setCode(String code) throws InvalidResult
			{
				this.writeFieldValueObj(fields[nInitialField+0], code);
				this.updateField(fields[nInitialField+0]);
			}
			public void setId(String id) throws InvalidResult
			{
				this.writeFieldValueObj(fields[nInitialField+1], id);
				this.updateField(fields[nInitialField+1]);
			}
			public void setValue(String value) throws InvalidResult
			{
				this.writeFieldValueObj(fields[nInitialField+2], value);
				this.updateField(fields[nInitialField+2]);
			}
		}
	
		public static class TechnicalCharact extends ExchangeStructure
		{
			private int nInitialField;
		
			protected TechnicalCharact(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] fields = 
				{
					new ExchangeVariable_String("code", ""),
					new ExchangeVariable_String("id", ""),
					new ExchangeVariable_String("value", "")
				};

				nInitialField = appendFields(fields);
			}
		
			public TechnicalCharact()
			{
				this("technicalCharact", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public void setCode(String code) throws InvalidResult
			{
				this.writeFieldValueObj(fields[nInitialField+0], code);
				this.updateField(fields[nInitialField+0]);
			}
			public void setId(String id) throws InvalidResult
			{
				this.writeFieldValueObj(fields[nInitialField+1], id);
				this.updateField(fields[nInitialField+1]);
			}
			public void setValue(String value) throws InvalidResult
			{
				this.writeFieldValueObj(fields[nInitialField+2], value);
				this.updateField(fields[nInitialField+2]);
			}
		}
	}
}
