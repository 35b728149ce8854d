/*
 * Runs three read-only queries over fuel contracts for one budget year, one date range and one
 * company, and hands back their result sets by query name. Callers either call init and then
 * execute, or pass the method name and arguments to the three-argument execute. Both paths run
 * prepare, which gets the connection, builds the three statements and fully binds the second one,
 * and then executeQuerys, which binds and runs the other two and stores all three results. The
 * arguments are a Vector of three blocks, one per query, in the order supply-unit, no-supply-unit,
 * frame. The connection is either set by the caller, and then never fetched from or returned to
 * the pool here, or borrowed from the shared Pool and freed again by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Every piece of state lives in instance fields that each execute overwrites, so an instance holds
 * the statements and results of its latest run only.
 */
public class CENCMB_MET_GP_CALC_COSTES_EDIT implements IExecutorMethod
{

	/**
	 * Error text of the last open, close or statement-close attempt; openConnections and
	 * closeConnections reset it to empty, and prepare and closeStatements throw it as the
	 * SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Three argument blocks, one per query, in the order US, NO_US, FRAME; prepare rejects any
	 * other block count with code 6.
	 */
	private Vector vArguments = null;
	/**
	 * Three two-element Vectors, each holding a query name and its ResultSet, from the last
	 * successful executeQuerys; null before the first one.
	 */
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplied the connection; after that openConnections and
	 * closeConnections leave conndbcencom alone instead of going to the pool.
	 */
	private boolean bSetConnection = false;
	/**
	 * Supply-unit query with 16 placeholders, bound in executeQuerys from block 0.
	 */
	private PreparedStatement psUs = null;
	/**
	 * Query for contract lines without a supply unit; it is built and bound in prepare from block
	 * 1, because its SQL text grows with the warehouse list.
	 */
	private PreparedStatement psNoUs = null;
	/**
	 * Frame-contract query with 9 placeholders, bound in executeQuerys from block 2.
	 */
	private PreparedStatement psFrame = null;
	/**
	 * Lends and takes back the connection under the name dbcencom when no connection was set from
	 * outside.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection that all three statements are prepared on; null while no pooled connection is
	 * held and none was set.
	 */
	private Connection conndbcencom = null;


