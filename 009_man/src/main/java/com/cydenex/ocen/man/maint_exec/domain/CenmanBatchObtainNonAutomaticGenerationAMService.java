/*
 * Runs the batch that generates maintenance actions which have pending, untreated generation
 * requests. The single method runs the named query CENMAN_EM_BATCH_AmListNonAutomaticGeneration,
 * keeps each action that still has an untreated link to its request, and passes those actions with
 * the request's reference date to CenManEmAcOtHelper.cargaIdAcciones. It then stamps every request
 * id seen in the query rows with that date and commits everything on one connection as a single
 * transaction. The ids of the kept actions are returned in a CenManEmObtainIdsAmsResultDOMImpl.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPeticionesGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPrOtRrhhPropio;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Description: This class implements the CENMAN_EM_BATCH_
 * AmListNonAutomaticGeneration action       
 */
public class CenmanBatchObtainNonAutomaticGenerationAMService extends CenManTraceService 
{

  // Property variables
  private static final String DB_PROFILE = "dbcenman";
   
  /*used POJOS*/  
  CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null; 
  CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null; 
  CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = null; 
  CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null; 
  CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null; 
  CenmanEmOtDocInt pCenmanEmOtDocInt = null; 
  CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null; 
  CenmanEmOtDocExt pCenmanEmOtDocExt = null; 
  CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null; 
  CenmanEmOtHerramientas pCenmanEmOtHerramientas = null; 
  CenmanEmPrOtRrhhPropio pCenmanEmPrOtRrhhPropio = null; 
  CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null; 
  CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null; 
  CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null; 
  CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null; 
  CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null; 
  CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null; 
  CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado = null; 
  CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null; 
  CenmanEmOtPrOtros pCenmanEmOtPrOtros = null; 
  CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null; 
  CenmanEmOtElementos pCenmanEmOtElementos = null; 
  CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null; 
  CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContad = null; 
  CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null; 
  CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null; 
  /**
   * Instance state that is overwritten for each query row whose untreated link search finds a
   * match; it holds the first matching link row of the last such row.
   */
  CenmanEmAcMtoPeticiones pCenmanEmAcMtoPeticiones = null; 
  /**
   * Instance state that holds the last request read and updated in the marking loop, so it
   * persists on the service object between calls.
   */
  CenmanEmPeticionesGen pCenmanEmPeticionesGen = null; 
	
