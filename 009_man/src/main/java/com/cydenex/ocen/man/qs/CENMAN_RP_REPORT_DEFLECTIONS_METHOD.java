/*
 * Runs two read-only report queries for one revision and keeps their open result sets, each paired
 * with its query name. A caller sets the language and argument blocks through init or the
 * four-argument execute, may hand in its own connection through setConnection, and then calls
 * execute. Execute closes the previous statements, opens or reuses a connection, prepares both
 * statements with the user's language spliced into the SQL, binds one argument block per query and
 * stores the results in vResultSet. getResultSet and getResults read that stored state. The first
 * query totals planned and actual costs per work order, and the second walks a revision's element
 * tree.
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

public class CENMAN_RP_REPORT_DEFLECTIONS_METHOD  implements IExecutorMethod{
    
    /**
     * Collects failure messages from closing statements or opening and freeing the connection, and
     * becomes the SQLException message; each open and close resets it.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection and never cleared here. After that the pool
     * is neither asked for a connection nor given one back.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language code that replaces every LAN_i18N placeholder in both SQL texts.
     */
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Only the method name, language and argument vector are kept; the user, profile and country
     * values are ignored. strLanguage must not be null, because toUpperCase is called on it, so
     * "es" becomes "ES".
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        this.strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise, while the instance still uses the pool, the pooled
     * connection is freed before the new one replaces it. Once a connection has been supplied, a
     * later one simply overwrites it and the earlier one is left open.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
        closeConnections();
            conndbcenman = conn;
        bSetConnection = true;
    }
    }

    /**
     * Builds a new two-element vector holding 0 and 0 on every call.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
     * Entry 0 of vResultSet holds the work-order query and entry 1 the element query, each as a
     * [name, ResultSet] pair. Before a successful execute vResultSet is null, so a known name
     * fails with a NullPointerException. An unknown name raises NameNotFoundException with code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
      if(strQueryName.equals("CENMAN_RP_REPORT_DEFLECT_OT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
      if(strQueryName.equals("CENMAN_RP_REPORT_DEFLECT_ELEM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1); 
        else
         throw new NameNotFoundException(13L,strQueryName); 
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Defaults to the language and arguments from init. Query-system errors pass through
     * unchanged, and only SQLException is wrapped, with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
          closeStatements();
          prepare(nBrowseMode);
          return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
          throw ex;
        }
        catch(SQLException ex)
        {
          throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * The method name and argument blocks passed here replace the ones from init, but the language
     * still comes from init.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) 
    throws GcqsQuerySystemException
    {
      try 
      {
        closeStatements();
        this.strMethodName = strMethod;
        this.vArguments = vArgumentsParam;
        prepare(nBrowseMode);
                
        return executeQuerys();         
      }
      catch(GcqsQuerySystemException ex)
      {
        throw ex; 
      }
      catch(SQLException ex)
      {
        throw new GcqsQuerySystemException(-1L,ex.toString());
      }              
    }
    
    public Vector getResults()
    {
      return vResultSet;
    }
    
    /**
     * Both statements are closed and nulled even if one close fails. Because closing a JDBC
     * statement also closes its result set, any result sets handed out earlier become unusable.
     * The pooled connection is freed only when both closes succeed. Any failure ends in an
     * SQLException carrying the collected messages.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
          if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg="  + sqlex.getMessage()  + 
                        ", Error code="  + sqlex.getErrorCode()  + 
                        ", State="  + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
 
        try
        {
          if (ps1 != null) ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg="  + sqlex.getMessage()  + 
                        ", Error code="  + sqlex.getErrorCode()  + 
                        ", State="  + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        if (! bError) 
        { 
          if (closeConnections())
            return; 
        }
        // Reached when a statement close failed, or when freeing the connection failed;
        // closeConnections resets strError, so in that second case only its own message remains.
        throw new SQLException(strError);
        
    }
    
    /**
     * Expects exactly two argument blocks, one for each query. The connection must be open before
     * either statement is prepared.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        if(vArguments.size() != 2)
          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
       
        if (! openConnections()) 
        { 
        throw new SQLException(strError); 
        }
        // Returns one row per work order of the revision bound to the single parameter. ID_NIVEL
        // is fixed at -1. IMP_TOTAL_PRO_P and IMP_TOTAL_EXT_P add up the planned own and external
        // cost tables, counting them only when FLG_NUEVO is null or 0. IMP_TOTAL_PRO and
        // IMP_TOTAL_EXT add up the recorded cost columns. The (+) outer joins keep orders that
        // have no order, contractor or state row.
        String sQueryToken0 = "SELECT OT_AUX.ID_OT AS ID_ELEMENTO , OT.ID_PADRE_REV , -1 AS ID_NIVEL , OT.NUM_OT ,   \t '[' || TO_CHAR ( OT.NUM_OT ) || '] ' || NVL ( OT.DES_TRABAJO , '' ) AS DES_ELEMENTO ,   \t( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = OT.COD_SERV_EJEC ) AS COD_SERV_EJEC , \t   \t CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS COD_ESTADO ,  SUBSTR ( OT.TIPO_PRESUP , 1 , 1 ) AS TIPO_PRESUP , \t CENMAN_PEDIDO.COD_PEDIDO ,   \t CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA AS DESCRIPCION ,   \t IMP_TOTAL_PRO_P , IMP_TOTAL_EXT_P , IMP_TOTAL_PRO , IMP_TOTAL_EXT   FROM ( SELECT   \t\t\t OT.ID_OT ,   \t\t\t SUM (   \t\t\t \t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS )   \t\t\t\t FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t\t\t WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT   \t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) + " +
        "  \t\t\t SUM (   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA )   \t\t\t\t FROM CENMAN_EM_OT_PR_REPUESTOS   \t\t\t\t WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT   \t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) +   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL )   \t\t\t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t\t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t\t\t \t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO'   \t\t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) + " +
        "  \t\t\t SUM ( \t\t   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )   \t\t\t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t\t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t\t\t \tCENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   \t\t\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) )   \t\t\t AS IMP_TOTAL_PRO_P ,   \t\t\t SUM (   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL )   \t\t\t\t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t\t\t WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   \t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) + " +
        "  \t\t\t SUM (   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL )   \t\t\t\t FROM CENMAN_EM_OT_PR_ADMIN   \t\t\t\t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT   \t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) + " +
        "  \t\t\t SUM (   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA )   \t\t\t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t\t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t\t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'   \t\t\t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) + " +
        "  \t\t\t SUM ( \t\t   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )   \t\t\t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t\t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t\t\t \tCENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   \t\t\t\t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) + " +
        "  \t\t \t SUM (   \t\t\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL )   \t\t\t\t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t\t\t WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   \t\t\t\t AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) )   \t\t\t AS IMP_TOTAL_EXT_P ,   \t\t\t SUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) ) + " +
        "  \t\t\t SUM ( NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + " +
        "  \t\t\t NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) + " +
        "  \t\t\t SUM ( NVL ( OT.COSTE_OTROS_PROPIO , 0 ) )   \t\t\t AS IMP_TOTAL_PRO ,   \t\t\t SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) + " +
        "  \t\t\t SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) + " +
        "  \t\t\t SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) + " +
        "  \t\t\t SUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) + " +
        "  \t\t\t SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) )   \t\t\t AS IMP_TOTAL_EXT   \t\tFROM   \t\t\t CENMAN_EM_ORDEN_TRABAJO OT   \t\tWHERE   \t\tOT.ID_REVISION = ?   \t\tGROUP BY   \t\tOT.ID_OT ) OT_AUX , CENMAN_EM_ORDEN_TRABAJO OT ,   \t\tCENMAN_PEDIDO , CENBDT_CONTRATA_EMPRESA , CENBDT_V_EM_ESTADO_OT   \tWHERE\tOT_AUX.ID_OT = OT.ID_OT   \t\t\tAND   \t\t\tCENMAN_PEDIDO.ID_PEDIDO ( + ) = OT.ID_PEDIDO   \t\t\tAND   \t\t\tCENBDT_CONTRATA_EMPRESA.COD_CONTRATA ( + ) = OT.COD_CONTRATISTA   \t\t\tAND   \t\t\tCENBDT_V_EM_ESTADO_OT.CODIGO ( + ) = OT.COD_ESTADO";
        // The placeholder sits inside quoted SQL literals, so with "ES" the text becomes 'ES'. The
        // language goes into the SQL text itself rather than being bound as a parameter.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser );
        ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // In JDBC a maximum of 0 means no row limit.
        ps0.setMaxRows(0);
        
      // Hierarchical query over the element tree of a revision. When the first parameter is
      // non-zero, the walk starts at the element whose id matches the second parameter. When the
      // third parameter is 0, it starts at every root, that is, every element with no
      // ID_PADRE_REV. Parameters four and five restrict the start rows and the walk to one
      // revision. For example, the values 0, 0, 0, 15, 15 list the whole tree of revision 15.
      String sQueryToken1 = "SELECT ELE.ID_ELEMENTO , ELE.ID_PADRE_REV , '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) DES_ELEMENTO ,   ELE.COD_ELEMENTO , ELE.ID_NIVEL ,    ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL ,   (CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO ,   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC   FROM CENMAN_RP_ELEMENTOS ELE   START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? )   \t \t OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ?   CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV AND ELE.ID_REVISION = ?";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser );
        ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }
    
    /**
     * Replaces every non-overlapping match from left to right. For example, "x LAN_i18N y
     * LAN_i18N" with "ES" gives "x ES y ES". An empty pattern returns the input unchanged; without
     * that check, indexOf would match at the same index forever and the loop would never end.
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
      if (aOldPattern.equals("")) {
          return aInput;
      }
      final StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );

          // Scanning continues after the match, so text just inserted is never searched again.
          startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }
    
    /**
     * Returns false only when the pool throws, and strError then holds the message. A connection
     * supplied by the caller counts as open.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

    // A pooled connection is taken only when the caller supplied none and none is held.
    if (! bSetConnection)
    { 
            try 
            {
                if (conndbcenman == null) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_REPORT_DEFLECTIONS_METHOD");
          }
            catch (Exception excp)
            {
                strError += "Msg="  + excp.getMessage()  + "\r\n";
                bOk = false;
        }
    } else  bOk = true;
        return bOk;
    }
    
    /**
     * Gives a pooled connection back and drops the reference even if freeing fails, so the next
     * open asks the pool again. A connection supplied by the caller stays open and in place.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) 
        {
            try 
            {
                if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_RP_REPORT_DEFLECTIONS_METHOD",conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg="  + excp.getMessage()  + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        } else  bOk = true;        
        return bOk;
    }
    
    /**
     * Each argument string is parsed as a Double and truncated, so "42.9" binds as 42. A
     * non-numeric string, or an element that is not a String or Vector, is reported with code -2,
     * a wrong argument count with code 1, and SQL errors with code -1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(2); 
            Vector vQueryArgument;
            
            vQueryArgument = (Vector) (vArguments.get(0));
            if (vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The first block must hold exactly one value, the revision id for the work-order
            // query.
            ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_REPORT_DEFLECT_OT_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vQueryArgument = (Vector) (vArguments.get(1));
            // The second block needs five values, which fill the five element-query parameters in
            // order.
            if (vQueryArgument.size() != 5 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            ps1.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
            ps1.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
            // Unlike the other four values, the fourth one is bound as a double and is not
            // truncated.
            ps1.setDouble(4,(new Double((String)vQueryArgument.get(3))).doubleValue());
            ps1.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
            
            
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENMAN_RP_REPORT_DEFLECT_ELEM_QUERY");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            
            
            // vResultSet is replaced only after both queries succeed. If either fails, the earlier
            // entries remain, but their result sets were already closed with the old statements.
            vResultSet = vResultSetAux;
            return true;     
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
