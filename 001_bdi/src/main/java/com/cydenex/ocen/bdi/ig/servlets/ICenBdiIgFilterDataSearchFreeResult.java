package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Interface que representa la clase de salida (result) de la invocación del servlet Bdi_InfoManagement_Controller.<br>Result: Operacion del result para búsqueda de información guardada en la base de datos 
 */ 
public interface ICenBdiIgFilterDataSearchFreeResult extends Result, IValidable
{
	/** Introduce la única instancia de la estructura "GlobalResult". Si ya existia
	 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
	 * es sustituida por la estructura que se desea insertar. 
	 */
	public void setGlobalResult( GlobalResult GlobalResult ) throws InvalidResult;
	/**Clase que implementa la clase de salida (result) del servlet Bdi_InfoManagement_Controller.<br>Result: Operacion del result para búsqueda de información guardada en la base de datos. 
	 */ 
	public static class __CenBdiIgFilterDataSearchFree__ extends ExchangeStructure
	{	/** Posicion de la estructura "GlobalResult" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;

		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected __CenBdiIgFilterDataSearchFree__( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			// GlobalResult is the only entry, at offset 0. setGlobalResult replaces it through
			// writeOnlyInstance.
			ExchangeStructure ComplexDefinitions[] = { new GlobalResult() };
			// This base offset is used by setGlobalResult for both the write and the update.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );

		};
		
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public __CenBdiIgFilterDataSearchFree__()
		{	this( "CenBdiIgFilterDataSearchFree", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		
		/** Introduce la única instancia de la estructura "GlobalResult". Si ya existia
		 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
		 * es sustituida por la estructura que se desea insertar. 
		 */
		public void setGlobalResult( GlobalResult GlobalResult ) throws InvalidResult
		{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( GlobalResult );
			// The update must target the same complexDefinitions entry as the write, so the
			// replaced GlobalResult is the one refreshed.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		};
		
		
		
	};
	/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
	 */
	public static class GlobalResult 
		extends ExchangeStructure
	{	/** Posicion de la estructura "Detail" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;

		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected GlobalResult( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			
			// Detail is at offset 0 (setDetail) and ListValues at offset 1 (setListValues). Here
			// result and message live in a nested Detail, not directly in GlobalResult, and both
			// setters replace the single instance.
			ExchangeStructure ComplexDefinitions[] = 
			{ 
				new Detail(),
				new ListValues()
			};
			// This base offset is added to 0 and 1 by setDetail and setListValues, in that order.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
		};
		
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public GlobalResult()
		{	this( "GlobalResult", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		
		
		/** Introduce la única instancia de la estructura "Detail". Si ya existia
		 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
		 * es sustituida por la estructura que se desea insertar. 
		 */
		public void setDetail( Detail Detail ) throws InvalidResult
		{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( Detail );
			// This update is paired with the offset 0 write, so the replaced Detail is refreshed.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		};
		
		/** Introduce la única instancia de la estructura "ListValues". Si ya existia
		 * un valor en dicha estructura, la estructura anterior es imposible obtenerla porque
		 * es sustituida por la estructura que se desea insertar. 
		 */
		public void setListValues( ListValues ListValues ) throws InvalidResult
		{	readFinalStructureForWrite( nInitialComplexDefinition + 1 ).writeOnlyInstance( ListValues );
			// This update is paired with the offset 1 write, so the replaced ListValues is
			// refreshed. Reordering the array above would point both calls at Detail.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 1 ]);
		};
		
		
		
		/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class Detail 
			extends ExchangeStructure
		{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
			 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
			 */
			private int nInitialSimpleDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected Detail( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				
				// setResult uses offset 0 (result, Long) and setMessage uses offset 1 (message,
				// String, built without the extra true flag).
				ExchangeVariable SimpleDefinition[] = 
				{ 
					new ExchangeVariable_Long( "result", ("cod return" ), true ),
					new ExchangeVariable_String( "message", (("Texto del mensaje en caso de error" )) )
				};
				// Las variables simples en el caso de una simple no necesitan crear
				// la variable final, es la que se crea directamente
				nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );
			};
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public Detail()
			{	this( "Detail", false, false );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
			
			
			
			/** Asigna el valor del parametro RESULT. Es una variable de escritura unicamente.<br>cod return 
			 */
			public void setResult( Long result ) throws InvalidResult
			{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], result );
				// The update is paired with the offset 0 write, and both must move together if
				// result is reordered.
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			};
			/** Asigna el valor del parametro MESSAGE. Es una variable de escritura unicamente.<br>Texto del mensaje en caso de error 
			 */
			public void setMessage( String message ) throws InvalidResult
			{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], message );
				// The update is paired with the offset 1 write (message).
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			};
			
			
			
			
			
		};
		
		
		/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class ListValues 
			extends ExchangeStructure
		{	/** Posicion de la estructura "DataInterval" dentro del vector complexDefinitions. 
			 */
			private int nInitialComplexDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected ListValues( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				// DataInterval is the only entry, at offset 0, shared by addDataInterval and
				// removeDataInterval. It is registered under the lowercase name "dataInterval".
				ExchangeStructure ComplexDefinitions[] = 
				{ 
					new DataInterval()
				};
				// This base offset is used by both addDataInterval and removeDataInterval.
				nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
			};
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public ListValues()
			{	this( "ListValues", true, false );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
			
			
			



			/** Inserta una nueva instancia de la estructura "DataInterval" a la 
			 * lista de instancias que se guarda en el objeto. Esta nueva 
			 * instancia se guarda al final del array de instancias. 
			 */
			public void addDataInterval( DataInterval DataInterval ) throws InvalidResult
			{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( DataInterval );
				// addInstance appends, so positions follow insertion order: the third DataInterval
				// added is instance 2. The update refreshes the same definition.
				updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
			};
			/** Borra una instancia del array de estructuras requerido. Si al realizar dicha 
			 * operacion la cantidad de instancias del array queda vacio, el array deja de 
			 * existir. Para evitar errores en estos casos, es recomendable agregar instancias 
			 * a los arrays declarados como opcionales, antes que a los requeridos. 
			 */
			public void removeDataInterval( int nInstanceNumber ) throws InvalidResult
			{	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nInstanceNumber );
				// The update uses the same offset as removeInstance and also runs when the removal
				// empties the list.
				updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
			};
			
			
			
			
			/** Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
			 */
			public static class DataInterval 
				extends ExchangeStructure
			{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
				 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
				 */
				private int nInitialSimpleDefinition;
				/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
				 */
				protected DataInterval( String strName, boolean bRepeatable, boolean bMandatory )
				{	super( strName, bMandatory, bRepeatable );
					
					// The setter offsets follow this order exactly: vi 0, vp 1, val 2, idE 3, idIM
					// 4, idMC 5, fecha 6. Inserting an entry in the middle shifts every later
					// setter onto a field of another name, and sometimes of another type. vp and
					// fecha are the two built without the extra true flag.
					ExchangeVariable SimpleDefinition[] = 
					{ 
						new ExchangeVariable_String( "vi", (("Valor del intervalo" )), true ),
						new ExchangeVariable_String( "vp", (("Valor del patamar" )) ),
						new ExchangeVariable_Double( "val", (("Valor calculado" )), true ),
						new ExchangeVariable_Long( "idE", (("Identificador de Usina - id _element" )), true ),
						new ExchangeVariable_Long( "idIM", (("Identificador IG - id_info_managed" )), true ),
						new ExchangeVariable_Long( "idMC", (("Identificador campo, id_manage_criteria" )), true ),
						new ExchangeVariable_String( "fecha", (("String con la fecha" )) )
					};
					// Las variables simples en el caso de una simple no necesitan crear
					// la variable final, es la que se crea directamente
					nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );
				};
				/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
				 */
				public DataInterval()
				{	this( "dataInterval", false, true );
					// El array de estructuras se genera, por defecto, de forma simple.
					writeArranger( new StructureArrangerNudeImpl( this ));
				};
				/** Asigna el valor del parametro VI. Es una variable de escritura unicamente.<br>Valor del intervalo 
				 */
				public void setVi( String vi ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], vi );
					// Each setter in DataInterval writes and updates the same offset. Both numbers
					// must be changed together if the definitions above are reordered.
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
				};
				/** Asigna el valor del parametro VP. Es una variable de escritura unicamente.<br>Valor del patamar 
				 */
				public void setVp( String vp ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], vp );
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
				};
				/** Asigna el valor del parametro VAL. Es una variable de escritura unicamente.<br>Valor calculado 
				 */
				public void setVal( Double val ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], val );
					// val is the only Double field, at offset 2, so a setter pointed here by a
					// shifted offset would write a value of a different type.
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
				};
				/** Asigna el valor del parametro IDE. Es una variable de escritura unicamente.<br>Identificador de Usina - id _element 
				 */
				public void setIdE( Long idE ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], idE );
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
				};
				/** Asigna el valor del parametro IDIM. Es una variable de escritura unicamente.<br>Identificador IG - id_info_managed 
				 */
				public void setIdIM( Long idIM ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], idIM );
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
				};
				/** Asigna el valor del parametro IDMC. Es una variable de escritura unicamente.<br>Identificador campo, id_manage_criteria 
				 */
				public void setIdMC( Long idMC ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], idMC );
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5 ] );
				};
				/** Asigna el valor del parametro FECHA. Es una variable de escritura unicamente.<br>String con la fecha 
				 */
				public void setFecha( String fecha ) throws InvalidResult
				{	writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], fecha );
					// fecha is at the last offset, 6, and is a String, not a Date like the
					// request's date fields.
					updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 6 ] );
				};
				
			};
		
		};
	
	};

	
}
