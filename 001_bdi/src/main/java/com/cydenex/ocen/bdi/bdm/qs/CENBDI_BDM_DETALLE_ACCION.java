/*
 * Loads the definition of one action by id through four read-only queries run together. They
 * return the CENBDT_ACCIONES row, its input fields and its output fields, each field paired with
 * its data type, and its interfaces in order with their modules. init records the method name, the
 * argument blocks and the user language in upper case. Each execute call closes earlier statements
 * and prepares all four on one connection. executeQuerys then binds each statement from its own
 * argument block and stores four name/ResultSet pairs, in the fixed order that getResultSet
 * depends on. Connections come from the shared Pool under "dbcenbdi" unless setConnection supplied
 * one, which the open and close helpers then leave alone.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_DETALLE_ACCION
    implements IExecutorMethod { 

    private String strError = null ;
    private String strMethodName = null ;
    private Vector vArguments = null ;
    private Vector vResultSet = null ;
    /**
     * True once setConnection has installed a caller's connection; openConnections and
     * closeConnections then neither fetch nor free it.
     */
    private boolean bSetConnection = false ;
    /**
     * Upper-cased language set by init and substituted for LAN_i18N in the SQL text; if init was
     * never called it stays null, and StringBuffer.append writes it as the text null.
     */
    private String strLanguageUser = null ;
    private PreparedStatement actionStatement = null ;
    private PreparedStatement inputFieldsStatement = null ;
    private PreparedStatement outputFieldsStatement = null ;
    private PreparedStatement interfacesStatement = null ;
    private Pool refPool = Pool.getInstance() ;
    private Connection conndbcenbdi = null ;

    //** Constructor */
    public CENBDI_BDM_DETALLE_ACCION() { }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String)
  */
    public void init(
        String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId, String strLanguage,
        String strCountry
        ) {

        strMethodName = strMethod ;

        // Upper-casing means a language of "es" is placed in the SQL as 'ES'; a null strLanguage
        // throws here.
        strLanguageUser = strLanguage.toUpperCase() ;

        vArguments = vArgumentValues ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection)
  */
    public void setConnection(Connection conn) {

        // A null connection is ignored. Otherwise a pooled connection already held is freed first,
        // then the caller's one is adopted and marked as externally owned.
        if (conn != null) {
            closeConnections() ;
            conndbcenbdi = conn ;
            bSetConnection = true ;
        }

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
  */
    public Vector getMaxNumberOfRecords() {

        // One 0 per query, four in all, in the same order as the result pairs, matching the
        // setMaxRows(0) calls in prepare.
        Vector vMaxNumberOfRecords = new Vector(4) ;
        vMaxNumberOfRecords.add(0, new Integer(0)) ;
        vMaxNumberOfRecords.add(1, new Integer(0)) ;
        vMaxNumberOfRecords.add(2, new Integer(0)) ;
        vMaxNumberOfRecords.add(3, new Integer(0)) ;

        return(vMaxNumberOfRecords) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
  */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        // The four names map to indexes 0 to 3, exactly the order executeQuerys adds the pairs;
        // adding or reordering a query means changing both places. Calling before a successful
        // execute fails because vResultSet is still null.
        if (strQueryName.equals("CENBDI_BDM_DETALLE_ACCION_D")) return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
        else if (strQueryName.equals("CENBDI_BDM_DETALLE_ACCION_DI")) return (ResultSet)((Vector)vResultSet.get(1)).get(1) ;
        else if (strQueryName.equals("CENBDI_BDM_DETALLE_ACCION_DV")) return (ResultSet)((Vector)vResultSet.get(2)).get(1) ;
        else if (strQueryName.equals("CENBDI_BDM_DETALLE_ACCION_I")) return (ResultSet)((Vector)vResultSet.get(3)).get(1) ;
        else throw new NameNotFoundException(13,strQueryName) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute()
  */
    public boolean execute() throws GcqsQuerySystemException {

        return(execute(ResultSet.TYPE_FORWARD_ONLY)) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute(int)
  */

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {

        try
        {

            // Closes any earlier statements and frees a pooled connection before preparing again,
            // so repeated execute calls do not pile up open statements.
            closeStatements() ;

            prepare(nBrowseMode) ;

            return(executeQuerys()) ;

        }
        catch (GcqsQuerySystemException ex) {
            throw ex ;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString()) ;
        }

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector)
  */
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {

        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY)) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector, int)
  */
    public boolean execute(
        String strMethod, Vector vArgumentsParam, int nBrowseMode
        ) throws GcqsQuerySystemException {

        try
        {

            // Same reset as the one-argument execute, done before the new method name and
            // arguments replace the old ones.
            closeStatements() ;

            strMethodName = strMethod ;

            vArguments = vArgumentsParam ;

            prepare(nBrowseMode) ;

            return(executeQuerys()) ;

        }
        catch (GcqsQuerySystemException ex) {
            throw ex ;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString()) ;
        }

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#getResults()
  */
    public Vector getResults() {

        return(vResultSet) ;

    }

  /* (non-Javadoc)
  * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
  */
    public void closeStatements()
        throws SQLException {

        // Each statement is closed in its own try, so one failure does not stop the others from
        // closing; all messages are appended to strError.
        strError = new String() ;

        boolean bError = false ;

        try
        {
            if (actionStatement != null) actionStatement.close() ;
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n") ;

            bError = true ;

        }

        actionStatement = null ;
        
        try
        {
            if (inputFieldsStatement != null) inputFieldsStatement.close() ;
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n") ;

            bError = true ;

        }

        inputFieldsStatement = null ;

        try
        {
            if (outputFieldsStatement != null) outputFieldsStatement.close() ;
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n") ;

            bError = true ;

        }

        outputFieldsStatement = null ;

        try
        {
            if (interfacesStatement != null) interfacesStatement.close() ;
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n") ;

            bError = true ;

        }

        interfacesStatement = null ;

        // When any statement close failed, the short-circuit skips closeConnections, so a pooled
        // connection is kept and the collected statement errors are thrown. Otherwise
        // closeConnections resets strError and a failure there throws only its own message.
        if (!bError && closeConnections()) return ;

        else throw new SQLException(strError) ;

    }

  /**
   * Prepare the four query statements.
   */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        // Four argument blocks are required, in query order: action, input fields, output fields,
        // interfaces. Any other count fails with code 6 before a connection is opened.
        if (vArguments.size()!=4) throw new GcqsQuerySystemException(6,
              "Arguments blocks and number queries do not match") ;

        if (!openConnections()) throw new SQLException(strError) ;
      
