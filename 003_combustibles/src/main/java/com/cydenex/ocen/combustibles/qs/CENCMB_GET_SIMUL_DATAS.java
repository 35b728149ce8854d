/*
 * Runs four read-only queries on the "dbcencom" connection and hands back their result sets:
 * month-end stock rows with quality data, consumption ratios, stock regularizations and a list of
 * quality measures. Arguments come from init or from the three-argument execute. Each execute
 * calls prepare, which checks the four argument blocks, takes a pooled connection unless one was
 * given through setConnection, and builds each statement with one placeholder per code in its
 * array argument. executeQuerys then runs the statements in order and stores name and result-set
 * pairs in vResultSet, which getResultSet and getResults read. closeStatements closes the
 * statements, which under JDBC also closes their result sets, and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_SIMUL_DATAS implements IExecutorMethod
{
  //****************************************************
  //Class attributes
  //****************************************************
  private String strError=null;
  private String strMethodName=null;
  /**
   * Must hold four Vectors, one per query in the order existences, consumes, regularizations,
   * quality parameters; prepare and executeQuerys index it by that position.
   */
  private Vector vArguments=null;
  /**
   * Stays null until a full executeQuerys run succeeds; then holds four Vectors of two elements
   * each, [query name, ResultSet], in the same order as the argument blocks.
   */
  private Vector vResultSet=null;
  /**
   * Set to true by the first non-null setConnection, and nothing clears it; from then on
   * openConnections and closeConnections skip the pool, so the injected connection is never freed
   * here.
   */
  private boolean bSetConnection=false;
  //Prepared statements
  private PreparedStatement existencesStatement=null;
  private PreparedStatement consumesStatement=null;
  private PreparedStatement regulExistencesStatement=null;
  private PreparedStatement qualityParameterStatement=null;
  //Miscelaneos
  private Pool refPool=Pool.getInstance();
  /**
   * Either taken from refPool under the names "dbcencom"/"CENCMB_GET_SIMUL_DATAS" or supplied by
   * setConnection.
   */
  private Connection conndbcencom=null;

  public CENCMB_GET_SIMUL_DATAS()
  {
  }

  public void init(String strMethodName,Vector vArguments,long lUserId,String strUserUsername,long lGroupId
                  ,String strLanguage,String strCountry)
  {
    this.strMethodName=strMethodName;
    this.vArguments=vArguments;
    return;
  }

  /**
   * A null connection is ignored. closeConnections runs before the swap, so a pooled connection
   * still held goes back to the pool before the injected one replaces it.
   */
  public void setConnection(Connection conn)
  {
    if (conn!=null)
    {
      closeConnections();
      conndbcencom=conn;
      bSetConnection=true;
    }
    return;
  }

  /**
   * One Integer per query, in result-block order; all are zero, matching the setMaxRows(0) calls
   * in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(4);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Looks up the result set by its fixed position in vResultSet. A name that is not one of the
   * four throws NameNotFoundException with code 13. Calling this before a successful execute
   * dereferences a null vResultSet.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_SIMUL_EXISTENCES_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_SIMUL_CONSUMES_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_SIMUL_REGUL_EXISTENCES_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    else 
    {
      throw new NameNotFoundException(13L
                                     ,strQueryName);
    }
  }

  /**
   * Reuses the method name and arguments stored by init and asks for a forward-only
   * quality-parameter result set.
   */
  public boolean execute()throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Does not close statements from an earlier run before prepare replaces them; only the
   * three-argument overload does that. SQLExceptions are wrapped with code -1, and
   * GcqsQuerySystemExceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
  {
     try
    {
      //Prepare the prepared statements
      prepare(nBrowseMode);

    //Execute the querys for the sentences contained on the object
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethodName,Vector vArguments)throws GcqsQuerySystemException
  {
    return execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first, so earlier statements and their result sets are closed and a
   * pooled connection is returned. prepare then takes a fresh connection before the new arguments
   * are bound.
   */
  public boolean execute(String strMethodName,Vector vArguments,int nBrowseMode)
  throws GcqsQuerySystemException
  {
    try
    {
      //Close statements previousy opened
      closeStatements();

      //Set the class attributes to the values passed
      this.strMethodName=strMethodName;
      this.vArguments=vArguments;

       //Prepare the prepared statements
      prepare(nBrowseMode);

     //Execute the querys for the sentences contained on the object
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try block, so one failure is recorded and the remaining
   * statements are still closed. Every field is nulled whether or not its close succeeded.
   */
  public void closeStatements()throws SQLException
  {
    boolean bError=false;

    strError=new String();

    //Close the prepared statements opened
    try
    {
      if (existencesStatement!=null)
      {
        existencesStatement.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError=strError+"Msg="+sqlex.getMessage()
                      +", Error code="+sqlex.getErrorCode()
                      +", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    existencesStatement=null;
    try
    {
      if (consumesStatement!=null)
      {
        consumesStatement.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError=strError+"Msg="+sqlex.getMessage()
                      +", Error code="+sqlex.getErrorCode()
                      +", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    consumesStatement=null;
    try
    {
      if (regulExistencesStatement!=null)
      {
        regulExistencesStatement.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError=strError+"Msg="+sqlex.getMessage()
                      +", Error code="+sqlex.getErrorCode()
                      +", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    regulExistencesStatement=null;
    try
    {
      if (qualityParameterStatement!=null)
      {
        qualityParameterStatement.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError=strError+"Msg="+sqlex.getMessage()
                      +", Error code="+sqlex.getErrorCode()
                      +", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    qualityParameterStatement=null;
    // Because of the short-circuit, closeConnections runs only when all four closes succeeded. The
    // thrown message is then whatever strError holds after that call.
    if ((bError)||(!closeConnections()))
    {
      throw new SQLException(strError);
    }
    return;
  }

//****************************************************
//Class private methods
//****************************************************
  private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
  {
    // Shared index into the current block; it is reset before each block is read.
    int nArgIndex=0; //Parameter index

    //Check the number of blocks contained on the arguments
    if (vArguments.size()!=4)
    {
      // The block count must be exactly four, even though the fourth block is only checked later
      // in executeQuerys.
      throw new GcqsQuerySystemException(6L
                                        ,"Arguments blocks and number queries do not match");
    }
    //Open the connections to the database
    if (!openConnections())
    {
      throw new SQLException(strError);
    }

//Prepare the query contained on the sentence
    //Perform the cast of the arguments
	//Vector to store the arguments for the query CENCMB_GET_SIMUL_EXISTENCES_QUERY
	Vector existencesArguments=(Vector)vArguments.get(0);
	//Check the number of primitive elements (non block elements) contained on the arguments
	if (existencesArguments.size()!=3)
	{
	  throw new GcqsQuerySystemException(1L
										,"Invalid number of arguments");
	}
	 //Perform the cast of the arguments
	boolean arrayExpected=false;
	//Parameters for query CENCMB_GET_SIMUL_EXISTENCES_QUERY
	try 
	{
		nArgIndex=0; //parameter index
		arrayExpected=false;
		String existencesFrom=(String)existencesArguments.get(nArgIndex);
		nArgIndex++;
		arrayExpected=false;
		String existencesTo=(String)existencesArguments.get(nArgIndex);
		nArgIndex++;
		arrayExpected=true;
		// An empty array would produce "IN (  )", which is not valid SQL, so it is rejected with
		// code 19 before any statement is built.
		if (((String[])(String[])existencesArguments.get(nArgIndex)).length==0)
		{
			throw new GcqsQuerySystemException(19L
											  ,"Empty arrays not allowed");
		}
		String[] existencesCodes=(String[])existencesArguments.get(nArgIndex);
		nArgIndex++;
		//Statement for the query
		this.existencesStatement=
		conndbcencom.prepareStatement("SELECT   CENCMB_EXISTENCIAS.FEC_REGISTRO,   CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER,   (CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER + NVL((SELECT SUM(REGUL_EXIST) FROM CENCMB_EXISTENCIAS REGUL    WHERE TO_CHAR(REGUL.FEC_REGISTRO, 'YYYY-MM') = TO_CHAR(CENCMB_EXISTENCIAS.FEC_REGISTRO, 'YYYY-MM')    AND REGUL.COD_ELEM_ALMAC = CENCMB_EXISTENCIAS.COD_ELEM_ALMAC),0)) CANT_SIN_REGUL_EXIST,   CENCMB_EXISTENCIAS.CANT_ENTREGAS,   CENCMB_EXISTENCIAS.CANT_CONSUMOS,   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO,   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO,   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD,   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC,   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD   FROM   CENCMB_CALIDAD_EXISTENCIAS,   CENCMB_EXISTENCIAS   WHERE   CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS   IN   (    SELECT    CENCMB_EXISTENCIAS.N_EXISTENCIAS    FROM    CENCMB_EXISTENCIAS    WHERE    ( TO_CHAR(CENCMB_EXISTENCIAS.FEC_REGISTRO,'MM/YYYY'),CENCMB_EXISTENCIAS.FEC_REGISTRO, CENCMB_EXISTENCIAS.COD_ELEM_ALMAC)    IN    (    SELECT    TO_CHAR(CENCMB_EXISTENCIAS.FEC_REGISTRO,'MM/YYYY'),    MAX(CENCMB_EXISTENCIAS.FEC_REGISTRO) ,    CENCMB_EXISTENCIAS.COD_ELEM_ALMAC    FROM    CENCMB_EXISTENCIAS    WHERE    CENCMB_EXISTENCIAS.FEC_REGISTRO BETWEEN TO_DATE (? , 'YYYY-MM-DD') AND    TO_DATE (? , 'YYYY-MM-DD')    AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( "+placeholderList(existencesCodes.length)+" )    GROUP BY TO_CHAR(CENCMB_EXISTENCIAS.FEC_REGISTRO,'MM/YYYY'),    CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ))");
		int nParam=1;
		existencesStatement.setString(nParam++,existencesFrom);
		existencesStatement.setString(nParam++,existencesTo);
		// Returns the next free parameter index, so any further bindings would follow on from the
		// codes.
		nParam=bindStrings(existencesStatement,nParam,existencesCodes);
		//No limit on the number of records
		existencesStatement.setMaxRows(0);
	}
	catch(ClassCastException ex)
	{
		throw new GcqsQuerySystemException(arrayExpected?11L:
			12L,(arrayExpected?"An array value":"A primitive value")+" was expected");
	}
	//Vector to store the arguments for the query CENCMB_GET_SIMUL_CONSUMES_QUERY
	Vector consumesArguments=(Vector)vArguments.get(1);
	//Check the number of primitive elements (non block elements) contained on the arguments
	if (consumesArguments.size()!=7)
	{
	  throw new GcqsQuerySystemException(1L
										,"Invalid number of arguments");
	}
	 //Perform the cast of the arguments
	arrayExpected=false;
	//Parameters for query CENCMB_GET_SIMUL_CONSUMES_QUERY
	try 
	{
		nArgIndex=0; //parameter index
		arrayExpected=true;
		if (((String[])(String[])consumesArguments.get(nArgIndex)).length==0)
		{
			throw new GcqsQuerySystemException(19L
											  ,"Empty arrays not allowed");
		}
		String[] consumesCodes=(String[])consumesArguments.get(nArgIndex);
		nArgIndex++;
		String[] consumesValues=new String[6];
		for (int i=0;i<consumesValues.length;i++)
		{
			// The flag is reset on every pass so that a non-String element is reported as a
			// primitive-value error.
			arrayExpected=false;
			consumesValues[i]=(String)consumesArguments.get(nArgIndex);
			nArgIndex++;
		}
		//Statement for the query
		this.consumesStatement=
		conndbcencom.prepareStatement("SELECT   RAT.FEC_RATIO AS FECHA ,   CAL.COD_PARAMETRO ,   DET.CANTIDAD_TOTAL_CONSUMO AS CANTIDAD ,   CAL.FACTOR_HUMEDAD AS FACTOR_HUMEDAD ,   CAL.VALOR AS VALOR,   RAT.COD_CENTRAL   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_RATIOS_CONSUMO_GRUPO GRU ,   CENCMB_DET_RATIOS_CONSUMO DET ,   CENCMB_CALIDAD_RATIOS CAL   WHERE   RAT.COD_CENTRAL IN ("+placeholderList(consumesCodes.length)+" )   AND   RAT.FEC_RATIO BETWEEN TO_DATE (? , 'YYYY-MM-DD') AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND   RAT.COD_TIPO_RATIO='FIR'   AND   GRU.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   DET.N_RATIOS_CONSUMO_GRUPO=GRU.N_RATIOS_CONSUMO_GRUPO   AND   DET.COD_TIPO_COMBUSTIBLE = ?   AND   DET.COD_SUBTIPO_COMBUSTIBLE = ?   AND    (    ( ? = 1 AND DET.N_COMBUSTIBLE IS NULL )    OR    DET.N_COMBUSTIBLE = ?    )   AND   CAL.N_DET_RATIOS_CONSUMO=DET.N_DET_RATIOS_CONSUMO   AND   CAL.DIFERENCIADOR='C'");
		int nParam=1;
		// The binding order must follow the order of the placeholders in the SQL; swapping these
		// two calls would shift every value onto the wrong parameter.
		nParam=bindStrings(consumesStatement,nParam,consumesCodes);
		nParam=bindStrings(consumesStatement,nParam,consumesValues);
		//No limit on the number of records
		consumesStatement.setMaxRows(0);
	}
	catch(ClassCastException ex)
	{
		throw new GcqsQuerySystemException(arrayExpected?11L:
			12L,(arrayExpected?"An array value":"A primitive value")+" was expected");
	}
	//Vector to store the arguments for the query CENCMB_GET_SIMUL_REGUL_EXISTENCES_QUERY
	Vector regulArguments=(Vector)vArguments.get(2);
	//Check the number of primitive elements (non block elements) contained on the arguments
	if (regulArguments.size()!=6)
	{
	  throw new GcqsQuerySystemException(1L
										,"Invalid number of arguments");
	}
	 //Perform the cast of the arguments
	arrayExpected=false;
	//Parameters for query CENCMB_GET_SIMUL_REGUL_EXISTENCES_QUERY
	try 
	{
		nArgIndex=0; //parameter index
		arrayExpected=true;
		if (((String[])(String[])regulArguments.get(nArgIndex)).length==0)
		{
			throw new GcqsQuerySystemException(19L
											  ,"Empty arrays not allowed");
		}
		String[] regulCodes=(String[])regulArguments.get(nArgIndex);
		nArgIndex++;
		String[] regulValues=new String[5];
		for (int i=0;i<regulValues.length;i++)
		{
			arrayExpected=false;
			regulValues[i]=(String)regulArguments.get(nArgIndex);
			nArgIndex++;
		}
		//Statement for the query
		this.regulExistencesStatement=
		conndbcencom.prepareStatement("SELECT    CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL,    CENCMB_EXIST_REGULARIZACIONES.OPTIMIST_LOCK AS OPTIMIST_LOCK_REGUL_CAL,    CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_ANT,    CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_FIN,    CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION,    CENCMB_EXIST_REGULARIZACIONES.EXIST_ANT_TOT,    CENCMB_EXIST_REGULARIZACIONES.EXIST_FINALES_TOT,    CENCMB_EXIST_REGULARIZACIONES.COD_TERM_EN AS COD_TERM_EN_REGUL,    CENCMB_EXIST_REGULARIZACIONES.COD_UNIDAD AS COD_UNIDAD_REGUL,    CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO,    CENCMB_CALIDAD_EXISTENCIAS.RESULTADO,    CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD,    CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN,    CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS,    CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK,   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD,    CENCMB_EXIST_REGULARIZACIONES.MOTIVO_MODIF AS MOTIVO   FROM    CENCMB_EXIST_REGULARIZACIONES,    CENCMB_CALIDAD_EXISTENCIAS   WHERE    CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL = CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL   AND    CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN IN ("+placeholderList(regulCodes.length)+" )   AND    CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE = ?   AND    CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE = ?   AND    (    ( ? = 1 AND CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE IS NULL )    OR    CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE = ?    )   AND    CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION > TO_DATE (? , 'YYYY-MM-DD')");
		int nParam=1;
		nParam=bindStrings(regulExistencesStatement,nParam,regulCodes);
		nParam=bindStrings(regulExistencesStatement,nParam,regulValues);
		//No limit on the number of records
		regulExistencesStatement.setMaxRows(0);
	}
	catch(ClassCastException ex)
	{
		throw new GcqsQuerySystemException(arrayExpected?11L:
			12L,(arrayExpected?"An array value":"A primitive value")+" was expected");
	}
	//****************************************************
	//Non WHERE parameters for query CENCMB_GET_QUALITY_PARAMETER_QUERY
	qualityParameterStatement=conndbcencom.prepareStatement(
	"SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA"
	,nBrowseMode
	,ResultSet.CONCUR_READ_ONLY);
	//Set the number of maximum records
	qualityParameterStatement.setMaxRows(0);
    return;
  }

  /**
   * Builds comma-separated "?" marks, for example 3 gives "?,?,?". A count of 0 gives an empty
   * string, which the empty-array checks keep from reaching the SQL.
   */
  private static String placeholderList(int nCount)
  {
    StringBuffer sbList=new StringBuffer();
    for (int i=0;i<nCount;i++)
    {
      if (i>0)
      {
        sbList.append(',');
      }
      sbList.append('?');
    }
    return sbList.toString();
  }

  /**
   * Binds each value as a string starting at nParam and returns the index after the last one. For
   * example, nParam 3 with two values binds 3 and 4 and returns 5.
   */
  private static int bindStrings(PreparedStatement stmt,int nParam,String[] values)throws SQLException
  {
    for (int i=0;i<values.length;i++)
    {
      stmt.setString(nParam++,values[i]);
    }
    return nParam;
  }

  /**
   * A connection that is already held is reused. Any pool failure is caught, its message is stored
   * in strError and false is returned, which prepare turns into an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk=true;

    strError=new String();
    if (!bSetConnection)
    {
      try
      {
        //Check if the connection to the database dbcencom has been established previously
        if (conndbcencom==null)
        {
          conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_SIMUL_DATAS");
        }
      }
      catch(Exception excp)
      {
        strError=strError+"Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  /**
   * Releases to the pool under the same name pair used to acquire, and nulls the field even if the
   * release threw. An injected connection is left as is.
   */
  private boolean closeConnections()
  {
    boolean bOk=true;

    strError=new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom!=null)
        {
          refPool.freeConnection("dbcencom","CENCMB_GET_SIMUL_DATAS",conndbcencom);
        }
      }
      catch(Exception excp)
      {
        strError=strError+"Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      conndbcencom=null;
    }
    return bOk;
  }

  /**
   * Runs the statements in fixed order. The fourth block must be an empty Vector, and this is
   * checked only after the first three queries have already run. A SQLException becomes code -1,
   * and any other non-query exception becomes code -2.
   */
  private boolean executeQuerys()throws GcqsQuerySystemException
  {
    try
    {
      Vector resultSets=new Vector(4);
      Vector preparedStatementResults=null;
        //Execute the prepared statements opened on this object
      
      //Execution query CENCMB_GET_SIMUL_EXISTENCES_QUERY
      preparedStatementResults=new Vector(2);
      preparedStatementResults.add(0,"CENCMB_GET_SIMUL_EXISTENCES_QUERY");
      preparedStatementResults.add(1,existencesStatement.executeQuery());
      resultSets.add(0,preparedStatementResults);

      //Execution query CENCMB_GET_SIMUL_CONSUMES_QUERY
      preparedStatementResults=new Vector(2);
      preparedStatementResults.add(0,"CENCMB_GET_SIMUL_CONSUMES_QUERY");
      preparedStatementResults.add(1,consumesStatement.executeQuery());
      resultSets.add(1,preparedStatementResults);

      //Execution query CENCMB_GET_SIMUL_REGUL_EXISTENCES_QUERY
      preparedStatementResults=new Vector(2);
      preparedStatementResults.add(0,"CENCMB_GET_SIMUL_REGUL_EXISTENCES_QUERY");
      preparedStatementResults.add(1,regulExistencesStatement.executeQuery());
      resultSets.add(2,preparedStatementResults);

      //****************************************************
      //Execution query CENCMB_GET_QUALITY_PARAMETER_QUERY
      //Check that there is not any argument contained on the block of arguments of the query
      if (((Vector)vArguments.get(3)).size()!=0)
      {
        //If any argument was passed the method will throw a GcqsQuerySystemException
        throw new GcqsQuerySystemException(1L
                                          ,"Invalid number of arguments");
      }
      preparedStatementResults=new Vector(2);
      preparedStatementResults.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
      preparedStatementResults.add(1,qualityParameterStatement.executeQuery());
      resultSets.add(3,preparedStatementResults);
      // Assigned only after all four queries succeed, so a failure part-way leaves the previous
      // results in vResultSet.
      vResultSet=resultSets;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
       throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
    return true;
  }
}
