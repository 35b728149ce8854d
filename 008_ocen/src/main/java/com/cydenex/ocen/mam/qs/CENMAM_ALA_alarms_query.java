/*
 * Runs a single query that lists the alarms attached to every element in a subtree of a virtual
 * element tree. Each row carries the alarm's type description, a parameter description for a given
 * measure type, and the element's functional name. init stores the arguments and the operator's
 * language. prepare builds the SQL with that language spliced in and prepares the statement.
 * executeQuerys then binds two argument values to three markers, runs the query and stores the
 * ResultSet under the query name. Connection handling follows the pool-or-external pattern:
 * setConnection disables the pool borrowing and releasing in openConnections and closeConnections.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_ALA_alarms_query implements IExecutorMethod {
    private String strError = null; //Text of associated errors
    private String strMethodName = null; //Method name
    private Vector vArguments = null; //Arguments of queries
    private Vector vResultSet = null; //ResultSets of query
    private boolean bSetConnection = false; //CONEXIONS
    /**
     * Uppercased copy of the language passed to init. It replaces the LAN_i18N token in the SQL
     * text.
     */
    private String strLanguageUser = null; //Language of operator
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance(); //Singleton to access the pool
    private Connection conndbcenmam = null; //CONEXIONS
    /**
     * strLanguage must not be null, because toUpperCase is called on it directly.
     */
    @Override
	public void init(String strMethod, Vector vArgumentValues,
										long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
												this.strMethodName=strMethod;
												this.strLanguageUser=strLanguage.toUpperCase(); //Language of operator
												this.vArguments=vArgumentValues;
												}
    /**
     * Any pool connection held so far is released before the external one is adopted.
     */
    @Override
	public void setConnection(Connection conn) {
      if(conn!=null){  //CONEXIONS
           closeConnections();
		          this.conndbcenmam = conn;
              this.bSetConnection = true;  //CONEXIONS
           }
		}//End set connection
 //Sets all connection to the database,
 //and prevent the system of opening own connections.
 //Method to get the maximum number of records for each type of query
    @Override
	public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;}
 //   Method to get a particular Resulset
    @Override
	public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if (strQueryName.equals("CENMAM_ALA_ALARMS_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);}
        throw new NameNotFoundException(13,strQueryName); //ERROR: Name query not found.
    }
    @Override
	public boolean execute()
        throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);}
    @Override
	public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();}
        catch(GcqsQuerySystemException ex){
            throw ex;}
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());}} //ERROR: Database.
    @Override
	public boolean execute(String strMethod,Vector vArgumentsParam) 
				throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);}
    /**
     * Releases the previous statement and connection, then prepares and runs with the new
     * arguments. Arguments are only checked later, inside executeQuerys.
     */
    @Override
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException {
        try {
            closeStatements();
            this.strMethodName=strMethod;
            this.vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();}
        catch(GcqsQuerySystemException ex){
            throw ex;}
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());}}//ERROR: Database.
	@Override
	public Vector getResults() {
		return this.vResultSet;}

        //Closes all instructions declared, including ResultSets.
		//Additionally, close the database connections.
    @Override
	public void closeStatements() throws SQLException {
        this.strError = new String(); //Reset.
        boolean bError = false;
        try {
            if(this.ps0!=null) this.ps0.close();
        }
        catch (SQLException sqlex) {
            this.strError = this.strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;}
        this.ps0 = null;  
        if ((bError)||(!closeConnections())) throw new SQLException(this.strError);
              }//End closeStatements
	 /**
	  * Only the block count is checked here. The connection is opened and the statement prepared
	  * before the per-query argument count is verified.
	  */
	 private void prepare(int nBrowseMode)
        throws SQLException,GcqsQuerySystemException {
        if(vArguments.size()!=1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); //ERROR: Argument-query number does not match.
        if (!openConnections())
            throw new SQLException(this.strError);
            
        // DES_PARAMETER is filled only when exactly one measure of the given type matches. Any
        // other count yields NULL through the DECODE default, which also keeps the scalar subquery
        // from returning several rows. The ELEMENTOS subquery walks the tree from the root id down
        // through every descendant via CONNECT BY PRIOR.
        String sQueryToken0  = "SELECT"	 
    + "    CENMAM_ALARMS.ID_ALARM ,"
    + "    CENMAM_ALARMS.DESCRIPTION ,"
    + "    ( SELECT CENMAM_ALARMS_TYPES.DESCRIPTION"
	+ "    FROM CENMAM_ALARMS_TYPES"
	+ "    WHERE CENMAM_ALARMS_TYPES.ID_ALARM_TYPE = CENMAM_ALARMS.ID_ALARM_TYPE ) AS DES_TYPE ,"
    + "    DECODE("
    + "    (SELECT COUNT(CENBDT_TRASLATE_VIEWID('B02', 'DES_LARGA', CENMAM_MEASURES.ID_PARAMETER, '" + "LAN_i18N" + "'))"
	+ "    FROM CENMAM_MEASURES, CENMAM_ALA_MEASURE_DEP"
	+ "    WHERE CENMAM_ALA_MEASURE_DEP.COD_TYPE_MEA =?"
	+ "    AND CENMAM_ALA_MEASURE_DEP.ID_ALARM = CENMAM_ALARMS.ID_ALARM"
	+ "    AND CENMAM_MEASURES.ID_MEASURE = CENMAM_ALA_MEASURE_DEP.ID_MEASURE), 1,"
	+ "    (SELECT CENBDT_TRASLATE_VIEWID('B02', 'DES_LARGA', CENMAM_MEASURES.ID_PARAMETER, '" + "LAN_i18N" + "')"
	+ "    FROM CENMAM_MEASURES, CENMAM_ALA_MEASURE_DEP"
	+ "    WHERE CENMAM_ALA_MEASURE_DEP.COD_TYPE_MEA = ?"	
	+ "    AND CENMAM_ALA_MEASURE_DEP.ID_ALARM = CENMAM_ALARMS.ID_ALARM"
	+ "    AND CENMAM_MEASURES.ID_MEASURE = CENMAM_ALA_MEASURE_DEP.ID_MEASURE), NULL) AS DES_PARAMETER,"
	+ "    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL"
	+ "    FROM CENBDE_V_ELEMENTOS"
	+ "    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_ELEMENTO ) AS LOCATION"
	+ "   FROM"
	+ "    CENMAM_ALARMS ,"
	+ "    ( SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO"
	+ "     FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
	+ "    START WITH ID_ELEM_ARBOL = ?"
	+ "    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ELEMENTOS"
				+ "   WHERE"
                + "    ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAM_ALARMS.ID_SECUENCIAL_ELEMENTOS )";
			// The language code is spliced into the SQL as text, for example "es" becomes 'ES',
			// rather than bound as a parameter. All JDBC markers are therefore the measure type
			// and root id ones.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); //here to apply i18n property
			this.ps0 = this.conndbcenmam.prepareStatement(sQueryToken0,
                    nBrowseMode,
                    ResultSet.CONCUR_READ_ONLY);
					// JDBC reads 0 as no row limit.
					this.ps0.setMaxRows(0);
            }//End prepare
