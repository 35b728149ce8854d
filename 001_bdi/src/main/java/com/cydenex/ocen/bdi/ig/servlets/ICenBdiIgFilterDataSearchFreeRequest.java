package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/** Interface que representa la clase de entrada (request) de la invocación del servlet Bdi_InfoManagement_Controller.<br>Request: Operacion del request para búsqueda libre de datos internos 
 */ 
public interface ICenBdiIgFilterDataSearchFreeRequest extends Request, IValidable
{
	/** Obtiene una referencia a la estructura Global. 
	 */
	public Global getGlobal() throws InvalidRequest;
	/** Clase que implementa la clase de entrada (request) del servlet Bdi_InfoManagement_Controller.<br>Request: Operacion del request para búsqueda libre de datos internos. 
	 */ 
	public static class __CenBdiIgFilterDataSearchFree__ extends ExchangeStructure
	{	/** Posicion de la estructura "Global" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;
		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected __CenBdiIgFilterDataSearchFree__( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			// The constructor receives (name, repeatable, mandatory) and hands them to the
			// superclass as (name, mandatory, repeatable). Global is the only entry, and getGlobal
			// reads instance 0 at offset 0.
			ExchangeStructure ComplexDefinitions[] = 
			{ 
				new Global()
			};
			// This base offset is used by getGlobal for its single fixed offset of 0.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
		};
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public __CenBdiIgFilterDataSearchFree__()
		{	this( "CenBdiIgFilterDataSearchFree", false, false );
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
	{	/** Posicion de la estructura "Detail" dentro del vector complexDefinitions. 
		 */
		private int nInitialComplexDefinition;
		/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
		 */
		protected Global( String strName, boolean bRepeatable, boolean bMandatory )
		{	super( strName, bMandatory, bRepeatable );
			
			// The offsets are fixed by this order: Detail 0, ListFields 1, ListDataTree 2.
			// getDetail, getListFields, getListDataTreeCount and getListDataTree hard-code them.
			// Detail and ListFields are declared repeatable by their default constructors, but
			// their getters read only instance 0, so any later instance cannot be reached through
			// Global.
			ExchangeStructure ComplexDefinitions[] = 
			{ 
				new Detail(),
				new ListFields(),
				new ListDataTree()
			};
			// This base offset is shared by the Detail, ListFields and ListDataTree accessors,
			// which add 0, 1 and 2 to it.
			nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
		};
		
