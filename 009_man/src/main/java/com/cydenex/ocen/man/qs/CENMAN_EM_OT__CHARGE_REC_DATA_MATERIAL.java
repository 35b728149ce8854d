/*
 * Runs four fixed, read-only SQL queries for one call and hands back their result sets by query
 * name. The caller supplies four argument blocks, through init or the two- and three-argument
 * execute, and may call setConnection before execute. prepare checks the block count, takes a pool
 * connection unless one was supplied, and prepares ps0 to ps3. executeQuerys then binds each block
 * and collects name and ResultSet pairs into vResultSet, which getResultSet and getResults read.
 * closeStatements closes the statements and returns a pooled connection; strError is shared by the
 * open, close and release steps.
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

public class CENMAN_EM_OT__CHARGE_REC_DATA_MATERIAL implements IExecutorMethod {

  /**
   * Holds error text as "Msg=..." entries separated by CRLF; openConnections, closeConnections and
   * closeStatements each start it empty, so it keeps only messages from the latest of those calls.
   */
  private String			strError			= null;
  private String			strMethodName		= null;
  private Vector                vArguments			= null;
  private Vector		vResultSet			= null;
  /**
   * Set to true by setConnection with a non-null connection; after that openConnections and
   * closeConnections leave the connection alone, so the caller owns its lifetime, and nothing here
   * sets it back to false.
   */
  private boolean		bSetConnection      = false;
  private String			strLanguageUser		= null;
  /**
   * One statement per query, ps0 to ps3, in the same order as the argument blocks and the result
   * pairs; prepare creates them and closeStatements closes and clears them.
   */
  private PreparedStatement   ps0                = null;
  private PreparedStatement   ps1                = null;
  private PreparedStatement   ps2                = null;
  private PreparedStatement   ps3                = null;
	private Pool 			    refPool = Pool.getInstance();

  private Connection conndbcenman = null;


  public CENMAN_EM_OT__CHARGE_REC_DATA_MATERIAL(){
  }


  /**
   * Only the method name, argument blocks and language are kept; the user, profile and country
   * values are not stored. strLanguage must be non-null because it is upper-cased here.
   */
  public void init(
    String      strMethod,
    Vector      vArgumentValues,
    long        lUserId,
    String      strUserName,
    long        lProfileId,
    String      strLanguage,
    String      strCountry ){
    
    strMethodName     = strMethod;
    strLanguageUser   = strLanguage.toUpperCase();
    vArguments        = vArgumentValues;
  }


  /**
   * A null connection is ignored. Otherwise closeConnections runs first, so a connection this
   * object took from the pool goes back before the caller's connection replaces it.
   */
  public void setConnection(Connection conn){

	if (!(conn == null)){

		this.closeConnections() ;
		this.conndbcenman = conn ;
		this.bSetConnection = true ;
	}
  }


  /**
   * One entry per query, each set to 0, in the same order as the four result pairs.
   */
  public Vector getMaxNumberOfRecords(){

    Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));

    return vMaxNumberOfRecords;
  }


  /**
   * Maps a query name to its slot in vResultSet and returns element 1 of that pair. It is valid
   * only after a successful execute, since vResultSet is null until then; any other name raises
   * NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException{

    if(strQueryName.equals("CENMAN_EM_MAIN_WAREHOUSE_BY_NODE_QUERY"))
        return(ResultSet)( ( (Vector) vResultSet.get(0)) ).get(1);

    if(strQueryName.equals("CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY"))
        return(ResultSet)( ( (Vector) vResultSet.get(1)) ).get(1);

    if(strQueryName.equals("CENMAN_EM_OT_OWNMATERIALCOSTQUERY"))
        return(ResultSet)( ( (Vector) vResultSet.get(2)) ).get(1);

    if(strQueryName.equals("CENMAN_EM_OT_EXTMATERIALCOSTQUERY"))
        return(ResultSet)( ( (Vector) vResultSet.get(3)) ).get(1);

    else
        throw new NameNotFoundException(
            13L, strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException{
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }


  /**
   * nBrowseMode becomes the result set type of all four statements. An SQLException from prepare
   * or the queries is wrapped with code -1, and a GcqsQuerySystemException passes through
   * unchanged.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException{

    try
    {
        (this).prepare(nBrowseMode);
        return(this).executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch(SQLException ex)
    {
        throw new GcqsQuerySystemException(
            -1L,
            ex.toString());
    }
  }


  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Statements and any pooled connection are released before preparing again. strMethodName and
   * vArguments are assigned before prepare(), so the block-count check in prepare() sees the new
   * arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode)
    throws GcqsQuerySystemException{

    try
    {
        (this).closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        (this).prepare(nBrowseMode);
        return (this).executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch(SQLException ex)
    {
        throw new GcqsQuerySystemException(
            -1L,
            ex.toString());
    }
  }


  public Vector getResults(){
    return vResultSet;
  }


  /**
   * Each statement is closed in its own try, so one failing close still lets the others run, and
   * every field is set to null either way.
   */
  public void closeStatements()
    throws SQLException{

    boolean      bError = false;

    strError = new String();

        try
   	{
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex2)
        {
            strError = strError + "Msg=" + sqlex2.getMessage() + ", " +
                "Error code=" + sqlex2.getErrorCode() + ", " +
                "State=" + sqlex2.getSQLState() + "\r\n";
            bError = true ;
        }
	ps0 = null ;
        try
   	{
            if (ps1 != null) ps1.close();
        }
        catch (SQLException sqlex2)
        {
            strError = strError + "Msg=" + sqlex2.getMessage() + ", " +
                "Error code=" + sqlex2.getErrorCode() + ", " +
                "State=" + sqlex2.getSQLState() + "\r\n";
            bError = true ;
        }
	ps1 = null ;
        try
   	{
            if (ps2 != null) ps2.close();
        }
        catch (SQLException sqlex2)
        {
            strError = strError + "Msg=" + sqlex2.getMessage() + ", " +
                "Error code=" + sqlex2.getErrorCode() + ", " +
                "State=" + sqlex2.getSQLState() + "\r\n";
            bError = true ;
        }
	ps2 = null ;
        try
   	{
            if (ps3 != null) ps3.close();
        }
        catch (SQLException sqlex2)
        {
            strError = strError + "Msg=" + sqlex2.getMessage() + ", " +
                "Error code=" + sqlex2.getErrorCode() + ", " +
                "State=" + sqlex2.getSQLState() + "\r\n";
            bError = true ;
        }
	ps3 = null ;

	// After a failed close, the short-circuit skips closeConnections and the exception lists the
	// close messages. Otherwise closeConnections runs, and the exception is thrown only if it
	// fails, carrying its message.
	if (bError || !closeConnections())
        {
            throw new SQLException(strError) ;
        }
  }


  private void prepare(int nBrowseMode)
    throws SQLException,
           GcqsQuerySystemException{

    // Exactly four blocks are required, one per query. Checking before openConnections means a
    // mismatch takes no connection from the pool.
    if(vArguments.size() != 4)
      throw new GcqsQuerySystemException(
        6L,
        "Arguments blocks and number queries do not match");

   	// A pool failure becomes an SQLException with the message openConnections put in strError;
   	// execute then wraps it with code -1.
   	if (!openConnections())
    {
     	  throw new SQLException(strError);
    }

	// Query 0 starts at the bound ID_SECUENCIAL_ELEMENTOS and, through CONNECT BY PRIOR
	// COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to each ancestor. It keeps nodes with
	// FLG_ALMACEN_DEFECTO = 1, and ROWNUM=1 limits it to at most one row, with no ORDER BY
	// choosing which match that is.
	String sQueryToken0	= "SELECT COD_ALMACEN "+
	"  FROM CENMAN_ALMACEN_NODO , "+
	"   ( SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL "+
	"  \t\t \t FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
	"  \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL\t\t\t "+
	"  \t\t\t ) PRUEBAS "+
	"  WHERE "+
	"  CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO = 1 "+
	"  AND CENMAN_ALMACEN_NODO.ID_NODO = PRUEBAS.ID_SECUENCIAL_ELEMENTOS "+
	"  AND ROWNUM=1";
	// Query 1 lists each part line of the bound ID_OT, joined to CENMAN_REPUESTO. CANT_SALIDA sums
	// CAN_REAL for the same part over all work parts of that order, with nvl giving 0 when there
	// are none. cant_disponible reads STOCK for the same part and COD_ALMACEN, and rows are sorted
	// by COD_RPTO, then COD_ALMACEN.
	String sQueryToken1	= "SELECT CENMAN_REPUESTO.ID_RPTO , "+
	"   CENMAN_REPUESTO.COD_RPTO , "+
	"  \t CENMAN_REPUESTO.DES_RPTO , "+
	"   CENMAN_REPUESTO.DES_RPTO_ALT, "+
	"  \t CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO , "+
	"  \t CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , "+
	"  \t CENMAN_EM_OT_PR_REPUESTOS.ID_REPUESTO , "+
	"  \t CENMAN_EM_OT_PR_REPUESTOS.OPTIMIST_LOCK , "+
	"   CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN, "+
	"   CENMAN_REPUESTO.U_MEDIDA, "+
	"  ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.ACCOUNT_CODE, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.CAN_PEDIR, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.FECHA_NECESIDAD, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.NUM_RESERVA, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.COD_ESTADO, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.OBSERVACIONES, "+
  "  nvl((SELECT SUM(CAN_REAL) FROM cenman_em_parte_repuestos, cenman_em_ot_parte_trabajo "+
  "  WHERE cenman_em_parte_repuestos.id_parte = cenman_em_ot_parte_trabajo.id_parte "+
  "   and cenman_em_ot_parte_trabajo.id_ot = CENMAN_EM_ORDEN_TRABAJO.id_ot "+
  "   and cenman_em_parte_repuestos.id_rpto = CENMAN_EM_OT_PR_REPUESTOS.id_rpto),0) as CANT_SALIDA, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.FECHA_PETICION, "+
	"  CENMAN_EM_OT_PR_REPUESTOS.COD_CENTRO, "+
	"  (SELECT STOCK FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.id_rpto AND COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN) AS cant_disponible "+
	"  FROM CENMAN_REPUESTO , CENMAN_EM_OT_PR_REPUESTOS , CENMAN_EM_ORDEN_TRABAJO "+
	"  WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND "+
	"  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND "+
  "  \t ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO=CENMAN_REPUESTO.ID_RPTO ) "+
  "  ORDER BY COD_RPTO , COD_ALMACEN" ;
	// Query 2 binds ID_OT and compares COD_AMBITO to the bound value exactly.
	String sQueryToken2	= "SELECT CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , "+
	"       CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL , "+
	"       CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL , "+
	"       CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK "+
	"   FROM CENMAN_EM_OT_PR_MATERIAL "+
	"   WHERE ( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? ) AND "+
	"   ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = ? )";
	// Query 3 upper-cases the stored COD_AMBITO but not the bound value, so only an upper-case
	// argument can match; for example 'x' finds no rows where 'X' would.
	String sQueryToken3	= "SELECT CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL , "+
	"   CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL , "+
	"  \t CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO , "+
	"  \t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , "+
	"  \t CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK, "+
  "  CENMAN_EM_OT_PR_MATERIAL.ACCOUNT_CODE, NUM_SERIE_NUEVO, NUM_SERIE_VIEJO "+
	"  FROM CENMAN_EM_OT_PR_MATERIAL , "+
	"  \t CENMAN_EM_ORDEN_TRABAJO "+
	"  WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND "+
	"  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND "+
	"  \t ( UPPER ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO ) = ? )";

	/* Replace i18n fields in all the queries */
	sQueryToken0 = replaceLanguage(sQueryToken0 , "LAN_i18N", strLanguageUser) ;
	sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser) ;
	sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser) ;
	sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser) ;

	// Every statement is read-only and uses the caller's browse mode; setMaxRows(0) sets no JDBC
	// row limit.
	ps0 = conndbcenman.prepareStatement(sQueryToken0.toString(),
		nBrowseMode,
           	ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
	ps1 = conndbcenman.prepareStatement(sQueryToken1.toString(),
		nBrowseMode,
           	ResultSet.CONCUR_READ_ONLY);
	ps1.setMaxRows(0);
	ps2 = conndbcenman.prepareStatement(sQueryToken2.toString(),
		nBrowseMode,
           	ResultSet.CONCUR_READ_ONLY);
	ps2.setMaxRows(0);
	ps3 = conndbcenman.prepareStatement(sQueryToken3.toString(),
		nBrowseMode,
           	ResultSet.CONCUR_READ_ONLY);
	ps3.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For example,
   * with 'a_X_b_X', 'X' and 'EN': X at 2 appends 'a_' and 'EN' and sets startIdx to 3. X at 6
   * appends '_b_' and 'EN' and sets startIdx to 7, and the empty rest gives 'a_EN_b_EN'.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)

  {

    // An empty pattern would match at startIdx every time without startIdx advancing, so the loop
    // would never end; the input is returned instead.
    if (aOldPattern.equals("")) return aInput;

    // a buffer for the result

    StringBuffer result= new StringBuffer();

    // startIdx and idxOld delimits various chunks of aInput; these

    // chunks always end where oldPattern occurs in aInput and begin

    // where the previous oldPattern's ended.

    int startIdx= 0;

    int idxOld= 0;

    while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0)

    {

      // grab a part of this aInput particular to this opPattern occurence

      result.append(aInput.substring(startIdx, idxOld));

      // add aNewPattern to take place of aOldPattern

      result.append(aNewPattern);

      // reset the startIdx to just after aOldPattern

      // off the next occurence of anOldpattern

      startIdx= idxOld + aOldPattern.length();

    }

    // append the reminder of this string

    result.append(aInput.substring(startIdx));

    return result.toString();

  }


  /**
   * A supplied connection is used as is. Otherwise a pool connection under 'dbcenman' and this
   * class's name is taken only when none is held, so repeated executes reuse it until
   * closeConnections returns it.
   */
  private boolean openConnections(){

        boolean bOk = true ;

        strError = new String();

        if (!bSetConnection){

        	try{

			  	if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_OT__CHARGE_REC_DATA_MATERIAL") ;

        	}catch(Exception excp){

          		strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
          		bOk = false ;
        	}
		}

        return bOk ;
  }

  /**
   * Returns a pooled connection under the same pair of names used to take it, and clears the field
   * even when freeing fails. With a supplied connection nothing is done and true is returned.
   */
  private boolean closeConnections(){

        boolean bOk = true ;

        strError = new String();

        if (!bSetConnection){

        	try{

          		if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_OT__CHARGE_REC_DATA_MATERIAL",conndbcenman) ;

       		} catch (Exception excp){

           		strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
           		bOk = false ;
       		}

       		conndbcenman = null;
        }

       return bOk ;
  }

  /**
   * Binds each block to its statement in order and runs it; blocks 0 and 1 must hold exactly one
   * value, blocks 2 and 3 exactly two. The first value is parsed as a Double and truncated to a
   * long, so '1234.0' binds 1234 and '12.9' binds 12.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException{

    try
    {

        Vector vResultSetAux            = new Vector(4);
        Vector vQueryArgument           = null;
        Vector vResultSetQuery          = null;

        
        vQueryArgument   = (Vector) vArguments.get(0);
        if(vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        
        // A value that is not a String or cannot be parsed ends in the generic catch and becomes
        // code -2.
        ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_EM_MAIN_WAREHOUSE_BY_NODE_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
        
        vQueryArgument   = (Vector) vArguments.get(1);
        if(vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        
        ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY");
        vResultSetQuery.add(1, ps1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery);
        
        vQueryArgument   = (Vector) vArguments.get(2);
        if(vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        
        ps2.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
        ps2.setString(2, (String)vQueryArgument.get(1));
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_EM_OT_OWNMATERIALCOSTQUERY");
        vResultSetQuery.add(1, ps2.executeQuery());
        vResultSetAux.add(2, vResultSetQuery);
        
        vQueryArgument   = (Vector) vArguments.get(3);
        if(vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        
        ps3.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
        ps3.setString(2, (String)vQueryArgument.get(1));
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_EM_OT_EXTMATERIALCOSTQUERY");
        vResultSetQuery.add(1, ps3.executeQuery());
        vResultSetAux.add(3, vResultSetQuery);
        // vResultSet is replaced only after all four queries succeed, so a failure part way leaves
        // it pointing at the previous pairs.
        vResultSet = vResultSetAux;


        return true;

    }
    catch(SQLException sqlex)
    {
        // SQL errors become code -1, argument-count errors pass through with code 1, and any other
        // exception becomes code -2.
        throw new GcqsQuerySystemException(
            -1L,
            sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch(Exception ex)
    {
        throw new GcqsQuerySystemException(
            -2L,
            ex.toString());
    }
  }
}
