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

public class CENBDI_ARBOL_VALIDA_ELEM_PROHIBIDOS_MODULO_METHOD implements IExecutorMethod
{

  private String			  strError = null;
  private String			  strMethodName = null;
  private Vector			  vArguments = null;
  private Vector			  vResultSet = null;
  private boolean 		  bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;

  private Pool              refPool = Pool.getInstance();
  private Connection        conndbcenbdi = null;

  public CENBDI_ARBOL_VALIDA_ELEM_PROHIBIDOS_MODULO_METHOD()
  {
  }

  /**
   * It receives the method name, vector of arguments of the method, user data (id, name, profile code and language).
   */
  public void
  init(String strMethod, Vector vArgumentValues
       ,long lUserId, String strUserName, long lProfileId
       ,String strLanguage, String strCountry)
  {

    strMethodName = strMethod;

    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;

  }

  public void
  setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Not implemented
   */
  public Vector
  getMaxNumberOfRecords()
  {

  	Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;

  }

  /**
   * Obtains the results generated from the execution of each one of the SELECTs 
   * that are in the method. 
   */
  public ResultSet
  getResultSet(String strQueryName) throws NameNotFoundException
  {

    if(strQueryName.equals("CENBDI_ARBOL_VALIDA_ELEM_PROHIBIDOS_MODULO_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else

      throw new NameNotFoundException(13, strQueryName);

  }

  /**
   * Executes the method with a FORWARD_ONLY query.
   */
  public boolean
  execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean
  execute(int nBrowseMode) throws GcqsQuerySystemException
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  }

  public boolean
  execute( String strMethod
           ,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // By default, it executes the methods with a FORWARD_ONLY query.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean
  execute( String strMethod
           ,Vector vArgumentsParam
           ,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
  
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  }

  /**
   * It returns a Vector[1..n][1..2] for each one of the SELECT's that are in the method. 
   * 1..n channels the number of SELECT's queries that are in the body of the method.
   * In each position there is a vector [1..2].
   * In position 1 there is the query identifier.
   * In position 2 there is the ResultSet of the statement.
   */
  public Vector
  getResults()
  {

    return vResultSet;

  }

  public void
  closeStatements() throws SQLException
  {

    strError = new String();
    boolean bError = false;

    try
    {
      if(ps0 != null)
        ps0.close();
    }

    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", "
                  + "Error code=" + sqlex.getErrorCode() + ", "
                  + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);

  }

  private void
  prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {

    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    String sQueryToken0 = 
      "SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,"
      +"   ELEMENTOS.COD_FUNCIONAL,"
      +"   ELEMENTOS.NOM_FUNCIONAL,"
      +"   ELEMENTOS.COD_TIPO_ELEMENTO,"
      +"   (SELECT CENBDT_TRASLATE_TEXT ( TIPO.NOM_TIPO_ELEMENTO, 'LAN_i18N')"
      +" FROM CENBDE_TIPO_ELEMENTO TIPO"
      +" WHERE TIPO.COD_TIPO_ELEMENTO = ELEMENTOS.COD_TIPO_ELEMENTO)"
      +" AS NOM_TIPO_ELEMENTO,"
      +"   ELEMENTOS.ITEM_F,"
      +"   ELEMENTOS.ES_EMPRESA"
      
      +"   FROM ("
      +"   SELECT"
      +"   ID_SECUENCIAL_ELEMENTOS,"
      +" COD_TIPO_ELEMENTO,"
      +" COD_FUNCIONAL,"
      +" NOM_FUNCIONAL,"
      +" ITEM_F,"
      +" ES_EMPRESA"
      +" FROM CENBDE_ELEMENTOS ELEM"
      +"   START WITH ELEM.ID_SECUENCIAL_ELEMENTOS IN (? )"
      +"   CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL"
      +"   MINUS"
      +"   SELECT"
      +"   ID_SECUENCIAL_ELEMENTOS,"
      +" COD_TIPO_ELEMENTO,"
      +" COD_FUNCIONAL,"
      +" NOM_FUNCIONAL,"
      +" ITEM_F,"
      +" ES_EMPRESA"
      +" FROM CENBDE_ELEMENTOS ELEM"
      +"   START WITH ELEM.ID_SECUENCIAL_ELEMENTOS IN (? )"
      +"   CONNECT BY PRIOR ELEM.COD_FUNCIONAL = ELEM.COD_FUNCIONAL_PADRE"
      +"   )ELEMENTOS , CENBDT_TIPOS_ELEM_POR_MODULO"
      +"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (? )"
      +"   AND ELEMENTOS.COD_TIPO_ELEMENTO = CENBDT_TIPOS_ELEM_POR_MODULO.COD_TIPO_ELEMENTO(+)"
      +"   AND (CENBDT_TIPOS_ELEM_POR_MODULO.MODULO = ? OR ? IS NULL)";

    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

    Vector vQueryArgument = (Vector)vArguments.get(0);

    // Arguments 0 and 1 are arrays of element ids, argument 2 is the module
    if(vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");

    boolean bArrayExpected = false;

    try
    {

      PatternTemplateSQL ptSQL =  new PatternTemplateSQL(sQueryToken0);

      bArrayExpected = true;
      if(((String[]) vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(0, ((String[]) vQueryArgument.get(1)), 1);

      bArrayExpected = true;
      if(((String[]) vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(1, ((String[]) vQueryArgument.get(0)), 1);

      bArrayExpected = true;
      if(((String[]) vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(2, ((String[]) vQueryArgument.get(1)), 1);

      bArrayExpected = false;
      ptSQL.setArgument(3, (String) vQueryArgument.get(2), 0);

      bArrayExpected = false;
      ptSQL.setArgument(4, (String) vQueryArgument.get(2), 0);

      try
      {
        ps0 = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
      }

      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }

    }

    catch(ClassCastException ex)
    {

      throw new GcqsQuerySystemException(bArrayExpected?11:12
                                         ,(bArrayExpected?"An array value":"A primitive value") + " was expected");

    }


  }

  /**
	 * Replace a substring with another in a given text.
	 *
	 * @param aInput The original String.
	 * @param aOldPattern The string wanted to replace.
	 * @param aNewPattern The replacement string.
	 * @return a String with the original string replaced by the new one.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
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
  
        if(conndbcenbdi == null)
        {
          conndbcenbdi = refPool.getConnection("dbcenbdi"
                                               ,"CENBDI_ARBOL_VALIDA_ELEM_PROHIBIDOS_MODULO_METHOD");
        }
  
      }
  
      catch(Exception excp)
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

    if(!bSetConnection)
    {
      try
      {
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi"
                                 ,"CENBDI_ARBOL_VALIDA_ELEM_PROHIBIDOS_MODULO_METHOD"
                                 ,conndbcenbdi);
      }

      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcenbdi = null;

    }

    return bOk;

  }

  /**
   * Executes the code queries.
   * Returns TRUE.
   * If there is an error getting the java.sql.ResultSet, it throws GcqsQuerySystemException.
   */
  private boolean
  executeQuerys() throws GcqsQuerySystemException
  {

    try
    {

      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_ARBOL_VALIDA_ELEM_PROHIBIDOS_MODULO_QUERY");

      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    }

    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }

    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }

}
