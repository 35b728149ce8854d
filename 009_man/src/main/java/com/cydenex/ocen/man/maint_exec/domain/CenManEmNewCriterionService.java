/*
 * Creates one evaluation criterion, either top-level or the child of another criterion, together
 * with any enumerated values sent with it, inside one database transaction.
 * executeMaintenanceBusiness checks mandatory fields, loads the message bundle for the request's
 * locale, takes a pooled connection with auto-commit off and rejects a code that already exists in
 * the same scope. It then hands that connection to insert, which writes the criterion row first
 * because each enumerated value row carries the id that row receives. The caller commits only
 * after both steps succeed and returns the new criterion id; any earlier exit leaves the work
 * rolled back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalValEnumerados;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmCriterionInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmCriterionInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmCriterionInsertResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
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
 * Esta clase implementa el servicio para dar de alta nuevo Criterio de Evaluacion, ya sea 
 * principal o secundario.
 * 
 *
 */
public class CenManEmNewCriterionService extends CenManTraceService {

	/**
	 * Pool profile name; the same value is passed to getConnection and freeConnection so the
	 * connection goes back to the pool it came from.
	 */
	private static final String DB_PROFILE = "dbcenman";

	// log codes
	private static final int _EVENT_ACTION = -100;

	/**
	 * executeMaintenanceBusiness.
	 * 
	 * @param request Request
	 * @throws InvalidValueFormatException 
	 * @throws MissingMandatoryFieldException 
	 * @throws DeviceException 
	 * @throws InvalidRequest 
	 * @throws BusinessRuleException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidResult 
	 * @throws SQLException 
	 * @return Result
	 */
	public Result executeMaintenanceBusiness(Request request)
			throws InvalidValueFormatException, MissingMandatoryFieldException,
			DeviceException, InvalidRequest, BusinessRuleException, GcgcCorruptedRegisterException, InvalidResult, SQLException {

		Connection conn = null;
		// variables para el manejo del CENMAN
		//--------------------------------------
		ICenmanEmCriterionInsertRequest rqCriterionInsert = null;
		ICenmanEmCriterionInsertRequest.Criterion rqCriterion = null;
		ICenmanEmCriterionInsertResult rsCriterionInsert = null;
		ICenmanEmCriterionInsertResult.Criterion rsCriterion = null;

		// para generar el Result
		CenmanEmCriterionInsertResultDOMImpl result = new CenmanEmCriterionInsertResultDOMImpl();
		// The cast assumes a criterion insert request; any other Request type fails here with a
		// ClassCastException before a connection is taken.
		rqCriterionInsert = (ICenmanEmCriterionInsertRequest)request;

		// mandatory fields
		rqCriterionInsert.validateMandatoryFields();

		// Messages are chosen by the request's language and country; for example, language es and
		// country ES select the es_ES variant of the bundle, with the usual ResourceBundle
		// fallback to broader locales.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
																				new Locale(request.getLanguage().getLanguageCode(),
																				request.getCountry().getCountryCode()));

