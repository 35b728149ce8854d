package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocLendingsManageRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocLendingsQueryRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocLendingsManageRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocLendingsQueryRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtPlano;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanoPrestamo;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocPrestamo;
import com.cydenex.ocen.bdi.persistence.CenbdtRegistroDocumental;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.sql.SQLException;
import java.util.Date;

/**
 * Helper with the two lending services: a query over document records or plans joined to their
 * lendings, and a maintenance service that creates, edits or ends lendings. Every method is static
 * and works on the connection carried by the header.
 */
public class CenBdiRegDocLendingsHelper {
	
	/**
	 * These keys look up the error bundle and also serve as the error code in each
	 * CenBusinessRuleException.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_CORRUPTED = "RegisterWasModified";
	private static final String CEN_ERR_MISSING_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataXML";
	private static final String CEN_ERR_REGISTER_NOT_FOUND = "RegisterNotFound";
	
	/**
	 * Only the exact value "REG" selects the document-record tables. Any other origin, including
	 * null, falls through to the plan tables.
	 */
	private static final String REG = "REG";
	private static final String AND = " AND ";
	private static final String OR = " OR ";
	private static final String LIKE = "LIKE";
	/**
	 * The only operators allowed into the N_ENTRADA condition. The request text is matched against
	 * this list, and the list entry is what reaches the SQL.
	 */
	private static final String[] NUM_OPERATORS = { "=", "<>", "!=", "<", ">", "<=", ">=" };
	
	/**
	 * Action codes for each Prestamo block. MS and MN differ only in the fields checkRegister
	 * requires.
	 */
	private static final String NEW = "N";
	private static final String MOD_S = "MS";
	private static final String MOD_N = "MN";
	private static final String DELETE = "D";
	
	//	-------------------------------------------------------------------------
	//							CONSULTA PRÉSTAMOS (RD)				
	//	-------------------------------------------------------------------------
	/**
	 * Consulta Préstamos (RD).
	 * Servicio que devuelve el resultado de una consulta de los préstamos asociados a entradas del registro documental o del plano.
	 * <p>
	 * Si se indica un solicitante, se filtra por el cod_solicitante del préstamo con el operador =.
	 * Fuera del histórico, en caso de indicar un solicitante, debe existir un préstamo abierto para la entrada.	
	 * <p>
	 * 1. CENBDT_REGISTRO_DOCUMENTAL y CENBDT_REG_DOC_PRESTAMO.<br>
	 * 2. CENBDT_PLANO y CENBDT_PLANO_PRESTAMO.
	 * <p>
	 * Si pasa todos los filtros, devuelve el DOM en caso contrario CenBusinessException.
	 * <p>
	 * @param header. Necesario para pasar la conexion, libreria de errores, el locale e inicializar objetos.
	 * @param rq. Request de la clase con los datos para construir el filtro.
	 * @return ResultDOMImpl. DOM con el resultado de la búsqueda de préstamos. 
	 * @throws InvalidRequest, InvalidResult, BusinessRuleException
	 */
	public static ResultDOMImpl lendingsQuery(CenRqHeaderData header, CenBdiRegDocLendingsQueryRequestDOMImpl rq)
			throws InvalidRequest, InvalidResult, BusinessRuleException {
		
		// 1. Clases e Interfaces
		ICenBdiRegDocLendingsQueryRequest.Filter rqFilter = null;
		
		// 2. String
		String rqOrigen = null;
		
		// 3. Boolean
		boolean bRegisters = true; 					// Indica si se busca en REGISTROS o en PLANOS

		// 4. String para las consultas
		StringBuffer sbQuery = null; 				// Consulta
		
		String szSelect = null;						// SELECT de la consulta
		String szFilter = null;						// Condiciones de filtrado para el WHERE
		
		ResultDBQueryDOMImpl result = null;			// DOM con el resultado de la consulta
		
		// 5. Construcción de la query sobre las tablas de registros o planos y sus préstamos
		// 		Ojo con los espacios
		String rqNEntradaOp = rq.getFilter().getNEntradaOp();
		// An unknown N_ENTRADA operator is rejected here. buildFilter would otherwise silently
		// drop the condition and return unfiltered rows. A null operator passes, and the condition
		// is then simply omitted.
		if (rqNEntradaOp != null && checkOperator(rqNEntradaOp) == null) {
			throw new CenBusinessRuleException(-100, CEN_ERR_INCOHERENT_DATA, 
					header.getErrBundle().getString(CEN_ERR_INCOHERENT_DATA));
		}
		szSelect = buildSelect(rq);				// Construir el SELECT	
		szFilter = buildFilter(rq);				// Construir las restricciones del filtrado
		
		// Construir la query
		rqFilter = rq.getFilter();				// Obtener el bloque Filter
		rqOrigen = rqFilter.getOrigen();
		// The same REG test is repeated in buildSelect and buildFilter. The alias R must name the
		// same table in all three places.
		bRegisters = (rqOrigen != null && rqOrigen.equals(REG));
		sbQuery = new StringBuffer();
		sbQuery.append("SELECT ");
		sbQuery.append(szSelect);
		if (bRegisters) { // Si es REGISTROS, entonces buscar en los registros
			sbQuery.append(" FROM CENBDT_REGISTRO_DOCUMENTAL R, CENBDT_REG_DOC_PRESTAMO P WHERE ");
		}
		else { // Si no es REGISTROS, entonces buscar en los planos
			sbQuery.append(" FROM CENBDT_PLANO R, CENBDT_PLANO_PRESTAMO P WHERE ");
		}
		// buildFilter always starts with the join condition, so the filter is never empty. That is
		// why " AND ROWNUM" below always follows a valid WHERE clause.
		if (szFilter.length() > 0) { // Si hay algo que filtrar en la select metemos los filtros
			sbQuery.append(szFilter);
		}	
		
		// 6. Ejecución de la query y construcción del DOM como resultado
		sbQuery.append(" AND ROWNUM <= ");
		// ROWNUM caps the rows returned by the database. There is no ORDER BY, so which rows fall
		// under the cap is not determined.
		sbQuery.append(CenBdiShared.getBDIRegDocRDMaxRowsReturned());
		try {
			result = DynamicQueryObject.executeSentence(header.getConn(), sbQuery.toString(), false);
		}
		catch (SQLException e) {
			Object[] errArg = new Object[] { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));
		}

