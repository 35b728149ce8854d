package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <b> Execute the SQL to obtain the WorkOrder Generation Changes as they are defined on the Maintenance Action
 */
public class CenManBatchAMNextGenerationDateUpdate {

    public String toString(){
    	 return ObjectAnalyzer.toString(this, false, true);
    }
	/**
	 * Runs two queries over the active Maintenance Actions, restricted to the elements of the
	 * given time zone when one is passed:
	 * 1- Counter based actions: when the current value reaches the next generation value and the
	 *    action is not calendar based, the next generation date is set to today and the last
	 *    generation value is updated.
	 * 2- Measure based actions: when the measured value fulfils the comparison operator, the
	 *    next generation date is set to today.
	 */
	 public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws java.sql.SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException {

		/**
		 * Reference date used as next generation date
		 */
		Date dateFecReferencia = null;

		CenManBatchSessionObject object =  CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		// The connection is taken under the batch profile keyed by this class name and is freed in
		// finally with the same key.
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchAMNextGenerationDateUpdate()).getClass().getName()));

		GcqsQuerySystem querySystem = null;
		try {
			//Por defecto la transacción está sin commit
			object.getConnection().setAutoCommit(false);
			dateFecReferencia = new Date((new java.util.Date()).getTime());
			
			/**
			 * Value vector with all query parameters
			 */
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues    = new Vector();
			Vector vecResults            = new Vector();
			/**
			 * Field ID.
			 */
			long loIdAccionMto = 0;

			/**
			 * Val current field.
			 */
			long loValActual   = 0;

			/**
			 * Val next generation field.
			 */
			long loValProxGen  = 0;

			/**
			 * Val measured field.
			 */
			double doValMedida = 0; 

			/**
			 * Val compared measured field.
			 */
			double doValMedidaComp = 0; 

			/**
			 * Operator field.
			 */
			String strOperador = "";
			String strMethodName = "";

			// The query name depends on the zone. The by-node query takes zone id, element level
			// and active state, in that order.
			if(loIdZonaHoraria==null){
				strMethodName="CENMAN_EM_BATCH_NextGenerationDate";	
				vecArgumentsForQuery1.addElement(CenManShared.getEmActiveStateMaintenanceAction()); 
			}else{
				strMethodName="CENMAN_EM_BATCH_NextGenerationDate_by_node";
				vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(CenManShared.getEmActiveStateMaintenanceAction());				
			}
			// The same argument vector is added twice because the named query yields two result
			// sets, read below at index 0 (counters) and index 1 (measures).
			vecArgumentsValues.addElement(vecArgumentsForQuery1);
			vecArgumentsValues.addElement(vecArgumentsForQuery1);

			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());          

			querySystem.execute();
			vecResults = querySystem.getResults();



			// Each result entry is a Vector holding its ResultSet at index 1. Columns are id,
			// current value and next generation value.
			Vector vecAux = (Vector) vecResults.elementAt(0);
			ResultSet rs = (ResultSet) vecAux.elementAt(1);
			while (rs.next()) {
				loIdAccionMto = rs.getLong(1);
				loValActual = rs.getLong(2);
				loValProxGen = rs.getLong(3);

				// Equality also triggers. For example, a current value of 500 against a next
				// generation value of 500 qualifies.
				if (loValActual >= loValProxGen) {
					CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(object.getConnection(), loIdAccionMto);
					CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = CenmanEmAcMtoGenContador.read(object.getConnection(), loIdAccionMto);

					// Calendar based actions keep their date and last value, yet both rows are
					// still updated below.
					if (!pCenmanEmAccionMantenimiento.getFlgCalendar()) {
						pCenmanEmAccionMantenimiento.setFecProximaGen(dateFecReferencia);
						pCenmanEmAcMtoGenContador.setValUltGen(loValActual);
					}

					//Encolamos la actualizacion de estado
					pCenmanEmAccionMantenimiento.update(object.getConnection());
					pCenmanEmAcMtoGenContador.update(object.getConnection());
				}
			}

			// The measure result set has the columns id, measured value, comparison value and
			// operator.
			vecAux = (Vector) vecResults.elementAt(1);
			rs = (ResultSet) vecAux.elementAt(1);
			while (rs.next()) {
				loIdAccionMto = rs.getLong(1);
				doValMedida = rs.getDouble(2);
				doValMedidaComp = rs.getDouble(3);
				strOperador = rs.getString(4);

				// A null or unknown operator gives false, so that action is left untouched.
				if (operator(doValMedida, doValMedidaComp, strOperador)) {
					CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(object.getConnection(), loIdAccionMto);
					CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = CenmanEmAcMtoGenMedida.read(object.getConnection(), loIdAccionMto);

					pCenmanEmAccionMantenimiento.setFecProximaGen(dateFecReferencia);
					pCenmanEmAcMtoGenMedida.setFecProxGen(new Date((new java.util.Date()).getTime()));

					//Encolamos las actualizaciones
					pCenmanEmAccionMantenimiento.update(object.getConnection());
					pCenmanEmAcMtoGenMedida.update(object.getConnection());
				}
			}

			//commit
			object.getConnection().commit();

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			//Liberamos la transacción
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());
			//Liberamos la transacción
			object.getConnection().rollback();
			throw gcqse;
		} catch (CenBusinessRuleException cbre) {
			// A business rule error is logged and reported to the caller as an SQL error. finally
			// still rolls back the uncommitted updates and frees the connection.
			Log.getInstance().error(cbre.toString());
			cbre.printStackTrace();
			throw new SQLException(cbre.toString());
		} finally {
			// The statements are closed only when the query object was built before the failure.
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			//Liberamos la transacción
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchAMNextGenerationDateUpdate()).getClass().getName(),  object.getConnection() );
		}
	}

	/**
	 * Compares the measured value against the reference value using the given operator.
	 */
	private static boolean operator(double doValor, double doValorReferencia, String strOperador) {

		// Only >, >=, < and <= are recognised. For example, 5.0 with >= against 5.0 gives true,
		// while > gives false.
		boolean booGenera = false;

		if (strOperador != null) {
			if (strOperador.equals(">") && (doValor > doValorReferencia))
				booGenera = true;
			if (strOperador.equals(">=") && (doValor >= doValorReferencia))
				booGenera = true;
			if (strOperador.equals("<") && (doValor < doValorReferencia))
				booGenera = true;
			if (strOperador.equals("<=") && (doValor <= doValorReferencia))
				booGenera = true;
		}

		return booGenera;
	}

	/**
	 * Main method, to be able to execute manually
	 */
	 public static void main(String[] args) {
		 try {
			 // With no argument the zone is 0, not null, so a manual run always uses the by-node
			 // query.
			 long loIdZonaHoraria = 0;
			 if(args.length!=0){
				// The first argument must be a numeric string. For example, "3" restricts the run
				// to zone 3.
				loIdZonaHoraria = new Long(args[0]).longValue();
			 }
			 CenManBatchAMNextGenerationDateUpdate.executeMaintenanceBusiness(loIdZonaHoraria);					
			Log.getInstance().trace("Terminó Ok");
		} catch (SQLException e) {
			e.printStackTrace();
			Log.getInstance().error(e.getMessage());	
		} catch (GcgcCorruptedRegisterException e) {
			 e.printStackTrace();
			 Log.getInstance().error(e.getMessage());
		} catch (GcqsQuerySystemException e) {
			 e.printStackTrace();
			 Log.getInstance().error(e.getMessage());
		}
	}
}
