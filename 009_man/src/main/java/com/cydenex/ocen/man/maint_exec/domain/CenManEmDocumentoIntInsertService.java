/*
 * Creates internal maintenance documents and their task lists from a new-document request, all
 * within one transaction. For each requested document it rejects a code that is already in use,
 * builds a row with a generated id, audit fields and defaults for missing values, and inserts it.
 * It then inserts one task row per requested task, each keyed by the new document id. Next it
 * records a change entry through CenManEmInternalDocumentHelper with the editing state and adds
 * the new id and optimistic lock to the result. The commit happens once, after the last document;
 * any exception rolls everything back in the finally block, which always frees the pooled
 * connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDocumentoIntResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewDocumentoIntRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Este servicio implementa el insert
 */
public class CenManEmDocumentoIntInsertService 
  extends CenManTraceService {
    
  /** The name of the profile that we must use to obtain connections from the Pool */
  private static final String DB_PROFILE = "dbcenman";
  
  /** 
   * 
   * Fill the output result with the information obtained from the input request
   * 
   * @param request
   * @return Result
   * @exception SQLException
   * @exception InvalidRequest
   * @exception InvalidResult
   * @exception GcgcCorruptedRegisterException
   * @exception MissingMandatoryFieldException
   * 
   */
  public Result executeMaintenanceBusiness(Request request) 
    throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
    GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException,
    DeviceException {
    // define local objects
    Connection               conn = null;
    ICenManEmDocumentoIntResult.CenManEmDocumentoInt rCenmanEmDocumentoInt = null;
    ICenManEmNewDocumentoIntRequest        crRequest = null;
    CenManEmDocumentoIntResultDOMImpl                result = new CenManEmDocumentoIntResultDOMImpl();

    // The cast assumes only new-document requests are routed here; any other Request type fails
    // with ClassCastException before a connection is taken.
    crRequest = (ICenManEmNewDocumentoIntRequest)request;

    // validate mandatory field to avoid multiple calls to getXXX()
    crRequest.validateMandatoryFields();

    // declare variables
    CenmanEmDocumentoInt        pCenmanEmDocumentoInt = null;
    CenmanEmDocTareas          pCenmanEmDocTareas = null;
        
    String strTipoDocumento      = null;
    String strCodDocumento      = null;
    Long   loNumVersion         = null;
    String strDesDocumento      = null;
    String strCodServEjec       = null;
    String strCodEstado         = null;
    String strCodGrupoTec       = null;
    Long   loIdSecuencialElementos  = null;
    Long loIdDocumento = null;
    Long loIdTarea = null;
    Long loNumTarea = null;
    String strDesTarea = null;
    Long loIdAveria = null;
    Long loCodParam = null;
    Long loCodMedida = null;
    Long loNumPersonas = null;
    String strCodCategoria = null;
    String strExperiencia = null;
    Double doDuracion = null;
    String   strFicha = null;
    
    Long loFlgObligatorio = null;
    
    Vector listOfExisting         = null;
    CenManEmInternalDocumentHelper  myHelper        = null;

    ICenManEmNewDocumentoIntRequest.CenManEmDocumentoInt cenmanEmDocumentoInt = null;
    ICenManEmNewDocumentoIntRequest.CenManEmDocumentoInt.CenManEmDocTareas cenmanEmDocTareas = null;
    ICenManEmNewDocumentoIntRequest.CenManEmDocumentoInt.CenManEmDocTareas.
        CenManEmDocTarea cenmanEmDocTarea = null;

    //Obtener el bundle de resources
    ResourceBundle resourceBundle = null;
    // Error texts follow the caller's language and country. The bundle is loaded before the
    // connection is taken, so a missing bundle fails without holding one.
    resourceBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenManResourceBundle",
	new Locale( request.getLanguage().getLanguageCode(),
	request.getCountry().getCountryCode() ));
	
    // get a database connection
    conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
    
    try {
	    // With auto-commit off, a failure on the third document of a request also undoes the first
	    // two documents and their tasks.
	    conn.setAutoCommit(false);
	    
      // Loop throught all necessary fields

      int nElementSize = crRequest.getCenManEmDocumentoIntCount();
      for(int nCount=0; nCount<nElementSize; nCount++) {
        cenmanEmDocumentoInt = crRequest.getCenManEmDocumentoInt(nCount);

        // get necessary fields
        strTipoDocumento = cenmanEmDocumentoInt.getTipoDocumento();
        strCodServEjec = cenmanEmDocumentoInt.getServEjec();          
        strDesDocumento = cenmanEmDocumentoInt.getDesDocumento();
        strCodDocumento = cenmanEmDocumentoInt.getCodDocumento();
        strCodEstado = cenmanEmDocumentoInt.getCodEstado();
        loNumVersion = cenmanEmDocumentoInt.getNumVersion();
        strCodGrupoTec = cenmanEmDocumentoInt.getCodGrupoTec();
        loIdSecuencialElementos = cenmanEmDocumentoInt.getIdSecuencialElementos();
        // The document's URL comes from getUrl and is stored with setUrlFicha further down.
        strFicha = cenmanEmDocumentoInt.getUrl();

        // check if the created entity already exist
        listOfExisting = CenmanEmDocumentoInt.search(conn, "cod_documento='" 
                        + strCodDocumento.toUpperCase().replace("'", "''") + "'", null);
        // The search upper-cases the requested code and doubles its single quotes, so input ab'c
        // is searched as 'AB''C'. Stored codes are also upper-cased, so a code that differs only
        // in letter case counts as existing. Any match aborts the batch with code -100.
        if (listOfExisting.size() > 0)
                throw new BusinessRuleException(resourceBundle.getString("ErrorCodeDocumentExists"), -100);

        // create the new object
        pCenmanEmDocumentoInt = new CenmanEmDocumentoInt();
                
        // set new object id
        pCenmanEmDocumentoInt.newId(conn);
        
        // set the fields to update
        pCenmanEmDocumentoInt.setCreateDate(new Date(new java.util.Date().getTime()));
        // Create date, update date and edit date are each stamped with the current date as
        // separate calls, and the update user is the requesting user's id turned into a string.
        pCenmanEmDocumentoInt.setUpdateDate(new Date(new java.util.Date().getTime()));
        pCenmanEmDocumentoInt.setUpdateUser("" + request.getUser().getId());
        pCenmanEmDocumentoInt.setUpdateProgram(this.getClass().getName());
	    
        if (null == strTipoDocumento)
                pCenmanEmDocumentoInt.setNullTipoDocumento();
        else
                pCenmanEmDocumentoInt.setTipoDocumento(strTipoDocumento);	    
        if (null == strCodServEjec)
                pCenmanEmDocumentoInt.setNullCodServEjec();
        else
                pCenmanEmDocumentoInt.setCodServEjec(strCodServEjec);	    
        if (null == strDesDocumento)
                pCenmanEmDocumentoInt.setNullDesDocumento();
        else
                pCenmanEmDocumentoInt.setDesDocumento(strDesDocumento);	    
        if (null == strCodGrupoTec)
                pCenmanEmDocumentoInt.setNullCodGrupoTec();
        else
                pCenmanEmDocumentoInt.setCodGrupoTec(strCodGrupoTec);	    
        // Upper-casing here matches the form the duplicate check searches for.
        if (null == strCodDocumento)
                pCenmanEmDocumentoInt.setNullCodDocumento();
        else
                pCenmanEmDocumentoInt.setCodDocumento(strCodDocumento.toUpperCase());

        // A missing state defaults to the editing state from CenManShared, the same state passed
        // to logChange after the tasks are inserted.
        if (null == strCodEstado)
                pCenmanEmDocumentoInt.setCodEstado(CenManShared.getManEditingInternalDocument());
        else
                pCenmanEmDocumentoInt.setCodEstado(strCodEstado);
                
        // A new document has no approval date and no approver, and the requesting user is recorded
        // as its editor.
        pCenmanEmDocumentoInt.setNullFecAprobacion();
        pCenmanEmDocumentoInt.setCodEditadoPor(request.getUser().getId()+""); 
        pCenmanEmDocumentoInt.setNullCodAprobPor();
        
        if(strFicha != null){
        	pCenmanEmDocumentoInt.setUrlFicha(strFicha);
        }
        else{
        	pCenmanEmDocumentoInt.setNullUrlFicha();
        }
        
        pCenmanEmDocumentoInt.setFecEdicionExtended(new Date(new java.util.Date().getTime()));
        // A missing version is stored as 0.
        if (null == loNumVersion)
                pCenmanEmDocumentoInt.setNumVersion(0L);
        else
                pCenmanEmDocumentoInt.setNumVersion(loNumVersion);
	    
        if (null == strCodGrupoTec)
                pCenmanEmDocumentoInt.setNullCodGrupoTec();
        else
                pCenmanEmDocumentoInt.setCodGrupoTec(strCodGrupoTec);

        if (null == loIdSecuencialElementos)
                pCenmanEmDocumentoInt.setNullIdSecuencialElementos();
        else
                pCenmanEmDocumentoInt.setIdSecuencialElementos(loIdSecuencialElementos);

        // Duration is tested with existsDuracion rather than a null check; when the request has
        // none, 0.0 is stored instead of null.
        if(cenmanEmDocumentoInt.existsDuracion()){
        		pCenmanEmDocumentoInt.setDuracion(cenmanEmDocumentoInt.getDuracion());
            }else{	    
            	pCenmanEmDocumentoInt.setDuracion(0.0);	    
	        }

        // insert the new object on the DB
        pCenmanEmDocumentoInt.insert(conn);
        
        // Insert child entities
        loIdDocumento = new Long(pCenmanEmDocumentoInt.getIdDocumento());

        // Each task field is copied as sent, and a null becomes an explicit null setter call. The
        // measure code and the mandatory flag are the only task fields with value rules.
        cenmanEmDocTareas = cenmanEmDocumentoInt.getCenManEmDocTareas();
        int nTasksSize = cenmanEmDocTareas.getCenManEmDocTareaCount();
        for(int nTaskCount=0; nTaskCount<nTasksSize; nTaskCount++){
          cenmanEmDocTarea = cenmanEmDocTareas.getCenManEmDocTarea(nTaskCount);
	      
          loIdTarea = cenmanEmDocTarea.getIdTarea();
          loNumTarea = cenmanEmDocTarea.getNumTarea();
          strDesTarea = cenmanEmDocTarea.getDesTarea();
	      loIdAveria = cenmanEmDocTarea.getIdAveria();
	      loCodParam = cenmanEmDocTarea.getCodParam();
	      loCodMedida = cenmanEmDocTarea.getCodMedida();
	      loNumPersonas = cenmanEmDocTarea.getPersonas();
	      strCodCategoria = cenmanEmDocTarea.getCategoria();
	      strExperiencia = cenmanEmDocTarea.getExperiencia();
	      doDuracion = cenmanEmDocTarea.getDuracion();
	      loFlgObligatorio = cenmanEmDocTarea.getFlgObligatorio();
	      
          pCenmanEmDocTareas = new CenmanEmDocTareas();
          // Each task row gets its own generated id on the same connection, so the ids belong to
          // this transaction.
          pCenmanEmDocTareas.newId(conn);

          pCenmanEmDocTareas.setCreateDate(new Date(new java.util.Date().getTime()));
          pCenmanEmDocTareas.setUpdateDate(new Date(new java.util.Date().getTime()));
          pCenmanEmDocTareas.setUpdateUser("" + request.getUser().getId());
          pCenmanEmDocTareas.setUpdateProgram(this.getClass().getName());
          
          if (null == loIdDocumento)
                pCenmanEmDocTareas.setNullIdDocumento();
          else
                pCenmanEmDocTareas.setIdDocumento(loIdDocumento);   
	      
          if (null == loIdTarea)
                pCenmanEmDocTareas.setNullIdTarea();
          else
                pCenmanEmDocTareas.setIdTarea(loIdTarea);
                
          if (null == loNumTarea)
                pCenmanEmDocTareas.setNullNumTarea();
          else
                pCenmanEmDocTareas.setNumTarea(loNumTarea); 
                
          if (null == strDesTarea)
                pCenmanEmDocTareas.setNullDesTarea();
          else
                pCenmanEmDocTareas.setDesTarea(strDesTarea);      

          if (null == loIdAveria)
                pCenmanEmDocTareas.setNullIdAveria();
          else
                pCenmanEmDocTareas.setIdAveria(loIdAveria);

          if (null == loCodParam)
                pCenmanEmDocTareas.setNullCodParam();
          else
                pCenmanEmDocTareas.setCodParam(loCodParam);         

          if (null == loNumPersonas)
                pCenmanEmDocTareas.setNullNumPersonas();
          else
                pCenmanEmDocTareas.setNumPersonas(loNumPersonas); 
                
          if (null == strCodCategoria)
                pCenmanEmDocTareas.setNullCategorias();
          else
                pCenmanEmDocTareas.setCategorias(strCodCategoria); 
                
          if (null == strExperiencia)
                pCenmanEmDocTareas.setNullExperiencia();
          else
                pCenmanEmDocTareas.setExperiencia(strExperiencia); 
                
          if (null == doDuracion)
                pCenmanEmDocTareas.setNullDuracion();
          else
                pCenmanEmDocTareas.setDuracion(doDuracion);

          // Only a positive measure code is kept. For example, 7 is stored, while 0, -1 or null
          // all store null.
          if (loCodMedida != null && loCodMedida >0)
        	  pCenmanEmDocTareas.setCodMedida(loCodMedida);
          else
        	  pCenmanEmDocTareas.setNullCodMedida();
      		  
          // The mandatory flag is true only for exactly 1. A value of 2 passes the positive test
          // but compares unequal to 1 and stores false, and 0, negatives and null also store
          // false.
          if (loFlgObligatorio != null && loFlgObligatorio >0)
        	  pCenmanEmDocTareas.setFlgObligatorio(loFlgObligatorio.longValue()==1);
          else
        	  pCenmanEmDocTareas.setFlgObligatorio(false); 
                
          pCenmanEmDocTareas.insert(conn);
        }
 	
        // log the change
        myHelper = new CenManEmInternalDocumentHelper();
        // The change entry is written on the same connection, so it is committed or rolled back
        // with the document. It records the requesting user and the editing state.
        myHelper.logChange(conn, pCenmanEmDocumentoInt.getIdDocumento(), request.getUser().getId()+"", 
                                                    CenManShared.getManEditingInternalDocument(), false);
            
        // prepare result set
        rCenmanEmDocumentoInt = new ICenManEmDocumentoIntResult.CenManEmDocumentoInt();

        // The result returns the generated id and the lock value held by the object after insert,
        // one entry per requested document in request order.
        rCenmanEmDocumentoInt.setIdDocumento(loIdDocumento);
        rCenmanEmDocumentoInt.setOptimistLock(new Long(pCenmanEmDocumentoInt.getOptimistLock()));

        result.addCenManEmDocumentoInt(rCenmanEmDocumentoInt);
      }
      
      // commit changes on the db
      conn.commit();
      return result;
    } catch (SQLException sqle) {
      // SQL errors are logged, rolled back and rethrown. Business rule exceptions, such as a
      // duplicate code, bypass this block and are undone by the rollback in finally.
      Log.getInstance().error(sqle.toString());
      // rollback changes on the db
      conn.rollback();
      throw sqle;
    } finally {
      // release connection 
      try {
        // The nested finally frees the connection even if this rollback itself throws. After a
        // successful commit the rollback has nothing left to undo.
        conn.rollback();
      } finally {
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
      }
    }
  }
}
