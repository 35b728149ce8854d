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
 * Executor Method CENMAN_EM_GET_MEASURE_DATA_METHOD
 * Consulta los datos de configuracion de una medida (alarmas y frecuencias de lectura)
 *
 * Retorna el siguiente conjunto de resultados :
 * param 1 -> Datos de la Medida (Have resultset)
 *
 */
public class CENMAN_EM_GET_MEASURE_DATA_METHOD implements IExecutorMethod{

  //-- Atributos del script Resultset
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  //-- Atributos para la conexion con BD
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_MEASURE_DATA_METHOD() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


  /**
   * Unlike the other executor methods, null is accepted here. Any connection held is returned to
   * the pool, including one set earlier by the caller, and the connection is marked as external
   * either way.
   */
  public void setConnection(Connection conn) {
    if (conndbcenman != null)
      refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURE_DATA_METHOD", conndbcenman);
    conndbcenman = conn;
    bSetConnection = true;
  }


  public Vector getMaxNumberOfRecords()
	{
	  Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
      if (strQueryName.equals("CENMAN_EM_GET_MEASURE_DATA_QUERY")){
          return (ResultSet)((Vector) vResultSet.get(0)).get(1);
      }else
        throw new NameNotFoundException(13L, strQueryName);
  }

	public boolean execute() throws GcqsQuerySystemException
	{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException {
  	try {
		prepare(nBrowseMode);
  		return executeQuerys();
  	} catch (GcqsQuerySystemException ex) {
        // Las GcqsQuerySystemException que se propagan se relanzan
        throw ex;
  	} catch (SQLException ex) {
  		throw new GcqsQuerySystemException(-1L, ex.toString());
  	}
  }

	public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException {
  	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException {
  	try {
  		closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
  		prepare(nBrowseMode);
  		return executeQuerys();
  	} catch (GcqsQuerySystemException ex) {
        // Las GcqsQuerySystemException que se propagan se relanzan
        throw ex;
  	} catch (SQLException ex) {
  		throw new GcqsQuerySystemException(-1L, ex.toString());
  	}
  }

	public Vector getResults() {
    return vResultSet;
	}

	public void closeStatements() throws SQLException {
    // Collects messages from both the statement close and the pool release into one SQLException.
    String strError = new String();
	boolean bError = false;

    try {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                       sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps = null;
    if (!bSetConnection) {
        try {
          if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURE_DATA_METHOD", conndbcenman);
        } catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bError = true;
        }
    }
    // The reference is cleared in both cases, so the next prepare takes a connection from the
    // pool.
    conndbcenman = null;
    if (bError) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // We check that the number of blocks and queries match
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    if (null == conndbcenman){
      // A connection is fetched whenever none is held, even when bSetConnection is true; it is
      // then returned to the pool on close. Pool failures propagate from getConnection.
      conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
      bSetConnection = false;
    }

    // The single placeholder is the measure code (COD_MEDIDA).
    ps = conndbcenman.prepareStatement("SELECT ALARMA_SUP, ALARMA_INF, ALARMA_3," +
                                             " F_LECTURA_MARCHA, F_LECTURA_PARADA " +
          "  FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = ?",
                                         nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }


  private boolean executeQuerys() throws GcqsQuerySystemException {
 		try {
      		Vector vResultSetAux = new Vector(1);

      		// Check that there are as many values as parameters in the query
			Vector vQueryArgument = (Vector) vArguments.get(0);
      		// The block must hold exactly one value, the measure code.
      		if (vQueryArgument.size() != 1){
        			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      		}

			// Assign the parameters and execute
            ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

      		// Leave the result into de member variable
                  Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURE_DATA_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;

    	}catch (SQLException sqlex) {
      		throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
     	}
     	catch (GcqsQuerySystemException ex) {
            // En caso se capture una GcqsQuerySystemException, se propaga
            throw ex;
       	}
   		catch (Exception ex) {
            // Number-format and cast failures on the argument become code -2.
            throw new GcqsQuerySystemException(-2L,
                                             ex.toString());
  		}
  	}
}
