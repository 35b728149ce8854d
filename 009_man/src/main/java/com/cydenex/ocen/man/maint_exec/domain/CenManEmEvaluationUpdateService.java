/*
 * Updates a stored evaluation and replaces its questionnaire rows within one database transaction.
 * executeMaintenanceBusiness reads the existing evaluation by the request's id and overwrites its
 * fields from the request. It checks that no other evaluation has the same description ignoring
 * case, updates the row, then deletes all its questionnaire rows and inserts one new row per form
 * in the request. The overloaded obtainParameterRequest and setSimpleData methods build and stamp
 * the two kinds of row, obtainBundle supplies localized error texts, and the response carries only
 * the evaluation id and its optimistic-lock value.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEvaluationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmEvaluationUpdateService extends CenManTraceService
{
    /**
     * Pool profile name; the same value must be passed when getting and when freeing the
     * connection, or the connection is returned to a different profile.
     */
    private static final String DB_PROFILE = "dbcenman";

    public Result executeMaintenanceBusiness(
            Request request) throws InvalidValueFormatException, 
            MissingMandatoryFieldException, DeviceException,
            InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException,
            InvalidResult, SQLException, GcqsQuerySystemException
    {
      ICenManEmEvaluationResult result = null ;
      Connection conn = null;
	
      ICenManEmEvaluationResult.Evaluation rEvaluation = null;
      ICenManEmEvaluationResult.Evaluation.Forms rForms = null;
      ICenManEmEvaluationResult.Evaluation.Forms.Form rForm = null;

      result = new CenManEmEvaluationResultDOMImpl();
	  ICenManEmEvaluationUpdateRequest eval = null;
	  ICenManEmEvaluationUpdateRequest.Evaluation evaluation = null;
	  ICenManEmEvaluationUpdateRequest.Evaluation.Forms forms = null;
	  ICenManEmEvaluationUpdateRequest.Evaluation.Forms.Form form = null;

      ResourceBundle resourceBundle = obtainBundle(request);

	  CenmanEvaluacion pCenmanEvaluacion = null;
	  CenmanEvalCuestionario pCenmanEvalCuestionario = null;

	  // Concatenating with an empty string turns the user id into the text stored as the update
	  // user on every row written here.
	  String strUserId = "" + request.getUser().getId();

      String strWhereToDelete = null;
      // Holds class names of the tables cleared for this evaluation; it is passed to the shared
      // delete helper together with the where clause.
      Vector listTablesToDelete = new Vector();


	  eval = (ICenManEmEvaluationUpdateRequest)request;

      // Validation runs before a connection is taken, so a request missing mandatory fields fails
      // without touching the pool.
      eval.validateMandatoryFields();
	  conn = Pool.getInstance().getConnection(DB_PROFILE, 
			   this.getClass().getName());
      try
      {
	    // With auto-commit off, the update, the deletes and the inserts are only saved together by
	    // the commit below.
	    conn.setAutoCommit(false);
	    evaluation = eval.getEvaluation();
        // Fails with a business-rule exception when the stored evaluation cannot be read, before
        // anything is written.
        pCenmanEvaluacion = obtainParameterRequest(evaluation,resourceBundle, conn);
	    setSimpleData(pCenmanEvaluacion, strUserId);
	    // The duplicate-description check runs before the update, so a clash aborts before the row
	    // is modified.
	    verifyIndex(pCenmanEvaluacion, resourceBundle, request,conn);
        pCenmanEvaluacion.update(conn);

        // For evaluation id 42 the clause is "ID_EVALUACION = 42", selecting every questionnaire
        // row of that evaluation.
        strWhereToDelete = "ID_EVALUACION = " + 
        pCenmanEvaluacion.getIdEvaluacion();

        listTablesToDelete.addElement("com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario");

        // Deleting first and reinserting makes the request's forms the complete new set: a form
        // left out of the request is removed, and zero forms leave the evaluation with no
        // questionnaire rows.
        CenManMethodShared.deleteRelatedObjects(conn, listTablesToDelete, 
        strWhereToDelete);


	    forms = evaluation.getForms();

	    int int_criterioNumber = forms.getFormCount();

	 	    for(int int_i = 0; int_i < int_criterioNumber; int_i++){

	            form = forms.getForm(int_i);
 		        // Each form becomes a fresh row; setSimpleData must run before insert because it
 		        // allocates the row's id and links it to the evaluation.
 		        pCenmanEvalCuestionario = obtainParameterRequest(form);						
                setSimpleData(pCenmanEvalCuestionario,
                       (new Long(pCenmanEvaluacion.getIdEvaluacion())),strUserId,conn);
	            pCenmanEvalCuestionario.insert(conn);
           }

		rEvaluation = new ICenManEmEvaluationResult.Evaluation();
	    rEvaluation.setIdEvaluacion(new Long(pCenmanEvaluacion.getIdEvaluacion()));		 	
        // The lock value is read after the update, so the caller gets whatever the object holds
        // once the update has run.
        rEvaluation.setOptimistLock(new Long(pCenmanEvaluacion.getOptimistLock()));	
	    result.setEvaluation(rEvaluation);

	    conn.commit();
      }

      catch(SQLException sqle)
      {
      Log.getInstance().error(sqle.toString());
      // Undoes the partial update, deletes and inserts before the exception is passed on to the
      // caller.
      conn.rollback();
      throw sqle;
      }

	  finally
	  {
	    // After a successful commit nothing is pending, so this changes nothing; when any other
	    // exception, such as a business-rule one, escapes the try, this rollback discards the
	    // uncommitted work.
	    conn.rollback();
	    Pool.getInstance().freeConnection(DB_PROFILE, 
				this.getClass().getName(), conn);
	  }
	
     return(result) ;
}

    /**
     * Reads the stored evaluation and replaces every field with the request's value, where a null
     * value clears the column through the matching setNull call. A field the request leaves empty
     * is therefore cleared, not kept. A missing id is read as 0, and when read yields null the
     * method throws code -100 with the localized "CantFindEntity" text.
     */
    private CenmanEvaluacion obtainParameterRequest(ICenManEmEvaluationUpdateRequest.Evaluation node,
        ResourceBundle resourceBundle, Connection conn)
        throws InvalidRequest, SQLException, CenBusinessRuleException
    {

      CenmanEvaluacion pCenmanEvaluacion = new CenmanEvaluacion();

      Long   loCodContratista		= null;
      String strDesEvaluacion		= null;
      Long   loIdFicha				= null;
      Double doValMinAcept			= null;
      Double doValObtenido			= null;
      String strCodEstado			= null;
      String strCodResultado		= null;
      Long   loIdSecuencialInventario		= null;
      Long   loIdSecuencialElementos		= null;
      String strObservaciones		= null;
      Long   loIdEvaluacion			= null;
      Long   loOptimistLock			  = null;


	loIdEvaluacion = node.getIdEvaluacion();
	loCodContratista = node.getCodContratista();
	strDesEvaluacion = node.getDesEvaluacion();
	loIdFicha = node.getIdFicha();
	doValMinAcept = node.getValMinAceptab();
	doValObtenido = node.getValObtenido();
	strCodEstado = node.getCodEstado();
	strCodResultado = node.getCodResultado();
	loIdSecuencialInventario = node.getIdSecuencialInventario();
	loIdSecuencialElementos = node.getIdSecuencialElementos();
	strObservaciones = node.getObservaciones();
	loOptimistLock = node.getOptimistLock();

	if(loIdEvaluacion == null)loIdEvaluacion = new Long(0);
    pCenmanEvaluacion = CenmanEvaluacion.read(conn,loIdEvaluacion);

	if(pCenmanEvaluacion == null){
        throw new CenBusinessRuleException(-100,resourceBundle.getString("CantFindEntity"),
             resourceBundle.getString("CantFindEntity"));

	}        


	if(loCodContratista == null) 
		pCenmanEvaluacion.setNullCodContratista();
	else pCenmanEvaluacion.setCodContratista(loCodContratista);

	if(strDesEvaluacion == null)
		pCenmanEvaluacion.setNullDesEvaluacion();
	else pCenmanEvaluacion.setDesEvaluacion(strDesEvaluacion );

	if(loIdFicha == null)
		pCenmanEvaluacion.setNullIdFicha();
	else pCenmanEvaluacion.setIdFicha(loIdFicha);

	if(doValMinAcept == null)
		pCenmanEvaluacion.setNullValMinAceptab();
	else pCenmanEvaluacion.setValMinAceptab(doValMinAcept);

	if(doValObtenido == null)
		pCenmanEvaluacion.setNullValObtenido();
	else pCenmanEvaluacion.setValObtenido(doValObtenido);

	if(strCodEstado == null)
		pCenmanEvaluacion.setNullCodEstado();
	else pCenmanEvaluacion.setCodEstado(strCodEstado);

	if(strCodResultado == null)
		pCenmanEvaluacion.setNullCodResultado();
	else pCenmanEvaluacion.setCodResultado(strCodResultado);
	if(loIdSecuencialInventario == null)
		pCenmanEvaluacion.setNullIdSecuencialInventario();
	else pCenmanEvaluacion.setIdSecuencialInventario(loIdSecuencialInventario);
	if(loIdSecuencialElementos == null)
		pCenmanEvaluacion.setNullIdSecuencialElementos();
	else pCenmanEvaluacion.setIdSecuencialElementos(loIdSecuencialElementos);
	if(strObservaciones == null)
		pCenmanEvaluacion.setNullObservaciones();
	else pCenmanEvaluacion.setObservaciones(strObservaciones);
	if(loOptimistLock == null) 
		pCenmanEvaluacion.setNullOptimistLock();
	else pCenmanEvaluacion.setOptimistLock(loOptimistLock);	
					

      return pCenmanEvaluacion;
}

    /**
     * Builds an unsaved questionnaire row from one form, copying the five values and clearing
     * those that are null; its id and evaluation link are set afterwards by the matching
     * setSimpleData.
     */
    private CenmanEvalCuestionario obtainParameterRequest(ICenManEmEvaluationUpdateRequest.Evaluation.Forms.Form node)
        throws InvalidRequest, SQLException
    {

      CenmanEvalCuestionario pCenmanEvalCuestionario = new CenmanEvalCuestionario();

      Long loIdCriterio	= null;
      Long loIdPadre		= null;
      Double doValPeso	= null;
      Double doValCalificado	= null;
      Long loIdEnumerado		= null;


	loIdCriterio = node.getIdCriterio();
	loIdPadre   = node.getIdPadre()  ;	
	doValPeso   = node.getValPeso() ;	
	doValCalificado   = node.getValCalificado() ;
	loIdEnumerado  = node.getIdEnumerado();	



	if(loIdCriterio == null)pCenmanEvalCuestionario.setNullIdCriterio();
	else pCenmanEvalCuestionario.setIdCriterio(loIdCriterio);	 

	if(doValPeso   == null)pCenmanEvalCuestionario.setNullValPeso();
	else pCenmanEvalCuestionario.setValPeso(doValPeso);

	if(loIdPadre   == null)pCenmanEvalCuestionario.setNullIdPadre();
	else pCenmanEvalCuestionario.setIdPadre(loIdPadre) ;

	if(doValCalificado   == null)pCenmanEvalCuestionario.setNullValCalificado();
	else pCenmanEvalCuestionario.setValCalificado(doValCalificado);

	if(loIdEnumerado   == null)pCenmanEvalCuestionario.setNullIdEnumerado();
	else pCenmanEvalCuestionario.setIdEnumerado(loIdEnumerado);

      return pCenmanEvalCuestionario;
}


    /**
     * Stamps the evaluation with the current date, the requesting user and this class's name as
     * the update program; creation data is left as read.
     */
    private void setSimpleData(CenmanEvaluacion pCenmanEvaluacion,
        String strUserId) throws InvalidRequest, SQLException
    {

	pCenmanEvaluacion.setUpdateDate(new Date((new java.util.Date()).getTime()));
	pCenmanEvaluacion.setUpdateUser(strUserId);
	pCenmanEvaluacion.setUpdateProgram(_strClassName);
}


