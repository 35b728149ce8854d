/*
 * Declares the result shape of a transaction synchronisation exchange as nested ExchangeStructure3
 * types: a root structure holding three list types, and each list holding repeatable records of
 * typed fields. Each type's constructor builds a local array of child definitions, which are
 * structures for containers and typed variables for records. It appends that array to the base and
 * keeps the returned offset, and every setter then addresses the inherited definition arrays at
 * that offset plus a fixed position. Each setter or add method writes a value and then calls the
 * matching update method on the same definition. Date setters convert values with
 * CenBdiTimeZoneHelper using the user id from a per-thread Session held on the root type, so the
 * calling thread's Session must carry a user. That Session is either the one set through
 * writeSession or the default created on first read.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The interface requires one setter per list type. The nested __SincronizacionTransacc__ declares
 * methods with the same signatures, but it does not itself implement this interface.
 */
public interface ISincronizacionTransaccResult extends Result, IValidable {
	public abstract void setListaTransac(ISincronizacionTransaccResult.ListaTransac listaTransac) throws InvalidResult;

	public abstract void setListaTransacDet(ISincronizacionTransaccResult.ListaTransacDet listaTransacDet) throws InvalidResult;

	public abstract void setListaTransacDetLineas(ISincronizacionTransaccResult.ListaTransacDetLineas listaTransacDetLineas) throws InvalidResult;

