/*
 * Reads a "rebillNew" request. The top-level structure holds a functionName string and one
 * refacturaList. That list holds repeatable refactura entries, each with four strings: fechaIni,
 * fechaFin, tipoFactura and iva. Each structure registers its field definitions in its constructor
 * and keeps the offset returned by the append call. Getters read a field at that offset plus the
 * field's position in the definition array. Each exists method calls its getter and returns false
 * when the value is null or when reading throws InvalidRequest. The interface's four methods have
 * matching methods in __RebillNew__, so an implementation can forward calls to one instance of it.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IRebillNewRequest extends Request, IValidable
{
	RefacturaList getRefacturaList() throws isf.servlets.InvalidRequest;
	public boolean existsRefacturaList();

	String getFunctionName() throws isf.servlets.InvalidRequest;
	public boolean existsFunctionName();

    
	//inner classes definition
	public static class __RebillNew__ extends ExchangeStructure3
	{
		/**
		 * Offsets returned when this structure's simple and complex definitions were appended;
		 * every getter below adds a fixed position to one of them.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __RebillNew__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			// The array order fixes the offsets the getters use: functionName sits at position 0
			// from nInitialSimpleDefinition.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("functionName", "Nombre de la funci\u00f3n OpenLink"),
			};
			// Getters add a field's array position to this stored value, so reordering or
			// inserting entries above changes which field each getter reads.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions = {
				new RefacturaList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __RebillNew__()
		{
			// The arranger is installed only after the delegated constructor has registered all
			// simple and complex definitions.
			this("rebillNew", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public RefacturaList getRefacturaList() throws isf.servlets.InvalidRequest
		{
			// Takes instance 0 of the list definition; refacturaList is built with bRepeatable
			// false, so only that first instance is read.
			return (RefacturaList)(readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		public boolean existsRefacturaList()
		{
			try
			{
				// False both when the list is absent and when reading it throws InvalidRequest, so
				// callers cannot tell the two apart.
				if ( getRefacturaList() != null ) return true; else return false;
			}
			catch(isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public String getFunctionName() throws isf.servlets.InvalidRequest
		{
			// Cast to String matches the ExchangeVariable_String registered at position 0.
			return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
		}

		public boolean existsFunctionName()
		{
			try
			{
				if ( getFunctionName() != null ) return true; else return false;
			}
			catch(isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

	}
	
	/**
	 * Holds one complex definition, the repeatable Refactura, and reads it by count and by
	 * position rather than as a single instance.
	 */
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

		public int getRefacturaCount() throws isf.servlets.InvalidRequest
		{
			// Number of refactura instances read into this list; callers use it to bound
			// getRefactura positions.
			return (readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}

		public Refactura getRefactura(int nPosition) throws isf.servlets.InvalidRequest
		{
			// nPosition indexes the repeated refactura instances of the definition at offset 0.
			return (Refactura)(readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nPosition));
		}

		public boolean existsRefactura()
		{
			try
			{
				// Unlike the other exists methods this checks the count, so a list with zero
				// entries returns false.
				if ( getRefacturaCount() > 0 ) return true; else return false;
			}
			catch(isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		//inner classes definition
		public static class Refactura extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Refactura(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
				// Positions used by the getters: fechaIni 0, fechaFin 1, tipoFactura 2, iva 3;
				// changing this order requires changing the hard-coded offsets.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("fechaIni", "Fecha de inicio"),
					new ExchangeVariable_String("fechaFin", "Fecha de fin"),
					new ExchangeVariable_String("tipoFactura", "Tipo de factura"),
					new ExchangeVariable_String("iva", "Valor del IVA"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Refactura()
			{
				// Passes true for bRepeatable, unlike every other structure here, which is what
				// the count and position accessors on RefacturaList read.
				this("refactura", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getFechaIni() throws isf.servlets.InvalidRequest
			{
				return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsFechaIni()
			{
				try
				{
					if ( getFechaIni() != null ) return true; else return false;
				}
				catch(isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

			public String getFechaFin() throws isf.servlets.InvalidRequest
			{
				return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsFechaFin()
			{
				try
				{
					if ( getFechaFin() != null ) return true; else return false;
				}
				catch(isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

			public String getTipoFactura() throws isf.servlets.InvalidRequest
			{
				return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsTipoFactura()
			{
				try
				{
					if ( getTipoFactura() != null ) return true; else return false;
				}
				catch(isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

			public String getIva() throws isf.servlets.InvalidRequest
			{
				// iva is declared as a string definition, so it comes back as text and any numeric
				// handling is left to the caller.
				return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsIva()
			{
				try
				{
					if ( getIva() != null ) return true; else return false;
				}
				catch(isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

		}
		
	}

}
