/*
 * Runs one query that lists the translated enumerated values for a single enumeration id, ordered
 * by code. init or the three-argument execute supplies the argument block and the user language.
 * prepare opens or reuses a connection and prepares the statement with the requested browse mode,
 * and executeQuerys binds the id, runs the query and stores the result, paired with its name, in
 * vResultSet for getResultSet and getResults. closeStatements closes the statement and, unless
 * setConnection supplied the connection, returns it to the shared Pool.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_VALORES_ENUMERADOS implements IExecutorMethod
{

   private String strError = null;
   private String strMethodName = null;                              // Method name
   private Vector vArguments = null;                                 // Vector of vectors with the query arguments
   private Vector vResultSet = null;                                 // Vector of vectors



   private boolean bSetConnection = false ; // A connection was supplied by setConnection
   private String strLanguageUser = null ; // User language, upper case

   private PreparedStatement ps0 = null ;





   private Pool refPool = Pool.getInstance();         // Connection pool

   /**
    * Held between prepare and closeStatements; once setConnection has been used, the caller owns
    * it.
    */
   private Connection conndbcenbdi = null;


  public void init(String strMethod, Vector vArgumentValues, long    lUserId, String  strUserName, long    lProfileId, String  strLanguage, String  strCountry)
    {
     strMethodName    = strMethod;
     strLanguageUser     = strLanguage.toUpperCase();
     vArguments   = vArgumentValues;

    }

    public void setConnection(Connection conn)
    {
       if(conn != null)
       {
          // Frees any pooled connection before adopting the caller's one, which is then never
          // returned to the pool by this object.
          closeConnections();
          conndbcenbdi = conn;
          bSetConnection = true;
       }
    }

    public Vector getMaxNumberOfRecords()
    {

      Vector vMaxNumberOfRecords = new Vector(1);

      // A single zero for the single query, matching setMaxRows(0), which in JDBC imposes no row
      // limit.
      vMaxNumberOfRecords.add( 0, new Integer (0 ));

      return vMaxNumberOfRecords;

    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
      // Only this query name is known; the ResultSet is read from position 0, where executeQuerys
      // places it.
      if(strQueryName.equals("CENBDI_BDI_VALORES_ENUMERADOS"))
        return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
      else
        throw new NameNotFoundException(13L, strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException
    {
      // Defaults to a forward-only result set; the int overload lets the caller ask for a
      // scrollable one.
      return execute (ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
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
       return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {

      try
      {
        // Releases the previous statement and any pooled connection before the new arguments are
        // prepared.
        closeStatements();
        strMethodName    = strMethod;
        vArguments   = vArgumentsParam;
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
          if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
          strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        }

        ps0 = null;

        // When the statement failed to close, the exception is thrown before the pooled connection
        // is freed.
        if(bError)
        {
            throw new SQLException(strError);
        }

        if(!closeConnections())
        {
           throw new SQLException(strError);
        }

    }

    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {

        // Only the block count is checked here; the block's contents are checked when
        // executeQuerys binds them.
        if (vArguments.size() != (1))
        {
          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }

          if(!openConnections())
          {

             throw new SQLException(strError);

          }

        // Query 'CENBDI_BDI_VALORES_ENUMERADOS'

        String sQueryToken0 = "SELECT COD_ENUMERADO,   CENBDT_TRASLATE_TEXT (CENBDT_VALORES_ENUMERADOS.VALOR, 'LAN_i18N') as VALOR   FROM CENBDT_VALORES_ENUMERADOS WHERE ID_ENUMERADO = ? ORDER BY COD_ENUMERADO";

        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);


          // nBrowseMode is passed as the JDBC result set type, for example
          // ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable result, with read-only concurrency.
          ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode , ResultSet.CONCUR_READ_ONLY);
          ps0.setMaxRows(0);

    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern would match at every index without advancing startIdx, so the input is
      // returned unchanged.
      if (aOldPattern.equals(""))
      {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
       }
       result.append(aInput.substring(startIdx));
       return result.toString();
      }


    private boolean openConnections()
    {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection)
      {
        try
        {
          // A connection is requested from the pool, under the dbcenbdi name and this class name,
          // only when none is held.
          if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_VALORES_ENUMERADOS");
        }
        catch(Exception excp)
        {
          strError+="Msg="+excp.getMessage()+"\r\n";
          bOk = false;
        }
      }
      return bOk;
    }

    private boolean closeConnections()
    {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection)
      {
        try
        {
          if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VALORES_ENUMERADOS", conndbcenbdi);
        }
        catch(Exception excp)
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }

        // Cleared even if freeing failed, so the next prepare requests a new connection.
        conndbcenbdi = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
      try
      {

        Vector vResultSetAux = new Vector(1);

          Vector vQueryArgument = (Vector)vArguments.get(0);

          // The block must carry exactly one value, the enumeration id.
          if (vQueryArgument.size() != (1))
          {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
          }

          // The id arrives as a String, is parsed as a double and then truncated toward zero, so
          // "12" binds 12 and "12.9" binds 12; a non-numeric string raises NumberFormatException
          // and a non-String value raises ClassCastException, and both are reported below with
          // code -2.
          ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());


        Vector vResultSetQuery = new Vector(2);

        vResultSetQuery.add(0,"CENBDI_BDI_VALORES_ENUMERADOS");
        vResultSetQuery.add(1,ps0.executeQuery());

        vResultSetAux.add(0,vResultSetQuery);

        // Assigned only after the query ran, so a failure leaves vResultSet unchanged.
        vResultSet = vResultSetAux ;

        return true;
      }
      catch (SQLException sqlex)
      {
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
      catch(GcqsQuerySystemException ex)
      {
        // Rethrows the argument-count error with its own code 1 instead of letting the general
        // handler rewrap it as -2.
        throw ex;
      }
      catch(Exception ex)
      {
       throw new GcqsQuerySystemException(-2L,ex.toString());
      }
    }

}
