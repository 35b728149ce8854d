/*
 * Runs one fixed read-only report query on the dbcencom database and returns its cursor under the
 * name CENCMB_GET_LINEAS_QUERY_0_23. Callers supply arguments through init or the two-argument
 * execute. Each execute then calls prepare, which checks the argument block, opens a connection
 * and builds the statement, and executeQuerys, which runs it and stores the result. The connection
 * comes from the shared pool unless setConnection supplied one, in which case it is never fetched
 * or freed here. closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INI_REPORT_ERM_LINES_0_23 implements IExecutorMethod
{
  /**
   * Holds error text from the last open or close attempt; openConnections and closeConnections
   * each reset it before appending, so it reflects only the most recent call.
   */
  private  String strError      = null;
  private  String strMethodName = null;

  private  Vector vArguments  = null;
  private  Vector vResultSet = null;

  /**
   * True once a caller has supplied a connection; from then on openConnections and
   * closeConnections leave it alone, so the caller owns its lifetime.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private  PreparedStatement  ps0 = null;
  private Pool refPool = Pool.getInstance();
  private  Connection conndbcencom = null;
  // ******************************************************************************
  // * Procedure Name : METHOD CENCMB_INI_REPORT_ERM_LINES_0_23                          *
  // ******************************************************************************

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
                   long lProfileId,String strLanguage,String strCountry)
  {
    strMethodName = strMethod;
    // Stored in upper case, for example "es" becomes "ES", and substituted for the LAN_i18N token
    // when prepare builds the query.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments  = vArgumentValues;
  }//endinit

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
        // Runs while bSetConnection is still false, so a connection taken from the pool is
        // returned before the supplied one replaces it; setting the flag first would skip that
        // release.
        closeConnections();
        conndbcencom = conn;
        bSetConnection = true;
    }
  }//endsetConnection

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }//endgetMaxNumberOfRecords

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_LINEAS_QUERY_0_23"))
    {
      // vResultSet holds one entry, a pair of query name and ResultSet built by executeQuerys, so
      // index 1 of that pair is the cursor; it is filled only after a successful execute.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException (13L,strQueryName);
    }//endif
  }//endgetResultSet
    public  boolean execute() throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Unlike the two-argument form, this reuses the arguments stored by init and does not close
      // the previous statement first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQL failures from prepare are wrapped with code -1, while query-system errors pass through
      // unchanged.
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }//endexecute

  public  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the old statement and frees a pooled connection before the new arguments are
      // stored; prepare then opens a fresh connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments  = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }//endexecute

  public  Vector getResults()
  {
    return vResultSet;
  }//endgetResults

  public   void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (null != ps0)
      ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    // Saved here because closeConnections resets strError, so the thrown message can join the
    // statement error and the connection error.
    String strStatementError = strError;
    boolean bConnOk = closeConnections();
    if (bError || !bConnOk)
    {
      throw new SQLException(strStatementError + strError);
    }//endif
  }//endcloseStatements

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected, matching the single query; any other count fails
    // with code 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }//endif

    if (!openConnections())
    {
      throw new SQLException(strError);
    }//endif

      // Joins the detail table to the header with Oracle (+) outer-join syntax, so a header row
      // with no detail rows still appears with null detail columns. The two filter values are read
      // from the parameter table by fixed keys.
      String sQueryToken0 = "SELECT   \tCENCMB_INF_BDM.N_INF_BDM ,   \tCENCMB_INF_BDM.COD_CENTRAL ,   \tCENCMB_INF_BDM.LINEA_ERM ,   \tCENCMB_INF_BDM.COD_MEDIDA_ACTIVA,  \tCENCMB_INF_BDM.ENERGIA_DIARIA,  \tCENCMB_INF_BDM_DET.NUM_COL ,   \tCENCMB_INF_BDM_DET.DES_CABECERA_1 ,   \tCENCMB_INF_BDM_DET.DES_CABECERA_2 ,   \tCENCMB_INF_BDM_DET.DES_CABECERA_3 ,   \tCENCMB_INF_BDM_DET.IDENTIFICADOR_BDM ,   \tCENCMB_INF_BDM_DET.N_INF_BDM_DET,  \t(SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE  \tCENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ARV_UNIDAD,  \tCENCMB_INF_BDM_DET.PROPIEDAD,  \tCENCMB_INF_BDM_DET.IDENTIFICADOR_MEDIDA,  \t(SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE  \tCENCMB_INF_BDM.ENERGIA_DIARIA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_ENERGIA_DIARIA,  \t(SELECT COD_FOR_ACT FROM CENBDM_V_MEDIDAS WHERE  \tCENCMB_INF_BDM.ENERGIA_DIARIA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_FOR_ENERGIA_DIARIA,  \t(SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE  \tCENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR,  \t(SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE  \tCENCMB_INF_BDM.COD_MEDIDA_ACTIVA = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR_MEDIDA_ACTIVA,  \t(SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE  \tCENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) GESTION_CALENDARIO  FROM   \tCENCMB_INF_BDM ,   \tCENCMB_INF_BDM_DET  WHERE   \tCENCMB_INF_BDM_DET.N_INF_BDM ( + ) = CENCMB_INF_BDM.N_INF_BDM AND   \tCENCMB_INF_BDM.ID_TAB = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'ID_TAB_ERM_MAM_0_23') AND   \tCENCMB_INF_BDM.COD = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'COD_ERM_MAM_0_23')";
      sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
      ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      // Under JDBC, zero means no row limit.
      ps0.setMaxRows(0);
	}//endprepare
	/**
	 * Replaces each non-overlapping occurrence of aOldPattern from left to right; for example,
	 * replacing "ab" with "X" in "abcab" gives "XcX". An empty pattern returns the input
	 * unchanged, which also keeps the loop from running forever, since indexOf always matches an
	 * empty string.
	 */
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
	  {
	    if ( aOldPattern.equals("") )
	    {
	      return aInput;
	    }

	    final StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
	    {
	      result.append(aInput.substring(startIdx,idxOld));
	      result.append(aNewPattern);

	      // Scanning resumes after the match, so text just inserted is never rescanned.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));

	    return result.toString();
	  }

  private   boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // A connection is fetched from the pool only when none was supplied and none is already held,
    // so repeated calls reuse the same one.
    if ( !bSetConnection)
    {
        try
        {
          if (conndbcencom==null)
          {
            conndbcencom = refPool.getConnection("dbcencom","CENCMB_INI_REPORT_ERM_LINES_0_23");
          }
        }
        catch (Exception excp)
        {
          // Failure is reported through the false return and strError, which prepare turns into an
          // SQLException.
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }        
    }
    return bOk;
  }//endopenConnections

  

  private   boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection)
    {
    	try
        {
          if (conndbcencom!=null)
          {
            refPool.freeConnection("dbcencom","CENCMB_INI_REPORT_ERM_LINES_0_23",conndbcencom);
          }
        }
        catch (Exception excp)
        {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Cleared even when freeing failed, so the next openConnections fetches a new connection.
        conndbcencom = null;
    }
    return bOk;
  }//endcloseConnections

  private   boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must be empty because the query has no placeholders; otherwise the call fails
      // with code 1.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }//endif

      //Query Token 0
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_LINEAS_QUERY_0_23");
      // Under JDBC, closing ps0 in closeStatements also closes this cursor, so callers must read
      // it before then.
      vResultSetQuery.add(1,ps0.executeQuery());


      vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after the query succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Any other failure, such as a non-Vector element in the argument list, is wrapped with code
      // -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }//endexecuteQuerys
}//endCENCMB_INI_REPORT_ERM_LINES_0_23
