package com.cydenex.ocen.combustibles.qs;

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
 * Executes the method CENCMB_GET_RATIOS_SIE_CC_APUNTES.
 * @see IExecutorMethod
 */
public class CENCMB_GET_RATIOS_SIE_CC_APUNTES implements IExecutorMethod {  // Executor method interface declaration 

    // Private attributes
    // -------------------
    private String strError = null;                       // String containing error messages
    private String strMethodName = null;                  // Method name to execute
    private Vector vArguments = null;                     // Vector of vectors of strings for arguments
    private Vector vResultSet = null;                     // Vector of vectors for resultset query MethodName to return resultsets (vResultSet aux)
    private boolean bSetConnection = false;               // To indicate if the connection has been set
    private PreparedStatement ratiosStatement = null;     // Object for executing the query for ratios
    private PreparedStatement infoDespachoStatement = null;     // Object for executing the query for ratios info despacho
    private Pool refPool = Pool.getInstance();            // Singleton instance for opening connections    
    private Connection conndbcencom = null;               // First connection to database

    // Public methods
    // --------------

    /** 
    * Initializes the queries for a given method some global attributes.
    * @param strMethod Method that will be executed.
    * @param vArgumentValues Vector of Vectors of String representing IN arguments to be passed to the QuerySystem.
    * @param lUserId Identifier of user
    * @param strUserName Name of user
    * @param lProfileId Identifier of profile
    * @param strLanguage Language of user
    * @param strCountry Country
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Assign global attributes values
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
    * Sets an open connection to be used by the QuerySistem instead of getting it from the Pool.
    * @param conn Connection to set.
    */
    public void setConnection(Connection conn) 
    {
        // If the connection is not null, use it
        if (conn != null) {
            // Close any previous connection
            closeConnections();
            // closeConnections ran while bSetConnection was still false, so a pooled connection is
            // released first. From here on the open and close methods leave the supplied
            // connection alone, and the caller must close it.
            conndbcencom = conn;
            bSetConnection = true;        
        }
    }

