/*
 * Saves the measures sent for one work order in a single request. Each measure row of the order is
 * inserted, updated or deleted, and the matching readings are written through
 * CenBdiMeasurementHelper on a second pooled connection. executeBusiness reads the order id and
 * the measure list from the request, makeUpdating walks the list and counts alarms, and
 * deleteManualMeasures removes stored rows the request no longer lists. The main connection is
 * committed last, after the measurement connection has already been committed or rolled back at
 * the end of makeUpdating. The result holds the order id and lock read at the start, and getResult
 * hands back what executeBusiness stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMeasureDataInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * getResult returns only the object executeBusiness stored, so on a given ExecuteObject the two
 * must run in that order.
 */
public class CenManEmSaveMeasuresOTService extends CenManStandardService
{
	/**
	 * Static, so one table is shared by every instance and thread. getRequestMeasures adds each
	 * distinct measure id as a string key mapped to "1", and nothing in this class removes an
	 * entry.
	 */
	private static Hashtable htMedidasRec = new Hashtable();
		
	/**
	 * Runs the whole save on the connection from object. makeUpdating runs first, then
	 * deleteManualMeasures, then object.commit(). An SQLException becomes a
	 * CenBusinessRuleException with code -100 and the ErrorWhileOperatingDatabase bundle text.
	 * Business errors raised by the helpers propagate before the commit, so the row changes on
	 * conn are not committed.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		Connection conn = null;
		Long loIdOt = null;
		String strCodRes = null;
		CenmanEmOrdenTrabajo pOT = null;
		Object[][] objMe = null;
		CenManEmWorkOrderMeasureDataInsertResultDOMImpl result = null;
        ResourceBundle resourceBundle=null;
        
        conn = object.getConnection();
        resourceBundle = object.getBundle();
        
        try
		{
			// With auto-commit off, all inserts, updates and deletes made through conn stay
			// pending as one unit until object.commit() below.
			conn.setAutoCommit(false);
    		
    		// Each of these three helpers casts the request and runs validateMandatoryFields
    		// again. A missing or malformed field ends the call here with an
    		// InvalidRequestXMLFormat error, before any row changes.
    		loIdOt = getRequestOT(object.getRequest());
    		strCodRes = getRequestResponsable(object.getRequest());
    		objMe = getRequestMeasures(object.getRequest());
    		// pOT is read before any measure is saved, and the result is built from it. It
    		// therefore reports the id and optimistic lock as they stood at this point, while
    		// makeUpdating rewrites numAlarmas through a separate instance it reads later.
    		pOT = CenmanEmOrdenTrabajo.read(conn, loIdOt);
    		
    		// makeUpdating takes, finishes and releases the measurement connection itself. Its
    		// reading changes are committed or rolled back by the time it returns, ahead of the
    		// commit on conn.
    		makeUpdating(objMe, object.getRequest(), conn, resourceBundle);
    		// Runs after makeUpdating, so every row of this order whose measure id is absent from
    		// the request is deleted, whatever makeUpdating did for the listed ids.
    		deleteManualMeasures(loIdOt,objMe, conn);
    		
    		object.commit();
    		
    		result = obtainResult(pOT);
    		// A failure to attach the user is printed and ignored; the result is stored either
    		// way.
    		try {
                result.setUser(object.getRequest().getUser());
            } catch (isf.servlets.InvalidResult e) {
                e.printStackTrace();
            } catch (isf.servlets.InvalidRequest e) {
                e.printStackTrace();
            }
    		object.setBusinessObject(result);
    	}
		catch (SQLException e)
		{
			String strKEY="ErrorWhileOperatingDatabase";
			
            // The key selects the bundle text, and String_helper.format fills it with this
            // service's name.
            String strMESSAGE= String_helper.format(object.getBundleValue(strKEY), "CenManEmSaveMeasuresOTService");
            
            throw Exception_helper.convertToCenBusinessRuleException(e,-100,strKEY,strMESSAGE);
		}

		
	}

	/**
	 * Casts the object that executeBusiness stored to the result interface; if nothing was stored,
	 * this returns null.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenManEmWorkOrderMeasureDataInsertResult result;

		result = (ICenManEmWorkOrderMeasureDataInsertResult) object.getBusinessObject();
				
		return result;
		
	}

	/**
	 * Deletes every measure row of order lIdOt whose measure id is not among the ids in objMe,
	 * whether or not the row is manual. Example: with request ids 10 and 20 and stored rows 10, 20
	 * and 30, only row 30 is deleted. Two stored rows with id 10 but different dates both stay.
	 * With an empty objMe, every row of the order is deleted.
	 */
	private void deleteManualMeasures(long lIdOt, Object[][] objMe, Connection conn) throws SQLException, CenBusinessRuleException
	{
		int iMe=objMe.length;
		
		CenmanEmOtMedidas pOTMe = null;
		CenmanEmOtMedidas pOtMed = null;
		List vOtMed=null;
		// Holds the wanted ids as Long keys, so the lookup compares them by value; the stored "S"
		// is never read.
		Hashtable htMedidas = new Hashtable();
		
		
		for (int i=0;i<iMe;i++) {
				pOTMe = (CenmanEmOtMedidas) objMe[i][0];				
				Log.getInstance().info("Añadiendo medida:" + pOTMe.getIdMedida());
				htMedidas.put(new Long(pOTMe.getIdMedida()),"S");
	    		} /*Fin for*/
		try
		{
			// Fetches every stored row of the order; the measure rows written by makeUpdating on
			// the same connection are included.
			vOtMed=CenmanEmOtMedidas.search(conn, "ID_OT = " + lIdOt, null);
			/*Recorro las medidas que están insertadas en BBDD*/
			if (!vOtMed.isEmpty()) {
				for (int i=0;i<vOtMed.size();i++) {
					pOtMed=(CenmanEmOtMedidas) vOtMed.get(i);					
					if (!htMedidas.containsKey(new Long(pOtMed.getIdMedida())))
					{ 	/*Si la medida no está en la tabla hash la borro*/
						Log.getInstance().info("Eliminando medida:" + pOtMed.getIdMedida());
						pOtMed.delete(conn);
					}
				}/*Fin for*/
			}
			
		}
		catch(GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		
	}
	 	
	
	/**
	 * Builds the response from pOT's order id and optimistic lock only. An InvalidResult from the
	 * DOM setters becomes an InvalidRequestXMLFormat business error.
	 */
	private static CenManEmWorkOrderMeasureDataInsertResultDOMImpl obtainResult(CenmanEmOrdenTrabajo pOT) throws CenBusinessRuleException
	{
		try
		{
			ICenManEmWorkOrderMeasureDataInsertResult.CenManEmWorkOrderMeasures rsWO = new ICenManEmWorkOrderMeasureDataInsertResult.CenManEmWorkOrderMeasures();
			CenManEmWorkOrderMeasureDataInsertResultDOMImpl result = new CenManEmWorkOrderMeasureDataInsertResultDOMImpl();
		
						
			rsWO.setIdOt(new Long(pOT.getIdOt()));
			rsWO.setOptimistLock(new Long(pOT.getOptimistLock()));
			
			result.setCenManEmWorkOrderMeasures(rsWO);
			
			return result;
		}
		catch(InvalidResult e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
	}

	
	/**
	 * Finds the stored row that the incoming measure should replace, using up to three searches on
	 * order id and measure id. With a date in the request, the first search also requires that
	 * exact date, and its first hit wins. If nothing matches and some row of that measure has a
	 * date, null is returned, so the caller treats the measure as new. Only when no row has a date
	 * does a third search, without the date, take its first hit, and that row then has a null
	 * date. Without a date in the request, the first search already ignores dates.
	 */
	private static CenmanEmOtMedidas existMeasure(CenmanEmOtMedidas pOTMe, Connection conn) throws CenBusinessRuleException
	{
		List vecMeasure=null;
		CenmanEmOtMedidas pOTMeAux=null;
		String strCondition = "id_ot=" + pOTMe.getIdOt() + " and id_medida=" + pOTMe.getIdMedida();
		
		//Primero buscar la medida con esa fecha.
		//Si no existe y hay alguna con fecha informada, no se devuelve ninguna
		//Si no hay ninguna con fecha, probar sin coger la fecha
		if (!(pOTMe.isNullFechaMedidaTs()))
		{
			// The literal carries the time only to whole seconds, matching the TO_DATE mask in the
			// condition.
			SimpleDateFormat formatoFecha =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String sDateTime = formatoFecha.format(pOTMe.getFechaMedidaTs());
			
			strCondition+=" AND fecha_medida_ts = TO_DATE('" + sDateTime +"','yyyy-mm-dd HH24:MI:SS') ";
		}

		Log.getInstance().info("Condición búsqueda:" + strCondition);
		
		try
		{
			// The later casts to Vector require search to return a Vector. When there are several
			// hits, only element 0 is used.
			vecMeasure=CenmanEmOtMedidas.search(conn, strCondition, "");
			Log.getInstance().info("Condición búsqueda, resultado:" + vecMeasure.size());
			
			if (vecMeasure==null || vecMeasure.isEmpty())
			{
				//Si no la ha encontrado, comprobar si hay alguna con fecha informada
				strCondition = "id_ot=" + pOTMe.getIdOt() + " and id_medida=" + pOTMe.getIdMedida() + " and fecha_medida_ts is not null" ;
				vecMeasure=CenmanEmOtMedidas.search(conn, strCondition, "");
				Log.getInstance().info("Condición búsqueda 2, resultado:" + vecMeasure.size());
				if (vecMeasure.isEmpty())
				{
					//Si no hay ninguna con fecha, hacerlo sin la fecha
					strCondition ="id_ot=" + pOTMe.getIdOt() + " and id_medida=" + pOTMe.getIdMedida() ;
					vecMeasure=CenmanEmOtMedidas.search(conn, strCondition, "");
					if (!vecMeasure.isEmpty())
					{
						pOTMeAux=(CenmanEmOtMedidas) ((Vector) vecMeasure).elementAt(0); 	
					}
				}
			}
			else
			{
				pOTMeAux=(CenmanEmOtMedidas) ((Vector) vecMeasure).elementAt(0);
				
			}
			
			return pOTMeAux;
		}
		catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}
	
	/**
	 * Sends one reading for the measure, with value dValor and the row's date, through
	 * insertMeasurement. Unlike updateMeasurementBDI, it sets no optimistic lock. conn here is the
	 * measurement connection, and the request header is built on it.
	 */
	private static void insertMeasurementBDI (CenmanEmOtMedidas pOTMe, Double dValor, Connection conn, Request request) throws CenBusinessRuleException
	{	
		try {
			CenRqHeaderData header = new CenRqHeaderData(request, conn);
			List aData = new ArrayList(1);
			
			CenBdiMeasureReadingsValuesData medicion;
			medicion = new CenBdiMeasureReadingsValuesData();
	    	medicion.setMeasureCode(pOTMe.getIdMedida());
	    	medicion.setValue(dValor);
	    	medicion.setMeasureDate(pOTMe.getFechaMedidaTs());
	  	    	    	    
	    	aData.add(medicion);
	    	
	    	CenBdiMeasurementHelper.insertMeasurement(header,(ArrayList)aData);
		}
		catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		
	}
	
	/**
	 * Removes the reading saved under pOTMe's measure and date. A lock is first read through the
	 * CENMAN_EM_OtMeasuresOLQuery query. The delete runs only when a raw reading with this measure
	 * code, this date to the second and CALEN_DESP '0' exists, and then that reading's own lock
	 * replaces the queried one. If pOTMe has no date, or no raw reading matches, nothing is
	 * deleted and no error is raised.
	 */
	private static void deleteMeasurementBDI (CenmanEmOtMedidas pOTMe, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException
	{	
		try {
		    
		    // The query takes a single parameter: the measure id as a Long.
		    Object[][] obQueryValue = new Object[1][1];
		    obQueryValue[0][0] = new Long(pOTMe.getIdMedida());
		    
		    List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EM_OtMeasuresOLQuery", request, resourceBundle, conn);
		    // The result nests the rows inside a Vector of results. The first row of the first
		    // result must exist, or elementAt throws before anything is deleted.
		    List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
		    Object[] objRow = (Object[])((Vector)vecMeasure).elementAt(0);
		    Long lOptimistLock = null;
		    
		    // The lock column can arrive as a BigDecimal or as a String, and both are turned into
		    // a Long; any other type fails the String cast.
		    if (objRow[0].getClass().getName().equals("java.math.BigDecimal"))
		    	lOptimistLock = new Long(((BigDecimal)objRow[0]).longValue());
		    else
		    	lOptimistLock = new Long((String)objRow[0]);
		    
		   	    	    	    
		    //busco la medición Cruda a partir la medicion 
		    String sWhere="";
		  	// Stays empty when pOTMe has no date, which skips the delete below.
		  	List lisMeC = new Vector();
	    	SimpleDateFormat formatoFecha =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    
	    	if (!(pOTMe.isNullFechaMedidaTs()))
	    	{
	    		String sDateTime = formatoFecha.format(pOTMe.getFechaMedidaTs());
	    		    	
	    		sWhere="COD_MEDIDA = '"+pOTMe.getIdMedida()+"' AND "
	        			+ "FECHA = TO_DATE('"+ sDateTime + "','yyyy-mm-dd HH24:MI:SS') AND CALEN_DESP='0'";		    			
		  	    lisMeC= CenbdmMedicionC.search(conn,sWhere,null);	    	    
	    	}
	    	
	    	
	    	
		    if((lisMeC!=null)&&(!(lisMeC.isEmpty())))
		    {
		    	CenbdmMedicionC meC =(CenbdmMedicionC)lisMeC.get(0);
		    	lOptimistLock = new Long(meC.getOptimistLock());
		    	    
		    	Log.getInstance().info("Optimist lock enviado=" + lOptimistLock.longValue());
		    	 	 
		    		// The helper takes the measurement module's own error bundle, resolved for the
		    		// request's language and country.
		    		ResourceBundle bundleBdi= getErrorBundleBDI(request);
		    	  
		    	  
		    	Log.getInstance().info("ID Medida Borrar=" + pOTMe.getIdMedida());
		    	// The date passed is pOTMe's, the same one used to find the raw reading; the third
		    	// argument is always 0 here.
		    	CenBdiMeasurementHelper.deleteMeasure(new Long(pOTMe.getIdMedida()), pOTMe.getFechaMedidaTs(), new Long(0), lOptimistLock, conn, bundleBdi);
	    	}
		}
		catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
            
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		
	}
	
	/**
	 * True when the value breaks any threshold of the measure, read as makeUpdating reads them.
	 */
	private static boolean breaksThreshold(CenmanEmOtMedidas pOTMe, CenbdmMedidas pMed, Double dValor)
	{
		// For a measure without an enumerated type, AlarmaSup is an upper limit and AlarmaInf a
		// lower one. With limits 80 and 20, a value of 85 or 15 breaks and 50 does not. For an
		// enumerated measure, each set limit is a value that breaks only when hit exactly, so a
		// limit of 2 breaks on 2. Alarma3 always compares by equality, and an unset limit never
		// breaks.
		if (!pOTMe.isNullAlarmaSup() && (pMed.isNullCodTipoEnum() ? dValor.doubleValue() > pOTMe.getAlarmaSup() : dValor.doubleValue() == pOTMe.getAlarmaSup()))
			return true;
		if (!pOTMe.isNullAlarmaInf() && (pMed.isNullCodTipoEnum() ? dValor.doubleValue() < pOTMe.getAlarmaInf() : dValor.doubleValue() == pOTMe.getAlarmaInf()))
			return true;
		return !pOTMe.isNullAlarma3() && dValor.doubleValue() == pOTMe.getAlarma3();
	}

	/**
	 * Builds the same reading that insertMeasurementBDI sends, plus the optimistic lock that
	 * updateMeasurementBDI needs.
	 */
	private static CenBdiMeasureReadingsValuesData getMeasurement(CenmanEmOtMedidas pOTMe, Double dValor, Long lonOptimistLock)
	{
		
		CenBdiMeasureReadingsValuesData medicion;
		medicion = new CenBdiMeasureReadingsValuesData();
    	medicion.setMeasureCode(pOTMe.getIdMedida());
    	medicion.setValue(dValor);
    	medicion.setMeasureDate(pOTMe.getFechaMedidaTs());
    	medicion.setOptimistLock(lonOptimistLock);
		
		return medicion;
	}	
	
	/**
	 * Replaces the reading for the measure by sending a new one carrying the current optimistic
	 * lock. The lock is read from the CENMAN_EM_OtMeasuresOLQuery query, keyed by the measure id
	 * alone, and that query must return at least one row. conn is the measurement connection, so
	 * the lookup and the send run in the transaction that makeUpdating commits or rolls back.
	 */
	private static void updateMeasurementBDI (CenmanEmOtMedidas pOTMe, Double dValor, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException
	{	
		Long lOptimistLock = null;
		
		try {
			Object[][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = new Long(pOTMe.getIdMedida());
			Log.getInstance().info("Id Medida=" + pOTMe.getIdMedida());
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EM_OtMeasuresOLQuery", request, resourceBundle, conn);
			List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
			Object[] objRow = (Object[])((Vector)vecMeasure).elementAt(0);
			
			Log.getInstance().info("Tipo=" + objRow[0].getClass().getName());

			// Same BigDecimal-or-String conversion as in deleteMeasurementBDI.
			if (objRow[0].getClass().getName().equals("java.math.BigDecimal"))
			    	lOptimistLock = new Long(((BigDecimal)objRow[0]).longValue());
			else
			    	lOptimistLock = new Long((String)objRow[0]);
		     

			CenRqHeaderData header = new CenRqHeaderData(request, conn);
			List aData = new ArrayList(1);
			
			CenBdiMeasureReadingsValuesData medicion;
			medicion=getMeasurement(pOTMe,dValor, lOptimistLock);
	    	    	    	    
	    	aData.add(medicion);
	    	
	    	// The same helper call that sends a new reading, here with the lock set on it.
	    	CenBdiMeasurementHelper.insertMeasurement(header,(ArrayList)aData);
		}
		catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}
	
	/**
	 * Ends the measurement connection by committing, then rolling back, then returning it to the
	 * pool under the dbcenbdi profile. After a successful commit the rollback has nothing pending.
	 * The finally block hands the connection back to the pool whether or not the rollback
	 * succeeds.
	 */
	private void freeBDIConnection(Connection connBDI)
	{
		try
		{
			connBDI.commit();
		}
		catch (SQLException eSQL)
		{ 
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI,this.getClass().getName(),connBDI);
		} finally
		{
		       try {
		            connBDI.rollback();
		            Pool.getInstance().freeConnection(_DB_PROFILE_BDI,this.getClass().getName(),connBDI);
		        } catch (SQLException eSQL){
		        	Pool.getInstance().freeConnection(_DB_PROFILE_BDI,this.getClass().getName(),connBDI);
		        }
		}
		
	}
	
	/**
	 * Applies each (row, value) pair from objMe to the order's measure rows on conn and to the
	 * readings on a pooled measurement connection, counting alarms along the way. For each pair,
	 * existMeasure picks the stored row to compare with. The branch then depends on whether that
	 * row exists, on its date and the request's date, and on whether a value was sent. After the
	 * loop, the order's numAlarmas is set to the count, and the measurement connection is passed
	 * to freeBDIConnection in finally.
	 */
	private void makeUpdating(Object[][] objMe, Request request, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException
	{
		
		CenmanEmOtMedidas pOTMe = null;
		CenmanEmOtMedidas pOTMeAux = null;
		
		Connection connBDI = null;
		// Set only after the order's alarm count has been saved; any exception before that leaves
		// it false.
		boolean bdiDone = false;
		
		try
		{	
			
			if (objMe != null)
			{			
				// Taken only when there are measures to process, and used for every reading call
				// in the loop.
				connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI,this.getClass().getName());
			
				int iMe=objMe.length;
				// Counts measures whose value breaks a threshold. An updated row counts only when
				// its general flag is false, while a newly inserted row counts whenever
				// breaksThreshold holds. Example: three updated rows, two breaking, one of those
				// with the general flag set, gives 1.
				int alarms=0;
			
				for (int i=0;i<iMe;i++)
				{
					boolean countAlarm=false;			
					pOTMe = (CenmanEmOtMedidas) objMe[i][0];
					
					Double dValor = (Double) objMe[i][1];
					// pMed is read from the measure definitions and decides whether the thresholds
					// act as limits or as exact values.
					pOTMeAux = existMeasure(pOTMe, conn);
					CenbdmMedidas pMed=CenbdmMedidas.read(conn, pOTMe.getIdMedida());
					Log.getInstance().trace("AUX:" + pOTMe.getIdMedida());

					if (pOTMeAux!=null) //Existe la medida
					{			
						
					 Date dOldFec = pOTMeAux.getFechaMedidaTs();
					 Date dNewFec = pOTMe.getFechaMedidaTs();
					 
					 Log.getInstance().trace("FECHA OLD=" + pOTMeAux.getFechaMedidaTs());
					 Log.getInstance().trace("FECHA NEW=" + pOTMe.getFechaMedidaTs());
					 
					 // Same date on both sides means the stored row is the one being edited. A
					 // null value deletes both the row and its reading.
					 if ((dOldFec != null && dNewFec != null)  && dOldFec.compareTo(dNewFec) == 0) //Fecha igual, hay que actualizar
					 {
						  if (dValor == null)
						  {
							  Log.getInstance().info("(1)Eliminando medida:" + pOTMeAux.getIdMedida());
							  pOTMeAux.delete(conn);
							  // Uses the stored row, whose date is the one its raw reading was
							  // saved under.
							  deleteMeasurementBDI(pOTMeAux,connBDI, resourceBundle,request);
						  }
						  else
						  {
							  Log.getInstance().trace(" update dValor: " +  dValor.toString());
							  updateMeasurementBDI(pOTMeAux,dValor,connBDI, resourceBundle,request);
							  
							  // Request fields are copied onto the stored row. Thresholds and
							  // comments missing from the request are cleared, and missing A1 to
							  // A3 flags become false. The three FlgOtNtc flags keep their stored
							  // value when missing.
							  pOTMeAux.setFlgManual(pOTMe.getFlgManual());
							  Log.getInstance().info("ID:" +pOTMeAux.getIdOtMedidas());
							  if (!(pOTMe.isNullFechaMedidaTs())) 
								  pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());		  
							  
							  // Each set threshold is both copied and tested, with the same
							  // limit-versus-exact rule as breaksThreshold; countAlarm only
							  // records whether at least one fired.
							  if (!pOTMe.isNullAlarmaSup())  
							  {
								  pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
								  if ( pMed.isNullCodTipoEnum() )
								  {
									  if (dValor > pOTMe.getAlarmaSup()){
										  countAlarm = true;
									  }
								  }
								  else 
								  {
									  if (dValor.doubleValue() == pOTMe.getAlarmaSup()){
										  countAlarm = true;
									  }
								  }
							  }
							  else
							  {
								  pOTMeAux.setNullAlarmaSup();
							  }
							  
							  if (!pOTMe.isNullAlarmaInf())  
							  {
								  pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
			  					  if (pMed.isNullCodTipoEnum()) {
			  						  if (dValor < pOTMe.getAlarmaInf()){
			  							  countAlarm = true;
			  						  }
			  					  } else {
			  						  if (dValor.doubleValue() == pOTMe.getAlarmaInf()){
			  							  countAlarm = true;
			  						  }
			  					  }
							  } 
							  else
							  {
			  					  pOTMeAux.setNullAlarmaInf();
							  }
							  
							  if (!pOTMe.isNullAlarma3()) {
								  pOTMeAux.setAlarma3(pOTMe.getAlarma3());
								  if (dValor.doubleValue() == pOTMe.getAlarma3()){
									  countAlarm = true;
								  }
							  } else {
								  pOTMeAux.setNullAlarma3();
							  }
							  
							  // A row with the general flag set never adds to the count, however
							  // many thresholds it breaks.
							  if (countAlarm && !pOTMeAux.getFlgGeneral() ){
								  alarms++;
							  }
							  if (!pOTMe.isNullComentarios()) {
								  pOTMeAux.setComentarios(pOTMe.getComentarios());
							  } else {
								  pOTMeAux.setNullComentarios();
							  }	 
							  pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
							  pOTMeAux.setFlgParada(pOTMe.getFlgParada());
							  
							  Log.getInstance().info("1.Orden recibido:" + pOTMe.getOrden());
							  pOTMeAux.setOrden(pOTMe.getOrden());
							  
							  if (!pOTMe.isNullFlgA1())  
							  {
								  pOTMeAux.setFlgA1(pOTMe.getFlgA1());							 
							  } 
							  else
							  {
								  pOTMeAux.setFlgA1(false);
							  }


							  if (!pOTMe.isNullFlgA2())  
							  {
								  pOTMeAux.setFlgA2(pOTMe.getFlgA2());							 
							  } 
							  else
							  {
								  pOTMeAux.setFlgA2(false);
							  }

							  if (!pOTMe.isNullFlgA3())  
							  {
								  pOTMeAux.setFlgA3(pOTMe.getFlgA3());							 
							  } 
							  else
							  {
								  pOTMeAux.setFlgA3(false);
							  }

							  if (!pOTMe.isNullFlgOtNtcMod())  
							  {
								  pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());							 
							  }
							   
							  if (!pOTMe.isNullFlgOtNtcGen())  
							  {
								  pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());							 
							  } 
							  if (!pOTMe.isNullFlgOtNtcAct())  
							  {
								  pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());							 
							  } 

							  pOTMeAux.setCodObserv(pOTMe.getCodObserv());			
							  
							  Log.getInstance().info("Optimist lock recibido:" + pOTMe.getOptimistLock() + "Esperado:" + pOTMeAux.getOptimistLock());
							  // The row sent to update carries the client's lock value, not the
							  // value just loaded.
							  pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());							  
							  pOTMeAux.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
							  pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
							  pOTMeAux.setUpdateProgram(this.getClass().getName());							   	
							 
							  pOTMeAux.update(conn);
						  }
							
							
						}
					 	else if (dOldFec != null && dNewFec != null)//Fechas distintas
						{   // Se borra la medida con la fecha antigua y se inserta la nueva si tiene valor
							// Both dates are set but differ, so the old row and its reading go
							// first. A new row and reading are written under the new date only
							// when a value was sent; without a value, no row is written for this
							// measure.
							Log.getInstance().info("(2)Eliminando medida:" + pOTMeAux.getIdMedida());
							pOTMeAux.delete(conn);							
							deleteMeasurementBDI(pOTMeAux,connBDI, resourceBundle,request);
							
							if (dValor!=null)
							{   //se inserta
								// newId gives the request's entity a fresh key, and the entity is
								// then inserted as a new row.
								pOTMe.newId(conn);
								pOTMe.setCreateDate(new java.sql.Date(new Date().getTime()));
								pOTMe.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
								pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
								pOTMe.setUpdateProgram(this.getClass().getName());
							
								pOTMe.insert(conn);
								Log.getInstance().trace(" Insert dValor: " +  dValor.toString());
								insertMeasurementBDI(pOTMe, dValor, connBDI, request);
								// New rows are counted by breaksThreshold without a check of the
								// general flag.
								if (breaksThreshold(pOTMe, pMed, dValor))
									alarms++;
							}
						}
						else if ((dNewFec != null  && dValor!=null))	// Sin fecha antigua: se actualiza con la fecha nueva
        				{  
        					// Reached only when the stored row has no date, since every case with
        					// both dates set is taken above. The stored row then receives the
        					// request's date further down.
        					Log.getInstance().trace("(2) update dValor: " +  dValor.toString());
        					if (dOldFec == null)
        						insertMeasurementBDI(pOTMe,dValor,connBDI,request);
        					
        							else
        							updateMeasurementBDI(pOTMeAux,dValor,connBDI, resourceBundle,request);
        					
        					// Field copying and alarm testing follow the equal-date branch, with
        					// the same defaults for missing fields.
        					pOTMeAux.setFlgManual(pOTMe.getFlgManual());
        					
        					if (!pOTMe.isNullAlarmaSup())  
							{ 
        						pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
        						if (pMed.isNullCodTipoEnum()) {
        							if (dValor > pOTMe.getAlarmaSup()){
        								countAlarm = true;
        							}
        						} else {
        							if (dValor.doubleValue() == pOTMe.getAlarmaSup()){
        								countAlarm = true;
        							}
        						}
							}
							else
							{
			  					pOTMeAux.setNullAlarmaSup();
							} 
        					
        					
        					if (!pOTMe.isNullAlarmaInf())  
							{
        						pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
								if (pMed.isNullCodTipoEnum()) {
        							if (dValor < pOTMe.getAlarmaInf()){
        								countAlarm = true;
        							}
        						} else {
        							if (dValor.doubleValue() == pOTMe.getAlarmaInf()){
        								countAlarm = true;
        							}
        						}
        								
							}
							else
							{
							 	pOTMeAux.setNullAlarmaInf();
							} 
        					if (!pOTMe.isNullAlarma3())  
							{
	    						pOTMeAux.setAlarma3(pOTMe.getAlarma3());
	    						if (dValor.doubleValue() == pOTMe.getAlarma3()){
	    							countAlarm = true;
	    						}
							}
							else
							{
								pOTMeAux.setNullAlarma3();
							}
        					if (countAlarm && !pOTMeAux.getFlgGeneral() ){
        						alarms++;
        					}
        		        		
        					if (!pOTMe.isNullComentarios()) 
							{
        						pOTMeAux.setComentarios(pOTMe.getComentarios());
							} 
							else
							{
								pOTMeAux.setNullComentarios();
							}
							pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());		 
		        			pOTMeAux.setFlgParada(pOTMe.getFlgParada());
		        			
		        			Log.getInstance().info("2.Orden recibido:" + pOTMe.getOrden());
		        			pOTMeAux.setOrden(pOTMe.getOrden());
		        			
		        			  if (!pOTMe.isNullFlgA1())  
							  {
								  pOTMeAux.setFlgA1(pOTMe.getFlgA1());							 
							  } 
							  else
							  {
								  pOTMeAux.setFlgA1(false);
							  }


							  if (!pOTMe.isNullFlgA2())  
							  {
								  pOTMeAux.setFlgA2(pOTMe.getFlgA2());							 
							  } 
							  else
							  {
								  pOTMeAux.setFlgA2(false);
							  }

							  if (!pOTMe.isNullFlgA3())  
							  {
								  pOTMeAux.setFlgA3(pOTMe.getFlgA3());							 
							  } 
							  else
							  {
								  pOTMeAux.setFlgA3(false);
							  }

							  if (!pOTMe.isNullFlgOtNtcMod())  
							  {
								  pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());							 
							  }
							   
							  if (!pOTMe.isNullFlgOtNtcGen())  
							  {
								  pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());							 
							  }
							  if (!pOTMe.isNullFlgOtNtcAct())  
							  {
								  pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());							 
							  }

	    					// Here the request date is always set, so it is always copied, unlike
	    					// the equal-date branch, which copies it only when present.
	    					pOTMeAux.setFechaMedidaTs(new java.sql.Timestamp(dNewFec.getTime()));	
         				
							pOTMeAux.setCodObserv(pOTMe.getCodObserv());
				
							pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
        							 
        		        pOTMeAux.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
        		        pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
        		        pOTMeAux.setUpdateProgram(this.getClass().getName());
						 
        		        pOTMeAux.update(conn);
        						
        				}
						else //Sin fecha nueva o sin valor: solo se actualizan los datos de la medida
						{
							// Reached when the request has no date or no value. Only row fields
							// change: no reading is written or deleted and no alarm is counted,
							// even when thresholds would break.
							pOTMeAux.setFlgManual(pOTMe.getFlgManual());
							if (!pOTMe.isNullAlarmaSup())  
							{ pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
							}
							else
							{
			  					pOTMeAux.setNullAlarmaSup();
							} 
	        					
	        					
        					if (!pOTMe.isNullAlarmaInf())  
							{
								pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
							}
							else
							{pOTMeAux.setNullAlarmaInf();
							} 
        					if (!pOTMe.isNullAlarma3())  
							{
    							pOTMeAux.setAlarma3(pOTMe.getAlarma3());
							}
							else
							{pOTMeAux.setNullAlarma3();
							}	 	
        		        		
        					if (!pOTMe.isNullComentarios()) 
							{
        						pOTMeAux.setComentarios(pOTMe.getComentarios());
							} 
							else
							{pOTMeAux.setNullComentarios();
							}		        		 
							  
	        			pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());		 
	        			pOTMeAux.setFlgParada(pOTMe.getFlgParada());
	        			