		return result;
	}
	
	//	-------------------------------------------------------------------------
	//								Utilidades				
	//	-------------------------------------------------------------------------
	/**
	 * Utilidades para la consulta Préstamos (RD). Construye el SELECT.
	 * @param rq. Request de la clase con los datos para construir el filtro.
	 * @return String. SELECT de los campos que se consultan
	 * @throws InvalidRequest.
	 */
	private static String buildSelect(CenBdiRegDocLendingsQueryRequestDOMImpl rq) 
			throws InvalidRequest {
		
		// 1. Clases e Interfaces
		ICenBdiRegDocLendingsQueryRequest.Filter rqFilter = null;
		
		// 2. String
		String rqOrigen = null;
		
		// 3. Boolean
		boolean bRegisters = true; 					// Indica si se busca en REGISTROS o en PLANOS
		
		// 4. Objetos
		StringBuffer sbSelect = null; 				// Parte de SELECT a devolver
		
		// 5. Obtener los campos
		rqFilter = rq.getFilter();				// Obtener el bloque Filter
		sbSelect = new StringBuffer();
		
		rqOrigen = rqFilter.getOrigen();
		bRegisters = (rqOrigen != null && rqOrigen.equals(REG));

		// Both branches alias the key and title as ID and DESCRIPCION, so the result has the same
		// columns for records and plans.
		if (bRegisters) {
			sbSelect.append("R.ID_REGISTRO_DOCUMENTAL AS ID,R.TITULO AS DESCRIPCION,R.ARCHIVO,");
		}
		else {
			sbSelect.append("R.ID_PLANO AS ID,R.DESCRIPCION AS DESCRIPCION,R.ARCHIVO,");
		}
		sbSelect.append("R.N_ENTRADA,R.PRESTADO,P.COD_SOLICITANTE,R.LOCALIZACION,R.PROCEDENCIA,");
		sbSelect.append("P.FECHA_DESDE,P.FECHA_HASTA,P.OBSERVACIONES");
		
		return sbSelect.toString();
	}
	
	/**
	 * Utilidades para la consulta Préstamos (RD). Construye el WHERE.
	 * Solo se filtra por los campos que vienen informados en la Request.
	 * @param rq. Request de la clase con los datos para construir el filtro.
	 * @return String. WHERE de los campos que se filtran.
	 * @throws InvalidRequest.
	 */
	private static String buildFilter(CenBdiRegDocLendingsQueryRequestDOMImpl rq) 
			throws InvalidRequest {
		
		// 1. Clases e Interfaces
		ICenBdiRegDocLendingsQueryRequest.Filter rqFilter = null;
		
		// 2. String, solo importan los elementos del Filter de la Request
		String rqNEntradaOp = null;
		Long rqNEntradaCond = null;
		String rqLocalizacion = null;
		String rqSolicitante = null;
		String rqOrigen = null;
		Long rqHistorico = null;
		
		// 3. Boolean, dependende de los datos de la Request
		boolean bRegisters = true; 					// Indica si se busca en REGISTROS o en PLANOS
		boolean bHistorico = true; 					// Indica si se busca en todo el histórico de préstamos o solo en el actual
		
		// 4. String, atributos para ir concatenando
		String szField = null; 						// Nombre de la columna (campo) a filtrar
		String szOp = null; 						// Operador de la comparación =, >, <, etc. 
		String szCond = null; 						// La condición a buscar en el campo
		Long lCond = null; 
		
		// 5. Objetos
		StringBuffer sbFilter = null; 				// Parte de WHERE a devolver
		
		// 6. Obtener los campos
		rqFilter = rq.getFilter();				// Obtener el bloque Filter
		sbFilter = new StringBuffer();
		
		rqOrigen = rqFilter.getOrigen();
		bRegisters = (rqOrigen != null && rqOrigen.equals(REG));
		
		rqHistorico = rqFilter.getHistorico();
		// Only a value of exactly 1 means full history. A null or any other value searches the
		// current lending only.
		bHistorico = (rqHistorico != null && rqHistorico == 1);
		// This is an inner join over all lendings. An entry appears once per lending, and entries
		// that were never lent do not appear at all.
		if (bHistorico) { // Si histórico, se cruzan todos los préstamos de cada entrada
			if (bRegisters) {
				sbFilter.append(" R.ID_REGISTRO_DOCUMENTAL = P.ID_REGISTRO_DOCUMENTAL ");
			}
			else {
				sbFilter.append(" R.ID_PLANO = P.ID_PLANO ");
			}
			// Solicitante
			szField = "COD_SOLICITANTE";
			rqSolicitante = rqFilter.getSolicitante();
			if (rqSolicitante != null) { // Solicitante
				// The join condition is already in the buffer, so this AND is always added.
				if (sbFilter.length() != 0) sbFilter.append(AND);
				sbFilter.append(" (");
				szOp = "=";
				szCond = rqSolicitante;
				append(sbFilter, szField, szOp, szCond, true);
				sbFilter.append(") ");
			}
		}
		else if (!bHistorico){ // Si no histórico, solo se cruza el préstamo actual de cada entrada (outer join)
			if (bRegisters) {
				sbFilter.append(" R.ID_REG_DOC_PRESTAMO = P.ID_REG_DOC_PRESTAMO(+) ");
			}
			else {
				sbFilter.append(" R.ID_PLANO_PRESTAMO = P.ID_PLANO_PRESTAMO(+) ");
			}
			// Solicitante
			szField = "COD_SOLICITANTE";
			rqSolicitante = rqFilter.getSolicitante();
			if (rqSolicitante != null) { // Solicitante
				if (sbFilter.length() != 0) sbFilter.append(AND);
				sbFilter.append(" (");
				szOp = "=";
				szCond = rqSolicitante;
				append(sbFilter, szField, szOp, szCond, true);
				// Outside history mode, a requester filter also requires the entry to be currently
				// lent. This excludes a lending that was ended but is still referenced by the
				// entry.
				sbFilter.append(AND);
				sbFilter.append("PRESTADO = 1");
				sbFilter.append(") ");
			}
		}
		
		// NEntrada
		szField = "N_ENTRADA";
		// Returns the trimmed list form of the operator. An unknown operator has already been
		// rejected in lendingsQuery, so in practice only a null operator drops the condition. An
		// operator without a value is also ignored.
		rqNEntradaOp = checkOperator(rqFilter.getNEntradaOp());
		rqNEntradaCond = rqFilter.getNEntradaCond();
		if (rqNEntradaOp != null && rqNEntradaCond != null) {
			if (sbFilter.length() != 0) sbFilter.append(AND);
			sbFilter.append(" (");
			szOp = rqNEntradaOp;
			lCond = rqNEntradaCond;
			// The value is a Long, so it is appended as bare digits with no quoting.
			append(sbFilter, szField, szOp, lCond);
			sbFilter.append(") ");
		}
		
		// Localización
		szField = "LOCALIZACION"; 
		rqLocalizacion = rqFilter.getLocalizacion();
		if (rqLocalizacion != null) { // Localización
			if (sbFilter.length() != 0) sbFilter.append(AND);
			sbFilter.append(" (");
			szOp = LIKE;
			szCond = rqLocalizacion;
			// With LIKE, append adds a trailing %, so this is a prefix match. For example, "A3"
			// becomes LOCALIZACION LIKE 'A3%'. A % or _ inside the value still acts as a wildcard.
			append(sbFilter, szField, szOp, szCond, true);
			sbFilter.append(") ");
		}

		return sbFilter.toString();
	}
	
	/**
	 * Utilidades para la consulta Préstamos (RD). Concatena una condición de filtro numérica para el WHERE.
	 * @param sbWhere. Parte del filtrado para el WHERE
	 * @param szField. Campo por el que se filtra
	 * @param szOperator =, >, <, etc.
	 * @param lCondition. El valor por el que se filtra
	 */
	private static String checkOperator(String szOperator) {
		// Returns the matching entry of NUM_OPERATORS for a trimmed operator, or null for null or
		// anything else. " <= " gives "<=", while "=<" gives null.
		if (szOperator == null) return null;
		String szTrimmed = szOperator.trim();
		for (String szKnown : NUM_OPERATORS) {
			if (szKnown.equals(szTrimmed)) return szKnown;
		}
		return null;
	}

	/**
	 * Appends "field op value" with no quotes. The operator must come from checkOperator, because
	 * it is copied into the SQL as is.
	 */
	private static void append(StringBuffer sbWhere, String szField, String szOperator, Long lCondition) {
		sbWhere.append(szField);
		sbWhere.append(' ');
		sbWhere.append(szOperator);
		sbWhere.append(' ');
		sbWhere.append(lCondition);
	}

	/**
	 * Utilidades para la consulta Préstamos (RD). Concatena una condición de filtro de texto para el WHERE.
	 * @param sbWhere. Parte del filtrado para el WHERE
	 * @param szField. Campo por el que se filtra
	 * @param szOperator =, LIKE, NOT LIKE, etc.
	 * @param szCondition. El valor por el que se filtra
	 * @param bMandatory. Indica si el campo tiene o no que estar relleno 
	 */
	private static void append(StringBuffer sbWhere, String szField, String szOperator, String szCondition, boolean bMandatory) {
		sbWhere.append(szField);
		sbWhere.append(' ');
		sbWhere.append(szOperator);
		sbWhere.append(" '");
		// Se duplican las comillas simples para que el valor no cierre el literal
		sbWhere.append(szCondition != null ? szCondition.replace("'", "''") : szCondition);
		// LIKE and NOT LIKE get a trailing %, so they match or exclude by prefix.
		if (szOperator.trim().equalsIgnoreCase(LIKE) || szOperator.trim().equalsIgnoreCase("NOT LIKE")) {
			sbWhere.append('%');
		}
		sbWhere.append("' ");
		// NOT LIKE never matches a null column. For an optional field, an OR IS NULL is added so
		// those rows are kept. The OR stays inside the parentheses the caller opens. Every current
		// caller passes true, so this branch is not reached.
		if (!bMandatory && szOperator.trim().equalsIgnoreCase("NOT LIKE")) {
			sbWhere.append(OR);
			sbWhere.append(szField);
			sbWhere.append(" IS NULL ");
		}
	}

	//	-------------------------------------------------------------------------
	//							MANTENIMIENTO PRÉSTAMOS (RD)				
	//	-------------------------------------------------------------------------
	/**
	 * Mantenimiento Préstamos (RD)
	 * Tratamiento de los datos del servicio.
	 * - Alta y Actualización de registro (REG_DOC_PRESTAMO / PLANO_PRESTAMO).
	 * - Actualización del campo Prestado (REGISTRO_DOCUMENTAL / PLANO).
	 * - Borrado lógico de Préstamo.
	 * <p>
	 * 1. CENBDT_REGISTRO_DOCUMENTAL y CENBDT_REG_DOC_PRESTAMO. <br>
	 * 2. CENBDT_PLANO y CENBDT_PLANO_PRESTAMO.
	 * <p>
	 * Si algún dato no es coherente, lanza CenBusinessRuleException.
	 * <p>
	 * @param header. Necesario para pasar la conexión, librería de errores, el locale e inicializar objetos.
	 * @param rq. Request de la clase con los datos de los préstamos.
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException 
	 */
	public static void lendingsManagement(CenRqHeaderData header, CenBdiRegDocLendingsManageRequestDOMImpl rq) 
			throws InvalidRequest, CenBusinessRuleException{
		
		// 1. Clases e Interfaces
		ICenBdiRegDocLendingsManageRequest.Registro rqRegistro = null;
		ICenBdiRegDocLendingsManageRequest.Registro.Prestamo rqPrestamo = null;
		
		// 2. String, se guardan los datos de la Request
		String rqOrigen = null;
		String rqAccion = null;
		String rqSolicitante = null;
		String rqObservaciones = null;
		
		// 3. Long
		Long rqIdRegistro = null; // En este caso son id's de documentos (REGISTRO_DOCUMENTAL / PLANO)
		Long rqIdPrestamo = null; // En este caso son id's de préstamos (REG_DOC_PRESTAMO / PLANO_PRESTAMO)
		Long rqPrestado = null;
		
		// 4. Date
		Date rqFechaDesde = null;
		Date rqFechaHasta = null;
		
		// 5. Obtener los campos
		try {
			rqRegistro = rq.getRegistro();				// Obtener el bloque Registro
			// The origin, record id and lent flag are read once from Registro and reused for every
			// Prestamo block. The flag is the request's value and is not re-read after an earlier
			// block changes the record.
			rqOrigen = rqRegistro.getOrigen(); 				// Registros o plano
			rqIdRegistro = rqRegistro.getIdRegistro();     	// Id del registro del préstamo
			rqPrestado = rqRegistro.getPrestado(); 			
			// Blocks are processed in request order. When a block fails, this method does not undo
			// the writes already made for earlier blocks.
			for (int i=0; i < rqRegistro.getPrestamoCount(); i++) {
				rqPrestamo = rqRegistro.getPrestamo(i);		// Obtener el bloque Prestamo
				rqAccion = rqPrestamo.getAccion();				// Operación: N, MS, MN y D
				rqIdPrestamo = rqPrestamo.getIdPrestamo();		// Id de un préstamo del registro
				rqSolicitante = rqPrestamo.getSolicitante();	// Solicitante
				rqFechaDesde = rqPrestamo.getFechaDesde();		// Inicio préstamo
				rqFechaHasta = rqPrestamo.getFechaHasta();		// Fin préstamo
				rqObservaciones = rqPrestamo.getObservaciones();// Observaciones
				// Comprobar la coherencia de los datos según la acción: fechas, solicitante, id préstamo
				checkRegister(header, rqPrestamo);
				// Dependiendo de la acción, se hace un insert, modify o delete
				if (NEW.equals(rqAccion)) {
					insertLending(header, rqOrigen, rqIdRegistro, rqPrestado,  
						rqSolicitante, rqFechaDesde, rqObservaciones);
				}
				else if (MOD_S.equals(rqAccion) || MOD_N.equals(rqAccion)) {
					modifyLending(header, rqOrigen, rqIdPrestamo, rqSolicitante, 
							rqFechaDesde, rqFechaHasta, rqObservaciones);
				}
				else if (DELETE.equals(rqAccion)) {
					deleteLending(header, rqOrigen, rqIdRegistro, rqPrestado, 
							  rqIdPrestamo, rqFechaHasta, rqObservaciones);
				}	
			}
		}
		catch (SQLException e) {
			Object[] errArg = new Object[] { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
					CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));
		} 
		catch (GcgcCorruptedRegisterException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_CORRUPTED,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_CORRUPTED));
		}
	}	
	
	//	-------------------------------------------------------------------------
	//							Utilidades				
	//	-------------------------------------------------------------------------
	/**
	 * Utilidades para el mantenimiento de Préstamos (RD). Comprueba que los datos de la Request están bien.
	 * Para todas las operaciones, necesitamos solicitante y fecha inicio. Para MS, id préstamo.
	 * Para MN y D, id préstamo y fecha final.
	 * @param header. Necesario para pasar la conexión, librería de errores, el locale e inicializar objetos.
	 * @param rqPrestamo. Contiene los datos principales de la solicitud para control.
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 */
	private static void checkRegister(CenRqHeaderData header, 
			ICenBdiRegDocLendingsManageRequest.Registro.Prestamo rqPrestamo) 
					throws InvalidRequest, CenBusinessRuleException {

		// 1. String
		String rqAccion = null;
		String rqSolicitante = null;
	
		// 2. Long
		Long rqIdPrestamo = null;
		// 3. Date
		Date rqFechaDesde = null;
		Date rqFechaHasta = null;
		
		// 4. Inicializar
		rqAccion = rqPrestamo.getAccion();
		rqIdPrestamo = rqPrestamo.getIdPrestamo();
		rqSolicitante = rqPrestamo.getSolicitante();
		rqFechaDesde = rqPrestamo.getFechaDesde();
		rqFechaHasta = rqPrestamo.getFechaHasta();
		
		// 5. Comprobaciones (no comprobamos si existen estos datos asociados en la base de datos, 
		//					  si no que si son coherentes para la acción que se pide)
		if (rqSolicitante==null || rqSolicitante.equals("") ||  rqFechaDesde==null) {
			throw new CenBusinessRuleException(-100, CEN_ERR_MISSING_FIELD, 
					header.getErrBundle().getString(CEN_ERR_MISSING_FIELD));
		}
		if (MOD_S.equals(rqAccion) && rqIdPrestamo==null) {
			throw new CenBusinessRuleException(-100, CEN_ERR_MISSING_FIELD, 
					header.getErrBundle().getString(CEN_ERR_MISSING_FIELD));
		}
		// MN and D both need the lending id and an end date. MS needs only the id, and
		// modifyLending then keeps the stored end date.
		if(MOD_N.equals(rqAccion) && (rqIdPrestamo==null || rqFechaHasta==null)) {
			throw new CenBusinessRuleException(-100, CEN_ERR_MISSING_FIELD, 
					header.getErrBundle().getString(CEN_ERR_MISSING_FIELD));
		}
		if (DELETE.equals(rqAccion) && (rqIdPrestamo==null || rqFechaHasta==null)) {
			throw new CenBusinessRuleException(-100, CEN_ERR_MISSING_FIELD, 
					header.getErrBundle().getString(CEN_ERR_MISSING_FIELD));
		}
	}
	
	/**
	 * Utilidades para el mantenimiento de Préstamos (RD). Inserta un préstamo al registro del documento indicado.
	 * @param header. Necesario para pasar la conexión, librería de errores, el locale e inicializar objetos.
	 * @param rqOrigen. Indica si es REGISTRO o PLANO.
	 * @param rqIdRegistro. Id del registro al que se asigna el préstamo.
	 * @param rqPrestado. Indica si el registro ya está prestado; debe ser 0 para un nuevo préstamo.
	 * @param rqSolicitante. Solicitante. 
	 * @param rqFechaDesde. Fecha inicio préstamo.
	 * @param rqObservaciones.
	 * @throws CenBusinessRuleException. Si los datos son incoherentes (CEN_ERR_INCOHERENT_DATA) o el 
	 * 									 registro no existe (CEN_ERR_REGISTER_NOT_FOUND).
	 * @throws SQLException. 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static void insertLending(CenRqHeaderData header, String rqOrigen, 
			Long rqIdRegistro, Long rqPrestado, String rqSolicitante, Date rqFechaDesde, String rqObservaciones)
					throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		// 1. Clases
		CenbdtRegistroDocumental pCenbdtRegistroDocumental = null;
		CenbdtPlano pCenbdtPlano = null;
		CenbdtRegDocPrestamo pCenbdtRegDocPrestamo = null;
		CenbdtPlanoPrestamo pCenbdtPlanoPrestamo = null;
		
		// 2. Lógica, si es un préstamo nuevo y prestado = 1, es incoherente
		if (rqPrestado == 1) { // En caso de ser nuevo, no puede estar prestado
			throw new CenBusinessRuleException(-100, CEN_ERR_INCOHERENT_DATA, 
					header.getErrBundle().getString(CEN_ERR_INCOHERENT_DATA));
		}		
		// 3. Función
		if (REG.equals(rqOrigen)) {
			// The record is read before anything is inserted, so a missing id fails without
			// leaving an orphan lending.
			pCenbdtRegistroDocumental = CenbdtRegistroDocumental.read(header.getConn(), rqIdRegistro);
			if (pCenbdtRegistroDocumental == null) {
				Object[] errArg = new Object[] { "ID_REGISTRO = " + rqIdRegistro.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			// Crear el préstamo
			pCenbdtRegDocPrestamo = new CenbdtRegDocPrestamo();
			// The id must be assigned before insert, because the record below stores it as its
			// current lending.
			pCenbdtRegDocPrestamo.newId(header.getConn());
			pCenbdtRegDocPrestamo.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtRegDocPrestamo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtRegDocPrestamo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			pCenbdtRegDocPrestamo.setIdRegistroDocumental(rqIdRegistro);
			pCenbdtRegDocPrestamo.setFechaDesde(new java.sql.Date(rqFechaDesde.getTime()));
			pCenbdtRegDocPrestamo.setCodSolicitante(rqSolicitante);
			pCenbdtRegDocPrestamo.setObservaciones(rqObservaciones);
			// Insert first, then update the record. The record's current-lending id is what the
			// non-history query joins on.
			pCenbdtRegDocPrestamo.insert(header.getConn());
			// Marcar el registro como prestado e indicar el nuevo préstamo
			pCenbdtRegistroDocumental.setPrestado(true);
			pCenbdtRegistroDocumental.setIdRegDocPrestamo(pCenbdtRegDocPrestamo.getIdRegDocPrestamo());
			pCenbdtRegistroDocumental.update(header.getConn());
		}
		else {
			// Any origin other than REG is treated as a plan, so rqIdRegistro is used as a plan
			// id.
			pCenbdtPlano = CenbdtPlano.read(header.getConn(), rqIdRegistro);
			if (pCenbdtPlano == null) {
				Object[] errArg = new Object[] { "ID_PLANO = " + rqIdRegistro.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			// Crear el préstamo
			pCenbdtPlanoPrestamo = new CenbdtPlanoPrestamo();
			pCenbdtPlanoPrestamo.newId(header.getConn());
			pCenbdtPlanoPrestamo.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtPlanoPrestamo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtPlanoPrestamo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			pCenbdtPlanoPrestamo.setIdPlano(rqIdRegistro);
			pCenbdtPlanoPrestamo.setFechaDesde(new java.sql.Date(rqFechaDesde.getTime()));
			pCenbdtPlanoPrestamo.setCodSolicitante(rqSolicitante);
			pCenbdtPlanoPrestamo.setObservaciones(rqObservaciones);
			pCenbdtPlanoPrestamo.insert(header.getConn());
			// Marcar el plano como prestado e indicar el nuevo préstamo
			pCenbdtPlano.setPrestado(true);
			pCenbdtPlano.setIdPlanoPrestamo(pCenbdtPlanoPrestamo.getIdPlanoPrestamo());
			pCenbdtPlano.update(header.getConn());
		}
	}
	
	/**
	 * Utilidades para el mantenimiento de Préstamos (RD). Modifica un préstamo en una de las dos tablas.
	 * @param header. Necesario para pasar la conexión, librería de errores, el locale e inicializar objetos.
	 * @param rqOrigen. Indica si es REGISTRO o PLANO.
	 * @param rqIdPrestamo. Id del préstamo que se quiere modificar.
	 * @param rqSolicitante. Solicitante final. 
	 * @param rqFechaDesde. Fecha inicio préstamo.
	 * @param rqFechaHasta. Fecha final préstamo.
	 * @param rqObservaciones. Observaciones.
	 * @throws CenBusinessRuleException. Si el préstamo no existe, salta el error 
	 * 									 con código CEN_ERR_REGISTER_NOT_FOUND.
	 * @throws SQLException.
	 * @throws GcgcCorruptedRegisterException. 
	 */
	private static void modifyLending(CenRqHeaderData header, String rqOrigen, Long rqIdPrestamo,
			String rqSolicitante, Date rqFechaDesde, Date rqFechaHasta, String rqObservaciones) 
					throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		// 1. Clases
		CenbdtRegDocPrestamo pCenbdtRegDocPrestamo = null;
		CenbdtPlanoPrestamo pCenbdtPlanoPrestamo = null;
		
		// 2. Función, se actualizan solicitante, fechas y observaciones del préstamo
		if (REG.equals(rqOrigen)) {
			pCenbdtRegDocPrestamo = CenbdtRegDocPrestamo.read(header.getConn(), rqIdPrestamo);
			if (pCenbdtRegDocPrestamo == null) {
				Object[] errArg = new Object[] { "ID_REG_DOC_PRESTAMO = " + rqIdPrestamo.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			// Modificar el préstamo
			pCenbdtRegDocPrestamo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtRegDocPrestamo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			pCenbdtRegDocPrestamo.setFechaDesde(new java.sql.Date(rqFechaDesde.getTime()));
			// A null end date keeps the stored end date. Requester, start date and observations
			// are always overwritten, and null observations are written as given.
			if (rqFechaHasta != null) {
				pCenbdtRegDocPrestamo.setFechaHasta(new java.sql.Date(rqFechaHasta.getTime()));
			}
			pCenbdtRegDocPrestamo.setCodSolicitante(rqSolicitante);
			pCenbdtRegDocPrestamo.setObservaciones(rqObservaciones);
			// The record's lent flag and current-lending id are left unchanged by a modification.
			pCenbdtRegDocPrestamo.update(header.getConn());
		}
		else {
			pCenbdtPlanoPrestamo = CenbdtPlanoPrestamo.read(header.getConn(), rqIdPrestamo);
			if (pCenbdtPlanoPrestamo == null) {
				Object[] errArg = new Object[] { "ID_PLANO_PRESTAMO = " + rqIdPrestamo.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			// Modificar el préstamo
			pCenbdtPlanoPrestamo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtPlanoPrestamo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			pCenbdtPlanoPrestamo.setFechaDesde(new java.sql.Date(rqFechaDesde.getTime()));
			if (rqFechaHasta != null) {
				pCenbdtPlanoPrestamo.setFechaHasta(new java.sql.Date(rqFechaHasta.getTime()));
			}
			pCenbdtPlanoPrestamo.setCodSolicitante(rqSolicitante);
			pCenbdtPlanoPrestamo.setObservaciones(rqObservaciones);
			pCenbdtPlanoPrestamo.update(header.getConn());
		}
	}
	
	/**
	 * Utilidades para el mantenimiento de Préstamos (RD). Borra lógicamente un préstamo.
	 * @param header. Necesario para pasar la conexión, librería de errores, el locale e inicializar objetos.
	 * @param rqOrigen. Indica si es REGISTRO o PLANO.
	 * @param rqIdRegistro. Id del registro al que se asigna el préstamo.
	 * @param rqPrestado. Se comprueba que este campo no esté a '0', sino es imposible borrar un préstamo que no está abierto.
	 * @param rqIdPrestamo. Id del préstamo que se quiere borrar o, mejor dicho, finalizar.
	 * @param rqFechaHasta. Fecha final préstamo.
	 * @param rqObservaciones. Observaciones.
	 * @throws CenBusinessRuleException. Si los datos son incoherentes (CEN_ERR_INCOHERENT_DATA) o el registro
	 *                                   o el préstamo no existen (CEN_ERR_REGISTER_NOT_FOUND).
	 * @throws SQLException.
	 * @throws GcgcCorruptedRegisterException. 
	 */
	private static void deleteLending(CenRqHeaderData header, String rqOrigen, 
			Long rqIdRegistro, Long rqPrestado, Long rqIdPrestamo, 
			Date rqFechaHasta, String rqObservaciones) 
					throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// 1. Clases
		CenbdtRegistroDocumental pCenbdtRegistroDocumental = null;
		CenbdtPlano pCenbdtPlano = null;
		CenbdtRegDocPrestamo pCenbdtRegDocPrestamo = null;
		CenbdtPlanoPrestamo pCenbdtPlanoPrestamo = null;
		
		// 2. Lógica, si prestado = 0 no hay préstamo abierto que finalizar, es incoherente
		if (rqPrestado == 0) {
			throw new CenBusinessRuleException(-100, CEN_ERR_INCOHERENT_DATA, 
					header.getErrBundle().getString(CEN_ERR_INCOHERENT_DATA));
		}
		// 3. Función
		if (REG.equals(rqOrigen)) {
			// The record is read first, then the lending. Either one missing fails before any
			// update.
			pCenbdtRegistroDocumental = CenbdtRegistroDocumental.read(header.getConn(), rqIdRegistro);
			if (pCenbdtRegistroDocumental == null) { // Si el registro no existe, error
				Object[] errArg = new Object[] { "ID_REGISTRO = " + rqIdRegistro.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			// Finalizar el préstamo con la fecha final indicada y marcar el registro como no prestado
			pCenbdtRegDocPrestamo = CenbdtRegDocPrestamo.read(header.getConn(), rqIdPrestamo);
			if (pCenbdtRegDocPrestamo == null) { // Si el préstamo no existe, error
				Object[] errArg = new Object[] { "ID_REG_DOC_PRESTAMO = " + rqIdPrestamo.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			pCenbdtRegDocPrestamo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtRegDocPrestamo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			// "Delete" only sets the end date. The lending row stays and is still returned in
			// history mode.
			pCenbdtRegDocPrestamo.setFechaHasta(new java.sql.Date(rqFechaHasta.getTime()));
			pCenbdtRegDocPrestamo.setObservaciones(rqObservaciones);
			pCenbdtRegDocPrestamo.update(header.getConn());
			// Only the flag is cleared. The record keeps its current-lending id, so the outer join
			// still returns this ended lending, and the requester filter then excludes it through
			// PRESTADO = 1.
			pCenbdtRegistroDocumental.setPrestado(false);
			pCenbdtRegistroDocumental.update(header.getConn());
		}
		else {
			pCenbdtPlano = CenbdtPlano.read(header.getConn(), rqIdRegistro);
			if (pCenbdtPlano == null) { // Si el plano no existe, error
				Object[] errArg = new Object[] { "ID_PLANO = " + rqIdRegistro.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			// Finalizar el préstamo con la fecha final indicada y marcar el plano como no prestado
			pCenbdtPlanoPrestamo = CenbdtPlanoPrestamo.read(header.getConn(), rqIdPrestamo);
			if (pCenbdtPlanoPrestamo == null) { // Si el préstamo no existe, error
				Object[] errArg = new Object[] { "ID_PLANO_PRESTAMO = " + rqIdPrestamo.longValue() };
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
				((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_REGISTER_NOT_FOUND, errArg));
			}
			pCenbdtPlanoPrestamo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtPlanoPrestamo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			// Same logical end as the record branch: the end date is set and the row is kept.
			pCenbdtPlanoPrestamo.setFechaHasta(new java.sql.Date(rqFechaHasta.getTime()));
			pCenbdtPlanoPrestamo.setObservaciones(rqObservaciones);
			pCenbdtPlanoPrestamo.update(header.getConn());
			// The plan keeps its current-lending id, as in the record branch.
			pCenbdtPlano.setPrestado(false);
			pCenbdtPlano.update(header.getConn());
		}
	}
}
