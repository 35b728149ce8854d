/*
 * Selects the most recent readings of one measure within a date range, taken from
 * CENBDM_MEDICION_S and CENBDM_MEDICION_C and joined through CENMAN_EM_RONDA_MEDIDAS and
 * CENMAN_EM_RONDAS to one ID_PLANTILLA. Rows whose COD_ESTADO equals a given code are left out.
 * The caller calls init, may hand over a connection with setConnection, and then calls execute.
 * Execute validates the arguments, builds the statement in prepare and binds and runs it in
 * executeQuerys, keeping the open ResultSet in vResultSet for getResultSet. closeStatements must
 * be called afterwards to close the statement and return any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_METHOD_NEW implements IExecutorMethod
{
	/**
	 * Holds the message of the most recent open, close or release failure; every method that
	 * writes it starts from an empty string.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections skip the pool entirely and the caller keeps
	 * ownership of the connection.
	 */
	private boolean bSetConnection = false;

	
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_METHOD_NEW()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName   = strMethod;
		
		// Throws NullPointerException when no language is given.
		strLanguageUser = strLanguage.toUpperCase();

		//vArguments[i].get(0) = Fecha inicio; 
		//vArguments[i].get(1) = Fecha fin; 
		//vArguments[i].get(2) = Identificador de Medida;
		//vArguments[i].get(3) = Plantilla;
		//vArguments[i].get(4) = estado;
		//vArguments[i].get(5) = Numero de registros a buscar; 
		vArguments      = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Called before the flag is raised, so a pooled connection held so far is freed
			// instead of being dropped.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Reads element 1 of the block stored by executeQuerys; calling it before a successful
		// execute fails on the null vResultSet. Unknown names raise NameNotFoundException with
		// code 13.
		if (strQueryName.equals("CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_QUERY_NEW"))
			return (java.sql.ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the earlier statement and connection before the new arguments take effect.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()+ ", Error code="+ sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()+ "\r\n";
			bError = true;
		}

		ps0 = null;

		// Thanks to short-circuit evaluation, closeConnections is skipped when the statement
		// failed to close, so the thrown message is that statement error.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
	
		String sQueryToken0=null;
		

		//Check xisten tots els parametres
		if (vArguments.size() != 1)
		{
			// Exactly one argument block per query is required; otherwise the call fails with code
			// 6.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// A pool failure turns into SQLException with strError, which execute reports as code -1.
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		

		// Each UNION branch filters on cod_part_mes_agr bounds from CENBDM_F_MESAGRCODE, the FECHA
		// range, the measure, the template, and COD_ESTADO not equal to the given code. The inner
		// ORDER BY FECHA DESC runs before the outer ROWNUM numbering, so ROWNUM <= ? returns the n
		// latest rows. UNION removes rows duplicated across the two tables.
		sQueryToken0 = "SELECT *   FROM    (SELECT ID_MEDIDA,    FECHA,    VALOR    FROM    (SELECT ID_MEDIDA,    FECHA,    VALOR    FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,    CENBDM_MEDICION_S,    CENMAN_EM_PLANTILLAS    WHERE CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(? ,99)    AND CENBDM_MEDICION_S.FECHA >= ?    AND CENBDM_MEDICION_S.FECHA <= ?    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ?    AND CENMAN_EM_RONDAS.COD_ESTADO <> ?    UNION    SELECT ID_MEDIDA,    FECHA,    VALOR    FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,    CENBDM_MEDICION_C,    CENMAN_EM_PLANTILLAS    WHERE CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA    AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)    AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(? ,99)    AND CENBDM_MEDICION_C.FECHA >= ?    AND CENBDM_MEDICION_C.FECHA <= ?    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ?    AND CENMAN_EM_RONDAS.COD_ESTADO <> ?    ORDER BY FECHA DESC    )    )   WHERE ROWNUM <= ?";
		
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode is passed as the result set type with read-only concurrency.
		ps0 =conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

      // Zero leaves rows uncapped by the driver; the ROWNUM bind is the only limit.
      ps0.setMaxRows(0);
    
	}

	/**
	 * Walks the input with indexOf, copying text between matches and inserting aNewPattern at each
	 * one. Replacing "X" by "YY" in "aXbX" gives "aYYbYYb"? No: it gives "aYYbYY", since scanning
	 * resumes after each match. An empty pattern returns the input unchanged and so avoids looping
	 * forever.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
  {
    if ( aOldPattern.equals( ""))
    {
      return aInput;
    }

	  StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf( aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring( startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    result.append( aInput.substring( startIdx));

    return result.toString();
  }


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A connection supplied by the caller is never replaced; otherwise the pool is asked only
		// when no connection is held.
		if (!bSetConnection)
		{
			try
			{
			{
					if (conndbcenman == null)
					{
						conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_METHOD_NEW");
					}
			}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
				}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only pool-owned connections are freed, and the reference is cleared even when freeing
		// fails.
		if (!bSetConnection)
		{
			try
			{
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_METHOD_NEW",conndbcenman);
				}
			}
				
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
			
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0); 

			// The single block must contain six strings: start date, end date, measure id,
			// template id, state code and row limit.
			if (vQueryArgument.size() != 6 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			
			// Each date string is converted with DateConverse.stringLargerToDate. Start and end
			// bind at positions 1-4 and 8-11, once for the partition bounds and once for the FECHA
			// range of each branch.
			ps0.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			ps0.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			ps0.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			ps0.setTimestamp(4, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			// Numeric ids go through Double and are truncated, so "7.0" binds 7. Bad numbers raise
			// NumberFormatException, which is reported as code -2.
			ps0.setLong(5, (new Double((String)vQueryArgument.get(2))).longValue());
			ps0.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue());
			// The state code binds as a string to COD_ESTADO <> ?, here and at position 14.
			ps0.setString(7, (String)vQueryArgument.get(4));
			ps0.setTimestamp(8, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			ps0.setTimestamp(9, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			ps0.setTimestamp(10, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			ps0.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			ps0.setLong(12, (new Double((String)vQueryArgument.get(2))).longValue());
			ps0.setLong(13, (new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setString(14, (String)vQueryArgument.get(4));
			// Position 15 is the ROWNUM limit, taken from the sixth argument.
			ps0.setLong(15, (new Double((String)vQueryArgument.get(5))).longValue());
			
         

			Vector vResultSetQuery0 = new Vector(2);
			vResultSetQuery0.add(0,"CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_QUERY_NEW");
			// This ResultSet belongs to ps0 and closes with it in closeStatements.
			vResultSetQuery0.add(1,ps0.executeQuery());		
			vResultSetAux.add(0,vResultSetQuery0);
			// Replaced only on success; after a failure the earlier result stays readable.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
