/*
 * Defines the request for rebill management. A root rebillManagement structure holds six optional
 * string fields and one tipoFacturaList, whose repeatable tipoFactura entries each carry a codigo
 * string. Each getter reads its value at the start index saved in the constructor plus a fixed
 * offset, so the order of the definition array fixes every offset. Dates, the decimal separator
 * and the state code all arrive as raw strings and are not parsed here. Each exists method returns
 * false both when the read throws InvalidRequest and when the value is null, so a caller can probe
 * optional fields without handling exceptions.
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
 * __RebillManagement__ below has the same method signatures as this interface but does not declare
 * that it implements it.
 */
public interface IRebillManagementRequest extends Request, IValidable
{
	TipoFacturaList getTipoFacturaList() throws InvalidRequest;
	boolean existsTipoFacturaList();
	
	String getFunctionName()  throws InvalidRequest;
	boolean existsFunctionName();

	String getSepDecimal() throws InvalidRequest;
	boolean existsSepDecimal();
	
	String getFechaInicio() throws InvalidRequest;
	boolean existsFechaInicio();
	
	String getFechaFin() throws InvalidRequest;
	boolean existsFechaFin();
	
	String getConversacion() throws InvalidRequest;
	boolean existsConversacion();
	
	String getCodEstado() throws InvalidRequest;
	boolean existsCodEstado();
		
	public static class __RebillManagement__ extends ExchangeStructure3
	{
		protected __RebillManagement__(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);			
			// This order sets the offsets the getters use: functionName 0, sepDecimal 1,
			// fechaInicio 2, fechaFin 3, conversacion 4, codEstado 5. Inserting or reordering an
			// entry means changing every getter that follows it.
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String("functionName","Nombre de la función OpenLink"),
					new ExchangeVariable_String("sepDecimal","Separador decimal"),
					new ExchangeVariable_String("fechaInicio","Fecha de inicio"),
					new ExchangeVariable_String("fechaFin","Fecha de fin"),
					new ExchangeVariable_String("conversacion","Código de conversación"),
					new ExchangeVariable_String("codEstado","Código de estado de facturas")
				};
			// Saves the start index of these six fields within the inherited definitions, so the
			// offsets above stay relative to it.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions =
				{
					new TipoFacturaList()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __RebillManagement__()
		{
			// this(...) registers all definitions first; only then is the arranger attached to the
			// single, optional rebillManagement node.
			this("rebillManagement", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public TipoFacturaList getTipoFacturaList() throws InvalidRequest
		{			
			// The list slot is not repeatable, so only instance 0 is read; the cast relies on the
			// TipoFacturaList appended in the constructor.
			return (TipoFacturaList) (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(0);			
		}
		
		public boolean existsTipoFacturaList()
		{
			try
			{
				TipoFacturaList element = getTipoFacturaList();
				// A null value and a thrown InvalidRequest both give false.
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				
		
		public String getFunctionName() throws InvalidRequest
		{			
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
		
		public String getSepDecimal() throws InvalidRequest
		{			
			// Offset 1 is sepDecimal; the raw string is returned and is not applied to any number
			// here.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);			
		}
		
		public boolean existsSepDecimal()
		{
			try
			{
				String element = getSepDecimal();
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				

		public String getFechaInicio() throws InvalidRequest
		{			
			// Offset 2; the date comes back as unparsed text, so any format check lies with the
			// caller.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);			
		}
		
		public boolean existsFechaInicio()
		{
			try
			{
				String element = getFechaInicio();
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				
		
		public String getFechaFin() throws InvalidRequest
		{			
			// Offset 3, the end date, returned as unparsed text like the start date.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);			
		}
		
		public boolean existsFechaFin()
		{
			try
			{
				String element = getFechaFin();
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				
		
		public String getConversacion() throws InvalidRequest
		{			
			// Offset 4, the conversacion code.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);			
		}
		
		public boolean existsConversacion()
		{
			try
			{
				String element = getConversacion();
				return (element != null) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}				
		
		public String getCodEstado() throws InvalidRequest
		{			
			// Offset 5, the last simple definition; if the superclass had appended two definitions
			// first, the start index would be 2 and this would read slot 7.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);			
		}
		
		public boolean existsCodEstado()
		{
			try
			{
				String element = getCodEstado();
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
	
	public static class TipoFacturaList extends ExchangeStructure3
	{
		protected TipoFacturaList(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);						
			ExchangeStructure[] complexDefinitions =
				{
					new TipoFactura()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}
		
		public TipoFacturaList()
		{
			this("tipoFacturaList", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getTipoFacturaCount() throws InvalidRequest
		{			
			// Returns how many tipoFactura entries arrived; for two entries this gives 2, and
			// getTipoFactura is then read with 0 and 1.
			return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();			
		}
		
		public TipoFactura getTipoFactura(int nIndex) throws InvalidRequest
		{			
			return (TipoFactura) (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(nIndex);			
		}
		
		public boolean existsTipoFactura()
		{
			try
			{
				// An empty list gives a count of 0 and so false, the same answer as a read
				// failure.
				return (getTipoFacturaCount()  > 0) ? true : false;
			}
			catch(InvalidRequest exr)
			{
				return false;
			}
		}
		
		public static class TipoFactura extends ExchangeStructure3
		{
			protected TipoFactura(
				String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_String("codigo","Tipo de facturas")						
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public TipoFactura()
			{
				// Passing true for bRepeatable lets tipoFactura occur many times inside
				// tipoFacturaList, which is why the list reads it by index.
				this("tipoFactura", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getCodigo() throws InvalidRequest			
			{
				// codigo is at offset 0, the only simple definition this class appends.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);			
			}
			
			public boolean existsCodigo()
			{
				try
				{
					String strresult = getCodigo();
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