/** Query action */      
String sQueryAction = "SELECT ID_ACCION AS ACTION_ID , " +
"    COD_ACCION AS ACTION_CODE , " +
"    DES_ACCION AS ACTION_DESC , " +
"    CAMPOS_IDA AS FIELD_IN , " +
"    CLASE_DATOS_IDA AS TYPE_DATA_IN , " +
"    CAMPOS_VUELTA AS FIELD_OUT , " +
"    CLASE_DATOS_VUELTA AS TYPE_DATA_OUT , " +
"    OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
"    TIPO_ACCION AS ACTION_TYPE " +
"   FROM CENBDT_ACCIONES " +
"   WHERE ID_ACCION = ?";
// This query holds no LAN_i18N marker, so replaceLanguage returns it unchanged; the call only
// matters for the interfaces query.
sQueryAction = replaceLanguage(sQueryAction, "LAN_i18N", strLanguageUser);    
        
actionStatement = conndbcenbdi.prepareStatement

(sQueryAction,nBrowseMode , ResultSet.CONCUR_READ_ONLY);

actionStatement.setMaxRows(0);

/** Input fields query */
String sQueryInputFields = "SELECT A.ID_DATO AS ID_DATA , " +
"   B.ID_DATO AS ID_CLASS , " +
"   A.ORDEN AS ORDEN , " +
"   A.DATO AS FIELD_NAME , " +
"   B.DATO AS DATA_TYPE " +
"   FROM ( SELECT * FROM CENBDT_INTERF_LISTA_DATOS WHERE ID_DATO = ( SELECT CAMPOS_IDA FROM CENBDT_ACCIONES WHERE ID_ACCION = ? ) ) A , " +
"   ( SELECT * FROM CENBDT_INTERF_LISTA_DATOS WHERE ID_DATO = ( SELECT CLASE_DATOS_IDA FROM CENBDT_ACCIONES WHERE ID_ACCION = ? ) ) B " +
"   WHERE A.ORDEN = B.ORDEN";
sQueryInputFields = replaceLanguage(sQueryInputFields, "LAN_i18N", strLanguageUser);

inputFieldsStatement = conndbcenbdi.prepareStatement