  /**
   * 
   * Loads the maintenance actions with pending requests, generates them and
   * marks the requests as treated.
   *
   * @param request Request
   * @return Result
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws InvalidResult
   * @throws GcgcCorruptedRegisterException
   * @throws MissingMandatoryFieldException
   * @throws InvalidValueFormatException
   * @throws DeviceException
   * @throws GcqsQuerySystemException
   * @see com.cydenex.ocen.man.common.domain.CenManTraceService#executeMaintenanceBusiness(isf.servlets.Request)
   */
  @Override
  public Result executeMaintenanceBusiness(Request request)
      throws BusinessRuleException, SQLException, InvalidRequest,
             InvalidResult, GcgcCorruptedRegisterException,
             MissingMandatoryFieldException, InvalidValueFormatException,
             DeviceException, GcqsQuerySystemException
  {
    Connection conn=null;
		
		// Accumulates the ids of the actions that pass the untreated-link check and becomes the
		// payload of the returned result.
		ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms rCenManEmObtainIdsAms = null;
		ICenManEmObtainIdsAmsRequest fechaRequest = null;
		CenManEmObtainIdsAmsResultDOMImpl result=new CenManEmObtainIdsAmsResultDOMImpl();
		Vector vec_HelpCenManEmObtainIdsAms = new Vector();
		Vector vec_accionesPeticiones = new Vector();
    Date dateFecReferencia = null;
		// The cast assumes the servlet layer hands this service an ICenManEmObtainIdsAmsRequest;
		// any other Request type fails here with a ClassCastException before a connection is
		// taken.
		fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		/*Validate mandatory fields*/
		fechaRequest.validateMandatoryFields();
    
    ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
    CenManServlet rUtil= new CenManServlet();
		// The connection is taken before the try block, so the finally block that rolls back and
		// frees it only covers the work from setAutoCommit onward.
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
    ResourceBundle resourceBundle = null;
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
    new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
    GcqsQuerySystem querySystem = null;
    try{    
      conn.setAutoCommit(false);
      
      cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
      // Converts the request's reference date to java.sql.Date with the same millisecond value;
      // this one date is passed to the helper and also written as each request's treated date.
      dateFecReferencia = new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());
      /* Locate the Query Top-Layer */
      String strMethodName="CENMAN_EM_BATCH_AmListNonAutomaticGeneration";
      
      /* Verify and obtain method arguments for the FIRST query */
      String strUserName = request.getUser().getName(); 
      String strLanguage = request.getLanguage().getLanguageCode();
      String strCountry = request.getCountry().getCountryCode();
      long loUserId = request.getUser().getId();
      long loProfileId = request.getProfile().getId();
      
      Vector vec_ArgumentsForQuery1= new Vector();
      Vector vec_ArgumentsValues=new Vector();
      Vector vec_Results =new Vector();
      Vector vec_IdPeticiones=new Vector();
      // The query system receives one argument list per query, and here that list is empty, so the
      // named query runs without parameters.
      vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
      querySystem = 
        new GcqsQuerySystem(strMethodName,vec_ArgumentsValues,loUserId,
                            strUserName,loProfileId,strLanguage,strCountry);
      querySystem.setConnection(conn);
      querySystem.execute();
      /* Because it's a batch the results are processed here directly */
      vec_Results=querySystem.getResults();
      Vector vec_Aux=new Vector();
  		rCenManEmObtainIdsAms = new ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms();
      CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
      Vector vecAm = new Vector();
      CenmanEmAccionMantenimiento pAm = null;
      String Str_condPeticion = null;
      long loIdAM = 0;
      long loOptimist = 0;
      long loIdPetActual = 0;
      long loIdPet = 0;
      long loNoAplicaDistribucion = 0;
      boolean booThereAreAM = false;
      for (int i=0;i<vec_Results.size();i++)
      {
        // Each element of the results is a pair: position 0 holds the query name and position 1
        // holds the open ResultSet for that query.
        vec_Aux= (Vector)vec_Results.elementAt(i);
  	    String strQueryName = (String)vec_Aux.elementAt(0);
      	ResultSet rs= (ResultSet)vec_Aux.elementAt(1);
        // Resetting to 0 makes the first request id of each result set count as a new one, so
        // grouping restarts for every query's rows.
        loIdPetActual = 0;
        while (rs.next())
        {
          // The column positions are fixed: 1 is the action id, 2 the optimistic-lock value, 3 the
          // request id and 4 the no-distribution flag.
          loIdAM = rs.getLong(1);
          loOptimist = rs.getLong(2);
          loIdPet = rs.getLong(3);
          loNoAplicaDistribucion = rs.getLong(4);
          //Persistence check of the existence of the information
          Str_condPeticion="id_accion_mto="+loIdAM+" and id_peticion="+loIdPet+ " and flg_tratada = 0 ";
          // Only a change from the previous row's request id adds an entry, so only consecutive
          // repeats collapse. Rows with requests 5,5,7 give [5,7], while 5,7,5 give [5,7,5], and
          // request 5 is then read and updated twice.
          if(loIdPet != loIdPetActual){
            vec_IdPeticiones.addElement(new Long(loIdPet));
            loIdPetActual = loIdPet;
          }
          vec_accionesPeticiones = new Vector();
          vec_accionesPeticiones = CenmanEmAcMtoPeticiones.search(conn,Str_condPeticion, "");
          // An action is kept only if its link to this request is still untreated. The request id
          // was recorded above whether or not this search matched.
          if (vec_accionesPeticiones!=null && vec_accionesPeticiones.size()>0)
          {
            pCenmanEmAcMtoPeticiones = (CenmanEmAcMtoPeticiones)vec_accionesPeticiones.elementAt(0);
            booThereAreAM = true;
            pAm = new CenmanEmAccionMantenimiento();
            // The freshly constructed object is replaced by the row that read() loads for this id,
            // so only the loaded action reaches vecAm.
            pAm = CenmanEmAccionMantenimiento.read(conn,loIdAM);
            vecAm.addElement(pAm);
            rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(loIdAM));
          }
        }
      }
      long[][] lo_idAccionesOpLock = new long[0][0];
      Vector vec_amNoGeneradas = new Vector();
      // Hands the kept actions to the helper in batch mode, with an empty two-dimensional lock-id
      // array and a vector the helper may fill with actions it does not generate. This runs even
      // when vecAm is empty.
      cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, conn, request, resourceBundle,CenManShared.getManProcessBatch(), lo_idAccionesOpLock, vec_amNoGeneradas, null);
      // Every request id collected from the query rows is stamped with the reference date,
      // including requests whose links were all already treated.
      for (int int_count=0; int_count<vec_IdPeticiones.size();int_count++)
      {
        Long loIdPeticionTratar = (Long)vec_IdPeticiones.elementAt(int_count);
        pCenmanEmPeticionesGen = CenmanEmPeticionesGen.read(conn,loIdPeticionTratar);
        pCenmanEmPeticionesGen.setFecTratada(dateFecReferencia);
        pCenmanEmPeticionesGen.update(conn);
      }
     
      // Commits the helper's generation work and the request updates together. Nothing before this
      // point is committed.
      conn.commit();
    
      // With no kept action, the result would otherwise carry no ids at all, so it is given
      // exactly one id, Integer.MAX_VALUE (2147483647).
      if(!booThereAreAM)
      {
        rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(Integer.MAX_VALUE));
      }
  		result.setCenManEmObtainIdsAms(rCenManEmObtainIdsAms);
    }
    catch(java.sql.SQLException sqle){
      Log.getInstance().error(sqle.toString());
      // Only SQL and query-system errors are logged and rolled back here before being rethrown.
      // Other checked exceptions, such as BusinessRuleException from the helper, pass straight to
      // the finally block.
      conn.rollback();
      throw sqle;
    }
    catch(GcqsQuerySystemException gcqse){
      Log.getInstance().error(gcqse.toString());
      conn.rollback();
      throw gcqse;
    }
    finally{
      if (querySystem != null) {
        // Closes the statements behind the ResultSets that the query system opened. This is
        // skipped when the failure happened before the query system was constructed.
        querySystem.closeStatements();
      }
      // The rollback runs on every exit path. After a successful commit nothing is pending, so it
      // undoes nothing. On an exception that is not caught above, it discards the uncommitted work
      // before the connection goes back to the pool.
      conn.rollback();
      Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(),
                                        conn);
    }
    return result;
  }
}
