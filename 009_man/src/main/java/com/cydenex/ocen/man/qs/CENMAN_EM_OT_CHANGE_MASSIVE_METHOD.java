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

/**
 * Query executor method for a single query
 */
public class CENMAN_EM_OT_CHANGE_MASSIVE_METHOD implements IExecutorMethod{

    private String strError=null ;
    private String strMethodName =null ;
    private Vector vArguments =null ;
    private Vector vResultSet =null ;
    /**
     * True once an outside connection has been given. After that, the pool is never used to open
     * or free conndbcenman.
     */
    private boolean bSetConnection=false ;
    private String strLanguageUser=null;

    //current prepared statement
    private PreparedStatement preparedStatement0=null ;

    //db configuration for executor method
    private Pool refPool=Pool.getInstance() ;
    private  Connection conndbcenman=null ;



    public CENMAN_EM_OT_CHANGE_MASSIVE_METHOD(){
    }

    /**
     * Initialize the method
     * @param strMethod Method name
     * @param vArgumentValues Vector of argument blocks, one per query
     * @param lUserId Current user's id
     * @param strUserName Current user's name
     * @param lProfileId Current user's profile id
     * @param strLanguage Current user's language
     * @param strCountry Current user's country
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry ) {
        strMethodName=strMethod ;
        // Upper-cased because it replaces LAN_i18N in the query text. A null language throws
        // NullPointerException.
        strLanguageUser=strLanguage.toUpperCase() ;
        vArguments=vArgumentValues ;
    }

    /**
     * Establish JDBC connection.
     * A null argument is ignored and the method keeps providing its own connections from the pool;
     * otherwise the given connection is used and never returned to the pool by this method
     * @param conn Connection argument
     */
    public void setConnection(java.sql.Connection conn ){
        if (conn!=null){
            // Returns a pool connection this object held before adopting the given one. The return
            // value is ignored.
            closeConnections() ;
            conndbcenman=conn ;
            bSetConnection=true ;
        }
    }


    /**
     * Get the maximum records returned by the query
     * @return Vector with one Integer element for each array of arguments
     */
    public Vector getMaxNumberOfRecords(){
        // One zero for the single query, matching setMaxRows(0), which means no row limit.
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords ;
    }

