/*
 * Runs two linked SQL queries over the CENCMB_CONSUMOS, CENCMB_MUESTRAS_CONSUMOS and
 * CENCMB_CALIDAD_CONSUMOS tables and hands back their open result sets by query name. A caller
 * supplies two blocks of sixteen arguments, through init or the argument-taking execute. execute
 * then has prepare borrow or reuse a connection, fill each SQL template and prepare ps0 and ps1,
 * and executeQuerys runs both and stores name and ResultSet pairs in vResultSet. The first query
 * lists sample rows and the second lists parameter results, and both expose N_CALIDAD_MUESTRAS so
 * rows from the two can be matched. closeStatements closes both statements and returns a pooled
 * connection, while a connection given through setConnection stays the caller's.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.PatternTemplateSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * All state lives in instance fields shared across calls, so each successful execute replaces the
 * results of the previous one.
 */
public class CENCMB_GET_CONS_LAB_LIST_SIMPLE implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Collects error text. openConnections and closeConnections reset it on entry, which is why
   * closeStatements saves its own part before calling closeConnections.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly two Vectors, one per query, each with sixteen entries. Positions 1 and 15
   * must be String[] and all others String.
   */
  private Vector vArguments = null;
  /**
   * After a successful run, indexes 0 and 1 each hold a two-element Vector of query name and its
   * open ResultSet, in the order getResultSet reads them.
   */
  private Vector vResultSet = null;
  /**
   * Once setConnection accepts a connection this stays true, so openConnections and
   * closeConnections never touch the pool again for this instance.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
  

  /**
   * Only stores the method name and argument blocks; nothing is checked or opened until execute
   * runs prepare.
   */
  public 	void init(String strMethod, Vector vArgumentValues, long lUserId, 
		String strUserName, long lProfileId, String strLanguage, 
		String strCountry)
  {
   
   strMethodName = strMethod;
   vArguments = vArgumentValues;
  }
  
  
  /**
   * A null argument is ignored. Otherwise any connection borrowed from the pool is returned first,
   * and the given one is then used and left for the caller to close.
   */
  public 	void setConnection(java.sql.Connection conn)
  {
   if( conn != null )
   {
    // Must run before the flag flips, because closeConnections frees to the pool only while
    // bSetConnection is false.
    this.closeConnections();
    conndbcencom = conn;
    
    bSetConnection = true;
   }
  }
  

  /**
   * Reports one limit per query. Zero matches the setMaxRows(0) calls in prepare, which in JDBC
   * means no row limit.
   */
  public 	Vector getMaxNumberOfRecords()
  {
   Vector vMaxNumberOfRecords;
   
   vMaxNumberOfRecords = new Vector(2);   
   
   vMaxNumberOfRecords.add(0, new Integer(0));
   vMaxNumberOfRecords.add(1, new Integer(0));
   
   return vMaxNumberOfRecords;
  }
  

  /**
   * Results exist only after execute succeeded. They close together with their statements, that
   * is, on closeStatements or on the argument-taking execute. Any other name throws
   * NameNotFoundException with code 13.
   */
  public 	ResultSet getResultSet(String strQueryName)
				throws isf.domain.gcqs.NameNotFoundException
  {
   if( strQueryName.equals("CENCMB_GET_CONS_LAB_LIST_SIMPLE_QUERY") )
   {
    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   }
   else if( strQueryName.equals("CENCMB_GET_CONS_LAB_LIST_SIMPLE_RESULTS_QUERY") )
   {
    return (ResultSet)((Vector)vResultSet.get(1)).get(1);
   }
   else
   {
    throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
   }
  }
  

  /**
   * Runs with the arguments stored by init.
   */
  public 	boolean execute()
				throws isf.util.GcqsQuerySystemException
  {
   return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  

  /**
   * SQLExceptions reach the caller as GcqsQuerySystemException code -1, including pool and
   * template failures that prepare rethrows as SQLException. The query system's own exceptions
   * pass through unchanged.
   */
  public 	boolean execute(int nBrowseMode)
				throws isf.util.GcqsQuerySystemException
  {   
   try
   {
    this.prepare(nBrowseMode);
    return this.executeQuerys();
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
  

  public 	boolean execute(String strMethod, Vector vArgumentsParam)
				throws isf.util.GcqsQuerySystemException
  {
   return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  

  /**
   * Previous statements and any pooled connection are closed first, so earlier ResultSets become
   * unusable and prepare borrows a fresh connection. A failure while closing is reported as code
   * -1 before the new arguments are stored.
   */
  public 	boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
				throws isf.util.GcqsQuerySystemException
  {   
   try
   {
    this.closeStatements();
    strMethodName = strMethod;
    vArguments = vArgumentsParam;
    this.prepare(nBrowseMode);
    return this.executeQuerys();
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
  

  public 	Vector getResults()
  {
   return vResultSet;
  }
  

  /**
   * Each statement is closed in its own try so one failure does not stop the other, and both
   * fields are nulled even on failure. Messages from both statements and from returning the
   * connection are joined into one SQLException thrown at the end.
   */
  public 	void closeStatements()
				throws SQLException
  {
   boolean bError;
   
   strError = new String();
   bError = false;
   
   try
   {
    if( ps0 != null ) ps0.close();
   }
   catch(SQLException sqlex)
   {
    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
	", State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
   }
   
   ps0 = null;
   
   
   try
   {
    if( ps1 != null ) ps1.close();
   }
   catch(SQLException sqlex)
   {
    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
	", State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
   }
   
   ps1 = null;
   
   // closeConnections resets strError, so the statement messages are saved here and put back in
   // front of whatever it reports.
   String strStmtError = strError;
   boolean bConnOk = closeConnections();
   strError = strStmtError + strError;
   
   if( bError || !bConnOk )
   {
    throw new SQLException(strError);
   }
  }
  
  /**
   * Both templates are checked and filled before anything runs. The error codes are 6 if there are
   * not two argument blocks, 1 if a block is not sixteen long, 19 for an empty IN array, and 11 or
   * 12 when a cast shows an array or a plain String was expected.
   */
  private 	void prepare(int nBrowseMode)
				throws SQLException, isf.util.GcqsQuerySystemException
  {
    Vector vQueryArgument;
    PatternTemplateSQL ptSQL0;
    boolean bArrayExpected;
    Vector vQueryArgument1;
    PatternTemplateSQL ptSQL1;
    boolean bArrayExpected1;

   
   if( vArguments.size() != 2) 
   {
    throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
   } 
   
   // From here the borrowed connection stays held until closeConnections runs, including when a
   // later check throws.
   if( !this.openConnections() )
   {
    throw new SQLException(strError);
   }

    vQueryArgument = (Vector)vArguments.get(0);
   
   
   // The sixteen arguments match the sixteen ? markers in text order. Positions 0 and 8 are
   // COD_GRUPO, 2 and 9 COD_ESTADO, and 3, 4, 10 and 11 the date bounds as YYYY-MM-DD text.
   // Positions 1 and 15 are the IN lists, and 5 to 7 and 12 to 14 the N_TEST_CALIDAD filter.
   if( vQueryArgument.size() != 16 )
   {
    throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
   }
   // Set just before each cast, so the ClassCastException handler can report whether an array or a
   // plain value was expected.
   bArrayExpected = false;
   try
   {
    // Each branch tests (first marker IS NOT NULL AND N_TEST_CALIDAD = second) OR third IS NULL.
    // Passing 42 at positions 5, 6 and 7 keeps only test 42, and null at all three lets every test
    // through. The first branch takes 'SIM' rows by COD_ELEM_ALMAC_SIMPLE with
    // N_CONSUMOS_COMB_MEZCLA null. The second takes 'MEZ' rows through CENCMB_CONSUMOS_COMB_MEZCLA
    // with IND_PRINCIPAL = 1, filtered by COD_ELEM_ALMAC. UNION drops duplicate rows.
    ptSQL0 = new PatternTemplateSQL("SELECT    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO ,    CENCMB_CONSUMOS.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    TO_DATE ( TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) AS FECHA_CONSUMO ,    DECODE ( CENCMB_CONSUMOS.COD_PER_CONSUMO , 'HOR' , TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'HH24' ) , TO_DATE ( NULL ) ) AS HORA_CONSUMO   FROM    CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = \'SIM\' AND    CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    (    (   \t \t? IS NOT NULL AND    \tCENCMB_CONSUMOS.N_TEST_CALIDAD = ?   \t ) OR   \t ( \t \t   \t\t? IS NULL   \t )    )   UNION   SELECT    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO ,    TO_DATE ( TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) AS FECHA_CONSUMO ,    DECODE ( CENCMB_CONSUMOS.COD_PER_CONSUMO , 'HOR' , TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'HH24' ) , TO_DATE ( NULL ) ) AS HORA_CONSUMO   FROM    CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA\t\t   WHERE    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ( ? ) AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = \'MEZ\' AND    CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND    (    (   \t \t? IS NOT NULL AND    \tCENCMB_CONSUMOS.N_TEST_CALIDAD = ?   \t ) OR   \t ( \t   \t\t? IS NULL   \t )    ) AND    CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1   ORDER BY COD_CONSUMO , COD_MUESTRA , COD_ANALISIS");
    bArrayExpected = false;
    ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
    bArrayExpected = true;
    // Emptiness is checked before setArgumentArray, so an empty IN list fails with code 19 before
    // the template receives it.
    if(((String[]) vQueryArgument.get(1)).length == 0)
    {
     throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed" );
    }
    ptSQL0.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);
    bArrayExpected = false;
    ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);
    bArrayExpected = false;
    ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
    bArrayExpected = false;
    ptSQL0.setArgument(5, (String)vQueryArgument.get(5), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(6, (String)vQueryArgument.get(6), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(7, (String)vQueryArgument.get(7), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(8, (String)vQueryArgument.get(8), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(9, (String)vQueryArgument.get(9), 0);
    bArrayExpected = false;
    ptSQL0.setArgument(10, (String)vQueryArgument.get(10), 0);
    bArrayExpected = false;
    ptSQL0.setArgument(11, (String)vQueryArgument.get(11), 0);
    bArrayExpected = false;
    ptSQL0.setArgument(12, (String)vQueryArgument.get(12), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(13, (String)vQueryArgument.get(13), 1);
    bArrayExpected = false;
    ptSQL0.setArgument(14, (String)vQueryArgument.get(14), 1);
    bArrayExpected = true;
    // Same check for the IN list of the 'MEZ' branch.
    if(((String[]) vQueryArgument.get(15)).length == 0)
    {
     throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed" );
    }
    ptSQL0.setArgumentArray(15, (String[]) vQueryArgument.get(15), 1);
    try
    {
     // getCompleteForm throws NotEnoughArgumentsException if markers remain unfilled. It is
     // rethrown as SQLException, which execute turns into code -1.
     ps0 = 
	conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
     ps0.setMaxRows(0);
    }
    catch(isf.util.NotEnoughArgumentsException neaex)
    {
     throw new SQLException(neaex.toString());
    }
   }
   catch(ClassCastException ex)
   {
    // Codes 11 and 12 tell the caller which kind was expected, not which position failed.
    throw new isf.util.GcqsQuerySystemException(bArrayExpected?11:12, 
			(bArrayExpected?"An array value":"A primitive value")+" was expected");
   }

    // ps0 is already prepared here. If this second block fails a check, ps0 and the connection
    // stay open until closeStatements.
    vQueryArgument1 = (Vector)vArguments.get(1);
   
   
   if( vQueryArgument1.size() != 16 )
   {
    throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
   }
   bArrayExpected1 = false;
   try
   {
    // Returns COD_PARAMETRO, RESULTADO and COD_UNIDAD rows for the same samples. Here
    // N_CALIDAD_MUESTRAS is CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS, the key that matches the
    // first query's column of that name. Its sixteen markers follow the first query's layout, so
    // one argument block can serve both. With no ORDER BY, row order is unspecified.
    ptSQL1 = new PatternTemplateSQL("SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS   FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = \'SIM\' AND    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND    (    (   \t \t? IS NOT NULL AND    \tCENCMB_CONSUMOS.N_TEST_CALIDAD = ?   \t ) OR   \t ( \t \t   \t\t? IS NULL   \t )    ) AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS   UNION   SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS   FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA\t\t   WHERE    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = \'MEZ\' AND    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND    (    (   \t \t? IS NOT NULL AND    \tCENCMB_CONSUMOS.N_TEST_CALIDAD = ?   \t ) OR   \t ( \t \t   \t\t? IS NULL   \t )    ) AND    CENCMB_CONSUMOS.N_CONSUMOS=CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL = 1 AND    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS");
    bArrayExpected1 = false;
    ptSQL1.setArgument(0, (String)vQueryArgument1.get(0), 1);
    bArrayExpected1 = true;
    if(((String[]) vQueryArgument1.get(1)).length == 0)
    {
     throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed" );
    }
    ptSQL1.setArgumentArray(1, (String[]) vQueryArgument1.get(1), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(2, (String)vQueryArgument1.get(2), 0);
    bArrayExpected1 = false;
    ptSQL1.setArgument(3, (String)vQueryArgument1.get(3), 0);
    bArrayExpected1 = false;
    ptSQL1.setArgument(4, (String)vQueryArgument1.get(4), 0);
    bArrayExpected1 = false;
    ptSQL1.setArgument(5, (String)vQueryArgument1.get(5), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(6, (String)vQueryArgument1.get(6), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(7, (String)vQueryArgument1.get(7), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(8, (String)vQueryArgument1.get(8), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(9, (String)vQueryArgument1.get(9), 0);
    bArrayExpected1 = false;
    ptSQL1.setArgument(10, (String)vQueryArgument1.get(10), 0);
    bArrayExpected1 = false;
    ptSQL1.setArgument(11, (String)vQueryArgument1.get(11), 0);
    bArrayExpected1 = false;
    ptSQL1.setArgument(12, (String)vQueryArgument1.get(12), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(13, (String)vQueryArgument1.get(13), 1);
    bArrayExpected1 = false;
    ptSQL1.setArgument(14, (String)vQueryArgument1.get(14), 1);
    bArrayExpected1 = true;
    if(((String[]) vQueryArgument1.get(15)).length == 0)
    {
     throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed" );
    }
    ptSQL1.setArgumentArray(15, (String[]) vQueryArgument1.get(15), 1);
    try
    {
     ps1 = 
	conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
     ps1.setMaxRows(0);
    }
    catch(isf.util.NotEnoughArgumentsException neaex)
    {
     throw new SQLException(neaex.toString());
    }
   }
   catch(ClassCastException ex)
   {
    throw new isf.util.GcqsQuerySystemException(bArrayExpected1?11:12, 
			(bArrayExpected1?"An array value":"A primitive value")+" was expected");
   }
  }
  
  /**
   * Borrows from the pool under dbcencom only when no external connection was set and none is
   * already held, so repeated calls reuse one connection. A failure is kept in strError and
   * reported by returning false, which prepare turns into an SQLException.
   */
  private 	boolean openConnections()
  {
   boolean bOk;
   
   bOk = true;
   strError = new String();
   
   if( !bSetConnection )
   {
    try
    {
     if( conndbcencom == null )
      conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_CONS_LAB_LIST_SIMPLE");
    }
    catch(Exception excp)
    {
     strError += "Msg=" + excp.getMessage() + "\r\n";
     bOk = false;
    }
    
   }
   
   return bOk;
  }
  
  /**
   * Returns a pooled connection and clears the field. An external connection is left untouched and
   * stays referenced. Pool errors are kept in strError and reported by returning false.
   */
  private 	boolean closeConnections()
  {
   boolean bOk;
   
   bOk = true;
   strError = new String();
   
   if( !bSetConnection )
   {
    try
    {
     if( conndbcencom != null )
      refPool.freeConnection("dbcencom","CENCMB_GET_CONS_LAB_LIST_SIMPLE",conndbcencom);
    }
    catch(Exception excp)
    {
     strError += "Msg=" + excp.getMessage() + "\r\n";
     bOk = false;
    }
    
    conndbcencom = null;
   }
   
   return bOk;
  }
  
  /**
   * Runs both statements in order and builds name and ResultSet pairs whose positions and names
   * must stay in step with getResultSet. vResultSet is replaced only after both succeed. SQL
   * errors become code -1, and any other exception, such as a null statement when prepare never
   * ran, becomes code -2.
   */
  private 	boolean executeQuerys()
				throws isf.util.GcqsQuerySystemException
  {
   try
   {
    Vector vResultSetAux;
    Vector vResultSetQuery;
    Vector vResultSetQuery1;

    
    vResultSetAux = new Vector(2);
       vResultSetQuery = new Vector(2);
    
    vResultSetQuery.add(0, "CENCMB_GET_CONS_LAB_LIST_SIMPLE_QUERY");   
    vResultSetQuery.add(1,ps0.executeQuery());
    vResultSetAux.add(0, vResultSetQuery);
       vResultSetQuery1 = new Vector(2);
    
    vResultSetQuery1.add(0, "CENCMB_GET_CONS_LAB_LIST_SIMPLE_RESULTS_QUERY");   
    vResultSetQuery1.add(1,ps1.executeQuery());
    vResultSetAux.add(1, vResultSetQuery1);
    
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
