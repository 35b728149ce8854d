package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <b>
 * Acción de mantenimiento (Modificación)<br> <br>
 * </b> <b></b> <br>
 */
public interface ICenmanEmAccionMantenimientoUpdateRequest extends Request, IValidable
{

	/**
	 * Operación de modificación de acción de mantenimiento
	 */
	public UpdateGlobal getUpdateGlobal() throws InvalidRequest;

	/**
	 * Operación de modificación de acción de mantenimiento
	 */
	public boolean existsUpdateGlobal();

	/**
	 *Estructura de la petición
	 */
	public static class __CenmanEmAccionMantenimientoUpdate__ extends ExchangeStructure3
	{

		/**
		 * This is the offset of this structure's complex children. getUpdateGlobal adds 0 to it,
		 * since UpdateGlobal is the only child appended.
		 */
		private int nInitialComplexDefinition;

		// Sesión de cada instancia
		Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		protected __CenmanEmAccionMantenimientoUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The name and flags are passed to the superclass unchanged. Only the no-arg
			// constructor below also installs an arranger.
			super(strName, bRepeatable, bMandatory);
			// UpdateGlobal is the only complex child, so its index is 0.
			final ExchangeStructure[] complexDefinitions = { new UpdateGlobal() };
			// The returned offset is kept because the getters address children as offset plus
			// their position in the array above.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAccionMantenimientoUpdate__()
		{
			// The root structure is named "cenman_EmAccionMantenimientoUpdate" and is built with
			// bRepeatable and bMandatory both false.
			this("cenman_EmAccionMantenimientoUpdate", false, false);
			// The arranger is installed only on this path. An instance built through the protected
			// constructor gets none from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// Escribe la sesión
		void writeSession(Session session)
		{
			// This replaces this instance's session only.
			SESSION = session;
		}

		// Lee la sesión
		Session readSession()
		{
			// This returns this instance's session. It stays the anonymous Session built with the
			// instance until writeSession is called on it.
			return SESSION;
		}

		// Operación de modificación de acción de mantenimiento
		public UpdateGlobal getUpdateGlobal() throws InvalidRequest
		{
			// UpdateGlobal is built with bRepeatable false, so only index 0 is read.
			return (UpdateGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		// Operación de modificación de acción de mantenimiento
		public boolean existsUpdateGlobal()
		{
			try
			{
				// Any InvalidRequest from the getter is turned into false. A caller therefore
				// cannot tell a missing UpdateGlobal from one that failed to read. Call
				// getUpdateGlobal directly to see the error.
				return getUpdateGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

	}

	/**
	 *Operación de modificación de acción de mantenimiento
	 */
	public static class UpdateGlobal extends ExchangeStructure3
	{

		/**
		 * This is the offset of the ten children appended in the constructor. Every getter in this
		 * class adds its child's position, from 0 to 9.
		 */
		private int nInitialComplexDefinition;

		protected UpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Each child's position in this array is the index its getter adds to
			// nInitialComplexDefinition: AccionMantenimiento 0, Periodica 1, Medida 2, Contador 3,
			// Caso 4, Email 5, ListaMedidas 6, ListaTareasRut 7, ListaDocInt 8, ListaDocExt 9. If
			// the array is reordered, getters reach the wrong child and their casts fail with
			// ClassCastException.
			final ExchangeStructure[] complexDefinitions = { new AccionMantenimiento(), new Periodica(), new Medida(),
					new Contador(), new Caso(), new Email(), new ListaMedidas(), new ListaTareasRut(),
					new ListaDocInt(), new ListaDocExt() };
			// The positions 0 to 9 used by the getters are relative to this offset, not absolute.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UpdateGlobal()
		{
			// UpdateGlobal is built non-repeatable and not mandatory, so each request has one
			// occurrence read at index 0. A mandatory flag of false means its absence is expected
			// to be a normal case for existsUpdateGlobal.
			this("UpdateGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// Acción de mantenimiento
		public AccionMantenimiento getAccionMantenimiento() throws InvalidRequest
		{
			// AccionMantenimiento is built with bRepeatable false, so only its first instance is
			// read. Both a null result and an InvalidRequest make existsAccionMantenimiento return
			// false.
			return (AccionMantenimiento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		// Acción de mantenimiento
		public boolean existsAccionMantenimiento()
		{
			try
			{
				// This returns false both when there is no instance and when reading it throws
				// InvalidRequest.
				return getAccionMantenimiento() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Orden periódica
		public int getPeriodicaCount() throws InvalidRequest
		{
			// This is the number of periodica occurrences. Valid indices for getPeriodica run from
			// 0 to this count minus 1. For example, a count of 3 allows 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
		}

		// Orden periódica
		public Periodica getPeriodica(int i) throws InvalidRequest
		{
			// The index is not range-checked here. What happens for an index outside the count is
			// left to readInstance.
			return (Periodica) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(i);
		}

		// Orden periódica
		public boolean existsPeriodica()
		{
			try
			{
				// This is true only when at least one occurrence is present. A count of 0 and an
				// InvalidRequest both give false.
				return getPeriodicaCount() > 0;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Medidas asociadas
		public int getMedidaCount() throws InvalidRequest
		{
			// This is the count of repeatable medida occurrences at position 2. Indices for
			// getMedida run from 0 to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
		}

		// Medidas asociadas
		public Medida getMedida(int i) throws InvalidRequest
		{
			// The index is passed to readInstance unchecked.
			return (Medida) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(i);
		}

		// Medidas asociadas
		public boolean existsMedida()
		{
			try
			{
				// This is true only for a count above 0. A read failure also gives false.
				return getMedidaCount() > 0;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Lista de contadores
		public int getContadorCount() throws InvalidRequest
		{
			// This is the count of repeatable contador occurrences at position 3. Indices for
			// getContador run from 0 to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 3).readInstanceCount();
		}

		// Lista de contadores
		public Contador getContador(int i) throws InvalidRequest
		{
			// The index is passed to readInstance unchecked.
			return (Contador) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(i);
		}

		// Lista de contadores
		public boolean existsContador()
		{
			try
			{
				return getContadorCount() > 0;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Orden de déficit
		public int getCasoCount() throws InvalidRequest
		{
			// This is the count of repeatable caso occurrences at position 4. Indices for getCaso
			// run from 0 to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 4).readInstanceCount();
		}

		// Orden de déficit
		public Caso getCaso(int i) throws InvalidRequest
		{
			// The index is passed to readInstance unchecked.
			return (Caso) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(i);
		}

		// Orden de déficit
		public boolean existsCaso()
		{
			try
			{
				return getCasoCount() > 0;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// E-mail
		public Email getEmail() throws InvalidRequest
		{
			// Email itself is non-repeatable, so only index 0 is read. The repeatable part is the
			// nodo list inside it, reached through getNodoCount and getNodo.
			return (Email) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}

		// E-mail
		public boolean existsEmail()
		{
			try
			{
				// False covers three cases: no Email instance, a null instance, or an
				// InvalidRequest while reading.
				return getEmail() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Lista de medidas
		public ListaMedidas getListaMedidas() throws InvalidRequest
		{
			// ListaMedidas is a single wrapper at position 6. Its AmMedida entries are counted and
			// read through the wrapper, not here.
			return (ListaMedidas) readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
		}

		// Lista de medidas
		public boolean existsListaMedidas()
		{
			try
			{
				return getListaMedidas() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// lista de tareas rutinarias
		public ListaTareasRut getListaTareasRut() throws InvalidRequest
		{
			// ListaTareasRut is a single wrapper at position 7. Its tareasRut entries are read
			// through the wrapper.
			return (ListaTareasRut) readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
		}

		// lista de tareas rutinarias
		public boolean existsListaTareasRut()
		{
			try
			{
				return getListaTareasRut() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Lista de documentos internos
		public ListaDocInt getListaDocInt() throws InvalidRequest
		{
			// ListaDocInt is a single wrapper at position 8. Its doc_int entries are read through
			// the wrapper.
			return (ListaDocInt) readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(0);
		}

		// Lista de documentos internos
		public boolean existsListaDocInt()
		{
			try
			{
				return getListaDocInt() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		// Lista de documentos externos
		public ListaDocExt getListaDocExt() throws InvalidRequest
		{
			// ListaDocExt is the last child, at position 9. A new child added to the array must
			// take position 10 so that this index stays valid.
			return (ListaDocExt) readFinalStructureForRead(nInitialComplexDefinition + 9).readInstance(0);
		}

		// Lista de documentos externos
		public boolean existsListaDocExt()
		{
			try
			{
				return getListaDocExt() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 *Acción de mantenimiento
		 */
		public static class AccionMantenimiento extends ExchangeStructure3
		{

			/**
			 * This is the offset of the 58 scalar fields of the maintenance action. Each getter
			 * below adds its fixed position from 0 to 57.
			 */
			private int nInitialSimpleDefinition;

			protected AccionMantenimiento(String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The superclass gets the name and flags first. Only then are the fields appended
				// and their offset recorded.
				super(strName, bRepeatable, bMandatory);
				// The order of this array is the contract for every getter below. Getter k reads
				// position k, from id_accion_mto at 0 to usuario_ecc at 57. Inserting or removing
				// an entry anywhere but the end moves every later getter onto another field. If
				// that field has another type, the cast in the getter fails with
				// ClassCastException. If it has the same type, the wrong value comes back with no
				// error.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_accion_mto", "Id_Accion_Mto", true),
						new ExchangeVariable_String("des_trabajo", "Desc_Trabajo", true),
						new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario"),
						new ExchangeVariable_Long("id_secuencial_elementos", "id_secuencial_elmentos"),
						new ExchangeVariable_Long("flg_fisico_func", "tipo_accion_mto", true),
						new ExchangeVariable_Long("id_agrupacion", "Agrupacion"),
						new ExchangeVariable_String("cod_condic_op", "Condicion_Operacion", true),
						new ExchangeVariable_Long("id_condic_gen", "Condicion_Generacion", true),
						new ExchangeVariable_Long("id_tipo_tbjo", "Id_Tipo_Tbjo"),
						new ExchangeVariable_String("cod_serv_ejec", "Servicio_Ejecutor"),
						new ExchangeVariable_Long("id_responsable", "Responsable"),
						new ExchangeVariable_String("cod_equipo_tbjo", "Equipo Trabajo"),
						new ExchangeVariable_String("cod_grupo_tec", "Grupo_Tecnico"),
						new ExchangeVariable_String("cod_prioridad", "Prioridad"),
						new ExchangeVariable_Long("flg_descargo", "Descargo", true),
						new ExchangeVariable_String("tipo_aislam", "Aislamiento"),
						new ExchangeVariable_Double("hrs_duracion", "Duracion"),
						new ExchangeVariable_Date("fec_ent_vigor", "Fecha_Ent_Vigor", true),
						new ExchangeVariable_Date("fec_vencimiento", "Fecha_Venc", true),
						new ExchangeVariable_String("tipo_actualiz", "Tipo_actual", true),
						new ExchangeVariable_Long("dias_adelanto", "Adelanto"),
						new ExchangeVariable_Date("fec_limite_gen", "Fecha_Limite"),
						new ExchangeVariable_Date("fec_proxima_gen", "Fecha_Prox_Generacion"),
						new ExchangeVariable_Long("cod_contratista", "Contratista"),
						new ExchangeVariable_Long("id_pedido", "Pedido"),
						new ExchangeVariable_Long("dias_retr_ama", "Alarma_Amarilla"),
						new ExchangeVariable_Long("dias_retr_roj", "Alarma_Roja"),
						new ExchangeVariable_String("observaciones", "Observaciones"),
						new ExchangeVariable_Long("id_reglamento", "Id_Reglamento"),
						new ExchangeVariable_String("tipo_actuacion", "Tipo_Actuacion"),
						new ExchangeVariable_Long("flg_tec_legal", "Flg_Reglamentacion"),
						new ExchangeVariable_Long("flg_gen_period", "Periodica"),
						new ExchangeVariable_Long("flg_gen_medida", "Medida"),
						new ExchangeVariable_Long("flg_gen_contad", "Contador"),
						new ExchangeVariable_Long("flg_gen_caso", "Caso"),
						new ExchangeVariable_Long("optimist_lock", "Optimist_lock", true),
						new ExchangeVariable_Boolean("flg_ot_plan",
								"Indica si se genera una Ot a partir de una AM en estado planificada"),
						new ExchangeVariable_Boolean("flg_instrucc_segur", "Indicador de instrucciones de seguridad"),
						new ExchangeVariable_Long("flg_calendar", "Indica si utilizar el calendario laboral"),
						new ExchangeVariable_Long("calendar_day_type",
								"Indica que dia generar la OT si parada o funcionamiento"),
						new ExchangeVariable_Long("num_version", "Indica la versión de la AM"),
						new ExchangeVariable_Long("flg_notificacion",
								"Indica si se envía correo de cambio de estado de la ot"),
						new ExchangeVariable_Long("flg_cal_entidad",
								"Indica si a la am se le aplica el calendario de entidades"),
						new ExchangeVariable_String("cod_atribuible", ""),
						new ExchangeVariable_Boolean("flg_gama_autom",
								"Indica si a la am se le aplica la asociación automática de gamas"),
						new ExchangeVariable_Boolean("flg_orden_medidas",
								"Indica si se ha de seguir el orden a la hora de rellenar las medidas"),
						new ExchangeVariable_Boolean("flg_sync",
								"Indica si la ot generada se envia directamente a la PDA"),
						new ExchangeVariable_Boolean("flg_cerrar_ronda",
								"Indica si la ronda se ha de cerrar una vez recibida en OCEN"),
						new ExchangeVariable_String("hor_proxima_gen", "Hora de próxima generación para plantillas"),
						new ExchangeVariable_Long("flg_maint_ntc_mod", "Aviso de mantenimiento modificable"),
						new ExchangeVariable_Long("flg_maint_ntc_gen", "Aviso de mantenimiento modificable"),
						new ExchangeVariable_Boolean("flg_lgb", "Indicador de si aparece en logbook"),
						new ExchangeVariable_String("cod_tipo_rutina", "Tipo de rutina"),
						new ExchangeVariable_String("cod_turno", "Tipo de turno"),
						new ExchangeVariable_Long("flg_gestionar_mobile", "Indica si se gestiona en movilidad"),
						new ExchangeVariable_Long("id_usuario_ingen_mobile", "Id usuario gestión movilidad"),
						new ExchangeVariable_Long("flg_ecc", "Flag ECC"),
						new ExchangeVariable_Long("usuario_ecc", "Id Usuario ECC") };

				// The getters add this offset to their fixed positions, so they stay correct
				// whatever position the append assigns. The local simpleDefinitions array hides
				// the inherited field of the same name only inside this constructor.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public AccionMantenimiento()
			{
				// AccionMantenimiento is built non-repeatable and not mandatory. This is why
				// UpdateGlobal reads it only at index 0.
				this("AccionMantenimiento", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Id de la acción de mantenimiento de la plantilla
			public Long getIdAccionMto() throws InvalidRequest
			{
				// This reads the inherited simpleDefinitions field, not the local array of the
				// same name built in the constructor. The slot is the offset returned by
				// appendSimpleDefinitions plus this field's fixed position, here 0 for
				// id_accion_mto. If the append returned 10, this getter would read slot 10 and
				// getUsuarioEcc slot 67.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			// Id de la acción de mantenimiento de la plantilla
			public boolean existsIdAccionMto()
			{
				try
				{
					return getIdAccionMto() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Descripción de la acción de mantenimiento
			public String getDesTrabajo() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			// Descripción de la acción de mantenimiento
			public boolean existsDesTrabajo()
			{
				try
				{
					return getDesTrabajo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Id de un inventario secuencial de referencia
			public Long getIdSecuencialInventario() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			// Id de un inventario secuencial de referencia
			public boolean existsIdSecuencialInventario()
			{
				try
				{
					return getIdSecuencialInventario() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Id de un secuencial de contenidos del inventario secuencial de referencia
			public Long getIdSecuencialElementos() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			// Id de un secuencial de contenidos del inventario secuencial de referencia
			public boolean existsIdSecuencialElementos()
			{
				try
				{
					return getIdSecuencialElementos() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de trabajo (Funcional,físico)
			public Long getFlgFisicoFunc() throws InvalidRequest
			{
				// flg_fisico_func is read as Long, not Boolean. The cast has to match its
				// ExchangeVariable_Long definition at position 4.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			// Tipo de trabajo (Funcional,físico)
			public boolean existsFlgFisicoFunc()
			{
				try
				{
					return getFlgFisicoFunc() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Identificador de la agrupación de elementos
			public Long getIdAgrupacion() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			// Identificador de la agrupación de elementos
			public boolean existsIdAgrupacion()
			{
				try
				{
					return getIdAgrupacion() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Condición de operación
			public String getCodCondicOp() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			// Condición de operación
			public boolean existsCodCondicOp()
			{
				try
				{
					return getCodCondicOp() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Condición de generación
			public Long getIdCondicGen() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			// Condición de generación
			public boolean existsIdCondicGen()
			{
				try
				{
					return getIdCondicGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de trabajo
			public Long getIdTipoTbjo() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			// Tipo de trabajo
			public boolean existsIdTipoTbjo()
			{
				try
				{
					return getIdTipoTbjo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Servicio ejecutor del trabajo
			public String getCodServEjec() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			// Servicio ejecutor del trabajo
			public boolean existsCodServEjec()
			{
				try
				{
					return getCodServEjec() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Responsable del trabajo
			public Long getIdResponsable() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			// Responsable del trabajo
			public boolean existsIdResponsable()
			{
				try
				{
					return getIdResponsable() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Equipo de trabajo
			public String getCodEquipoTbjo() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			// Equipo de trabajo
			public boolean existsCodEquipoTbjo()
			{
				try
				{
					return getCodEquipoTbjo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Grupo técnico
			public String getCodGrupoTec() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			// Grupo técnico
			public boolean existsCodGrupoTec()
			{
				try
				{
					return getCodGrupoTec() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Prioridad de ejecución
			public String getCodPrioridad() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			// Prioridad de ejecución
			public boolean existsCodPrioridad()
			{
				try
				{
					return getCodPrioridad() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Cargo de descargo
			public Long getFlgDescargo() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			// Cargo de descargo
			public boolean existsFlgDescargo()
			{
				try
				{
					return getFlgDescargo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de aislamiento
			public String getTipoAislam() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}

			// Tipo de aislamiento
			public boolean existsTipoAislam()
			{
				try
				{
					return getTipoAislam() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Duración estimada del trabajo en horas
			public Double getHrsDuracion() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}

			// Duración estimada del trabajo en horas
			public boolean existsHrsDuracion()
			{
				try
				{
					return getHrsDuracion() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Fecha de entrada en vigor
			public Date getFecEntVigor() throws InvalidRequest
			{
				// Dates come back as java.util.Date objects built by the exchange layer. This
				// getter casts them without any conversion.
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}

			// Fecha de entrada en vigor
			public boolean existsFecEntVigor()
			{
				try
				{
					return getFecEntVigor() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Fecha de vencimiento
			public Date getFecVencimiento() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}

			// Fecha de vencimiento
			public boolean existsFecVencimiento()
			{
				try
				{
					return getFecVencimiento() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de actualización
			public String getTipoActualiz() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}

			// Tipo de actualización
			public boolean existsTipoActualiz()
			{
				try
				{
					return getTipoActualiz() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Adelanto
			public Long getDiasAdelanto() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}

			// Adelanto
			public boolean existsDiasAdelanto()
			{
				try
				{
					return getDiasAdelanto() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Fecha límite de generación
			public Date getFecLimiteGen() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}

			// Fecha límite de generación
			public boolean existsFecLimiteGen()
			{
				try
				{
					return getFecLimiteGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Fecha de próxima generación
			public Date getFecProximaGen() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}

			// Fecha de próxima generación
			public boolean existsFecProximaGen()
			{
				try
				{
					return getFecProximaGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Código de contratista
			public Long getCodContratista() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
			}

			// Código de contratista
			public boolean existsCodContratista()
			{
				try
				{
					return getCodContratista() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Pedido
			public Long getIdPedido() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
			}

			// Pedido
			public boolean existsIdPedido()
			{
				try
				{
					return getIdPedido() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Días de tolerancia en alarma amarilla
			public Long getDiasRetrAma() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
			}

			// Días de tolerancia en alarma amarilla
			public boolean existsDiasRetrAma()
			{
				try
				{
					return getDiasRetrAma() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Días de tolerancia en alarma roja
			public Long getDiasRetrRoj() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
			}

			// Días de tolerancia en alarma roja
			public boolean existsDiasRetrRoj()
			{
				try
				{
					return getDiasRetrRoj() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Observaciones
			public String getObservaciones() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
			}

			// Observaciones
			public boolean existsObservaciones()
			{
				try
				{
					return getObservaciones() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Id del reglamento al que está asociado el activo
			public Long getIdReglamento() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
			}

			// Id del reglamento al que está asociado el activo
			public boolean existsIdReglamento()
			{
				try
				{
					return getIdReglamento() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de actuación
			public String getTipoActuacion() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
			}

			// Tipo de actuación
			public boolean existsTipoActuacion()
			{
				try
				{
					return getTipoActuacion() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Flag que indica si el trabajo es indicado por un reglamento
			public Long getFlgTecLegal() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
			}

			// Flag que indica si el trabajo es indicado por un reglamento
			public boolean existsFlgTecLegal()
			{
				try
				{
					return getFlgTecLegal() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// A si, si hay un registro ORDEN_PERIODICA asociado a la AM
			public Long getFlgGenPeriod() throws InvalidRequest
			{
				// The flg_gen_* fields at positions 31 to 34 are Long, not Boolean. Their getters
				// cast to Long to match.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
			}

			// A si, si hay un registro ORDEN_PERIODICA asociado a la AM
			public boolean existsFlgGenPeriod()
			{
				try
				{
					return getFlgGenPeriod() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// A si, si hay un registro ORDEN_MEDIDA asociado a la AM
			public Long getFlgGenMedida() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
			}

			// A si, si hay un registro ORDEN_MEDIDA asociado a la AM
			public boolean existsFlgGenMedida()
			{
				try
				{
					return getFlgGenMedida() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// A si, si hay un registro ORDEN_CONTADOR asociado a la AM
			public Long getFlgGenContad() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
			}

			// A si, si hay un registro ORDEN_CONTADOR asociado a la AM
			public boolean existsFlgGenContad()
			{
				try
				{
					return getFlgGenContad() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// A si, si hay un registro ORDEN_CASO asociado a la AM
			public Long getFlgGenCaso() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
			}

			// A si, si hay un registro ORDEN_CASO asociado a la AM
			public boolean existsFlgGenCaso()
			{
				try
				{
					return getFlgGenCaso() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Flag de modificaciones
			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
			}

			// Flag de modificaciones
			public boolean existsOptimistLock()
			{
				try
				{
					return getOptimistLock() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si se genera una Ot a partir de una AM en estado planificada
			public Boolean getFlgOtPlan() throws InvalidRequest
			{
				// From position 36 on, some flags are Boolean, such as flg_ot_plan and
				// flg_instrucc_segur. Others nearby, such as flg_calendar at 38, are Long. Each
				// getter's cast follows the ExchangeVariable type at its own position.
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
			}

			// Indica si se genera una Ot a partir de una AM en estado planificada
			public boolean existsFlgOtPlan()
			{
				try
				{
					return getFlgOtPlan() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indicador de instrucciones de seguridad
			public Boolean getFlgInstruccSegur() throws InvalidRequest
			{
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
			}

			// Indicador de instrucciones de seguridad
			public boolean existsFlgInstruccSegur()
			{
				try
				{
					return getFlgInstruccSegur() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si utilizar el calendario laboral
			public Long getFlgCalendar() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
			}

			// Indica si utilizar el calendario laboral
			public boolean existsFlgCalendar()
			{
				try
				{
					return getFlgCalendar() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica que dia generar la OT si parada o funcionamiento
			public Long getCalendarDayType() throws InvalidRequest
			{
				// calendar_day_type is read as a Long at position 39. This getter does not check
				// it against any allowed set.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
			}

			// Indica que dia generar la OT si parada o funcionamiento
			public boolean existsCalendarDayType()
			{
				try
				{
					return getCalendarDayType() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica la versión de la AM
			public Long getNumVersion() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
			}

			// Indica la versión de la AM
			public boolean existsNumVersion()
			{
				try
				{
					return getNumVersion() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si se envía correo de cambio de estado de la ot
			public Long getFlgNotificacion() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
			}

			// Indica si se envía correo de cambio de estado de la ot
			public boolean existsFlgNotificacion()
			{
				try
				{
					return getFlgNotificacion() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si a la am se le aplica el calendario de entidades
			public Long getFlgCalEntidad() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 42], false);
			}

			// Indica si a la am se le aplica el calendario de entidades
			public boolean existsFlgCalEntidad()
			{
				try
				{
					return getFlgCalEntidad() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public String getCodAtribuible() throws InvalidRequest
			{
				// This reads cod_atribuible at position 43 as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 43], false);
			}

			public boolean existsCodAtribuible()
			{
				try
				{
					// This returns false when cod_atribuible is absent or when reading it throws
					// InvalidRequest.
					return getCodAtribuible() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si a la am se le aplica la asociación automática de gamas
			public Boolean getFlgGamaAutom() throws InvalidRequest
			{
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 44], false);
			}

			// Indica si a la am se le aplica la asociación automática de gamas
			public boolean existsFlgGamaAutom()
			{
				try
				{
					return getFlgGamaAutom() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si se ha de seguir el orden a la hora de rellenar las medidas
			public Boolean getFlgOrdenMedidas() throws InvalidRequest
			{
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 45], false);
			}

			// Indica si se ha de seguir el orden a la hora de rellenar las medidas
			public boolean existsFlgOrdenMedidas()
			{
				try
				{
					return getFlgOrdenMedidas() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si la ot generada se envia directamente a la PDA
			public Boolean getFlgSync() throws InvalidRequest
			{
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 46], false);
			}

			// Indica si la ot generada se envia directamente a la PDA
			public boolean existsFlgSync()
			{
				try
				{
					return getFlgSync() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si la ronda se ha de cerrar una vez recibida en OCEN
			public Boolean getFlgCerrarRonda() throws InvalidRequest
			{
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 47], false);
			}

			// Indica si la ronda se ha de cerrar una vez recibida en OCEN
			public boolean existsFlgCerrarRonda()
			{
				try
				{
					return getFlgCerrarRonda() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Hora de próxima generación para plantillas
			public String getHorProximaGen() throws InvalidRequest
			{
				// hor_proxima_gen is a String, not a Date, so no time parsing happens in this
				// getter.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 48], false);
			}

			// Hora de próxima generación para plantillas
			public boolean existsHorProximaGen()
			{
				try
				{
					return getHorProximaGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Aviso de mantenimiento modificable
			public Long getFlgMaintNtcMod() throws InvalidRequest
			{
				// flg_maint_ntc_mod and flg_maint_ntc_gen sit at positions 49 and 50. Both are
				// Long.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 49], false);
			}

			// Aviso de mantenimiento modificable
			public boolean existsFlgMaintNtcMod()
			{
				try
				{
					return getFlgMaintNtcMod() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Aviso de mantenimiento modificable
			public Long getFlgMaintNtcGen() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 50], false);
			}

			// Aviso de mantenimiento modificable
			public boolean existsFlgMaintNtcGen()
			{
				try
				{
					return getFlgMaintNtcGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indicador de si aparece en logbook
			public Boolean getFlgLgb() throws InvalidRequest
			{
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 51], false);
			}

			// Indicador de si aparece en logbook
			public boolean existsFlgLgb()
			{
				try
				{
					return getFlgLgb() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de rutina
			public String getCodTipoRutina() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 52], false);
			}

			// Tipo de rutina
			public boolean existsCodTipoRutina()
			{
				try
				{
					return getCodTipoRutina() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Tipo de turno
			public String getCodTurno() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 53], false);
			}

			// Tipo de turno
			public boolean existsCodTurno()
			{
				try
				{
					return getCodTurno() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Indica si se gestiona en movilidad
			public Long getFlgGestionarMobile() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 54], false);
			}

			// Indica si se gestiona en movilidad
			public boolean existsFlgGestionarMobile()
			{
				try
				{
					return getFlgGestionarMobile() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Id usuario gestión movilidad
			public Long getIdUsuarioIngenMobile() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 55], false);
			}

			// Id usuario gestión movilidad
			public boolean existsIdUsuarioIngenMobile()
			{
				try
				{
					return getIdUsuarioIngenMobile() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Flag ECC
			public Long getFlgEcc() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 56], false);
			}

			// Flag ECC
			public boolean existsFlgEcc()
			{
				try
				{
					return getFlgEcc() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Id Usuario ECC
			public Long getUsuarioEcc() throws InvalidRequest
			{
				// usuario_ecc is the last field, at position 57. New fields belong after it so the
				// existing getters keep their positions.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 57], false);
			}

			// Id Usuario ECC
			public boolean existsUsuarioEcc()
			{
				try
				{
					return getUsuarioEcc() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

		}
		/**
		 *Orden periódica (solo si cond. Gen. es "Periodica")
		 */
		public static class Periodica extends ExchangeStructure3
		{

			/**
			 * This is the offset of the seven periodic-order fields, read at positions 0 to 6.
			 */
			private int nInitialSimpleDefinition;

			protected Periodica(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The getters rely on this order: fec_referencia 0, can_periodo 1, und_periodo 2,
				// fec_prox_gen 3, val_int_inhi 4, per_dia 5, per_hora 6.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Date("fec_referencia", "Fecha_Referencia", true),
						new ExchangeVariable_Long("can_periodo", "Periodo", true),
						new ExchangeVariable_String("und_periodo", "unidad_periodo", true),
						new ExchangeVariable_Date("fec_prox_gen", "fecha_prox_generacion"),
						new ExchangeVariable_Long("val_int_inhi", "Intervalo_Inhibicion"),
						new ExchangeVariable_String("per_dia", ""), new ExchangeVariable_String("per_hora", "") };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Periodica()
			{
				// bRepeatable is true, so UpdateGlobal can hold any number of periodica entries.
				// They are read through getPeriodicaCount and getPeriodica.
				this("periodica", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Fecha de referencia
			public Date getFecReferencia() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			// Fecha de referencia
			public boolean existsFecReferencia()
			{
				try
				{
					return getFecReferencia() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor de periodo
			public Long getCanPeriodo() throws InvalidRequest
			{
				// can_periodo is a Long and und_periodo a separate String. This getter returns
				// only the count part.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			// Valor de periodo
			public boolean existsCanPeriodo()
			{
				try
				{
					return getCanPeriodo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Unidad del periodo
			public String getUndPeriodo() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			// Unidad del periodo
			public boolean existsUndPeriodo()
			{
				try
				{
					return getUndPeriodo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Fecha de próxima generación
			public Date getFecProxGen() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			// Fecha de próxima generación
			public boolean existsFecProxGen()
			{
				try
				{
					return getFecProxGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Intervalo de inhibición (días)
			public Long getValIntInhi() throws InvalidRequest
			{
				// val_int_inhi is a Long at position 4. Contador has a field of the same name,
				// also a Long at position 4. The two are separate definitions.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			// Intervalo de inhibición (días)
			public boolean existsValIntInhi()
			{
				try
				{
					return getValIntInhi() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Intervalos concretos determinados por cambios diarios
			public String getPerDia() throws InvalidRequest
			{
				// per_dia and per_hora are plain Strings. No parsing of their content happens
				// here.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			// Intervalos concretos determinados por cambios diarios
			public boolean existsPerDia()
			{
				try
				{
					return getPerDia() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Intervalos concretos determinados por cambios horarios
			public String getPerHora() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			// Intervalos concretos determinados por cambios horarios
			public boolean existsPerHora()
			{
				try
				{
					return getPerHora() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

		}
		/**
		 *Medidas asociadas (solo si cond. Gen. es "Medida")
		 */
		public static class Medida extends ExchangeStructure3
		{

			/**
			 * This is the offset of the four measure-trigger fields, read at positions 0 to 3.
			 */
			private int nInitialSimpleDefinition;

			protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// val_referencia is at position 3 here but at position 5 in Contador. Each
				// structure keeps its own positions.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("cod_medida", "Cod_medida", true),
						new ExchangeVariable_String("operador", "Oper_Compara", true),
						new ExchangeVariable_Date("fec_prox_gen", "Fecha proxima generacion"),
						new ExchangeVariable_Double("val_referencia", "Valor de referencia", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida()
			{
				// bRepeatable is true, so several medida entries can appear. They are read by
				// index through UpdateGlobal.getMedida.
				this("medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Id secuencial de la medida con relación a los tipos de punto de la agrupación
			public Long getCodMedida() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			// Id secuencial de la medida con relación a los tipos de punto de la agrupación
			public boolean existsCodMedida()
			{
				try
				{
					return getCodMedida() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Operador de comparación
			public String getOperador() throws InvalidRequest
			{
				// operador is returned as the raw String. This getter does not check it against
				// any operator set.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			// Operador de comparación
			public boolean existsOperador()
			{
				try
				{
					return getOperador() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Fecha de próxima generación
			public Date getFecProxGen() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			// Fecha de próxima generación
			public boolean existsFecProxGen()
			{
				try
				{
					return getFecProxGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor de referencia
			public Double getValReferencia() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			// Valor de referencia
			public boolean existsValReferencia()
			{
				try
				{
					return getValReferencia() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

		}
		/**
		 *Lista de contadores
		 */
		public static class Contador extends ExchangeStructure3
		{

			/**
			 * This is the offset of the seven counter fields, read at positions 0 to 6.
			 */
			private int nInitialSimpleDefinition;

			protected Contador(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// val_ult_gen, val_intervalo, val_prox_gen, val_referencia and
				// daily_meter_increase are Double. cod_contador and val_int_inhi are Long.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("cod_contador", "contador", true),
						new ExchangeVariable_Double("val_ult_gen", "valor_ult_genera"),
						new ExchangeVariable_Double("val_intervalo", "Intervalo"),
						new ExchangeVariable_Double("val_prox_gen", "Valor_prox_genera"),
						new ExchangeVariable_Long("val_int_inhi", "Intervalo_Inhibicion"),
						new ExchangeVariable_Double("val_referencia", "Valor de referencia", true),
						new ExchangeVariable_Double("daily_meter_increase", "daily meter increase") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Contador()
			{
				// bRepeatable is true, so contador entries are counted and indexed through
				// UpdateGlobal.
				this("contador", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Código de contador
			public Long getCodContador() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			// Código de contador
			public boolean existsCodContador()
			{
				try
				{
					return getCodContador() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor del último registro en ORDEN_CONTADOR
			public Double getValUltGen() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			// Valor del último registro en ORDEN_CONTADOR
			public boolean existsValUltGen()
			{
				try
				{
					return getValUltGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Diferencia a partir de la cual se pone la generación pendiente
			public Double getValIntervalo() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			// Diferencia a partir de la cual se pone la generación pendiente
			public boolean existsValIntervalo()
			{
				try
				{
					return getValIntervalo() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor del siguiente contador
			public Double getValProxGen() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			// Valor del siguiente contador
			public boolean existsValProxGen()
			{
				try
				{
					return getValProxGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Intervalo de inhibición (horas del contador)
			public Long getValIntInhi() throws InvalidRequest
			{
				// This getter casts to Long, unlike the neighbouring Double counter values, to
				// match its ExchangeVariable_Long definition.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			// Intervalo de inhibición (horas del contador)
			public boolean existsValIntInhi()
			{
				try
				{
					return getValIntInhi() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor de referencia
			public Double getValReferencia() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			// Valor de referencia
			public boolean existsValReferencia()
			{
				try
				{
					return getValReferencia() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// daily meter increase
			public Double getDailyMeterIncrease() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			// daily meter increase
			public boolean existsDailyMeterIncrease()
			{
				try
				{
					return getDailyMeterIncrease() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

		}
		/**
		 *Ordenar déficit (solo si cond. Gen. es "Caso")
		 */
		public static class Caso extends ExchangeStructure3
		{

			/**
			 * This is the offset of the three deficit fields, read at positions 0 to 2.
			 */
			private int nInitialSimpleDefinition;

			protected Caso(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// cod_caso is a String, unlike the Long codes in Medida and Contador. Its getter
				// casts to String.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("cod_caso", "Caso", true),
						new ExchangeVariable_Double("val_actual", "Valor_Actual"),
						new ExchangeVariable_Double("val_gen", "Valor_genera") };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Caso()
			{
				// bRepeatable is true, so caso entries are read by index through
				// UpdateGlobal.getCaso.
				this("caso", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Código de déficit
			public String getCodCaso() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			// Código de déficit
			public boolean existsCodCaso()
			{
				try
				{
					return getCodCaso() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor actual
			public Double getValActual() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			// Valor actual
			public boolean existsValActual()
			{
				try
				{
					return getValActual() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			// Valor a partir el cual se genera una OT manual
			public Double getValGen() throws InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			// Valor a partir el cual se genera una OT manual
			public boolean existsValGen()
			{
				try
				{
					return getValGen() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

		}

		public static class Email extends ExchangeStructure3
		{

			/**
			 * This is the offset of Email's single complex child, nodo. The wrapper itself is
			 * non-repeatable.
			 */
			private int nInitialComplexDefinition;

			protected Email(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Nodo is the only child, so it takes position 0.
				final ExchangeStructure[] complexDefinitions = { new Nodo() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Email()
			{
				this("email", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Tabla auxiliar de correos electrónicos
			public int getNodoCount() throws InvalidRequest
			{
				// This is the number of nodo entries. Valid indices for getNodo run from 0 to this
				// count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			// Tabla auxiliar de correos electrónicos
			public Nodo getNodo(int i) throws InvalidRequest
			{
				// The index is passed to readInstance unchecked.
				return (Nodo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}

			// Tabla auxiliar de correos electrónicos
			public boolean existsNodo()
			{
				try
				{
					// This is true only when the email wrapper has at least one nodo. A read
					// failure also gives false.
					return getNodoCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public static class Nodo extends ExchangeStructure3
			{

				/**
				 * This is the offset of the two Long ids of one nodo, read at positions 0 and 1.
				 */
				private int nInitialSimpleDefinition;

				protected Nodo(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Both ids are Long. id_correo_electronico is at 0 and id_correo_grupo at 1.
					final ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_correo_electronico", "Id Correo electrónico"),
							new ExchangeVariable_Long("id_correo_grupo", "Id Correo Grupo") };

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Nodo()
				{
					// Nodo is repeatable, and each occurrence is reached by index through
					// Email.getNodo.
					this("nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				// Id correo electrónico
				public Long getIdCorreoElectronico() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				// Id correo electrónico
				public boolean existsIdCorreoElectronico()
				{
					try
					{
						return getIdCorreoElectronico() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Id correo grupo
				public Long getIdCorreoGrupo() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				// Id correo grupo
				public boolean existsIdCorreoGrupo()
				{
					try
					{
						return getIdCorreoGrupo() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

			}
		}
		/**
		 *Lista de medidas
		 */
		public static class ListaMedidas extends ExchangeStructure3
		{

			/**
			 * This is the offset of the single repeatable AmMedida child.
			 */
			private int nInitialComplexDefinition;

			protected ListaMedidas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				final ExchangeStructure[] complexDefinitions = { new AmMedida() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaMedidas()
			{
				this("listaMedidas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Lista de medidas del activo seleccionado
			public int getAmMedidaCount() throws InvalidRequest
			{
				// This is the number of AmMedida entries. Indices for getAmMedida run from 0 to
				// this count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			// Lista de medidas del activo seleccionado
			public AmMedida getAmMedida(int i) throws InvalidRequest
			{
				return (AmMedida) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}

			// Lista de medidas del activo seleccionado
			public boolean existsAmMedida()
			{
				try
				{
					// This is true only for one or more AmMedida entries. An InvalidRequest also
					// gives false.
					return getAmMedidaCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public static class AmMedida extends ExchangeStructure3
			{

				/**
				 * This is the offset of the 14 per-measure fields, read at positions 0 to 13.
				 */
				private int nInitialSimpleDefinition;

				protected AmMedida(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// accion is at 0 and id_ac_mto_medidas at 1. flg_manual, flg_marcha,
					// flg_parada and flg_general are Boolean, while flg_a1 to flg_a3 at 11 to 13
					// are Long. The getters' casts follow these types.
					final ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_String("accion", "A/B/M", true),
							new ExchangeVariable_Long("id_ac_mto_medidas", "", true),
							new ExchangeVariable_Long("cod_medida", "Código de la medida", true),
							new ExchangeVariable_Boolean("flg_manual", "Medida manual si-no", true),
							new ExchangeVariable_Double("alarma_sup", "Alarma superior"),
							new ExchangeVariable_Double("alarma_inf", "Alarma inferior"),
							new ExchangeVariable_Double("alarma_3", "Alarma alfanuméricos"),
							new ExchangeVariable_Boolean("flg_marcha", "flag marcha"),
							new ExchangeVariable_Boolean("flg_parada", "flag marcha"),
							new ExchangeVariable_Boolean("flg_general", "flag indica si la medida es general o no"),
							new ExchangeVariable_Long("orden", "Orden de la medida para rellenar", true),
							new ExchangeVariable_Long("flg_a1", "Indicador de activación de incidencia para alarma 1"),
							new ExchangeVariable_Long("flg_a2", "Indicador de activación de incidencia para alarma 2"),
							new ExchangeVariable_Long("flg_a3", "Indicador de activación de incidencia para alarma 3") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public AmMedida()
				{
					// AmMedida is repeatable, so a single ListaMedidas can carry many of them.
					this("AmMedida", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				// acción sobre el registro
				public String getAccion() throws InvalidRequest
				{
					// accion is returned as the raw String. This getter does not check it against
					// any set of codes.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				// acción sobre el registro
				public boolean existsAccion()
				{
					try
					{
						return getAccion() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				public Long getIdAcMtoMedidas() throws InvalidRequest
				{
					// This reads id_ac_mto_medidas at position 1 as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsIdAcMtoMedidas()
				{
					try
					{
						// This returns false when the id is absent or when reading it throws
						// InvalidRequest.
						return getIdAcMtoMedidas() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Código de la medida
				public Long getCodMedida() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				// Código de la medida
				public boolean existsCodMedida()
				{
					try
					{
						return getCodMedida() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Medida manual si-no
				public Boolean getFlgManual() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				// Medida manual si-no
				public boolean existsFlgManual()
				{
					try
					{
						return getFlgManual() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Alarma superior
				public Double getAlarmaSup() throws InvalidRequest
				{
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				// Alarma superior
				public boolean existsAlarmaSup()
				{
					try
					{
						return getAlarmaSup() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Alarma inferior
				public Double getAlarmaInf() throws InvalidRequest
				{
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				// Alarma inferior
				public boolean existsAlarmaInf()
				{
					try
					{
						return getAlarmaInf() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// alarmas de valores alfanuméricos
				public Double getAlarma3() throws InvalidRequest
				{
					// alarma_3 is read as Double, which matches its ExchangeVariable_Double
					// definition at position 6.
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				// alarmas de valores alfanuméricos
				public boolean existsAlarma3()
				{
					try
					{
						return getAlarma3() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// flag marcha
				public Boolean getFlgMarcha() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				// flag marcha
				public boolean existsFlgMarcha()
				{
					try
					{
						return getFlgMarcha() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// flag para parada
				public Boolean getFlgParada() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				// flag para parada
				public boolean existsFlgParada()
				{
					try
					{
						return getFlgParada() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// flag indica si la medida es general o no
				public Boolean getFlgGeneral() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				// flag indica si la medida es general o no
				public boolean existsFlgGeneral()
				{
					try
					{
						return getFlgGeneral() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Orden de la medida para rellenar
				public Long getOrden() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				// Orden de la medida para rellenar
				public boolean existsOrden()
				{
					try
					{
						return getOrden() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Indicador de activación de incidencia para alarma 1
				public Long getFlgA1() throws InvalidRequest
				{
					// flg_a1 to flg_a3 are cast to Long, unlike the Boolean flg_marcha, flg_parada
					// and flg_general before them.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				// Indicador de activación de incidencia para alarma 1
				public boolean existsFlgA1()
				{
					try
					{
						return getFlgA1() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Indicador de activación de incidencia para alarma 2
				public Long getFlgA2() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}

				// Indicador de activación de incidencia para alarma 2
				public boolean existsFlgA2()
				{
					try
					{
						return getFlgA2() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Indicador de activación de incidencia para alarma 3
				public Long getFlgA3() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}

				// Indicador de activación de incidencia para alarma 3
				public boolean existsFlgA3()
				{
					try
					{
						return getFlgA3() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

			}
		}
		/**
		 *Lista de tareas rutinarias
		 */
		public static class ListaTareasRut extends ExchangeStructure3
		{

			/**
			 * This is the offset of the single repeatable TareasRut child.
			 */
			private int nInitialComplexDefinition;

			protected ListaTareasRut(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				final ExchangeStructure[] complexDefinitions = { new TareasRut() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaTareasRut()
			{
				this("listaTareasRut", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// lista de tareas rutinarias de AM
			public int getTareasRutCount() throws InvalidRequest
			{
				// This is the number of tareasRut entries. Indices for getTareasRut run from 0 to
				// this count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			// lista de tareas rutinarias de AM
			public TareasRut getTareasRut(int i) throws InvalidRequest
			{
				return (TareasRut) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}

			// lista de tareas rutinarias de AM
			public boolean existsTareasRut()
			{
				try
				{
					return getTareasRutCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public static class TareasRut extends ExchangeStructure3
			{

				/**
				 * This is the offset of the 12 routine-task fields, read at positions 0 to 11.
				 */
				private int nInitialSimpleDefinition;

				protected TareasRut(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// accion 0, id_accion_mto 1, id_ac_mto_tareas_rut 2 and orden 3 come first.
					// optimist_lock is at 10 and cod_unidad, a Long, at 11.
					final ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_String("accion", "A/B/M", true),
							new ExchangeVariable_Long("id_accion_mto", "Id accion mantenimiento", true),
							new ExchangeVariable_Long("id_ac_mto_tareas_rut", "Pk tabla", true),
							new ExchangeVariable_Long("orden", "Órden de la tarea", true),
							new ExchangeVariable_Long("id_documento", "Id del documento al que pertenece"),
							new ExchangeVariable_Long("id_tarea", "Id de la tarea predefinida a la que pertenece"),
							new ExchangeVariable_String("codigo", "Código de la tarea", true),
							new ExchangeVariable_String("descripcion", "Descripción de la tarea", true),
							new ExchangeVariable_String("cod_tipo", "Tipo de la tarea", true),
							new ExchangeVariable_String("comentarios", "Comentarios"),
							new ExchangeVariable_Long("optimist_lock", "Optimist lock"),
							new ExchangeVariable_Long("cod_unidad", "Código de la unidad") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public TareasRut()
				{
					// TareasRut is repeatable, so each entry is reached by index through
					// ListaTareasRut.getTareasRut.
					this("tareasRut", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				// Acción sobre el registro
				public String getAccion() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				// Acción sobre el registro
				public boolean existsAccion()
				{
					try
					{
						return getAccion() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Id acción de mantenimiento
				public Long getIdAccionMto() throws InvalidRequest
				{
					// This id is read from the task entry itself. It is not taken from
					// AccionMantenimiento.getIdAccionMto, and the two are not compared here.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				// Id acción de mantenimiento
				public boolean existsIdAccionMto()
				{
					try
					{
						return getIdAccionMto() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Pk tabla
				public Long getIdAcMtoTareasRut() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				// Pk tabla
				public boolean existsIdAcMtoTareasRut()
				{
					try
					{
						return getIdAcMtoTareasRut() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Orden de la tarea
				public Long getOrden() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				// Orden de la tarea
				public boolean existsOrden()
				{
					try
					{
						return getOrden() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Id del doc. al q pertenece
				public Long getIdDocumento() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				// Id del doc. al q pertenece
				public boolean existsIdDocumento()
				{
					try
					{
						return getIdDocumento() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Id de la tarea al q pertenece
				public Long getIdTarea() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				// Id de la tarea al q pertenece
				public boolean existsIdTarea()
				{
					try
					{
						return getIdTarea() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Código de la tarea
				public String getCodigo() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				// Código de la tarea
				public boolean existsCodigo()
				{
					try
					{
						return getCodigo() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Descripción de la tarea
				public String getDescripcion() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				// Descripción de la tarea
				public boolean existsDescripcion()
				{
					try
					{
						return getDescripcion() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Tipo de la tarea
				public String getCodTipo() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				// Tipo de la tarea
				public boolean existsCodTipo()
				{
					try
					{
						return getCodTipo() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Comentarios
				public String getComentarios() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				// Comentarios
				public boolean existsComentarios()
				{
					try
					{
						return getComentarios() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Optimist lock
				public Long getOptimistLock() throws InvalidRequest
				{
					// optimist_lock is a Long here, at position 10, as it is in
					// AccionMantenimiento at position 35.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				// Optimist lock
				public boolean existsOptimistLock()
				{
					try
					{
						return getOptimistLock() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Código de la unidad
				public Long getCodUnidad() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				// Código de la unidad
				public boolean existsCodUnidad()
				{
					try
					{
						return getCodUnidad() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

			}
		}
		/**
		 *Lista de documentos internos
		 */
		public static class ListaDocInt extends ExchangeStructure3
		{

			/**
			 * This is the offset of the single repeatable DocInt child.
			 */
			private int nInitialComplexDefinition;

			protected ListaDocInt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				final ExchangeStructure[] complexDefinitions = { new DocInt() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaDocInt()
			{
				this("listaDocInt", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Fichas de los documentos internos
			public int getDocIntCount() throws InvalidRequest
			{
				// This is the number of doc_int entries. Indices for getDocInt run from 0 to this
				// count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			// Fichas de los documentos internos
			public DocInt getDocInt(int i) throws InvalidRequest
			{
				return (DocInt) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}

			// Fichas de los documentos internos
			public boolean existsDocInt()
			{
				try
				{
					return getDocIntCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public static class DocInt extends ExchangeStructure3
			{

				/**
				 * This is the offset of the two DocInt fields: the Long id_documento at 0 and the
				 * Boolean flg_enviar_mobile at 1.
				 */
				private int nInitialSimpleDefinition;

				protected DocInt(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					final ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_documento", "Id documento INTERNO", true),
							new ExchangeVariable_Boolean("flg_enviar_mobile", "Indica si se envia a la tablet", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DocInt()
				{
					this("doc_int", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				// Id documento
				public Long getIdDocumento() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				// Id documento
				public boolean existsIdDocumento()
				{
					try
					{
						return getIdDocumento() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Indica si se envia a la tablet
				public Boolean getFlgEnviarMobile() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				// Indica si se envia a la tablet
				public boolean existsFlgEnviarMobile()
				{
					try
					{
						return getFlgEnviarMobile() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

			}
		}
		/**
		 *Lista de documentos externos
		 */
		public static class ListaDocExt extends ExchangeStructure3
		{

			/**
			 * This is the offset of the single repeatable DocExt child.
			 */
			private int nInitialComplexDefinition;

			protected ListaDocExt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				final ExchangeStructure[] complexDefinitions = { new DocExt() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaDocExt()
			{
				this("listaDocExt", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			// Fichas de los documentos externos
			public int getDocExtCount() throws InvalidRequest
			{
				// This is the number of doc_ext entries. Indices for getDocExt run from 0 to this
				// count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			// Fichas de los documentos externos
			public DocExt getDocExt(int i) throws InvalidRequest
			{
				return (DocExt) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}

			// Fichas de los documentos externos
			public boolean existsDocExt()
			{
				try
				{
					return getDocExtCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public static class DocExt extends ExchangeStructure3
			{

				/**
				 * This is the offset of the three DocExt fields, read at positions 0 to 2.
				 */
				private int nInitialSimpleDefinition;

				protected DocExt(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// The first two fields have the same names, types and positions as in DocInt.
					// flg_doc_equipo is added at position 2 as a Boolean.
					final ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_documento", "Id documento externo", true),
							new ExchangeVariable_Boolean("flg_enviar_mobile", "Indica si se envia a la tablet", true),
							new ExchangeVariable_Boolean("flg_doc_equipo", "Indica si es de un equipo", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DocExt()
				{
					this("doc_ext", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				// id_documento
				public Long getIdDocumento() throws InvalidRequest
				{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				// id_documento
				public boolean existsIdDocumento()
				{
					try
					{
						return getIdDocumento() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// flg_enviar_mobile
				public Boolean getFlgEnviarMobile() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				// flg_enviar_mobile
				public boolean existsFlgEnviarMobile()
				{
					try
					{
						return getFlgEnviarMobile() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

				// Indica si es de un equipo
				public Boolean getFlgDocEquipo() throws InvalidRequest
				{
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				// Indica si es de un equipo
				public boolean existsFlgDocEquipo()
				{
					try
					{
						return getFlgDocEquipo() != null;
					}
					catch (InvalidRequest e)
					{
						return false;
					}
				}

			}
		}
	}
}