		/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
		 */
		public Global()
		{	this( "Global", false, false );
			// El array de estructuras se genera, por defecto, de forma simple.
			writeArranger( new StructureArrangerNudeImpl( this ));
		};
		/** Obtiene una referencia a la estructura. En el caso en que la estructura sea singular, 
		 * la referencia obtenida corresponde a la unica instancia disponible. En el caso de que
		 * la estructura sea plural se debe indicar la posicion dentro del array de estructuras, 
		 * de la que se requiere la instancia. 
		 */
		public Detail getDetail() throws InvalidRequest
		{	return (Detail) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );	};
		/** Obtiene una referencia a la estructura. En el caso en que la estructura sea singular, 
		 * la referencia obtenida corresponde a la unica instancia disponible. En el caso de que
		 * la estructura sea plural se debe indicar la posicion dentro del array de estructuras, 
		 * de la que se requiere la instancia. 
		 */
		public ListFields getListFields() throws InvalidRequest
		{	return (ListFields) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );	};

		/** Obtiene la cantidad de instancias de la estructura. @throws InvalidRequest En caso de que ocurra un error.
		 */
		public int getListDataTreeCount() throws InvalidRequest
		{ 	return readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstanceCount(); };
		/** Obtiene una referencia a la estructura. En el caso en que la estructura sea singular, 
		 * la referencia obtenida corresponde a la unica instancia disponible. En el caso de que
		 * la estructura sea plural se debe indicar la posicion dentro del array de estructuras, 
		 * de la que se requiere la instancia. 
		 */
		public ListDataTree getListDataTree( int nInstanceNumber ) throws InvalidRequest
		{	return (ListDataTree) readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstance( nInstanceNumber );	};
		
		
		/** Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class Detail extends ExchangeStructure
		{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
			 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
			 */
			private int nInitialSimpleDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected Detail( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				
				// The getters read date_from at offset 0, date_to at 1, granularidad (String) at 2
				// and patamar (Int) at 3. getPatamar is the only getter that passes true to
				// readFieldValue, and it unboxes the Integer to int. It therefore never returns
				// null: a null value there throws NullPointerException.
				ExchangeVariable SimpleDefinition[] = 
				{ 
					new ExchangeVariable_DateTime( "date_from", ("" ), true ),
					new ExchangeVariable_DateTime( "date_to", ("" ), true ),
					new ExchangeVariable_String( "granularidad", ("" ), true ),
					new ExchangeVariable_Int( "patamar", ("" ), true )

				};
				// Las variables simples en el caso de una simple no necesitan crear
				// la variable final, es la que se crea directamente
				nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );
			};
			
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public Detail()
			{	this( "Detail", true, false );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
	
			/** Obtiene el contenido de la variable de tipo "java.util.Date" con 
			 * identificacion "DATE_FROM". Es una variable de lectura y escritura, asi es posible 
			 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
			 */
			public Date getDateFrom() throws InvalidRequest
			{	return (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false ); };
				

			/** Obtiene el contenido de la variable de tipo "java.util.Date" con 
			 * identificacion "DATE_TO". Es una variable de lectura y escritura, asi es posible 
			 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
			 */
			public Date getDateTo() throws InvalidRequest
			{	return (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false ); };
			
			
			
			/** Obtiene el contenido de la variable de tipo "String" con 
			 * identificacion "GRANULARIDAD". Es una variable de lectura y escritura, asi es posible 
			 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
			 */
			public String getGranularidad() throws InvalidRequest
			{	return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false ); };
			
			/** Obtiene el contenido de la variable de tipo "int" con 
			 * identificacion "PATAMAR". Es una variable de lectura y escritura, asi es posible 
			 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
			 */
			public int getPatamar() throws InvalidRequest
			{	return (Integer) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], true ); };
			
		};
		

		/**  Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class ListFields extends ExchangeStructure
		{	/** Posicion de la estructura "DataField" dentro del vector complexDefinitions. 
			 */
			private int nInitialComplexDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected ListFields( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				// DataField is at offset 0, used by getDataFieldCount and getDataField. DataField
				// is mandatory and not repeatable by its own constructor. The list comes from
				// DataField being the repeated content of ListFields.
				ExchangeStructure ComplexDefinitions[] = 
				{ 
					new DataField()
				};
				// This base offset is used by getDataFieldCount and getDataField, which add 0 to
				// it.
				nInitialComplexDefinition = appendComplexDefinitions( ComplexDefinitions );
			};
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public ListFields()
			{	this( "ListFields", true, false );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
			/** Cantidad de instancias de la estructura. En el caso de que la 
			 * estructura sea singular este valor sera siempre uno, excluyendo los casos en que la
			 * no haya instancia por ser la estructura opcional. En el caso de las estructuras 
			 * multiples, la cantidad de instancias puede ser mayor a uno e incluso hasta cero, 
			 * esto ultimo en caso de que las instancias sean opcionales.<br>Cantidad de instancias del array. @throws InvalidRequest @return Cantidad de instancias del array. 
			 */
			public int getDataFieldCount() throws InvalidRequest
			{ 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount(); };
			
			/** Obtiene una referencia a la estructura. En el caso en que la estructura sea singular, 
			 * la referencia obtenida corresponde a la unica instancia disponible. En el caso de que
			 * la estructura sea plural se debe indicar la posicion dentro del array de estructuras, 
			 * de la que se requiere la instancia. 
			 */
			public DataField getDataField( int nInstanceNumber ) throws InvalidRequest
			{	return (DataField) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstanceNumber );	};
			
			
			
			/**Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
			 */
			public static class DataField extends ExchangeStructure
			{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
				 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
				 */
				private int nInitialSimpleDefinition;
				/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
				 */
				protected DataField( String strName, boolean bRepeatable, boolean bMandatory )
				{	super( strName, bMandatory, bRepeatable );
					
					// getIdInfoManagement reads id_info_management at offset 0 and
					// getIdManageCriteria reads id_manage_criteria at offset 1, both cast to Long.
					// Reordering these entries swaps the two identifiers silently, because both
					// have the same type.
					ExchangeVariable SimpleDefinition[] = 
					{ 
						new ExchangeVariable_Long( "id_info_management", ("" ), true ),
						new ExchangeVariable_Long( "id_manage_criteria", ("" ), true )
					};
					// Las variables simples en el caso de una simple no necesitan crear
					// la variable final, es la que se crea directamente
					nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );
					
				};
				/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
				 */
				public DataField()
				{	this( "DataField", false, true );
					// El array de estructuras se genera, por defecto, de forma simple.
					writeArranger( new StructureArrangerNudeImpl( this ));
				};
				
				/** Obtiene el contenido de la variable de tipo "Long" con 
				 * identificacion "ID_INFO_MANAGEMENT". Es una variable de lectura y escritura, asi es posible 
				 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
				 */
				public Long getIdInfoManagement() throws InvalidRequest
				{	return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false ); };
				
				/** Obtiene el contenido de la variable de tipo "Long" con 
				 * identificacion "ID_MANAGE_CRITERIA". Es una variable de lectura y escritura, asi es posible 
				 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
				 */
				public Long getIdManageCriteria() throws InvalidRequest
				{	return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false ); };
				
			};
			
		};

		
		/** Declaracion del tipo de dato de la estructura que se utiliza en lectura y/o escritura. 
		 */
		public static class ListDataTree extends ExchangeStructure
		{	/** Posicion de la primera variable simple dentro del vector simpleDefinitions, 
			 * es puesta en este valor cuando la estructura es super-clase de otra/otras 
			 */
			private int nInitialSimpleDefinition;
			/** Misero constructor, al cual se le indica el nombre y demas caracteristicas. 
			 */
			protected ListDataTree( String strName, boolean bRepeatable, boolean bMandatory )
			{	super( strName, bMandatory, bRepeatable );
				
				// id_element_tree is the only field, at offset 0. ListDataTree is repeatable and
				// mandatory by its default constructor, so callers read it through
				// getListDataTree(i) for i from 0 to getListDataTreeCount() - 1.
				ExchangeVariable SimpleDefinition[] = 
				{ 
					new ExchangeVariable_Long( "id_element_tree", ("" ), true )
				};
				// Las variables simples en el caso de una simple no necesitan crear
				// la variable final, es la que se crea directamente
				nInitialSimpleDefinition = appendSimpleDefinitions( SimpleDefinition );
				
			};
			/** Constructor default. Crea una nueva instancia de la estructura para utilizarla en lectura o escritura. 
			 */
			public ListDataTree()
			{	this( "ListDataTree", true, true );
				// El array de estructuras se genera, por defecto, de forma simple.
				writeArranger( new StructureArrangerNudeImpl( this ));
			};
			
			/** Obtiene el contenido de la variable de tipo "Long" con 
			 * identificacion "ID_ELEMENT_TREE". Es una variable de lectura y escritura, asi es posible 
			 * tanto obtener el valor provisto por el cliente, como tambien modificarlo.<br> 
			 */
			public Long getIdElementTree() throws InvalidRequest
			{	return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false ); };
			
			
			
		};

	};

	
}
