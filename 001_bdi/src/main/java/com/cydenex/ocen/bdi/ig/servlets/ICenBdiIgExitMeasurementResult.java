package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Interface que representa la clase de salida (result) de la invocación del servlet Bdi_InfoManagement_Controller.<br>Result: Operacion del result para consulta de medidas 
 */ 
public interface ICenBdiIgExitMeasurementResult extends Result, IValidable
{
	/** Introduce la única instancia de la estructura "GlobalResult". Si ya existia
	 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
	 * es sustituida por la estructura que se desea insertar. 
	 */
	public void setGlobalResult( GlobalResult GlobalResult ) throws InvalidResult;
	/**Clase que implementa la clase de salida (result) del servlet Bdi_InfoManagement_Controller.<br>Result: Operacion del result para consulta de medidas. 
	 */ 
	public static class __CenBdiIgExitMeasurement__ extends ExchangeStructure
	{	/** Posicion de la estructura "GlobalResult" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;

		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected __CenBdiIgExitMeasurement__( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			// GlobalResult is the only complex entry, at offset 0. setGlobalResult writes there
			// through writeOnlyInstance, so a second call replaces the earlier GlobalResult.
			ExchangeStructure ComplexDefinitions[] = { new GlobalResult() };
			// This base offset is shared by setGlobalResult for both the write and the following
			// update.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );

		};
		
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public __CenBdiIgExitMeasurement__()
		{	this( "CenBdiIgExitMeasurement", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		
		/** Introduce la única instancia de la estructura "GlobalResult". Si ya existia
		 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
		 * es sustituida por la estructura que se desea insertar. 
		 */
		public void setGlobalResult( GlobalResult GlobalResult ) throws InvalidResult
		{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( GlobalResult );
			// The update must name the same complexDefinitions entry that was just written. With a
			// different offset, the refreshed definition would not be the one holding the new
			// GlobalResult.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		};
		
		
		
	};
	
	/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
	 */
	public static class GlobalResult 
		extends ExchangeStructure
	{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
		 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
		 */
		private int nInitialSimpleDefinition;
		/** Posicion de la estructura "ListValues" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;

		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected GlobalResult( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			
			// result is at offset 0 (setResult) and message is at offset 1 (setMessage). result
			// uses the three-argument constructor with true, while message uses the two-argument
			// one. Keep this order aligned with the setter offsets.
			ExchangeVariable SimpleDefinition[] = 
			{ 
				new ExchangeVariable_Long( "result", ("cod return" ), true ),
				new ExchangeVariable_String( "message", (("Texto del mensaje en caso de error" )) )
			};
			// Las variables simples en el caso de una simple no necesitan crear
			// la variable final, es la que se crea directamente
			nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );

			// ListValues is at offset 0. Its default constructor declares it repeatable, but
			// setListValues goes through writeOnlyInstance, so each call replaces the single
			// ListValues instead of adding another one.
			ExchangeStructure ComplexDefinitions[] = 
			{ 
				new ListValues()
			};
			// This base offset is used by setListValues for both the write and the update.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
		};
		
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public GlobalResult()
		{	this( "GlobalResult", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		
		/** Introduce la única instancia de la estructura "ListValues". Si ya existia
		 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
		 * es sustituida por la estructura que se desea insertar. 
		 */
		public void setListValues( ListValues ListValues ) throws InvalidResult
		{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( ListValues );
			// This update uses the same offset as the write above, so the ListValues definition
			// that is refreshed is the one just replaced.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		};
		/** Asigna el valor del parametro RESULT. Es una variable de escritura unicamente.<br>cod return 
		 */
		public void setResult( Long result ) throws InvalidResult
		{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], result );
			// The write and the update both use offset 0. Changing one without the other leaves
			// the result field written but not refreshed.
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
		};
		/** Asigna el valor del parametro MESSAGE. Es una variable de escritura unicamente.<br>Texto del mensaje en caso de error 
		 */
		public void setMessage( String message ) throws InvalidResult
		{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], message );
			// The write and the update both use offset 1 (message), mirroring setResult.
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
		};
		
		
		
		/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class ListValues 
			extends ExchangeStructure
		{	/** Posicion de la estructura "Data" dentro del vector complexDefinitions. 
			 */
			private int nInitialComplexDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected ListValues( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				// Data is the only complex entry, at offset 0, and is shared by addData and
				// removeData. Data's default constructor registers it under the lowercase name
				// "data" and marks it mandatory but not repeatable. The repetition comes from
				// ListValues itself being repeatable.
				ExchangeStructure ComplexDefinitions[] = 
				{ 
					new Data()
				};
				// This base offset is used by addData and removeData, each paired with its update.
				nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
			};
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public ListValues()
			{	this( "ListValues", true, false );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
			
			
			



			/** Inserta una nueva instancia de la estructura "Data" a la 
			 * lista de instancias que se guarda en el objeto. Esta nueva 
			 * instancia se guarda al final del array de instancias. 
			 */
			public void addData( Data Data ) throws InvalidResult
			{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( Data );
				// addInstance appends, so instance numbers follow insertion order: the first Data
				// added is 0, the next is 1. The update then refreshes the same Data definition.
				updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
			};
			/** Borra una instancia del array de estructuras requerido. Si al realizar dicha 
			 * operacion la cantidad de instancias del array queda vacio, el array deja de 
			 * existir. Para evitar errores en estos casos, es recomendable agregar instancias 
			 * a los arrays declarados como opcionales, antes que a los requeridos. 
			 */
			public void removeData( int nInstanceNumber ) throws InvalidResult
			{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nInstanceNumber );
				// The update uses the same offset as removeInstance, and it also runs when the
				// removal empties the list.
				updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
			};
			
			
			
			/** Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
			 */
			public static class Data 
				extends ExchangeStructure
			{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
				 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
				 */
				private int nInitialSimpleDefinition;
				/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
				 */
				protected Data( String strName, boolean bRepeatable, boolean bMandatory )
				{	super( strName, bMandatory, bRepeatable );
					
					// Here cod_measure is a Long at offset 0, while the request's
					// ListMeasures.cod_measure is a String. value is at offset 1 and is built
					// without the extra true flag.
					ExchangeVariable SimpleDefinition[] = 
					{ 
						new ExchangeVariable_Long( "cod_measure", (("Valor del intervalo" )), true ),
						new ExchangeVariable_String( "value", (("Valor del patamar" )) )
					};
					// Las variables simples en el caso de una simple no necesitan crear
					// la variable final, es la que se crea directamente
					nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );

					
				};
				/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
				 */
				public Data()
				{	this( "data", false, true );
					// El array de estructuras se genera, por defecto, de forma simple.
					writeArranger( new StructureArrangerNudeImpl( this ));
				};
				/** Asigna el valor del parametro COD_MEASURE. Es una variable de escritura unicamente.<br>Valor del intervalo 
				 */
				public void setCodMeasure( Long cod_measure ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], cod_measure );
					// The update is paired with the offset 0 write above. Both must change
					// together if cod_measure moves.
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
				};
				/** Asigna el valor del parametro VALUE. Es una variable de escritura unicamente.<br>Valor del patamar 
				 */
				public void setValue( String value ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], value );
					// The update is paired with the offset 1 write (value) above.
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
				};
				
			};
		
		};
	
	};



	
}
