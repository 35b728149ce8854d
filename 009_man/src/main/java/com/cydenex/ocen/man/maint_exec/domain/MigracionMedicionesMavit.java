/*
 * Copies meter readings from a source Oracle schema into the measurement store for the given route
 * nodes and date range. It reads current readings first and historic readings second, with the
 * same steps for each row. Each row's structure and point codes form an import key, which is
 * resolved to a measure id through CENBDM_MEDIDAS. Each value is either parsed as a number or
 * resolved to an enumeration id. Two Hashtables cache both lookups across the two passes. Rows
 * with a resolved id are gathered into lists, inserted through CenBdiMeasurementHelper and
 * committed on the header's connection, while the three private helpers build, bind and quote the
 * SQL fragments.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

 public class MigracionMedicionesMavit {

	public static void main(String[] args) {
		String strNodos = "";
		String strFecha = "";
		// Used after the "@" in the thin JDBC URL when no arguments are given, in host:port:SID
		// form.
		String strDatabase = "dbserver.example:1533:ORCL8";
		
		String strFechaLim = null;
		
		String strCodMedidaOcen = "";
		String strCodMedidaOcenAnt = "-1";
		String strValor = "";
		String strSubValor = "";
		Timestamp tsFechaMed = null;
		long lIdMedida = 0;
		Statement stmt = null;
		ResultSet rs = null;
		ArrayList lstMedidas = null;
		int iContador = 0;
		// Rows collected before a batch is flushed; because the flushing row is added first, a
		// full batch holds iLimite + 1 rows.
		int iLimite = 1000;
		long lContTotal = 0;
		ArrayList lstResult = null;
		// Maps the padded import key to its measure id as a Long for both passes; only ids that
		// were found are stored.
		Hashtable htMedidas = new Hashtable();
		CenbdmMedEnum pMedEnum = null;
		List vMedEnum = null;
		// Maps "mavit_<cod_valor>_<cod_subvalor>" to the enumeration id as a Double, shared by
		// both passes; misses are not stored.
		Hashtable htMedEnum = new Hashtable();
		// Pads each code to at least four digits; longer numbers are printed in full, so 12345
		// stays "12345".
		DecimalFormat df = new DecimalFormat("0000");
		// Propiedades para la reconversion
		CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData(); 
		
		// One settings object is built once here and passed unchanged to every insertMeasurement
		// call in both passes.
		insertMeasurementData.setOnLine(true);
		insertMeasurementData.setPendingCalc(false);
		insertMeasurementData.setCalcAtEnd(false);
		insertMeasurementData.setModificaFlag(1L);
		insertMeasurementData.setFlagPI(0L);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(true);
		insertMeasurementData.setIgnoreBlockades(true);
		
		try {
			CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();
			// Arguments are the comma-separated node list, the start date as DD/MM/YYYY, the
			// database and an optional exclusive end date. args[1] and args[2] are read
			// unconditionally, so once any argument is given at least three are needed.
			if (args.length > 0) {
				strNodos = args[0];
				strFecha = args[1];
				strDatabase = args[2];
				if (args.length > 3)
					strFechaLim = args[3];
			} else {
				// With no arguments the job reads node 0 from 01/01/1900 onward with no end date,
				// on the default database.
				strNodos = "0";
				strFecha = "01/01/1900";
			}
			
			Log.getInstance().info("Nodos:"+ strNodos);
			Log.getInstance().info("Fecha Ini:"+ strFecha);
			Log.getInstance().info("Database:"+ strDatabase);
			if (strFechaLim != null)
				Log.getInstance().info("Fecha Fin:"+ strFechaLim);
			// Each part is later trimmed and parsed as a long by bindNodos, so "5, 7" binds 5 and
			// 7. A non-numeric part throws NumberFormatException, which none of the catch blocks
			// below handles.
			String[] aNodos = strNodos.split(",");
			Class.forName("oracle.jdbc.driver.OracleDriver");
			// This connection is used only to read the two source queries; all lookups, inserts
			// and commits go through header.getConn().
			Connection con=DriverManager.getConnection("jdbc:oracle:thin:@"+ strDatabase,"INTTPL01","PASSWORD_PLACEHOLDER");				
			con.setAutoCommit(false);
			// Joins each reading to its point row and takes tipo_lect from the point type. The two
			// scalar subqueries pick the first value/subvalor pair whose description equals the
			// reading text, and both are null when nothing matches.
			String strSqlMedidas = "select inttpl_lectu.cod_estruc_pm, inttpl_lectu.codigo_pm, fec_hor_lec, lectura," +
					"(select tipo_lect from INTTPL_TIPOPM where tipo_pm = INTTPL_PUNME.tipo_pm) as tipo_lect, " +
					"(select INTTPL_SUBVAL_PUNME.cod_valor from inttpl_aalpm, INTTPL_SUBVAL_PUNME where inttpl_aalpm.codigo_pm = INTTPL_PUNME.codigo_pm" +
					" and inttpl_aalpm.cod_estructura = INTTPL_PUNME.cod_estructura and rownum = 1 and INTTPL_SUBVAL_PUNME.cod_valor = inttpl_aalpm.cod_valor" +
					" and inttpl_lectu.lectura = INTTPL_SUBVAL_PUNME.des_subvalor) as cod_valor, " +
					"(select INTTPL_SUBVAL_PUNME.cod_subvalor from inttpl_aalpm, INTTPL_SUBVAL_PUNME where inttpl_aalpm.codigo_pm = INTTPL_PUNME.codigo_pm" +
					" and inttpl_aalpm.cod_estructura = INTTPL_PUNME.cod_estructura and rownum = 1 and INTTPL_SUBVAL_PUNME.cod_valor = inttpl_aalpm.cod_valor" +
					" and inttpl_lectu.lectura = INTTPL_SUBVAL_PUNME.des_subvalor) as cod_subvalor " +
					"   from inttpl_lectu, INTTPL_PUNME" +
					"   WHERE INTTPL_LECTU.COD_ESTRUC_RUTA in ("+ placeholders(aNodos.length) +") AND fec_hor_lec >= to_date(?,'DD/MM/YYYY')";
			// The end-date placeholder is appended right after the start date, so it is bound
			// third in order, after the nodes and the start date.
			if (strFechaLim != null)
				strSqlMedidas +=" AND fec_hor_lec < to_date(?,'DD/MM/YYYY')";
					// Drops "SIN LECTURA" rows and points not flagged dado_baja = 'N', and orders
					// by date so readings reach the store chronologically.
					strSqlMedidas +=" and TRIM(lectura) <> 'SIN LECTURA'"+
					"   AND inttpl_lectu.CODIGO_PM = INTTPL_PUNME.CODIGO_PM"+
					"   AND dado_baja = 'N'"+
					"   AND INTTPL_LECTU.COD_ESTRUC_PM = INTTPL_PUNME.COD_ESTRUCTURA"+
					"   ORDER BY fec_hor_lec, cod_estruc_pm, CODIGO_PM";
			System.out.println("SQL 1:"+ strSqlMedidas);
			PreparedStatement pstmt = con.prepareStatement(strSqlMedidas);
			// For nodes "5,7" with an end date, parameters 1 and 2 take the nodes, 3 the start
			// date and 4 the end date.
			int iParam = bindNodos(pstmt, 1, aNodos);
			pstmt.setString(iParam++, strFecha);
			if (strFechaLim != null)
				pstmt.setString(iParam++, strFechaLim);
			stmt = pstmt;
			rs = pstmt.executeQuery();
			stmt.setQueryTimeout(90000);
			List aData = new ArrayList(iLimite);
			while (rs.next()){
				// Builds the import key from two padded codes, so structure 12 and point 345 give
				// "00120345".
				strCodMedidaOcen = df.format(rs.getLong("cod_estruc_pm"))+
					df.format(rs.getLong("codigo_pm"));
				tsFechaMed = rs.getTimestamp("fec_hor_lec");
				// Acceso a los Enums (Vamos a usar una hashtable para no machacar la BD con peticiones)
				double dblValor = 0;
				// Numeric readings accept a comma decimal, so "12,5" becomes 12.5. Text that still
				// fails to parse is stored as 0.
				if (rs.getString("tipo_lect").equals("NUM")){
					strValor = rs.getString("lectura");
					strValor = strValor.replace(",", ".");
					try{
					dblValor = Double.parseDouble(strValor);
					}catch (NumberFormatException nfe){
						dblValor = 0;
					}
				}
					
				else{
					// Es un enumerado: se busca su identificador
					strValor = rs.getString("cod_valor");
					strSubValor = rs.getString("cod_subvalor");
					dblValor = 0;
					vMedEnum = CenbdmMedEnum.search(header.getConn(), "COD_TIPO_ENUM = (SELECT COD_TIPO_ENUM FROM CENBDM_MED_TIPO_ENUM " +
					"WHERE COD_USUARIO_ACT = 'mavit_"+ literal(strValor) +"') AND COD_ENUM = '"+ literal(strSubValor)+"'", null);
					// Key example: value "7" and subvalor "A" give "mavit_7_A". A null column
					// becomes "null" inside the key. When the search finds nothing, the value
					// stays 0 and the same key is searched again on its next row.
					if (!htMedEnum.containsKey("mavit_"+ strValor +"_"+ strSubValor)){
						// No lo tenemos en memoria => lo buscamos en la BD
						vMedEnum = CenbdmMedEnum.search(header.getConn(), "COD_TIPO_ENUM = (SELECT COD_TIPO_ENUM FROM CENBDM_MED_TIPO_ENUM " +
						"WHERE COD_USUARIO_ACT = 'mavit_"+ literal(strValor) +"') AND COD_ENUM = '"+ literal(strSubValor)+"'", null);
						if (!vMedEnum.isEmpty()){
							pMedEnum = (CenbdmMedEnum)vMedEnum.get(0);
							dblValor = pMedEnum.getIdEnum();
							htMedEnum.put("mavit_"+ strValor +"_"+ strSubValor, dblValor);
						}
					}else
						dblValor = ((Double)htMedEnum.get("mavit_"+ strValor +"_"+ strSubValor)).doubleValue();
				}
				// Obtenemos el identificador de la medida
				if (!htMedidas.containsKey(strCodMedidaOcen)){
					// On a cache miss the first COD_MEDIDA for the key is parsed as a long and
					// cached. A key with no row yields 0 and is queried again every time it
					// appears.
					lstMedidas = (ArrayList)DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT COD_MEDIDA FROM CENBDM_MEDIDAS WHERE cod_import_medida = '"+ strCodMedidaOcen +"'", false);
					if (!lstMedidas.isEmpty()){
						lIdMedida = new Long(String.valueOf(((RegOutBD)lstMedidas.get(0)).getString())).longValue();
						htMedidas.put(strCodMedidaOcen, new Long(lIdMedida));
					}
					else
						lIdMedida = 0;
				}else
					lIdMedida = ((Long)htMedidas.get(strCodMedidaOcen)).longValue();
				// Rows whose key has no measure id are skipped and never counted.
				if (lIdMedida > 0){
					// Rows 1 to 1000 are only added to aData. On row 1001 iContador equals
					// iLimite, so that row is added and all 1001 are inserted in one call, after
					// which the list and the counter restart and the header connection is
					// committed.
					if (iContador < iLimite){
						// Acumular los datos en el lote
						CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();    
						medicion.setMeasureCode(lIdMedida);
						medicion.setValue(dblValor);
						// Propiedades para la reconversión
						medicion.setMeasureDate(tsFechaMed);
						medicion.setOptimistLock(1L);
						aData.add(medicion);
						iContador++;
						lContTotal++;
					}else{
						// Lote completo: se inserta y se confirma
						CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();    
						medicion.setMeasureCode(lIdMedida);
						medicion.setValue(dblValor);
						// Propiedades para la reconversión
						medicion.setMeasureDate(tsFechaMed);
						medicion.setOptimistLock(1L);
						aData.add(medicion);
						lstResult = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData, insertMeasurementData);
						iContador = 0;
						aData = new ArrayList(iLimite);
						System.out.println("Procesando:"+ lContTotal);
						header.getConn().commit();
					}
				}
				strCodMedidaOcenAnt = strCodMedidaOcen;
			}
						// Flushes the rows left after the last full batch, which may be an empty
						// list, before the pass is committed.
						lstResult = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData, insertMeasurementData);
			rs.close();
			stmt.close();
			
			// The progress total restarts for the history pass. iContador, both caches and
			// insertMeasurementData carry over unchanged.
			lContTotal = 0;
			
			header.getConn().commit();
			
			// Procesamos el historico
			
			String strSqlMedidasHist = "   select inttpl_his_lectu.cod_estruc_pm, inttpl_his_lectu.codigo_pm, fec_hor_lec, lectura, "
        + "        (select tipo_lect from INTTPL_TIPOPM where tipo_pm = INTTPL_PUNME.tipo_pm) as tipo_lect, "
        + "        (select INTTPL_SUBVAL_PUNME.cod_valor from inttpl_aalpm, INTTPL_SUBVAL_PUNME where inttpl_aalpm.codigo_pm = INTTPL_PUNME.codigo_pm "
        + "         and inttpl_aalpm.cod_estructura = INTTPL_PUNME.cod_estructura and rownum = 1 and INTTPL_SUBVAL_PUNME.cod_valor = inttpl_aalpm.cod_valor "
        + "        and inttpl_his_lectu.lectura = INTTPL_SUBVAL_PUNME.des_subvalor) as cod_valor, "
        + "        (select INTTPL_SUBVAL_PUNME.cod_subvalor from inttpl_aalpm, INTTPL_SUBVAL_PUNME where inttpl_aalpm.codigo_pm = INTTPL_PUNME.codigo_pm "
        + "         and inttpl_aalpm.cod_estructura = INTTPL_PUNME.cod_estructura and rownum = 1 and INTTPL_SUBVAL_PUNME.cod_valor = inttpl_aalpm.cod_valor "
        + "        and inttpl_his_lectu.lectura = INTTPL_SUBVAL_PUNME.des_subvalor) as cod_subvalor"
        + "   from inttpl_his_lectu, INTTPL_PUNME"
        + "   WHERE inttpl_his_lectu.COD_ESTRUC_RUTA in ("+ placeholders(aNodos.length) +") AND inttpl_his_lectu.fec_hor_lec >= to_date(?,'DD/MM/YYYY')";
			if (strFechaLim != null)	
				strSqlMedidasHist +=" AND INTTPL_HIS_LECTU.fec_hor_lec < to_date(?,'DD/MM/YYYY')";
			strSqlMedidasHist += "         AND inttpl_his_lectu.COD_ESTRUC_PM in ("+ placeholders(aNodos.length) +") and TRIM(lectura) <> 'SIN LECTURA'"
							+   "    AND inttpl_his_lectu.CODIGO_PM = INTTPL_PUNME.CODIGO_PM"
							+   "   AND dado_baja = 'N'"
							+   "    AND inttpl_his_lectu.COD_ESTRUC_PM = INTTPL_PUNME.COD_ESTRUCTURA"
							+   "    ORDER BY fec_hor_lec, cod_estruc_pm, CODIGO_PM";
			System.out.println("SQL 2:"+ strSqlMedidasHist);
			pstmt = con.prepareStatement(strSqlMedidasHist);
			// Binding order follows the SQL text: nodes, start date, optional end date, then nodes
			// again. For nodes "5,7" without an end date this gives nodes at 1 and 2, the date at
			// 3 and nodes at 4 and 5.
			iParam = bindNodos(pstmt, 1, aNodos);
			pstmt.setString(iParam++, strFecha);
			if (strFechaLim != null)
				pstmt.setString(iParam++, strFechaLim);
			iParam = bindNodos(pstmt, iParam, aNodos);
			stmt = pstmt;
			
			stmt.setQueryTimeout(90000);
			rs = pstmt.executeQuery();
			
			aData = new ArrayList(iLimite);
			while (rs.next()){
				strCodMedidaOcen = df.format(rs.getLong("cod_estruc_pm"))+
					df.format(rs.getLong("codigo_pm"));
				tsFechaMed = rs.getTimestamp("fec_hor_lec");
				// Acceso a los Enums (Vamos a usar una hashtable para no machacar la BD con peticiones)
				double dblValor = 0;
				if (rs.getString("tipo_lect").equals("NUM")){
					strValor = rs.getString("lectura");
					strValor = strValor.replace(",", ".");
					try{
					dblValor = Double.parseDouble(strValor);
					}catch (NumberFormatException nfe){
						dblValor = 0;
					}
				}
					
				else{
					// Es un enumerado: se busca su identificador
					dblValor = 0;	
					strValor = rs.getString("cod_valor");
					strSubValor = rs.getString("cod_subvalor");					
					// Keys already resolved in the first pass hit the shared cache here without a
					// new search.
					if (!htMedEnum.containsKey("mavit_"+ strValor +"_"+ strSubValor)){
						// No lo tenemos en memoria => lo buscamos en la BD
						vMedEnum = CenbdmMedEnum.search(header.getConn(), "COD_TIPO_ENUM = (SELECT COD_TIPO_ENUM FROM CENBDM_MED_TIPO_ENUM " +
						"WHERE COD_USUARIO_ACT = 'mavit_"+ literal(strValor) +"') AND COD_ENUM = '"+ literal(strSubValor)+"'", null);
						if (!vMedEnum.isEmpty()){
							pMedEnum = (CenbdmMedEnum)vMedEnum.get(0);
							dblValor = pMedEnum.getIdEnum();
							htMedEnum.put("mavit_"+ strValor +"_"+ strSubValor, new Double(dblValor));
						}
					}else
						dblValor = ((Double)htMedEnum.get("mavit_"+ strValor +"_"+ strSubValor)).doubleValue();
				}
										
				// Obtenemos el identificador de la medida
				if (!htMedidas.containsKey(strCodMedidaOcen)){
					lstMedidas = (ArrayList)DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT COD_MEDIDA FROM CENBDM_MEDIDAS WHERE cod_import_medida = '"+ strCodMedidaOcen +"'", false);
					if (!lstMedidas.isEmpty()){
						lIdMedida = new Long(String.valueOf(((RegOutBD)lstMedidas.get(0)).getString())).longValue();
						htMedidas.put(strCodMedidaOcen, new Long(lIdMedida));
					}
					else{
						lIdMedida = 0;
					}
				}else
					lIdMedida = ((Long)htMedidas.get(strCodMedidaOcen)).longValue();
				if (lIdMedida > 0){	// Si no hay id medida, no guardar
					if (iContador < iLimite){
						// Acumular los datos en el lote
						CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();    
						medicion.setMeasureCode(lIdMedida);
						medicion.setValue(dblValor);
						// Propiedades para la reconversión
						medicion.setMeasureDate(tsFechaMed);
						medicion.setOptimistLock(1L);
						aData.add(medicion);
						iContador++;
						lContTotal++;
					}else{
						// Lote completo: se inserta y se confirma
						CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();    
						medicion.setMeasureCode(lIdMedida);
						medicion.setValue(dblValor);
						// Propiedades para la reconversión
						medicion.setMeasureDate(tsFechaMed);
						medicion.setOptimistLock(1L);
						aData.add(medicion);
						lstResult = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData, insertMeasurementData);
						iContador = 0;
						aData = new ArrayList(iLimite);
						System.out.println("#########################Procesando:"+ lContTotal);
						header.getConn().commit();
					}
				}
			strCodMedidaOcenAnt = strCodMedidaOcen;
			}
			// Inserts the history rows left after the last full batch before the final commit.
			lstResult = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData, insertMeasurementData);

			rs.close();
			stmt.close();
					
			header.getConn().commit();

			
			
			// Closes the source connection only on this path, after both passes have been
			// committed on the header connection.
			con.close();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} catch (BusinessRuleException be) {
			be.printStackTrace();
		}
	}

	/**
	 * Returns one "?" per node joined by commas, so a count of 3 gives "?,?,?".
	 */
	private static String placeholders(int count) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(",");
			sb.append("?");
		}
		return sb.toString();
	}

	/**
	 * Binds each trimmed node as a long from index onward and returns the next free index, so 3
	 * nodes from 1 return 4.
	 */
	private static int bindNodos(PreparedStatement ps, int index, String[] nodos) throws SQLException {
		for (int i = 0; i < nodos.length; i++)
			ps.setLong(index++, Long.parseLong(nodos[i].trim()));
		return index;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, turning O'B into
	 * O''B; null is returned as null.
	 */
	private static String literal(String value) {
		return value == null ? null : value.replace("'", "''");
	}
		
}
