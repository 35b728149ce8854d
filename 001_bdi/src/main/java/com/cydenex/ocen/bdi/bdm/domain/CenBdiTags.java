/*
 * Handles the "CenBdmUpdateTags" service call, which either updates an existing tag or creates a
 * new one and can also attach it to a location point. The request's language and country pick the
 * message bundle. One pooled connection with autocommit off is passed down, so all writes made by
 * updateTags share one transaction. That transaction ends in its single commit, or is rolled back
 * in execute's finally block. The two static methods check that acquisition points of interfaces
 * listed as not allowing duplicate tags do not share a tag value; they use the connection and
 * bundle held by the header.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateTagLocation;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateTagsOutResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateTagsRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateTagsOutResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateTagsRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Both bundle lookups cast to CenBdiResourceBundle, so the class named in bundleClassName must be
 * that type or every error path fails with a ClassCastException.
 */
public class CenBdiTags implements Service {
	// NOMBRE DEL BUNDLE DONDE CARGA LOS MENSAJES.
	/* [ESTANDAR] */
	private final String bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	// Acciones y Metodos
	private static final String ACTION_ALTA = "A";

	private static final String ACTION_BAJA = "B";

	private static final String ACTION_MODIFICACION = "M";
	
	//Errores
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";

	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	
	private final String CEN_ERR_REG_EXI = "RegisterNotFound";

	private final String CEN_ERR_REG_MOD = "RegisterWasModified";
	
	private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase"; 