/**
 * Gives a questionnaire row a new id drawn through the connection, sets create and update dates to
 * now, the audit user and program, and links it to its evaluation; it must be called before
 * insert.
 */
private void setSimpleData(CenmanEvalCuestionario pCenmanEvalCuestionario,Long loIdEvaluacion,
     String strUserId,Connection conn) throws InvalidRequest, SQLException
{


    pCenmanEvalCuestionario.newId(conn);
	pCenmanEvalCuestionario.setCreateDate(new Date((new java.util.Date()).getTime()));
	pCenmanEvalCuestionario.setUpdateDate(new Date((new java.util.Date()).getTime()));
	pCenmanEvalCuestionario.setUpdateUser(strUserId);
	pCenmanEvalCuestionario.setUpdateProgram(_strClassName);
	pCenmanEvalCuestionario.setIdEvaluacion(loIdEvaluacion);
}


/**
 * The locale comes from the request's language and country codes, for example "es" and "AR", and
 * standard ResourceBundle lookup falls back to less specific bundles when no exact match exists.
 */
private ResourceBundle obtainBundle(Request request)
        throws DeviceException,InvalidRequest
{
      String strLanguage = request.getLanguage().getLanguageCode();
      String strCountry = request.getCountry().getCountryCode();
      ResourceBundle resourceBundle = null;
      
      
      resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                       new Locale(strLanguage, strCountry));
      return resourceBundle;
}


