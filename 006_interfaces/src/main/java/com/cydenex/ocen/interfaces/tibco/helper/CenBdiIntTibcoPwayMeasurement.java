package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementResultData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasOrigen;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementacion de la lógica del Interfaz con PWay de Valores de Medida.
 */

public class CenBdiIntTibcoPwayMeasurement {

	//Constantes que definen el resultado del proceso.
	private static final String _OK 		= "OK" ;
	private static final String _KO 		= "KO" ;
	private static final String _KO_0 		= "KO-0" ; 
	private static final String _KO_1 		= "KO-1" ;
	private static final String _KO_2 		= "KO-2" ;
	private static final String _KO_3 		= "KO-3" ;
	private static final String _KO_4 		= "KO-4" ;
	private static final String _KO_5 		= "KO-5" ;
	private static final String _KO_6 		= "KO-6" ;
	
	// Constante que indica que el medidor es de Consumo.
	private static final String _CNT 		= "CNT" ;
	private static final String _NODE_PROPERTY = "ocen.bdi.general";
	private static final String _PROFILE = "dbProfileName";

	/**
	 * This name identifies the borrower to the pool when a connection is taken and when it is
	 * freed.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoPwayMeasurement";
	
	// Constante para indicar que se debe leer el nodo de propiedades del interfaz Tibco de BDI.
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi";
	
	// Constantes que definen las claves de propiedades y de mensajes
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _PWAY_DES_OK = "PwayDesOk";
	private static final String _PWAY_DES_KO0 = "PwayDesKo0";
	private static final String _PWAY_DES_KO1 = "PwayDesKo1";
	private static final String _PWAY_DES_KO2 = "PwayDesKo2";
	private static final String _PWAY_DES_KO3 = "PwayDesKo3";
	private static final String _PWAY_DES_KO4 = "PwayDesKo4";
	private static final String _PWAY_DES_KO5 = "PwayDesKo5";
	private static final String _PWAY_DES_KO6 = "PwayDesKo6";

	
	/**
	 * Prefix for error log lines, so that failures of this interface can be found in the log.
	 */
	private static final String _ERROR_PWAY = " ERROR INTERFASE 66 PWay. ";

	private static final String _PUNTO_COMA = " ; ";
	
//	 Constante que significa el Origen de la Medida.
	private static final String CEN_ORIGEN_MEASURE_PWAY = "Pway";
	
