package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExportFileMeasurementsRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiExportFileMeasurementsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiExportFileMeasurementsRequest.ItemValid;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiExportFileMeasurementsRequest.ItemValid.MeasurementsList;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

/**
 * CenBdiExportFileMeasurementsServlet
 */
@SuppressWarnings("serial")
public class CenBdiExportFileMeasurementsServlet extends HttpServlet {

	///////////////////////////////////////////////////////////////////////////
	//------------------------- ATRIBUTOS -----------------------------------//
	///////////////////////////////////////////////////////////////////////////

	// Variables requeridas para generar el serialVersionUID del servlet
	private static final long serialVersionUID = -5806104329589734902L;

	/**
	 * Left-pads values to 9 characters in the FIONA file.
	 */
	private static final String _SPACE = " ";
	/**
	 * Date layout expected in the request; a date in any other layout fails the sort step with
	 * ParseException.
	 */
	private static final String _SDF_1 = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Day, month and two-digit year as written to each FIONA line.
	 */
	private static final String _SDF_2 = "dd/MM/yy";
	private static final String _SEP_POINT_COMMA = ";";
	
	
	///////////////////////////////////////////////////////////////////////////
	//--------------------------- MÉTODOS -----------------------------------//
	///////////////////////////////////////////////////////////////////////////
		public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
			// GET gets exactly the same handling, so the request XML is read from the body either
			// way.
			doPost(req, res);
		}
		
		
		@Override
		public String toString(){
			
			return ObjectAnalyzer.toString(this, false, true);
			
		}
		
				
		public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
			
			Pool refPool = null;
			Connection conn = null;
			Properties propiedades = null;
			ResourceBundle errorBundle = null;
			String profileDb = null;

			try {
				// Cargo los properties para obtener la ruta donde se recuperan los textos de error
				propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);

				//obtengo el perfil de la base de datos
				profileDb = propiedades.getProperty(_CTE_DB);
				
				
				// Obtenemos el propio texto del mensaje de error
				errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
						                                new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));

				// Obtenemos una referencia al pool de conexiones
				refPool = Pool.getInstance();
				// The connection is handed back to the pool in the finally block, keyed by the
				// same profile and class name.
				conn = refPool.getConnection(profileDb, this.getClass().getName());

		        //Utilizamos TRANSACCIONES
				conn.setAutoCommit(false);
				
				startGeneration(res, req, conn, errorBundle);
				
			} catch (Exception e) {
				// Registro el error
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				// Any failure, including a NumberFormatException from value or code parsing, ends
				// here as a bare 500 with the stack trace only in the log.
				res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
				
		    } finally {
		    	if (conn != null) {
		    		if (refPool != null){
		    			refPool.freeConnection(profileDb, this.getClass().getName(), conn);
		    			conn = null;
		    			// The output stream is flushed only when a pooled connection was obtained.
		    			res.getOutputStream().flush();
				    }
		        }
		    }
						
		}
		
		
		
		/**
		 * 
		 * @param res
		 * @param req
		 * @param conn
		 * @param errorBundle
		 * @throws CenBusinessRuleException
		 * @throws InvalidRequest
		 * @throws IOException
		 * @throws SQLException 
		 * @throws ParseException 
		 */
		private static void startGeneration(HttpServletResponse res, HttpServletRequest req, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException,
		                                                                                                                                 InvalidRequest,
		                                                                                                                                 IOException, SQLException, ParseException {
			ICenBdiExportFileMeasurementsRequest rqXml = null;
			String sNameFile = "";
			String sContentFile = "";
			
			
			// Creamos una petición a partir del xml recibido
			rqXml = CenBdiExportFileMeasurementsServlet.buildRequest(req, errorBundle);
					
			
			// Obtenemos los valores válidos
			ItemValid itemValid = rqXml.getItemValid();
			
			
			//1-FIONA
			if (itemValid.getIdExport().equals(_FIONA)) {
				// Asignamos el nombre del fichero a generar
				sNameFile = CenBdiExportFileMeasurementsServlet.assignNameFileFiona(itemValid, conn);
				
				// Only export id "1" produces content; any other id gives an empty body and an
				// empty X-NameFile header.
				sContentFile = CenBdiExportFileMeasurementsServlet.generateContentFiona(itemValid);
				
			}
			
			// Crear el array de bytes y cargar el contenido a devolver mediante el método write()
			byte[] buffer = sContentFile.getBytes();
			res.getOutputStream().write(buffer, 0, buffer.length);

			
			res.setContentType(_CONTENT_TYPE);
			res.addHeader("X-NameFile", sNameFile);
			// Lets browser scripts on another origin read X-NameFile, which carries the generated
			// file name.
			res.addHeader("Access-Control-Expose-Headers", "X-NameFile");
			
		}
		
		
		
		/**
		 * Genera el contenido del fichero FIONA con las medidas aprobadas,<br>
		 * ordenadas y con el valor ajustado a 9 caracteres.
		 * 
		 * @param itemValid
		 * @return
		 * @throws InvalidRequest
		 * @throws ParseException 
		 */
		private static String generateContentFiona(ItemValid itemValid) throws InvalidRequest, ParseException {
			String sContent = "";
			
			String[] sCodEquiv = null;
			String[] sBckCodEquiv = null;
			
			
			ArrayList<CenBdiExportFileMeasurementsOC> alItems = null;
			
			alItems = new ArrayList<CenBdiExportFileMeasurementsOC>();
			
			for (int i=0; i<itemValid.getMeasurementsListCount(); i++) {
				alItems.add(CenBdiExportFileMeasurementsServlet.getCenBdiExportFileMeasurementsOC(itemValid.getMeasurementsList(i)));
			}
			
			// Every measurement, including ones that will not be exported, has been parsed by now;
			// a malformed code or date in any entry fails the whole request before any line is
			// written.
			Collections.sort(alItems, new CenBdiExportFileMeasurementsComparator());
			
			//iteramos MEDIDAS.
			for (int i=0; i<itemValid.getMeasurementsListCount(); i++) {
				// Reads from the sorted list, so lines come out in comparator order, not request
				// order.
				MeasurementsList rqMeasurements = alItems.get(i).getparamOriginal();
				
				String[] sValue = new String[1];
				
				// sólo pasamos al fichero las medidas aprobadas
				// En BBDD el campo valor puede ser null
				if (rqMeasurements.getValid().equals(_OK) && (rqMeasurements.getValor() != null) &&
						CenBdiExportFileMeasurementsServlet.validValueFiona(rqMeasurements, sValue)) { // Parsear valor
					//Separamos el código equivalente por puntos
					sBckCodEquiv = rqMeasurements.getCodEquiv().split(Pattern.quote(_SEP_POINT));
					
					// Codes that split into anything other than 4 or 5 parts already failed in
					// getCenBdiExportFileMeasurementsOC, so only these two cases arrive here.
					if (sBckCodEquiv.length == 4) {
						//se asignan 4 valores pero falta el TipoMedida, por eso se crean 5
						sCodEquiv = new String[5];
						
						//se copia el String anterior
						System.arraycopy(sBckCodEquiv, 0, sCodEquiv, 0, sBckCodEquiv.length);
						
						//Relleno con cadena vacía la última posición
						sCodEquiv[sCodEquiv.length-1] = "";
						
					} else if (sBckCodEquiv.length == 5) {
						//aquí ya nos vienen los 5, con lo que se asigna directamente
						sCodEquiv = sBckCodEquiv;
					}
					
					//Véase que Fiona quiere, además de id_A, el codINS, pero el 1º, 2º, 3º, 4º
					//son id_A, codIns, cantidad, Tipo Medida.
					sContent = sContent.concat(sCodEquiv[1]); //ID_INST_A						
					// Each line is idA;codIns;cantidad;dd/MM/yy;value[;tipo] ending in CRLF, e.g.
					// code "D.7.C1.2.T" with value "3.25" gives "7;C1;2;<dd/MM/yy>;     3.25;T".
					sContent = sContent.concat(_SEP_POINT_COMMA);
					sContent = sContent.concat(sCodEquiv[2]); //COD_INS
					sContent = sContent.concat(_SEP_POINT_COMMA);
					sContent = sContent.concat(sCodEquiv[3]); // CANTIDAD
					sContent = sContent.concat(_SEP_POINT_COMMA);
					// This date was already parsed with the same pattern when building the sort
					// item, so the empty-string fallback is not reached here.
					sContent = sContent.concat(CenBdiExportFileMeasurementsServlet.getDateMeasurements(rqMeasurements.getDate())); //FECHA
					sContent = sContent.concat(_SEP_POINT_COMMA);
					sContent = sContent.concat(sValue[0]); //VALOR_MEDIDO
					// The trailing field and its separator are left out entirely when the code had
					// only 4 parts.
					if (!"".equals(sCodEquiv[4])) { //TIPO_MEDIDA
						sContent = sContent.concat(_SEP_POINT_COMMA);
						sContent = sContent.concat(sCodEquiv[4]);
					}
					sContent = sContent.concat("\r\n");
				}
			}
			
			return sContent;
		}
		
		
		/**
		 * Completa el campo valor con espacios y/o ajusta el número de decimales
		 * para que ocupe 9 caracteres.
		 */
		private static boolean validValueFiona(MeasurementsList rqMeasurements, String[] sValues) throws InvalidRequest {
			// sValues is an output slot: sValues[0] is set only when true is returned.
			boolean bValidValue = false; 
			String sValue = rqMeasurements.getValor();
			int i = 0;

			// el valor "888" indica que no se puede procesar
			
			if( !sValue.equals(_NOK_VALUE) ){
				//exceso de decimales
				String[] splitValues = sValue.split(Pattern.quote(_SEP_POINT));
				
					//el valor excede de 9 caracteres: ajustamos el número de decimales
					if(sValue.length() > 9 && splitValues.length <= 2 && splitValues[0].length() <= 9) {
						
						// A non-numeric value throws NumberFormatException, which fails the whole
						// request.
						double dValue = Double.parseDouble(sValue);
						DecimalFormat df = null;
						
						//establecemos nuestro propio separador decimal para formatear
						DecimalFormatSymbols dfs = new DecimalFormatSymbols();
						// Fixes the separator to '.' whatever the server's default locale, whose
						// symbols would otherwise be used.
						dfs.setDecimalSeparator('.');
				
						// The integer-part length includes any minus sign; n leading characters
						// leave room for 8-n decimals so the result is at most 9 characters, e.g.
						// "3.1415926535" becomes "3.1415927" and "-3.14159265" becomes
						// "-3.141593". DecimalFormat also drops trailing zeros and rounds
						// half-even.
						switch(splitValues[0].length()){
							case 1: df = new DecimalFormat("#.#######", dfs);
								 sValue = df.format(dValue);
								 break;
							case 2: df = new DecimalFormat("#.######", dfs);
							 	 sValue = df.format(dValue);
							 	 break;
							case 3: df = new DecimalFormat("#.#####", dfs);
								 sValue = df.format(dValue);
								 break;
							case 4: df = new DecimalFormat("#.####", dfs);
								 sValue = df.format(dValue);
								 break;
							case 5: df = new DecimalFormat("#.###", dfs);
								 sValue = df.format(dValue);
								 break;
							case 6: df = new DecimalFormat("#.##", dfs);
								 sValue = df.format(dValue);
								 break;
							case 7: df = new DecimalFormat("#.#", dfs);
								 sValue = df.format(dValue);
								 break;
							case 8: 
							// Eight or nine integer characters leave no room for a point, so the
							// value is rounded to a whole number: "12345678.9" becomes "12345679".
							case 9: df = new DecimalFormat("#", dfs);
								 sValue = df.format(dValue);
								 break;
						}		
					}
			
					// Pads on the left up to 9 characters; a value still longer than 9 (more than
					// one point or a longer integer part) is left as is and rejected below.
					while(i<=9 && sValue.length() < 9) {
						sValue = _SPACE.concat(sValue);
						i++;
					}
					
					//el valor cabe en 9 caracteres
					if (sValue.length() <= 9) {
						bValidValue = true;
						sValues[0] = sValue;
					}
			}
			return bValidValue;
		}
		
		
		
		
		/**
		 * 
		 * @param sDateParam
		 * @return
		 */
		private static String getDateMeasurements(String sDateParam) {
			String dateMeasurement = "";
			SimpleDateFormat dt = null;
			Date date = null;

			try {
				// A null, empty or unparseable date yields an empty date field; parse errors are
				// only logged.
				if ((sDateParam != null) && !sDateParam.equals("")) {
					dt = new SimpleDateFormat(_SDF_1);
					date = (Date)dt.parse(sDateParam);
					
					dt = new SimpleDateFormat(_SDF_2);
					dateMeasurement = dt.format(date);
				}
				
			} catch (ParseException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
			
			
			return dateMeasurement;
		}
		
		
		
		/**
		 * Generamos el nombre de nuestro fichero con la conocida nomenclatura :<br>
		 * 1-FIONA - AUSCU.central_funcional.DDMMYY.DAT<br>
		 * 
		 * @param itemValid
		 * @param conn
		 * @return
		 * @throws SQLException
		 */
		private static String assignNameFileFiona(ItemValid itemValid, Connection conn) throws SQLException, InvalidRequest {
			
			String sNameFile = "";
			CenbdeElementos central = null;
			
			
			sNameFile = sNameFile.concat(_AUSCU);
			
			sNameFile = sNameFile.concat(_SEP_POINT);
			
			// When the central is not found exactly once, its name and dot are skipped, giving
			// "AUSCU.DDMMYY.DAT".
			central = CenBdiExportFileMeasurementsServlet.searchCentral(conn, itemValid.getIdCentral());
			
			if (central != null) {
				sNameFile = sNameFile.concat(central.getNomFuncional());
				sNameFile = sNameFile.concat(_SEP_POINT);
			}
			
			// The name uses the server's current date, not the measurement dates; e.g. day 5 of
			// month index 2 gives "0503".
			Calendar fecha = Calendar.getInstance();
			String dato = String.valueOf(fecha.get(Calendar.DAY_OF_MONTH));
			
			// Formateamos una cifra menor que 10 para poner el cero por delante (01,02, ...,09)
			dato = (dato.length() == 1) ?  "0".concat(dato) : dato;
			
			sNameFile = sNameFile.concat(dato);
			
			//Captura el mes actual
			dato = String.valueOf((fecha.get(Calendar.MONTH) + 1)); // +1 porque el mes va de 0 a 11
			
			// Formateamos una cifra menor que 10 para poner el cero por delante (01,02, ...,09)
			dato = (dato.length() == 1) ?  "0".concat(dato) : dato;
			
			sNameFile = sNameFile.concat(dato);
			
			// Extrae el año y se queda con los dos últimos dígitos
			dato = String.valueOf(fecha.get(Calendar.YEAR));
			// Keeps the last two digits of a four-digit year.
			dato = dato.substring(2);
			sNameFile = sNameFile.concat(dato);
			
			sNameFile = sNameFile.concat(_SEP_POINT);
			
			sNameFile = sNameFile.concat(_DAT);
			
			return sNameFile;
			
		}
		
		

		/**
		 * Obtenemos la info de cara a formar la nomenclatura de nuestro fichero
		 * 
		 * @param conn
		 * @param idCentral
		 * @return
		 * @throws SQLException
		 */
		private static CenbdeElementos searchCentral(Connection conn, Long idCentral) throws SQLException {
			List lstElementos = null;
			CenbdeElementos central = null;
			
			// idCentral is a Long, so only digits (and a sign) reach the WHERE text; a null id
			// throws NullPointerException.
			String szWhere = "ID_SECUENCIAL_ELEMENTOS = " + idCentral.toString();
			
			lstElementos = CenbdeElementos.search(conn, szWhere, null);
			
			// Si se ha encontrado una única coincidencia, se recupera la central
			if (lstElementos.size() == 1) {
				central = (CenbdeElementos)lstElementos.get(0);
			}
			
			return central;
		}
		
		
		
		/**
		 * Construccion del Request con los datos
		 * 
		 * @param request
		 * @param errorBundleBdi
		 * @return
		 * @throws CenBusinessRuleException
		 */
		private static ICenBdiExportFileMeasurementsRequest buildRequest(HttpServletRequest request, ResourceBundle errorBundleBdi) throws CenBusinessRuleException {

		        try {
		        	// Reads the body with the platform default charset; any read, XML or mapping
		        	// error is rethrown as a CenBusinessRuleException with code -100.
		        	String strReg = IOUtils.toString(request.getInputStream());
		        	
		        	//ponemos el contenido en el DOM
		        	Document document = DOMHelper.stringToDOM(strReg);

		        	// Creamos el objeto de Petición del Servlet a partir de los datos pasados en el XML
		        	CenBdiExportFileMeasurementsRequestDOMImpl requestAux = new CenBdiExportFileMeasurementsRequestDOMImpl(document);

		        	ICenBdiExportFileMeasurementsRequest reqReturn = requestAux;

		        	return reqReturn;
		        	
		        } catch (Exception nex) {
		        	nex.printStackTrace();
		            
		        	throw new CenBusinessRuleException(
		        			-100, 
		        			_ERRORWHILEEXECUTINGMETHOD,
		        			(String)errorBundleBdi.getString(_ERRORWHILEEXECUTINGMETHOD),
		        			Exception_helper.getStackTrace(nex)
		        			);
		        }
		}
		
		
		
		/**
		 * Método auxiliar, 
		 * para obtener un objeto CenBdiExportFileMeasurementsOC<br>
		 * a partir del objeto MeasurementsList.<br>
		 * 
		 * 
		 * @param obj
		 * @return
		 * @throws InvalidRequest
		 * @throws ParseException
		 */
		private static CenBdiExportFileMeasurementsOC getCenBdiExportFileMeasurementsOC(MeasurementsList obj) throws InvalidRequest, ParseException {
			String[] sCodEquiv = null;
			String[] sBckCodEquiv = null;
			
			
			
			CenBdiExportFileMeasurementsOC oComp = null;
			
			
			oComp = new CenBdiExportFileMeasurementsOC();
			
			//Separamos el código equivalente por puntos
			sBckCodEquiv = obj.getCodEquiv().split(Pattern.quote(_SEP_POINT));
			
			if (sBckCodEquiv.length == 4) {
				//se asignan 4 valores pero falta el TipoMedida, por eso se crean 5
				sCodEquiv = new String[5];
				
				//se copia el String anterior
				System.arraycopy(sBckCodEquiv, 0, sCodEquiv, 0, sBckCodEquiv.length);
				
				//Relleno con cadena vacía la última posición
				sCodEquiv[sCodEquiv.length-1] = "";
				
			} else if (sBckCodEquiv.length == 5) {
				//aquí ya nos vienen los 5, con lo que se asigna directamente
				sCodEquiv = sBckCodEquiv;
			}
			
					
			//Insertamos los valores de la medida
			oComp.setidDam(sCodEquiv[0]);
			// typeMed stays null when the fifth part is empty.
			if (!"".equals(sCodEquiv[4])) {
				oComp.setTypeMed(sCodEquiv[4]); //TIPO_MEDIDA
			}
			
			oComp.setparamOriginal(obj); //Atributo para el valor.
			
			//Véase que Fiona quiere, además de id_A, el codINS, pero el 1º, 2º, 3º, 4º
			//son id_A, codIns, cantidad, Tipo Medida.
			oComp.setIdIntA(Integer.parseInt(sCodEquiv[1])); //ID_INST_A
			oComp.setCodIns(sCodEquiv[2]); //COD_INS
			oComp.setCant(Integer.parseInt(sCodEquiv[3])); // CANTIDAD
			
			SimpleDateFormat dt = new SimpleDateFormat(_SDF_1);
			// The date must match yyyy-MM-dd HH:mm:ss or ParseException propagates.
			Date date = (Date)dt.parse(obj.getDate());
			oComp.setFecMed(date); //FECHA
						
			return oComp;
		}



		///////////////////////////////////////////////////////////////////////////
		//---------------------------- CLASE -----------------------------------//
		///////////////////////////////////////////////////////////////////////////
		
		public static class CenBdiExportFileMeasurementsOC{
			
			///////////////////////////////////////////////////////////////////////////
			//------------------------- ATRIBUTOS -----------------------------------//
			///////////////////////////////////////////////////////////////////////////
			private ICenBdiExportFileMeasurementsRequest.ItemValid.MeasurementsList paramOriginal;
		
			/**
			 * Sort keys parsed from the code and date; paramOriginal keeps the source measurement
			 * for writing the line.
			 */
			private String  idDam;
			private int     idIntA;
			private String  codIns;
			private int     cant;
			private String  typeMed;
			private Date    fecMed;
			
			
			
			
			///////////////////////////////////////////////////////////////////////////
			//---------------------------- MÉTODOS ----------------------------------//
			///////////////////////////////////////////////////////////////////////////
			public void setidDam (String  idDam) {
				this.idDam = idDam;
			}
			public String getIdDam() {
				return idDam;
			}
			
			public int getIdIntA() {
				return idIntA;
			}
			public void setIdIntA (int  idIntA) {
				this.idIntA = idIntA;
			}
			public String getCodIns() {
				return codIns;
			}
			public void setCodIns (String  codIns) {
				this.codIns = codIns;
			}
			public int getCant() {
				return cant;
			}
			public void setCant (int  cant) {
				this.cant = cant;
			}
			public String getTypeMed() {
				return typeMed;
			}
			public void setTypeMed (String  typeMed) {
				this.typeMed = typeMed;
			}
			public Date getFecMed() {
				return fecMed;
			}
			public void setFecMed (Date  fecMed) {
				this.fecMed = fecMed;
			}
			public MeasurementsList getparamOriginal() {
				return paramOriginal;
			}

			public void setparamOriginal(MeasurementsList paramOriginal) {
				this.paramOriginal = paramOriginal;
			}
			
		}
				
		
		
		
		///////////////////////////////////////////////////////////////////////////
		//------------------------- ATRIBUTOS -----------------------------------//
		///////////////////////////////////////////////////////////////////////////
		
		// Item válido
		private static final Long   _OK    						    			     = new Long ("1");
		private static final String _NOK_VALUE		    			     			     = "888";		
		private static final String _DAT		    			     			     	 = "DAT";		
		private static final String _FIONA		    			     			     	 = "1";		
		private static final String _AUSCU		    			     			     	 = "AUSCU";
		private static final String _SEP_POINT		    			     			     = ".";		
		
		// Cadenas de error del bundle
		private static final String _ERRORWHILEEXECUTINGMETHOD 	     	     		     = "ErrorWhileExecutingMethod";			
		
		// Código DB
		private static final String _CTE_DB                                          = "dbProfile";
		// Código Idioma
		private static final String _CTE_LANGUAGE_CODE 	  	     					 = "languageCode";
		// Código País
		private static final String _CTE_COUNTRY_CODE       					     	 = "countryCode";
		
		// Bundle de errores y fichero de propiedades
		private static final String _SZBUNDLECLASSNAME                               = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		private static final String _SZFILEPROPERTIES                                = "ocen.bdi.docum.CenBdiDocFiles.properties";		

		private static final String _CONTENT_TYPE				                         = "text/plain";
		
		
}
