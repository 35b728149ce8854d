/*
 * Runs one read-only search over CENMAN_EM_RONDA_MEDIDAS rows joined with their CENMAN_EM_RONDAS
 * and CENMAN_EM_PLANTILLAS rows and their CENBDM_MEDIDAS definition, limited to inventory items
 * whose COD_FUNCIONAL starts with that of a given element. Each row carries order and action
 * codes, the measurement time, equipment code and name, unit, and three alarm values shown as a
 * translated enum text or a formatted number depending on COD_TIPO_VALOR. Callers use init,
 * optionally setConnection, then execute, which opens a connection in prepare and binds a block of
 * 15 String arguments onto the 25 placeholders in executeQuerys; the open ResultSet stays in
 * vResultSet until closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;


public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY 
implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once set by setConnection it stays true, and the pool is no longer used for borrowing or
   * returning.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool            refPool = Pool.getInstance(); 
  private Connection      conndbcenman = null;   
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage,String strCountry)  {
    strMethodName = strMethod;
    // The language is inserted into a quoted SQL literal, so quotes are escaped
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;  
  }

  public void setConnection(Connection conn){
    if( conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;      
    }
  }
  
  public Vector getMaxNumberOfRecords() 
  {    
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));                  
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Accepts only CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY, the name executeQuerys stores with the
    // result, rather than the class name; any other name gives code 13, and a call before a
    // successful execute fails on the null vResultSet.
    if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY")) 
      return (ResultSet)((Vector)(vResultSet.get(0))).get(1);    
    else 
      throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException  { 
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }  

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
    try  { 
      prepare(nBrowseMode);     
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }  

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);   
  }  

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
  throws GcqsQuerySystemException {
    try  { 
      // Closes the old statement and returns a pooled connection before storing the new arguments,
      // so prepare starts from a fresh connection; any ResultSet handed out earlier is closed with
      // its statement.
      closeStatements();      
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String(); 
    boolean bError = false;
    try {
      if( ps0 != null ) 
        ps0.close();     
    }
    catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }  	
  
    ps0 = null;
    if( !bError ) {
      if( !closeConnections() ) {
        throw new SQLException( strError );
      } 
    }
    else {
      throw new SQLException( strError );
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException   {
    
    if( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException(6L, 
      "Arguments blocks and number queries do not match");
    } 
    
    if( !openConnections() )
      throw new SQLException ( strError );  


// Each filter is switched on by its own '0'/'1' flag parameter
String sQueryToken0 = "SELECT    RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA,    (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,    (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,    (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,    RONDA_MED.FECHA_MEDIDA_TS,    MED.DES_MEDIDA,    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO,    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,    (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD,    (    CASE    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP)    ELSE    to_char(ronda_med.alarma_sup, '9999999999999990.99')    END    ) AS ALARMA_SUP,    (    CASE    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF)    ELSE    to_char(ronda_med.alarma_inf, '9999999999999990.99')    END    ) AS ALARMA_INF,    (    CASE    WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN    (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3)    ELSE    to_char(RONDA_MED.ALARMA_3, '9999999999999990.99')    END    ) AS ALARMA_3,RONDA_MED.flg_general, RONDA_MED.ORDEN, " +
"  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION ,med.cod_tipo_enum " +
                          
"  FROM    CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,  " +
"  (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    where COD_FUNCIONAL like " +
"(select COD_FUNCIONAL from cenbde_elementos aux    where id_secuencial_elementos = cast (? as integer)) " +
"|| '%') as TABLA,    CENBDM_MEDIDAS MED   where    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO    And Med.Cod_Medida = Ronda_Med.Id_Medida    and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA    AND ((? = '0') OR ? = '1' AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))    AND ( (? = '0') OR (? = '1' AND (cast(CENMAN_EM_RONDAS.NUM_OT as varchar) || '-' " +
"|| YEAR) = ? OR cast(CENMAN_EM_RONDAS.NUM_OT as varchar) = ? ))    " +
"AND ((? = '0') OR (? = '1' AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))    " +
"AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))    " +
"AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))    " +
"AND ((? = '0') OR (? = '1' AND ? = " +
"(SELECT DISTINCT DOC_INT.COD_DOCUMENTO" +
"    FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT    WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO    AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))    AND ((? = '0')    OR (? = '1' AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))    AND ((? = '0'))";
      

// Fills the four 'LAN_i18N' literals in the translation calls, e.g. a language of "en" from init
// becomes 'EN'.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// Zero means no row limit in JDBC, matching the single 0 from getMaxNumberOfRecords.
ps0.setMaxRows(0);
}
        
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at startIdx forever without advancing, so the input comes
        // back unchanged.
        if ( aOldPattern.equals("") ){ return aInput; }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld+aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }  

  private boolean openConnections() {
    boolean bOk = true;
    
    strError = new String();   
    // A caller-supplied connection is never replaced; a pooled one is fetched only when none is
    // held yet.
    if( !bSetConnection ) {
      try {
        if( conndbcenman == null ) 
          conndbcenman = refPool.getConnection("dbcenman", 
                                               "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY");        
      }
      catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }        
    }  
    
    return (bOk);
  }

  private boolean closeConnections(){
    boolean bOk = true;
    
    strError = new String();
    
    // Only a pooled connection is returned and cleared; a caller's connection stays assigned and
    // open.
    if( !bSetConnection ) {
      try {
        if( conndbcenman != null ) 
          refPool.freeConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY", conndbcenman);
      }
      catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    
    return(bOk);
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException  {
    try  {  
      Vector vResultSetAux = new Vector(1);      
      Vector vQueryArgument = null;
      int iSize = 0;

      vQueryArgument = (Vector)vArguments.get(0);
      iSize = vQueryArgument.size();
      // The single block must hold exactly 15 String values, else code 1; each optional filter
      // below uses one value as its '0'/'1' flag, bound twice, and the next as its operand.
      if( iSize != 15) {
        throw new GcqsQuerySystemException(1L, 
                                    "Invalid number of arguments");
      } 
      // Placeholder 1 takes the element id from position 1: TABLA keeps elements whose
      // COD_FUNCIONAL is LIKE that element's code followed by '%', so it and every element coded
      // under it qualify.
      ps0.setLong (1, new Double((String)vQueryArgument.get(1)).longValue());
      
      // Placeholders 2 and 3 take flag 0; when it is '1', rows are further narrowed to the single
      // inventory item of the element in position 1, bound again at 4.
      ps0.setLong (2, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong (3, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong (4, new Double((String)vQueryArgument.get(1)).longValue());
      // Flag 2 drives the work-order filter, and the text in position 3 is compared both with
      // NUM_OT joined to YEAR by '-' and with the bare NUM_OT, so either form matches.
      ps0.setLong (5, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setLong (6, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setString(7, (String)(vQueryArgument.get(3)) );
      ps0.setString (8, (String)vQueryArgument.get(3));       
      // Flag 4 enables matching position 5 against the plantilla's COD_ACCION_MTO.
      ps0.setLong (9, new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setLong (10, new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setString(11, (String)vQueryArgument.get(5));
      // Flag 6 enables the lower bound in position 7; the comparison is >= so the bound itself is
      // included.
      ps0.setLong (12, new Double((String)vQueryArgument.get(6)).longValue());
      ps0.setLong (13, new Double((String)vQueryArgument.get(6)).longValue());
      // Both date strings, here and at placeholder 17, are converted on every call whatever their
      // flags say.
      ps0.setTimestamp(14,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      // Flag 8 enables the inclusive upper bound in position 9.
      ps0.setLong (15, new Double((String)vQueryArgument.get(8)).longValue());
      ps0.setLong (16, new Double((String)vQueryArgument.get(8)).longValue());
      ps0.setTimestamp(17,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      // Flag 10 enables the document filter: the subquery returns the code in position 11 only
      // when the ronda is linked to a CENMAN_EM_DOCUMENTO_INT row with that code, and no row
      // otherwise, so the equality fails for unlinked rondas.
      ps0.setLong (18, new Double((String)vQueryArgument.get(10)).longValue());
      ps0.setLong (19, new Double((String)vQueryArgument.get(10)).longValue());
      ps0.setString(20, (String)vQueryArgument.get(11));
      ps0.setString(21, (String)vQueryArgument.get(11));
      // Flag 12 enables a LIKE on DES_MEDIDA with the pattern in position 13, so any % or _
      // wildcards come from the caller.
      ps0.setLong (22, new Double((String)vQueryArgument.get(12)).longValue());
      ps0.setLong (23, new Double((String)vQueryArgument.get(12)).longValue());
      ps0.setString(24, (String)vQueryArgument.get(13));
      // Position 14 fills the lone final placeholder compared with '0'; rows come back only when
      // that comparison holds.
      ps0.setLong (25, new Double((String)vQueryArgument.get(14)).longValue());

      Vector vResultSetQuery = new Vector (2);                   
      vResultSetQuery.add (0, "CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY");                    
      vResultSetQuery.add (1, ps0.executeQuery());   
      vResultSetAux.add (0, vResultSetQuery);              
      // vResultSet changes only after the query succeeds, so a failed run leaves the previous
      // value in place.
      vResultSet = vResultSetAux;                 
      return true;
    } 
    catch( SQLException sqlex ) {
      // SQL errors become code -1, query-system errors pass through, and anything else, such as a
      // number that will not parse, becomes -2.
      throw new GcqsQuerySystemException (-1L, 
                                          sqlex.toString());    
    }
    catch( GcqsQuerySystemException ex ) {
      throw ex; 
    }
    catch(Exception ex ) {
      throw new GcqsQuerySystemException (-2L, 
                                          ex.toString());
            
    }
  }  
}
