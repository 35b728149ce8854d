/*
 * Runs one fixed Oracle query. It walks a company's functional element tree with CONNECT BY, joins
 * each element to its inventory record and its state row, and filters on exact codes and names. A
 * caller supplies one argument block through init or the argument-taking execute. execute then
 * closes the old statement, releases a pooled connection, prepares the SQL and binds 14 strings.
 * The open ResultSet is kept in vResultSet under the query name, and getResultSet returns it.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;

    /**
     * Outer Vector of argument blocks. prepare needs exactly one block, and executeQuerys needs
     * that block to be a Vector of 14 Strings, bound in order.
     */
    private Vector vArguments = null;
    /**
     * Set only by a successful executeQuerys. Element 0 is a two-entry Vector: the query name,
     * then the ResultSet. That ResultSet closes when ps0 is closed.
     */
    private Vector vResultSet = null;

    /**
     * Once true, openConnections and closeConnections leave conndbcenbdi alone, so closing it is
     * the caller's job. Nothing in this class sets it back to false.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;




	public CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA() {

	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * Any pooled connection is returned first, because closeConnections still sees bSetConnection
	 * as false at this point. A null argument is ignored, so the pool stays in use.
	 */
	public void setConnection(Connection conn) {

		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports 0 for the single query, which matches setMaxRows(0), the JDBC value for no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		
                Vector vMaxNumberOfRecords = new Vector(1);

                vMaxNumberOfRecords.add(0, new Integer(0));

                return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute, since vResultSet is null before that. Any other name
	 * gives code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

        /**
         * Closing first releases the previous statement, its ResultSet and any pooled connection,
         * so each run fetches a fresh connection. SQL errors become code -1.
         */
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

                try
                {
                        closeStatements();
                        prepare(nBrowseMode);
                        return executeQuerys();
                }
                catch(GcqsQuerySystemException ex)
                {
                        throw ex;
                }
                catch(SQLException ex)
                {
                        throw new GcqsQuerySystemException(-1L, ex.toString());
                }
        }

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

        /**
         * Same sequence as execute(int). The new method name and arguments are stored after the
         * old statement closes and before prepare reads them.
         */
        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

                try
                {
                        closeStatements();
                        strMethodName = strMethod;
                        vArguments = vArgumentsParam;
                        prepare(nBrowseMode);
                        return executeQuerys();
                }
                catch(GcqsQuerySystemException ex)
                {
                        throw ex;
                }
                catch(java.sql.SQLException ex)
                {
                        throw new GcqsQuerySystemException(-1L, ex.toString());
                }
        }

	public Vector getResults() {

		return vResultSet;
	}

        /**
         * ps0 is nulled even if close fails, and the connection is then released. A failure in
         * either step surfaces as one SQLException. Any ResultSet still held by a caller is closed
         * with the statement.
         */
        public void closeStatements() throws java.sql.SQLException
        {
                strError = new String();
                boolean bError = false;

                try
                {
                        if(ps0 != null)
                                ps0.close();
                }
                catch(SQLException sqlex)
                {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps0 = null;

                if(bError || !closeConnections())
                        throw new SQLException(strError);
        }

        /**
         * Throws code 6 unless there is exactly one argument block, and a plain SQLException when
         * no connection could be had. The browse mode becomes the result set type.
         */
        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
        {
                if(vArguments.size() != 1)
                {
                        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
                }
                else if(openConnections())
                {

                        // Placeholder 1 is the company id, 2 the start value and 3 the start mode.
                        // For example, mode 3 with value 42 starts at element 42 and returns its
                        // descendants. Mode 0 starts at children of parent code 42, and any other
                        // mode makes DECODE NULL, so no row starts. Placeholder 4 falls back to
                        // the row's own COD_FUNCIONAL when RTRIM gives NULL. Placeholders 5–14 are
                        // five same-value pairs compared with =. Elements without inventory drop
                        // out once any inventory filter is set, because their NULL B columns never
                        // equal it. Elements with no DISCRIMIN 'H' state row also drop out.
                        String strSQL = "SELECT A.ID_SECUENCIAL_INVENTARIO ,   " +
				"\t A.COD_FUNCIONAL ,   " +
				"\t A.COD_FUNCIONAL_PADRE ,   " +
				"\t A.ID_SECUENCIAL_EMPRESA ,   " +
				"\t A.ID_SECUENCIAL_ELEMENTOS ,   " +
				"\t A.NOM_FUNCIONAL ,   " +
				"\t A.ITEM_F ,   " +
				"\t A.NUM_NIVEL ,   " +
				"\t A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ,   " +
				"\t A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   " +
				"\t A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,   " +
				"\t A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,   " +
				"\t A.COD_TIPO_ELEMENTO ,   " +
				"\t B.COD_INVENTARIO ,   " +
				"\t B.NOM_INVENTARIO ,   " +
				"\t B.COD_CLASE_ELEMENTO ,   " +
				"\t B.ITEM ,   " +
				"\t B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT ,   " +
				"\t B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   " +
				"\t B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   " +
				"\t B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   " +
				"\t R.COD_ESTADO AS STATE_ELEMENT " +
				"   FROM   " +
				"\t ( SELECT * FROM CENBDE_ELEMENTOS   " +
				"\t WHERE ID_SECUENCIAL_EMPRESA =?   " +
				"\t\t START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS )   " +
				"\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
				"\t\t ORDER BY COD_FUNCIONAL   " +
				"\t )   " +
				"\t A ,   " +
				"\t CENBDE_INVENTARIO B ,   " +
				"\t CENBDT_RELACIONES_ESTADOS R   " +
				"WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) " +
				"\t   \t AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'   " +
				"\t AND A.COD_FUNCIONAL = NVL ( RTRIM ( ? ) , COD_FUNCIONAL ) " +
				"\t   \t AND ( A.NOM_FUNCIONAL = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( B.ITEM = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( B.COD_INVENTARIO = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( B.NOM_INVENTARIO = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( A.ITEM_F = RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )";
				
				try
                                {
                                        ps0 = conndbcenbdi.prepareStatement(strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                                        ps0.setMaxRows(0);
                                }
                                catch(SQLException sqlex)
                                {
                                        throw sqlex;
                                }
                }
                else
                {
                        throw new SQLException(strError);
                }

	}

	/**
	 * Uses the pool only when no connection was supplied and none is held. On failure the message
	 * goes into strError for prepare's SQLException.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try{
				if (conndbcenbdi == null)
			    conndbcenbdi = refPool.getConnection("dbcenbdi",
                "CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA");
		    }
		    catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}
		return bOk;
	}

	/**
	 * Frees only pooled connections, and nulls the field even when freeConnection throws, so the
	 * next open fetches a new one.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
            try{
				if (conndbcenbdi != null)
			    refPool.freeConnection("dbcenbdi",
				"CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA", conndbcenbdi);
			}
            catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

        /**
         * Argument i binds to placeholder i+1. A wrong count gives code 1, a failed String cast
         * code -2, and SQL errors code -1.
         */
        private boolean executeQuerys() throws GcqsQuerySystemException {

                try
                {
                        Vector vResultSetAux = new Vector(1);
                        Vector vQueryArgument = (Vector) vArguments.get(0);
                        if (vQueryArgument.size() != 14)
                                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setString(4, (String) vQueryArgument.get(3));
			ps0.setString(5, (String) vQueryArgument.get(4));
			ps0.setString(6, (String) vQueryArgument.get(5));
			ps0.setString(7, (String) vQueryArgument.get(6));
			ps0.setString(8, (String) vQueryArgument.get(7));
			ps0.setString(9, (String) vQueryArgument.get(8));
			ps0.setString(10, (String) vQueryArgument.get(9));
			ps0.setString(11, (String) vQueryArgument.get(10));
			ps0.setString(12, (String) vQueryArgument.get(11));
			ps0.setString(13, (String) vQueryArgument.get(12));
			ps0.setString(14, (String) vQueryArgument.get(13));
			Vector vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0, "CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA");
                        vResultSetQuery.add(1, ps0.executeQuery());
                        vResultSetAux.add(0,vResultSetQuery);
                        // Assigned only after executeQuery succeeds, so a failed run leaves the
                        // previous Vector in place.
                        vResultSet = vResultSetAux;

                        return true;
                }
                catch(SQLException sqlex)
                {
                        throw new GcqsQuerySystemException(-1L,sqlex.toString());
                }
                catch(GcqsQuerySystemException ex)
                {
                        throw ex;
                }
                catch(Exception ex)
                {
                        throw new GcqsQuerySystemException(-2L,ex.toString());
                }
        }
}
