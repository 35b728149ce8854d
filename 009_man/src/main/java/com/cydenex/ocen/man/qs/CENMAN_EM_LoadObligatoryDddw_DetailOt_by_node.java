/*
 * Runs two read-only queries on the "dbcenman" connection and hands their result sets, looked up
 * by query name, to the GCQS executor framework. A caller first calls init to store the method
 * name, the upper-cased language and the argument blocks. It may then pass its own connection
 * through setConnection, and finally calls an execute overload. execute prepares both statements,
 * borrowing a pooled connection unless one was set, and executeQuerys runs them and stores each
 * result as a [name, ResultSet] pair in vResultSet. getResultSet and getResults read that shared
 * vector, so they only return data after a successful execute.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_LoadObligatoryDddw_DetailOt_by_node implements IExecutorMethod
{
	/**
	 * Collects error text from open and close attempts; it becomes the message of the SQLException
	 * thrown when one of them fails.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; openConnections and closeConnections then
	 * leave conndbcenman alone, so the pool is never asked for, or given back, a connection the
	 * caller owns.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init, so init throws if the language is null; bound as the first parameter of
	 * the second query.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a connection borrowed from the pool under "dbcenman" or the one passed to
	 * setConnection.
	 */
	private Connection conndbcenman = null;

	/**
	 * Must run before the no-argument execute, because prepare reads vArguments and executeQuerys
	 * binds strLanguageUser, both stored here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs while bSetConnection may still be false, so a connection borrowed earlier goes back
      // to the pool before the caller's is adopted; a null argument changes nothing.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
	/**
	 * Returns one row limit per query, both 0, in the same order as the two argument blocks.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	/**
	 * Position 0 of vResultSet holds the failures-type result and position 1 the work-type result,
	 * each as [name, ResultSet]. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_FAILURES_TYPE_QUERY"))
		{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		else if (strQueryName.equals("CENMAN_EM_TYPE_WORK_BY_NODE_ONLY"))
		{
			return((ResultSet)((Vector)vResultSet.get(1)).get(1));
		}
		else
		{
			throw(new NameNotFoundException(13L, strQueryName));
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bSuccess = false;
		try
		{
			// Uses the arguments stored by init. SQL errors are wrapped with code -1, and
			// query-system errors pass through unchanged.
			prepare(nBrowseMode);
			bSuccess = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1L, ex.toString()));
		}

		return(bSuccess);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bSuccess = false;
		try
                {
			// Closes the previous statements and releases a pooled connection, so prepare borrows
			// again. If this fails, the call aborts before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bSuccess = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
                {
			throw(ex);
		}
		catch (SQLException ex)
                {
			throw(new GcqsQuerySystemException(-1L, ex.toString()));
		}
		return(bSuccess);
	}

	public Vector getResults()
	{
		return(vResultSet);
	}

        /**
         * Closes each statement in its own try, so a failure on ps0 still lets ps1 close. Both
         * fields are nulled either way, then a pooled connection is released and one SQLException
         * is thrown if any step failed.
         */
        public void closeStatements() throws SQLException
        {
		boolean bError = false;
		strError = new String();		

		try
                {
			if (ps0 != null)
                        {
				ps0.close();
			}
		}
		catch (SQLException sqlex)
                {
			strError+="Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try
                {
			if (ps1 != null)
                        {
				ps1.close();
			}
		}
		catch (SQLException sqlex)
                {
			strError+="Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
                
		if (bError || !closeConnections())
                {
			throw(new SQLException(strError));
                }

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two blocks are expected, in query order: block 0 for the failures-type query and
		// block 1 for the work-type query.
		if (vArguments.size() != 2)
		{
			throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
		}

		// The connection must exist before prepareStatement below.
		if (!openConnections())
                {
			throw(new SQLException(strError));
                }
                
		String sQueryToken0 = "SELECT CENMAN_TIPO_AVERIA.ID_AVERIA "
                                    +                ",    CENMAN_TIPO_AVERIA.OPTIMIST_LOCK "
                                    +                ",    CENMAN_TIPO_AVERIA.TIPO_AVERIA "
                                    +                ",    CENMAN_TIPO_AVERIA.DES_AVERIA"
                                    +                ",   CENMAN_TIPO_AVERIA.COD_GRUPO_TECNICO "
                                    +                ",   CENMAN_TIPO_AVERIA.FLG_PARADA "
                                    + " FROM CENMAN_TIPO_AVERIA   ORDER BY DES_AVERIA";
                sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		// Starting from the node bound at parameter 2, CONNECT BY PRIOR cod_funcional_padre =
		// cod_funcional walks up through its ancestors. Only elements that appear in
		// CENMAN_EM_TIPO_TBJO are kept, and ordering by num_nivel descending with rownum = 1 picks
		// the one with the highest level. The work types of that element are returned, with
		// descriptions translated to the language bound at parameter 1.
		String sQueryToken1 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "
                                    +                ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO "
                                    +                ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, ?) AS DES_TIPO_TBJO"
                                    +                ",    CENMAN_EM_TIPO_TBJO.ORDEN "
                                    +                ",    CENMAN_EM_TIPO_TBJO.FLG_INSPECCION"
                                    +                ",    CENMAN_EM_TIPO_TBJO.TIPO_PRESUP"
                                    +                ",    CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO "
                                    +  "  FROM CENMAN_EM_TIPO_TBJO"
                                    +                ",    (SELECT id_sec_elem"
                                    +                "    FROM ("
                                    +                "    (SELECT num_nivel AS nivel,"
                                    +                "    id_secuencial_elementos AS id_sec_elem,"
                                    +                "    cod_funcional"
                                    +                "    FROM CENBDE_ELEMENTOS"
                                    +                "    WHERE id_secuencial_elementos IN"
                                    +                "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO"
                                    +                "    )"
                                    +                "    START WITH id_secuencial_elementos = ?"
                                    +       "    CONNECT BY PRIOR cod_funcional_padre = cod_funcional"
                                    +  "    ORDER BY num_nivel DESC"
                                    +  "    ))"
                                    +  "    WHERE rownum = 1"
                                    + "    ) elementos"
                                    + "   WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem";
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

        /**
         * Replaces non-overlapping matches left to right, resuming the scan after each one; for
         * example ("aXXbXX", "XX", "EN") gives "aENbEN". An empty pattern returns the input at
         * once, because indexOf("") always matches at startIdx and the loop would never end.
         */
        public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
        {
          if ( aOldPattern.equals(""))
          {
            return aInput;
          }
          StringBuffer result = new StringBuffer();
          int startIdx = 0;
          int idxOld = 0;
          while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
          {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
  
            startIdx = idxOld + aOldPattern.length();
          }
          result.append( aInput.substring(startIdx) );
          return result.toString();
        }

	private boolean openConnections()
        {
		boolean bOk = true;
		strError = new String();

                // Borrows only when no connection was set from outside and none is held yet, so
                // repeated calls reuse the same connection. A pool exception becomes a false
                // return, with its message in strError.
                if (!bSetConnection)
                {
                    try
                    {
                            if (conndbcenman == null)
                            {
                                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadObligatoryDddw_DetailOt_by_node");
                            }
                    }
                    catch (Exception excp)
                    {
                            strError+="Msg=" + excp.getMessage() + "\r\n";
                            bOk = false;
                    }
                }

		return(bOk);
	}

	private boolean closeConnections()
        {
		boolean bOk = true;
		strError = new String();

                // A caller-supplied connection is never freed or cleared. A pooled one is set to
                // null even if freeing fails, so the next openConnections borrows afresh.
                if (!bSetConnection)
                {
                    try
                    {
                            if (conndbcenman != null)
                            {
                                    refPool.freeConnection("dbcenman", "CENMAN_EM_LoadObligatoryDddw_DetailOt_by_node", conndbcenman);
                            }
                    }
                    catch (Exception excp)
                    {
                            strError+="Msg=" + excp.getMessage() + "\r\n";
                            bOk = false;
                    }
                    conndbcenman = null;
                }

		return(bOk);
	}


	/**
	 * Checks each block's size before running its query: block 0 must be empty and block 1 must
	 * hold one value. Results go into a local vector and replace vResultSet only after both
	 * queries succeed, so a failure keeps the earlier results. SQL errors map to code -1, and
	 * other exceptions such as bad casts or numbers map to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			// ============================================================
			// CENMAN_FAILURES_TYPE_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 0)
			{
				throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_FAILURES_TYPE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// ============================================================
			// CENMAN_EM_TYPE_WORK_BY_NODE_ONLY
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1)
			{
				throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}
			// The language fills the ? inside CENBDT_TRASLATE_TEXT, and the node id fills the
			// START WITH ?.
			ps1.setString(1, strLanguageUser);
			// The node id arrives as a String and is parsed as a double, then truncated, so "1234"
			// and "1234.0" both bind 1234 and "12.9" binds 12. A null or non-numeric value is
			// reported with code -2.
			ps1.setLong(2, (new Double((String)vQueryArgument1.get(0))).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (Exception ex)
		{
			throw(new GcqsQuerySystemException(-2L, ex.toString()));
		}

		return(true);
	}
}
