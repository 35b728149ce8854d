/*
 * Lists distinct element type codes with descriptions translated into the user's language,
 * filtered on request by code and by description pattern and sorted by code. Every execute
 * overload first closes any earlier statement and pooled connection, then prepare checks for one
 * argument block, fetches a "dbcenman" connection unless one was supplied, and builds the
 * statement. executeQuerys binds four values and stores the open cursor under
 * "CENMAN_EM_BDI_ELEMENT_TYPELIST2" in vResultSet, where getResultSet and getResults read it. A
 * connection given through setConnection stays owned by the caller and is never freed here.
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

public class CENMAN_EM_BDI_ElementTypeList2 implements IExecutorMethod
{
  private String     		      strError         		= null;
  private String     		      strMethodName         = null;
  private Vector     		      vArguments            = null;
  private Vector      		    vResultSet          	= null;
  /**
   * Once true it stays true, and openConnections and closeConnections no longer use the pool.
   */
  private boolean    		      bSetConnection        = false;
  private String     		      strLanguageUser       = null;
  private PreparedStatement     ps             		    = null;  
  private Pool    			      refPool               = Pool.getInstance();
  private Connection          conndbcenman       	    = null;

  public CENMAN_EM_BDI_ElementTypeList2 ()
  {

  }

  /**
   * prepare needs strLanguageUser, so this must precede execute; a null strLanguage fails here on
   * toUpperCase.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn)
  {
    if(conn != null) {
      // Returns any pooled connection before adopting conn; an error is kept only in strError.
      closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;

    }
  }

  /**
   * One entry, 0, for the single query.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector (1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The name carries an underscore between ELEMENT and TYPELIST2 and must match exactly; before
    // a successful execute vResultSet is null.
    if(strQueryName.equals ("CENMAN_EM_BDI_ELEMENT_TYPELIST2")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    throw new NameNotFoundException (13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      // Releases the earlier statement and connection first, so a repeated execute starts from a
      // fresh statement.
      closeStatements();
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
      // A close failure ends the call with code -1 before the new method name and arguments are
      // stored.
      closeStatements();

      // These are assigned before prepare, so prepare validates the new arguments.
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
    // When ps.close fails, closeConnections is not called and a pooled connection stays held;
    // otherwise closeConnections resets strError and supplies the message.
    strError = new String();
    boolean bError = false;

    //Cursor de la querie CENMAN_EM_BDI_ELEMENT_TYPELIST2
    try { if(ps             != null) ps.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even after a failed close, so the same statement is not closed twice.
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

        // By here LAN_i18N has become the language text, with quotes doubled to keep it inside its
        // literal; the cursor type comes from nBrowseMode, TYPE_FORWARD_ONLY by default, and
        // setMaxRows(0) sets no row cap.
        ps  = this.conndbcenman.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);

  }


   /**
    * Substitutes every non-overlapping occurrence, continuing after each match; an empty pattern
    * returns aInput at once, which also stops indexOf from matching the same spot forever.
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
        // Reuses a held connection; only a null field triggers a pool request, and a failure
        // returns false with the message.
        try{ if (this.conndbcenman == null) this.conndbcenman    = refPool.getConnection("dbcenman","CENMAN_EM_BDI_ElementTypeList2"); } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
        try{ if (this.conndbcenman != null)    refPool.freeConnection("dbcenman","CENMAN_EM_BDI_ElementTypeList2", this.conndbcenman);    } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        // Nulled even when freeing threw, so the next open requests a new connection.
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
      //Query CENMAN_EM_BDI_ELEMENT_TYPELIST2 (index 0)
      //--------------------------------------------
      Vector vQueryArgument = (Vector)vArguments.get(nQueryNumber);
      // Four entries: code pattern, code flag, description pattern, description flag.
      if(vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      //Argumentos
      ps.setString(1,(String)vQueryArgument.get(0));
      // The flag string goes through Double and is truncated, so "0.9" binds 0; a 0 flag makes 0=?
      // true and disables that filter. With {"%","0","%PUMP%","1"} only descriptions matching
      // %PUMP% remain.
      ps.setLong(2,( new Double((String)vQueryArgument.get(1)) ).longValue());
      // UPPER in the SQL upper-cases this pattern before LIKE.
      ps.setString(3,(String)vQueryArgument.get(2));
      ps.setLong(4,( new Double((String)vQueryArgument.get(3)) ).longValue());
      //Ejecutar la querie
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_BDI_ELEMENT_TYPELIST2");
      // Stays open until closeStatements closes its statement.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(nQueryNumber,vResultSetQuery);

      // Set only on success; any exception keeps the earlier results.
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
