/*
 * Counts the measurement rows recorded, within a date range, at locations tied directly to an
 * element or any of its descendants, leaving out locations tied by inventory id. One argument
 * block with the functional code and two dates is set through init or an execute overload; execute
 * prepares the Oracle hierarchical count query, binds the block and keeps the open ResultSet for
 * getResults or getResultSet. The connection comes from the shared Pool under dbcenbdi unless
 * setConnection supplied one, which the caller then owns and this class never frees.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_EST_USO_BDM_MEDIDAS_ELE implements IExecutorMethod{
	/**
	 * Error text from the latest open or close step, reset at the start of each.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * One-element Vector set by executeQuerys; its entry holds the query name and the open
	 * ResultSet.
	 */
	private Vector vResultSet=null;
	/**
	 * Once true, stays true; openConnections and closeConnections then skip the pool.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement statement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	public CENBDI_EST_USO_BDM_MEDIDAS_ELE(){
	}
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
        vArguments=vArgumentValues;
    }
	/**
	 * A held pooled connection is freed before the caller's one replaces it; null is ignored.
	 */
	public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi=conn;
            bSetConnection=true;
        }
    }
	/**
	 * A single 0 for the single query, in line with setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
        // fitting of maximum retrieved for each query to Pool manager,
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
	/**
	 * Requires a prior execute; only this query's exact name is accepted, others give code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    	if (strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_ELE"))
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException( 13L, strQueryName);
    }
	public boolean execute() throws GcqsQuerySystemException {
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	/**
	 * Prepares and runs with the argument blocks from init or an earlier execute call.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ){
			throw ex;
		}
		catch( SQLException ex ){
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
	/**
	 * Closes the previous statement and connection before storing the new arguments and running.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ){
			throw ex;
		}
		catch( SQLException ex ){
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	public Vector getResults() {
        return vResultSet;
    }
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError = false;
		try{
			if( statement != null )
				statement.close();
		}catch( SQLException sqlex ){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
					", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		statement=null;
		// Throws with strError when the statement close or the pooled release failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
    }
	private void prepare(int nBrowseMode) throws SQLException,
    			GcqsQuerySystemException {
        // One block is needed for the one query; any other count fails with code 6.
        if (vArguments.size() != 1)
        	throw new GcqsQuerySystemException(6L,
                            "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		
			// Walks downward from the element whose functional code is bound at position 1, then
			// joins only locations with cod_tipo_ubicacion 1 on the element id. For code A with
			// child B, measures at locations of A and B whose fec_hor_act is in the range are
			// counted, returned as one row in column cuenta.
			statement = conndbcenbdi.prepareStatement(
			 "Select count (1) as cuenta " + 
			 "  from ( " +
			 "  Select id_secuencial_elementos " + 
			 "  from cenbde_elementos " + 
			 "  start with cod_funcional = ? " + 
			 "  connect by prior cod_funcional = cod_funcional_padre ) ele, " + 
			 "  cenbdm_ubicacion mu, " + 
			 "  cenbdm_medidas md " + 
			 "  where ele.id_secuencial_elementos = mu.cod_ubicacion " + 
			 "  and mu.cod_tipo_ubicacion = 1 " + 
			 "  and mu.id_ubicacion = md.id_ubicacion " + 
			 "  and md.fec_hor_act between ? " + 
			 "  and ?",
                                      nBrowseMode,
                                      ResultSet.CONCUR_READ_ONLY);

		statement.setMaxRows(0);
    }
	/**
	 * The pool is asked only when no connection is held and none was supplied.
	 */
	private boolean openConnections() {
		boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE");
                 
            }catch( Exception excp ){
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
			}
        }
        return bOk;
    }
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                	refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE",
                			conndbcenbdi);
            } catch( Exception excp ){
            	strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
			}
            // Nulled even if freeing failed, so the next open starts fresh.
            conndbcenbdi = null;
        }
        return bOk;
    }
    private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=null;
				Vector vResultSetQuery=null;
				vQueryArgument=(Vector)vArguments.get(0);
				// Block order is functional code, start date, end date. Both dates are strings
				// parsed by DateConverse. The end is bound as its day's last moment, so BETWEEN
				// includes the whole end day.
				if(vQueryArgument.size()!=3)
					throw new GcqsQuerySystemException(1L,
                                            "Invalid number of arguments");
				statement.setString(1,(String)vQueryArgument.get(0));
				// The start is a java.sql.Date made from the parsed millisecond value.
				statement.setDate(2,new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
				statement.setTimestamp(3,CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2))));
               
               // The name at index 0 is what getResultSet compares against.
               vResultSetQuery=new Vector(2);
               vResultSetQuery.add(0,"CENBDI_EST_USO_BDM_MEDIDAS_ELE");
               vResultSetQuery.add(1,statement.executeQuery());
               vResultSetAux.add(0,vResultSetQuery);
			
            vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex ){
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex ){
			// Keeps codes raised above, such as 1, instead of rewrapping them as -2 in the general
			// handler below.
			throw ex;
		}		
		catch( Exception ex ){
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}

}
