/*
 * Runs one parameterized query that lists distinct element type codes with their descriptions
 * translated into the user's language, optionally filtered by code and description patterns and
 * ordered by code. init stores the method name, argument blocks and upper-cased language. execute
 * checks the blocks, takes a "dbcenman" connection from the pool unless setConnection supplied
 * one, prepares the statement and binds four values. The open ResultSet is kept in vResultSet as a
 * pair of query name and cursor, read through getResults or getResultSet. closeStatements closes
 * the statement and returns a pooled connection, but never a caller-supplied one.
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

public class CENMAN_EM_BDI_ElementTypeList implements IExecutorMethod
{
  /**
   * Reset to empty by each open, close or statement-close step, so it only describes the latest
   * failure and becomes the message of the SQLException thrown after it.
   */
  private String     		      strError         		= null;
  private String     		      strMethodName         = null;
  private Vector     		      vArguments            = null;
  private Vector      		    vResultSet          	= null;
  /**
   * Set by setConnection and never cleared; from then on the pool is skipped and the caller owns
   * the connection.
   */
  private boolean    		      bSetConnection        = false;
  private String     		      strLanguageUser       = null;
  private PreparedStatement     ps             		    = null;  
  private Pool    			      refPool               = Pool.getInstance();
  private Connection          conndbcenman       	    = null;

  public CENMAN_EM_BDI_ElementTypeList ()
  {

  }

  /**
   * Must run before any execute, because prepare reads strLanguageUser; a null strLanguage throws
   * NullPointerException here. User id, name, profile and country are not kept.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn)
  {
    if(conn != null) {
      // Frees a pooled connection still held; a failure only lands in strError and does not stop
      // the switch to conn.
      closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;

    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector (1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, as vResultSet is null before; any other name, even in
   * another letter case, fails with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals ("CENMAN_EM_BDI_ELEMENTTYPELIST")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    throw new NameNotFoundException (13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      // Releases the previous statement and pooled connection first; if that fails the call ends
      // with code -1 before the new arguments are stored.
      closeStatements();
      // These are stored before prepare, so the block-count check in prepare sees the arguments
      // passed in this call.
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /*....................................................................*/
  /* public - public - public - public - public - public - public - */
  /*....................................................................*/

  public void closeStatements() throws SQLException
  {
    // closeConnections is skipped when closing the statement failed, so a pooled connection stays
    // held and the exception carries the statement error; when it runs it resets strError itself.
    strError = new String();
    boolean bError = false;

    //Cursor de la querie CENMAN_EM_BDI_ELEMENTTYPELIST
    try { if(ps             != null) ps.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps  = null;

    if(!bError && closeConnections()) return;

    throw new SQLException(strError);
  }

  /*.............................................*/
  /* private - private - private - private - private- */
  /*.............................................*/
  private void prepare(int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    //Comprobar que se ha pasado el numero de bloques de argumentos correctos
    if(vArguments.size() != 1)
          throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    //Abrir todas las conexiones necesarias
    if(!openConnections())
        throw new SQLException(strError);
    //--------------------------------------------
    //Preparando cursor 0
    //--------------------------------------------
 		String sQuery ="SELECT DISTINCT "+
				"  CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO , "+
				"  CENBDT_TRASLATE_TEXT(CENBDE_V_TIPO_ELEMENTO.NOM_LARGO_TIPO_ELEMENTO , \'LAN_i18N\') AS DESC_ELEMENTO "+
				"  FROM "+
				"  CENBDE_V_TIPO_ELEMENTO "+
				"  WHERE ( CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO LIKE ? OR 0=? ) "+
				"  AND ( CENBDT_TRASLATE_TEXT(CENBDE_V_TIPO_ELEMENTO.NOM_LARGO_TIPO_ELEMENTO , \'LAN_i18N\') LIKE UPPER ( ? ) OR 0=? ) "+
				"  ORDER BY CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO ASC"+
				"";

        //Reemplazar LAN_i18N por el idioma del usuario (comillas escapadas)
        sQuery = replaceLanguage (sQuery,"LAN_i18N",this.strLanguageUser.replace("'", "''"));

        // The SQL now holds the language as literal text, such as 'ES' for LAN_i18N, with single
        // quotes doubled so it stays one SQL literal; only the four ? markers remain to bind.
        // setMaxRows(0) means no row limit.
        ps  = this.conndbcenman.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);

  }


   /**
    * Replaces each non-overlapping match left to right, resuming just past it; "'LAN_i18N'" with
    * "ES" gives "'ES'". An empty pattern returns the input unchanged, since indexOf would match it
    * at every position.
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
   	{
     if ( aOldPattern.equals("") ) {
       return aInput;
     }
     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       result.append( aInput.substring( startIdx, idxOld ) );
       result.append( aNewPattern );
       startIdx = idxOld + aOldPattern.length();
     }
     result.append( aInput.substring(startIdx) );
     return result.toString();
   }

  /*.........................................*/
  /* private - private - private - private - private- */
  /*.........................................*/
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
        // Asks the pool only when no connection is held; a failure returns false and prepare
        // raises it as an SQLException.
        try{ if (this.conndbcenman == null) this.conndbcenman    = refPool.getConnection("dbcenman","CENMAN_EM_BDI_ElementTypeList"); } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
        try{ if (this.conndbcenman != null)    refPool.freeConnection("dbcenman","CENMAN_EM_BDI_ElementTypeList", this.conndbcenman);    } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        // Cleared even if freeing failed, so the next open asks the pool again.
        conndbcenman    = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      //Indice empezando por 0
      int nQueryNumber = 0;
      Vector vResultSetAux = new Vector(1);

      //--------------------------------------------
      //Query CENMAN_EM_BDI_ELEMENTTYPELIST (index 0)
      //--------------------------------------------
      Vector vQueryArgument = (Vector)vArguments.get(nQueryNumber);
      // Bind order: code pattern, code-filter flag, description pattern, description-filter flag.
      if(vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      //Argumentos
      ps.setString(1,(String)vQueryArgument.get(0));
      // Flags are numeric strings parsed as doubles and truncated, so "1.7" binds 1; a 0 makes 0=?
      // true and switches that filter off. {"A%","1","%","0"} keeps codes starting with A and
      // ignores descriptions. A non-numeric flag ends as code -2.
      ps.setLong(2,( new Double((String)vQueryArgument.get(1)) ).longValue());
      // The database upper-cases this pattern, so "%valve%" is matched as "%VALVE%".
      ps.setString(3,(String)vQueryArgument.get(2));
      ps.setLong(4,( new Double((String)vQueryArgument.get(3)) ).longValue());
      //Ejecutar la querie
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_BDI_ELEMENTTYPELIST");
      // Left open; usable only until closeStatements closes its statement.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(nQueryNumber,vResultSetQuery);

      // Assigned only after success, so a failed run leaves the previous results in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }
}
