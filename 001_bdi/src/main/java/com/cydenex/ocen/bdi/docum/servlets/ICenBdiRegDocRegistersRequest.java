/*
 * Models a document-register request as a tree of named exchange structures: a top record of 28
 * typed simple fields plus two single groups, each holding a repeatable child record. Each
 * structure class registers its definitions with the ExchangeStructure3 base in its constructor
 * and keeps the offset that the append call returns. Later it reads a field or child at that
 * offset plus a fixed position. Getters cast the stored value to the Java type of its definition.
 * Each exists method wraps one getter and turns a null result or an InvalidRequest into false, so
 * position constants must track the order of the definition arrays.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request and IValidable contract in which every datum comes as a get/exists pair: get may throw
 * InvalidRequest, while exists answers without throwing.
 */
public interface ICenBdiRegDocRegistersRequest extends Request, IValidable
{
	/**
	 * Returns the single group holding the repeatable entity-link records; Entidades offers the
	 * count and index access to them.
	 */
	public Entidades getEntidades() throws InvalidRequest;
	public boolean existsEntidades();

	/**
	 * Returns the single group holding the repeatable location records; Ubicaciones offers the
	 * count and index access to them.
	 */
	public Ubicaciones getUbicaciones() throws InvalidRequest;
	public boolean existsUbicaciones();

	public Long getIdRegDocum() throws InvalidRequest;
	public boolean existsIdRegDocum();

	public Long getOptimistLock() throws InvalidRequest;
	public boolean existsOptimistLock();

	public Long getNEntrada() throws InvalidRequest;
	public boolean existsNEntrada();

	public String getProcedencia() throws InvalidRequest;
	public boolean existsProcedencia();

	public String getTitulo() throws InvalidRequest;
	public boolean existsTitulo();

	public String getCodArchivo() throws InvalidRequest;
	public boolean existsCodArchivo();

	public String getIndice() throws InvalidRequest;
	public boolean existsIndice();

	public String getLocalizacion() throws InvalidRequest;
	public boolean existsLocalizacion();

	public Long getIdElemento() throws InvalidRequest;
	public boolean existsIdElemento();

	public Long getIdDocum() throws InvalidRequest;
	public boolean existsIdDocum();

	public String getMateria() throws InvalidRequest;
	public boolean existsMateria();

	public String getSubmateria() throws InvalidRequest;
	public boolean existsSubmateria();

	public String getTipoEs() throws InvalidRequest;
	public boolean existsTipoEs();

	public String getArchivo() throws InvalidRequest;
	public boolean existsArchivo();

	public String getVersion() throws InvalidRequest;
	public boolean existsVersion();

	public Long getIdConcesion() throws InvalidRequest;
	public boolean existsIdConcesion();

	public Date getFechaEs() throws InvalidRequest;
	public boolean existsFechaEs();

	public Date getFechaDocumento() throws InvalidRequest;
	public boolean existsFechaDocumento();

	public Date getFechaVigencia() throws InvalidRequest;
	public boolean existsFechaVigencia();

	public Date getFechaDist() throws InvalidRequest;
	public boolean existsFechaDist();

	public Date getFechaReunion() throws InvalidRequest;
	public boolean existsFechaReunion();

	public String getResumen() throws InvalidRequest;
	public boolean existsResumen();

	public String getObservaciones() throws InvalidRequest;
	public boolean existsObservaciones();

	/**
	 * Boolean wrapper rather than boolean, so an absent value can come back as null and
	 * existsPrestado can tell it apart from false.
	 */
	public Boolean getPrestado() throws InvalidRequest;
	public boolean existsPrestado();

	public Long getIdRegDocPrestamo() throws InvalidRequest;
	public boolean existsIdRegDocPrestamo();

	public String getNRegistroE() throws InvalidRequest;
	public boolean existsNRegistroE();

	public Date getFechaRegistro() throws InvalidRequest;
	public boolean existsFechaRegistro();

	public String getExpediente() throws InvalidRequest;
	public boolean existsExpediente();

	/**
	 * Backing structure named "CenBdiRegDocRegisters" whose methods mirror the interface getters.
	 * It holds 28 simple definitions followed by the Entidades and Ubicaciones groups, and it is
	 * built non-repeatable.
	 */
	static class __CenBdiRegDocRegisters__ extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendSimpleDefinitions; every simple getter below reads at this
		 * value plus its own fixed position from 0 to 27.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index returned by appendComplexDefinitions; Entidades sits at +0 and Ubicaciones at
		 * +1.
		 */
		private int nInitialComplexDefinition;

