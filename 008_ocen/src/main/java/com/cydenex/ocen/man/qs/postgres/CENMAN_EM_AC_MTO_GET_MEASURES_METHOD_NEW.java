/*
 * Runs one fixed read-only SQL query and exposes its ResultSet under the name
 * CENMAN_EM_AC_MTO_GET_MEASURES_QUERY_NEW. The query returns the CENMAN_EM_PLANT_MEDIDAS rows for
 * a list of ID_PLANTILLA values, each joined with its CENBDM_MEDIDAS row. The call order is init,
 * an optional setConnection, then execute, then getResultSet or getResults; closeStatements ends a
 * run. prepare gets a connection and builds ps0 from the SQL template, executeQuerys runs it into
 * vResultSet, and closeConnections hands a pooled connection back. The connection, ps0 and
 * vResultSet are instance fields shared by all of these steps.
 */
package com.cydenex.ocen.man.qs.postgres;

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

public class CENMAN_EM_AC_MTO_GET_MEASURES_METHOD_NEW implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, the pool is never asked for conndbcenman and never given
	 * it back, so a caller-supplied connection stays the caller's to close.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
       	strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
    {
   		if (conn != null)
        {
        	// Frees any pooled connection first, while bSetConnection is still false and
        	// closeConnections will act.
        	closeConnections();
       		conndbcenman = conn;
       		bSetConnection = true;
        }
	}


	public Vector getMaxNumberOfRecords()
	{
    	Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName)
						throws NameNotFoundException
	{
        // Requires a prior successful execute; otherwise vResultSet is null and this throws
        // NullPointerException.
        if (strQueryName.equals("CENMAN_EM_AC_MTO_GET_MEASURES_QUERY_NEW"))
 	        return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
	        throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
    {
		// The no-argument form asks for a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
        	prepare(nBrowseMode);
        	return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
			throw ex;
		}
        catch(SQLException ex) {
           	throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
    {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
        try {
        	// Ends the previous run before taking the new arguments: ps0 and its ResultSet are
        	// closed and a pooled connection is released, so prepare works on a fresh one.
        	closeStatements();
         	strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
        	return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
			throw ex;
		}
        catch(SQLException ex) {
           	throw new GcqsQuerySystemException(-1L, ex.toString());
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
            strError +=
                "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
      	// Nulled even when close failed, so the next prepare always creates a new statement.
      	ps0 = null;

     	if (bError || !closeConnections())
       		throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// The connection is opened before the SQL is built; a pool failure arrives here as false,
		// with its message in strError.
		if (!openConnections())
			throw new SQLException(strError);

		// Rows pair CENMAN_EM_PLANT_MEDIDAS with CENBDM_MEDIDAS M on COD_MEDIDA. COD_EQUIPO,
		// DESC_EQUIPO and ITEM_F come from CENBDE_V_ELEMENTOS through the measure's
		// CENBDM_UBICACION row, whose COD_UBICACION is cast to integer for the match. Each alarm
		// text is the number formatted by to_char when COD_TIPO_ENUM is null, and otherwise the
		// DES_ENUM of the matching enum entry. F_LECTURA_MARCHA and F_LECTURA_PARADA become 1 for
		// 'S' or '1' and 0 otherwise, so 'N' and null both give 0.
		String sQueryToken0="SELECT    CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA AS ID_ACCION_MTO, "+
   "   CENMAN_EM_PLANT_MEDIDAS.ID_PLANT_MEDIDAS AS ID_AC_MTO_MEDIDAS, "+
   "   CENMAN_EM_PLANT_MEDIDAS.FLG_GENERAL, "+
   "   CENMAN_EM_PLANT_MEDIDAS.ORDEN, "+
   "   M.COD_MEDIDA, M.DES_MEDIDA, "+
   "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = M.ID_UBICACION)) AS COD_EQUIPO, "+
   "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = M.ID_UBICACION)) AS DESC_EQUIPO, "+
   "   (SELECT ITEM_F FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = M.ID_UBICACION)) AS ITEM_F, "+
   "   (SELECT DES_UNIDAD FROM CENBDT_UNIDAD WHERE COD_UNIDAD = M.COD_UNIDAD) AS DES_UNIDAD, "+
   "   case when COD_TIPO_ENUM is null then to_char(M.ALARMA_SUP, 'FM99999999999999999990D0999999999999999999') else "+
   "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP) end as ALARMA_SUP_TEXTO, "+
   "   case when COD_TIPO_ENUM is null then to_char(M.ALARMA_INF, 'FM99999999999999999990D0999999999999999999') else "+
   "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF) end as ALARMA_INF_TEXTO, "+
   "   case when COD_TIPO_ENUM is null then to_char(M.ALARMA_3, 'FM99999999999999999990D0999999999999999999') else "+
   "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3) end as alarma_3_texto, "+
   "   M.COD_BARRAS, FLG_MANUAL, "+
   "   case when F_LECTURA_MARCHA = 'S' THEN 1 when F_LECTURA_MARCHA = '1' THEN 1 ELSE 0 end as F_LECTURA_MARCHA, "+
   "   case when F_LECTURA_PARADA = 'S' THEN 1 when F_LECTURA_PARADA = '1' THEN 1 ELSE 0 end as F_LECTURA_PARADA, "+
   "   M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, "+
   "   CENMAN_EM_PLANT_MEDIDAS.FLG_A1, "+
   "   CENMAN_EM_PLANT_MEDIDAS.FLG_A2, "+
   "   CENMAN_EM_PLANT_MEDIDAS.FLG_A3, "+
   "   M.COD_TIPO_ENUM , "+
   "   (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = M.ID_UBICACION) AS ID_SECUENCIAL_ELEMENTOS, "+
   "   VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, COD_MEDIDA_PI, "+
   "   (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA_PI) AS DES_MEDIDA_PI "+
     "  FROM "+
      "   CENMAN_EM_PLANT_MEDIDAS, "+
      "   CENBDM_MEDIDAS M "+
   "  WHERE "+
   "   ID_PLANTILLA IN (? ) "+
   "   AND CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA = M.COD_MEDIDA";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

	
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// The one block must hold exactly one value: the String[] of ID_PLANTILLA values for the
		// IN list.
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

        
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

        	// Set before the only cast, so any ClassCastException here reports code 11; for
        	// example a plain String at index 0 fails the String[] cast.
        	bArrayExpected = true;
						// An empty array is refused with code 19 before it reaches the template.
						if (((String[])vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			ptSQL0.setArgumentArray (0, ((String[])vQueryArgument.get(0)), 1);

			try {
					// No parameters are bound on ps0; the ids reach the database only through the
					// template's complete form.
					ps0 = conndbcenman.prepareStatement (ptSQL0.getCompleteForm());

					ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				// execute turns this into GcqsQuerySystemException code -1.
				throw new SQLException (neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException ((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
		}

	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
  		// Guards the loop below: with an empty pattern, indexOf keeps returning startIdx and the
  		// loop would never end.
  		if (  aOldPattern.equals("")  )
  		{
    		return aInput;
  		}

  		StringBuffer result = new StringBuffer();
  		int startIdx = 0;
  		int idxOld = 0;
  		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
  		{
    		result.append( aInput.substring(startIdx, idxOld) );
    		result.append( aNewPattern );
    		// Resumes after the match, so inserted text is not searched again; replacing ab with b
    		// in aabb gives abb.
    		startIdx = idxOld + aOldPattern.length();
  		}

  		result.append( aInput.substring(startIdx) );
  		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try {
				// A connection is taken from the pool only when none is held.
				if (conndbcenman == null)
					conndbcenman = (Connection) refPool.getConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_MEASURES_METHOD_NEW");

			}
			catch(Exception excp)
			{
		   		strError +=
					"Msg=" + excp.getMessage() +
					"\r\n";
		   		bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
    {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_MEASURES_METHOD_NEW", conndbcenman);

			}
			catch(Exception excp)
			{
		   		strError +=
					"Msg=" + excp.getMessage() +
					"\r\n";
		   		bOk = false;
			}
			// Cleared whether or not freeing succeeded, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
		return bOk;
    }

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{
			// Builds the result as one block holding the query name at 0 and the ResultSet at 1,
			// the layout getResultSet reads.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_MEASURES_QUERY_NEW");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Published only after executeQuery returned, so a failure leaves vResultSet
			// unchanged.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
 			// SQL errors map to code -1 and other failures to -2.
 			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
