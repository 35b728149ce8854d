package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Esta clase nos permite recalcular las medidas tras la modificación de un factor de corrección, medida o validación.
 */
public class CenMamMeasuresNewReComputeHelper
{
	static boolean _isRecalculating = false;
    private static final int _INITIAL_SIZE = 10;
    private static final char _R_PARENT = ')';
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _UPDATE = "Update";
    private static final String _TABLE_NAME_MEASURES = "CENMAMMEASURES";

    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _OPEN_BRACE = "(";
    private static final String _SPACE_STRING = " ";
    
    
    /**
     * Devolvemos el Objeto en formato cadena de caracteres
     */
    public String toString(){
      return ObjectAnalyzer.toString(this, false, true);
    }//toString
    
    /**
     * Se recalculan las medidas 
     * @param htIdMeasuresModified
     * @param object
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     */
    public void recalculateMeasuresProcess( Hashtable htIdMeasuresModified,CenMamBatchSessionObject object) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException
    {     
	   doMeasuresProcess(htIdMeasuresModified,object);
    }//recalculateMeasuresProcess
    
    public void recalculateMeasuresProcess( Hashtable htIdMeasuresModified, boolean booUpdateDateCalc, CenMamBatchSessionObject object) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException
    {     
	   doMeasuresProcess(htIdMeasuresModified,booUpdateDateCalc ,object);
    }//recalculateMeasuresProcess
    
    /**
     * The shorter forms pass null end dates and false for whichever flag they do not take.
     */
    public void recalculateMeasuresProcess( Hashtable htIdMeasuresModified, Hashtable htIdMeasuresModifiedEnd,CenMamBatchSessionObject object) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException
    {     
	   doMeasuresProcess(htIdMeasuresModified,htIdMeasuresModifiedEnd,false,false,object);
    }//recalculateMeasuresProcess
    
    public void recalculateMeasuresProcess( Hashtable htIdMeasuresModified, Hashtable htIdMeasuresModifiedEnd,CenMamBatchSessionObject object,boolean booRecalcDelay) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException
    {     
	   doMeasuresProcess(htIdMeasuresModified,htIdMeasuresModifiedEnd,false,booRecalcDelay,object);
    }//recalculateMeasuresProcess
    
    public void recalculateMeasuresProcess( Hashtable htIdMeasuresModified, Hashtable htIdMeasuresModifiedEnd, boolean booUpdateDateCalc, CenMamBatchSessionObject object) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException
    {     
	   doMeasuresProcess(htIdMeasuresModified,htIdMeasuresModifiedEnd,booUpdateDateCalc,false,object);
    }//recalculateMeasuresProcess
    
    public void recalculateMeasuresProcess( Hashtable htIdMeasuresModified, Hashtable htIdMeasuresModifiedEnd, boolean booUpdateDateCalc, boolean booRecalcDelay, CenMamBatchSessionObject object) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException
    {     
	   doMeasuresProcess(htIdMeasuresModified,htIdMeasuresModifiedEnd,booUpdateDateCalc,booRecalcDelay,object);
    }//recalculateMeasuresProcess
    
    /**
     * Este metodo calcula las medidas sobre las que afecta la modificación de las medidas indicadas
     * @param bObj
     * @param htIdMeasuresModified medidas modificadas
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException 
     */
    public void calculateMeasuresProcess(CenMamBatchSessionObject bObj, Hashtable htIdMeasuresModified) throws java.sql.SQLException, CenBusinessRuleException,GcgcCorruptedRegisterException{
    	
    	// Recalculamos las medidas especificadas en la tabla
        doMeasuresProcess(htIdMeasuresModified, bObj);
        
    }// calculateMeasuresProcess


	/**
	 * Leemos de la tabla cenmam_measures_recalc y si encontramos registros recalculamos
	 * las medidas afectadas
	 * @param bObj
	 * @param vecAlarms, vector con las alarmas del daemon.
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public void readCenmamMeasuresRecalc(CenMamBatchSessionObject bObj, List vecAlarms, List vecDates)throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		List alCenmamRecalcs = new ArrayList(_INITIAL_SIZE);
		List vRecalcNotDeleted = null;
		Connection conn = null;
		CenMamMeasuresReComputeDelayHelper delayHelper = new CenMamMeasuresReComputeDelayHelper();
		
		conn = bObj.getConnection();
		
		// Rows already carrying an alarm flag are not picked up again.
		String strSQL = "FLAG_ALARM IS NULL";
        alCenmamRecalcs = CenmamMeasuresRecalc.search(conn, strSQL, "");
		
		Log.getInstance().trace("Encontradas " +  
							  alCenmamRecalcs.size() + 
				" medidas en CENMAM_MEASURES_RECALC");
		
		if (!alCenmamRecalcs.isEmpty())
		{
			// Dates are updated first so that the rows which could not be handled are known. Those
			// rows are passed to the delete and stay in the table.
			vRecalcNotDeleted = delayHelper.updateDatesInMeasures(bObj, alCenmamRecalcs, vecAlarms, vecDates, conn);
			
			delayHelper.deleteRecordsInMeasuresRecalc(alCenmamRecalcs, vRecalcNotDeleted, conn);
			
		}	
	}

    public void readCenmamMeasuresRecalc(CenMamBatchSessionObject bObj, List vecAlarms, List vecDates,long idDaemon) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        List alCenmamRecalcs = new ArrayList(_INITIAL_SIZE);
        List vRecalcNotDeleted = null;
        Connection conn = null;
        String strSQL = null;
        CenMamMeasuresReComputeDelayHelper delayHelper = new CenMamMeasuresReComputeDelayHelper();
        
        conn = bObj.getConnection();
        
        /** Contruimos la SQL para recuperar de CENMAM_MEASURES_RECALC SOLO LOS POSIBLES 
         * REGISTROS DE MEDIDAS de ESE DAEMON
         */
        strSQL = buildSQLRecalc(idDaemon);
        // This overload reads only rows whose measure hangs from this daemon's root nodes. The
        // processing after that matches the overload above.
        alCenmamRecalcs = getMeasuresRecalc(strSQL, conn);
      
        Log.getInstance().trace("Encontradas " +  
                              alCenmamRecalcs.size() + 
                " medidas en CENMAM_MEASURES_RECALC");
        
