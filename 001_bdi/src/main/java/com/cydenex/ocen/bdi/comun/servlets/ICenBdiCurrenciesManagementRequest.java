/*
 * Declares the request contract for the currencies-management servlet and the exchange structures
 * that describe its input tree. The root structure holds one Currency and a list of Conversion
 * entries. Each Currency has its own language-text entries, and each Conversion has detail rows.
 * Every structure registers its fields or child structures in its constructor and keeps the base
 * index it gets back. Its getters then read by that base plus a fixed offset, so the offsets must
 * follow the order of the definition arrays.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface that represents the contract of the request POP
 * for servlet CenBdiCurrenciesManagement,
 */
public interface ICenBdiCurrenciesManagementRequest extends Request,IValidable
{

	/**
	 * These accessors have the same names and exceptions as those on
	 * __CenBdiCurrenciesManagement__, which reads them from the registered child structures.
	 */
	public Currency getCurrency() throws InvalidRequest;

	public int getConversionCount() throws InvalidRequest;
	public Conversion getConversion(int index) throws InvalidRequest;
	
	/**
	 * Root of the request tree; it has no simple fields, only the Currency and Conversion child
	 * definitions.
	 */
	public static class __CenBdiCurrenciesManagement__ extends ExchangeStructure
	{
		/**
		 * Base index returned when the child definitions are appended; Currency is at +0 and
		 * Conversion at +1, matching the array order.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiCurrenciesManagement__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			// The superclass receives the flags as mandatory then repeatable, the reverse of this
			// constructor's parameter order.
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure[] complexDefinitions={new Currency(),new Conversion()};

			// Changing the order of the array above would shift the +0 and +1 offsets used by
			// every getter in this class.
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
		
		public __CenBdiCurrenciesManagement__()
		{
			this("CenBdiCurrenciesManagement",false,false);
			
			// Only the public constructor installs the arranger, so code calling the protected
			// constructor must install its own.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Currency getCurrency() throws InvalidRequest
		{
			// Only instance 0 is read, so a single Currency is expected per request.
			return (Currency)readFinalStructureForRead(nInitialComplexDefinition+0)
				.readInstance(0);
		}

		public int getConversionCount() throws InvalidRequest
		{
			// Use this count as the bound for the index passed to getConversion.
			return readFinalStructureForRead(nInitialComplexDefinition+1)
				.readInstanceCount();
		}
		
		public Conversion getConversion(int index) throws InvalidRequest
		{
			return (Conversion)readFinalStructureForRead(nInitialComplexDefinition+1)
			  .readInstance(index);
		}

	};

	public static class Currency extends ExchangeStructure
	{
		/**
		 * Base index of the four simple fields: operation +0, cod_moneda +1, cod_unidad +2,
		 * optimist_lock +3.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index of the child definitions; Multiidioma is at +0.
		 */
		private int nInitialComplexDefinition;
		
		protected Currency(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			// This local array only supplies the definitions; the getters read the inherited
			// simpleDefinitions field at base plus offset.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Int("operation","Insert 1, Modify 2, Delete 3",true),
				new ExchangeVariable_Long("cod_moneda",""),
				new ExchangeVariable_Long("cod_unidad",""),
				new ExchangeVariable_Long("optimist_lock","")};

			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions={new Multiidioma()};

			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
	
		public Currency()
		{
			// Passes repeatable false and mandatory false.
			this("Currency",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getMultiidiomaCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0)
				.readInstanceCount();
		}
		
		public Multiidioma getMultiidioma(int index) throws InvalidRequest
		{
			return (Multiidioma)readFinalStructureForRead(nInitialComplexDefinition+0)
		 	 .readInstance(index);
		}

		public int getOperation() throws InvalidRequest
		{
			// Operation is the only field read with true, matching the true flag in its
			// definition. The cast to Integer is unboxed to int, so a null value would throw
			// NullPointerException.
			return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true);
		}
		
		public Long getCodMoneda() throws InvalidRequest
		{
			// The Long fields are returned boxed, so a missing value can come back as null without
			// unboxing.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		
		public Long getCodUnidad() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
				
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}
		
		/**
		 * Language-text entry for a currency, holding short and long descriptions and a language
		 * code.
		 */
		public static class Multiidioma extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
		
			protected Multiidioma(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);

				// Offsets are des_corta +0, des_larga +1, cod_idioma +2; des_corta and cod_idioma
				// carry the extra true flag.
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_String("des_corta","Descripcion corta de la moneda",true),
					new ExchangeVariable_String("des_larga","Descripcion larga"),
					new ExchangeVariable_String("cod_idioma","Codigo del idioma",true)};

				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}	
		
			public Multiidioma()
			{
				// Passes repeatable false and mandatory true.
				this("multiidioma",false,true); 
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public String getDesCorta() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}			
			
			public String getDesLarga() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}		

			public String getCodIdioma() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}
		}
	};
	
	public static class Conversion extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Conversion(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			// Offsets run from operation +0 through optimist_lock +5, in this array's order.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Int("operation","Insert 1, Modify 2, Delete 3",true),
				new ExchangeVariable_Long("cod_conver",""),
				new ExchangeVariable_String("des_conver",""),
				new ExchangeVariable_Long("cod_moneda_base",""),
				new ExchangeVariable_Long("cod_tipo_conv",""),
				new ExchangeVariable_Long("optimist_lock","")};

			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions={new ConverDet()};

			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
	
		public Conversion()
		{
			// Passes repeatable false and mandatory true.
			this("Conversion",false,true); 
			writeArranger(new StructureArrangerNudeImpl(this));
		}
			
		public int getConverDetCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0)
				.readInstanceCount();
		}

		public ConverDet getConverDet(int index) throws InvalidRequest
		{
			// The index is bounded by getConverDetCount on this same Conversion instance.
			return (ConverDet)readFinalStructureForRead(nInitialComplexDefinition+0)
		 	 .readInstance(index);
		}

		public int getOperation() throws InvalidRequest
		{
			return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true);
		}

		public Long getCodConver() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		
		public String getDesConver() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
		
		public Long getCodMonedaBase() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}
		
		public Long getCodTipoConv() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
		}
		
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
		}
		
		/**
		 * Detail row of a conversion, with its own operation code, two dates, a Double factor and
		 * a lock value.
		 */
		public static class ConverDet extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
		
			protected ConverDet(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);

				// The operation description lists only Insert 1 and Delete 3, unlike the parent
				// structures.
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_Int("operation","Insert 1, Delete 3",true),
					new ExchangeVariable_Long("cod_moneda",""),
					new ExchangeVariable_Date("fecha_ini",""),
					new ExchangeVariable_Date("fecha_fin",""),
					new ExchangeVariable_Double("factor_conv",""),
					new ExchangeVariable_Long("optimist_lock","")};

				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}	
		
			public ConverDet()
			{
				this("Conver_Det",false,true); 
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public int getOperation() throws InvalidRequest
			{
				// Reads with true and unboxes as in Currency.getOperation, so a null value would
				// throw NullPointerException.
				return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true);
			}
			
			
			public Long getCodMoneda() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}			
			
			public java.util.Date getFechaIni() throws InvalidRequest
			{
				return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}		

			public java.util.Date getFechaFin() throws InvalidRequest
			{
				return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}

			public Double getFactorConv() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}
			
			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}

		}

	};
	
};
