/*
 * Defines the result contract for the bdiElements response: one root structure holding four list
 * structures, each of which holds repeatable records of typed fields. Every structure class
 * registers its children in its protected constructor through appendComplexDefinitions or
 * appendSimpleDefinitions and keeps the returned offset. Its public mutators then address a child
 * as that offset plus the child's position in the registration array. Each mutator first writes
 * the value and then calls updateComplexStructure or updateSimpleStructure on the same definition.
 * The public no-argument constructors fix the element name and install a StructureArrangerNudeImpl
 * once the children are registered.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * A result that can be filled with the four element lists; each setter may throw InvalidResult,
 * which is the same checked exception the nested structures raise.
 */
public interface IBdiElementsResult extends Result, IValidable {

	public void setCentralList( CentralList centralList ) throws InvalidResult;

	public void setGroupList( GroupList groupList ) throws InvalidResult;

	public void setStoreList( StoreList storeList ) throws InvalidResult;

	public void setStorageElementList( StorageElementList storageElementList ) throws InvalidResult;



	/**
	 * Root structure of the result, with one slot per list in the order central, group, store,
	 * storage element.
	 */
	public static class __BdiElements__ extends ExchangeStructure {

		/**
		 * Offset returned by appendComplexDefinitions; the setters add 0 to 3 to it, so it must be
		 * read only after the constructor has run.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The arguments reach super in the order name, mandatory, repeatable, which differs from
		 * this constructor's own parameter order; keep that in mind when calling it.
		 */
		protected __BdiElements__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			// This local array exists only during construction; the setters index the inherited
			// complexDefinitions field, so their positions must follow the order of this array.
			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new CentralList(),
				new GroupList(),
				new StoreList(),
				new StorageElementList()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __BdiElements__() {
			// Passes false for both flags, so super receives the name bdiElements with mandatory
			// and repeatable both false.
			this( "bdiElements", false, false );
			// The arranger is installed only after this(...) has registered the children, which
			// Java requires to run first anyway.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * The root holds a single list of each kind, so it uses writeOnlyInstance rather than the
		 * addInstance used by the list classes.
		 */
		public void setCentralList( CentralList centralList ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( centralList );
			// The update must follow the write on the same position; position 0 here matches
			// CentralList in the registration array.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		public void setGroupList( GroupList groupList ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 1 ).writeOnlyInstance( groupList );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 1 ] );
		}

		public void setStoreList( StoreList storeList ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 2 ).writeOnlyInstance( storeList );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 2 ] );
		}

		public void setStorageElementList( StorageElementList storageElementList ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 3 ).writeOnlyInstance( storageElementList );
			// Position 3 is the fourth registered definition, StorageElementList; if the offset
			// were k, the slot would be k+3.
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 3 ] );
		}

	}

	/**
	 * List of Central records, registered as the single complex child at offset plus 0.
	 */
	public static class CentralList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected CentralList( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new Central()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public CentralList() {
			this( "centralList", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Appends one more Central instance and then refreshes that definition, so repeated calls
		 * grow the list in call order.
		 */
		public void addCentral( Central central ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( central );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Removes the instance at the given position and then refreshes the definition; what an
		 * out-of-range index does is left to removeInstance.
		 */
		public void removeCentral(int index) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(index);
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Record of one central with four simple fields; their setter positions 0 to 3 follow the
		 * order of the array below.
		 */
		public static class Central extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Central( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );

				// Field order is the contract: cod_central 0, descripcion 1, cod_funcional 2,
				// participacion 3.
				final ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long( "cod_central", "Codigo de la central" ),
					new ExchangeVariable_String( "descripcion", "Descripcion de la central" ),
					new ExchangeVariable_String( "cod_funcional", "Codigo funcional" ),
					new ExchangeVariable_Double( "participacion", "Participacion en la central" )
				};

				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Central() {
				// With repeatable false and mandatory true, super receives the name central,
				// mandatory true and repeatable false.
				this( "central" , false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			/**
			 * The primitive is boxed into a Long because writeFieldValueObj takes an object value.
			 */
			public void setCodCentral( long cod_central ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], new Long( cod_central ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}

			public void setDescripcion( String descripcion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], descripcion );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			}

			public void setCodFuncional( String cod_funcional ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], cod_funcional );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
			}

			/**
			 * Boxed as a Double to match the ExchangeVariable_Double declared at position 3.
			 */
			public void setParticipacion( double participacion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], new Double( participacion ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
			}

		}

	}

	/**
	 * List of Group records, built the same way as CentralList with one complex child at offset
	 * plus 0.
	 */
	public static class GroupList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected GroupList( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new Group()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public GroupList() {
			this( "groupList", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Each call appends a Group instance in call order and then refreshes the definition.
		 */
		public void addGroup( Group group ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( group );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Removes the Group at the given index, then refreshes the definition.
		 */
		public void removeGroup(int index) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(index);
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Record of one group with five simple fields, written by the setters at positions 0 to 4.
		 */
		public static class Group extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Group( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );

				// Here cod_central is a Long field at position 3, so Group.setCodCentral takes a
				// long.
				final ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long( "cod_grupo", "Codigo del grupo" ),
					new ExchangeVariable_String( "descripcion", "Descripcion del grupo" ),
					new ExchangeVariable_String( "cod_funcional", "Codigo funcional" ),
					new ExchangeVariable_Long( "cod_central", "Codigo de la central a la que pertenece el grupo" ),
					new ExchangeVariable_String( "periodo_consumo", "Periodo de consumo" )
				};

				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Group() {
				this( "group" , false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public void setCodGrupo( long cod_grupo ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], new Long( cod_grupo ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}

			public void setDescripcion( String descripcion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], descripcion );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			}

			public void setCodFuncional( String cod_funcional ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], cod_funcional );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
			}

			public void setCodCentral( long cod_central ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], new Long( cod_central ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
			}

			/**
			 * Position 4 is periodo_consumo, the last of the five definitions.
			 */
			public void setPeriodoConsumo( String periodo_consumo ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], periodo_consumo );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
			}

		}

	}

	/**
	 * List of Store records with one complex child at offset plus 0.
	 */
	public static class StoreList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected StoreList( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new Store()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public StoreList() {
			this( "storeList", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Appends a Store instance, then refreshes the definition.
		 */
		public void addStore( Store store ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( store );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Removes the Store at the given index, then refreshes the definition.
		 */
		public void removeStore(int index) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(index);
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Record of one store with five simple fields at positions 0 to 4.
		 */
		public static class Store extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Store( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );

				// In this record cod_central is declared as ExchangeVariable_String, so
				// Store.setCodCentral takes a String, unlike Group's long.
				final ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long( "cod_almacen", "Codigo del almacen" ),
					new ExchangeVariable_String( "descripcion", "Descripcion del almacen" ),
					new ExchangeVariable_String( "cod_funcional", "Codigo funcional" ),
					new ExchangeVariable_String( "cod_central", "Codigo de la central a la que pertenece el almacen" ),
					new ExchangeVariable_String( "tipo_almacen", "Tipo de almacen" )
				};

				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Store() {
				this( "store" , false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public void setCodAlmacen( long cod_almacen ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], new Long( cod_almacen ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}

			public void setDescripcion( String descripcion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], descripcion );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			}

			public void setCodFuncional( String cod_funcional ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], cod_funcional );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
			}

			/**
			 * Writes the String as it is without boxing, matching the String definition at
			 * position 3.
			 */
			public void setCodCentral( String cod_central ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], cod_central );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
			}

			public void setTipoAlmacen( String tipo_almacen ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], tipo_almacen );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
			}

		}

	}

	/**
	 * List of StorageElement records with one complex child at offset plus 0.
	 */
	public static class StorageElementList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected StorageElementList( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bMandatory, bRepeatable );

			final ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new StorageElement()
			};

			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public StorageElementList() {
			this( "storageElementList", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		/**
		 * Appends a StorageElement instance in call order, then refreshes the definition.
		 */
		public void addStorageElement( StorageElement storageElement ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( storageElement );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Removes the StorageElement at the given index, then refreshes the definition.
		 */
		public void removeStorageElement(int index) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(index);
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		/**
		 * Record of one storage element with nine simple fields; the setters use positions 0 to 8
		 * in the order of the array below.
		 */
		public static class StorageElement extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected StorageElement( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bMandatory, bRepeatable );

				// The three Long fields are at positions 0, 1 and 8 and their setters box the
				// value; all the other positions take Strings.
				final ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long( "cod_elem_almac", "Codigo del elemento de almacenamiento" ),
					new ExchangeVariable_Long( "cod_almacen", "Codigo del almacen al que pertenece el elemento de almacenamiento" ),
					new ExchangeVariable_String( "descripcion", "Descripcion del elemento de almacenamiento" ),
					new ExchangeVariable_String( "cod_funcional", "Codigo funcional" ),
					new ExchangeVariable_String( "tipo_elemento", "Tipo de elemento de almacenamiento" ),
					new ExchangeVariable_String( "tipo_combustible", "Tipo de combustible" ),
					new ExchangeVariable_String( "subtipo_combustible", "Subtipo de combustible" ),
					new ExchangeVariable_String( "combustible", "Combustible" ),
					new ExchangeVariable_Long( "nivel_agregacion", "Nivel de agregacion" )
				};

				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public StorageElement() {
				this( "storageElement" , false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public void setCodElemAlmac( long cod_elem_almac ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], new Long( cod_elem_almac ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}

			public void setCodAlmacen( long cod_almacen ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], new Long( cod_almacen ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
			}

			public void setDescripcion( String descripcion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], descripcion );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
			}

			public void setCodFuncional( String cod_funcional ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], cod_funcional );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
			}

			public void setTipoElemento( String tipo_elemento ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], tipo_elemento );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
			}

			public void setTipoCombustible( String tipo_combustible ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], tipo_combustible );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5 ] );
			}

			public void setSubtipoCombustible( String subtipo_combustible ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], subtipo_combustible );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 6 ] );
			}

			public void setCombustible( String combustible ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], combustible );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 7 ] );
			}

			/**
			 * Position 8 is the ninth definition, nivel_agregacion; with an offset of k the setter
			 * reaches entry k+8.
			 */
			public void setNivelAgregacion( long nivel_agregacion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 8 ], new Long( nivel_agregacion ) );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 8 ] );
			}

		}

	}

}
