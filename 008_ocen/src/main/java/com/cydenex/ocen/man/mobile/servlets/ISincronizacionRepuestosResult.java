/*
 * Defines the result returned for a repuestos synchronization. The root holds a finalizado flag
 * and one ListaRepuestos, which in turn holds any number of Repuesto entries, each made of twelve
 * simple fields. Everything is write-only: each setter or add stores the value and then calls the
 * matching update method so the structure reflects the change. The description of finalizado says
 * false means more data remains and true means the listing is complete, which pairs with the
 * inicio and fin paging in the request.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ISincronizacionRepuestosResult extends Result, IValidable {
	public void setListaRepuestos( ListaRepuestos myListaRepuestos ) throws InvalidResult;

	public void setFinalizado( boolean myFinalizado ) throws InvalidResult;

	/**
	 * Container for the repeatable Repuesto entries; it has no simple fields of its own.
	 */
	public static class ListaRepuestos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected ListaRepuestos( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bRepeatable, bMandatory );

			// A single Repuesto prototype is registered here; the actual entries are later added
			// as instances of this definition.
			ExchangeStructure[] complexDefinitions = { new Repuesto() };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public ListaRepuestos() {
			this( "ListaRepuestos", false, false );
			this.writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 * Appends the entry after any existing ones and then refreshes the complex definition, so
		 * entries come out in the order they were added.
		 */
		public void addRepuesto( Repuesto myRepuesto ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( myRepuesto );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}

		/**
		 * Removes the entry at nIndex, a position counted in insertion order, and refreshes the
		 * definition in the same way as addRepuesto.
		 */
		public void removeRepuesto( int nIndex ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nIndex );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}

		/**
		 * One repuesto row with twelve fields, addressed by offsets 0 to 11 from
		 * nInitialSimpleDefinition.
		 */
		public static class Repuesto extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected Repuesto( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bRepeatable, bMandatory );

				// The first six entries pass an extra true argument that the last six do not; the
				// position of each entry here is the offset its setter uses.
				ExchangeVariable[] simpleDefinitions = {
				                                       	new ExchangeVariable_Long( "id_rpto", "Id Rpto", true ),
				                                       	new ExchangeVariable_String( "cod_rpto", "CÃ³digo repuesto", true ),
				                                       	new ExchangeVariable_String( "des_rpto", "DescripciÃ³n repuesto", true ),
				                                       	new ExchangeVariable_String( "cod_unidad_rpto", "CÃ³digo unidad repuesto", true ),
				                                       	new ExchangeVariable_String( "des_unidad_rpto", "DescripciÃ³n unidad repuesto", true ),
				                                       	new ExchangeVariable_String( "cod_almacen", "CÃ³digo almacen", true ),
				                                       	new ExchangeVariable_String( "cod_ubicacion", "CÃ³digo ubicaciÃ³n" ),
				                                       	new ExchangeVariable_Double( "stock_actual", "Stock actual" ),
				                                       	new ExchangeVariable_Double( "stock_reservado", "Stock reservado" ),
				                                       	new ExchangeVariable_String( "codigo_barras", "CÃ³digo de barras" ),
				                                       	new ExchangeVariable_String( "cod_estado_ubic", "Estado del stock en la ubicación" ),
														new ExchangeVariable_Long( "num_almacenes", "Número de almacenes donde está el repuesto" ),
				                                       };
				// Stores the base index that every setter below adds its fixed offset to.
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Repuesto() {
				// Passing true for repeatable is what lets ListaRepuestos hold many Repuesto
				// instances, whereas the list and root structures pass false.
				this( "repuesto", true, false );
				this.writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			/**
			 * Every setter writes the value and then calls updateSimpleStructure on the same
			 * definition; both steps use the same offset, here 0 for id_rpto.
			 */
			public void setIdRpto( Long myIdRpto ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdRpto );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
			}

			public void setCodRpto( String myCodRpto ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myCodRpto );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}

			public void setDesRpto( String myDesRpto ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], myDesRpto );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
			}

			public void setCodUnidadRpto( String myCodUnidadRpto ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], myCodUnidadRpto );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
			}

			public void setDesUnidadRpto( String myDesUnidadRpto ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], myDesUnidadRpto );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
			}

			public void setCodAlmacen( String myCodAlmacen ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 5], myCodAlmacen );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 5] );
			}

			public void setCodUbicacion( String myCodUbicacion ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 6], myCodUbicacion );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 6] );
			}

			/**
			 * Stock values are Double objects, so null can be passed just as it can for the String
			 * and Long fields.
			 */
			public void setStockActual( Double myStockActual ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 7], myStockActual );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 7] );
			}

			public void setStockReservado( Double myStockReservado ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 8], myStockReservado );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 8] );
			}

			public void setCodigoBarras( String myCodigoBarras ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 9], myCodigoBarras );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 9] );
			}

			public void setCodEstadoUbic( String myCodEstadoUbic ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 10], myCodEstadoUbic );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 10] );
			}

			/**
			 * Offset 11 is the last entry, num_almacenes; a new field would be appended as offset
			 * 12 with its own setter.
			 */
			public void setNumAlmacenes( Long myNumAlmacenes ) throws InvalidResult {
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 11], myNumAlmacenes );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 11] );
			}
		}
	}

	/**
	 * Root of the result: the finalizado Boolean is registered first, then a single ListaRepuestos
	 * child.
	 */
	static class __SincronizacionRepuestos__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		static Session SESSION = new Session() {
			protected Session initialValue() { return new Session(); }
		};
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() { return new Session(); }
		};

		protected __SincronizacionRepuestos__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bRepeatable, bMandatory );

			ExchangeVariable[] simpleDefinitions = {
			                                       	new ExchangeVariable_Boolean( "finalizado", "Indica si hay mÃ¡s datos a devolver: false o se ha terminado: true" ),
			                                       };
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			// The list is registered as a complex definition, so setListaRepuestos locates it
			// through nInitialComplexDefinition.
			ExchangeStructure[] complexDefinitions = { new ListaRepuestos() };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __SincronizacionRepuestos__() {
			this( "SincronizacionRepuestos", false, false );
			this.writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		void writeSession( Session session ) {
			CURRENT_SESSION.set( session );
		}

		Session readSession() {
			return CURRENT_SESSION.get();
		}

		public void setListaRepuestos( ListaRepuestos myListaRepuestos ) throws InvalidResult {
			// Uses writeOnlyInstance rather than addInstance because the list is declared
			// non-repeatable, so a whole ListaRepuestos is handed over at once.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( myListaRepuestos );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}

		public void setFinalizado( boolean myFinalizado ) throws InvalidResult {
			// The primitive is boxed into a Boolean because writeFieldValueObj takes an object
			// value.
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Boolean( myFinalizado ) );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}
	}
}