		// y ya podemos iniciar
		conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());

		CenmanEvalCriterios pCenmanEvalCriterios = null;
		String strCodCriterio = null;
		String strDesCriterio = null;
		Long loIdPadre = null; 
		String strTipoValor = null; 
		Long loValRngDesde = null; 
		Long loValRngHasta = null; 
		String strUnidad = null; 
		Long loIdNodoGestion = null;
		Double doValPeso = null; 

		Vector vecCriterios = null;
		Vector vecSubCr = null; 

		String strCondition = "";
		String strCodigo = "";
		double doTotalPesos = 0.0;

		// Every exit from here on passes through the finally block, so uncommitted work is rolled
		// back and the connection is returned to the pool.
		try{
			// AutoCommit false
			conn.setAutoCommit(false);	

			rqCriterion = rqCriterionInsert.getCriterion();
			strCodCriterio = rqCriterion.getCodCriterio();
			strDesCriterio = rqCriterion.getDesCriterio();
			loIdPadre = rqCriterion.getIdPadre(); 
			strTipoValor = rqCriterion.getTipoValor();
			loValRngDesde = rqCriterion.getValRngDesde(); 
			loValRngHasta = rqCriterion.getValRngHasta(); 
			strUnidad = rqCriterion.getUnidad();
			loIdNodoGestion = rqCriterion.getIdNodoGestion();
			doValPeso = rqCriterion.getValPeso();

			// 1.- Comprobar que no existe un criterio principal con el mismo codigo dentro del mismo
			//     nodo de gestion, solo se comprueba cuando no es hijo.
			if(loIdPadre==null){
				// For a top-level criterion the code must be unique within its management node;
				// single quotes are doubled, so a code O'Neil becomes 'O''Neil' inside the SQL
				// literal.
				strCondition = "cod_criterio='"+(strCodCriterio==null ? null : strCodCriterio.replace("'", "''"))
								+"' and id_nodo_gestion="+loIdNodoGestion;
				vecCriterios = CenmanEvalCriterios.search(conn,strCondition,"");
				// Any row found means the code is taken; the business exception skips the insert,
				// and the finally block rolls back.
				if(vecCriterios!=null && vecCriterios.size()>0){
					// Error
					strCodigo = resourceBundle.getString("ErrorCriterioExiste");
					throw new CenBusinessRuleException(_EVENT_ACTION, strCodigo, strCodigo);
				}
				
			}else{
				// A child criterion is checked only against rows with the same parent, so the same
				// code may still exist under another parent or as a top-level criterion, whose
				// parent column does not equal this id.
				strCondition = "cod_criterio='"+(strCodCriterio==null ? null : strCodCriterio.replace("'", "''"))
								+"' and id_Padre="+loIdPadre;
				vecCriterios = CenmanEvalCriterios.search(conn,strCondition,"");
				if(vecCriterios!=null && vecCriterios.size()>0){
					// Error
					strCodigo = resourceBundle.getString("ErrorCriterioExistePadre");
					throw new CenBusinessRuleException(_EVENT_ACTION, strCodigo, strCodigo);
				}
				
			}

			// Ya podemos hacer el insert
			pCenmanEvalCriterios = insert(conn, rqCriterion, resourceBundle,  request);

			// A commit
			conn.commit();
			// The result is built after the commit from the id that insert assigned, so the
			// returned id refers to a committed row.
			rsCriterion = new ICenmanEmCriterionInsertResult.Criterion();
			rsCriterion.setIdCriterio(new Long(pCenmanEvalCriterios.getIdCriterio()));
			result.setCriterion(rsCriterion);

			return result;

		}catch(SQLException sqle){
			// SQL errors are logged, rolled back and rethrown unchanged; business exceptions are
			// not caught here and reach the caller directly after the finally block.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}finally{
			// rollback in case the commit line is not reached.
			try{
				// After a successful commit this rollback has nothing left to undo; on any other
				// exit it discards the pending inserts, and the nested finally frees the
				// connection even if the rollback throws.
				conn.rollback();
			}finally{
				Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
			}
		}
	}

	/**
	 * insert
	 * @param conn Connection
	 * @param rqCriterion ICenmanEmCriterionInsertRequest.Criterion
	 * @param resourceBundle ResourceBundle
	 * @param request Request
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @return CenmanEvalCriterios
	 */
	private CenmanEvalCriterios insert(Connection conn, ICenmanEmCriterionInsertRequest.Criterion rqCriterion, ResourceBundle resourceBundle, 
													Request request)
			throws CenBusinessRuleException,InvalidRequest,SQLException
	{
		// Each request value that is null goes through the matching setNull call, so the column is
		// written as null; every other value is copied as is.
		CenmanEvalCriterios pCenmanEvalCriterios = new CenmanEvalCriterios();
		CenmanEvalValEnumerados pCenmanEvalValEnumerados = null;

		ICenmanEmCriterionInsertRequest.Criterion.CREnumerados rqCREnumerados = null;
		ICenmanEmCriterionInsertRequest.Criterion.CREnumerados.Enumerado rqEnumerado = null;

		int intNEnumerados = 0;

		String strDesValor			= null;
		Double doValAsociado		= null;
		Long loIdCriterio = null;

		String strCodCriterio = rqCriterion.getCodCriterio();
		String strDesCriterio = rqCriterion.getDesCriterio();
		Long loIdPadre = rqCriterion.getIdPadre(); 
		String strTipoValor = rqCriterion.getTipoValor();
		Long loValRngDesde = rqCriterion.getValRngDesde(); 
		Long loValRngHasta = rqCriterion.getValRngHasta(); 
		String strUnidad = rqCriterion.getUnidad();
		Long loIdNodoGestion = rqCriterion.getIdNodoGestion();
		Double doValPeso = rqCriterion.getValPeso();

		// 1.- Settings
		if(strCodCriterio==null){
			pCenmanEvalCriterios.setNullCodCriterio();
		}else{
			pCenmanEvalCriterios.setCodCriterio(strCodCriterio);
		}
		if(strDesCriterio==null){
			pCenmanEvalCriterios.setNullDesCriterio();
		}else{
			pCenmanEvalCriterios.setDesCriterio(strDesCriterio);
		}
		if(loIdPadre==null){
			pCenmanEvalCriterios.setNullIdPadre();
		}else{
			pCenmanEvalCriterios.setIdPadre(loIdPadre.longValue());
		}
		if(strTipoValor==null){
			pCenmanEvalCriterios.setNullTipoValor();
		}else{
			pCenmanEvalCriterios.setTipoValor(strTipoValor);
		}
		if(loValRngDesde==null){
			pCenmanEvalCriterios.setNullValRngDesde();
		}else{
			// The range bounds arrive as Long but are stored as Double, so a lower bound of 5 is
			// saved as 5.0.
			pCenmanEvalCriterios.setValRngDesde(new Double(loValRngDesde.longValue()));
		}
		if(loValRngHasta==null){
			pCenmanEvalCriterios.setNullValRngHasta();
		}else{
			pCenmanEvalCriterios.setValRngHasta(new Double(loValRngHasta.longValue()));
		}
		if(strUnidad==null){
			pCenmanEvalCriterios.setNullUnidad();
		}else{
			pCenmanEvalCriterios.setUnidad(strUnidad);
		}
		if(loIdNodoGestion==null){
			pCenmanEvalCriterios.setNullIdNodoGestion();
		}else{
			pCenmanEvalCriterios.setIdNodoGestion(loIdNodoGestion.longValue());
		}
		if(doValPeso==null){
			pCenmanEvalCriterios.setNullValPeso();
		}else{
			pCenmanEvalCriterios.setValPeso(doValPeso.doubleValue());
		}
		// newId runs on the same connection and transaction after the data fields are set and
		// before the insert; it gives the entity the id read back below.
		pCenmanEvalCriterios.newId(conn);
		// Create and update dates are both set to now; the update user is the requesting user's id
		// converted to a string, and the update program is this class's name.
		pCenmanEvalCriterios.setCreateDate(new Date((new java.util.Date()).getTime()));
		pCenmanEvalCriterios.setUpdateDate(new Date((new java.util.Date()).getTime()));
		pCenmanEvalCriterios.setUpdateUser(request.getUser().getId()+"");
		pCenmanEvalCriterios.setUpdateProgram(this.getClass().getName());

		// Inserting the criterion first fixes the id that every enumerated value row below
		// carries.
		pCenmanEvalCriterios.insert(conn);

		// 2.- Recoger el id del criterio
		loIdCriterio = new Long(pCenmanEvalCriterios.getIdCriterio());

		// 3.- Recoger los Criterios Enumerados en su caso
		rqCREnumerados = rqCriterion.getCREnumerados();
		//----------------------
		if (rqCREnumerados!=null){
			// With no CREnumerados block or a count of zero, no value rows are written; a count of
			// 3 writes three rows, one per Enumerado in request order.
			intNEnumerados = rqCREnumerados.getEnumeradoCount();
			if (intNEnumerados > 0){

				for (int intCount = 0; intCount < intNEnumerados; intCount++)
				{
					rqEnumerado = rqCREnumerados.getEnumerado(intCount);

					strDesValor = rqEnumerado.getDesValor();
					doValAsociado = rqEnumerado.getValAsociado();

					// INSERTAR EN LA TABLA DE CRITERIOS ENUMERADOS
					//----------------------------------------------
					pCenmanEvalValEnumerados = new CenmanEvalValEnumerados();
					pCenmanEvalValEnumerados.setCreateDate(new Date((new java.util.Date()).getTime()));
					pCenmanEvalValEnumerados.setUpdateDate(new Date((new java.util.Date()).getTime()));
					pCenmanEvalValEnumerados.setUpdateUser(request.getUser().getId()+"");
					pCenmanEvalValEnumerados.setUpdateProgram(this.getClass().getName());

					// Each value is linked to the new criterion; its description and associated
					// value are copied as given, without the null checks used for the criterion
					// fields.
					pCenmanEvalValEnumerados.setIdCriterio(loIdCriterio);
					pCenmanEvalValEnumerados.setDesValor(strDesValor);
					pCenmanEvalValEnumerados.setValAsociado(doValAsociado);
					// Each value row gets its own id and is inserted on the shared connection, so
					// all of them commit or roll back together with the criterion.
					pCenmanEvalValEnumerados.newId(conn);
					pCenmanEvalValEnumerados.insert(conn);

				}//for
			}// if
		}// if

		// The returned entity carries the generated criterion id that executeMaintenanceBusiness
		// puts into the result.
		return pCenmanEvalCriterios;

	}// insert

}