	/**
	  * Devuelve un string con información sobre este objeto.<br>
	  * @return  Información sobre este objeto.
	  */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}


	
	/**
	 	* Procesa los valores de medida que llegan por parte de PWay 
	 	* @param tibPwayMeasurementData, objeto con la información que llega de PWay a OCEN para cada uno de los valores de Medida.<br>
	 	* @return Objeto con el resultado de guardar los valores de Medida recibidos desde PWay. 
	*/

	public static ArrayList setMeasurements(CenTibPwayMeasurementData tibPwayMeasurementData){
		
		CenTibPwayMeasurementNEData tibPwayMeasurementNEData = null;
		ArrayList aLNeData = new ArrayList();

		tibPwayMeasurementNEData = processMeasurementsPway(tibPwayMeasurementData);
		aLNeData.add(tibPwayMeasurementNEData);
		
		return aLNeData;

	}
	
	
	/**
	 	* Dado un objeto que contiene un valor de medida, llama a la lógica para la inserción de este valor de medida en BD.
	 	* @param tibPwayMeasurementData, objeto con la información que llega de PWay a OCEN para cada uno de los valores de Medida.<br>
	 	* @return Objeto que indica el resultado de guardar en BD el valor de medida 
	 	*/
	private static CenTibPwayMeasurementNEData processMeasurementsPway (CenTibPwayMeasurementData tibPwayMeasurementData) {
			
			CenTibPwayMeasurementNEData tibPwayMeasurementNEData = null;
			CenbdmMedidas pCenbdmMedidas = null;
			CenbdmMedidasOrigen medidasOrigen = null;
			Connection conn = null;
			double doValue = 0;
			CenBdiInsertMeasurementResultData insertResult = null;
			String strWhere = null; 
			List vListGrup = null;
			long llMedOrigen = 0;

			try {
				
				conn = createConnection();
				pCenbdmMedidas = CenbdmMedidas.read(conn, tibPwayMeasurementData.getCodMeasure());

				// Buscamos el códido ORIGEN correspondiente a "Pway".
				strWhere = "DES_ORIGEN = 'Pway'";
				vListGrup = CenbdmMedidasOrigen.search(conn, strWhere , "");
				// If the search does not find exactly one "Pway" origin row, llMedOrigen stays 0,
				// and the next check then rejects every measure whose origin code is not 0 with
				// KO-4.
				if (vListGrup.size() == 1) {
					medidasOrigen = (CenbdmMedidasOrigen) vListGrup.get(0);
					llMedOrigen = medidasOrigen.getCodOrigen ();
				}
							
				//Código para definir el código de resultado a asignar al procesar el valor de medida.
				if ((pCenbdmMedidas == null)){							
					tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);
				
				} else if (pCenbdmMedidas.getCodOrigen() != llMedOrigen) {							
						tibPwayMeasurementNEData = getNotifyData (_KO_4,tibPwayMeasurementData);		
				
				} else if (tibPwayMeasurementData.getTypeMeasure().equals (_CNT)
						&& CenBdiIntTibcoPwayHelper.callInterfaceBlockMensile (getIdSeqElement(pCenbdmMedidas,conn),tibPwayMeasurementData.getDateMeasurement(),conn)) {
					tibPwayMeasurementNEData = getNotifyData (_KO_3,tibPwayMeasurementData);
					
				//Si hemos indicado que el medidor es de Consumo, hay que llamar a checkBlockMeasurement 
				} else if (tibPwayMeasurementData.getTypeMeasure().equals (_CNT)
						&& CenBdiIntTibcoPwayHelper.checkBlockMeasurement (tibPwayMeasurementData.getCodMeasure(), 
							   tibPwayMeasurementData.getDateMeasurement(),conn)) {
					
					tibPwayMeasurementNEData = getNotifyData (_KO_2,tibPwayMeasurementData);

				//Sino es de Consumo llamamos al método validateCV
				} else if (!tibPwayMeasurementData.getTypeMeasure().equals (_CNT)
						&& CenBdiIntTibcoPwayHelper.validateCV (tibPwayMeasurementData.getCodMeasure(), 
									tibPwayMeasurementData.getDateMeasurement(), CenBdiIntTibcoPwayHelper.getRequestHeader(conn))) {
					
					tibPwayMeasurementNEData = getNotifyData (_KO_2,tibPwayMeasurementData);
					
				} else if (!tibPwayMeasurementData.getValueMeasurementIsNull() && tibPwayMeasurementData.getValueMeasurement() != null ) {
					
					// The incoming value may use a decimal comma, so "12,5" becomes "12.5" and
					// parses to 12.5.
					doValue = Double.parseDouble ((tibPwayMeasurementData.getValueMeasurement()).replace(',','.'));
					insertResult = insertMeasurementBD (pCenbdmMedidas, doValue, tibPwayMeasurementData.getDateMeasurement(), conn);
		
					// Insertada takes precedence over FueraVigencia. Any other non-inserted result
					// is reported as KO-0.
					if (insertResult.getInsertada()) {
						tibPwayMeasurementNEData = getNotifyData (_OK,tibPwayMeasurementData);
					
					} else if (insertResult.getFueraVigencia()) {					
							tibPwayMeasurementNEData = getNotifyData (_KO_6,tibPwayMeasurementData);
					
					} else {
						tibPwayMeasurementNEData = getNotifyData (_KO_0,tibPwayMeasurementData);
					}
					
				} else {
					tibPwayMeasurementNEData = getNotifyData (_KO_5,tibPwayMeasurementData);
								
				}

				// This is the only commit, so the insert and every KO outcome are committed
				// together. When a caught exception skips this line, the connection goes back to
				// the pool without a commit.
				conn.commit();
			
			//Se capturan las EXCEPCIONES que se pueden producir al ejecutar el programa.
			} catch (SQLException ex) {

				ex.printStackTrace();
				Log.getInstance ().error (_ERROR_PWAY +ex);
				// Every checked exception below is reported as KO-1, the same code as a measure
				// that does not exist, so the sender cannot tell them apart.
				tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);
				} catch (GcqsQuerySystemException ex) {

				ex.printStackTrace();
				Log.getInstance ().error (_ERROR_PWAY +ex);
				tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);

				} catch (InvalidRequest ex) {

					ex.printStackTrace();
					Log.getInstance ().error (_ERROR_PWAY +ex);
					tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);

				} catch (InvalidResult ex) {

					ex.printStackTrace();
					Log.getInstance ().error (_ERROR_PWAY +ex);
					tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);

				} catch (CenBusinessRuleException ex){

					ex.printStackTrace();
					Log.getInstance ().error (_ERROR_PWAY +ex);
					tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);

				}catch (BusinessRuleException ex){

					ex.printStackTrace();
					Log.getInstance ().error (_ERROR_PWAY +ex);
					tibPwayMeasurementNEData = getNotifyData (_KO_1,tibPwayMeasurementData);

				} finally {				
					
					if (conn != null)
						freeConnection(conn);
				}
			
			return tibPwayMeasurementNEData;
				
	}
		
		
	/**
	* Devuelve el código de la ubicación asociada a la medida, como identificador del elemento. 
	* @param pCenbdmMedidas Obtenemos los datos a partir de este objeto.<br> 
	* @param conn Conexión con la base de datos.<br>
	* @return El identificador del elemento, o 0 si no se encuentra.
	* @throws SQLException Error al acceder a la Base de Datos.
	*/
	public static long getIdSeqElement (CenbdmMedidas pCenbdmMedidas, Connection conn) throws SQLException{
			
		// Returns 0 when the measure is null, its location does not exist, or the location code is
		// null. A location code that is not numeric makes parseLong throw NumberFormatException.
		long loIdSeqElement=0;
		CenbdmUbicacion pCenbdmUbicacion=null;
			
		if (pCenbdmMedidas!=null){
			pCenbdmUbicacion = CenbdmUbicacion.read(conn,pCenbdmMedidas.getIdUbicacion());
			if (pCenbdmUbicacion!=null && ! pCenbdmUbicacion.isNullCodUbicacion()){
				loIdSeqElement=Long.parseLong(pCenbdmUbicacion.getCodUbicacion());
			}
		}
		return loIdSeqElement;
	}
	
	/**
    * Inserta un nuevo valor de medida
    * @param  pCenbdmMeasures	Medida de la que se desea insertar el valor.<br>
    * @param  doValue			Valor de medida.<br>
    * @param  dateMeasurement  	Fecha del valor de medida.<br>
    * @param  conn				Conexión con la base de datos.<br>
    * @return CenBdiInsertMeasurementResultData, objeto que indica el resultado de la inserción del valor de medida
    * @throws BusinessRuleException 
    */
   public static CenBdiInsertMeasurementResultData insertMeasurementBD (CenbdmMedidas pCenbdmMeasures, double doValue, 
			    								Date dateMeasurement, Connection conn) throws BusinessRuleException, InvalidResult, SQLException{   
    
	    CenBdiMeasureReadingsValuesData measurementData= new CenBdiMeasureReadingsValuesData ();
	    List alData = null;
	    List lstResult =null;

	    alData = new ArrayList ();
        
	    measurementData.setMeasureCode(pCenbdmMeasures.getCodMedida());
   		measurementData.setMeasureType(pCenbdmMeasures.getCodTipoMedida());
   		// The reading is stored as valid, with no calendar offset and with reading and turn number
   		// left at their initial values.
   		measurementData.setFlagOK (1);
   		measurementData.setMeasureDate(new Timestamp(dateMeasurement.getTime()));
   		measurementData.setValue(doValue);
   		measurementData.setCalendarDespl(0);
   		measurementData.initReading();
   		measurementData.initTurnNumber();

   		alData.add(measurementData);

   		Log.getInstance().trace ( " INTERFASE 66 Pway. insertando:  "	
   		+ " CodMedida: " + Long.toString(measurementData.getMeasureCode()) + _PUNTO_COMA
		+ " MeasureType: " + Long.toString(measurementData.getMeasureType()) + _PUNTO_COMA
		+ " FlagOK: " + Long.toString(measurementData.getFlagOK()) + _PUNTO_COMA
		+ " MeasureDate: " + measurementData.getMeasureDate().toString() + _PUNTO_COMA
		+ " ValueString: " + measurementData.getValueString());			

   		CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
   		// The insertion is marked as online and leaves a pending calculation instead of running it
   		// at the end.
   		insertMeasurementData.setPendingCalc(true);
   		insertMeasurementData.setOnLine(true);
   		insertMeasurementData.setCalcAtEnd(false);
   		// Commits are left to the caller, which commits once on the same autocommit-off connection
   		// after the result code is decided.
   		insertMeasurementData.setDoCommits(false);
   		insertMeasurementData.setDoCommitsPte(false);
        
 	   	// Ejecutamos la llamada a la lógica que realiza la inserción de un valor de Medida.
   		lstResult = CenBdiMeasurementHelper.insertMeasurement (CenBdiIntTibcoPwayHelper.getRequestHeader(conn), 
   				                                               (ArrayList) alData ,insertMeasurementData);
 	   	
   	    // Only the first result is read because exactly one reading was added to alData.
   	    return (CenBdiInsertMeasurementResultData) lstResult.get(0);
   } 

	/**
	 * Obtiene una conexión con la base de datos del pool, sin autocommit.
	 * @return        Conexión con la base de datos.
	 * @throws        SQLException Error SQL relativo a configurar el objeto connection en el
	 *                que se devuelve la conexión
	 */
	private static Connection createConnection () throws SQLException {
		
		Connection conn = null;
		String profileDB = null;

		// The profile name and _CLASS_NAME here must be the same as in freeConnection, so the
		// connection is returned under the same pool key.
		profileDB = Properties_helper.getPropertyFromNode (_NODE_PROPERTY, _PROFILE);
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		// Autocommit is turned off so that the single commit in processMeasurementsPway covers the
		// whole message.
		conn.setAutoCommit (false);
		return conn;

	}



	/**
	* Libera la conexión indicada
	* @param  conn Conexión a liberar
	*/
	private static void freeConnection (Connection conn) {
		
		String profileDB = null;

		profileDB = Properties_helper.getPropertyFromNode (_NODE_PROPERTY, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}
	
	/**
	 * Maps an internal result code to the reply. Every KO-n is sent as plain "KO", and only the
	 * localized description tells which one it was. An unrecognised code leaves the success code
	 * and description unset. The identifiers of the incoming message are copied back into the
	 * reply.
	 */
	private static CenTibPwayMeasurementNEData getNotifyData (String strCod, CenTibPwayMeasurementData tibPwayMeasurementData) {
		
		CenTibPwayMeasurementNEData tibPwayMeasurementNEData = null;

		tibPwayMeasurementNEData = new CenTibPwayMeasurementNEData ();

		if (strCod.equals (_OK)) {
			tibPwayMeasurementNEData.setCodSuccess (_OK);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_OK));
			
		}else if (strCod.equals (_KO_0)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO0));
		
		}else if (strCod.equals (_KO_1)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO1));
		
		}else if (strCod.equals (_KO_2)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO2));
		
		}else if (strCod.equals (_KO_3)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO3));

		}else if (strCod.equals (_KO_4)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO4));
		
		}else if (strCod.equals (_KO_5)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO5));
			
		}else if (strCod.equals (_KO_6)) {
			tibPwayMeasurementNEData.setCodSuccess (_KO);
			tibPwayMeasurementNEData.setDesSuccess (getMessage(_PWAY_DES_KO6));
		}

		tibPwayMeasurementNEData.setIdMsg (tibPwayMeasurementData.getIdMsg());
		tibPwayMeasurementNEData.setCodMeasure (tibPwayMeasurementData.getCodMeasure());
		tibPwayMeasurementNEData.setCodMeasurePway (tibPwayMeasurementData.getCodMeasurePway());
		// This is the time the reply is built, not the date of the measurement.
		tibPwayMeasurementNEData.setTimestamp (new java.util.Date());
		return tibPwayMeasurementNEData;
		
	}	
	
	/**
	* Devuelve el texto del mensaje de error que se desea
	* @param  strKey Clave de acceso al fichero de mensajes.<br>
	* @return String con el mensaje localizado de error que se desea.
	*/
	private static String getMessage(String strKey){

		ResourceBundle errorBundle = null;
		String strMessage = null;
		String strLanguage = null;
		String strCountry = null;

		// Locale properties and the bundle are looked up on every call. The cast requires the
		// bundle to be a CenBdiResourceBundle, and a missing key makes getString throw
		// MissingResourceException.
		strLanguage = Properties_helper.getPropertyFromNode (_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode (_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
				   								new Locale(strLanguage, strCountry));

		strMessage = ((CenBdiResourceBundle) errorBundle).getString(strKey);
		
		return strMessage;
	}
	
}
