package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract for the CenBdiRegDocPlans exchange: 29 simple plan fields plus the Ubicaciones
 * group. Every getter reports failure only through InvalidRequest.
 */
public interface ICenBdiRegDocPlansRequest extends Request, IValidable  {
	public Ubicaciones getUbicaciones() throws InvalidRequest;
	public Long getIdPlano() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;
	public Long getNEntrada() throws InvalidRequest;
	public String getProcedencia() throws InvalidRequest;
	public Long getIdElemento() throws InvalidRequest;
	public Long getIdDocum() throws InvalidRequest;
	public String getDescripcion() throws InvalidRequest;
	public String getLocalizacion() throws InvalidRequest;
	public String getBloque() throws InvalidRequest;
	public String getSistema() throws InvalidRequest;
	public String getEquipo() throws InvalidRequest;
	public String getComponente() throws InvalidRequest;
	public String getArchivo() throws InvalidRequest;
	public String getCodigoUf() throws InvalidRequest;
	public String getOrigen() throws InvalidRequest;
	public String getGrupo() throws InvalidRequest;
	public Date getFechaRealiza() throws InvalidRequest;
	public String getRevision() throws InvalidRequest;
	public Date getFechaRevision() throws InvalidRequest;
	public String getPlSustituye() throws InvalidRequest;
	public String getPlSustituido() throws InvalidRequest;
	public Long getNHojas() throws InvalidRequest;
	public String getFormato() throws InvalidRequest;
	public String getTamano() throws InvalidRequest;
	public String getCjtoParcial() throws InvalidRequest;
	public String getEscala() throws InvalidRequest;
	public String getObservaciones() throws InvalidRequest;
	public Boolean getPrestado() throws InvalidRequest;
	public Long getIdPlanoPrestamo() throws InvalidRequest;
	
	/**
	 * Exchange structure behind this request. Each getter finds its field by position:
	 * nInitialSimpleDefinition plus the field's index in the array built in the constructor. That
	 * array's order is therefore part of the contract.
	 */
	public static class __CenBdiRegDocPlans__ extends ExchangeStructure {
		private	int	nInitialSimpleDefinition;
		private	int	nInitialComplexDefinition;
		
		/**
		 * Registers the definitions but installs no arranger; the public constructor adds one.
		 */
		protected __CenBdiRegDocPlans__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's parameter order. Keep that ordering when adding callers.
			super(strName, bMandatory, bRepeatable);
			
