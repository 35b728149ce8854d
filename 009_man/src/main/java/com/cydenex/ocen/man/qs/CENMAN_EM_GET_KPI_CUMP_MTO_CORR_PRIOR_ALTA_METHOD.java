/*
 * Runs four counting queries for a maintenance KPI against the dbcenman connection and hands their
 * result sets back to the query framework. A caller passes one argument block per query through
 * init or execute. prepare checks each block, expands the single IN (? ) placeholder for the
 * execution-service list into one marker per code, and binds the values. executeQuerys then runs
 * the four statements and stores name/ResultSet pairs in vResultSet, which getResultSet and
 * getResults read, so both need a prior successful execute. The connection comes from the pool
 * unless setConnection supplied one, and closeStatements closes the statements and returns a
 * pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Statements, connection and results live in fields between calls; the execute variants that take
 * new arguments close the previous statements before reusing the instance.
 */
public class CENMAN_EM_GET_KPI_CUMP_MTO_CORR_PRIOR_ALTA_METHOD implements IExecutorMethod{

	private String strError						=	null;		//Mensajes de error acumulados al abrir/cerrar conexiones y sentencias
	private String strMethodName 		= 	null;
	/**
	 * One Vector per query, in query order; prepare expects exactly four, each holding scalar
	 * strings followed by a String[] of execution-service codes.
	 */
	private Vector vArguments			=	null;
	/**
	 * Four [query name, ResultSet] pairs filled by executeQuerys; stays null until the first
	 * successful run.
	 */
	private Vector vResultSet			=	null;

	/**
	 * True once an external connection was given; openConnections and closeConnections then leave
	 * conndbcenman alone, so the caller owns it.
	 */
	private boolean bSetConnection		=	false;
	/**
	 * Upper-cased language from init, used as the replacement for the LAN_i18N token in each SQL
	 * text.
	 */
	private String strLanguageUser		=	null;

	/**
	 * One statement per query, indexed like vResultSet; closeStatements closes and nulls all four.
	 */
	private PreparedStatement ps0		=	null;
	private PreparedStatement ps1		=	null;
	private PreparedStatement ps2		=	null;
	private PreparedStatement ps3		=	null;

	private Pool refPool 				= 	Pool.getInstance();
	/**
	 * Either a pooled connection obtained in openConnections or an external one from
	 * setConnection.
	 */
	private Connection conndbcenman			= 	null;

		/**
		 * Stores the call data only; nothing is opened or run until execute, and the user, profile
		 * and country values are not kept.
		 */
		public void init(

		String strMethod, 
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry

		){

			strMethodName = strMethod;

			// strLanguage must be non-null, as upper-casing it here throws NullPointerException
			// otherwise.
			strLanguageUser = strLanguage.toUpperCase();

			vArguments = vArgumentValues;

		}

		public void setConnection(Connection conn){

			// A null connection is ignored and the current setup kept.
			if (conn != null){

				closeConnections();	//Cierra la conexión que hubiera y da pie a trabajar con una externa
				// From here on the pool helpers skip this connection, so releasing it is up to the
				// caller.
				conndbcenman = conn;
				bSetConnection = true;

			}

		}

		/**
		 * Returns one zero per query, matching the setMaxRows(0) calls in prepare, where zero
		 * means no row limit under JDBC.
		 */
		public Vector getMaxNumberOfRecords(){

			Vector vMaxNumberOfRecords = new Vector(4);

			vMaxNumberOfRecords.add(0, new Integer(0));	//max rows
			vMaxNumberOfRecords.add(1, new Integer(0));
			vMaxNumberOfRecords.add(2, new Integer(0));
			vMaxNumberOfRecords.add(3, new Integer(0));

			return vMaxNumberOfRecords;

		}

		/**
		 * Looks up a stored ResultSet by query name and requires a prior successful execute, since
		 * vResultSet is null before; unknown names raise NameNotFoundException with code 13.
		 */
		public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{

			if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CORR_PRIOR_ALTA_QUERY")){

				return (ResultSet)((Vector)vResultSet.get(0)).get(1);

			}
			else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_COR_GEN_QUERY")){

