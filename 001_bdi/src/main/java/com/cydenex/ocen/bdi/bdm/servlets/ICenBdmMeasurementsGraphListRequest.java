/*
 * Models a request for a list of graphs built from a series of measures, as a tree of nested
 * ExchangeStructure definitions. The root holds a Global block and a GraphOptions block. Global
 * holds repeated measures, each with dated values. GraphOptions holds chart settings, a title,
 * subtitles, a domain scale, value scales and series. Each constructor registers its simple fields
 * (ExchangeVariable) and child structures (ExchangeStructure) with the superclass and keeps the
 * starting index that the append call returns. Each getter then reads the item at that index plus
 * its position in the array. The order of the definition arrays is therefore the contract between
 * constructors and getters.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Obtiene una lista de graficas de una serie de medidas
 * 
 */
public interface ICenBdmMeasurementsGraphListRequest extends Request, IValidable {

	/**
	 * Gives the block holding the measures to plot; declared to throw InvalidRequest when it
	 * cannot be read from the request.
	 */
	public  Global getGlobal()
		throws InvalidRequest ;

	/**
	 * Gives the chart settings block, from which the title, subtitles, scales and series are
	 * reached.
	 */
	public  GraphOptions getGraphOptions()
		throws InvalidRequest ;


	/**
	 * Internal extendable Structure Definer for the request.
	 * Obtiene una lista de graficas de una serie de medidas
	 */
	public static class __CenBdmMeasurementsGraphList__
	extends ExchangeStructure
	{
		/** Internal use */
		private int nInitialComplexDefinition;
	
		/**
		 * Registers Global and then GraphOptions as child definitions; the public no-arg
		 * constructor reaches this through this(...) with the default name and flags.
		 */
		protected __CenBdmMeasurementsGraphList__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives the mandatory flag before the repeatable one, the reverse of
			// this constructor's own parameter order. Every structure in this file keeps that
			// swap, so a new structure should keep it too.
			super(strName, bMandatory, bRepeatable);
			
			// Array position fixes each child's index: Global is 0 and GraphOptions is 1 relative
			// to nInitialComplexDefinition. Reordering here without changing the getters returns
			// the wrong child or fails the cast.
			ExchangeStructure[] COMPLEX_DEFINITIONS = {
				new Global(),
				new GraphOptions(),
			};

			// Stores where these children start among the complex definitions, so getters add
			// their position to it instead of assuming the children start at zero.
			this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
		}

