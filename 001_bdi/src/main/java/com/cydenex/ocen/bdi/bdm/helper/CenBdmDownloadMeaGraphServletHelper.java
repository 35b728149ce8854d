package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DateTime;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.awt.Color;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helper that loads a download's graph options from the Query System and turns its
 * measurements into series of dates and values to draw.
 */
public class CenBdmDownloadMeaGraphServletHelper {
	
	private static final String _ERRORWHILEEXECUTINGMETHOD 				= "ErrorWhileExecutingMethod";
	private static final String _CEN_ERR_OPERATING_DB 					= "ErrorWhileOperatingDatabase";	/**<Texto de error: error al procesar la base de datos*/
	@SuppressWarnings("unused")
	private static final int _CAPACITY = 20; 							
	
	private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdmDownloadMeasurement.properties";
	
    private static final String _CTE_LOGIN_NAME = "loginName";
    private static final String _CTE_LANGUAGE_CODE = "languageCode";
    private static final String _CTE_COUNTRY_CODE = "countryCode";
    private static final String _CTE_PROFILE_QS = "profileQS";
	
	/**
     * Tama&#241;o inicial de las colecciones
     */
	private static final int _TAM_INICIAL = 0; 
	/**
     * C&oacute;digo de error de negocio
     */
	private static final int _ERROR_BUSSINES_CODE	= -100;
	
	/**
	 * Obtencion de las opciones de los gr&aacute;ficos a partir de un
	 * identificador de descarga
	 * 
	 * @param strIdUser
	 *            String con el identificador de usuario
	 * @param header
	 *            Datos de cabecera de la petici&oacute;n.
	 * @param conn
	 *            Datos de la conexi&oacute;n con la base de datos.
	 * @param errorBundle
	 *            Recurso con los c&oacute;digos de error de la operaci&oacute;n
	 * @param cenBdmGraphOptionsData
	 *            Objeto que determinara las opciones del gr&aocute;fico a
	 *            generar dada su descarga
	 * @param cenBdmDownloadMeaServletData
	 *            Parametros de descarga de medidas: medidas a descargar,
	 *            distintos rangos de fecha
	 * @param cenBdmGraphSeriesData
	 * 			  Contenedor de los datos a pintar sobre cada serie del gr&aacute;fico          
	 * @param online
	 *            Boolean indicando si sea est(@value true) o no(@value false)
	 *            realizandod e forma online la obtencion de los datos del
	 *            grafico.
	 * @throws CenBusinessRuleException
	 *             Si ocurre alg&uacute;n error de negocio.
	 */
	
