package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtEstUsoCalculada;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Batch para el cálculo de las estadísticas de uso 
 */
public class CenBdiCalculateUseStatisticsMain {
	
	private static final String CTE_PROFILE = "profileQS";	
	private static final String CTE_DB = "dbProfile";
	private static final String CTE_LOGIN_NAME = "loginName";	
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	private static final long CTE_DATE_INI = 905L;	
	private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.adm.CenBdiUseStatistics.properties";
	private static final String _BATCH_PROCESSS_NAME = "CenBdiCalculateUseStatisticsMain";
	
	/**
	 * Metodo main del proceso que calcula las estadísticas de uso para la fecha actual,
	 * para un rango de fechas o desde la fecha de inicio configurada hasta la fecha indicada
	 * 	
	 * @param args de tipo <code>String[]</code>
	 *
	 * @throws BusinessRuleException
	 */
	public static void main(String[] args) throws BusinessRuleException {		
		
		ResourceBundle _errorBundle = null;
		CenRqHeaderData header = null; 
		Connection conn = null;
		String fechaF1 = "";
		String fechaF2 = "";
		String fechaIni = "";		
		Date fechaI = new Date();
		Date fechaF = new Date();
		Date fechaFin1 = new Date();
		Date fechaFin2 = new Date();
		ArrayList lstViewMeasure = new ArrayList();
		ArrayList lstQuery = new ArrayList();
		ArrayList lstArg = new ArrayList();
		StringBuffer query = new StringBuffer();
		RegOutBD reg = new RegOutBD();
		Log logInstance = Log.getInstance();
		
		try {	
			/**INICIALIZAMOS EL MONITOR DE EJECUCIONES*/
			CenBdiLogMonitor.initExecution("OCENEST1");	
			
			/**OBTENEMOS LA CONEXION*/
			conn = obtenerConexion("conn", _errorBundle);
			
			/**RELLENAMOS LA CABECERA*/
			header = new CenRqHeaderData();
			// The header must be filled before the bundle is loaded, because the locale comes from
			// its language and country.
			fillHeader(conn, header);
			
			/**OBTENEMOS LOS MENSAJES DE ERROR*/
			_errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));	
			