	/**
	 * This method assigns the arguments and the method name
	 *
	 * @param	strMethod		Name of the method to execute
	 * @param	vArgumentValues	Array with the arguments of the method
	 * @param   lUserId         Identifier of the user
	 * @param	strUserName		Name of the user or ALL USERS.
	 * @param	lProfileId		Profile identifier
	 * @param	strLanguage		Two-character language code
	 * @param	strCountry		two-character country code
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		// Only the method name and arguments are kept; the user, profile, language and country
		// values are not stored.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	} // end init


	/**
	 * This method selects a connection to the Bdi.
	 *
	 * @param	conn	Selected connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and leaves the current connection source as it was.
		if (conn!=null) {
			// Frees a pooled connection held from an earlier run before switching. The flag is
			// still false at this point, so closeConnections does reach the pool. Its result is
			// not checked.
			closeConnections();
			conndbcencom=conn;
			// From here on this instance neither opens nor frees connections; conn stays the
			// caller's to close.
			bSetConnection=true;
		} // end if (conn!=null)
	} // end setConnection


	/**
	 * This method obtains a Vector with the maximum number of records of each query of the method.
	 *
	 * @return	Vector with the number of rows of each query of the method
	 */
	public Vector getMaxNumberOfRecords() {
		// One zero per query, at the same indexes 0, 1 and 2 that executeQuerys uses for the US,
		// NO_US and FRAME results.
		Vector vMaxNumberOfRecords=new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer((int)0));
		vMaxNumberOfRecords.add(1, new Integer((int)0));
		vMaxNumberOfRecords.add(2, new Integer((int)0));
		return vMaxNumberOfRecords;
	} // end getMaxNumberOfRecords


	/**
	 * This method returns the result of a query as a ResultSet object
	 *
	 * @param	strQueryName	Query name
	 *
	 * @return	Result of the selected query
	 * @exception	NameNotFoundException	If strQueryName is not an existing query name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException	{
		// Picks the pair that executeQuerys stored at index 0, 1 or 2 and returns its element 1,
		// the ResultSet. vResultSet must have been filled by a successful execute first. Any other
		// name raises code 13.
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_US"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else	if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_NO_US"))
				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
			else	if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_FRAME"))
					return (ResultSet)((Vector)vResultSet.get(2)).get(1);
				else	throw new NameNotFoundException((long)13,strQueryName);
	} //end getResultSet


	/**
	 * This method executes the method assigned
	 *
	 * @return	RC code
	 * @exception	GcqsQuerySystemException	Exception if an error occurs
	 */
	public boolean execute() throws GcqsQuerySystemException	{
		// Passes 1003 on as the result set type of all three prepareStatement calls.
		return execute(1003);	//	default: TYPE_FORWARD_ONLY j READ_ONLY
	}


	/**
	 * This method ejecuta el método asignado
	 *
	 * @param     nBrowseMode If ResultSets fetching forward only or bidirectional.
	 *
	 * @return    Result code
	 * @exception  GcqsQuerySystemException  GcqsQuerySystemException  if an error occurs
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs on the arguments stored by init or by an earlier three-argument execute.
			prepare(nBrowseMode);
			return executeQuerys();
		} // end try
		catch (GcqsQuerySystemException ex)
		{
			// Query-system errors pass through with their own codes, such as 1, 6, 11, 12 and 19
			// from the argument checks.
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQLExceptions from prepare reach here, including those raised for a bad year or
			// company number or for a failed pool request, and become code -1.
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	} // end execute


	/**
	 * This method executes the method assigned with the arguments passed
	 *
	 * @param	strMethod		Name of the method to execute
	 * @param	vArgumentsParam	Method arguments
	 * @return	RC code
	 * @exception	GcqsQuerySystemException	Exception if an error occurs
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Same default result set type as the no-argument execute.
		return execute(strMethod,vArgumentsParam,1003);	//	default: TYPE_FORWARD_ONLY j READ_ONLY
	}


	/**
	 * This method executes the method assigned with the arguments passed
	 *
	 * @param    strMethod		Name of the method to execute
	 * @param   vArgumentsParam	Method arguments
	 * @param     nBrowseMode If ResultSets fetching forward only or bidirectional.
	 * @return	RC code
	 * @exception	GcqsQuerySystemException	Exception if an error occurs
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements and, for a pooled connection, gives it back, so
			// prepare then fetches a fresh one. A failure here ends the run as code -1 before the
			// new name and arguments are stored.
			closeStatements();
			strMethodName=strMethod;
			// These arguments stay stored, so a later no-argument execute reruns the same queries
			// with them.
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} //end try
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	} //end execute


	/**
	 * This method obtains the results to the query assigned
	 *
	 * @return	Vector with the results to the query
	 */
	public Vector getResults()
	{
		// Returns the live field that getResultSet reads: three pairs of query name and ResultSet,
		// or null before the first successful execute.
		return vResultSet;
	} //	end getResults


	/**
	 * This method closes all the prepareStatement of the method.
	 *
	 * @exception	SQLException	If any error occurs when closing the prepareStatement
	 */
	public void closeStatements() throws SQLException
	{
		// Starts an empty error text; each failed close below appends one line with message,
		// vendor code and SQL state.
		strError=new String();
		boolean bError=false;

		// Under JDBC, closing a statement also closes its current ResultSet, so results handed out
		// by getResults can no longer be read after this call.
		try	{
			if (psUs!=null)
				psUs.close();
		} //end try
		catch (SQLException sqlex) 	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		} //end catch (SQLException sqlex)
		// Cleared even when close failed, so a later call skips this statement instead of closing
		// it again.
		psUs=null;
		try	{
			if (psNoUs!=null)
				psNoUs.close();
		} //end try
		catch (SQLException sqlex) 	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		} //end catch (SQLException sqlex)
		// Same close-and-clear step for the second statement; a failure is recorded and the third
		// close still runs.
		psNoUs=null;
		try	{
			if (psFrame!=null)
				psFrame.close();
		} //end try
		catch (SQLException sqlex) 	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		} //end catch (SQLException sqlex)
		// All three fields are null from here on, whatever the close outcomes were.
		psFrame=null;
	
		// The && stops at a false left side, so closeConnections runs only when all three closes
		// succeeded. On a statement error the connection step is skipped and strError keeps the
		// statement messages. When the closes succeed but freeing fails, strError holds the pool
		// message instead, because closeConnections resets it before writing.
		if (!(!bError && closeConnections()))
			throw new SQLException(strError);
	} //end closeStatements


	/**
	 * This method prepares the PrepareStatements of the method.
	 *
	 * @param     nBrowseMode If ResultSets fetching forward only or bidirectional.
	 *
	 * @exception	SQLException	Error if any exception occurs with the data base
	 * @exception	GcqsQuerySystemException	Error if any exception occurs with the MetaData
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Records which cast is running, so the ClassCastException handler can report code 11 for
		// the warehouse array and code 12 for the scalar values.
		boolean bArrayExpected=false;
		// Exactly three blocks are required, one per query. Only block 1 is read here; blocks 0
		// and 2 are read in executeQuerys after all statements exist.
		if (vArguments.size()!=3)
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		// A pooled connection is fetched only when none is held and none was set from outside; a
		// failure carries the pool message.
		if (!openConnections())
			throw new SQLException(strError);

			// Selects contract lines tied to a supply unit for the budget year. The inner view
			// joins the validated budget configuration to ALMACEN elements whose parent is the
			// configured CENTRAL element and to the delivery frames of each supply unit. The
			// central and intermediate frame types also need the contract's warehouse to match the
			// frame's, while the origin type does not. Two UNION ALL branches take punctual
			// contracts with their delivery quantities and supply contracts with per-delivery
			// detail quantities. Outer-joining the quality table keeps lines without a quality
			// row. Each branch has eight placeholders: year, six dates, company.
			psUs=conndbcencom.prepareStatement("SELECT CONTRATO.N_CONTRATOS, CONTRATO.N_CONTRATOS_COMB, CONTRATO.N_UNIDAD_SUMIN, "+
"CONTRATO.COD_TIPO_CONTRATO, CONTRATO.FEC_VIGENCIA_DESDE, CONTRATO.FEC_VIGENCIA_HASTA, CONTRATO.COD_TIPO_COMBUSTIBLE, "+
"CONTRATO.ID_SUBTIPO, CONTRATO.ID_COMBUSTIBLE, CONTRATO.COD_CENTRAL, CONTRATO.ID_CFG_UNID_PRESUP, "+
"CONTRATO.ID_ALMACEN_CFG_PRESUP, CONTRATO.COD_ALMACEN, CONTRATO.COD_TIPO_MARCO, CONTRATO.ID_UNIDAD_COMBUS, "+
"AGR.COD_UNIDAD_EN_PPTO ID_UNIDAD_UE, CALIDAD.VAL_MAX, CALIDAD.VAL_MIN, CONTRATO.CANT_MAXIMA, "+
"CONTRATO.FEC_DESDE, CONTRATO.FEC_HASTA "+
" FROM "+
"(SELECT  "+
" CONTRATOS.N_CONTRATOS, "+
"CONTRATOS_COMB.N_CONTRATOS_COMB, "+
" UNID_SUMIN.N_UNIDAD_SUMIN, "+
"CONTRATOS.COD_TIPO_CONTRATO, "+
"CONTRATOS.FEC_VIGENCIA_DESDE, "+
"CONTRATOS.FEC_VIGENCIA_HASTA, "+
"ALMACENES.COD_TIPO_COMBUSTIBLE, "+
"ALMACENES.ID_SUBTIPO, "+
"ALMACENES.ID_COMBUSTIBLE, "+
"ALMACENES.COD_CENTRAL, "+
"ALMACENES.ID_CFG_UNID_PRESUP, "+
"ALMACENES.ID_ALMACEN ID_ALMACEN_CFG_PRESUP, "+
"COMB_ALMAC.COD_ALMACEN, "+
" MARCOS.COD_TIPO_MARCO, "+
"ALMACENES.ID_UNIDAD_COMBUS, "+
"E.CANT_MAX CANT_MAXIMA, "+
" 	 E.FEC_DESDE, "+
" 	 E.FEC_HASTA "+
"FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "+
"CFG_UNID_PRES_ELEM.COD_CENTRAL, "+
"CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, "+
"CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, "+
"ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, "+
" 						 UNID_SUMIN.N_UNIDAD_SUMIN "+
"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "+
"CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "+
"CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, "+
"CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "+
" 				 	 CENCMB_UNIDAD_SUMIN UNID_SUMIN, "+
" 				 	 CENCMB_MARCOS_ENTREGA MARCOS, "+
"CENBDE_V_ELEMENTOS ALMACEN, "+
"CENBDE_V_ELEMENTOS CENTRAL "+
"WHERE CFG_PRESUP.ANYO = ? AND "+
"CFG_PRESUP.COD_ESTADO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND "+
"CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND "+
"CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "+
"ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND "+
"ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL AND "+
" 						 MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND "+
" 						 MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS) ALMACENES, "+
"CENCMB_CONT_COMB_ALMAC COMB_ALMAC, "+
"CENCMB_CONTRATOS CONTRATOS, "+
"CENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
" 		 CENCMB_UNIDAD_SUMIN UNID_SUMIN, "+
" 		 CENCMB_MARCOS_ENTREGA MARCOS, "+
"CENCMB_CONT_ENTREGAS E "+
"WHERE UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES.N_UNIDAD_SUMIN AND "+
"((MARCOS.COD_TIPO_MARCO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR "+
" 		 (MARCOS.COD_TIPO_MARCO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR"+
" 		 (MARCOS.COD_TIPO_MARCO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND "+
"COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND "+
" 		 MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND "+
"((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND "+
"CONTRATOS.COD_ESTADO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND "+
"CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual') AND "+
" 		 CONTRATOS.COD_EMPRESA = ? AND "+
" 		 CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND "+
"CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "+
"CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND "+
"CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND "+
"(ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND "+
"(ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE "+
"FROM CENBDT_V_COMBUSTIBLES V_COMBUS "+
"WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))"+
" UNION ALL									 						 "+
" SELECT CONTRATOS.N_CONTRATOS, "+
"CONTRATOS_COMB.N_CONTRATOS_COMB, "+
" 		 UNID_SUMIN.N_UNIDAD_SUMIN, "+
"CONTRATOS.COD_TIPO_CONTRATO, "+
"CONTRATOS.FEC_VIGENCIA_DESDE, "+
"CONTRATOS.FEC_VIGENCIA_HASTA, "+
"ALMACENES.COD_TIPO_COMBUSTIBLE, "+
"ALMACENES.ID_SUBTIPO, "+
"ALMACENES.ID_COMBUSTIBLE, "+
"ALMACENES.COD_CENTRAL, "+
"ALMACENES.ID_CFG_UNID_PRESUP, "+
"ALMACENES.ID_ALMACEN ID_ALMACEN_CFG_PRESUP, "+
"COMB_ALMAC.COD_ALMACEN, "+
" 		 MARCOS.COD_TIPO_MARCO, "+
"ALMACENES.ID_UNIDAD_COMBUS, "+
"D.CANT_MAXIMA, "+
" 	 D.FEC_DESDE, "+
" 	 D.FEC_HASTA "+
"FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "+
"CFG_UNID_PRES_ELEM.COD_CENTRAL, "+
"CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, "+
"CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, "+
"ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, "+
" 						 UNID_SUMIN.N_UNIDAD_SUMIN "+
"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "+
"CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "+
"CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, "+
"CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "+
" 				 	 CENCMB_UNIDAD_SUMIN UNID_SUMIN, "+
" 				 	 CENCMB_MARCOS_ENTREGA MARCOS, "+
"CENBDE_V_ELEMENTOS ALMACEN, "+
"CENBDE_V_ELEMENTOS CENTRAL "+
"WHERE CFG_PRESUP.ANYO = ? AND "+
"CFG_PRESUP.COD_ESTADO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND "+
"CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND "+
"CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "+
"ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND "+
"ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL AND "+
" 						 MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND "+
" 						 MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS) ALMACENES, "+
"CENCMB_CONT_COMB_ALMAC COMB_ALMAC, "+
"CENCMB_CONTRATOS CONTRATOS, "+
"CENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
" 		 CENCMB_UNIDAD_SUMIN UNID_SUMIN, "+
" 		 CENCMB_MARCOS_ENTREGA MARCOS, "+
"CENCMB_CONT_ENTREGAS E, "+
"CENCMB_CONT_ENT_DETALLE D "+
"WHERE UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES.N_UNIDAD_SUMIN AND "+
"((MARCOS.COD_TIPO_MARCO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR"+
"(MARCOS.COD_TIPO_MARCO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR"+
" 				 	 (MARCOS.COD_TIPO_MARCO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND "+
" 	COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND "+
" 		 MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND "+
"((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND "+
"CONTRATOS.COD_ESTADO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND "+
"CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply') AND "+
" 		 CONTRATOS.COD_EMPRESA = ? AND "+
" 		 CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND "+
"CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "+
"CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND "+
"E.N_CONT_ENTREGAS = D.N_CONT_ENTREGAS AND "+
"CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND "+
"(ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND "+
"(ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE "+
"FROM CENBDT_V_COMBUSTIBLES V_COMBUS "+
"WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))) CONTRATO, "+
"CENCMB_CONT_CALIDAD CALIDAD, "+
"CENCMB_DATOS_NIVEL_AGR AGR "+
" WHERE  "+
" CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) AND "+
" CONTRATO.ID_SUBTIPO = DECODE(AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) AND "+
" CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE AND "+
" (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)",nBrowseMode, 1007);	//	1007 = CONCUR_READ_ONLY
		// Under JDBC a limit of zero means no limit, so every matching row is returned.
		psUs.setMaxRows(0);


		// Block 1 holds year, warehouse String array, from date, to date and company, in that
		// order, all bound below.
		Vector vQueryArgument=(Vector)vArguments.get(1);
		// Any count other than five is rejected with code 1 before any cast is tried.
		if (vQueryArgument.size()!=5)
			throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
		try	{
			bArrayExpected=false;
			String strAnyo=(String)vQueryArgument.get(0);
			bArrayExpected=true;
			String[] astrAlmacenes=(String[])vQueryArgument.get(1);
			// The placeholder list below always starts with one placeholder, so an empty array
			// would leave placeholders without values; it is rejected with code 19 instead.
			if (astrAlmacenes.length==0)
				throw new GcqsQuerySystemException((long)19,"Empty arrays not allowed");
			bArrayExpected=false;
			String strFecDesde=(String)vQueryArgument.get(2);
			String strFecHasta=(String)vQueryArgument.get(3);
			String strEmpresa=(String)vQueryArgument.get(4);
			// One placeholder per warehouse: three warehouses give "?,?,?". The same list is put
			// into the IN and NOT IN clauses of each branch.
			StringBuffer sbInList=new StringBuffer("?");
			for (int i=1;i<astrAlmacenes.length;i++)
				sbInList.append(",?");
			String strInList=sbInList.toString();
			// Selects contract lines whose contract-fuel row has no supply unit (the NOT EXISTS
			// test), for the punctual and supply contract types, joined as in psUs but without
			// delivery frames. The warehouse test keeps a line with a non-null COD_ALMACEN that is
			// in the list only when it equals the configured warehouse. It keeps a line whose
			// COD_ALMACEN is outside the list, or null, without that match. For n warehouses each
			// branch has 2n+8 placeholders: year, n for IN, n for NOT IN, six dates, company.
			String strSqlNoUs="SELECT CONTRATO.N_CONTRATOS, CONTRATO.N_CONTRATOS_COMB, CONTRATO.COD_TIPO_CONTRATO, CONTRATO.FEC_VIGENCIA_DESDE, "+
"CONTRATO.FEC_VIGENCIA_HASTA, CONTRATO.COD_TIPO_COMBUSTIBLE, CONTRATO.ID_SUBTIPO, CONTRATO.ID_COMBUSTIBLE, "+
"CONTRATO.COD_CENTRAL, CONTRATO.ID_CFG_UNID_PRESUP, CONTRATO.ID_ALMACEN_CONFIG, CONTRATO.COD_ALMACEN, "+
"CONTRATO.ID_UNIDAD_COMBUS, AGR.COD_UNIDAD_EN_PPTO ID_UNIDAD_UE, CALIDAD.VAL_MAX, CALIDAD.VAL_MIN, CONTRATO.CANT_MAXIMA, CONTRATO.CANT_MINIMA, "+
"CONTRATO.FEC_DESDE, CONTRATO.FEC_HASTA "+
" FROM "+
"(SELECT  "+
" CONTRATOS.N_CONTRATOS, "+
"CONTRATOS_COMB.N_CONTRATOS_COMB, "+
"CONTRATOS.COD_TIPO_CONTRATO, "+
"CONTRATOS.FEC_VIGENCIA_DESDE, "+
"CONTRATOS.FEC_VIGENCIA_HASTA, "+
" 		 ALMACENES.COD_TIPO_COMBUSTIBLE, "+
"ALMACENES.ID_SUBTIPO, "+
"ALMACENES.ID_COMBUSTIBLE, "+
"ALMACENES.COD_CENTRAL, "+
"ALMACENES.ID_CFG_UNID_PRESUP, "+
"ALMACENES.ID_ALMACEN ID_ALMACEN_CONFIG, "+
"COMB_ALMAC.COD_ALMACEN, "+
"ALMACENES.ID_UNIDAD_COMBUS, "+
"E.CANT_MAX CANT_MAXIMA, "+
"E.CANTIDAD CANT_MINIMA, "+
" 	 E.FEC_DESDE, "+
" 	 E.FEC_HASTA "+
"FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "+
"CFG_UNID_PRES_ELEM.COD_CENTRAL, "+
"CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, "+
"CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, "+
"ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN "+
"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "+
"CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "+
"CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, "+
"CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "+
"CENBDE_V_ELEMENTOS ALMACEN, "+
"CENBDE_V_ELEMENTOS CENTRAL "+
"WHERE CFG_PRESUP.ANYO = ? AND "+
"CFG_PRESUP.COD_ESTADO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND "+
"CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND "+
"CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "+
"ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND "+
"ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL) ALMACENES, "+
" 	CENCMB_CONT_COMB_ALMAC COMB_ALMAC, "+
"CENCMB_CONTRATOS CONTRATOS, "+
"CENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
"CENCMB_CONT_ENTREGAS E "+
"WHERE COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND "+
"((COMB_ALMAC.COD_ALMACEN IS NOT NULL) AND ((COMB_ALMAC.COD_ALMACEN IN ("+strInList+" ) AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN) OR "+
" 		 (COMB_ALMAC.COD_ALMACEN NOT IN ("+strInList+" ))) OR "+
" 		 (COMB_ALMAC.COD_ALMACEN IS NULL)) AND "+
"((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND "+
"CONTRATOS.COD_ESTADO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND "+
"CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual') AND "+
" 		  NOT EXISTS (SELECT N_CONTRATOS_COMB "+
" 			 FROM CENCMB_UNIDAD_SUMIN US "+
" 				 WHERE CONTRATOS_COMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB) AND "+
" 		 CONTRATOS.COD_EMPRESA = ?			 "+
" 	AND CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "+
"CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND "+
" 		 CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND "+
"(ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND "+
"(ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE "+
"FROM CENBDT_V_COMBUSTIBLES V_COMBUS "+
"WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))"+
" UNION ALL										 						 "+
" SELECT CONTRATOS.N_CONTRATOS, "+
"CONTRATOS_COMB.N_CONTRATOS_COMB, "+
"CONTRATOS.COD_TIPO_CONTRATO, "+
"CONTRATOS.FEC_VIGENCIA_DESDE, "+
"CONTRATOS.FEC_VIGENCIA_HASTA, "+
" 		 ALMACENES.COD_TIPO_COMBUSTIBLE, "+
"ALMACENES.ID_SUBTIPO, "+
"ALMACENES.ID_COMBUSTIBLE, "+
"ALMACENES.COD_CENTRAL, "+
"ALMACENES.ID_CFG_UNID_PRESUP, "+
"ALMACENES.ID_ALMACEN ID_ALMACEN_CONFIG, "+
"COMB_ALMAC.COD_ALMACEN, "+
"ALMACENES.ID_UNIDAD_COMBUS, "+
"D.CANT_MAXIMA, "+
"D.CANT_MINIMA, "+
" 	 D.FEC_DESDE, "+
" 	 D.FEC_HASTA "+
"FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "+
"CFG_UNID_PRES_ELEM.COD_CENTRAL, "+
"CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, "+
"CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, "+
"CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, "+
"ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN "+
"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "+
"CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "+
"CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, "+
"CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "+
"CENBDE_V_ELEMENTOS ALMACEN, "+
"CENBDE_V_ELEMENTOS CENTRAL "+
"WHERE CFG_PRESUP.ANYO = ? AND "+
"CFG_PRESUP.COD_ESTADO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND "+
"CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "+
"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND "+
"CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "+
"ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND "+
"ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL) ALMACENES, "+
"CENCMB_CONT_COMB_ALMAC COMB_ALMAC, "+
"CENCMB_CONTRATOS CONTRATOS, "+
"CENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
"CENCMB_CONT_ENTREGAS E, "+
"CENCMB_CONT_ENT_DETALLE D "+
"WHERE COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND "+
"((COMB_ALMAC.COD_ALMACEN IS NOT NULL) AND ((COMB_ALMAC.COD_ALMACEN IN ("+strInList+" ) AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN) OR "+
" 		 (COMB_ALMAC.COD_ALMACEN NOT IN ("+strInList+" ))) OR "+
" 		 (COMB_ALMAC.COD_ALMACEN IS NULL)) AND "+
"((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR "+
"(TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND "+
"CONTRATOS.COD_ESTADO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR "+
"GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND "+
"CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR "+
"FROM CENBDT_GLOBAL_CTE "+
"WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply') AND "+
" 		  NOT EXISTS (SELECT N_CONTRATOS_COMB "+
" 			 FROM CENCMB_UNIDAD_SUMIN US "+
" 				 WHERE CONTRATOS_COMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB) AND "+
" 		 CONTRATOS.COD_EMPRESA = ?			 "+
" 	AND CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "+
"CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND "+
"E.N_CONT_ENTREGAS = D.N_CONT_ENTREGAS AND "+
" 		 CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND "+
"(ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND "+
"(ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE "+
"FROM CENBDT_V_COMBUSTIBLES V_COMBUS "+
"WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))) CONTRATO, "+
"CENCMB_CONT_CALIDAD CALIDAD, "+
"CENCMB_DATOS_NIVEL_AGR AGR "+
" WHERE  "+
" CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) AND "+
" CONTRATO.ID_SUBTIPO = DECODE(AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) AND "+
" CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE AND "+
" (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)";

			// Prepared with nBrowseMode and read-only concurrency, like the other two statements.
			psNoUs=conndbcencom.prepareStatement(strSqlNoUs,nBrowseMode, 1007);	//	1007 = CONCUR_READ_ONLY
			// No row limit, as for the other two statements.
			psNoUs.setMaxRows(0);
			try {
				// nIndex walks every placeholder in order, and the loop runs once per UNION ALL
				// branch because both branches take the same values. With two warehouses each
				// branch binds 1 + 2 + 2 + 6 + 1 = 12 values, so nIndex ends at 25.
				int nIndex=1;
				for (int nBlock=0;nBlock<2;nBlock++) {
					// The year arrives as a string and goes through Double, so "7.0" binds as 7. A
					// fractional part is dropped, and text that is not a number throws
					// NumberFormatException.
					psNoUs.setLong(nIndex++,Double.valueOf(strAnyo).longValue());
					// First copy of the warehouse codes fills the IN list.
					for (int i=0;i<astrAlmacenes.length;i++)
						psNoUs.setString(nIndex++,astrAlmacenes[i]);
					// Second copy fills the NOT IN list, which follows it in the SQL text.
					for (int i=0;i<astrAlmacenes.length;i++)
						psNoUs.setString(nIndex++,astrAlmacenes[i]);
					// Dates go from, from, to, to, from, to, the same order the date pairs take in
					// psUs.
					psNoUs.setString(nIndex++,strFecDesde);
					psNoUs.setString(nIndex++,strFecDesde);
					psNoUs.setString(nIndex++,strFecHasta);
					psNoUs.setString(nIndex++,strFecHasta);
					psNoUs.setString(nIndex++,strFecDesde);
					psNoUs.setString(nIndex++,strFecHasta);
					// Company is parsed like the year and closes the branch.
					psNoUs.setLong(nIndex++,Double.valueOf(strEmpresa).longValue());
				}
			} //	end try
			catch (NumberFormatException nfex) {
				// A bad number becomes an SQLException, which execute reports as code -1.
				throw new SQLException(nfex.toString());
			} //	end catch (NumberFormatException)
		} //	end try 
		catch (ClassCastException ex) {
			// Code 11 when the warehouse value was not a String array, code 12 when one of the
			// scalar values was not a String.
			throw new GcqsQuerySystemException(((bArrayExpected)?(long)11:(long)12),((bArrayExpected)? "An array value":"A primitive value")+" was expected");
		} //	end catch (ClassCastException ex)
		// Selects frame-type contracts for the budget year through supply units. Those units must
		// be in one of two configured states and of the configured buy type. Their FEC_ALTA must
		// be on or before the date that TO_DATE builds from '3112' followed by the year with
		// format DDMMYYYY, which is the last day of that year. There is no UNION here. The
		// placeholders are the year, the year again for that date, six dates and company, nine in
		// all. The maximum and minimum quantities come from the annual and plain quantity columns
		// of the delivery table.
		psFrame=conndbcencom.prepareStatement("SELECT    CONTRATO.N_CONTRATOS,    CONTRATO.N_CONTRATOS_COMB,    CONTRATO.N_UNIDAD_SUMIN,    CONTRATO.COD_TIPO_CONTRATO,    CONTRATO.FEC_VIGENCIA_DESDE,    CONTRATO.FEC_VIGENCIA_HASTA,    CONTRATO.COD_TIPO_COMBUSTIBLE,    CONTRATO.ID_SUBTIPO,    CONTRATO.ID_COMBUSTIBLE,    CONTRATO.COD_CENTRAL,    CONTRATO.ID_CFG_UNID_PRESUP,    CONTRATO.ID_ALMACEN_CONFIG,    CONTRATO.COD_ALMACEN,    CONTRATO.ID_UNIDAD_COMBUS,   CONTRATO.COD_TIPO_MARCO,    CONTRATO.CANT_CONTR_ANUAL CANT_MAXIMA,    CONTRATO.CANTIDAD CANT_MINIMA,    AGR.COD_UNIDAD_EN_PPTO ID_UNIDAD_UE,    CALIDAD.VAL_MAX,    CALIDAD.VAL_MIN    FROM    (SELECT CONTRATOS.N_CONTRATOS,    CONTRATOS_COMB.N_CONTRATOS_COMB,    UNID_SUMIN.N_UNIDAD_SUMIN,    CONTRATOS.COD_TIPO_CONTRATO,    CONTRATOS.FEC_VIGENCIA_DESDE,    CONTRATOS.FEC_VIGENCIA_HASTA,    ALMACENES.COD_TIPO_COMBUSTIBLE,    ALMACENES.ID_SUBTIPO,    ALMACENES.ID_COMBUSTIBLE,    ALMACENES.COD_CENTRAL,    ALMACENES.ID_CFG_UNID_PRESUP,    ALMACENES.ID_ALMACEN ID_ALMACEN_CONFIG,    COMB_ALMAC.COD_ALMACEN,    MARCOS.COD_TIPO_MARCO,    ALMACENES.ID_UNIDAD_COMBUS,    ENTREGAS.CANT_CONTR_ANUAL,    ENTREGAS.CANTIDAD   FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_SUBTIPO,    CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,    ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   						 UNID_SUMIN.N_UNIDAD_SUMIN    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   				 	 CENCMB_UNIDAD_SUMIN UNID_SUMIN,   				 	 CENCMB_MARCOS_ENTREGA MARCOS,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND    CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND    ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL AND 						 MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND   						 MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS   						 AND UNID_SUMIN.COD_ESTADO IN (   						 SELECT VALOR   						 FROM CENBDT_GLOBAL_CTE   						 WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi'   						 OR GLOBAL_CTE = 'CMB_req_udsumin_state_cur')   						AND UNID_SUMIN.FEC_ALTA <= TO_DATE('3112' || TO_CHAR(? ),'DDMMYYYY')   						AND UNID_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR   						 FROM CENBDT_GLOBAL_CTE   						 WHERE GLOBAL_CTE = 'CMB_su_type_us_buy')) ALMACENES,    	 CENCMB_CONT_COMB_ALMAC COMB_ALMAC,						    CENCMB_CONTRATOS CONTRATOS,   	 CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   	 CENCMB_UNIDAD_SUMIN UNID_SUMIN,   	 CENCMB_MARCOS_ENTREGA MARCOS,   	 CENCMB_CONT_ENTREGAS ENTREGAS   WHERE UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES.N_UNIDAD_SUMIN AND    ((MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR    (MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR				 						  		(MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND    COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND    MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND    CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND    CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR    	FROM CENBDT_GLOBAL_CTE   				WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame'   				) AND    ((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND	 					    CONTRATOS.COD_EMPRESA = ?	 AND   CONTRATOS.COD_ESTADO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND    CONTRATOS_COMB.N_CONTRATOS_COMB = ENTREGAS.N_CONTRATOS_COMB AND	 					    CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND    CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND    (ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND    (ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE    FROM CENBDT_V_COMBUSTIBLES V_COMBUS    WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))) CONTRATO,    CENCMB_CONT_CALIDAD CALIDAD,    CENCMB_DATOS_NIVEL_AGR AGR   WHERE    CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) AND    CONTRATO.ID_SUBTIPO = DECODE(AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) AND    CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE AND    (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)" , nBrowseMode, 1007);	//	1007 = CONCUR_READ_ONLY
		// No row limit here either.
		psFrame.setMaxRows(0);
	} //end prepare


	/**
	 * This method stablishes the connections to the DB.
	 * @return True if the connection was made successfully
	 */
	private boolean openConnections() {
		// Returns true without touching anything when the caller set the connection or one is
		// already held. Only a failed pool request returns false, with its message in strError.
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
			try	{
				if (conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GP_CALC_COSTES_EDIT");
			} //end try
			catch (Exception excp)   {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} //end catch (Exception excp)
		return bOk;
	} //end openConnections


	/**
	 * This method closes the connections to the DB.
	 */
	private boolean closeConnections()  {
		// Frees only connections taken from the pool. A caller-set connection is left open, and
		// the method returns true.
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GP_CALC_COSTES_EDIT",conndbcencom);
			} //end try
			catch (Exception excp)   {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} //end catch (Exception excp)
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom=null;
		} //end if (!bSetConnection)
		return bOk;
	} //end closeConnections


	/**
	 * This method executes the querys of the method.
	 *
	 * @return	RC code
	 * @exception	GcqsQuerySystemException	Exception if an error occurs
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException	{
		try 	{
			// Results are gathered in a local Vector and published only at the end, so a failure
			// partway leaves vResultSet as the previous run left it.
			Vector vResultSetAux=new Vector(3);

			// Block 0 holds year, from date, to date and company, in that order.
			Vector vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size()!=4)
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

			// Date placeholders come in pairs per condition: (from >= start and from <= end), (to
			// >= start and to <= end), (from < start and to > end). So the bind order of from and to
			// must stay from, from, to, to, from, to.
			psUs.setLong(1,Double.valueOf((String)vQueryArgument.get(0)).longValue());
			psUs.setString(2,(String)vQueryArgument.get(1));
			psUs.setString(3,(String)vQueryArgument.get(1));
			psUs.setString(4,(String)vQueryArgument.get(2));
			psUs.setString(5,(String)vQueryArgument.get(2));
			psUs.setString(6,(String)vQueryArgument.get(1));
			psUs.setString(7,(String)vQueryArgument.get(2));
			// Company closes the first branch. Binds 9 to 16 repeat the same eight values for the
			// UNION ALL branch.
			psUs.setLong(8,Double.valueOf((String)vQueryArgument.get(3)).longValue());
			psUs.setLong(9,Double.valueOf((String)vQueryArgument.get(0)).longValue());
			psUs.setString(10,(String)vQueryArgument.get(1));
			psUs.setString(11,(String)vQueryArgument.get(1));
			psUs.setString(12,(String)vQueryArgument.get(2));
			psUs.setString(13,(String)vQueryArgument.get(2));
			psUs.setString(14,(String)vQueryArgument.get(1));
			psUs.setString(15,(String)vQueryArgument.get(2));
			psUs.setLong(16,Double.valueOf((String)vQueryArgument.get(3)).longValue());

			Vector vResultSetQuery=new Vector(2);
			// Each result is stored as a pair: element 0 is the query name, element 1 the
			// ResultSet that getResultSet returns.
			vResultSetQuery.add(0,"CENCMB_QRY_GP_CALC_COMPR_US");
			vResultSetQuery.add(1,psUs.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			Vector vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_QRY_GP_CALC_COMPR_NO_US");
			// psNoUs needs no binding here, because prepare already set all its values from block
			// 1.
			vResultSetQuery1.add(1,psNoUs.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			// Block 2 has the same four fields as block 0 but is read on its own, so the frame
			// query can use a different year, range or company.
			Vector vQueryArgument1=(Vector)vArguments.get(2);
			if (vQueryArgument1.size()!=4)
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

			// The year fills both the budget-year placeholder and the TO_CHAR placeholder that
			// builds the year-end date.
			psFrame.setLong(1,Double.valueOf((String)vQueryArgument1.get(0)).longValue());
			psFrame.setLong(2,Double.valueOf((String)vQueryArgument1.get(0)).longValue());
			// The date order from, from, to, to, from, to matches the three date pairs of the
			// frame SQL.
			psFrame.setString(3,(String)vQueryArgument1.get(1));
			psFrame.setString(4,(String)vQueryArgument1.get(1));
			psFrame.setString(5,(String)vQueryArgument1.get(2));
			psFrame.setString(6,(String)vQueryArgument1.get(2));
			psFrame.setString(7,(String)vQueryArgument1.get(1));
			psFrame.setString(8,(String)vQueryArgument1.get(2));
			// Company is the ninth and last placeholder.
			psFrame.setLong(9,Double.valueOf((String)vQueryArgument1.get(3)).longValue());

			Vector vResultSetQuery2=new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_QRY_GP_CALC_COMPR_FRAME");
			vResultSetQuery2.add(1,psFrame.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);

			// Published only after all three queries ran, replacing the previous result pairs as a
			// whole.
			vResultSet=vResultSetAux;
			return true;

		} // end try
		catch (SQLException sqlex) {
			// Driver errors from binding or running become code -1.
			throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Parse and cast failures in this method are not SQLExceptions, so they end up here as
			// code -2. In prepare, a bad number gives -1 instead.
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		} // end catch
	} // end executeQuerys

} //end CENCMB_MET_GP_CALC_COSTES_EDIT