        if (!alCenmamRecalcs.isEmpty())
        {
            vRecalcNotDeleted = delayHelper.updateDatesInMeasures(bObj, alCenmamRecalcs, vecAlarms, vecDates, conn);
            
            delayHelper.deleteRecordsInMeasuresRecalc(alCenmamRecalcs, vRecalcNotDeleted, conn);
            
        }   
    }
    
    /**
     * Obtenemos las medidas para calcular de la tabla CENMAM_MEASURES_RECALC
     * @param strSQL
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static List getMeasuresRecalc(String strSQL, Connection conn) throws CenBusinessRuleException, SQLException {
        
        List lstEntry = new ArrayList();
        List lstQuery = null;        
        CenmamMeasuresRecalc pRecalc = null;
        
        try {
            
            // Each row's string is taken as a recalc id and read back with its own query. Null or
            // empty strings are skipped, and a non-numeric one throws NumberFormatException.
            lstQuery = DynamicQueryObject.executeTempSentence(conn, strSQL, false);
            
            if (lstQuery != null && !lstQuery.isEmpty()) {
                
                for (int i = 0; i < lstQuery.size(); i++) {
                    
                    RegOutBD temp = (RegOutBD)lstQuery.get(i);
                    
                    if (temp != null) {
                        
                        String strTemp = temp.getString();
                        
                        if (strTemp != null && !strTemp.equals("")) {
                            
                            pRecalc = CenmamMeasuresRecalc.read(conn, Long.parseLong(strTemp));
                            lstEntry.add(pRecalc);
                            
                        }
                        
                    }
                    
                }
                
            }
            
    		return lstEntry;
    		
    	} catch (BusinessRuleException ex) {
    	    
    		// Business errors are rethrown under code -100 with the original code as the key.
    		// SQLException passes through unchanged.
    		throw Exception_helper.convertToCenBusinessRuleException(	ex, 
    																	_ERROR_BUSSINES_CODE, 
																		Long.toString( ex.getErrorCode() ),
																		ex.getErrorDescription());
    	}
    }
    
    /**
     * Construye la sentencia SQL con los códigos de las medidas para el DAEMON correspondiente
     * @param idDaemon 
     * @return
     */
    private static String buildSQLRecalc (long idDaemon) {
        
        //Contruye la dinámica SQL con los código de las medidas por cada daemon
        StringBuffer sbSQL = new StringBuffer (_INITIAL_SIZE);
        
		// The hierarchical clause starts at the elements listed as roots for the daemon type and
		// walks down to their children (PRIOR id = parent), so a measure on any descendant element
		// qualifies. idDaemon is a long, so only digits are concatenated. Each fragment keeps its
		// own surrounding spaces, which the joined text needs.
		sbSQL.append(new StringBuilder()
		    .append ("SELECT REC.* FROM CENMAM_MEASURES_RECALC REC, CENMAM_MEASURES MEA, ")
		    .append ("(SELECT ID_ELEM_ARBOL              ")
		    .append ("FROM CENBDT_V_ARBOL_VIRTUAL_ELEM       ")
		    .append ("START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL IN                     ")
		    .append ("(SELECT ID_SECUENCIAL_ELEMENTOS                        ")
		    .append ("FROM CENMAM_DAEMON_ROOT_NODES                       ")
		    .append ("WHERE DAEMON_TYPE = ").append(idDaemon).append(")").append("       ")
		    .append ("CONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL =")
		    .append("                     CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE) AUX")
		    .append (" WHERE REC.FLAG_ALARM IS NULL AND REC.ID_MEASURE = MEA.ID_MEASURE")
		    .append (" AND MEA.ID_SECUENCIAL_ELEMENTOS = AUX.ID_ELEM_ARBOL")
		    .toString());
        return sbSQL.toString();
        
    }

    
	/**
	 * Calcula la fecha que representa el inicio del CV o inicio del factor de corrección asociado a la medida
	 * en su periodicidad
	 * 
	 * @param idMeasure
	 * @param adtDate
	 * @param bundle
	 * @param conn
	 * @return Fecha calculada para la medida
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */
    public Timestamp getDatePreviousPeriod (long idMeasure, Date adtDate, ResourceBundle bundle, Connection conn) throws CenBusinessRuleException, SQLException
	{
        return getDatePreviousPeriod (idMeasure, adtDate, bundle, conn, false);
	}
	
    /**
	 * Calcula la fecha que representa el inicio del CV o inicio del factor de corrección asociado a la medida
	 * en su periodicidad.
	 * El parametro lbValidate indica si la formula ya se da por validada; si no, se valida
	 * para ver si calculamos la fecha hacia atrás o no. 
	 * 
	 * @param idMeasure
	 * @param adtDate
	 * @param bundle
	 * @param conn
	 * @param lbValidate
	 * @return Fecha calculada para la medida
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */
	public Timestamp getDatePreviousPeriod (long idMeasure, Date adtDate, ResourceBundle bundle, Connection conn, boolean lbValidate) throws CenBusinessRuleException, SQLException
	{
        try
    	{
            Timestamp ldtRetDate = null;
            Date adtDateAux = adtDate;
            String strFormula = "";
            boolean lbValidationOK = false;
            Hashtable htData = new Hashtable(_INITIAL_SIZE);
        	
            CenmamMeasures pCenmamMeasures = null;
            
        	Log.getInstance().trace( "Medida: " + idMeasure + " viene validado: " + lbValidate );
        	
        	// When lbValidate is true, the average-or-fuel check is taken as already passed and
        	// the formula is not read.
        	if(lbValidate)
        	{
        	    lbValidationOK = true;
        	}
        	else
        	{
                Log.getInstance().trace( "Validar si la medida es media o tiene  el flagUpperDepPer a 1 --> Medida: " + idMeasure );
                
    	        strFormula = readFromExpression(idMeasure, conn);
                // The fuel evaluator is matched without lowercasing against the lowercased,
                // space-free formula.
                lbValidationOK = (isMeasureAverageOrUpperPerDep(idMeasure, conn) ||  strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorFuelMam()) >= 0);
                
                Log.getInstance().trace( "lbValidationOK: " + lbValidationOK );
        	}
        	
            if(lbValidationOK)
            {
                Log.getInstance().trace( "es media la medida = " + idMeasure + " o es formula de combustibles de mam "
                        + " o tiene el flagUpperDepPer = 1");
                
                CenBdiBdmEFFormDataMeasurements objBdi = null;
        		objBdi = CenMamReadMeasurementHelper.readFormValue(new Long(idMeasure), adtDate, htData, conn);
                
        		// The stored measurement date is preferred. A date is derived from the periodicity
        		// only when none is found.
        		adtDateAux = objBdi.getDateMeasurement();
        		
        		// If the measure cannot be read at this point, adtDateAux stays null and the
        		// method returns null.
        		if(adtDateAux == null){
        		    Log.getInstance().trace( "NO ENCUENTRA MEDIDA CALCULADA VA BUSCANDO HACIA ATR\u00c1S");
            		pCenmamMeasures = CenmamMeasures.read(conn, idMeasure);
            		
            		if(pCenmamMeasures != null)
            		{
                	    if( pCenmamMeasures.getPeriodicityUnits().equals(CenMamShared.getPeriodicityHoraria()))
                	    {
                	        // En periodicidades horarias la fecha de los datos equivale a la fecha con periodo inmediatamente inferior
                	        adtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods( pCenmamMeasures.getPeriodicityUnits(), 1L, adtDate, null, false);
                	    }
                	    else
                	    {
                			// Se resetean el resto de campos de la fecha para  establecer el punto de inicio
                			Calendar cAux = CenMamReadMeasurementHelper.resetInitialDate(adtDate, pCenmamMeasures.getPeriodicityUnits());
                    		adtDateAux = new Date(cAux.getTime().getTime());
                	    }
            		}
        		}
        		        		
            }
            else
            {
        		pCenmamMeasures = CenmamMeasures.read(conn, idMeasure);
            	
        		if(pCenmamMeasures != null)
        		{
        	        // For measures that fail the check, the date is moved one period of the
        	        // measure's own units. An unknown measure leaves the given date unchanged.
        	        adtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods( pCenmamMeasures.getPeriodicityUnits(), 1L, adtDateAux, null, false);
        		}
            }
            
            if( adtDateAux != null )
            {
                ldtRetDate =new Timestamp(adtDateAux.getTime());
            }
        	
            return ldtRetDate;
            
    	}
    	catch(java.sql.SQLException e)
    	{
    		String key = _CANT_MAKE_ACTION_IN_TABLE;
    		// The bundle must hold the CantMakeTheActionInTable key. The message is formatted with
    		// the action name and the table name.
    		String message = String_helper.format(bundle.getString(key), _UPDATE, _TABLE_NAME_MEASURES);
    		
    		throw Exception_helper.convertToCenBusinessRuleException
    				(e, _ERROR_BUSSINES_CODE, key, message);
    	}
	}
	
    private void doMeasuresProcess(Hashtable htIdMeasuresModified, CenMamBatchSessionObject object ) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
    	doMeasuresProcess(htIdMeasuresModified,null,false,false,object);
    }
    
    private void doMeasuresProcess(Hashtable htIdMeasuresModified, boolean booUpdateDateCalc, CenMamBatchSessionObject object ) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
    	doMeasuresProcess(htIdMeasuresModified,null,booUpdateDateCalc,false,object);
    }
    
    /**
     * The order of steps matters here. Dependents of the modified measures are merged in first, so
     * the correction-factor search also covers measures reached through dependences. Only after
     * both steps are the recalc rows written. The dependency steps add only to htMeasuresModified,
     * not to the delayed set.
     */
    private void doMeasuresProcess(Hashtable htIdMeasuresModified, Hashtable htEndingDates, boolean booUpdateDateCalc, boolean booRecalcDelay, CenMamBatchSessionObject object ) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
    	Connection conn = object.getConnection();
    	ResourceBundle bundle = object.getResourceBundle();
    	// The session user's id is turned into a String for the recalc rows.
    	String strUserId = object.getSession().getUser().getId()+"";

    	CenMamMeasuresReComputeDelayHelper delayHelper = new CenMamMeasuresReComputeDelayHelper();

    	// createHashTable builds the working table from the caller's ids, and divideMeasures
    	// yields the delayed set. Each caller id is looked up in one or the other below, and a
    	// miss in both is only logged.
    	Hashtable htMeasuresModified = delayHelper.createHashTable(htIdMeasuresModified, booUpdateDateCalc, conn);
            
        //Se dividen las medidas modificadas para las que hay que calcular retardos
    	Hashtable htMeasuresModifiedDelay = delayHelper.divideMeasures(htMeasuresModified,booRecalcDelay,booUpdateDateCalc,conn);
        
        

    	// The caller's table must be keyed by Long. This loop only traces and changes nothing.
    	Enumeration e1 = htIdMeasuresModified.keys();

        //Mostramos las medidas modificadas
        //---------------------------------------
        Log.getInstance().trace("MEDIDAS MODIFICADAS");
        while (e1.hasMoreElements() )
        {
            Long key = (Long)e1.nextElement();

            Log.getInstance().trace("key = "+ key.longValue());

            CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();

            if(htMeasuresModified.containsKey(key))
            {
                //Figura en la tabla sin delay
                oMeasure = (CenMamMeasuresModified)htMeasuresModified.get(key);
            }
            else
            {
                //Figura en la tabla con delay
                oMeasure = (CenMamMeasuresModified)htMeasuresModifiedDelay.get(key);
            }

            if(oMeasure != null)
            {
                Log.getInstance().trace("    id_measure = "+ oMeasure.getIdMeasure() );
                Log.getInstance().trace("    LastDateMeasureTs = "+ oMeasure.getLastDateMeasureTs() );
                Log.getInstance().trace("    LastDateMeaCorrTs = "+ oMeasure.getLastDateMeaCorrTs() );
                Log.getInstance().trace("    --------------------------");
                
            }
            else 
            {
                Log.getInstance().trace(" Existe medida nula??? "+ key.longValue() );
            }
                
            
        }
        
        //Obtenemos las medidas dependientes de las modificadas
        getDependecesByMeasuresModified(htMeasuresModified, bundle, conn);

        //Obtenemos las medidas calculadas con FC y sus dependientes
        getFcsAffectedAndDependencesSecondLevel( htMeasuresModified, bundle, conn );
        
        // htMeasuresModified now holds four groups: the modified measures, their active
        // dependents, the measures that use any of them as correction factor, and those measures'
        // dependents that have no factor of their own.
        Log.getInstance().trace("insertamos en CENMAM_MEASURES_RECALC");
        Log.getInstance().trace("------------------------------------");

        //Insertamos en la tabla cenmam_measures_recalc
        //-------------------------------------------------
        delayHelper.addToTableCenmamMeasuresRecalc(strUserId, htMeasuresModified, conn);
        
        Log.getInstance().trace("insert into CENMAM_MEASURES_RECALC_DELAY");
        
        //Se insertan las medidas en la tabla cenmam_measures_recalc_delay
        delayHelper.addToTableCenmamMeasuresRecalcDelay(htMeasuresModifiedDelay, htEndingDates, booUpdateDateCalc, object);

    }
    
    
    /**
     * Se recuperan las medidas que tienen como factor de corrección alguna de las modificadas y sus dependientes.
     * @param htMeasuresModified
     * @param bundle
     * @param conn
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException 
     */
    public void getFcsAffectedAndDependencesSecondLevel( Hashtable htMeasuresModified, ResourceBundle bundle, Connection conn ) 
    	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
    
        //Obtenemos las medidas afectadas por las medidas modificadas
        List listFcsAffected = new Vector(_INITIAL_SIZE);
        listFcsAffected = getFcsAffected(htMeasuresModified, conn);

        //Hashtable que almacenará ya las dependencias
        //-----------------------------------------------------------
        Hashtable hDepenDes = new Hashtable(); //medidas ya desplazadas
        
        //Añadimos las medidas afectadas por los factores de corrección
        //en la Hastable de medidas modificadas
        
        addToHashtableMeasuresWithFcsAffected(listFcsAffected, htMeasuresModified);
                
        
        //Creamos un objeto ArrayList donde se guardaran las dependencias de las medidas afectadas
        List alMeasuresAffectedInSecondLevel  = new ArrayList(_INITIAL_SIZE);

        //Calculamos las dependencias apartir de las medidas afectadas por los factores de corrección.
        long nRows = listFcsAffected.size();

        // Each affected measure is expanded from its factor's correction date, with the measure
        // date left null and booDepFc true. A fresh hMedidas per factor lets the same dependent be
        // listed once per factor, while hDepenDes stays shared.
        for (int i = 0; i < nRows; i++)
        {
            CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
            CenmamMeasures pCenmamMeasures = new CenmamMeasures();

            pCenmamMeasures = (CenmamMeasures)listFcsAffected.get(i);

            //Se recupera la medida modificada asociada al factor de corrección
            //para obtener su last_date_mea_corr_ts
            Long key = new Long(pCenmamMeasures.getIdFc());
            // getFcsAffected only queries ids taken from htMeasuresModified, so the factor's entry
            // is present here.
            oMeasure = (CenMamMeasuresModified)htMeasuresModified.get(key);

            Log.getInstance().trace("Busco dependencias para la medida = " + pCenmamMeasures.getIdMeasure() + " en la fecha " + oMeasure.getLastDateMeaCorrTs());
            
            CenMamMeasuresDependencesHelper pDataMeasure = new CenMamMeasuresDependencesHelper( pCenmamMeasures.getIdMeasure(), 
                    oMeasure.getPeriodicity(), 
                    oMeasure.getPeriodicity_units(),
                    oMeasure.getNPeriodsDateShow(),
                    null,
                    oMeasure.getLastDateMeaCorrTs(),
                    oMeasure.getLastDateMeaCorrTs() );
            
            
            
            //Calculamos dependencias con la misma fecha de modificación que la del factor de corrección
            //se recupera el atributo calculateDateEnd de la medida modificada.
            Hashtable hMedidas = new Hashtable();
            calculateDependences(pDataMeasure, alMeasuresAffectedInSecondLevel, hMedidas, oMeasure.isCalculateDateEnd(), bundle, conn,true,hDepenDes,true);
            
        }


        //------------------------------------------------------------------
        // MEDIDAS DEPENDIENTES AFECTADAS POR EL FACTOR DE CORRECCION (SEGUNDO NIVEL)
        //------------------------------------------------------------------
        Log.getInstance().trace("MEDIDAS DEPENDIENTES AFECTADAS POR EL FACTOR DE CORRECCION(segundo nivel)");
        Log.getInstance().trace("-------------------------------------------------------------------------");
        long nRow = alMeasuresAffectedInSecondLevel.size();


        for (int i = 0; i < nRow; i++)
        {
            CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
            oMeasure = (CenMamMeasuresModified)alMeasuresAffectedInSecondLevel.get(i);

            Log.getInstance().trace("    id_measure = "+ oMeasure.getIdMeasure() );
            Log.getInstance().trace("    LastDateMeasureTs = "+ oMeasure.getLastDateMeasureTs() );
            Log.getInstance().trace("    LastDateMeaCorrTs = "+ oMeasure.getLastDateMeaCorrTs() );
            Log.getInstance().trace("    --------------------------");

        }


        //Se eliminan de las medidas afectadas las que tengan factor de corrección
        if( !alMeasuresAffectedInSecondLevel.isEmpty() )
        {
            // Second-level dependents that have their own correction factor, or that can no longer
            // be read from CENMAM_MEASURES, are dropped before merging.
            List alDependencesWithoutFc = new ArrayList(_INITIAL_SIZE);
            
            alDependencesWithoutFc =  removeMeasuresWithFc (alMeasuresAffectedInSecondLevel, conn);

            mergeHashTable(htMeasuresModified,alDependencesWithoutFc);

        }


    }
    
    
    /**
     * Devolvemos las medidas que no tienen factor de corrección asociado    
     * @param alMeasuresSecondLevel
     * @param conn
     * @return
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException 
     */
    private List removeMeasuresWithFc (List alMeasuresSecondLevel, Connection conn) 
	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
    	List alReturn = new ArrayList(_INITIAL_SIZE);

    	long nSize = alMeasuresSecondLevel.size();

    	for (int i = 0; i < nSize; i++)
    	{
    		CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
    		oMeasure = (CenMamMeasuresModified)alMeasuresSecondLevel.get(i);

    		CenmamMeasures pCenmamMeasures = CenmamMeasures.read(conn, oMeasure.getIdMeasure());
    		 

    		// A measure that cannot be read is dropped, along with those that have a correction
    		// factor.
    		if( pCenmamMeasures != null )
    		{
                if( pCenmamMeasures.isNullIdFc() )
                {
                	alReturn.add(oMeasure);
                }
    		}

    	}

    	return alReturn;

	}
    
    
    /** Obtenemos las medidas dependientes de las modificadas y se añaden a la tabla de modificadas
     * 
     * @param htMeasuresModified
     * @param bundle
     * @param conn
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException 
     */
    private void getDependecesByMeasuresModified(Hashtable htMeasuresModified, 
            ResourceBundle bundle, Connection conn) 
			throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
    	
    	List alMeasuresAffectedByDependences = new ArrayList(_INITIAL_SIZE);

        // Dependents are gathered in a separate list and merged only after the walk, so the roots
        // visited are exactly the entries present on entry. hDepenDes is shared by all roots, but
        // each root gets a fresh hMedidas through the six-argument overload. Duplicate detection
        // is therefore per root, and duplicates across roots are resolved by mergeHashTable.
        Enumeration e = htMeasuresModified.keys();

        //Var que almacenará las dependencias de las medidas modificadas
        Hashtable hDepenDes = new Hashtable(); //medidas ya desplazadas

        //Recorremos las medidas modificadas
        //----------------------------------------
        while (e.hasMoreElements() )
        {
            CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();

            Long key = (Long)e.nextElement();
            oMeasure = (CenMamMeasuresModified)htMeasuresModified.get(key);

            //Las medidas de BDM no se tratan aquí
            //--------------------------------------------
            if( ! oMeasure.isMeasureBdm() )
            {
                // BDM measures are not used as roots here. The correction date fills all three
                // date arguments, and the CV recalc date is passed separately.
                CenMamMeasuresDependencesHelper pDataMeasure = new CenMamMeasuresDependencesHelper( oMeasure.getIdMeasure(), 
                                                                                                oMeasure.getPeriodicity(), 
                                                                                                oMeasure.getPeriodicity_units(),
                                                                                                oMeasure.getNPeriodsDateShow(),
                                                                                                oMeasure.getLastDateMeaCorrTs(),
                                                                                                oMeasure.getLastDateMeaCorrTs(),
                                                                                                oMeasure.getLastDateMeaCorrTs(), 
                                                                                                oMeasure.isCodeChanged(), 
                                                                                                oMeasure.getLastDateRecalcCV() );
                
                calculateDependences(pDataMeasure, alMeasuresAffectedByDependences, oMeasure.isCalculateDateEnd(), bundle, conn,hDepenDes);
            }
        }

        //------------------------------------------------------------------
        // MEDIDAS DEPENDIENTES DE LAS MODIFICADAS
        //------------------------------------------------------------------
        Log.getInstance().trace("MEDIDAS DEPENDIENTES DE LAS MODIFICADAS");
        Log.getInstance().trace("-------------------------------------------");
        long nNum = alMeasuresAffectedByDependences.size();


        for (int i = 0; i < nNum; i++)
        {
            CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
            oMeasure = (CenMamMeasuresModified)alMeasuresAffectedByDependences.get(i);

            Log.getInstance().trace("    id_measure = "+ oMeasure.getIdMeasure() );
            Log.getInstance().trace("    LastDateMeasureTs = "+ oMeasure.getLastDateMeasureTs() );
            Log.getInstance().trace("    LastDateMeaCorrTs = "+ oMeasure.getLastDateMeaCorrTs() );
            Log.getInstance().trace("    LastDateMeaCvTs = "+ oMeasure.getLastDateMeaCvTs() );
            Log.getInstance().trace("    --------------------------");

        }

        //Se añaden las medidas dependientes de las modificadas a la tabla 
        //pasada como parametro
        if( !alMeasuresAffectedByDependences.isEmpty() )
        {
        	mergeHashTable(htMeasuresModified,alMeasuresAffectedByDependences);
        }

    }
    
    /**
     * Se añaden a htMeasuresModified las medidas afectadas por los factores de corrección,
     * con la last_date_mea_corr_ts de la medida modificada.
     * @param listFcsAffected
     * @param htMeasuresModified
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     */
    private void addToHashtableMeasuresWithFcsAffected(List listFcsAffected,Hashtable htMeasuresModified)
                throws SQLException,CenBusinessRuleException 
    {
        long nNum = listFcsAffected.size();
        CenMamMeasuresModified oMeasureFC = null;
        
        //----------------------------------------------------------------
        // FACTORES DE CORRECCION AFECTADOS
        //----------------------------------------------------------------
        Log.getInstance().trace("FACTORES DE CORRECCION AFECTADOS");
        Log.getInstance().trace("----------------------------------");
        for (int i = 0; i < nNum; i++)
        {
            CenmamMeasures pCenmamMeasures = new CenmamMeasures();
            pCenmamMeasures = (CenmamMeasures)listFcsAffected.get(i);

            //Se recupera la medida modificada asociada al factor de corrección
            //para obtener su last_date_mea_corr_ts
            Long key = new Long (pCenmamMeasures.getIdFc());
            CenMamMeasuresModified oMeasureMod = new CenMamMeasuresModified();
            oMeasureMod = (CenMamMeasuresModified)htMeasuresModified.get(key);

            //Obtenemos la medida asociada al factor de corrección
            Long idMeasure = new Long (pCenmamMeasures.getIdMeasure());

            // An affected measure already in the table keeps its object and flags. Otherwise a
            // bare object holding only the id is created.
            if( htMeasuresModified.containsKey(idMeasure) )
            {
                //La Hastable ya contene el objeto de la medida hija
                //---------------------------------------------------
                oMeasureFC = (CenMamMeasuresModified)htMeasuresModified.get(idMeasure);
            }
            else
            {
                //La Hastable NO contene el objeto de la medida hija
                //-----------------------------------------------------------
                oMeasureFC = new CenMamMeasuresModified(); 
                oMeasureFC.setIdMeasure(idMeasure);
            }

            //Si la medida no es de BDM y tiene last_date_mea_cv_ts, se toma como last_date_measure_ts
            if((oMeasureFC.getLastDateMeaCvTs()!=null)&& 
                    !pCenmamMeasures.getSourceValue().equals(CenMamShared.getSourceBdm()))
            {
                // Only an entry already in the table can carry a CV date, so a new entry never
                // takes this path. The measure's source value must be non-null for the comparison.
                oMeasureFC.setLastDateMeasureTs(oMeasureFC.getLastDateMeaCvTs());
                
                Log.getInstance().trace("ACTUALIZA MEDIDA " + oMeasureFC.getIdMeasure() + " CON FECHA " + oMeasureFC.getLastDateMeasureTs());
            }
            
            // The correction date is overwritten with the factor's rather than merged by minimum,
            // and the entry is put directly. If several modified factors hit the same measure, the
            // last one in listFcsAffected wins.
            oMeasureFC.setLastDateMeaCorrTs(oMeasureMod.getLastDateMeaCorrTs());

            Log.getInstance().trace("    Factor de correcci\u00f3n  = " + key.longValue() );
            Log.getInstance().trace("    Medida afectada       = " + oMeasureFC.getIdMeasure() );
            Log.getInstance().trace("    last_date_mea_corr_ts = " + oMeasureFC.getLastDateMeaCorrTs() );
            Log.getInstance().trace("    last_date_measure_ts  = " + oMeasureFC.getLastDateMeasureTs() );
            Log.getInstance().trace("    last_date_mea_cv_ts  = " + oMeasureFC.getLastDateMeaCvTs() );
            Log.getInstance().trace("    --------------------------------" );

            htMeasuresModified.put(idMeasure, oMeasureFC);
            
        }

    }
    
    /**
     * Obtiene las medidas cuyo factor de corrección es alguna de las modificadas
     * @param htMeasuresModified
     * @param conn
     * @return
     * @throws java.sql.SQLException
     */
    private List getFcsAffected(Hashtable htMeasuresModified,Connection conn)
    		throws SQLException 
    {

        List vecFCs = new Vector(_INITIAL_SIZE);
        int nCont = 0;
        StringBuffer sbCondition = new StringBuffer(_INITIAL_SIZE);
            
    	Enumeration e = htMeasuresModified.keys();   
    	
    	if(htMeasuresModified.size()>0 )
    	{
    	    sbCondition.append("ID_FC in ("); 
    	    
    	    while (e.hasMoreElements() )
    	    {
    	        CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
    	    
    	        Long key = (Long)e.nextElement();
    	        oMeasure = (CenMamMeasuresModified)htMeasuresModified.get(key);
    	        
    	        if(!oMeasure.isMeasureBdm()) //Si es de BDM no mira Fcs.
    	        {
        	        sbCondition.append(oMeasure.getIdMeasure() + ",");
        	        nCont++;
    	        }
    	    }
    	    
    	    if(nCont>0)
    	    {
        	    // Each id is appended with a trailing comma, and the last comma is then swapped
        	    // for a closing parenthesis. For example, ids 5 and 7 give ID_FC in (5,7, which
        	    // becomes ID_FC in (5,7). With no non-BDM ids, no query runs and an empty Vector
        	    // is returned.
        	    String strSQL = sbCondition.toString();
        	    //Se sustituye la última coma por un paréntesis cerrado
        	    String strQuery = strSQL.substring(0, strSQL.length()-1) + _R_PARENT;
        	    
        	    vecFCs = CenmamMeasures.search(conn, strQuery, null);
    	    }
    	}

    	return vecFCs;    
    }
    
    

    /** Obtenemos las medidas afectadas por un factor de corrección o por otra medida 
     * 
     * @param pDataMeasures datos de la medida modificada
     * @param alMeasuresAffected lista a la que se añaden las nuevas medidas encontradas con su fecha mínima
     * @param blnCalculateDateEnd
     * @param bundle
     * @param conn
     * @param hDepenDes
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public void calculateDependences(CenMamMeasuresDependencesHelper pDataMeasures, 
                                               List                                         alMeasuresAffected,
                                               boolean                                      blnCalculateDateEnd,
                                               ResourceBundle                               bundle,
                                               Connection                                   conn,
                                               Hashtable                          			hDepenDes) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException { 
        
        //Hashtable que almacenará las dependencias
        //---------------------------------------------
        Hashtable hMedidas = new Hashtable();
        
        // This form always starts a fresh tree: a new hMedidas, blnBegin true, and not on the
        // correction-factor path.
        calculateDependences(pDataMeasures, alMeasuresAffected, hMedidas, blnCalculateDateEnd, bundle,conn,true,hDepenDes,false);
        
    }
    
    

    /**
     * 
     * @param pDataMeasures
     * @param alMeasuresAffected
     * @param blnCalculateDateEnd
     * @param bundle
     * @param conn
     * @param blnBegin, indica si es la primera vez que se llama a este método
     * @param hDepenDes
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public void calculateDependences(CenMamMeasuresDependencesHelper pDataMeasures, 
                                               List                                         alMeasuresAffected,
                                               boolean                                      blnCalculateDateEnd,                                               
                                               ResourceBundle                               bundle,
                                               Connection                                   conn,
                                               boolean                                      blnBegin,
                                               Hashtable hDepenDes) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        // This form also starts a fresh hMedidas off the correction-factor path, but the caller
        // decides blnBegin.
        Hashtable hMedidas = new Hashtable();
        calculateDependences(pDataMeasures, alMeasuresAffected, hMedidas,blnCalculateDateEnd, bundle,conn,blnBegin,hDepenDes,false);
    }
    
    /** Se recuperan las medidas afectadas por un factor de corrección o por otra medida 
     * y, recursivamente, las que dependen de ellas
     * 
     * @param pDataMeasures 
     * @param alMeasuresAffected 
     * @param hMedidas medidas ya añadidas, por id
     * @param blnCalculateDateEnd
     * @param bundle
     * @param conn
     * @param blnBegin
     * @param hDepenDes medidas desplazadas
     * @param booDepFc
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException 
     */
    public void calculateDependences(CenMamMeasuresDependencesHelper pDataMeasures, 
            											List  alMeasuresAffected,
            											Hashtable hMedidas,
            											boolean blnCalculateDateEnd, 
                                                        ResourceBundle bundle,
                                                        Connection conn, 
                                                        boolean blnBegin, 
                                                        Hashtable hDepenDes,
                                                        boolean booDepFc) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        
        Timestamp tsMeaAux = null;
        boolean blnDes = false;
        String sPeriodicityUnits = "";
        String sPeriodAux = null;
        int iNumDesp = 0;
        String strAux = "";
        StringTokenizer tokens = null;
        
        String strSeparador = "/";
        CenMamMeasuresModified oMeasureAux = null;
        
        //Las siguientes variables se establecerán a la fecha de modificación del CV.
        //-----------------------------------------------------------------------------
        Timestamp tsMeaCorrAux = null;
        Timestamp tsCvRecalc   = null;
        
        //Objeto que representa la medida (cenmam_measures) que se esta pasando en pDataMeasures
        CenmamMeasures pMeasure = null;
        
        boolean blnPeriodicityUpper = false;
        long nPeriods = 0;
        long nPerShow = 0;
        
        List vMeasures = null;
        CenmamMeasuresFormula pMeaFor = null;
    
        //Se buscan las dependencias de medidas activas
        //--------------------------------------------------------------
        String strCondition = "ID_MEASURE_DEP = " + pDataMeasures.getLoIdMeasureModified() + 
            					" and id_measure in (select id_measure from cenmam_measures "+ 
            					" where active = 1) ";
        
        // Dependences on the validation code (FLG_DEP_VC set) are fetched only when the code
        // changed, so the CV branch further down runs only in that case. The trailing space after
        // the closing parenthesis is what separates the appended AND.
        if(!pDataMeasures.isCodeChanged()) 
        {
        	strCondition = strCondition.concat("AND FLG_DEP_VC = 0");
        }
        
        Log.getInstance().trace("Se ejecuta la sentencia: " + strCondition);
        
        // hDepenDes is keyed by the id as a String, unlike htMeasuresModified, which uses Long
        // keys. Both writers and readers must use the String form or the lookup misses.
        if(hDepenDes.containsKey("" + pDataMeasures.getLoIdMeasureModified()))
        {
            Log.getInstance().trace("Se ha encontrado la medida: " + pDataMeasures.getLoIdMeasureModified() + 
                    " --> Se desplazan las medidas que dependen de ella");
            
        	vMeasures = CenmamMeasuresFormula.search(conn, "id_measure = " + 
												pDataMeasures.getLoIdMeasureModified(), null);
        	if ( !vMeasures.isEmpty() )
            {            
                pMeaFor = (CenmamMeasuresFormula)vMeasures.get(0);

                //Comprobamos si hay que desplazar o no
                if( pMeaFor.getFlgDisableDespl() )
                {
                    blnDes = false;
                }
                else
                {
                    blnDes = true;
                }
            }
        	
        	// A recorded shift is applied only when the modified measure has a formula row and its
        	// disable-shift flag is off. With no formula row, blnDes stays false.
        	if(blnDes)
        	{
            	//Cargamos el valor del desplazamiento...se encuentra el formato numero_periodos/periodicidad
            	
            	strAux = (String)hDepenDes.get("" + pDataMeasures.getLoIdMeasureModified());
            	
            	if(strAux != null && !strAux.equals(""))
            	{
            		tokens = new StringTokenizer(strAux , strSeparador);
            	
                	// Only a well-formed count/units pair is used. Anything else leaves the count
                	// at zero, while blnDes stays true.
                	if(tokens.countTokens() == 2)
                	{
                		// The count is parsed as an int although it was stored from a long
                		// product, so a stored count must fit in an int.
                		iNumDesp = (new Integer(tokens.nextToken())).intValue();
                		sPeriodicityUnits = tokens.nextToken();
                	
                	}    		
            	}
        	}
        	
        }
        
        List vecDependence = CenmamMeasuresDependences.search(conn, strCondition, "");
        
        if (  !vecDependence.isEmpty() )
        {
            CenmamMeasuresDependences pMeasuresDepAffected = null;
            
            //Recupera los registros afectados en cenmam_measures_dep
            long nDeps = vecDependence.size();
            // The modified measure's dates are re-read at the top of every iteration. The shift
            // and the previous-period step below overwrite tsMeaAux and tsMeaCorrAux, and without
            // the reload one dependency's adjustment would pile onto the next.
            for (int intCount = 0; intCount < nDeps; intCount++)
            {
                //Cargamos las fechas de la medida modificada
            	tsMeaAux = pDataMeasures.getTsfechModifiedMea();
            	tsMeaCorrAux = pDataMeasures.getTsfechModifiedCorr(); 
            	tsCvRecalc   = pDataMeasures.getTsLastDateRecalcCv();
            	
            	// When there is no CV recalculation date, the correction date is used instead. At
            	// least one of the two must therefore be non-null, or this throws
            	// NullPointerException.
            	if(tsCvRecalc == null)
            	{
            	    tsCvRecalc = new Timestamp(tsMeaCorrAux.getTime());
            	}
            	
                pMeasuresDepAffected = (CenmamMeasuresDependences)vecDependence.get(intCount);

                //Hay que calcular a partir de la fecha tsFechModifiedMea obtenida la del desplazamiento si lo hubiera de esa
                //medida
                //-------------------------------------------------------------------------------------------------

                long loIdMeasuresAffected = pMeasuresDepAffected.getIdMeasure();
                
                if(blnDes)
                {
                	Date dAux = null;
                	
                	// A positive shift is passed as is, with the flag true. A zero or negative
                	// shift is passed as its absolute value, with the flag false. The same rule is
                	// applied in turn to the measure, correction and CV dates.
                	if(iNumDesp>0)
                	{
                		dAux = CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodicityUnits, iNumDesp , null, tsMeaAux, true);                	
                	}
                	else
                	{
                		dAux = CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodicityUnits, iNumDesp*(-1) , null, tsMeaAux, false);
                	}
                	
                	tsMeaAux = new Timestamp (dAux.getTime());
                	
                	Log.getInstance().trace("La fecha de rec\u00e1lculo para valor bruto es: " + SQLLanguageHelper.simpleDateToFullString(tsMeaAux));
                	
                	if(iNumDesp>0)
                	{
                		dAux = CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodicityUnits, iNumDesp , null, tsMeaCorrAux, true);                	
                	}
                	else
                	{
                		dAux = CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodicityUnits, iNumDesp*(-1) , null, tsMeaCorrAux, false);
                	}
                	
                	tsMeaCorrAux = new Timestamp (dAux.getTime());
                	
                	if(iNumDesp>0)
                	{
                		dAux = CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodicityUnits, iNumDesp , null, tsCvRecalc, true);                	
                	}
                	else
                	{
                		dAux = CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodicityUnits, iNumDesp*(-1) , null, tsCvRecalc, false);
                	}
                	
                	tsCvRecalc = new Timestamp (dAux.getTime());
                	
                	Log.getInstance().trace("La fecha de rec\u00e1lculo para el c\u00f3digo de validaci\u00f3n es: " + SQLLanguageHelper.simpleDateToFullString(tsCvRecalc));
                	
                }
                
                // The dependency query returns only ids present in CENMAM_MEASURES with active =
                // 1, so this read is expected to find the measure. The CV branch uses it without a
                // null check.
                pMeasure = CenmamMeasures.read(conn, loIdMeasuresAffected);
                

                CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
                oMeasure.setIdMeasure(loIdMeasuresAffected);
                
                // Only the top-level call takes the modified measure's periodicity and
                // periods-to-show from each dependency record, overwriting pDataMeasures for that
                // iteration. In recursive calls, pDataMeasures was built from the parent's chosen
                // values and is left untouched.
                if(blnBegin)
                {
                    //En la primera llamada se toman la periodicidad y los periodos del registro de dependencia
                    //------------------------------------------------------------------------------------------------------------------------------------------
                    pDataMeasures.setSPeriodicityUnitsMeaModified(pMeasuresDepAffected.getPeriodicityUnits());
                    pDataMeasures.setLoPeriodicityMeaModified(pMeasuresDepAffected.getPeriodicity());
                    pDataMeasures.setNPeriodsShowMeaModified(pMeasuresDepAffected.getNPeriodsDateShow());
                }
                      
                //Obtenemos la formula asociada
                String strFormula = readFromExpression( loIdMeasuresAffected, conn);
                
                if( !pMeasuresDepAffected.getFlgDepVc() )
                {
                    //Dependencia normal: si es media o formula de combustibles de mam
                    //se recalcula desde el periodo anterior
                    //------------------------------------------------------------
                    if( isMeasureAverageOrUpperPerDep(loIdMeasuresAffected, conn) || 
                            strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorFuelMam() ) >= 0 )
                    {
        
                        Log.getInstance().trace("es media la medida = " +loIdMeasuresAffected + " o es formula de combustibles de mam ");
            
                        //Si es media se recupera la fecha anterior a la que recibimos al constructor
                        //de la dependencia de la medida que se modifico para volver a setear todo
                        //----------------------------------------
                        Date ldtAux = tsMeaCorrAux != null ? new Date(tsMeaCorrAux.getTime() ) : null;
                        
                        //Sin fecha de corrección se usa la fecha de modificación del CV
                        if (ldtAux == null && pDataMeasures.getTsfechModifiedCv() != null)
                        {
                            ldtAux = new Date(pDataMeasures.getTsfechModifiedCv().getTime() );
                        }
                        
                        // The previous-period date is taken from the correction date, falling back
                        // to the CV modification date. lbValidate is passed as true because the
                        // average-or-fuel check was just made here. The result replaces both the
                        // measure date and the correction date.
                        tsMeaAux = getDatePreviousPeriod(loIdMeasuresAffected, ldtAux, bundle, conn, true);
                        tsMeaCorrAux = tsMeaAux;
                    }
                    
                    // booDepFc is true only on the correction-factor path and is passed down
                    // unchanged. Every measure reached that way therefore carries only a
                    // correction date, and the cleared tsMeaAux is also what its own dependents
                    // start from.
                    if(booDepFc)
                    {
                        tsMeaAux = null;
                    }
                    
                    //Pasamos las fechas finalmente al objeto..
                    oMeasure.setLastDateMeasureTs(tsMeaAux);
                    oMeasure.setLastDateMeaCorrTs(tsMeaCorrAux);
                    
                    //Las medidas con dataComb se marcan como tales
                    if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorDateComb().toLowerCase()) >= 0 )
                    {
                        // Formulas are stored lowercased, so evaluator names are lowercased before
                        // matching here. Checks that skip toLowerCase only match evaluator names
                        // that are already lowercase.
                        oMeasure.setDateComb(true);
                    }
                    
                    //Las medidas con averageNVal se almacenan en la tabla con su fecha actual.
                    if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAverageNVal().toLowerCase()) >= 0 )
                    {
                        oMeasure.setActualDate(true);
                    }
        
                    //Informamos si es una media movil
                    oMeasure.setAverageMovile( isMeasureAverageMovile( pMeasuresDepAffected.getIdMeasure(), 
                            pMeasuresDepAffected.getPeriodicity(), 
                            pMeasuresDepAffected.getPeriodicityUnits(),
                            strFormula,
                            conn) );
        
                    // loadPeriodicityMeasureDep fills index 0 with a Long periodicity and index 1
                    // with the units String. When it returns true, the modified measure's
                    // periods-to-show is kept; otherwise the dependency record's is used.
                    List vPeriodicity = new Vector(2);
                    
                    //Entre la periodicidad de la modificada y la afectada escogemos la mayor
                    blnPeriodicityUpper = CenMamCommonMeasuresHelper.loadPeriodicityMeasureDep( pDataMeasures.getLoPeriodicityMeaModified() , 
                            											pDataMeasures.getSPeriodicityUnitsMeaModified(),
                            											pMeasuresDepAffected.getPeriodicity(), 
                            											pMeasuresDepAffected.getPeriodicityUnits(),
                            											vPeriodicity);
        
                    //Pasamos periodicity/unidades al objeto de Cenmam_measures_recalc
                    oMeasure.setPeriodicity_units((String)vPeriodicity.get(1));
                    oMeasure.setPeriodicity(((Long)vPeriodicity.get(0)).longValue());
                    
                    //Pasamos tambien numero de period date show
                    //------------------------------------------------------
                    if( blnPeriodicityUpper )
                    {
                        //Se pasa el de la medida modificada
                        oMeasure.setNPeriodsDateShow( pDataMeasures.getNPeriodsShowMeaModified() );
                    }
                    else
                    {
                        //Se recupera el del registro de dependencia
                        oMeasure.setNPeriodsDateShow( pMeasuresDepAffected.getNPeriodsDateShow() );
                    }
        
                    //----------------------------------------------------------------------------------------------------------
                    //Si la formula tiene VALOR_DESPLAZADO significa que en la fecha del objeto tenemos un horizonte, es decir
                    //que la fecha de recalculo sera la actual retrasando el número de periodos puesto en el objeto oMeasure
                    //----------------------------------------------------------------------------------------------------------
                    if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorValueDespl().toLowerCase() ) >= 0 )
                    {
                        //Informamos de valor desplazado que a la vez informa de horizonte
                        oMeasure.setValueDespl(true);
                        
                        //Esta medida puede tener más de una medida a la que ella afecte (con desplazamientos en ella)
                        //De todas se debe coger el desplazamiento con unidades de tiempo superior 
                        if(blnDes)
                        {
                            // With blnDes, the horizon uses the periodicity already chosen on
                            // oMeasure (the larger of modified and affected) and leaves it as is.
                            nPerShow = oMeasure.getNPeriodsDateShow() ; 
                            sPeriodAux = oMeasure.getPeriodicity_units();
                            nPeriods = oMeasure.getPeriodicity();
                        }
                        else
                        {
                            // Otherwise the horizon comes from one of two sources. If this id was
                            // already queued in the current tree, the widest queued variant is
                            // used; on first sight, the dependency record is used. Either way it
                            // replaces the periodicity chosen above on oMeasure.
                            if(hMedidas.containsKey(Long.toString(oMeasure.getIdMeasure())))
                            {
                                oMeasureAux = obtainMaxPeriodObject((List) hMedidas.get(Long.toString(oMeasure.getIdMeasure())));
                                nPerShow = oMeasureAux.getNPeriodsDateShow() ; 
                                sPeriodAux = oMeasureAux.getPeriodicity_units();
                                nPeriods = oMeasureAux.getPeriodicity();
                            }
                            else
                            {
                                nPerShow = pMeasuresDepAffected.getNPeriodsDateShow() ; 
                                sPeriodAux = pMeasuresDepAffected.getPeriodicityUnits();
                                nPeriods = pMeasuresDepAffected.getPeriodicity();
                            }
        
                            oMeasure.setNPeriodsDateShow(nPerShow) ; 
                            oMeasure.setPeriodicity_units(sPeriodAux);
                            oMeasure.setPeriodicity(nPeriods);
                        }
        
                        //Obtenemos el numero de periodos en numero
                        nPeriods = nPerShow * nPeriods ; 
                            
                        // nPeriods is now periods to show times periodicity. For example, 3
                        // periods to show with periodicity 2 moves both dates 6 steps of
                        // sPeriodAux, and the same 6 is what gets stored in hDepenDes.
                        Log.getInstance().trace("Retrasando  la fecha de inicio de c\u00e1lculo " + nPeriods + " periodos, para la medida: " + oMeasure.getIdMeasure());
                        
                        //Se modifican los atributos
                        //--------------------------------------------
                        if( oMeasure.getLastDateMeasureTs() != null )
                        {
                            oMeasure.setLastDateMeasureTs( new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodAux, nPeriods , null, oMeasure.getLastDateMeasureTs(), true).getTime()));
                        }
                        if( oMeasure.getLastDateMeaCorrTs() != null )
                        {
                            oMeasure.setLastDateMeaCorrTs( new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodAux, nPeriods , null, oMeasure.getLastDateMeaCorrTs(), true).getTime()));
                        }
        
                        // The shift is stored as the total period count, a slash and the
                        // periodicity units, keyed by the measure id as a String. The
                        // shift-loading step at the start of this method splits it back on that
                        // slash. With 3 periods to show and a periodicity of 2 the entry is 6, the
                        // slash, then the units.
                        hDepenDes.put("" + oMeasure.getIdMeasure(), nPeriods + strSeparador + sPeriodAux);
                        
                        Log.getInstance().trace("Se almacena como medida desplazada: " + oMeasure.getIdMeasure() + " con un valor: " + nPeriods + strSeparador + sPeriodAux);
                    }
                    
                    // A true flag from the caller forces the mark. Each child's own flag is passed
                    // to its dependents, so once set it holds for the whole branch below.
                    if( blnCalculateDateEnd )
                    {
                        oMeasure.setCalculateDateEnd(true);
                    }
                    else
                    {
                        //Comprobamos si la medida se debe marcar o no.
                        oMeasure.setCalculateDateEnd( isCalculateDateEnd( pMeasuresDepAffected.getIdMeasure(), 
                                            pMeasuresDepAffected.getPeriodicity(), 
                                            pMeasuresDepAffected.getPeriodicityUnits(),
                                            strFormula,
                                            conn) );
                    }
                }
                else
                {
                    // Las dependencias que lo hacen respecto al CV se les ponen la fecha que viene del cv
                    Log.getInstance().trace("La medida: " + pMeasure.getIdMeasure() + " depende s\u00f3lo de CV, se pone la fecha: " + SQLLanguageHelper.simpleDateToFullString(tsCvRecalc));
                    
                    // For BDM-sourced measures only the CV date is set. The correction date is
                    // pulled back to it only when the measure has a correction factor and its
                    // stored correction date is later.
                    if( pMeasure.getSourceValue().equals( CenMamShared.getSourceBdm() ) )
                    {
                        oMeasure.setLastDateMeaCvTs(tsCvRecalc);
                        
                        if( !pMeasure.isNullIdFc() && pMeasure.getLastDateMeaCorrTs().after(tsCvRecalc) )
                        {
                            oMeasure.setLastDateMeaCorrTs(tsCvRecalc);
                        }
                    }
                    else
                    {
                        // For other sources, both dates are set only when the stored correction
                        // date is after the CV date. Otherwise all three dates stay null and the
                        // measure fails the queueing check below.
                        if(pMeasure.getLastDateMeaCorrTs().after(tsCvRecalc))
                        {
                            oMeasure.setLastDateMeasureTs(tsCvRecalc);
                            oMeasure.setLastDateMeaCorrTs(tsCvRecalc);
                        }
                    }
                    
                    
                    //Las medidas con dataComb se marcan como tales
                    if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorDateComb().toLowerCase()) >= 0 )
                    {
                        oMeasure.setDateComb(true);
                    }
                    
                    //Las medidas con averageNVal se almacenan en la tabla con su fecha actual.
                    if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAverageNVal().toLowerCase()) >= 0 )
                    {
                        oMeasure.setActualDate(true);
                    }
        
                    //Le informamos si es una media movil
                    oMeasure.setAverageMovile( isMeasureAverageMovile( pMeasuresDepAffected.getIdMeasure(), 
                            pMeasuresDepAffected.getPeriodicity(), 
                            pMeasuresDepAffected.getPeriodicityUnits(),
                            strFormula,
                            conn) );
        
                    List vPeriodicity = new Vector(2);
                    
                    //Entre la periodicidad de la modificada y la afectada escogemos la mayor
                    blnPeriodicityUpper = CenMamCommonMeasuresHelper.loadPeriodicityMeasureDep( pDataMeasures.getLoPeriodicityMeaModified() , 
                                                                        pDataMeasures.getSPeriodicityUnitsMeaModified(),
                                                                        pMeasuresDepAffected.getPeriodicity(), 
                                                                        pMeasuresDepAffected.getPeriodicityUnits(),
                                                                        vPeriodicity);
        
                    //Pasamos periodicity/unidades al objeto de Cenmam_measures_recalc
                    oMeasure.setPeriodicity_units((String)vPeriodicity.get(1));
                    oMeasure.setPeriodicity(((Long)vPeriodicity.get(0)).longValue());
                    
                    //Pasamos tambien numero de period date show
                    //------------------------------------------------------
                    if( blnPeriodicityUpper )
                    {
                        oMeasure.setNPeriodsDateShow( pDataMeasures.getNPeriodsShowMeaModified() );
                    }
                    else
                    {
                        oMeasure.setNPeriodsDateShow( pMeasuresDepAffected.getNPeriodsDateShow() );
                    }
        
                    //----------------------------------------------------------------------------------------------------------
                    //Si la formula tiene VALOR_DESPLAZADO significa que en la fecha del objeto tenemos un horizonte, es decir
                    //que la fecha de recalculo sera la actual retrasando el número de periodos puesto en el objeto oMeasure
                    //----------------------------------------------------------------------------------------------------------
                    if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorValueDespl().toLowerCase() ) >= 0 )
                    {
                        //Informamos de valor desplazado que a la vez informa de horizonte
                        oMeasure.setValueDespl(true);
                        
                        //Esta medida puede tener más de una medida a la que ella afecte (con desplazamientos en ella)
                        //De todas se debe coger el desplazamiento con unidades de tiempo superior
                        if(blnDes)
                        {
                            nPerShow = oMeasure.getNPeriodsDateShow() ; 
                            sPeriodAux = oMeasure.getPeriodicity_units();
                            nPeriods = oMeasure.getPeriodicity();
                        }
                        else
                        {
                            if(hMedidas.containsKey(Long.toString(oMeasure.getIdMeasure())))
                            {
                                //La medida YA esta en el arbol
                                oMeasureAux = obtainMaxPeriodObject((List) hMedidas.get(Long.toString(oMeasure.getIdMeasure())));
                                nPerShow = oMeasureAux.getNPeriodsDateShow() ; 
                                sPeriodAux = oMeasureAux.getPeriodicity_units();
                                nPeriods = oMeasureAux.getPeriodicity();
                            }
                            else
                            {
                                //Es la primera vez que entramos en ella
                                nPerShow = pMeasuresDepAffected.getNPeriodsDateShow() ; 
                                sPeriodAux = pMeasuresDepAffected.getPeriodicityUnits();
                                nPeriods = pMeasuresDepAffected.getPeriodicity();
                            }
        
                            oMeasure.setNPeriodsDateShow(nPerShow) ; 
                            oMeasure.setPeriodicity_units(sPeriodAux);
                            oMeasure.setPeriodicity(nPeriods);
                        }
        
                        //Obtenemos el numero de periodos en numero
                        nPeriods = nPerShow * nPeriods ; 
                            
                        if( oMeasure.getLastDateMeasureTs() != null )
                        {
                            oMeasure.setLastDateMeasureTs( new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodAux, nPeriods , null, oMeasure.getLastDateMeasureTs(), true).getTime()));
                        }
                        if( oMeasure.getLastDateMeaCorrTs() != null )
                        {
                            oMeasure.setLastDateMeaCorrTs( new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(sPeriodAux, nPeriods , null, oMeasure.getLastDateMeaCorrTs(), true).getTime()));
                        }
        
                        hDepenDes.put("" + oMeasure.getIdMeasure(), nPeriods + strSeparador + sPeriodAux);
                    }
                    
                    //----------------------------------------------------------------------------------------------
                    if( blnCalculateDateEnd )
                    {
                        oMeasure.setCalculateDateEnd(true);
                    }
                    else
                    {
                        //Comprobamos si la medida se debe marcar o no.
                        oMeasure.setCalculateDateEnd( isCalculateDateEnd( pMeasuresDepAffected.getIdMeasure(), 
                                            pMeasuresDepAffected.getPeriodicity(), 
                                            pMeasuresDepAffected.getPeriodicityUnits(),
                                            strFormula,
                                            conn) );
                    }
                }

                //---------------------------------------------------------------------------------
                // Después de calcular los datos para recálculo hay que ver si realmente hay que 
                // añadirlo al árbol de recálculo o no
                //----------------------------------------------------------------------------------- 
                boolean blnadd = false;

                Timestamp dtAux = null;
                
                // A dependent is queued only if applying its own periodicity once to one of its
                // dates gives a time before now. The measure date is tried first, then the
                // correction date, then the CV date, and the first that passes wins. A measure
                // with all three dates null is never queued or recursed into.
                Timestamp tsActualDate = new Timestamp((new java.util.Date()).getTime()); 
                
                //Obtenemos su last date measure ts
                //----------------------------------------
                if( oMeasure.getLastDateMeasureTs() != null )
                {
                	
                    //Se le aplica directamente su periodicidad y se compara con la fecha actual
                    dtAux = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods( pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity() , null, oMeasure.getLastDateMeasureTs(), true).getTime());
                    
                    if(dtAux.before(tsActualDate))
                    {
                       blnadd = true;
                    }
                } 
                
                if( oMeasure.getLastDateMeaCorrTs() != null && !blnadd)
                {
                    //Se le aplica directamente su periodicidad para saber lo que se tiene que calcular incluyendo el end
                    dtAux = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods( pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity() , null, oMeasure.getLastDateMeaCorrTs(), true).getTime());
                    
                    if(dtAux.before(tsActualDate))
                    {
                       blnadd = true;
                    }
                } 
                                
                if( oMeasure.getLastDateMeaCvTs() != null && !blnadd)
                {
                    //Se le aplica directamente su periodicidad para saber lo que se tiene que calcular incluyendo el end
                    dtAux = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods( pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity() , null, oMeasure.getLastDateMeaCvTs(), true).getTime());
                    
                    if(dtAux.before(tsActualDate))
                    {
                       blnadd = true;
                    }
                } 
                
                // Recursion goes on only through measures that have no equal entry (by isEqual)
                // already listed for their id in hMedidas. A repeat of the same id with different
                // data is appended again and its dependents are searched again, so hMedidas can
                // hold several variants per id.
                if(blnadd)
                {
                    //Anadimos al arbol de recalculo y almacenamos en Hashtable de medidas afectadas
                    //----------------------------------------------------------
                    if(isInHash(hMedidas,oMeasure))
                    {
                        Log.getInstance().trace("La Medida: " + pMeasure.getIdMeasure() + " Ya existe en el vector de rec\u00e1lculos, no se a\u00f1ade...");
                    }
                    else
                    {
                        List vObjects = null;
                        
                        Log.getInstance().trace("La Medida: " + pMeasure.getIdMeasure() + " se a\u00f1ade al vector de recalculos...");
                        
                        alMeasuresAffected.add(oMeasure);
                        
                        // hMedidas maps the id, as a String, to every variant queued for it in
                        // this tree. obtainMaxPeriodObject picks among them when a later
                        // shifted-value dependency reaches the same id.
                        if(hMedidas.containsKey(Long.toString(pMeasure.getIdMeasure())))
                        {
                            vObjects = (List) hMedidas.get(Long.toString(pMeasure.getIdMeasure()));
                            vObjects.add(oMeasure);
                        }
                        else
                        {
                            vObjects = new ArrayList();
                            vObjects.add(oMeasure);
                        }
                        
                        // This measure's dependents are searched with tsMeaAux and tsMeaCorrAux as
                        // they stand after the shift or previous-period step, not with the
                        // horizon-adjusted dates stored on oMeasure. blnBegin is false, so the
                        // periodicity chosen here is kept for the next level.
                        hMedidas.put(Long.toString(pMeasure.getIdMeasure()),vObjects);
                        
                        //Buscamos recursivamente dependencias sobre la nueva medida encontrada
                        //---------------------------------------------------
                        CenMamMeasuresDependencesHelper pOmeasure = new CenMamMeasuresDependencesHelper( loIdMeasuresAffected,
                                                                                        oMeasure.getPeriodicity(), 
                                                                                        oMeasure.getPeriodicity_units(),
                                                                                        oMeasure.getNPeriodsDateShow(),
                                                                                        tsMeaAux, 
                                                                                        tsMeaCorrAux, 
                                                                                        tsMeaCorrAux );
                        
                        //No heredara el calculate date end dependera de este mismo valor para cada hija
                        calculateDependences(pOmeasure, alMeasuresAffected, hMedidas, oMeasure.isCalculateDateEnd(), bundle, conn, false, hDepenDes,booDepFc);
                    }
                }
                else
                {
                    Log.getInstance().trace("La Medida: " + pMeasure.getIdMeasure() + " NO se a\u00f1ade al vector de recalculos...");
                }
        
            }
        }
        
    }
    
    
    /**
     * Comprueba si oMeasure esta en hMedidas
     * @param hMedidas
     * @param oMeasure
     * @return
     */
    private static boolean isInHash(Hashtable hMedidas, CenMamMeasuresModified oMeasure)
    {
    	CenMamMeasuresModified oModify = null;
    	
    	boolean bReturn = false;
    	
    	List vListOMea = null;
    	
    	if(oMeasure!=null && hMedidas.containsKey(Long.toString(oMeasure.getIdMeasure())))
    	{
    		vListOMea = (List) hMedidas.get(Long.toString(oMeasure.getIdMeasure()));
    		
    		for(int i=0; i<vListOMea.size() && !bReturn ;i++)
    		{
    			oModify = (CenMamMeasuresModified) vListOMea.get(i);
    			
    			// Membership depends on CenMamMeasuresModified.isEqual, not on the id alone.
    			if(oModify.isEqual(oMeasure))
    			{
    				bReturn = true;
    			}
    		}
    	}
    	else
    	{
    		bReturn =  false;
    	}

    	return bReturn;
    }
    
    /** Indica si la medida afectada se debe marcar para ser re-procesada en el daemon de calculo,
     * según los evaluadores de su formula
     * 
     * @return
     */
    public static boolean isCalculateDateEnd(long      loMeasure, 
            				long 				periodicity,
            				String 				periodicityUnits,
									            		String 				strFormula,	
									            		Connection          conn) throws SQLException, CenBusinessRuleException
    {
        // Only the formula decides the mark. The evaluator names are matched as they are, without
        // lowercasing.
        boolean lbReturn = false;

		/*
		* Valor acumulado, valor medio, valores medios por periodos, valores acumulados por periodo
		*/
    	if( strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVd() ) >= 0 ||
    			strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVdPai() ) >= 0 ||
			    strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAcumPer() ) >= 0 ||
			    strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePer() ) >= 0 ) 
        {
			lbReturn = true;
        } 

        return lbReturn;            
    }
    
    /**
     * Comprueba si una medida es media móvil.
     * @param loMeasure
     * @param periodicity
     * @param periodicityUnits
     * @param strFormula
     * @param conn
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static boolean isMeasureAverageMovile(  long      loMeasure, 
            											long 				periodicity,
            											String 				periodicityUnits,
            											String 				strFormula,	
            											Connection          conn) throws SQLException, CenBusinessRuleException
    {
        boolean lbReturn = false;
        
        // Stored formulas have their spaces stripped, so this matches the evaluator followed
        // directly by an opening parenthesis even when the source had a space in between.
        String stCompare = CenBdiBdmEFShared.getEvaluatorAverage() + "(" ;
        
        // The measure is read only when the formula qualifies. It must exist, because its units
        // are used without a null check.
        if(strFormula.indexOf( stCompare ) >= 0)
        {
            //Se recupera CENMAM_MEASURE para obtener la información de su periodicidad
        	CenmamMeasures oMeasure = CenmamMeasures.read(conn, loMeasure);
            
            Log.getInstance().trace("La formula es una media,  se pasa a comprobar si es media movil");
            
            //Si las periodicity_units son iguales solo hay que comparar las periodicidades
            //--------------------------------------------------------------------
            if(oMeasure.getPeriodicityUnits().equals(periodicityUnits))
            {
                Log.getInstance().trace("Las PeriodicityUnits son iguales " + periodicityUnits);
                
            	if(oMeasure.getPeriodicity()<periodicity)
            	{
            	    Log.getInstance().trace("La periodicidad de la medida es menor " + oMeasure.getPeriodicity() + ", que la periodicidad de la dependencia " + periodicity);
                    lbReturn = true;
            	}
            }
            else
            { 
                Log.getInstance().trace("Periodicity_units de la medida: " + oMeasure.getPeriodicityUnits());
                Log.getInstance().trace("Periodicity_units de la dependencia: " + periodicityUnits);               
            	
                //Comprobamos que la periodicidad de la medida sea menor y la del registro sea superior
                //---------------------------------------------------------------------------------
                if(oMeasure.getPeriodicityUnits().equals(CenMamShared.getHoursPeriod()))
                {
                    if(periodicityUnits.equals(CenMamShared.getTwoHoursPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getDayPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getSixMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getYearPeriod())
                       )
                    {
                        lbReturn = true;
                    }
                }
                if(oMeasure.getPeriodicityUnits().equals(CenMamShared.getTwoHoursPeriod()))
                {
                    if(periodicityUnits.equals(CenMamShared.getDayPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getSixMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getYearPeriod())
                       )
                    {
                        lbReturn = true;
                    }
                }
                if(oMeasure.getPeriodicityUnits().equals(CenMamShared.getDayPeriod()))
                {
                    if(periodicityUnits.equals(CenMamShared.getMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getSixMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getYearPeriod())
                       )
                    {
                        lbReturn = true;
                    }
                }    
                if(oMeasure.getPeriodicityUnits().equals(CenMamShared.getMonthPeriod()))
                {
                    if(periodicityUnits.equals(CenMamShared.getSixMonthPeriod()) ||
                       periodicityUnits.equals(CenMamShared.getYearPeriod())
                       )
                    {
                        lbReturn = true;
                    }
                }    
                if(oMeasure.getPeriodicityUnits().equals(CenMamShared.getSixMonthPeriod()))
                {
                    if(periodicityUnits.equals(CenMamShared.getYearPeriod()))
                    {
                        lbReturn = true;
                    }
                }    
              }
        }
        
        Log.getInstance().trace("La medida: " + loMeasure + " es tipo media movil: " + lbReturn);
        
        return lbReturn;          
    }
    
	
    
    /**
     * Mezcla el contenido de una Hashtable con un arraylist.
     * @param hTable
     * @param aList
     */
    public void mergeHashTable(Hashtable hTable,List aList)
        throws CenBusinessRuleException
    {
        long nNum = aList.size();
        
        List vPeriodicity = null;
        CenMamMeasuresModified oMeaAux = null;

        for (int i = 0; i < nNum; i++)
        {
            CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
            oMeasure = (CenMamMeasuresModified)aList.get(i);
            
            Long loIdMeasure = new Long(oMeasure.getIdMeasure());
            
            // For an id already present, each of the three dates takes the earlier of the two, and
            // a null yields to the other side. For example, correction dates of 10:00 and 12:00
            // merge to 10:00.
            if(hTable.containsKey(loIdMeasure))
            {
                // La Hastable contiene la medida hay que recuperarla y 
                // mezclar algunos datos
                //-----------------------------------------------------------------------

                oMeaAux = (CenMamMeasuresModified)hTable.get(loIdMeasure);

                //Coger siempre el menor
                if(oMeasure.getLastDateMeaCvTs() == null)
                {
                    oMeasure.setLastDateMeaCvTs(oMeaAux.getLastDateMeaCvTs());
                }
                else if((oMeaAux.getLastDateMeaCvTs() != null) && oMeasure.getLastDateMeaCvTs().after(oMeaAux.getLastDateMeaCvTs()))
                {
                	oMeasure.setLastDateMeaCvTs(oMeaAux.getLastDateMeaCvTs());
                }
                
                //Coger siempre el menor
                if(oMeasure.getLastDateMeasureTs() == null)
                {
                    oMeasure.setLastDateMeasureTs(oMeaAux.getLastDateMeasureTs());
                }
                else if((oMeaAux.getLastDateMeasureTs() != null) && oMeasure.getLastDateMeasureTs().after(oMeaAux.getLastDateMeasureTs()))
                {
                    oMeasure.setLastDateMeasureTs(oMeaAux.getLastDateMeasureTs());
                }
                
                //Coger siempre el menor
                if(oMeasure.getLastDateMeaCorrTs() == null)
                {
                    oMeasure.setLastDateMeaCorrTs(oMeaAux.getLastDateMeaCorrTs());
                }
                else if((oMeaAux.getLastDateMeaCorrTs() != null) && oMeasure.getLastDateMeaCorrTs().after(oMeaAux.getLastDateMeaCorrTs()))
                {
                    oMeasure.setLastDateMeaCorrTs(oMeaAux.getLastDateMeaCorrTs());
                }
                
                //Puede cambiar de falso a cierto por ejemplo pero nunca de cierto a falso.
                if(oMeasure.isAverageMovile() == false)
                {
                    // The boolean marks are OR-ed, so a true on either side survives.
                    oMeasure.setAverageMovile(oMeaAux.isAverageMovile());
                }
                
                if(oMeasure.isDateComb() == false)
                {
                    oMeasure.setDateComb(oMeaAux.isDateComb());
                }
                
                if(oMeasure.isCalculateDateEnd() == false)
                {
                    oMeasure.setCalculateDateEnd(oMeaAux.isCalculateDateEnd());
                }
                
                if(oMeasure.isActualDate() == false)
                {
                    oMeasure.setActualDate(oMeaAux.isActualDate());
                }
                
                vPeriodicity = new Vector(2);
                
                //Se escoge la mayor periodicidad de las dos
                //----------------------------------------------------------------------------
                CenMamCommonMeasuresHelper.loadPeriodicityMeasureDep( oMeasure.getPeriodicity() , 
                        oMeasure.getPeriodicity_units(),
                        oMeaAux.getPeriodicity(), 
                        oMeaAux.getPeriodicity_units(),
                        vPeriodicity);
                
                // Periodicity and units take the larger of the two, as chosen by
                // loadPeriodicityMeasureDep.
                oMeasure.setPeriodicity((Long)vPeriodicity.get(0));
                oMeasure.setPeriodicity_units((String)vPeriodicity.get(1));
           }
           // The incoming object replaces the stored one. Every field not merged above, such as
           // periods to show or the shifted-value mark, therefore comes from the incoming side.
           hTable.put(loIdMeasure, oMeasure);
       }
    }

    
    /** Comprobamos si es una medida con media o flagUpperDepPer = SI de un proceso
     *  
     */
    private boolean isMeasureAverageOrUpperPerDep( long idMeasure, Connection conn ) throws SQLException
    {
        CenmamMeasuresFormula pCenmamMeasuresFormula = null;
        
        List vMeasuresFormula = null;
        
        boolean lbReturn = false;

        String strSQL = "ID_MEASURE=" + idMeasure;
        vMeasuresFormula = CenmamMeasuresFormula.search(conn, strSQL, "");
        
        // Either flag on the first formula row is enough. A measure with no formula row returns
        // false.
        if(!vMeasuresFormula.isEmpty())
        {
            pCenmamMeasuresFormula = (CenmamMeasuresFormula)vMeasuresFormula.get(0);
            
            if( pCenmamMeasuresFormula.getFlgAverage() )
            {
                lbReturn = true;
            }
            
            if( pCenmamMeasuresFormula.getFlgUpperPerDep() )
            {
                lbReturn = true;
            }
        }

        
        if(pCenmamMeasuresFormula != null)
        {
	        Log.getInstance().trace("La medida " + idMeasure + " tiene el flagAverage: " + pCenmamMeasuresFormula.getFlgAverage() + " y el flagUpperPerDep: " + pCenmamMeasuresFormula.getFlgUpperPerDep());
        }
        else
        {
            Log.getInstance().trace("La medida " + idMeasure + " el objeto pCenmamMeasuresFormula es nulo");
        }
        
        return lbReturn;
    }
    
    /**
     * Método que lee la fórmula asociada a una medida y la
     * limpia de espacios.
     * 
     * @param idMeasure
     * @param conn
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static String readFromExpression( long idMeasure, Connection conn ) 
        throws SQLException, CenBusinessRuleException
    {
        String strReturn = "";
        CenmamMeasuresFormula pCenmamMeasuresFormula = null;
        CenbdtFor pCenbdtfor = null;
        
        List vMeasuresFormula = null;
        List vFormula = null;

        // Se obtiene el registro de CenMamMeasuresFormula que tenga la medida
        // indicada como entrada.
        //---------------------------------------------------------------------
        String strSQL = "ID_MEASURE=" + idMeasure;
        vMeasuresFormula = CenmamMeasuresFormula.search(conn, strSQL, "");
        
        // Si hay objetos en el vector obtenido se recupera el primero de él y
        // se obtiene la fórmula asociada a él.
        //-------------------------------------------------------------------------------------
        if(!vMeasuresFormula.isEmpty())
        {
            // Only the first formula row and the first CENBDT_FOR row are used. If either is
            // missing the result is the empty string, so every evaluator check on it is false.
            pCenmamMeasuresFormula = (CenmamMeasuresFormula)vMeasuresFormula.get(0);
            
            // Se obtiene de CENBDT_FOR la fórmula asociada a lo obtenido anteriormente.
            //--------------------------------------------------------------------------
            String strSqlFor = "COD_FOR =" + pCenmamMeasuresFormula.getIdFormula();
            
            vFormula = CenbdtFor.search(conn, strSqlFor, "");
            
            if( vFormula != null && !vFormula.isEmpty() )
            {
                pCenbdtfor = (CenbdtFor)vFormula.get(0);
                
                strReturn = pCenbdtfor.getDesIdiSql();
                
                strReturn = strReturn.toLowerCase();
                
                //Se eliminan los espacios en blanco
                strReturn = eraseWhiteSpaces(strReturn);
            }            
        }
                
        return strReturn;
    }
    
    
    /**
     * Método que dada una cadena elimina todos los espacios en blanco
     * De estar la cadena vacía se devuelve vacía
     * @param strExpr
     * @return
     */
    private static String eraseWhiteSpaces( String strExpr )
    {
        final String compareTo = _SPACE_STRING;
        
        int index = 0;
        String strReturn = strExpr;
        
        // Only the plain space character is removed; tabs and line breaks remain. For example, avg
        // ( a ) becomes avg(a).
        index = strReturn.indexOf(compareTo);
        
        //Mientras haya espacios en blanco...
        while( index >=0 )
        {   
                //Se construye la nueva cadena
                strReturn = strReturn.substring(0, index) + strReturn.substring(index+1, strReturn.length());

                //Se busca un nuevo índice de espacios en blanco
                index = strReturn.indexOf(compareTo);
            
        }
        
        return strReturn;
    }
    
    /**
     * Con este método comprobamos entre los objetos vMeasures cual tenemos
     * que coger para aplicarle el horizonte si hay varios desplazamientos
     * sobre la misma medida (en una modificación). Devolvemos el objeto que 
     * tiene unidades de tiempo superior y en el caso de ser iguales cogeremos
     * el objeto cuya periodicidad sea superior.
     * @param vMeasures
     * @return
     * @throws CenBusinessRuleException
     */
    private static CenMamMeasuresModified obtainMaxPeriodObject(List vMeasures) throws CenBusinessRuleException
    {
    	// Callers pass lists taken from hMedidas, which always hold at least one entry. An empty
    	// list would return null.
    	CenMamMeasuresModified oMeasureReturn = null;
    	CenMamMeasuresModified oMeasureAux = null;
    	
    	for(int i=0;i<vMeasures.size(); i++)
    	{
    		oMeasureAux = (CenMamMeasuresModified)vMeasures.get(i);
    		
    		if(oMeasureReturn == null)
    		{
    			oMeasureReturn = oMeasureAux;
    		}
    		else
    		{
    			// With equal units the larger periodicity wins, and a tie keeps the earlier entry.
    			// Across units the order is hourly < daily < monthly < yearly. Any pairing that
    			// involves another unit leaves the current pick, so list order decides.
    			if(oMeasureAux.getPeriodicity_units().equals(oMeasureReturn.getPeriodicity_units()))
    			{
    				if(oMeasureAux.getPeriodicity()>oMeasureReturn.getPeriodicity())
    				{
    					oMeasureReturn = oMeasureAux;
    				}
    			}
    			else
    			{
    				if( (oMeasureAux.getPeriodicity_units().equals(CenMamShared.getPeriodicityDiaria()) && oMeasureReturn.getPeriodicity_units().equals(CenMamShared.getPeriodicityHoraria())))
    				{
    					oMeasureReturn = oMeasureAux;
    				}
    				else if( oMeasureAux.getPeriodicity_units().equals(CenMamShared.getPeriodicityMensual()) && (oMeasureReturn.getPeriodicity_units().equals(CenMamShared.getPeriodicityDiaria()) ||
    								oMeasureReturn.getPeriodicity_units().equals(CenMamShared.getPeriodicityHoraria())))
    				{
    					oMeasureReturn = oMeasureAux;
    				}
    				else if (oMeasureAux.getPeriodicity_units().equals(CenMamShared.getPeriodicityAnual()) && (oMeasureReturn.getPeriodicity_units().equals(CenMamShared.getPeriodicityDiaria()) ||
    								oMeasureReturn.getPeriodicity_units().equals(CenMamShared.getPeriodicityHoraria()) || oMeasureReturn.getPeriodicity_units().equals(CenMamShared.getPeriodicityMensual())))
    				{
    					oMeasureReturn = oMeasureAux;
    				}
    			}
    		}
    	}
    	
    	return oMeasureReturn;
	}
    
}
