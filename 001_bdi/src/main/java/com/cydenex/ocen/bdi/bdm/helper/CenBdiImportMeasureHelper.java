package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaEquivalenceCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.sap.persistence.CensapAnnotations;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenSapResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;

/**
 * Helper para la importación de medidas y anotaciones
 */

public class CenBdiImportMeasureHelper {

	/**
	 * Static, so these hold the values of the last record handled by whichever import ran last.
	 * findCodMedida also overwrites strNomParam.
	 */
	private static String strNomParam = null;
	private static String strCodImp = null;
	/**
	 * Set only by insertMeasureXmlXls. insertMeasure and insertMeasureWithFlags pass on whatever
	 * value it last left, and while it is non-empty checkInsertedMeasurements writes no per-row
	 * messages.
	 */
	private static String strErrorHoraLegal = "";
	/**
	 * Keys are measure codes already reported. The table is static and outlives a single call, so
	 * a code logged once is not logged again until resetErrorsHash replaces it.
	 */
	private static Hashtable htMedidasError = new Hashtable();	
	
	// cantidad de datos guardados por medición en la lista de mediciones (fila | medida | codImp | fecha)
	private static final int MEA_SIZE = 4;
	private static final String ERROR_DATE = "ErrorDate";
	private static final String ERROR_NOT_CODE = "ErrorNotCode";
	private static final String ERROR_EQUIVALEN = "ErrorEquivalence";
	private static final String ERROR_PROTECTED = "MeasureIsProtectedOrNotUpdatable";
	
	private static final String _QS_GET_ELEMENTS_ARBOL_VIRTUAL = "CENSAP_GET_ELEMENTS_ARBOL_VIRTUAL";
	
	/** Bundle fields */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_OPERATING_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";
	
	/** initial size rows colection */
	protected static final int _INITIAL_SIZE = new Integer(100).intValue();
	
	/** Bundle fields */
	private static final String MSG_BLOCKED_MEASUREMENT =  "InsMeaBloquedMeasurement";
	private static final String MSG_REFUSED_MEASUREMENT =  "InsMeaRefusedMeasurement";
	private static final String MSG_REFUSED_CV_MEASUREMENT =  "InsMeaRefusedCVMeasurement";
	private static final String MSG_OUT_OF_EFFECT_RANGE_MEA =  "InsMeaOutOfEffectRangeMeasurement";	
	private static final String MSG_INVALID_COUNTER_FORMAT =  "InsMeaInvalidCounterFormat";
	private static final String MSG_FUTURE_DATE =  "InsMeaFutureDate";
	private static final String MSG_CV_NOT_EXIST =  "InsMeaCVNotExist";	
	private static final String BD_ERROR_MSG =  "InsMeaBDError"; 
	private static final String COD_MEDIDA =  "InsMeaCodMedida";	
	private static final String VALOR =  "InsMeaValor";	
	private static final String FECHA =  "InsMeaFecha";
	private static final String FILA =  "Row";
	
	/** Mensajes sobre medidas y anotaciones */
	private static final String N_MED_ACPT =  "NMedInsBdm";
	private static final String N_MED_DESC =  "NNoMedInsBdm";	
	private static final String N_ANOT_ACPT =  "NAnotationAcept";
	// Campos para mostrar si no se han podido insertar las anotaciones
	private static final String NON_INSERTED_ANNOTATION = "ErrorImportedAnotation";
	private static final String NON_INSERTED_ANNOTATION_DATE = "ErrorImportedAnotationF";
	private static final String N_ANOT_DESC = "NAnotationNotAcept";
	private static final String COD_PAR = "InsMeaCodPar";
	private static final String NOME_PAR = "InsMeaNomePar";
	
	/** Query de los códigos de equivalencia de medidas */
    private static final String STR_METHOD_NAME = "CENBDI_BDM_GET_ALL_MEA_EQUIVALENCE_CODE";
    private static final String STR_QRY_NAME = "CENBDI_BDM_GET_ALL_MEA_EQUIVALENCE_CODE";

    private static final String N_FEC_FIN = "InsMedFecFinLog";
    
    
	public CenBdiImportMeasureHelper() {	
	}
	
	
	/**
	 * Metodo que permite insertar las anotaciones
	 */
	public static int insertAnnotation(Connection conn, Vector vect, Vector vLines,
			 Date date, CenRqHeaderData header, ResourceBundle errorBundle,
			 PrintWriter fichLog) throws SQLException, BusinessRuleException, InvalidResult, InvalidRequest {
		
		int liImported = 0;	
		// vect layout used here and in saveAnnotation: index 1 is the element code, 2 the text, 3
		// and 4 the report flags (1 means true), 5 the imported count as a numeric string. That
		// count is returned only when the annotation is saved. It is 0 when the annotation is
		// invalid, dated in the future or a duplicate.
		long lIdElement = -1;
		
		// Valida la informacion de la anotación
        if (validateAnnotation(vect, date)){
        	// Obtenemos el id secuencial elemento de la anotación
        	HashMap hashIdsSequencialElementsAnnotations = getIdsSequencialElementsAnnotations(vect, conn, errorBundle, header.getUser().getId());
        	// When the query returns element ids, the element is looked up by the string form of
        	// its code. With no rows, vect.get(1) is used directly as the id and must then be an
        	// Integer.
        	if (hashIdsSequencialElementsAnnotations != null && !hashIdsSequencialElementsAnnotations.isEmpty())
        		lIdElement = ((Long) hashIdsSequencialElementsAnnotations.get(vect.get(1).toString())).longValue();
        	else
        		lIdElement = ((Integer) vect.get(1)).intValue();        	
        	
        	// Si la fecha de la anotación es superior al día actual entonces se muestra error y no se inserta la anotación
        	if (date.after(new Date())){
        		// Compared with the server's current time. The message is followed by every source
        		// line of the annotation, each on its own CRLF line.
        		String sInserted = "";
        		sInserted = ((CenBdiResourceBundle)errorBundle).getString(NON_INSERTED_ANNOTATION_DATE);
        		for (int i = 0; i < vLines.size(); i++) {
					sInserted += "\r\n"; 	
					sInserted += (String)vLines.get(i);
				}
        		saveLog(fichLog, sInserted);
        	// Si existe una anotacion con los mismos datos indicados se muestra un mensaje y no se inserta
        	}else if (!verifyDuplicateAnnotation(vect, date, conn, lIdElement)){	        		
        		// saveAnnotation commits on its own, so each accepted annotation stays saved even
        		// if later lines fail.
        		saveAnnotation(vect, date, conn, lIdElement, header.getUser().getId());
        		String lsImported = ((String) vect.get(5)).toString();
        		liImported = Integer.parseInt(lsImported);
	        }	        	
        	else {
        		String sInserted = "";
        		sInserted = ((CenBdiResourceBundle)errorBundle).getString(NON_INSERTED_ANNOTATION);
        		for (int i = 0; i < vLines.size(); i++) {
					sInserted += "\r\n"; 	
					sInserted += (String)vLines.get(i);
				}
        		saveLog(fichLog, sInserted);
        	}        		
        }		
		return liImported;
	}
	
	
	/**
	 * Metodo que nos permite guardar las anotaciones
	 */
	private static void saveAnnotation(Vector vect, Date date, Connection conn, long lIdSequencialElement, long lUserId)
	throws CenBusinessRuleException, SQLException, InvalidRequest{

		// Update and create dates are today's date. Both compiler fields hold the user's name
		// looked up from the id.
		CensapAnnotations pAnnotation = null;
		String strClassName = "CenBdiImportMeasurementHelper";
		
		java.sql.Date datToday = new java.sql.Date(new Date().getTime());
		
		pAnnotation = new CensapAnnotations();
		pAnnotation.newId(conn);
		pAnnotation.setDateAnnotationExtended(new java.sql.Date(date.getTime()));
		pAnnotation.setAnnotation((String) vect.get(2));
		pAnnotation.setIdSecuencialElementos(lIdSequencialElement);
		if (((Integer) vect.get(3)).intValue() == 1)
			pAnnotation.setFlgReportBol(true);
		else
			pAnnotation.setFlgReportBol(false);
		if (((Integer) vect.get(4)).intValue() == 1)
			pAnnotation.setFlgReportDiag(true);
		else
			pAnnotation.setFlgReportDiag(false);
		pAnnotation.setUpdateDateExtended(datToday);
		pAnnotation.setUpdateUser(String.valueOf(lUserId));
		pAnnotation.setUpdateProgram(strClassName);
		pAnnotation.setCreateDateExtended(datToday);		
		pAnnotation.setCompiler(CenBdiUserHelper.getName(conn,String.valueOf(lUserId)));
		pAnnotation.setCompilerInsert(CenBdiUserHelper.getName(conn,String.valueOf(lUserId)));
		
		pAnnotation.insert(conn);
		// Commits everything pending on this connection, not only the annotation.
		conn.commit();
	}

