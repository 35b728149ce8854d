/*
 * Runs one fixed parameterised query that lists work requests in a given state which belong to an
 * element subtree, an inventory item or a single element, and exposes its ResultSet under the name
 * CENMAN_INV_EQUIPMENT_WORK_REQUEST_QUERY. Callers call init, may call setConnection, then
 * execute. Execute prepares the statement with the user's language substituted, binds four string
 * arguments from the single argument block, and stores a [name, ResultSet] pair in vResultSet. The
 * bSetConnection flag decides whether the connection is borrowed from the "dbcenman" pool and
 * freed here, or supplied and owned by the caller.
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

public class CENMAN_INV_EquipmentWorkRequestQuery implements IExecutorMethod {

  /**
   * Holds the error text that openConnections, closeConnections and closeStatements build. It is
   * passed as the message of the SQLException they raise.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections skip the pool entirely, so the caller's
   * connection is never freed by this class.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psQuery = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry)
    {
      // The arguments must be a Vector holding one block, which is itself a Vector of four
      // strings. prepare and executeQuerys check both sizes.
      strMethodName = strMethod;
      // strLanguage must be non-null. The upper-cased value is later placed inside SQL string
      // literals.
      strLanguageUser =strLanguage.toUpperCase();
      vArguments = vArgumentValues;
    }
  public void setConnection(Connection conn)
  {
    if(conn != null)
      {
        // Runs while bSetConnection is still false, so any pooled connection is returned before
        // the caller's connection replaces it.
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
      }
  }
  public Vector getMaxNumberOfRecords()
  {
         Vector vMaxNumberOfRecords = new Vector(1);
         // Zero here matches the setMaxRows(0) call in prepare, which in JDBC means no row limit.
         vMaxNumberOfRecords.add(0,new Integer(0));
         return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
  {
    // Only valid after a successful execute, because vResultSet stays null until then. Index 0 is
    // the single query block and index 1 is its ResultSet.
    if(strQueryName.equals("CENMAN_INV_EQUIPMENT_WORK_REQUEST_QUERY"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY) ;
  }

  /**
   * Reuses the method and arguments given to init and does not close an earlier statement first.
   * SQLExceptions are wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
      try
      {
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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
      try
      {
	       // Closing the old statement also closes any ResultSet obtained from it. With a pooled
	       // connection it frees that connection, and prepare then borrows a new one.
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

  public void closeStatements() throws SQLException {
      boolean bError;
      strError = new String();
      bError = false;

      try
      {
          // Any close error is recorded rather than thrown at once, so psQuery is still cleared
          // and the connection is still released.
          if(psQuery != null)
              psQuery.close();
      }
      catch (SQLException sqlex)
      {
          strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
      }
      psQuery = null;
      if(bError == true || closeConnections() == false)
          throw new SQLException(strError);
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because this executor runs exactly one query.
		if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
            throw new SQLException(strError);
       // The four placeholders bind in order: the root element id for the CONNECT BY walk down
       // COD_FUNCIONAL_PADRE, an inventory id, an element id, and the state code. A request
       // matches if its element is in that subtree, or its inventory equals the second value, or
       // its element equals the third, and it must also have the given state. The (+) markers are
       // Oracle outer joins. The joins to the inventory, element and state views are inner joins.
       String sQuery = "SELECT DISTINCT   CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ,   CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ,   CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ,   CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO AS TIPO_TRABAJO ,   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS PRIORIDAD ,    ( SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ) AS SERV_EJEC ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE AS COD_SOLICITANTE ,   (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE) AS SOLICITANTE,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,   CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO ,   CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL ,   CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ,   CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE ,   CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK ,   CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO ,   CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD ,   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP ,   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC ,   CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO ,   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO ,   CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES ,   CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ,   CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE   FROM   CENMAN_EM_SOLICITUD_TRABAJO ,   CENMAN_EM_TIPO_TBJO ,   CENBDT_V_EM_PRIORIDAD ,   CENBDE_V_INVENTARIO ,   CENBDE_V_ELEMENTOS ,   CENBDT_V_EM_ESTADO_SOLICITUD ,   CENBDT_V_EM_CONDICION_OP ,   CENBDT_V_EM_EQUIPO_TBJO ,   CENMAN_PERSONAL   WHERE    ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = CENBDT_V_EM_EQUIPO_TBJO.CODIGO ( + ) ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP = CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = CENBDT_V_EM_ESTADO_SOLICITUD.CODIGO ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD= CENBDT_V_EM_PRIORIDAD.CODIGO ( + ) ) AND    ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN    ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =?    CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) )    OR ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? )    OR ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? ) ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )   ORDER BY NUM_SOLICITUD";
 // Substitute the language placeholder with the user's language code
 sQuery=replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''") );
 // The browse mode chosen by the caller sets the result set's scrollability. Concurrency is always
 // read-only.
 psQuery =conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  
psQuery.setMaxRows(0);
		}

/**
 * Replaces every non-overlapping occurrence from left to right. For example, ("a'b", "'", "''")
 * gives "a''b", which is how prepare doubles quotes in the language code before inserting it into
 * the SQL literals.
 */
public static String replaceLanguage( String aInput,
                                    String aOldPattern,
                                    String aNewPattern){
    // An empty pattern is returned unchanged because indexOf("") would match at startIdx on every
    // pass and the loop would never end.
    if ( aOldPattern.equals("")){
      return aInput;
    }
    int idxOld = 0;
    int startIdx = 0;
    StringBuffer result = new StringBuffer();
    // Each pass copies the text before the match and then the replacement, and resumes just past
    // the match. The remainder after the last match is appended after the loop.
    while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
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

    // With a caller-supplied connection nothing is opened. A pooled connection already held is
    // reused rather than borrowed again.
    if(bSetConnection == false)
    {

  			try
  			{
  				if(conndbcenman == null)
  					conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_EquipmentWorkRequestQuery");
  			}
  			catch(Exception excp)
  			{
  				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
  				bOk = false;
  			}

    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // Only pooled connections are returned. The reference is cleared even if freeing fails, so a
    // later open borrows a fresh one.
    if(bSetConnection == false)
    {

        try
        {
			if(conndbcenman != null)
			    refPool.freeConnection("dbcenman","CENMAN_INV_EquipmentWorkRequestQuery",conndbcenman);
        }
        catch(Exception excp)
        {
       	    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
		Vector vQueryArgument;

		vQueryArgument = (Vector) vArguments.get(0);
		// Each argument is a string. The first three go through Double, so "12.0" binds as 12 and
		// "12.7" is truncated to 12. A non-numeric value throws NumberFormatException, which the
		// last catch reports with code -2.
		if(vQueryArgument.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		psQuery.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
		psQuery.setLong(2,new Double((String) vQueryArgument.get(1)).longValue());
		psQuery.setLong(3,new Double((String) vQueryArgument.get(2)).longValue());
		psQuery.setString(4,(String) vQueryArgument.get(3));

		Vector vResultSetQuery = new Vector(2);
		// The stored name is the same key that getResultSet compares against, so the two must stay
		// in step.
		vResultSetQuery.add(0,"CENMAN_INV_EQUIPMENT_WORK_REQUEST_QUERY");
		vResultSetQuery.add(1,psQuery.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		// vResultSet is replaced only after the query succeeds, so a failed run leaves the
		// previous results in place.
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