	        			Log.getInstance().info("2.Orden recibido:" + pOTMe.getOrden());
	        			pOTMeAux.setOrden(pOTMe.getOrden());
	        			
	        			  if (!pOTMe.isNullFlgA1())  
						  {
							  pOTMeAux.setFlgA1(pOTMe.getFlgA1());							 
						  } 
						  else
						  {
							  pOTMeAux.setFlgA1(false);
						  }


						  if (!pOTMe.isNullFlgA2())  
						  {
							  pOTMeAux.setFlgA2(pOTMe.getFlgA2());							 
						  } 
						  else
						  {
							  pOTMeAux.setFlgA2(false);
						  }

						  if (!pOTMe.isNullFlgA3())  
						  {
							  pOTMeAux.setFlgA3(pOTMe.getFlgA3());							 
						  } 
						  else
						  {
							  pOTMeAux.setFlgA3(false);
						  }

						  if (!pOTMe.isNullFlgOtNtcMod())  
						  {
							  pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());							 
						  }
						   
						  if (!pOTMe.isNullFlgOtNtcGen())  
						  {
							  pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());							 
						  }
						  if (!pOTMe.isNullFlgOtNtcAct())  
						  {
							  pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());							 
						  }

        					pOTMeAux.setCodObserv(pOTMe.getCodObserv());       				
	        			
	        			pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
	        							 
        		        	pOTMeAux.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
        		        	pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
        		        	pOTMeAux.setUpdateProgram(this.getClass().getName());
						 
        		        	pOTMeAux.update(conn);
						}
						
					} //No existe la medida (pOTMeAux==null)
					else if (dValor!=null)
					{	Log.getInstance().trace("ID_MEDIDA=" + pOTMe.getIdMedida());

						// No stored row matched, so the request's entity is inserted with a fresh
						// id and its value goes out as a new reading.
						pOTMe.newId(conn);
						pOTMe.setCreateDate(new java.sql.Date(new Date().getTime()));
						pOTMe.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
						pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
						pOTMe.setUpdateProgram(this.getClass().getName());
						
						pOTMe.insert(conn);
						
						Log.getInstance().trace(" Insert dValor: " +  dValor.toString());
						insertMeasurementBDI(pOTMe, dValor, connBDI, request);
						if (breaksThreshold(pOTMe, pMed, dValor))
							alarms++;
						
					} else //No existe y no tiene valor: se inserta solo la medida de la OT
					{	Log.getInstance().trace("ID_MEDIDA=" + pOTMe.getIdMedida());

						// Without a value, only the order's measure row is inserted; no reading is
						// sent and no alarm is counted.
						pOTMe.newId(conn);
						pOTMe.setCreateDate(new java.sql.Date(new Date().getTime()));
						pOTMe.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
						pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
						pOTMe.setUpdateProgram(this.getClass().getName());
						
						pOTMe.insert(conn);
						
					}
						
				}

				// The work order id is read from the request, as getRequestMeasures does for every
				// measure. numAlarmas is overwritten with this request's count,
				// not added to.
				CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, getRequestOT(request));
				pOt.setNumAlarmas(alarms);
				// This runs on conn, so the new count is committed together with the measure rows
				// in executeBusiness.
				pOt.update(conn);
				bdiDone = true;
   			}

		} 
		catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		finally
		{
			// Rolling back first after a failure means the commit in freeBDIConnection finds
			// nothing pending to write.
			if (!bdiDone && connBDI != null)
			{
				try {
					connBDI.rollback();
				} catch (SQLException eSQL) {
					eSQL.printStackTrace();
				}
			}
			freeBDIConnection(connBDI);
		}		
	
	}

	


	/**
	 * Builds a state-history entry for pOT with a fresh id, the order's current motive and state,
	 * the given responsible code and the current time. It passes the entry, with the current
	 * state, to CenManEmWorkOrderHelper.logChangeState on conn. Every failure becomes a -100
	 * business error keyed ErrorWhileExecutingMethod.
	 */
	private void logState(Request request, CenmanEmOrdenTrabajo pOT, String strCodRes, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException
	{
		CenmanEmOtEstados pEst = new CenmanEmOtEstados();
	
		try
		{
			pEst.newId(conn);
			pEst.setCreateDate(new java.sql.Date(new Date().getTime()));
			pEst.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			pEst.setUpdateUser(String.valueOf(request.getUser().getId()));
			pEst.setUpdateProgram(this.getClass().getName());
			pEst.setIdOt(pOT.getIdOt());
			pEst.setCodMotivo(pOT.getCodMotivo());
			pEst.setCodEstado(pOT.getCodEstado());
			pEst.setCodResponsable(strCodRes);
			pEst.setFecEstadoTs(new java.sql.Timestamp(new Date().getTime()));
			
			CenManEmWorkOrderHelper.logChangeState(pEst,pOT.getCodEstado(),conn,resourceBundle);
		}
		catch (BusinessRuleException e)
		{
	     	throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
        } catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}

	/**
	 * Returns the order id from the request, or null for a null request. A request of another type
	 * fails the cast with a ClassCastException, which is not caught here.
	 */
	private static Long getRequestOT(Request request) throws CenBusinessRuleException
	{
		Long loIdOt = null;
		
		if (request!=null)
		{
			try
			{
				ICenManEmWorkOrderMeasureDataInsertRequest rqWorkOrderMeasureDataInsert = null;
				ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWorkOrderMeasureData = null;
				
				rqWorkOrderMeasureDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
				rqWorkOrderMeasureDataInsert.validateMandatoryFields();
				
				rqWorkOrderMeasureData = rqWorkOrderMeasureDataInsert.getCenManEmWorkOrderMeasures();
				
				loIdOt = rqWorkOrderMeasureData.getIdOt();
			    
			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		
		return loIdOt;
		
	}
	
	
	/**
	 * Follows the same path as getRequestOT but returns the responsible code.
	 */
	private static String getRequestResponsable(Request request) throws CenBusinessRuleException
	{
		String strCodResponsable = null;
		
		if (request!=null)
		{
			try
			{
				ICenManEmWorkOrderMeasureDataInsertRequest rqWorkOrderMeasureDataInsert = null;
				ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWorkOrderMeasureData = null;
				
				rqWorkOrderMeasureDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
				rqWorkOrderMeasureDataInsert.validateMandatoryFields();
				
				rqWorkOrderMeasureData = rqWorkOrderMeasureDataInsert.getCenManEmWorkOrderMeasures();
				
				strCodResponsable = rqWorkOrderMeasureData.getCodResponsable();
			    
			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		
		return strCodResponsable;
		
	}
	
	/**
	 * Turns the request's measure list into rows of two cells: cell 0 is a new CenmanEmOtMedidas
	 * filled from the request, and cell 1 is the Double value or null. Every row carries the
	 * request's order id. A request with zero measures yields an empty array, which leads
	 * deleteManualMeasures to remove every row of the order.
	 */
	private static Object[][] getRequestMeasures(Request request) throws CenBusinessRuleException
	{
		Object[][] objResult = null;
		
		
		try
		{
			ICenManEmWorkOrderMeasureDataInsertRequest rqWorkOrderMeasureDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
			rqWorkOrderMeasureDataInsert.validateMandatoryFields();
			
			ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWorkOrderMeasureData = rqWorkOrderMeasureDataInsert.getCenManEmWorkOrderMeasures();
			Long loIdOt= rqWorkOrderMeasureData.getIdOt();
			
			//MEASURES//
			ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData md = rqWorkOrderMeasureData.getMeasureData();
			Log.getInstance().info("ID OT=" + loIdOt);
			int iMeasureCount = md.getMeasureCount();
			Log.getInstance().info("NUM MED=" + iMeasureCount);
			objResult = new Object[iMeasureCount][2];
			
			ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData.Measure me = null;
			Double dValor= null;
			
			for (int i=0;i<iMeasureCount;i++)
			{	
				me = md.getMeasure(i);
				
				if (!(htMedidasRec.containsKey(me.getIdMedida().toString()))) htMedidasRec.put(me.getIdMedida().toString(),"1");
				
				CenmanEmOtMedidas med = new CenmanEmOtMedidas();
					
    		
				//FIELDS
				med.setIdSecuencialInventario(me.getIdSecuencialInventario());
				med.setIdMedida(me.getIdMedida());
				med.setIdOt(loIdOt);
		
		    		
				if (me.getFechaMedidaTs()!=null)
				{
					// Converted to a java.sql.Timestamp from the request date's milliseconds;
					// without a date, the setter is not called.
					med.setFechaMedidaTs(new java.sql.Timestamp(me.getFechaMedidaTs().getTime()));
		    		 
				}
	            
				if (me.getCodObservacion()!=null)
				{
					med.setCodObserv(me.getCodObservacion());
				} else med.setNullCodObserv();
				
				med.setOptimistLock(me.getOptimistLock());
				// Flags arrive as numbers, and only 1 gives true. The manual flag is unboxed
				// directly, so it is a required field.
				med.setFlgManual(me.getFlgManual().longValue()==1);
				
				if (me.getAlarma1()!=null)
				{
					med.setAlarmaSup(me.getAlarma1());
		            
				} else med.setNullAlarmaSup();
				
				if (me.getAlarma2()!=null)
				{
					med.setAlarmaInf(me.getAlarma2());	        		
				}else med.setNullAlarmaInf();
				
				if (me.getAlarma3()!=null)
				{
					med.setAlarma3(me.getAlarma3());	        		
				} else med.setNullAlarma3();
				
				if (me.getFlgMarcha()!=null)
				{
					med.setFlgMarcha(me.getFlgMarcha().longValue()==1);	        		
				} else med.setFlgMarcha(false);
				
								
				if (me.getFlgParada()!=null)
				{
					med.setFlgParada(me.getFlgParada().longValue()==1);	        		
				} else med.setFlgParada(false);
				
				if (me.getComentarios()!=null)
				{
					med.setComentarios(me.getComentarios());	        		
				} else med.setNullComentarios();
				
				// Absent optional fields get defaults: order 0 and every flag false.
				if (me.existsOrden())
				{
					med.setOrden(me.getOrden());	        		
				} else med.setOrden(0L);
				
				if (me.existsFlgA1()){
					med.setFlgA1(me.getFlgA1().longValue()==1);
				} else med.setFlgA1(false);
				
				if (me.existsFlgA2()){
					med.setFlgA2(me.getFlgA2().longValue()==1);
				} else med.setFlgA2(false);
				
				if (me.existsFlgA3()){
					med.setFlgA3(me.getFlgA3().longValue()==1);
				} else med.setFlgA3(false);
				
				if (me.existsFlgOtNtcMod()){
					med.setFlgOtNtcMod(me.getFlgOtNtcMod().longValue()==1);
				} else med.setFlgOtNtcMod(false);
				
				if (me.existsFlgOtNtcAct()){
					med.setFlgOtNtcAct(me.getFlgOtNtcAct().longValue()==1);
				} else med.setFlgOtNtcAct(false);
				
				if (me.existsFlgOtNtcGen()){
					med.setFlgOtNtcGen(me.getFlgOtNtcGen().longValue()==1);
				} else med.setFlgOtNtcGen(false);
				
										
				dValor=null;
				
				// A missing value stays null, which makeUpdating reads as delete the row, or save
				// it without a reading, depending on the branch.
				if (me.getValor()!=null){
					dValor= me.getValor();
					Log.getInstance().trace("dValor: " +  dValor.toString());
				}
				
				objResult[i][0]=med;
				objResult[i][1]=dValor;
			}
			
			
			return objResult;
		}
		catch (MissingMandatoryFieldException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		catch (InvalidValueFormatException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		
		
	}
	
	private static ResourceBundle getErrorBundleBDI(Request request) throws CenBusinessRuleException, InvalidRequest
	{
		ResourceBundle errorBundle = null;
	    String bundleClass = null;
	    
	    //Se obtiene el bundle
	    bundleClass = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	    // The standard ResourceBundle lookup falls back to less specific locales when no bundle
	    // exactly matches this language and country.
	    errorBundle = ResourceBundle.getBundle(bundleClass,new Locale(request.getLanguage().getLanguageCode(),
	                                                          request.getCountry().getCountryCode()));
	    
	    return errorBundle;

	}

	
	//CONSTANTS
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/**
	 * Each key is passed as both key and message text to
	 * Exception_helper.convertToCenBusinessRuleException.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
}