    /**
     * Get the result set for a query
     * @param strQueryName String with the name of the query
     * @throws NameNotFoundException Query's name not found
     * @return ResultSet object with the result set
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Index 0 holds the query's [name, ResultSet] pair. Before a successful execute, vResultSet is
	// null and this throws.
	if(strQueryName.equals("CENMAN_EM_OT_CHANGE_MASSIVE_QUERY")){
	    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
        throw new NameNotFoundException(13,strQueryName) ;
    }

    /**
     * Execute queries
     * @throws GcqsQuerySystemException Query Runtime error
     * @return true on success
     */
    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY)) ;
    }

    /**
     * Execute queries
     * @param nBrowseMode ResultSet navigation mode
     * @throws GcqsQuerySystemException Query Runtime error
     * @return true on success
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            // Uses the arguments from init and does not call closeStatements first.
            prepare(nBrowseMode) ;
            return (executeQuerys()) ;
        }
        catch (GcqsQuerySystemException ex){
              throw ex;
        }
        catch (SQLException ex){
              throw new GcqsQuerySystemException(-1,ex.toString()) ;
        }
    }

    /**
     * Execute queries
     * Here is where all the queries grouped under a method are executed according to the array of arguments provided
     * @param strMethod Method name
     * @param vQueryArgument Vector of argument blocks, one per query
     * @throws GcqsQuerySystemException Query Runtime error
     * @return true on success
     */
    public boolean execute(String strMethod,Vector vQueryArgument) throws GcqsQuerySystemException {
        return (execute(strMethod,vQueryArgument,ResultSet.TYPE_FORWARD_ONLY)) ;
    }

    /**
     * Execute queries
     * @param strMethod Method name
     * @param vQueryArgument Vector of argument blocks, one per query
     * @param nBrowseMode ResultSet navigation mode
     * @throws GcqsQuerySystemException Query Runtime error
     * @return true on success
     */
    public boolean execute(String strMethod,Vector vQueryArgument,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            //ensure resources are free
            closeStatements() ;
            strMethodName=strMethod ;
            vArguments=vQueryArgument ;
            // closeStatements returned the pool connection, so prepare opens a new one.
            prepare(nBrowseMode) ;
            return (executeQuerys()) ;
        }
        catch (GcqsQuerySystemException ex){
            throw ex ;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString()) ;
        }
    }


    /**
     * Get all result sets obtained when executing the queries inside the method
     * @return Vector with method's results
     */
     public Vector getResults() {
         return vResultSet ;
     }


    /**
    * Free resources
    * @throws SQLException SQL exception has occurred
    */
     public void closeStatements() throws SQLException  {
	// closeConnections resets strError, but it runs only when the statement closed cleanly. The
	// message therefore holds either the statement error or the connection error.
	strError=new String() ;
        boolean bError=false ;
        try {
            if (preparedStatement0!=null) preparedStatement0.close() ;
        }
        catch (SQLException sqlex) {
            strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n" ;
            bError=true ;
        }
        // Cleared even when close failed, so it is not closed again later.
        preparedStatement0=null ;
        if (bError || !closeConnections())
            throw new SQLException(strError) ;
     }

    /**
     * Prepare SQL statement
     * @param nBrowseMode ResultSet navigation mode
     * @throws SQLException SQL exception has occurred
     * @throws GcqsQuerySystemException Query Runtime error
     */
    private void prepare(int nBrowseMode)	throws  SQLException,GcqsQuerySystemException{
	    String sQueryToken0 ;
	    Vector vQueryArgument ;
            // Exactly one argument block is required, checked before a connection is taken.
            if (vArguments.size()!=1)
                throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;
            if (!openConnections())
                throw new SQLException(strError) ;

	    // The (+) outer joins keep work orders that have no own resources or no contract;
	    // otherwise there is one row per resource. Only rows with a null ID_REVISION are returned.
	    // The text "OT.ID_OT IN ( ? )" must stay exactly as written, because the id list is
	    // expanded by searching for it.
	    sQueryToken0=
"SELECT   OT.ID_OT ,   OT.OPTIMIST_LOCK ,   OT.NUM_OT ,   OT.DES_TRABAJO ,   OT.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = OT.COD_SERV_EJEC ) AS DES_SERVICIO_EJECUTOR ,   OT.ID_RESPONSABLE ,    ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE ) AS RESPONSABLE ,    ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE ) AS DES_RESPONSABLE ,   OT.COD_PRIORIDAD ,   ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', OT.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD ,   OT.ID_TIPO_TBJO ,    ( SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = OT.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO ,   OT.COD_EQUIP_TBJO ,   OT.COD_ESTADO ,   RRHH.ID_RECURSO ,   RRHH.COD_CATEGORIA ,   RRHH.TIPO_HORA ,   RRHH.NUM_PERSONAS ,   RRHH.NUM_HORAS ,   RRHH.IMP_HORA ,   RRHH.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH ,   NVL( OT.COD_CONTRATISTA, CONTR.COD_CONTRATISTA) AS COD_CONTRATISTA ,   CONTR.ID_PEDIDO AS COD_CONTRATO ,   CONTR.DES_PEDIDO AS DES_CONTRATO,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   WHERE COD_TIPO_ELEMENTO = 'CEN'   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   START WITH ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS   UNION ALL   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   WHERE COD_TIPO_ELEMENTO = 'CEN'   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = OT.ID_AGRUPACION)   ) AS CENTRAL   FROM   CENMAN_EM_ORDEN_TRABAJO OT ,   CENMAN_EM_OT_PR_RRHH_PROPIO RRHH ,   CENMAN_PEDIDO CONTR   WHERE    ( OT.ID_OT = RRHH.ID_OT ( + ) )   AND ( OT.ID_PEDIDO = CONTR.ID_PEDIDO ( + ) )   AND ( OT.ID_OT IN ( ? ) )   AND ( OT.ID_REVISION IS NULL )   ORDER BY OT.NUM_OT"
		;
	    // Done before the IN expansion. It inserts the upper-cased language as a literal, e.g.
	    // 'ES'.
	    sQueryToken0=	    replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser) ;

	    vQueryArgument=(Vector)vArguments.get(0) ;
	    // The single element must be a String[] of work order ids.
	    if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
	    boolean bArrayExpected=false ;
	    try{
		//the IN list placeholder is expanded to one bind marker per array element
		bArrayExpected=true ;
                String[] aIdValues=(String[])vQueryArgument.get(0) ;
                // An empty array would leave no markers inside IN ( ), so it is rejected with code
                // 19.
                if ( aIdValues.length ==0)
                    throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ;
                // One marker per id: three ids give "?, ?, ?".
                StringBuffer sbMarkers=new StringBuffer("?") ;
                for (int i=1; i<aIdValues.length; i++)
                    sbMarkers.append(", ?") ;
                sQueryToken0=replaceLanguage(sQueryToken0,"OT.ID_OT IN ( ? )","OT.ID_OT IN ( "+sbMarkers.toString()+" )") ;
		// nBrowseMode sets the result set type; concurrency is read-only.
		preparedStatement0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY) ;
		preparedStatement0.setMaxRows(0) ;
                // JDBC parameter indexes start at 1. Ids are bound as strings, in array order.
                for (int i=0; i<aIdValues.length; i++)
                    preparedStatement0.setString(i+1, aIdValues[i]) ;
            }
	    catch (ClassCastException ex){
		throw new GcqsQuerySystemException((bArrayExpected?11L:12L),(bArrayExpected?"An array value":"A primitive value") + " was expected") ;
            }

    }

    /**
     * Replace every occurrence of a pattern in a string
     * @param aInput Input string
     * @param aOldPattern Pattern to replace
     * @param aNewPattern Replacement
     * @return String with the replacements done
     */
    public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern) {

	    // Needed because indexOf("", n) returns n, which would loop forever.
	    if ( aOldPattern.equals("") ) return aInput;
	    StringBuffer result = new StringBuffer();
    	    int startIdx = 0;
	    int idxOld = 0;
        // Non-overlapping, left to right; the inserted text is not rescanned.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
	    }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


	    /**
	 * Open connection
	 * @return boolean result
	 */
    private boolean openConnections(){
        boolean bOk=true ;
        strError=new String() ;
        if (!bSetConnection){
            try{
                // A connection already held is reused.
                if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_OT_CHANGE_MASSIVE_METHOD") ;
            }
            catch (Exception excp){
                strError+="Msg=" + excp.getMessage() +"\r\n" ;
                bOk=false ;
            }
        }
        return bOk ;
    }

	    /**
	* Close connection
	* @return boolean result
	*/
    private boolean closeConnections(){
        boolean bOk=true ;
        strError=new String() ;
        if (!bSetConnection) {
            try{
                if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_OT_CHANGE_MASSIVE_METHOD",conndbcenman) ;
            }
            catch (Exception excp){
                strError+="Msg=" + excp.getMessage() +"\r\n" ;
                bOk=false ;
            }
            // Dropped even when freeing failed, so the next open takes a fresh connection.
            conndbcenman=null ;
        }
        return bOk ;
    }

    /**
     * Execute the statements inside the method
     * @throws GcqsQuerySystemException Query Runtime error
     * @return true on success
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux=new Vector(1) ;

	    Vector vResultSetQuery=new Vector(2) ;
	    vResultSetQuery.add(0,"CENMAN_EM_OT_CHANGE_MASSIVE_QUERY") ;
	    // The result set is stored open; its statement stays open until closeStatements.
	    vResultSetQuery.add(1,preparedStatement0.executeQuery()) ;
	    vResultSetAux.add(0,vResultSetQuery) ;
            // Assigned only after the query ran, so a failure keeps the previous results.
            vResultSet=vResultSetAux ;
            return true ;
        }
        catch (SQLException sqlex){
              throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
        }
        catch (Exception ex) {
            // Any failure other than SQLException, such as a null statement, becomes code -2.
            throw new GcqsQuerySystemException(-2,ex.toString()) ;
        }
     }



}
