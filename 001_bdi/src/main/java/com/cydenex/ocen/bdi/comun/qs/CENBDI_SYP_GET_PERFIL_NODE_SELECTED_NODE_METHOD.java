/*
 * Runs one fixed read-only Oracle query that returns the entries of one profile node, each with
 * its item and the functional name and sequence of its element, and hands the open ResultSet to
 * the query framework. Arguments come through init or the argument-taking execute. Each execute
 * then closes the previous statement, prepare takes a connection and builds the statement, and
 * executeQuerys binds the two numeric arguments and stores the result block. A connection given
 * through setConnection is used as is and never returned to the pool. Otherwise one is taken from
 * the pool on each prepare and given back on each close.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_PERFIL_NODE_SELECTED_NODE_METHOD implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold one block, a Vector of two numeric Strings: the profile node id and the
     * company code.
     */
    private Vector vArguments = null;
    /**
     * One entry, a Vector of the query name and its ResultSet; null until a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Once true it stays true, and from then on the pool is never asked for or given this
     * connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }

    /**
     * Any pooled connection held so far is returned before the caller's is adopted; null is
     * ignored.
     */
    public void setConnection(Connection conn)
    {
      if (conn != null)
      {
        closeConnections();
        conndbcenbdi = conn;
        bSetConnection = true;
      }
    }

    public Vector getMaxNumberOfRecords()
    {
      Vector vMaxNumberOfRecords = new Vector(1);

      // One 0 for the one query, in line with setMaxRows(0), which means no row limit.
      vMaxNumberOfRecords.add(0 , new Integer(0));

      return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
    {
          // Any other name gives NameNotFoundException with code 13; the ResultSet is at index 1
          // of the only block.
          if ( strQueryName.equals("CENBDI_SYP_GET_PERFIL_NODE_SELECTED_NODE_QUERY") )
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13L, strQueryName);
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
        // Closing the old statement also closes its ResultSet and returns a pooled connection,
        // which prepare then takes again.
        closeStatements();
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
     * Also releases a pooled connection, so results must be read before this is called.
     */
    public void closeStatements()
    throws SQLException
    {
      strError = new String();
      boolean bError = false;

      try
      {
        if (statement != null)
           statement.close();
      }
      catch (SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" +
                    sqlex.getSQLState() + "\r\n";
        bError = true;
      }

      statement = null;

      if (bError || closeConnections() == false)
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
      // Code 6 unless exactly one argument block was passed, checked before a connection is taken.
      if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

  // CREATE THE CONNECTIONS
            if ( openConnections() == false )
        throw new SQLException(strError);


	  String s = "SELECT ";
	  s += "	 ENT.ID_PERFIL_NODE, ";
	  s += "	 ENT.ID_ENTRADA, ";
	  s += "	 (SELECT ENTRADA.ID_ITEM FROM CENBDT_SYP_CONFIG_ENT ENTRADA WHERE ENTRADA.ID_ENTRADA = ENT.ID_ENTRADA) AS ID_ITEM, ";
	  // DECODE replaces a missing element name with the company description and a missing element
	  // sequence with 0, so entries without an element still carry values.
	  s += "	 DECODE(ELEM.NOM_FUNCIONAL,NULL,EMPRESAS.DESCRIPCION,ELEM.NOM_FUNCIONAL) AS NOM_FUNCIONAL, ";
	  s += "	 DECODE(ELEM.ID_SECUENCIAL_ELEMENTOS,NULL,0,ELEM.ID_SECUENCIAL_ELEMENTOS) AS ID_SECUENCIAL_ELEMENTOS, ";
	  s += "	 ENT.OPTIMIST_LOCK ";
	  s += "	FROM ";
	  s += "	CENBDT_SYP_PERFIL_NODE_ENT ENT, ";
	  s += "	CENBDE_V_ELEMENTOS ELEM, ";
	  s += "	CENBDT_V_EMPRESAS EMPRESAS ";
	  s += "	WHERE ";
	  s += "	ENT.ID_PERFIL_NODE = ? AND ";
	  // The (+) marks Oracle outer joins: an entry with no matching element keeps its row, and
	  // since the company table is joined only to the second parameter, each row is paired with
	  // the companies whose code equals it, or with nulls when none does.
	  s += "	ELEM.ID_SECUENCIAL_ELEMENTOS (+) = ENT.ID_NODO AND ";
	  s += "	EMPRESAS.CODIGO (+) = ? ";
	  statement = conndbcenbdi.prepareStatement(s, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      statement.setMaxRows(0);
    }

    private boolean openConnections()
    {
      boolean bOk = true;
      strError = new String();

   // CREATE THE CONNECTIONS
      if (bSetConnection == false)
      {
        try
        {
               // A pooled connection already held is reused.
               if (conndbcenbdi == null)
                  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_NODE_SELECTED_NODE_METHOD");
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

   // CLOSE THE CONNECTIONS
      if (bSetConnection == false)
      {
        try
        {
               if (conndbcenbdi != null)
                   refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_NODE_SELECTED_NODE_METHOD", conndbcenbdi);
        }
        catch (Exception excp)
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }

               // Cleared even if the release failed, so the next open fetches a new one.
               conndbcenbdi = null;

      }

      return bOk;
    }

    private boolean executeQuerys()
    throws GcqsQuerySystemException
    {
      try
      {
        Vector vResultSetAux = new Vector(1);
        Vector vQueryArgument = null;
          Vector vResultSetQuery = null;

        vQueryArgument = (Vector)vArguments.get(0);

        // Code 1 when the block does not hold exactly two values.
        if (vQueryArgument.size() != 2)
          throw new GcqsQuerySystemException(1, "Invalid number of arguments");

          // Parsed as double and truncated, so "7.8" binds as 7; a non-numeric or non-String value
          // ends in code -2.
          statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

          statement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());


          vResultSetQuery = new Vector(2);

          vResultSetQuery.add(0, "CENBDI_SYP_GET_PERFIL_NODE_SELECTED_NODE_QUERY");
          vResultSetQuery.add(1, statement.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);


        // Set only after the query ran, so it never points at a half-built block.
        vResultSet = vResultSetAux;
        }
      catch(SQLException sqlex)
      {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
        throw ex;
      }
      catch(Exception ex)
      {
        throw new GcqsQuerySystemException(-2, ex.toString());
      }

        return true;
    }
}
