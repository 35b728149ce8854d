/*
 * Declares the request contract for inserting analysis results in bulk, and the nested exchange
 * structures that describe its shape: a root with four scalar fields plus two lists, one of
 * Analysis entries and one of Parameter entries. Each structure's constructor appends its field
 * and child definitions to inherited tables and keeps the index where its own block starts. Every
 * accessor reads the slot at that base plus a fixed offset, so the accessors depend on the
 * definition arrays keeping their order. Inserting or reordering an entry shifts every later
 * offset and silently points getters at the wrong field.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Getter names and return types match the nested root structure
 * __InsertMassResultAnalysisDelivery__ below; each may throw InvalidRequest.
 */
public interface IInsertMassResultAnalysisDeliveryRequest extends Request, IValidable
{
	public ListAnalysisQuality getListAnalysisQuality() throws InvalidRequest;
	public ListParametersQuality getListParametersQuality() throws InvalidRequest;
	public Long getTestCalidad() throws InvalidRequest;
	public String getModulo() throws InvalidRequest;
	public String getAlmacen() throws InvalidRequest;
	public String getElementoAlmacenamiento() throws InvalidRequest;
	public static class __InsertMassResultAnalysisDelivery__ extends ExchangeStructure
	{
		/**
		 * Index in the inherited simpleDefinitions table where this structure's four scalar fields
		 * begin, as returned by appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Index where the two child structures begin; offset 0 is the analysis list and offset 1
		 * the parameter list.
		 */
		private int nInitialComplexDefinition;
		protected __InsertMassResultAnalysisDelivery__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach super in mandatory, repeatable order, the reverse of this
			// constructor's own parameter order.
			super( strName, bMandatory, bRepeatable);
			// Array order fixes the getter offsets: test_calidad 0, modulo 1, almacen 2,
			// elemento_almacenamiento 3. Only the first two pass the trailing true argument.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "test_calidad", "Test de calidad seleccionado", true),
				new ExchangeVariable_String( "modulo", "Indica el modulo para el analisis entregas-consumos", true),
				new ExchangeVariable_String( "almacen", "Almacen seleccionado por el cliente en pantalla"),
				new ExchangeVariable_String( "elemento_almacenamiento", "Elemento de almacenamiento seleccionado por el cliente en pantalla")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
			// Child order fixes the offsets used by getListAnalysisQuality (0) and
			// getListParametersQuality (1).
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListAnalysisQuality(),
				new ListParametersQuality()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions);
		}

		public __InsertMassResultAnalysisDelivery__()
		{
			// The delegated constructor runs first, so all definitions are appended before the
			// arranger is installed; the root is named insertMassResultAnalysisDelivery with both
			// flags false.
			this( "insertMassResultAnalysisDelivery", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public ListAnalysisQuality getListAnalysisQuality() throws InvalidRequest
		{
			// Reads instance 0 of the child at offset 0, so the root exposes a single analysis
			// list object.
			return (ListAnalysisQuality) ((ListAnalysisQuality) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance(0));
		}
		public ListParametersQuality getListParametersQuality() throws InvalidRequest
		{
			// Same pattern as the analysis list, using the child at offset 1.
			return (ListParametersQuality) ((ListParametersQuality) readFinalStructureForRead( this.nInitialComplexDefinition + 1).readInstance(0));
		}
		public Long getTestCalidad() throws InvalidRequest
		{
			// Offset 0 in the scalar block; the cast relies on that definition being the Long
			// variable.
			return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public String getModulo() throws InvalidRequest
		{
			return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		public String getAlmacen() throws InvalidRequest
		{
			return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		public String getElementoAlmacenamiento() throws InvalidRequest
		{
			return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
	}
	/**
	 * Wrapper whose only child is the Analysis entry definition; entries are reached through
	 * getAnalysisCount and getAnalysis rather than directly.
	 */
	public static class ListAnalysisQuality extends ExchangeStructure
	{
		/**
		 * Start index of this wrapper's single child, the Analysis definition.
		 */
		private int nInitialComplexDefinition;
		protected ListAnalysisQuality( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Analysis()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions);
		}

		public ListAnalysisQuality()
		{
			this( "ListAnalysisQuality", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public int getAnalysisCount() throws InvalidRequest
		{
			// Counts the instances held under the Analysis definition; use it to bound the index
			// passed to getAnalysis.
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ListAnalysisQuality.Analysis getAnalysis( int nIndex) throws InvalidRequest
		{
			// Reads entry nIndex of the Analysis child, counting from 0.
			return (ListAnalysisQuality.Analysis) ((ListAnalysisQuality.Analysis) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance( nIndex));
		}

		public static class Analysis extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected Analysis( String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				// Order fixes offsets 0 to 6 for the getters below; indice is last here but first
				// in Parameter, so the two blocks do not share offsets.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String( "indica", ""),
					new ExchangeVariable_String( "referencia", ""),
					new ExchangeVariable_String( "fecha", "Correspondiente a la fecha de la entrega"),
					new ExchangeVariable_String( "combustible", "Combustible del analisis"),
					new ExchangeVariable_String( "central", ""),
					new ExchangeVariable_String( "grupo", ""),
					new ExchangeVariable_Long( "indice", "Indice para enlazar las dos tablas", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
			}

			public Analysis()
			{
				// Named Analysis with repeatable false and mandatory true, which reach super in
				// the swapped order noted on the root.
				this( "Analysis", false, true);
				writeArranger( new StructureArrangerNudeImpl( this));
			}
			public String getIndica() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}
			public String getReferencia() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
			public String getFecha() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}
			public String getCombustible() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}
			public String getCentral() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}
			public String getGrupo() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}
			public Long getIndice() throws InvalidRequest
			{
				// Offset 6; its description says it links the two tables, so a Parameter with the
				// same indice belongs to this analysis.
				return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
			}
		}
	}
	/**
	 * Mirrors ListAnalysisQuality, holding Parameter entries instead of Analysis entries.
	 */
	public static class ListParametersQuality extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected ListParametersQuality( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Parameter()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions);
		}

		public ListParametersQuality()
		{
			this( "ListParametersQuality", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public int getParameterCount() throws InvalidRequest
		{
			// Counts the Parameter instances; bounds the index passed to getParameter.
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ListParametersQuality.Parameter getParameter( int nIndex) throws InvalidRequest
		{
			// Reads entry nIndex of the Parameter child, counting from 0.
			return (ListParametersQuality.Parameter) ((ListParametersQuality.Parameter) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance( nIndex));
		}

		public static class Parameter extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected Parameter( String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				// Order fixes offsets: indice 0, codigo_parametro 1, resultado 2, codigo_unidad 3,
				// factor 4, decimales 5. resultado travels as a String while factor is a Double
				// and decimales a Long.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long( "indice", "Indice para enlazar las dos tablas", true),
					new ExchangeVariable_String( "codigo_parametro", "Codigo del parametro", true),
					new ExchangeVariable_String( "resultado", "Valor del parametro", true),
					new ExchangeVariable_String( "codigo_unidad", "Unidad del parametro", true),
					new ExchangeVariable_Double( "factor", "Factor de la humedad", true),
					new ExchangeVariable_Long("decimales", "Número de decimales", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
			}

			public Parameter()
			{
				// Named Parameter with repeatable false and mandatory true, passed on in the same
				// swapped order.
				this( "Parameter", false, true);
				writeArranger( new StructureArrangerNudeImpl( this));
			}
			public Long getIndice() throws InvalidRequest
			{
				return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}
			public String getCodigoParametro() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
			public String getResultado() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}
			public String getCodigoUnidad() throws InvalidRequest
			{
				return (String) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}
			public Double getFactor() throws InvalidRequest
			{
				// The cast relies on offset 4 being the ExchangeVariable_Double definition;
				// changing that definition's type or position breaks this getter.
				return (Double) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}
			public Long getDecimales() throws InvalidRequest
			{
				return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}
		}
	}
}
