/*
 * Runs SQL queries on the "dbcenman" pool profile that sum hours and costs and gather OT ids for
 * the nodes of an element subtree, then adds the results into CenManEmInfoMaxInc objects held in
 * three static tables. readData borrows one connection and runs two query pipelines in order:
 * first the multi-data query, then the OT query. In each pipeline a makeQuery method builds the
 * SQL, a setParams method binds 16 placeholders, imprimeQuery traces the filled-in text, and a
 * processQuery method consumes the rows. Each row is routed either through the technical-group
 * table (filter element 0) or through the element-to-nodes table, and is split into programmed or
 * not-programmed totals by FLG_PROGRAMADO. The tables are static, so all instances share whatever
 * the last three-argument constructor stored, and getDataInfo returns the table the totals were
 * added to.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryGreaterIncurredRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEMMaxIncurredBySystemNode {

	/**
	 * Pool profile used both to borrow and to return the connection in readData; the two calls
	 * must name the same profile.
	 */
	private final static String _DB_PROFILE = "dbcenman";
	
	/**
	 * Per strId, a Hashtable from an element id (Long) to a Vector of node ids (Long); rows are
	 * routed through it only when the filter element is non-zero, and one element may feed several
	 * nodes.
	 */
	private static Hashtable listOfNodes;
	/**
	 * Per strId, a Hashtable from node id to its CenManEmInfoMaxInc; the process methods add into
	 * these objects in place, so totals build up across queries and calls.
	 */
	private static Hashtable listOfNodesInfo;
	/**
	 * Per strId, a Hashtable from a COD_GRUPO_TECNICO code to a single node id; rows are routed
	 * through it only when the filter element is 0.
	 */
	private static Hashtable listOfTechGroup;
	/**
	 * Capacity hint for the local Vectors and Hashtables; it does not limit how many entries they
	 * can hold.
	 */
	private final static int _INITIAL_SIZE = 10;
	/**
	 * Compared with getFilterElem to choose parameter 6: with filter 0 it binds 1, so "0 = 1" is
	 * false and only inventories with a non-null COD_GRUPO_TECNICO pass; otherwise it binds 0 and
	 * that condition is switched off.
	 */
	private final static int _INPUT = 0; //when there is no filter elem  (elem is 0)
    
    /**
     * Devuelve la representación en cadena de caracteres del Objeto.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
	
	/**
	 * Leaves the static tables untouched, so an instance built this way works on whatever a
	 * previous three-argument constructor stored, or on null fields if none ran.
	 */
	public CenManEMMaxIncurredBySystemNode() {
	};
	
	/**
	 * Assigns the caller's tables to the static fields by reference, so every instance uses them
	 * and readData writes its totals straight into the caller's info objects.
	 */
	public CenManEMMaxIncurredBySystemNode(Hashtable dataList, Hashtable listOfNodesAux,Hashtable listOfTechGroupAux) {
		this.listOfNodesInfo = dataList;
		this.listOfNodes = listOfNodesAux;
		this.listOfTechGroup = listOfTechGroupAux;
	}
	
	/**
	 * strId picks the entry of each table to use. The multi-data query runs before the OT query on
	 * the same connection; both write into the same info objects, the first adding hours, costs
	 * and counts and the second adding OT ids.
	 */
	public void readData(CenManEmInputParam input, ResourceBundle resourceBundle, ICenmanEmQueryGreaterIncurredRequest request, String strId)
			throws CenBusinessRuleException, SQLException {
		try {
	        // The class name passed here is the owner name; the matching freeConnection call
	        // passes it again.
	        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, getClass().getName());
	        throwQueryMultiData(input, conn, strId);
	        throwQueryNumOts(input, conn, strId);
	        // Gives the connection back to the pool under the same profile and owner name used to
	        // borrow it.
	        Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
		} catch (SQLException e) {
			// Logs the message and rethrows the same exception, so the caller still receives the
			// original SQLException; CenBusinessRuleException is not caught and passes straight
			// through.
			Log.getInstance().error(e.toString());
			throw e;
		}
	}
	
	/**
	 * Reads the makeQueryOne rows. For each row it finds the target node ids, then adds HORAS to
	 * the node's hours and COSTES + CT_MATERIAL + CT_OTROS to its costs, on the programmed or
	 * not-programmed side, and adds one to that side's count. Hours and costs are unboxed without
	 * a null check, so every info object must already hold non-null values for them. The count
	 * grows by one per returned row, not per distinct OT.
	 */
	private void processQueryOne(ResultSet queryResult, String strId, long loFilterElem)
		throws SQLException {
		
		int nCont = 0;
		Long id_main;
		Vector listOfMainIds = null;
		Hashtable localHash;
		Hashtable localNodes;
		CenManEmInfoMaxInc info;
		nCont = 0;
		boolean booProgram = false; //we use this just as a signal of what has been incurred
		boolean booProgramNull = false;
		Double doValueMaterial;
		Double doValueOtros;
		
		// Info objects for this strId; each node id reached below must have an entry here, since
		// the result is used without a null check.
		localHash = (Hashtable) listOfNodesInfo.get(strId);
		
		// The routing table is chosen once per call from the filter element: technical groups at
		// top level, element-to-nodes mapping otherwise.
		if(loFilterElem == 0) {
			localNodes = (Hashtable) listOfTechGroup.get(strId);
		}
		else {
			localNodes = (Hashtable) listOfNodes.get(strId);
		}
		
		while(queryResult.next()) {
			if(loFilterElem == 0) {
				// A fresh empty Vector for each row means a row whose COD_GRUPO_TECNICO is null,
				// or has no node in the table, gets no targets and the loop below skips it.
				listOfMainIds = new Vector(_INITIAL_SIZE);
				String strCodGrupoTec1 = queryResult.getString("COD_GRUPO_TECNICO");
				
				if(strCodGrupoTec1 != null) {
					Long id = (Long) localNodes.get(strCodGrupoTec1); 
					if(id != null) {
						id_main = id;
						listOfMainIds.add(id);
					}
				}
			}
			else {
				// Routes by the row's element id; the Vector from listOfNodes may list several
				// nodes, and each of them receives the row's full amounts.
				Long id = new Long(queryResult.getLong("ID_SECUENCIAL_ELEMENTOS"));
				listOfMainIds = (Vector) localNodes.get(id);
			}
			
			for(int i=0;i<listOfMainIds.size();i++) {
				id_main = (Long) listOfMainIds.elementAt(i);
				info = (CenManEmInfoMaxInc) localHash.get(id_main);
				
				// checking if the row belongs to programed or not programed group
				int nProg = queryResult.getInt("FLG_PROGRAMADO");
				// getInt returns 0 for SQL NULL, so wasNull must be checked right after it to tell
				// a NULL flag apart from an explicit 0.
				if(queryResult.wasNull()) {
					booProgramNull = true;
				}
				else {
					booProgramNull = false;
				}
				// Flag 0 means not programmed and 1 means programmed. Any other value is treated
				// like NULL, and such a row adds nothing. In that case booProgram keeps its
				// earlier value, but booProgramNull hides it.
				if(nProg == 0) { //not programed
					booProgram = false;
				}
				else {
					if(nProg == 1) { //programed
						booProgram = true;
					}
					else { //other value, not programed nor comprised
						booProgramNull = true;
					}
				}
				
				// Group code and central are written even for rows that add no totals, so the last
				// row processed for a node sets both; at top level the central is blanked instead
				// of taking PLANTA.
				info.setCodGrupoTec(queryResult.getString("COD_GRUPO_TECNICO"));
				
				if(loFilterElem == 0) {
					info.setCentral("");
				}
				else {
					info.setCentral(queryResult.getString("PLANTA"));
				}
				
				// Example: existing costs 50, row COSTES 100, CT_MATERIAL 20, CT_OTROS 5 gives
				// 175; HORAS 3 is added to the hours and the count grows by one.
				if((!booProgramNull) && (booProgram)) { //the row is programed
					Double doValue = new Double(queryResult.getDouble("HORAS"));
					info.setNumHoursProg(new Double(info.getNumHoursProg().doubleValue()+doValue.doubleValue()));

					doValue = new Double(queryResult.getDouble("COSTES"));
					doValueMaterial = new Double(queryResult.getDouble("CT_MATERIAL"));
					doValueOtros = new Double(queryResult.getDouble("CT_OTROS"));
					info.setCostsProg(new Double(info.getCostsProg().doubleValue()+doValue.doubleValue()+doValueMaterial.doubleValue()+doValueOtros.doubleValue()));
					
					// The count is the only total allowed to start as null: a null count becomes
					// 1, any other value is incremented.
					if(info.getNumOtsProg() == null) {
						info.setNumOtsProg(new Long(1));
					}
					else {
						long numOts = info.getNumOtsProg().longValue() + 1;
						info.setNumOtsProg(new Long(numOts));
					}					
				}
				else {
					// booProgram is already known to be false here, so this test passes for every
					// flag-0 row.
					if((!booProgramNull) && (!booProgram)) { //the row is not programed
						Double doValue = new Double(queryResult.getDouble("HORAS"));
						info.setNumHoursNoProg(new Double(info.getNumHoursNoProg().doubleValue()+doValue.doubleValue()));

						doValue = new Double(queryResult.getDouble("COSTES"));
						doValueMaterial = new Double(queryResult.getDouble("CT_MATERIAL"));
						doValueOtros = new Double(queryResult.getDouble("CT_OTROS"));
						info.setCostsNoProg(new Double(info.getCostsNoProg().doubleValue()+doValue.doubleValue()+doValueMaterial.doubleValue()+doValueOtros.doubleValue()));
						
						if(info.getNumOtsNoProg() == null) {
							info.setNumOtsNoProg(new Long(1));
						}
						else {
							long numOts = info.getNumOtsNoProg().longValue() + 1;
							info.setNumOtsNoProg(new Long(numOts));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads rows whose amount column is named CT_MATERIAL and adds only that value to the
	 * programmed or not-programmed costs. Hours and counts are left alone. Routing and flag
	 * handling match processQueryOne, so the same table entries must exist. It serves both the
	 * material query and the other-costs query, because both name their amount CT_MATERIAL.
	 */
	private void processQueryTwo(ResultSet queryResult, String strId, long loFilterElem)
	throws SQLException {
		
		Long id_main;
		Vector listOfMainIds = null;
		CenManEmInfoMaxInc info;
		Hashtable localHash;
		Hashtable localNodes;
		// Info objects for this strId; each reached node id must be present, because its result is
		// used without a null check.
		localHash = (Hashtable) listOfNodesInfo.get(strId);
		if(loFilterElem == 0) {
			localNodes = (Hashtable) listOfTechGroup.get(strId);
		}
		else {
			localNodes = (Hashtable) listOfNodes.get(strId);
		}
		int nCont = 0;
		boolean booProgram = false; //we use this just as a signal of what has been incurred
		boolean booProgramNull = false;
		
		while(queryResult.next()) {
			if(loFilterElem == 0) {
				listOfMainIds = new Vector(_INITIAL_SIZE);
				String strCodGrupoTec1 = queryResult.getString("COD_GRUPO_TECNICO");
				
				if(strCodGrupoTec1 != null) {
					Long id = (Long) localNodes.get(strCodGrupoTec1); 
					if(id != null) {
						// Replaces the Vector made just above, so the list holds exactly the one
						// node id mapped to the group code.
						listOfMainIds = new Vector(_INITIAL_SIZE);
						listOfMainIds.add(id);
					}
				}
			}
			else {
				Long id = new Long(queryResult.getLong("ID_SECUENCIAL_ELEMENTOS"));
				listOfMainIds = (Vector) localNodes.get(id);
			}
			
			for(int i=0;i<listOfMainIds.size();i++) {
				id_main = (Long) listOfMainIds.elementAt(i);
				// The row's single flag is re-read for each target node, so every target of one
				// row ends up on the same side.
				info = (CenManEmInfoMaxInc) localHash.get(id_main);
				// checking if the row belongs to programed or not programed group
				int nProg = queryResult.getInt("FLG_PROGRAMADO");
				if(queryResult.wasNull()) {
					booProgramNull = true;
				}
				else {
					booProgramNull = false;
				}
				if(nProg == 0) { //not programed
					booProgram = false;
				}
				else {
					if(nProg == 1) { //programed
						booProgram = true;
					}
					else { //other value, not programed nor comprised
						booProgramNull = true;
					}
				}
				
				info.setCodGrupoTec(queryResult.getString("COD_GRUPO_TECNICO"));
				
				if(loFilterElem == 0) {
					info.setCentral("");
				}
				else {
					info.setCentral(queryResult.getString("PLANTA"));
				}
				
				if((!booProgramNull) && (booProgram)){ //the row is programed
					Double doValue = new Double(queryResult.getDouble("CT_MATERIAL"));
					info.setCostsProg(new Double(info.getCostsProg().doubleValue()+doValue.doubleValue()));
				}
				else {
					// Only a flag of 0 reaches this point without booProgramNull set; a NULL or
					// other flag adds nothing.
					if(!booProgramNull) { //the row is not programed
						Double doValue = new Double(queryResult.getDouble("CT_MATERIAL"));
						info.setCostsNoProg(new Double(info.getCostsNoProg().doubleValue()+doValue.doubleValue()));
					}
				}
			}
		}
	}
	
	/**
	 * Records, for each target node, the OT ids of the rows together with an ancestor element id.
	 * A per-call map of node to seen OT ids ensures a repeated OT is recorded only when some
	 * target of that row sees it for the first time. For classified rows the ancestor is looked up
	 * on conn with sTipComp as the element class; 0 is used when none is found. Rows with a NULL
	 * or other flag are tracked in the seen map but never recorded.
	 */
	private void processQueryFour(ResultSet queryResult, String strId, long loFilterElem, Connection conn, String sTipComp)
	throws SQLException {
		
		// Local to one call, so duplicate detection covers this result set only; a later readData
		// call can record the same OT again.
		Hashtable hashData = new Hashtable(_INITIAL_SIZE);
		Long id_main;
		Long id = new Long(0);
		Long id_ot = new Long(0);
		Vector listOfMainIds = null;
		Vector vec_ots = null;
		String sqlSyntax = "";
		ResultSet rS = null;
		long lAux = 0;
		
		CenManEmInfoMaxInc info;
		Hashtable localHash;
		Hashtable localNodes;
		localHash = (Hashtable) listOfNodesInfo.get(strId);
		// At top level, id below is the node id from the technical-group table, and that node id
		// is what the ancestor query starts from; at sublevels it is the row's element id.
		if(loFilterElem == 0) { //from top level, filter by tech groups
			localNodes = (Hashtable) listOfTechGroup.get(strId);
		}
		else { //from sublevel, according to the selected node
			localNodes = (Hashtable) listOfNodes.get(strId);
		}
		int nCont = 0;
		boolean booProgram = false; //we use this just as a signal of what has been incurred
		boolean booProgramNull = false;
		
		// ancestor element of the given element whose inventory has the given element class
		sqlSyntax =
			"SELECT ID_SECUENCIAL_ELEMENTOS AS ID_ELEM_ANCESTOR " +
			"FROM CENBDE_V_ELEMENTOS a,CENBDE_V_INVENTARIO b " +
			"WHERE a.ID_SECUENCIAL_INVENTARIO = b.ID_SECUENCIAL_INVENTARIO AND " +
			"a.ID_SECUENCIAL_INVENTARIO IN ( "+
				"SELECT ID_SECUENCIAL_INVENTARIO " +
				"FROM CENBDE_V_ELEMENTOS " +
				"START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
				"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			") " +
			"AND COD_CLASE_ELEMENTO = ?";
		// Prepared once on the caller's connection and reused for every row while the outer result
		// set is still open; only the first row it returns is used, and it is closed after the
		// loop.
		PreparedStatement pSt = conn.prepareStatement(sqlSyntax);
		
		while(queryResult.next()) {
			if(loFilterElem == 0) { //from top level, filter by tech groups
				listOfMainIds = new Vector(_INITIAL_SIZE);
				String strCodGrupoTec1 = queryResult.getString("COD_GRUPO_TECNICO");
				
				if(strCodGrupoTec1 != null) {
					id = (Long) localNodes.get(strCodGrupoTec1); 
					if(id != null) {
						listOfMainIds = new Vector(_INITIAL_SIZE);
						listOfMainIds.add(id);
						// ID_OT is read only when the group code maps to a node; otherwise the
						// list is empty and the stale value is never used.
						id_ot = new Long(queryResult.getLong("ID_OT"));
					}
				}
			}
			else { //from sublevel, according to the selected node
				id = new Long(queryResult.getLong("ID_SECUENCIAL_ELEMENTOS"));
				Log.getInstance().trace("id: " + id);
				id_ot = new Long(queryResult.getLong("ID_OT"));
				Log.getInstance().trace("id_ot: " + id_ot);
				listOfMainIds = (Vector) localNodes.get(id);
			}
			
			// Reset once per row, not per target, so after one target of a row sees a new OT,
			// every later target of that row also records it.
			boolean booIncData = false;

			for(int i=0;i<listOfMainIds.size();i++) {
				id_main = (Long) listOfMainIds.elementAt(i);
				info = (CenManEmInfoMaxInc) localHash.get(id_main);
				// checking if the row belongs to programed or not programed group
				int nProg = queryResult.getInt("FLG_PROGRAMADO");
				if(queryResult.wasNull()) {
					booProgramNull = true;
				}
				else {
					booProgramNull = false;
				}
				if(nProg == 0) { //not programed
					booProgram = false;
				}
				else {
					if(nProg == 1) { //programed
						booProgram = true;
					}
					else { //other value, not programed nor comprised
						booProgramNull = true;
					}
				}
				
				info.setCodGrupoTec(queryResult.getString("COD_GRUPO_TECNICO"));
				
				if(loFilterElem == 0) {
					info.setCentral("");
				}
				else {
					info.setCentral(queryResult.getString("PLANTA"));
				}

				vec_ots = null;
				// Looks up the OT ids already seen for this node in this call; a node seen for the
				// first time starts with an empty Vector.
				vec_ots = (Vector)hashData.get(id_main); //look for the vector of ots for this node
				
				if(vec_ots == null) { //node was not found, we have to initialize it
					vec_ots = new Vector(_INITIAL_SIZE);
				}
				
				// contains compares by Long.equals, so equal ids match even as different objects.
				// Example: two rows with node 7 and OT 40; the first adds 40 and sets the flag,
				// the second finds it and adds nothing.
				if(!vec_ots.contains(id_ot)) { //OT doesnt exist in this vector
					vec_ots.add(id_ot);
					booIncData = true;
				}
				//stored for any row, programed or not
				hashData.put(id_main,vec_ots);
				
				// The ancestor query runs only for rows with flag 0 or 1; lAux falls back to 0
				// when no element of the requested class is found.
				if(!booProgramNull){ //valid for programed or not programed
					pSt.setLong(1,id);
					pSt.setString(2,sTipComp);
					rS = pSt.executeQuery();
					if(rS.next()){
						lAux = rS.getLong("ID_ELEM_ANCESTOR");
						Log.getInstance().trace("la ot " + queryResult.getLong("ID_OT")+ " elemento padre." + lAux);
					}
					else {
						lAux = 0;
						Log.getInstance().trace("la ot " + queryResult.getLong("ID_OT")+ " no tiene elemento padre.");
					}
				}
				
				// Skips to the next target node; the OT was still added to the seen Vector above,
				// so a later classified row with the same OT and node is not recorded.
				if(booProgramNull){ //comprised
					continue; //we do not do anything
				}
				else {
					if(booProgram){  //the row is programed
						if(booIncData){
							// The ancestor id (or 0) is passed with the OT id; ID_OT is read again
							// from the current row, which matches id_ot.
							info.setIdOtProg(new Long(lAux), new Long(queryResult.getLong("ID_OT")));
							Log.getInstance().trace("la ot de programado es la " + queryResult.getLong("ID_OT")+ " del elemento " + queryResult.getLong("ID_SECUENCIAL_ELEMENTOS"));
						}
					}
					else { //the row is not programed
						if(booIncData){
							info.setIdOtNoProg(new Long(lAux), new Long(queryResult.getLong("ID_OT")));
							Log.getInstance().trace("la ot de no progr.  es la " + queryResult.getLong("ID_OT")+ " del elemento " + queryResult.getLong("ID_SECUENCIAL_ELEMENTOS"));
						}
					}
				}
			}
		}
		// Closes the ancestor statement once all rows are read.
		pSt.close();
	}
	
	/**
	 * Builds one row per distinct element and parte combination, with summed hours, labour costs,
	 * material and other costs. strTipoCoste decides which sources are summed. The internal code
	 * drops the UUOO, ADMIN and TANTO_ALZADO tables. The external code drops RRHH_PROPIO and
	 * REPUESTOS. Any other value keeps all of them. Material and other costs are limited by
	 * COD_AMBITO only for those two codes. The 16 placeholders must be bound in the order
	 * setParamsMulti uses.
	 */
	private StringBuffer makeQueryOne(String strTipoCoste)
	throws CenBusinessRuleException{
		// Each optional filter is written as "( COLUMN = ? OR 0 = ? )": a flag of 0 disables it.
		StringBuffer strBuff = new StringBuffer(1000);
		// Both scope codes come from CenManShared and may raise CenBusinessRuleException, which
		// the callers pass on.
		String strCodInternal = CenManShared.getEmInternalScopeMaterialCost();
		String strCodExternal = CenManShared.getEmExternalScopeMaterialCost();

		// Each sum starts from a literal 0 so every optional term can be appended with a leading
		// "+"; with the internal code the hours become "0 + NVL(RRHH_PROPIO hours, 0)".
		strBuff.append("  SELECT DISTINCT " +
                " CENMAN_EM_OT_PARTE_TRABAJO. " + 
                " ID_SECUENCIAL_ELEMENTOS , " + 
                " CENMAN_EM_OT_PARTE_TRABAJO. " +
                " ID_PARTE , " + 
                " CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO , " + 
                " 0 ");
                // Skipped only for the internal code: hours from UUOO, ADMIN and TANTO_ALZADO,
                // each NVL-wrapped, so a parte with no rows adds 0.
                if(!strTipoCoste.equals(strCodInternal)) {
        			strBuff.append("+" +
                "NVL((SELECT SUM(NVL(CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS,0)) " + 
                 " FROM CENMAN_EM_PARTE_TOTAL_UUOO " + 
                 " WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = " + 
                " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) " + 
                 "  +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL, 0)) " + 
                 " FROM CENMAN_EM_PARTE_ADMIN WHERE CENMAN_EM_PARTE_ADMIN.ID_PARTE = " + 
                " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) " + 
                 "  +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS, 0)) " + 
                 " FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE " + 
                 " CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = " + 
                " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) ");
                }
                // Skipped only for the external code: hours booked in RRHH_PROPIO.
                if(!strTipoCoste.equals(strCodExternal)) {
                	 strBuff.append("+" +
           		  "NVL((SELECT SUM(NVL(CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS,0)) " +
           		  " FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE " +
           		  " CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = " +
           		  " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) ");
                }
                strBuff.append("  AS HORAS, " + 
                 " 0 ");
                // Skipped only for the internal code: IMP_TOTAL from the same three sources that
                // the hours part uses.
                if(!strTipoCoste.equals(strCodInternal)) {
                	strBuff.append("  +" + 
                            "NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL,0)) " + 
                            " FROM CENMAN_EM_PARTE_TOTAL_UUOO " + 
                            " WHERE " +
                            " CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = " + 
                            " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE),0) " +
                            "  +NVL((SELECT SUM(NVL(CENMAN_EM_PARTE_ADMIN.IMP_TOTAL, 0)) " +
                            " FROM CENMAN_EM_PARTE_ADMIN WHERE CENMAN_EM_PARTE_ADMIN.ID_PARTE = " + 
                            " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) " + 
                            "  +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL, 0)) " + 
                            " FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE " + 
                            " CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = " + 
                            " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) ");
                }
                // Skipped only for the external code: own staff cost is IMP_HORA * NUM_HORAS per
                // line, and spare parts are IMP_UNITARIO * CAN_REAL, with NULLs counted as 0.
                if(!strTipoCoste.equals(strCodExternal)) {
                	strBuff.append("  +" + 
                			"NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA, 0) " + 
                			" * NVL(CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS,0)) " + 
                			" FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE " +
                			" CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = " +
                			" CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) " +
                			"  +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO, 0)* " + 
                			" NVL(CENMAN_EM_PARTE_REPUESTOS.CAN_REAL,0)) " + 
                			" FROM CENMAN_EM_PARTE_REPUESTOS WHERE " + 
                			" CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = " + 
                			" CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) ");
                }
                // Each material line is IMP_UNITARIO * NVL(CAN_REAL, 1), so a missing quantity
                // counts as 1 (price 10, quantity NULL gives 10), and a missing price gives 0
                // through the outer NVL.
                strBuff.append("  AS COSTES, " +
     "NVL((SELECT SUM (NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * " + 
     " ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 1 ) ) , 0 )) " + 
     " FROM CENMAN_EM_PARTE_MATERIAL WHERE " + 
     "  CENMAN_EM_PARTE_MATERIAL.ID_PARTE = " + 
     " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ");
     // The ambit condition goes inside the subquery before the " ), 0)" that closes it, so the
     // conditions must be appended before that closing text.
     if(strTipoCoste.equals(strCodExternal)){ 
    	 strBuff.append(" AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO='" + strCodExternal + "'");
 		}
 		if(strTipoCoste.equals(strCodInternal)){
 			strBuff.append(" AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO='" + strCodInternal + "'");
 		}
 		strBuff.append(" ), 0) AS CT_MATERIAL , " + 
     " NVL((SELECT SUM (NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * " + 
     "( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 1 ) ) , 0 )) " + 
     " FROM CENMAN_EM_PARTE_OTROS WHERE " + 
     " CENMAN_EM_PARTE_OTROS.ID_PARTE = " + 
     " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ");
     
 	 // Same ambit rule for the other-costs subquery, which uses the same price times NVL(quantity,
 	 // 1) formula.
 	 if(strTipoCoste.equals(strCodExternal)){
 		strBuff.append(" AND CENMAN_EM_PARTE_OTROS.COD_AMBITO='" + strCodExternal + "'");
 	 }
 	 if(strTipoCoste.equals(strCodInternal)){
 		strBuff.append(" AND CENMAN_EM_PARTE_OTROS.COD_AMBITO='" + strCodInternal + "'");
 		}
 		// TABLA walks down from element placeholder 1, keeps the matches by class (2, 3),
 		// technical group (4, 5) and group-not-null (6), then walks down again from those.
 		// Placeholders 7 to 10 filter service and work type. A parte with FEC_EJECUCION is
 		// filtered on it (11 to 13); one without it falls back to the OT's FEC_REAL_FINAL_TS (14
 		// to 16). PLANTA is the name of the element's ID_PLANTA.
 		strBuff.append(" ), 0) AS CT_OTROS , " + 
 		"  CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO, " + 
 		" CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS PLANTA " + 
        " FROM CENBDE_V_ELEMENTOS," +
        " CENMAN_INV_ELEMENTOS," +
        " CENMAN_INV_MANTENIMIENTO , " + 
        " CENMAN_EM_ORDEN_TRABAJO , " + 
        " CENMAN_EM_OT_PARTE_TRABAJO , " + 
        " ( SELECT ID_SECUENCIAL_ELEMENTOS " + 
        " FROM CENBDE_V_ELEMENTOS " + 
        " START WITH ID_SECUENCIAL_ELEMENTOS IN ( " +//here we are going to select this one as first level
        "  (SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
        " FROM CENBDE_V_ELEMENTOS , " + 
        " CENBDE_V_INVENTARIO , " + 
        " CENMAN_INV_MANTENIMIENTO , " + 
        " ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS " + 
        " FROM " + 
        " CENBDE_V_ELEMENTOS ELEM1 " + 
        " START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? " +
        " CONNECT BY PRIOR COD_FUNCIONAL = " + 
        " COD_FUNCIONAL_PADRE ) TABLA " + 
        " WHERE " + 
        " CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " + 
        " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
        " AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? ) " +
        " AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + 
        " TABLA.ID_SECUENCIAL_ELEMENTOS ) " + 
        " AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) " + 
        " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0 = ? ) " +
        " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ? ))) " +
        " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA " + 
        " WHERE " + 
        " ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) " + 
        " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) " + 
        " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0 = ? ) " + 
        " AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0 = ?) " +
        " AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL " + 
        " OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0 = ? ) " +
        " AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) " + 
        " AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) " + 
        " AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO ) " +
        " AND (CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " + 
        " AND ( CENMAN_INV_ELEMENTOS.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )");

		return strBuff;
	}

	
	/**
	 * Returns one row per material line of each parte in the selected subtree, with that line's
	 * price times NVL(quantity, 1) as CT_MATERIAL. The outer join (+) keeps a parte with no
	 * material lines, and NVL turns its value into 0. Subtree, filters and placeholder order match
	 * makeQueryOne, so setParamsMulti binds it too.
	 */
	private StringBuffer makeQueryTwo(String strTipoCoste)
	throws CenBusinessRuleException {
		StringBuffer strBuff = new StringBuffer(1000);
		String strCodInternal = CenManShared.getEmInternalScopeMaterialCost();
		String strCodExternal = CenManShared.getEmExternalScopeMaterialCost();

		strBuff.append(" SELECT CENMAN_EM_OT_PARTE_TRABAJO." + 
                " ID_SECUENCIAL_ELEMENTOS ," + 
                " CENMAN_EM_OT_PARTE_TRABAJO." +
                " ID_PARTE ," + 
                " CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO ," + 
                " NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * " + 
                " ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 1 ) ) , 0 ) AS CT_MATERIAL ," + 
                " CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO ," + 
                " CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS PLANTA " + 
                " FROM CENBDE_V_ELEMENTOS," +
                " CENMAN_INV_ELEMENTOS, " + 
                " CENMAN_INV_MANTENIMIENTO ," + 
                " CENMAN_EM_ORDEN_TRABAJO ," + 
                " CENMAN_EM_OT_PARTE_TRABAJO ," + 
                " CENMAN_EM_PARTE_MATERIAL ," + 
                " ( SELECT ID_SECUENCIAL_ELEMENTOS" + 
                " FROM CENBDE_V_ELEMENTOS" + 
                " START WITH ID_SECUENCIAL_ELEMENTOS IN" +//here we are going to select this one as first level
                " ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" + 
                " FROM CENBDE_V_ELEMENTOS ," + 
                " CENBDE_V_INVENTARIO ," + 
                " CENMAN_INV_MANTENIMIENTO ," + 
                " ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS" + 
                " FROM CENBDE_V_ELEMENTOS ELEM1" +
                " START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? " + 
                " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA" + 
                " WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =" + 
                " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0 = ? )" + 
                " AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + 
                " TABLA.ID_SECUENCIAL_ELEMENTOS )" + 
                " AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )" + 
                " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0 = ? ) " + 
                " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ? )) " + 
                " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA" + 
                " WHERE" + 
                " ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )" + 
                " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )" + 
                " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0 = ? )" + 
                " AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN (? ) AND ( ? ) OR 0 = ? )" +
                " AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0 = ? )" +
                " AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )" + 
                " AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )" + 
                " AND ( CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + )" + 
                " = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )" + 
                " AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )" + 
                " AND (CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " +
                " AND ( CENMAN_INV_ELEMENTOS.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ");

        // Appended after the main WHERE, so the ambit limit applies only when the cost type equals
        // the external or internal code.
        if(strTipoCoste.equals(strCodExternal)){
                strBuff.append(" AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO='" + strCodExternal + "'");
        }
        if(strTipoCoste.equals(strCodInternal)){
                strBuff.append(" AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO='" + strCodInternal + "'");
        }

        return strBuff;
    }
	
	/**
	 * Same shape as makeQueryTwo, but over CENMAN_EM_PARTE_OTROS; the amount is named CT_MATERIAL
	 * on purpose so processQueryTwo can read it without change.
	 */
	private StringBuffer makeQueryThree(String strTipoCoste)
	throws CenBusinessRuleException {
		StringBuffer strBuff = new StringBuffer(1000);
		String strCodInternal = CenManShared.getEmInternalScopeMaterialCost();
		String strCodExternal = CenManShared.getEmExternalScopeMaterialCost();
		
		strBuff.append(
			" SELECT  CENMAN_EM_OT_PARTE_TRABAJO." + 
		" ID_SECUENCIAL_ELEMENTOS , " + 
		" CENMAN_EM_OT_PARTE_TRABAJO." + 
		" ID_PARTE , " + 
		" CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO , " + 
		" NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * " + 
		"( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 1 ) ) , 0 ) AS CT_MATERIAL , " + 
		" CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO, " + 
		"CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS PLANTA " +
		" FROM CENBDE_V_ELEMENTOS," +
		" CENMAN_INV_ELEMENTOS, " + 
		" CENMAN_INV_MANTENIMIENTO , " + 
		" CENMAN_EM_ORDEN_TRABAJO , " + 
		" CENMAN_EM_OT_PARTE_TRABAJO , " + 
		" CENMAN_EM_PARTE_OTROS ,  " +
		" ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
		" FROM CENBDE_V_ELEMENTOS  " +
		" START WITH ID_SECUENCIAL_ELEMENTOS IN ( " +
		"  SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
		"         FROM CENBDE_V_ELEMENTOS , " + 
		"         CENBDE_V_INVENTARIO , " + 
		"         CENMAN_INV_MANTENIMIENTO , " +
		"          ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS " + 
		"         FROM " + 
		"         CENBDE_V_ELEMENTOS ELEM1 " + 
		"         START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? " + 
		"          CONNECT BY PRIOR COD_FUNCIONAL = " + 
		"          COD_FUNCIONAL_PADRE ) TABLA " +
		"  WHERE " + 
		"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " + 
		"     CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
		"     AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0 = ? ) " + 
		"     AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) " + 
		"     AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) " + 
		"     AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0 =? ) " + 
		"  AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ? )) " + 
		" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA " + 
		" WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) " +
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) " + 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) " + 
		" AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) " +
		"      AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL " + 
		" OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) " + 
		"      AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) " + 
		" AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) " + 
		" AND ( CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) " + 
		" AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO ) " +
		"  AND (CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " + 
		" AND ( CENMAN_INV_ELEMENTOS.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ");


 			// The ambit limit on the other-cost lines applies only for the external or internal
 			// code; any other cost type keeps all lines.
 			if(strTipoCoste.equals(strCodExternal)){
 				strBuff.append(" AND CENMAN_EM_PARTE_OTROS.COD_AMBITO='" + strCodExternal + "'");
 			}
 			if(strTipoCoste.equals(strCodInternal)){
 				strBuff.append(" AND CENMAN_EM_PARTE_OTROS.COD_AMBITO='" + strCodInternal + "'");
 			}
		return strBuff;
	}
	
	/**
	 * Returns element, OT id, flag, technical group and plant per parte row, with no amounts.
	 * Because an OT can have several partes, the same OT id can repeat, and processQueryFour
	 * removes the repeats per node. Subtree, filters and the 16 placeholders match the other
	 * queries.
	 */
	private StringBuffer makeQueryFour(String strTipoCoste)
	throws CenBusinessRuleException {
		StringBuffer strBuff = new StringBuffer(1000);
		String strCodInternal = CenManShared.getEmInternalScopeMaterialCost();
		String strCodExternal = CenManShared.getEmExternalScopeMaterialCost();

		strBuff.append(" SELECT  CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS , " + 
		" CENMAN_EM_ORDEN_TRABAJO.ID_OT , " + 
		" CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO , " + 
		" CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , " + 
		"CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS PLANTA " +
		" FROM CENBDE_V_ELEMENTOS," +
		" CENMAN_INV_ELEMENTOS, " + 
		" CENMAN_INV_MANTENIMIENTO , " + 
		" CENMAN_EM_ORDEN_TRABAJO , " + 
		" CENMAN_EM_OT_PARTE_TRABAJO , " + 
		"  ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
		" FROM CENBDE_V_ELEMENTOS  " +
		" START WITH ID_SECUENCIAL_ELEMENTOS IN ( " +
		"  SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
		"         FROM CENBDE_V_ELEMENTOS , " + 
		"         CENBDE_V_INVENTARIO , " + 
		"         CENMAN_INV_MANTENIMIENTO , " +
		"          ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS " + 
		"         FROM " + 
		"         CENBDE_V_ELEMENTOS ELEM1 " + 
		"         START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? " + 
		"          CONNECT BY PRIOR COD_FUNCIONAL = " + 
		"          COD_FUNCIONAL_PADRE ) TABLA " +
		"  WHERE " + 
		"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " + 
		"     CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
		"     AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? ) " + 
		"     AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + 
		"     TABLA.ID_SECUENCIAL_ELEMENTOS ) " + 
		"     AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) " + 
		"     AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=? ) " + 
		" AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ? ) ) " + 
		" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA " + 
		" WHERE  " + 
		" ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) " + 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) " + 
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) " + 
		" AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) " + 
		"      AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL " + 
		" OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) " + 
		"      AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) " + 
		" AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) " + 
		" AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) " + 
		" AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO )" +
		" AND (CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " + 
		" AND ( CENMAN_INV_ELEMENTOS.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ");
		

			// The internal code keeps only OTs where at least one own-staff, own-material or
			// own-other field is non-zero, with NULL counted as 0.
			if(strTipoCoste.equals(strCodInternal)){
				strBuff.append(" AND " +
				"  (NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO,0)<>0 " + 
				" OR        NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO,0)<>0 " + 
				" OR        NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO,0)   <> 0 " + 
				" OR        NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE,0) " + "  <>0" + 
				" OR        NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI,0) " + "  <>0)");
			}
			// The external code keeps only OTs where at least one external, works-unit, lump-sum
			// or contractor field is non-zero; any other cost type adds no such limit.
			if(strTipoCoste.equals(strCodExternal)){
				strBuff.append(" AND " +
				"  (NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO,0)<>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA,0)<>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA,0)   <>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO,0)   <>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO,0)<>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO,0)   <>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.NUMERO_UNIDADES_OBRA,0)<>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL,0)   <>0" + 
				" OR       NVL(CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI,0)<>0)");
			}
		return strBuff;
	}
	
	/**
	 * Runs the multi-data pipeline and feeds processQueryOne; strValue is the strId that selects
	 * the table entries. The result set must be read fully before the statement is closed.
	 */
	private void throwQueryMultiData(CenManEmInputParam input, Connection conn, String strValue)
		throws SQLException, CenBusinessRuleException {
		
	    StringBuffer strBuff = null;

	    strBuff = makeQueryOne(input.getCodTipoCoste());
	    try {
	    	String strStat = strBuff.toString();
	        PreparedStatement prepStatement = conn.prepareStatement(strStat);
	        this.setParamsMulti(prepStatement, input);

		        // stampe query plenamente esplicitata
		        this.imprimeQuery(strStat, input);	        
	        
	        // No row limit is set, so every matching row is read.
	        ResultSet result = prepStatement.executeQuery();

	        // The filter element is passed again so routing here matches the parameter-6 choice
	        // made during binding.
	        processQueryOne(result, strValue, input.getFilterElem());            
		    prepStatement.close();
	        result.close();
        } catch (SQLException e) {
            throw e;
        }
		}
	
	/**
	 * Material pipeline: makeQueryTwo rows go into processQueryTwo, adding material costs on the
	 * flagged side.
	 */
	private void throwQueryMaterial(CenManEmInputParam input, Connection conn, String strValue)
		throws SQLException, CenBusinessRuleException {
		  
	    StringBuffer strBuff = new StringBuffer(1000);

	    strBuff = makeQueryTwo(input.getCodTipoCoste());
	    try {
	    	String strStat = strBuff.toString();
	        PreparedStatement prepStatement = conn.prepareStatement(strStat);
	        this.setParamsMulti(prepStatement, input);
            
            // stampe query plenamente esplicitata
            this.imprimeQuery(strStat, input);
	        
	        ResultSet result = prepStatement.executeQuery();
	
	        processQueryTwo(result, strValue, input.getFilterElem());   
		    prepStatement.close();
	        result.close();
        } catch (SQLException e) {
            throw e;
        }
		}

	/**
	 * Other-costs pipeline: makeQueryThree rows also go into processQueryTwo, so these costs join
	 * the same programmed and not-programmed cost totals as material.
	 */
	private void throwQueryOthers(CenManEmInputParam input, Connection conn, String strValue)
		throws SQLException, CenBusinessRuleException {
		  
	    StringBuffer strBuff = new StringBuffer(1000);

	    strBuff = makeQueryThree(input.getCodTipoCoste());
	    try {
	    	String strStat = strBuff.toString();
	        PreparedStatement prepStatement = conn.prepareStatement(strStat);
	        this.setParamsMulti(prepStatement, input);
            
            // stampe query plenamente esplicitata
            this.imprimeQuery(strStat, input);
	        
	        ResultSet result = prepStatement.executeQuery();
	
	        processQueryTwo(result, strValue, input.getFilterElem());   
		    prepStatement.close();
	        result.close();
        } catch (SQLException e) {
            throw e;
        }
		}
	
	/**
	 * OT pipeline. The open connection is passed so processQueryFour can run its ancestor query on
	 * it while this result set is still open. getCodElem is passed as the class for that lookup,
	 * the same value bound as placeholder 2.
	 */
	private void throwQueryNumOts(CenManEmInputParam input, Connection conn, String strValue)
	throws SQLException, CenBusinessRuleException {
		
		StringBuffer strBuff = new StringBuffer(1000);
	    
		strBuff = makeQueryFour(input.getCodTipoCoste());
		try {
			String strStat = strBuff.toString();
			PreparedStatement prepStatement = conn.prepareStatement(strStat);
			// makeQueryFour has the same 16 placeholders in the same order as the other queries,
			// so this binding matches setParamsMulti value for value.
			this.setParamsMultiFour(prepStatement, input);
            
            // stampe query plenamente esplicitata
            this.imprimeQuery(strStat, input);
            
			ResultSet result = prepStatement.executeQuery();
			
			processQueryFour(result, strValue, input.getFilterElem(), conn, input.getCodElem());
			
			prepStatement.close();
			result.close();
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Binds the 16 placeholders in query order. The same begin and end dates and date flag are
	 * bound twice, once for the execution-date range and once for the final-date range.
	 * Date.valueOf needs text in yyyy-[m]m-[d]d form and throws IllegalArgumentException
	 * otherwise, before the query runs.
	 */
	private void setParamsMulti(PreparedStatement prepStatement, 
			CenManEmInputParam input) throws SQLException {
		java.sql.Date auxDate = new java.sql.Date(0);
		
		prepStatement.setLong(1,input.getIdElem());
		prepStatement.setString(2,input.getCodElem());
		prepStatement.setLong(3,input.getFilterElem());
		prepStatement.setString(4,input.getCodGrupoTec());
		prepStatement.setLong(5,input.getFilterGrupoTec());
		
		// Parameter 6 is derived, not read: filter element 0 binds 1 and makes a non-null
		// technical group required, and any other value binds 0 and drops that rule.
		if(input.getFilterElem() == _INPUT) {
			prepStatement.setLong(6,1);
		}
		else {
			prepStatement.setLong(6,0);
		}
		
		prepStatement.setString(7,input.getCodService());
		prepStatement.setLong(8,input.getFilterService());
		prepStatement.setLong(9,input.getIdTipoTbjo());
		prepStatement.setLong(10,input.getFilterTipoTbjo());
		prepStatement.setDate(11,java.sql.Date.valueOf(input.getBeginDate()));
		prepStatement.setDate(12,java.sql.Date.valueOf(input.getEndDate()));
		prepStatement.setLong(13,input.getFilterDate());
		prepStatement.setDate(14,java.sql.Date.valueOf(input.getBeginDate()));
		prepStatement.setDate(15,java.sql.Date.valueOf(input.getEndDate()));
		prepStatement.setLong(16,input.getFilterDate());
	}
	
	/**
	 * Same bindings as setParamsMulti, for the makeQueryFour statement.
	 */
	private void setParamsMultiFour(PreparedStatement prepStatement, 
			CenManEmInputParam input) throws SQLException {
		java.sql.Date auxDate = new java.sql.Date(0);
		
		prepStatement.setLong(1,input.getIdElem());
		prepStatement.setString(2,input.getCodElem());
		prepStatement.setLong(3,input.getFilterElem());
		prepStatement.setString(4,input.getCodGrupoTec());
		prepStatement.setLong(5,input.getFilterGrupoTec());
		
		if(input.getFilterElem() == _INPUT) {
			prepStatement.setLong(6,1);
		}
		else {
			prepStatement.setLong(6,0);
		}
		
		prepStatement.setString(7,input.getCodService());
		prepStatement.setLong(8,input.getFilterService());
		prepStatement.setLong(9,input.getIdTipoTbjo());
		prepStatement.setLong(10,input.getFilterTipoTbjo());
		prepStatement.setDate(11,java.sql.Date.valueOf(input.getBeginDate()));
		prepStatement.setDate(12,java.sql.Date.valueOf(input.getEndDate()));
		prepStatement.setLong(13,input.getFilterDate());
		prepStatement.setDate(14,java.sql.Date.valueOf(input.getBeginDate()));
		prepStatement.setDate(15,java.sql.Date.valueOf(input.getEndDate()));
		prepStatement.setLong(16,input.getFilterDate());
	}
	/**
	 * Returns the shared static info table for every strId, the object given to the constructor,
	 * so callers read the totals in place.
	 */
	public Hashtable getDataInfo() {
		return this.listOfNodesInfo;
	}
	
	// La entrada será la query con los parámetros '?'
	// Los datos de entrada se serán todos los datos del tipo que sea que puedan aparecer en un query
	private void imprimeQuery(String cadena, CenManEmInputParam input) {
		String right ="";
		String left ="";
		java.sql.Date auxDate = new java.sql.Date(0);
		
		//p1 id elemento
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getIdElem()+right;
		
		//p2 cod elemento
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+"'"+input.getCodElem()+"'"+right;
		
		//p3 Filter elemento
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getFilterElem()+right;
		
		//p4 cod grupo tecnico
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+"'"+input.getCodGrupoTec()+"'"+right;
		
		//p5 filter grupo tecnico
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getFilterGrupoTec()+right;
		
		//p6
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		// Mirrors the parameter-6 rule of setParamsMulti so the traced text matches what was
		// bound.
		if(input.getFilterElem() == _INPUT) {
			cadena = left+1+right;
		}
		else {
			cadena = left+0+right;
		}	
	
		//p7 cod service
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+"'"+input.getCodService()+"'"+right;
		
		//p8 filter service
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getFilterService()+right;
		
		//p9 id tipo tbjo
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getIdTipoTbjo()+right;
		
		//p10 filter tipo tbjo
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getFilterTipoTbjo()+right;
		
		//p11 begin date
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		// Date.toString gives yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask written next to it.
		cadena = left+"TO_DATE('"+java.sql.Date.valueOf(input.getBeginDate())+"','YYYY-MM-DD')"+right;
		
		
		//p12 end date
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+"TO_DATE('"+java.sql.Date.valueOf(input.getEndDate())+"','YYYY-MM-DD')"+right;
		
		//p13
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getFilterDate()+right;
		
		//p14 begin date
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+"TO_DATE('"+java.sql.Date.valueOf(input.getBeginDate())+"','YYYY-MM-DD')"+right;
		
		
		//p15 end date
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+"TO_DATE('"+java.sql.Date.valueOf(input.getEndDate())+"','YYYY-MM-DD')"+right;
		
		//p16
		left = cadena.substring(0, cadena.indexOf('?'));
		right = cadena.substring(cadena.indexOf('?')+1, cadena.length());
		cadena = left+input.getFilterDate()+right;
		
		
		// Splits the text into 2000-character chunks; for example, a 4500-character query is
		// traced as 0-2000, 2000-4000 and 4000-4500, and the end index is capped at the length.
		for(int i=0;i<cadena.length();i+=2000){
			Log.getInstance().trace("Maximos incurridos: "+ cadena.substring(i,((i+2000)>cadena.length())?cadena.length():(i+2000)));
		}
	}
}
