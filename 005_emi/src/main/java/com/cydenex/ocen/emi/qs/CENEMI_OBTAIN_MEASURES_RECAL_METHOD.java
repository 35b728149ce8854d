package com.cydenex.ocen.emi.qs;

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
   Clase que ejecuta querys.
*/
public class CENEMI_OBTAIN_MEASURES_RECAL_METHOD implements IExecutorMethod {

    /**
       String para mensajes de error al cerrar los objetos.
    */
    private String strError=null;

    /**
       String con el nombre del metodo.
    */
    private String strMethodName=null;

    /**
       Vector de vectores con los argumentos para cada una de las querys.
    */
    private Vector vArguments=null;

    /**
       Vector de vectores con un par nombre de query + resultset por
       resultset retornado.
    */
    private Vector vResultSet=null;

    /**
       Indicador de si el usuario ha asignado un conector.
    */
    private boolean bSetConnection = false;

    /**
       PreparedStatement para ejecutar las querys.
    */
    private PreparedStatement ps0=null;

    /**
       Referencia al pool.
    */
    private Pool refPool=Pool.getInstance();

    /**
       Conexión con la base de datos dbcenemi.
    */
    private Connection conndbcenemi = null;

    /**
       Constructor
    */
    public CENEMI_OBTAIN_MEASURES_RECAL_METHOD() {
    }

