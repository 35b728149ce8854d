package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimCategory;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helpers that fill in and insert simulation category rows, and run the work-order category
 * queries.
 */
public class CenManEmCalcSimWorkloadAuxHelper {
	
	/**
	 * This field is shared by all calls and overwritten on every query call.
	 */
	private static String _TYPE_WO;
	private static final String _CLASS_NAME =
		"CenManEmCalcSimWorkloadAuxHelper";
	
	/**
	 * Este método se encarga de asignar a pCategory el valor de los campos
	 * que no tendrán intervención directa del usuario
	 * @param pCategory
	 */
	public static void setAuditoryFieldsCategory(
		CenmanEmAcMtoSimCategory pCategory, String strUserId, String strType,
		 Connection conn) throws SQLException {
		// Inserts a new category row. Create and update dates are both set to today, and the
		// optimistic lock starts at 1.
		pCategory.setType(strType);
		//Se asigna la fecha de creación y de actualización
		pCategory.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pCategory.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		//Se asigna el programa y usuario de actualizado
		pCategory.setUpdateUser(strUserId);
		pCategory.setUpdateProgram("CenManEmCalcSimWorkloadAuxHelper");
		//En este caso, deberá asignarse 1
		pCategory.setOptimistLock(1); 
		//Se obtiene el id
		pCategory.newId(conn);
		// The id from newId must be assigned before insert.
		pCategory.insert(conn);
	}
	
	/**
	 * Asigna el valor de los campos de una categoría interna
	 */
	public static void setFieldsIntCategory(CenmanEmAcMtoSimCategory pCategory,
		long idSimulation, long idAccion, String strCategory,
		double dblNumHoras) {
		// Internal categories never carry a contractor.
		pCategory.setIdSimulation(idSimulation);
		pCategory.setIdEntity(idAccion);
		pCategory.setInternal(true);
		pCategory.setCategory(strCategory);
		pCategory.setWorkload(dblNumHoras);
		pCategory.setNullContractor();	
	}
		
	/**
	 * Asigna el valor de los campos de una categoría externa
	 */
	public static void setFieldsExtCategory(CenmanEmAcMtoSimCategory pCategory,
		long idSimulation, long idAccion, String strCategory,
		double dblNumHoras) {
		// The contractor is left unset here; setFieldsContractor assigns it.
		pCategory.setIdSimulation(idSimulation);
		pCategory.setIdEntity(idAccion);
		pCategory.setInternal(false);
		pCategory.setCategory(strCategory);
		pCategory.setWorkload(dblNumHoras);		
	}
	
	/**
	 * Asigna el valor del contratista de una categoría externa
	 */
	public static void setFieldsContractor(CenmanEmAcMtoSimCategory pCategory,
		String strContratista) {
		// String.valueOf on a null BigDecimal returns the text "null". That case is stored as a
		// null contractor.
		if (strContratista != null && !strContratista.equals("null")) {
			pCategory.setContractor(strContratista);
		} else {
			pCategory.setNullContractor();
		}
	}
		
	/**
	 * Este método se encarga de asignar a pSimDetail el workload, 
	 * un objeto del tipo Date al campo UPDATE_DATE y un String al campo
	 * UPDATE_PROGRAM
	 */	
	public static void setFieldsWorkload(CenmanEmAcMtoSimDetail pSimDetail,
		double dblOwnWorkload, double dblExtWorkload, String strClassName,
		String strUserId) {
		pSimDetail.setWorkLoad(dblOwnWorkload);
		pSimDetail.setExternalWorkLoad(dblExtWorkload);
		//La fecha de actualización debe ser la fecha de hoy del sistema
		pSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		//Se asigna el programa y el usuario de actualización
		pSimDetail.setUpdateProgram(strClassName);		
		pSimDetail.setUpdateUser(strUserId);		
	}
	