	/**
	 * Root structure with one complex slot per list type, in the order ListaTransac,
	 * ListaTransacDet, ListaTransacDetLineas. Its three setters rely on that order through the
	 * fixed positions 0, 1 and 2.
	 */
	public static class __SincronizacionTransacc__  extends ExchangeStructure3 {
		/**
		 * Start position of this type's three list definitions in the inherited complexDefinitions
		 * array, as returned by appendComplexDefinitions. Example: if the base returned 2,
		 * setListaTransacDet would read index 2 + 1 = 3 and setListaTransacDetLineas index 4.
		 */
		private int nInitialComplexDefinition;
		/**
		 * One session per thread, so every instance and every nested record type on that thread
		 * reads the same session. The date setters below take the user id from it.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>(){protected Session initialValue(){return new Session();}} ;

		/**
		 * Registers the child definitions but installs no arranger; only the public constructor
		 * calls writeArranger. A subclass that calls this constructor directly gets no arranger
		 * unless it calls writeArranger itself.
		 */
		protected __SincronizacionTransacc__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited complexDefinitions field that the setters
			// read, and it is only handed to appendComplexDefinitions. Reordering its entries
			// changes which list type each setter reaches.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
			    new ISincronizacionTransaccResult.ListaTransac(),
			    new ISincronizacionTransaccResult.ListaTransacDet(),
			    new ISincronizacionTransaccResult.ListaTransacDetLineas()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Fixes the structure name and passes false for both flags. It then installs a
		 * StructureArrangerNudeImpl2 built over this instance, after the definitions have been
		 * appended by the other constructor.
		 */
		public __SincronizacionTransacc__ () {
			this("SincronizacionTransacc", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * This replaces the session of the current thread only.
		 */
		void writeSession(Session session) {
			// The date setters of all three record types read this value when they run, not when
			// the structure is built. The session must therefore be in place on the thread before
			// those setters are called.
			THREAD_SESSION.set(session);
		}
		/**
		 * If writeSession was never called on this thread, ThreadLocal runs initialValue, and a
		 * new Session is created and kept for the thread from then on.
		 */
		Session readSession() {
			return THREAD_SESSION.get();
		}
		/**
		 * Hands the whole list to slot offset+0 through writeOnlyInstance, not addInstance as the
		 * list types use for their records. It then refreshes the definition object at the same
		 * index, so both calls must keep the same position.
		 */
		public void setListaTransac(ISincronizacionTransaccResult.ListaTransac myListaTransac) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaTransac);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		/**
		 * Same pattern as setListaTransac, using position 1, which matches the second entry of the
		 * constructor's array.
		 */
		public void setListaTransacDet(ISincronizacionTransaccResult.ListaTransacDet myListaTransacDet) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myListaTransacDet);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]); 
		}
		/**
		 * Same pattern, using position 2, which matches the third and last entry of the
		 * constructor's array.
		 */
		public void setListaTransacDetLineas(ISincronizacionTransaccResult.ListaTransacDetLineas myListaTransacDetLineas) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(myListaTransacDetLineas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]); 
		}
	}
	/**
	 * Container for DatosTransac records, handed to the root through setListaTransac. Its single
	 * complex definition sits at position 0 after nInitialComplexDefinition.
	 */
	public static class ListaTransac extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaTransac (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
			    new ISincronizacionTransaccResult.ListaTransac.DatosTransac()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Passes false for both flags. The record type below passes true as bRepeatable instead.
		 */
		public ListaTransac () {
			this("ListaTransac", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Each call passes one record to addInstance on slot offset+0 and then refreshes that
		 * definition. Records are built and filled separately before being added here.
		 */
		public void addDatosTransac(ISincronizacionTransaccResult.ListaTransac.DatosTransac myDatosTransac) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosTransac);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		/**
		 * nInstance goes straight to removeInstance without a bound check in this method, so the
		 * base decides what a negative or too large index does.
		 */
		public void removeDatosTransac(int nInstance) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		
		
		/**
		 * Record of four typed fields, whose order in the constructor fixes the index each setter
		 * uses.
		 */
		public static class DatosTransac extends ExchangeStructure3 {
			/**
			 * Start position of this record's four variables in the inherited simpleDefinitions
			 * array. Example: a returned value of 0 makes setCodigo write index 2 and
			 * setFechaTransaccion index 3.
			 */
			private int nInitialSimpleDefinition;
		
			protected DatosTransac (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Indices 0 to 3 follow this order. All four entries pass true as a third
				// argument, as do the first four entries of DatosTransacDet, which use the same
				// names.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				    new ExchangeVariable_Long("id_transaccion", "Id de la transacciÃ³n", true),
				    new ExchangeVariable_String("cod_tipo_transaccion", "CÃ³digo del tipo de transacciÃ³n", true),
				    new ExchangeVariable_String("codigo", "CÃ³digo de la transacciÃ³n", true),
				    new ExchangeVariable_DateTime("fecha_transaccion", "Fecha de la transacciÃ³n", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosTransac () {
				this("DatosTransac", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Each setter writes into the inherited simpleDefinitions array at the offset plus its
			 * fixed index, then calls updateSimpleStructure on that same definition. When adding a
			 * field, append its variable here and keep both indices in the new setter equal.
			 */
			public void setIdTransaccion(Long myIdTransaccion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); 
			}
			public void setCodTipoTransaccion(String myCodTipoTransaccion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); 
			}
			public void setCodigo(String myCodigo) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); 
			}
			public void setFechaTransaccion(java.util.Date myFechaTransaccion) throws InvalidResult {
				// The date is converted through the session user before it is stored. This needs
				// the session to carry a user. A null from getUser() would raise a
				// NullPointerException here, before anything is written.
				myFechaTransaccion = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaTransaccion, __SincronizacionTransacc__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); 
			}
		}
	}
	/**
	 * Container for DatosTransacDet records, handed to the root through setListaTransacDet. It has
	 * the same single-slot layout as ListaTransac.
	 */
	public static class ListaTransacDet extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaTransacDet (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
			    new ISincronizacionTransaccResult.ListaTransacDet.DatosTransacDet()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ListaTransacDet () {
			this("ListaTransacDet", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Adds one detail record to slot offset+0, then refreshes that definition.
		 */
		public void addDatosTransacDet(ISincronizacionTransaccResult.ListaTransacDet.DatosTransacDet myDatosTransacDet) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosTransacDet);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		/**
		 * The index is passed unchecked to removeInstance, as in removeDatosTransac.
		 */
		public void removeDatosTransacDet(int nInstance) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		
		
		/**
		 * Record whose first four fields repeat the names and types of DatosTransac, followed by
		 * sixteen further fields.
		 */
		public static class DatosTransacDet extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
		
			protected DatosTransacDet (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Twenty definitions, indices 0 to 19. Only the first four pass true as a third
				// argument; the rest use the two-argument form with an empty label. A field
				// appended at the end would take index 20.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				    new ExchangeVariable_Long("id_transaccion", "Id de la transacciÃ³n", true),
				    new ExchangeVariable_String("cod_tipo_transaccion", "CÃ³digo del tipo de transacciÃ³n", true),
				    new ExchangeVariable_String("codigo", "CÃ³digo de la transacciÃ³n", true),
				    new ExchangeVariable_DateTime("fecha_transaccion", "Fecha de la transacciÃ³n", true),
				    new ExchangeVariable_String("observaciones", ""),
				    new ExchangeVariable_String("cod_almacen_origen", ""),
				    new ExchangeVariable_String("cod_almacen_destino", ""),
				    new ExchangeVariable_Long("id_rpto", ""),
				    new ExchangeVariable_String("orden_control", ""),
				    new ExchangeVariable_String("cod_estado", ""),
				    new ExchangeVariable_Long("anno", ""),
				    new ExchangeVariable_Long("periodo", ""),
				    new ExchangeVariable_Double("importe_total", ""),
				    new ExchangeVariable_String("cod_reserva", ""),
				    new ExchangeVariable_String("cod_pedido", ""),
				    new ExchangeVariable_String("cod_recepcion", ""),
				    new ExchangeVariable_String("cod_salida", ""),
				    new ExchangeVariable_String("cod_devolucion", ""),
				    new ExchangeVariable_String("cod_prioridad", ""),
				    new ExchangeVariable_String("num_ot", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosTransacDet () {
				this("DatosTransacDet", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Indices 0 to 3 match DatosTransac, so the two record types store id_transaccion,
			 * cod_tipo_transaccion, codigo and fecha_transaccion at the same relative positions.
			 */
			public void setIdTransaccion(Long myIdTransaccion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); 
			}
			public void setCodTipoTransaccion(String myCodTipoTransaccion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); 
			}
			public void setCodigo(String myCodigo) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); 
			}
			public void setFechaTransaccion(java.util.Date myFechaTransaccion) throws InvalidResult {
				// Same conversion as DatosTransac.setFechaTransaccion. It reads the session of
				// __SincronizacionTransacc__, so it also depends on that per-thread session.
				myFechaTransaccion = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaTransaccion, __SincronizacionTransacc__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); 
			}
			/**
			 * Indices from 4 up follow the constructor order: observaciones is 4, the two
			 * warehouse codes are 5 and 6, and id_rpto is 7.
			 */
			public void setObservaciones(String myObservaciones) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myObservaciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); 
			}
			public void setCodAlmacenOrigen(String myCodAlmacenOrigen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodAlmacenOrigen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]); 
			}
			public void setCodAlmacenDestino(String myCodAlmacenDestino) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myCodAlmacenDestino);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]); 
			}
			public void setIdRpto(Long myIdRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myIdRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]); 
			}
			public void setOrdenControl(String myOrdenControl) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myOrdenControl);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]); 
			}
			public void setCodEstado(String myCodEstado) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCodEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]); 
			}
			/**
			 * anno and periodo are ExchangeVariable_Long entries at indices 10 and 11, so these
			 * setters take Long. Each setter's parameter type matches the variable class at its
			 * index.
			 */
			public void setAnno(Long myAnno) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myAnno);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]); 
			}
			public void setPeriodo(Long myPeriodo) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myPeriodo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]); 
			}
			/**
			 * importe_total at index 12 is the only ExchangeVariable_Double in this record, so the
			 * setter takes a Double.
			 */
			public void setImporteTotal(Double myImporteTotal) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myImporteTotal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]); 
			}
			/**
			 * Indices 13 to 17 hold the five document codes in the order reserva, pedido,
			 * recepcion, salida, devolucion.
			 */
			public void setCodReserva(String myCodReserva) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myCodReserva);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]); 
			}
			public void setCodPedido(String myCodPedido) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myCodPedido);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]); 
			}
			public void setCodRecepcion(String myCodRecepcion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myCodRecepcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]); 
			}
			public void setCodSalida(String myCodSalida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myCodSalida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]); 
			}
			public void setCodDevolucion(String myCodDevolucion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myCodDevolucion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]); 
			}
			public void setCodPrioridad(String myCodPrioridad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myCodPrioridad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]); 
			}
			/**
			 * Index 19 is the twentieth and last definition, num_ot.
			 */
			public void setNumOt(String myNumOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myNumOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]); 
			}
		}
	}
	/**
	 * Container for DatosTransacDetLineas records, handed to the root through
	 * setListaTransacDetLineas. It has the same single-slot layout as the other two list types.
	 */
	public static class ListaTransacDetLineas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaTransacDetLineas (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
			    new ISincronizacionTransaccResult.ListaTransacDetLineas.DatosTransacDetLineas()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ListaTransacDetLineas () {
			this("ListaTransacDetLineas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Adds one line record to slot offset+0, then refreshes that definition.
		 */
		public void addDatosTransacDetLineas(ISincronizacionTransaccResult.ListaTransacDetLineas.DatosTransacDetLineas myDatosTransacDetLineas) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosTransacDetLineas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		/**
		 * The index is passed unchecked to removeInstance, as in the other list types.
		 */
		public void removeDatosTransacDetLineas(int nInstance) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); 
		}
		
		
		/**
		 * Line record of eighteen typed fields, each tied to a transaction through id_transaccion.
		 */
		public static class DatosTransacDetLineas extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
		
			protected DatosTransacDetLineas (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Eighteen definitions, indices 0 to 17. The first four pass true as a third
				// argument, and fecha at index 15 uses the two-argument form, unlike the date
				// field of the other record types.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				    new ExchangeVariable_Long("id_linea_transaccion", "Id linea transacción", true),
				    new ExchangeVariable_Long("id_transaccion", "Id de la transacciÃ³n", true),
				    new ExchangeVariable_Long("num_linea", "", true),
				    new ExchangeVariable_String("cod_rpto", "CÃ³digo del repuesto", true),
				    new ExchangeVariable_Double("cantidad", ""),
				    new ExchangeVariable_Double("cantidad_disp", ""),
				    new ExchangeVariable_String("cod_ubic_origen", ""),
				    new ExchangeVariable_String("cod_ubic_destino", ""),
				    new ExchangeVariable_String("estado_stock_origen", ""),
				    new ExchangeVariable_String("estado_stock_destino", ""),
				    new ExchangeVariable_String("cuenta_debe", ""),
				    new ExchangeVariable_String("cuenta_haber", ""),
				    new ExchangeVariable_Double("imp_unitario", ""),
				    new ExchangeVariable_Double("importe_linea", ""),
				    new ExchangeVariable_String("lugar", ""),
				    new ExchangeVariable_DateTime("fecha", ""),
				    new ExchangeVariable_String("observaciones", ""),
				    new ExchangeVariable_String("cod_zona_almacen", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosTransacDetLineas () {
				this("DatosTransacDetLineas", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * id_linea_transaccion takes index 0 here, so id_transaccion sits at index 1, not 0 as
			 * in the other two record types.
			 */
			public void setIdLineaTransaccion(Long myIdLineaTransaccion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdLineaTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); 
			}
			public void setIdTransaccion(Long myIdTransaccion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdTransaccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); 
			}
			/**
			 * num_linea at index 2 is a Long, and cod_rpto at index 3 is the only required String
			 * in this record.
			 */
			public void setNumLinea(Long myNumLinea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myNumLinea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); 
			}
			public void setCodRpto(String myCodRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); 
			}
			/**
			 * cantidad and cantidad_disp are ExchangeVariable_Double entries at indices 4 and 5,
			 * so these setters take Double.
			 */
			public void setCantidad(Double myCantidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCantidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); 
			}
			public void setCantidadDisp(Double myCantidadDisp) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCantidadDisp);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]); 
			}
			public void setCodUbicOrigen(String myCodUbicOrigen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myCodUbicOrigen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]); 
			}
			public void setCodUbicDestino(String myCodUbicDestino) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCodUbicDestino);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]); 
			}
			public void setEstadoStockOrigen(String myEstadoStockOrigen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myEstadoStockOrigen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]); 
			}
			public void setEstadoStockDestino(String myEstadoStockDestino) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myEstadoStockDestino);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]); 
			}
			/**
			 * Indices 10 and 11 hold the two account codes, followed by the two Double amounts at
			 * 12 and 13.
			 */
			public void setCuentaDebe(String myCuentaDebe) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCuentaDebe);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]); 
			}
			public void setCuentaHaber(String myCuentaHaber) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myCuentaHaber);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]); 
			}
			public void setImpUnitario(Double myImpUnitario) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myImpUnitario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]); 
			}
			public void setImporteLinea(Double myImporteLinea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myImporteLinea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]); 
			}
			public void setLugar(String myLugar) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myLugar);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]); 
			}
			/**
			 * Same client-date conversion as the other date setters, and it also reads
			 * __SincronizacionTransacc__.THREAD_SESSION. A thread whose session has no user
			 * therefore fails here before the write, and the converted value then goes to index
			 * 15, the fecha definition.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				myFecha = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionTransacc__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]); 
			}
			public void setObservaciones(String myObservaciones) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myObservaciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]); 
			}
			/**
			 * Index 17 is the eighteenth and last definition, cod_zona_almacen.
			 */
			public void setCodZonaAlmacen(String myCodZonaAlmacen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myCodZonaAlmacen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]); 
			}
		}
	}
}
