/*
 * Runs one fixed Oracle query that unions two row sets, both filtered by inventory item, code and
 * name patterns. The first is the elements of a company's functional tree joined to their
 * inventory. The second is inventory records that no element refers to. It follows the same
 * IExecutorMethod cycle as CENBDI_BDI_QUICK_FUNCTIONAL_EXACTA: arguments come from init or the
 * argument-taking execute, and prepare builds the statement on a pooled or supplied connection.
 * executeQuerys binds 15 arguments to 16 placeholders and stores the ResultSet under the query
 * name for getResultSet.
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

public class CENBDI_BDI_QUICK_FUNC_DEALLOCINV implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;

    /**
     * Exactly one argument block is expected: a Vector of 15 Strings, where arguments 0 and 2 must
     * parse as numbers.
     */
    private Vector vArguments = null;
    /**
     * Element 0 holds the query name and the ResultSet. Only a successful executeQuerys sets it.
     */
    private Vector vResultSet = null;

    /**
     * Once true, openConnections and closeConnections leave the supplied connection to the caller,
     * and nothing here resets the flag.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;




	public CENBDI_BDI_QUICK_FUNC_DEALLOCINV() {

	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * A held pooled connection is returned before the switch, since the flag is still false at
	 * that point. A null argument keeps the pool in use.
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
	 * Reports 0 for the one query, matching setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		
                Vector vMaxNumberOfRecords = new Vector(1);

                vMaxNumberOfRecords.add(0, new Integer(0));

                return vMaxNumberOfRecords;
	}

	/**
	 * Needs a prior successful execute, because vResultSet is null before one. Any other name
	 * gives code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_BDI_QUICK_FUNC_DEALLOCINV"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Unlike the argument-taking overload, this one does not call closeStatements first.
     * openConnections keeps any connection already held, and prepare assigns a new statement to
     * ps0 without closing the earlier one here.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * The previous statement is closed and a pooled connection returned before the new method name
     * and arguments are installed, so this overload always prepares on a fresh statement.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
		}
        catch(java.sql.SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	public Vector getResults() {

		return vResultSet;
	}

    /**
     * ps0 is nulled whether or not close succeeds, and the connection is released next. A failure
     * in either step becomes one SQLException. Closing the statement also closes the ResultSet
     * stored in vResultSet.
     */
    public void closeStatements() throws java.sql.SQLException {

        strError = new String();
        boolean bError = false;

        try{
            if(ps0 != null)
                    ps0.close();
        }
        catch(SQLException sqlex){
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        if(bError || !closeConnections())
                throw new SQLException(strError);
    }

        /**
         * Throws code 6 when the argument Vector does not hold exactly one block, and an
         * SQLException built from strError when no connection can be obtained.
         */
        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

            if(vArguments.size() != 1){
                throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            }
            else if(openConnections()){

                // Takes 16 placeholders. 1 and 16 are the company id (16 that of the inventory-only
                // branch), 2 the start value and 3 the start
                // mode: 0 matches COD_FUNCIONAL_PADRE, 3 matches ID_SECUENCIAL_ELEMENTOS, and
                // other modes empty the first branch. 4–9 are the item, inventory code and
                // inventory name filters for the element branch, and 10–15 are the same three for
                // the inventory-only branch. Each filter takes two placeholders with the same
                // value, may use % and _, and matches everything when its RTRIM is NULL. The
                // second branch keeps only inventory rows with no element, through the outer join
                // plus E.ID_SECUENCIAL_ELEMENTOS IS NULL. Their element columns come back NULL and
                // their state comes from DISCRIMIN 'I'. UNION drops duplicate rows, and the final
                // ORDER BY COD_INVENTARIO orders both branches together.
                String strSQL = "SELECT A.ID_SECUENCIAL_INVENTARIO ,   " +
				"\t A.COD_FUNCIONAL ,   " +
				"\t A.COD_FUNCIONAL_PADRE ,   " +
				"\t A.ID_SECUENCIAL_EMPRESA ,   " +
				"\t A.ID_SECUENCIAL_ELEMENTOS ,   " +
				"\t A.NOM_FUNCIONAL ,   " +
				"\t A.ITEM_F , " +
				"\t   \t A.NUM_NIVEL ,   " +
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
				
				"\t AND ( B.ITEM LIKE RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( B.COD_INVENTARIO LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( B.NOM_INVENTARIO LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL ) " +
				"\t      UNION     " +
				" SELECT I.ID_SECUENCIAL_INVENTARIO ,   " +
				"\t E.COD_FUNCIONAL ,   " +
				"\t E.COD_FUNCIONAL_PADRE ,   " +
				"\t I.ID_SECUENCIAL_EMPRESA ,   " +
				"\t E.ID_SECUENCIAL_ELEMENTOS ,   " +
				"\t E.NOM_FUNCIONAL ,   " +
				"\t E.ITEM_F ,   " +
				"\t E.NUM_NIVEL ,   " +
				"\t E.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ,   " +
				"\t E.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   " +
				"\t E.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,   " +
				"\t E.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , " +
				"\t   \t I.COD_TIPO_ELEMENTO ,   " +
				"\t I.COD_INVENTARIO ,   " +
				"\t I.NOM_INVENTARIO ,   " +
				"\t I.COD_CLASE_ELEMENTO ,   " +
				"\t I.ITEM ,   " +
				"\t I.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT ,   " +
				"\t I.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   " +
				"\t I.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   " +
				"\t I.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   " +
				"\t RR.COD_ESTADO AS STATE_ELEMENT " +
				"   FROM CENBDE_INVENTARIO I ,    " +
				"\t CENBDE_ELEMENTOS E ,   " +
				"\t CENBDT_RELACIONES_ESTADOS RR   " +
				"WHERE RR.VALOR_ACTIVO = I.COD_ESTADO_ACTIVO AND RR.VALOR_BORRADO = I.COD_ESTADO_BORRADO AND RR.VALOR_LEVANTADO_DISPONIBLE = I.COD_ESTADO_LEVANTADO AND RR.DISCRIMIN = 'I'" +
				
				"\t   \t AND I.ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO ( + )   " +
				"\t AND E.ID_SECUENCIAL_ELEMENTOS IS NULL   " +

				"\t AND ( I.ITEM LIKE RTRIM ( ? ) OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( I.COD_INVENTARIO LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL )   " +
				"\t AND ( I.NOM_INVENTARIO LIKE RTRIM ( ? ) ESCAPE '\\' OR RTRIM ( ? ) IS NULL ) " +
				"\t AND I.ID_SECUENCIAL_EMPRESA = ? " +
				"     ORDER BY COD_INVENTARIO";
				
				
				// The browse mode chosen by execute sets the result set type. Concurrency is
				// read-only, and setMaxRows(0) lifts any row limit.
				try{
                    ps0 = conndbcenbdi.prepareStatement(strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                    ps0.setMaxRows(0);
                }
                catch(SQLException sqlex){
                    throw sqlex;
                }
            }
            else{
                throw new SQLException(strError);
            }
	}

	/**
	 * Takes a pool connection only in pool mode and only when none is held. A failure returns
	 * false and leaves the message in strError.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection){
        	try{
				if (conndbcenbdi == null)
			        conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_QUICK_FUNC_DEALLOCINV");
		    }
		    catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees only pooled connections, and nulls the field even if the pool throws, so the next open
	 * fetches a new one.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
            try{
				if (conndbcenbdi != null)
			    	refPool.freeConnection("dbcenbdi", "CENBDI_BDI_QUICK_FUNC_DEALLOCINV", conndbcenbdi);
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
     * Arguments are read by position from the single block. A count other than 15 gives code 1; a
     * failed cast or number parse gives code -2; SQL errors give code -1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
			
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
			
            if (vQueryArgument.size() != 15)
            	throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
			// The company id and start mode are parsed through Double and truncated to long, so
			// 12.7 binds as 12. A null or non-numeric string ends with code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			// Arguments 3–8 fill the element-branch filters and arguments 9–14 the inventory-only
			// branch, two per filter. In the code and name patterns a backslash escapes % and _.
			// The item pattern has no ESCAPE clause, so a backslash there is an ordinary
			// character.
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
			ps0.setString(15, (String) vQueryArgument.get(14));
			// Placeholder 16 is the inventory branch's company filter. It reuses argument 0, so
			// one company id drives both branches and no sixteenth argument is needed.
			ps0.setLong(16, (new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDI_QUICK_FUNC_DEALLOCINV");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Replaced only after executeQuery succeeds; after a failure the previous Vector
            // stays.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
