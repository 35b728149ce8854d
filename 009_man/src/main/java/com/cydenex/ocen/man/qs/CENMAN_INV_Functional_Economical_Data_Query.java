/*
 * Runs eight aggregate SQL queries over maintenance work-part records and hands back their result
 * sets by query name, as one implementation of IExecutorMethod. A caller supplies eight argument
 * blocks (through init or execute), execute calls prepare to open a connection and build and bind
 * the statements, then executeQuerys runs them in a fixed order and stores each ResultSet beside
 * its name in vResultSet. Callers then read results through getResultSet or getResults and finish
 * with closeStatements, which closes every statement and returns a pooled connection. The
 * connection comes from the pool unless setConnection supplied one, in which case this class never
 * frees it.
 */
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

public class CENMAN_INV_Functional_Economical_Data_Query implements IExecutorMethod {

	/**
	 * Collects error text from openConnections, closeConnections and closeStatements; each of
	 * those resets it to empty before appending.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * vArguments holds eight Vectors of Strings, and block i feeds query i in the order prepare
	 * builds them. vResultSet holds eight two-element Vectors of the form [query name, ResultSet],
	 * in the same order.
	 */
	private Vector vArguments=null, vResultSet=null;
	/**
	 * True once setConnection has adopted a caller's connection; openConnections and
	 * closeConnections then leave the pool alone.
	 */
	private boolean bSetConnection=false;
	/**
	 * One statement per query. Each stays open after execution because its ResultSet is handed
	 * out, and closing a statement closes that ResultSet.
	 */
	private PreparedStatement psOwnPersonnel=null, psExtPersonnel=null, psOwnMaterial=null, psExtMaterial=null, psWorkUnits=null, psOtherOwn=null, psOtherExt=null, psOldestWo=null;
	private Pool refPool=Pool.getInstance();
	/**
	 * Either a pooled "dbcenman" connection taken by openConnections or the one passed to
	 * setConnection.
	 */
	private Connection conndbcenman=null;
	
	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored. This must run before execute() or execute(int), because prepare reads
	 * vArguments.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	/**
	 * A null argument is ignored. Otherwise the current connection is released first (returned to
	 * the pool only if it was pooled), and the flag stops later cleanup from freeing the caller's
	 * connection.
	 */
	public void setConnection(Connection conn){
		if (conn!=null) {
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}
	/**
	 * Eight zeros, one per query and in result order, matching the setMaxRows(0) that prepare
	 * applies to every statement (JDBC reads 0 as no row limit).
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords=new Vector(8);
		vMaxNumberOfRecords.add(0,new Integer(0));
vMaxNumberOfRecords.add(1,new Integer(0));
vMaxNumberOfRecords.add(2,new Integer(0));
vMaxNumberOfRecords.add(3,new Integer(0));
vMaxNumberOfRecords.add(4,new Integer(0));
vMaxNumberOfRecords.add(5,new Integer(0));
vMaxNumberOfRecords.add(6,new Integer(0));
vMaxNumberOfRecords.add(7,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Maps a query name to its slot in vResultSet, so execute must have succeeded first; before
	 * that vResultSet is null and the lookup fails with a NullPointerException. An unknown name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_OWN_PERSONNEL")){return (ResultSet)((Vector)vResultSet.get(0)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_EXT_PERSONNEL")){return (ResultSet)((Vector)vResultSet.get(1)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_OWN_MATERIAL")){return (ResultSet)((Vector)vResultSet.get(2)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_EXT_MATERIAL")){return (ResultSet)((Vector)vResultSet.get(3)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_WORK_UNITS")){return (ResultSet)((Vector)vResultSet.get(4)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_OTHER_OWN_ONES")){return (ResultSet)((Vector)vResultSet.get(5)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_OTHER_EXT")){return (ResultSet)((Vector)vResultSet.get(6)).get(1);}
else if(strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO")){return (ResultSet)((Vector)vResultSet.get(7)).get(1);}
else throw new NameNotFoundException(13L,strQueryName);

	}
	/**
	 * Uses TYPE_FORWARD_ONLY; the browse mode only affects the two statements prepared with an
	 * explicit result-set type.
	 */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Reuses the arguments set by init. SQLExceptions from prepare become GcqsQuerySystemException
	 * code -1, while the query-system exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closes earlier statements first, which also returns a pooled connection; prepare then takes
	 * a fresh one. A failure during that close surfaces as code -1 before any new query is built.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
	}
	/**
	 * Returns the internal Vector itself, in the [name, ResultSet] layout described on vResultSet,
	 * or null before a successful execute.
	 */
	public Vector getResults(){
		return vResultSet;
	}
	/**
	 * Tries to close every statement even when an earlier close fails, then releases the
	 * connection. A SQLException is raised if any close failed or the pool refused the connection.
	 * Result sets obtained from this instance are unusable afterwards.
	 */
	public void closeStatements() throws SQLException{
		strError=new String();
		boolean bError=false;
		try{
			if(psOwnPersonnel!=null){
				psOwnPersonnel.close();
			}
		}
		catch(SQLException sqlex){
			// Each failure appends one line, for example "Msg=..., Error code=17008, State=08003"
			// followed by CRLF.
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when close failed, so a second closeStatements does not try the same
		// statement again.
		psOwnPersonnel=null;

		try{
			if(psExtPersonnel!=null){
				psExtPersonnel.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psExtPersonnel=null;

		try{
			if(psOwnMaterial!=null){
				psOwnMaterial.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOwnMaterial=null;

		try{
			if(psExtMaterial!=null){
				psExtMaterial.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psExtMaterial=null;

		try{
			if(psWorkUnits!=null){
				psWorkUnits.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psWorkUnits=null;

		try{
			if(psOtherOwn!=null){
				psOtherOwn.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOtherOwn=null;

		try{
			if(psOtherExt!=null){
				psOtherExt.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOtherExt=null;

		try{
			if(psOldestWo!=null){
				psOldestWo.close();
			}
		}
		catch(SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+String.valueOf(sqlex.getErrorCode())+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOldestWo=null;

		// Statements are closed before the connection that created them is handed back to the
		// pool.
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	
	}
	/**
	 * Builds and binds six of the statements here. psExtMaterial and psOldestWo are only prepared
	 * here and are bound in executeQuerys. The block count is checked before any connection is
	 * taken, so a wrong count leaves no connection open.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly one argument block per query is required; 7 or 9 blocks raise code 6.
		if (vArguments.size()!=8) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		// The failure message is whatever openConnections wrote into strError.
		if(!openConnections()){
			throw new SQLException(strError);
		}

// Sums hours times hourly rate over the work-part records. Each "? OR 0=?" pair is a value with an
// on/off flag: binding the flag as 0 makes the condition true and drops that filter. The
// parameters are an element id, its flag, the root element of a CONNECT BY walk that keeps that
// element and its descendants by functional code, that flag, a year string, its flag, from and to
// dates as YYYY-MM-DD and the range flag. A record with no execution date is dated by its work
// order's real end timestamp. If no rows match, SUM without NVL yields NULL.
String strPatt="SELECT   SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) * NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) ) AS PERSONAL_PROPIO   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_RRHH_PROPIO   WHERE    ( CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t FROM   \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0=? ) AND    ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )    AND (    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   OR ? = 0 ) )  )";
Vector argsOwnPersonnel=(Vector)vArguments.get(0);
// This query has nine placeholders, so any other block size raises code 1 before anything is
// bound.
if(argsOwnPersonnel.size()!=9){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
boolean bArrayOwnPersonnel=false;
// Every bArray flag is reset to false before each bind, so a non-String argument always ends in
// code 12, "A primitive value was expected".
try{
	psOwnPersonnel=conndbcenman.prepareStatement(strPatt);
	psOwnPersonnel.setMaxRows(0);
bArrayOwnPersonnel=false;
	// Type 1 binds as a long and type 0 as a string, matching the layout above: 1,1,1,1 for ids
	// and flags, 0 for the year, 1 for its flag, 0,0 for the dates and 1 for the range flag.
	bindArgument(psOwnPersonnel,1,(String)argsOwnPersonnel.get(0),1);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,2,(String)argsOwnPersonnel.get(1),1);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,3,(String)argsOwnPersonnel.get(2),1);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,4,(String)argsOwnPersonnel.get(3),1);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,5,(String)argsOwnPersonnel.get(4),0);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,6,(String)argsOwnPersonnel.get(5),1);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,7,(String)argsOwnPersonnel.get(6),0);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,8,(String)argsOwnPersonnel.get(7),0);
bArrayOwnPersonnel=false;
	bindArgument(psOwnPersonnel,9,(String)argsOwnPersonnel.get(8),1);
}
catch(ClassCastException ex){throw new GcqsQuerySystemException(bArrayOwnPersonnel?11L:12L,(bArrayOwnPersonnel?"An array value":"A primitive value")+" was expected");}

// Adds the total amounts of two per-part tables, each summed per work-part row by a correlated
// subquery. The outer NVL makes this return 0, not NULL, when nothing matches. The filters and the
// nine-parameter layout are the same as the first query.
strPatt="SELECT   \tNVL ( SUM ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) )   \tFROM CENMAN_EM_PARTE_ADMIN   \tWHERE    CENMAN_EM_PARTE_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) , 0 ) +   \t   \tNVL ( SUM ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) )   \tFROM CENMAN_EM_PARTE_TANTO_ALZADO   \tWHERE    CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) , 0 ) AS PERSONAL_EXTERNO   FROM   \tCENMAN_EM_OT_PARTE_TRABAJO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t FROM   \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0= ? ) AND    ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )    AND (    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    OR ? = 0 ) ) )";
Vector argsExtPersonnel=(Vector)vArguments.get(1);
if(argsExtPersonnel.size()!=9){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
boolean bArrayExtPersonnel=false;
try{
	psExtPersonnel=conndbcenman.prepareStatement(strPatt);
	psExtPersonnel.setMaxRows(0);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,1,(String)argsExtPersonnel.get(0),1);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,2,(String)argsExtPersonnel.get(1),1);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,3,(String)argsExtPersonnel.get(2),1);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,4,(String)argsExtPersonnel.get(3),1);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,5,(String)argsExtPersonnel.get(4),0);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,6,(String)argsExtPersonnel.get(5),1);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,7,(String)argsExtPersonnel.get(6),0);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,8,(String)argsExtPersonnel.get(7),0);
bArrayExtPersonnel=false;
	bindArgument(psExtPersonnel,9,(String)argsExtPersonnel.get(8),1);
}
catch(ClassCastException ex){throw new GcqsQuerySystemException(bArrayExtPersonnel?11L:12L,(bArrayExtPersonnel?"An array value":"A primitive value")+" was expected");}

// The first placeholder is a string compared with COD_AMBITO, and parameters 2 to 5 are the
// element filters. The date logic differs from the other queries: it is (year matches AND year
// flag = 1) OR (date in range AND range flag = 0). So year flag 1 filters by year; year flag 0
// with range flag 0 filters by the date range; year flag 0 with range flag 1 matches no rows.
strPatt="SELECT   \tNVL ( SUM ( ( SELECT SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) )   \tFROM CENMAN_EM_PARTE_MATERIAL   \tWHERE    CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \tAND   \tCENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? ) ) , 0 ) +   \t   \tNVL ( SUM ( ( SELECT SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) )   \tFROM CENMAN_EM_PARTE_REPUESTOS   \tWHERE    CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) , 0 ) AS MATERIAL_PROPIO   FROM   \tCENMAN_EM_OT_PARTE_TRABAJO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND     ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    \t \t\t\t\t\t\t\t FROM    \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS    \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?      \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0=? ) AND       ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? AND    ? = 1 ) )    OR    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND    ? = 0 ) )";
Vector argsOwnMaterial=(Vector)vArguments.get(2);
// Ten placeholders here because of the leading COD_AMBITO string.
if(argsOwnMaterial.size()!=10){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
boolean bArrayOwnMaterial=false;
try{
	psOwnMaterial=conndbcenman.prepareStatement(strPatt);
	psOwnMaterial.setMaxRows(0);
bArrayOwnMaterial=false;
	// Types 0,1,1,1,1,0,1,0,0,1: the scope string, four longs for the element filters, the year
	// string, the year flag, two date strings and the range flag.
	bindArgument(psOwnMaterial,1,(String)argsOwnMaterial.get(0),0);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,2,(String)argsOwnMaterial.get(1),1);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,3,(String)argsOwnMaterial.get(2),1);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,4,(String)argsOwnMaterial.get(3),1);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,5,(String)argsOwnMaterial.get(4),1);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,6,(String)argsOwnMaterial.get(5),0);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,7,(String)argsOwnMaterial.get(6),1);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,8,(String)argsOwnMaterial.get(7),0);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,9,(String)argsOwnMaterial.get(8),0);
bArrayOwnMaterial=false;
	bindArgument(psOwnMaterial,10,(String)argsOwnMaterial.get(9),1);
}
catch(ClassCastException ex){throw new GcqsQuerySystemException(bArrayOwnMaterial?11L:12L,(bArrayOwnMaterial?"An array value":"A primitive value")+" was expected");}
// Parameters of this statement are bound in executeQuerys()
strPatt="SELECT ( SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) ) ) AS MATERIAL_EXTERNO   FROM CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ) AND    ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? ) AND   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t FROM   \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0=? ) AND    ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )   AND (    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) OR ? = 0 ) ) )";
// Only this statement and psOldestWo use nBrowseMode with read-only concurrency. Its ten values,
// laid out like the own-material query, are bound just before it runs in executeQuerys.
psExtMaterial=conndbcenman.prepareStatement(strPatt,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
psExtMaterial.setMaxRows(0);

// Totals IMP_TOTAL of the per-part work-unit table. NVL makes an empty match return 0. It uses the
// same nine-parameter element/year/range layout as the first query, with the usual "flag 0
// disables the filter" rule.
strPatt="SELECT    ( NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) ) AS UNIDADES_OBRA   FROM   CENMAN_EM_PARTE_TOTAL_UUOO ,   CENMAN_EM_OT_PARTE_TRABAJO   WHERE    ( CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t FROM   \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0=? ) AND    ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )    AND (    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) OR ? = 0 ) ) )";
Vector argsWorkUnits=(Vector)vArguments.get(4);
if(argsWorkUnits.size()!=9){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
boolean bArrayWorkUnits=false;
try{
	psWorkUnits=conndbcenman.prepareStatement(strPatt);
	psWorkUnits.setMaxRows(0);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,1,(String)argsWorkUnits.get(0),1);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,2,(String)argsWorkUnits.get(1),1);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,3,(String)argsWorkUnits.get(2),1);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,4,(String)argsWorkUnits.get(3),1);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,5,(String)argsWorkUnits.get(4),0);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,6,(String)argsWorkUnits.get(5),1);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,7,(String)argsWorkUnits.get(6),0);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,8,(String)argsWorkUnits.get(7),0);
bArrayWorkUnits=false;
	bindArgument(psWorkUnits,9,(String)argsWorkUnits.get(8),1);
}
catch(ClassCastException ex){throw new GcqsQuerySystemException(bArrayWorkUnits?11L:12L,(bArrayWorkUnits?"An array value":"A primitive value")+" was expected");}

// Unit price times real quantity from the "others" table for one COD_AMBITO value. It uses the
// same alternative year-OR-range logic and ten-parameter layout as the own-material query, so the
// year flag must be 1 to filter by year.
strPatt="SELECT   SUM ( ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) ) ) AS OTROS_PROPIO   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_OTROS   WHERE    ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t FROM   \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?      \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0=? ) AND     ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? AND    ? = 1 ) )    OR    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND    ? = 0 ) )";
Vector argsOtherOwn=(Vector)vArguments.get(5);
if(argsOtherOwn.size()!=10){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
boolean bArrayOtherOwn=false;
try{
	psOtherOwn=conndbcenman.prepareStatement(strPatt);
	psOtherOwn.setMaxRows(0);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,1,(String)argsOtherOwn.get(0),0);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,2,(String)argsOtherOwn.get(1),1);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,3,(String)argsOtherOwn.get(2),1);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,4,(String)argsOtherOwn.get(3),1);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,5,(String)argsOtherOwn.get(4),1);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,6,(String)argsOtherOwn.get(5),0);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,7,(String)argsOtherOwn.get(6),1);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,8,(String)argsOtherOwn.get(7),0);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,9,(String)argsOtherOwn.get(8),0);
bArrayOtherOwn=false;
	bindArgument(psOtherOwn,10,(String)argsOtherOwn.get(9),1);
}
catch(ClassCastException ex){throw new GcqsQuerySystemException(bArrayOtherOwn?11L:12L,(bArrayOtherOwn?"An array value":"A primitive value")+" was expected");}

// Same sum and table as the previous query, but with the first query's date logic: year filter
// unless its flag is 0, AND range filter unless its flag is 0. Still ten parameters, COD_AMBITO
// first. An empty match yields NULL.
strPatt="SELECT   SUM ( ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) ) ) AS OTROS_EXTERNO   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_OTROS   WHERE    ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? OR 0=? ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t FROM   \t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) OR 0=? ) AND    ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )    AND (    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL ,    ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ,    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )    OR ? = 0 ) ) )";
Vector argsOtherExt=(Vector)vArguments.get(6);
if(argsOtherExt.size()!=10){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
boolean bArrayOtherExt=false;
try{
	psOtherExt=conndbcenman.prepareStatement(strPatt);
	psOtherExt.setMaxRows(0);
bArrayOtherExt=false;
	bindArgument(psOtherExt,1,(String)argsOtherExt.get(0),0);
bArrayOtherExt=false;
	bindArgument(psOtherExt,2,(String)argsOtherExt.get(1),1);
bArrayOtherExt=false;
	bindArgument(psOtherExt,3,(String)argsOtherExt.get(2),1);
bArrayOtherExt=false;
	bindArgument(psOtherExt,4,(String)argsOtherExt.get(3),1);
bArrayOtherExt=false;
	bindArgument(psOtherExt,5,(String)argsOtherExt.get(4),1);
bArrayOtherExt=false;
	bindArgument(psOtherExt,6,(String)argsOtherExt.get(5),0);
bArrayOtherExt=false;
	bindArgument(psOtherExt,7,(String)argsOtherExt.get(6),1);
bArrayOtherExt=false;
	bindArgument(psOtherExt,8,(String)argsOtherExt.get(7),0);
bArrayOtherExt=false;
	bindArgument(psOtherExt,9,(String)argsOtherExt.get(8),0);
bArrayOtherExt=false;
	bindArgument(psOtherExt,10,(String)argsOtherExt.get(9),1);
}
catch(ClassCastException ex){throw new GcqsQuerySystemException(bArrayOtherExt?11L:12L,(bArrayOtherExt?"An array value":"A primitive value")+" was expected");}
// Parameters of this statement are bound in executeQuerys()
strPatt="SELECT   \t ( MIN ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) ) AS ORDEN_MAS_VIEJA   FROM    \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )  AND   \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )";
// Finds the earliest real start timestamp of work orders linked to one element (an exact id, with
// no hierarchy and no on/off flags) whose start falls between two YYYY-MM-DD dates. BETWEEN
// includes both ends. Its three values are bound in executeQuerys.
psOldestWo=conndbcenman.prepareStatement(strPatt,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
psOldestWo.setMaxRows(0);
	
	
	}
	/**
	 * nType 1 parses the text as a Double and truncates toward zero, so "12.7" binds 12 and "-3.9"
	 * binds -3. Text that does not parse, such as "", becomes a SQLException and reaches the
	 * caller of execute as code -1. Any other nType binds the string unchanged.
	 */
	private static void bindArgument(PreparedStatement ps, int nIndex, String strValue, int nType) throws SQLException{
		if(nType==1){
			try{
				ps.setLong(nIndex,(new Double(strValue)).longValue());
			}
			catch(NumberFormatException ex){throw new SQLException(ex.toString());}
		}
		else{
			ps.setString(nIndex,strValue);
		}
	}
	/**
	 * A connection is taken from the pool only when none was supplied and none is held, so
	 * repeated prepares reuse it. Pool errors are recorded in strError and reported as false
	 * rather than thrown.
	 */
	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			try{
				if(conndbcenman==null){
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_INV_Functional_Economical_Data_Query");
				}
			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

		}
		return bOk;
	}
	/**
	 * Does nothing to a connection adopted through setConnection. A pooled connection is always
	 * dropped from the field, even if freeing it failed, so the next openConnections asks the pool
	 * again.
	 */
	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			try{
				if(conndbcenman!=null){
					refPool.freeConnection("dbcenman","CENMAN_INV_Functional_Economical_Data_Query",conndbcenman);
				}
			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared outside the try so that a failed free does not leave a stale reference
			// behind.
			conndbcenman=null;
		}
		return bOk;
	}
	/**
	 * Runs the statements in result order 0 to 7 and binds the two deferred statements just before
	 * each one runs. Any failure part way leaves vResultSet unchanged, but result sets already
	 * opened stay with their statements until closeStatements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux=new Vector(8);
			Vector vOwnPersonnel=new Vector(2);
			vOwnPersonnel.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_OWN_PERSONNEL");
			// Each entry pairs the name getResultSet matches with the still-open ResultSet.
			vOwnPersonnel.add(1,psOwnPersonnel.executeQuery());
			vResultSetAux.add(0,vOwnPersonnel);
			Vector vExtPersonnel=new Vector(2);
			vExtPersonnel.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_EXT_PERSONNEL");
			vExtPersonnel.add(1,psExtPersonnel.executeQuery());
			vResultSetAux.add(1,vExtPersonnel);
			Vector vOwnMaterial=new Vector(2);
			vOwnMaterial.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_OWN_MATERIAL");
			vOwnMaterial.add(1,psOwnMaterial.executeQuery());
			vResultSetAux.add(2,vOwnMaterial);
Vector argsExtMaterial;
// Block 3 is validated only here, after the first three queries have already run, so a wrong size
// (not 10) fails with code 1 at that point.
argsExtMaterial=(Vector)vArguments.get(3);
if(argsExtMaterial.size()!=10){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
// Binds in the own-material layout: scope string, four longs, year string, year flag, two dates
// and range flag. Numbers are truncated as in bindArgument, but a bad number or a non-String value
// here throws directly and is caught below as code -2, not -1.
psExtMaterial.setString(1,(String)argsExtMaterial.get(0));
psExtMaterial.setLong(2,(new Double((String)argsExtMaterial.get(1))).longValue());
psExtMaterial.setLong(3,(new Double((String)argsExtMaterial.get(2))).longValue());
psExtMaterial.setLong(4,(new Double((String)argsExtMaterial.get(3))).longValue());
psExtMaterial.setLong(5,(new Double((String)argsExtMaterial.get(4))).longValue());
psExtMaterial.setString(6,(String)argsExtMaterial.get(5));
psExtMaterial.setLong(7,(new Double((String)argsExtMaterial.get(6))).longValue());
psExtMaterial.setString(8,(String)argsExtMaterial.get(7));
psExtMaterial.setString(9,(String)argsExtMaterial.get(8));
psExtMaterial.setLong(10,(new Double((String)argsExtMaterial.get(9))).longValue());
			Vector vExtMaterial=new Vector(2);
			vExtMaterial.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_EXT_MATERIAL");
			vExtMaterial.add(1,psExtMaterial.executeQuery());
			vResultSetAux.add(3,vExtMaterial);
			Vector vWorkUnits=new Vector(2);
			vWorkUnits.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_WORK_UNITS");
			vWorkUnits.add(1,psWorkUnits.executeQuery());
			vResultSetAux.add(4,vWorkUnits);
			Vector vOtherOwn=new Vector(2);
			vOtherOwn.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_OTHER_OWN_ONES");
			vOtherOwn.add(1,psOtherOwn.executeQuery());
			vResultSetAux.add(5,vOtherOwn);
			Vector vOtherExt=new Vector(2);
			vOtherExt.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_OTHER_EXT");
			vOtherExt.add(1,psOtherExt.executeQuery());
			vResultSetAux.add(6,vOtherExt);
Vector argsOldestWo;
// Block 7 needs exactly three values: the element id, parsed as in bindArgument, then the from and
// to dates as strings.
argsOldestWo=(Vector)vArguments.get(7);
if(argsOldestWo.size()!=3){throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
psOldestWo.setLong(1,(new Double((String)argsOldestWo.get(0))).longValue());
psOldestWo.setString(2,(String)argsOldestWo.get(1));
psOldestWo.setString(3,(String)argsOldestWo.get(2));
			Vector vOldestWo=new Vector(2);
			vOldestWo.add(0,"CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO");
			vOldestWo.add(1,psOldestWo.executeQuery());
			vResultSetAux.add(7,vOldestWo);

			// Published only after all eight queries have succeeded, so getResultSet never sees a
			// partial set from this run.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){
			// Database errors map to code -1, argument-count errors keep their own code, and
			// anything else (NumberFormatException, ClassCastException, NullPointerException) maps
			// to -2.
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