(sQueryInputFields,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
inputFieldsStatement.setMaxRows(0);

/** Output fields query */
String sQueryOutputFields = "SELECT A.ID_DATO AS ID_DATA , " +
"    B.ID_DATO AS ID_CLASS , " +
"    A.ORDEN AS ORDEN , " +
"    A.DATO AS FIELD_NAME , " +
"    B.DATO AS DATA_TYPE " +
"  FROM ( SELECT * FROM CENBDT_INTERF_LISTA_DATOS WHERE ID_DATO = ( SELECT CAMPOS_VUELTA FROM CENBDT_ACCIONES WHERE ID_ACCION = ? ) ) A , " +
"    ( SELECT * FROM CENBDT_INTERF_LISTA_DATOS WHERE ID_DATO = ( SELECT CLASE_DATOS_VUELTA FROM CENBDT_ACCIONES WHERE ID_ACCION = ? ) ) B " +
"   WHERE A.ORDEN = B.ORDEN";
sQueryOutputFields = replaceLanguage(sQueryOutputFields, "LAN_i18N", strLanguageUser);    
		
outputFieldsStatement = conndbcenbdi.prepareStatement

(sQueryOutputFields,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
outputFieldsStatement.setMaxRows(0);

/** Interfaces query */
String sQueryInterfaces = "SELECT A.ID_ACCION AS ACTION_ID , " +
"   A.ID_INTERFASE AS INTERFACE_ID , " +
"   I.COD_INTERFASE AS INTERFACE_CODE , " +
"   (SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = A.ID_INTERFASE) AS INTERFACE_DESC , " +
"   A.ORDEN AS ORDEN , " +
"   A.ID_MOD_INTERFASE AS MOD_INTERFACE_ID , " +
"   M.MODULO_ORIGEN AS INITIAL_MODULE , " +
"   M.MODULO_DESTINO AS FINAL_MODULE , " +
"   A.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
"  FROM CENBDT_ACCIONES_DET A , " +
"  \t CENBDT_INTERFASE I , " +
"  \t CENBDT_MOD_INTERFASE M " +
"  WHERE A.ID_ACCION = A.ID_ACCION " +
"  \t AND A.ID_ACCION = ? " +
"  \t AND A.ID_INTERFASE = I.ID_INTERFASE " +
"  \t AND A.ID_MOD_INTERFASE = M.ID_MOD_INTERFASE " +
"  ORDER BY A.ORDEN";
sQueryInterfaces = replaceLanguage(sQueryInterfaces, "LAN_i18N", strLanguageUser);
		
interfacesStatement = conndbcenbdi.prepareStatement

(sQueryInterfaces,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
interfacesStatement.setMaxRows(0);
    }
    
/**replaceLanguage method
 * @param aInput String
 * @param aOldPattern String
 * @param aNewPattern String
 * @return String with every occurrence of aOldPattern replaced by aNewPattern
 */  
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    // Without this guard indexOf("") would match at startIdx on every pass and the loop would
    // never advance.
    if ( aOldPattern.equals("") ) {return aInput;}
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap: for input "a X b X", pattern "X" and
    // replacement "L", the loop copies "a ", appends "L", resumes after the match, repeats, then
    // appends the tail, giving "a L b L".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                              result.append( aInput.substring(startIdx, idxOld) );
                              result.append( aNewPattern );
                              startIdx = idxOld + aOldPattern.length();
                                                               }
                              result.append( aInput.substring(startIdx) );
                              return result.toString();
}  
  /**
   * Open connections.
   */
    private boolean openConnections() {

        boolean bOk = true ;

        strError = new String() ;

        if (!bSetConnection)
            try
        {

                // A connection already held is reused, so prepare never takes a second one from
                // the pool while the first is still open.
                if (conndbcenbdi == null)
                conndbcenbdi = refPool.getConnection("dbcenbdi",
            "CENBDI_BDM_DETALLE_ACCION");

        }
        catch (Exception excp)
        {
            strError += ("Msg=" + excp.getMessage() + "\r\n") ;
            bOk = false ;
        }

        return(bOk) ;

    }

  /**
   * Close connections.
   */
    private boolean closeConnections() {

        boolean bOk = true ;

        strError = new String() ;

        if (!bSetConnection)
        {
            try
            {

                // Only pool-obtained connections are returned here; a caller's connection from
                // setConnection is left open.
                if (conndbcenbdi != null)
                refPool.freeConnection("dbcenbdi",
            "CENBDI_BDM_DETALLE_ACCION", conndbcenbdi);

            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n") ;
                bOk = false ;
            }

            // Cleared even if freeing failed, so the next openConnections fetches a new
            // connection.
            conndbcenbdi = null ;
        }

        return(bOk) ;

    }

  /**
   * Execute operation querys.
   */
    private boolean executeQuerys()
        throws GcqsQuerySystemException {

        try
        {

            Vector vResultSetAux = new Vector(4) ;

/**************************** Execute action query section ***************************************/               
            Vector vQueryArgument = (Vector)vArguments.get(0) ;

            // The action query needs exactly one value, the action id.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,
                "Invalid number of arguments") ;

// Arguments arrive as strings parsed through Double, so "12" and "12.0" both bind 12, and "12.7"
// binds 12 after truncation. A non-numeric string throws NumberFormatException, which the final
// catch turns into code -2.
actionStatement.setLong (1,  new Double((String)vQueryArgument.get(0)).longValue()) ;            

            Vector vResultSetQuery = new Vector(2) ;
              vResultSetQuery.add(0,"CENBDI_BDM_DETALLE_ACCION_D") ;
            vResultSetQuery.add(1,actionStatement.executeQuery()) ;

            vResultSetAux.add(0,vResultSetQuery) ;

/**************************** Execute input fields query section ***************************************/            
            Vector vInputFieldsArgument = (Vector)vArguments.get(1) ;

                        // The input fields query needs two values, one for each placeholder, both
                        // action ids.
                        if (vInputFieldsArgument.size() != 2) throw new GcqsQuerySystemException
                          (1, "Invalid number of arguments") ;
                        
inputFieldsStatement.setLong (1,  new Double((String)vInputFieldsArgument.get(0)).longValue()) ;
inputFieldsStatement.setLong (2,  new Double((String)vInputFieldsArgument.get(1)).longValue()) ;
                        
                            Vector vResultSetQuery1 = new Vector(2) ;
                              vResultSetQuery1.add(0,"CENBDI_BDM_DETALLE_ACCION_DI") ;
                            vResultSetQuery1.add(1,inputFieldsStatement.executeQuery()) ;
                           
                          vResultSetAux.add(1,vResultSetQuery1) ;

/**************************** Execute output fields query section ***************************************/           
            Vector vOutputFieldsArgument = (Vector)vArguments.get(2) ;

                        // Same two-value rule as the input fields block.
                        if (vOutputFieldsArgument.size() != 2) throw new GcqsQuerySystemException
                          (1, "Invalid number of arguments") ;                                        

outputFieldsStatement.setLong (1,  new Double((String)vOutputFieldsArgument.get(0)).longValue()) ;
outputFieldsStatement.setLong (2,  new Double((String)vOutputFieldsArgument.get(1)).longValue()) ;
                            
                            Vector vResultSetQuery2 = new Vector(2) ;
                             vResultSetQuery2.add(0,"CENBDI_BDM_DETALLE_ACCION_DV") ;
                             vResultSetQuery2.add(1,outputFieldsStatement.executeQuery()) ;
                            
                          vResultSetAux.add(2,vResultSetQuery2) ;

/**************************** Execute interfaces query section ***************************************/            
            Vector vInterfacesArgument = (Vector)vArguments.get(3) ;

                          // The interfaces query needs one value, the action id.
                          if (vInterfacesArgument.size() != 1) throw new GcqsQuerySystemException
                              (1, "Invalid number of arguments") ;                                        

interfacesStatement.setLong (1,  new Double((String)vInterfacesArgument.get(0)).longValue()) ;
                                  
                               Vector vResultSetQuery3 = new Vector(2) ;
                               vResultSetQuery3.add(0,"CENBDI_BDM_DETALLE_ACCION_I") ;
                               vResultSetQuery3.add(1,interfacesStatement.executeQuery()) ;
                             
                          vResultSetAux.add(3,vResultSetQuery3) ;
                                 
                            // Published only after all four queries ran. A failure partway leaves
                            // vResultSet holding the previous results, while any earlier result
                            // sets from this run stay open on their statements until
                            // closeStatements.
                            vResultSet = vResultSetAux ;

            return(true) ;

        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
        }
        catch (GcqsQuerySystemException ex) {
            throw ex ;
        }
        catch (Exception ex) {
            // Catches casting and number parsing failures from the argument blocks, reported as
            // code -2.
            throw new GcqsQuerySystemException(-2,ex.toString()) ;
        }
    }
}
