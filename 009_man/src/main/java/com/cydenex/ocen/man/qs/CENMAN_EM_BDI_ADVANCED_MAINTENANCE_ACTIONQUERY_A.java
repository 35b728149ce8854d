/*
 * Runs one parameterised, read-only search over maintenance action records and returns its JDBC
 * ResultSet through the IExecutorMethod contract. A caller stores a method name, a language and
 * one argument block with init, or passes them to the three-argument execute. prepare then gets a
 * connection, splices the user's language into the SQL and prepares it, and executeQuerys binds 88
 * string arguments to 89 placeholders and runs the query. The connection is either borrowed from
 * the pool as dbcenman or supplied through setConnection, and bSetConnection picks which path
 * openConnections and closeConnections take. Results are read with getResults or getResultSet, and
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * QUERY DESCRIPTION:
 * OBJECT CLASS NAME       : CENMAN_EM_ACCION_MANTENIMIENTO
 * QUERY NAME              : CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A
 */

public class CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A implements IExecutorMethod {

    /**
     * Holds the error text built by openConnections, closeConnections or closeStatements; each of
     * them resets it to an empty string on entry, so it only ever describes the latest of those
     * calls.
     */
    private String strError              = null;    
    private String strMethodName         = null;
    /**
     * Vector of argument blocks; prepare accepts it only with exactly one block, and executeQuerys
     * requires that block to hold exactly 88 String values.
     */
    private Vector vArguments            = null;
    /**
     * Stays null until a query succeeds; afterwards it is a one-element Vector whose element is a
     * two-element Vector of query name and ResultSet.
     */
    private Vector vResultSet            = null;
    /**
     * Becomes true once a non-null connection arrives through setConnection and is never reset in
     * this class; while true, the pool is neither asked for nor given back a connection.
     */
    private boolean bSetConnection       = false;    
    private String  strLanguageUser      = null; 
    /**
     * The single statement of this query; prepare replaces it and closeStatements closes it and
     * sets it to null.
     */
    private PreparedStatement preparedStatement            = null;
    private Pool refPool 				 = Pool.getInstance();
	/**
	 * Either a connection borrowed from the pool by openConnections or one handed in through
	 * setConnection; the owner decides whether closeConnections returns it.
	 */
	private Connection conndbcenman = null;
    
    /*
     * INIT
     * @param String - Name of the method that we want to execute
     * @param Vector - Argument blocks of the query
     * @param long - User identifier 
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
        // Only the method name, language and arguments are kept; the user id, user name, profile
        // and country are not stored.
        strMethodName    = strMethod;
        // Upper-cased because prepare writes this value into the SQL text in place of every
        // LAN_i18N marker; a null language fails here with NullPointerException.
        strLanguageUser  = strLanguage.toUpperCase();
        vArguments       = vArgumentValues;
    }
     /**
      * A null connection is ignored, leaving any earlier connection and the flag as they were.
      */
     public void setConnection(java.sql.Connection conn){
       if (conn!=null) {
              // Runs before the flag is set, so a connection borrowed from the pool earlier is
              // returned to it first; once the flag is already true this call does nothing and the
              // earlier external connection is simply replaced.
              closeConnections();
              conndbcenman = conn;
              // From now on openConnections and closeConnections leave this connection alone, so
              // the caller keeps ownership and must close it.
              bSetConnection = true;
           }
    }
    /*
     * GET MAX NUMBER OF RECORDS
     * @return Vector   
     * The vector contains as many elements as ResultSet . Every element will contain the
     * maximum of records required for every array element (QueryResultSet) in vResultSet.
     * This is a Vector of Integer values.
     */ 
    public Vector getMaxNumberOfRecords(){
        // One entry because this executor produces a single result set.
        Vector vMaxNumberOfRecords = new Vector(1);
        // The entry is 0, the same value prepare passes to setMaxRows, where JDBC reads 0 as no
        // row limit.
        vMaxNumberOfRecords.add((int)0,new Integer(0));        
        return vMaxNumberOfRecords;
    }

