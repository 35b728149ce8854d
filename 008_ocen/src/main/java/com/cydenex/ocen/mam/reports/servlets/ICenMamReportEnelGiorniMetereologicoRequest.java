package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interfaz para el request de comunicacion con el servlet.
 * Permite acceder a la informacion de la invocacion por parte del cliente.
 * Funciona con todo el codigo el cliente que accede al servlet.
 *
 */
public interface ICenMamReportEnelGiorniMetereologicoRequest extends Request, IValidable {

	/**
	 * Root of the request. Each level stores where its definitions start in the shared arrays.
	 * Each getter reads offset plus the child's position in the constructor array, so reordering a
	 * definitions array shifts every getter that uses it.
	 */
	public static class __CenMamReportEnelGiorniMetereologico__ extends ExchangeStructure3 {

		/** initial position in the array of complex structures */
		private int nInitialComplexDefinition;

		/** Complementary constructor */
		protected __CenMamReportEnelGiorniMetereologico__(String strName, boolean bRepeatable, boolean bMandatory) {

			// The parent must be built before definitions can be appended to it.
			super(strName, bRepeatable, bMandatory);

			// set complex structures
			ExchangeStructure[] complexDefinitions = { new GlobalReport() };
			// append array, keeping its initial position
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Constructor
		 * Define e inicializa las estructuras que componen el request
		 */
		public __CenMamReportEnelGiorniMetereologico__() {

			this("CenMamReportEnelGiorniMetereologico", false, false);

			// The arranger is set only after the complementary constructor has appended every
			// child definition, so it sees the full layout.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/** Session of the current thread, used when converting dates */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		/** Assigns the session */
		void writeSession(Session session) {
			// Dates read afterwards on this thread are converted with this session's user.
			THREAD_SESSION.set(session);
		}

		/** Retrieves the session of the current thread */
		Session readSession() {
			return THREAD_SESSION.get();
		}

		/*
		 * GlobalReport
		 */
		public GlobalReport getGlobalReport() throws InvalidRequest {
			// Only the first instance is read, matching the non-repeatable declaration of
			// GlobalReport.
			return (GlobalReport) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns false both when the structure is absent and when reading it throws
		 * InvalidRequest. Any other exception still propagates.
		 */
		public boolean existsGlobalReport() {
			try {
				return (getGlobalReport() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

	}

	/** Returns request to access a complex structure */
	public GlobalReport getGlobalReport() throws InvalidRequest;

	/** Verificar that the complex structure has content */
	public boolean existsGlobalReport();

	/**
	 * Intermediate level that only wraps CenMamReport.
	 */
	public static class GlobalReport extends ExchangeStructure3 {

		/** initial position in the array of complex structures */
		private int nInitialComplexDefinition;

		/** Complementary constructor */
		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			// set complex structures
			ExchangeStructure[] complexDefinitions = { new CenMamReport() };
			// append array, keeping its initial position
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Constructor
		 * Define e inicializa las estructuras que componen el request
		 */
		public GlobalReport() {

			this("GlobalReport", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/*
		 * CenMamReport
		 */
		public CenMamReport getCenMamReport() throws InvalidRequest {
			return (CenMamReport) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsCenMamReport() {
			try {
				return (getCenMamReport() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Modeliza un reporte que puede ser lanzado desde la aplicacion
		 */
		public static class CenMamReport extends ExchangeStructure3 {

			/** initial position in the array of complex structures */
			private int nInitialComplexDefinition;

			/** Complementary constructor */
			protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {

				// The getters read General, PasquillMethod and StationsList at offsets 0, 1 and 2,
				// in the order of this array.
				super(strName, bRepeatable, bMandatory);

				// set complex structures
				ExchangeStructure[] complexDefinitions = { new General(), new PasquillMethod(),

						new StationsList() };
				// append array, keeping its initial position
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Constructor
			 * Define e inicializa las estructuras que componen el request
			 */
			public CenMamReport() {

				// The exchange name "CenMam_Report" differs from the class name. So do
				// Pasquill_method, Stations_list and stations below, so keep each name as it
				// stands when renaming a class.
				this("CenMam_Report", false, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/*
			 * General
			 */
			public General getGeneral() throws InvalidRequest {
				return (General) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public boolean existsGeneral() {
				try {
					return (getGeneral() != null);
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/*
			 * PasquillMethod
			 */
			public PasquillMethod getPasquillMethod() throws InvalidRequest {
				return (PasquillMethod) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			public boolean existsPasquillMethod() {
				try {
					return (getPasquillMethod() != null);
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/*
			 * StationsList
			 */
			public StationsList getStationsList() throws InvalidRequest {
				return (StationsList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
			}

			public boolean existsStationsList() {
				try {
					return (getStationsList() != null);
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * Datos generales del reporte
			 *
			 */
			public static class General extends ExchangeStructure3 {

				/** initial position in the array of simple structures */
				private int nInitialSimpleDefinition;

				/** Complementary constructor */
				protected General(String strName, boolean bRepeatable, boolean bMandatory) {

					// Getter offsets follow this array, from begin_date at 0 to num_sectors at 5.
					super(strName, bRepeatable, bMandatory);

					// set simple structures
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true),
							new ExchangeVariable_DateTime("end_date", "Fecha de fin para el informe", true),
							new ExchangeVariable_String("id_parameter", "ID_PARAMETER", true),
							new ExchangeVariable_String("id_wind_speed", "ID_WIND_SPEED measure", true),
							new ExchangeVariable_String("id_wind_direction", "ID_WIND_DIRECTION measure", true),
							new ExchangeVariable_Int("num_sectors", "NUM_SECTORS", true) };
					// append array, keeping its initial position
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Constructor
				 * Define e inicializa las estructuras que componen el request
				 */
				public General() {

					this("General", false, false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * begin_date
				 */
				public java.util.Date getBeginDate() throws InvalidRequest {
					// Converts to server time using the id of the user in the current thread's
					// session. A session holding a user must be set before any date is read.
					return CenBdiTimeZoneHelper.getInstance()
							.convertToServerDate(
									(java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
											false), __CenMamReportEnelGiorniMetereologico__.THREAD_SESSION.get().getUser().getId());
				}

				/**
				 * Only InvalidRequest is caught here. Any other exception from the session lookup
				 * or the conversion is thrown rather than giving false.
				 */
				public boolean existsBeginDate() {
					try {
						return (getBeginDate() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * end_date
				 */
				public java.util.Date getEndDate() throws InvalidRequest {
					// This uses the same session-user conversion as getBeginDate, so both ends of
					// the range are converted for the same user.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							(java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false),
							__CenMamReportEnelGiorniMetereologico__.THREAD_SESSION.get().getUser().getId());
				}

				public boolean existsEndDate() {
					try {
						return (getEndDate() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_parameter
				 */
				public String getIdParameter() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsIdParameter() {
					try {
						return (getIdParameter() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_wind_speed
				 */
				public String getIdWindSpeed() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsIdWindSpeed() {
					try {
						return (getIdWindSpeed() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_wind_direction
				 */
				public String getIdWindDirection() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsIdWindDirection() {
					try {
						return (getIdWindDirection() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * num_sectors
				 */
				public Integer getNumSectors() throws InvalidRequest {
					// Read as Integer, while num_stations is read as Long. Each cast must match
					// the variable type declared in the constructor, or a ClassCastException
					// follows.
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsNumSectors() {
					try {
						return (getNumSectors() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}

			/**
			 * Indica el metodo de pasquill que queremos usar
			 *
			 */
			public static class PasquillMethod extends ExchangeStructure3 {

				/** initial position in the array of simple structures */
				private int nInitialSimpleDefinition;

				/** Complementary constructor */
				protected PasquillMethod(String strName, boolean bRepeatable, boolean bMandatory) {

					// Offsets follow this array: class_method at 0, then sigma, vviento, radiation
					// and deltaT at 1 to 4.
					super(strName, bRepeatable, bMandatory);

					// set simple structures
					ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("class_method",
							"Tipo de m\u00e9todo de Pasquill", true), new ExchangeVariable_Long("id_measure_sigma",
							"id medida de tipo sigma"), new ExchangeVariable_Long("id_measure_vviento",
							"id medida de tipo velocidad del vien"), new ExchangeVariable_Long("id_measure_radiation",
							"id medida de tipo radiacion solar"), new ExchangeVariable_Long("id_measure_deltaT",
							"id medida de tipo deltaT") };
					// append array, keeping its initial position
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Constructor
				 * Define e inicializa las estructuras que componen el request
				 */
				public PasquillMethod() {

					this("Pasquill_method", false, false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * class_method
				 */
				public String getClassMethod() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsClassMethod() {
					try {
						return (getClassMethod() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_measure_sigma
				 */
				public Long getIdMeasureSigma() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsIdMeasureSigma() {
					try {
						return (getIdMeasureSigma() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_measure_vviento
				 */
				public Long getIdMeasureVviento() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsIdMeasureVviento() {
					try {
						return (getIdMeasureVviento() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_measure_radiation
				 */
				public Long getIdMeasureRadiation() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsIdMeasureRadiation() {
					try {
						return (getIdMeasureRadiation() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * id_measure_deltaT
				 */
				public Long getIdMeasureDeltaT() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsIdMeasureDeltaT() {
					try {
						return (getIdMeasureDeltaT() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}

			/**
			 * Lista de estaciones para las que generar el informe.
			 *
			 */
			public static class StationsList extends ExchangeStructure3 {

				/** initial position in the array of simple structures */
				private int nInitialSimpleDefinition;

				/** initial position in the array of complex structures */
				private int nInitialComplexDefinition;

				/** Complementary constructor */
				protected StationsList(String strName, boolean bRepeatable, boolean bMandatory) {

					// Simple and complex definitions go into separate arrays, each with its own
					// starting offset. So num_stations and Stations are both at offset 0 of their
					// own array.
					super(strName, bRepeatable, bMandatory);

					// set simple structures
					ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("num_stations",
							"NUM_STATIONS", true) };
					// append array, keeping its initial position
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

					// set complex structures
					ExchangeStructure[] complexDefinitions = { new Stations() };
					// append array, keeping its initial position
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				/**
				 * Constructor
				 * Define e inicializa las estructuras que componen el request
				 */
				public StationsList() {

					this("Stations_list", false, false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Stations
				 */
				public Stations getStations() throws InvalidRequest {
					return (Stations) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
				}

				public boolean existsStations() {
					try {
						return (getStations() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/*
				 * num_stations
				 */
				public Long getNumStations() throws InvalidRequest {
					// This is read separately from the ids in Stations. Nothing here checks that
					// it equals getIdSecuencialElementosCount().
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsNumStations() {
					try {
						return (getNumStations() != null);
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * Holds the station ids as one multi-valued field rather than as repeated
				 * structures.
				 */
				public static class Stations extends ExchangeStructure3 {

					/** initial position in the array of simple structures */
					private int nInitialSimpleDefinition;

					/** Complementary constructor */
					protected Stations(String strName, boolean bRepeatable, boolean bMandatory) {

						super(strName, bRepeatable, bMandatory);

						// set simple structures
						ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("id_secuencial_elementos",
								"ID", true) };
						// append array, keeping its initial position
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					/**
					 * Constructor
					 * Define e inicializa las estructuras que componen el request
					 */
					public Stations() {

						this("stations", false, false);

						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * id_secuencial_elementos
					 */
					public int getIdSecuencialElementosCount() throws InvalidRequest {
						// Number of ids held. Valid indexes for getIdSecuencialElementos run from
						// 0 to count minus 1; for example, three ids give indexes 0, 1 and 2.
						return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
					}

					public String getIdSecuencialElementos(int n) throws InvalidRequest {
						return (String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
					}

					/**
					 * Here existence means at least one id, not a non-null value. An empty field
					 * gives false.
					 */
					public boolean existsIdSecuencialElementos() {
						try {
							return getIdSecuencialElementosCount() > 0;
						} catch (InvalidRequest e) {
							return false;
						}
					}

				}

			}

		}

	}
}
