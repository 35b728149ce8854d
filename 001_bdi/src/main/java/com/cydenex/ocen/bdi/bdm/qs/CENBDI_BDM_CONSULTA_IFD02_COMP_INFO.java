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

/**
 * Executor for one fixed query with no bind parameters. The query text depends on the user's
 * language given to init. The only query name it answers to is its own class name, and the same
 * name is passed to the pool.
 */
public class CENBDI_BDM_CONSULTA_IFD02_COMP_INFO implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection connection = null;

    public CENBDI_BDM_CONSULTA_IFD02_COMP_INFO() {
    }

    /**
     * This method initializes the user's variables. Here, the pointer of
     * argument list is defined. It should be called once only, before others
     * methods.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
        // strLanguage must not be null. It is uppercased because it replaces the LAN_i18N markers
        // in the query, so "es" becomes ES.
        strMethodName = strMethod;
        // The language is placed inside SQL string literals, so quotes are doubled
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }

    /**
     * This method sets the connection passed through the Gcqs.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Any pool connection held so far is freed first. After
        // that, closeConnections never frees or drops this connection, so the caller keeps
        // ownership of it.
        if (conn != null) {
            closeConnections();
            connection = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * This method is used for get the list of names of max number of records for
     * each query. The method returns a vector with the max number of records for
     * each query. A value of zero means unlimited number of records. 
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // There is one entry because the executor runs exactly one query.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
    
    /**
     * This method is used for to get the  results obtained from the method
     * execution.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute; before that, vResultSet is still null. The
        // ResultSet sits at index 1 of the only result block.
        if (strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_COMP_INFO"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has only one argument block.
     * @see isf.domain.gcqs.IExecutorMethod
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has only one argument block.
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This does not close a statement left by an earlier run. To run again, use the
            // overload with arguments, which calls closeStatements first.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has been invoked several times with others
     * arguments. 
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method is used to execute the methods automatically. This method is
     * suitable when the method has been invoked several times with others
     * arguments.
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the previous statement and, for a pooled connection, returns it, so prepare
            // fetches a fresh one.
            closeStatements();
            strMethodName = strMethod;
            // The new arguments are stored before executeQuerys, which checks the new block.
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * This method is used to obtain the execution's result. The result must
     * have the following structure:
     *
     * Result:
     *    QueryResultBlocks(Vector object)
     *       QueryResultBlock(Vector object)
     *          recordset name(String object)
     *          recordset(ResultSet object)
     *
     * @see isf.domain.gcqs.IExecutorMethod
     **/
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * This method is used to close the using statements during the method
     * execution.
     * @see isf.domain.gcqs.IExecutorMethod 
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false; 

        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";    // add the error message of statement closing
            bError = true;
        }

        // The reference is dropped even when close failed, so a later call does not try to close
        // it again.
        preparedStatement = null;
        // This short-circuits. When the statement close failed, closeConnections is not called and
        // the connection is still held.
        if (!bError && closeConnections()) 
            return;                                 // No errors on closing, return         
        else
            throw new SQLException(strError);
    }


    /* Methods implemented in order to prepare and execute the querys and manage the connections */

    /**
     * This method is used to prepare the query execution
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        // Exactly one argument block is needed, matching the one query; otherwise error code 6.
        if (vArguments.size()!=1)
           throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections()) 
           throw new SQLException(strError);

        // Builds one fixed-width text record per measure, ending in a line feed. Numbers are
        // zero-padded to 10 digits, so COD_MEDIDA 42 gives 0000000042, and a missing unit code
        // prints as 0000000000. RPAD pads text fields with spaces or cuts them to their width, for
        // example DES_MEDIDA to 100 characters. A measure of COD_TIPO_MEDIDA 14 is taken when its
        // own row, its location or its location's element has FEC_HOR_ACT after midnight today
        // minus the day count in the CENBDT_REF_COD_PARAM row with key 79. With 7 days, a run at
        // any hour of day 10 takes changes after 00:00 of day 3. UNION keeps a measure found by
        // several branches only once. CONNECT BY walks up the parent chain from the element of the
        // measure's location. The LAN_i18N markers sit inside quotes, which is why the language
        // value has its quotes doubled.
        String sQuery = "SELECT TO_CHAR ( COD_MEDIDA , 'FM0000000000' )  ||     RPAD ( DES_MEDIDA , 100 , ' ' )||     ( SELECT RPAD ( COD_FUNCIONAL , 60 , ' ' )  ||      RPAD ( NOM_FUNCIONAL , 100 , ' ' ) ||      RPAD ( COD_TIPO_ELEMENTO , 3 , ' ' ) ||      RPAD ( ( SELECT CENBDT_TRASLATE_TEXT (NOM_TIPO_ELEMENTO, 'LAN_i18N')        FROM CENBDE_TIPO_ELEMENTO        WHERE COD_TIPO_ELEMENTO = BDE_E.COD_TIPO_ELEMENTO ) , 60 , ' ' )     FROM CENBDE_ELEMENTOS BDE_E     WHERE ID_SECUENCIAL_ELEMENTOS = ( SELECT COD_UBICACION           FROM CENBDM_UBICACION           WHERE ID_UBICACION = BDM_M.ID_UBICACION )     ) ||     ( SELECT TO_CHAR ( NVL((SELECT COD_UNIDAD  FROM CENBDT_UNIDAD     WHERE COD_UNIDAD = BDM_M.COD_UNIDAD),0) , 'FM0000000000' )  ||      RPAD ( NVL((SELECT DESCRIPCION FROM CENBDT_UNIDAD_IDIOMA WHERE COD_UNIDAD = BDM_M.COD_UNIDAD AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')),' ') , 60 , ' ' )  ||      RPAD ( NVL((SELECT ARV_UNIDAD FROM CENBDT_UNIDAD_IDIOMA WHERE COD_UNIDAD = BDM_M.COD_UNIDAD AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')),' ') , 15 , ' ' )     FROM dual ) ||     ( SELECT RPAD ( COD_FUNCIONAL , 60 , ' ' )  ||      RPAD ( NOM_FUNCIONAL , 100 , ' ' )     FROM CENBDE_ELEMENTOS     WHERE COD_TIPO_ELEMENTO = ( SELECT CODIGO          FROM CENBDT_REF_COD_PARAM          WHERE COD_CLAVE = 121 )     START WITH COD_FUNCIONAL = ( SELECT COD_FUNCIONAL          FROM CENBDE_ELEMENTOS          WHERE ID_SECUENCIAL_ELEMENTOS = ( SELECT COD_UBICACION                FROM CENBDM_UBICACION                WHERE ID_UBICACION = BDM_M.ID_UBICACION ) )     CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL     ) ||     ( SELECT TO_CHAR ( COD_PARAM , 'FM0000000000' )  ||      RPAD ( CENBDT_TRASLATE_TEXT (DES_PARAM, 'LAN_i18N') , 60 , ' ' )    FROM CENBDM_MEDIDAS_PARAM     WHERE COD_PARAM = BDM_M.COD_PARAM ) ||    CHR ( 10 ) AS REGISTRO    FROM CENBDM_MEDIDAS BDM_M    WHERE COD_MEDIDA IN    (    SELECT PPM3.COD_MEDIDA FROM CENBDM_MEDIDAS PPM3 , CENBDM_UBICACION PPU3 WHERE PPM3.ID_UBICACION = PPU3.ID_UBICACION AND PPU3.COD_TIPO_UBICACION = 1 AND PPU3.FEC_HOR_ACT > TRUNC ( sysdate , 'DD' ) - ( SELECT TO_NUMBER ( CODIGO ) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 79 ) AND PPM3.COD_TIPO_MEDIDA = 14    UNION    (    SELECT PPM2.COD_MEDIDA FROM CENBDM_MEDIDAS PPM2 , CENBDM_UBICACION PPU2 , CENBDE_ELEMENTOS PPE2 WHERE PPM2.ID_UBICACION = PPU2.ID_UBICACION    AND PPU2.COD_TIPO_UBICACION = 1 AND PPU2.COD_UBICACION = PPE2.ID_SECUENCIAL_ELEMENTOS AND PPE2.FEC_HOR_ACT > TRUNC ( sysdate , 'DD' ) - ( SELECT TO_NUMBER ( CODIGO ) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 79 ) AND PPM2.COD_TIPO_MEDIDA = 14      )    UNION    ( SELECT COD_MEDIDA FROM CENBDM_MEDIDAS WHERE FEC_HOR_ACT > TRUNC ( SYSDATE , 'DD' ) - ( SELECT TO_NUMBER ( CODIGO ) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 79 ) AND COD_TIPO_MEDIDA = 14 ) )";
        // Put the user's language in place of the LAN_i18N markers
        sQuery = this.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // nBrowseMode becomes the JDBC result set type; the result is always read-only.
        preparedStatement = connection.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit, matching the 0 from getMaxNumberOfRecords.
        preparedStatement.setMaxRows(0);
    }

    /**
     * Replaces every occurrence of oldPattern as literal text, left to right and without overlap;
     * inserted text is not searched again. For example, with LAN_i18N and ES, 'LAN_i18N' becomes
     * 'ES'.
     */
    public static String replaceLanguage(String input, String oldPattern, String newPattern){
	  // An empty pattern matches at every index without moving startIdx forward, so the input is
	  // returned unchanged.
	  if (oldPattern.equals("")) {
		return input;
	  }
  
	  //Build the result in a buffer
	  StringBuffer result = new StringBuffer();
	 
	  // startIdx marks the first character not yet copied into the result.
	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
	     //Grab the part before the occurrence of the pattern and append
	     //it to the result
	     result.append (input.substring(startIdx, idxOld));
	 
	     //Append the new pattern to the result
	     result.append(newPattern);
	     //Increment the starting index of the next search and loop
	     startIdx = idxOld + oldPattern.length();
	  }
	  //Append the final text after the last pattern occurrence
	  result.append (input.substring(startIdx));
	  return result.toString();
	}

    /**
     * This method is used to begin the DB connection
     */
    private boolean openConnections() {
        // Failure is reported through the return value and strError instead of an exception;
        // prepare turns it into an SQLException.
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) { // The connection was not set by Setconnection
            try {
                if (connection==null) // The connection was created before? (In case it is necessary invoking the method twice before a closeStatements or Close)
                    connection = refPool.getConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_COMP_INFO");
            } catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * This method is used to close the DB connection
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {   // If the connection is set by SetConnection it is not necessary to be closed
            try {    
                if (connection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_COMP_INFO", connection);
            } catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            connection = null;
        }
        return bOk;
    }

    /**
     * Executes the queries and return the result. If there are errors, then throw
     * the Exception class or it's sons
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux =  new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The query has no bind parameters, so the block must be an empty Vector; otherwise
            // error code 1.
            if (vQueryArgument.size()!=0)  // Verify the number of arguments
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
                                             
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDM_CONSULTA_IFD02_COMP_INFO");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Assigned only after executeQuery succeeded, so a failed run leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