    /** 
    * Gets the maximum number of rows to process for each query
    * @return vMaxNumberOfRecords Vector containing for each query in methodName, the maximum number of rows to process.
    */
    public Vector getMaxNumberOfRecords()
    {
        // There is one entry per query, in the same order as getResultSet, and 0 stands for no row
        // limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /** 
    * Gets the result set obtained from the execution of the query method.
    * @param strQueryName Name of the query which result set will be obtained
    * @return rsResultSet Result set
    * @exception NameNotFoundException When the name of the query is not found in the methodName.
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The names and positions here must match the order in which executeQuerys fills the
        // vector. Calling this before a successful execute fails on the null results, and a null
        // name throws before the lookup.
        if (strQueryName.equals("CENCMB_GET_RATIOS_SIE_CC_APUNTES"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
            throw new NameNotFoundException(13, strQueryName);
    }      

    /**  
    * Ejecutes queries
    * @return boolean 
    * true - Queries was executed
    * false - Error
    * @exception GcqsQuerySystemException when error happens
    */
    public boolean execute() throws GcqsQuerySystemException {
         return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**  
    * Ejecutes queries
    * @return boolean 
    * true - Queries was executed
    * false - Error
    * @exception GcqsQuerySystemException when error happens
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Prepare the statement for the mehtodName passed
            prepare(nBrowseMode);
            // Call the method to execute the query
            return executeQuerys();
        }
        // To avoid parsing of SQLException
        catch (GcqsQuerySystemException ex) {
            throw ex;            
        }
        catch (SQLException ex) {
            // Each SQLException is wrapped with code -1 and its text, so callers only ever see
            // GcqsQuerySystemException.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    /** 
    * Executes queries for a given method
    * @param strMethod Method that will be executed.
    * @param vArgumentsParam Vector (or vectors) to use as set of arguments for bind params
    * @return boolean 
    * true - Queries was executed
    * false - Error
    * @exception GcqsQuerySystemException when error happens
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }    

    /** 
    * Executes queries for a given method
    * @param strMethod Method that will be executed.
    * @param vArgumentsParam Vector (or vectors) to use as set of arguments for bind params
    * @return boolean 
    * true - Queries was executed
    * false - Error
    * @exception GcqsQuerySystemException when error happens
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes any previous prepared statements
            closeStatements();
            // These values replace the ones given to init, so later calls to the no-argument
            // execute reuse them.
            strMethodName= strMethod;
            vArguments = vArgumentsParam;
            // Prepare the statement for the mehtod passed
            prepare(nBrowseMode);
            return executeQuerys();
            }
        // To avoid parsing of SQLException
        catch (GcqsQuerySystemException ex) {
            throw ex;            
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
    * Returns al queries results.
    * @return vResultSet Vector of vectors for methodName (String:QueryName, ResultSet:Resulset for query).
    */
    public Vector getResults()
    {
        return vResultSet;
    }

    /** 
    * Closes and free the statements object created for a given method
    * @exception SQLException when error happens
    */
    public void closeStatements() throws SQLException {
        // Initialize error string code
        strError = new String();
        // Both statements are closed independently, so a failure on the first still lets the
        // second be closed. Closing a statement also closes the result set it returned, so results
        // fetched earlier become unusable.
        boolean bError = false;
        
        // Closes the prepared statements
        
        try {
            if (ratiosStatement != null) {
                ratiosStatement.close();
            }
            
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is cleared even if close failed, so it is never closed twice.
        ratiosStatement = null;
        
        try {
            if (infoDespachoStatement != null) {
                infoDespachoStatement.close();
            }
            
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        infoDespachoStatement = null;
        
        // Closes the connection only if the statements were closed without errors
        if (bError || !closeConnections()) {
            // With the short-circuit, the connection is released only when both statements closed
            // cleanly. Otherwise the pooled connection stays assigned.
            throw new SQLException (strError);          
        }
    }

    // Private methods
    // ---------------

    /** 
    * Prepare the correspondent statements for a given method
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One argument block is required per query. This is checked before a connection is taken,
        // so a mismatch never holds a pooled connection.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }     
        // If the connections are not based on a datasouce (set from a extern one), lets get from pool
        if(!openConnections()) {
            throw new SQLException(strError);
        }   
        
        // Prepare query 1 for the method methodName
 		
			ratiosStatement = conndbcencom.prepareStatement("SELECT DISTINCT N_RATIOS_SIE_CC_APUNTES,    N_USUARIO,    OPTIMIST_LOCK,    FEC_HOR_ACT,    N_RATIOS_CONSUMO," +
            "   DECODE(NVL(APUNTES.TIPO_PEAJE, APUNTES.COD_TIPO_OPERACION),'EI','EC', NVL(TIPO_PEAJE, APUNTES.COD_TIPO_OPERACION)) AS COD_TIPO_OPERACION,"+
			"    DOC_SOPORTE,    REFERENCIA,    IMPORTE,    APUNTES.COD_GRUPO,    APUNTES.COD_TIPO_COMBUSTIBLE," +
			"    APUNTES.COD_SUBTIPO_COMBUSTIBLE,    N_COMBUSTIBLE,    SECUENCIA_HECHO,    FECHA_TRANSITOS ,   N_SUMIN " +
			"  FROM CENCMB_RATIOS_SIE_CC_APUNTES APUNTES,   \t (SELECT COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_TIPO_OPERACION FROM CENCMB_SIE_CC_UUPP " +
			"WHERE ENVIO_SIE = 1 AND COD_EMPRESA_SIE = (SELECT UUPP.COD_EMPRESA_SIE FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_SIE_CC_UUPP UUPP  "+
			" WHERE RATIOS.COD_CENTRAL = UUPP.COD_CENTRAL AND (RATIOS.N_RATIOS_CONSUMO = ? OR 0 = ? ) AND ROWNUM = 1)) UUPP  "+
			" WHERE (N_RATIOS_CONSUMO = ? OR 0 = ? ) AND   \t (APUNTES.COD_TIPO_OPERACION = UUPP.COD_TIPO_OPERACION) AND   \t ((FECHA_TRANSITOS BETWEEN ? AND ? ) OR 0 = ? ) AND   \t ((APUNTES.COD_GRUPO = UUPP.COD_GRUPO " + 
			"AND APUNTES.COD_TIPO_COMBUSTIBLE = UUPP.COD_TIPO_COMBUSTIBLE AND (UUPP.COD_SUBTIPO_COMBUSTIBLE IS NULL OR (APUNTES.COD_SUBTIPO_COMBUSTIBLE = UUPP.COD_SUBTIPO_COMBUSTIBLE)))"+
			"   \t OR (APUNTES.COD_GRUPO IS NULL))   AND SEC_HECHO_RETORNO IS NULL   AND ((? = ? AND APUNTES.TIPO_INFORMACION = ? ) OR    " +
			"(? <> ? AND NVL(APUNTES.TIPO_INFORMACION, ? ) <> ? ))   ORDER BY DOC_SOPORTE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// A max rows value of 0 means no limit, consistent with the zeros reported by
				// getMaxNumberOfRecords.
				ratiosStatement.setMaxRows(0);
                
                // The outer join on the subtype keeps rows that have no COD_SUBTIPO_COMBUSTIBLE.
                // Rows with an unknown UNIDAD_FISICA or COD_TIPO_COMBUSTIBLE are dropped by the
                // inner joins.
                infoDespachoStatement = conndbcencom.prepareStatement("SELECT   INFO_DES.N_INFO_DESPACHO,   INFO_DES.OPTIMIST_LOCK,   INFO_DES.N_RATIOS_CONSUMO,   INFO_DES.COD_TIPO_COMBUSTIBLE,   TIPO_COMBUS.DESCRIPCION DES_TIPO,   INFO_DES.COD_SUBTIPO_COMBUSTIBLE,   SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   INFO_DES.PERIODO,   INFO_DES.COD_CENTRAL,   (SELECT ELEM.NOM_FUNCIONAL   "+
                "\tFROM CENBDE_ELEMENTOS ELEM   \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DES.COD_CENTRAL) DES_CENTRAL,   INFO_DES.COD_GRUPO,   (SELECT ELEM.NOM_FUNCIONAL   \tFROM CENBDE_ELEMENTOS ELEM "+
                "  \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DES.COD_GRUPO) DES_GRUPO,   INFO_DES.FLAG_ACTIVO,   INFO_DES.VAL_EXISTENCIAS,   INFO_DES.FLAG_VAL_EXISTENCIAS,   INFO_DES.VAL_COMPRAS,   INFO_DES.FLAG_VAL_COMPRAS, "+
                "  INFO_DES.VAL_CONSUMOS,   INFO_DES.FLAG_VAL_CONSUMOS,   INFO_DES.VAL_REGUL_EXISTENCIAS,   INFO_DES.FLAG_VAL_REGUL_EXISTENCIAS,   INFO_DES.CANT_EXISTENCIAS,   INFO_DES.CANT_COMPRAS,   INFO_DES.TERM_EXISTENCIAS,   "+
                "INFO_DES.FLAG_TERM_EXISTENCIAS,   INFO_DES.CANT_EXPEDICIONES,   INFO_DES.CANT_TRASVASES,   INFO_DES.CANT_REGUL_EXISTENCIAS,   INFO_DES.CANT_REGUL_COMPRAS,   INFO_DES.CANT_REGUL_CONSUMOS, "+
                "  INFO_DES.CANT_CONSUMOS,   INFO_DES.TERM_COMPRAS,   INFO_DES.FLAG_TERM_COMPRAS,   INFO_DES.TERM_CONSUMOS,   INFO_DES.FLAG_TERM_CONSUMOS,   INFO_DES.TERM_CONSUMOS_PILA, "+
                "  INFO_DES.FLAG_TERM_CONSUMOS_PILA,   INFO_DES.TERM_EXPEDICIONES,   INFO_DES.FLAG_TERM_EXPEDICIONES,   INFO_DES.TERM_TRASVASES,   INFO_DES.FLAG_TERM_TRASVASES,   INFO_DES.TERM_REGUL_EXISTENCIAS, "+
                "  INFO_DES.FLAG_TERM_REGUL_EXISTENCIAS,   INFO_DES.TERM_REGUL_COMPRAS,   INFO_DES.FLAG_TERM_REGUL_COMPRAS,   INFO_DES.TERM_REGUL_CONSUMOS_PILA, "+
                "  INFO_DES.FLAG_TERM_REGUL_CONSUMOS_PILA,   UNIDADES.DESCRIPCION DES_UNIDAD,   INFO_DES.UNIDAD_FISICA,   INFO_DES.FLAG_CANT_EXISTENCIAS,   INFO_DES.FLAG_CANT_COMPRAS,   INFO_DES.FLAG_CANT_CONSUMOS,   "+
                "INFO_DES.FLAG_CANT_REGUL_EXISTENCIAS,   INFO_DES.FLAG_CANT_REGUL_COMPRAS,   INFO_DES.FLAG_CANT_REGUL_CONSUMOS,   INFO_DES.VAL_PEAJE_FIJO,   INFO_DES.VAL_PEAJE_VAR,   INFO_DES.FLAG_VAL_PEAJE_FIJO,   INFO_DES.FLAG_VAL_PEAJE_VAR "+
                "  FROM   CENCMB_INFO_DESPACHO INFO_DES,   CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   CENBDT_V_UNIDADES_ABRV UNIDADES "+
                "  WHERE   TO_CHAR(PERIODO,'YYYY-MM') = TO_CHAR( ? , 'YYYY-MM') "+
                "  AND (0 = ? OR INFO_DES.COD_CENTRAL = ? )   AND (0 = ? OR INFO_DES.COD_CENTRAL IS NOT NULL)   AND (0 = ? OR INFO_DES.COD_CENTRAL IS NULL) "+
                "  AND INFO_DES.COD_TIPO_COMBUSTIBLE = TIPO_COMBUS.N_TIPO_COMBUSTIBLE   AND INFO_DES.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+)  " + 
                " AND INFO_DES.UNIDAD_FISICA = UNIDADES.CODIGO   AND INFO_DES.FLAG_ACTIVO = 1 " + 
                "  AND ((? = ? AND INFO_DES.TIPO_INFORMACION = ? ) OR    (? <> ? AND NVL(INFO_DES.TIPO_INFORMACION, ? ) <> ? ))   ORDER BY   DES_CENTRAL,   DES_GRUPO,   DES_TIPO,   DES_SUBTIPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                infoDespachoStatement.setMaxRows(0);
			 
 		}
    
    /** 
    * Open the correspondent connections for a query
    * @return boolean 
    * true - Connection was opened
    * false - Error 
    */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // An external connection is never replaced from the pool. A pooled one is fetched only
        // when none is held, so repeated executes reuse it.
        if (!bSetConnection){        
					try {
						if (conndbcencom == null)
								conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_RATIOS_SIE_CC_APUNTES");
    
					}    
					catch (Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
					}
        }
        return bOk;
    }  
    
    /** 
    * Close the correspondent connections for a query
    * @return boolean 
    *  true - Connection was closed
    * false - Error 
    */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try {
							if (conndbcencom != null)
								refPool.freeConnection("dbcencom", "CENCMB_GET_RATIOS_SIE_CC_APUNTES", conndbcencom);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when freeing fails, so the next open asks the pool for a
            // new connection.
            conndbcencom = null;
        }
        return bOk;
    }
    
    /**  
    * Executes the queries for a method
    * @return boolean 
    * true - Queries was executed
    * false - Error
    * @exception GcqsQuerySystemException when error happens
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);
            // Add data for resultset for query 1    
			
                Vector vQueryArgument = (Vector)vArguments.get(0);
                // Each block must hold exactly seven strings, even though some positions are bound
                // more than once.
                if (vQueryArgument.size() != 7) {
                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                }
                // The ratios query binds its first block of seven strings as follows. Index 0 is
                // the N_RATIOS_CONSUMO value and index 1 is its switch: when index 1 is 0, "0 = ?"
                // is true and the filter is off. The same pair is bound twice, once for the inner
                // subquery that picks COD_EMPRESA_SIE and once for the outer WHERE. Numbers are
                // parsed with Double.valueOf and then truncated, so "12.0" and "12.9" both bind
                // 12. A non-numeric or null string surfaces as error code -2.
                ratiosStatement.setLong(1, Double.valueOf((String)(vQueryArgument.get(0))).longValue());
                ratiosStatement.setLong(2, Double.valueOf((String)(vQueryArgument.get(1))).longValue());
                ratiosStatement.setLong(3, Double.valueOf((String)(vQueryArgument.get(0))).longValue());
                ratiosStatement.setLong(4, Double.valueOf((String)(vQueryArgument.get(1))).longValue());


                // BETWEEN includes both bounds. The strings are converted through DateConverse
                // into a java.sql.Date.
                ratiosStatement.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument.get(2))).getTime()));
                ratiosStatement.setDate(6, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument.get(3))).getTime()));

                // Index 4 switches the FECHA_TRANSITOS range (bound at 5 and 6) on or off. The
                // dates at indexes 2 and 3 are parsed before this either way, so they must still
                // be parseable even when index 4 is 0.
                ratiosStatement.setLong(7, Double.valueOf((String)(vQueryArgument.get(4))).longValue());    
                // Parameters 8 to 14 take indexes 5 and 6 in a fixed interleaved order. When index
                // 5 equals index 6, only rows with TIPO_INFORMACION equal to index 6 are kept.
                // When they differ, rows are kept whose TIPO_INFORMACION, with null read as index
                // 5, differs from index 6. For example, with "A" and "B", rows of "A", of any
                // other value and of null pass, and rows of "B" are dropped.
                ratiosStatement.setString(8, (String)vQueryArgument.get(5));                    
                ratiosStatement.setString(9, (String)vQueryArgument.get(6));
                ratiosStatement.setString(10, (String)vQueryArgument.get(6));
                ratiosStatement.setString(11, (String)vQueryArgument.get(5));
                ratiosStatement.setString(12, (String)vQueryArgument.get(6));                    
                ratiosStatement.setString(13, (String)vQueryArgument.get(5));
                ratiosStatement.setString(14, (String)vQueryArgument.get(6));
 				
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_RATIOS_SIE_CC_APUNTES");
            // Each result is stored as a pair of query name and ResultSet, which is what
            // getResults returns.
            vResultSetQuery.add(1, ratiosStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
			
           // Add data for resultset for query 2
                    
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 7) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // The second block binds as follows. Index 0 is a date compared only by year and
            // month, so any day of the month selects the same PERIODO rows. Index 1 switches the
            // COD_CENTRAL equality at index 2 on or off. Index 3 switches a filter that keeps only
            // rows with a central, and index 4 one that keeps only rows without one. Setting both
            // 3 and 4 to nonzero yields no rows.
            infoDespachoStatement.setDate(1, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument1.get(0))).getTime()));
            infoDespachoStatement.setLong(2, Double.valueOf((String)(vQueryArgument1.get(1))).longValue());
            infoDespachoStatement.setLong(3, Double.valueOf((String)(vQueryArgument1.get(2))).longValue());
        
                
                infoDespachoStatement.setLong(4, Double.valueOf((String)(vQueryArgument1.get(3))).longValue());
                infoDespachoStatement.setLong(5, Double.valueOf((String)(vQueryArgument1.get(4))).longValue());
                
                // Parameters 6 to 12 follow the same TIPO_INFORMACION pattern and binding order as
                // parameters 8 to 14 of the ratios query.
                infoDespachoStatement.setString(6, (String)vQueryArgument1.get(5));

                infoDespachoStatement.setString(7, (String)vQueryArgument1.get(6));
                infoDespachoStatement.setString(8, (String)vQueryArgument1.get(6));
                infoDespachoStatement.setString(9, (String)vQueryArgument1.get(5));
                infoDespachoStatement.setString(10, (String)vQueryArgument1.get(6));                    
                infoDespachoStatement.setString(11, (String)vQueryArgument1.get(5));
                infoDespachoStatement.setString(12, (String)vQueryArgument1.get(6));
                
                
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_QRY_GET_INFO_DESPACHO");
            vResultSetQuery2.add(1, infoDespachoStatement.executeQuery());
            vResultSetAux.add(1, vResultSetQuery2);

            // The field is replaced only after both queries have run, so any failure leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
            }
        catch (SQLException sqlex) {
            // Catch order sets the error code. SQL errors become -1, argument-count errors keep
            // code 1, and parsing or cast errors become -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString()); 
        } 
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString()); 
        }
    }

}
