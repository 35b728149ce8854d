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

/**
 * Runs three aggregate queries over one date range: per day and per month, grouped by group,
 * element and unit, and accumulated with no date column. Each needs its own block of two date
 * strings.
 */
public class CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR implements IExecutorMethod{
  // Variables de control
  private String strError                         =null; 
  private String strMethodName                    =null;
  private Vector vArguments                       =null;
  private Vector vResultSet                       =null; 
  private boolean bSetConnection                  =false;
  private String strLanguageUser                  =null;
  // Objetos de conexion      
  private PreparedStatement ps0                   =null;
  private PreparedStatement ps1                   =null;
  private PreparedStatement ps2                   =null;
  private Pool refPool                            =Pool.getInstance();
  private Connection conndbcencom                 =null;

  /**
   * Metodo que inicializa el querysystem.
   *
   * @param strMethod Cadena con nombre del metodo.
   * @param vArgumentValues Vector de proveedores con conjunto de parametros de consultas.
   * @param lUserId Identificador de usuario conectado.
   * @param strUserName Nombre de usuario conectado.
   * @param lProfileId Profile de usuario conectado.
   * @param strLanguage Lenguaje de usuario conectado.
   * @param strCountry Localizacion del usuario conectado.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
    strMethodName    =strMethod;
    // A null language throws here.
    strLanguageUser  =strLanguage.toUpperCase();
    vArguments       =vArgumentValues; 
  }// init
  
  /**
   * Metodo que establece la conexion con un objeto connection externo.
   * 
   * @param conn  Connection externo.
   */
  public void setConnection(Connection conn){
    // A null argument is ignored. Any pooled connection is returned first. From then on the caller
    // owns the connection, and this class never frees it.
    if(conn!=null){
      closeConnections();
      conndbcencom     =conn;
      bSetConnection   =true;
    }
  }// setConnection
  
  /**
   * Metodo max number of records.
   *
   * @return vMaxNumberOfRecords  Vector conteniendo el maximo numero de registros visibles por query.
   */
  public Vector getMaxNumberOfRecords(){
    // One entry per query, in the same order as the result blocks.
    Vector vMaxNumberOfRecords =new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    return vMaxNumberOfRecords;
  }// getMaxNumberOfRecords

  /**
   * Metodo get result set por nombre.
   * indicado.
   *
   * @param strQueryName Nombre de la consulta a devolver.
   * @return rsResult resultset asociado a la consulta.
   */
  public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException{
    // Devolver el resultSet (caso lista de resultsets)
    if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_AGR_DIA_QUERY")) return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_AGR_MEN_QUERY")) return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
    if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_AGR_ACU_QUERY")) return ((ResultSet)((Vector)vResultSet.get(2)).get(1));
    
    // Names must match those stored at index 0 of each result block. Any other name throws with
    // code 13. Calling this before a successful execute fails, because vResultSet is still null.
    throw new NameNotFoundException(13,strQueryName);
  }// getResultSet
  
  /**
   * Metodo execute.
   * Se ejecuta con el tipo de statement por defecto.
   *
   * @return bExec  Indicador del exito en la ejecucion.
   * @see   GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } // execute
  
  /**
   * Metodo execute con el tipo de statement a usar.
   *
   * @param nBrowseMode Tipo de statement a usar.
   * @return bExec      Indicador de exito en la ejecucion.
   * @see   GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      closeStatements();
      prepare(nBrowseMode); // Precompilacion de sentencias
      return executeQuerys(); // Ejecucion de sentencias
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }// execute
   
  /**
   * Metodo execute.
   *
   * Ejecuta con el tipo de statement por defecto.
   * Puentea los argumentos con la misma especificacion del xml del servicio.
   *
   * @param strMethod        Nombre del metodo.
   * @param vArgumentsParam  Arrgllo de argumentos.
   * @return bExec           Indicador de exito en la ejecucion.
   * @see   GcqsQuerySystemException
   */
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
     return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }// execute
  
  /**
   * Metodo execute.
   *
   * Ejecuta con el tipo de statement por defecto.
   * Puentea los argumentos con la misma especificacion del xml del servicio.
   *
   * @param strMethod        Nombre del metodo.
   * @param vArgumentsParam  Arrgllo de argumentos.
   * @param nBrowseMode      Tipo de statement.
   * @return bExec           Indicador de exito en la ejecucion.
   * @see   GcqsQuerySystemException
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // Closing also returns a pooled connection, which prepare then fetches again. The previous
      // ResultSets are closed along with their statements.
      closeStatements(); 
      strMethodName    =strMethod;
      vArguments       =vArgumentsParam;
      prepare(nBrowseMode); // Precompilacion de sentencias  
      return executeQuerys(); // Ejecucion de sentencias
    }catch(GcqsQuerySystemException ex){
      throw ex;      
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }// execute
  
  /**
   * Metodo que devuelve los resultados.
   * 
   * @return vResultSet  Vector con jerarquia de proveedores conteniendo cada uno de los
   *                     resultsets asociados a cada una de las querys del proveedor.
   */
  public Vector getResults(){
    return vResultSet;
  }// getResults
  
  /**
   * Metodo para cerrar los statements.
   *
   * @see   SQLException
   */
  public void closeStatements() throws SQLException{
    // Close errors from all three statements are accumulated, and each statement is nulled even if
    // its close fails.
    strError   =new String();
    boolean bError =false;
    // Cerrar CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_DIA_QUERY
    try {
      if (ps0!=null)
        ps0.close();
    }catch(SQLException sqlex){
      strError   +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError =true;
    }
    ps0       =null;   
    // Cerrar CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_MEN_QUERY
    try {
      if (ps1!=null)
        ps1.close();
    }catch(SQLException sqlex){
      strError   +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError =true;
    }
    ps1       =null;   
    // Cerrar CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_ACU_QUERY
    try {
      if (ps2!=null)
        ps2.close();
    }catch(SQLException sqlex){
      strError   +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError =true;
    }
    ps2       =null;     
    // The connection is released only when all three statements closed without error. Otherwise
    // the exception carries the statement messages.
    if (!bError)
      if (closeConnections())
        return;
    // If releasing fails, closeConnections has already reset strError, so the message holds only
    // the pool error.
    throw new SQLException(strError);   
  }// closeStatements
  
  //--------------------------------------------------------------------------
  // PRIVATE SECTION
  //--------------------------------------------------------------------------
  
  /**
   * Metodo privado para precompilar todas las sentencias de seleccion.
   *
   * @param nBrowseMode      Tipo de statement a usar.
   * @see   GcqsQuerySystemException
   */
  private  void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
    // Exactly three argument blocks, one per query, in the order day, month, accumulated.
    if(vArguments.size()!=3)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // PREPARE para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_DIA_QUERY
      String sQueryToken0    ="SELECT "+
