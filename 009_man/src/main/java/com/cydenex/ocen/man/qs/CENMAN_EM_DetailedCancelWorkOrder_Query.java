/*
 * Runs three parameterised read-only queries for one work order and holds their result sets so
 * callers can fetch each one by name: the order's header with a translated service description,
 * its state history, and its spare parts still pending. A caller either calls init and then
 * execute, or calls execute with a method name and arguments, which first closes any earlier
 * statements. execute goes through prepare, which opens the connection and builds the statements,
 * and then executeQuerys, which binds one id per query and stores the results. The connection
 * comes from the pool unless setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_DetailedCancelWorkOrder_Query implements isf.domain.gcqs.IExecutorMethod{

    /**
     * Collects error text from close and open steps; each of openConnections, closeConnections and
     * closeStatements resets it before appending, and it becomes the SQLException message.
     */
    private java.lang.String strError = null;
    private java.lang.String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Set to true once setConnection accepts a caller's connection; from then on openConnections
     * and closeConnections leave the pool alone, so the caller owns the connection's lifetime.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;

    /**
     * One statement per query, in the same order as the argument blocks and result entries (0
     * header, 1 state history, 2 pending spares).
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    private isf.db.Pool refPool=isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman=null;

    /**
     * strLanguage must be non-null because it is upper-cased here; the result replaces the
     * LAN_i18N token in the SQL. The user, profile and country values are not kept.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {

        strMethodName=strMethod;
        strLanguageUser=strLanguage.toUpperCase();
        vArguments=vArgumentValues;
        
    }

    /**
     * closeConnections runs before the flag is set, so a connection already taken from the pool is
     * returned before the caller's connection replaces it. A null argument is ignored and pool
     * handling stays in effect.
     */
    public void setConnection(java.sql.Connection conn) {

        if (conn!=null) {

            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }

    /**
     * Returns one zero per query, in query order, matching the setMaxRows(0) calls in prepare,
     * where JDBC treats 0 as no row limit.
     */
    public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords=new Vector(3);
 		vMaxNumberOfRecords.add(0, new Integer(0));
 		vMaxNumberOfRecords.add(1, new Integer(0));
 		vMaxNumberOfRecords.add(2, new Integer(0));
		return(vMaxNumberOfRecords);
    }

    /**
     * Only valid after a successful execute, since vResultSet stays null until then; each known
     * name maps to the position executeQuerys stored it at, and any other name raises
     * NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException{

        if (strQueryName.equals("CENMAN_EM_LOAD_MODIFY_WORKORDER_QUERY")) {

            return((ResultSet)((Vector)vResultSet.get(0)).get(1));
        }

        else if (strQueryName.equals("CENMAN_EM_DETAILED_CANCEL_WORK_ORDER_QUERY")) {

            return((ResultSet)((Vector)vResultSet.get(1)).get(1));
        }

        else if (strQueryName.equals("CENMAN_EM_DETAILED_PENDING_SPARE_QUERY")) {

            return((ResultSet)((Vector)vResultSet.get(2)).get(1));
        }

        else throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
    
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * SQLException from prepare, including a failed connection open, is wrapped with code -1; the
     * query system's own exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        
        try {
            
            prepare(nBrowseMode);
        
            return(executeQuerys());
        
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
 		} catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
     }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    
         try {

            // Closing first releases the previous statements and, when the connection is
            // pool-owned, returns it; prepare then takes a fresh one. Per JDBC, closing a
            // statement also closes its result set, so earlier results cannot be read after this.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;

            prepare(nBrowseMode);

            return(executeQuerys());
        
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
 		} catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {

        return(vResultSet);
    }

    /**
     * Each statement is closed in its own try so one failure does not skip the rest, and every
     * reference is nulled whatever happens.
     */
    public void closeStatements() throws java.sql.SQLException {
        
        strError = new String();
        boolean bError=false;
            
        try {

            if (ps0!=null) ps0.close();
        }
 		catch (java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps0=null;

        try {

            if (ps1!=null) ps1.close();
        }
 		catch (java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps1=null;

        try {

            if (ps2!=null) ps2.close();
        }
 		catch (java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps2=null;

        // Because of the short-circuit, closeConnections runs only when all statements closed
        // without error; if it runs, it resets strError, so the thrown message then holds only its
        // own text.
        if (bError||!closeConnections()) {

            // There was some error
            throw new SQLException(strError);
        }
    }
        
    /**
     * Exactly three argument blocks are required, one per statement, or code 6 is thrown before
     * any connection is opened.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        
        // Check the number of arguments.
        if (vArguments.size()!=3)
            throw new isf.util.GcqsQuerySystemException(6L,
                                                    "Arguments blocks and number queries do not match");

        // Open every connection.
        if (!openConnections()) throw new java.sql.SQLException(strError);

        // The sub-select calls CENMAN_F_GET_MAINT_GROUP on an element id. Oracle decode treats two
        // nulls as equal, so when ID_AGRUPACION is null the id comes from the order's element row
        // with NUM_ORDEN 1 or null; otherwise it comes from the grouping. The row whose codigo
        // equals COD_SERV_SOLIC gives the description.
        String sQueryToken0=new String("SELECT DISTINCT " +
		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
		"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
		"  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , " +
		"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "+
		" (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), "+
		" (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  " +
		" where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_EJEC  " +
		"  FROM  " +
		"  CENMAN_EM_ORDEN_TRABAJO  " +
		"  WHERE  " +
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?");

		// For example, with language "es" from init the token becomes ES, so the call reads
		// CENBDT_TRASLATE_TEXT(descripcion, 'ES').
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        
        ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,
                                          java.sql.ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);

        // The (+) marks are Oracle outer joins, so states with no matching user or reason row are
        // still returned. DESC ordering puts the most recent state first.
        String sQueryToken1=new String("SELECT DISTINCT " +
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
		"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
		"  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , " +
		"  CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , " +
		"  CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO , " +
		"  CENBDT_V_USUARIOS_CL.DESCRIPCION AS COD_RESPONSABLE, " +
		"  CENMAN_EM_ORDEN_TRABAJO.MOTIVO_CANCEL " +
		"  FROM  " +
		"  CENMAN_EM_ORDEN_TRABAJO ,  " +
		"  CENMAN_EM_OT_ESTADOS ,  " +
		"  CENBDT_V_USUARIOS ,  " +
		"  CENBDT_V_EM_MOTIVO_OT ,  " +
		"  CENBDT_V_USUARIOS_CL  " +
		"  WHERE  " +
		"   ( CENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND  " +
		"   ( CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND  " +
		"   ( CENMAN_EM_OT_ESTADOS.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) AND  " +
		"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND  " +
		"   ( CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS_CL.CODIGO ( + ) )  " +
		"  ORDER BY FEC_ESTADO_TS DESC");

		sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        
        ps1=conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,
                                          java.sql.ResultSet.CONCUR_READ_ONLY);

        ps1.setMaxRows(0);

        // A spare counts as pending when planned minus real quantity is non-zero, with a missing
        // real quantity taken as 0; for example, planned 5 with real null gives 5, and planned 3
        // with real 3 is filtered out. Callers must read the alias as spelled, CANT_PENDINETE.
        String sQueryToken2=new String("SELECT DISTINCT " +
		"  CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO , " +
		"  CENMAN_REPUESTO.COD_RPTO , " +
		"  CENMAN_REPUESTO.DES_RPTO , " +
		"   ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) AS \"CANT_PENDINETE\"  " +
		"  FROM  " +
		"  CENMAN_EM_OT_PARTE_TRABAJO ,  " +
		"  CENMAN_EM_OT_PR_REPUESTOS ,  " +
		"  CENMAN_EM_PARTE_REPUESTOS ,  " +
		"  CENMAN_REPUESTO  " +
		"  WHERE  " +
		"   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND  " +
		"   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AND  " +
		"   ( ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) <> 0 ) AND  " +
		"   ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND  " +
		"   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? )  " +
		"   AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO " +
    "   AND CENMAN_EM_PARTE_REPUESTOS.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN");

		sQueryToken2=replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
        
        ps2=conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,
                                          java.sql.ResultSet.CONCUR_READ_ONLY);

        ps2.setMaxRows(0);

    }
    
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern would match at the same index forever, because indexOf("") never
      // advances, so the input is returned unchanged.
      if (aOldPattern.equals("")){
        return aInput;
      }
      final StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Scans left to right without overlap; for example, "x LAN_i18N y" with "ES" yields "x ES
      // y".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }

      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    /**
     * Takes a pool connection only when none is held and the caller has not supplied one. A
     * failure returns false with the message in strError, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections() {

        boolean bOk=true;
        strError = new String();
            
        if (!bSetConnection) {

            try {

				if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman",
"CENMAN_EM_DetailedCancelWorkOrder_Query"); 
			 		} 	catch (java.lang.Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
        
        return(bOk);
    }
     
    /**
     * The field is nulled even when freeing fails, so the next openConnections asks the pool
     * again.
     */
    private boolean closeConnections() {
        
        boolean bOk=true;
        strError = new String();
            
        if (!bSetConnection) {

            try {

				if (conndbcenman!=null) refPool.freeConnection("dbcenman",
"CENMAN_EM_DetailedCancelWorkOrder_Query",conndbcenman);
			 		} 	catch (java.lang.Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

            conndbcenman=null;
		}
        
        return(bOk);
    }

    /**
     * Each argument block must hold exactly one value (code 1 otherwise). Each result entry is a
     * two-element Vector of query name and ResultSet.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {

            Vector vResultSetAux=new Vector(3);

            Vector vResultSetQuery=null;

            Vector vQueryArgument;
            
    		vQueryArgument=(Vector)vArguments.get(0);

            if (vQueryArgument.size()!=1)
                throw new isf.util.GcqsQuerySystemException(1L,
                                                        "Invalid number of arguments");

    		// The value must be a numeric String; it is parsed as a Double and then truncated, so
    		// "42" and "42.9" both bind 42. A non-numeric, null or non-String value ends up in the
    		// generic catch with code -2.
    		ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
                    
               
    		vResultSetQuery=new Vector(2);
                
    		vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFY_WORKORDER_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
    
    		vResultSetAux.add(0, vResultSetQuery);
            
            vQueryArgument=(Vector)vArguments.get(1);

            if (vQueryArgument.size()!=1)
                throw new isf.util.GcqsQuerySystemException(1L,
                                                        "Invalid number of arguments");

    		ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
                    
               
    		vResultSetQuery=new Vector(2);
                
    		vResultSetQuery.add(0, "CENMAN_EM_DETAILED_CANCEL_WORK_ORDER_QUERY");
            vResultSetQuery.add(1, ps1.executeQuery());
    
    		vResultSetAux.add(1, vResultSetQuery);
            
            vQueryArgument=(Vector)vArguments.get(2);

            if (vQueryArgument.size()!=1)
                throw new isf.util.GcqsQuerySystemException(1L,
                                                        "Invalid number of arguments");

    		ps2.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
                    
               
    		vResultSetQuery=new Vector(2);
                
    		vResultSetQuery.add(0, "CENMAN_EM_DETAILED_PENDING_SPARE_QUERY");
            vResultSetQuery.add(1, ps2.executeQuery());
    
    		vResultSetAux.add(2, vResultSetQuery);
            
            // Results are published only after all three queries succeed, so a failure partway
            // leaves the previous results in place.
            vResultSet=vResultSetAux;

            return(true);

        } catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L,
                                                    sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other runtime failures, such as a parse error or a missing argument block, are
            // reported with code -2.
            throw new isf.util.GcqsQuerySystemException(-2L,
                                                    ex.toString());
        }

    }
}
