/*
 * Runs four read-only queries and returns their open result sets, each keyed by a query name: fuel
 * subtypes, fuels with their subtype, suppliers, and fuel types. A caller supplies argument blocks
 * through init or the three-argument execute. Each block is a Vector holding one string. Every
 * execute closes the previous statements, prepares all four on the connection, then binds and runs
 * them in a fixed order. Results are kept as four [name, ResultSet] pairs in that order, read by
 * position in getResultSet or whole through getResults. Whether the connection is borrowed from
 * and returned to the "dbcencom" pool depends on bSetConnection.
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

public class CENCMB_INIT_ADM_CORRECT_PARAM_LIST implements IExecutorMethod
{
  //Consultas inicializadas
  private String strError =null;
  /**
   * Recorded by init and execute but not read by any code here.
   */
  private String strMethodName=null;
  /**
   * Expected to hold exactly four Vectors, one per query in execution order, each with a single
   * String value.
   */
  private Vector vArguments=null;   //Se inicializa en init()
  /**
   * Vector of four two-element Vectors: element 0 is the query name, element 1 is its ResultSet;
   * stays null until a run finishes all four queries.
   */
  private Vector vResultSet=null; //Se inicializa en executeQuerys.....
  //Conexiones de la clase
  private boolean bSetConnection=false;
   private PreparedStatement psScb=null;
  private PreparedStatement psFuel=null;
  private PreparedStatement psSupplier=null;
  private PreparedStatement psTcb=null;
  private  Pool refPool=Pool.getInstance();
  /**
   * Either a pool connection owned by this object or one handed in through setConnection,
   * depending on bSetConnection.
   */
  private Connection conndbcencom=null;

  /**
   * Only stores the method name and argument blocks; the user, profile and locale values are
   * ignored and no query runs until execute.
   */
  public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;

  }

  /**
   * A null connection is ignored. closeConnections runs before the flag is set so that any pool
   * connection already held is returned first; the caller's connection is never freed by this
   * class.
   */
  public void setConnection(Connection conn){
      if(conn!=null){
          closeConnections();
          conndbcencom=conn;
          bSetConnection=true;
    }
  }

  /**
   * One entry per query, in the same order as the results, each 0, matching the setMaxRows(0)
   * applied to every statement in prepare.
   */
  public Vector getMaxNumberOfRecords ()
  {
        Vector vMaxNumberOfRecords= new Vector(4);
        vMaxNumberOfRecords.add( 0 , (new Integer(0)) );
        vMaxNumberOfRecords.add( 1 , (new Integer(0)) );
        vMaxNumberOfRecords.add( 2 , (new Integer(0)) );
        vMaxNumberOfRecords.add( 3 , (new Integer(0)) );

        return vMaxNumberOfRecords;
  }

  /**
   * Maps a name to its fixed position, e.g. "CENCMB_TABLE_TCB_QUERY" reads pair 3, element 1.
   * Calling this before a successful execute dereferences the null vResultSet; an unknown name
   * raises NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet (String strQueryName ) throws NameNotFoundException
  {
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
        {
          return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
        {
          return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
        {
          return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        }
        else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
        {
          return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        }
        else
          throw new NameNotFoundException(13,strQueryName);
  }

  /**
   * Uses forward-only result sets.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing statements first also closes their result sets and returns a pool connection, so
   * prepare starts from a clean connection; a SQLException is wrapped with code -1, while
   * query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
        try{
      //Abrir conexiones y prepara las sentencias sql.
          closeStatements();
          prepare(nBrowseMode);
      //Ejecutar Consultas.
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

  public boolean execute(String strMethod , Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The new arguments are stored before prepare because prepare validates vArguments.
   */
  public boolean execute(String strMethod , Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      //Abrir conexiones y prepara las sentencias sql.
      prepare( nBrowseMode);
      //Ejecutar Consultas.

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

  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try block so one failure does not stop the others. Every
   * field is nulled whether or not close succeeded.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
        try
        {
            if ( psScb != null)
                psScb.close();
        }
        catch ( SQLException sqlex )
        {
                strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
                bError = true;
        }
        psScb = null;

        try
        {
            if ( psFuel != null)
                psFuel.close();
        }
        catch ( SQLException sqlex )
        {
                strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
                bError = true;
        }
        psFuel = null;

        try
        {
            if ( psSupplier != null)
                psSupplier.close();
        }
        catch ( SQLException sqlex )
        {
                strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
                bError = true;
        }
        psSupplier = null;

        try
        {
            if ( psTcb != null)
                psTcb.close();
        }
        catch ( SQLException sqlex )
        {
                strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
                bError = true;
        }
        psTcb = null;

        // Also releases a pool connection here, so a SQLException results if any statement failed
        // to close or the connection could not be freed.
        if ( bError ||  !closeConnections() )
        {
                throw new SQLException( strError );
        }
    }

  /**
   * Needs exactly four argument blocks (code 6 otherwise). Every statement uses the caller's
   * browse mode as its result-set type with read-only concurrency, and setMaxRows(0) removes any
   * JDBC row limit.
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // check the number of arguments
    if ( vArguments.size() != 4 ) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if ( !openConnections() )
    {
                throw new SQLException( strError );
        }

    // Both placeholders receive the same language code, so NVL lets rows whose COD_IDIOMA is null
    // match any requested language.
    psScb = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psScb.setMaxRows(  0 );
    // Joins fuels to their subtype; all four placeholders receive the same language code, applied
    // to both tables.
    psFuel = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psFuel.setMaxRows(  0 );
    // shows the supplier description alone or with its external code, depending on the SUPPLIER_LIST_INVEST_DESCRIPTION parameter
 psSupplier = conndbcencom.prepareStatement(
 "SELECT TEMP_TABLE.CODIGO,    " +
 "DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   " +
 "\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    " +
 "\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    " +
 "TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    " +
 "\t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    " +
 "FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    " +
//  the external supplier's code
 "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    " +
 "\t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   " +
 "\t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " +
 "\t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    " +
 "\t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    " +
 "\t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " +
 "\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
 "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    " +
 "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   " +
 "\t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   " +
 "\t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
 "\t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
 "\t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    " +
 "\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    " +
 "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
 "\t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    " +
 "\t AND CEB.COD_MODULO = 'CMB'    " +
// technician's delegation must match the assets/machinery delegation
 "\t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    " +
 "\t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
 "\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
 "\t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
// machinery in technician's delegation catalog of machinery;
//the technician might be assigned to several catalogs of machinery within the delegation
 "\t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    " +
 "\t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    " +
 "COD_FUNCIONAL_PADRE    " +
 "\t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   " +
 "\t\t\t\t\t) ELEMENTOS_VIRTU    " +
 "\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    " +
 "\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
 "\t\t\t )   " +
 "\t\t ) TEMP_TABLE,    " +
 "CENCMB_PARAM_FUNC_COMB    " +
 "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    " +
 "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    " +
 "\t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
 "\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
 "\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
 "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",
 nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psSupplier.setMaxRows(  0 );
    // Same language binding pattern as the subtype query: both placeholders get one value.
    psTcb = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(  0 );
  }

  /**
   * Borrows from the pool only when no connection was supplied and none is held. A failure is
   * recorded in strError and reported as false, which prepare turns into a SQLException.
   */
  private boolean openConnections()
  {
      boolean bOk=true;
      strError= new String();
      if(!bSetConnection){
          try{
              if(conndbcencom==null)
                      conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_ADM_CORRECT_PARAM_LIST");
            }catch(Exception excp){
              strError+=("Msg=" + excp.getMessage() + "\r\n");
              bOk=false;
            }
      }

      return bOk;
  }

  /**
   * A supplied connection is left open. A pool connection is nulled even if freeing it fails, so
   * the next open borrows a fresh one.
   */
  private boolean closeConnections()
  {
    boolean bOk=true;
    strError= new String();
     if(!bSetConnection){
          try{
            if( conndbcencom!=null )
              refPool.freeConnection( "dbcencom" , "CENCMB_INIT_ADM_CORRECT_PARAM_LIST", conndbcencom);
            }catch(Exception excp){
              strError+=("Msg=" + excp.getMessage() + "\r\n");
              bOk=false;
            }
                    conndbcencom=null;
      }
     return bOk;
  }

  /**
   * Binds and runs the statements in the order subtype, fuel, supplier, type; each block must
   * contain exactly one value, otherwise code 1. Results go into a local Vector and replace
   * vResultSet only after all four succeed.
   */
  private  boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(4);
       Vector vQueryArgument =  null;
      Vector vResultSetQuery = null;
   vQueryArgument =  (Vector) vArguments.get(0);
   if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
   // The single language value fills both placeholders.
   psScb.setString ( 1 , (String) vQueryArgument.get(0) ) ;

   psScb.setString ( 2 , (String) vQueryArgument.get(0) ) ;

    vResultSetQuery =  new Vector(2);
   vResultSetQuery.add( 0 , "CENCMB_TABLE_SCB_QUERY" );
   vResultSetQuery.add( 1 , psScb.executeQuery() );
   vResultSetAux.add( 0 , vResultSetQuery );
   vQueryArgument =  (Vector) vArguments.get(1);
   if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
   // One value fills all four placeholders.
   psFuel.setString ( 1 , (String) vQueryArgument.get(0) ) ;

   psFuel.setString ( 2 , (String) vQueryArgument.get(0) ) ;

   psFuel.setString ( 3 , (String) vQueryArgument.get(0) ) ;

   psFuel.setString ( 4 , (String) vQueryArgument.get(0) ) ;

    vResultSetQuery =  new Vector(2);
   vResultSetQuery.add( 0 , "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
   vResultSetQuery.add( 1 , psFuel.executeQuery() );
   vResultSetAux.add( 1 , vResultSetQuery );
   vQueryArgument =  (Vector) vArguments.get(2);
   if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
   // The element id text is parsed as a double and truncated, e.g. "1234.0" gives 1234 and "12.9"
   // gives 12. The same id fills all three placeholders: the company lookups for both parameters
   // and the delegation check. Unparsable text ends up in the catch-all with code -2.
   psSupplier.setLong( 1 , (new Double( (String) vQueryArgument.get(0))).longValue() ) ;
   psSupplier.setLong( 2 , (new Double( (String) vQueryArgument.get(0))).longValue() ) ;
   psSupplier.setLong( 3 , (new Double( (String) vQueryArgument.get(0))).longValue() ) ;

    vResultSetQuery =  new Vector(2);
   vResultSetQuery.add( 0 , "CENCMB_GET_SUPPLIER_LIST_QUERY" );
   vResultSetQuery.add( 1 , psSupplier.executeQuery() );
   vResultSetAux.add( 2 , vResultSetQuery );
   vQueryArgument =  (Vector) vArguments.get(3);
   if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
   // Language value bound twice, as for the subtype query.
   psTcb.setString ( 1 , (String) vQueryArgument.get(0) ) ;

   psTcb.setString ( 2 , (String) vQueryArgument.get(0) ) ;

    vResultSetQuery =  new Vector(2);
   vResultSetQuery.add( 0 , "CENCMB_TABLE_TCB_QUERY" );
   vResultSetQuery.add( 1 , psTcb.executeQuery() );
   vResultSetAux.add( 3 , vResultSetQuery );
    // Published only here, so getResultSet sees a complete set of four pairs.
    vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // Database errors become code -1; other runtime failures, such as a failed cast, become code
      // -2.
      throw new GcqsQuerySystemException( -1 , sqlex.toString() );
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException( -2 , ex.toString() );
    }

  }

}
