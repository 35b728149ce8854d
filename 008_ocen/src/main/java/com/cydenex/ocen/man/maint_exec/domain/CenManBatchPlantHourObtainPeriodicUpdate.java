/*
 * Reads the periodic maintenance templates due on a reference date, hands them to the round helper
 * for work order generation within an hour window, and writes next-generation dates back to each
 * template and to its periodicity record. executeMaintenanceBusiness takes a pooled connection
 * and, when enabled, loads shift data through obtenerDatosTurnos. It then runs one GCQS query,
 * loads each template by ID, calls cargaIdAcciones and applies the date updates. Every read and
 * update shares that one connection with auto-commit off, so the run commits once at the end or is
 * rolled back on a SQL or query failure.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <p>Description: Clase encargada de obtener los datos del mantenimiento periodico en base a las horas
 * aplicables a las Plantillas.</p>
 */
public class CenManBatchPlantHourObtainPeriodicUpdate {
	
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
	/**
	 * Obtiene los datos de mantenimiento periodico de tipo horas para su posterior incorporacion
	 * en el batch de gereracion de ordenes de Trabajo de Mantenimiento
	 * @param loIdZonaHoraria Long Id de husos horarios sobre el cual se obtendran los datos.
	 * 			Si es null debera obtenerse de todos los nodos.
	 * @param lonHourLaunch Long
	 * @param iDaysSum int
	 * @param listaAms List
	 * @throws SQLException when there is a database error querying or updating the data.
	 * @throws GcqsQuerySystemException when the GCQS query fails.
	 * @throws CenBusinessRuleException when a business rule is violated.
	 * @throws GcgcCorruptedRegisterException
	 * @return List con el objeto retorno de la invocacion a
	 *     <code>CenManEmPlantRoundHelper.cargaIdAcciones()</code>.
	 */
	public static List executeMaintenanceBusiness(Long loIdZonaHoraria,
			Long lonHourLaunch, int iDaysSum, List listaAms ) 
		throws SQLException,GcqsQuerySystemException,CenBusinessRuleException,GcgcCorruptedRegisterException{

		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
    //obtain the session and connection for batch
    CenManBatchSessionObject  object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
    // The pool key is the class name of CenManBatchPlantObtainPeriodicUpdate, and the same key is
    // passed to freeConnection in the finally block, so both calls must stay in step.
    object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),(new CenManBatchPlantObtainPeriodicUpdate()).getClass().getName())) ;

    String strMethodName = "";
    ResultSet rs          = null;
    List listaRetorno = null;
    CenmanEmPlantGenPeriod pAmPer = null;
    Date dFecProxGen = null;
    Hashtable<Long, ArrayList> htTurnos = new Hashtable<Long, ArrayList>();
    
    try {
    	
    	// htTurnos starts empty and is replaced by the interface result only when shift retrieval
    	// is enabled; that result may be null.
    	if(CenManShared.getEnableObtTurnosBatchRnd()){
    		htTurnos = obtenerDatosTurnos(object);
    	}

      // set the connection as manual
		Date dFecAct = new Date(System.currentTimeMillis());
      // With auto-commit off, every template and periodicity update below stays in one transaction
      // and is committed only after all of them succeed. dFecAct, taken once above, gives every
      // audit field in this run the same time.
      object.getConnection().setAutoCommit(false);

      // Get the current date, removing possible time value, and add the requested days
    	dateFecReferencia = new Date(System.currentTimeMillis());
    	// Truncates now to midnight and shifts it by iDaysSum days: a run at 14:30 with iDaysSum 1
    	// gives the next day at 00:00:00.000. This value is passed both to the query and to
    	// cargaIdAcciones.
    	java.util.Calendar cal = java.util.Calendar.getInstance();
    	cal.setTime(dateFecReferencia);
    	cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
    	cal.set(java.util.Calendar.MINUTE, 0);
    	cal.set(java.util.Calendar.SECOND, 0);
    	cal.set(java.util.Calendar.MILLISECOND, 0);
    	cal.add(	java.util.Calendar.DAY_OF_YEAR, iDaysSum );
    	dateFecReferencia = new Date(cal.getTimeInMillis());

      // initialize the query and gcqs object
      Vector vecArgumentsForQuery1 = new Vector();
      Vector vecArgumentsValues    = new Vector();
      // Vector that stores the ResultSet quoted by the specified method
      Vector vecResults = new Vector();

      boolean booContinuar = true;

    	if(booContinuar){

      	Log.getInstance().info("Fecha de referencia para ejecución del batch: " + dateFecReferencia);
        // Without a zone the query takes only the date. With a zone it takes the zone ID, the
        // configured element level and the date, in that order.
        if(loIdZonaHoraria==null){
          strMethodName = "CENMAN_EM_BATCH_PlantListGenPeriod";
          vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
          Log.getInstance().info("Ejecutando consulta: CENMAN_EM_BATCH_PlantListGenPeriod");
        } else {
    			strMethodName = "CENMAN_EM_BATCH_PlantListGenPeriod_By_Node";
          vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
          vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
          vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
          Log.getInstance().info("Ejecutando consulta: CENMAN_EM_BATCH_PlantListGenPeriod_By_Node");
        }

        // The argument list is nested as a single element inside the outer vector passed to
        // GcqsQuerySystem.
        vecArgumentsValues   .addElement(vecArgumentsForQuery1);

        querySystem = new GcqsQuerySystem(
            strMethodName,
            vecArgumentsValues,
            object.getSession().getUser()    .getId(),
            object.getSession().getUser()    .getName(),
            object.getSession().getProfile() .getId(),
            object.getSession().getLanguage().getLanguageCode(),
            object.getSession().getCountry() .getCountryCode());

        // Sharing the batch connection makes the query run inside the same transaction as the
        // later updates.
        querySystem.setConnection(object.getConnection());
        querySystem.execute();

        //leer resultado de query
        vecResults = querySystem.getResults();
        CenManEmPlantRoundHelper cenManEmAcOtHelper = new CenManEmPlantRoundHelper();
        Vector vecAm = new Vector();
        CenmanEmPlantillas pAm = null, pAmNew = null;
        long loIdAM = 0;

        Log.getInstance().info("Tam Result:"+vecResults.size());
        //por cada objeto del Result sacar los ID's
        for (int i = 0, size = vecResults.size(); i < size; i++) {
          //obtener el Vector correspondiente al objeto del array, el vector 0 es con informacion de control.
          Vector vecAux = (Vector) vecResults.elementAt(i);
          //obtener el ResultSet del vector obtenido con la informacion del ID_ACCION_MTO
          rs = (ResultSet) vecAux.elementAt(1);
          Log.getInstance().info("1.1");
          // Each result entry holds control data at index 0 and the ResultSet at index 1. Every
          // row's ID_ACCION_MTO is loaded as a full template and added to vecAm.
          while (rs.next()) {
            loIdAM = rs.getLong("ID_ACCION_MTO");
            pAm = new CenmanEmPlantillas();

            pAm =
                CenmanEmPlantillas.read(object.getConnection(),
                                         loIdAM);
            Log.getInstance().info("Plantilla = " + pAm.getIdPlantilla());
            vecAm.addElement(pAm);
          }
        }
        // An empty lock array and an empty vector for templates not generated are handed to
        // cargaIdAcciones; neither is read again in this method.
        long[][] loIdAccionesOpLock     = new long[0][0];
        Vector vecAmNoGeneradas = new Vector();

    		// For a same-day run the window runs from the hour after launch to 23; otherwise it
    		// runs from 0 to the launch hour. For example, launch hour 14 gives 15..23 when
    		// iDaysSum is 0 and 0..14 for any other value. lonHourLaunch must not be null because
    		// intValue is called on it.
    		int iHourIni, iHourFin;
    		if(iDaysSum==0)
    		{
    			iHourIni = lonHourLaunch.intValue()+1;
    			iHourFin = 23;
    		} else {
    			iHourIni = 0;
    			iHourFin = lonHourLaunch.intValue();
    		}
        Log.getInstance().info("Generando rondas para fecha:"+dateFecReferencia+" Hora INI:"+iHourIni+" Hora FIN:"+iHourFin);
        //Incorporación de ID's de turnos a WO.
        Log.getInstance().info("Lista Ams:"+vecAm.size());
        // The returned list is dereferenced immediately below, so a null result would throw before
        // any date is updated.
        listaRetorno = cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object,
          CenManShared.getManProcessBatch(), loIdAccionesOpLock,vecAmNoGeneradas,iHourIni,iHourFin,htTurnos);

        // Each returned template's periodicity record is read only to log its next-generation
        // date; nothing is changed in this loop.
        if(!listaRetorno.isEmpty()){

          int iTam = listaRetorno.size();
          
          for(int i = 0; i < iTam; i++){
        	  pAm = (CenmanEmPlantillas)listaRetorno.get(i);
        	  Log.getInstance().info("Vuelta, Id_plantilla = " + pAm.getIdPlantilla() + " Fec.Prox.Gen: " + pAm.getFecProximaGen());
        	  CenmanEmPlantGenPeriod pPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pAm.getIdPlantilla());
        	  Log.getInstance().info("Fecha Period = " + pPeriod.getFecProxGen());
          }
        }
        
        // The caller's listaAms drives these updates. Each entry is re-read from the database and
        // only its next-generation date and the audit fields are copied onto the stored record.
        if(listaAms!=null && !listaAms.isEmpty()) {
          //Guardar la nueva fecha planificada a lascolumnas FEC_PROXIMA_GEN
          //tanto en la columna FEC_PROXIMA_GEN de las CENMAN_EM_PLANTILLAS como en
          //la columna FEC_PROX_GEN de la tabla LK DE PERIODICIDAD
          int iTam = listaAms.size();

          
          for(int i = 0; i < iTam; i++){
            pAm = (CenmanEmPlantillas)listaAms.get(i);
            Log.getInstance().info("Seteando, Id_plantilla = " + pAm.getIdPlantilla() + " Fec.Prox.Gen: " + pAm.getFecProximaGen());
            pAmNew = CenmanEmPlantillas.read(object.getConnection(), pAm.getIdPlantilla());

            // Templates without a next-generation date keep their stored dates in both tables.
            if ( !pAm.isNullFecProximaGen() ) {
              pAmNew.setFecProximaGen (pAm.getFecProximaGen());
              pAmNew.setUpdateDateExtended (dFecAct);
              pAmNew.setUpdateUser (String.valueOf(object.getSession().getUser().getId()));
              pAmNew.setUpdateProgram (CenManBatchPlantHourObtainPeriodicUpdate.class.getName());
              pAmNew.update(object.getConnection());

              pAmPer = CenmanEmPlantGenPeriod.read(object.getConnection(), pAm.getIdPlantilla());
              pAmPer.setFecProxGen(pAm.getFecProximaGen());
              pAmPer.setUpdateDateExtended(dFecAct);
              pAmPer.setUpdateUser (String.valueOf(object.getSession().getUser().getId()));
              pAmPer.setUpdateProgram(CenManBatchPlantHourObtainPeriodicUpdate.class.getName());
              pAmPer.update(object.getConnection());
            }
            // Case 3: for next-day runs with shift retrieval disabled, both records are set to now
            // plus one day. This overwrites any date just copied above, and the template is read
            // again so the update starts from the freshly saved row.
            if(iDaysSum==1 &&!CenManShared.getEnableObtTurnosBatchRnd()){
            	/*
            	 * Caso 3
            	 */
            	Log.getInstance().info("#####Caso 3, existen Ams#####");
           		// Unlike dateFecReferencia, this value keeps the current time of day, so a run at
           		// 14:30 stores tomorrow at 14:30.
           		cal = java.util.Calendar.getInstance();
            	cal.setTimeInMillis(System.currentTimeMillis());
            	cal.add(java.util.Calendar.DAY_OF_YEAR, 1);
            	pAmNew = CenmanEmPlantillas.read(object.getConnection(),pAm.getIdPlantilla());
            	dFecProxGen = new Date(cal.getTimeInMillis());
                Log.getInstance().info("Seteando, Id_plantilla = " + pAm.getIdPlantilla() + " Fec.Prox.Gen AM: " + pAm.getFecProximaGen()+" Seteada: "+dFecProxGen);
            	pAmNew.setFecProximaGen(dFecProxGen);
            	pAmNew.setUpdateDateExtended(dFecAct);
            	pAmNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
            	pAmNew.setUpdateProgram(CenManBatchPlantHourObtainPeriodicUpdate.class.getName());
	            pAmNew.update(object.getConnection());

	            pAmPer = CenmanEmPlantGenPeriod.read(object.getConnection(), pAm.getIdPlantilla());
	            pAmPer.setFecProxGen(dFecProxGen);
	            pAmPer.setUpdateDateExtended(dFecAct);
	            pAmPer.setUpdateUser (String.valueOf(object.getSession().getUser().getId()));
	            pAmPer.setUpdateProgram(CenManBatchPlantHourObtainPeriodicUpdate.class.getName());
	            pAmPer.update(object.getConnection());
	          }
          }
        } else if((listaAms == null || listaAms.isEmpty()) && iDaysSum==1){
        	// Case 2: when the caller gave no templates and this is a next-day run, every template
        	// read by the query gets now plus one day in both tables, whatever cargaIdAcciones
        	// returned.
        	int iTam = vecAm.size();
        	for(int i = 0; i < iTam; i++){
        		pAm = (CenmanEmPlantillas)vecAm.get(i);
        		/*
             	 * Caso 2
             	 */
	        	Log.getInstance().info("#####Caso 2#####");
	            cal = java.util.Calendar.getInstance();
	            cal.setTimeInMillis(System.currentTimeMillis());
	            cal.add(java.util.Calendar.DAY_OF_YEAR, 1);
	            dFecProxGen = new Date(cal.getTimeInMillis());
	            Log.getInstance().info("Seteando, Id_plantilla = " + pAm.getIdPlantilla() + " Fec.Prox.Gen AM: " + pAm.getFecProximaGen()+" Seteada: "+dFecProxGen);
	            pAmNew = CenmanEmPlantillas.read(object.getConnection(),pAm.getIdPlantilla());
	            pAmNew.setFecProximaGen(dFecProxGen);
	            pAmNew.setUpdateDateExtended(dFecAct);
	            pAmNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
	            pAmNew.setUpdateProgram(CenManBatchPlantHourObtainPeriodicUpdate.class.getName());
	            pAmNew.update(object.getConnection());

	            pAmPer = CenmanEmPlantGenPeriod.read(object.getConnection(), pAm.getIdPlantilla());
	            pAmPer.setFecProxGen(dFecProxGen);
	            pAmPer.setUpdateDateExtended(dFecAct);
	            pAmPer.setUpdateUser (String.valueOf(object.getSession().getUser().getId()));
	            pAmPer.setUpdateProgram(CenManBatchPlantHourObtainPeriodicUpdate.class.getName());
	            pAmPer.update(object.getConnection());
        	}
        }
        // Single commit for all updates. A CenBusinessRuleException or
        // GcgcCorruptedRegisterException skips it and goes straight to the finally block, where
        // the pending work is rolled back.
        object.getConnection().commit();
      }
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString() );
      // The rollback before rethrowing ensures no partial date updates remain.
      object.getConnection().rollback();
      throw sqle;
    } catch (GcqsQuerySystemException gcqse) {
      Log.getInstance().error(gcqse.toString() );
      object.getConnection().rollback();
      throw gcqse;
    } finally {
      if (rs != null) {
        rs.close();
      }
      if (querySystem != null) {
          querySystem.closeStatements();
      }
      // After a commit this rollback has nothing to undo. On any other exit it discards
      // uncommitted changes before the connection goes back to the pool.
      object.getConnection().rollback();
      Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),(new CenManBatchPlantObtainPeriodicUpdate()).getClass().getName(),object.getConnection());
    }
    return listaRetorno;
  }
  
  /**
   * <p>Basado en el resultado de la invocación a la interfaz de informacion de turnos, se obtiene
   * un Hashtable con los datos devueltos.</p>
   */
  private static Hashtable<Long, ArrayList> obtenerDatosTurnos(CenManBatchSessionObject object)
  	throws CenBusinessRuleException,SQLException {

	// The interface receives a single empty-string parameter labelled paramInicial.
	String strInitData = "";//sin datos iniciales para la interfaz.
	// The request header copies user, country, language, profile, connection and error bundle from
	// the batch session, so the interface call runs on the batch connection.
	CenRqHeaderData header = new CenRqHeaderData();
    header.setUser(object.getSession().getUser());
    header.setCountry(object.getSession().getCountry());
    header.setLanguage(object.getSession().getLanguage());
    header.setProfile(object.getSession().getProfile());
    header.setConn(object.getConnection());
    header.setErrBundle(object.getResourceBundle());
    ArrayList inputParams = new ArrayList();
    ArrayList inputLabels = new ArrayList();
    Hashtable<Long, ArrayList>   htRetorno = null;

	inputParams.add(strInitData);
	inputLabels.add("paramInicial");
    Log.getInstance().info("Llamando a interfaz: "+CenManShared.getCodInterfazInfoTurnos());
    try{
    	ArrayList outputData = CenBdiInterfaceLaunchHelper.launchInterface(header,
    			CenManShared.getCodInterfazInfoTurnos(), inputParams, inputLabels);

    	//obtener el resultado de la interfaz:
    	//si no tiene informacion, no procesar.
    	if(outputData!= null && !outputData.isEmpty()){
    		// The shift table is the first element of the first output entry. When the output is
    		// null or empty the method returns null, and that null replaces the empty table in the
    		// caller.
    		ArrayList alTemp = (ArrayList)outputData.get(0);
    		htRetorno = (Hashtable<Long, ArrayList>)alTemp.get(0);
    	}

    }catch(BusinessRuleException bex){
    	// Interface business errors are rethrown as CenBusinessRuleException with code -100,
    	// keeping the original error code as text along with the message.
    	throw new CenBusinessRuleException(-100,
    			String.valueOf(bex.getErrorCode()),bex.getMessage());
    }

    return htRetorno;
  }
}
