/*
 * Describes a mobile transaction-insert request as a tree of exchange structures and gives typed
 * read access to its fields. The root holds one Transation and one LineaTrans. Transation holds
 * repeatable Cabecera records and LineaTrans holds repeatable Linea records, each a flat list of
 * typed simple fields. Every constructor registers its children or fields with the base class and
 * keeps the returned start index, and every getter reads at that index plus a fixed position, so
 * the order of each definition array is part of the contract. Linea's two date getters convert
 * values with CenBdiTimeZoneHelper using the user id of a thread-local session, so writeSession
 * must run on the same thread before they are called.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

//******************************************************************
//ICenmanInsertTransationMobileRequest
//******************************************************************

public interface ICenmanInsertTransationMobileRequest extends Request, IValidable
{
	/**
	 * Declared so callers can reach the transaction section through the Request type. The nested
	 * root structure below has a method with the same signature that reads it.
	 */
	public Transation getTransation()
			throws InvalidRequest;
	/**
	 * Boolean counterpart of getTransation. In the nested root class's version it reports false
	 * instead of throwing.
	 */
	public boolean existsTransation();
	
	/**
	 * Declared so callers can reach the section of transaction lines through the Request type. It
	 * mirrors getTransation for the second child of the root.
	 */
	public LineaTrans getLineaTrans()
			throws InvalidRequest;
	/**
	 * Boolean counterpart of getLineaTrans, with the same false-instead-of-throwing behaviour as
	 * existsTransation.
	 */
	public boolean existsLineaTrans();


	/**
	 * Root exchange structure of the request. It owns the two top-level sections and the session
	 * used by Linea's date conversion.
	 */
	public static class __CenmanInsertTransationMobile__ extends ExchangeStructure3
	{
		/**
		 * Start index returned when the two complex children were appended. Transation sits at
		 * this index plus zero and LineaTrans at this index plus one.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Shared by the public constructor, which supplies the fixed root name and the flags.
		 */
		protected __CenmanInsertTransationMobile__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Array order sets the offsets used by getTransation (+0) and getLineaTrans (+1).
			// Swapping the entries would make each getter cast to the wrong type and throw
			// ClassCastException.
			ExchangeStructure complexDefinitions[] = {new Transation(),  new LineaTrans()};
			// The returned value is the base for this batch, and both getters add their fixed
			// offset to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanInsertTransationMobile__()
		{
			// Root is built non-repeatable and non-mandatory, and the arranger is attached only
			// after the protected constructor has appended the child definitions.
			this("CenmanInsertTransationMobile", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * This is static, so one Session is shared by every instance of every structure in this
		 * file. Linea reads the per-thread session below when it converts dates.
		 */
		static Session SESSION = new Session()
			{
				protected Session initialValue()
				{
					return new Session();
				}
			};
		/**
		 * Per-thread session that Linea.getFecha and getFechaNecesidad read directly through this
		 * field, not through readSession.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
			{
				protected Session initialValue()
				{
					// Runs on the first get() on a thread that never called set, so such a thread
					// gets a new empty Session rather than null.
					return new Session();
				}
			};
		/**
		 * Sets the session of the calling thread. Linea.getFecha and getFechaNecesidad call
		 * getUser().getId() on the session set here on the same thread.
		 */
		void writeSession(Session session)
		{
			// Static and shared by all threads, so this field ends up holding whichever session
			// any thread wrote last. The date getters do not read it.
			SESSION = session;
			// Binds the session to the calling thread only. It stays bound until the next
			// writeSession on that thread, so code run later on the same thread without a new call
			// still sees it.
			THREAD_SESSION.set(session);
		}
		Session readSession()
		{
			// Returns the calling thread's session, or a fresh one from initialValue if none was
			// set. It never reads the shared SESSION field.
			return THREAD_SESSION.get();
		}

		// Transation
		public Transation getTransation()
				throws InvalidRequest
		{
			// Looks up the Transation definition at base + 0 and takes instance 0, since
			// Transation is declared non-repeatable.
			return (Transation)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsTransation()
		{
			try
			{
				// False covers both a missing section (null) and an InvalidRequest thrown by the
				// read, so callers cannot tell the two apart.
				return getTransation() != null;
			}
			catch(InvalidRequest ex) { return false; }
		}
		// LineaTrans
		public LineaTrans getLineaTrans()
				throws InvalidRequest
		{
			// Same lookup as getTransation but at base + 1, where the LineaTrans definition was
			// appended.
			return (LineaTrans)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public boolean existsLineaTrans()
		{
			try
			{
				// As with existsTransation, a null result and an InvalidRequest both become false.
				return getLineaTrans() != null;
			}
			catch(InvalidRequest ex) { return false; }
		}
	}

	// Transation
	public static class Transation
				extends ExchangeStructure3
	{
		/**
		 * Start index of the single complex child, Cabecera.
		 */
		private int nInitialComplexDefinition;
		protected Transation(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Cabecera is the only child, so every accessor below uses offset +0.
			ExchangeStructure complexDefinitions[] = {new Cabecera()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Transation()
		{
			// Non-repeatable, so it is always read as instance 0 of its parent.
			this("Transation", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// Cabecera
		public int getCabeceraCount()
				throws InvalidRequest
		{
			// Number of header records received. Valid indexes for getCabecera run from 0 to this
			// count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Cabecera getCabecera(int n)
				throws InvalidRequest
		{
			// n is passed straight to readInstance. With three headers, getCabecera(0) is the
			// first and getCabecera(2) the last.
			return (Cabecera)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}
		public boolean existsCabecera()
		{
			try
			{
				// True only when at least one header was received. A count of zero or an
				// InvalidRequest gives false.
				return getCabeceraCount() > 0;
			}
			catch(InvalidRequest ex) { return false; }
		}

		/**
		 * One header record of a transaction, made of 17 simple fields read by fixed offset.
		 */
		public static class Cabecera
					extends ExchangeStructure3
		{
			/**
			 * Start index returned by appendSimpleDefinitions. Each getter adds its field's
			 * position in the definition array to it.
			 */
			private int nInitialSimpleDefinition;
			protected Cabecera(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Array position is each field's offset: cod_transaccion_mobile is +0, estado +5,
				// ano +6, num_ot +9 and prioridad +16. Inserting a field anywhere but at the end
				// shifts every later getter. The getters index the inherited simpleDefinitions
				// field, not this local array, starting at the returned base. Only
				// cod_transaccion_mobile, tipo_transaccion, estado, ano and periodo are built with
				// the extra true argument.
				ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("cod_transaccion_mobile","C\u00c3\u00b3digo de transacci\u00c3\u00b3n desde la tablet", true),
                                                        new ExchangeVariable_String("tipo_transaccion","Tipo de la transaccion",true),
                                                        new ExchangeVariable_String("alm_origen","Almacen Origen"),
                                                        new ExchangeVariable_String("alm_destino","Almacen destino"),
                                                        new ExchangeVariable_String("orden_control","Orden Control"),
                                                        new ExchangeVariable_String("estado","Estado de la transaccion", true),
                                                        new ExchangeVariable_Long("ano","A\u00c3\u00b1o actual", true),
                                                        new ExchangeVariable_Long("periodo","Periodo Actual. Mes", true),
                                                        new ExchangeVariable_String("num_reserva","Numero reserva"),
                                                        new ExchangeVariable_Long("num_ot","N\u00c3\u00bamero de la OT"),
                                                        new ExchangeVariable_String("recepcion","Recepcion"),
                                                        new ExchangeVariable_String("salida","salida"),
                                                        new ExchangeVariable_String("pedido_material","Pedido Material"),
                                                        new ExchangeVariable_String("proveedor","Proveedor"),
                                                        new ExchangeVariable_String("requerimiento","Requerimiento"),
                                                        new ExchangeVariable_String("devolucion","Devolucion"),
                                                        new ExchangeVariable_String("prioridad","Prioridad")
				};
				// Keeps the base index so the getters do not depend on how many definitions the
				// superclass already holds.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Cabecera()
			{
				// The lower-case name "cabecera" is the one registered, and it is repeatable, so a
				// Transation may carry several headers read by index.
				this("cabecera", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// cod_transaccion_mobile
			public String getCodTransaccionMobile()
					throws InvalidRequest
			{
				// Reads offset +0 and casts to String. The cast must match the variable type
				// declared at that position, so changing a field's type means changing its
				// getter's cast too.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsCodTransaccionMobile()
			{
				try
				{
					// Every exists method in this class follows this pattern: null or
					// InvalidRequest gives false, and any other exception passes through.
					return getCodTransaccionMobile() != null;
				}
				catch(InvalidRequest ex) { return false; }
			}

            // tipo_transaccion
            public String getTipoTransaccion()
                    throws InvalidRequest
            {
                // Offset +1, tipo_transaccion, declared as a String variable.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsTipoTransaccion()
            {
                try
                {
                    return getTipoTransaccion() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // alm_origen
            public String getAlmOrigen()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsAlmOrigen()
            {
                try
                {
                    return getAlmOrigen() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // alm_destino
            public String getAlmDestino()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsAlmDestino()
            {
                try
                {
                    return getAlmDestino() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // orden_control
            public String getOrdenControl()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsOrdenControl()
            {
                try
                {
                    return getOrdenControl() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // estado
            public String getEstado()
                    throws InvalidRequest
            {
                // Offset +5, estado. It is a String, unlike the numeric ano and periodo that
                // follow it.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsEstado()
            {
                try
                {
                    return getEstado() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

			// ano
			public Long getAno()
					throws InvalidRequest
			{
				// Offset +6, ano, declared ExchangeVariable_Long, hence the Long cast. It is
				// returned boxed and may be null.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public boolean existsAno()
			{
				try
				{
					return getAno() != null;
				}
				catch(InvalidRequest ex) { return false; }
			}

			// periodo
			public Long getPeriodo()
					throws InvalidRequest
			{
				// Offset +7, periodo, also a Long. Nothing here checks its range against months.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public boolean existsPeriodo()
			{
				try
				{
					return getPeriodo() != null;
				}
				catch(InvalidRequest ex) { return false; }
			}

            // num reserva
            public String getNumReserva()
                    throws InvalidRequest
            {
                // Offset +8. num_reserva is declared as a String even though the following num_ot
                // is a Long.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public boolean existsNumReserva()
            {
                try
                {
                    return getNumReserva() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // num ot
            public Long getNumOt()
                    throws InvalidRequest
            {
                // Offset +9, num_ot, read as Long. A null result makes existsNumOt return false.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
            public boolean existsNumOt()
            {
                try
                {
                    return getNumOt() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // recepcion
            public String getRecepcion()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }
            public boolean existsRecepcion()
            {
                try
                {
                    return getRecepcion() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // salida
            public String getSalida()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }
            public boolean existsSalida()
            {
                try
                {
                    return getSalida() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // pedido material
            public String getPedidoMaterial()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
            public boolean existsPedidoMaterial()
            {
                try
                {
                    return getPedidoMaterial() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // proveedor
            public String getProveedor()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }
            public boolean existsProveedor()
            {
                try
                {
                    return getProveedor() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // requerimiento
            public String getRequerimiento()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
            }
            public boolean existsRequerimiento()
            {
                try
                {
                    return getRequerimiento() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // devolucion
            public String getDevolucion()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
            }
            public boolean existsDevolucion()
            {
                try
                {
                    return getDevolucion() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // prioridad
            public String getPrioridad()
                    throws InvalidRequest
            {
                // Offset +16, the last Cabecera field. Appending a new field would place it at
                // +17.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
            }
            public boolean existsPrioridad()
            {
                try
                {
                    return getPrioridad() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

        }
	}

	// LineaTrans
	public static class LineaTrans
				extends ExchangeStructure3
	{
		/**
		 * Start index of the single complex child, Linea.
		 */
		private int nInitialComplexDefinition;
		protected LineaTrans(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Linea is the only child, so every accessor below uses offset +0.
			ExchangeStructure complexDefinitions[] = {new Linea()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public LineaTrans()
		{
			// Non-repeatable, so it is always read as instance 0 of its parent.
			this("LineaTrans", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// Linea
		public int getLineaCount()
				throws InvalidRequest
		{
			// Number of line records received. Valid indexes for getLinea run from 0 to this count
			// minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Linea getLinea(int n)
				throws InvalidRequest
		{
			// n is passed unchanged to readInstance. For example, with five lines, getLinea(4) is
			// the last.
			return (Linea)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}
		public boolean existsLinea()
		{
			try
			{
				// True only when at least one line exists. Zero lines or an InvalidRequest both
				// give false.
				return getLineaCount() > 0;
			}
			catch(InvalidRequest ex) { return false; }
		}

		/**
		 * One transaction line of 19 simple fields. Two of them are dates, converted on read
		 * through the thread's session.
		 */
		public static class Linea
					extends ExchangeStructure3
		{
			/**
			 * Base index for Linea's fields, used the same way as in Cabecera.
			 */
			private int nInitialSimpleDefinition;
			protected Linea(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Offsets follow array order: String fields, Long num_linea (+1) and id_rpto (+2),
				// Doubles from cantidad (+9) to importe_total (+13), and DateTimes fecha (+15) and
				// fecha_necesidad (+18). Only cod_transaccion_mobile, num_linea, cod_rpto and
				// cantidad are built with the extra true argument.
				ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("cod_transaccion_mobile","C\u00c3\u00b3digo de transacci\u00c3\u00b3n desde la tablet", true),
						                                new ExchangeVariable_Long("num_linea","numero de la linea", true),
                                                        new ExchangeVariable_Long("id_rpto","id del repuesto"),
                                                        new ExchangeVariable_String("cod_rpto","C\u00c3\u00b3digo del repuesto", true),
                                                        new ExchangeVariable_String("ubicacion_origen","Ubicaci\u00c3\u00b3n origen"),
                                                        new ExchangeVariable_String("estado_origen","Estado origen"),
                                                        new ExchangeVariable_String("zona_destino","Zona Destino"),
                                                        new ExchangeVariable_String("ubicacion_destino","Ubicaci\u00c3\u00b3n Destino"),
                                                        new ExchangeVariable_String("estado_destino","Estado destino"),
                                                        new ExchangeVariable_Double("cantidad","Cantidad", true),
														new ExchangeVariable_Double("cantidad_disponible","Cantidad Disponible"),
														new ExchangeVariable_Double("stock","Stock"),
														new ExchangeVariable_Double("importe_uni","Importe Unitario"),
														new ExchangeVariable_Double("importe_total","Importe total"),
														new ExchangeVariable_String("lugar","Lugar"),
														new ExchangeVariable_DateTime("fecha","Fecha"),
														new ExchangeVariable_String("observaciones","Observaciones"),
														new ExchangeVariable_String("estado_padre","Estado de la Transaccion de la que depende"),
														new ExchangeVariable_DateTime("fecha_necesidad","Fecha necesidad")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Linea()
			{
				// Registered as repeatable "linea", so LineaTrans may hold any number of these.
				this("linea", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// cod_transaccion_mobile
			public String getCodTransaccionMobile()
					throws InvalidRequest
			{
				// Each line carries its own cod_transaccion_mobile. Nothing in this file compares
				// it with the header's value.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsCodTransaccionMobile()
			{
				try
				{
					// As in Cabecera, null and InvalidRequest both give false and other exceptions
					// propagate.
					return getCodTransaccionMobile() != null;
				}
				catch(InvalidRequest ex) { return false; }
			}

            // num_linea
            public Long getNumLinea()
                    throws InvalidRequest
            {
                // Offset +1, num_linea, read as a Long. Uniqueness across lines is not checked
                // here.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsNumLinea()
            {
                try
                {
                    return getNumLinea() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

			// id_rpto
			public Long getIdRpto()
					throws InvalidRequest
			{
				// Offset +2, id_rpto as a Long. Its companion cod_rpto at +3 is a String.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public boolean existsIdRpto()
			{
				try
				{
					return getIdRpto() != null;
				}
				catch(InvalidRequest ex) { return false; }
			}

            // cod_rpto
            public String getCodRpto()
                    throws InvalidRequest
            {
                // Offset +3, cod_rpto, read as a String.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsCodRpto()
            {
                try
                {
                    return getCodRpto() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // ubicacion_origen
            public String getUbicacionOrigen()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public boolean existsUbicacionOrigen()
            {
                try
                {
                    return getUbicacionOrigen() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // estado_origen
            public String getEstadoOrigen()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsEstadoOrigen()
            {
                try
                {
                    return getEstadoOrigen() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // zona_destino
            public String getZonaDestino()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public boolean existsZonaDestino()
            {
                try
                {
                    return getZonaDestino() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // ubicacion_destino
            public String getUbicacionDestino()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public boolean existsUbicacionDestino()
            {
                try
                {
                    return getUbicacionDestino() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // estado_destino
            public String getEstadoDestino()
                    throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public boolean existsEstadoDestino()
            {
                try
                {
                    return getEstadoDestino() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // cantidad
            public Double getCantidad()
                    throws InvalidRequest
            {
                // Offset +9, cantidad, read as a Double.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
            public boolean existsCantidad()
            {
                try
                {
                    return getCantidad() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // cantidad_disponible
            public Double getCantidadDisponible()
                    throws InvalidRequest
            {
                // Offset +10. cantidad_disponible is returned as received and not compared with
                // cantidad.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }
            public boolean existsCantidadDisponible()
            {
                try
                {
                    return getCantidadDisponible() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // stock
            public Double getStock()
                    throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }
            public boolean existsStock()
            {
                try
                {
                    return getStock() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // importe_uni
            public Double getImporteUni()
                    throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
            public boolean existsImporteUni()
            {
                try
                {
                    return getImporteUni() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // importe_total
            public Double getImporteTotal()
                    throws InvalidRequest
            {
                // Offset +13, returned as sent. The getter does not compute it from importe_uni
                // and cantidad.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }
            public boolean existsImporteTotal()
            {
                try
                {
                    return getImporteTotal() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // lugar
            public String getLugar()
                    throws InvalidRequest
            {
                // Offset +14, lugar, the last String before the first date field.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
            }
            public boolean existsLugar()
            {
                try
                {
                    return getLugar() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // fecha
            public Date getFecha()
                    throws InvalidRequest
            {
                // Unlike the other getters, this one returns the value after convertToServerDate,
                // keyed by the current thread's session user id, not the raw field. A session with
                // a user must already be set through writeSession.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false), __CenmanInsertTransationMobile__.THREAD_SESSION.get().getUser().getId());
            }
            /**
             * Goes through getFecha, so it needs the thread's session too. Only InvalidRequest
             * becomes false, and any other exception from the conversion or the session lookup
             * passes through.
             */
            public boolean existsFecha()
            {
                try
                {
                    return getFecha() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // observaciones
            public String getObservaciones()
                    throws InvalidRequest
            {
                // Offset +16, which sits between the two date fields.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
            }
            public boolean existsObservaciones()
            {
                try
                {
                    return getObservaciones() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // estado_padre
            public String getEstadoPadre()
                    throws InvalidRequest
            {
                // Offset +17, estado_padre, read as a plain String.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
            }
            public boolean existsEstadoPadre()
            {
                try
                {
                    return getEstadoPadre() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

            // fecha_necesidad
            public Date getFechaNecesidad()
                    throws InvalidRequest
            {
                // Offset +18, converted like getFecha. Java evaluates both arguments first, so the
                // session lookup THREAD_SESSION.get().getUser().getId() runs even when the raw
                // date is null.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false), __CenmanInsertTransationMobile__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsFechaNecesidad()
            {
                try
                {
                    // Like existsFecha, this depends on the thread's session, and
                    // non-InvalidRequest exceptions are not caught.
                    return getFechaNecesidad() != null;
                }
                catch(InvalidRequest ex) { return false; }
            }

        }
	}

}
