/*
 * Runs one fixed Oracle query over CENMAN_EM_ACCION_MANTENIMIENTO and related tables, and hands
 * its ResultSet to the GCQS framework through the IExecutorMethod calls. init stores the argument
 * blocks and the upper-cased language. setConnection may supply an outside connection; otherwise
 * one is borrowed from the pool. Each execute variant runs prepare, which checks the block count,
 * opens the connection and builds ps0, and then executeQuerys, which checks and binds 30 values
 * twice and stores the name/ResultSet pair in vResultSet for getResultSet and getResults.
 * closeStatements releases ps0 and any pooled connection, so execute must follow init, and reading
 * results must follow a successful execute.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor method for the work order generation request query.
 */

public class CENMAN_EM_BDI_WorkOrderGenerationRequestQuery implements
    IExecutorMethod {

    /**
     * Holds the text of the latest open or close failure; openConnections and closeConnections
     * each reset it to empty first, and it becomes the message of the SQLException thrown by
     * prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks from init or the three-argument execute; prepare requires exactly one block,
     * and executeQuerys requires that block to hold 30 String values.
     */
    private Vector vArguments = null;
    /**
     * Set only by a successful executeQuerys, to a one-element Vector whose element is a
     * two-element Vector of query name and ResultSet; it stays null until then.
     */
    private Vector vResultSet = null;
    /**
     * Never reset once true, so from then on openConnections and closeConnections leave the pool
     * alone and the caller keeps ownership of the connection it passed in.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The single statement built by prepare; closing it in closeStatements also closes, under JDBC
     * rules, the ResultSet produced from it.
     */
    private PreparedStatement ps0 = null;
    /**
     * Source of connections when none comes through setConnection; the pool name dbcenman and this
     * class's name are passed on each borrow and each free.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either a connection borrowed from the pool or one given through setConnection, depending on
     * bSetConnection.
     */
    private Connection conndbcenman = null;

    /**
     * 
     * Stores the method name, the arguments and the user language.
     */
    public void init(String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry) {
        // Only the method name, language and arguments are kept; the user id, user name, profile
        // id and country are accepted but not stored.
        strMethodName = strMethod;
        // strLanguage must not be null; the upper-cased value, e.g. "es" becoming "ES", is what
        // replaceLanguage later puts into the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * 
     * This method establishes the Connection between the Exec of Meth and the Sess of GCQS
     * 
     * @param conn
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and leaves the pool mode as it was.
        if (conn != null) {
            // Runs before the flag is set so a connection already borrowed from the pool is
            // returned; once the flag is true closeConnections would skip it. Its failure result
            // is dropped here.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * 
     * This method calculates the number max allowed of records.
     * @return Vector of Integer 
     * Here defined as 0, meaning no limit
     * 
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // Zero matches the setMaxRows(0) call in prepare, which under JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * 
     * This method returns a Result Set of the Query called by Name.
     * @param strQueryName Query Name
     * @returns ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        boolean bFound = false;
        
        ResultSet rs = null;
       
     
              // Only this exact, case-sensitive name is known; it is the same string executeQuerys
              // stores as element 0 of the pair.
              if(strQueryName.equals("CENMAN_EM_WORKORDERGENERATIONREQUESTQUERY")){
                   // Reads the pair stored by executeQuerys, whose element 1 is the ResultSet, so
                   // a successful execute must have come first.
                   Vector vResultSetQuery0 = (Vector)vResultSet.get(0);
                   rs = (ResultSet)vResultSetQuery0.get(1);
                   bFound = true;
                }
             
        if(!bFound) {
            // Any other name, including the same name in other letter case, ends here with error
            // code 13.
            throw new NameNotFoundException(13,strQueryName);
        }
        return rs;
    }

    /**
     * 
     * This method makes the Query with a forward-only result set.
     * @return True Make the Executor Any Returns false other else.
     */
    public boolean execute() throws GcqsQuerySystemException {
        // A forward-only ResultSet can be read once, from first row to last.
        return (execute (ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * 
     * This method makes the Query with Scroll Support
     * @return True Make the Executor Any Returns false other else.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
        
            // Uses the arguments kept from init, so init must have run first; nBrowseMode goes to
            // JDBC as the ResultSet type, e.g. ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable
            // result.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            // GCQS errors from prepare or executeQuerys pass through with their own codes, such as
            // 6 or 1, while SQLExceptions from opening or preparing are wrapped with code -1.
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * 
     * This method makes the Query with the given arguments and a forward-only result set.
     * @return True Make the Executor Any Returns false other else.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Same as the three-argument form with a forward-only ResultSet.
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }//execute()

    /**
     * 
     * This method makes the Query, Recompile, with the given browse mode
     * @return True Make the Executor Any Returns false other else.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)   
    throws GcqsQuerySystemException {
        
        try {
            // Closing first releases the previous statement and its ResultSet and returns a pooled
            // connection, which prepare borrows again; a close failure aborts with code -1 before
            // the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // prepare validates the new vArguments stored above. The inner size of its blocks is
            // checked in executeQuerys.
            prepare(nBrowseMode);
            return executeQuerys();
        }  catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * 
     * This method returns the Results Set
     * @return Vector[query; array]
     *          - query[0, String name query]
     *          - query[1, ResultSet result query]
     */
    public Vector getResults() {
        // Returns the field itself, so it is null before the first successful execute and the
        // caller sees the same Vector this object holds.
        return vResultSet;
    }

    /**
     * 
     * This method closes the JDBC associates to the query.
     * 
     * @exception SQLException For a error in the closing jdbc.
     */
    public void closeStatements() throws SQLException {

        // Reset so that this call reports only its own failures.
        strError = new String();
        boolean bError = false;

         try {
                if(ps0 != null) {
                   ps0.close();
               }
        }catch(SQLException sqlex){
            strError += "Msg=" + sqlex.getMessage() +
                        ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
         }
             // Cleared even when close failed, so a later call never tries to close the same
             // statement again.
             ps0 = null;
             
        // closeConnections runs even after a statement error, so a pooled connection is still
        // given back; either failure raises one SQLException carrying strError.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }
    
    /**
     * This method prepares the PreparedStatements
     */
    private void prepare(int nBrowseMode) 
        throws SQLException,GcqsQuerySystemException {
        
        // Check the Query Arguments
        if(vArguments.size() != 1) {
            // One argument block per query; this class runs a single query, so a Vector with zero
            // or several blocks is rejected with code 6 before any connection is opened.
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }//if
        
        // Open the connections
        if(!openConnections()) {
            // openConnections has put the pool's error text in strError; the execute methods wrap
            // this SQLException with code -1.
            throw new SQLException(strError);
        }//if

        // Two SELECTs joined by UNION ALL, each with 30 placeholders in the same order, which is
        // why executeQuerys binds the same 30 values at 1-30 and 31-60; adding a placeholder to
        // one branch shifts every later bind. The second branch, with DISTINCT and an empty
        // COD_FUNCIONAL column, reaches elements and inventory through cenman_inv_agrup_inventario
        // by the action's ID_AGRUPACION. Each "X = ? OR 0 = ?" pair takes a switch: with NUM_TAREA
        // bound to 5 and the switch 0, 0 = 0 holds for every row and no task filter applies; with
        // switch 1 only NUM_TAREA 5 passes.
        String sQueryToken0 = "SELECT   	 ( SELECT CEN.NOM_FUNCIONAL   	 FROM CENBDE_V_ELEMENTOS CEN   	 WHERE CEN.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA , "+
        "  	 CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION , "+
        "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION)) AS PADRE_AGRUP, "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN, "+
        "  	 NVL (COD_AGRUPACION,DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_FISICO_FUNC , ? , ELEMENTOS.COD_FUNCIONAL , ? , CENBDE_V_INVENTARIO.COD_INVENTARIO ) ) AS FUNCIONAL, "+
        "  	 (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') "+
        "  	 FROM "+ 
        "  	 CENMAN_EM_DOCUMENTO_INT, "+
        "  	 CENMAN_EM_AC_MTO_DOC_INT "+
        "  	 WHERE "+ 
        "  	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ) AND "+
        "   ( CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND "+
        "  	 ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) "+
        "  	 ) AS COD_DOCUMENTO 	 "+
        "  	 FROM  "+ 
        "   CENMAN_EM_ACCION_MANTENIMIENTO , "+
        "  	CENMAN_INV_AGRUPACION , "+
        "  	 cenbde_v_elementos , "+
        "  	 cenbde_v_inventario , "+
        "  	 ( SELECT ID_SECUENCIAL_ELEMENTOS, "+
        "  	 	 COD_FUNCIONAL  "+ 
        "  		 FROM CENBDE_V_ELEMENTOS  "+ 
        "  	 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
        "  	 	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos , "+
        "  	 ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "+
        "  	 FROM CENMAN_EM_ACCION_MANTENIMIENTO , "+
        "  	 	 CENMAN_EM_CONDICION_GEN    "+
        "   WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN = CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ) and "+
        "  	 	 ( CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = ? ) AND "+
        "  	 	 ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = ? OR 0 = ? ) ) no_automaticas	 "+
        "   WHERE "+ 
        "  	 ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ) AND "+
        "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = cenbde_v_elementos.id_secuencial_elementos ) and "+
        "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_inventario = cenbde_v_inventario.id_secuencial_inventario ) and "+
        "   ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = ? ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = no_automaticas.ID_ACCION_MTO ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_GRUPO_TEC = ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = ? OR 0 = ? ) AND  "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN BETWEEN ? AND ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= ? OR 0=? ) AND  "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO LIKE ? OR 0 = ? ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN IS NOT NULL ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NULL OR "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NOT NULL AND "+
        "    	 CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ =? ) ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO NOT IN ( "+
        "    	 	 			 	 	 	 	SELECT HIJA.ID_ACCION_MTO "+
        "   						 	 	 	FROM CENMAN_EM_ACCION_MANTENIMIENTO HIJA , "+
        "   						 	 	 		 CENMAN_EM_ACCION_MANTENIMIENTO PADRE "+
        "   								 WHERE  "+
        "   						 	 	 		 HIJA.COD_ACCION_MTO = PADRE.COD_ACCION_MTO AND "+
        "   						 	 	 		 HIJA.NUM_TAREA <> 0 AND PADRE.NUM_TAREA = 0 AND "+
        "   						 	 	 		 PADRE.ID_OT_CURSO IS NOT NULL ) ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO NOT IN ( "+
        "    	 	 			 	 	 	 	SELECT HIJA.ID_ACCION_MTO "+
        "   						 	 	 	FROM CENMAN_EM_ACCION_MANTENIMIENTO HIJA , "+
        "   						 	 	 		 CENMAN_EM_ACCION_MANTENIMIENTO PADRE , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_GEN_PERIOD , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_COMPRENDIDAS "+
        "   						 	 	 	WHERE "+
        "   						 	 	 		 HIJA.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP AND "+
        "   						 	 	 		 PADRE.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO AND "+
        "   						 	 	 		 PADRE.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO AND "+
        "   						 	 	 		 HIJA.FEC_PROXIMA_GEN <= ( PADRE.FEC_PROXIMA_GEN + CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI ) AND "+
        "   						 	 	 		 HIJA.FEC_PROXIMA_GEN >= ( PADRE.FEC_PROXIMA_GEN - CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI )  "+ 
        "   				 				UNION  "+
        "   				 				 SELECT HIJA.ID_ACCION_MTO "+
        "   						 	 	 	FROM CENMAN_EM_AC_MTO_GEN_CONTADOR HIJA , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_GEN_CONTADOR PADRE , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_COMPRENDIDAS "+
        "   						 	 	 	WHERE "+
        "   						 	 	 		 HIJA.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP AND "+
        "   						 	 	 		 PADRE.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO AND "+
        "   						 	 	 		 HIJA.VAL_PROX_GEN <= ( PADRE.VAL_PROX_GEN +PADRE.VAL_INT_INHI ) AND "+
        "   						 	 	 		 HIJA.VAL_PROX_GEN >= ( PADRE.VAL_PROX_GEN - PADRE.VAL_INT_INHI ) ) ) AND	"+ 
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) and "+
        "   	 ( cenbde_v_elementos.cod_funcional like ? or 0 = ? ) and "+
        "   	 ( cenbde_v_inventario.COD_INVENTARIO like ? or 0 = ? ) AND "+
        "   	 ( ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = ? ) OR  "+
        "   	 ( 0 = ? ) )   union all"+
        
             "   SELECT distinct   	 ( SELECT CEN.NOM_FUNCIONAL   	 FROM CENBDE_V_ELEMENTOS CEN   	 WHERE CEN.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA , "+
        "  	 '' , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION , "+
        "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION)) AS PADRE_AGRUP, "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO , "+
        "  	 CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN, "+
        "  	 NVL (COD_AGRUPACION,DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_FISICO_FUNC , ? , ELEMENTOS.COD_FUNCIONAL , ? , CENBDE_V_INVENTARIO.COD_INVENTARIO ) ) AS FUNCIONAL, "+
        "  	 (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') "+
        "  	 FROM "+ 
        "  	 CENMAN_EM_DOCUMENTO_INT, "+
        "  	 CENMAN_EM_AC_MTO_DOC_INT "+
        "  	 WHERE "+ 
        "  	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ) AND "+
        "   ( CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND "+
        "  	 ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) "+
        "  	 ) AS COD_DOCUMENTO 	 "+
        "  	 FROM  "+ 
        "   CENMAN_EM_ACCION_MANTENIMIENTO , "+
   "   CENMAN_INV_AGRUPACION , "+
        "  	 cenbde_v_elementos , "+
        "  	 cenbde_v_inventario , "+
        "  	 cenman_inv_agrup_inventario , "+
        "  	 ( SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL "+
        "  		 FROM CENBDE_V_ELEMENTOS  "+ 
        "  	 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
        "  	 	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos , "+
        "  	 ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "+
        "  	 FROM CENMAN_EM_ACCION_MANTENIMIENTO , "+
        "  	 	 CENMAN_EM_CONDICION_GEN    "+
        "   WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN = CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ) and "+
        "  	 	 ( CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = ? ) AND "+
        "  	 	 ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = ? OR 0 = ? ) ) no_automaticas	 "+
        "   WHERE "+ 
        "  	 ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ) AND "+
        "   ( cenman_inv_agrup_inventario.ID_SECUENCIAL_ELEMENTOS = cenbde_v_elementos.id_secuencial_elementos ) and "+
        "   ( cenman_inv_agrup_inventario.ID_SECUENCIAL_inventario = cenbde_v_inventario.id_secuencial_inventario ) and "+
        "  	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_agrupacion = cenman_inv_agrup_inventario.id_agrupacion ) and "+
        "   ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = ? ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = no_automaticas.ID_ACCION_MTO ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_GRUPO_TEC = ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = ? OR 0 = ? ) AND  "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN BETWEEN ? AND ? OR 0 = ? ) AND "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= ? OR 0=? ) AND  "+
        "   	 ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO LIKE ? OR 0 = ? ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN IS NOT NULL ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NULL OR "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NOT NULL AND "+
        "    	 CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ =? ) ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO NOT IN ( "+
        "    	 	 			 	 	 	 	SELECT HIJA.ID_ACCION_MTO "+
        "   						 	 	 	FROM CENMAN_EM_ACCION_MANTENIMIENTO HIJA , "+
        "   						 	 	 		 CENMAN_EM_ACCION_MANTENIMIENTO PADRE "+
        "   								 WHERE  "+
        "   						 	 	 		 HIJA.COD_ACCION_MTO = PADRE.COD_ACCION_MTO AND "+
        "   						 	 	 		 HIJA.NUM_TAREA <> 0 AND PADRE.NUM_TAREA = 0 AND "+
        "   						 	 	 		 PADRE.ID_OT_CURSO IS NOT NULL ) ) AND "+
        "    	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO NOT IN ( "+
        "    	 	 			 	 	 	 	SELECT HIJA.ID_ACCION_MTO "+
        "   						 	 	 	FROM CENMAN_EM_ACCION_MANTENIMIENTO HIJA , "+
        "   						 	 	 		 CENMAN_EM_ACCION_MANTENIMIENTO PADRE , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_GEN_PERIOD , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_COMPRENDIDAS "+
        "   						 	 	 	WHERE "+
        "   						 	 	 		 HIJA.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP AND "+
        "   						 	 	 		 PADRE.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO AND "+
        "   						 	 	 		 PADRE.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO AND "+
        "   						 	 	 		 HIJA.FEC_PROXIMA_GEN <= ( PADRE.FEC_PROXIMA_GEN + CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI ) AND "+
        "   						 	 	 		 HIJA.FEC_PROXIMA_GEN >= ( PADRE.FEC_PROXIMA_GEN - CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI )  "+ 
        "   				 				UNION  "+
        "   				 				 SELECT HIJA.ID_ACCION_MTO "+
        "   						 	 	 	FROM CENMAN_EM_AC_MTO_GEN_CONTADOR HIJA , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_GEN_CONTADOR PADRE , "+
        "   						 	 	 		 CENMAN_EM_AC_MTO_COMPRENDIDAS "+
        "   						 	 	 	WHERE "+
        "   						 	 	 		 HIJA.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP AND "+
        "   						 	 	 		 PADRE.ID_ACCION_MTO = CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO AND "+
        "   						 	 	 		 HIJA.VAL_PROX_GEN <= ( PADRE.VAL_PROX_GEN +PADRE.VAL_INT_INHI ) AND "+
        "   						 	 	 		 HIJA.VAL_PROX_GEN >= ( PADRE.VAL_PROX_GEN - PADRE.VAL_INT_INHI ) ) ) AND	"+ 
        "   	 ( cenman_inv_agrup_inventario.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) and "+
        "   	 ( cenbde_v_elementos.cod_funcional like ? or 0 = ? ) and "+
        "   	 ( cenbde_v_inventario.COD_INVENTARIO like ? or 0 = ? ) AND "+
        "   	 ( ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = ? ) OR  "+
        "   	 ( 0 = ? ) )"; 
 
                // Replaces every occurrence of the token LAN_i18N in the text with the upper-cased
                // language from init.
                sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
                // nBrowseMode becomes the ResultSet type, and read-only concurrency means rows
                // cannot be changed through the returned ResultSet.
                ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                // 0 removes any JDBC row cap, in line with getMaxNumberOfRecords.
                ps0.setMaxRows(0);
            } 
            
            /**
             * This method replace the old pattern for new pattern in a String.
             * @param aInput String input.
             * @param aOldPattern String old pattern.
             * @param aNewPattern String new pattern
             * @returns<CODE>String</CODE> with the replace.
             */
            public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
                // indexOf finds an empty pattern at every index without startIdx advancing, so the
                // loop below would never end; the input is returned unchanged instead.
                if(aOldPattern.equals("")) {
                    return aInput;
                }//if

                StringBuffer result = new StringBuffer();
                int startIdx = 0;
                int idxOld = 0;
                // Scans the original input left to right for non-overlapping matches; inserted
                // text is never scanned again, so a replacement that contains the pattern cannot
                // cause repeats.
                while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                    result.append(aInput.substring(startIdx, idxOld));
                    result.append(aNewPattern);

                    // Jumps past the whole match; for "xLAN_i18Ny" with "EN", the match is at 1,
                    // "x" and "EN" are appended, and startIdx becomes 1 + 8 = 9.
                    startIdx = idxOld + aOldPattern.length();
                }//while

                // Appends the tail after the last match, "y" in that example giving "xENy", or the
                // whole input when nothing matched.
                result.append(aInput.substring(startIdx));

                return result.toString();
            }

    /**
     * This method opens the connections 
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection from setConnection is used as it is; only pool mode borrows.
        if(!bSetConnection){
           
            try {
                // An already held pool connection is reused, so repeated prepare calls without a
                // close keep using one connection.
                if(conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_WorkOrderGenerationRequestQuery");
                }
            }catch(Exception excp) {
                // Any exception from the pool becomes a false result with its message instead of
                // propagating.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }


        }
        return bOk;


    }//openConnections()

    /**
     * This method closes the connections
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // Connections from setConnection are never freed here; the caller that supplied them stays
        // responsible for them.
        if(!bSetConnection){

            try {
                if(conndbcenman != null) {
                    refPool.freeConnection("dbcenman","CENMAN_EM_BDI_WorkOrderGenerationRequestQuery",conndbcenman);
                }
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections borrows a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * 
     * This method executes the Query and fills the ResultSet Vector
     * with a Vector holding the query name and its ResultSet.
     * 
     * @return True Ok False Otherwise.
     */

    private boolean executeQuerys() throws GcqsQuerySystemException {

      try{
		  
          Vector vResultSetAux = new Vector(1);
          Vector vResultSetQuery;
          Vector vQueryArgument;

          // The single block checked by prepare; every element must be a String, or the casts
          // below throw ClassCastException, reported as code -2.
          vQueryArgument = (Vector)vArguments.get(0);
	      // One value per placeholder of a UNION ALL branch; any other size gives code 1 before
	      // anything is bound.
	      if(vQueryArgument.size() != 30) {
	          throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	      }//if
   
      	 // Numbers go through Double, so "12" and "12.0" both bind 12 and "3.9" binds 3 after
      	 // longValue truncates; a non-numeric string throws NumberFormatException, reported as
      	 // code -2. Block index i binds placeholder i + 1 here.
      	 ps0.setLong( 1,(new Double((String)vQueryArgument.get(0))).longValue());
      	 ps0.setLong( 2,(new Double((String)vQueryArgument.get(1))).longValue());
      	 ps0.setString( 3,(String)vQueryArgument.get(2));
      	 ps0.setLong( 4,(new Double((String)vQueryArgument.get(3))).longValue());
      	 ps0.setLong( 5,(new Double((String)vQueryArgument.get(4))).longValue());
      	 ps0.setString( 6,(String)vQueryArgument.get(5));
      	 ps0.setLong( 7,(new Double((String)vQueryArgument.get(6))).longValue());
      	 ps0.setString( 8,(String)vQueryArgument.get(7));
      	 ps0.setLong( 9,(new Double((String)vQueryArgument.get(8))).longValue());
      	 ps0.setLong( 10,(new Double((String)vQueryArgument.get(9))).longValue());
      	 ps0.setLong( 11,(new Double((String)vQueryArgument.get(10))).longValue());
      	 ps0.setLong( 12,(new Double((String)vQueryArgument.get(11))).longValue());
      	 ps0.setString( 13,(String)vQueryArgument.get(12));
      	 ps0.setLong( 14,(new Double((String)vQueryArgument.get(13))).longValue());
      	 ps0.setLong( 15,(new Double((String)vQueryArgument.get(14))).longValue());
      	 ps0.setLong( 16,(new Double((String)vQueryArgument.get(15))).longValue());
      	 // Date strings are parsed by DateConverse.stringToDate and bound as java.sql.Date from
      	 // the parsed millisecond value; placeholders 17 and 18 are the FEC_PROXIMA_GEN BETWEEN
      	 // bounds and 19 switches that range on or off.
      	 ps0.setDate( 17,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(16))).getTime()));
      	 ps0.setDate( 18,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(17))).getTime()));
      	 ps0.setLong( 19,(new Double((String)vQueryArgument.get(18))).longValue());
      	 // Placeholder 20 is the upper bound of the FEC_PROXIMA_GEN <= ? test, switched by
      	 // placeholder 21.
      	 ps0.setDate( 20,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(19))).getTime()));
      	 ps0.setLong( 21,(new Double((String)vQueryArgument.get(20))).longValue());
      	 ps0.setString( 22,(String)vQueryArgument.get(21));
      	 ps0.setLong( 23,(new Double((String)vQueryArgument.get(22))).longValue());
      	 ps0.setString( 24,(String)vQueryArgument.get(23));
      	 ps0.setString( 25,(String)vQueryArgument.get(24));
      	 ps0.setLong( 26,(new Double((String)vQueryArgument.get(25))).longValue());
      	 ps0.setString( 27,(String)vQueryArgument.get(26));
      	 ps0.setLong( 28,(new Double((String)vQueryArgument.get(27))).longValue());
      	 ps0.setString( 29,(String)vQueryArgument.get(28));
      	 ps0.setLong( 30,(new Double((String)vQueryArgument.get(29))).longValue());
      	 // The second branch repeats the first's placeholder order, so block indexes 0 to 29 are
      	 // bound again at 31 to 60, index i at i + 31.
      	 ps0.setLong( 31,(new Double((String)vQueryArgument.get(0))).longValue());
      	 ps0.setLong( 32,(new Double((String)vQueryArgument.get(1))).longValue());
      	 ps0.setString( 33,(String)vQueryArgument.get(2));
      	 ps0.setLong( 34,(new Double((String)vQueryArgument.get(3))).longValue());
      	 ps0.setLong( 35,(new Double((String)vQueryArgument.get(4))).longValue());
      	 ps0.setString( 36,(String)vQueryArgument.get(5));
      	 ps0.setLong( 37,(new Double((String)vQueryArgument.get(6))).longValue());
      	 ps0.setString( 38,(String)vQueryArgument.get(7));
      	 ps0.setLong( 39,(new Double((String)vQueryArgument.get(8))).longValue());
      	 ps0.setLong( 40,(new Double((String)vQueryArgument.get(9))).longValue());
      	 ps0.setLong( 41,(new Double((String)vQueryArgument.get(10))).longValue());
      	 ps0.setLong( 42,(new Double((String)vQueryArgument.get(11))).longValue());
      	 ps0.setString( 43,(String)vQueryArgument.get(12));
      	 ps0.setLong( 44,(new Double((String)vQueryArgument.get(13))).longValue());
      	 ps0.setLong( 45,(new Double((String)vQueryArgument.get(14))).longValue());
      	 ps0.setLong( 46,(new Double((String)vQueryArgument.get(15))).longValue());
      	 ps0.setDate( 47,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(16))).getTime()));
      	 ps0.setDate(48,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(17))).getTime()));
      	 ps0.setLong(49,(new Double((String)vQueryArgument.get(18))).longValue());
      	 ps0.setDate(50,new java.sql.Date((DateConverse.stringToDate((String)vQueryArgument.get(19))).getTime()));
      	 ps0.setLong(51,(new Double((String)vQueryArgument.get(20))).longValue());
      	 ps0.setString(52,(String)vQueryArgument.get(21));
      	 ps0.setLong(53,(new Double((String)vQueryArgument.get(22))).longValue());
      	 ps0.setString(54,(String)vQueryArgument.get(23));
      	 ps0.setString(55,(String)vQueryArgument.get(24));
      	 ps0.setLong(56,(new Double((String)vQueryArgument.get(25))).longValue());
      	 ps0.setString(57,(String)vQueryArgument.get(26));
      	 ps0.setLong(58,(new Double((String)vQueryArgument.get(27))).longValue());
      	 ps0.setString(59,(String)vQueryArgument.get(28));
      	 ps0.setLong(60,(new Double((String)vQueryArgument.get(29))).longValue());
 
			  
	        // The name/ResultSet pair is the shape getResultSet reads back by index.
	        vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0,"CENMAN_EM_WORKORDERGENERATIONREQUESTQUERY");
	        // The ResultSet stays open and tied to ps0 until closeStatements or a later statement
	        // close.
	        vResultSetQuery.add(1,ps0.executeQuery());
	        
	        vResultSetAux.add(0,vResultSetQuery);

			    // vResultSet is replaced only here, so a failure above leaves the previous
			    // execute's results in place.
			    vResultSet = vResultSetAux;

	        return true;

        } catch(SQLException sqlex) {

            // SQL errors while binding or executing get code -1.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            // Caught before the general Exception so code 1 from the size check keeps its value.
            throw ex;
        } catch(Exception ex) {
            // Everything else, such as parse or cast failures on the argument strings, gets code
            // -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }


      }


}//class
