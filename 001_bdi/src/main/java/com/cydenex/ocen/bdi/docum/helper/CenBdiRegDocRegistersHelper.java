/*
 * Builds and runs dynamic Oracle SQL over document-register records and manages the entities those
 * records can be linked to. registersQuery asks buildSelect for the column list and buildFilter
 * for the WHERE conditions, then caps the row count and runs the query on the request connection.
 * buildFilter joins each requested criterion with AND through the overloaded append helpers and
 * appendEntities, which route operators through checkOperator and text values through
 * escapeQuotes. entitiesManagement walks the records of a manage request and sends "A" records to
 * insertEntity and "B" records to deleteEntity. Both public entry points turn any SQLException
 * into a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocEntitiesManageRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocRegistersQueryRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocEntitiesManageRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocRegistersQueryRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtRdEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocEntidad;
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
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CenBdiRegDocRegistersHelper {

	/**
	 * Each key serves both as the error code name and as the lookup key for the message text in
	 * the header's error bundle.
	 */
	private static final String CEN_ERR_OPERATING_DB	= "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_MISSING_FIELD 	= "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_ENTITY_ASSIGNED	= "RegDocEntityAssigned";
	private static final String CEN_ERR_ENTITY_EXISTS	= "RegDocEntityExists";

	/**
	 * The connectors carry their own surrounding spaces, so fragments can be joined directly
	 * without extra padding.
	 */
	private static final String AND = " AND ";
	private static final String OR = " OR ";

	private static final String LIKE = "LIKE";

	/**
	 * Action codes read from each entity record in entitiesManagement: ALTA inserts a new entity,
	 * BAJA deletes one, and any other value is skipped.
	 */
	private static final String ALTA = "A";
	private static final String BAJA = "B";

	/**
	 * @param  header		CenRqHeaderData	Header de la peticion
	 * @param  rq 			XML				peticion con el filtro de la consulta
	 * @return result 		XML				con el resultado de la consulta
	 * @throws InvalidRequest		
	 * @throws InvalidResult		
	 * @throws BusinessRuleException	
	 */
	public static ResultDOMImpl registersQuery(
		CenRqHeaderData header,
		CenBdiRegDocRegistersQueryRequestDOMImpl rq
		) throws 
			InvalidRequest,
			InvalidResult,
			BusinessRuleException 
	{
		StringBuffer sbQuery 	= null;
		String szSelect			= null;
		String szFilter			= null;
		ResultDBQueryDOMImpl result = null;
		
		// The select list is built before the filter, but neither builder depends on the other's
		// output.
		szSelect = buildSelect(rq);
		szFilter = buildFilter(rq);
		
		sbQuery = new StringBuffer();
		sbQuery.append("SELECT ").append(szSelect);
		sbQuery.append(" FROM CENBDT_REGISTRO_DOCUMENTAL R WHERE ");
		// With an empty filter the statement becomes "... R WHERE  ROWNUM <= n"; otherwise the
		// filter is followed by AND, e.g. "WHERE  (N_ENTRADA = 5)  AND ROWNUM <= n".
		if (szFilter.length()>0) {
			sbQuery.append(szFilter).append(" AND");
		}
		// The row cap comes from shared configuration and is always applied, so a request with no
		// criteria still returns a bounded result.
		sbQuery.append(" ROWNUM <= ").append(CenBdiShared.getBDIRegDocRDMaxRowsReturned());
		
		try {
			result = DynamicQueryObject.executeSentence(header.getConn(), sbQuery.toString(), false);
		} 
		catch (SQLException e) {
			Object[] errArg = { e.toString() };
			// The database message is passed as the message argument, and the code -100 marks a
			// database failure rather than a rule violation.
			throw Exception_helper.convertToCenBusinessRuleException(
				e, 
				-100, 
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg)
				);
		}
		return result;
	}

	/**
	 * BUILD ALL CONDITIONS field to be retrieved in SELECT clause
	 * to obtain the proper dynamic Query
	 * @param rq
	 * @throws InvalidRequest
	 */
	private static String buildSelect(
		CenBdiRegDocRegistersQueryRequestDOMImpl rq
	) throws InvalidRequest {
		ICenBdiRegDocRegistersQueryRequest.Filter 	rqFilter 	= null;
		Long	rqIdElemento = null;
		String	rqNomElemento= null;
		Long 	rqFlagDep 	= null;
		
		StringBuffer 	sbSelect 	= null;
		
		rqFilter 		= rq.getFilter();
		sbSelect = new StringBuffer();
		
		// The column order set here is the order of the returned result, so anything that reads
		// the result by position depends on it.
		sbSelect.append("ID_REGISTRO_DOCUMENTAL,OPTIMIST_LOCK,N_ENTRADA,PROCEDENCIA,ID_ELEMENTO,");
				
		// Si se recibe el nombre del elemento y no se buscan descendientes,
		// se devuelve directamente; si no, se obtiene de CENBDE_ELEMENTOS
		rqIdElemento = rqFilter.getIdElemento();
		rqNomElemento = rqFilter.getNomElemento();
		rqFlagDep = rqFilter.getFDep();
		// The caller's name is reused as a quoted literal only when an element id and a name are
		// both present and descendants are not requested (FDep absent or not 1). Otherwise each
		// row's own element may differ from the requested one, so its name is looked up per row.
		if (rqIdElemento!=null && rqNomElemento!=null && !(rqFlagDep != null && rqFlagDep.longValue()== 1)){
			sbSelect.append("'" + escapeQuotes(rqNomElemento) + "' AS NOM_ELEMENTO,");
		}else{
			sbSelect.append("(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ");
			sbSelect.append(" WHERE ID_SECUENCIAL_ELEMENTOS = R.ID_ELEMENTO");
			sbSelect.append(" ) AS NOM_ELEMENTO,");
		}
		sbSelect.append("TITULO,LOCALIZACION,MATERIA,SUBMATERIA,COD_ARCHIVO,ARCHIVO,INDICE,TIPO_ES,FECHA_ES,FECHA_DOCUMENTO"
				+ ",FECHA_VIGENCIA,FECHA_DIST,FECHA_REUNION,PRESTADO");
		// In Oracle, SUBSTR with start position 0 is treated as position 1, so this keeps at most
		// the first 429 characters of the location text.
		sbSelect.append(",(SELECT SUBSTR(Cenbdt_F_Regdoc_ubica(ID_REGISTRO_DOCUMENTAL),0,429) from dual) as UBICACIONES_ASOCI");
		// Both scalar subqueries yield NULL when the record has no ID_DOCUM or no matching
		// document row.
		sbSelect.append(", (SELECT DOC.COD_DOCUM FROM CENBDT_DOCUMENTOS DOC WHERE DOC.ID_DOCUM = R.ID_DOCUM) AS DOC_DIGITALIZADO");
		sbSelect.append(", (Select  CENBDT_F_GET_DIR_PATH(Doc.Path_Docum) From Cenbdt_Documentos Doc Where Doc.Id_Docum = R.Id_Docum) As Vistadir_docum");

		return sbSelect.toString();
	}

	/**
	 * BUILD ALL CONDITIONS to be retrieved in WHERE clause
	 * to obtain the proper dynamic Query.
	 * @param rq
	 * @return szWhere
	 * @throws InvalidRequest
	 */
	private static String buildFilter(
		CenBdiRegDocRegistersQueryRequestDOMImpl rq
	) throws InvalidRequest 
	{
		ICenBdiRegDocRegistersQueryRequest.Filter 	rqFilter 	= null;
		
		ICenBdiRegDocRegistersQueryRequest.Filter.NEntrada			rqNEntrada = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Procedencia		rqProcedencia = null;
		Long rqIdElemento 	= null;
		Long rqFlagDep 		= null;
		Long rqIdUbicacion	= null;
		String rqCodArchivo	= null;
		String rqLocalizacion = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Titulo			rqTitulo	= null;
		Long rqIdConcesion	= null;
		Long rqIdDocum 		= null;
		String rqAutores 	= null;
		String rqEmisores 	= null;
		String rqDestinatarios = null;
		String rqDistribucion = null;
		String rqTiposDoc	= null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Materia			rqMateria = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Materia.Condition.Submateria rqSubmateria = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Archivo			rqArchivo = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.TipoEs			rqTipoEs = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.FechaEs			rqFechaEs = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.FechaDocumento	rqFechaDocumento = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.FechaReunion 		rqFechaReunion = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.FechaVigencia  	rqFechaVigencia = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.FechaDist  		rqFechaDist = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Resumen  			rqResumen = null;
		ICenBdiRegDocRegistersQueryRequest.Filter.Observaciones  	rqObservaciones = null;
		String rqNRegistroE  = null;
		
		String szField		= null;
		String szSubField	= null;
		String szOp			= null;
		String szCond		= null;
		Long lCond			= null;
		Date dtCond			= null;
		
		StringBuffer sbFilter	= null;
		rqFilter = rq.getFilter();
		sbFilter = new StringBuffer();
		
		/**
		 * NEntrada: condiciones unidas con AND
		 */
		szField = "N_ENTRADA";
		// N_ENTRADA values are Longs and go into the SQL unquoted, e.g. two conditions ">" 10 and
		// "<" 20 give " ( (N_ENTRADA > 10) AND  (N_ENTRADA < 20) ) ".
		rqNEntrada = rqFilter.getNEntrada();
		if (rqNEntrada != null && rqNEntrada.getConditionCount() > 0) {
			sbFilter.append(" (");
			for (int i=0; i<rqNEntrada.getConditionCount(); i++) {
				if(i>0) {
					sbFilter.append(AND);
				}
				szOp = rqNEntrada.getCondition(i).getOp();
				lCond = rqNEntrada.getCondition(i).getCond();
				append(sbFilter, szField, szOp, lCond);
			}
			sbFilter.append(") ");
		}

		/**
		 * Procedencia: condiciones unidas con AND
		 */
		szField = "PROCEDENCIA";
		rqProcedencia = rqFilter.getProcedencia();
		if (rqProcedencia != null && rqProcedencia.getConditionCount() > 0) {
			// Each block after the first adds AND only when something is already in the buffer, so
			// the result never starts with a dangling connector.
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			
			if (rqProcedencia.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqProcedencia.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqProcedencia.getCondition(i).getOp();
					szCond = rqProcedencia.getCondition(i).getCond();
					// true marks PROCEDENCIA as mandatory, so a NOT LIKE condition on it does not
					// also match NULL values.
					append(sbFilter, szField, szOp, szCond, true);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * IdElemento
		 */
		szField = "ID_ELEMENTO";
		rqIdElemento = rqFilter.getIdElemento();
		if (rqIdElemento != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			sbFilter.append(" (").append(szField);
			
			// Comprobamos si se quiere hacer mbito
			// mediante el id_elemento y descendientes
			// o solo acota mediante id_elemento
			rqFlagDep = rqFilter.getFDep();
			// With FDep = 1 the hierarchical query starts at the given element and follows
			// COD_FUNCIONAL down through COD_FUNCIONAL_PADRE links, so records of the element and
			// of all its descendants match. Any other value matches the element alone.
			if (rqFlagDep != null && rqFlagDep.longValue() == 1) {
				sbFilter.append(" IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS");
				sbFilter.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
				sbFilter.append(" START WITH ID_SECUENCIAL_ELEMENTOS =").append(rqIdElemento);
				sbFilter.append(") ");
			} else {
				sbFilter.append(" =").append(rqIdElemento);
			}
			sbFilter.append(") ");
		}
		/**
		 * IdUbicacion: registros con alguna ubicacion en dicho elemento
		 */
		szField = "ID_REGISTRO_DOCUMENTAL";
		rqIdUbicacion = rqFilter.getIdUbicacion();
		if (rqIdUbicacion != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			sbFilter.append(" (").append(szField);
			// Matches records with at least one location row for the element. Unlike ID_ELEMENTO,
			// descendants are never included here.
			sbFilter.append(" IN (SELECT ID_REGISTRO_DOCUMENTAL FROM CENBDT_REG_DOC_UBICACION");
			sbFilter.append(" WHERE ID_ELEMENTO =").append(rqIdUbicacion).append(")) ");
		}
		

		/**
		 * CodArchivo. NO SOPORTA OPERADOR, siempre LIKE
		 */
		szField 	= "COD_ARCHIVO";
		rqCodArchivo = rqFilter.getCodArchivo();
		if (rqCodArchivo != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			// Always uses LIKE, so append adds a trailing %, e.g. "AB" becomes (COD_ARCHIVO LIKE
			// 'AB%' ), a prefix match.
			append(sbFilter, szField, LIKE, rqCodArchivo, true);
		}
		
		/**
		 * Localizacion. NO SOPORTA OPERADOR, siempre LIKE
		 */
		szField 	= "LOCALIZACION";
		rqLocalizacion = rqFilter.getLocalizacion();
		if (rqLocalizacion != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			// Passed as optional (false). Since the operator here is LIKE, not NOT LIKE, no IS
			// NULL branch is added.
			append(sbFilter, szField, LIKE, rqLocalizacion, false);
		}
		
		/**
		 * Titulo: condiciones unidas con AND
		 */
		szField = "TITULO";
		rqTitulo = rqFilter.getTitulo();
		if (rqTitulo != null && rqTitulo.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			
			if (rqTitulo.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqTitulo.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqTitulo.getCondition(i).getOp();
					szCond = rqTitulo.getCondition(i).getCond();
					append(sbFilter, szField, szOp, szCond, true);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * IdConcesion
		 */
		szField = "ID_CONCESION";
		rqIdConcesion = rqFilter.getIdConcesion();
		if (rqIdConcesion != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			// Fixed "=" operator. The Long is appended unquoted, e.g. " (ID_CONCESION = 42) ".
			append(sbFilter, szField, "=", rqIdConcesion);
		}
		
		/**
		 * idDocum
		 */
		szField = "ID_DOCUM";
		rqIdDocum = rqFilter.getIdDocum();
		if (rqIdDocum != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			append(sbFilter, szField, "=", rqIdDocum);
		}
		
		/**
		 * Autores
		 */
		szField = "ID_REGISTRO_DOCUMENTAL";
		rqAutores = rqFilter.getAutores();
		// Each of the five entity lists below is a comma-separated string of ids. Every non-empty
		// list adds its own IN subquery on CENBDT_REG_DOC_ENTIDAD, so a record must be linked to
		// at least one entity from each list given.
		if (rqAutores != null && rqAutores.length() > 0) {
			appendEntities(sbFilter, szField, rqAutores);
		}
		
		/**
		 * Emisores
		 */
		rqEmisores = rqFilter.getEmisores();
		if (rqEmisores != null && rqEmisores.length() > 0) {
			appendEntities(sbFilter, szField, rqEmisores);
		}
		/**
		 * Destinatarios
		 */
		rqDestinatarios = rqFilter.getDestinatarios();
		if (rqDestinatarios != null && rqDestinatarios.length() > 0) {
			appendEntities(sbFilter, szField, rqDestinatarios);
		}
		
		/**
		 * Distribucion
		 */
		rqDistribucion = rqFilter.getDistribucion();
		if (rqDistribucion != null && rqDistribucion.length() > 0) {
			appendEntities(sbFilter, szField, rqDistribucion);
		}
		/**
		 * TiposDoc
		 */
		rqTiposDoc = rqFilter.getTiposDoc();
		if (rqTiposDoc != null && rqTiposDoc.length() > 0) {
			appendEntities(sbFilter, szField, rqTiposDoc);
		}
		
		
		/**
		 * Materia: condiciones unidas con OR, cada una con su submateria opcional
		 */
		szField = "MATERIA";
		rqMateria = rqFilter.getMateria();
		if (rqMateria != null && rqMateria.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqMateria.getConditionCount() > 0) {
				sbFilter.append(" (");
				// Unlike the AND-joined blocks, subject conditions are alternatives. Each one is
				// wrapped so its optional submateria binds only to it, e.g. " ( ( (MATERIA = 'X' )
				// AND  (SUBMATERIA LIKE 'Y%' ) )  OR  ( (MATERIA = 'Z' ) ) ) ".
				for (int i=0; i<rqMateria.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(OR);
					}
					sbFilter.append(" (");
					szOp = rqMateria.getCondition(i).getOp();
					szCond = rqMateria.getCondition(i).getCond();
					append(sbFilter, szField, szOp, szCond, true);
					
					// SUBMATERIA - only added when both operator and value are present
					szSubField = "SUBMATERIA";
					// A submateria with a missing operator or value is ignored rather than
					// rejected, leaving the subject condition alone.
					rqSubmateria = rqMateria.getCondition(i).getSubmateria();
					if (rqSubmateria != null && 
						rqSubmateria.getOp() != null && 
						rqSubmateria.getCond() != null) {
						
						sbFilter.append(AND);
						
						szOp = rqSubmateria.getOp();
						szCond = rqSubmateria.getCond();
						append(sbFilter, szSubField, szOp, szCond, true);
					}
					
					sbFilter.append(") ");
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * Archivo: condiciones unidas con OR
		 */
		szField = "ARCHIVO";
		rqArchivo = rqFilter.getArchivo();
		if (rqArchivo != null && rqArchivo.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			
			if (rqArchivo.getConditionCount() > 0) {
				sbFilter.append(" (");
				// ARCHIVO and TIPO_ES conditions are optional fields joined with OR. A NOT LIKE
				// condition here therefore also accepts rows where the column is NULL.
				for (int i=0; i<rqArchivo.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(OR);
					}
					szOp = rqArchivo.getCondition(i).getOp();
					szCond = rqArchivo.getCondition(i).getCond();
					append(sbFilter, szField, szOp, szCond, false);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * TipoEs: condiciones unidas con OR
		 */
		szField = "TIPO_ES";
		rqTipoEs = rqFilter.getTipoEs();
		if (rqTipoEs != null && rqTipoEs.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			
			if (rqTipoEs.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqTipoEs.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(OR);
					}
					szOp = rqTipoEs.getCondition(i).getOp();
					szCond = rqTipoEs.getCondition(i).getCond();
					append(sbFilter, szField, szOp, szCond, false);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * FechaEs: condiciones unidas con AND
		 */
		szField = "FECHA_ES";
		// The date overload of append adds no parentheses of its own, so the wrapping " (" and ")
		// " here are what group the date conditions.
		rqFechaEs = rqFilter.getFechaEs();
		if (rqFechaEs != null && rqFechaEs.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqFechaEs.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqFechaEs.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqFechaEs.getCondition(i).getOp();
					dtCond = rqFechaEs.getCondition(i).getCond();
					append(sbFilter, szField, szOp, dtCond);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * FechaDocumento: condiciones unidas con AND
		 */
		szField = "FECHA_DOCUMENTO";
		rqFechaDocumento = rqFilter.getFechaDocumento();
		if (rqFechaDocumento != null && rqFechaDocumento.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqFechaDocumento.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqFechaDocumento.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqFechaDocumento.getCondition(i).getOp();
					dtCond = rqFechaDocumento.getCondition(i).getCond();
					append(sbFilter, szField, szOp, dtCond);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * FechaReunion: condiciones unidas con AND
		 */
		szField = "FECHA_REUNION";
		rqFechaReunion = rqFilter.getFechaReunion();
		if (rqFechaReunion != null && rqFechaReunion.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqFechaReunion.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqFechaReunion.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqFechaReunion.getCondition(i).getOp();
					dtCond = rqFechaReunion.getCondition(i).getCond();
					append(sbFilter, szField, szOp, dtCond);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * FechaDist: condiciones unidas con AND
		 */
		szField = "FECHA_DIST";
		rqFechaDist = rqFilter.getFechaDist();
		if (rqFechaDist != null && rqFechaDist.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqFechaDist.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqFechaDist.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqFechaDist.getCondition(i).getOp();
					dtCond = rqFechaDist.getCondition(i).getCond();
					append(sbFilter, szField, szOp, dtCond);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * Resumen: condiciones unidas con AND
		 */
		szField = "RESUMEN";
		rqResumen = rqFilter.getResumen();
		if (rqResumen != null && rqResumen.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqResumen.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqResumen.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqResumen.getCondition(i).getOp();
					szCond = rqResumen.getCondition(i).getCond();
					append(sbFilter, szField, szOp, szCond, false);
				}
				sbFilter.append(") ");
			}
		}

		/**
		 * Observaciones: condiciones unidas con AND
		 */
		szField = "OBSERVACIONES";
		rqObservaciones = rqFilter.getObservaciones();
		if (rqObservaciones != null && rqObservaciones.getConditionCount() > 0) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			if (rqObservaciones.getConditionCount() > 0) {
				sbFilter.append(" (");
				for (int i=0; i<rqObservaciones.getConditionCount(); i++) {
					if(i>0) {
						sbFilter.append(AND);
					}
					szOp = rqObservaciones.getCondition(i).getOp();
					szCond = rqObservaciones.getCondition(i).getCond();
					append(sbFilter, szField, szOp, szCond, false);
				}
				sbFilter.append(") ");
			}
		}
		
		/**
		 * NRegistroE. NO SOPORTA OPERADOR, siempre LIKE
		 */
		szField = "N_REGISTRO_E";
		rqNRegistroE = rqFilter.getNRegistroE();
		if (rqNRegistroE != null) {
			if (sbFilter.length() != 0) {
				sbFilter.append(AND);
			}
			// Last criterion; the buffer is returned as-is and may be empty when no criterion was
			// supplied.
			append(sbFilter, szField, LIKE, rqNRegistroE, false);
		}
		return sbFilter.toString();
	}

	private static void append(
			StringBuffer sbWhere, 
			String szField, 
			String szOperator, 
			Long lCondition) 
	{
		// The Long is appended with StringBuffer's text form, so a null condition is written as
		// the word null.
		sbWhere.append(" (").append(szField).append(' ').append(checkOperator(szOperator)).append(' ').append(lCondition).append(") ");
	}

	private static void append(
		StringBuffer sbWhere, 
		String szField, 
		String szOperator, 
		String szCondition,
		boolean bMandatory
	) {
		// The value is quoted after doubling any single quotes, e.g. O'Neil becomes 'O''Neil'.
		sbWhere.append(" (").append(szField).append(' ').append(checkOperator(szOperator)).append(" '").append(escapeQuotes(szCondition));
		// LIKE and NOT LIKE become prefix matches by appending %. Other operators compare the
		// exact value.
		if (szOperator.trim().equalsIgnoreCase(LIKE) || szOperator.trim().equalsIgnoreCase("NOT LIKE")) {
			sbWhere.append('%');
		}
		sbWhere.append("' ");
		// Optional fields also match NULL values when excluded by NOT LIKE
		if (!bMandatory && szOperator.trim().equalsIgnoreCase("NOT LIKE")) {
			// For optional columns a NOT LIKE on its own would drop NULL rows, because NULL NOT
			// LIKE x is not true in SQL. The OR is placed inside the closing parenthesis so it
			// stays local to this condition.
			sbWhere.append(OR).append(szField).append(" IS NULL ");
		}
		sbWhere.append(") ");
	}

	private static void append(StringBuffer sbWhere, String szField, String szOperator, Date dtCondition) {
		// The date is written as ddMMyyyy and parsed back with the matching Oracle mask, e.g. 5
		// March 2021 becomes TO_DATE('05032021', 'DDMMYYYY'). A new SimpleDateFormat is created on
		// each call.
		sbWhere.append(szField).append(' ').append(checkOperator(szOperator)).append(" TO_DATE('");
		sbWhere.append(new SimpleDateFormat("ddMMyyyy").format(dtCondition));
		sbWhere.append("', 'DDMMYYYY')");
		dtCondition.toString();
	}

	private static void appendEntities(StringBuffer sbWhere, String szField, String szEntities) {
		if (sbWhere.length() != 0) {
			sbWhere.append(AND);
		}
		sbWhere.append(" (").append(szField);
		sbWhere.append(" IN (SELECT ID_REGISTRO_DOCUMENTAL FROM CENBDT_REG_DOC_ENTIDAD");
		sbWhere.append(" WHERE ID_RD_ENTIDAD IN (");
		// Ids are split on commas and trimmed, e.g. " 3, 7" becomes IN (3,7). Long.parseLong
		// throws NumberFormatException for a non-numeric or empty piece, such as one left by a
		// trailing comma. That exception is unchecked and is not wrapped by registersQuery.
		String[] aszIds = szEntities.split(",");
		for (int i=0; i<aszIds.length; i++) {
			if (i>0) {
				sbWhere.append(',');
			}
			sbWhere.append(Long.parseLong(aszIds[i].trim()));
		}
		sbWhere.append("))) ");
	}

	/**
	 * Accepts only comparison operators, LIKE and NOT LIKE
	 */
	private static String checkOperator(String szOperator) {
		// The operator is normalised only for the test: trimmed, upper-cased and with inner
		// whitespace collapsed, so "not   like" is accepted.
		String szOp = szOperator.trim().toUpperCase().replaceAll("\\s+", " ");
		// The pattern accepts one or two of the characters <, >, =, ! and ^, e.g. "<=", "<>" or
		// "!=". Anything else raises IllegalArgumentException, which is unchecked and not
		// converted by registersQuery.
		if (szOp.matches("[<>=!^]{1,2}") || szOp.equals(LIKE) || szOp.equals("NOT LIKE")) {
			// The caller's original spelling is returned, not the normalised form.
			return szOperator;
		}
		throw new IllegalArgumentException("Operator not supported: " + szOperator);
	}

	/**
	 * Doubles single quotes so the value stays inside an SQL string literal
	 */
	private static String escapeQuotes(String szValue) {
		return szValue == null ? null : szValue.replace("'", "''");
	}

	public static void entitiesManagement(
		CenRqHeaderData header, 
		CenBdiRegDocEntitiesManageRequestDOMImpl rq
	) throws 
		InvalidRequest, 
		CenBusinessRuleException 
	{
		ICenBdiRegDocEntitiesManageRequest.Entidades		rqEntidades 		= null;
		ICenBdiRegDocEntitiesManageRequest.Entidades.Registro	rqRegistro		= null;
		
		String		rqProcedencia			= null;
		String		rqTipoEntidad			= null;
		String		rqAccion				= null;
		Long		rqIdEntidad				= null;
		String		rqDescripcion			= null;
		
		// Procedencia and tipo de entidad are taken once from the enclosing element and applied to
		// every record in the request.
		rqEntidades 		= rq.getEntidades();
		rqProcedencia		= rqEntidades.getProcedencia();
		rqTipoEntidad		= rqEntidades.getTipoEntidad();
		try {
			for (int i=0; i<rqEntidades.getRegistroCount(); i++) {
				rqRegistro		= rqEntidades.getRegistro(i);
				rqAccion		= rqRegistro.getAccion();
				
				// Records are processed in order and processing stops at the first exception. Rows
				// already inserted or deleted for earlier records are not undone here.
				if(ALTA.equals(rqAccion)) {
					rqDescripcion= rqRegistro.getDescripcion();
					insertEntity(
						header, 
						rqProcedencia, 
						rqTipoEntidad, 
						rqDescripcion
						);
				}
				else if (BAJA.equals(rqAccion)) {
					// For a delete only the id is read. A missing id is rejected inside
					// deleteEntity.
					rqIdEntidad	 	= rqRegistro.getIdEntidad();
					deleteEntity(header, rqIdEntidad);
				}
			}
		} catch (SQLException e) {
			Object[] errArg = { e.toString() };
			// Only SQLException is converted here; CenBusinessRuleException from the insert and
			// delete checks propagates unchanged.
			throw Exception_helper.convertToCenBusinessRuleException(
				e, 
				-100, 
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg)
				);
		}
	}

	/**
	 * @param header
	 * @param rqProcedencia
	 * @param rqTipoEntidad
	 * @param rqDescripcion
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void insertEntity(
		CenRqHeaderData header, 
		String rqProcedencia, 
		String rqTipoEntidad,
		String rqDescripcion
	) throws 
		SQLException, 
		CenBusinessRuleException 
	{
		List lstCenbdtRdEntidad 				= null;
		CenbdtRdEntidad		pCenbdtRdEntidad = null;
		StringBuffer sbWhere 				= null;
		
		// Comprobamos unicidad requerida de estructura
		// (PROCEDENCIA, TIPO_ENTIDAD, DESCRIPCION)
		sbWhere = new StringBuffer();
		// The (procedencia, tipo, descripcion) triple must be unique. The values are quote-escaped
		// because they are embedded as string literals in the search condition.
		sbWhere.append("PROCEDENCIA = '").append(escapeQuotes(rqProcedencia)).append("' AND ");
		sbWhere.append("TIPO_ENTIDAD = '").append(escapeQuotes(rqTipoEntidad)).append("' AND ");
		sbWhere.append("DESCRIPCION = '").append(escapeQuotes(rqDescripcion)).append("' ");
		// A match on the triple raises code 100 with the description as the message argument, and
		// nothing is inserted.
		lstCenbdtRdEntidad = CenbdtRdEntidad.search(header.getConn(), sbWhere.toString(), null);
		if(!lstCenbdtRdEntidad.isEmpty()) {
			Object[] errArg = { rqDescripcion };
			throw new CenBusinessRuleException(
				100, 
				CEN_ERR_ENTITY_EXISTS, 
				((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_ENTITY_EXISTS, errArg)
				);
		}
		
		// The entity does not exist yet, so a new one is built
		pCenbdtRdEntidad = new CenbdtRdEntidad();
		// The new id is assigned from the connection before the fields are set and the row is
		// inserted.
		pCenbdtRdEntidad.newId(header.getConn());
		pCenbdtRdEntidad.setProcedencia(rqProcedencia);
		pCenbdtRdEntidad.setTipoEntidad(rqTipoEntidad);
		pCenbdtRdEntidad.setDescripcion(rqDescripcion);
		// Creation and update timestamps both come from the current time, as java.sql.Date values.
		pCenbdtRdEntidad.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenbdtRdEntidad.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenbdtRdEntidad.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		
		// Once the register is filled we insert it
		pCenbdtRdEntidad.insert(header.getConn());
	}

	/**
	 * @param header
	 * @param rqIdEntidad
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void deleteEntity(CenRqHeaderData header, Long rqIdEntidad) 
	throws 	
		SQLException, 
		CenBusinessRuleException 
	{
		List lstCenbdtRegDocEntidad = null;
		CenbdtRdEntidad pCenbdtRdEntidad = null;
		String 		szWhere				= null;
		
		try {
			// The entity id is mandatory
			if(rqIdEntidad==null) {
				// A missing id raises code -100 with a message that takes no arguments, before any
				// database access.
				throw new CenBusinessRuleException(
					-100, 
					CEN_ERR_MISSING_FIELD, 
					header.getErrBundle().getString(CEN_ERR_MISSING_FIELD)
				);
			}
			
			// Comprobamos que no exista algun registro documental asignado a
			// dicha entidad
			szWhere = "ID_RD_ENTIDAD = " + rqIdEntidad.longValue();
			// The id is a Long and is embedded unquoted. Any link row in CENBDT_REG_DOC_ENTIDAD
			// blocks the delete.
			lstCenbdtRegDocEntidad = CenbdtRegDocEntidad.search(header.getConn(), szWhere, null);
			if(!lstCenbdtRegDocEntidad.isEmpty()) {
				// The entity is read only so that its description can be named in the code-100
				// error.
				pCenbdtRdEntidad = CenbdtRdEntidad.read(header.getConn(), rqIdEntidad);
				Object[] errArg = { pCenbdtRdEntidad.getDescripcion() };
				throw new CenBusinessRuleException(
					100, 
					CEN_ERR_ENTITY_ASSIGNED,
					((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_ENTITY_ASSIGNED, errArg)
				);
			}
			
			// The entity is read again and deleted only if it is found, so an id with no row
			// finishes without error.
			pCenbdtRdEntidad = CenbdtRdEntidad.read(header.getConn(), rqIdEntidad);
			if (pCenbdtRdEntidad != null) {
				pCenbdtRdEntidad.delete(header.getConn());
			}
		} catch (GcgcCorruptedRegisterException e) {
			// A corrupted-register error from the read or delete is only written to the trace log
			// and the method returns normally, so the caller gets no signal that the delete did
			// not happen.
			Log.getInstance().trace(Exception_helper.getStackTrace(e));
		}
	}
}
