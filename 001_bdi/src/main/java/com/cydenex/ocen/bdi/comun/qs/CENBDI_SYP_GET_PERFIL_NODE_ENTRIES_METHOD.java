/*
 * Runs one fixed read-only query that lists the configuration entries of one section granted to a
 * profile for a given item and configuration, and hands the open ResultSet to the query framework.
 * Arguments arrive through init or the argument-taking execute. Each execute then calls
 * closeStatements to drop the previous statement, prepare to take a connection and build the
 * statement, and executeQuerys to bind the four arguments and store the result block. The
 * connection comes from the shared pool unless setConnection supplied one; a supplied connection
 * is neither fetched nor released here. Results stay reachable through getResults or getResultSet
 * until the next execute or closeStatements.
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

public class CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD implements IExecutorMethod
{
    /**
     * Collects messages from failed close or pool calls, and is reset at the start of each open or
     * close, so it only describes the latest step.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly one block, itself a Vector of four Strings; prepare checks the
     * outer size and executeQuerys the inner one.
     */
    private Vector vArguments = null;
    /**
     * One entry, a two-element Vector of the query name and its ResultSet, built by executeQuerys;
     * null until a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Once true it stays true, and openConnections and closeConnections then leave the pool alone,
     * so the caller keeps ownership of the supplied connection.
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
     * Before switching, any connection taken from the pool is returned; a null argument is ignored
     * and pool mode stays in place.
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

      // A single 0 for the single query, matching setMaxRows(0) in prepare, where 0 means no row
      // limit.
      vMaxNumberOfRecords.add(0 , new Integer(0));

      return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
    {
          // Only this exact name is accepted, and any other gives NameNotFoundException with code
          // 13; the ResultSet sits at index 1 of the only result block.
          if ( strQueryName.equals("CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_QUERY") )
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
        // Closing first closes the previous statement, and with it its ResultSet, and gives a
        // pooled connection back before prepare takes one again.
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
     * Besides closing the statement, this also returns a pooled connection, so any ResultSet from
     * getResults must be read before calling it.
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

      // Throws with the gathered messages when closing the statement or releasing the connection
      // failed.
      if (bError || closeConnections() == false)
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
      // Code 6 when the caller did not pass exactly one argument block; this is checked before any
      // connection is taken.
      if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

  // CREATE THE CONNECTIONS
            if ( openConnections() == false )
        throw new SQLException(strError);


	  String sentenciaQuery = "SELECT ";
	  sentenciaQuery += "	ENT.ID_ENTRADA, ";
	  sentenciaQuery += "	ENT.ID_ENTRADA_PARENT, ";
	  sentenciaQuery += "	ENT.ID_ITEM, ";
	  sentenciaQuery += "	ENT.SECTION_ENTRADA, ";
	  sentenciaQuery += "	ENT.ID_ENTRADA_ORDER, ";
	  sentenciaQuery += "	MOD.ID_ITEM_ORDER, ";
	  sentenciaQuery += "	ENT.TYPE_ENTRADA, ";
	  sentenciaQuery += "	ENT.COD_ENTRADA, ";
	  sentenciaQuery += "	ENT.DES_ENTRADA, ";
	  sentenciaQuery += "	ENT.IMAGE, ";
	  sentenciaQuery += "	ENT.OBJET, ";
	  sentenciaQuery += "	ENT.PT_TIP, ";
	  sentenciaQuery += "	ENT.PT_SHOW_TEXT, ";
	  sentenciaQuery += "	ENT.PT_ACTIVE ";
	  sentenciaQuery += "	FROM  CENBDT_SYP_CONFIG_ENT ENT,  CENBDT_SYP_CONFIG_MOD MOD,  CENBDT_SYP_PERFIL_ENT PERF_ENT WHERE  ENT.SECTION_ENTRADA = ? AND	 ENT.ID_ENTRADA = PERF_ENT.ID_ENTRADA AND  PERF_ENT.ID_PERFIL = ? AND  MOD.ID_ITEM = ? AND  MOD.ID_ITEM = ENT.ID_ITEM AND  MOD.ID_CONFIG = ?  ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.COD_ENTRADA ASC, ENT.ID_ENTRADA_ORDER ASC";
	  // Placeholders in order are section code, profile id, item id and configuration id, and rows
	  // come sorted by section, item order, entry code and entry order; the browse mode decides
	  // whether the ResultSet can scroll, and it is always read-only.
	  statement = conndbcenbdi.prepareStatement(sentenciaQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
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
               // A pooled connection already held is reused instead of fetching another.
               if (conndbcenbdi == null)
                  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD");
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
                   refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_METHOD", conndbcenbdi);
        }
        catch (Exception excp)
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }

               // Cleared even when the release failed, so the next open fetches a fresh
               // connection.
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

        // Code 1 when the block does not hold exactly four values.
        if (vQueryArgument.size() != 4)
          throw new GcqsQuerySystemException(1, "Invalid number of arguments");

          statement.setString(1, (String)vQueryArgument.get(0));

          // Numeric arguments arrive as Strings, are parsed as double and then truncated, so
          // "12.9" binds as 12 and "-3.5" as -3; a non-numeric or non-String value ends in code
          // -2.
          statement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

          statement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

          statement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());


          vResultSetQuery = new Vector(2);

          vResultSetQuery.add(0, "CENBDI_SYP_GET_PERFIL_NODE_ENTRIES_QUERY");
          vResultSetQuery.add(1, statement.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);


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
