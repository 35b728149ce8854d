package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEvaluationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationResult;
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
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmEvaluationInsertService extends CenManTraceService   {
  /**
   * Business' Profile.
   */
  private static final String DB_PROFILE = "dbcenman";

  /**
   * Standard servlets method. Executes business logic discriminator.
   *
   * @param request ICenManEmEvaluationInsertRequest
   * @return ICenManEmEvaluationResult
   * @throws InvalidValueFormatException InvalidValueFormatException InvalidResult 
   * @throws InvalidRequest InvalidRequest 
   * @throws CenBusinessRuleException ICIBusinessRuleException some
   * interface's rule fails.
   * @throws DeviceException DeviceException
   * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
   * @throws SQLException SQLException
   * @throws GcqsQuerySystemException GcqsQuerySystemException
   * @throws MissingMandatoryFieldException MissingMandatoryFieldException
   */
  @Override
  public Result executeMaintenanceBusiness(Request request)
      throws InvalidValueFormatException,
             MissingMandatoryFieldException,
             DeviceException,
             InvalidRequest,
             CenBusinessRuleException,
             GcgcCorruptedRegisterException,
             InvalidResult,
             SQLException,
             GcqsQuerySystemException {

    Connection	conn = null;
    ICenManEmEvaluationResult.Evaluation		rEvaluation	= null;
    ICenManEmEvaluationResult.Evaluation.Forms 	rForms		= null;
    ICenManEmEvaluationResult.Evaluation.Forms.Form rForm	= null;
    ICenManEmEvaluationInsertRequest newEval = null;
    
    ICenManEmEvaluationResult result = new CenManEmEvaluationResultDOMImpl();
    newEval = (ICenManEmEvaluationInsertRequest) request;
    newEval.validateMandatoryFields();
    ResourceBundle resourceBundle = obtainBundle(request);

    conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
    //Business objects 
    CenmanEvaluacion pCenmanEvaluacion = null;
    CenmanEvalCuestionario pCenmanEvalCuestionario = null;
    ICenManEmEvaluationInsertRequest.Evaluation evaluation = null;
    ICenManEmEvaluationInsertRequest.Evaluation.Forms forms = null;
    ICenManEmEvaluationInsertRequest.Evaluation.Forms.Form form = null;
    String strUserId = "" + request.getUser().getId();

    try {
      conn.setAutoCommit(false);
      evaluation = newEval.getEvaluation();
      pCenmanEvaluacion = obtainParameterRequest(evaluation);
      // Insercion
      setSimpleData(pCenmanEvaluacion, strUserId, conn);
      verifyIndex(pCenmanEvaluacion, resourceBundle, request, conn);
      pCenmanEvaluacion.insert(conn);

      //Insertamos las formas de la evaluacion      
      forms = evaluation.getForms();
      int int_formsNumber = forms.getFormCount();
      for ( int int_i = 0; int_i < int_formsNumber; int_i++) {
        form = forms.getForm(int_i);
        pCenmanEvalCuestionario = obtainParameterRequest(form);
        setSimpleData(pCenmanEvalCuestionario, new Long(pCenmanEvaluacion.getIdEvaluacion()), strUserId, conn);
        pCenmanEvalCuestionario.insert(conn);
      }

      //rellanamos el objeto result
      rEvaluation = new ICenManEmEvaluationResult.Evaluation();      
      rEvaluation.setIdEvaluacion(new Long(pCenmanEvaluacion.getIdEvaluacion()));
      rEvaluation.setOptimistLock(new Long(pCenmanEvaluacion.getOptimistLock()));
      rEvaluation.setNumEvaluacion(new Long(pCenmanEvaluacion.getNumEvaluacion()));
      result.setEvaluation(rEvaluation);
      conn.commit();

    } catch ( SQLException sqle) {
       Log.getInstance().error(sqle.toString());
      conn.rollback();
      throw  sqle;
    } finally {
      // Clean-up
      conn.rollback();
      Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn);
    }
    return  result;
  }
  /**
   * Populates Evaluacion Business Object with the new record
   * data received from servlets.
   *
   * @param node ICenManEmEvaluationInsertRequest.Evaluation
   * @return CenmanEvaluacion
   * @throws InvalidRequest InvalidRequest
   * @throws SQLException SQLException
   */
  private CenmanEvaluacion obtainParameterRequest(
      ICenManEmEvaluationInsertRequest.Evaluation node)
      throws InvalidRequest, SQLException {

    CenmanEvaluacion    pCenmanEvaluacion = new CenmanEvaluacion();
    Long                loCodContratista          = null;
    String              strDesEvaluacion          = null;
    Long                loIdNodoGestion           = null;
    Long                loIdFicha                 = null;
    Double              doValMinAcept             = null;
    Double              doValObtenido             = null;
    String              strCodEstado              = null;
    String              strCodResultado           = null;
    Long                loIdSecuencialInventario  = null;
    Long                loIdSecuencialElementos   = null;
    String              strObservaciones          = null;

    loCodContratista         = node.getCodContratista();
    strDesEvaluacion         = node.getDesEvaluacion();
    loIdNodoGestion          = node.getIdNodoGestion();
    loIdFicha                = node.getIdFicha();
    doValMinAcept            = node.getValMinAceptab();
    doValObtenido            = node.getValObtenido();
    strCodEstado             = node.getCodEstado();
    strCodResultado          = node.getCodResultado();
    loIdSecuencialInventario = node.getIdSecuencialInventario();
    loIdSecuencialElementos  = node.getIdSecuencialElementos();
    strObservaciones         = node.getObservaciones();
    //Set the parameters
    if (loCodContratista == null) {
      pCenmanEvaluacion.setNullCodContratista();
    } else
      pCenmanEvaluacion.setCodContratista(loCodContratista);
    if (strDesEvaluacion == null) {
      pCenmanEvaluacion.setNullDesEvaluacion();
    } else
      pCenmanEvaluacion.setDesEvaluacion(strDesEvaluacion);
    if (loIdNodoGestion == null) {
      pCenmanEvaluacion.setNullIdNodoGestion();
    } else
      pCenmanEvaluacion.setIdNodoGestion(loIdNodoGestion);
    if (loIdFicha == null) {
      pCenmanEvaluacion.setNullIdFicha();
    } else
      pCenmanEvaluacion.setIdFicha(loIdFicha);
    if (doValMinAcept == null) {
      pCenmanEvaluacion.setNullValMinAceptab();
    } else
      pCenmanEvaluacion.setValMinAceptab(doValMinAcept);
    if (doValObtenido == null) {
      pCenmanEvaluacion.setNullValObtenido();
    } else
      pCenmanEvaluacion.setValObtenido(doValObtenido);
    if (strCodEstado == null) {
      pCenmanEvaluacion.setNullCodEstado();
    } else
      pCenmanEvaluacion.setCodEstado(strCodEstado);
    if (strCodResultado == null) {
      pCenmanEvaluacion.setNullCodResultado();
    } else
      pCenmanEvaluacion.setCodResultado(strCodResultado);
    if (loIdSecuencialInventario == null) {
      pCenmanEvaluacion.setNullIdSecuencialInventario();
    } else
      pCenmanEvaluacion.setIdSecuencialInventario(loIdSecuencialInventario);
    if (loIdSecuencialElementos == null) {
      pCenmanEvaluacion.setNullIdSecuencialElementos();
    } else
      pCenmanEvaluacion.setIdSecuencialElementos(loIdSecuencialElementos);
    if (strObservaciones == null) {
      pCenmanEvaluacion.setNullObservaciones();
    } else
      pCenmanEvaluacion.setObservaciones(strObservaciones);

    // Generate evaluation number sequence per contractor
      pCenmanEvaluacion.setNumEvaluacion(generateNextValue(pCenmanEvaluacion.getCodContratista()));

    return  pCenmanEvaluacion;
  }
  
  /**
   * Populates Evaluacion Cuestionarios Business Object with the new record
   * data received from servlets.
   *
   * @param node ICenManEmEvaluationInsertRequest.Evaluation.Forms.Form
   * @return CenmanEvalCuestionario
   * @throws InvalidRequest InvalidRequest
   * @throws SQLException SQLException
   */
  private CenmanEvalCuestionario obtainParameterRequest(
      ICenManEmEvaluationInsertRequest.Evaluation.Forms.Form node)
      throws InvalidRequest, SQLException {

    CenmanEvalCuestionario    pCenmanEvalCuestionario 	= new CenmanEvalCuestionario();
    Long                loIdCriterio      = null;
    Long                loIdPadre         = null;
    Double              doValPeso         = null;
    Double              doValCalificado   = null;
    Long                loIdEnumerado     = null;

    loIdCriterio    = node.getIdCriterio();
    loIdPadre       = node.getIdPadre();
    doValPeso       = node.getValPeso();
    doValCalificado = node.getValCalificado();
    loIdEnumerado   = node.getIdEnumerado();

    //Set the parameters
    if (loIdCriterio == null) {
      pCenmanEvalCuestionario.setNullIdCriterio();
    } else
      pCenmanEvalCuestionario.setIdCriterio(loIdCriterio);

    if (doValPeso == null) {
      pCenmanEvalCuestionario.setNullValPeso();
    } else
      pCenmanEvalCuestionario.setValPeso(doValPeso);  
    
    if (loIdPadre == null) {
      pCenmanEvalCuestionario.setNullIdPadre();
    } else
      pCenmanEvalCuestionario.setIdPadre(loIdPadre);
    
    if (doValPeso == null) {
      pCenmanEvalCuestionario.setNullValPeso();
    } else
      pCenmanEvalCuestionario.setValPeso(doValPeso);  

    if (doValCalificado == null) {
      pCenmanEvalCuestionario.setNullValCalificado();
    } else
      pCenmanEvalCuestionario.setValCalificado(doValCalificado);
    
    if (loIdEnumerado == null) {
      pCenmanEvalCuestionario.setNullIdEnumerado();
    } else
      pCenmanEvalCuestionario.setIdEnumerado(loIdEnumerado);
   
    return  pCenmanEvalCuestionario;
  }  

  /**
   * Fills simple fields common to all inserts.
   *
   * @param pCenmanEvaluacion CenmanEvaluacion
   * @param strUserId Servlets request current user id
   * @throws SQLException SQLException
   * @throws InvalidRequest InvalidRequest
   */
  private void setSimpleData(CenmanEvaluacion pCenmanEvaluacion,
                             String strUserId, Connection conn)
      throws InvalidRequest, SQLException {
    // Insert using custom sequence generator
    pCenmanEvaluacion.newId(conn);
    // Fill Common fields for insert
    pCenmanEvaluacion.setCreateDate(new Date((new java.util.Date()).getTime()));
    pCenmanEvaluacion.setUpdateDate(new Date((new java.util.Date()).getTime()));
    pCenmanEvaluacion.setUpdateUser(strUserId);
    pCenmanEvaluacion.setUpdateProgram(_strClassName);
    pCenmanEvaluacion.setFecEvaluacionTs( new Timestamp((new java.util.Date()).getTime()));
  }
  /**
   * Fills simple fields common to all inserts.
   *
   * @param pCenmanEvalCuestionario CenmanEvalCuestionario
   * @param loIdEvaluacion id of the parent evaluation
   * @param strUserId Servlets request current user id
   * @throws SQLException SQLException
   * @throws InvalidRequest InvalidRequest
   */
  private void setSimpleData(CenmanEvalCuestionario pCenmanEvalCuestionario,       		      		  
		      		  Long loIdEvaluacion, 
		      		  String strUserId, Connection conn)
  			throws InvalidRequest, SQLException {
	  // Insert using custom sequence generator
	  pCenmanEvalCuestionario.newId(conn);
	  // Fill Common fields for insert
	  pCenmanEvalCuestionario.setCreateDate(new Date((new java.util.Date()).getTime()));
	  pCenmanEvalCuestionario.setUpdateDate(new Date((new java.util.Date()).getTime()));
	  pCenmanEvalCuestionario.setUpdateUser(strUserId);
	  pCenmanEvalCuestionario.setUpdateProgram(_strClassName);
	  
	  pCenmanEvalCuestionario.setIdEvaluacion(loIdEvaluacion);
  }
  /**
   * Obtain and initialize Resource Bundle.
   *
   * @param request Request
   * @throws DeviceException DeviceException
   * @throws InvalidRequest InvalidRequest
   */
  private ResourceBundle obtainBundle(Request request)
      throws DeviceException, InvalidRequest {

    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    ResourceBundle resourceBundle = null;

    resourceBundle =
        ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                 new Locale(strLanguage, strCountry));

    return  resourceBundle;
  }

  /**
   * Generate next sequential evaluation number for the given contractor.
   *
   * @return number
   * @throws SQLException SQLException
   */
  private long generateNextValue(long loCodContractor)
      throws SQLException {

    long    loNextValue = 0;
    Pool    myPool      = Pool.getInstance();

    loNextValue = myPool.getSequence(this.getClass().getName() + loCodContractor);

    return  loNextValue;
  }

  /**
   * Verifies that the evaluation description is new (case-insensitive).
   *
   * @param pCenmanEvaluacion CenmanEvaluacion record to be added
   * @param resourceBundle ResourceBundle
   * @param request Servlets request current user
   * @param conn Transaction's connection to return
   * @throws SQLException SQLException
   * @throws CenBusinessRuleException CenBusinessRuleException
   * @throws InvalidRequest InvalidRequest
   * @throws DeviceException DeviceException
   * @throws InvalidResult InvalidResult
   * @throws InvalidValueFormatException InvalidValueFormatException
   * @throws MissingMandatoryFieldException MissingMandatoryFieldException
   * @throws GcqsQuerySystemException GcqsQuerySystemException
   */
	protected void verifyIndex(CenmanEvaluacion pCenmanEvaluacion,
		ResourceBundle resourceBundle, Request request, Connection conn)
		throws SQLException, CenBusinessRuleException, InvalidRequest,
			DeviceException, MissingMandatoryFieldException, 
			InvalidValueFormatException, 
			InvalidResult, GcqsQuerySystemException
	{
		// 1. Verify index for EVALUACION
		String desEvaluacion = pCenmanEvaluacion.getDesEvaluacion();
		// Escape quotes so the description cannot break out of the literal
		String query = "UPPER(DES_EVALUACION)=UPPER('"
				+ (desEvaluacion == null ? null : desEvaluacion.replace("'", "''")) + "')";
		long loEncontrado = CenmanEvaluacion.countByCriteria(conn, query);
		if (loEncontrado > 0)
			throw new CenBusinessRuleException( -100,
			resourceBundle.getString("ErrorCodEvaluationExist"),
			resourceBundle.getString("ErrorCodEvaluationExist"));
		return;
	}

  /**
   * Class name used as update program.
   */
  private final String _strClassName = this.getClass().getName();
}