"   TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD') AS FEC_HOR_CONSUMO, "+
"   COD_GRUPO , "+
"   COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC , "+
"   COD_UNIDAD , "+
"   SUM(CANTIDAD) AS CANTIDAD "+
"  FROM "+
"   CENCMB_CONSUMOS_SIN_DESPL "+
"  WHERE "+
"   FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') "+
"  GROUP BY "+
"   TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD'), "+
"   COD_GRUPO , "+
"   COD_ELEM_ALMAC_SIMPLE , "+
"   COD_UNIDAD";
      // None of the three SQL texts contains "LAN_i18N", so this returns them unchanged.
      sQueryToken0    =replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
      // nBrowseMode is the ResultSet type, for example TYPE_FORWARD_ONLY from the default execute.
      // The results are read-only.
      ps0          =conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);  // prepareStatement CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_DIA_QUERY   
      // Zero means no row limit in JDBC.
      ps0.setMaxRows(0);
    // PREPARE para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_MEN_QUERY
      String sQueryToken1    ="SELECT "+
"   TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM') AS FEC_HOR_CONSUMO, "+
"   COD_GRUPO , "+
"   COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC , "+
"   COD_UNIDAD , "+
"   SUM(CANTIDAD) AS CANTIDAD "+
"  FROM "+
"   CENCMB_CONSUMOS_SIN_DESPL_MEN "+
"  WHERE "+
"   FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') "+
"  GROUP BY "+
"   TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), "+
"   COD_GRUPO , "+
"   COD_ELEM_ALMAC_SIMPLE , "+
"   COD_UNIDAD";
      sQueryToken1    =replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
      // The monthly query reads its own table and groups by 'YYYY-MM'. The daily and accumulated
      // queries read the same table.
      ps1          =conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);  // prepareStatement CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_MEN_QUERY   
      ps1.setMaxRows(0);
    // PREPARE para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_ACU_QUERY
      String sQueryToken2    ="SELECT "+