	/**
	 * Este método ejecuta el querySystem correspondiente al listado del tipo A
	 */
	public static List getQueryCatWoA(long idSimulation, String methodName,
		 Request request, ResourceBundle resourceBundle, Connection conn)
		 throws SQLException, CenBusinessRuleException, InvalidRequest {
		_TYPE_WO = CenManShared.getManSimulationTypeWo();  	

		//Se arman los estados A de Work Orders:
		String [] strArrCodStatesA = new String[4];
		// These four states form the A list.
		strArrCodStatesA[0] = CenManShared.getManOtEstadoSolic();
		strArrCodStatesA[1] = CenManShared.getManOtEstadoPlanif();
		strArrCodStatesA[2] = CenManShared.getManOtEstadoEjec();
		strArrCodStatesA[3] = CenManShared.getManOtEstadoEspera();		
		List vecQs = null;
		// The query takes one parameter row in this order: work-order type, simulation id, state
		// array.
		Object[][] obQueryValue = new Object[1][3];
			obQueryValue[0][0] = _TYPE_WO;
			obQueryValue[0][1] = new Long(idSimulation);
			obQueryValue[0][2] = strArrCodStatesA;
		// Any Throwable from the query is caught here, so vecQs can be null. Callers must handle a
		// null result.
		try {
			try {
				vecQs = CenManVerifications.callQuerySystem(obQueryValue,
					methodName, request, resourceBundle, conn);
			} catch (GcqsQuerySystemException e) {
				CenmanEmCalcSimQueryHelper.treatGcGcException(e);
			}
		} catch (Throwable e) {
		}
		return vecQs;		
	}

	/**
	 * Este método ejecuta el querySystem correspondiente al listado del tipo B
	 */
	public static List getQueryCatWoB(long idSimulation, String methodName,
		 Request request, ResourceBundle resourceBundle, Connection conn)
		 throws SQLException, CenBusinessRuleException, InvalidRequest {
		_TYPE_WO = CenManShared.getManSimulationTypeWo();  	

		//Se arman los estados B de Work Orders:
		String [] strArrCodStatesB = new String[2];
		// These two states form the B list.
		strArrCodStatesB[0] = CenManShared.getManOtEstadoReali();
		strArrCodStatesB[1] = CenManShared.getManOtEstadoCerr();
		List vecQs = null;
		Object[][] obQueryValue = new Object[1][3];
			obQueryValue[0][0] = _TYPE_WO;
			obQueryValue[0][1] = new Long(idSimulation);
			obQueryValue[0][2] = strArrCodStatesB;
		try {
			try {
				vecQs = CenManVerifications.callQuerySystem(obQueryValue,
					methodName, request, resourceBundle, conn);
			} catch (GcqsQuerySystemException e) {
				CenmanEmCalcSimQueryHelper.treatGcGcException(e);
			}
		} catch (Throwable e) {
		}
		return vecQs;		
	}

	/**
	 * Este método es el encargado de procesar las categorías internas para un
	 * resultado de Query de categorías.
	 * La estructura del vecElems contiene la siguiente información por cada 
	 * registro:			
	 * id_entity  categoría  Horas
	 */
	public static void processCategoryInt(List vecElems,
		 long idSimulation, String strUserId, Connection conn, String strType)
		throws SQLException {
		
		Object[] obj_row = null;
		long lonIdAccion = 0;
		String strCodCategoria = null;
		double dblNumHoras = 0;
		CenmanEmAcMtoSimCategory pCategory = null;
		/*
		* Se obtienen los datos iniciales de la acción
		*/
		obj_row = (Object[]) ((Vector) vecElems).elementAt(0);
		// vecElems must hold at least one row and be a Vector. Columns are BigDecimal id, String
		// category, BigDecimal hours.
		lonIdAccion = ((BigDecimal)obj_row[0]).longValue(); // id_entity
		strCodCategoria = (String)obj_row[1]; // category
		//Se obtiene el número de horas de la categoría recibida del Db
		dblNumHoras = ((BigDecimal)obj_row[2]).doubleValue(); // horas
		/* Se tienen todos los datos para una categoría, pueden haber 
		mas registros */					
		long lTam = vecElems.size();
		for (int i=1; i < lTam; i++) {
			// The condition holds only when both id and category match the current run. Rows must
			// therefore arrive with equal pairs adjacent.
			obj_row = (Object[]) ((Vector) vecElems).elementAt(i);		
			/* Se comparan el nuevo id_entity y la categoría con los
			 anteriores */
			if (lonIdAccion == ((BigDecimal)obj_row[0]).longValue() &&
				(lonIdAccion != ((BigDecimal) obj_row[0]).longValue() 
				|| strCodCategoria.equals((String) obj_row[1])) ) {
				//Pueden haber mas registros para procesar
				dblNumHoras += ((BigDecimal)obj_row[2]).doubleValue();
			}
			else {
				//Es otra acción o categoría.				
				pCategory = new
					CenmanEmAcMtoSimCategory();
				setFieldsIntCategory(pCategory, idSimulation,
					lonIdAccion, strCodCategoria, dblNumHoras);				
				// The finished run is inserted before the new row's values replace it. For
				// example, rows (7,A,2), (7,A,3), (7,B,1) insert (7,A,5) and (7,B,1).
				setAuditoryFieldsCategory(pCategory, strUserId, strType, conn);
	            //Se inicilizan los valores para el nuevo Id Entity
				lonIdAccion = ((BigDecimal) obj_row[0]).longValue(); // id_entity
				strCodCategoria = (String) obj_row[1]; // category
				dblNumHoras = ((BigDecimal) obj_row[2]).doubleValue(); // horas
			} 
		}
		//Se ejecutan los inserts para el último Id Entity
		pCategory = new CenmanEmAcMtoSimCategory();
		// The last run is inserted here, so a single-row list still produces one insert.
		setFieldsIntCategory(pCategory, idSimulation,
			lonIdAccion, strCodCategoria, dblNumHoras);
		setAuditoryFieldsCategory(pCategory, strUserId, strType, conn);
	}
	