		public __CenBdmMeasurementsGraphList__() {
			// Passes false for both repeatable and mandatory; only this public constructor calls
			// writeArranger, the protected one does not.
			this("CenBdmMeasurementsGraphList", false, false);
			
			/** Default Mode **/ 
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Same accessor as the interface's getGlobal, read from this structure's own definitions.
		 */
		public Global getGlobal()
			throws InvalidRequest 
		{ 
			
			
			// Takes instance 0 only, since this block is read as a single occurrence; the cast
			// holds because slot 0 was filled with a Global definition.
			return (Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
	
		public GraphOptions getGraphOptions()
			throws InvalidRequest 
		{ 
			
			
			// Offset +1 matches GraphOptions' second place in the definitions array.
			return (GraphOptions)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}
	
		

	}


	/**
	 * Container for the repeated Measure entries; it has no simple fields, only one complex child.
	 */
	public  static class Global
	extends ExchangeStructure
	{
		/** Internal use */
		private int nInitialComplexDefinition;
	
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// Measure is the sole child, so every accessor here uses offset 0.
			ExchangeStructure[] COMPLEX_DEFINITIONS = {
				new Measure(),
			};

			this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
		}

		public Global() {
			this("Global", false, false);
			
			/** Default Mode **/ 
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Number of Measure instances read; pair it with getMeasure(i) for i from 0 to count minus
		 * 1, so a count of 3 gives indices 0, 1 and 2.
		 */
		public int getMeasureCount()
			throws InvalidRequest 
		{ 
			
			
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Measure getMeasure(int i)
			throws InvalidRequest 
		{ 
			
			
			// Reads the same slot as getMeasureCount and casts the i-th instance to Measure.
			return (Measure)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
		}
	
		

	
		/**
		 * One measure: its code and description, plus its repeated timed values held as
		 * Measurement children.
		 */
		public  static class Measure
		extends ExchangeStructure
		{
			/** Internal use */
			private int nInitialSimpleDefinition;
		
			/** Internal use */
			private int nInitialComplexDefinition;
		
			protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// cod_measure and des_measure pass a third argument true, as measurement_date does
				// below; none of the graph option fields in this file pass it.
				ExchangeVariable[] SIMPLE_DEFINITIONS ={
					new ExchangeVariable_Long("cod_measure","Codigo de la medida.",true),
					new ExchangeVariable_String("des_measure","Descripci\u00f3n de la medida.",true),
				};
	
				// Simple and complex definitions have separate index sequences, so this class
				// keeps a starting offset for each.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
				
				ExchangeStructure[] COMPLEX_DEFINITIONS = {
					new Measurement(),
				};

				this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
			}
	
			public Measure() {
				// Passes true for both repeatable and mandatory, which matches Global reading
				// measures by count and index.
				this("Measure", true, true);
				
				/** Default Mode **/ 
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getMeasurementCount()
				throws InvalidRequest 
			{ 
				
				
				// Count of the timed values under this measure; use it as the bound for
				// getMeasurement(i).
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public Measurement getMeasurement(int i)
				throws InvalidRequest 
			{ 
				
				
				return (Measurement)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
			}
			
			public Long getCodMeasure()
				throws InvalidRequest 
			{ 
				// Reads simple field 0 with false as the second argument. The cast to Long matches
				// the ExchangeVariable_Long declared at that position, so changing that field's
				// type means changing this cast and the return type too.
				return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
			
			}
			public String getDesMeasure()
				throws InvalidRequest 
			{ 
				// Offset +1 is des_measure, the String variable.
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
			
			}
				
	
			
	
		
			/**
			 * One sample of a measure, pairing a date-time with a numeric value.
			 */
			public  static class Measurement
			extends ExchangeStructure
			{
				/** Internal use */
				private int nInitialSimpleDefinition;
			
				protected Measurement(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					// measurement_date is a DateTime variable read back as java.util.Date; value
					// is a Double and, unlike the date, passes no third argument.
					ExchangeVariable[] SIMPLE_DEFINITIONS ={
						new ExchangeVariable_DateTime("measurement_date","Fecha de la medici\u00f3n.",true),
						new ExchangeVariable_Double("value","Valor de la medici\u00f3n."),
					};
		
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
				}
		
				public Measurement() {
					this("Measurement", true, true);
					
					/** Default Mode **/ 
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}
				public Date getMeasurementDate()
					throws InvalidRequest 
				{ 
					// The cast to Date relies on the DateTime variable at offset 0.
					return (Date)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
				
				}
				public Double getValue()
					throws InvalidRequest 
				{ 
					// The cast to Double relies on the Double variable at offset 1.
					return (Double)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
				
				}
					
		
				
		
			}
		

		}
	

	}


	/**
	 * Chart settings: six simple fields at offsets 0 to 5 and five single child blocks at offsets
	 * 0 to 4.
	 */
	public  static class GraphOptions
	extends ExchangeStructure
	{
		/** Internal use */
		private int nInitialSimpleDefinition;
	
		/** Internal use */
		private int nInitialComplexDefinition;
	
		protected GraphOptions(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// antialising and cuadricula are Long variables even though their descriptions speak
			// of yes/no choices, so their getters return Long rather than Boolean.
			ExchangeVariable[] SIMPLE_DEFINITIONS ={
				new ExchangeVariable_String("tipo_grafico",""),
				new ExchangeVariable_String("color_fondo_grafico","Codigo del color de fondo del grafico"),
				new ExchangeVariable_String("color_fondo_plot","Codigo del color de fondo del plot"),
				new ExchangeVariable_Long("antialising","Si se usa antialiasing o no"),
				new ExchangeVariable_Long("cuadricula","Si se muestra cuadricula o no"),
				new ExchangeVariable_String("formato","Formato de la imagen generada"),
			};

			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
			
			// Children in order are Titulo, Subtitulos, EscalaDominio, EscalasValores and Series;
			// the getters below hard-code offsets 0 to 4 in this order.
			ExchangeStructure[] COMPLEX_DEFINITIONS = {
				new Titulo(),
				new Subtitulos(),
				new EscalaDominio(),
				new EscalasValores(),
				new Series(),
			};

			this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
		}

		public GraphOptions() {
			// The exchanged name is Graph_Options, with an underscore, unlike the class name.
			this("Graph_Options", false, false);
			
			/** Default Mode **/ 
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		public Titulo getTitulo()
			throws InvalidRequest 
		{ 
			
			
			return (Titulo)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
	
		public Subtitulos getSubtitulos()
			throws InvalidRequest 
		{ 
			
			
			return (Subtitulos)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}
	
		public EscalaDominio getEscalaDominio()
			throws InvalidRequest 
		{ 
			
			
			// Offset +2 is EscalaDominio, the third child.
			return (EscalaDominio)this.readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
		}
	
		public EscalasValores getEscalasValores()
			throws InvalidRequest 
		{ 
			
			
			return (EscalasValores)this.readFinalStructureForRead(this.nInitialComplexDefinition + 3).readInstance(0);
		}
	
		public Series getSeries()
			throws InvalidRequest 
		{ 
			
			
			// Offset +4 is Series, the last of the five children.
			return (Series)this.readFinalStructureForRead(this.nInitialComplexDefinition + 4).readInstance(0);
		}
	
		public String getTipoGrafico()
			throws InvalidRequest 
		{ 
			return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
		
		}
		public String getColorFondoGrafico()
			throws InvalidRequest 
		{ 
			return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
		
		}
		public String getColorFondoPlot()
			throws InvalidRequest 
		{ 
			return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false));
		
		}
		public Long getAntialising()
			throws InvalidRequest 
		{ 
			// Offset +3 is the Long antialising field, returned as-is without conversion to a
			// boolean.
			return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],false));
		
		}
		public Long getCuadricula()
			throws InvalidRequest 
		{ 
			return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],false));
		
		}
		public String getFormato()
			throws InvalidRequest 
		{ 
			// Offset +5 is formato, the last of the six simple fields.
			return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],false));
		
		}
			

	

	
		/**
		 * Title block read from two string fields: the text and the orientacion.
		 */
		public  static class Titulo
		extends ExchangeStructure
		{
			/** Internal use */
			private int nInitialSimpleDefinition;
		
			protected Titulo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] SIMPLE_DEFINITIONS ={
					new ExchangeVariable_String("texto","Texto del titulo"),
					new ExchangeVariable_String("orientacion",""),
				};
	
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
			}
	
			public Titulo() {
				this("Titulo", false, false);
				
				/** Default Mode **/ 
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			public String getTexto()
				throws InvalidRequest 
			{ 
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
			
			}
			public String getOrientacion()
				throws InvalidRequest 
			{ 
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
			
			}
				

		

		}
	

	
		/**
		 * Holds the Subtitulo entries behind a count and an indexed getter, both at offset 0.
		 */
		public  static class Subtitulos
		extends ExchangeStructure
		{
			/** Internal use */
			private int nInitialComplexDefinition;
		
			protected Subtitulos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeStructure[] COMPLEX_DEFINITIONS = {
					new Subtitulo(),
				};

				this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
			}

			public Subtitulos() {
				this("Subtitulos", false, false);
				
				/** Default Mode **/ 
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Bound for getSubtitulo(i); valid indices run from 0 to this count minus 1.
			 */
			public int getSubtituloCount()
				throws InvalidRequest 
			{ 
				
				
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public Subtitulo getSubtitulo(int i)
				throws InvalidRequest 
			{ 
				
				
				return (Subtitulo)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
			}
		

		
			public  static class Subtitulo
			extends ExchangeStructure
			{
				/** Internal use */
				private int nInitialSimpleDefinition;
			
				protected Subtitulo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					// orden is an Int variable here, returned as Integer, while Serie's orden is a
					// Long. Its description ties it to ordering among subtitles that share the
					// same orientacion.
					ExchangeVariable[] SIMPLE_DEFINITIONS ={
						new ExchangeVariable_String("texto","Texto del subtitulo"),
						new ExchangeVariable_String("orientacion",""),
						new ExchangeVariable_Int("orden","Orden del subtitulo dentro de la misma orientacion"),
					};
		
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
				}
		
				public Subtitulo() {
					this("Subtitulo", false, true);
					
					/** Default Mode **/ 
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}
				public String getTexto()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
				
				}
				public String getOrientacion()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
				
				}
				public Integer getOrden()
					throws InvalidRequest 
				{ 
					// The cast to Integer matches the ExchangeVariable_Int at offset 2.
					return (Integer)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false));
				
				}
					
		
				
		
			}
		

		}
	

	
		/**
		 * Domain axis scale: a label, a color, a grid unit and a grid interval, all held as
		 * strings.
		 */
		public  static class EscalaDominio
		extends ExchangeStructure
		{
			/** Internal use */
			private int nInitialSimpleDefinition;
		
			protected EscalaDominio(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// By its description, unidades_intervalo is a number of units between grid lines,
				// yet it is declared a String, so getUnidadesIntervalo returns the text unparsed.
				ExchangeVariable[] SIMPLE_DEFINITIONS ={
					new ExchangeVariable_String("etiqueta","Etiqueta de la escala"),
					new ExchangeVariable_String("color","Codigo del color de la escala"),
					new ExchangeVariable_String("unidad_cuadricula","Unidad utilizada para mostrar las lineas de la cuadricula para esta escala"),
					new ExchangeVariable_String("unidades_intervalo","Numero de unidades tras las que se dibuja una nueva linea de la cuadricula"),
				};
	
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
			}
	
			public EscalaDominio() {
				this("EscalaDominio", false, false);
				
				/** Default Mode **/ 
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			public String getEtiqueta()
				throws InvalidRequest 
			{ 
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
			
			}
			public String getColor()
				throws InvalidRequest 
			{ 
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
			
			}
			public String getUnidadCuadricula()
				throws InvalidRequest 
			{ 
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false));
			
			}
			public String getUnidadesIntervalo()
				throws InvalidRequest 
			{ 
				return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],false));
			
			}
				

		

		}
	

	
		/**
		 * Holds the EscalaValores entries, read by count and index at offset 0.
		 */
		public  static class EscalasValores
		extends ExchangeStructure
		{
			/** Internal use */
			private int nInitialComplexDefinition;
		
			protected EscalasValores(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeStructure[] COMPLEX_DEFINITIONS = {
					new EscalaValores(),
				};

				this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
			}

			public EscalasValores() {
				this("EscalasValores", false, false);
				
				/** Default Mode **/ 
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Bound for getEscalaValores(i).
			 */
			public int getEscalaValoresCount()
				throws InvalidRequest 
			{ 
				
				
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public EscalaValores getEscalaValores(int i)
				throws InvalidRequest 
			{ 
				
				
				return (EscalaValores)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
			}
		

		
			/**
			 * One value axis scale with nine fields; per its description, Serie's
			 * id_escala_asociada holds the id of one of these scales.
			 */
			public  static class EscalaValores
			extends ExchangeStructure
			{
				/** Internal use */
				private int nInitialSimpleDefinition;
			
				protected EscalaValores(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					// Offsets run 0 to 8 in this order; limite_inferior and limite_superior, at 7
					// and 8, are the only Double fields.
					ExchangeVariable[] SIMPLE_DEFINITIONS ={
						new ExchangeVariable_Long("id",""),
						new ExchangeVariable_String("etiqueta","Etiqueta de la escala"),
						new ExchangeVariable_String("tipo_escala",""),
						new ExchangeVariable_String("color","Codigo del color de la escala"),
						new ExchangeVariable_String("orientacion",""),
						new ExchangeVariable_String("unidad_cuadricula","Unidad utilizada para mostrar las lineas de la cuadricula para esta escala"),
						new ExchangeVariable_String("tipo_limite",""),
						new ExchangeVariable_Double("limite_inferior","Valor del limite inferior"),
						new ExchangeVariable_Double("limite_superior","Valor del limite superior"),
					};
		
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
				}
		
				public EscalaValores() {
					this("EscalaValores", false, true);
					
					/** Default Mode **/ 
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}
				public Long getId()
					throws InvalidRequest 
				{ 
					// The cast to Long matches the id variable at offset 0, which the series link
					// to.
					return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
				
				}
				public String getEtiqueta()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
				
				}
				public String getTipoEscala()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false));
				
				}
				public String getColor()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],false));
				
				}
				public String getOrientacion()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],false));
				
				}
				public String getUnidadCuadricula()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],false));
				
				}
				public String getTipoLimite()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],false));
				
				}
				public Double getLimiteInferior()
					throws InvalidRequest 
				{ 
					// Offset +7 is the lower limit, returned as a Double.
					return (Double)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],false));
				
				}
				public Double getLimiteSuperior()
					throws InvalidRequest 
				{ 
					// Offset +8 is the upper limit, the last field of this scale.
					return (Double)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],false));
				
				}
					
		
				
		
			}
		

		}
	

	
		/**
		 * Holds the Serie entries, read by count and index at offset 0.
		 */
		public  static class Series
		extends ExchangeStructure
		{
			/** Internal use */
			private int nInitialComplexDefinition;
		
			protected Series(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeStructure[] COMPLEX_DEFINITIONS = {
					new Serie(),
				};

				this.nInitialComplexDefinition = appendComplexDefinitions(COMPLEX_DEFINITIONS);
			}

			public Series() {
				this("Series", false, false);
				
				/** Default Mode **/ 
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Bound for getSerie(i); indices run from 0 to this count minus 1.
			 */
			public int getSerieCount()
				throws InvalidRequest 
			{ 
				
				
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public Serie getSerie(int i)
				throws InvalidRequest 
			{ 
				
				
				return (Serie)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
			}
		

		
			/**
			 * One plotted series. Its id matches a measure code and its id_escala_asociada points
			 * to an EscalaValores id, both per the field descriptions.
			 */
			public  static class Serie
			extends ExchangeStructure
			{
				/** Internal use */
				private int nInitialSimpleDefinition;
			
				protected Serie(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					// By its description, orden sets the legend order; it is a Long here, unlike
					// Subtitulo's Integer orden.
					ExchangeVariable[] SIMPLE_DEFINITIONS ={
						new ExchangeVariable_Long("id","id de la serie. Corresponde con el codigo de la medida."),
						new ExchangeVariable_String("etiqueta","Etiqueta de la serie"),
						new ExchangeVariable_String("color","Codigo del color de la serie"),
						new ExchangeVariable_Long("id_escala_asociada","id de la escala de valores a la que se asocia la serie"),
						new ExchangeVariable_Long("orden","Orden de la serie. Segun este orden, se formara la leyenda del grafico."),
					};
		
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(SIMPLE_DEFINITIONS);
				}
		
				public Serie() {
					this("Serie", false, true);
					
					/** Default Mode **/ 
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}
				public Long getId()
					throws InvalidRequest 
				{ 
					// Offset 0 is the series id; per its description it corresponds to a Measure's
					// cod_measure.
					return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false));
				
				}
				public String getEtiqueta()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false));
				
				}
				public String getColor()
					throws InvalidRequest 
				{ 
					return (String)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false));
				
				}
				public Long getIdEscalaAsociada()
					throws InvalidRequest 
				{ 
					// Offset +3 is the linked value scale id, compared against
					// EscalaValores.getId.
					return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],false));
				
				}
				public Long getOrden()
					throws InvalidRequest 
				{ 
					// Offset +4 is orden, the last of the five series fields.
					return (Long)(this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],false));
				
				}
					
		
				
		
			}
		

		}
	

		

	}


}
