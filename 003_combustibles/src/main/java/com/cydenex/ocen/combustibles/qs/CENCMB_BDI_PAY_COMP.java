/*
 * Runs three read-only queries against a "dbcencom" database connection: a currency list, a list
 * of measures of type 9 or 10, and a supplier list filtered by one element id. A caller supplies a
 * method name and an argument vector holding three blocks, one per query, either through init
 * followed by execute or through the execute overloads that take both. Execution checks the
 * blocks, takes a connection from the pool unless one was given through setConnection, prepares
 * the three statements and runs them in order. Each ResultSet is stored beside its query name, and
 * getResultSet finds it by that name. closeStatements releases the statements, and also the
 * connection if it came from the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BDI_PAY_COMP implements IExecutorMethod
{

 /**
  * Collects error text from closing statements and from getting or returning the connection;
  * closeStatements, openConnections and closeConnections each reset it.
  */
 private String strError                          = null;
 private String strMethodName                     = null;
 private Vector vArguments                        = null;
 private Vector vResultSet                        = null;
 /**
  * Once true, openConnections and closeConnections leave the pool alone, and the caller owns the
  * connection; no shown code sets it back to false.
  */
 private boolean bSetConnection                   = false;
 /**
  * The three statements are rebuilt on each prepare call and stay open so their result sets remain
  * readable until closeStatements.
  */
 private java.sql.PreparedStatement currencyStatement = null;
  private java.sql.PreparedStatement qualityStatement = null;
   private java.sql.PreparedStatement supplierStatement = null;
   

 /****************************************************************************/
 /* structures used*/
 /****************************************************************************/

 private Pool refPool                             = Pool.getInstance();
 private java.sql.Connection conndbcencom = null;

 public CENCMB_BDI_PAY_COMP()
 {
 }

 /**
  * Only the method name and argument vector are kept; the user, profile and locale values are
  * ignored.
  */
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
 long lProfileId, String strLanguage, String strCountry)
 {
  strMethodName = strMethod;
  vArguments=vArgumentValues;
 }

 public void setConnection(Connection conn)
 {
  // A null connection is ignored. Otherwise closeConnections runs first, so a connection already
  // taken from the pool goes back before it is replaced.
  if (conn!=null)
  {
   closeConnections();
   conndbcencom=conn;
   bSetConnection=true;
  }
 }

 public Vector getMaxNumberOfRecords()
 { /* return el vector de numero maximo*/
  // One zero per query, in the same order as the result sets, matching the setMaxRows(0) calls
  // that leave row counts unlimited.
  Vector vMaxNumberOfRecords = new Vector(3);
   vMaxNumberOfRecords.add (0, new Integer (0));
   vMaxNumberOfRecords.add (1, new Integer (0));
   vMaxNumberOfRecords.add (2, new Integer (0));
  return vMaxNumberOfRecords;
 }

 public ResultSet getResultSet(String strQueryName) throws
 isf.domain.gcqs.NameNotFoundException
 {
  // Each name maps to a fixed position in vResultSet, and slot 1 of that entry holds the
  // ResultSet. Calling this before a successful execute finds vResultSet still null.
  if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
   return (ResultSet)((Vector)vResultSet.get(1)).get(1);
  else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
   return (ResultSet)((Vector)vResultSet.get(2)).get(1);
  else throw new NameNotFoundException(13L,strQueryName);
	}

 public boolean execute() throws isf.util.GcqsQuerySystemException
 {
  return this.execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 public boolean execute(int nBrowseMode)
 throws isf.util.GcqsQuerySystemException
 {
  try
  {
   // A SQLException from preparing is rethrown as a GcqsQuerySystemException with code -1.
   this.prepare(nBrowseMode);
   return executeQuerys();
  }
  catch(isf.util.GcqsQuerySystemException ex){throw ex;}
  catch(java.sql.SQLException ex){throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());}
 }

 public boolean execute(String strMethod, Vector vArgumentsParam)	throws
 isf.util.GcqsQuerySystemException
 {
  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)	throws
 isf.util.GcqsQuerySystemException
 {
  try
  {
   // Closing first frees the previous statements. With a pooled connection it also returns the
   // connection and nulls it, so prepare takes a fresh one from the pool.
   closeStatements();
   strMethodName = strMethod;
   vArguments=vArgumentsParam;
   this.prepare(nBrowseMode);
   return executeQuerys();
  }
  catch(isf.util.GcqsQuerySystemException ex){throw ex;}
  catch(java.sql.SQLException ex){throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());}
 }

 public Vector getResults()
 {
  return vResultSet;
 }

 public void closeStatements() throws SQLException
 {
  strError=new String();
  boolean bError=false;
  // Each statement is closed in its own try, so a failure on one still lets the others close.
  // Every field is nulled either way.
  try
  {
   if (currencyStatement!=null)
    currencyStatement.close();
  }
  catch(SQLException sqlex)
  {
   strError += new String("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
   bError=true;
  }
  currencyStatement=null;

   try
  {
   if (qualityStatement!=null)
    qualityStatement.close();
  }
  catch(SQLException sqlex)
  {
   strError += new String("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
   bError=true;
  }
  qualityStatement=null;
  
    try
  {
   if (supplierStatement!=null)
    supplierStatement.close();
  }
  catch(SQLException sqlex)
  {
   strError += new String("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
   bError=true;
  }
  supplierStatement=null;
  
  
  
  // All close failures are reported together in one exception, one line per statement.
  if (bError)
   throw new java.sql.SQLException(strError);

  // closeConnections resets strError, so this exception carries only the text from returning the
  // connection.
  if (!closeConnections())
   throw new java.sql.SQLException(strError);
 }

 private void prepare(int nBrowseMode)
 throws java.sql.SQLException, isf.util.GcqsQuerySystemException
 {
  // The argument vector must hold exactly three blocks, one per query, even when a block is empty;
  // otherwise error code 6 is raised.
  if (vArguments.size()!=3)
   throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

  if (!openConnections())
   throw new java.sql.SQLException(strError);

  // nBrowseMode becomes the JDBC result set type, for example TYPE_FORWARD_ONLY from the shorter
  // execute overloads, and every statement is read-only.
  currencyStatement = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
  currencyStatement.setMaxRows(0);

 
   // DESYUNIDAD puts the measure description and its unit on two lines, joined by a carriage
   // return and line feed.
   qualityStatement = conndbcencom.prepareStatement("SELECT  "+
" CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,  "+
" CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,  "+
" CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,  "+
" CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,  "+
" CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,  "+
" CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, "+
" CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
" FROM  "+
" CENBDM_V_MEDIDAS  "+
" WHERE  "+
" CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10  "+
" OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9  "+
" ORDER BY  "+
" CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
  qualityStatement.setMaxRows(0);

    // All three placeholders get the same element id. It selects the company parameters twice:
    // TIPO_EXT_INF_COMB picks the external code type, and SUPPLIER_LIST_INVEST_DESCRIPTION decides
    // the name format. With 'S' the name is description, '-', then external code; otherwise it is
    // the description alone. The Oracle CONNECT BY walks the element tree upward from each
    // delegation's element through COD_FUNCIONAL_PADRE. Rows are sorted by description regardless
    // of case.
    supplierStatement = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,"+
 "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"+
 "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"+
 "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"+
 "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"+
 "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"+
 "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"+
 "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"+
 "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"+
 "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"+
 "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"+
 "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"+
 "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"+
 "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
 "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"+
 "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"+
 "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
 "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
 "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
 "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
 "    ) AS COD_CONTRATA_INFORMES"+
 "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"+
 "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
 "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"+
 "    \t AND CEB.COD_MODULO = 'CMB'"+
 "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"+
 "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
 "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
 "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
 "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"+
 "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"+
 "    COD_FUNCIONAL_PADRE"+
 "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"+
 "   \t\t\t\t\t) ELEMENTOS_VIRTU"+
 "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"+
 "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
 "   \t\t\t )"+
 "   \t\t ) TEMP_TABLE,"+
 "    CENCMB_PARAM_FUNC_COMB"+
 "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"+
 "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
 "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
 "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
 "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
 "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
   supplierStatement.setMaxRows(0);



 }

 private boolean openConnections()
 {
  boolean bOk=true;
  strError=new String();

  // A connection is taken from the pool only when none was given by the caller and none is held.
  // On failure it returns false, and prepare throws the message as a SQLException.
  if (!bSetConnection)
   try
   {
    if (conndbcencom==null)
		 conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_PAY_COMP");
   }
   catch(Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}

  return bOk;
 }

 private boolean closeConnections()
 {
  boolean bOk=true;
  strError=new String();

  // A caller's connection is never returned to the pool here; only a pooled one is released under
  // the same pool name and owner used to get it.
  if (!bSetConnection)
  {
   try
   {
    if (conndbcencom!=null)
   refPool.freeConnection("dbcencom", "CENCMB_BDI_PAY_COMP", conndbcencom);
}
   catch(Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
   // The field is cleared even if returning the connection failed, so the next openConnections
   // gets a new one.
   conndbcencom=null;
 }

  return bOk;
 }

 private boolean executeQuerys()
 throws isf.util.GcqsQuerySystemException
 {
  try
  {
   
   Vector vQueryArgument=null;
   // Results are built in a local vector and published only at the end, so a failure partway
   // leaves the previous vResultSet unchanged.
   Vector vResultSetAux=new Vector(3);

   /*CENCMB_GET_CONTRACT_CURRENCY_QUERY*/
   vQueryArgument=(Vector)vArguments.get(0);
   // The currency and measure queries take no parameters, so their blocks must be empty; the
   // supplier block must hold exactly one value. A mismatch raises code 1.
   if (vQueryArgument.size()!=0)
    throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");


   Vector vResultSetQuery=new Vector(2);
   vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");


   // Each query runs before the next block is checked, so a bad later block is found only after
   // earlier queries have executed.
   vResultSetQuery.add(1,currencyStatement.executeQuery());
   vResultSetAux.add(0,vResultSetQuery);

   /*CENCMB_GET_QUALITY_PARAMETER_QUERY*/
   Vector vQueryArgument1=(Vector)vArguments.get(1);
   if (vQueryArgument1.size()!=0)
    throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");


   Vector vResultSetQuery1=new Vector(2);
   vResultSetQuery1.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");


   vResultSetQuery1.add(1,qualityStatement.executeQuery());
   vResultSetAux.add(1,vResultSetQuery1);




   /*CENCMB_GET_SUPPLIER_LIST_QUERY*/
   Vector vQueryArgument2=(Vector)vArguments.get(2);
   if (vQueryArgument2.size()!=1)
    throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");



	
	// The id arrives as a String, is parsed as a double and then truncated. For example, "1234.0"
	// becomes 1234 and "12.9" becomes 12. A non-numeric string or a non-String value ends in the
	// general catch with code -2.
	supplierStatement.setLong(1,(new Double((String)vQueryArgument2.get(0))).longValue());
	supplierStatement.setLong(2,(new Double((String)vQueryArgument2.get(0))).longValue());
	supplierStatement.setLong(3,(new Double((String)vQueryArgument2.get(0))).longValue());
	
   Vector vResultSetQuery2=new Vector(2);
   vResultSetQuery2.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");


   vResultSetQuery2.add(1,supplierStatement.executeQuery());
   vResultSetAux.add(2,vResultSetQuery2);
   // This is reached only after all three queries succeed, with the currency, quality and supplier
   // entries at positions 0, 1 and 2 as getResultSet expects.
   vResultSet=vResultSetAux;
   return true;
  }
  catch(java.sql.SQLException sqlex){throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());}
  catch(isf.util.GcqsQuerySystemException ex){throw ex;}
  catch(Exception ex){throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());}
 }
}