    /** 
     * Method that verifies if exist a duplicate annotation
     * 
     * @param vect (VECTOR)data to represent a annotation
     * @param date (DATE)date of the annotation
     * @param conn (CONNECTION)conexion with the bd
     * @param lIdSequencialElement (long)id secuencial elemento
     * @return boolean "true" if existe a duplicate annotation else "false"
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private static boolean verifyDuplicateAnnotation(Vector vect, Date date, Connection conn, long lIdSequencialElement) 
    throws CenBusinessRuleException, SQLException, InvalidRequest {
		List lDuplicationAnnotations = new Vector(_INITIAL_SIZE); 
		String strCondition = null;
		boolean lbDuplicate = false;
		java.sql.Date dateAnnotation = new java.sql.Date(date.getTime());
		// A duplicate means the same element id, exactly the same text and the same date to the
		// second. The text goes through escapeQuote before being embedded.
		strCondition = "ID_SECUENCIAL_ELEMENTOS = " + lIdSequencialElement
		+ " AND ANNOTATION = '" + SQLLanguageHelper.escapeQuote((String) vect.get(2)) + "'"
		+ " AND DATE_ANNOTATION = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dateAnnotation) + "' ,'YYYY-MM-DD HH24:MI:SS')";			
		
		// Verificamos que no exista la anotación con los mismos datos introducidos		
		lDuplicationAnnotations = CensapAnnotations.search(conn, strCondition, "");		
		// Existe una duplicidad de anotaciones
		if (!lDuplicationAnnotations.isEmpty())
			lbDuplicate = true;
		
		return lbDuplicate;
	}
    
    
	/** 
	 * Metodo que comprueba si la anotación es correcta
	 * 
	 * @param vect es un vector que contiene los datos para la anotación
	 * @param date fecha de la anotación
     * @return si la anotación es correcta o no
	 */	
    public static boolean validateAnnotation(Vector vect, Date date){
    	// Invalid when the date is null, the element code is null, or the text is null or empty.
    	// vect needs at least three entries or get throws.
    	boolean bValid = true;
    	
    	if (date == null)
    		bValid = false;
    	if (vect.get(1) == null ||
    			vect.get(2) == null || vect.get(2).equals(""))
    		bValid = false;
    	
    	return bValid;
    }

    
    /**
     * Metodo para obtener el id secuencial del elemento para el codigo del elemento de la anotación
     * 
     * @param vect (VECTOR)informacioón para la obtener el codigo del elemento de la anotación (es indicado manualmente)
     * @param conn (CONNECTION)conexion con la bd
     * @return (HASHMAP)listado de los codigos del elemento y sus id secuenciales
     * @throws InvalidRequest
     * @throws BusinessRuleException
     */
    public static HashMap getIdsSequencialElementsAnnotations(Vector vect, Connection conn, ResourceBundle errorBundle, long lUserId) 
    throws InvalidRequest, BusinessRuleException {
    	
    	// Implementación para poder usar el QuerySystem
		String strXml="<?xml version='1.0' encoding='ISO-8859-1'?><content method='execute' sessionId='SFNT1060-7943a4:107bd02cd68:-6a8f' authorityId='SFNT1060.OCENN.ssn-1' user='" + lUserId + "' userName=' ' language='es' country='ES' profileId='-1'></content>";

		// The request is built from a fixed XML header only to supply user, profile, language and
		// country to the query system. The user attribute comes from lUserId, the profile is -1
		// and the locale es/ES.
		Document doc = DOMHelper.stringToDOM(strXml);
		Request rq = new RequestDOMImp(doc);
    	GcqsQuerySystem querySystem  = null;
    	ResultSet rsetObtained = null;
    	//Creamos una estructura de vectores como argumento de entrada al querysystem de los código.
		Vector vArgumentsList = new Vector(1);

		Vector vArgumentsQuery = new Vector(1);// La query del select

		// Sacamos los códigos
		HashMap hashResult = new HashMap();
		Log logInstance = Log.getInstance();
		String[] lElementsArbol = new String[1];		
		lElementsArbol[0] = vect.get(1).toString();
		vArgumentsQuery.add(lElementsArbol);
		vArgumentsList.addElement(vArgumentsQuery);
		
		try{
			querySystem = new GcqsQuerySystem(_QS_GET_ELEMENTS_ARBOL_VIRTUAL, vArgumentsList, rq.getUser().getId(), rq.getUser().getName(), rq.getProfile().getId(),
													rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
			querySystem.setConnection(conn);
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Objeto QuerySystem obtenido");
			querySystem.execute();
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Método ejecutado");
			rsetObtained = querySystem.getResultSet(_QS_GET_ELEMENTS_ARBOL_VIRTUAL);
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "ResultSet obtenido");
			
			// Obtenemos la información de la query realizada
			while (rsetObtained.next()) {
				// Column 1 is the element code and column 2 its sequential id. A repeated code
				// keeps the last id read.
				hashResult.put(rsetObtained.getString(1), new Long(rsetObtained.getLong(2)));
			}
			
		}catch (GcqsQuerySystemException e) {
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
			// errorBundle must be a CenSapResourceBundle here, unlike the CenBdiResourceBundle
			// casts elsewhere, or building the error throws ClassCastException.
			throw new BusinessRuleException(-100, ((CenSapResourceBundle) (Object) errorBundle).getString(CEN_ERR_OPERATING_QUERY_SYSTEM), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenSapResourceBundle) (Object) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());
		} finally {
			// Closing failures are only logged, so they do not replace the exception already being
			// thrown.
			try{			
				if (rsetObtained != null) rsetObtained.close();
				if (querySystem != null) querySystem.closeStatements();
			} catch (SQLException e){
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error al cerrar el query system [" + e.toString() + "]");
			}			
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Datos recuperados y recursos liberados");
		}
		return hashResult;		
	}
    
	/**
	 * Metodo para insertar las mediciones
	 * @param conn
	 * @param vect Vector con los datos para importar
	 * @param date
	 * @param fileDate
	 * @param header
	 * @param errorBundle
	 * @param fichLog
	 * @param result a TRUE si se desea obtener un LOG reducido
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static long insertMeasure(Connection conn, Vector vect,
			   Date date, Date fileDate, CenRqHeaderData header, ResourceBundle errorBundle, PrintWriter fichLog, boolean result)
			   throws SQLException, BusinessRuleException, InvalidResult {
		
		long llCont = 0;
		//Flag para saber si la medida es del calendario BDI o no. Por defecto es true, ya que en la mayoría de los casos sí lo va a ser.
		boolean booMedidaBDI = true;
		List lMeasureCod = new ArrayList();
		String fila = null;
		ArrayList lDataMediciones = new ArrayList();
		List lData = new ArrayList(0);
		List lMAMData = new ArrayList(0);
		String sMensaje = null;
		String sMensajeError = null;
		String sCodImp = null;
		
		header.setErrBundle(errorBundle);		
		//generate the sequence pte
		String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
		ArrayList arrayResults = null;
	
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Each measure's type is compared with this code to route it to the MAM insert instead of
		// the BDI calendar insert.
		Long loCodTipoMedidaMAM = new Long(CenBdiShared.getMeasureMamTypeCode());
				
		// cada registro ocupa 5 posiciones (codMedida | valor | fila | codImp | nomParam)
		for (int i = 0; i < vect.size(); i = i + 5){					
			// vect.size() must be a multiple of 5. A trailing partial record makes the get calls
			// below throw ArrayIndexOutOfBoundsException.
			booMedidaBDI = true;
			CenBdiMeasureReadingsValuesData measureData = new CenBdiMeasureReadingsValuesData();
			//for each measure we need to obtain the codImpor from equivalences equipement
			String codMedida = (String) vect.get(i);
			String value = (String) vect.get(i+1);			
			fila = (String) vect.get(i + 2);
			strCodImp = (String) vect.get(i + 3);
			strNomParam = (String) vect.get(i + 4);
			CenbdmMedidas cenbdmMedida = null;
						
			// A return of 0 means the code has no equivalence row. That case is logged once per
			// code through htMedidasError.
			long codMedidaEqui = findEquivalenceCode(conn, codMedida);
			
			if (codMedidaEqui != 0){
			
				cenbdmMedida = CenbdmMedidas.read(conn, codMedidaEqui);
				
				if (cenbdmMedida != null) {
					// Cada código de medida se almacena una sola vez
					if (!lMeasureCod.contains(new Long(codMedidaEqui))) {						
						lMeasureCod.add(new Long(codMedidaEqui));
					}
					
					measureData.setMeasureCode(codMedidaEqui);
					measureData.setMeasureType(cenbdmMedida.getCodTipoMedida());
					measureData.setFlagOK(1);
					Timestamp timestamp = new java.sql.Timestamp(date.getTime());
					// Milliseconds are dropped so stored timestamps are whole seconds.
					timestamp.setNanos(0);
					measureData.setMeasureDate(timestamp);
					if (value == null) { 
						// Medida sin valor
						measureData.initValue();
					} else {
						measureData.setValue(Double.valueOf(value));
					}
					
					// 5 is the default flag. The other import methods use it too when no quality
					// flag is given.
					measureData.setFlagPi("5");
					measureData.setCalendarDespl(0);
					measureData.setReading(0);
					measureData.setTurnNumber(0);
					measureData.setModifiable(cenbdmMedida.getFModificable());
					measureData.setProtected(cenbdmMedida.getFProtegida());
					long loCodTipoMedida = cenbdmMedida.getCodTipoMedida();				
					
					if (loCodTipoMedidaMAM != null){
						if (loCodTipoMedida == loCodTipoMedidaMAM.longValue())
							booMedidaBDI = false;					
					}
					
					if (!booMedidaBDI){							
						// "S" marks a protected measure. Protected measures are logged and never
						// inserted.
						if (measureData.getProtected() != null && measureData.getProtected().equals("S")){//medida protegida
							// The value is logged with a comma as decimal separator, and the date
							// shown is fileDate, not the stored date.
							saveLog(fichLog, errorBundle.getString(ERROR_PROTECTED) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(fileDate));
						}else{
							lMAMData.add(measureData);
						}
					}else{//Calendario BDI
						 if (measureData.getProtected() != null && measureData.getProtected().equals("S")){//medida protegida
						 	// In the reduced log a protected measure is reported once per measure
						 	// code, across calls, with its import code and parameter name. In the
						 	// detailed log every occurrence is reported with value and date.
						 	if (result){
						 		String codAux = (String) htMedidasError.get(codMedida);
						 		if (codAux == null){
						 			htMedidasError.put(codMedida, strCodImp);
						 			//Mostramos el mensaje de medida protegida solo una vez
					 				sMensajeError = errorBundle.getString(ERROR_PROTECTED) + " ";
								    sCodImp = "cod_eq = " + strCodImp + " - " + "nome_par = " + strNomParam;
								    sMensaje = sMensajeError + sCodImp;
								    saveLog(fichLog, sMensaje);
						 		}						 					 			
						 	}else{
							saveLog(fichLog, errorBundle.getString(ERROR_PROTECTED) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(fileDate));
						 	}
						 }else{
							// The four entries added to lDataMediciones must keep this order (row,
							// measure data, import code, date) and match MEA_SIZE, because
							// checkInsertedMeasurements reads them by offset.
							lData.add(measureData);
							//relate the measurement to the file source line in order to fill the log file in case of error
							lDataMediciones.add(fila);
							lDataMediciones.add(measureData);
							lDataMediciones.add(strCodImp);
							lDataMediciones.add(fileDate);
						 }
					}
				} else{
					saveLog(fichLog, errorBundle.getString(ERROR_NOT_CODE) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(fileDate));
				}
				
			} else{
				// A missing equivalence is reported once per measure code for as long as
				// htMedidasError keeps the code.
				String codAux = (String) htMedidasError.get(codMedida);
				if (codAux == null){
					htMedidasError.put(codMedida, strCodImp);
					saveLog(fichLog, ((CenBdiResourceBundle)errorBundle).getString(ERROR_EQUIVALEN) + " cod_eq = " + strCodImp);
				}
			}
		}
		
		//MAM
		int sizeMAM = lMAMData.size();
		if (sizeMAM > 0){
			ArrayList aMeasuresMam = new ArrayList();
//			Insertamos la lista de medidas en la BD 
			CenBdiMeasurementHelper.insertMeasurementMAM(header, (ArrayList)lMAMData, (ArrayList)lMeasureCod, null, aMeasuresMam, errorBundle);
			// insertMeasurementMAM hands back its inserted count as a Long at index 0 of
			// aMeasuresMam.
			llCont += ((Long)aMeasuresMam.get(0)).longValue();
		}

		//Lanzamos el proceso de inserción de medidas y dejamos el calculo en la tabla de 'cosas pendientes'
		
		int size = lData.size();
		if (size > 0){
			CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
			// Offline insert: calculations are queued as pending and run at the end, and the
			// helper commits as it goes. Future dates and CV checks follow the import settings in
			// CenBdiShared.
			insertMeasurementData.setOnLine(false);
			insertMeasurementData.setPendingCalc(true);
			insertMeasurementData.setCalcAtEnd(true);
			insertMeasurementData.setSequencePte(szSequencePte);
			insertMeasurementData.setDoCommits(true);
			insertMeasurementData.setAllowFutureDate(CenBdiShared.getAllowFutureDateAtMeaImp());
			insertMeasurementData.setCheckCVExist(CenBdiShared.getCheckCVExistAtMeaImp());
			
			arrayResults = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)lData,  insertMeasurementData);
			
			//check array results to detect any error and write them into a log file
			llCont += checkInsertedMeasurements(lDataMediciones, arrayResults, errorBundle, fichLog, strErrorHoraLegal);
		}

		// Both the given connection and the header's connection are committed.
		conn.commit();
		header.getConn().commit();
		return llCont;
	}	
	
	/**
     * Metodo para insertar los datos de medida (y tambien de los flags de calidad)
     * 
	 * @param conn
	 * @param vect
	 * @param vectCalidad Contiene los flags de calidad (Si no hay, no se han incluido en el fichero)
	 * @param vDates Contiene las fechas en las que se insertaran las medidas
	 * @param header
	 * @param errorBundle
	 * @param fichLog
	 * @param result a true o false dependiendo si se desea obtener el LOG reducido o detallado
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static long insertMeasureWithFlags(Connection conn, Vector vect,
	   		   Vector vectCalidad, Vector vDates, CenRqHeaderData header, ResourceBundle errorBundle, PrintWriter fichLog, boolean result)
			   throws SQLException, BusinessRuleException, InvalidResult {
		
		long llCont = 0;
		//Flag para saber si la medida es del calendario BDI o no. Por defecto es true, ya que en la mayoría de los casos sí lo va a ser.
		boolean booMedidaBDI = true;
		List lMeasureCod = new ArrayList();
		String fila = "";
		String sMensaje = "";
		String sMensajeError = "";
		String sCodImp = "";
		// j counts records, not vect entries. Record k (entries 5k to 5k+4) uses vDates.get(k) and
		// vectCalidad.get(k), so vDates needs one date per record.
		int j = 0;
		List lDataMediciones = new ArrayList(0);
		// Unlike htMedidasError, this list reports a missing equivalence once per code within this
		// call only.
		List lDataCodEquiv = new ArrayList();
		List lData = new ArrayList(0);
		List lMAMData = new ArrayList(0);
		header.setErrBundle(errorBundle);		
		//generate the sequence pte
		String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
		ArrayList arrayResults = null;
		java.util.Calendar cal = Calendar.getInstance();
	
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Long loCodTipoMedidaMAM = new Long(CenBdiShared.getMeasureMamTypeCode());
				
		// cada registro ocupa 5 posiciones (codMedida | valor | fila | codImp | nomParam)
		for (int i = 0; i < vect.size(); i = i + 5){					
			booMedidaBDI = true;
			CenBdiMeasureReadingsValuesData measureData = new CenBdiMeasureReadingsValuesData();
			//for each measure we need to obtain the codImport from equivalences equipement
			String codMedida = (String) vect.get(i);
			String value = (String) vect.get(i+1);			
			fila = (String) vect.get(i + 2);
			strCodImp = (String) vect.get(i + 3);
			strNomParam = (String) vect.get(i + 4);
			Date date = null;
			
			date = (Date) vDates.get(j);
			cal.setTime(date);
			String sFlag = "";
			// vectCalidad may be shorter than the number of records, or empty. Records without a
			// flag get the default 5. With 3 records and 2 flags, the third record gets 5.
			if (vectCalidad.size() >= (j+1))
				sFlag = (String) vectCalidad.get(j);			
			j++;
			CenbdmMedidas cenbdmMedida = null;
						
			long codMedidaEqui = findEquivalenceCode(conn, codMedida);
			
			if (codMedidaEqui != 0){
			
				cenbdmMedida = CenbdmMedidas.read(conn, codMedidaEqui);
				
				if (cenbdmMedida != null) {
					// Cada código de medida se almacena una sola vez
					if (!lMeasureCod.contains(new Long(codMedidaEqui))) {
						lMeasureCod.add(new Long(codMedidaEqui));
					}
					
					measureData.setMeasureCode(codMedidaEqui);
					measureData.setMeasureType(cenbdmMedida.getCodTipoMedida());
					measureData.setFlagOK(1);
					Timestamp timestamp = new java.sql.Timestamp(date.getTime());
					timestamp.setNanos(0);
					measureData.setMeasureDate(timestamp);
					if (value == null) { 
						// Medida sin valor
						measureData.initValue();
					} else {
						measureData.setValue(Double.valueOf(value));
					}
										
					if (sFlag.equals("")){
						measureData.setFlagPi("5");
					}else{
						measureData.setFlagPi(sFlag);
					}
					
					measureData.setCalendarDespl(0);
					measureData.setReading(0);
					measureData.setTurnNumber(0);
					measureData.setModifiable(cenbdmMedida.getFModificable());
					measureData.setProtected(cenbdmMedida.getFProtegida());
					long loCodTipoMedida = cenbdmMedida.getCodTipoMedida();				
					
					if (loCodTipoMedidaMAM != null){
						if (loCodTipoMedida == loCodTipoMedidaMAM.longValue())
							booMedidaBDI = false;					
					}
					
					if (!booMedidaBDI){							
						if (measureData.getProtected() != null && measureData.getProtected().equals("S")){//medida protegida
							saveLog(fichLog, errorBundle.getString(ERROR_PROTECTED) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(date));
						}else{
							lMAMData.add(measureData);
						}
					}else{//Calendario BDI
						 if (measureData.getProtected() != null && measureData.getProtected().equals("S")){//medida protegida
						 	if (result){
						 		String codAux = (String) htMedidasError.get(codMedida);
						 		if (codAux == null){
						 			htMedidasError.put(codMedida, strCodImp);
						 			//Mostramos el mensaje de medida protegida solo una vez
					 				sMensajeError = errorBundle.getString(ERROR_PROTECTED) + " ";
								    sCodImp = "cod_eq = " + strCodImp + " - " + "nome_par = " + strNomParam;
								    sMensaje = sMensajeError + sCodImp;
								    saveLog(fichLog, sMensaje);
						 		}	
						 	}else{
							saveLog(fichLog, errorBundle.getString(ERROR_PROTECTED) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(date));
						 	}
						 }else{
							// Same four-entry layout as in insertMeasure: row, measure data,
							// import code and this record's own date, read by offset in
							// checkInsertedMeasurements.
							lData.add(measureData);
							//relate the measurement to the file source line in order to fill the log file in case of error
							lDataMediciones.add(fila);
							lDataMediciones.add(measureData);
							lDataMediciones.add(strCodImp);
							lDataMediciones.add(date);
						 }
					}
				} else{
					saveLog(fichLog, errorBundle.getString(ERROR_NOT_CODE) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(date));
				}
				
			}else{
				if (!lDataCodEquiv.contains(codMedida) ){
					lDataCodEquiv.add(codMedida);
					// Here the message shows the measure code from the file rather than the import
					// code.
					saveLog(fichLog, ((CenBdiResourceBundle)errorBundle).getString(ERROR_EQUIVALEN) + " cod_eq = " + codMedida);
				}
			}
		}
		
		//MAM
		int sizeMAM = lMAMData.size();
		if (sizeMAM > 0){
			ArrayList aMeasuresMam = new ArrayList();			
//			Insertamos la lista de medidas en la BD 
			CenBdiMeasurementHelper.insertMeasurementMAM(header, (ArrayList)lMAMData, (ArrayList)lMeasureCod, null, aMeasuresMam, errorBundle);
			llCont += ((Long)aMeasuresMam.get(0)).longValue();
		}

		//Lanzamos el proceso de inserción de medidas y dejamos el calculo en la tabla de 'cosas pendientes'
		
		int size = lData.size();
		if (size > 0){
			CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
			insertMeasurementData.setOnLine(false);
			insertMeasurementData.setPendingCalc(true);
			insertMeasurementData.setCalcAtEnd(true);
			insertMeasurementData.setSequencePte(szSequencePte);
			insertMeasurementData.setDoCommits(true);
			insertMeasurementData.setAllowFutureDate(CenBdiShared.getAllowFutureDateAtMeaImp());
			insertMeasurementData.setCheckCVExist(CenBdiShared.getCheckCVExistAtMeaImp());
			
			arrayResults = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)lData,  insertMeasurementData);
			
			//check array results to detect any error and write them into a log file
			llCont += checkInsertedMeasurements(lDataMediciones, arrayResults, errorBundle, fichLog, strErrorHoraLegal);
		}

		conn.commit();
		header.getConn().commit();
		return llCont;
	}	
	
	/**
	* Metodo para ver si debemos escribir el error al fichero LOG
	* 
     * @param arrayOrig is the array with the arrays of measures (with its measure origin in equivalences table ) that has been used for insertion
     * @param arrayResults is the array with the insertion results
     * @param errorBundle
	 * @param fichLog
	 * @param strErrorHoraLegal
     * @return the counter of insert measures
	 */	
	public static int checkInsertedMeasurements(List arrayOrig, ArrayList arrayResults, ResourceBundle errorBundle, PrintWriter fichLog, String strErrorHoraLegal){
		
		int iInserted = 0;
		boolean bBloqueada = false;
		boolean bRechazada = false;
        boolean bRechazadaCV = false;
        boolean bFueraVigencia = false;
        boolean bCounterFormat = false;
        boolean bFutureDate = false;
        boolean bCVNoExist = false;
		String szLogResult = null;
		String szAux = "";	
		String szFila = null;
	
		for (int i = 0; i < arrayResults.size(); i++){
			CenBdiInsertMeasurementResultData data = (CenBdiInsertMeasurementResultData)arrayResults.get(i);
			CenBdiMeasureReadingsValuesData dataValues = null;
			if (data.getInsertada()){
				iInserted++;
			}
			else{
				bBloqueada = data.getBloqueada();
				bFueraVigencia = data.getFueraVigencia();
				bRechazada = data.getRechazada();				
				bRechazadaCV = data.getRechazadaCV();
				bCounterFormat = data.getCounterFormat();
                bFutureDate = data.getFutureDate();
                bCVNoExist = data.getCVNoExist();
				//Construimos los mensajes
				szLogResult="";
				szAux= ""; 
				
				// Every measurement sent to insertMeasurement left MEA_SIZE entries in the
				// parallel list, so result i reads its source data at offsets i*4 to i*4+3. Result
				// 2, for example, uses entries 8 to 11. This relies on the results coming back in
				// the same order and number as the submitted list.
				szFila = ((CenBdiResourceBundle)errorBundle).getString(FILA) + " " + arrayOrig.get(i*MEA_SIZE) + " - "; // Nuestro caso es de 4
				
				// Only one reason is reported per row, in this priority: blocked, counter format,
				// out of effect range, future date, CV missing, refused, refused CV. Anything else
				// is reported as a database error.
				if (bBloqueada){
					szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_BLOCKED_MEASUREMENT);					
					szLogResult = szFila + szAux;
				}
                else if (bCounterFormat){ //formato no valido de contador.
                    szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_INVALID_COUNTER_FORMAT);					
                    szLogResult = szFila + szAux;
                }
                else if (bFueraVigencia){
					szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_OUT_OF_EFFECT_RANGE_MEA);					
					szLogResult = szFila + szAux;
				}

                else if (bFutureDate){
                    szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_FUTURE_DATE);					
                    szLogResult = szFila + szAux;
                }    
                else if (bCVNoExist){
                    szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_CV_NOT_EXIST);					
                    szLogResult = szFila + szAux;
                }
				else if (bRechazada){
					szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_REFUSED_MEASUREMENT);	
					szLogResult = szFila + szAux;
				}				
				else if (bRechazadaCV){
					szAux = ((CenBdiResourceBundle)errorBundle).getString(MSG_REFUSED_CV_MEASUREMENT);	
					szLogResult = szFila + szAux;
				}
				else{
					// The generic database message is appended to an empty string, so it carries
					// no row prefix.
					szAux = ((CenBdiResourceBundle)errorBundle).getString(BD_ERROR_MSG);
					szLogResult += szAux;
				}
				
				dataValues = (CenBdiMeasureReadingsValuesData)arrayOrig.get(i*MEA_SIZE + 1);
				Date fileDate = (Date)arrayOrig.get(i*MEA_SIZE + 3);
				
				String szTagDesMedida = ((CenBdiResourceBundle)errorBundle).getString(NOME_PAR);
				String szDesMedida = dataValues.getMeasurePersistenceObject().getDesMedida();
					
				String szTagCodMedida = ((CenBdiResourceBundle)errorBundle).getString(COD_PAR);
				String szCodMedida = (String)arrayOrig.get(i*MEA_SIZE + 2);
				// When the row has no import code, the measure description is shown in its place.
				if (szCodMedida == null || "".equals(szCodMedida)){
					szCodMedida = dataValues.getMeasurePersistenceObject().getDesMedida();
				}
					
				String szTagValor = ((CenBdiResourceBundle)errorBundle).getString(VALOR);
				// Prints up to eight decimals without trailing zeros, using the default locale's
				// separator. 12.5 stays 12.5 and 3.0 becomes 3.
				String szValor = new DecimalFormat("#0.########").format(dataValues.getValue());
				
				String szTagFecha = ((CenBdiResourceBundle)errorBundle).getString(FECHA);
				String szFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(fileDate);
							
				szLogResult += " : " + szTagDesMedida + " = " + szDesMedida
				+ " - " +szTagCodMedida + " = " + szCodMedida
				+ " - " +szTagValor + " = " + szValor
				+ " - " +szTagFecha + " = " + szFecha;
				// Tratamiento error hora legal: solo se escribe el log si no hay error de hora legal
				if (strErrorHoraLegal.equals("")){
					saveLog(fichLog, szLogResult);
				}
			}	
		}
			
		// Counts inserted rows only. Failures go to the log, not to this count, and that logging
		// is skipped entirely while strErrorHoraLegal is non-empty.
		return iInserted;
	}
	
	
	
	/**
	* Metodo para insertar las mediciones cuando el fichero es XML o XLS. Lo que viene en el fichero se pasa a String
	* y se inserta con el valor correspondiente.
	 * 
     * @param conn
     * @param vect
     * @param date
     * @param header
     * @param errorBundle
     * @param fichLog
     * @param lLectura  se usa en XML
	 * @param lVueltas  se usa en XML
     * @param lCal desplazamiento del calendario (-1 si no se indica)
     * @param lFlag flag de calidad (-1 si no se indica)
     * @param result a TRUE si se desea obtener un LOG reducido.
     * @param sErrorHoraLegal mensaje de error de hora legal (vacío si no hay error)
     * @param lIdZonaHoraria id de la zona horaria para obtener un resultado u otro en función a la zona
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidResult
	 */	
	public static long insertMeasureXmlXls(Connection conn, Vector vect,
			   Date date, CenRqHeaderData header, ResourceBundle errorBundle, PrintWriter fichLog,
			   long lLectura, long lVueltas, long lCal, long lFlag, boolean result, String sErrorHoraLegal, long lIdZonaHoraria)
		throws SQLException, BusinessRuleException, InvalidResult {

		boolean booMedidaBDI = true;
		long lCont = 0;
		List lMeasureCod = new ArrayList();
		String fila = null;
		String sMensaje = null;	
		String sMensajeError = null;
		String sCodImp = null;		
		List lData = new ArrayList(0);
		List lDataMediciones = new ArrayList();
		List lMAMData = new ArrayList(0);
		ArrayList arrayResults = null;
		
		header.setErrBundle(errorBundle);
		String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Long loCodTipoMedidaMAM = new Long(CenBdiShared.getMeasureMamTypeCode());
        
        // Tratamiento error hora legal
        strErrorHoraLegal = sErrorHoraLegal;
        //Ajusta la fecha y el desplazamiento del calendario según la zona horaria
        Long[] lCalenDesp = {lCal >= 0 ? new Long(lCal) : null};
        // The displacement travels in a one-element array so the helper can replace it. A null
        // entry means none was given and is turned back into -1 on the next line.
        CenBdiTimeZoneHelper.adjustDateAndCalenDesp(date, lCalenDesp, lIdZonaHoraria);
        lCal = lCalenDesp[0] == null ? -1 : lCalenDesp[0].longValue();        
	
		// cada registro ocupa 5 posiciones (codMedida | valor | fila | codImp | nomParam)
		for (int i = 0; i < vect.size(); i = i + 5){					
			
			booMedidaBDI = true;
			CenBdiMeasureReadingsValuesData measureData = new CenBdiMeasureReadingsValuesData();
			String codMedida = (String) vect.get(i);
			String value = (String) vect.get(i+1);			
			fila = (String) vect.get(i + 2);
			strCodImp = (String) vect.get(i + 3);
			strNomParam = (String) vect.get(i + 4);
			CenbdmMedidas cenbdmMedida = null;
			
			// Here the file already carries the measure code, so no equivalence lookup is made.
			// The code must be numeric or the Long constructor throws NumberFormatException, and 0
			// is handled like a missing equivalence.
			long lCodMedida = new Long (codMedida).longValue();
			
			if (lCodMedida != 0){
				cenbdmMedida = CenbdmMedidas.read(conn, lCodMedida);
				if (cenbdmMedida != null) {
					// Cada código de medida se almacena una sola vez
					if (!lMeasureCod.contains(new Long(lCodMedida))) {						
						lMeasureCod.add(new Long(lCodMedida));
					}
					
					measureData.setMeasureCode(lCodMedida);
					measureData.setMeasureType(cenbdmMedida.getCodTipoMedida());
					measureData.setFlagOK(1);
					Timestamp timestamp = new java.sql.Timestamp(date.getTime());
					timestamp.setNanos(0);
					measureData.setMeasureDate(timestamp);
					if (value == null) { 
						// Medida sin valor
						measureData.initValue();
					} else {
						measureData.setValue(Double.valueOf(value));
					}
					
					// A value of -1 in lFlag, lCal, lLectura or lVueltas means "not given". The
					// flag then defaults to 5 and the others to 0.
					if (lFlag == -1)
						measureData.setFlagPi("5");
					else
						measureData.setFlagPi(lFlag + "");
					
					if (lCal == -1)
						measureData.setCalendarDespl(0);
					else
						measureData.setCalendarDespl(lCal);
					  
					if (lLectura == -1)
						measureData.setReading(0);
					else
						measureData.setReading(lLectura);
					
					if (lVueltas == -1)
						measureData.setTurnNumber(0);
					else
						measureData.setTurnNumber(lVueltas);
					
					measureData.setModifiable(cenbdmMedida.getFModificable());
					measureData.setProtected(cenbdmMedida.getFProtegida());
					long loCodTipoMedida = cenbdmMedida.getCodTipoMedida();				
					
					if (loCodTipoMedidaMAM != null){
						if (loCodTipoMedida == loCodTipoMedidaMAM.longValue())
							booMedidaBDI = false;					
					}
					
					if (!booMedidaBDI){							
						if (measureData.getProtected() != null && measureData.getProtected().equals("S")){//medida protegida
							saveLog(fichLog, errorBundle.getString(ERROR_PROTECTED) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(date));
						}else{
							lMAMData.add(measureData);
						}
					}else{//Calendario BDI
						 if (measureData.getProtected() != null && measureData.getProtected().equals("S")){//medida protegida
						 	if (result){
						 		// Tratamiento error hora legal
						 		if ("".equals(sErrorHoraLegal)){
							 		String codAux = (String) htMedidasError.get(codMedida);
							 		if (codAux == null){
							 			htMedidasError.put(codMedida, strCodImp);
							 			//Mostramos el mensaje de medida protegida solo una vez
						 				sMensajeError = errorBundle.getString(ERROR_PROTECTED) + " ";
									    // The reduced message here uses the COD_MEDIDA label from
									    // the bundle instead of the fixed cod_eq text.
									    sCodImp = errorBundle.getString(COD_MEDIDA) + " = " + strCodImp + " - " + "nome_par = " + strNomParam;
									    sMensaje = sMensajeError + sCodImp;
									    saveLog(fichLog, sMensaje);
							 		}	
						 		}
						 	}else{
							saveLog(fichLog, errorBundle.getString(ERROR_PROTECTED) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(date));
						 	}
						 }else{
							// Same four-entry layout read by offset in checkInsertedMeasurements:
							// row, measure data, import code and the adjusted date.
							lData.add(measureData);
							//relate the measurement to the file source line in order to fill the log file in case of error
							lDataMediciones.add(fila);
							lDataMediciones.add(measureData);
							lDataMediciones.add(strCodImp);
							lDataMediciones.add(date);
						 }
					}
				} else{
					saveLog(fichLog, errorBundle.getString(ERROR_NOT_CODE) + "  cod_medida = " + codMedida + " valore = " + String.valueOf(value).replace('.', ',') + " data = " + df.format(date));
				}
				
			} else{
				String codAux = (String) htMedidasError.get(codMedida);
				if (codAux == null){
					htMedidasError.put(codMedida, strCodImp);
					saveLog(fichLog, ((CenBdiResourceBundle)errorBundle).getString(ERROR_EQUIVALEN) + " cod_eq = " + strCodImp);
				}
			}
		}
		
		//MAM
		int sizeMAM = lMAMData.size();
		if (sizeMAM > 0){
			ArrayList aMeasuresMam = new ArrayList();
			
//			Insertamos la lista de medidas en la BD 			
			String szMAMLog = CenBdiMeasurementHelper.insertMeasurementMAM(header, (ArrayList)lMAMData, (ArrayList)lMeasureCod, null, aMeasuresMam, errorBundle);
			// Only this import writes the text returned by insertMeasurementMAM to the log, and
			// only when that text is not blank.
			if (!szMAMLog.trim().equals("")){
				saveLog(fichLog, szMAMLog);
			}
			lCont += ((Long)aMeasuresMam.get(0)).longValue();
		}
		
		//Lanzamos el proceso de inserción de medidas y dejamos el calculo en la tabla de 'cosas pendientes'
		int size = lData.size();
		if (size > 0){
			CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
			insertMeasurementData.setOnLine(false);
			insertMeasurementData.setPendingCalc(true);
			insertMeasurementData.setCalcAtEnd(true);
			insertMeasurementData.setSequencePte(szSequencePte);
			insertMeasurementData.setDoCommits(true);
			insertMeasurementData.setAllowFutureDate(CenBdiShared.getAllowFutureDateAtMeaImp());
			insertMeasurementData.setCheckCVExist(CenBdiShared.getCheckCVExistAtMeaImp());
			
			arrayResults = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)lData,  insertMeasurementData);
			
			//check array results to detect any error and write them into a log file
			lCont += checkInsertedMeasurements(lDataMediciones, arrayResults, errorBundle, fichLog, strErrorHoraLegal);
		}

		conn.commit();
		header.getConn().commit();
		return lCont;
	}	
	
	/**
	 * Metodo que nos busca el código de equivalencia para una medida
	 * 
	 * @param conn es la conexión a la base de datos
	 * @param code es el código que queremos encontrar su equivalencia
	 * @return  devuelve el código de equivalencia de la medida
	 * @throws SQLException
	 */
	private static long findEquivalenceCode(Connection conn, String code)
	throws SQLException {
		
		CenbdmMeaEquivalenceCodes cenbdmMeaEquivalenceCodes = null;

		cenbdmMeaEquivalenceCodes = new CenbdmMeaEquivalenceCodes();			
		// A null code is concatenated as the text null and searched as such.
		String strCondicion = "COD_EQUIVALENCE = '" + (code == null ? null : SQLLanguageHelper.escapeQuote(code)) + "'";
		Vector result = CenbdmMeaEquivalenceCodes.search(conn, strCondicion, "");
		
		// The first matching row wins. With no match, the code comes from the new, unfilled
		// object, and callers treat 0 as "no equivalence".
		if (result.size() > 0)
			cenbdmMeaEquivalenceCodes = (CenbdmMeaEquivalenceCodes)result.get(0);

		return cenbdmMeaEquivalenceCodes.getCodMedida();

	}

	/**
	 * Función que obtiene de un vector de CODIMPORT los códigos de las medidas, pasándolo todo a HashTable,
	 * mediante acceso a la BBDD. La clave del HashTable será el CODIMPORT y el valor el código de la medida
	 * En un segundo registro del hashtable, se guarda código de medida nombre de medida (para los codImport que son códigos de medida)  
	 */
	public static Hashtable findCodMedida(Connection conn, Vector vCodImportMed) throws SQLException {		
		CenbdmMedidas pMedida = null;
		Vector vWhere = new Vector();
		String strWhere = "";
		String strCodImpMedida ="";
		String strCodMedida = "";
		Hashtable htMedidas = new Hashtable();
		
		// A null vector gives an empty table without querying.
		if (vCodImportMed!=null){
			for (int i=0; i<vCodImportMed.size();i++){
				// Codes are gathered into comma-separated quoted lists of at most 1000 each, the
				// limit the comment gives for one query. 2500 codes give three queries of 1000,
				// 1000 and 500.
				strWhere = strWhere + "'" + SQLLanguageHelper.escapeQuote(vCodImportMed.get(i).toString()) + "',";
				//Dado que la consulta tiene un máximo de 1000 elementos, y tiene un tiempo de respuesta mínimo,
                //se le pasarán muchas consultas de 1000 elementos.
				if ( ((i+1) % 1000) == 0 ) { 
					// Drops the trailing comma. The length check always passes here, since a code
					// was just added.
					if (strWhere.length()>0)
						strWhere = strWhere.substring(0, strWhere.length()-1);
					
					vWhere.add(strWhere);
					strWhere = "";
				}
			}
			// Flushes the last partial group. With an exact multiple of 1000 nothing is left, so
			// no empty list is added.
			if (strWhere.length()>0) {
				strWhere = strWhere.substring(0, strWhere.length()-1);
				vWhere.add(strWhere);
			}
		}
		
		for (int i=0; i<vWhere.size(); i++) {
			strWhere = (String)vWhere.get(i);
			Vector result;
			if (strWhere!= null && strWhere.length()>0) {
				String strCondicion = "COD_IMPORT_MEDIDA IN (" + strWhere + ")";
				result = CenbdmMedidas.search(conn, strCondicion, "");
			} else {						
				result = new Vector();					
			}
			
			if (result.size() > 0) {
				for (int j=0; j<result.size(); j++) {					
					pMedida = (CenbdmMedidas)result.get(j);
					strCodImpMedida = pMedida.getCodImportMedida() + "";
					strCodMedida = pMedida.getCodMedida() + "";
					strNomParam = pMedida.getDesMedida();
					//Se guarda en el hashtable el código de la medida
					htMedidas.put(strCodImpMedida, strCodMedida);
					htMedidas.put(strCodMedida, strNomParam);
				}
			}
		}
			
		return htMedidas;
	}
	
	/**
	 * Función que obtiene el objeto Medida de un CODIMPORT, usando el mapa como caché de las medidas ya leídas.
	 */
	public static CenbdmMedidas findMedidaByCodImport(Connection conn, Map<String,CenbdmMedidas> mapMedidas, String codImport) {		
		CenbdmMedidas pMedida = null;
		
		try {
		
			// A null or empty code returns null without a query.
			if (codImport != null && !"".equals(codImport)){
				pMedida = (CenbdmMedidas)mapMedidas.get(codImport);
				if (pMedida == null) {
					// When nothing matches, get(0) throws. The catch logs a warning and returns
					// null, and nothing is cached, so the next call queries again.
					pMedida = (CenbdmMedidas)CenbdmMedidas.search(conn, "COD_IMPORT_MEDIDA = '" + SQLLanguageHelper.escapeQuote(codImport) + "'", null).get(0);
				}
				mapMedidas.put(codImport, pMedida);
			}

		} catch (Exception e) {
			Log.getInstance().warning("Cod import not found: " + codImport);
		}		
		return pMedida;
	}

	public static CenbdmMedidas findDamMeasureWithTimeZone(Connection conn, String sDamCode) throws SQLException {		
		CenbdmMedidas pMedida = null;
		List<CenbdmMedidas> lstMedidas = null;
		
		// Matches every equivalence code that starts with sDamCode followed by a hyphen, as a LIKE
		// prefix.
		lstMedidas = CenbdmMedidas.search(conn, "COD_MEDIDA IN (SELECT COD_MEDIDA FROM CENBDM_MEA_EQUIVALENCE_CODES" +
				" WHERE COD_EQUIVALENCE LIKE '" + (sDamCode == null ? null : SQLLanguageHelper.escapeQuote(sDamCode)) + "-%')" , null);

		// Returns the first measure that has a time zone. If none has one, it returns the last
		// measure found, and null when nothing matches.
		for (int i=0; i<lstMedidas.size(); i++) {
			pMedida = (CenbdmMedidas)lstMedidas.get(i);
			if (!pMedida.isNullIdZonaHoraria())
				break;
		}

		return pMedida;
	}	
	
	/**
	 * Metodo para obtener el path de la carpeta del cliente donde se encuantra
	 * 
	 * @param fFilePath is the file we want to know your path
	 * @return the path of the user file
	 */
	public static String getClientPath(File fFilePath){
		
		String sPath = "";
		BufferedReader bfReader = null;
		FileReader frFile = null;
		
		try{
			try {             
	              frFile = new FileReader(fFilePath);
	              bfReader = new BufferedReader(frFile);
	              // La primera linia indica la ruta origen del fichero
	              // En caso que no exista se retorna el nombre del fichero sin la extensión
	              sPath = bfReader.readLine();
	              
	              // An empty file, a missing one or a read error falls back to the file name minus
	              // its last five characters; data.xlsx gives data.
	              if (sPath == null)
	            	  sPath = fFilePath.getName().substring(0, (fFilePath.getName().length() - 5) );
	              
	              bfReader.close();
	              frFile.close();
	              frFile = null;
	              bfReader = null;	              
          }
          catch (FileNotFoundException e){
        	  sPath = fFilePath.getName().substring(0, (fFilePath.getName().length() - 5) );
        	  frFile = null;
              bfReader = null;
          } 
          catch (IOException e) {
        	  sPath = fFilePath.getName().substring(0, (fFilePath.getName().length() - 5) );
        	  frFile = null;
              bfReader = null;
          }
          finally{
              frFile = null;
              bfReader = null;
          }
      } catch(Exception e){    	  
    	  // A file name shorter than five characters makes substring throw, which lands here and
    	  // returns an empty path.
    	  sPath = "";
      }      
      return sPath;
	}

	/**
	 * Metodo que nos escribe el error al fichero LOG
	 * 
	 * @param fichLog
	 * @param mensaje
	 */
	public static void saveLog(PrintWriter fichLog, String mensaje) {
		// A null writer makes logging a no-op. Each message gets a "* " prefix and CRLF, and is
		// flushed at once so the log is complete up to the last message even if the import stops.
		if (fichLog != null) {
			Log.getInstance().detail("LOG:\t" + mensaje);
			fichLog.print("* " + mensaje);
			fichLog.print("\r\n");
            fichLog.flush();
		}
	}
	
	/**
	 * Metodo que escribe al comienzo del fichero LOG
	 * 
	 * @param fichLog
	 * @param fichero
	 */
	public static void iniLog(PrintWriter fichLog, String fichero, ResourceBundle oBundle, long idUser) {
		fichLog.print("**************************************");
		fichLog.print("\r\n");
		fichLog.print("* " + oBundle.getString("InsFile") + ": " + fichero);
		fichLog.print("\r\n");
		// With a positive user id the start time is shown in that user's time zone; otherwise it
		// is the server's default Date text.
		if (idUser > 0)
			fichLog.print("* " + oBundle.getString("InsStartDate") + ": " + CenBdiTimeZoneHelper.getInstance().convertToClientDate(new java.util.Date(), idUser));
		else
			fichLog.print("* " + oBundle.getString("InsStartDate") + ": " + new java.util.Date());
		fichLog.print("\r\n");
		fichLog.print("**************************************");
		fichLog.print("\r\n");
		fichLog.print("");
		fichLog.print("\r\n");
		fichLog.flush();
	}

	/**
	 * Metodo que escribe al final del fichero LOG
	 * 
	 * @param fichLog
	 * @param total
	 * @param imported
	 */
	public static void endLog(PrintWriter fichLog, long total, long imported, ResourceBundle errorBundle, boolean lbAnotation, long totalAnotation, long anotationImported, long idUser){
				
		String strAcpt = "";
		String strDesc = "";
		int llongAcpt;
		int llongDesc;
		int llDif;
		// datos para la anotación
		String strAnotAcpt = "";
		String strAnotDesc = "";
		
		fichLog.print("**************************************");
		fichLog.print("\r\n");
		if (idUser > 0)
			fichLog.print("* " + ((CenBdiResourceBundle)errorBundle).getString(N_FEC_FIN) + ": " + CenBdiTimeZoneHelper.getInstance().convertToClientDate(new java.util.Date(), idUser));
		else
			fichLog.print("* " + ((CenBdiResourceBundle)errorBundle).getString(N_FEC_FIN) + ": " + new java.util.Date());
		fichLog.print("\r\n");
		
		
		if (total > 0){
			strAcpt = "* "+((CenBdiResourceBundle)errorBundle).getString(N_MED_ACPT) + ": ";
			strDesc = "* "+((CenBdiResourceBundle)errorBundle).getString(N_MED_DESC) + ": ";				
			// Pads the shorter label with spaces so both numbers end in the same column. "* A: " +
			// 120 is 8 characters and "* Bb: " + 3 is 7, so one space goes after "* Bb:".
			llongAcpt = (strAcpt + imported).length();
			llongDesc = (strDesc + (total - imported)).length();
			
			if (llongAcpt > llongDesc){
				llDif = llongAcpt - llongDesc;
				 
				for (int i = 1; llDif >= i; i++){
					strDesc += " ";
				}
				
			}else if (llongAcpt < llongDesc){
				llDif = llongDesc - llongAcpt;
				
				for (int i = 1; llDif >= i; i++){
					strAcpt += " ";
				}
			}
			
			strAcpt += imported;
			strDesc += (total - imported);
			
			fichLog.print(strAcpt);
			fichLog.print("\r\n");
			fichLog.print(strDesc);
			fichLog.print("\r\n");
		
		} else{
			// With no measurements both counts are printed as 0 with fixed spacing.
			fichLog.print("* "+((CenBdiResourceBundle)errorBundle).getString(N_MED_ACPT) + ": " + " 0");
			fichLog.print("\r\n");
		
			fichLog.print("* "+((CenBdiResourceBundle)errorBundle).getString(N_MED_DESC) + ": " + " " + " 0");
			fichLog.print("\r\n");
		}
		
		// Resumen de las anotaciones
		if (lbAnotation){			
			strAnotAcpt = "* "+((CenBdiResourceBundle)errorBundle).getString(N_ANOT_ACPT) + ": ";
			strAnotDesc = "* "+((CenBdiResourceBundle)errorBundle).getString(N_ANOT_DESC) + ": ";				
			// For annotations only the labels are padded, so both numbers start in the same column
			// whatever their length.
			llongAcpt = strAnotAcpt.length();
			llongDesc = strAnotDesc.length();
			
			long llDifAnot = 0;
			if (llongAcpt > llongDesc){
				llDifAnot = llongAcpt - llongDesc;
				 
				for (int i = 1; llDifAnot >= i; i++){
					strAnotDesc += " ";
				}
				
			}else if (llongAcpt < llongDesc){
				llDifAnot = llongDesc - llongAcpt;
				
				for (int i = 1; llDifAnot >= i; i++){
					strAnotAcpt += " ";
				}
			}
			
			strAnotAcpt += anotationImported;
			strAnotDesc += (totalAnotation - anotationImported);
			
//			Insertamos los datos en el LOG
			//Anotaciones aceptadas
			fichLog.print(strAnotAcpt);
			fichLog.print("\r\n");
			// Anotaciones no aceptadas
			fichLog.print(strAnotDesc);
			fichLog.print("\r\n");
		}
		

		fichLog.print("**************************************");
		fichLog.print("\r\n");
		fichLog.print("");
		fichLog.print("\r\n");
		fichLog.flush();
	}

	/**
	 * Metodo que verifica que la fecha es valida
	 * 
	 * @param iYear
	 * @param iMonth
	 * @param iDay
	 * @param iHour
	 * @param iMinutes
	 * @param timeZone
	 * @throws ParseException
	 * @return boolean[0] es true si la fecha es correctamente pero falla a la hora de convertir a TZ por ser hora legal
	 * 				   es false si la fecha no es correcta
	 * @return boolean[1] es true si la fecha es correcta o pese a no serlo se ha podido convertir.
	 * 				   es false si la fecha es incorrecta indenfeinida.
	 */
	public static boolean[] verifyDate(int iYear, int iMonth, int iDay, int iHour, int iMinutes, TimeZone timeZone) throws ParseException{
		
		// Index 0 is false when the fields cannot form a calendar date. Index 1 is false when a
		// valid local time does not survive a round trip through timeZone, such as a time skipped
		// by a clock change.
		boolean[] bCorrect = {true,true};
		boolean leniantActua = true;
		
		// Only upper bounds are checked here; hour 24 passes and is handled below.
		if ((iMonth < 1 || iMonth > 12) || (iDay > 31) || (iHour > 24) || (iMinutes > 59)){
			bCorrect[0] = false;
		}else{
			switch (iMonth){
				case 2:
					// Gregorian rule: a year divisible by 4 is a leap year, except a year
					// divisible by 100 but not by 400, which keeps February at 28 days.
					if (((iYear % 4 == 0) && (iYear % 100 != 0)) || (iYear % 400 == 0)) {
					
						if (iDay > 29)
							bCorrect[0] = false;
						
					} else {
						if (iDay > 28)
							bCorrect[0] = false;
					}	
					
					break;
					
				case 4:
				case 6:			
				case 9:
				case 11:
					// The missing break falls through to an empty default, so it has no effect.
					if (iDay > 30)
						bCorrect[0] = false;
				default:
			}
		}
		if (bCorrect[0]){
			SimpleDateFormat sd0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sd0.setTimeZone(timeZone);
			// 24:00 becomes 00:00 of the next day, and the round-trip check is skipped. Day 31
			// plus one becomes day 32, which the parser rolls into the next month, so it would
			// never reformat to the same text.
			if (iHour == 24){ 
				iHour = 0;
				iDay++;
				leniantActua = false;
			}
			String sDateConvertString = iYear + "-" + completeByChar(iMonth, 2, "0") + "-" + completeByChar(iDay, 2, "0") + " " +
										completeByChar(iHour, 2, "0") + ":" + completeByChar(iMinutes, 2, "0") + ":" +
										completeByChar(0, 2, "0");
			// SimpleDateFormat parses leniently by default, so a local time that does not exist in
			// timeZone is shifted and reformats differently.
			String sConvertDate = sd0.format(sd0.parse(sDateConvertString));
			if (!sConvertDate.equals(sDateConvertString) && leniantActua){
				bCorrect[1] = false;
			}
		}
			
		return bCorrect;
	}

	/**
	 * Método que verifica que una fecha tiene un formato correcto
	 * 
	 * @param fechax es la fecha a comprobar
	 * @param sFormat
	 * @return boolean si la fecha esta correcta o no
	 */
	public static boolean isCorrectFormatDate(String fechax, String sFormat)
	{  
		boolean bCorrect = false;
	    int iFormat = 0;
		
		Pattern[] pat = new Pattern[24];
		Matcher mat = null;
		// Patterns check shape only, not ranges. They accept day first with a four-digit year, or
		// year first, with / or -. The time part is optional: a one- or two-digit hour, minutes,
		// and seconds only as 00.
		pat[0] = Pattern.compile("^[0-9][0-9]/[0-9][0-9]/[0-9][0-9][0-9][0-9] [0-9]?[0-9]:[0-9][0-9]$");
		pat[1] = Pattern.compile("^[0-9][0-9]/[0-9][0-9]/[0-9][0-9][0-9][0-9] [0-9]?[0-9]:[0-9][0-9]:00$");
		pat[2] = Pattern.compile("^[0-9][0-9]/[0-9][0-9]/[0-9][0-9][0-9][0-9] [0-9]?[0-9]$");

		pat[3] = Pattern.compile("^[0-9][0-9][0-9][0-9]/[0-9][0-9]/[0-9][0-9] [0-9]?[0-9]:[0-9][0-9]$");
		pat[4] = Pattern.compile("^[0-9][0-9][0-9][0-9]/[0-9][0-9]/[0-9][0-9] [0-9]?[0-9]:[0-9][0-9]:00$");
		pat[5] = Pattern.compile("^[0-9][0-9][0-9][0-9]/[0-9][0-9]/[0-9][0-9] [0-9]?[0-9]$");
		
		pat[6] = Pattern.compile("^[0-9][0-9]-[0-9][0-9]-[0-9][0-9][0-9][0-9] [0-9]?[0-9]:[0-9][0-9]$");
		pat[7] = Pattern.compile("^[0-9][0-9]-[0-9][0-9]-[0-9][0-9][0-9][0-9] [0-9]?[0-9]:[0-9][0-9]:00$");
		pat[8] = Pattern.compile("^[0-9][0-9]-[0-9][0-9]-[0-9][0-9][0-9][0-9] [0-9]?[0-9]$");

		pat[9] = Pattern.compile("^[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9] [0-9]?[0-9]:[0-9][0-9]$");
		pat[10] = Pattern.compile("^[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9] [0-9]?[0-9]:[0-9][0-9]:00$");
		pat[11] = Pattern.compile("^[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9] [0-9]?[0-9]$");
		
		pat[12] = Pattern.compile("^[0-9][0-9]/[0-9][0-9]/[0-9][0-9][0-9][0-9]$");
		pat[13] = Pattern.compile("^[0-9][0-9]-[0-9][0-9]-[0-9][0-9][0-9][0-9]$");

		pat[14] = Pattern.compile("^[0-9][0-9][0-9][0-9]/[0-9][0-9]/[0-9][0-9]$");
		pat[15] = Pattern.compile("^[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9]$");

		//Este patrón es por si el Excel coge el . como el decimal en vez de los : de la fecha.
		pat[16] = Pattern.compile("^[0-9][0-9]/[0-9][0-9]/[0-9][0-9][0-9][0-9] [0-9]?[0-9].[0-9][0-9]$");
		pat[17] = Pattern.compile("^[0-9][0-9]/[0-9][0-9]/[0-9][0-9][0-9][0-9] [0-9]?[0-9].[0-9][0-9].00$");
		pat[18] = Pattern.compile("^[0-9][0-9][0-9][0-9]/[0-9][0-9]/[0-9][0-9] [0-9]?[0-9].[0-9][0-9]$");
		pat[19] = Pattern.compile("^[0-9][0-9][0-9][0-9]/[0-9][0-9]/[0-9][0-9] [0-9]?[0-9].[0-9][0-9].00$");
		pat[20] = Pattern.compile("^[0-9][0-9]-[0-9][0-9]-[0-9][0-9][0-9][0-9] [0-9]?[0-9].[0-9][0-9]$");
		pat[21] = Pattern.compile("^[0-9][0-9]-[0-9][0-9]-[0-9][0-9][0-9][0-9] [0-9]?[0-9].[0-9][0-9].00$");
		pat[22] = Pattern.compile("^[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9] [0-9]?[0-9].[0-9][0-9]$");
		pat[23] = Pattern.compile("^[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9] [0-9]?[0-9].[0-9][0-9].00$");

		while (!bCorrect && iFormat < pat.length){
			mat = pat[iFormat].matcher(fechax);
			if (mat.matches()){
				bCorrect = true;
			} else{
				bCorrect = false;
				iFormat++;
			}
		}
						
		//El formato "m/d/yy h:mm" se acepta siempre
		if ( !bCorrect && sFormat.equals("m/d/yy h:mm") ) {
			bCorrect = true;
		}
			
		return bCorrect;//Cuando es false no es una fecha correcta.
	}		

	/**
	 * Método que devuelve una subcadena de una cadena pasada por parámetro
	 * 
	 * @param sCadena es la cadena inicial
	 * @param iIni es el índice del carácter de inicio
	 * @param iFin índice del final
	 * @return subcadena
	 */
	public static String subStringLikePb(String sCadena, int iIni, int iFin){
		String sResul = "";
		
		// Out-of-range indexes give an empty string or are clamped instead of throwing: ("abcdef",
		// 2, 10) gives "cdef" and ("abcdef", 4, 2) gives "". A null sCadena still throws once the
		// index checks pass.
		if (iIni < 0 || iFin < 0){
			sResul = "";
		}else if(iIni > iFin){
			sResul = "";
		}else if (iIni >= sCadena.length()){
			sResul = "";
		}else if (iIni < sCadena.length() && iFin > sCadena.length()){
			sResul = sCadena.substring(iIni);
		}else{
			sResul = sCadena.substring(iIni, iFin);
		}
		
		return sResul;
	}
	
	/**
	 * Método que devuelve una subcadena de una cadena pasada por parámetro
	 * 
	 * @param sCadena es la cadena inicial
	 * @param iIni es el índice del carácter de inicio
	 * @return subcadena
	 */
	public static String subStringLikePb(String sCadena, int iIni){
		String sResul = "";
		
		// A negative start, or one at or past the end, gives an empty string.
		if (iIni < 0){
			sResul = "";
		}else if (iIni >= sCadena.length()){
			sResul = "";
		}else{
			sResul = sCadena.substring(iIni);
		}
		
		return sResul;
	}
	
	/** 
	 * information of the measure
	 * 
	 * @param conn
	 * @param errorBundle
	 * @param header
	 * @param logInstance
	 * @param lsMeasure
     * @return
     */
	public static String[] getInfoMeasure(Connection conn, ResourceBundle errorBundle, CenRqHeaderData header, Log logInstance, String lsMeasure, Vector vFinal)
	throws CenBusinessRuleException {
		logInstance.trace("[OCENMEASURES] Search info measures");
		GcqsQuerySystem querySystem  = null;
	    ResultSet rset = null;
	    Vector vArgumentsList = new Vector();
	    Vector vArgumentsQuery = new Vector();
	    String[] lsMea = new String[1];
	    lsMea[0] = lsMeasure;
	    String[] lsResult = new String[2];
	    vArgumentsQuery.add(lsMea);
	    vArgumentsList.add(vArgumentsQuery);
	    
	    querySystem = new GcqsQuerySystem(STR_QRY_NAME, vArgumentsList, header.getUser().getId(),
	    header.getUser().getName(), header.getProfile().getId(),
	    header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());
	    
	    querySystem.setConnection(conn);
	    
	    try {
            querySystem.execute();
            rset = querySystem.getResultSet(STR_QRY_NAME);
            logInstance.trace("[OCENMEASURES] Info measures obtained");
            // If the query returns several rows the last one wins. With none, both entries stay
            // null.
            while (rset.next()){
            	lsResult[0] = Long.toString(rset.getLong(1));
            	lsResult[1] = rset.getString(2);
            }            
        } catch (GcqsQuerySystemException ex) {
        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + ex.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, errorBundle.getString(CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(ex));		 	
        } catch (SQLException ex) {
        	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + ex.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, errorBundle.getString(CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(ex));		 	
		} finally {
			try{			
				if (rset != null) rset.close();
				if (querySystem != null) querySystem.closeStatements();
			} catch (SQLException e){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error al cerrar el query system [" + e.toString() + "]");
			}			
		}
	    
		return lsResult;
	}
	
	/**
	 * Method that resets the list of errors
	 * 
	 */
	public static void resetErrorsHash(){
		// Replaces the table rather than clearing it. Until this runs, codes already reported stay
		// silent in later imports.
		htMedidasError = new Hashtable();
	}
	
	/**
	 * 
	 * @param user
	 * @param nameBundle
	 * @param localeDefault
	 * @param conn
	 * @param logInstance
	 * @return
	 */
	public static ResourceBundle getResouceBundleCreateLog(String user, String nameBundle, Locale localeDefault, Connection conn, Log logInstance){
		ResourceBundle oBundle = null;
		Locale localeUser = null;
		// Any exception while finding the user or the locale falls back to localeDefault. A
		// failure of that fallback getBundle is not caught.
		try{
			if (user != null){
				String userId = CenBdiUserHelper.searchUserIdByLoginName(conn, user);
				localeUser = CenBdiUserHelper.getUserLocale(conn, Long.valueOf(userId), false);
				if (localeUser == null){
					oBundle = ResourceBundle.getBundle(nameBundle, localeDefault);
				}else{
					oBundle = ResourceBundle.getBundle(nameBundle, localeUser);
				}
			}else{
				oBundle = ResourceBundle.getBundle(nameBundle, localeDefault);
			}
		}catch(Exception e){
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error getResouceBundleCreateLog [" + e.toString() + "]");
			oBundle = ResourceBundle.getBundle(nameBundle, localeDefault);
		}
		return oBundle;
	}	
	
	/**
	 * Method to complete by characters a piece of information passed by parameter
	 * 
	 * @param value where you have to add the characters
	 * @param tam of the result
	 * @param caract characters to add
	 * @return value completed with the characters
	 */
	public static String completeByChar (int value, int tam, String caract){
		String text = String.valueOf(value);
		
		// Left-pads until the length reaches tam and never truncates: (7, 2, "0") gives 07 and
		// (123, 2, "0") stays 123. A negative value counts its sign, so -5 is already two
		// characters.
		while (text.length()<tam){
			text = caract+text;
		}
		
		return text;
	}
	
	/**
	 * Method that creates a date for the standard UTC	
	 * 
	 * @param iDay day of the date
	 * @param iMonth month of the date (0-based)
	 * @param iYear year of the date
	 * @param iHour hour of the date
	 * @param iMinute minute of the date
	 * @param iSecond second of the date
	 * @param idTimeZone with the time zone of the date we want to create
	 * @return date the date with the UTC
	 * @throws ParseException
	 */
	public static Date getDateTZ (int iDay, int iMonth, int iYear, int iHour, int iMinute, int iSecond, long idTimeZone) throws ParseException{
		// iMonth is 0-based as in Calendar, so month 0 is written as 01.
		iMonth++;
		String sDateConvertString = iYear + "-" + completeByChar(iMonth, 2, "0") + "-" + completeByChar(iDay, 2, "0") + " " +
		completeByChar(iHour, 2, "0") + ":" + completeByChar(iMinute, 2, "0") + ":" +
        completeByChar(iSecond, 2, "0");
		// The text is read as a time in idTimeZone and returned as a server Date. This method
		// declares ParseException for a failed conversion.
		java.util.Date ldReturn = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZone(sDateConvertString, idTimeZone);		
		Log.getInstance().detail("Date [" + sDateConvertString + ",TZ:" + idTimeZone + "] converted to [" + CenBdiTimeZoneHelper.format(ldReturn, null) + "]");
      
		return ldReturn;
	}

    /**
     * Method que crea fecha para el estandar UTC, con conversión permisiva (lenient)    
     * 
     * @param iDay day of the date
     * @param iMonth month of the date (0-based)
     * @param iYear year of the date
     * @param iHour hour of the date
     * @param iMinute minute of the date
     * @param iSecond second of the date
     * @param idTimeZone with the time zone of the date we want to create
     * @return date the date with the UTC
     * @throws ParseException
     */
    public static Date getDateTZLenient (int iDay, int iMonth, int iYear, int iHour, int iMinute, int iSecond, long idTimeZone) throws ParseException{
        iMonth++;
        String sDateConvertString = iYear + "-" + completeByChar(iMonth, 2, "0") + "-" + completeByChar(iDay, 2, "0") + " " +
        completeByChar(iHour, 2, "0") + ":" + completeByChar(iMinute, 2, "0") + ":" +
        completeByChar(iSecond, 2, "0");
        // Same text as getDateTZ, but converted through the lenient variant of the helper.
        java.util.Date ldReturn = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZoneLenient(sDateConvertString, idTimeZone);        
        Log.getInstance().detail("Date [" + sDateConvertString + ",TZ:" + idTimeZone + "] converted to [" + CenBdiTimeZoneHelper.format(ldReturn, null) + "]");
      
        return ldReturn;
    }

	/**
	 * Method that creates a date for the standard UTC	
	 * 
	 * @param aiDate is a array with day, month, year, hour, minute and second of the date
	 * @param idTimeZone the time zone of the date we want to create
	 * @return the date with the UTC, null if failed to parse
	 */
	public static Date getDateTZ (int[] aiDate, long idTimeZone, PrintWriter fichLog, ResourceBundle bundle){
		java.util.Date date = null;
		// aiDate order: day, 0-based month, year, hour, minute, second. On ParseException the
		// error is logged and null returned, so callers must check for null.
		try {
			date = CenBdiImportMeasureHelper.getDateTZ(aiDate[0], aiDate[1], aiDate[2], aiDate[3], aiDate[4], aiDate[5], idTimeZone);
		} catch (ParseException e) {
			saveLog(fichLog, ((CenBdiResourceBundle)bundle).getString(ERROR_DATE) + " " + aiDate[2] 
			+ "-" + completeByChar(aiDate[1], 2, "0") + "-" + completeByChar(aiDate[0], 2, "0") 
			+ " " + completeByChar(aiDate[3], 2, "0") + ":" + completeByChar(aiDate[4], 2, "0") 
			+ ":" + completeByChar(aiDate[5], 2, "0"));
		}
		
		return date;
	}
	
	/**
	 * Method that creates the name of the LOG file
	 * 
	 * @param sUser is the user login name that imports the file
	 * @param lTimeZoneUser is the id of the time zone of the user
	 * @return is the name of the log file
	 */
	public static String createNameFileLog(String sUser, long lTimeZoneUser){
		String rutaLog = "";		
		rutaLog = sUser;
		// Builds login_yyyyMMdd_HHmmss.log from the current time in the user's time zone.
		Calendar cal =  Calendar.getInstance();
		java.util.Date dActualTz = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(new java.util.Date(), lTimeZoneUser);
		cal.setTime(dActualTz);
		rutaLog += "_" + cal.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based: index 9 and above are months 10 to 12 and need no padding,
		// while index 8 becomes 09.
		if (cal.get(Calendar.MONTH) >= 9) 
			rutaLog += (cal.get(Calendar.MONTH)+1);
		else 
			rutaLog +=  "0" + (cal.get(Calendar.MONTH)+1);
		
		if (cal.get(Calendar.DATE) >= 10) 
			rutaLog += cal.get(Calendar.DATE);
		else 
			rutaLog += "0" + cal.get(Calendar.DATE);
		
		rutaLog += "_";
		
		if (cal.get(Calendar.HOUR_OF_DAY) >= 10)
			rutaLog += cal.get(Calendar.HOUR_OF_DAY);
		else
			rutaLog += "0" + cal.get(Calendar.HOUR_OF_DAY);
		
		if (cal.get(Calendar.MINUTE) >= 10)
			rutaLog += cal.get(Calendar.MINUTE);
		else
			rutaLog += "0" + cal.get(Calendar.MINUTE);
		
		if (cal.get(Calendar.SECOND) >= 10)
			rutaLog += cal.get(Calendar.SECOND);
		else
			rutaLog += "0" + cal.get(Calendar.SECOND);
		
		rutaLog += ".log";
		return rutaLog;
	}
	
}