	/**
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
		Language		language				= null;
		Country			country					= null;
		Method			method					= null;
		String 			methodName				= null;
		Pool 			dbPool					= null;
		Connection		conn					= null;
		String          db                      = null;
		
		try {
			ResourceBundle errorBundle = null;
			
			/*obtenemos el identificador del lenguaje y del pais de la request*/
			errorBundle 	= ResourceBundle.getBundle(bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

			/* OBTENEMOS LA CONEXION CON LA BASE DE DATOS */
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			// With autocommit off, nothing written by updateTags is kept unless its explicit
			// commit succeeds; the finally block's rollback discards the rest.
			conn.setAutoCommit(false);

			/* OBTENEMOS EL LENGUAJE.*/
			language = request.getLanguage();
			
			/* OBTENEMOS EL PAIS.*/
			country = request.getCountry();
			
			/* OBTENEMOS EL METODO.*/
			method = request.getMethod();
			/*obtenemos el nombre del metodo*/
			methodName = method.getMethodName();
			
			// The method name must match exactly, case included; any other name takes the error
			// branch, so updateTags is the only operation served.
			if (methodName.compareTo("CenBdmUpdateTags") == 0) {
				rs = updateTags(conn, request, errorBundle);

			} else {
				// Code -100 with the localized text marks an unknown method; the connection is
				// still rolled back and freed by the finally block.
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD), -100L);
			}

		} catch (BusinessRuleException E) {
			throw E;
		} catch (InvalidResult E) {
			throw E;
		} catch (InvalidRequest E) {
			throw E;
		} catch (SQLException E) {
			// Only SQL failures from getting or configuring the connection reach here; they become
			// code -1 with the driver's message, while the other declared exceptions pass through
			// unchanged.
			throw new BusinessRuleException(E.getMessage(), -1L);
		}finally {
			// The rollback runs on success too; after updateTags has committed there is nothing
			// left to undo, and after a failure it discards partial tag or location writes.
			if(conn != null){
				try {
					conn.rollback();
				} catch (SQLException sqlex) {
					Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqlex.toString() + "]");
				}
				/*COLGAMOS LA CONEXION*/
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				// The connection goes back to the pool under the same profile and owner name used
				// to obtain it, and the local reference is cleared.
				conn = null;
			}
		}		

		// Reached only when no exception was thrown, so the caller's method is copied onto a
		// result from updateTags.
		rs.setMethod(method);
		return rs;
	}
	/*******************************************************************
	 * Inserta el registro en la tabla de Tag o de Ubicacion del punto *
	 *******************************************************************/
	private Result updateTags(Connection 		 		conn, 
							Request 			 		request, 
							ResourceBundle		 		errorBundle
							) throws InvalidResult, InvalidRequest, BusinessRuleException {
		Log log = Log.getInstance();
		CenBdiUpdateTagLocation insTagLocation = null;
		Long idTag = null;
		ICenBdiUpdateTagsRequest rq = null;
		// The request must be the concrete DOM implementation, or this cast throws
		// ClassCastException before any validation.
		rq = (CenBdiUpdateTagsRequestDOMImpl) request;
		ICenBdiUpdateTagsRequest.MainUpdateTagDet rqMainTagDet = null;
		rqMainTagDet = new ICenBdiUpdateTagsRequest.MainUpdateTagDet();
		rqMainTagDet = rq.getMainUpdateTagDet();
		ICenBdiUpdateTagsRequest.MainUpdateTagDet.UpdateTagDet rqTagDet = null;
		rqTagDet = new ICenBdiUpdateTagsRequest.MainUpdateTagDet.UpdateTagDet();
		rqTagDet = rqMainTagDet.getUpdateTagDet();
		
		ICenBdiUpdateTagsOutResult rs = new CenBdiUpdateTagsOutResultDOMImpl();
		//Dada la Request (la cual hay que recuperar sus valores) se recuperan los datos de conexion a la base de datos
		CenRqHeaderData header = new CenRqHeaderData(request, conn);
		
		// Validation runs before any database write. Bad formats and missing fields each give code
		// -100 with their own bundle key and the original exception text as detail.
		try{
			/* Valida los campos informados en el XML */
			rq.validateMandatoryFields();
		} catch (InvalidValueFormatException e) {
			log.error("["+ new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		} catch (MissingMandatoryFieldException e) {
			log.error("["+ new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}
		
		// A lock value that is present and non-zero means an existing tag: for example 3 updates
		// the tag whose id comes in the request. A missing lock or 0 takes the create branch
		// instead.
		if (rqTagDet.getOptimistLock() != null && rqTagDet.getOptimistLock().longValue() != 0){
			/****************************** TAG *****************************/
			insTagLocation = new CenBdiUpdateTagLocation(rqTagDet.getIdTag(), header, errorBundle);
			insTagLocation.setDesTag(rqTagDet.getDesTag());
			insTagLocation.setCodTipoTag(rqTagDet.getCodeTagType());
			insTagLocation.setCodTagMedida(rqTagDet.getValorTag());
			insTagLocation.setOpLockTag(rqTagDet.getOptimistLock());
			insTagLocation.updateTag();
			/**************************** UBICACION ***************************/
			Long idUbicacion = null;
			// Location data is used only when an id or a code is present together with a parameter
			// code. Example: id missing, code present, parameter present, so insertGetLocation is
			// called with the code, type and description and its returned id is used.
			if ((rqTagDet.getIdUbicacion() != null || rqTagDet.getCodeLocation() != null) && rqTagDet.getCodeParam() != null ) {
				if (rqTagDet.getIdUbicacion() == null) {
					idUbicacion = insTagLocation.insertGetLocation(rqTagDet.getCodeLocation(), rqTagDet.getCodeTypeLocation(), rqTagDet.getDesLocation());
				}else{
					idUbicacion = rqTagDet.getIdUbicacion();
				}
				insTagLocation.setIdUbicacion(idUbicacion);
				insTagLocation.setCodParam(rqTagDet.getCodeParam());
			}
			/******************* PUNTO TAG (ID TAG ACTUAL ASOCIADO) ******************/
			if (rqTagDet.getIdTagRec() != null && rqTagDet.getIdUbicacionRec() != null && rqTagDet.getCodeParamRec() != null) {
				// When all three "Rec" values are present, the current point link is updated from
				// them, and the location and parameter set above are not used for a new link.
				insTagLocation.updateLocationPT(rqTagDet.getIdUbicacionRec(), rqTagDet.getCodeParamRec(), rqTagDet.getIdTagRec());
			}else{
				// Same condition as the location block above, so newLocationPT only runs after
				// setIdUbicacion and setCodParam have been given values.
				if ((rqTagDet.getIdUbicacion() != null || rqTagDet.getCodeLocation() != null) && rqTagDet.getCodeParam() != null ) {
					insTagLocation.newLocationPT();
				}
			}
			
		} else {
			/****************************** TAG *****************************/
			insTagLocation = new CenBdiUpdateTagLocation(header, errorBundle);
			insTagLocation.setDesTag(rqTagDet.getDesTag());
			insTagLocation.setCodTipoTag(rqTagDet.getCodeTagType());
			insTagLocation.setCodTagMedida(rqTagDet.getValorTag());
			// The id returned by newTag is the only value placed in the result, and only on this
			// branch; the update branch returns a result with no id set.
			idTag = insTagLocation.newTag();
			/**************************** UBICACION ***************************/
			Long idUbicacion = null;
			if ((rqTagDet.getIdUbicacion() != null || rqTagDet.getCodeLocation() != null) && rqTagDet.getCodeParam() != null ) {
				if (rqTagDet.getIdUbicacion() == null) {
					idUbicacion = insTagLocation.insertGetLocation(rqTagDet.getCodeLocation(), rqTagDet.getCodeTypeLocation(), rqTagDet.getDesLocation());
				}else{
					idUbicacion = rqTagDet.getIdUbicacion();
				}
				insTagLocation.setIdUbicacion(idUbicacion);
				insTagLocation.setCodParam(rqTagDet.getCodeParam());
				// On creation the point link is always new, since no current link can exist for a
				// tag that has just been created.
				insTagLocation.newLocationPT();
			}
			rs.setIdTag(idTag);

		}
		
		try {
			// This is the only commit in the flow. If it fails, a rollback is tried; if that also
			// fails, the rollback's error text is reported instead of the commit's. Both cases use
			// code -100.
			conn.commit();
		} catch(SQLException sqle) {			
			log.error("["+ new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			try {
				conn.rollback();
			} catch (SQLException sqlex) {				
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores), -100L);
			}
			Object[] errores = { sqle.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores), -100L);		
		}
		return rs;
	}

	/*
	 * Busca los puntos de adquisición relacionados con el tag cuyas interfaces no admiten
	 * tags duplicados y comprueba la duplicidad del tag en cada una de esas interfaces.
	 */
	static public void checkDuplicatedTagByIdTag(CenRqHeaderData header, long lIdTag) throws CenBusinessRuleException{		
		// If the interface subquery is null or empty, no search runs and the empty list makes the
		// loop a no-op, so no exception is raised.
		String szSubqueryInterfNotAllowDuplicates = null;
		StringBuffer sbQuery = null;
		List lstPuntoAdq = new ArrayList();
		
		//Recuperar subconsulta con las interfaces que no tengan tags duplicados
		try{			
			szSubqueryInterfNotAllowDuplicates = CenBdiShared.getBDMIntefNotAllowTagDuplicated();
			if(szSubqueryInterfNotAllowDuplicates != null && !"".equals(szSubqueryInterfNotAllowDuplicates)){
				sbQuery = new StringBuffer();
				// Selects points whose measure is linked to the tag and whose interface is in the
				// configured subquery; the subquery text is spliced into the SQL as given.
				sbQuery.append("COD_MEDIDA IN (SELECT COD_MEDIDA FROM CENBDM_MEDIDA_TAG WHERE ID_TAG = ");
				sbQuery.append(lIdTag);
				sbQuery.append(") AND ID_INTERFASE IN (");
				sbQuery.append(szSubqueryInterfNotAllowDuplicates);
				sbQuery.append(")");
				
				lstPuntoAdq = CenbdmPuntoAdquisicion.search(header.getConn(), sbQuery.toString(), null);				
			}
		}catch(Exception e){
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			// Any failure while building or running the lookup is logged with its stack trace and
			// reported as code -100, "DuplicatedTagError".
			throw new CenBusinessRuleException(-100, "DuplicatedTagError", header.getErrBundle().getString("DuplicatedTagError"));
		}
		
		for(int i=0;i<lstPuntoAdq.size();i++){
			// The per-interface check is outside the try block, so its DuplicatedTag or
			// DuplicatedTagError exceptions reach the caller unchanged. One such check runs for
			// each point found.
			checkDuplicatedTagByIdInterf(header, ((CenbdmPuntoAdquisicion)lstPuntoAdq.get(i)).getIdInterfase(), lIdTag);
		}		
	}
	/*
	 * Comprueba si en los puntos de adquisición activos de la interfaz indicada (si no admite
	 * tags duplicados) existe más de un tag con el mismo valor.
	 * Si es así, lanza una excepcion.
	 */
	static public void checkDuplicatedTagByIdInterf(CenRqHeaderData header, long lIdInterfase, long lIdTag) throws CenBusinessRuleException{		
		String szSubqueryInterfNotAllowDuplicates = null;
		StringBuffer sbQuery = null;
		List lstResult = new ArrayList();
		
		//Recuperar subconsulta con las interfaces que no tengan tags duplicados
		try{			
			szSubqueryInterfNotAllowDuplicates = CenBdiShared.getBDMIntefNotAllowTagDuplicated();
			if(szSubqueryInterfNotAllowDuplicates != null && !"".equals(szSubqueryInterfNotAllowDuplicates)){
				sbQuery = new StringBuffer();
				// Groups the active ('S') points of one listed interface by tag value. HAVING
				// COUNT(*) > 1 keeps only values used more than once.
				sbQuery.append("SELECT T.COD_TAG_MEDIDA, COUNT(*)");
				sbQuery.append("  FROM ");
				sbQuery.append("    CENBDM_PUNTO_ADQUISICION P,");
				sbQuery.append("    CENBDM_MEDIDA_TAG MT,");
				sbQuery.append("    CENBDM_TAG T");
				sbQuery.append("  WHERE");
				sbQuery.append("    P.COD_MEDIDA = MT.COD_MEDIDA AND");
				sbQuery.append("    MT.ID_TAG = T.ID_TAG AND");
				sbQuery.append("    P.ACTIVO_FLAG = 'S' AND");
				sbQuery.append("    P.ID_INTERFASE IN (");
				sbQuery.append(szSubqueryInterfNotAllowDuplicates);
				sbQuery.append("    ) AND");
				sbQuery.append("    P.ID_INTERFASE = ");
		    	sbQuery.append(lIdInterfase);
		    	//Si se indica un tag, solo se comprueba el código de ese tag
		    	if(lIdTag != -1){
		    		sbQuery.append(" AND");
					sbQuery.append(" T.COD_TAG_MEDIDA = (SELECT COD_TAG_MEDIDA FROM CENBDM_TAG WHERE ID_TAG = ");
					sbQuery.append(lIdTag);
					sbQuery.append(") ");
		    	}
		    	//Se excluye el tag parametrizado con la clave 802
		    	sbQuery.append("    AND");
		    	// The tag whose id is stored as CODIGO under COD_CLAVE 802 is left out. If no such
		    	// row exists, the subquery is NULL, the comparison is never true, and nothing is
		    	// reported. If there is more than one row, the SQL fails and is reported as
		    	// DuplicatedTagError.
		    	sbQuery.append("    T.ID_TAG <> (SELECT TO_NUMBER(CODIGO) ");
		    	sbQuery.append("    FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 802) ");
		    	sbQuery.append("GROUP BY T.COD_TAG_MEDIDA ");
		    	sbQuery.append("HAVING COUNT (*) > 1 ");
		    	
				lstResult = DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString(), false);
			}			
		}catch(Exception e){
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100, "DuplicatedTagError", header.getErrBundle().getString("DuplicatedTagError"));
		}
		
		// Example: two active points on interface 5 whose tags both carry value 'A' give the row
		// ('A', 2), which raises code 100, "DuplicatedTag", positive unlike the -100 used for
		// failures.
		if(lstResult.size() > 0){
			throw new CenBusinessRuleException(100, "DuplicatedTag", header.getErrBundle().getString("DuplicatedTag"));
		}
	}
}