			/** COMPROBAMOS LAS ENTRADAS DEL BATCH*/
			if (args.length > 2) {
				// More than two arguments: usage is logged and the run stops before any statistic
				// is read.
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "] Error : Enough inputs");
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "] Usage : CenBdiCalculateUseStatisticsMain <Date> {<Date>} ");
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "] \t\tDate: Date with \"yyyy-MM-dd\" format");
				logInstance.dump();
				return;
				
			}else if(args.length == 2){
				
				fechaF1 = args[0].toString();
				fechaF2 = args[1].toString();
				
				fechaFin1 = DateConverse.stringToDate(fechaF1);
				fechaFin2 = DateConverse.stringToDate(fechaF2);
				
				/**SI LA FECHA DE INICO ES MAYOR LA FECHA FIN MOSTRAMOS UN ERROR*/
				if(fechaFin2.before(fechaFin1)){
					// Equal dates are accepted and compute a single day. Returning here still runs
					// the finally block, which frees the connection.
					CenBdiLogMonitor.endExecutionNOK( "La fecha de inicio "+ fechaF1 + " es mayor que la fecha fin" +fechaF2);
					logInstance.dump();
					return;
				}	
							
			}else if(args.length == 1){				
				fechaF1 = args[0].toString();
				fechaFin1 = DateConverse.stringToDate(fechaF1);
			}

			/**QUERY PARA OBTENER LAS ESTADISTICAS*/
			query.append("select x.id_estadistica, x.metodo, x.id_concepto, x.num_fila, x.query, x.id_central, x.num_columna, x.valor from (" +
					"select a.id_estadistica, a.metodo, a.id_concepto, a.num_fila, a.query, a.id_central, a.num_columna, a.valor, a.orden_mod, a.orden_con, a.orden_par " +
					"from (select mod.id_estadistica as id_estadistica, mod.metodo as metodo, con.id_concepto as id_concepto, mod.orden as orden_mod, con.orden as orden_con, null as orden_par, " +
					"con.num_fila as num_fila, con.query as query, cen.id_central as id_central, cen.num_columna as num_columna, null as valor " +					
					"from cenbdt_est_uso_modulo mod, cenbdt_est_uso_concepto con, cenbdt_est_uso_central cen " +
					"where mod.id_estadistica = con.id_estadistica and con.id_concepto = cen.id_concepto and mod.flag_activo = 1 " +
					"and cen.id_central not in (select cen.id_central " +
					"from cenbdt_est_uso_modulo mod, cenbdt_est_uso_concepto con, cenbdt_est_uso_central cen, cenbdt_est_uso_parametro par " +
					"where mod.id_estadistica = con.id_estadistica and con.id_concepto = cen.id_concepto and cen.id_central = par.id_central " +
					"and mod.flag_activo = 1 group by cen.id_central) " +
					"order by mod.id_estadistica, mod.orden, cen.num_columna, con.orden) a " +
					"union all select b.id_estadistica, b.metodo, b.id_concepto, b.num_fila, b.query, b.id_central, b.num_columna, b.valor, b.orden_mod, b.orden_con, b.orden_par " +
					"from (select mod.id_estadistica, mod.metodo, con.id_concepto, con.num_fila, con.query, cen.id_central, cen.num_columna, par.valor, mod.orden as orden_mod, con.orden as orden_con, par.orden as orden_par " +
					"from cenbdt_est_uso_modulo mod, cenbdt_est_uso_concepto con, cenbdt_est_uso_central cen, cenbdt_est_uso_parametro par " +
					"where mod.id_estadistica = con.id_estadistica and con.id_concepto = cen.id_concepto and cen.id_central = par.id_central " +
					"and mod.flag_activo = 1 order by mod.id_estadistica, mod.orden, cen.num_columna, con.orden,par.orden) b) x " +
					"order by x.id_estadistica, x.orden_mod, x.num_columna, x.orden_con, x.orden_par");
			
			/**EJECUTAMOS LA QUERY Y SE ALMACENAN LOS RESULTADOS EN UN ARRAY*/
			lstViewMeasure = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString());
			
			// Each list keeps the select-list order. calculateUseStatic reads positions 0 to 7 as
			// id_estadistica, metodo, id_concepto, num_fila, query, id_central, num_columna and
			// valor. Its grouping assumes rows of one statistic arrive together, sorted by column
			// and then concept, as the order by clauses arrange. Centrals without parametro rows
			// carry a null valor.
			for(int r=0; r < lstViewMeasure.size(); r++){
				reg = (RegOutBD)lstViewMeasure.get(r);
				lstArg = new ArrayList();
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstArg.add(reg.getString());
				lstQuery.add(r, lstArg);
			}
			
			/**SI SE PASAN DOS VALORES COMO ENTRADA DEL BATCH*/
			if(args.length == 2){
				
				// Both ends are inclusive. fechaFin1 is advanced in place by one calendar
				// day, so a start two days before the end gives three runs.
				while(fechaFin1.compareTo(fechaFin2)<0 || (fechaFin1.compareTo(fechaFin2))==0 ){
					
					logInstance.trace("Calculando estadisticas para fecha:"+fechaFin1);																
					/**LLAMADA A MÉTODO QUE SE ENCARGA DE OBTENER DE CALCULAR LOS DATOS*/																	
					calculateUseStatic(fechaFin1, conn, _errorBundle, header, lstQuery);
					
					addOneDay(fechaFin1);
											
				}	
			/**SI SE PASA UN VALOR CALCULAMOS LOS DATOS DESDE LA FECHA DE INICIO DE COMIENZO Y LA FECHA INTRODUCIDA COMO ENTRADA DEL BATCH*/
			}else if(args.length == 1){
				
				CenbdtRefCodParam cenbdtRefCodParam = new CenbdtRefCodParam();				
				// With one argument the range starts at the date configured under parameter 905.
				// If that date is after the argument, the loop does not run and nothing is
				// inserted.
				cenbdtRefCodParam = CenbdtRefCodParam.read(conn, CTE_DATE_INI);
				fechaIni = cenbdtRefCodParam.getCodigo();
				fechaI = DateConverse.stringToDate(fechaIni);
				
				while(fechaI.compareTo(fechaFin1)<0 || (fechaI.compareTo(fechaFin1))==0){					
					
					logInstance.trace("Calculando estadisticas para fecha:"+fechaI);																	
					/**LLAMADA A MÉTODO QUE SE ENCARGA DE OBTENER DE CALCULAR LOS DATOS*/																	
					calculateUseStatic(fechaI, conn, _errorBundle, header, lstQuery);
					
					addOneDay(fechaI);
														
				}
				
			}else{
				
				/**OBTENEMOS LA FECHA ACTUAL*/
				fechaF = new Date();
				
				/**LLAMADA A MÉTODO QUE SE ENCARGA DE OBTENER DE CALCULAR LOS DATOS*/
				calculateUseStatic(fechaF, conn, _errorBundle, header, lstQuery);								
			}	
			
			// Autocommit is off, so every row inserted for every day is committed here in one
			// step. Any exception before this point skips the commit.
			try{
				/**REALIZAMOS EL COMMIT DE LOS DATOS CALCULADOS*/
				conn.commit();
			}
			catch(SQLException e){
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
			}
			/** Muestra en el log de batchs el resultado de la ejecucion */
			CenBdiLogMonitor.endExecutionOK();
			
		}catch (Exception e) {
			/**MOSTRAMOS EL RESULTADO DE LA EJECUCION DEL BATCH EN EL LOG*/
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			// Any exception, including failures in argument parsing or the user lookup, is
			// reported here. The finally block still releases the connection and dumps the log.
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de cálculo de estadísticas finalizado con errores", e));
			return;
			
		} finally{
			
			/**MOSTRAMOS LA TRAZA DEL POOL DE CONEXIONES*/
			CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
			
			/**LIBERAMOS LA CONEXION DE BBDD*/
			liberarConexion("conn", conn);
			
			/**SACAMOS LOS RESULTADOS EN EL LOG*/
			logInstance.dump();
		}
	}
	
	/**
	 * Método que se encarga de calcular los datos de las estadísticas de una fecha pasada como entrada
	 * 
	 * @param fechaP de tipo <code>Date</code>
	 * @param conn de tipo <code>Connection</code>
	 * @param _errorBundle de tipo <code>ResourceBundle</code>
	 * @param header de tipo <code>CenRqHeaderData</code>
	 * @param lstViewMeasure de tipo <code>ArrayList</code>
	 * 	
	 */
	private static void calculateUseStatic(Date fechaP, Connection conn, ResourceBundle _errorBundle, CenRqHeaderData header, ArrayList lstViewMeasure) throws Exception {
		
		Log logInstance = Log.getInstance();
		try {			
			String idEstadistica = "";
			String metodo = "";
			String metodoAux = "";
			String idConcepto = "";
			String fila = "";
			String consulta = "";
			String idCentral = "";
			String columna = "";
			String valor = null;
			ArrayList lstMetodo = new ArrayList();
			ArrayList lstConcepto = new ArrayList();
			ArrayList lstColumna = new ArrayList();			
			Vector lstParametro = new Vector();
			Vector lstArgumentos = new Vector();
			ArrayList lstCentral = new ArrayList();
			ArrayList lstCuenta = new ArrayList();
			ArrayList lstConsulta = new ArrayList();
			String cuenta = "";
			String fechaIni = "";
			String fechaFin = "";
			Date fechaF = fechaP;
			ArrayList lstQuery = new ArrayList();
			CenbdtEstUsoCalculada cenbdtEstUsoCalculada = new CenbdtEstUsoCalculada();
			CenbdtRefCodParam cenbdtRefCodParam = new CenbdtRefCodParam();
						
			// Every query covers the span from the configured start date (reference parameter 905)
			// up to the processed day. The start is read again on each call.
			cenbdtRefCodParam = CenbdtRefCodParam.read(conn,CTE_DATE_INI);
			fechaIni = cenbdtRefCodParam.getCodigo();		
			
			// Index 0 of lstCentral is filled from the first row below, so the next central goes
			// at 1. After each flush the counter is reset to 0 and used at once, which leaves it
			// at 1 again.
			int contCentral = 1;
			
			/**RECOGEMOS LOS RESULTADOS DE LA PRIMERA FILA*/
			lstQuery = (ArrayList)lstViewMeasure.get(0);
			idEstadistica = (String)lstQuery.get(0);
			metodo =(String)lstQuery.get(1);
			idConcepto = (String)lstQuery.get(2);
			fila = (String)lstQuery.get(3);
			consulta = (String)lstQuery.get(4);
			idCentral = (String)lstQuery.get(5);	
			columna =(String)lstQuery.get(6);	
			valor = (String)lstQuery.get(7);
			
			/**INSERTAMOS EL RESULTADO EN LOS DATOS PARA REALIZAR LA COMPARACIÓN*/
			lstMetodo.add(idEstadistica);
			lstConcepto.add(idConcepto);
			lstConsulta.add(consulta);			
			lstColumna.add(columna);
			lstCentral.add(0,idCentral);
			metodoAux = metodo;
			
			// The end of the span keeps the time of day of fechaP; with no arguments that is the
			// current time.
			fechaFin = DateConverse.dateToString_yyyy_MM_dd_HHmmss(fechaF);
			
			// Rows of centrals with no parameters carry a null valor, so their parameter vector
			// holds only the two dates.
			if(valor != null)
					lstParametro.add(valor);			
			
			/**COMPROBAMOS EL RESTO DE LAS FILAS DE LA BBDD*/
			for(int r=1; r<=lstViewMeasure.size(); r++){			
				
				if(r<lstViewMeasure.size()){
					lstQuery = (ArrayList)lstViewMeasure.get(r);
					idEstadistica = (String)lstQuery.get(0);
					metodo =(String)lstQuery.get(1);
					idConcepto = (String)lstQuery.get(2);
					fila = (String)lstQuery.get(3);
					consulta = (String)lstQuery.get(4);
					idCentral = (String)lstQuery.get(5);
					columna =(String)lstQuery.get(6);					
					valor = (String)lstQuery.get(7);	
				}
								
				/**COMPRABAMOS QUE EL MÉTODO NO HA CAMBIADO*/
				if(lstMetodo.contains(idEstadistica) && r< lstViewMeasure.size()){
						
					/**COMPROBAMOS QUE LA COLUMNA NO HA CAMBIADO DE LA FILA*/
					if(lstColumna.contains(columna)){						 						
						
						/**COMPROBAMOS QUE EL CONCEPTO NO HA CAMBIADO*/
						if(lstConcepto.contains(idConcepto)){							
							
							lstParametro.add(valor);						
						
						/**SI HA CAMBIADO DEL CONCEPTO SE TRATA DE UNA QUERY DISTINTA*/	
						}else{
							// A new concept closes the previous one. Its parameter vector gets the
							// date range appended and becomes one entry of lstArgumentos. The new
							// concept's query name and central are added at matching positions in
							// lstConsulta and lstCentral.
							lstParametro.add(fechaIni);
							lstParametro.add(fechaFin);
							lstArgumentos.add(lstParametro);
							lstConcepto.add(idConcepto);
							lstConsulta.add(consulta);
							
							lstCentral.add(contCentral++,idCentral);							
							lstParametro = new Vector();
							
							if(valor != null)
								lstParametro.add(valor);						
						}
					
					/**SI HA CAMBIADO DE COLUMNA SE TRATA DE UN MÉTODO DISTINTO*/	
					}else{
						
						// A new column inside the same statistic runs the query-system method over
						// all concepts gathered so far. It stores one row per central before the
						// next column starts.
						lstParametro.add(fechaIni);
						lstParametro.add(fechaFin);
						lstArgumentos.add(lstParametro);						
						
						lstCuenta = getQSMethodString(header, metodo,lstArgumentos, lstConsulta);
						
						/**INSERTAMOS EL RESULTADO EN LA BBDD*/
						for(int i=0; i<lstCentral.size(); i++){
							
							cenbdtEstUsoCalculada = new CenbdtEstUsoCalculada();
							cenbdtEstUsoCalculada.newId(header.getConn());
							
							cenbdtEstUsoCalculada.setIdCentral(Long.parseLong(String.valueOf(lstCentral.get(i))));
							
							// lstCuenta has one entry per query in lstConsulta, in the same order,
							// so entry i is the value for central i. Both lists grow together.
							cuenta = (String)lstCuenta.get(i);							
							
							// A null or empty value leaves the column unset. A non-numeric one
							// throws NumberFormatException, which ends the whole run through the
							// catch in main.
							if(cuenta != null && !cuenta.equals(""))
									cenbdtEstUsoCalculada.setValor(Long.parseLong(String.valueOf(cuenta)));
								
							cenbdtEstUsoCalculada.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
							
							// The calculation date is the day being processed; the next setter
							// stamps the moment of insertion.
							cenbdtEstUsoCalculada.setFechaCalculo(new java.sql.Date(fechaP.getTime()));
							
							cenbdtEstUsoCalculada.setFecHorActExtended(new java.sql.Date((new Date()).getTime()));
							
							cenbdtEstUsoCalculada.insert(header.getConn());
						}
						
						/**REINICIAMOS LAS VARIABLES*/
						lstParametro = new Vector();
						
						if(valor != null)
								lstParametro.add(valor);	
						lstColumna.clear();
						lstColumna.add(columna);						
						lstConcepto.clear();
						lstConcepto.add(idConcepto);
						lstConsulta.clear();
						lstConsulta.add(consulta);						
						contCentral = 0;
						lstCentral.clear();
						lstCentral.add(contCentral++,idCentral);				
						lstArgumentos.removeAllElements();
					}					
				
				/**SI CAMBIA DE MÉTODO*/				
				}else{
					
					lstMetodo.add(idEstadistica);											
										
					lstParametro.add(fechaIni);
					lstParametro.add(fechaFin);
					lstArgumentos.add(lstParametro);							
								
					// metodo already holds the new statistic's method, so metodoAux, the method of
					// the group being flushed, is passed. It is updated only after the inserts.
					lstCuenta = getQSMethodString(header, metodoAux,lstArgumentos, lstConsulta);
					
					/**INSERTAMOS EL RESULTADO EN LA BBDD*/
					for(int i=0; i<lstCentral.size(); i++){
						
						cenbdtEstUsoCalculada = new CenbdtEstUsoCalculada();
						cenbdtEstUsoCalculada.newId(header.getConn());
												
						cenbdtEstUsoCalculada.setIdCentral(Long.parseLong(String.valueOf(lstCentral.get(i))));						
						cuenta = (String)lstCuenta.get(i);
						if(cuenta != null && !cuenta.equals(""))
								cenbdtEstUsoCalculada.setValor(Long.parseLong(String.valueOf(cuenta)));
						
						cenbdtEstUsoCalculada.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
						
						cenbdtEstUsoCalculada.setFechaCalculo(new java.sql.Date(fechaP.getTime()));
							
						cenbdtEstUsoCalculada.setFecHorActExtended(new java.sql.Date((new Date()).getTime()));
						
						cenbdtEstUsoCalculada.insert(header.getConn());
					}
					metodoAux = metodo;

					/**REINICIAMOS LAS VARIABLES*/
					lstParametro = new Vector();
					
					if(valor != null)
							lstParametro.add(valor);	
					lstColumna.clear();
					lstColumna.add(columna);						
					lstConcepto.clear();
					lstConcepto.add(idConcepto);
					lstConsulta.clear();
					lstConsulta.add(consulta);					
					contCentral = 0;
					lstCentral.clear();
					lstCentral.add(contCentral++,idCentral);					
					lstArgumentos.removeAllElements();
				}									
			}
	
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
		}		
 	}	
	
	/** 	 	 
	 * Método privado para obtener los datos de la cabecera 
	 * 
	 * @param conn
	 * @param header
	 * @throws SQLException
	 * @throws Exception
	 */	
	private static void fillHeader(Connection conn, CenRqHeaderData header) throws SQLException, Exception {
		
		Log logInstance = Log.getInstance();
		String sWhere =null;
		Vector vUser =null;
		String szProfile;
		String loginName;		
		String sLanguage;
		String sCountry;
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		szProfile = propiedades.getProperty(CTE_PROFILE);

		/** Se escapan las comillas simples del login para el literal SQL */
		sWhere = "LOGIN_NAME = '" + String.valueOf(loginName).replace("'", "''") + "'";
		vUser = GcssUser.search(conn, sWhere, "");
		
		if (vUser != null && vUser.size() > 0) {
			
			Profile profile = new Profile();
			// The profile property must be numeric; otherwise Long.valueOf throws
			// NumberFormatException.
			profile.setId(Long.valueOf(szProfile).longValue());
			User user = new User();
			// When several users share the login, the first one returned is used.
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			Country country = new Country();
			country.setCountryCode(sCountry);
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
		}
		else{

			CenBdiLogMonitor.dataError("User not found: "+ loginName, true); 
			// Caught in main, which ends the execution as failed.
			throw new Exception(CEN_ERR_USER_NOT_FOUND);	
		}					
	}
	
	/**
	 * Método privado para obtener conexión
	 * 
	 * @param assignedTo
	 * @param _errorBundle	 
	 * @return Connection
	 * 
	 * @throws BusinessRuleException
	 */
	private  static Connection obtenerConexion(String assignedTo, ResourceBundle _errorBundle) throws BusinessRuleException{
		
		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
			
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(CTE_DB);
			
		
		/** Obtiene la conexion con el Pool */					
		try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Needed so that the single commit in main covers the whole run.
			refConnection.setAutoCommit(false);
			
		} catch(SQLException sqle) {
			throw new BusinessRuleException(-100L,
					((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
		
		return refConnection;		
	}
	
	/**
	 * Método privado para liberar conexión
	 * 
	 * @param assignedTo
	 * @param connection
	 * @return Connection
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection){
			
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(CTE_DB);		
		Pool refPool = null;
		/** Libera conexión */
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);		
		
		// Always returns null; main ignores the result.
		return null;
	}
	
	/**
	 * Avanza la fecha indicada un día natural
	 * 
	 * @param fecha
	 */
	private static void addOneDay(Date fecha){
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		fecha.setTime(cal.getTimeInMillis());
	}
	
	/**	 
	 * Executes the QS query method and returns, for each query, the last non-null
	 * value of its first column
	 * 
	 * @param stHeader	 	 	 
	 * @param szMethod	 	 	 
	 * @param vArgumentsList	 	 	
	 * @param lstConsulta
	 * @return ArrayList	 
	 * @throws BusinessRuleException	 
	 */ 
	private static ArrayList getQSMethodString(	CenRqHeaderData		stHeader,
												String 				szMethod, 
												Vector				vArgumentsList,
												ArrayList			lstConsulta) throws BusinessRuleException{
		
			ArrayList lstCuenta = new ArrayList();
			String cuenta ="";
		    GcqsQuerySystem querySystem       		= null;
		    long            idUser            		= -1L;
		    long            idProfile         		= -1L;
		    String          nameUser          		= "";
		    String          codeLanguage      		= "";
		    String          codeCountry       		= "";
		    ResultSet       rsetObtained      		= null;       
		    Log logInstance = Log.getInstance();
		    
		    
		    try {
	        	idUser       = stHeader.getUser().getId();
	        	nameUser     = stHeader.getUser().getName();
	        	idProfile    = stHeader.getProfile().getId();
	        	codeLanguage = stHeader.getLanguage().getLanguageCode();
	        	codeCountry  = stHeader.getCountry().getCountryCode();

	        	// vArgumentsList holds one parameter vector per query, each ending with the start
	        	// and end dates.
	        	querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, idUser, nameUser, idProfile, codeLanguage, codeCountry);
		    	
		    	logInstance.trace("Ejecutando metodo del Query System:" + szMethod + ". Perfil:" + idProfile);
		    	logInstance.trace("Parametros de la ejecución:" + vArgumentsList);
		    	querySystem.execute();

		    	// Results are fetched by query name in the order of lstConsulta, so the returned
		    	// list lines up with the caller's list of centrals. Only the last non-null value
		    	// in column 1 of each result is kept.
		    	for(int i=0; i<lstConsulta.size(); i++){
		    		cuenta = "";
		    		rsetObtained = querySystem.getResultSet((String)lstConsulta.get(i));  
			    	while(rsetObtained.next()){									
				    	 if(rsetObtained.getString(1) != null)
				    		 cuenta = rsetObtained.getString(1);					    	 
				    }
			    	
			    	 lstCuenta.add(cuenta); 
		    	 } 
		    	 	
		    } catch (SQLException e) {
		    	 logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + Exception_helper.getStackTrace(e) + "]");
		    	 throw new BusinessRuleException(e.toString(), -100L);
		    	
		    }catch (GcqsQuerySystemException e) {
		    	logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + Exception_helper.getStackTrace(e) + "]");
		    	 throw new BusinessRuleException(e.toString(), -100L);
		    	 		    	 
		    }finally {
		    	
		    	// An SQLException while closing is rethrown. An exception thrown from finally
		    	// replaces any exception already propagating from the try block.
		    	try{
		    		if(rsetObtained != null){
		    			rsetObtained.close();		    			
		    		}	    		
		    	
		    		if(querySystem != null){
		    			querySystem.closeStatements();
		    			
		    		}
	    		
		    	}catch (SQLException e) {
		    		logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			    	 throw new BusinessRuleException(e.toString(), -100L);
				} 
		    	
		    }
		    
		    return lstCuenta;
		}	
	
}