				return (ResultSet)((Vector)vResultSet.get(1)).get(1);

			}
			else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY")){

				return (ResultSet)((Vector)vResultSet.get(2)).get(1);

			}
			else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY")){

				return (ResultSet)((Vector)vResultSet.get(3)).get(1);

			}
			else{

				throw new NameNotFoundException( 
				13L, 
				strQueryName
				);

			}

		}

		/**
		 * Uses the arguments stored by init.
		 */
		public boolean execute()throws GcqsQuerySystemException{

			return execute(1003);

		}

		/**
		 * Framework errors pass through unchanged, while any SQLException, including a failed pool
		 * connection reported by prepare, becomes a GcqsQuerySystemException with code -1 and the
		 * exception text.
		 */
		public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{

			try{

				prepare(nBrowseMode);
				return executeQuerys();

			}
			catch (GcqsQuerySystemException ex){

				throw ex;

			}
			catch (java.sql.SQLException ex){

				throw new GcqsQuerySystemException(-1L, ex.toString());

			}

		}

		public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{

			return execute(strMethod, vArgumentsParam, 1003);

		}

		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException{

			try{

				// closeStatements runs first, so the previous statements, their result sets
				// (closed with them under JDBC) and any pooled connection are released before
				// prepare opens a new one; results handed out earlier are unusable afterwards.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;

				prepare(nBrowseMode);

				return executeQuerys();

			}
			catch (GcqsQuerySystemException ex){

				throw ex;

			}
			catch (java.sql.SQLException ex){

				throw new GcqsQuerySystemException(-1L, ex.toString());

			}

		}

		/**
		 * Returns the field itself, not a copy, holding the [name, ResultSet] pairs; null before
		 * any run.
		 */
		public Vector getResults(){

			return vResultSet;

		}

		/**
		 * Closes each statement in its own try so one failure does not stop the rest, nulls every
		 * reference, then releases a pooled connection.
		 */
		public void closeStatements()throws SQLException{

			strError = new String();
			boolean bError = false;

			try{

				if (ps0 != null){

					ps0.close();

				}

			}
			catch(java.sql.SQLException sqlex){

				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;

			}

			ps0 = null;

			try{

				if (ps1 != null){

					ps1.close();

				}

			}
			catch(java.sql.SQLException sqlex){

				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;

			}

			ps1 = null;

			try{

				if (ps2 != null){

					ps2.close();

				}

			}
			catch(java.sql.SQLException sqlex){

				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;

			}

			ps2 = null;

			try{

				if (ps3 != null){

					ps3.close();

				}

			}
			catch(java.sql.SQLException sqlex){

				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;

			}

			ps3 = null;

			// Short-circuit evaluation means closeConnections runs only when all four closes
			// succeeded; otherwise the SQLException carries the statement messages.
			if (bError || !closeConnections())	//Release connections
				throw new SQLException(strError);	//Assigned above or in closeConnections()

		}

		/**
		 * Builds and binds the statements in order 0 to 3; a failed check throws before later
		 * statements are prepared, with code 6 for a wrong block count, 1 for a wrong argument
		 * count, 11 or 12 for a wrong value type and 19 for an empty code list.
		 */
		private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{

			if (vArguments.size() != 4)
				throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

			// The connection is opened before any block is checked, so a pooled connection is
			// already held when a later check throws; closeStatements releases it.
			if (!openConnections())	//open connections
				throw new SQLException(strError);	//Assigned in openConnections()

			// Two counts joined by UNION ALL give two rows: orders tied directly to an element and
			// distinct grouped orders linked through CENMAN_EM_OT_ELEMENTOS. The EXISTS walks from
			// the order's element up through COD_FUNCIONAL_PADRE, so an order counts when its
			// element or any ancestor has the given functional code. BETWEEN is inclusive, but the
			// last condition drops rows stamped exactly at the end date's midnight. Only the
			// spaced IN (? ) markers are expanded later; ID_TIPO_TBJO IN (?) keeps one marker.
			String sQueryToken0 = 
			"SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
			"  FROM CENMAN_EM_ORDEN_TRABAJO " +
			"  WHERE exists ( " +
			"   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
			"   AND ID_TIPO_TBJO = ? " +
			"   AND FEC_GENERACION_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
			"   AND FEC_GENERACION_TS <> TO_DATE(?, 'YYYY-MM-DD') " +
			"  UNION ALL " +
			"  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
			"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " +
			"  WHERE exists ( " +
			"   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
			"   AND ID_TIPO_TBJO IN (?) " +
			"   AND FEC_GENERACION_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
			"   AND FEC_GENERACION_TS <> TO_DATE(?, 'YYYY-MM-DD')";

			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Block 0 holds functional code, work type, from and to dates as YYYY-MM-DD, excluded
			// state, priority and then the String[] of service codes.
			if (vQueryArgument.size() != 7)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

			// Tells the ClassCastException handler which cast failed: false while the scalar
			// strings are cast (code 12), true around the array cast (code 11).
			boolean bArrayExpected = false;

			try{

				String strCodFuncional = (String)vQueryArgument.get(0);
				String strTipoTbjo = (String)vQueryArgument.get(1);
				String strFecDesde = (String)vQueryArgument.get(2);
				String strFecHasta = (String)vQueryArgument.get(3);
				String strCodEstado = (String)vQueryArgument.get(4);
				String strCodPrioridad = (String)vQueryArgument.get(5);

				bArrayExpected = true;

				String[] aCodServEjec = (String[])vQueryArgument.get(6);

				// An empty list would expand to IN (), which is not valid SQL, so it is rejected
				// with code 19.
				if (aCodServEjec.length == 0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

				bArrayExpected = false;

				// Expands both IN (? ) markers to one placeholder per code; with two codes each
				// becomes IN (?, ?).
				ps0 = conndbcenman.prepareStatement(replaceLanguage(sQueryToken0, "IN (? )", "IN (" + getParameterList(aCodServEjec.length) + ")"));

				ps0.setMaxRows(0);

				int nParam = 1;

				// Each UNION ALL half uses the same values, so the loop binds them twice in marker
				// order. With two service codes a half takes 6 + 2 + 1 = 9 markers: the first half
				// uses 1 to 9, the second 10 to 18.
				for (int nBlock = 0; nBlock < 2; nBlock++){

					ps0.setString(nParam++, strCodFuncional);
					ps0.setString(nParam++, strTipoTbjo);
					ps0.setString(nParam++, strFecDesde);
					ps0.setString(nParam++, strFecHasta);
					ps0.setString(nParam++, strCodEstado);
					ps0.setString(nParam++, strCodPrioridad);
					nParam = setStringArray(ps0, nParam, aCodServEjec);
					ps0.setString(nParam++, strFecHasta);

				}

			}
			catch(ClassCastException ex){

				throw new GcqsQuerySystemException( 

				bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected"

				);

			}

			// Same two counts as query 0 without the COD_PRIORIDAD condition, so each half has one
			// marker fewer.
			String sQueryToken1 = 
			"SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
			"  FROM CENMAN_EM_ORDEN_TRABAJO " +
			"  WHERE exists ( " +
			"   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
			"   AND ID_TIPO_TBJO = ? " +
			"   AND FEC_GENERACION_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
			"   AND FEC_GENERACION_TS <> TO_DATE(?, 'YYYY-MM-DD') "+
			"  UNION ALL " +
			"  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
			"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " +
			"  WHERE exists ( " +
			"   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
			"   AND ID_TIPO_TBJO IN (?) " +
			"   AND FEC_GENERACION_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? " +
			"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
			"   AND FEC_GENERACION_TS <> TO_DATE(?, 'YYYY-MM-DD')";

			sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);

			// Block 1 is block 0 without the priority: six entries, the last being the String[] of
			// service codes.
			if (vQueryArgument1.size() != 6)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

			boolean bArrayExpected1 = false;

			try{

				String strCodFuncional = (String)vQueryArgument1.get(0);
				String strTipoTbjo = (String)vQueryArgument1.get(1);
				String strFecDesde = (String)vQueryArgument1.get(2);
				String strFecHasta = (String)vQueryArgument1.get(3);
				String strCodEstado = (String)vQueryArgument1.get(4);

				bArrayExpected1 = true;

				String[] aCodServEjec = (String[])vQueryArgument1.get(5);

				if (aCodServEjec.length == 0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

				bArrayExpected1 = false;

				ps1 = conndbcenman.prepareStatement(replaceLanguage(sQueryToken1, "IN (? )", "IN (" + getParameterList(aCodServEjec.length) + ")"));

				ps1.setMaxRows(0);

				int nParam = 1;

				// Binds each half in turn; with three codes a half takes 5 + 3 + 1 = 9 markers, so
				// the second half starts at 10.
				for (int nBlock = 0; nBlock < 2; nBlock++){

					ps1.setString(nParam++, strCodFuncional);
					ps1.setString(nParam++, strTipoTbjo);
					ps1.setString(nParam++, strFecDesde);
					ps1.setString(nParam++, strFecHasta);
					ps1.setString(nParam++, strCodEstado);
					nParam = setStringArray(ps1, nParam, aCodServEjec);
					ps1.setString(nParam++, strFecHasta);

				}

			}
			catch(ClassCastException ex){

				throw new GcqsQuerySystemException( 

				bArrayExpected1 ? 11L : 12L,
				(bArrayExpected1 ? "An array value" : "A primitive value") + " was expected"

				);

			}

			//Otro bloque - Solicitudes de trabajo correctivas
			String sQueryToken2 = "SELECT COUNT(num_solicitud) AS NUM_SOL_ELEM " +
			"  FROM CENMAN_EM_SOLICITUD_TRABAJO " +
			"  WHERE exists ( " +
			"   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
			"  AND (? = 0 OR ID_TIPO_TBJO = ? ) " +
			"  AND FEC_SOLICITUD BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') " +
			"  AND CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? " +
			"  AND (? = 0 OR CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? ) " +
			"  AND CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) " +
			"  AND FEC_SOLICITUD <> TO_DATE(?, 'YYYY-MM-DD')";

			// The query counts work requests in the given state whose element lies under the
			// functional code. Each optional filter has the form (? = 0 OR column = ?): a flag
			// bound as "0" makes the condition true and skips that filter, and any other flag
			// applies it.
			sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);

			// Block 2 holds functional code, type flag, work type, from and to dates, state,
			// priority flag, priority and then the String[] of codes: nine entries.
			if (vQueryArgument2.size() != 9)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

			boolean bArrayExpected2 = false;

			try{

				String strCodFuncional = (String)vQueryArgument2.get(0);
				String strFiltroTipo = (String)vQueryArgument2.get(1);
				String strTipoTbjo = (String)vQueryArgument2.get(2);
				String strFecDesde = (String)vQueryArgument2.get(3);
				String strFecHasta = (String)vQueryArgument2.get(4);
				String strCodEstado = (String)vQueryArgument2.get(5);
				String strFiltroPrioridad = (String)vQueryArgument2.get(6);
				String strCodPrioridad = (String)vQueryArgument2.get(7);

				bArrayExpected2 = true;

				String[] aCodServEjec = (String[])vQueryArgument2.get(8);

				if (aCodServEjec.length == 0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

				bArrayExpected2 = false;

				ps2 = conndbcenman.prepareStatement(replaceLanguage(sQueryToken2, "IN (? )", "IN (" + getParameterList(aCodServEjec.length) + ")"));

				ps2.setMaxRows(0);

				int nParam = 1;

				// A single query with no UNION, so values are bound once; with two codes, markers
				// 1 to 8 take the strings, 9 and 10 the codes and 11 the end date.
				ps2.setString(nParam++, strCodFuncional);
				ps2.setString(nParam++, strFiltroTipo);
				ps2.setString(nParam++, strTipoTbjo);
				ps2.setString(nParam++, strFecDesde);
				ps2.setString(nParam++, strFecHasta);
				ps2.setString(nParam++, strCodEstado);
				ps2.setString(nParam++, strFiltroPrioridad);
				ps2.setString(nParam++, strCodPrioridad);
				nParam = setStringArray(ps2, nParam, aCodServEjec);
				ps2.setString(nParam++, strFecHasta);

			}
			catch(ClassCastException ex){

				throw new GcqsQuerySystemException( 

					bArrayExpected2 ? 11L : 12L,
					(bArrayExpected2 ? "An array value" : "A primitive value") + " was expected"

				);

			}

			//Otro bloque - Solicitudes de trabajo
			String sQueryToken3 = "SELECT COUNT(num_solicitud) AS NUM_SOL_ELEM " +
			"  FROM CENMAN_EM_SOLICITUD_TRABAJO " +
			"  WHERE exists ( " +
			"   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
			"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
			"  AND (? = 0 OR ID_TIPO_TBJO = ? ) " +
			"  AND FEC_SOLICITUD BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') " +
			"  AND CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? " +
			"  AND (? = 0 OR CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? ) " +
			"  AND CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) " +
			"  AND FEC_SOLICITUD <> TO_DATE(?, 'YYYY-MM-DD')";

			sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

			// Block 3 has the same nine-entry layout as block 2 and feeds an identical SQL text.
			Vector vQueryArgument3 = (Vector)vArguments.get(3);

			if (vQueryArgument3.size() != 9)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

			boolean bArrayExpected3 = false;

			try{

				String strCodFuncional = (String)vQueryArgument3.get(0);
				String strFiltroTipo = (String)vQueryArgument3.get(1);
				String strTipoTbjo = (String)vQueryArgument3.get(2);
				String strFecDesde = (String)vQueryArgument3.get(3);
				String strFecHasta = (String)vQueryArgument3.get(4);
				String strCodEstado = (String)vQueryArgument3.get(5);
				String strFiltroPrioridad = (String)vQueryArgument3.get(6);
				String strCodPrioridad = (String)vQueryArgument3.get(7);

				bArrayExpected3 = true;

				String[] aCodServEjec = (String[])vQueryArgument3.get(8);

				if (aCodServEjec.length == 0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

				bArrayExpected3 = false;

				ps3 = conndbcenman.prepareStatement(replaceLanguage(sQueryToken3, "IN (? )", "IN (" + getParameterList(aCodServEjec.length) + ")"));

				ps3.setMaxRows(0);

				int nParam = 1;

				// Binding order mirrors ps2: eight strings, then the codes, then the end date
				// again for the exclusion.
				ps3.setString(nParam++, strCodFuncional);
				ps3.setString(nParam++, strFiltroTipo);
				ps3.setString(nParam++, strTipoTbjo);
				ps3.setString(nParam++, strFecDesde);
				ps3.setString(nParam++, strFecHasta);
				ps3.setString(nParam++, strCodEstado);
				ps3.setString(nParam++, strFiltroPrioridad);
				ps3.setString(nParam++, strCodPrioridad);
				nParam = setStringArray(ps3, nParam, aCodServEjec);
				ps3.setString(nParam++, strFecHasta);

			}
			catch(ClassCastException ex){

				throw new GcqsQuerySystemException( 

					bArrayExpected3 ? 11L : 12L,
					(bArrayExpected3 ? "An array value" : "A primitive value") + " was expected"

				);

			}

		}
	
		/**
		 * Builds the comma-separated marker list for an IN clause; a count of 3 gives "?, ?, ?"
		 * and 0 gives an empty string.
		 */
		private static String getParameterList(int nCount){

			StringBuffer sbList = new StringBuffer();

			for (int i = 0; i < nCount; i++){

				if (i > 0)
					sbList.append(", ");

				sbList.append("?");

			}

			return sbList.toString();

		}

		/**
		 * Binds each value as a string from nIndex upward and returns the next free index;
		 * starting at 7 with two values it fills 7 and 8 and returns 9, letting the caller
		 * continue the sequence.
		 */
		private static int setStringArray(PreparedStatement ps, int nIndex, String[] aValues)throws SQLException{

			for (int i = 0; i < aValues.length; i++){

				ps.setString(nIndex++, aValues[i]);

			}

			return nIndex;

		}

		//Sustituye todas las apariciones de aOldPattern por aNewPattern
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	  
			// An empty pattern would match at every position without advancing, so the input is
			// returned unchanged.
			if (aOldPattern.equals("")){

				return aInput;

			}

			StringBuffer result = new StringBuffer();

			int startIdx = 0;
			int idxOld = 0;

			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){

				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern);

				// Moving past the match means inserted text is never rescanned, so replacing IN (?
				// ) with IN (?, ?) cannot loop.
				startIdx = idxOld + aOldPattern.length();

			}

			// Appends the tail after the last match, or the whole input when there was none.
			result.append(aInput.substring(startIdx));

			return result.toString();

		}

		/**
		 * Gets a pooled connection only when no external one was set and none is held, so repeated
		 * calls reuse the same one. On failure it returns false with the pool message in strError,
		 * which prepare throws as SQLException.
		 */
		private boolean openConnections(){

			boolean bOk = true;

			strError = new String();

			if (!bSetConnection){

				try{

					if (conndbcenman == null){

						conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_PRIOR_ALTA_METHOD");

					}

				}
				catch(Exception excp){

					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;

				}

			}

			return bOk;

		}

		/**
		 * Returns a pooled connection to the pool and leaves an external one open for its owner;
		 * resetting strError means only pool messages remain in it.
		 */
		private boolean closeConnections(){

			boolean bOk = true;

			strError = new String();

			if (!bSetConnection){

				try{

					if (conndbcenman != null){

						refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_PRIOR_ALTA_METHOD", conndbcenman);

					}

				}
				catch(Exception excp){

					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;

				}

				// Cleared even when freeing failed, so the next openConnections asks the pool for
				// a new connection.
				conndbcenman = null;

			}

			return bOk;

		}

		/**
		 * Runs the statements in order 0 to 3 and pairs each ResultSet with its query name.
		 * vResultSet is replaced only after all four ran, so a failure leaves the previous value.
		 * SQL errors map to code -1 and any other exception to -2.
		 */
		private boolean executeQuerys()throws GcqsQuerySystemException{

			try{

				Vector vResultSetAux = new Vector(4);

				Vector vResultSetQuery = new Vector(2);

				vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CORR_PRIOR_ALTA_QUERY");
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

				Vector vResultSetQuery1 = new Vector(2);

				vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_COR_GEN_QUERY");
				vResultSetQuery1.add(1, ps1.executeQuery());
				vResultSetAux.add(1, vResultSetQuery1);

				Vector vResultSetQuery2 = new Vector(2);

				vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY");
				vResultSetQuery2.add(1, ps2.executeQuery());
				vResultSetAux.add(2, vResultSetQuery2);

				Vector vResultSetQuery3 = new Vector(2);

				vResultSetQuery3.add(0, "CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY");
				vResultSetQuery3.add(1, ps3.executeQuery());
				vResultSetAux.add(3, vResultSetQuery3);

				vResultSet = vResultSetAux;

				return true;

			}
			catch (java.sql.SQLException sqlex){

				throw new GcqsQuerySystemException(-1L, sqlex.toString());
	
			}
			catch(Exception ex){

				throw new GcqsQuerySystemException(-2L, ex.toString());

			}

		}

}
