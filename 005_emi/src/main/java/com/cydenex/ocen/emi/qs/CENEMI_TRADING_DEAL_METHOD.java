package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.persistence.SQLLanguageHelper;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_TRADING_DEAL_METHOD implements IExecutorMethod
{
  private String				strError = null;				//Error
  private String				strMethodName = null;			//Method name
  private Vector				vArguments = null;   			//Arguments
  private Vector				vResultSet = null;    	 		//Result Set
  private boolean				bSetConnection = false;			//Conecction boolean set
  private String				strLanguageUser = null;

  private PreparedStatement			ps = null; 		//Statement of query
  private Pool					refPool = isf.db.Pool.getInstance();
  private java.sql.Connection					conndbcenemi = null;
  
  /**
   * Method to assign method name, arguments and id user
   * @param   strMethod            Method name
   * @param   vArgumentValues      Arguments
   * @param   lUserId              Id User
   * @param   strUserName          User Name at SO
   * @param	  lProfileId           Id Profile
   * @param   strLanguage          Language user 
   * @param   strCountry           Country user
   * @return  void
   */
  public void init (String      strMethod,         //Method name
                    Vector      vArgumentValues,   //Arguments
                    long        lUserId,           //Id User
                    String      strUserName,       //User name
                    long        lProfileId,        //Id Profile
                    String      strLanguage,       //Language user 
                    String      strCountry         //Country user
                   )  
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Method to connection
   * @param   conn   Connection
   * @return  void
   */
  public void setConnection(Connection conn)
  {
	if( conn != null )
	{
      closeConnections();
      conndbcenemi = conn;
	  bSetConnection = true;
	}
  }
  
  public Vector getMaxNumberOfRecords()
  {
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
  }

  /**
   * Method to return result set get it with the query name
   * @param   strQueryName Query name
   * @return  Result set of the query
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
	//Find Method
    if (strQueryName.equals("CENEMI_TRADING_DEAL_QUERY")) 
    {
      return (ResultSet)(
             ((Vector)vResultSet.get(0)).get(1));
    } 
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * Method to execute bd with browse mode 1003
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( (int)1003);
  }
  
  /**
   * Method to execute bd with browse mode
   * @param nBrowseMode Browse Mode
   * @return  true if the query was executed
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
	try
	{
	  closeStatements();  //Close statements
	  prepare(nBrowseMode); //First, we prepare the statement
	  return executeQuerys(); //Second, we execute the statement and save the result
	}
	catch(GcqsQuerySystemException ex)
	{
	  throw ex;
	}
	catch (SQLException ex) 
	{				
	  throw new GcqsQuerySystemException(-1, ex.toString());			
	}	
  }

  /**
   * Method to assign method name and arguments and execute bd with the param browse mode 1003
   * @param  strMethod          Method name
   * @param  vArgumentsParam    Arguments 
   * @return true if the query was executed
   */
  public boolean execute(String strMethod,   //Method name
                         Vector vArgumentsParam   //Arguments
                        ) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 
                   (int)1003);
  }
  
  /**
   * Method to execute bd with browse mode
   * @param  strMethod          Method name
   * @param  vArgumentsParam    Arguments 
   * @return true if the query was executed
   */
  public boolean execute(String strMethod,   //Method name
                         Vector vArgumentsParam, //Arguments 
                         int nBrowseMode)
                         throws GcqsQuerySystemException
  {
  	try
	{
 	  closeStatements();  //Close statements
      strMethodName = strMethod; //Method name
      vArguments = vArgumentsParam; //Arguments
	  prepare(nBrowseMode); //First, we prepare the statement
	  return executeQuerys(); //Second, we execute the statement and save the result
	}
    catch(GcqsQuerySystemException ex)
	{
	  throw ex;
	}
	catch (SQLException ex) 
	{				
	  throw new GcqsQuerySystemException(-1, ex.toString());			
	}	
  }

  /**
   * Method to return result set of bymethod
   * @return  Result Set
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Method to close the statement and the connection
   * @return void
   */
  public void closeStatements() throws SQLException
  {
	strError = new String();
	boolean bError = false;
	
	try 
	{
	  if( ps != null )
		ps.close();
	} 
	catch (SQLException sqlex) 
	{
	  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	  bError = true;
	}
	ps = null;
	//Closes connections
	if(bError || !closeConnections() )
	  throw new SQLException(strError);
  }

  /**
   * Method to prepare statements
   * @param   nBrowseMode Browse type
   * @return  void
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
	if( vArguments.size() != 1 ) 
	  throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match");
	if( !openConnections() )
	  throw new SQLException(strError); //If there are connections pool errors, stop 

	//Query pattern
	String sQueryToken = "SELECT    TD.ID_TRADING_DEAL,    DD.ID_TRADING_DAILY_DEAL,    DECODE(TD.ID_DEAL, NULL, (SELECT ID_DATA_SOURCE FROM CENEMI_OPERATION_GROUP WHERE ID_GROUP = TD.ID_GROUP), TD.ID_DEAL) AS ID_DEAL,    TD.ID_COMMERCIAL_UNIT,    TD.ID_COMMODITY,    TD.ID_PRODUCT,    TD.ID_COUNTERPARTY,    TD.OPERATION_TYPE,    TD.ID_DEAL_TYPE,    TD.TRADE_DATE,    TD.DATE_FROM,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), DD.REAL_QUANTITY, -1*DD.REAL_QUANTITY) AS REAL_QUANTITY,    DD.PRICE,    DD.PRICE_DETERIORATED,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), DD.AMOUNT, -1*DD.AMOUNT) AS AMOUNT,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), TD.ANOTHER_COSTS, -1*TD.ANOTHER_COSTS) AS ANOTHER_COSTS,    TD.APPL_DATE_FROM,    TD.CONSOLIDATED,    TD.PRICE_VARIABLE,    TD.ID_FUND,    TD.ID_PROJECT,    DECODE(TD.ID_GROUP, NULL, DECODE(TD.ID_PROJECT, NULL, 3, 2), 1) AS TIPO,    TD.OPTIMIST_LOCK AS OPTIMIST_LOCK_DEAL,    DD.OPTIMIST_LOCK AS OPTIMIST_LOCK_DAILY,    TD.EXPIRATION_DATE,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), TD.PREMIUM, -1*TD.PREMIUM) AS PREMIUM,    TD.ID_GROUP,    TD.STRIKE,    TD.TYPE_OPTION,    TD.REGION,    0 AS PREVISION,    TD.APPL_CONT_FROM,    TD.TRANSFER,    TD.MIRROR,    TD.FLG_OPPOSITE,    TD.FLG_MIRROR,    TD.FLG_GROUP,    TD.DETERIOR_DATE AS FECHA_DETERIORO,    TD.TRADE_CATEGORY   FROM    CENEMI_TRADING_DEAL TD,    CENEMI_TRADING_DAILY_DEAL DD,    CENEMI_FUNDS_PROJECTS FP   WHERE    TD.ID_TRADING_DEAL = DD.ID_TRADING_DEAL    AND (TD.ID_COMMERCIAL_UNIT = ? OR 0 = ? )    AND (TD.ID_COMMODITY IN (? ) )    AND (TD.ID_FUND = ? OR 0 = ? )    AND (TD.ID_PROJECT = ? OR 0 = ? )    AND (TD.ID_COUNTERPARTY = ? OR 0 = ? )    AND ( (TD.APPL_DATE_FROM BETWEEN ? AND ? )    OR 0 = ? OR APPL_DATE_FROM IS NULL)    AND ( (TD.TRADE_DATE BETWEEN ? AND ? ) OR 0 = ? )    AND (TD.CONSOLIDATED = ? OR 0 = ? )    AND FP.ID_FUND_PROJECT (+) = TD.ID_PROJECT    AND (FP.HIDE_CO2 = 0 OR TD.ID_PROJECT IS NULL)    AND (0 = ? OR 1 = ? )    AND (0 = ? OR TD.ID_DEAL_TYPE = ? )    AND ((TD.APPL_CONT_FROM BETWEEN ? AND ? )    OR (TD.APPL_CONT_FROM IS NULL AND ? = 1))    AND (TD.OPERATION_TYPE = ? OR 0 = ? )    AND ((TD.FLG_GROUP = 0   \t\t\tOR (TD.FLG_GROUP = 1 AND TD.FLG_MIRROR = 0 AND 1 = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_trading_show_group_orig') AND   \t\t\t\t(FLG_OPPOSITE = 0 OR (FLG_OPPOSITE = 1 AND 1 = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_trading_show_group_opposite'))))   \t\t\tOR (TD.FLG_GROUP = 1 AND TD.FLG_MIRROR = 1 AND 1 = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_trading_show_group_mirror')))    OR 1 = ? )    AND (TD.TRADE_CATEGORY = ? OR 0 = ? )   UNION   SELECT    TD.ID_TRADING_DEAL,    DD.ID_TRADING_DAILY_DEAL,    DECODE(TD.ID_DEAL, NULL, (SELECT ID_DATA_SOURCE FROM CENEMI_OPERATION_GROUP WHERE ID_GROUP = TD.ID_GROUP), TD.ID_DEAL) AS ID_DEAL,    TD.ID_COMMERCIAL_UNIT,    TD.ID_COMMODITY,    TD.ID_PRODUCT,    TD.ID_COUNTERPARTY,    TD.OPERATION_TYPE,    TD.ID_DEAL_TYPE,    TD.TRADE_DATE,    TD.DATE_FROM,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), DD.REAL_QUANTITY, -1*DD.REAL_QUANTITY) AS REAL_QUANTITY,    DD.PRICE,    DD.PRICE_DETERIORATED,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), DD.AMOUNT, -1*DD.AMOUNT) AS AMOUNT,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), TD.ANOTHER_COSTS, -1*TD.ANOTHER_COSTS) AS ANOTHER_COSTS,    TD.APPL_DATE_FROM,    TD.CONSOLIDATED,    TD.PRICE_VARIABLE,    TD.ID_FUND,    TD.ID_PROJECT,    DECODE(TD.ID_GROUP, NULL, DECODE(TD.ID_PROJECT, NULL, 3, 2), 1) AS TIPO,    TD.OPTIMIST_LOCK AS OPTIMIST_LOCK_DEAL,    DD.OPTIMIST_LOCK AS OPTIMIST_LOCK_DAILY,    TD.EXPIRATION_DATE,    DECODE(TD.OPERATION_TYPE, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_allegro_buy_type_operation'), TD.PREMIUM, -1*TD.PREMIUM) AS PREMIUM,    TD.ID_GROUP,    TD.STRIKE,    TD.TYPE_OPTION,    TD.REGION,    1 AS PREVISION,    TD.APPL_CONT_FROM,    TD.TRANSFER,    TD.MIRROR,    TD.FLG_OPPOSITE,    TD.FLG_MIRROR,    TD.FLG_GROUP,    TD.DETERIOR_DATE AS FECHA_DETERIORO ,    TD.TRADE_CATEGORY   FROM    CENEMI_TRADING_DEAL TD,    CENEMI_TRADING_DAILY_DEAL DD,    CENEMI_FUNDS_PROJECTS FP   WHERE    TD.ID_TRADING_DEAL = DD.ID_TRADING_DEAL    AND (TD.ID_COMMERCIAL_UNIT = ? OR 0 = ? )    AND (TD.ID_COMMODITY IN (select valor from cenbdt_global_cte where global_cte = 'EMI_type_forecast') )    AND (TD.ID_FUND = ? OR 0 = ? )    AND (TD.ID_PROJECT = ? OR 0 = ? )    AND (TD.ID_COUNTERPARTY = ? OR 0 = ? )    AND ( (TD.APPL_DATE_FROM BETWEEN ? AND ? )    OR 0 = ? OR APPL_DATE_FROM IS NULL)    AND (TD.CONSOLIDATED = ? OR 0 = ? )    AND FP.ID_FUND_PROJECT (+) = TD.ID_PROJECT    AND (FP.HIDE_CO2 = 0 OR TD.ID_PROJECT IS NULL)    AND (0 = ? OR 0 = ? )    AND (0 = ? OR TD.ID_DEAL_TYPE = ? )    AND ((TD.APPL_CONT_FROM BETWEEN ? AND ? )    OR (TD.APPL_CONT_FROM IS NULL AND ? = 1))    AND (TD.OPERATION_TYPE = ? OR 0 = ? )    AND ((TD.FLG_GROUP = 0   \t\t\tOR (TD.FLG_GROUP = 1 AND TD.FLG_MIRROR = 0 AND 1 = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_trading_show_group_orig') AND   \t\t\t\t(FLG_OPPOSITE = 0 OR (FLG_OPPOSITE = 1 AND 1 = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_trading_show_group_opposite'))))   \t\t\tOR (TD.FLG_GROUP = 1 AND TD.FLG_MIRROR = 1 AND 1 = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_trading_show_group_mirror')))    OR 1 = ? )    AND (TD.TRADE_CATEGORY = ? OR 0 = ? )   ORDER BY ID_COMMODITY, ID_DEAL, ID_TRADING_DEAL";

	//Change the language QueryPatterns
	sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
	boolean bArrayExpected = false; //Initially they are expecting primitive arguments

	//Get the arguments value to pass it to the query			
	Vector vQueryArgument = (Vector)vArguments.get(0); //We get query arguments

	//Check that there are the number of arguments required
	if( vQueryArgument.size() != 29)
	  throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	bArrayExpected = false;			
	try 
	{				
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryToken);			
      //For each argument available, set its value
      //A ClassCastException means the argument is not of the expected kind (array or primitive)
      bArrayExpected = false;
      ptSQL.setArgument(0, (String)vQueryArgument.get(4), (int)1);
	  bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(5), (int)1);
	  bArrayExpected = true; 			
	  if(((String[])(String[])vQueryArgument.get(0)).length == 0 )
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(2, (String[])(String[])vQueryArgument.get(0), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(3, (String)vQueryArgument.get(6), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(4, (String)vQueryArgument.get(7), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(5, (String)vQueryArgument.get(8), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(6, (String)vQueryArgument.get(9), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(7, (String)vQueryArgument.get(10), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(8, (String)vQueryArgument.get(11), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(9, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(12))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(10, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(13))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(11, (String)vQueryArgument.get(14), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(12, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(1))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(13, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(2))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(14, (String)vQueryArgument.get(3), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(15, (String)vQueryArgument.get(15), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(16, (String)vQueryArgument.get(16), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(17, (String)vQueryArgument.get(17), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(18, (String)vQueryArgument.get(18), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(19, (String)vQueryArgument.get(19), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(20, (String)vQueryArgument.get(20), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(21, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(21))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(22, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(22))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(23, (String)vQueryArgument.get(23), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(24, (String)vQueryArgument.get(24), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(25, (String)vQueryArgument.get(25), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(26, (String)vQueryArgument.get(26), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(27, (String)vQueryArgument.get(28), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(28, (String)vQueryArgument.get(27), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(29, (String)vQueryArgument.get(4), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(30, (String)vQueryArgument.get(5), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(31, (String)vQueryArgument.get(6), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(32, (String)vQueryArgument.get(7), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(33, (String)vQueryArgument.get(8), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(34, (String)vQueryArgument.get(9), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(35, (String)vQueryArgument.get(10), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(36, (String)vQueryArgument.get(11), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(37, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(12))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(38, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(13))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(39, (String)vQueryArgument.get(14), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(40, (String)vQueryArgument.get(15), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(41, (String)vQueryArgument.get(16), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(42, (String)vQueryArgument.get(17), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(43, (String)vQueryArgument.get(18), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(44, (String)vQueryArgument.get(19), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(45, (String)vQueryArgument.get(20), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(46, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(21))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(47, "TO_DATE('"+SQLLanguageHelper.escapeQuote((String)vQueryArgument.get(22))+"', 'YYYY-MM-DD')", (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(48, (String)vQueryArgument.get(23), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(49, (String)vQueryArgument.get(24), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(50, (String)vQueryArgument.get(25), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(51, (String)vQueryArgument.get(26), (int)1);
      bArrayExpected = false;
      ptSQL.setArgument(52, (String)vQueryArgument.get(28), (int)0);
      bArrayExpected = false;
      ptSQL.setArgument(53, (String)vQueryArgument.get(27), (int)1);
   
 	  try
	  {
	    ps =  conndbcenemi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    ps.setMaxRows( (int)0);
	  }
	  catch(NotEnoughArgumentsException neaex)
	  {
		throw new SQLException(neaex.toString());
	  }
	}
	catch(ClassCastException ex)
	{
	  throw new GcqsQuerySystemException( (bArrayExpected?(int)11:(int)12),
	                                  (bArrayExpected?"An array value":"A primitive value") +
	                                  " was expected");
	}
  }

  /**
   * Method replace languaje in the query
   * @param  aInput      SQL query
   * @param  aOldPattern Old Pattern
   * @param  aNewPattern New Pattern
   * @return Query with the pattern replaced
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {  
    //Special case in which the pattern is empty
    if (aOldPattern.equals("")) 
    {
      return aInput;
    } 
    //General case		
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these 
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      //reset the startIdx to just after the current match, to see 
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Method open connections in DATA BASE
   * @return false if the connection could not be obtained
   */
  private boolean openConnections()
  {
	boolean bOk = true;	
	strError = new String();
	if( !bSetConnection )
	{
	  try 
	  {
		if( conndbcenemi == null )			
		  conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_TRADING_DEAL_METHOD");			
	  } 
	  catch (Exception excp) 
	  {
	    strError += "Msg="+excp.getMessage()+"\r\n";
		bOk = false;
	  }
	}
	return bOk;
  }

  /**
   * Method close connections in DATA BASE
   * @return false if the connection could not be freed
   */
  private boolean closeConnections()
  {
	boolean bOk = true;
	strError = new String();
	//Closes connections
	if( !bSetConnection )
	{
  	  try 
	  {
		if( conndbcenemi != null )
	    refPool.freeConnection("dbcenemi", "CENEMI_TRADING_DEAL_METHOD", conndbcenemi);
	  } 
	  catch (Exception excp) 
	  {
	    strError += "Msg="+excp.getMessage()+"\r\n";
		bOk = false;
	  }
	  conndbcenemi = null;
	}
	return bOk;
  }

  /**
   * Method to execute the query in BD
   * @return Boolean valor that indicate result of execution
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
	try 
	{ 	
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;	

      vResultSetQuery = new Vector(2);

	  vResultSetQuery.add((int)0, "CENEMI_TRADING_DEAL_QUERY");
      vResultSetQuery.add((int)1,  ps.executeQuery());

      vResultSetAux.add((int)0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
	}
	catch (SQLException sqlex) 
	{				
	  throw new GcqsQuerySystemException(-1, sqlex.toString());			
	}
	catch(Exception ex)
	{
	  throw new GcqsQuerySystemException(-2, ex.toString());			
	}	
  }
}
