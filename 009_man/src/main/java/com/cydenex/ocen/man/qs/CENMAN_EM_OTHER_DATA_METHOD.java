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
 * Query executor method for multiple queries
 */
public class CENMAN_EM_OTHER_DATA_METHOD implements IExecutorMethod{

    private String strError=null ;
    private String strMethodName =null ;
    private Vector vArguments =null ;
    private Vector vResultSet =null ;
    /**
     * True once an outside connection has been given. From then on openConnections and
     * closeConnections leave conndbcenman alone, and nothing goes back to the pool.
     */
    private boolean bSetConnection=false ;
    private String strLanguageUser=null;

    //current prepared statements
    private PreparedStatement preparedStatement0=null ;
    private PreparedStatement preparedStatement1=null ;

    //db configuration for executor method
    private Pool refPool=Pool.getInstance() ;
    private  Connection conndbcenman=null ;



    public CENMAN_EM_OTHER_DATA_METHOD(){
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
        // Upper-cased because this value is pasted into both queries in place of LAN_i18N. A null
        // language throws NullPointerException here.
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
            // Frees any connection this object took from the pool before adopting the given one.
            // If a connection was already supplied, nothing is released, and the return value is
            // ignored.
            closeConnections() ;
            conndbcenman=conn ;
            bSetConnection=true ;
        }
    }


    /**
     * Get the maximum records returned by the queries
     * @return Vector with one Integer element for each array of arguments
     */
    public Vector getMaxNumberOfRecords(){
        // One zero per query, in the same order as the argument blocks. Zero matches
        // setMaxRows(0), which means no row limit.
        Vector vMaxNumberOfRecords=new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords ;
    }

    /**
     * Get the result set for a query
     * @param strQueryName String with the name of the query
     * @throws NameNotFoundException Query's name not found
     * @return ResultSet object with the result set
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Index 0 holds the first query's [name, ResultSet] pair and index 1 the second's. Calling
	// this before a successful execute fails on the null vResultSet.
	if(strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY")){
	    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
	if(strQueryName.equals("CENMAN_BDI_ACMTO_CATEG_EXT_TIPO_HORA_QUERY")){
	    return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
            // Uses the arguments from init. Unlike the three-argument overload, it does not call
            // closeStatements first.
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
            // closeStatements also returned the pool connection, so prepare opens a new one here.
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
	// closeConnections resets strError as well, but it is reached only when both statements closed
	// without error. The thrown message therefore carries either statement errors or connection
	// errors, never both.
	strError=new String() ;
        boolean bError=false ;
        try {
            if (preparedStatement0!=null) preparedStatement0.close() ;
        }
        catch (SQLException sqlex) {
            strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n" ;
            bError=true ;
        }
        // Cleared even when close failed, so a later call does not close the same statement again.
        preparedStatement0=null ;
        try {
            if (preparedStatement1!=null) preparedStatement1.close() ;
        }
        catch (SQLException sqlex) {
            strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n" ;
            bError=true ;
        }
        preparedStatement1=null ;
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
	    String sQueryToken1 ;
            // Exactly two argument blocks are required, one per query. This is checked before any
            // connection is taken.
            if (vArguments.size()!=2)
                throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;
            if (!openConnections())
                throw new SQLException(strError) ;

	    sQueryToken0=
"SELECT    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,    CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,    CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,   CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA   FROM CENMAN_TARIFA_CATEGORIA   ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA"
		;
	    // Plain text replacement, not a bind parameter: with language "es" every 'LAN_i18N'
	    // literal becomes 'ES'.
	    sQueryToken0=	    replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser) ;
	    // nBrowseMode becomes the result set type; concurrency is always read-only.
	    preparedStatement0 = conndbcenman.prepareStatement( sQueryToken0,  nBrowseMode , ResultSet.CONCUR_READ_ONLY);
	    preparedStatement0.setMaxRows(0) ;

	    // Takes one bind parameter, the maintenance action id, and keeps only price tables with
	    // FLG_DEFAULT = 1.
	    sQueryToken1=
"SELECT    CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA,    CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA,    CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , 'LAN_i18N') AS DES_TIPO_HORA,    CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , 'LAN_i18N') AS ORDEN_TIPO_HORA,    CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA   FROM CENMAN_EM_ACCION_MANTENIMIENTO,    CENMAN_CUADRO_PRECIOS,    CENMAN_CONTR_CUADRO_PRECIOS,    CENMAN_PED_CUADRO_PRECIOS   WHERE    CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? AND    CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO = CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO AND    CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO and    CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AND    CENMAN_PED_CUADRO_PRECIOS.FLG_DEFAULT = 1   ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA"
		;
	    sQueryToken1=	    replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser) ;
	    preparedStatement1 = conndbcenman.prepareStatement( sQueryToken1,  nBrowseMode , ResultSet.CONCUR_READ_ONLY);
	    preparedStatement1.setMaxRows(0) ;

    }

    /**
     * Replace every occurrence of a pattern in a string
     * @param aInput Input string
     * @param aOldPattern Pattern to replace
     * @param aNewPattern Replacement
     * @return String with the replacements done
     */
    public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern) {

	    // Needed because indexOf("", n) returns n, so an empty pattern would never advance the
	    // loop.
	    if ( aOldPattern.equals("") ) return aInput;
	    StringBuffer result = new StringBuffer();
    	    int startIdx = 0;
	    int idxOld = 0;
        // Matches are replaced left to right without overlap, and inserted text is not rescanned.
        // For example ("a X b X", "X", "ES") gives "a ES b ES".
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
                // A connection already held is reused instead of taking another from the pool.
                if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_OTHER_DATA_METHOD") ;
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
                if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_OTHER_DATA_METHOD",conndbcenman) ;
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
            Vector vResultSetAux=new Vector(2) ;
            Vector vQueryArgument ;
            Vector vResultSetQuery ;

	    // Block 0 must be an empty Vector because the first query has no parameters. A block that
	    // is not a Vector ends as code -2.
	    vQueryArgument=(Vector)vArguments.get(0) ;
	    if (vQueryArgument.size()!=0)
		throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;

	    vResultSetQuery=new Vector(2) ;
	    vResultSetQuery.add(0,"CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY") ;
	    // The result set is stored open. Its statement stays open until closeStatements runs,
	    // which the three-argument execute does first.
	    vResultSetQuery.add(1,preparedStatement0.executeQuery()) ;
	    vResultSetAux.add(0,vResultSetQuery) ;
	    vQueryArgument=(Vector)vArguments.get(1) ;
	    if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;

	    // The id arrives as a String, is parsed as a double and truncated: "42.9" binds 42, "1e3"
	    // binds 1000. Non-numeric or null text ends as code -2.
	    preparedStatement1.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );

	    vResultSetQuery=new Vector(2) ;
	    vResultSetQuery.add(0,"CENMAN_BDI_ACMTO_CATEG_EXT_TIPO_HORA_QUERY") ;
	    vResultSetQuery.add(1,preparedStatement1.executeQuery()) ;
	    vResultSetAux.add(1,vResultSetQuery) ;

            // Results are replaced only after both queries ran, so a failure leaves the previous
            // Vector in place.
            vResultSet=vResultSetAux ;
            return true ;
        }        catch (SQLException sqlex){
              throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
        }
    	catch (GcqsQuerySystemException ex){
            throw ex ;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString()) ;
        }
     }



}
