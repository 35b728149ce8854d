/*
 * Runs two lookup queries against the dbcenbdi database in one call: translated enumerated values
 * for a set of enumeration ids, and code and description rows for a set of table ids. A caller
 * supplies the method name, argument blocks and user language through init or the three-argument
 * execute. Then prepare opens or reuses a connection and builds both statements, and executeQuerys
 * runs them and stores each ResultSet, paired with its query name, in vResultSet. getResultSet and
 * getResults read that vector afterwards, and closeStatements closes both statements and returns a
 * pooled connection. The connection either comes from the shared Pool or is supplied once through
 * setConnection, which the bSetConnection flag records.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_VALORES_DE_TIPOS_ENU_DECOD implements IExecutorMethod
{

   /**
    * Holds error text from the latest open, close or statement-close step; it is reset at the
    * start of each and becomes the message of the SQLException thrown on failure.
    */
   private String strError = null;
   private String strMethodName = null;                              // Method name
   private Vector vArguments = null;                                 // Vector of vectors which elements are arrays
   private Vector vResultSet = null;                                 // Vector of vectors



   private boolean bSetConnection = false ; // A connection was supplied by setConnection
   private String strLanguageUser = null ; // User language, upper case

   /**
    * Statement for the enumerated values query; its result is stored at index 0 of vResultSet.
    */
   private PreparedStatement ps0 = null ;

   /**
    * Statement for the table code query; its result is stored at index 1 of vResultSet.
    */
   private PreparedStatement ps1 = null ;





   private Pool refPool = Pool.getInstance();         // Connection pool

   /**
    * Connection shared by both statements; null while no pooled connection is held and none was
    * supplied.
    */
   private Connection conndbcenbdi = null;


  public void init(String strMethod, Vector vArgumentValues, long    lUserId, String  strUserName, long    lProfileId, String  strLanguage, String  strCountry)
    {
     strMethodName    = strMethod;
     // Upper-cased once here and later substituted for the LAN_i18N token in the SQL; a null
     // language throws NullPointerException at this point.
     strLanguageUser     = strLanguage.toUpperCase();
     vArguments   = vArgumentValues;

    }

    public void setConnection(Connection conn)
    {
       if(conn != null)
       {
          // Hands back any pooled connection still held before adopting the caller's one; after
          // that bSetConnection makes openConnections and closeConnections leave it alone, so the
          // caller owns closing it.
          closeConnections();
          conndbcenbdi = conn;
          bSetConnection = true;
       }
    }

    public Vector getMaxNumberOfRecords()
    {

      Vector vMaxNumberOfRecords = new Vector(2);

      // One zero per query, in the same order as the result vector, matching the setMaxRows(0)
      // calls in prepare, which in JDBC means no row limit.
      vMaxNumberOfRecords.add( 0, new Integer (0 ));
      vMaxNumberOfRecords.add( 1, new Integer (0 ));

      return vMaxNumberOfRecords;

    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
      // Reads by fixed position rather than by the stored names, so the order built in
      // executeQuerys must stay in step; before a successful execute the vector is null and this
      // fails.
      if(strQueryName.equals("CENBDI_BDI_VALORES_ENUMERADOS_LIST"))
        return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
      else if(strQueryName.equals("CENBDI_BDI_COD_DES"))
        return (ResultSet)((Vector)(vResultSet.get(1))).get(1);
      else
        throw new NameNotFoundException(13L, strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException
    {
      // Uses the method name and arguments given to init and does not close earlier statements
      // first.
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
        // Closes the previous statements and, unless the connection was supplied, returns it to
        // the pool, so prepare takes a fresh one.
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
          // Each statement is closed in its own try, so a failure on the first still lets the
          // second close; both messages collect in strError.
          if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
          strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        }

        ps0 = null;

        try
        {
          if (ps1 != null) ps1.close();
        }
        catch (SQLException sqlex)
        {
          strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
        }

        ps1 = null;

        // If a statement failed to close, the exception is raised before closeConnections runs, so
        // a pooled connection stays held.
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

        // Expects exactly two argument blocks in query order: index 0 for the enumerated values
        // and index 1 for the table codes.
        if (vArguments.size() != (2))
        {
          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }

          if(!openConnections())
          {

             throw new SQLException(strError);

          }

        // Query 'CENBDI_BDI_VALORES_ENUMERADOS_LIST'

        String sQueryToken0 = "SELECT ID_ENUMERADO , COD_ENUMERADO ,   CENBDT_TRASLATE_TEXT (CENBDT_VALORES_ENUMERADOS.VALOR, 'LAN_i18N') as VALOR   FROM CENBDT_VALORES_ENUMERADOS WHERE ID_ENUMERADO IN ( ? ) ORDER BY COD_ENUMERADO";

        // Example: with language ES the text 'LAN_i18N' becomes 'ES', so the translation function
        // receives the user's language.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);


          Vector vQueryArgument = (Vector)vArguments.get(0);

          // Each block must hold exactly one element, a non-empty String array of ids for the IN
          // list.
          if (vQueryArgument.size() != (1))
          {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
          }

        boolean bArrayExpected = false;
          try
          {


          PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);



          // Set before the cast, so a ClassCastException from a non-array argument is reported
          // with code 11 and the message An array value was expected.
          bArrayExpected = true;
          if (((String[])vQueryArgument.get(0)).length == 0)
          {
           throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
          }
          ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);


            try
            {
              ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
              ps0.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
              // Becomes an SQLException, which execute rewraps as GcqsQuerySystemException with
              // code -1.
              throw new SQLException(neaex.toString());
            }
          }
          catch (ClassCastException ex)
          {
            throw new GcqsQuerySystemException(( bArrayExpected ? 11L : 12L ),( bArrayExpected ? "An array value" : "A primitive value") + " was expected");
          }


        // Query 'CENBDI_BDI_COD_DES'

        String sQueryToken1 = "SELECT IDTAB, COD AS CODE, DES AS DESCRIPTION            FROM   CENBDT_TABLA            WHERE  IDTAB IN ( ? )   ORDER BY IDTAB";

        // The second query has no LAN_i18N token, so this returns the text unchanged.
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);


          Vector vQueryArgument1 = (Vector)vArguments.get(1);

          if (vQueryArgument1.size() != (1))
          {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
          }

        boolean bArrayExpected1 = false;
          try
          {


          PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);



          bArrayExpected1 = true;
          if (((String[])vQueryArgument1.get(0)).length == 0)
          {
           throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
          }
          ptSQL1.setArgumentArray(0, (String[])vQueryArgument1.get(0), 0);


            try
            {
              ps1 = conndbcenbdi.prepareStatement(ptSQL1.getCompleteForm());
              ps1.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
              throw new SQLException(neaex.toString());
            }
          }
          catch (ClassCastException ex)
          {
            throw new GcqsQuerySystemException(( bArrayExpected1 ? 11L : 12L ),( bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
          }



    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern would match at every index without advancing startIdx and loop forever,
      // so the input is returned as is.
      if (aOldPattern.equals(""))
      {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Copies the text between matches and appends the replacement for each non-overlapping match
      // from left to right; for example, replacing ab in xabyab with Z gives xZyZ.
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
          // Takes a pooled connection only when none is held, so a second prepare without
          // closeStatements reuses it; a failure is recorded in strError and returned as false,
          // which prepare turns into an SQLException.
          if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_VALORES_DE_TIPOS_ENU_DECOD");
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
          if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VALORES_DE_TIPOS_ENU_DECOD", conndbcenbdi);
        }
        catch(Exception excp)
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }

        // Cleared even when freeing failed, so the next openConnections asks the pool for a new
        // connection.
        conndbcenbdi = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
      try
      {

        // Results are built locally and assigned to vResultSet only after both queries ran, so a
        // failure in either leaves vResultSet as it was.
        Vector vResultSetAux = new Vector(2);
        Vector vResultSetQuery = new Vector(2);

        vResultSetQuery.add(0,"CENBDI_BDI_VALORES_ENUMERADOS_LIST");
        // Each entry is a two-element vector of query name and ResultSet, and its index must match
        // the position getResultSet reads.
        vResultSetQuery.add(1,ps0.executeQuery());

        vResultSetAux.add(0,vResultSetQuery);

        Vector vResultSetQuery1 = new Vector(2);

        vResultSetQuery1.add(0,"CENBDI_BDI_COD_DES");
        vResultSetQuery1.add(1,ps1.executeQuery());

        vResultSetAux.add(1,vResultSetQuery1);

        vResultSet = vResultSetAux ;

        return true;
      }
      catch (SQLException sqlex)
      {
        // SQL errors map to code -1 and any other exception maps to -2.
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
      catch(Exception ex)
      {
       throw new GcqsQuerySystemException(-2L,ex.toString());
      }
    }

}