			// Order here fixes every getter offset, for example id_plano +0, n_entrada +2,
			// prestado +27 and id_plano_prestamo +28. Inserting or removing an entry moves every
			// later getter onto another field, and its cast then fails or returns the wrong value.
			ExchangeVariable[]	simpleDefinitions = {
					new ExchangeVariable_Long("id_plano", "Id del plano", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock del plano", true),
					new ExchangeVariable_Long("n_entrada", "Número de entrada, es un secuencial", true),
					new ExchangeVariable_String("procedencia", "Código de la vista CENBDT_V_PROCEDENCIA_PLANOS", true),
					new ExchangeVariable_Long("id_elemento", "Id de la tabla CENBDE_ELEMENTOS", true),
					new ExchangeVariable_Long("id_docum", "Id de la tabla CENBDT_DOCUMENTOS"),
					new ExchangeVariable_String("descripcion", "Descripción del plano"),
					new ExchangeVariable_String("localizacion", "Localización del plano", true),
					new ExchangeVariable_String("bloque", "Código de la vista CENBDT_V_PLANO_BLOQUE", true),
					new ExchangeVariable_String("sistema", "Código de la vista CENBDT_V_PLANO_SISTEMA, relacionada con bloque", true),
					new ExchangeVariable_String("equipo", "Equipo del plano"),
					new ExchangeVariable_String("componente", "Componente del plano"),
					new ExchangeVariable_String("archivo", "Archivo del plano"),
					new ExchangeVariable_String("codigo_uf", "Código UF para el plano"),
					new ExchangeVariable_String("origen", "Origen / Nº Plano"),
					new ExchangeVariable_String("grupo", "Grupo del plano"),
					new ExchangeVariable_Date("fecha_realiza", "Fecha de realización del plano"),
					new ExchangeVariable_String("revision", "Revisión del plano"),
					new ExchangeVariable_Date("fecha_revision", "Fecha de revisión del plano"),
					new ExchangeVariable_String("pl_sustituye", "Plano al que sustituye"),
					new ExchangeVariable_String("pl_sustituido", "Plano sustituido"),
					new ExchangeVariable_Long("n_hojas", "Número de hojas del plano"),
					new ExchangeVariable_String("formato", "Código de la vista CENBDT_V_PLANO_FORMATO"),
					new ExchangeVariable_String("tamano", "Código de la vista CENBDT_V_PLANO_TAMANO"),
					new ExchangeVariable_String("cjto_parcial", "Conjunto parcial del plano"),					
					new ExchangeVariable_String("escala", "Escala del plano"),										
					new ExchangeVariable_String("observaciones", "Observaciones sobre el plano"),
					new ExchangeVariable_Boolean("prestado", "Código de la vista CENBDT_V_SI_NO"),
					new ExchangeVariable_Long("id_plano_prestamo", "Id de la tabla CENBDT_PLANO_PRESTAMO")
			}; 
			// Returns the index where this block starts in the inherited definition list. The
			// local array shadows that field only inside this constructor, so the getters index
			// the inherited one.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// Only one complex entry exists, so Ubicaciones sits at offset 0 from
			// nInitialComplexDefinition.
			ExchangeStructure[]	complexDefinitions = {
					new Ubicaciones()
			}; 
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public __CenBdiRegDocPlans__() {
			// Top-level element named CenBdiRegDocPlans, passed as neither repeatable nor
			// mandatory.
			this("CenBdiRegDocPlans", false, false);
			
			// Installed only after this(...) returns, so the arranger is built over the full
			// definition list.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Obtiene el contenido del subgrupo Ubicaciones
		 * @return Exchange Structure con la información de este subgrupo
		 */
		public Ubicaciones getUbicaciones() throws InvalidRequest {
			// Reads only instance 0 of the Ubicaciones group. Individual locations are reached
			// through that group's count and index accessors.
			return (Ubicaciones)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Obtiene el valor del campo Id del plano
		 * @return Id del plano
		 */
		public Long getIdPlano() throws InvalidRequest {
			// Offset 0 is id_plano. The cast must match the ExchangeVariable type declared at that
			// position.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Obtiene el valor del campo Optimist lock del plano
		 * @return Optimist lock del plano
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * Obtiene el valor del campo Número de entrada, es un secuencial
		 * @return Número de entrada, es un secuencial
		 */
		public Long getNEntrada() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		/**
		 * Obtiene el valor del campo Código de la vista CENBDT_V_PROCEDENCIA_PLANOS
		 * @return Código de la vista CENBDT_V_PROCEDENCIA_PLANOS
		 */
		public String getProcedencia() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		/**
		 * Obtiene el valor del campo Id de la tabla CENBDE_ELEMENTOS
		 * @return Id de la tabla CENBDE_ELEMENTOS
		 */
		public Long getIdElemento() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		/**
		 * Obtiene el valor del campo Id de la tabla CENBDT_DOCUMENTOS
		 * @return Id de la tabla CENBDT_DOCUMENTOS
		 */
		public Long getIdDocum() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		/**
		 * Obtiene el valor del campo Descripción del plano
		 * @return Descripción del plano
		 */
		public String getDescripcion() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		/**
		 * Obtiene el valor del campo Localización del plano
		 * @return Localización del plano
		 */
		public String getLocalizacion() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		/**
		 * Obtiene el valor del campo Código de la vista CENBDT_V_PLANO_BLOQUE
		 * @return Código de la vista CENBDT_V_PLANO_BLOQUE
		 */
		public String getBloque() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		/**
		 * Obtiene el valor del campo Código de la vista CENBDT_V_PLANO_SISTEMA, relacionada con bloque
		 * @return Código de la vista CENBDT_V_PLANO_SISTEMA, relacionada con bloque
		 */
		public String getSistema() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		
		/**
		 * Obtiene el valor del campo Equipo del plano
		 * @return Equipo del plano
		 */
		public String getEquipo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		
		/**
		 * Obtiene el valor del campo Componente del plano
		 * @return Componente del plano
		 */
		public String getComponente() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
		
		/**
		 * Obtiene el valor del campo Archivo del plano
		 * @return Archivo del plano
		 */
		public String getArchivo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}
		
		/**
		 * Obtiene el valor del campo Código UF para el plano
		 * @return Código UF para el plano
		 */
		public String getCodigoUf() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}
		
		/**
		 * Obtiene el valor del campo Origen / Nº Plano
		 * @return Origen / Nº Plano
		 */
		public String getOrigen() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}
		
		/**
		 * Obtiene el valor del campo Grupo del plano
		 * @return Grupo del plano
		 */
		public String getGrupo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}
		
		/**
		 * Obtiene el valor del campo Fecha de realización del plano
		 * @return Fecha de realización del plano
		 */
		public Date getFechaRealiza() throws InvalidRequest {
			// Date cast; fecha_realiza is declared with ExchangeVariable_Date at offset 16.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}
		
		/**
		 * Obtiene el valor del campo Revisión del plano
		 * @return Revisión del plano
		 */
		public String getRevision() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}
		
		/**
		 * Obtiene el valor del campo Fecha de revisión del plano
		 * @return Fecha de revisión del plano
		 */
		public Date getFechaRevision() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}
		