		/**
		 * One static Session shared by every instance of this class on every thread; the anonymous
		 * subclass overrides initialValue to hand back a fresh Session.
		 */
		static Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * Only registers definitions; the public constructor attaches the arranger afterwards. The
		 * three parameters pass straight to the base as name, repeatable flag and bMandatory flag.
		 */
		protected __CenBdiRegDocRegisters__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Array order is the field layout: entry i is read by the getter that adds i to
			// nInitialSimpleDefinition, e.g. titulo at +4 and expediente at +27. Inserting or
			// moving an entry without shifting the getter offsets makes getters read a
			// neighbouring field, and where the types differ the cast fails with
			// ClassCastException. Entries with a trailing true differ from the others only by that
			// constructor argument, which the base class interprets.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long(
					"id_reg_docum", "Id del Registro Documental.", true),

				new ExchangeVariable_Long(
					"optimist_lock", "Optimist lock del Registro Documental.", true),

				new ExchangeVariable_Long(
					"n_entrada", "Número de entrada, es un secuencial.", true),

				new ExchangeVariable_String(
					"procedencia", "Código de la vista CENBDT_V_PROCEDENCIA_%.", true),

				new ExchangeVariable_String(
					"titulo", "Título del Registro Documental.", true),

				new ExchangeVariable_String(
					"cod_archivo", "Código Archivo del Registro Documental.", true),

				new ExchangeVariable_String(
					"indice", "índice del Registro Documental."),

				new ExchangeVariable_String(
					"localizacion", "Localización del Registro Documental."),

				new ExchangeVariable_Long(
					"id_elemento", "Id de la tabla CENBDE_ELEMENTOS."),

				new ExchangeVariable_Long(
					"id_docum", "Id de la tabla CENBDT_DOCUMENTOS."),

				new ExchangeVariable_String(
					"materia", "Código de la vista CENBDT_V_REG_DOC_MATERIA .", true),

				new ExchangeVariable_String(
					"submateria", "Código de la vista CENBDT_V_REG_DOC_SUBMATERIA, relacionada con materia."),

				new ExchangeVariable_String(
					"tipo_es", "Tipo E/S del Registro Documental.", true),

				new ExchangeVariable_String(
					"archivo", "Archivo del Registro Documental."),

				new ExchangeVariable_String(
					"version", "Versión del Registro Documental."),

				new ExchangeVariable_Long(
					"id_concesion", "Id de la tabla CENBDT_RD_CONCESIONES."),

				new ExchangeVariable_Date(
					"fecha_es", "Fecha E/S del Registro Documental."),

				new ExchangeVariable_Date(
					"fecha_documento", "Fecha documento del Registro Documental."),

				new ExchangeVariable_Date(
					"fecha_vigencia", "Fecha vigencia del Registro Documental."),

				new ExchangeVariable_Date(
					"fecha_dist", "Fecha distribucion del Registro Documental."),

				new ExchangeVariable_Date(
					"fecha_reunion", "Fecha de reunión del Registro Documental."),

				new ExchangeVariable_String(
					"resumen", "Resumen del Registro Documental."),

				new ExchangeVariable_String(
					"observaciones", "Observaciones sobre el Registro Documental."),

				new ExchangeVariable_Boolean(
					"prestado", "Código de la vista CENBDT_V_SI_NO."),

				new ExchangeVariable_Long(
					"id_reg_doc_prestamo", "Id de la tabla CENBDT_REG_DOC_PRESTAMO."),

				new ExchangeVariable_String(
					"n_registro_e", "Numero de registroe electronico."),

				new ExchangeVariable_Date(
					"fecha_registro", "Fecha de registro."),

				new ExchangeVariable_String(
					"expediente", "Codigo de expediente."),

			};

			// The returned base index is stored rather than assumed to be zero, so positions stay
			// relative to whatever the base already held; with a return of 0, getNEntrada reads
			// index 2.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Order here fixes the complex positions used by getEntidades (+0) and getUbicaciones
			// (+1).
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Entidades(),
				new Ubicaciones(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Top-level structure: not repeatable and bMandatory false.
		 */
		public __CenBdiRegDocRegisters__()
		{
			this("CenBdiRegDocRegisters", false, false);
			// The arranger receives this structure only after the protected constructor has
			// registered all simple and complex definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Assigns the static SESSION, so the new value is seen by every instance, not just the
		 * caller.
		 */
		void writeSession(Session session)
		{
			SESSION = session;
		}

		/**
		 * Returns the shared static SESSION as last written by any instance, or the initial one if
		 * none was written.
		 */
		Session readSession()
		{
			return SESSION;
		}

		public Entidades getEntidades() throws InvalidRequest
		{
			// Looks up the complex definition at offset +0 and takes instance 0, the only one
			// expected since the group is built non-repeatable.
			return (Entidades)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * True only when the group instance is non-null. An InvalidRequest from the read is caught
		 * and reported as false, while any other exception, such as a failed cast, still
		 * propagates.
		 */
		public boolean existsEntidades()
		{
			try
			{
				return getEntidades() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Ubicaciones getUbicaciones() throws InvalidRequest
		{
			// Same lookup as getEntidades, but at complex offset +1.
			return (Ubicaciones)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsUbicaciones()
		{
			try
			{
				return getUbicaciones() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdRegDocum() throws InvalidRequest
		{
			// Reads simple position 0. The second argument false is passed unchanged to
			// readFieldValue, as in every getter in this file.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Pattern shared by all simple exists methods here: call the getter, return true for
		 * non-null, and return false when it throws InvalidRequest.
		 */
		public boolean existsIdRegDocum()
		{
			try
			{
				return getIdRegDocum() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsOptimistLock()
		{
			try
			{
				return getOptimistLock() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getNEntrada() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsNEntrada()
		{
			try
			{
				return getNEntrada() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getProcedencia() throws InvalidRequest
		{
			// Position 3 is a String definition; each cast must match the ExchangeVariable subtype
			// registered at that position.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsProcedencia()
		{
			try
			{
				return getProcedencia() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getTitulo() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsTitulo()
		{
			try
			{
				return getTitulo() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getCodArchivo() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsCodArchivo()
		{
			try
			{
				return getCodArchivo() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getIndice() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsIndice()
		{
			try
			{
				return getIndice() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getLocalizacion() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsLocalizacion()
		{
			try
			{
				return getLocalizacion() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdElemento() throws InvalidRequest
		{
			// Position 8 holds a Long named id_elemento at this level; Ubicacion has its own
			// id_elemento at its own position 2.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsIdElemento()
		{
			try
			{
				return getIdElemento() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdDocum() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsIdDocum()
		{
			try
			{
				return getIdDocum() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getMateria() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public boolean existsMateria()
		{
			try
			{
				return getMateria() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getSubmateria() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public boolean existsSubmateria()
		{
			try
			{
				return getSubmateria() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getTipoEs() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public boolean existsTipoEs()
		{
			try
			{
				return getTipoEs() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getArchivo() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public boolean existsArchivo()
		{
			try
			{
				return getArchivo() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getVersion() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public boolean existsVersion()
		{
			try
			{
				return getVersion() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdConcesion() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		public boolean existsIdConcesion()
		{
			try
			{
				return getIdConcesion() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaEs() throws InvalidRequest
		{
			// Position 16 is the first Date; positions 16 to 20 and 26 are the Date fields.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		public boolean existsFechaEs()
		{
			try
			{
				return getFechaEs() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaDocumento() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}

		public boolean existsFechaDocumento()
		{
			try
			{
				return getFechaDocumento() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaVigencia() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}

		public boolean existsFechaVigencia()
		{
			try
			{
				return getFechaVigencia() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaDist() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}

		public boolean existsFechaDist()
		{
			try
			{
				return getFechaDist() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaReunion() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}

		public boolean existsFechaReunion()
		{
			try
			{
				return getFechaReunion() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getResumen() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}

		public boolean existsResumen()
		{
			try
			{
				return getResumen() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getObservaciones() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
		}

		public boolean existsObservaciones()
		{
			try
			{
				return getObservaciones() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Boolean getPrestado() throws InvalidRequest
		{
			// Position 23 is the only Boolean definition at this level.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
		}

		public boolean existsPrestado()
		{
			try
			{
				return getPrestado() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdRegDocPrestamo() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
		}

		public boolean existsIdRegDocPrestamo()
		{
			try
			{
				return getIdRegDocPrestamo() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getNRegistroE() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
		}

		public boolean existsNRegistroE()
		{
			try
			{
				return getNRegistroE() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaRegistro() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
		}

		public boolean existsFechaRegistro()
		{
			try
			{
				return getFechaRegistro() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getExpediente() throws InvalidRequest
		{
			// Position 27 is the last simple definition, so a field appended to the array would be
			// read at +28.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
		}

		public boolean existsExpediente()
		{
			try
			{
				return getExpediente() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

	}

	/* ---------------------------------------------------------------------------------- *
	 * GROUP NAME	: Entidades
	 * ---------------------------------------------------------------------------------- */
	static class Entidades extends ExchangeStructure3
	{
		/**
		 * Base index of the single complex definition, the repeatable Entidad record.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers Entidad as the only child definition; this group has no simple fields of its
		 * own.
		 */
		protected Entidades(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Entidad(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Named "Entidades", not repeatable, bMandatory false; the parent reads it as instance 0.
		 */
		public Entidades()
		{
			this("Entidades", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getEntidadCount() throws InvalidRequest
		{
			// Number of Entidad instances present in the request; existsEntidad treats 0 as
			// absent.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Entidad getEntidad(int n) throws InvalidRequest
		{
			// Returns the nth Entidad, where n is meant to run from 0 to getEntidadCount() minus
			// 1; for a count of 3, valid indexes are 0, 1 and 2.
			return (Entidad)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * True when at least one Entidad is present; zero instances or an InvalidRequest while
		 * counting give false.
		 */
		public boolean existsEntidad()
		{
			try
			{
				return getEntidadCount() > 0;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		/* ---------------------------------------------------------------------------------- *
		 * GROUP NAME	: Entidad
		 * ---------------------------------------------------------------------------------- */
		public static class Entidad extends ExchangeStructure3
		{
			/**
			 * Base index for the three Long fields: id_reg_doc_entidad +0, optimist_lock +1,
			 * id_rd_entidad +2.
			 */
			private int nInitialSimpleDefinition;

			protected Entidad(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Only the first entry carries the trailing true argument. Field names are scoped
				// to this structure, so optimist_lock here does not clash with the one in the
				// parent or in Ubicacion.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long(
						"id_reg_doc_entidad", "Id de la tabla CENBDT_REG_DOC_ENTIDAD.", true),

					new ExchangeVariable_Long(
						"optimist_lock", "Optimist Lock de la tabla CENBDT_REG_DOC_ENTIDAD."),

					new ExchangeVariable_Long(
						"id_rd_entidad", "Id de la tabla CENBDT_RD_ENTIDAD."),

				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Entidad()
			{
				// Built as repeatable, which is why Entidades reaches it by count and index
				// instead of a fixed instance 0.
				this("entidad", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdRegDocEntidad() throws InvalidRequest
			{
				// Position 0, the record's own id; the structure of getters repeats the parent's
				// offset-plus-position scheme.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdRegDocEntidad()
			{
				try
				{
					return getIdRegDocEntidad() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsOptimistLock()
			{
				try
				{
					return getOptimistLock() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdRdEntidad() throws InvalidRequest
			{
				// Position 2, the last of the three Long fields in this record.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsIdRdEntidad()
			{
				try
				{
					return getIdRdEntidad() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	/* ---------------------------------------------------------------------------------- *
	 * GROUP NAME	: Ubicaciones
	 * ---------------------------------------------------------------------------------- */
	static class Ubicaciones extends ExchangeStructure3
	{
		/**
		 * Base index of the single complex definition, the repeatable Ubicacion record.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers Ubicacion as the only child definition; like Entidades, this group carries no
		 * simple fields.
		 */
		protected Ubicaciones(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Ubicacion(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Named "Ubicaciones", not repeatable, bMandatory false; the parent reads it at complex
		 * offset +1, instance 0.
		 */
		public Ubicaciones()
		{
			this("Ubicaciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getUbicacionCount() throws InvalidRequest
		{
			// Number of Ubicacion instances; zero makes existsUbicacion return false.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Ubicacion getUbicacion(int n) throws InvalidRequest
		{
			// Returns the nth Ubicacion; n should stay below getUbicacionCount().
			return (Ubicacion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * True for one or more Ubicacion instances, false for none or when counting throws
		 * InvalidRequest.
		 */
		public boolean existsUbicacion()
		{
			try
			{
				return getUbicacionCount() > 0;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		/* ---------------------------------------------------------------------------------- *
		 * GROUP NAME	: Ubicacion
		 * ---------------------------------------------------------------------------------- */
		public static class Ubicacion extends ExchangeStructure3
		{
			/**
			 * Base index for id_ubicacion +0, optimist_lock +1 and id_elemento +2.
			 */
			private int nInitialSimpleDefinition;

			protected Ubicacion(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Same three-Long layout as Entidad; only id_ubicacion carries the trailing true
				// argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long(
						"id_ubicacion", "Id de la tabla CENBDT_REG_DOC_UBICACION.", true),

					new ExchangeVariable_Long(
						"optimist_lock", "Optimist Lock de la tabla CENBDT_REG_DOC_UBICACION."),

					new ExchangeVariable_Long(
						"id_elemento", "Id de la tabla CENBDE_ELEMENTOS."),

				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Ubicacion()
			{
				// Built as repeatable, so a request may carry several locations under one
				// Ubicaciones group.
				this("ubicacion", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdUbicacion() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdUbicacion()
			{
				try
				{
					return getIdUbicacion() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsOptimistLock()
			{
				try
				{
					return getOptimistLock() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdElemento() throws InvalidRequest
			{
				// Position 2; this id_elemento belongs to the location record, separate from the
				// parent's id_elemento at position 8.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			/**
			 * Returns false both when the location has no id_elemento and when reading it throws
			 * InvalidRequest.
			 */
			public boolean existsIdElemento()
			{
				try
				{
					return getIdElemento() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

}