    /**
       Da valores iniciales a la clase.
       @param strMethod Nombre del metodo
       @param vArgumentValues Vector con los valores de los argumentos.
       @param lUserId Id del usuario que realiza la conexión.
       @param strUserName Nombre del usuario que realiza la conexión.
       @param lProfileId Id del perfil del usuario.
       @param strLanguage Idioma del usuario.
       @param strCountry Pais del usuario.
    */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        // Only the method name and argument vector are kept. The user, profile and locale
        // parameters are ignored, and nothing is checked until execute runs.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
       Recibe un conector para la base de datos de la clase.
       @param conn Conector
    */
    public void setConnection(Connection conn) {
        // A null connection is ignored, so the pool-managed connection stays in use.
        if (conn != null) {
            // This runs while bSetConnection is still false, so a connection already taken from
            // the pool is returned before it is replaced. After this, bSetConnection stays true
            // and closeConnections never releases the caller's connection.
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }

    /**
       Devuelve un vector con el número máximo de registros a retornar
       por cada query.
       @return Vector con número máximo de registros de cada query.
    */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // There is one entry for the single query. The 0 matches setMaxRows(0) in prepare, which
        // in JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
       Retorna el ResultSet del nombre de query indicado.
       @param strQueryName Nombre de la query.
       @return ResultSet Resultado de la query.
       @throws NameNotFoundException Si el nombre de la query no existe.
    */
    public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
        // The name must match exactly, including case. vResultSet is null until executeQuerys
        // succeeds, so a call before a successful execute throws NullPointerException. Once
        // closeStatements closes the statement, this ResultSet is closed with it.
        if (strQueryName.equals("CENEMI_OBTAIN_MEASURES_RECAL_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
       Create the final prepared statements and run the querys to obtain
       the result sets.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute() throws GcqsQuerySystemException {
        // This runs with the arguments stored by init, and does not call closeStatements first as
        // the overload taking a method name does.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
       Create the final prepared statements and run the querys to obtain
       the result sets.
       @param nBrowseMode Result Set type.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQLExceptions from opening the connection or preparing become code -1. Exceptions
            // that already carry their own code pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
       Run the querys to obtain the result sets.
       @param strMethod String with the method name.
       @param vArgumentsParam Vector of vectors with the values of the arguments
                              of each query.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute(String strMethod,Vector vArgumentsParam)
      throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
          ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
       Run the querys to obtain the result sets.
       @param strMethod String with the method name.
       @param vArgumentsParam Vector of vectors with the values of the arguments
                              of each query.
       @param nBrowseMode Result Set type.
       @return Return an indicator of the environment success.
       @throws isf.util.GcqsQuerySystemException Launch an exception when an error occurs.
    */
    public boolean execute(String strMethod,Vector vArgumentsParam,
      int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The previous statement is closed and a pooled connection returned before the new
            // arguments are stored, so prepare opens a fresh connection. If closing fails, the
            // SQLException is wrapped as -1 and the new arguments are never applied.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
       This method is used to get a vector of vectors that contains,
       for each query: the name of the query and the generated result set.
       @return Vector with the result sets.
    */
    public Vector getResults() {
        return vResultSet;
    }

    /**
       Close the statements and result sets.
       @throws java.sql.SQLException Launch the exception when occurs error.
    */
    public void closeStatements() throws java.sql.SQLException {
        // strError is rebuilt on every call so messages from earlier calls are not carried over.
        strError = new String();
        boolean bError = false;
        try {
            if(ps0!=null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
              ", Error code=" + sqlex.getErrorCode() +
              ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // This is cleared even when close failed, so a later call does not try to close the same
        // statement again.
        ps0 = null;

        // Because of short-circuit evaluation, closeConnections runs only when the statement
        // closed cleanly. It resets strError, so the exception then carries only the pool's
        // message.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
       Set the values to the prepare statements.
       @param nBrowseMode Result Set type.
       @throws java.sql.SQLException Launch the exception when occurs error.
       @throws isf.util.GcqsQuerySystemException Launch the exception when occurs error.
    */
    private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException {
        // Block and query arguments must be equal
        if (vArguments.size() != 1) {
            // There is one query, so exactly one argument block is accepted.
            throw new GcqsQuerySystemException(6L,
              "Arguments blocks and number queries do not match");
        }

        // A failed pool checkout surfaces as an SQLException carrying strError, which execute
        // turns into code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // There are ten bind markers. Markers 1-2 (dates) and 3-5 belong to the APPL_DATE_FROM
        // branch; 6-7 (dates) and 8-10 belong to the TRADE_DATE branch. Dates are read as
        // 'dd/MM/yyyy' and returned as 'yyyy-MM-dd HH24.mi.ss'. UNION drops rows duplicated across
        // the branches.
        ps0=conndbcenemi.prepareStatement("SELECT" +
" CENEMI_MEASURES_DESV.COD_MEDIDA, to_char(CENBDM_F_8(COD_FOR_INI, to_date(? , 'dd/MM/yyyy')), 'yyyy-MM-dd HH24.mi.ss' ),"  +
"   to_char(CENBDM_F_8(COD_FOR_FIN, to_date(? , 'dd/MM/yyyy')), 'yyyy-MM-dd HH24.mi.ss' ), CENBDM_MEDIDAS_FOR.COD_FOR" +
" FROM "  +
"  CENEMI_MEASURES_DESV, CENBDM_MEDIDAS_FOR"  +
"   WHERE "  +
"  ID_COMMERCIAL_UNIT = ?"  +
" AND"  +
"   ID_COMMODITY = ?"  +
" AND"  +
"   ID_OPERATION_TYPE = ?"  +
" AND"  +
"   STRING_DATE = 'APPL_DATE_FROM'"  +
" AND"  +
"   CENEMI_MEASURES_DESV.COD_MEDIDA = CENBDM_MEDIDAS_FOR.COD_MEDIDA"  +
""  +
"   UNION"  +
""  +
"   SELECT" +
" CENEMI_MEASURES_DESV.COD_MEDIDA, to_char(CENBDM_F_8(COD_FOR_INI, to_date(? , 'dd/MM/yyyy')), 'yyyy-MM-dd HH24.mi.ss' ),"  +
"   to_char(CENBDM_F_8(COD_FOR_FIN, to_date(? , 'dd/MM/yyyy')), 'yyyy-MM-dd HH24.mi.ss' ), CENBDM_MEDIDAS_FOR.COD_FOR" +
" FROM " +
"  CENEMI_MEASURES_DESV, CENBDM_MEDIDAS_FOR" +
"   WHERE "  +
"  ID_COMMERCIAL_UNIT = ?"  +
" AND"  +
"   ID_COMMODITY = ?"  +
" AND"  +
"   ID_OPERATION_TYPE = ?"  +
" AND"  +
"   STRING_DATE = 'TRADE_DATE'"  +
" AND"  +
"   CENEMI_MEASURES_DESV.COD_MEDIDA = CENBDM_MEDIDAS_FOR.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // SELECT STATEMENT TRUNCATION PREVENTED
        ps0.setMaxRows(0);
    }

    /**
       Open the connections to the databases.
       @return Return an indicator of the connection success.
    */
    private boolean openConnections() {
        boolean bOk=true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenemi == null) {
                    conndbcenemi =
                      refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_MEASURES_RECAL_METHOD");
                }
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
       Close the connections to the databases.
       @return Return an indicator of the connection success.
    */
    private boolean closeConnections() {
        boolean bOk=true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenemi != null) {
                    refPool.freeConnection("dbcenemi",
                      "CENEMI_OBTAIN_MEASURES_RECAL_METHOD",conndbcenemi);
                }
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenemi = null;
        }

        return bOk;
    }

    /**
       Run the querys to obtain the result sets.
       @return Return an indicator of the success.
       @throws isf.util.GcqsQuerySystemException Launch the exception when occurs error.
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument = (Vector)vArguments.get(0);
    
            // The count is checked only here, after prepare has already opened the connection and
            // prepared the statement.
            if(vQueryArgument.size()!=5) {
                throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
            }
    
            // Element 0 is the APPL_DATE_FROM date and element 1 the TRADE_DATE date. Each fills
            // both date markers of its branch. Elements 2 to 4 are shared by both branches. A null
            // binds SQL NULL, so that branch's equality tests match nothing. A non-String element
            // throws ClassCastException, reported as code -2.
            ps0.setString(1,(String)vQueryArgument.get(0));
            ps0.setString(2,(String)vQueryArgument.get(0));
            ps0.setString(3,(String)vQueryArgument.get(2));
            ps0.setString(4,(String)vQueryArgument.get(3));
            ps0.setString(5,(String)vQueryArgument.get(4));
            ps0.setString(6,(String)vQueryArgument.get(1));
            ps0.setString(7,(String)vQueryArgument.get(1));
            ps0.setString(8,(String)vQueryArgument.get(2));
            ps0.setString(9,(String)vQueryArgument.get(3));
            ps0.setString(10,(String)vQueryArgument.get(4));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENEMI_OBTAIN_MEASURES_RECAL_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // This is set only after executeQuery succeeds. On failure, the previous result vector
            // stays in place.
            vResultSet = vResultSetAux;
    
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // This must precede the general Exception catch so that code 1 is not rewrapped as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
