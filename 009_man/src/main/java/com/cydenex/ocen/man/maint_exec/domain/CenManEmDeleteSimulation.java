/*
 * Deletes one maintenance simulation and its dependent rows in a single transaction on a pooled
 * connection. executeBusinessImpl runs three SQL deletes: detail dates, then details, then
 * categories. It then reads the simulation row, sets the request's optimistic lock on it, deletes
 * it and commits, storing the result for getResult. executeBusiness maps each failure to a
 * CenBusinessRuleException with a bundle message; anything not matched earlier falls into the
 * generic ErrorWhileExecutingMethod branch. The finally block rolls back and frees the connection
 * on every path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDeleteSimulationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDeleteSimulationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDeleteSimulationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class CenManEmDeleteSimulation extends CenManStandardService {
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ERROR_DATA_INPUT = "ErrorDataInput";
		
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Action word inserted, together with the table name, into the CantMakeTheActionInTable
	 * message.
	 */
	private static final String _UPDATE = "Delete";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _TABLE_NAME_SIM = "CenmanEmAcMtoSimulation";
	
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Unlike the initiative service, this wrapper does not roll back itself; executeBusinessImpl's
	 * own catch and finally blocks handle that.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
		executeBusinessImpl(object);
		
		} catch (InvalidRequest e) {
			String KEY  = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (InvalidResult e) {
			String KEY  = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		} 
		catch (SQLException e) {
			String KEY  = _CANT_MAKE_ACTION_IN_TABLE;
			// Formatted with "Delete" and "CenmanEmAcMtoSimulation" as its two arguments.
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_UPDATE,_TABLE_NAME_SIM);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		} 
		catch (GcgcCorruptedRegisterException e) {
			String KEY  = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
		} 
		catch (MissingMandatoryFieldException e) {
			// treatXmlFormatException always throws, so this branch also ends with a
			// CenBusinessRuleException.
			treatXmlFormatException(e,object);
		} 
		catch (Exception exc) {
			Log.getInstance().error(exc.toString());
			String KEY  = "ErrorWhileExecutingMethod";
			String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileExecutingMethod"), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
					_ERROR_BUSSINES_CODE, "ErrorWhileExecutingMethod", MESSAGE);
		} 	
			
	}

	protected void executeBusinessImpl(ExecuteObject object)
	throws SQLException,
	InvalidRequest,
	InvalidResult,
	GcgcCorruptedRegisterException,
	MissingMandatoryFieldException,
	InvalidValueFormatException {
		Connection conn = null;
		Request request = object.getRequest();
		ICenManEmDeleteSimulationRequest delRequest = null;
		ICenManEmDeleteSimulationResult.Global rGlobal = null;
		ICenManEmDeleteSimulationResult result = new CenManEmDeleteSimulationResultDOMImpl();

		delRequest = (ICenManEmDeleteSimulationRequest) request;
		delRequest.validateMandatoryFields();		
		// The connection is borrowed only after validation passes; from here on, the finally block
		// must release it.
		conn = Pool.getInstance().getConnection(_DB_PROFILE,this.getClass().getName());
		CenmanEmAcMtoSimulation pCenmanEmAcMtoSimulation = null;
		ICenManEmDeleteSimulationRequest.Global global = null;
		try{
			// Obtenemos el id de la simulacion a borrar.
			long idSimulation = delRequest.getGlobal().getIdSimulation();
			
			// Preparamos el sql de borrado de detalles de las fechas de detalle.
			conn.setAutoCommit(false);
			// Must run first: its subquery finds the date rows through
			// CENMAN_EM_AC_MTO_SIM_DETAIL, so deleting the details first would leave the date rows
			// unmatched.
			String strDeleteDetDates = "DELETE FROM CENMAN_EM_AC_MTO_SIM_DET_DATES " +
						"WHERE ID_SIMULATION_DETAIL IN " +
						"( SELECT ID_SIMULATION_DETAIL " +
						"FROM CENMAN_EM_AC_MTO_SIM_DETAIL " +
						"WHERE ID_SIMULATION = " + idSimulation + ") ";
			// Preparamos "borrado de detalles de la simulacion". 
			String strDeleteDetail = "DELETE FROM CENMAN_EM_AC_MTO_SIM_DETAIL " +
						"WHERE ID_SIMULATION = " + idSimulation;
			// Preparamos "borrado de categorias de la simulacion".
			String strDeleteCategory = "DELETE FROM CENMAN_EM_AC_MTO_SIM_CATEGORY " +
						"WHERE ID_SIMULATION = " + idSimulation;
			// Ejecutamos los borrados.
			Statement myStatement = conn.createStatement();
			conn.setAutoCommit(false);
			// Debemos ejecutar primero el borrado de los detalles de las fechas
			// por simulacion de detalle.
			Log.getInstance().info("Inicio Borrado SIM_DET_DATES.");
			myStatement.executeUpdate(strDeleteDetDates);
			// All deletes are committed together at the end. A failure in a later step rolls back
			// the earlier deletes.
			// Despues los detalles de la simulacion.
			Log.getInstance().info("Fin Borrado SIM_DET_DATES. Inicio SIM_DETAIL.");
			myStatement.executeUpdate(strDeleteDetail);
			Log.getInstance().info("Fin Borrado SIM_DET_DETAIL. Inicio SIM_CATEGORY.");
			// Y por ultimo las categorias.
			myStatement.executeUpdate(strDeleteCategory);
			Log.getInstance().info("Fin Borrado SIM_CATEGORY.");

			// setting up the result
			global = delRequest.getGlobal();
			rGlobal = new ICenManEmDeleteSimulationResult.Global();
			rGlobal.setIdSimulation(global.getIdSimulation());
			result.setGlobal(rGlobal);
			// Leer y borrar el registro de simulacion.
			pCenmanEmAcMtoSimulation = CenmanEmAcMtoSimulation.read(conn,
					global.getIdSimulation());
			// The request's optimistic-lock value replaces the one read, so delete works with the
			// client's value.
			pCenmanEmAcMtoSimulation.setOptimistLock(global.getOptimistLock());

			pCenmanEmAcMtoSimulation.delete(conn);
			myStatement.close();
			// The statement is closed and the commit made only after all four deletes succeed.
			conn.commit();
			// Set after the commit, so a failed commit leaves no business object for getResult.
			object.setBusinessObject(result);

		}catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// Rethrown to executeBusiness, which reports it as CantMakeTheActionInTable for the
			// simulation table.
			conn.rollback();
			throw sqle;
		} finally {
			// Also runs after a successful commit, where nothing is pending; the connection then
			// goes back to the pool.
			conn.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE,this.getClass().getName(),conn);
		}

	}

	protected Result getResult(ExecuteObject object) {
		ICenManEmDeleteSimulationResult result = (ICenManEmDeleteSimulationResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Always throws the invalid-XML error, after rolling back through the ExecuteObject.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
		String KEY_ERR  = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
	}	
}
