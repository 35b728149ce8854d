/*
 * Describes the input of the ERM lines report as a tree of exchange structures. The root holds
 * nine scalar fields: central, des_central, the decimal and thousands separators, enviar_mail,
 * cadena_html, cadena_text, and the fecha_desde/fecha_hasta range. It also holds two nested lists:
 * Line entries carrying codigo and descripcion, and Cabecera entries carrying cod_medida,
 * cod_linea, three header texts and arv_unidad. Each constructor registers its definitions and
 * keeps the start offset returned by the append call. Each getter then reads at that offset plus a
 * fixed position. The interface repeats the root getters for request objects.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IReportERMlinesRequest extends Request,IValidable
{
	
	/**
	 * Root structure named reportERMlines. Its getters depend on the order of both definition
	 * arrays built in the constructor, so inserting or reordering an entry shifts every later
	 * offset.
	 */
	static public class __ReportERMlines__ extends ExchangeStructure
	{
	
		/**
		 * Start of this structure's nine field definitions within the inherited simpleDefinitions
		 * array, as returned by appendSimpleDefinitions. The getters add 0 through 8 to it.
		 */
		private int nInitialSimpleDefinition; 
		/**
		 * Start of this structure's nested lists within the inherited complex definitions.
		 * LinesList sits at +0 and CabecerasList at +1.
		 */
		private int nInitialComplexDefinition;
	
		/**
		 * Builds the definitions but installs no arranger. The public constructor adds one
		 * afterwards, so any other caller of this constructor has to call writeArranger itself.
		 */
		protected __ReportERMlines__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			// Array position fixes each getter's offset: central is 0, des_central 1, and so on up
			// to fecha_hasta at 8. For example, if the append call returned 4, getFechaHasta would
			// read entry 12.
			ExchangeVariable []simpleDefinitions=
			{
			
				new ExchangeVariable_Long						("central"							,"",true),

				new ExchangeVariable_String("des_central", "Descripcion de la central"),

				new ExchangeVariable_String("separador_decimal", "Separador de decimales"),

				new ExchangeVariable_String("separador_miles", "Separador de millares"),

				new ExchangeVariable_Long						("enviar_mail"							,"",true),

				new ExchangeVariable_String			("cadena_html"							,""),

				new ExchangeVariable_String			("cadena_text"							,""),

				new ExchangeVariable_Date						("fecha_desde"							,"Inicio de datos",true),

				new ExchangeVariable_Date						("fecha_hasta"							,"Fin de los datos",true)
			};
			this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
	
			ExchangeStructure []complexDefinitions=
			{
			
				new IReportERMlinesRequest.LinesList(),new IReportERMlinesRequest.CabecerasList()
			};
			// The order in this array matters: getLinesList reads offset +0 and getCabecerasList
			// reads +1.
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
	
		public __ReportERMlines__()
		{
			this("reportERMlines",false,false);
			// Runs only after this(...) has registered every definition, so the arranger receives
			// the complete structure.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Reads instance 0 of the lines-list definition, so only the first occurrence of the list
		 * is returned.
		 */
		public IReportERMlinesRequest.LinesList getLinesList()
			throws InvalidRequest
		{
			return (IReportERMlinesRequest.LinesList) ((IReportERMlinesRequest.LinesList)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0));
		}
	
		public IReportERMlinesRequest.CabecerasList getCabecerasList()
			throws InvalidRequest
		{
			return (IReportERMlinesRequest.CabecerasList) ((IReportERMlinesRequest.CabecerasList)readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0));
		}
	
		/**
		 * Each getter casts the stored value to its definition's type: Long for the _Long
		 * variables, String for _String and Date for _Date. Pointing a getter at the wrong
		 * position fails with ClassCastException whenever the stored value has another type.
		 */
		public Long getCentral()
			throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
		}
	
		public String getDesCentral()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
		}
	
		public String getSeparadorDecimal()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
		}
	
		public String getSeparadorMiles()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3],false);
		}
	
		public Long getEnviarMail()
			throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4],false);
		}
	
		public String getCadenaHtml()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5],false);
		}
	
		public String getCadenaText()
			throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6],false);
		}
	
		public Date getFechaDesde()
			throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7],false);
		}
	
		public Date getFechaHasta()
			throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8],false);
		}
	}

	public IReportERMlinesRequest.LinesList getLinesList()
		throws InvalidRequest;
	
	/**
	 * Wrapper around a single complex definition, Line, whose instances are counted and fetched by
	 * position.
	 */
	static public class LinesList extends ExchangeStructure
	{
	
		private int nInitialComplexDefinition;
	
		protected LinesList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure []complexDefinitions=
			{
			
				new IReportERMlinesRequest.LinesList.Line()
			};
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
	
		public LinesList()
		{
			this("linesList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Pairs with getLine. Callers walk the lines by passing indices from 0 up to this count to
		 * getLine, the same index scheme that getLinesList uses with readInstance(0).
		 */
		public int getLineCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
	
		public IReportERMlinesRequest.LinesList.Line getLine(int nInstance)
			throws InvalidRequest
		{
			return (IReportERMlinesRequest.LinesList.Line) ((IReportERMlinesRequest.LinesList.Line)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nInstance));
		}
	
		/**
		 * One entry of the lines list, with codigo at offset +0 and descripcion at +1.
		 */
		static public class Line extends ExchangeStructure
		{
		
			private int nInitialSimpleDefinition; 
		
			protected Line(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);

				ExchangeVariable []simpleDefinitions=
				{
				
					new ExchangeVariable_String			("codigo"							,"codigo de la linea"),

					new ExchangeVariable_String			("descripcion"							,"descripcion de la linea")
				};
				this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		
			}
		
			public Line()
			{
				this("line",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public String getCodigo()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
			}
		
			public String getDescripcion()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
			}
		}

	}

	public IReportERMlinesRequest.CabecerasList getCabecerasList()
		throws InvalidRequest;
	
	/**
	 * Same shape as LinesList but wrapping Cabecera entries. getCabeceraCount and getCabecera(n)
	 * are used together to walk them.
	 */
	static public class CabecerasList extends ExchangeStructure
	{
	
		private int nInitialComplexDefinition;
	
		protected CabecerasList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure []complexDefinitions=
			{
			
				new IReportERMlinesRequest.CabecerasList.Cabecera()
			};
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
	
		public CabecerasList()
		{
			this("cabecerasList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getCabeceraCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
	
		public IReportERMlinesRequest.CabecerasList.Cabecera getCabecera(int nInstance)
			throws InvalidRequest
		{
			return (IReportERMlinesRequest.CabecerasList.Cabecera) ((IReportERMlinesRequest.CabecerasList.Cabecera)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nInstance));
		}
	
		/**
		 * Header entry with six fields at offsets +0 to +5. cod_medida is the only Long; the other
		 * five are Strings.
		 */
		static public class Cabecera extends ExchangeStructure
		{
		
			private int nInitialSimpleDefinition; 
		
			protected Cabecera(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);

				ExchangeVariable []simpleDefinitions=
				{
				
					new ExchangeVariable_Long						("cod_medida"							,""),

					new ExchangeVariable_String			("cod_linea"							,""),

					new ExchangeVariable_String			("des_cabecera_1"							,""),

					new ExchangeVariable_String			("des_cabecera_2"							,""),

					new ExchangeVariable_String			("des_cabecera_3"							,""),

					new ExchangeVariable_String			("arv_unidad"							,"")
				};
				this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		
			}
		
			public Cabecera()
			{
				this("cabecera",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public Long getCodMedida()
				throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
			}
		
			public String getCodLinea()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
			}
		
			public String getDesCabecera1()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
			}
		
			public String getDesCabecera2()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3],false);
			}
		
			public String getDesCabecera3()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4],false);
			}
		
			public String getArvUnidad()
				throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5],false);
			}
		}

	}

	/**
	 * These accessors mirror the getters of __ReportERMlines__ one for one, with the same return
	 * types.
	 */
	public Long getCentral()
		throws InvalidRequest;
	
	public String getDesCentral()
		throws InvalidRequest;
	
	public String getSeparadorDecimal()
		throws InvalidRequest;
	
	public String getSeparadorMiles()
		throws InvalidRequest;
	
	public Long getEnviarMail()
		throws InvalidRequest;
	
	public String getCadenaHtml()
		throws InvalidRequest;
	
	public String getCadenaText()
		throws InvalidRequest;
	
	public Date getFechaDesde()
		throws InvalidRequest;
	
	public Date getFechaHasta()
		throws InvalidRequest;
	
}