	public static final void readGraphOptions(String strIdUser,
										CenRqHeaderData header,
										Connection conn,
										ResourceBundle errorBundle, 
										CenBdmGraphOptionsData cenBdmGraphOptionsData,
										CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData,
										CenBdmGraphSeriesData cenBdmGraphSeriesData,
										boolean online) throws CenBusinessRuleException{
		
		
		
		try	{
			long 					idDescarga  = 0;
			List< CenBdmDownloadData > 	listMeasurements = null;			
			long 					numMaxDownloadGraphMea = 0;
			
			/* Si se desea realizar una descarga on_line y la peticion es mayor al valor
            de descargas online de parametros de configuracion, se genera una excepcion*/		
			idDescarga   = cenBdmDownloadMeaServletData.getIdDownload();
				
			// The configured value must parse as a long. Otherwise a NumberFormatException is
			// wrapped into the generic method error below.
			numMaxDownloadGraphMea = Long.valueOf(CenBdiShared.getCteValue(_BDM_NUM_MAX_DOWNLOAD_GRAPH_MEA)).longValue();			
			/* Se recuperan las opciones del gr&aacute;fico asociadas a la descarga*/			
			readGraphOptions(header, errorBundle, cenBdmGraphOptionsData, idDescarga);
			/* Recuperamos las series para obtencion de sus mediciones*/
			//la lista contiene las series ordenadas por fecha, codigo medida, y con los valores ya calculados.
			listMeasurements = getMeasurements(strIdUser, conn, errorBundle, cenBdmDownloadMeaServletData);
			
			// The online limit is checked against the number of measurement rows, not the number
			// of series. It fails only when that count is strictly greater, and only after the
			// rows have been fetched.
			if (online && listMeasurements.size() > numMaxDownloadGraphMea){
				//string para incluir entre los corchetes//
				Object[] objErrors = {String.valueOf(numMaxDownloadGraphMea)};				
				// The message takes the limit as its argument. errorBundle must be a
				// CenBdiResourceBundle, otherwise the cast fails and the generic error is raised
				// instead.
				throw new CenBusinessRuleException(
						_ERROR_BUSSINES_CODE, _LIMIT_DOWNLOAD_GRAPH_MEA,
						((CenBdiResourceBundle)errorBundle).getString(_LIMIT_DOWNLOAD_GRAPH_MEA,objErrors));								
			}
			//rellena CenBdmGraphSeriesData con las series y datos a pintar//
			getSeries(conn, errorBundle, cenBdmGraphSeriesData, listMeasurements);			
		
		} catch (CenBusinessRuleException bex) {
			// Business exceptions are rethrown unchanged so their code and message are kept. Any
			// other exception becomes the generic method error carrying its stack trace.
			throw bex;
		} catch (Exception nex)	{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					_ERRORWHILEEXECUTINGMETHOD, 
				errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
				Exception_helper.getStackTrace(nex));
		}
				
	}
	
	
	/**
	 * Obtencion de las opciones graficas de Descarga de Medidas desde la base
	 * de datos
	 * 
	 * @param stHeader
	 *            datos de configuracion de la descarga
	 * @param errorBundle
	 *            c&oacaute;digos de error
	 * @param cenBdmGraphOptionsData
	 *            objeto que se rellena con las opciones del gr&aacute;fico
	 * @param idDescarga
	 *            identificador de la descarga
	 * @throws CenBusinessRuleException
	 *             En caso de fallo por parte del negocio
	 */
	@SuppressWarnings("unchecked")
	private static void readGraphOptions(CenRqHeaderData stHeader,
									ResourceBundle errorBundle,	
									CenBdmGraphOptionsData cenBdmGraphOptionsData,
									long idDescarga) 
											 throws CenBusinessRuleException {
		
		Vector listArguments = new Vector();
		Vector lstParametro = new Vector();
		ArrayList lstSubtitulos = new ArrayList();
		ArrayList lstEscalas = new ArrayList();
		ArrayList lstSeries = new ArrayList();
		long idDescargaGraf = 0;
		String szColor = null;
		Color color = null;
		CenBdmGraphOptionsData.Titulo titulo = null;
		String szTitulo = null;
		String szOrientacion = null;
		CenBdmGraphOptionsData.EscalaDominio escalaDominio = null;
		String szEtiqueta = null;
		String szUnidad = null;
		double dUnidadInter = 0.0;		
		CenBdmGraphOptionsData.Titulo subtitulo = null;
		int iOrden = 0;
		CenBdmGraphOptionsData.EscalaValores escalaValores = null;
		long idEscalaValor = 0;
		String szTipoEscala = null;
		String szLimite = null;
		double dLimiteInf = 0.0;
		double dLimiteSup = 0.0;
		double dUnidad = 0.0;
		CenBdmGraphOptionsData.Serie serie = null;
		long idSerie = 0;
		long idEscalaAsc = 0;
		long orden = 0;		
		String szFormato = null;		
		GcqsQuerySystem	querySystem = null;
		ResultSet rsetObtained = null;		
		Log logInstance = Log.getInstance();

		try{
			
			// Se recuperan los datos desde la base de datos mediante el Query System.
			long idUser = stHeader.getUser().getId();
			String nameUser = stHeader.getUser().getName();
			long idProfile = stHeader.getProfile().getId();
			String codeLanguage = stHeader.getLanguage().getLanguageCode();
			String codeCountry = stHeader.getCountry().getCountryCode();
			
			lstParametro.add(Long.toString(idDescarga));
			listArguments.add(lstParametro);				
			
			querySystem = new GcqsQuerySystem(CTE_METHOD_GRAPHIC, listArguments,
					idUser, nameUser, idProfile, codeLanguage, codeCountry);
			// Graph options are read through the header's connection, while measurements and
			// series use the conn argument.
			querySystem.setConnection(stHeader.getConn());			
			// Invocar al QS
			logInstance.trace("Ejecutando metodo del Query System:"
					+ CTE_METHOD_GRAPHIC + ". Perfil:" + idProfile);
			querySystem.execute();
			
			
			rsetObtained = querySystem.getResultSet(CTE_QUERY_GRAPHIC); // Opciones de configuracion.
		
			while (rsetObtained.next()){
				// Every column is tested with getString before getLong or getDouble, because those
				// return 0 for SQL NULL and a missing value must leave the option unset. If
				// several rows come back, the last row wins. Title and domain scale are rebuilt on
				// every row, so only the last row's values for them survive. With no rows,
				// idDescargaGraf stays 0.
				if(rsetObtained.getString(1) != null){ //Descarga de grafico.
					idDescargaGraf = rsetObtained.getLong(1);
				}
				if(rsetObtained.getString(2) != null){ //Tipo de grafico.
					cenBdmGraphOptionsData.setTipoGrafico(rsetObtained.getString(2));
				}				
				if(rsetObtained.getString(3) != null){ //Color de fondo del grafico.
					szColor = rsetObtained.getString(3);
					color = CenBdmGraphOptionsData.getColorByConstantOrRGB(szColor);					
					cenBdmGraphOptionsData.setColorFondoGrafico(color);
				}
				if(rsetObtained.getString(4) != null){ //Color de fondo del area de pintado del grafico.
					szColor = rsetObtained.getString(4);
					color = CenBdmGraphOptionsData.getColorByConstantOrRGB(szColor);					
					cenBdmGraphOptionsData.setColorFondoPlot(color);
				}
				// Inicializar el titulo principal					
				titulo = cenBdmGraphOptionsData.new Titulo();
				if(rsetObtained.getString(5) != null){ //Valor del texto del titulo.
					szTitulo = rsetObtained.getString(5);					
					titulo.setTexto(szTitulo);
				}
				if(rsetObtained.getString(6) != null){ //Orientacion de la fuente del titulo.
					szOrientacion = rsetObtained.getString(6);	
					titulo.setOrientacion(szOrientacion);
				}			
				cenBdmGraphOptionsData.setTitulo(titulo);
				if(rsetObtained.getString(7) != null){ //Indicador de antialising
					// Any nonzero value enables antialiasing, and 0 disables it.
					cenBdmGraphOptionsData.setAntialising(rsetObtained.getLong(7) != 0);
				}
				if(rsetObtained.getString(8) != null){ //Indicador de presencia de cuadricula de pintado.
					cenBdmGraphOptionsData.setCuadricula(rsetObtained.getLong(8) != 0);
				}
				// Inicializar la informacion de la escala del dominio.
				escalaDominio = cenBdmGraphOptionsData.new EscalaDominio();				
				if(rsetObtained.getString(9) != null){ //Etiqueta del eje del dominio.
					szEtiqueta = rsetObtained.getString(9);
					escalaDominio.setEtiqueta(szEtiqueta);
				}
				if(rsetObtained.getString(10) != null){ //Color asociado el eje del dominio.
					szColor = rsetObtained.getString(10);
					color = CenBdmGraphOptionsData.getColorByConstantOrRGB(szColor);					
					escalaDominio.setColor(color);
				}
				if(rsetObtained.getString(11) != null){ //Unidad asociada al eje del dominio.
					szUnidad = rsetObtained.getString(11);
					escalaDominio.setUnidadCuadricula(szUnidad);
				}
				if(rsetObtained.getString(12) != null){ //Unidad de intervalo asociada al dominio.
					dUnidadInter = rsetObtained.getDouble(12);
					escalaDominio.setUnidadesIntervalo(new Double(dUnidadInter));
				}
				cenBdmGraphOptionsData.setEscalaDominio(escalaDominio);
				if(rsetObtained.getString(13) != null){ //Formato del grafico.
					szFormato = rsetObtained.getString(13);
					cenBdmGraphOptionsData.setFormato(szFormato);
				}
			}
			
			rsetObtained.close();
			rsetObtained = null;
			querySystem.closeStatements();
			querySystem = null;
			lstParametro.removeAllElements();
			listArguments.removeAllElements();
			// The graph download id is the single parameter. The same list is added three times,
			// matching the three result sets read from this method below.
			lstParametro.add(Long.toString(idDescargaGraf));
			listArguments.add(lstParametro);
			listArguments.add(lstParametro);
			listArguments.add(lstParametro);
			
			querySystem = new GcqsQuerySystem(CTE_METHOD_GRAPHIC_CHARACT, listArguments,
					idUser, nameUser, idProfile, codeLanguage, codeCountry);
			querySystem.setConnection(stHeader.getConn());			
			// Invocar al QS
			logInstance.trace("Ejecutando metodo del Query System:"
					+ CTE_METHOD_GRAPHIC_CHARACT + ". Perfil:" + idProfile);
			querySystem.execute();
			
			rsetObtained = querySystem.getResultSet(CTE_QUERY_SUBTITLE); // Subtitulos.
			
			while (rsetObtained.next()){
				// One subtitle is created per row. Its order comes from the data, not from its
				// position in the list.
				subtitulo = cenBdmGraphOptionsData.new Titulo();				
				if(rsetObtained.getString(1) != null){ //Titulo del subtitulo.
					szTitulo = rsetObtained.getString(1);
					subtitulo.setTexto(szTitulo);
				}
				if(rsetObtained.getString(2) != null){ //Orientacion de la fuente del subtitulo.
					szOrientacion = rsetObtained.getString(2);
					subtitulo.setOrientacion(szOrientacion);
				}
				if(rsetObtained.getString(3) != null){ //Orden del subtitulo.
					iOrden = rsetObtained.getInt(3);					
					subtitulo.setOrden(iOrden);
				}				
				lstSubtitulos.add(subtitulo);
			}
			cenBdmGraphOptionsData.setSubtitulos(lstSubtitulos);
			
			rsetObtained = querySystem.getResultSet(CTE_QUERY_SCALE); // Escalas de valores.
			
			while (rsetObtained.next()){
				// One value scale is created per row. Columns that are null leave the
				// corresponding field unset.
				escalaValores = cenBdmGraphOptionsData.new EscalaValores();				
				if(rsetObtained.getString(1) != null){ //Identificador de la escala grafica.
					idEscalaValor = rsetObtained.getLong(1);
					escalaValores.setId(idEscalaValor);
				}
				if(rsetObtained.getString(2) != null){ //Etiqueta del eje dependiente de la escala.
					szEtiqueta = rsetObtained.getString(2);
					escalaValores.setEtiqueta(szEtiqueta);
				}
				if(rsetObtained.getString(3) != null){ //Orientacion de la fuente del eje dependiente de la escala.
					szOrientacion = rsetObtained.getString(3);
					escalaValores.setOrientacion(szOrientacion);
				}
				if(rsetObtained.getString(4) != null){ //Tipo de escala.
					szTipoEscala = rsetObtained.getString(4);					
					escalaValores.setTipoEscala(szTipoEscala);
				}
				if(rsetObtained.getString(5) != null){ //Color asociado al eje dependiente.
					szColor = rsetObtained.getString(5);
					color = CenBdmGraphOptionsData.getColorByConstantOrRGB(szColor);					
					escalaValores.setColor(color);
				}
				if(rsetObtained.getString(6) != null){ //Tipo de limite.
					szLimite = rsetObtained.getString(6);					
					escalaValores.setTipoLimite(szLimite);
				}
				if(rsetObtained.getString(7) != null){ //Limite inferior del eje dependiente.
					dLimiteInf = rsetObtained.getDouble(7);					
					escalaValores.setLimInferior(dLimiteInf);
				}
				if(rsetObtained.getString(8) != null){ //Limite superior del eje dependiente.
					dLimiteSup = rsetObtained.getDouble(8);					
					escalaValores.setLimSuperior(dLimiteSup);
				}
				if(rsetObtained.getString(9) != null){ //Unidad asociada al eje dependiente.
					dUnidad = rsetObtained.getDouble(9);					
					escalaValores.setUnidadCuadricula(new Double(dUnidad));
				}
				lstEscalas.add(escalaValores);
			}
			cenBdmGraphOptionsData.setEscalasValores(lstEscalas);
			
			rsetObtained = querySystem.getResultSet(CTE_QUERY_SERIE); // Series.
			
				while (rsetObtained.next()){
					// One series is created per row. Its associated scale id refers to the scales
					// read above.
					serie = cenBdmGraphOptionsData.new Serie();				
					if(rsetObtained.getString(1) != null){ //Identificador de la serie grafica.
						idSerie = rsetObtained.getLong(1);						
						serie.setId(idSerie);
					}
					if(rsetObtained.getString(2) != null){ //Etiqueta del eje dependiente de la serie.
						szEtiqueta = rsetObtained.getString(2);
						serie.setEtiqueta(szEtiqueta);
					}
					if(rsetObtained.getString(3) != null){ //Color asociado al eje dependiente.
						szColor = rsetObtained.getString(3);
						color = CenBdmGraphOptionsData.getColorByConstantOrRGB(szColor);					
						serie.setColor(color);
					}
					if(rsetObtained.getString(4) != null){ //Id escala asociada al eje dependiente de la serie.
						idEscalaAsc = rsetObtained.getLong(4);
						serie.setIdEscalaAsociada(idEscalaAsc);
					}
					if(rsetObtained.getString(5) != null){ //Orden de la serie grafica.
						orden = rsetObtained.getLong(5);					
						serie.setOrden(orden);
					}
					lstSeries.add(serie);
				}
				cenBdmGraphOptionsData.setSeries(lstSeries);					
		
		}catch(SQLException e){			
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
						_ERRORWHILEEXECUTINGMETHOD,
						errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
						Exception_helper.getStackTrace(e));

		}
		catch(GcqsQuerySystemException e)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					_ERRORWHILEEXECUTINGMETHOD,
					errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
					Exception_helper.getStackTrace(e));
		}
		finally{
			try{
				if (rsetObtained != null) {
					rsetObtained.close();
				}
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			}catch (SQLException e1){
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
						_ERRORWHILEEXECUTINGMETHOD,
						errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
						Exception_helper.getStackTrace(e1));
			}
		}
		
	}
	
	/**
	 * Procesamiento de las mediciones para rellenar las series de un
	 * CenBdmGraphSeriesData
	 * 
	 * @param conn
	 *            Conexi&oacute;n con la base de datos.
	 * @param bundle
	 *            c&oacaute;digos de errores
	 * @param cenBdmGraphSeriesData
	 * 			  Contenedor de los datos a pintar sobre cada serie del gr&aacute;fico                       
	 * @param lMeasurements
	 *            lista de mediciones recuperadas
	 * @throws CenBusinessRuleException
	 *             En caso de fallo por parte del negocio     
	 */
	private static final void getSeries(Connection conn, ResourceBundle bundle,
								CenBdmGraphSeriesData cenBdmGraphSeriesData,
								List lMeasurements ) throws CenBusinessRuleException{
		
		List listDates = new ArrayList(_TAM_INICIAL);
		List listValues = new ArrayList(_TAM_INICIAL);
		List listMeaAux = new ArrayList(_TAM_INICIAL);
		CenBdmDownloadData pData = null;		
		CenBdmDownloadData pDataAux = null;
		String fecHor = null;
		String value = null;
		String strName = null;
		long codMea = 0;
		long codMeaAux = 0;
		int size = 0;
		java.util.Calendar cal = java.util.Calendar.getInstance();
		Map hMeasures = new Hashtable(_TAM_INICIAL);				

		
		//seleccionamos una medida por cada nombre de medida.
		size = lMeasurements.size();
		// One representative row is kept per measure name: the first one, which is the earliest
		// given the query order. When two codes share a name, only the first code seen produces a
		// series.
		for (int i = 0; i< size; i++){
			pData = (CenBdmDownloadData)(lMeasurements.get(i));			
			if(pData != null){
				strName = pData.getMeasureName();					
				if (!hMeasures.containsKey(strName)){					
					hMeasures.put(strName, pData);
				}
			}
		}
		
		// Series are added in Hashtable iteration order, which is unspecified, not in query order.
		for (Iterator itMeasures = hMeasures.values().iterator(); itMeasures.hasNext();) {
			pData = (CenBdmDownloadData) itMeasures.next();
			codMea = pData.getCodMeasure();			
			
			size = lMeasurements.size();
			for (int i = 0; i< size; i++){
				pDataAux = (CenBdmDownloadData)(lMeasurements.get(i));			
				if(pDataAux != null){
					codMeaAux = pDataAux.getCodMeasure();					
					// Rows are gathered by measure code, even though the representatives were
					// chosen by name.
					if (codMea == codMeaAux){
						value = pDataAux.getMeasureValue();
						fecHor = pDataAux.getMeasureDate();
						// Null or empty values are skipped. Any other value must parse with
						// Double.valueOf, which works because the SQL formats numbers with '.' as
						// the decimal separator.
						if (value != null && !"".equals(value)){
							// Two values of the same measure with the same timestamp would
							// collapse into one chart point. The later one is therefore shifted
							// one second forward, so two rows at 2010-01-01 10:00:00 are plotted
							// at 10:00:00 and 10:00:01.
							if (!(listDates.contains(CenBdmDownloadMeaGraphServletHelper.stringToDate(bundle, fecHor)))){
								listValues.add(Double.valueOf(value));
								listDates.add(CenBdmDownloadMeaGraphServletHelper.stringToDate(bundle, fecHor));
								listMeaAux.add(pDataAux);
							}else{
								cal.setTime(CenBdmDownloadMeaGraphServletHelper.stringToDate(bundle, fecHor));
								cal.add(Calendar.SECOND, 1);
								listValues.add(Double.valueOf (value));							
								listDates.add(cal.getTime());
								listMeaAux.add(pDataAux);
							}
						}						
					}				
				}
			}			
			
	        strName = pData.getMeasureName(); 
	        //agregamos la informacion al contenedor para dibujar las series//
	        cenBdmGraphSeriesData.add(codMea, strName, listDates, listValues);
	        //elimina esas medidas (suponemos ordenandas por fecha y tipo de medida ASC...
	        lMeasurements.removeAll(listMeaAux);
			listDates.clear();
			listValues.clear();
			listMeaAux.clear();
			
		}
		
	}
	
	/**
	 * Obtenci&oacute;n de los datos de descarga de la Base de Datos.
	 * 
	 * @param strIdUser
	 *            String con el id de usuario
	 * @param conn
	 *            Conexi&oacute;n con la base de datos
	 * @param bundle
	 *            Recurso con los mensajes de error de negocio
	 * @param pServletData
	 *            datos de configuraci&oacute;n de la descarga
	 * @return List<CenBdmDownloadData> lista de medidas a descargar
	 * @throws CenBusinessRuleException
	 *             Si ocurre alg&uacute;n error de negocio
	 */
	public static List getMeasurements(String strIdUser, Connection conn,
			ResourceBundle bundle, CenBdmDownloadMeaServletData pServletData) 
														throws CenBusinessRuleException {		
		PreparedStatement sentencia = null;
		ResultSet resultado = null;
		boolean bindUser = false;
		String formatoDecMil = null;
		String fechaIniMed = null;
		String fechaFinMed = null;
		String fechaIniMod = null;
		String fechaFinMod = null;
		String whereFecha = "";
		String formatoFecha = null;
		CenBdmDownloadData pDownloadData = null;
		List list = new ArrayList(_TAM_INICIAL);		

		try {
			long idDescarga = pServletData.getIdDownload();		

			//...GENERACION DEL WHERE PARA EL RANGO DE FECHAS INTRODUCIDO...
			if(pServletData.getDateStartMea() != null) {
				fechaIniMed = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateStartMea().getTime()));
				// The measurement date range is also applied to cod_part_mes_agr through
				// cenbdm_f_mesagrcode. The start bound passes 00 and the end bound passes 99, both
				// computed from the same date.
				whereFecha += " AND fecha >= TO_DATE( '" + fechaIniMed
						+ " ','YYYY-MM-DD HH24:MI:SS') "
						+ " AND cod_part_mes_agr >= cenbdm_f_mesagrcode(TO_DATE( '"
						+ fechaIniMed
						+ "','YYYY-MM-DD HH24:MI:SS'), 00) ";				
			}
			
			if(pServletData.getDateEndMea()!=null) {
				fechaFinMed = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateEndMea().getTime()));
				whereFecha += " AND fecha <= TO_DATE( '" + fechaFinMed
						+ " ','YYYY-MM-DD HH24:MI:SS') "
						+ " AND cod_part_mes_agr <= cenbdm_f_mesagrcode(TO_DATE( '"
						+ fechaFinMed + "','YYYY-MM-DD HH24:MI:SS'), 99) ";
			}
			
			// These two filters restrict on fec_hor_act rather than on the measurement date, and
			// they apply only when the corresponding date is set.
			if(pServletData.getDateStartMod() != null) {
				fechaIniMod = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateStartMod().getTime()));
				whereFecha += " AND fec_hor_act >= TO_DATE( '" + fechaIniMod
						+ " ','YYYY-MM-DD HH24:MI:SS') ";
			}
			
			if(pServletData.getDateEndMod()!=null) {
				fechaFinMod = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateEndMod().getTime()));
				whereFecha += " AND fec_hor_act <= TO_DATE( '" + fechaFinMod
						+ " ','YYYY-MM-DD HH24:MI:SS') ";
			}
			
			//...recupera las medidas seleccionadas para una descarga...
			StringBuffer query = new StringBuffer();
			query.append("SELECT m.cod_medida, " +
					"dgs.etiqueta AS des_medida, " +
					"mdc.valor, ");
			
					
			// The date column depends on configuration. With MTZ active, it is converted per user
			// through a single '?' placeholder. Otherwise it is the raw 'YYYY-MM-DD HH24:MI:SS'
			// string from the subquery. bindUser records whether that placeholder exists.
			if ((CenBdiShared.getBdiActivarMtz() == 1) && CenBdmMTZ.isEnabled()) {
				
				// SIGN(cod_periodo - daily periodicity constant) is -1 only when the measure's
				// period is below that constant. Such dates are converted to the user's time zone.
				// Equal or longer periods are truncated to midnight without conversion.
				if( CenBdiShared.getBdiNoAjustFecLecMed() ) {
					query.append("to_char( ");
					query.append("(DECODE ( SIGN( (select cod_periodo from cenbdm_medidas where cod_medida = m.cod_medida)");
					query.append(" - (select TO_NUMBER(valor) from cenbdt_global_cte where global_cte = 'BDI_periodicidadDiariaBDM')), ");
					query.append(" -1, (SELECT CENBDT_F_SRV_TO_USR_DATE( TO_DATE(mdc.fecha, 'YYYY-MM-DD HH24:MI:SS'), ");
					query.append("?");
					bindUser = true;
					query.append(" )FROM DUAL), TRUNC(TO_DATE(mdc.fecha, 'YYYY-MM-DD HH24:MI:SS')))" );					
					query.append(" ), 'YYYY-MM-DD HH24:MI:SS') AS fecha ");
				} else{
					query.append("to_char( (SELECT CENBDT_F_SRV_TO_USR_DATE( TO_DATE(mdc.fecha, 'YYYY-MM-DD HH24:MI:SS'), ");
					query.append("?");
					bindUser = true;
					query.append(" )FROM DUAL), 'YYYY-MM-DD HH24:MI:SS') AS fecha ");
				}
			}else {
				query.append("mdc.fecha ");
			}
			
			// The two measurement tables are merged with UNION ALL. Each branch fills only its own
			// columns and sets the other side to NULL, so the DECODEs pick the _s columns when
			// present and the _c columns otherwise. Both branches format the value with '.' as the
			// decimal separator and the date as 'YYYY-MM-DD HH24:MI:SS', which are the forms
			// Double.valueOf and stringToDate expect.
			query.append("FROM cenbdm_medidas m, " +
					"cenbde_elementos ele, " +
					"cenbdm_ubicacion mu, " +
					"cenbde_tipo_elemento tipo_elem, " +
					"cenbdm_descarga_grafico dg, " +
					"cenbdm_descarga_graf_serie dgs, " +
					"(select " +
					"decode (med.valor_s,null,med.valor_c,med.valor_s) " +
					" as valor, " +
					"decode (med.fecha_s,null,med.fecha_c,med.fecha_s) " +
					"as fecha, " +
					"decode (med.flag_s,null,med.flag_c,med.flag_s) " +
					"as flag, " +
					"decode (med.cod_medida,null,med.cod_medida, " +
					"med.cod_medida) as cod_medida " +
					"from " +
					"((select " +
					"to_char(m.valor,'FM9999999990D00999999999',' " +
					" NLS_NUMERIC_CHARACTERS = ''.,'' ') as valor_s, " +
					"to_char(m.fecha, 'YYYY-MM-DD HH24:MI:SS') " +
					"as fecha_s, " +
					"m.flag as flag_s, " +
					"to_char(NULL) as valor_c, " +
					"to_char(NULL) as fecha_c, " +
					"to_number(NULL) as flag_c, " +
					"m.cod_medida " +
					" FROM cenbdm_medicion_s m " +
					"where m.cod_medida in (select dm.cod_medida " +
					"from cenbdm_descarga_medidas dm " +
					"where dm.id_descarga = ");
			// idDescarga is a long, so only digits are concatenated here.
			query.append(idDescarga);
			query.append(")");
			// The same date filter must go into both UNION ALL branches. A new filter added to
			// only one branch would make the two tables disagree.
			query.append(whereFecha );
			query.append(") ");
			query.append("UNION ALL " +
					"(select " +
					"to_char(NULL) as valor_s, " +
					"to_char(NULL) as fecha_s, " +
					"to_number(NULL) as flag_s, " +
					"to_char(m.valor,'FM9999999990D00999999999',' " +
					" NLS_NUMERIC_CHARACTERS = ''.,'' ') as valor_c, " +
					"to_char(m.fecha, 'YYYY-MM-DD HH24:MI:SS') " +
					"as fecha_c, " +
					"m.flag as flag_c, " +
					"m.cod_medida " +
					" FROM cenbdm_medicion_c m " +
					"where m.cod_medida in (select dm.cod_medida " +
					"from cenbdm_descarga_medidas dm " +
					"where dm.id_descarga = ");
			query.append(idDescarga);
			query.append(")");
			query.append(whereFecha);
			query.append(")) med) mdc ");
			query.append("WHERE ele.id_secuencial_elementos = " +
					"mu.cod_ubicacion " +
					"AND mu.cod_tipo_ubicacion = 1 " +
					"AND mu.id_ubicacion = m.id_ubicacion " +
					"AND ele.cod_tipo_elemento =  " +
					"tipo_elem.cod_tipo_elemento " +
					"and mdc.cod_medida = m.cod_medida " +
					"AND dg.id_descarga = " );
			query.append(idDescarga);
			query.append("AND dg.id_descarga_graf = dgs.id_descarga_graf " +
					"AND m.cod_medida = dgs.cod_medida");
			// getSeries relies on this ordering. Within one measure code, rows arrive in ascending
			// date order, so each series is built chronologically. The first row seen for each
			// measure name is also its earliest.
			query.append(" ORDER BY FECHA, COD_MEDIDA ASC ");
			//ojo, si se modifica el orden de la query habra que adaptar el siguiente metodo//

			sentencia = conn.prepareStatement(query.toString());
			// The placeholder appears only in the MTZ branch and appears just once, so index 1 is
			// bound only when bindUser is set.
			if (bindUser) {
				sentencia.setString(1, strIdUser);
			}
			resultado = sentencia.executeQuery();


			// One CenBdmDownloadData is created per row, in query order. An empty result yields an
			// empty list, not null.
			while (resultado.next()) {
				pDownloadData = new CenBdmDownloadData();
				pDownloadData.loadResultSet(resultado);
				list.add(pDownloadData);
			}
		} catch (SQLException sex) {
			// Only SQL errors are mapped to the database error key. Other runtime exceptions
			// propagate to the caller.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					_CEN_ERR_OPERATING_DB,
					bundle.getString(_CEN_ERR_OPERATING_DB),
					Exception_helper.getStackTrace(sex));

		} finally { //se cierran todos los cabos//
			// Close failures are ignored so they cannot replace the result or the original
			// exception.
			if (sentencia != null) {
				try {
					sentencia.close();
				} catch (SQLException e) {
				}
			}
			if (resultado != null) {
				try {
					resultado.close();
				} catch (SQLException e) {
				}
			}
		}
		return list;
	}
	
	
	/**
	 * Conversion de una cadena en formato date a un date
	 * 
	 * @param errorBundle
	 *            c&oacute;digos de error
	 * @param s
	 *            cadena en formato 'yyyy-MM-dd HH:mm:ss'
	 * @return Date que representa la cadena
	 * @throws CenBusinessRuleException
	 *             en caso de que el formato no sea correcto
	 */
	private static java.util.Date stringToDate(ResourceBundle errorBundle, String s)
		throws CenBusinessRuleException {
		java.util.Date date = null;
		try {
			if (s != null) 	{	
				// SimpleDateFormat is not thread-safe and this formatter is a shared static, so
				// every parse must hold its lock. A null string returns null without parsing.
				synchronized(formatter) { date = formatter.parse(s); }
			}
			return date;
		} catch (ParseException nex) {
			// A date that does not match the pattern becomes a business error using the
			// date-format message.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERROR_DATE_FORMAT),
																						nex.toString());
		}
	}

	
	/**
	 * Constante para log de informacion
	 */
	private static Log _logInstance = Log.getInstance();

	/**
     * Nombre QS que retorna datos para establecer los parametros de configuraci&oacute;n
     * .
     */
    private static final String CTE_METHOD_GRAPHIC = "CENBDM_CONFIG_GRAPHIC";   
    
    private static final String CTE_QUERY_GRAPHIC = "CENBDM_CONFIG_GRAPHIC";
    private static final String CTE_METHOD_GRAPHIC_CHARACT = "CENBDM_CONFIG_GRAPHIC_CHARACT";
    private static final String CTE_QUERY_SUBTITLE = "CENBDM_CONFIG_GRAPHIC_SUBTITLE";
    private static final String CTE_QUERY_SCALE = "CENBDM_CONFIG_GRAPHIC_SCALE";
    private static final String CTE_QUERY_SERIE = "CENBDM_CONFIG_GRAPHIC_SERIE";
	
	/**
	 * The pattern must match the 'YYYY-MM-DD HH24:MI:SS' format produced by the SQL.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static final String _CEN_ERROR_DATE_FORMAT = "ErrorDateFormat";
	
	private static final String _LIMIT_DOWNLOAD_GRAPH_MEA = "LimitDownloadGraphMea";
	  
    private static final String _BDM_NUM_MAX_DOWNLOAD_GRAPH_MEA = "BDM_num_max_download_graph_mea";
	
}
