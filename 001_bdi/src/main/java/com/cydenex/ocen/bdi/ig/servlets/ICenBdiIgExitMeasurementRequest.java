package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/** Interface que representa la clase de entrada (request) de la invocación del servlet Bdi_InfoManagement_Controller.<br>Request: Operacion del request para consulta de medidas 
 */ 
public interface ICenBdiIgExitMeasurementRequest extends Request, IValidable
{
	/** Obtiene una referencia a la estructura Global. 
	 */
	public Global getGlobal() throws InvalidRequest;
	/** Clase que implementa la clase de entrada (request) del servlet Bdi_InfoManagement_Controller.<br>Request: Operacion del request para consulta de medidas. 
	 */ 
	public static class __CenBdiIgExitMeasurement__ extends ExchangeStructure
	{	/** Posicion de la estructura "Global" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;
		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected __CenBdiIgExitMeasurement__( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			// The constructor receives (name, repeatable, mandatory) but passes them to the
			// superclass as (name, mandatory, repeatable), so keep this swap when copying the
			// pattern. Global is the only entry here, and getGlobal always reads instance 0 at
			// offset 0, so Global must stay first.
			ExchangeStructure ComplexDefinitions[] = 
			{ 
				new Global()
			};
			// appendComplexDefinitions returns where this array begins inside complexDefinitions.
			// Every accessor adds its own fixed offset to this base, so the array order below is
			// what the getters rely on.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
		};
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public __CenBdiIgExitMeasurement__()
		{	this( "CenBdiIgExitMeasurement", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		/** Obtiene una referencia a la estructura. En el caso en que la estructura sea singular, 
		 * la referencia obtenida corresponde a la unica instancia disponible. En el caso de que
		 * la estructura sea plural se debe indicar la posicion dentro del array de estructuras, 
		 * de la que se requiere la instancia. 
		 */
		public Global getGlobal() throws InvalidRequest
		{	return (Global) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );	};
		
	};
	/** Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
	 */
	public static class Global 
		extends ExchangeStructure
	{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
		 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
		 */
		private int nInitialSimpleDefinition;
		/** Posicion de la estructura "ListMeasures" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;
		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected Global( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			
			// Order matters. getFechaDesde reads offset 0 and getFechaHasta reads offset 1 from
			// nInitialSimpleDefinition, so swapping or inserting an entry makes a getter cast the
			// wrong field to Date.
			ExchangeVariable SimpleDefinition[] = 
			{ 
				new ExchangeVariable_DateTime( "fecha_desde", ("" ), true ),
				new ExchangeVariable_DateTime( "fecha_hasta", ("" ), true )
			};
			// Las variables simples en el caso de una simple no necesitan crear
			// la variable final, es la que se crea directamente
			nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );

			// ListMeasures sits at complex offset 0, and both getListMeasuresCount and
			// getListMeasures use that offset. Its default constructor marks it repeatable and
			// mandatory, so callers walk instances 0 to getListMeasuresCount() - 1.
			ExchangeStructure ComplexDefinitions[] = 
			{ 
				new ListMeasures()
			};
			// This base offset is added to 0 by the ListMeasures accessors. The simple and complex
			// definitions are stored separately, each with its own base.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
		};
		
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public Global()
		{	this( "Global", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		/** Obtiene la cantidad de instancias de la estructura. @throws InvalidRequest En caso de que ocurra un error.
		 */
		public int getListMeasuresCount() throws InvalidRequest
		{ 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount(); };
		/** Obtiene una referencia a la estructura. En el caso en que la estructura sea singular, 
		 * la referencia obtenida corresponde a la unica instancia disponible. En el caso de que
		 * la estructura sea plural se debe indicar la posicion dentro del array de estructuras, 
		 * de la que se requiere la instancia. 
		 */
		public ListMeasures getListMeasures( int nInstanceNumber ) throws InvalidRequest
		{	return (ListMeasures) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstanceNumber );	};
		/** Obtiene el contenido de la variable de tipo "java.util.Date" con 
		 * identificacion "FECHA_DESDE". Es una variable de lectura y escritura, asi es posible 
		 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
		 */
		public Date getFechaDesde() throws InvalidRequest
		{	return (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false ); };
		
		
		/** Obtiene el contenido de la variable de tipo "java.util.Date" con 
		 * identificacion "FECHA_HASTA". Es una variable de lectura y escritura, asi es posible 
		 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
		 */
		public Date getFechaHasta() throws InvalidRequest
		{	return (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false ); };
		
		
		
		/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class ListMeasures 
			extends ExchangeStructure
		{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
			 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
			 */
			private int nInitialSimpleDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected ListMeasures( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				
				// cod_measure is the only simple variable, read by getCodMeasure at offset 0 and
				// cast to String. Any field added before it would shift that index.
				ExchangeVariable SimpleDefinition[] = 
				{ 
					new ExchangeVariable_String( "cod_measure", (("Lista de códigos de medida" )), true )
				};
				// Las variables simples en el caso de una simple no necesitan crear
				// la variable final, es la que se crea directamente
				nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );

			};
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public ListMeasures()
			{	this( "ListMeasures", true, true );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
			
			/** Obtiene el contenido de la variable de tipo "String" con 
			 * identificacion "COD_MEASURE". Es una variable de lectura y escritura, asi es posible 
			 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br>Lista de códigos de medida 
			 */
			public String getCodMeasure() throws InvalidRequest
			{	return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false ); };
			
			
			
			
		};
	
	};



	
}