		/**
		 * Obtiene el valor del campo Plano al que sustituye
		 * @return Plano al que sustituye
		 */
		public String getPlSustituye() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}
		
		/**
		 * Obtiene el valor del campo Plano sustituido
		 * @return Plano sustituido
		 */
		public String getPlSustituido() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}
		
		/**
		 * Obtiene el valor del campo Número de hojas del plano
		 * @return Número de hojas del plano
		 */
		public Long getNHojas() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}
		
		/**
		 * Obtiene el valor del campo Código de la vista CENBDT_V_PLANO_FORMATO
		 * @return Código de la vista CENBDT_V_PLANO_FORMATO
		 */
		public String getFormato() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
		}
		
		/**
		 * Obtiene el valor del campo Código de la vista CENBDT_V_PLANO_TAMANO
		 * @return Código de la vista CENBDT_V_PLANO_TAMANO
		 */
		public String getTamano() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
		}
		
		/**
		 * Obtiene el valor del campo Conjunto parcial del plano
		 * @return Conjunto parcial del plano
		 */
		public String getCjtoParcial() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
		}
		
		/**
		 * Obtiene el valor del campo Escala del plano
		 * @return Escala del plano
		 */
		public String getEscala() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
		}
		
		/**
		 * Obtiene el valor del campo Observaciones sobre el plano
		 * @return Observaciones sobre el plano
		 */
		public String getObservaciones() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
		}
		
		/**
		 * Obtiene el valor del campo Código de la vista CENBDT_V_SI_NO
		 * @return Código de la vista CENBDT_V_SI_NO
		 */
		public Boolean getPrestado() throws InvalidRequest {
			// prestado is the only Boolean field. The cast relies on ExchangeVariable_Boolean
			// sitting at offset 27.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
		}
		
		/**
		 * Obtiene el valor del campo Id de la tabla CENBDT_PLANO_PRESTAMO
		 * @return Id de la tabla CENBDT_PLANO_PRESTAMO
		 */
		public Long getIdPlanoPrestamo() throws InvalidRequest {
			// Last offset, 28; the definition array holds 29 entries, numbered 0 to 28.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
		}
		
	}
	
	/**
	 * Wrapper group around the Ubicacion entries, read by count and index. It declares no simple
	 * fields of its own.
	 */
	public static class Ubicaciones extends ExchangeStructure {
		private	int	nInitialComplexDefinition;
		
		protected Ubicaciones(String strName, boolean bRepeatable, boolean bMandatory) {
			// Same swapped order as above: mandatory goes to the superclass before repeatable.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]	complexDefinitions = {
					new Ubicacion()
			};
			// Ubicacion is the only complex entry here, so both accessors use offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public Ubicaciones() {
			this("Ubicaciones", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Valid indexes for getUbicacion run from 0 to this count minus 1.
		 */
		public int getUbicacionCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		/**
		 * Obtiene el contenido del subgrupo Ubicacion repetitivo
		 * @param index Indice del grupo repetitivo. Comienza a contar desde 0
		 * @return Exchange structure con la informacion de este subgrupo
		 */
		public Ubicacion getUbicacion(int index) throws InvalidRequest {
			// index is zero-based and must be below getUbicacionCount().
			return (Ubicacion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}
		
		/**
		 * One location entry: id_ubicacion at +0, optimist_lock at +1, id_elemento at +2.
		 * Reordering the array below breaks these getters.
		 */
		public static class Ubicacion extends ExchangeStructure {
			private	int	nInitialSimpleDefinition;
			
			protected Ubicacion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[]	simpleDefinitions = {
						new ExchangeVariable_Long("id_ubicacion", "Id de la tabla CENBDT_PLANOS_UBICACION", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_PLANOS_UBICACION"),
						new ExchangeVariable_Long("id_elemento", "Id de la tabla CENBDE_ELEMENTOS")
				}; 
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Ubicacion() {
				// Passes repeatable false and mandatory true. The swapped super call forwards
				// these as mandatory true, repeatable false. The element name is lowercase
				// "ubicacion", unlike the other structure names.
				this("ubicacion", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Obtiene el valor del campo Id de la tabla CENBDT_PLANOS_UBICACION
			 * @return Id de la tabla CENBDT_PLANOS_UBICACION
			 */
			public Long getIdUbicacion() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			/**
			 * Obtiene el valor del campo Optimist Lock de la tabla CENBDT_PLANOS_UBICACION
			 * @return Optimist Lock de la tabla CENBDT_PLANOS_UBICACION
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			/**
			 * Obtiene el valor del campo Id de la tabla CENBDE_ELEMENTOS
			 * @return Id de la tabla CENBDE_ELEMENTOS
			 */
			public Long getIdElemento() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
		}
		
	}
	
}