     /*
     * GET RESULT SET
     * @return ResultSet
     * Returns the resultset of the named query     
     */ 
     public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
        // Only this query's own name is accepted; any other name raises NameNotFoundException with
        // code 13.
        if (strQueryName.equals("CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A")) { 
           // Index 0 of vResultSet is the only query's pair, and index 1 of that pair is the
           // ResultSet (index 0 is the name); called before a successful execute, vResultSet is
           // null and this throws NullPointerException.
           return (ResultSet)((Vector)vResultSet.get((int)0)).get((int)1);
        } else { 
           throw new NameNotFoundException(13,strQueryName);
        }
     } 
     /*
     * EXECUTE QUERYS
     * @return boolean
     * Returns true when the execution of all the queries has been successful.
     */ 
    public boolean execute() throws isf.util.GcqsQuerySystemException {  
        // Defaults to a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);    
    }    

     /*
     * EXECUTE QUERYS
     * @param int - In which way do you want to get the resultset
     *        1003 - ResultSet.TYPE_FORWARD_ONLY (Default)
     *        1004 - ResultSet.TYPE_SCROLL_INSENSITIVE
     *        1005 - ResultSet.TYPE_SCROLL_SENSITIVE
     * @return boolean
     * Returns true when the execution of all the queries has been successful.
     */ 
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {      
        try {
           // Uses the method name and arguments stored by init or by an earlier three-argument
           // execute; unlike that overload it does not call closeStatements first.
           prepare(nBrowseMode);

           return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
          // Rethrown as is so the codes 1 and 6 raised by the argument checks reach the caller
          // unchanged.
          throw ex;
        } catch (java.sql.SQLException ex) { 
           // SQL failures from opening the connection or preparing the statement are wrapped with
           // code -1 and the driver's message.
           throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
        }
     }

      /*
     * EXECUTE QUERYS
     * @param String -  Name of the method we want to execute
     * @param Vector - Arguments of the query
     * @return boolean
     * Returns true when the execution of all the queries has been successful.
     */ 
    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        // Same as the three-argument form with a forward-only cursor.
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);        
    } 

    
     /*
     * EXECUTE QUERYS
     * @param String -  Name of the method we want to execute
     * @param Vector - Arguments of the query
     * @param int - In which way do you want to get the resultset
     *        1003 - ResultSet.TYPE_FORWARD_ONLY (Default)
     *        1004 - ResultSet.TYPE_SCROLL_INSENSITIVE
     *        1005 - ResultSet.TYPE_SCROLL_SENSITIVE
     * @return boolean
     * Returns true when the execution of all the queries has been successful.
     */ 
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {    
        // FIRST WE CLOSE OPENED STATMENTS    
       try {

           // Closes the previous statement and, when the connection came from the pool, returns
           // it, so prepare below borrows a fresh one; if this throws, the new method name and
           // arguments are not stored and the failure surfaces as code -1.
           closeStatements();  
            
            // NOW INIT VALUES            
            strMethodName  = strMethod;         
            // Replaces the arguments from init; the one-block and 88-value checks in prepare and
            // executeQuerys apply to this vector.
            vArguments     = vArgumentsParam;

            // LATER WE PREPARE THE NEW STATEMENTS    
            prepare(nBrowseMode);
                
            // AND EXECUTE           
            return executeQuerys();       
           
        } catch (isf.util.GcqsQuerySystemException ex) {
          throw ex;
        } catch (java.sql.SQLException ex) {
          throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
        }    
     }   
 
    /*
     * GET RESULTS
     * @return Vector
     * Returns a Vector's array with all the getting resultset
     */ 
    public Vector getResults() {
       // Returns the shared vector itself, null before the first successful run; the ResultSet
       // inside stays usable only until closeStatements closes its statement.
       return vResultSet;
    }

    /**
     * close the statements created by this query
     * @throws java.sql.SQLException if it not close successful the statement or the connection
     */
    public void closeStatements() throws java.sql.SQLException {
       // Starts with an empty message so the text reported below describes only this close.
       strError          = new String();
       boolean bError    = false;       
       try { 
               // A null statement, as before any prepare or after an earlier close, is skipped
               // without error.
               if(preparedStatement!=null) preparedStatement.close();
       } catch (java.sql.SQLException sqlex) { 
               // Collects the driver message, vendor code and SQL state into one line for the
               // exception thrown below.
               strError  += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";                          
                bError    = true;
       } 
           // Cleared even when close failed, so a second call does not try this statement again.
           preparedStatement = null;
       // The || short-circuits: when the statement close failed, closeConnections is not called
       // and the pooled connection stays held, and the exception carries the statement message;
       // otherwise the connection is released and any pool error text becomes the message.
       if(bError || !closeConnections()) {
                throw new java.sql.SQLException(strError);
       }
    }  

    /*
     * PREPARE
     * Throws an exception if something is wrong
     * Prepares the query execution
     */     
     private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException { 
       // NOW WE CHECK IF THE NUMBER OF QUERIES IS CORRECT
       if(vArguments.size()!=1) {
           // Code 6 when the caller supplies zero or several argument blocks, since this executor
           // runs exactly one query.
           throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
       }

        // Borrows a pooled connection unless one is already held or was supplied; a pool failure
        // becomes an SQLException carrying the pool's message, which execute wraps as code -1.
        if(!openConnections()) {
            throw new java.sql.SQLException(strError);
        }              
       

        // Most filters use the form "0 = ? OR condition": the first placeholder is a switch, so
        // binding 0 makes the clause true and its value is ignored, while any other number applies
        // the condition; for example switch 1 and pattern 'AB%' keep only actions whose code
        // starts with AB. The agrupacion subquery limits rows to groups whose inventory lies in
        // the element tree rooted at one element id, walked with CONNECT BY. Columns marked (+)
        // are Oracle outer joins, so actions without period, case, counter or measure rows still
        // appear.
        String query = "SELECT 	"+
        "C_E_A_M.ID_PLANTA , "+
        "		( SELECT NOM_FUNCIONAL "+
        "			FROM CENBDE_V_ELEMENTOS "+
        "			WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA, "+
        "		C_E_A_M.ID_TIPO_TBJO AS ID_TIPO_TRABAJO, "+
        "		(select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_A_M.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO, "+
        "		C_E_A_M.ID_ACCION_MTO , "+
        "		C_E_A_M.COD_ACCION_MTO , "+
        "		C_E_A_M.NUM_TAREA , "+
        "		C_E_A_M.DES_TRABAJO , "+
        "		C_E_A_M.ID_SECUENCIAL_ELEMENTOS , "+
        "		C_E_A_M.ID_SECUENCIAL_INVENTARIO , "+
        "		C_E_A_M.FLG_FISICO_FUNC , "+
        "		C_E_A_M.OPTIMIST_LOCK , "+
        "		( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
        "			where C_E_A_M.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS , "+
        "		CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP , "+
        "		C_E_A_M.FEC_PROXIMA_GEN , "+
        "		LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) || "+
        "		DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) || "+
        "		DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) || "+
        "		DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' ) ) AS FLG_GEN , "+
        "		( SELECT CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL , "+
        "		CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
        "		( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_CASO WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AS DES_CASO , "+
        "		( select COD_AGRUPACION from CENMAN_INV_AGRUPACION where CENMAN_INV_AGRUPACION.id_agrupacion = agrupacion.id_agrupacion ) AS CODIGO , "+
        "		( select DES_AGRUPACION from CENMAN_INV_AGRUPACION where CENMAN_INV_AGRUPACION.id_agrupacion = agrupacion.id_agrupacion ) AS DES_CODIGO , "+
        "		( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , "+
        "		CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') "+
        "		FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT "+
        "		WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO "+
        "		AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO "+
        "		AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "+
        "		(SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') , "+
        "		CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') "+
        "		FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT "+
        "		WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO "+
        "		AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO "+
        "		AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') "+
        "		) AS COD_DOCUMENTO , "+
        "		C_E_A_M.COD_ESTADO , "+
        "		( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO FROM CENMAN_EM_CONDICION_GEN WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AS FLG_GEN_AUTO , "+
        "		C_E_A_M.FLG_GEN_PERIOD , "+
        "		C_E_A_M.TIPO_ACTUALIZ , "+
        "		C_E_A_M.COD_SERV_EJEC , "+
        "		TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || "+
        "		TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || "+
        "		SUBSTR ( CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION , 1 , 3 ) ) || "+
        "		' '|| "+
        "		DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || "+
        "		TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' || "+
        "     CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' || "+
        "     DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || "+
        "		TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || "+
        "		SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || "+
        "		DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || "+
        "		TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO , "+
        "		( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) || ' ' || "+
        "     ( SELECT CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_UND_PERIODO , CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ) AS PERIODICIDAD , "+
        "		DECODE ( C_E_A_M.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO , "+
        "		C_E_A_M.HRS_DURACION AS HRS_DURACION , "+
        "		( NVL ( ( SELECT "+
        "		SUM ( AM_RH.NUM_PERSONAS ) "+
        "		FROM "+
        "		CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH "+
        "		WHERE "+
        "		AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_PERSONAS , "+
        "		( NVL ( ( SELECT "+
        "		SUM ( AM_RH.NUM_HORAS ) "+
        "		FROM "+
        "		CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH "+
        "		WHERE "+
        "		AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_HORAS, "+
        "C_E_A_M.NUM_VERSION, "+
        "(SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = C_E_A_M.ID_RESPONSABLE) AS RESPONSABLE, "+
        "(FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO, "+
        "C_E_A_M.ID_USUARIO_INGEN_MOBILE, "+
        "(SELECT NAME FROM GCSS_USER WHERE USER_ID = C_E_A_M.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_INGEN_MOBILE, "+
        "(SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO||',')).EXTRACT ('//text()'), ',') "+
        "FROM CENMAN_EM_AC_MTO_HISTORICO "+
        "WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES, "+
        "C_E_A_M.COD_GRUPO_TEC, "+
        "(SELECT DESCRIPCION FROM Cenbdt_V_Grupo_Tecnico WHERE CODIGO = C_E_A_M.COD_GRUPO_TEC) AS des_grupo_tecnico "+
        "FROM 	CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , "+
        "		CENMAN_EM_AC_MTO_GEN_CASO , "+
        "		CENMAN_EM_ORDEN_TRABAJO , "+
        "		CENMAN_EM_AC_MTO_GEN_MEDIDA , "+
        "		CENBDM_V_MEDIDAS MEDIDA , "+
        "		CENBDM_V_MEDIDAS , "+
        "		CENMAN_EM_AC_MTO_GEN_CONTADOR , "+
        "		CENBDT_V_EM_AC_MTO_UND_PERIODO , "+
        "		CENMAN_EM_AC_MTO_GEN_PERIOD , "+
        "		( SELECT distinct CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION "+
        "		FROM CENMAN_INV_AGRUP_INVENTARIO , "+
        "		CENMAN_INV_AGRUPACION , "+
        "		cenbde_v_elementos , "+
        "		cenbde_v_inventario , "+
        "		( SELECT ID_SECUENCIAL_ELEMENTOS "+
        "		FROM CENBDE_V_ELEMENTOS "+
        "		START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
        "		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos "+
        "		WHERE ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = elementos.id_secuencial_elementos ) AND "+
        "		( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = cenbde_v_elementos.id_secuencial_elementos ) AND "+
        "		( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_inventario = cenbde_v_inventario.id_secuencial_inventario ) AND "+
        "		( CENMAN_INV_AGRUP_INVENTARIO.id_agrupacion = CENMAN_INV_AGRUPACION.id_agrupacion ) AND "+
        "		( 0 = ? OR CENMAN_INV_AGRUPACION.cod_agrupacion like ? ) AND "+
        "		( 0 = ? OR cenbde_v_elementos.cod_funcional like ? ) AND "+
        "		( 0 = ? OR cenbde_v_inventario.cod_inventario like ? ) ) agrupacion "+
        "		WHERE ( C_E_A_M.ID_AGRUPACION = agrupacion.id_agrupacion ) AND "+
        "		( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "+
        "		( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND "+
        "		(0 = ? OR C_E_A_M.COD_ACCION_MTO LIKE ? ) AND "+
        "		(0 = ? OR C_E_A_M.NUM_TAREA = ( ? ) ) AND "+
        "		(0 = ? OR UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( ? ) )) AND "+
        "		(0 = ? OR C_E_A_M.ID_RESPONSABLE = ( ? )) AND "+
        "   (0 = ? OR C_E_A_M.ID_PEDIDO = ( ? ) ) AND "+
        "		(0 = ? OR C_E_A_M.COD_CONTRATISTA = ? ) AND "+
        "		(0 = ? OR C_E_A_M.COD_GRUPO_TEC = ? ) AND "+
        "   (0 = ? OR C_E_A_M.COD_PRIORIDAD = ? ) AND "+
        "   (0 = ? OR EXISTS (SELECT 1 from CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT "+
        "						WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO AND "+
        "						CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO AND "+
        "						( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ))) and "+
        "		( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "+
        "		( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND "+
        "		( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "+
        "		( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND "+
        "		( CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ) AND "+
        "		( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "+
        "		(0 = ? OR C_E_A_M.ID_CONDIC_GEN = ? ) AND "+
        "		(0 = ? OR C_E_A_M.COD_EQUIPO_TBJO = ? ) AND "+
        "		(0 = ? OR C_E_A_M.ID_GRUPO_RELAC = ? ) AND "+
        "		( ( 0 = ? )OR ( ( C_E_A_M.FLG_GEN_PERIOD =1 AND (0=? OR ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO = ? ) AND "+
        "		( CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO = ? )) AND 1= ? ) ) OR "+
        "		( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR "+
        "		( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= ? ) ) OR "+
        "		( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= ? ) ) ) AND "+
        "		( ( 0 = ? ) OR ( C_E_A_M.COD_ESTADO = ? ) OR "+
        "		( C_E_A_M.COD_ESTADO = ? ) OR "+
        "		( C_E_A_M.COD_ESTADO = ? ) ) AND "+
        "		( ( 0 = ? ) OR ( C_E_A_M.COD_CONDIC_OP = ? ) OR "+
        "		( C_E_A_M.COD_CONDIC_OP = ? ) OR "+
        "		( C_E_A_M.COD_CONDIC_OP = ? ) OR "+
        "		( C_E_A_M.COD_CONDIC_OP = ? ) OR "+
        "		( C_E_A_M.COD_CONDIC_OP = ? ) ) AND "+
        "		(( 0 = ? ) OR ( C_E_A_M.ID_TIPO_TBJO = ? ) OR "+
        "		( C_E_A_M.ID_TIPO_TBJO = ? ) OR "+
        "		( C_E_A_M.ID_TIPO_TBJO = ? ) OR "+
        "		( C_E_A_M.ID_TIPO_TBJO = ? ) OR "+
        "		( C_E_A_M.ID_TIPO_TBJO = ? )) AND "+
        "		( ( 0 = ? ) OR ( C_E_A_M.COD_SERV_EJEC = ? ) OR "+
        "		( C_E_A_M.COD_SERV_EJEC = ? ) OR "+
        "		( C_E_A_M.COD_SERV_EJEC = ? ) OR "+
        "		( C_E_A_M.COD_SERV_EJEC = ? ) OR "+
        "		( C_E_A_M.COD_SERV_EJEC = ? )) AND "+
        "		( 0 = ? OR ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN ( ? ) AND "+
        "		( ? ) ) ) AND "+
        "		(0 = ? OR ( C_E_A_M.FEC_LIMITE_GEN BETWEEN ( ? ) AND "+
        "		( ? ) )) AND "+
        "		( 0 = ? OR ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL )) AND "+
        "		( ( 0 = ? ) OR "+
        "		( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO "+
        "		FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR "+
        "		( C_E_A_M.ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP "+
        "		FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) ) AND "+
        "		(0=? OR C_E_A_M.FLG_ASOCIADAS <>0 ) AND "+
        "		(0=? OR ( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND "+
        "		( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) AND "+
        "		( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) "+
        "		) ) AND "+
        "		( 0=? OR C_E_A_M.NUM_VERSION = ? ) "+ 
        "  AND ( 0 = ? OR C_E_A_M.ID_GRUPO_RELAC IN (SELECT ID_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE DES_GRUPO_REL LIKE ? ) ) "+
        "  AND ( ( 0 = ? ) OR ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR "+
        "		( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR "+
        "		( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR "+
        "		( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) OR "+
        "		( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? )) "+
        "   AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda')) "+
        "   and (? = 0 OR C_E_A_M.ID_USUARIO_INGEN_MOBILE = ? )";

           // The inner call doubles single quotes because the language lands inside SQL string
           // literals such as 'LAN_i18N'; a language of ES turns the literal into 'ES', and a
           // quote in the value cannot end the literal early.
           query = replaceLanguage(query,"LAN_i18N",replaceLanguage(strLanguageUser,"'","''"));
           
           // The browse mode chosen by the caller sets the cursor type, and the result set is
           // read-only.
           preparedStatement = conndbcenman.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
           // Zero tells JDBC not to cap the number of rows returned.
           preparedStatement.setMaxRows((int)0);
    }
    
    /**
     * Replaces every non-overlapping occurrence, scanning left to right; for example
     * replaceLanguage("a'b", "'", "''") finds the quote at index 1, appends "a" and "''", moves
     * startIdx to 2 and finally appends "b", giving "a''b".
     */
    public static String replaceLanguage(String aInput,  String aOldPattern, String aNewPattern){
      // An empty pattern returns the input unchanged; without this, indexOf would keep matching at
      // the same index and the loop would never end.
      if ( aOldPattern.equals("") ) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );

        // Continues after the matched text, so a replacement that contains the pattern, as "''"
        // contains "'", is never scanned again.
        startIdx = idxOld + aOldPattern.length();
      }
      // Appends whatever follows the last match, or the whole input when there was none.
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

   private boolean openConnections() {   
        boolean bOk       = true; 
        strError          = new String();
		// A connection given through setConnection is used as is, and no error is possible on this
		// path.
		if (!bSetConnection) {
			try {
				// A connection still held from an earlier prepare is reused instead of borrowing a
				// second one.
				if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A");
			} catch (Exception excp) {
					// Any exception from the pool is turned into a false result and a message
					// rather than propagated.
					strError          += "Msg="+excp.getMessage()+"\r\n";                          
					bOk                = false;
			}  
		}
       return bOk;        
    }
    
    private boolean closeConnections() {
        boolean bOk       = true; 
        strError          = new String();
		// Only connections borrowed from the pool are returned; an external connection is left
		// open for its owner.
		if (!bSetConnection) {
			try {
				if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A", conndbcenman);
			} catch (Exception excp) {
					strError          += "Msg="+excp.getMessage()+"\r\n";                          
					bOk                = false;
			}  
				// Dropped even when freeConnection failed, so the next openConnections borrows a
				// new connection.
				conndbcenman = null;
		}
       return bOk;        
    }
    
    /**
     * Execute the statements of every query
     * @return true if all the statements were executed
     * @throws isf.util.GcqsQuerySystemException
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException { 
        try {         
            Vector vResultSetAux    = new Vector(1);
            
            Vector vQueryArgument = null;
            
            // Only the first block is read; prepare has already checked that exactly one exists.
            vQueryArgument = (Vector)vArguments.get((int)0);
            // Code 1 unless the block has exactly 88 values; the query has 89 placeholders because
            // one value is bound twice below.
            if(vQueryArgument.size()!=88){
               throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");    
            }
            
            // Placeholders 1 to 4 are the texts shown in FLG_GEN when the period, measure, counter
            // and case flags of a row equal 1; LTRIM joins them into one column.
            preparedStatement.setString((int)1,(String)vQueryArgument.get((int)0)); 
            
            preparedStatement.setString((int)2,(String)vQueryArgument.get((int)1)); 
            
            preparedStatement.setString((int)3,(String)vQueryArgument.get((int)2)); 
            
            preparedStatement.setString((int)4,(String)vQueryArgument.get((int)3)); 
            
            // Argument 4 is the document type used both in the DECODE of the first document list
            // and in its WHERE clause.
            preparedStatement.setString((int)5,(String)vQueryArgument.get((int)4)); 
            
            // The same argument 4 is bound again, which is why 88 values fill 89 placeholders and
            // every later placeholder index is one above its argument index.
            preparedStatement.setString((int)6,(String)vQueryArgument.get((int)4)); 
            
            // Each numeric argument arrives as a String, is parsed as a Double and truncated
            // toward zero, so "12.7" binds 12 and "-3.9" binds -3; a value that does not parse
            // raises NumberFormatException, reported as code -2.
            preparedStatement.setLong((int)7,(new Double((String)vQueryArgument.get((int)5))).longValue());  
            
            // Arguments 6 to 11 are three switch and LIKE-pattern pairs for group code, functional
            // code and inventory code inside the agrupacion subquery.
            preparedStatement.setLong((int)8,(new Double((String)vQueryArgument.get((int)6))).longValue());  
            
            preparedStatement.setString((int)9,(String)vQueryArgument.get((int)7)); 
            
            preparedStatement.setLong((int)10,(new Double((String)vQueryArgument.get((int)8))).longValue());  
            
            preparedStatement.setString((int)11,(String)vQueryArgument.get((int)9)); 
            
            preparedStatement.setLong((int)12,(new Double((String)vQueryArgument.get((int)10))).longValue());  
            
            preparedStatement.setString((int)13,(String)vQueryArgument.get((int)11)); 
            
            // Arguments 12 to 27 are switch and value pairs for action code, task number, work
            // description (matched case-insensitively), responsible person, order, contractor,
            // technical group and priority.
            preparedStatement.setLong((int)14,(new Double((String)vQueryArgument.get((int)12))).longValue());  
            
            preparedStatement.setString((int)15,(String)vQueryArgument.get((int)13)); 
            
            preparedStatement.setLong((int)16,(new Double((String)vQueryArgument.get((int)14))).longValue());  
            
            preparedStatement.setLong((int)17,(new Double((String)vQueryArgument.get((int)15))).longValue());  
            
            preparedStatement.setLong((int)18,(new Double((String)vQueryArgument.get((int)16))).longValue());  
            
            preparedStatement.setString((int)19,(String)vQueryArgument.get((int)17)); 
            
            preparedStatement.setLong((int)20,(new Double((String)vQueryArgument.get((int)18))).longValue());  
            
            preparedStatement.setLong((int)21,(new Double((String)vQueryArgument.get((int)19))).longValue());  
            
            preparedStatement.setLong((int)22,(new Double((String)vQueryArgument.get((int)20))).longValue());  
            
            preparedStatement.setLong((int)23,(new Double((String)vQueryArgument.get((int)21))).longValue());  
            
            preparedStatement.setLong((int)24,(new Double((String)vQueryArgument.get((int)22))).longValue());  
            
            preparedStatement.setString((int)25,(String)vQueryArgument.get((int)23)); 
            
            preparedStatement.setLong((int)26,(new Double((String)vQueryArgument.get((int)24))).longValue());  
            
            preparedStatement.setString((int)27,(String)vQueryArgument.get((int)25)); 
            
            preparedStatement.setLong((int)28,(new Double((String)vQueryArgument.get((int)26))).longValue());  
            
            preparedStatement.setString((int)29,(String)vQueryArgument.get((int)27)); 
            
            // Arguments 28 and 29 switch on and give the LIKE pattern for actions that have a
            // linked document with a matching code.
            preparedStatement.setLong((int)30,(new Double((String)vQueryArgument.get((int)28))).longValue());  
            
            preparedStatement.setString((int)31,(String)vQueryArgument.get((int)29)); 
            
            // Arguments 30 to 35 are switch and value pairs for generation condition, work team
            // and related group.
            preparedStatement.setLong((int)32,(new Double((String)vQueryArgument.get((int)30))).longValue());  
            
            preparedStatement.setLong((int)33,(new Double((String)vQueryArgument.get((int)31))).longValue());  
            
            preparedStatement.setLong((int)34,(new Double((String)vQueryArgument.get((int)32))).longValue());  
            
            preparedStatement.setString((int)35,(String)vQueryArgument.get((int)33)); 
            
            // Arguments 36 to 43 drive the generation-type block: 36 switches it, 37 switches the
            // period detail with count 38 and unit 39, and 40 to 43 pick period, measure, counter
            // and case; a row passes when any picked type has its flag set to 1.
            preparedStatement.setLong((int)36,(new Double((String)vQueryArgument.get((int)34))).longValue());  
            
            preparedStatement.setLong((int)37,(new Double((String)vQueryArgument.get((int)35))).longValue());  
            
            preparedStatement.setLong((int)38,(new Double((String)vQueryArgument.get((int)36))).longValue());  
            
            preparedStatement.setLong((int)39,(new Double((String)vQueryArgument.get((int)37))).longValue());  
            
            preparedStatement.setLong((int)40,(new Double((String)vQueryArgument.get((int)38))).longValue());  
            
            preparedStatement.setString((int)41,(String)vQueryArgument.get((int)39)); 
            
            preparedStatement.setLong((int)42,(new Double((String)vQueryArgument.get((int)40))).longValue());  
            
            preparedStatement.setLong((int)43,(new Double((String)vQueryArgument.get((int)41))).longValue());  
            
            preparedStatement.setLong((int)44,(new Double((String)vQueryArgument.get((int)42))).longValue());  
            
            preparedStatement.setLong((int)45,(new Double((String)vQueryArgument.get((int)43))).longValue());  
            
            // Argument 44 switches a state filter and 45 to 47 give up to three accepted state
            // codes; rows pass if their state equals any of them.
            preparedStatement.setLong((int)46,(new Double((String)vQueryArgument.get((int)44))).longValue());  
            
            preparedStatement.setString((int)47,(String)vQueryArgument.get((int)45)); 
            
            preparedStatement.setString((int)48,(String)vQueryArgument.get((int)46)); 
            
            preparedStatement.setString((int)49,(String)vQueryArgument.get((int)47)); 
            
            // Argument 48 switches the operating condition filter with up to five codes in 49 to
            // 53; the same switch-plus-five-values layout follows for work type (54 to 59) and
            // executing service (60 to 65).
            preparedStatement.setLong((int)50,(new Double((String)vQueryArgument.get((int)48))).longValue());  
            
            preparedStatement.setString((int)51,(String)vQueryArgument.get((int)49)); 
            
            preparedStatement.setString((int)52,(String)vQueryArgument.get((int)50)); 
            
            preparedStatement.setString((int)53,(String)vQueryArgument.get((int)51)); 
            
            preparedStatement.setString((int)54,(String)vQueryArgument.get((int)52)); 
            
            preparedStatement.setString((int)55,(String)vQueryArgument.get((int)53)); 
            
            preparedStatement.setLong((int)56,(new Double((String)vQueryArgument.get((int)54))).longValue());  
            
            preparedStatement.setString((int)57,(String)vQueryArgument.get((int)55)); 
            
            preparedStatement.setString((int)58,(String)vQueryArgument.get((int)56)); 
            
            preparedStatement.setString((int)59,(String)vQueryArgument.get((int)57)); 
            
            preparedStatement.setString((int)60,(String)vQueryArgument.get((int)58)); 
            
            preparedStatement.setString((int)61,(String)vQueryArgument.get((int)59)); 
            
            preparedStatement.setLong((int)62,(new Double((String)vQueryArgument.get((int)60))).longValue());  
            
            preparedStatement.setString((int)63,(String)vQueryArgument.get((int)61)); 
            
            preparedStatement.setString((int)64,(String)vQueryArgument.get((int)62)); 
            
            preparedStatement.setString((int)65,(String)vQueryArgument.get((int)63)); 
            
            preparedStatement.setString((int)66,(String)vQueryArgument.get((int)64)); 
            
            preparedStatement.setString((int)67,(String)vQueryArgument.get((int)65)); 
            
            // Arguments 66 to 71 are two date ranges, switched by 66 and 69, for the next and the
            // limit generation dates; BETWEEN includes both ends.
            preparedStatement.setLong((int)68,(new Double((String)vQueryArgument.get((int)66))).longValue());  
            
            // Dates are parsed by DateConverse and passed as java.sql.Date through their
            // millisecond value; a string it cannot parse surfaces as code -2 or -1 depending on
            // the exception thrown.
            preparedStatement.setDate((int)69,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get((int)67)).getTime())); 
            
            preparedStatement.setDate((int)70,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get((int)68)).getTime())); 
            
            preparedStatement.setLong((int)71,(new Double((String)vQueryArgument.get((int)69))).longValue());  
            
            preparedStatement.setDate((int)72,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get((int)70)).getTime())); 
            
            preparedStatement.setDate((int)73,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get((int)71)).getTime())); 
            
            // Arguments 72 to 75 are plain switches with no value: task 0 with a related group,
            // membership in a comprised-actions pair, a non-zero associated flag, and a standalone
            // action with none of those links.
            preparedStatement.setLong((int)74,(new Double((String)vQueryArgument.get((int)72))).longValue());  
            
            preparedStatement.setLong((int)75,(new Double((String)vQueryArgument.get((int)73))).longValue());  
            
            preparedStatement.setLong((int)76,(new Double((String)vQueryArgument.get((int)74))).longValue());  
            
            preparedStatement.setLong((int)77,(new Double((String)vQueryArgument.get((int)75))).longValue());  
            
            // Arguments 76 and 77 filter on version number; 78 and 79 keep actions whose related
            // group description matches a LIKE pattern.
            preparedStatement.setLong((int)78,(new Double((String)vQueryArgument.get((int)76))).longValue());  
            
            preparedStatement.setLong((int)79,(new Double((String)vQueryArgument.get((int)77))).longValue());  
            
            preparedStatement.setLong((int)80,(new Double((String)vQueryArgument.get((int)78))).longValue());  
            
            preparedStatement.setString((int)81,(String)vQueryArgument.get((int)79)); 
            
            // Argument 80 switches a case-code filter with up to five codes in 81 to 85.
            preparedStatement.setLong((int)82,(new Double((String)vQueryArgument.get((int)80))).longValue());  
            
            preparedStatement.setString((int)83,(String)vQueryArgument.get((int)81)); 
            
            preparedStatement.setString((int)84,(String)vQueryArgument.get((int)82)); 
            
            preparedStatement.setString((int)85,(String)vQueryArgument.get((int)83)); 
            
            preparedStatement.setString((int)86,(String)vQueryArgument.get((int)84)); 
            
            preparedStatement.setString((int)87,(String)vQueryArgument.get((int)85)); 
            
            // The last pair filters on the mobile user id; here the switch clause is written as ?
            // = 0, which behaves the same as the other switches.
            preparedStatement.setLong((int)88,(new Double((String)vQueryArgument.get((int)86))).longValue());  
            
            preparedStatement.setLong((int)89,(new Double((String)vQueryArgument.get((int)87))).longValue());  
            // The pair stores the query name at index 0 and the ResultSet at index 1, the layout
            // getResultSet reads.
            Vector vResultSetQuery = new Vector(2);
            // The query runs only after all 89 placeholders are bound, and the ResultSet stays
            // tied to preparedStatement until closeStatements.
            vResultSetQuery.add((int)0,"CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_A");vResultSetQuery.add((int)1,preparedStatement.executeQuery());
            
            vResultSetAux.add(0,vResultSetQuery);
            
            // Assigned only after executeQuery returns, so any failure above leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
           // Driver errors while binding or executing become code -1 with the exception text.
           throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());     
        } catch (isf.util.GcqsQuerySystemException ex) {
            // Keeps code 1 from the argument-count check instead of letting the generic handler
            // below turn it into -2.
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as a ClassCastException, NullPointerException or
            // NumberFormatException from a bad argument, is reported as code -2.
            throw new isf.util.GcqsQuerySystemException(-2,ex.toString());   
        }
    }
}
