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

/**
 * Runs one fixed query with no parameters. After a successful execute, vResultSet holds one entry:
 * a two-element Vector of the query name and its open ResultSet.
 */
public class CENMAM_MEA_DependenciesUpdate_Query implements IExecutorMethod { 

    // Variables necesarias para SQL
    private String strError = null;    
    private String  strMethodName = null;
    private Vector  vArguments = null;
    private Vector  vResultSet = null;
    
    // Nuevas variables para aÃ±adir conexiones
 
    private boolean bSetConnection = false;
    // Sentencia
    private PreparedStatement preparedStatement = null;
      // Pool en el que se obtendr\E1n las conexiones
    private Pool refPool = Pool.getInstance();
    // Variables para almacenar las conexiones que usa cada sentencia

	

	private java.sql.Connection conndbcenmam = null;
 
    public void init(
        String strMethod,
        Vector vArgumentValues,
        long lUserId,
        String strUserName,                                  
        long lProfileId,
        String strLanguage,
        String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    /**
     * A null connection is ignored. Otherwise any pool connection is released first.
     * bSetConnection then stays true for good, so this object never gets or frees pool connections
     * again, and the caller owns the connection it passed in.
     */
    public void setConnection (Connection conn) {
          if (conn != null) {
             closeConnections();
            conndbcenmam = conn;
            bSetConnection = true; 
         }
   }

      /**
       * Metodo para obtener el maximo numero de registros de los resultados de las querys que
       * sera asignado por el GcqsQs en cada uno de los result set obtenidos. De esta forma nuestra
       * aplicación solo permitira ver los N primeros registros del result set aunque existan mas.
       * El tamaño del vector puede ser mayor que el numero de querys que se ejecutan, en este
       * caso solo afecta a las N primeras posiciones del vector.
       * NOTA: Un valor 0 simula no tener limite, como si el valor fuera siempre el máximo.
       *
       * @return Vector con el maximo numero de registros para cada una de las querys.
       */
      public Vector getMaxNumberOfRecords()
      {
          Vector vMaxNumberOfRecords = new Vector(1);
          // One entry per query, and 0 means no row limit for this query.
          vMaxNumberOfRecords.add(0, new Integer(0));
          return vMaxNumberOfRecords;
      }

      /**
       * Obtiene el resultset asociado al nombre de query indicado como par\E1metro. 
       * @param strQueryName
       * @return ResultSet 
       * @throws NameNotFoundException
       */
      public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException {
          if (strQueryName.equals("CENMAM_MEA_DEPENDENCIES_UPDATE_QUERY"))
          {
              // Valid only after a successful execute. Before that vResultSet is null and this
              // throws NullPointerException. The name match is exact and case-sensitive.
              return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
          }
          throw new NameNotFoundException(13, strQueryName);
      }
   
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
          
        try{
           prepare(nBrowseMode);
           return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
           // Closes the previous statement and returns the pool connection, so prepare gets a
           // fresh one. With a connection passed to setConnection, only the statement is closed.
           closeStatements();
           strMethodName = strMethod;
           vArguments = vArgumentsParam;
           // The new block is assigned above, so the size check in prepare applies to the
           // arguments passed in this call.
           prepare(nBrowseMode);
           return executeQuerys();
      }catch(GcqsQuerySystemException ex){
          throw ex;
      } catch(SQLException ex){
        throw new GcqsQuerySystemException(-1, ex.toString());
      }
    }
  public Vector getResults(){
        return vResultSet;
    }
    
      /**
       * Cierra todos los recursos referentes a los querys.
       * @throws SQLException
       */
      public void closeStatements() throws SQLException{
          strError = new String();
          boolean bError = false;
          try{
              if (preparedStatement != null)
              {
                  preparedStatement.close();
              }
          }
          catch (SQLException sqlex){
              strError += "Msg="    + sqlex.getMessage() + ", Error code="      + sqlex.getErrorCode() + ", " +
                  "State="  + sqlex.getSQLState() + "\r\n";
              bError = true;
          }
          // The reference is cleared even when close failed, so a later call does not close the
          // same statement again.
          preparedStatement = null;
          // The || short-circuits, so closeConnections runs only when the statement closed without
          // error.
          if (bError || (!closeConnections()))
          {
              throw new SQLException(strError);
          }
      }

      private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // Exactly one argument block is expected, one per query this class runs.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Fails only on the pool path. A connection passed to setConnection always counts as open.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
 
		// DISTINCT is needed because a measure with several dependencies matching the timestamp
		// test would otherwise appear once per dependency. nBrowseMode is passed through as the
		// JDBC result set type.
		preparedStatement = conndbcenmam.prepareStatement("SELECT DISTINCT CENMAM_MEASURES.ID_MEASURE  FROM CENMAM_MEASURES_FORMULA, CENMAM_MEASURES, CENMAM_MEASURES_DEPENDENCES,   CENMAM_MEASURES DEP WHERE FLG_AVERAGE = 0   AND CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE   AND CENMAM_MEASURES.ACTIVE = 1   AND CENMAM_MEASURES_DEPENDENCES.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE   AND DEP.ID_MEASURE = CENMAM_MEASURES_DEPENDENCES.ID_MEASURE_DEP   AND (CENMAM_MEASURES.LAST_DATE_MEA_DEP_TS <= DEP.LAST_DATE_MEASURE_TS   OR CENMAM_MEASURES.LAST_DATE_MEA_DEP_TS IS NULL)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 
 	    // In JDBC, 0 means no limit on returned rows.
 	    preparedStatement.setMaxRows(0);
    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
                try
                {
                    // An already held connection is reused, so repeated execute() calls without
                    // closeStatements take only one pool connection.
                    if (conndbcenmam == null)
                    {
                        conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_DependenciesUpdate_Query");
                    }
 
                }
                catch(Exception excp)
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
        }
        return bOk;
    }

    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
                try
                {
                    if( conndbcenmam != null )
                    {
                        refPool.freeConnection("dbcenmam", "CENMAM_MEA_DependenciesUpdate_Query", conndbcenmam);
                    }
                }
                catch(Exception excp)
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Cleared even if freeConnection threw, so the same connection is never handed
                // back twice.
                conndbcenmam = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try
            {
                    Vector vResultSetAux = new Vector(1); 
                    Vector vQueryArgument = null;

                            vQueryArgument = (Vector)vArguments.get(0);
                            // The block must be empty because the statement has no placeholders.
                            if (vQueryArgument.size() != 0)
                            {
                                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                            }
                    
                        Vector vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0, "CENMAM_MEA_DEPENDENCIES_UPDATE_QUERY");
                        // The ResultSet stays open only until closeStatements closes its
                        // statement, so consumers must read it before then.
                        vResultSetQuery.add(1, preparedStatement.executeQuery());
		    	
                        vResultSetAux.add(0, vResultSetQuery);
                    // vResultSet is replaced only on success. A failed run leaves the previous
                    // results in place.
                    vResultSet = vResultSetAux;
                    return true;
             }
            catch(SQLException sqlex)
            {
                    // Error codes: -1 wraps a SQLException, -2 wraps any other unexpected
                    // exception.
                    throw new GcqsQuerySystemException(-1, sqlex.toString());
            }
            catch(GcqsQuerySystemException ex)
            {
                    throw ex;
            }
            catch(Exception ex)
            {
                    throw new GcqsQuerySystemException(-2, ex.toString());
            }
    }    
}