//    Permit to replace language in the query
				public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern){
		// An empty pattern would be found at the same index forever, because startIdx would never
		// advance.
		if ( aOldPattern.equals("") ){
      return aInput;}
			     StringBuffer result = new StringBuffer();
		int startIdx = 0;int idxOld = 0;
		// Each match copies the text before it plus the replacement, then skips past the match.
		// Text after the last match is appended after the loop.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx))>=0 ) {
      result.append( aInput.substring(startIdx, idxOld ) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();}
		result.append( aInput.substring(startIdx) );
		return result.toString();}
    /**
     * With an external connection this only resets strError and returns true. Otherwise it borrows
     * one pool connection and reuses it while it is non-null.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if(!bSetConnection){  //CONEXIONS
            try {
                if(this.conndbcenmam==null){
                     this.conndbcenmam = this.refPool.getConnection("dbcenmam","CENMAM_ALA_alarms_query");  //CONEXIONS
                }
            }
            catch (Exception excp) {
                this.strError = this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;}}
		return bOk;} //End open connections
           /**
            * Pool connections are returned and the field cleared. External connections stay open
            * and remain the caller's responsibility.
            */
           private boolean closeConnections(){
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection){  //CONEXIONS
			           try {
                if (this.conndbcenmam!=null) this.refPool.freeConnection("dbcenmam","CENMAM_ALA_alarms_query",this.conndbcenmam);  //CONEXIONS
                }
            catch (Exception excp) {
                this.strError = this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;}
            this.conndbcenmam = null;}
        return bOk;} //End close connection
    private boolean executeQuerys()
        throws GcqsQuerySystemException {
				
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
           Vector vQueryArgument = (Vector)vArguments.get(0);

            // The block must hold exactly two values: the measure type code and the root element
            // id.
            if(vQueryArgument.size()!=2)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments"); //ERROR: Invalid number of arguments.
  
             // Markers 1 and 2 are the two COD_TYPE_MEA conditions in the DES_PARAMETER
             // expression. Marker 3 is the START WITH root of the tree walk.
             this.ps0.setString(1,(String)vQueryArgument.get(0));
             this.ps0.setString(2,(String)vQueryArgument.get(0)); //Same measure type for both subqueries
             this.ps0.setString(3,(String)vQueryArgument.get(1)); //Root element of the tree
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAM_ALA_ALARMS_QUERY");
            // Stored as a [query name, ResultSet] pair, the layout getResultSet reads.
            vResultSetQuery.add(1,this.ps0.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;}
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());} //ERROR: Database.
        catch (GcqsQuerySystemException ex) {
            throw ex;}
         catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());} //ERROR: System.
       } //End executeQuerys
          } //End CENMAM_ALA_alarms_query