"   COD_GRUPO , "+
"   COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC , "+
"   COD_UNIDAD , "+
"   SUM(CANTIDAD) AS CANTIDAD "+
"  FROM "+
"   CENCMB_CONSUMOS_SIN_DESPL "+
"  WHERE "+
"   FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') "+
"  GROUP BY "+
"   COD_GRUPO , "+
"   COD_ELEM_ALMAC_SIMPLE , "+
"   COD_UNIDAD";
      sQueryToken2    =replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
      ps2          =conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);  // prepareStatement CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_ACU_QUERY   
      ps2.setMaxRows(0);
    
  }// prepare
   
  /**
   * Metodo reemplazar lenguaje para tablas multilingüe.
   * 
   * @param aInput       Cadena con la sentencia sql.
   * @param aOldPattern  Patron Lan id.
   * @param aNewPattern  Cadena para reemplazar el patron de lenguaje.
   * @return result       Cadena con la sentencia sql con los lenguajes reemplazados.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // Without this guard an empty pattern matches at every index, startIdx never advances and the
    // loop never ends.
    if ( aOldPattern.equals("") ) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      // The search resumes after the inserted text, so a replacement that contains the pattern is
      // not scanned again. For example, "X LAN_i18N" with "ES" gives "X ES".
      startIdx = idxOld + aOldPattern.length(); }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }// replaceLanguage
  
  /**
   * Metodo para abrir todas las conexiones necesarias.
   * 
   * @return bOk  Indicador de exito en las ejecuciones.
   * @see   Pool
   */
  private boolean openConnections(){
    boolean bOk=true;
    strError=new String();
    // A pool connection is taken only when no external one was set and none is held yet. A held
    // connection is reused.
    if (!bSetConnection) try{
      if (conndbcencom==null)
      conndbcencom=refPool.getConnection("dbcencom","CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR");
    }catch(Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
    return bOk;
  }// openConnections
  
  /**
   * Metodo para cerrar todas las conexiones.
   * 
   * @return bOk  Indicador de exito en las ejecuciones.
   * @see   Pool
   */
  private boolean closeConnections(){
    boolean bOk=true;
    strError=new String();
    // An external connection set through setConnection is never freed here.
    if (!bSetConnection) {
      try{
        if (conndbcencom!=null)
          refPool.freeConnection("dbcencom","CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR",conndbcencom);
      }catch(Exception excp){
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      // The reference is cleared even when freeing fails, so the next open asks the pool again.
      conndbcencom=null;
    }
    return bOk;
  }// closeConnections
  
  /**
   * Metodo privado para ejecutar todas las sentencias de seleccion.
   *
   * @return bExec           Indicador de exito en la ejecucion.
   * @see   GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux        =new Vector(3);
      Vector vResultSetQuery      =null;
      Vector vQueryArgument       =null;
      // ResultSet para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_DIA_QUERY
        vQueryArgument   =(Vector)vArguments.get(0);// Bloque argumentos para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_DIA_QUERY        
        // Each block holds exactly two strings, start and end. A non-String element fails the cast
        // and is reported with code -2.
        if(vQueryArgument.size()!=(2))
          throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        // Both values are bound as text to TO_DATE(?, 'YYYY-MM-DD'), so each must be in that
        // format. The upper bound is midnight of that day, and BETWEEN includes both ends.
        ps0.setString(1,(String)vQueryArgument.get(0));
        ps0.setString(2,(String)vQueryArgument.get(1));        
        vResultSetQuery=new Vector(2);
        vResultSetQuery.add(0,"CENCMB_CONSUMES_SIN_DESPL_AGR_DIA_QUERY");
        // The ResultSet stays open for the caller and is closed when its statement is closed.
        vResultSetQuery.add(1,ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
      // ResultSet para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_MEN_QUERY
        vQueryArgument   =(Vector)vArguments.get(1);// Bloque argumentos para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_MEN_QUERY        
        if(vQueryArgument.size()!=(2))
          throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        ps1.setString(1,(String)vQueryArgument.get(0));
        ps1.setString(2,(String)vQueryArgument.get(1));        
        vResultSetQuery=new Vector(2);
        vResultSetQuery.add(0,"CENCMB_CONSUMES_SIN_DESPL_AGR_MEN_QUERY");
        vResultSetQuery.add(1,ps1.executeQuery());
        vResultSetAux.add(1,vResultSetQuery);
      // ResultSet para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_ACU_QUERY
        vQueryArgument   =(Vector)vArguments.get(2);// Bloque argumentos para CENCMB_CONSUMES_SIN_DESPLAZAMIENTO_AGR_ACU_QUERY        
        if(vQueryArgument.size()!=(2))
          throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        ps2.setString(1,(String)vQueryArgument.get(0));
        ps2.setString(2,(String)vQueryArgument.get(1));        
        vResultSetQuery=new Vector(2);
        vResultSetQuery.add(0,"CENCMB_CONSUMES_SIN_DESPL_AGR_ACU_QUERY");
        vResultSetQuery.add(1,ps2.executeQuery());
        vResultSetAux.add(2,vResultSetQuery);
      // Results are replaced only after all three queries succeed, so a failure leaves the
      // previous vResultSet in place.
      vResultSet =vResultSetAux;
      return true;
    }catch(SQLException  sqlex){
      // SQL errors are reported with code -1, argument-count errors keep code 1, and any other
      // failure gets -2.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }catch(GcqsQuerySystemException  ex){
      throw ex;
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }// executeQuerys
}
