/*
 * Loads full measure records for a list of measure codes given as one string array, including
 * unit, enumerated alarm texts, and location code and name. init stores the arguments and the
 * upper-cased language. execute calls prepare, which validates the array, hands it to
 * PatternTemplateSQL for the IN ( ? ) marker, and prepares the resulting text on a pooled or
 * caller-set connection. executeQuerys then runs the statement and keeps the ResultSet under
 * CENBDM_GET_MEASURES_INFO_QUERY. closeStatements closes the statement and hands a pooled
 * connection back.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_MEASURES_INFO_METHOD implements isf.domain.gcqs.IExecutorMethod
{

  //Variables for method use
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  /**
   * Holds one pair of query name and ResultSet after a successful execute; it is null before that,
   * which makes getResultSet throw NullPointerException.
   */
  private Vector vResultSet = null;

  /**
   * Set by setConnection; while true, openConnections and closeConnections skip the pool, so the
   * caller-supplied connection is neither borrowed nor freed here.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement psQuery = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();

  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // A null language throws NullPointerException at this call.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Called before the flag is set so that a connection already borrowed from the pool is
      // returned first; after that, further setConnection calls only swap the field.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // The key is the query name, not the method name CENBDM_GET_MEASURES_INFO_METHOD; any other
    // name throws NameNotFoundException with code 13.
    if ( strQueryName.equals("CENBDM_GET_MEASURES_INFO_QUERY")) //Query CENBDM_GET_MEASURES_INFO_QUERY
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY); //By default forward-only mode
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Relies on the arguments from init and, unlike the overload taking a method name, does not
      // close an earlier statement first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);  //By default forward-only mode
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Releases the earlier statement and pooled connection before the new arguments are taken,
      // so prepare borrows a fresh connection; a close failure surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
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
      if (psQuery != null) psQuery.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
          + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }


    psQuery = null;

    // psQuery is nulled regardless. When the statement close fails, the short-circuit skips
    // closeConnections and the connection stays held. When only closeConnections fails, its reset
    // of strError leaves just its own message in the exception.
    if (!bError && closeConnections()) return;
    else
    {
      throw new SQLException(strError);
    }
  }

  /**
   * Reads the measure columns from CENBDM_MEDIDAS and the unit description from CENBDM_V_MEDIDAS.
   * For each of the three alarms, DECODE returns the numeric value as text when COD_TIPO_ENUM is
   * null, and otherwise the DES_ENUM whose ID_ENUM equals that alarm value. COD_UBICACION_MED and
   * DES_UBICACION_MED come from the element referenced by the measure's location.
   */
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // One argument block for the one query; any other count throws code 6.
    if (vArguments.size() != 1)
      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    //Query CENBDM_GET_MEASURES_INFO_QUERY
    String sQuery="SELECT M.COD_MEDIDA AS COD_MEDIDA ," +
                  "    M.DES_MEDIDA AS DES_MEDIDA ," +
                  "    M.ID_UBICACION AS ID_UBICACION ," +
                  "    M.COD_PART_AGR AS COD_PART_AGR," +
                  "    M.VALOR AS VALOR ," +
                  "    M.FECHA_VALOR AS FECHA_VALOR ," +
                  "    M.MAXIMO_MED AS MAXIMO_MED ," +
                  "    M.MINIMO_MED AS MINIMO_MED ," +
                  "    M.COD_PARAM AS COD_PARAM ," +
                  "    M.COD_TIPO_MEDIDA AS COD_TIPO_MEDIDA ," +
                  "    M.COD_ORIGEN AS COD_ORIGEN ," +
                  "    M.COD_UNIDAD AS COD_UNIDAD ," +
                  "    CENBDM_V_MEDIDAS.DES_UNIDAD AS DES_UNIDAD ," +
                  "    M.COD_PERIODO AS COD_PERIODO ," +
                  "    M.F_MODIFICABLE AS F_MODIFICABLE ," +
                  "    M.F_PROTEGIDA AS F_PROTEGIDA ," +
                  "    M.COD_TIPO_VALOR AS COD_TIPO_VALOR ," +
                  "    M.COD_TIPO_ENUM AS COD_TIPO_ENUM ," +
                  "    M.COD_FOR_ACT AS COD_FOR_ACT ," +
                  "    M.COD_EQMED_ACT AS COD_EQMED_ACT ," +
                  "    M.VALOR_MIN AS VALOR_MIN ," +
                  "    M.VALOR_MAX AS VALOR_MAX ," +
                  "    M.TIENE_MEDICIONES AS TIENE_MEDICIONES ," +
                  "    M.GESTION_CALENDARIO AS GESTION_CALENDARIO ," +
                  "    M.OPTIMIST_LOCK AS OPTIMIST_LOCK ," +
                  "    M.F_GUARDA_VALOR AS VALOR_FLAG ," +
                  "    M.F_GUARDA_MAXMIN AS MAXMIN_FLAG ," +
                  "    M. V_MIN_CONTADOR AS V_MIN_CONTADOR ," +
                  "    M.V_MAX_CONTADOR AS V_MAX_CONTADOR ," +
                  "    M.F_INDEX_ANT AS F_INDEX_ANT ," +
                  "    M.F_INDEX_POST AS F_INDEX_POST," +
                  "    M.COD_IMPORT_MEDIDA AS COD_IMPORT_MEDIDA," +
                  "    M.GRADIENTE AS GRADIENTE," +
                  "    M.COD_UTILIZACION AS COD_UTILIZACION," +
                  "    M.COD_TIPO_RECALCULO," +
                  "    M.COD_PER_RECALCULO," +
                  "    M.VALIDACION_AUTOMATICA," +
                  "    M.FECHA_INI_VIGENCIA," +
                  "    M.FECHA_FIN_VIGENCIA," +
                  "    M.CONTADOR_INICIAL," +
                  "    M.COD_BARRAS," +
                  "    M.LATITUD," +
                  "    M.LONGITUD," +
                  "    M.ALARMA_SUP," +
                  "    M.ALARMA_INF," +
                  "    M.ALARMA_3," +
                  "   DECODE(M.COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), TO_CHAR(" +
                  "    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO," +
                  "    DECODE(M.COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), TO_CHAR(" +
                  "    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO," +
                  "    DECODE(M.COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), TO_CHAR(" +
                  "    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO," +
                  "    M.F_LECTURA_MARCHA," +
                  "    M.F_LECTURA_PARADA," +
                  "    M.F_COD_BARRAS," +
                  "    M.ID_ZONA_HORARIA," +
                  "    M.CODIGO_QR," +
                  "    M.NFC," +
                  "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS COD_UBICACION_MED," +
                  "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS DES_UBICACION_MED" +
                  "    FROM CENBDM_MEDIDAS M, CENBDM_V_MEDIDAS" +
                  "    WHERE M.COD_MEDIDA = M.COD_MEDIDA AND" +
                  "    CENBDM_V_MEDIDAS.COD_MEDIDA = M.COD_MEDIDA AND" +
                  "    M.COD_MEDIDA IN (? )";

    sQuery =  replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

    // The connection is opened before the argument block is checked, so an argument error below
    // leaves a pooled connection in conndbcenbdi until closeStatements or setConnection frees it.
    if (!openConnections()) throw new SQLException(strError);

    Vector vQueryArgument = null;
    isf.domain.gcqs.PatternTemplateSQL ptSQL = null;
    boolean bArrayExpected = false;

    //Query CENBDM_GET_MEASURES_INFO_QUERY
    vQueryArgument = (Vector)vArguments.get(0);
    // The block must contain exactly one value, the array of measure codes; otherwise code 1 is
    // thrown.
    if (vQueryArgument.size() != 1)
      throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

    try
    {
      ptSQL = new isf.domain.gcqs.PatternTemplateSQL(sQuery);
      // The flag is set before the cast, so a non-array value causes a ClassCastException reported
      // as code 11, "An array value was expected".
      bArrayExpected = true;
      // An empty array is rejected with code 19 before reaching PatternTemplateSQL, because an SQL
      // IN list needs at least one element.
      if(((String[])vQueryArgument.get(0)).length==0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
      else ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0),1);
      try
      {
        // The text from getCompleteForm is prepared with JDBC's default forward-only, read-only
        // type. A NotEnoughArgumentsException is rethrown as SQLException, which execute wraps as
        // code -1.
        psQuery = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
        psQuery.setMaxRows(0);
      }
      catch(isf.util.NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new isf.util.GcqsQuerySystemException((bArrayExpected)?11:12, ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
    }

  }

  /**
   * Copies the input, replacing each non-overlapping occurrence left to right, so "x LAN_i18N y"
   * with "ES" gives "x ES y". An empty pattern returns the input at once, since indexOf would
   * otherwise match at the same index forever.
   */
  public static String replaceLanguage(String input, String oldPattern, String newPattern) {
        if ( oldPattern.equals("") ) {
           return input;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
           result.append( input.substring(startIdx, idxOld) );
           result.append( newPattern );

           startIdx = idxOld + oldPattern.length();
        }
        result.append( input.substring(startIdx) );

        return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    // Uses the pool only when no caller connection was given and none is already held; a pool
    // exception returns false with its message in strError.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_MEASURES_INFO_METHOD");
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

    if (!bSetConnection) //Top level connection calls this method
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_GET_MEASURES_INFO_METHOD", conndbcenbdi);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing threw, so the next prepare borrows a new connection; a caller-set
      // connection is kept and left open.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Binds no parameters, since the codes reach the statement only through the getCompleteForm text
   * built in prepare. SQLException maps to code -1 and other exceptions to -2, and vResultSet
   * changes only on success.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;

      //Query CENBDM_GET_MEASURES_INFO_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GET_MEASURES_INFO_QUERY");
      vResultSetQuery.add(1, psQuery.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }

  }

}
