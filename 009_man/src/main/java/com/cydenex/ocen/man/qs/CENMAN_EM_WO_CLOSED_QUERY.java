/*
 * Runs one fixed SQL query and returns its open ResultSet. The query lists work orders with a
 * supplied status code whose closure date falls in a date range, for one element and every element
 * below it in the element hierarchy. A caller calls init with a single argument block, may call
 * setConnection, then calls execute. execute prepares the statement on a pooled or caller-supplied
 * connection, binds four string arguments and stores [name, ResultSet] in vResultSet, which
 * getResultSet and getResults read back. closeStatements closes the statement and, for a pooled
 * connection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_WO_CLOSED_QUERY implements IExecutorMethod
{
	/**
	 * Holds error text from the open and close helpers, and each helper resets it first, so it
	 * only carries messages from the latest call. prepare and closeStatements throw it as the
	 * message of an SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	/**
	 * Only stores state, and nothing touches the database until execute. The language is
	 * upper-cased because prepare pastes it into the SQL text, so "es" ends up as 'ES'.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any connection already borrowed from the pool is returned first,
	 * while bSetConnection is still false, so it is not lost when the field is overwritten.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single entry, 0, for the one query, matching the setMaxRows(0) call in prepare,
	 * which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only the name CENMAN_EM_WO_CLOSED_QUERY is known, and any other name raises
	 * NameNotFoundException with code 13. It needs a prior successful execute, because vResultSet
	 * is null until then.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_WO_CLOSED_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and any pooled connection before swapping in new arguments, so
	 * the same object can be run again. A failure while closing stops the run with code -1 before
	 * the new query starts.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The ResultSet from the last run is closed together with its statement, so callers must
	 * finish reading it before calling this.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();

		// Close statement
		boolean bError = false;

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Clear Statement
		ps = null;

		// Because of the short-circuit, the pooled connection is released only when the statement
		// closed without error. The thrown message holds either the statement error or the pool
		// error that closeConnections recorded.
		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		}
	}

	/**
	 * Requires exactly one argument block (code 6) and makes sure a connection is held before
	 * building and preparing the SQL; parameters are bound later in executeQuerys.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		String sQuery = null;
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new SQLException(strError);

		// The inline view starts at the element given by parameter 1 and walks down through
		// children whose COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL, so the start
		// element is included. FEC_CIERRE_OT is formatted and reparsed with 'DD-MON-YY', which
		// drops the time of day, so parameters 3 and 4 bound an inclusive range of whole days.
		sQuery = "SELECT   		OT.NUM_OT   	 	,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS BELEMENTOS WHERE OTELEMENTOS.ID_SECUENCIAL_ELEMENTOS = BELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL   		,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS BELEMENTOS WHERE OTELEMENTOS.ID_SECUENCIAL_ELEMENTOS = BELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS NOM_FUNCIONAL   		,(SELECT ITEM_F 	 FROM CENBDE_V_ELEMENTOS BELEMENTOS WHERE OTELEMENTOS.ID_SECUENCIAL_ELEMENTOS = BELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS ITEM   		,(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO TIPO_TRABAJO WHERE TIPO_TRABAJO.ID_TIPO_TBJO=OT.ID_TIPO_TBJO) TIPO_TBJO   		,OT.DES_TRABAJO   		,OT.FEC_GENERACION_TS   		,OT.FEC_REAL_INICIO_TS   		,OT.FEC_REAL_FINAL_TS   		,( NVL((SELECT SUM(NUM_PERSONAS) FROM CENMAN_EM_PARTE_RRHH_ADMIN RRHH, CENMAN_EM_OT_PARTE_TRABAJO PARTE WHERE RRHH.ID_PARTE = PARTE.ID_PARTE AND PARTE.ID_OT = OT.ID_OT ),0)   		 + NVL((SELECT SUM(NUM_HOMBRES) FROM CENMAN_EM_PARTE_TANTO_ALZADO PTA, CENMAN_EM_OT_PARTE_TRABAJO PARTE WHERE PTA.ID_PARTE = PARTE.ID_PARTE AND PARTE.ID_OT = OT.ID_OT ),0)   		) AS NUM_PERSONAS_EXTERNAS   		,(NVL(OT.HORAS_PERSONAL_EXTERNO,0) + NVL(OT.HORAS_TANTO_ALZADO,0) )AS HORAS_PERSONAL_EXTERNO   		,NVL((SELECT SUM(NUM_PERSONAS) FROM CENMAN_EM_PARTE_RRHH_PROPIO RRHH, CENMAN_EM_OT_PARTE_TRABAJO PARTE WHERE RRHH.ID_PARTE = PARTE.ID_PARTE AND PARTE.ID_OT = OT.ID_OT ),0) AS NUM_PERSONAS_INTERNAS   		,NVL(OT.HORAS_PERSONAL_PROPIO,0) AS HORAS_PERSONAL_PROPIO   		,OTELEMENTOS.INFORME		   		,(SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') FROM CENMAN_EM_OT_AVERIAS OT_AVERIAS WHERE OT.ID_OT = OT_AVERIAS.ID_OT ) AS DES_AVERIA   		,(SELECT COUNT(ELE.ID_ELEMENTO) FROM CENMAN_EM_OT_ELEMENTOS ELE WHERE ELE.ID_OT = OT.ID_OT) as NUMERO   FROM   CENMAN_EM_ORDEN_TRABAJO OT,   CENMAN_EM_OT_ELEMENTOS OTELEMENTOS,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) elementos   WHERE OT.COD_ESTADO= ?   	AND ( ( TO_DATE ( TO_CHAR ( OT.FEC_CIERRE_OT , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN ? AND ? )   	AND OT.ID_OT = OTELEMENTOS.ID_OT   	AND OTELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   ORDER BY OT.NUM_OT, COD_FUNCIONAL";

		// Puts the user's language in place of the LAN_i18N marker inside the
		// CENBDT_TRASLATE_VIEWID call that produces DES_AVERIA.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		// The result set type comes from the caller (forward-only by default), and the result set
		// is always read-only.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, ("x
	 * 'LAN_i18N' y", "LAN_i18N", "ES") gives "x 'ES' y".
	 */
	public static String replaceLanguage(String aInput, 
	        String aOldPattern, String aNewPattern){
	      // An empty pattern would match at every index without moving startIdx forward, so the
	      // input is returned as it is.
	      if ( aOldPattern.equals("") ) {
	        return aInput;
	      }
	    
	      StringBuffer result = new StringBuffer();
	      //startIdx and idxOld delimit various chunks of aInput; these 
	      //chunks always end where aOldPattern begins
	      int startIdx = 0;
	      int idxOld = 0;
	      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	        //grab a part of aInput which does not include aOldPattern
	        result.append( aInput.substring(startIdx, idxOld) );
	        //add aNewPattern to take place of oldPattern
	        result.append( aNewPattern );
	        
	        //reset the startIdx to just after the current match, to see 
	        //if there are any further matches
	        startIdx = idxOld + aOldPattern.length();
	      }
	      //the final chunk will go to the end of aInput
	      result.append( aInput.substring(startIdx) );
	      return result.toString();
	}
	/**
	 * Borrows a "dbcenman" connection only when no caller connection is set and none is already
	 * held, so repeated calls reuse the same one. A failure is reported through strError and a
	 * false result.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WO_CLOSED_QUERY");
			}
			catch  (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Never releases a caller-supplied connection. For a pooled one, the field is cleared even
	 * when freeConnection fails, so the next openConnections borrows a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_WO_CLOSED_QUERY", conndbcenman);
			}
			catch  (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * The block must hold exactly four String values (code 1).
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Parameter 1 is parsed as a Double and truncated, so "1234.0" binds as 1234L.
			ps.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));

			ps.setString(2, (String)vQueryArgument.get(1));

			// Both date strings go through DateConverse.stringToDate and are bound as SQL dates
			// for the BETWEEN bounds.
			ps.setDate(3, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

			ps.setDate(4, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

			// Stored as a one-element Vector holding [query name, ResultSet], the shape that
			// getResultSet reads back.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_CLOSED_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a non-numeric first value or a value that is not a String,
			// surface as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