protected void verifyIndex(CenmanEvaluacion pCenmanEvaluacion, ResourceBundle resourceBundle,
    Request request,Connection conn)
    throws SQLException, CenBusinessRuleException, InvalidRequest,
    DeviceException, MissingMandatoryFieldException,
    InvalidValueFormatException, InvalidResult, GcqsQuerySystemException
{

     // Quotes are doubled so the description stays a single SQL literal
     String strDesEscaped = String.valueOf(pCenmanEvaluacion.getDesEvaluacion()).replace("'", "''");

     // Excluding the evaluation's own id lets an update keep its unchanged description; for
     // "O'Brien" and id 42 the condition is UPPER(DES_EVALUACION)=UPPER('O''Brien') AND
     // ID_EVALUACION<>42.
     String query = "UPPER(DES_EVALUACION)=UPPER('"+strDesEscaped+"') AND ID_EVALUACION<>"+
     pCenmanEvaluacion.getIdEvaluacion();


     long loEncontrado = CenmanEvaluacion.countByCriteria(conn,query);

     // Any other row with the same description, compared in upper case, rejects the update with
     // code -100 and the localized "ErrorCodEvaluationExist" text.
     if(loEncontrado > 0)
        throw new CenBusinessRuleException(-100,resourceBundle.getString("ErrorCodEvaluationExist"),
             resourceBundle.getString("ErrorCodEvaluationExist"));


}

/**
 * Initialised when the object is built, so it holds the class name before any method stamps rows
 * with it as the update program.
 */
private final String _strClassName = this.getClass().getName();
}
