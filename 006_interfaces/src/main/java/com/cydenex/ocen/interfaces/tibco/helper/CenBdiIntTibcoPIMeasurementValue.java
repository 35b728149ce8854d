package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase que invoca a la interfaz real de valores de medidas de PI
 */
public class CenBdiIntTibcoPIMeasurementValue{

    //Resource bundle from which base properties are read.
    private static final String _szBundleClassName =  "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
    * Mensaje de error ocurrido al operar con la base de datos.
    */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    /**
     * Nombre de la clase
     */
    private final static String NAME_CLASS = "com.cydenex.ocen.bdi.helper.CenBdiInterfaseHelper";


    /**
     * getLoadMeasurements.
     * Obtiene los valores de PI para las medidas recibidas.
     * @param stHeader : cabecera de la peticion.
     * @param lstReadingsList : java.util.List con la entrada necesaria
     * @return ArrayList con la salida
     * @throws CenBusinessRuleException en caso de error al cargar el recurso
     * o de error en la base de datos.
     */
    public ArrayList getLoadMeasurements(CenRqHeaderData stHeader, List lstReadingsList) throws CenBusinessRuleException{
        // Nothing here is read before it is reassigned; the connection is the only resource, and
        // the finally block below releases it.
        Pool dbPool = null;
        Connection conn = null;
        String db = null;
        String szTagCode = null;

        ResourceBundle errorBundle = null; // the error resource bundle
        ArrayList aResults = null;
        CenBdiMeasureInterfRequestData requestData = null;
        long lcodMedida = 0;
        ArrayList arrListMeasures = new ArrayList();
        CenTibPIMeasurementValueData tibPIMeasurementValueData = new CenTibPIMeasurementValueData();
        CenTibPIListMeasurementValueData tibPIListMeasurementValueData = null;
        CenbdmPuntoAdquisicion pPuntoAdquisicion = new CenbdmPuntoAdquisicion();
        Log logInstance = null;
        //get the resource bundle to get all the error messages
        aResults = new ArrayList();
        // The locale is built from the header's language and country, so the header, its language
        // and its country must all be non-null.
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                new Locale(stHeader.getLanguage().getLanguageCode(),
                        stHeader.getCountry().getCountryCode()));
        logInstance = Log.getInstance();
        logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
                "]: Comienzo del método getLoadMeasurements");
        try {
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            db = "dbcenbdi";  //Aqui es donde tendriamos que llamar al motor de base de datos que corresponda

            dbPool = Pool.getInstance();
            // The connection is borrowed under the name held in db, and the finally block returns
            // it under that same name.
            conn = dbPool.getConnection(db, NAME_CLASS);
            //obtengo los valores del TAGPI
            for (int i = 0; i < lstReadingsList.size(); i++){
            	tibPIListMeasurementValueData = new CenTibPIListMeasurementValueData();
            	// Every element must be a CenBdiMeasureInterfRequestData. Any other type throws
            	// ClassCastException, which is not caught here, although the finally block still
            	// releases the connection.
            	requestData = (CenBdiMeasureInterfRequestData) lstReadingsList.get(i);
            	if (!requestData.getTagCodeIsNull()){
                    szTagCode = requestData.getTagCode();
                    logInstance.trace("------> Datos entrada  TAG ["+ szTagCode +"]");
                   
                    tibPIListMeasurementValueData.setTagPI(szTagCode) ;
                    lcodMedida = requestData.getMeasureCode();
                    // There is one database read per measure, used only for its value type. An
                    // SQLException here ends the whole batch.
                    pPuntoAdquisicion = CenbdmPuntoAdquisicion.read(conn, lcodMedida);
                    tibPIListMeasurementValueData.setCodMeasure(lcodMedida);
                   
                    tibPIListMeasurementValueData.setTipoValor(pPuntoAdquisicion.getTipoValor());
                    tibPIListMeasurementValueData.setDateInicio(requestData.getIniDate());
                    tibPIListMeasurementValueData.setDateFin(requestData.getEndDate());
                    arrListMeasures.add(tibPIListMeasurementValueData);
                }//fin del if TAG
            }//fin del for
            tibPIMeasurementValueData.setListMeasurement(arrListMeasures);
            // The remote call runs while the connection is still held. The connection is released
            // only after the call returns or fails.
            aResults = getObtainMeasurements(tibPIMeasurementValueData);


       } catch (SQLException ex) {
            // Database errors become code -100 with the localized ErrorWhileOperatingDatabase
            // text.
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100,
                    CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        } catch (CenBusinessRuleException ex) {
    	   // This exception is rethrown unchanged so it keeps its own code and message.
    	   throw ex;
        } catch (BusinessRuleException ex) {
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100,
                    CEN_ERR_OPERATING_DB, ((CenManResourceBundle)(Object)errorBundle).getString(CEN_ERR_OPERATING_DB));
        } finally {
            // conn stays null when the pool failed before lending one, so there is nothing to
            // release.
            if (conn != null){
                dbPool.freeConnection(db, getClass().getName(), conn);
                conn = null;
            }
        }

        return aResults;

    }

    /**
     * Metodo que obtiene las medidas de PI
     * @param tibPIMeasurementValueData  : objeto CenTibPIMeasurementValueData
     * @return el ArrayList con los resultados
    */
     public ArrayList getObtainMeasurements(CenTibPIMeasurementValueData tibPIMeasurementValueData){
    	 CenTibPIMeasurementValueNEData tibPIMeasurementValueNEData = new CenTibPIMeasurementValueNEData();
    	 CenTibPIListMeasurementValueNEData tibPIListMeasurementValueNEData=null;
    	 ArrayList aResults = null;
    	 ArrayList arrValuesMeasu=new ArrayList();
    	 CenBdiMeasureInterfReturnData resultData = null;

    	 Log.getInstance().trace("[USR01]: Voy a llamar a la CenTipPubHelper");
    	 aResults = CenTibPubHelper.sendPIMeasurementValue(tibPIMeasurementValueData); //Llamada

    	 //tratamos los datos obtenidos
    	 tibPIMeasurementValueNEData =  (CenTibPIMeasurementValueNEData)aResults.get(0);
    	 arrValuesMeasu = tibPIMeasurementValueNEData.getListMeasurement();
    	 //hacemos un clear de la arraylist de salida
    	 aResults   = new ArrayList();
    	 //Tratamos el arraylist
    	 for (int i=0; i< arrValuesMeasu.size();i++){
    		 tibPIListMeasurementValueNEData = new CenTibPIListMeasurementValueNEData();
    		 resultData = new CenBdiMeasureInterfReturnData();
    		 tibPIListMeasurementValueNEData = (CenTibPIListMeasurementValueNEData) arrValuesMeasu.get(i);

	    	 // Only entries whose error code equals "OK" are returned. Others are logged and
	    	 // dropped, so the output may be shorter than the request and its positions do not
	    	 // line up with it. A null error code throws NullPointerException.
	    	 if (tibPIListMeasurementValueNEData.getCodError().equals("OK")){
		   		 //Carga de los datos de salida
	    		 resultData.setTagCode(tibPIListMeasurementValueNEData.getTagPI());
	    		 resultData.setMeasureValue(Double.valueOf(tibPIListMeasurementValueNEData.getValorTag()));
	    		 // The tag date must be non-null. Its milliseconds are copied into a new
	    		 // Timestamp.
	    		 resultData.setMeasureDate(new Timestamp(tibPIListMeasurementValueNEData.getDateTag().getTime()));
	    		 resultData.setMeasureCode(tibPIListMeasurementValueNEData.getCodMeasure());
	    		 resultData.setAccuracyFlag(tibPIListMeasurementValueNEData.getFlag());
	    		 aResults.add(resultData);
	    	 }else{
				//Gestión de errores
				Log.getInstance().trace("Interfaz 72: Se ha recibido un Error con el siguiente error: "+ tibPIListMeasurementValueNEData.getDesError());
    	 }
    	 }//fin del for

	    return aResults;
	    }
    }
