/*
 * Runs the queries behind a maintenance report for one node (COD_FUNCIONAL) and its executing
 * services, passing everything through the shared htParams and htProcesos tables.
 * getServEjecutoresPorNodo first writes the service codes to the 1-based keys SERV_EJEC1,
 * SERV_EJEC2 and so on, which the other two public methods read through "SERV_EJEC"+lIdServ.
 * getGeneralWoQuery runs three query-system queries and stores per-work-type order counts in one
 * table under SERV_EJEC_RES+id. getDetailWoQuery builds a dynamic SQL statement with one hours
 * column and one cost column per hour type and stores the open ResultSet under DET_SERV_EJEC+id.
 * Both mark job lNum as done by putting "1" in htProcesos.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmCreateReportQueriesHelper
{
	/**
	 * Index of the list read from a query-system result; it is also the single argument formatted
	 * into the error message in treatSQLException.
	 */
	private static final int _INPUT = 0;
	
	/** Key of the error message used when the PDF cannot be created. */
	private static final String _ERROR_PDF = "ErrorCreatingPdf";
	
	public CenManEmCreateReportQueriesHelper()
	{ 
	}

	/**
	 * Runs the per-order detail query for the service at index lIdServ and leaves its ResultSet in
	 * htParams, so whoever reads DET_SERV_EJEC+lIdServ must read it while the connection is still
	 * open.
	 */
	public static void getDetailWoQuery(Connection conn,
										long lNum,
										long lIdServ,
										Hashtable htParams,
										Hashtable htProcesos,
										String strLanguage,
										String strCountry,
										String strLoginName,
										ResourceBundle bundle) throws CenBusinessRuleException
	{
		//Estas consultas no usan el Query System
		Vector vecBindValues = new Vector();
		// The SQL and vecBindValues are filled together, so the n-th element of the vector is the
		// value for the n-th ? marker.
		String strSql = prepareSQLDetail(htParams,(String)htParams.get("SERV_EJEC"+lIdServ),vecBindValues);
		
		try
		{
			// The statement is not closed here, because closing it would also close the ResultSet
			// that is handed on through htParams.
			PreparedStatement consulta = conn.prepareStatement(strSql);
			// Binds every value as a string, including the DD/MM/YYYY dates, which the SQL
			// converts with TO_DATE; a missing service code is bound as null.
			for (int i = 0; i < vecBindValues.size(); i++)
				consulta.setString(i + 1, (String) vecBindValues.get(i));
			ResultSet result = consulta.executeQuery ();			
			
			htParams.put("DET_SERV_EJEC"+lIdServ,result);
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
			// SQL errors are printed and then turned into a CenBusinessRuleException with the PDF
			// error message.
			treatSQLException(ex);
		}//end catch
		finally
		{
			// Being in finally, the job is flagged as finished even when the query failed, so
			// anything waiting on htProcesos does not wait forever.
			htProcesos.put(String.valueOf(lNum),"1");
		}//end try
	}
	
	/**
	 * Fills one result table with the counts of managed, unmanaged and cancelled orders for
	 * service lIdServ. The three queries write to the same table with distinct key suffixes, so
	 * their order does not matter.
	 */
	public static void getGeneralWoQuery(Connection conn,
										 long lNum,
										 long lIdServ,
										 Hashtable htParams,
										 Hashtable htProcesos,
										 String strLanguage,
										 String strCountry,
										 String strLoginName,
										 ResourceBundle bundle) 
	throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, 
	SQLException
	{		
		// Keys are the work type code plus _GEST, _NOGEST or _CANC, and values are BigDecimal
		// counts.
		Hashtable htResults = new Hashtable();
		//htResults = ordenes gestionadas, no gestionadas y canceladas
								//del servicio ejecutor correspondiente
		
		getOtsGest(conn, htParams, lIdServ, strLanguage,
			   strCountry,strLoginName,bundle,htResults);
		
		getOtsNoGest(conn, htParams, lIdServ, strLanguage,
			   strCountry,strLoginName,bundle,htResults);
		
		getOtsCanc(conn, htParams, lIdServ, strLanguage,
			   strCountry,strLoginName,bundle,htResults);
		
		Log.getInstance().info("FIN General WO Query: "+lNum);
		// If any of the three queries throws, neither this table nor the htProcesos flag is
		// written, unlike getDetailWoQuery, which sets the flag in finally.
		htParams.put("SERV_EJEC_RES"+lIdServ, htResults);
		htProcesos.put(String.valueOf(lNum),"1");
	}
	
	// Query System Querie
	private static void getOtsGest(Connection conn, Hashtable htParams,
								   long lNum, String strLanguage,
								   String strCountry, String strLoginName,
							   	   ResourceBundle errorBundle,
								   Hashtable htResults) 
	throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException,SQLException 
	{
		// Counts orders in these four status codes as managed; the array is passed whole as one
		// query value, so the query receives it as a list.
		final String[] strInStatus = {CenManShared.getManOtEstadoCerr(),	
									  CenManShared.getManOtEstadoEspera(),
									  CenManShared.getManOtEstadoReali(),
									  CenManShared.getManOtEstadoEjec()};
		// Slots are node code, start date, end date, status list and service code, read from
		// htParams with the service key built from lNum.
		Object objQueryValue[][] = new Object[1][5];
		objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL"); //Cod Funcional
        objQueryValue[0][1] = (Date)htParams.get("FINI"); //Fecha de Inicio
        objQueryValue[0][2] = (Date)htParams.get("FFIN"); //Fecha Final
		objQueryValue[0][3] = strInStatus; //Estados de la ot
        objQueryValue[0][4] = (String)htParams.get("SERV_EJEC"+lNum); //Servicio Ejecutor

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
								   				  "CENMAN_EM_GET_OTS_GEST_IMA",
								   				  strLoginName, strLanguage, strCountry,
								   				  1L,
								   				  1L,
								   				  errorBundle,
								   				  conn);

		Object[] obj_row = null;
		String strCodTipoTbjo = "";
		BigDecimal bgDecCount = null;
		List lConsulta = null;
		
		// A null or empty result adds no keys, so work types without rows simply have no _GEST
		// entry.
		if (vecQs != null && vecQs.size() > 0)
		{ 
			lConsulta = (Vector) vecQs.get(_INPUT);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_OTS_GEST_IMA - Resultado:"+lConsulta.size());

			for (int i=0; i<lConsulta.size(); i++)
			{
				obj_row = (Object[]) lConsulta.get(i);
				strCodTipoTbjo = (String) obj_row[0];
				// Column 0 holds the work type code and column 2 the count; column 1 is not read.
				// A repeated work type overwrites the earlier count.
				bgDecCount = (BigDecimal) obj_row[2];
				htResults.put(strCodTipoTbjo+"_GEST",bgDecCount);
				// A null count in column 2 would make this log call throw, after the value was
				// already stored.
				Log.getInstance().info("Guardando en "+strCodTipoTbjo+"_GEST el valor ="+bgDecCount.longValue());
			}//end for
		}//end if	
	} 

	// Query System Querie
	private static void getOtsNoGest(Connection conn, Hashtable htParams,
		long lNum, String strLanguage,
		String strCountry, String strLoginName,
		ResourceBundle errorBundle,
		Hashtable htResults) 
	throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, 
	SQLException 
	{
		// The two status codes counted here are stored under the _NOGEST suffix.
		final String[] strInStatus = {CenManShared.getManOtEstadoSolic(),
									  CenManShared.getManOtEstadoPlanif()};

		Object objQueryValue[][] = new Object[1][5];
		objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
		objQueryValue[0][1] = (Date) htParams.get("FINI");
		objQueryValue[0][2] = (Date) htParams.get("FFIN");
		objQueryValue[0][3] = strInStatus;
        objQueryValue[0][4] = (String) htParams.get("SERV_EJEC"+lNum);

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
									"CENMAN_EM_GET_OTS_NO_GEST_IMA",
									strLoginName, strLanguage, strCountry,
									1L,
									1L,
									errorBundle,
									conn);

		Object[] obj_row = null;
		String strCodTipoTbjo = "";
		BigDecimal bgDecCount = null;
		List lConsulta = null;
		
		if (vecQs != null && vecQs.size() > 0)
		{ 
			lConsulta = (Vector) vecQs.get(_INPUT);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_OTS_NOGEST_IMA - Resultado:"+lConsulta.size());

			for (int i=0; i<lConsulta.size(); i++)
			{
				obj_row = (Object[]) lConsulta.get(i);
				strCodTipoTbjo = (String) obj_row[0];
				bgDecCount = (BigDecimal) obj_row[2];
				htResults.put(strCodTipoTbjo+"_NOGEST",bgDecCount);
			}//end for
		}//end if	
	} 

	// Query System Querie
	private static void getOtsCanc(Connection conn, Hashtable htParams,
		long lNum, String strLanguage,
		String strCountry, String strLoginName,
		ResourceBundle errorBundle,
		Hashtable htResults) 
	throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, 
	SQLException 
	{
		// Only one status code is counted here, and rows are stored under the _CANC suffix.
		final String[] strInStatus = {CenManShared.getManOtEstadoCanc()};

		Object objQueryValue[][] = new Object[1][5];
		objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
		objQueryValue[0][1] = (Date) htParams.get("FINI");
		objQueryValue[0][2] = strInStatus;
		objQueryValue[0][3] = (Date) htParams.get("FFIN");
        objQueryValue[0][4] = (String) htParams.get("SERV_EJEC"+lNum);

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
									"CENMAN_EM_GET_OTS_CANC_IMA",
									strLoginName, strLanguage, strCountry,
									1L,
									1L,
									errorBundle,
									conn);

		Object[] obj_row = null;
		String strCodTipoTbjo = "";
		BigDecimal bgDecCount = null;
		List lConsulta = null;
		
		if (vecQs != null && vecQs.size() > 0)
		{ 
			lConsulta = (Vector) vecQs.get(_INPUT);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_OTS_CANC_IMA - Resultado:"+lConsulta.size());

			for (int i=0; i<lConsulta.size(); i++)
			{
				obj_row = (Object[]) lConsulta.get(i);
				strCodTipoTbjo = (String) obj_row[0];
				bgDecCount = (BigDecimal) obj_row[2];
				htResults.put(strCodTipoTbjo+"_CANC",bgDecCount);
			}//end for
		}//end if	
	} 

	// Builds the detail query; the values for its ? markers are added to vecBindValues in order
	private static String prepareSQLDetail(Hashtable htParams, String strServEjec, Vector vecBindValues)
	{
		int i;
		// Both hour-type tables must be present in htParams, since their keys are enumerated
		// below; only their keys are used, never their values.
		Hashtable htHorasProp = (Hashtable)htParams.get("HORAS_PROPIAS");
		Hashtable htHorasAjen = (Hashtable)htParams.get("HORAS_AJENAS");
		String pCodCentral = (String)htParams.get("COD_FUNCIONAL"), strCodTipoHora = "";
		String strFecIni = (String)htParams.get("SFINI");
		String strFecFin = (String)htParams.get("SFFIN");
		long lNumHorasProp = 0, lNumHorasAjenas = 0;
		long lContador = 0;

		//Cuenta los tipos de horas propias y ajenas
		Enumeration enumValues = htHorasProp.keys();
		// Counts the keys so that the outer SELECT can list X.HP1..HPn and X.HA1..HAm, which must
		// match the aliases produced by the inner loops further down.
		while (enumValues.hasMoreElements())
		{
			enumValues.nextElement();
			lNumHorasProp++;
		}//end while
		enumValues = htHorasAjen.keys();
		while (enumValues.hasMoreElements())
		{
			enumValues.nextElement();
			lNumHorasAjenas++;
		}//end while

		// Outer SELECT: order data, an EQUIPO column from the group code when ID_AGRUPACION is set
		// and otherwise from the element's functional code, the status description and real start
		// and end times, followed by the aggregated columns of subquery X.
		String strSql = "SELECT ot.NUM_OT," +  
						"   ot.DES_TRABAJO," +
						"   NVL2(ot.ID_AGRUPACION," +  
						"   (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = ot.ID_AGRUPACION)," +
						"   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ot.ID_SECUENCIAL_ELEMENTOS)) EQUIPO, " + 
						"\t(SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = ot.COD_ESTADO) ESTADO," +  
						"   ot.FEC_REAL_INICIO_TS," +
						"   ot.FEC_REAL_FINAL_TS,";
			// With no hour types at all these loops add nothing and the fixed columns still
			// follow, so the statement stays valid.
			for (i = 1; i <=  lNumHorasProp; i++)
				strSql += "   X.HP"+i+",";
			for (i = 1; i <=  lNumHorasAjenas; i++)
				strSql += "   X.HA"+i+",";
		strSql += "   X.HORAS_TANTO_ALZADO," +
				  "   X.REPUESTOS_ALMACEN," +				  
				  "   X.COMPRA_DIRECTA," +
				  "   X.COMPRA_AJENO,";
			for (i = 1; i <=  lNumHorasProp; i++)
				strSql +=  "   X.IP"+i+",";
			for (i = 1; i <=  lNumHorasAjenas; i++)
				strSql += "   X.IA"+i+",";
		strSql += "   X.IMPORTE_TANTO_ALZADO," +
				  "   X.IMPORTE_OTROS_PROPIO," +
				  "   X.IMPORTE_OTROS_AJENO," +
				  "   inf.INFORME\t\t";
		// Subquery inf takes, for each order, the maximum INFORME over elements in the tree under
		// the node, found by START WITH and CONNECT BY PRIOR; orders with no such element drop out
		// of the inner join.
		strSql += "FROM CENMAN_EM_ORDEN_TRABAJO ot," +
			"(SELECT ID_OT, MAX(INFORME) INFORME " +
			" FROM CENMAN_EM_OT_ELEMENTOS aba," +
			 "\t(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL = ?" +
			 "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) abb" +
			" WHERE abb.ID_SECUENCIAL_ELEMENTOS = aba.ID_SECUENCIAL_ELEMENTOS" +
			" GROUP BY ID_OT) inf, "  +
			" (SELECT ot_in.ID_OT, ";
		// Value for the node marker in the inf subquery; it is always the first bind value.
		vecBindValues.add(pCodCentral);
		enumValues = htHorasProp.keys();
		while (enumValues.hasMoreElements())
		{
			// Enumerating the same unchanged Hashtable again yields the same key order, so HPk
			// here is the k-th own hour type and lines up with X.HPk above.
			strCodTipoHora = (String) enumValues.nextElement();
			lContador++;
			strSql += " NVL(SUM((SELECT SUM(NVL(DECODE(TIPO_HORA,?,NUM_HORAS,0),0))" +
					" FROM CENMAN_EM_PARTE_RRHH_PROPIO"+
					" WHERE ID_PARTE = pt.ID_PARTE)),0) HP"+lContador+",";
			// One bind value per HP column; the DECODE sums NUM_HORAS only for rows of that hour
			// type.
			vecBindValues.add(strCodTipoHora);
		}//end while
		enumValues = htHorasAjen.keys();
		// The counter restarts so that HA aliases begin at HA1, matching the outer list.
		lContador = 0;
		while (enumValues.hasMoreElements())
		{
			strCodTipoHora = (String) enumValues.nextElement();
			lContador++;
			strSql += " NVL(SUM((SELECT SUM(NVL(DECODE(TIPO_HORA,?,NUM_HORAS,0),0)) "+
					"FROM CENMAN_EM_PARTE_RRHH_ADMIN"+
					" WHERE ID_PARTE = pt.ID_PARTE)),0) HA"+lContador+",";
			vecBindValues.add(strCodTipoHora);
		}//end while
		// Fixed sums per order: lump-sum hours, stock parts as quantity times unit price, and
		// materials split by COD_AMBITO, where 'PROPIO' goes to COMPRA_DIRECTA and every other
		// value, null included, goes to COMPRA_AJENO.
		strSql += " NVL(SUM((SELECT SUM(NVL(NUM_HORAS,0)) FROM CENMAN_EM_PARTE_TANTO_ALZADO"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) HORAS_TANTO_ALZADO," +
				 " NVL(SUM((SELECT SUM(NVL(CAN_REAL*IMP_UNITARIO,0)) FROM CENMAN_EM_PARTE_REPUESTOS"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) REPUESTOS_ALMACEN," +
				 " NVL(SUM((SELECT SUM(NVL(DECODE(COD_AMBITO,'PROPIO',CAN_REAL*IMP_UNITARIO,0),0)) FROM CENMAN_EM_PARTE_MATERIAL"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) COMPRA_DIRECTA," +
				 " NVL(SUM((SELECT SUM(NVL(DECODE(COD_AMBITO,'PROPIO',0,CAN_REAL*IMP_UNITARIO),0)) FROM CENMAN_EM_PARTE_MATERIAL"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) COMPRA_AJENO,";

		// Cost columns use NUM_HORAS*IMP_HORA with the same key order, so IPk prices the hours
		// counted in HPk.
		enumValues = htHorasProp.keys();
		lContador = 0;
		while (enumValues.hasMoreElements())
		{
			strCodTipoHora = (String) enumValues.nextElement();
			lContador++;
			strSql += " NVL(SUM((SELECT SUM(NVL(DECODE(TIPO_HORA,?,NUM_HORAS*IMP_HORA,0),0))" +
					" FROM CENMAN_EM_PARTE_RRHH_PROPIO"+
					" WHERE ID_PARTE = pt.ID_PARTE)),0) IP"+lContador+",";
			vecBindValues.add(strCodTipoHora);
		}//end while
		enumValues = htHorasAjen.keys();
		lContador = 0;
		while (enumValues.hasMoreElements())
		{
			strCodTipoHora = (String) enumValues.nextElement();
			lContador++;
			strSql += " NVL(SUM((SELECT SUM(NVL(DECODE(TIPO_HORA,?,NUM_HORAS*IMP_HORA,0),0)) "+
					"FROM CENMAN_EM_PARTE_RRHH_ADMIN"+
					" WHERE ID_PARTE = pt.ID_PARTE)),0) IA"+lContador+",";
			vecBindValues.add(strCodTipoHora);
		}//end while
		// Parts are limited to orders of elements under the node, to the given service, and to
		// execution dates strictly between the two bounds.
		strSql += " NVL(SUM((SELECT SUM(NVL(IMP_TOTAL,0)) FROM CENMAN_EM_PARTE_TANTO_ALZADO"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) IMPORTE_TANTO_ALZADO," +
				 " NVL(SUM((SELECT SUM(NVL(DECODE(COD_AMBITO,'PROPIO',CAN_REAL*IMP_UNITARIO,0),0)) FROM CENMAN_EM_PARTE_OTROS"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) IMPORTE_OTROS_PROPIO," +
				 " NVL(SUM((SELECT SUM(NVL(DECODE(COD_AMBITO,'PROPIO',0,CAN_REAL*IMP_UNITARIO),0)) FROM CENMAN_EM_PARTE_OTROS"+
				 " WHERE ID_PARTE = pt.ID_PARTE)),0) IMPORTE_OTROS_AJENO" +
				 " FROM CENMAN_EM_ORDEN_TRABAJO ot_in, " +
				 "\t  CENMAN_EM_OT_PARTE_TRABAJO pt, " +
				 "\t  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) c" +
				 " WHERE pt.ID_OT = ot_in.ID_OT and" +
				 " \t  ot_in.ID_SECUENCIAL_ELEMENTOS = c.ID_SECUENCIAL_ELEMENTOS and"+
				 " \t  pt.FEC_EJECUCION > TO_DATE(?,'DD/MM/YYYY') and"+
				 " \t  pt.FEC_EJECUCION < TO_DATE(?,'DD/MM/YYYY') and"+
				 " \t  ot_in.COD_SERV_EJEC = ?" +
				 " GROUP BY ot_in.ID_OT) X"+
				 " WHERE ot.ID_OT = inf.Id_OT and"+
				 "   ot.ID_OT = X.Id_OT";
		// Final four values in marker order. Example with 2 own and 1 other hour types: 1 + 2 + 1
		// + 2 + 1 + 4 = 11 bind values.
		vecBindValues.add(pCodCentral);
		vecBindValues.add(strFecIni);
		vecBindValues.add(strFecFin);
		vecBindValues.add(strServEjec);
		return strSql;
	}//end prepareSQLDetail
	
	/**
	 * Loads the executing services of the node and publishes them in htParams, where SERV_EJECn is
	 * what getGeneralWoQuery and getDetailWoQuery later read as their lIdServ.
	 */
	public static void getServEjecutoresPorNodo(Connection conn, Hashtable htParams, String strLanguage,
										   String strCountry, String strLoginName,
										   ResourceBundle errorBundle) 
	throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, 
	SQLException
	{
	 // Query System Querie
		Object objQueryValue[][] = new Object[1][1]; 
		objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
								"CENMAN_BDI_GET_MAINT_GROUP",
								strLoginName, strLanguage, strCountry,
								1L,
								1L,
								errorBundle,
								conn);

		Object[] obj_row = null;
		List lConsulta = null;
		String strCodigo = null, strDesc = null;
		long lContador = 0;

		if (vecQs != null && vecQs.size() > 0)
		{ 
			lConsulta = (Vector) vecQs.get(_INPUT);
			Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:"+lConsulta.size());

			// For 3 rows this writes V_SERV_EJEC_COD0..2 (0-based), SERV_EJEC1..3 and
			// DESC_SERV1..3 (1-based), and sets the count to 3.
			for (int i=0; i<lConsulta.size(); i++)
			{
				lContador++;
				obj_row = (Object[]) lConsulta.get(i);
		
				strCodigo = (String) obj_row[0];
				strDesc = (String) obj_row[1];
				
				// Hashtable rejects null values, so a null code or description in a row makes this
				// put throw.
				htParams.put("V_SERV_EJEC_COD"+i,strCodigo);
				htParams.put("V_SERV_EJEC_DES"+i,strDesc);
			
				Log.getInstance().info("SERV EJEC. COD ="+strCodigo+" DESC ="+strDesc);			
				
				// Both branches end with the same mapping; keys for higher indices left from an
				// earlier, longer list are not removed.
				if (htParams.containsKey("SERV_EJEC"+(i+1)))
				{
					htParams.remove("SERV_EJEC"+(i+1));
					htParams.put("SERV_EJEC"+(i+1),strCodigo);
				}
				else					
					htParams.put("SERV_EJEC"+(i+1),strCodigo);
				
				if (htParams.containsKey("DESC_SERV"+(i+1)))
				{
					htParams.remove("DESC_SERV"+(i+1));
					htParams.put("DESC_SERV"+(i+1),strDesc);
				}
				else					
					htParams.put("DESC_SERV"+(i+1),strDesc);				
				
			}//end for		
		}//end if	
		
		// The count is written even when the query returned nothing, in which case it is 0.
		htParams.put("V_SERV_EJEC_COUNT",new Long(lContador));
	}//end getServEjecutoresPorNodo
	
	/**
	 * Builds a localized error message using the language and country held by
	 * CenManEmInterfacesDataHelper and converts e with code -100 through Exception_helper.
	 */
	public static void treatSQLException(Exception e) throws CenBusinessRuleException
	{ 
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
			new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					   CenManEmInterfacesDataHelper.getInstance().getCountryCode())
			);
		
		 // Same key as _ERROR_PDF, passed on to the converter together with the formatted text.
		 final String KEY_ERR ="ErrorCreatingPdf";
		 final String MESSAGE = String_helper.format(
				bundle.getString(_ERROR_PDF), new Integer(_INPUT));
		
		// The method declares CenBusinessRuleException, and getDetailWoQuery relies on this call
		// to report SQL failures to its caller.
		Exception_helper.convertToCenBusinessRuleException(e, -100, KEY_ERR, MESSAGE);
	}//end treatSQLException

}//end CenManEmCreateReportQueriesHelper
