/*
 * Runs one parameterized SQL query on a connection from the dbcenman pool and keeps the open
 * ResultSet for the caller. The query reads CENMAN_EM_ORDEN_TRABAJO rows for one ID_PADRE_REV,
 * outer-joined to CENMAN_EM_OT_PARTE_TRABAJO, with the user's language put into its translation
 * calls. init stores the argument blocks and the language. execute calls prepare, which checks the
 * arguments, opens a connection and prepares the statement, then executeQuerys, which binds the
 * single value and stores the result by name. getResultSet and getResults read that result;
 * closeStatements closes the statement and frees a pooled connection, but never one supplied
 * through setConnection.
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

public class CENMAN_RP_BUS_DET_ER_WORKS implements IExecutorMethod
{
	//Local atributes
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has adopted a caller's connection; from then on openConnections and
   * closeConnections leave it alone and never touch the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_RP_BUS_DET_ER_WORKS() {}

  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // Upper-cased once here and later substituted for each LAN_i18N placeholder in the SQL; a null
    // language throws NullPointerException at this point.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored. Otherwise any pooled connection held so far is returned first,
    // because once the flag is set closeConnections no longer releases it.
    if(conn!=null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Needs a prior successful execute. The stored result is a one-element vector holding the pair
    // [name, ResultSet] built by executeQuerys, so element 1 of that pair is the ResultSet.
    if(strQueryName.equals("CENMAN_RP_DET_ER_WORKS_QUERY"))
    {
      Vector vResultSetQuery = (Vector)vResultSet.get(0);
      ResultSet rs = (ResultSet)vResultSetQuery.get(1);
      return rs;
    }
    else
    {
      // Any other name fails with code 13 and carries the name.
      throw new NameNotFoundException(13L, strQueryName);
    }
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and returns a pooled connection before the new arguments are
      // used, so prepare takes a fresh pool connection; a failure here surfaces as code -1.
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    // Both steps always run; the exception is raised if closing the statement or releasing the
    // connection failed.
    if(bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

	  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    String sQuery;
    // Exactly one argument block is expected, one per query; anything else fails with code 6
    // before a connection is taken.
    if(vArguments.size()!=1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if(!openConnections())
    {
      throw new SQLException(strError);
    }
    sQuery = "SELECT DISTINCT   'OT' AS TIPO ,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , NULL ,   \t ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL   \t \tFROM CENBDE_V_ELEMENTOS   \t\tWHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS=CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ,   \t ( SELECT DES_AGRUPACION   \t \t FROM CENMAN_INV_AGRUPACION   \t\t WHERE ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) AS DESCRIPCION_FUNCIONAL ,   (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS ESTADO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,   CENMAN_EM_OT_PARTE_TRABAJO.ID_OT AS INCURRIDO_REAL ,   (CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD ,   (CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO ,    (CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP , \t    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,    (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM ,    (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO ,   CENMAN_EM_ORDEN_TRABAJO.PESO   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=? )   ORDER BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT";

		// the language code ends up inside SQL string literals, so quotes are escaped
		sQuery = CENMAN_RP_BUS_DET_ER_WORKS.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser.replace("'", "''"));
    // nBrowseMode becomes the JDBC result set type, TYPE_FORWARD_ONLY from the overloads without
    // it; setMaxRows(0) sets no row limit.
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ){
		// An empty pattern returns the input unchanged, since indexOf would keep matching at
		// startIdx and the loop would never end. Example: replacing LAN with EN in xLANyLAN finds
		// 1, appends x and EN, moves to 4, finds 5, appends y and EN, moves to 8, then appends the
		// empty tail, giving xENyEN.
		if ( aOldPattern.equals( "" ) ) return aInput;
		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
		{
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring( startIdx, idxOld ) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A connection from setConnection is used as is; a pooled one is fetched only when none is
    // held, so repeated calls reuse it. A pool failure goes into strError and gives false.
    if(bSetConnection==false)
    {
      try
      {
        if(conndbcenman==null)
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_WORKS");
        }
      }
      catch(Exception excp)
      {
        strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection==false)
    {
      try
      {
        if(conndbcenman!=null)
        {
          refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_WORKS", conndbcenman);
        }
      }
      catch(Exception excp)
      {
        strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again; a
      // caller-supplied connection is never freed or cleared here.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetQuery;
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      vQueryArgument = (Vector)vArguments.get(0);
      // The query has one placeholder, so exactly one value is accepted; any other count fails
      // with code 1.
      if(vQueryArgument.size()==1)
      {
        // The value is parsed as a double and truncated, so "42.9" binds 42. A non-numeric, null
        // or non-String value ends in the generic catch as code -2.
        ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      }
      else
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_RP_DET_ER_WORKS_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet is replaced only after the query has run, so a failure keeps the earlier
      // results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
