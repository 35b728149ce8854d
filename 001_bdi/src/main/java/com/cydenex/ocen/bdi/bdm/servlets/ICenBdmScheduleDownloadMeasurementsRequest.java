/*
 * Reads a request made of repeatable Programacion entries, each carrying 64 typed values, through
 * an outer exchange structure that holds those entries. Callers ask the outer structure for the
 * entry count and fetch entries by index. Each Programacion getter finds its value by adding a
 * fixed offset to the start index that appendSimpleDefinitions returned, so the order of the
 * definition array is the contract between the constructor and every getter. The four date getters
 * also pass the stored value through CenBdiTimeZoneHelper with the user id of a per-thread
 * Session, so writeSession must run on the handling thread before any of them. Every exists method
 * turns an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for a request of this kind: Request and IValidable plus three accessors for the
 * Programacion entries. The nested outer structure defines methods with the same three signatures.
 */
public interface ICenBdmScheduleDownloadMeasurementsRequest extends Request, IValidable {
	
	// Declaraciones referentes a -CenBdmScheduleDownloadMeasurements-	
	int getProgramacionCount() throws InvalidRequest;	
	/**
	 * The index is taken as given; in the nested structure it goes straight to readInstance
	 * without a range check, so callers normally bound it with getProgramacionCount.
	 */
	Programacion getProgramacion(int index) throws InvalidRequest;	
	/**
	 * Unlike the two methods above, this one declares no InvalidRequest, so an implementation has
	 * to absorb a failed read and answer with a plain boolean.
	 */
	boolean existsProgramacion();
	
	
	
	
	/**
	 * Outer exchange structure. It holds only the complex Programacion definition and the
	 * per-thread session used by the Programacion date getters.
	 */
	public static class __CenBdmScheduleDownloadMeasurements__
	extends ExchangeStructure3 {
	
		/**
		 * Start index returned by appendComplexDefinitions. Programacion sits at offset 0 from it,
		 * and both the count lookup and the instance lookup add that offset to this value.
		 */
		private int nInitialComplexDefinition;
		
		/**
		 * Registers exactly one complex definition, a fresh Programacion, whatever name and flags
		 * are passed in; the public constructor supplies those.
		 */
		protected __CenBdmScheduleDownloadMeasurements__(String strName, boolean bRepeatable, boolean bMandatory) {		
			super(strName, bRepeatable, bMandatory);
			
			// The array order fixes the offsets read later: Programacion is element 0 here and is
			// read back as nInitialComplexDefinition+0.
			ExchangeStructure[] complexDefinitions = {				
								 new Programacion()};
			
			// Keeping the returned start index instead of assuming 0 keeps the lookups correct
			// wherever the definition lands. For example, a return value of 2 means the
			// Programacion entries are read at index 2.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}	
		
		public __CenBdmScheduleDownloadMeasurements__() {
			// Root structure named CenBdmScheduleDownloadMeasurements, with bRepeatable and
			// bMandatory both false.
			this("CenBdmScheduleDownloadMeasurements", false, false);
			// Runs after this(...) has appended the Programacion definition, so the arranger is
			// built over the complete structure.
			writeArranger(new StructureArrangerNudeImpl2(this));			
		}
		/* ---- Session ---- */		
		
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			// Gives each thread a fresh Session until writeSession stores one on that thread.
			@Override
			protected Session initialValue() {
				// A Session stored by writeSession stays with its thread for every later call on
				// that thread until writeSession is called again. Each request should therefore
				// install its own session before the date getters run.
				return(new Session());
			}				
		};
		
		/**
		 * Stores the session of the current thread, which the date getters of every Programacion
		 * read on that thread.
		 */
		void writeSession(Session session) { THREAD_SESSION.set(session); }
		/**
		 * Returns the current thread's session, the one the date getters read directly.
		 */
		Session readSession() { return(THREAD_SESSION.get()); }
	
	
		
		// Declaraciones referentes a -CenBdmScheduleDownloadMeasurements-	
		
		public int getProgramacionCount() throws InvalidRequest {
			// The count comes from the final structure at offset 0, the Programacion entries. An
			// InvalidRequest from the lookup propagates here; existsProgramacion is the variant
			// that absorbs it.
			return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}
		
		public Programacion getProgramacion(int index) throws InvalidRequest {
			// The instance is cast to Programacion. That matches what the constructor registered
			// at offset 0, so a change to the definition array must keep Programacion at that
			// position.
			return((Programacion) (Programacion) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
		}
		
		public boolean existsProgramacion() {
			try {
				// An empty list (count 0) and a failed lookup both give false, so a caller cannot
				// tell the two apart from this result.
				return(getProgramacionCount() > 0);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
	}
	
	
	/**
	 * One repeatable entry. The constructor appends 64 simple definitions in a fixed order, and
	 * each getter reads one of them by its offset from the returned start index. Long and String
	 * getters return the raw value cast to their type. The DateTime getters at offsets 3 to 6
	 * convert the value for the session user. Each exists method is true only when its getter
	 * returns non-null without an InvalidRequest.
	 */
	public static class Programacion
	extends ExchangeStructure3 {
	
		/**
		 * Start index of this entry's simple definitions. Getters add offsets 0 to 63 to it, so it
		 * stays valid only while the array in the constructor keeps its order.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * The name and flags are forwarded unchanged to ExchangeStructure3; only the public
		 * constructor below picks concrete values.
		 */
		protected Programacion(String strName, boolean bRepeatable, boolean bMandatory) {		
			super(strName, bRepeatable, bMandatory);
			
			// Position in this array is the only link to the getters. Inserting, removing or
			// moving an entry shifts every later offset, and a getter would then read a different
			// field or fail its cast. ExchangeVariable_Long entries are cast to Long, _String to
			// String and _DateTime to java.util.Date. Only Id_Descarga passes a third constructor
			// argument, true.
			ExchangeVariable[] simpleDefinitions = {		
				new ExchangeVariable_Long("Id_Descarga", "Id del formato de descarga", true),	
				new ExchangeVariable_Long("Id_Descarga_Prog", "Id de la programacion del formato de descarga"),	
				new ExchangeVariable_Long("F_Activo", "Flag de activacion de la programación."),	
				new ExchangeVariable_DateTime("Fecha_Desde_Med", "Fecha inicio de medición"),
				new ExchangeVariable_DateTime("Fecha_Hasta_Med", "Fecha fin de medición"),
				new ExchangeVariable_DateTime("Fecha_Desde_Mod", "Fecha inicio de modificación"),
				new ExchangeVariable_DateTime("Fecha_Hasta_Mod", "Fecha find de modificación"),
				new ExchangeVariable_String("Cod_Sep_Campo",	"Código del separador de campos"),
				new ExchangeVariable_String("Cod_Sep_Decimal", "Código del separador decimal"),
				new ExchangeVariable_String("Cod_For_Fecha",	"Código del formato de fechas"),
				new ExchangeVariable_String("Cod_Sep_Miles",	"Código del separador de miles"),
				new ExchangeVariable_String("Tipo_Fichero",	"Tipo de fichero de texto a generar"),
				new ExchangeVariable_Long("Incluye_Header",	""),
				new ExchangeVariable_Long("Id_Servidor",	"Identificador del servidor"),
				new ExchangeVariable_String("Nombre_Fichero",	"Nombre del fichero de descarga"),
				new ExchangeVariable_Long("Concat_Fecha",	"Flag que indica si concatenar la fecha del sistema al nombre del fichero."),
				new ExchangeVariable_Long("Enviar_Fichero",	"Flag para enviar fichero de confirmación"),
				new ExchangeVariable_Long("F_Encripta",	"."),
				new ExchangeVariable_String("Ente_Destinatario",	"Ente destinatario del envio a través de Servicio Web"),
				new ExchangeVariable_Long("F_Aplica_Cript",	"Flag que indica si el Servicio Web deberá encriptar el fichero"),
				new ExchangeVariable_Long("F_Transforma_Pdf",	"Flag que indica si el Servicio Web transformará el fichero en PDF"),
				new ExchangeVariable_String("Correo",	"Dirección e-mail para enviar fichero de descarga"),
				new ExchangeVariable_String("Correo_Notif",	"Dirección e-mail para enviar la confirmación de ejecucion de la descarga"),
				new ExchangeVariable_String("Redondeo",	"Tipo de redondeo"),
				new ExchangeVariable_String("Num_Decimal",	"Número de decimales para el redondeo"),
				new ExchangeVariable_String("Titulo_Izq",	"Título de la esquina superior izquierda del gráfico"),
				new ExchangeVariable_String("Titulo_Der",	"Título de la esquina superior derecha del gráfico"),
				new ExchangeVariable_String("Tipo_Subtitulo",	"Tipo del subtítulo del gráfico"),
				new ExchangeVariable_String("Subtitulo",	"Subtítulo del gráfico"),
				new ExchangeVariable_String("Pos_Subtitulo",	"Posición del subtítulo del gráfico"),
				new ExchangeVariable_Long("Ancho",	"Anchura del gráfico"),
				new ExchangeVariable_Long("Alto",	"Altura del gráfico"),
				new ExchangeVariable_String("Periodicidad",	"Tipo de Periodicidad de la descarga"),
				new ExchangeVariable_String("Per_Anual",	"Mes del año de la periodicidad anual"),
				new ExchangeVariable_Long("Per_Mensual",	"Dia del mes de la periodicidad mensual"),
				new ExchangeVariable_String("Per_Semanal",	"Dia de la semana de la periodicidad semanal"),
				new ExchangeVariable_String("Per_Diario",	"Hora del dia de las periodicidades superiores a horaria"),
				new ExchangeVariable_String("Tipo_Fecha_Med",	"Tipo de fecha de medición"),
				new ExchangeVariable_String("Tipo_Fecha_Mod",	"Tipo de fecha de modificacion"),
				new ExchangeVariable_Long("Offset_Anio_Desde_Med",	"Desplazamiento del año de la fecha desde de medicion"),
				new ExchangeVariable_Long("Offset_Mes_Desde_Med",	"Desplazamiento del mes de la fecha desde de medicion"),
				new ExchangeVariable_Long("Offset_Dia_Desde_Med",	"Desplazamiento del dia de la fecha desde de medicion"),
				new ExchangeVariable_Long("Offset_Hora_Desde_Med",	"Desplazamiento de la hora de la fecha desde de medicion"),
				new ExchangeVariable_Long("Offset_Min_Desde_Med",	"Desplazamiento de minutos de la fecha desde de medicion"),
				new ExchangeVariable_String("Tipo_Trunc_Desde_Med",	"Tipo de truncado de la fecha desde de medicion"),
				new ExchangeVariable_Long("Offset_Anio_Hasta_Med",	"Desplazamiento de año de la fecha hasta de medicion"),
				new ExchangeVariable_Long("Offset_Mes_Hasta_Med",	"Desplazamiento del mes de la fecha hasta de medicion"),
				new ExchangeVariable_Long("Offset_Dia_Hasta_Med",	"Desplazamiento del dia de la fecha hasta de medicion"),
				new ExchangeVariable_Long("Offset_Hora_Hasta_Med",	"Desplazamiento de la hora de la hasta desde de medicion"),
				new ExchangeVariable_Long("Offset_Min_Hasta_Med",	"Desplazamiento de minutos de la hasta desde de medicion"),
				new ExchangeVariable_String("Tipo_Trunc_Hasta_Med",	"Tipo de truncado de la fecha hasta de medicion"),
				new ExchangeVariable_Long("Offset_Anio_Desde_Mod",	"Desplazamiento del año de la fecha desde de modificacion"),
				new ExchangeVariable_Long("Offset_Mes_Desde_Mod",	"Desplazamiento del mes de la fecha desde de modificacion"),
				new ExchangeVariable_Long("Offset_Dia_Desde_Mod",	"Desplazamiento del dia de la fecha desde de modificacion"),
				new ExchangeVariable_Long("Offset_Hora_Desde_Mod",	"Desplazamiento de la hora de la fecha desde de modificacion"),
				new ExchangeVariable_Long("Offset_Min_Desde_Mod",	"Desplazamiento de minutos de la fecha desde de modificacion"),
				new ExchangeVariable_String("Tipo_Trunc_Desde_Mod",	"Tipo de truncado de la fecha desde de modificacion"),
				new ExchangeVariable_Long("Offset_Anio_Hasta_Mod",	"Desplazamiento de año de la fecha hasta de modificacion"),
				new ExchangeVariable_Long("Offset_Mes_Hasta_Mod",	"Desplazamiento del mes de la fecha hasta de modificacion"),
				new ExchangeVariable_Long("Offset_Dia_Hasta_Mod",	"Desplazamiento del dia de la fecha hasta de modificacion"),
				new ExchangeVariable_Long("Offset_Hora_Hasta_Mod",	"Desplazamiento de la hora de la hasta desde de modificacion"),
				new ExchangeVariable_Long("Offset_Min_Hasta_Mod",	"Desplazamiento de minutos de la hasta desde de modificacion"),
				new ExchangeVariable_String("Tipo_Trunc_Hasta_Mod",	"Tipo de truncado de la fecha hasta de modificacion"),
				new ExchangeVariable_Long("Optimist_Lock",	"Optimist lock"),
			};
			
			// Example: if appendSimpleDefinitions returns 0, Id_Descarga is read at index 0 and
			// Optimist_Lock at 63; if it returns 5, they move to 5 and 68, and every getter
			// follows automatically.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}	
		
		public Programacion() {
			// Each entry is named Programacion, with bRepeatable true and bMandatory false.
			this("Programacion", true, false);
			// As in the outer structure, the arranger is set only after all 64 definitions have
			// been appended by the protected constructor.
			writeArranger(new StructureArrangerNudeImpl2(this));			
		}
	
		
		
		// Declaraciones referentes a -Id_Descarga-
		
		public Long getIdDescarga() throws InvalidRequest {
			// Offset 0 is read as a Long. Every getter in this class passes false as the second
			// argument of readFieldValue, and a null result is returned as is.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
		}
		
		/**
		 * Pattern shared by all exists methods here: a null value and an InvalidRequest both give
		 * false, while any other exception reaches the caller.
		 */
		public boolean existsIdDescarga() {
			try {
				return(getIdDescarga() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Id_Descarga_Prog-
		
		public Long getIdDescargaProg() throws InvalidRequest {
			// Offset 1 is another Long and is read independently of Id_Descarga at offset 0;
			// nothing here relates the two values.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
		}
		
		public boolean existsIdDescargaProg() {
			try {
				return(getIdDescargaProg() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -F_Activo-
		
		public Long getFActivo() throws InvalidRequest {
			// F_Activo at offset 2 comes back as a Long, not a boolean; no conversion to true or
			// false happens in this class.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
		}
		
		public boolean existsFActivo() {
			try {
				return(getFActivo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Fecha_Desde_Med-
		
		public java.util.Date getFechaDesdeMed() throws InvalidRequest {
			// Unlike the plain getters, this value passes through CenBdiTimeZoneHelper together
			// with the id of the user of the thread's session. writeSession must therefore have
			// installed a session that has a user before any of the four date getters runs,
			// because the user id is read on every call.
			return(CenBdiTimeZoneHelper.getInstance().convertToServerDate(((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false)), ICenBdmScheduleDownloadMeasurementsRequest.__CenBdmScheduleDownloadMeasurements__.THREAD_SESSION.get().getUser().getId()));
		}
		
		/**
		 * This check calls the converting getter, so the session lookup and the time-zone
		 * conversion run here too. Only InvalidRequest is caught and turned into false; any other
		 * exception from the session, its user or the helper reaches the caller.
		 */
		public boolean existsFechaDesdeMed() {
			try {
				// The getter hands a possibly null stored date to convertToServerDate before this
				// null test runs, so the result for an unset field depends on how the helper
				// treats a null date.
				return(getFechaDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Fecha_Hasta_Med-
		
		public java.util.Date getFechaHastaMed() throws InvalidRequest {
			// Same conversion and session dependency as Fecha_Desde_Med, at offset 4.
			return(CenBdiTimeZoneHelper.getInstance().convertToServerDate(((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false)), ICenBdmScheduleDownloadMeasurementsRequest.__CenBdmScheduleDownloadMeasurements__.THREAD_SESSION.get().getUser().getId()));
		}
		
		/**
		 * Shares the session dependency of the other converted dates, so calling it on a thread
		 * without a suitable session can fail with something other than InvalidRequest.
		 */
		public boolean existsFechaHastaMed() {
			try {
				return(getFechaHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Fecha_Desde_Mod-
		
		public java.util.Date getFechaDesdeMod() throws InvalidRequest {
			// Same conversion and session dependency as Fecha_Desde_Med, at offset 5.
			return(CenBdiTimeZoneHelper.getInstance().convertToServerDate(((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false)), ICenBdmScheduleDownloadMeasurementsRequest.__CenBdmScheduleDownloadMeasurements__.THREAD_SESSION.get().getUser().getId()));
		}
		
		public boolean existsFechaDesdeMod() {
			try {
				return(getFechaDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Fecha_Hasta_Mod-
		
		public java.util.Date getFechaHastaMod() throws InvalidRequest {
			// Same conversion and session dependency as Fecha_Desde_Med, at offset 6, the last of
			// the four date fields.
			return(CenBdiTimeZoneHelper.getInstance().convertToServerDate(((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false)), ICenBdmScheduleDownloadMeasurementsRequest.__CenBdmScheduleDownloadMeasurements__.THREAD_SESSION.get().getUser().getId()));
		}
		
		/**
		 * Last of the four converting checks. All the Long and String checks below read only the
		 * stored value and never touch the thread session.
		 */
		public boolean existsFechaHastaMod() {
			try {
				return(getFechaHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Cod_Sep_Campo-
		
		public String getCodSepCampo() throws InvalidRequest {
			// Offsets 7 to 11 (Cod_Sep_Campo, Cod_Sep_Decimal, Cod_For_Fecha, Cod_Sep_Miles,
			// Tipo_Fichero) are all Strings, returned without any parsing or validation.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false));
		}
		
		public boolean existsCodSepCampo() {
			try {
				return(getCodSepCampo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Cod_Sep_Decimal-
		
		public String getCodSepDecimal() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false));
		}
		
		public boolean existsCodSepDecimal() {
			try {
				return(getCodSepDecimal() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Cod_For_Fecha-
		
		public String getCodForFecha() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false));
		}
		
		public boolean existsCodForFecha() {
			try {
				return(getCodForFecha() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Cod_Sep_Miles-
		
		public String getCodSepMiles() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false));
		}
		
		public boolean existsCodSepMiles() {
			try {
				return(getCodSepMiles() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Fichero-
		
		public String getTipoFichero() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false));
		}
		
		public boolean existsTipoFichero() {
			try {
				return(getTipoFichero() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Incluye_Header-
		
		public Long getIncluyeHeader() throws InvalidRequest {
			// Offsets 12 and 13 switch back to Long values; Incluye_Header is numeric here even
			// though its name reads like a flag.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false));
		}
		
		public boolean existsIncluyeHeader() {
			try {
				return(getIncluyeHeader() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Id_Servidor-
		
		public Long getIdServidor() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false));
		}
		
		public boolean existsIdServidor() {
			try {
				return(getIdServidor() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Nombre_Fichero-
		
		public String getNombreFichero() throws InvalidRequest {
			// Nombre_Fichero at 14 is a String, and Concat_Fecha at 15 is a separate Long. Nothing
			// in this class combines the two values.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false));
		}
		
		public boolean existsNombreFichero() {
			try {
				return(getNombreFichero() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Concat_Fecha-
		
		public Long getConcatFecha() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false));
		}
		
		public boolean existsConcatFecha() {
			try {
				return(getConcatFecha() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Enviar_Fichero-
		
		public Long getEnviarFichero() throws InvalidRequest {
			// Enviar_Fichero at 16 is a Long, read the same way as its Long neighbours at 15 and
			// 17.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false));
		}
		
		public boolean existsEnviarFichero() {
			try {
				return(getEnviarFichero() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -F_Encripta-
		
		public Long getFEncripta() throws InvalidRequest {
			// F_Encripta at 17 is a Long, as are the other F_-prefixed fields F_Aplica_Cript (19)
			// and F_Transforma_Pdf (20).
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false));
		}
		
		public boolean existsFEncripta() {
			try {
				return(getFEncripta() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Ente_Destinatario-
		
		public String getEnteDestinatario() throws InvalidRequest {
			// Ente_Destinatario at 18 is a String lying between two Long fields, so its cast
			// depends on the array keeping that exact order.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false));
		}
		
		public boolean existsEnteDestinatario() {
			try {
				return(getEnteDestinatario() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -F_Aplica_Cript-
		
		public Long getFAplicaCript() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false));
		}
		
		public boolean existsFAplicaCript() {
			try {
				return(getFAplicaCript() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -F_Transforma_Pdf-
		
		public Long getFTransformaPdf() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], false));
		}
		
		public boolean existsFTransformaPdf() {
			try {
				return(getFTransformaPdf() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Correo-
		
		public String getCorreo() throws InvalidRequest {
			// Correo and Correo_Notif (21, 22) are returned as raw Strings, with no format check
			// in this class.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21], false));
		}
		
		public boolean existsCorreo() {
			try {
				return(getCorreo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Correo_Notif-
		
		public String getCorreoNotif() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22], false));
		}
		
		public boolean existsCorreoNotif() {
			try {
				return(getCorreoNotif() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Redondeo-
		
		public String getRedondeo() throws InvalidRequest {
			// Offsets 23 and 24 are both Strings, including Num_Decimal, which is declared as
			// ExchangeVariable_String and therefore comes back as text, not a Long.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23], false));
		}
		
		public boolean existsRedondeo() {
			try {
				return(getRedondeo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Num_Decimal-
		
		public String getNumDecimal() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24], false));
		}
		
		public boolean existsNumDecimal() {
			try {
				return(getNumDecimal() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Titulo_Izq-
		
		public String getTituloIzq() throws InvalidRequest {
			// Offsets 25 to 29 (Titulo_Izq, Titulo_Der, Tipo_Subtitulo, Subtitulo, Pos_Subtitulo)
			// form a run of five Strings.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25], false));
		}
		
		public boolean existsTituloIzq() {
			try {
				return(getTituloIzq() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Titulo_Der-
		
		public String getTituloDer() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26], false));
		}
		
		public boolean existsTituloDer() {
			try {
				return(getTituloDer() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Subtitulo-
		
		public String getTipoSubtitulo() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27], false));
		}
		
		public boolean existsTipoSubtitulo() {
			try {
				return(getTipoSubtitulo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Subtitulo-
		
		public String getSubtitulo() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28], false));
		}
		
		public boolean existsSubtitulo() {
			try {
				return(getSubtitulo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Pos_Subtitulo-
		
		public String getPosSubtitulo() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29], false));
		}
		
		public boolean existsPosSubtitulo() {
			try {
				return(getPosSubtitulo() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Ancho-
		
		public Long getAncho() throws InvalidRequest {
			// Ancho and Alto (30, 31) are Long values, returned without range checks.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30], false));
		}
		
		public boolean existsAncho() {
			try {
				return(getAncho() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Alto-
		
		public Long getAlto() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31], false));
		}
		
		public boolean existsAlto() {
			try {
				return(getAlto() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Periodicidad-
		
		public String getPeriodicidad() throws InvalidRequest {
			// Offsets 32 to 36 hold Periodicidad and its four Per_ fields. Only Per_Mensual (34)
			// is a Long; the rest are Strings.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32], false));
		}
		
		public boolean existsPeriodicidad() {
			try {
				return(getPeriodicidad() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Per_Anual-
		
		public String getPerAnual() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33], false));
		}
		
		public boolean existsPerAnual() {
			try {
				return(getPerAnual() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Per_Mensual-
		
		public Long getPerMensual() throws InvalidRequest {
			// Per_Mensual is the only Long among the Per_ fields, so a caller expecting a String
			// here would get a ClassCastException at its own cast.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34], false));
		}
		
		public boolean existsPerMensual() {
			try {
				return(getPerMensual() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Per_Semanal-
		
		public String getPerSemanal() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35], false));
		}
		
		public boolean existsPerSemanal() {
			try {
				return(getPerSemanal() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Per_Diario-
		
		public String getPerDiario() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+36], false));
		}
		
		public boolean existsPerDiario() {
			try {
				return(getPerDiario() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Fecha_Med-
		
		public String getTipoFechaMed() throws InvalidRequest {
			// Tipo_Fecha_Med and Tipo_Fecha_Mod (37, 38) are Strings. This class never applies
			// them to the date fields at 3 to 6.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+37], false));
		}
		
		public boolean existsTipoFechaMed() {
			try {
				return(getTipoFechaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Fecha_Mod-
		
		public String getTipoFechaMod() throws InvalidRequest {
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+38], false));
		}
		
		public boolean existsTipoFechaMod() {
			try {
				return(getTipoFechaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Anio_Desde_Med-
		
		public Long getOffsetAnioDesdeMed() throws InvalidRequest {
			// Four groups of six start here: Desde_Med at 39-44, Hasta_Med at 45-50, Desde_Mod at
			// 51-56 and Hasta_Mod at 57-62. Each group holds five Long values (Anio, Mes, Dia,
			// Hora, Min) followed by one Tipo_Trunc String. All are returned raw, with no
			// arithmetic on the dates here.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+39], false));
		}
		
		public boolean existsOffsetAnioDesdeMed() {
			try {
				return(getOffsetAnioDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Mes_Desde_Med-
		
		public Long getOffsetMesDesdeMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+40], false));
		}
		
		public boolean existsOffsetMesDesdeMed() {
			try {
				return(getOffsetMesDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Dia_Desde_Med-
		
		public Long getOffsetDiaDesdeMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+41], false));
		}
		
		public boolean existsOffsetDiaDesdeMed() {
			try {
				return(getOffsetDiaDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Hora_Desde_Med-
		
		public Long getOffsetHoraDesdeMed() throws InvalidRequest {
			// Hora sits at 39+3=42 within the Desde_Med group, matching its fourth place among the
			// six.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+42], false));
		}
		
		public boolean existsOffsetHoraDesdeMed() {
			try {
				return(getOffsetHoraDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Min_Desde_Med-
		
		public Long getOffsetMinDesdeMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+43], false));
		}
		
		public boolean existsOffsetMinDesdeMed() {
			try {
				return(getOffsetMinDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Trunc_Desde_Med-
		
		public String getTipoTruncDesdeMed() throws InvalidRequest {
			// Closes the Desde_Med group at 39+5=44; the matching Tipo_Trunc of the next group
			// lies six further on, at 50.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+44], false));
		}
		
		public boolean existsTipoTruncDesdeMed() {
			try {
				return(getTipoTruncDesdeMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Anio_Hasta_Med-
		
		public Long getOffsetAnioHastaMed() throws InvalidRequest {
			// The Hasta_Med group starts at 45, exactly six after Offset_Anio_Desde_Med at 39.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+45], false));
		}
		
		public boolean existsOffsetAnioHastaMed() {
			try {
				return(getOffsetAnioHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Mes_Hasta_Med-
		
		public Long getOffsetMesHastaMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+46], false));
		}
		
		public boolean existsOffsetMesHastaMed() {
			try {
				return(getOffsetMesHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Dia_Hasta_Med-
		
		public Long getOffsetDiaHastaMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+47], false));
		}
		
		public boolean existsOffsetDiaHastaMed() {
			try {
				return(getOffsetDiaHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Hora_Hasta_Med-
		
		public Long getOffsetHoraHastaMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+48], false));
		}
		
		public boolean existsOffsetHoraHastaMed() {
			try {
				return(getOffsetHoraHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Min_Hasta_Med-
		
		public Long getOffsetMinHastaMed() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+49], false));
		}
		
		public boolean existsOffsetMinHastaMed() {
			try {
				return(getOffsetMinHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Trunc_Hasta_Med-
		
		public String getTipoTruncHastaMed() throws InvalidRequest {
			// Tipo_Trunc_Hasta_Med at 50 is the String that ends the Hasta_Med group.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+50], false));
		}
		
		public boolean existsTipoTruncHastaMed() {
			try {
				return(getTipoTruncHastaMed() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Anio_Desde_Mod-
		
		public Long getOffsetAnioDesdeMod() throws InvalidRequest {
			// The Desde_Mod group occupies 51-56 and repeats the same Long, Long, Long, Long,
			// Long, String layout.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+51], false));
		}
		
		public boolean existsOffsetAnioDesdeMod() {
			try {
				return(getOffsetAnioDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Mes_Desde_Mod-
		
		public Long getOffsetMesDesdeMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+52], false));
		}
		
		public boolean existsOffsetMesDesdeMod() {
			try {
				return(getOffsetMesDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Dia_Desde_Mod-
		
		public Long getOffsetDiaDesdeMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+53], false));
		}
		
		public boolean existsOffsetDiaDesdeMod() {
			try {
				return(getOffsetDiaDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Hora_Desde_Mod-
		
		public Long getOffsetHoraDesdeMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+54], false));
		}
		
		public boolean existsOffsetHoraDesdeMod() {
			try {
				return(getOffsetHoraDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Min_Desde_Mod-
		
		public Long getOffsetMinDesdeMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+55], false));
		}
		
		public boolean existsOffsetMinDesdeMod() {
			try {
				return(getOffsetMinDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Trunc_Desde_Mod-
		
		public String getTipoTruncDesdeMod() throws InvalidRequest {
			// Tipo_Trunc_Desde_Mod at 56 ends the Desde_Mod group.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+56], false));
		}
		
		public boolean existsTipoTruncDesdeMod() {
			try {
				return(getTipoTruncDesdeMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Anio_Hasta_Mod-
		
		public Long getOffsetAnioHastaMod() throws InvalidRequest {
			// The Hasta_Mod group, 57-62, is the last of the four offset groups.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+57], false));
		}
		
		public boolean existsOffsetAnioHastaMod() {
			try {
				return(getOffsetAnioHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Mes_Hasta_Mod-
		
		public Long getOffsetMesHastaMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+58], false));
		}
		
		public boolean existsOffsetMesHastaMod() {
			try {
				return(getOffsetMesHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Dia_Hasta_Mod-
		
		public Long getOffsetDiaHastaMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+59], false));
		}
		
		public boolean existsOffsetDiaHastaMod() {
			try {
				return(getOffsetDiaHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Hora_Hasta_Mod-
		
		public Long getOffsetHoraHastaMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+60], false));
		}
		
		public boolean existsOffsetHoraHastaMod() {
			try {
				return(getOffsetHoraHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Offset_Min_Hasta_Mod-
		
		public Long getOffsetMinHastaMod() throws InvalidRequest {
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+61], false));
		}
		
		public boolean existsOffsetMinHastaMod() {
			try {
				return(getOffsetMinHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Tipo_Trunc_Hasta_Mod-
		
		public String getTipoTruncHastaMod() throws InvalidRequest {
			// Offset 62 ends the offset groups and is the last String field in the entry.
			return((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+62], false));
		}
		
		public boolean existsTipoTruncHastaMod() {
			try {
				return(getTipoTruncHastaMod() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
		
		// Declaraciones referentes a -Optimist_Lock-
		
		public Long getOptimistLock() throws InvalidRequest {
			// Offset 63 is the highest and matches the final array element; a definition appended
			// after it would take offset 64 without disturbing any existing getter.
			return((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+63], false));
		}
		
		/**
		 * Last exists check; like the others it absorbs only InvalidRequest and reports a null
		 * Optimist_Lock as false.
		 */
		public boolean existsOptimistLock() {
			try {
				return(getOptimistLock() != null);	
			} catch (InvalidRequest ex) {					
				return(false);
			}
		}			
	}
	
	
}