	/**
	 * Este método es el encargado de procesar las categorías externas para un
	 * resultado de Query de categorías.
	 * La estructura del vecElems contiene la siguiente información por cada
	 *  registro:
	 * id_entity	category	  Horas	 id_contractor
	 */
	public static void processCategoryExt (List vecElems,
		long idSimulation, String strUserId, Connection conn, String strType)
		throws SQLException {
		
		Object[] obj_row = null;
		long lonIdAccion = 0;
		String strCodCategoria = null;
		String strContratista = null;
		double dblNumHoras = 0;
		CenmanEmAcMtoSimCategory pCategory = null;
		/*
		* Se obtienen los datos iniciales de la acción
		*/
		obj_row = (Object[]) ((Vector) vecElems).elementAt(0);
		// The same preconditions as processCategoryInt apply, with a fourth column holding the
		// BigDecimal contractor id.
		lonIdAccion = ((BigDecimal)obj_row[0]).longValue(); // id_entity
		strCodCategoria = (String)obj_row[1]; // category
		//Se obtiene el número de horas de la categoría recibida del Db
		dblNumHoras = ((BigDecimal)obj_row[2]).doubleValue(); // horas
		//Se obtiene el id del contratista de la categoría
		strContratista =
			String.valueOf((BigDecimal)obj_row[3]); // id contratista
		/* Se tienen todos los datos para una categoría, pueden haber 
		mas registros */
		long lTam = vecElems.size();
		// Runs are grouped by id and category only. Rows that differ just in contractor are merged
		// under the first row's contractor.
		for (int i=1; i < lTam; i++) {
			obj_row = (Object[]) ((Vector) vecElems).elementAt(i);
			/* Se comparan el nuevo id_entity y la categoría con los
			 anteriores */
			if (lonIdAccion == ((BigDecimal)obj_row[0]).longValue() &&
				(lonIdAccion != ((BigDecimal) obj_row[0]).longValue() 
				|| strCodCategoria.equals((String) obj_row[1])) ) {
				//Pueden haber mas registros 
				dblNumHoras += ((BigDecimal)obj_row[2]).doubleValue();
			}
			else {
				//Es otra acción o categoría.
				pCategory = new
					CenmanEmAcMtoSimCategory();
				setFieldsExtCategory(pCategory, idSimulation,
					lonIdAccion, strCodCategoria, dblNumHoras);
				setFieldsContractor(pCategory, strContratista);
	            //Se inserta el registro
				setAuditoryFieldsCategory(pCategory, strUserId, strType, conn);
	            //Se inicilizan los valores para el nuevo Id Entity
				lonIdAccion = ((BigDecimal) obj_row[0]).longValue(); // id_entity
				strCodCategoria = (String) obj_row[1]; // category
				dblNumHoras = ((BigDecimal) obj_row[2]).doubleValue(); // horas
				strContratista =
					String.valueOf((BigDecimal) obj_row[3]); // id contratista
			} 
		}
		//Se insertan a la tabla CenmanEmAcMtoSimCategory el último id_entity
		pCategory = new CenmanEmAcMtoSimCategory();
		setFieldsExtCategory(pCategory, idSimulation,
			lonIdAccion, strCodCategoria, dblNumHoras);
		setFieldsContractor(pCategory, strContratista);
		setAuditoryFieldsCategory(pCategory, strUserId, strType, conn);
	}
	
}
