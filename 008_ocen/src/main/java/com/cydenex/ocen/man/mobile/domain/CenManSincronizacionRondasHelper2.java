/*
 * Gathers what a mobile maintenance client is synchronised with: measurement history for round
 * templates, planned resources, tasks, documents, forms, workflow rules, staff, tools, work
 * permits and many code lists. Most methods write into a result holder object that the caller
 * passes in; getCentralDesc returns a string, makeReading returns a list, and enviarCorreo sends a
 * notification mail. Every method is static and keeps no state between calls; the one field is a
 * constant placeholder file name. Rows come from persistence classes' search and read, from named
 * query-system methods called through CenManVerifications.callQuerySystem, or from raw JDBC in the
 * two history methods, which rely on getPeriod, fillValues and makeReading. Queries over the
 * element hierarchy are written twice: once with Oracle CONNECT BY and once as a PostgreSQL prefix
 * match on the hierarchy code.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanUnidadesObra;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanDocsTipoDocFirma;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtInformeTecnico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPuntoMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormBaseRelacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormularioBase;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormularios;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.FormularioBaseRelac;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.FormularioBaseRelac.Relaciones;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.Formularios;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.FormulariosBase;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListEtiquetasTransi;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListEtiquetasTransi.EtiquetaTransi;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAccionesWf;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAreas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAreas.Area;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConstantes;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConstantes.Constante;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadoInicial;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadosOt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadosPCI;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadosPermRadio;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEstadosTareas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHerramientas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHerramientas.Herramienta;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHistoricoMedidas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHistoricoMedidas.Medida;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaInfTecnico;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaInfTecnico.DatosCompAccion;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMensajesCambPaso;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtPermisosTrab;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtTareas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPartesOtMov;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPartesOtMov.DatosParteOtMov;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPersonal;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPersonal.Personal;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPuntosMedOt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPuntosMedOt.PuntoMed;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaSemafMotivo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaSemafMotivo.SMotivo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTarDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTarDocExt.TarDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTiposPermRadio;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaValoresCom;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.TipoDocsFirma;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.WorkFlow;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta clase está diseñada para proporcionar los métodos necesarios para la
 * sincronización de los mantenimientos web con los mantenimientos mobile.
 * 
 */
public class CenManSincronizacionRondasHelper2 
{
	/**
	 * addDatosDocTareas stores this as the file name of a task document when the query-system row
	 * has a null in column 17, so the mobile list never receives a null file name.
	 */
	private static final String _SIN_NOMBRE = "[Fichero Sin Nombre]";
	
	/**
	 * Obtiene el histórico de medidas para un grupo de plantillas
	 * @param vPlantillas vector de Longs con los identificadores de 
	 * plantilla
	 * @param object Objeto con la conexión, el bundle y la request
	 * @param rListamMedHist Objeto de respuesta donde se almacenará todo
	 * el histórico con los valores de fechas y valores numérios o de
	 * texto
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void obtenerHistoricoMedidasRondasOpt2(List vPlantillas, ExecuteObject object,
			ListaHistoricoMedidas rListamMedHist) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Holds the comma-separated measure codes of the template being handled. It is cleared
		// before each template and pasted literally into both IN clauses of the measurement query,
		// so its text must stay a valid list of numbers.
		StringBuffer strValuesIn = new StringBuffer();
		int iCont = 0;
		int iTam = 0;
		Medida rMed = null;
		// Template ids as strings for the first query. Each element of vPlantillas must be a Long.
		// Any other type makes the cast in the copy loop throw ClassCastException, and the outer
		// catch turns that into a logged rollback with no measures added.
		String arrIdPlantillas[] = new String[vPlantillas.size()];
		Object[][] objQueryValue = new Object[1][1];
		Timestamp dFecMed = null;
		// Reference instant for the history window. getPeriod counts back from it to find each
		// template's start date, while the SQL takes its upper bound from the database clock
		// (SYSDATE or current_timestamp), not from this value.
		Date dFecFin = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		// Template ids already handled. The first query returns one row per template and
		// generation period, ordered by unit and then amount. Only the first row met for a
		// template sets its period, and later rows for the same id are skipped.
		Hashtable htPlantProc = new Hashtable();
		// Running count of the readings kept per key "templateId_measureCode". It lives for the
		// whole call, but the key includes the template id, so the count for one template never
		// limits another.
		Hashtable htMedidasCont = new Hashtable();
		// Measure codes already written into strValuesIn for the current template. It keeps a code
		// that is repeated in the template's measure list from entering the IN clause twice, and
		// it is cleared for each template.
		Hashtable htMedidasAdd = new Hashtable();
		boolean booAdd = true;
		long lCont = 0;
		ResultSet result = null;
		ResultSet resultIni = null;
		//obtenemos los períodos de cara a traernos el histórico
		Object objDatosPlant[][] = new Object[vPlantillas.size()][4];
		CenmanEmPlantMedidas pPlantMed = null;
		List vPlantMed = null;
		long lIdPlantilla = 0;
		int iContador = 0;
		PreparedStatement ps = null;
		
		Log.getInstance().info("INICIO Ejecución de consulta del histórico normal");
		// Upper limit on the readings returned for each template and measure. Rows arrive newest
		// first, so with a limit of 3 and five readings for one measure, the three most recent are
		// kept and the two oldest are dropped.
		long iNumMaxVal = CenManShared.getManNumValGrafRondas();
		Log.getInstance().info("Valor Maximo:" + iNumMaxVal);
		
		
		try
		{
			int szVPlantillas = vPlantillas.size();
			// Obtenemos las plantillas relaccionadas con las medidas
			for (int i = 0; i < szVPlantillas; ++i)
			{
				arrIdPlantillas[i] = String.valueOf((Long) vPlantillas.get(i));
			}
			objQueryValue[0] = new Object[1];
			objQueryValue[0][0] = arrIdPlantillas;
			// Joins each requested template with its generation periods. A template that has no
			// period row gets no history, because the inner join drops it before any measure is
			// looked at.
			String sqlQueryIni =
			    "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, COD_ACCION_MTO, CAN_PERIODO, UND_PERIODO " +
			    " FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_GEN_PERIOD " +
			    " WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA IN (?) " +
			    " AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA " +
			    "ORDER BY UND_PERIODO, CAN_PERIODO";
			
			// Query original
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sqlQueryIni);
			// The id array is handed to PatternTemplateSQL as argument 0, and getCompleteForm
			// supplies the text that is prepared. No parameter is bound on this statement, so the
			// ids must already be inside the SQL text produced by the template.
			ptSQL0.setArgumentArray(0, arrIdPlantillas, 1);
			ps = object.getConnection().prepareStatement(ptSQL0.getCompleteForm());
			resultIni = ps.executeQuery();
			
			while (resultIni.next())
			{
				// Cargar mediciones para este periodo
				// Obtenemos las fechas inicio por cada período
				lIdPlantilla = resultIni.getBigDecimal(1).longValue();
				// The keys are boxed Long values from getLong, the same type that is stored once
				// the measurement query has run, so the lookup finds templates already handled.
				if (!htPlantProc.containsKey(resultIni.getLong(1)))
				{
					String strUndPeriod = resultIni.getString(4);
					int intCanPeriod = resultIni.getInt(3);
					// Obtenemos la fecha inicio para la unidad de período
					// determinada
					Date dFecIni = getPeriod(dFecFin, strUndPeriod, intCanPeriod);
					
					// Obtenemos las Medidas para una plantilla
					objDatosPlant[iCont] = new Object[4];
					objDatosPlant[iCont][0] = ((BigDecimal) resultIni.getBigDecimal(1)).longValue();
					objDatosPlant[iCont][1] = intCanPeriod;
					objDatosPlant[iCont][2] = strUndPeriod;
					objDatosPlant[iCont][3] = dFecIni;
					String strWhereVec =
					    "ID_PLANTILLA = " + ((BigDecimal) resultIni.getBigDecimal(1)).longValue();
					// Measures of the template, sorted by COD_MEDIDA. The template id is pasted
					// into the filter as a plain number.
					vPlantMed = CenmanEmPlantMedidas.search(object.getConnection(), strWhereVec,
					    "COD_MEDIDA");
					
					iTam = vPlantMed.size();
					// holders for the SQL query on db
					htMedidasAdd.clear();
					strValuesIn.delete(0, strValuesIn.length());
					iContador = 0;
					// Builds the IN list through fillValues, which appends each new code to
					// strValuesIn and records it in htMedidasAdd. With the codes 10, 20, 20 the
					// list becomes "10,20", because the second 20 is already in htMedidasAdd and
					// is skipped.
					for (int i = 0; (i < iTam); i++)
					{
						pPlantMed = (CenmanEmPlantMedidas) vPlantMed.get(i);
						
						if (!htMedidasAdd.containsKey(String.valueOf(pPlantMed.getCodMedida())))
						{
							fillValues(strValuesIn, iContador, i, pPlantMed,
							    htMedidasAdd);
						}
						
					}
					
					objQueryValue = new Object[1][3];
					objQueryValue[0] = new Object[3];
					objQueryValue[0][0] = new java.sql.Date(dFecIni.getTime());
					objQueryValue[0][1] = resultIni.getBigDecimal(1);
					objQueryValue[0][2] = CenManShared.getManStateCanceladaWorkOrderCode();
					// A template with no measures would produce an empty IN (), which is not valid
					// SQL. The single 0 keeps the statement valid, and the query can then match
					// only a measure whose code is 0.
					if (strValuesIn.length() == 0)
						strValuesIn.append('0');
					// Query 2 SQL
					String sqlQuery = "";
					
					// The Oracle and PostgreSQL texts differ only in how the bound date is cast,
					// which database clock is used and the alias that PostgreSQL needs for the
					// derived table. Both take the same four parameters.
					if (CenBdiComunHelper.isOracle())
					{
						// Reads from CENBDM_MEDICION_S and CENBDM_MEDICION_C between the window
						// start and now, narrowing first on the partition code from
						// CENBDM_F_MESAGRCODE and then on FECHA. The UNION drops rows that are
						// identical in both tables. A reading is kept only if a round of this
						// template, whose state differs from getManOtEstadoCanc, recorded that
						// measure at exactly that timestamp. Newest rows come first, so the
						// per-measure limit keeps the latest readings.
						sqlQuery =
						    "SELECT * FROM "
						        + "(SELECT COD_MEDIDA,    FECHA,    VALOR "
						        + "   FROM    (  SELECT COD_MEDIDA,    FECHA,    VALOR "
						        + "     FROM CENBDM_MEDICION_S "
						        + "     WHERE CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0) "
						        + "       AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99) "
						        + "   AND CENBDM_MEDICION_S.FECHA >= ? "
						        + "   AND CENBDM_MEDICION_S.FECHA <= SYSDATE "
						        + "   AND CENBDM_MEDICION_S.COD_MEDIDA IN ("
						        + strValuesIn.toString()
						        + ") "
						        + " UNION "
						        + "     SELECT COD_MEDIDA,    FECHA,    VALOR "
						        + "     FROM CENBDM_MEDICION_C "
						        + "     WHERE CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)"
						        + " AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)"
						        + " AND CENBDM_MEDICION_C.FECHA >= ? "
						        + "   AND CENBDM_MEDICION_C.FECHA <= SYSDATE"
						        + " AND CENBDM_MEDICION_C.COD_MEDIDA IN (" + strValuesIn.toString()
						        + ")) MEDIDAS, "
						        + "CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS "
						        + "WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA "
						        + "    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = MEDIDAS.COD_MEDIDA "
						        + "      AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = MEDIDAS.FECHA "
						        + "   AND CENMAN_EM_RONDAS.ID_PLANTILLA = "
						        + resultIni.getLong(1)
						        + "    AND CENMAN_EM_RONDAS.COD_ESTADO <> '"
						        + CenManShared.getManOtEstadoCanc() + "'" + ")"
						        + "ORDER BY FECHA DESC";
					}
					else if (CenBdiComunHelper.isPostgreSql())
					{
						sqlQuery =
						    "SELECT * FROM "
						        + "(SELECT COD_MEDIDA,    FECHA,    VALOR "
						        + "   FROM    (  SELECT COD_MEDIDA,    FECHA,    VALOR "
						        + "     FROM CENBDM_MEDICION_S "
						        + "     WHERE CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(cast(? as timestamp) ,0) "
						        + "       AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(current_timestamp :: timestamp,99) "
						        + "   AND CENBDM_MEDICION_S.FECHA >= ? "
						        + "   AND CENBDM_MEDICION_S.FECHA <= current_timestamp "
						        + "    AND CENBDM_MEDICION_S.COD_MEDIDA IN ("
						        + strValuesIn.toString()
						        + ") "
						        + " UNION "
						        + "     SELECT COD_MEDIDA,    FECHA,    VALOR "
						        + "     FROM CENBDM_MEDICION_C "
						        + "     WHERE CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(cast(? as timestamp) ,0)"
						        + " AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(current_timestamp :: timestamp ,99)"
						        + " AND CENBDM_MEDICION_C.FECHA >= ? "
						        + "   AND CENBDM_MEDICION_C.FECHA <= current_timestamp "
						        + " AND CENBDM_MEDICION_C.COD_MEDIDA IN (" + strValuesIn.toString()
						        + ")) MEDIDAS, "
						        + "CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS "
						        + "WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA "
						        + "    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = MEDIDAS.COD_MEDIDA "
						        + "      AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = MEDIDAS.FECHA "
						        + "   AND CENMAN_EM_RONDAS.ID_PLANTILLA = "
						        + resultIni.getLong(1)
						        + "    AND CENMAN_EM_RONDAS.COD_ESTADO <> '"
						        + CenManShared.getManOtEstadoCanc() + "'" + ") as p1"
						        + " ORDER BY FECHA DESC";
					}
					
					
					// All four placeholders receive the same start date: the partition lower bound
					// and the FECHA lower bound of each UNION branch. java.sql.Date carries no
					// time of day, which fits the midnight start computed by getPeriod.
					ps = object.getConnection().prepareStatement(sqlQuery);
					// Insertar parametros
					ps.setDate(1, new java.sql.Date(dFecIni.getTime()));
					ps.setDate(2, new java.sql.Date(dFecIni.getTime()));
					ps.setDate(3, new java.sql.Date(dFecIni.getTime()));
					ps.setDate(4, new java.sql.Date(dFecIni.getTime()));
					
					Log.getInstance().info("SQL 2:" + sqlQuery);

					Log.getInstance().info("Inicio consulta valores mediciones, fecha Ini:" + dFecIni);
					result = ps.executeQuery();
					Log.getInstance().info("Fin consulta valores mediciones");
					// The template is marked as handled only after its measurement query has run.
					htPlantProc.put(resultIni.getLong(1), "1");
					
					while (result.next())
					{
						String strCodMedida = result.getString(1);
						// Comprobar si la cantidad está dentro de los valores
						// aceptados
						String strClave = lIdPlantilla + "_" + strCodMedida;
						// Counting example with a limit of 2: three readings for the key "7_15"
						// get the counts 1, 2 and 3, and only the first two produce a Medida.
						if (!htMedidasCont.containsKey(strClave))
						{
							htMedidasCont.put(strClave, 1L);
							booAdd = true;
						}
						else
						{
							// comprobar si se ha sobrepasado el valor máximo
							// aceptado
							lCont = ((Long) htMedidasCont.get(strClave)).longValue();
							lCont++;
							htMedidasCont.remove(strClave);
							htMedidasCont.put(strClave, lCont);
							if (lCont <= iNumMaxVal)
								booAdd = true;
							else
								booAdd = false;
						}
						if (booAdd)
						{
							rMed = new Medida();
							rMed.setIdPlantilla(lIdPlantilla);
							rMed.setCodMedida(strCodMedida);
							// If reading the column as a timestamp throws ClassCastException, the
							// value is read again with getDate instead.
							try
							{
								dFecMed = result.getTimestamp(2);
								rMed.setFecha(new Date(dFecMed.getTime()));
							}
							catch (ClassCastException ex)
							{
								rMed.setFecha(result.getDate(2));
							}
							// getDouble returns 0 for a SQL NULL, so a reading without a value is
							// sent as 0.
							rMed.setValorNum(result.getDouble(3));
							rListamMedHist.addMedida(rMed);
							
						}
					}
				}
			}
			Log.getInstance().info("Objeto:" + objDatosPlant);
			Log.getInstance().info("FIN Ejecución de consulta del histórico normal");
		}
		catch (Exception ex)
		{
			Log.getInstance().error(ex.toString());
			
			object.getConnection().rollback();
		}
		finally
		{
			// Runs on success and on failure, and closes the objects that the three variables
			// refer to at that point.
			if (result != null)
				result.close();
			if (resultIni != null)
				resultIni.close();
			if (ps != null)
				ps.close();
		}
	}
	
	/** Retorna el histórico de medidas para una lista de plantillas
	 * Esta operación implementa la solución para la sincronización
	 * de la interfaz 
	 *
	 * @param vPlantillas
	 * @param object
	 * @param rListamMedHist
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void obtenerHistoricoMedidasRondasOpt2Interfaz(List vPlantillas,
	    ExecuteObject object, ListaHistoricoMedidas rListamMedHist)
	    throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Has the same first stage as obtenerHistoricoMedidasRondasOpt2: template periods,
		// handled-template tracking and per-key limits. The values, however, come from the
		// measurement-readings service through makeReading rather than from the measurement
		// tables.
		StringBuffer strValuesIn = new StringBuffer();
		int iCont = 0;
		int iTam = 0;
		Medida rMed = null;
		String arrIdPlantillas[] = new String[vPlantillas.size()];
		Object[][] objQueryValue = new Object[1][1];
		
		Date dFecFin = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		Hashtable htPlantProc = new Hashtable();
		Hashtable htMedidasCont = new Hashtable();
		Hashtable htMedidasAdd = new Hashtable();
		boolean booAdd = true;
		long lCont = 0;
		ResultSet result = null;
		ResultSet resultIni = null;
		//obtenemos los períodos de cara a traernos el histórico
		Object objDatosPlant[][] = new Object[vPlantillas.size()][4];
		CenmanEmPlantMedidas pPlantMed = null;
		List vPlantMed = null;
		Date fechaIni = null;
		Date fechaFinal = null;
		// Readings requests for the current template. A new list is started after each template's
		// pairs query.
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		int iContador = 0;
		int iValor = 0;
		
		PreparedStatement ps = null;
		Log.getInstance().info("INICIO Ejecución de consulta del histórico normal");
		// Per-key limit on readings, applied in the order in which the rows of the pairs query are
		// read.
		long iNumMaxVal = CenManShared.getManNumValGrafRondas();
		Log.getInstance().info("Valor Maximo:" + iNumMaxVal);
		
		try
		{
			int szVPlantillas = vPlantillas.size();
			// Obtenemos las plantillas relaccionadas con las medidas
			for (int i = 0; i < szVPlantillas; ++i)
			{
				arrIdPlantillas[i] = String.valueOf((Long) vPlantillas.get(i));
			}
			objQueryValue[0] = new Object[1];
			objQueryValue[0][0] = arrIdPlantillas;
			String sqlQueryIni =
			    "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, COD_ACCION_MTO, CAN_PERIODO, UND_PERIODO "
			        + " FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_GEN_PERIOD "
			        + " WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA IN (?) "
			        + " AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA "
			        + "ORDER BY UND_PERIODO, CAN_PERIODO";
			
			// Query original
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sqlQueryIni);
			ptSQL0.setArgumentArray(0, arrIdPlantillas, 1);
			ps = object.getConnection().prepareStatement(ptSQL0.getCompleteForm());
			resultIni = ps.executeQuery();
			
			while (resultIni.next())
			{
				// Cargar mediciones para este periodo
				// Obtenemos las fechas inicio por cada período
				if (!htPlantProc.containsKey(resultIni.getLong(1)))
				{
					String strUndPeriod = resultIni.getString(4);
					int intCanPeriod = resultIni.getInt(3);
					// Obtenemos la fecha inicio para la unidad de período
					// determinada
					Date dFecIni = getPeriod(dFecFin, strUndPeriod, intCanPeriod);
					
					// Obtenemos las Medidas para una plantilla
					objDatosPlant[iCont] = new Object[4];
					objDatosPlant[iCont][0] = ((BigDecimal) resultIni.getBigDecimal(1)).longValue();
					objDatosPlant[iCont][1] = intCanPeriod;
					objDatosPlant[iCont][2] = strUndPeriod;
					objDatosPlant[iCont][3] = dFecIni;
					String strWhereVec =
					    "ID_PLANTILLA = " + ((BigDecimal) resultIni.getBigDecimal(1)).longValue();
					vPlantMed = CenmanEmPlantMedidas.search(object.getConnection(), strWhereVec,
					    "COD_MEDIDA");
					
					iTam = vPlantMed.size();
					// holders for the SQL query on db
					htMedidasAdd.clear();
					strValuesIn.delete(0, strValuesIn.length());
					iContador = 0;
					for (int i = 0; (i < iTam); i++)
					{
						pPlantMed = (CenmanEmPlantMedidas) vPlantMed.get(i);
						
						if (!htMedidasAdd.containsKey(String.valueOf(pPlantMed.getCodMedida())))
						{
							
							fillValues(strValuesIn, iContador, i, pPlantMed,
							    htMedidasAdd);
						}
						
					}
					
					objQueryValue = new Object[1][3];
					objQueryValue[0] = new Object[3];
					objQueryValue[0][0] = new java.sql.Date(dFecIni.getTime());
					objQueryValue[0][1] = resultIni.getBigDecimal(1);
					objQueryValue[0][2] = CenManShared.getManStateCanceladaWorkOrderCode();
					String sqlQuery = "";
					if (CenBdiComunHelper.isOracle())
					{
						// Lists pairs of template id and measure id from rounds joined to their
						// templates, leaving out rounds in the state bound to both placeholders.
						// The two UNION branches are the same select, so the UNION returns each
						// pair only once.
						sqlQuery =
						    "SELECT * FROM "
						        + "(    SELECT ID_PLANTILLA,    ID_MEDIDA   FROM    "
						        + "(SELECT CENMAN_EM_RONDAS.ID_PLANTILLA,    ID_MEDIDA    "
						        + "FROM CENMAN_EM_RONDAS, CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_PLANTILLAS"
						        + " WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA"
						        + " AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"
						        + "    AND CENMAN_EM_RONDAS.COD_ESTADO <> ? UNION"
						        + "    SELECT CENMAN_EM_RONDAS.ID_PLANTILLA, ID_MEDIDA"
						        + " FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_PLANTILLAS"
						        + "  WHERE    CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA"
						        + " AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"
						        + "    AND CENMAN_EM_RONDAS.COD_ESTADO <> ? " + "))";
					}
					else if (CenBdiComunHelper.isPostgreSql())
					{
						
						sqlQuery =
						    "SELECT * FROM "
						        + "(    SELECT ID_PLANTILLA,    ID_MEDIDA   FROM    "
						        + "(SELECT CENMAN_EM_RONDAS.ID_PLANTILLA,    ID_MEDIDA    "
						        + "FROM CENMAN_EM_RONDAS, CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_PLANTILLAS"
						        + " WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA"
						        + " AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"
						        + "    AND CENMAN_EM_RONDAS.COD_ESTADO <> ? UNION"
						        + "    SELECT CENMAN_EM_RONDAS.ID_PLANTILLA, ID_MEDIDA"
						        + " FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_PLANTILLAS"
						        + "  WHERE    CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA"
						        + " AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"
						        + "    AND CENMAN_EM_RONDAS.COD_ESTADO <> ? "
						        + ")as id_medida)as id_medida;";
					}
					
					
					
					ps = object.getConnection().prepareStatement(sqlQuery);
					// Insertar parametros
					ps.setString(1, CenManShared.getManStateCanceladaWorkOrderCode());
					ps.setString(2, CenManShared.getManStateCanceladaWorkOrderCode());
					result = ps.executeQuery();
					
					Log.getInstance().info("Fin consulta valores mediciones");
					
					htPlantProc.put(resultIni.getLong(1), "1");
					// Window for the service request: from now back N days, where N is the
					// constant MAN_dias_atras_graf_rondas. With N = 30 the shift is 30 ×
					// 86,400,000 = 2,592,000,000 ms. If parseLong cannot read the value, it throws
					// and the outer catch ends the call.
					fechaIni = new Date(System.currentTimeMillis());
					Long operacion =
					    System.currentTimeMillis()
					        - (Long.parseLong(
					            CenManShared.getCteValueWithOutException("MAN_dias_atras_graf_rondas"))
					            * 86400000L);
					fechaFinal = new Date(operacion);
					measureRequestList = new ArrayList<>();
					Timestamp iniDate = new Timestamp(fechaIni.getTime());
					Timestamp endDate = new Timestamp(fechaFinal.getTime());
					
					while (result.next())
					{
						measure = new CenBdiMeasureReadingsRequestData();
						// The request starts at the earlier instant, held in endDate (N days
						// back), and ends at the current instant, held in iniDate.
						measure.setIniDate(endDate);
						measure.setEndDate(iniDate);
						String strCodMedida = result.getString(2);
						// The measure id column must hold a number, because it is parsed as a
						// long.
						measure.setMeasureCode(Long.parseLong(strCodMedida));
						
						// The request for this row is added to the template's list before
						// makeReading is called, so each call sends every request collected so far
						// for the template.
						measureRequestList.add(measure);
						ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;
						arrResult = makeReading(measureRequestList, object.getRequest());
						// The key uses the template id from this row, joined to the measure code
						// with "_".
						String strClave = result.getString(1) + "_" + strCodMedida;
						if (htMedidasCont.containsKey(strClave))
						{
							// comprobar si se ha sobrepasado el valor máximo
							// aceptado
							lCont = ((Long) htMedidasCont.get(strClave)).longValue();
							lCont++;
							htMedidasCont.put(strClave, lCont);
							if (lCont <= iNumMaxVal)
								booAdd = true;
							else
								booAdd = false;
						}
						else
						{
							htMedidasCont.put(strClave, 1L);
							booAdd = true;
						}
						if (booAdd)
						{
							rMed = new Medida();
							rMed.setIdPlantilla(result.getLong(1));
							rMed.setCodMedida(strCodMedida);
							
							// iValor is a single index kept across all rows and templates of the
							// call, and it moves forward only when a Medida is added. It selects
							// which entry of arrResult supplies the value and the date.
							rMed.setValorNum(arrResult.get(iValor).getValue());
							
							rMed.setFecha(arrResult.get(iValor).getMeasureDate());
							rListamMedHist.addMedida(rMed);
							iValor++;
						}
					}
					
				}
			}
			Log.getInstance().info("Objeto:" + objDatosPlant);
			Log.getInstance().info("FIN Ejecución de consulta del histórico normal");
		}
		catch (Exception ex)
		{
			// As in the other history method, errors are logged and the connection rolled back
			// rather than the exception being thrown.
			Log.getInstance().error(ex.toString());
			
			object.getConnection().rollback();
		}
		finally
		{
			if (result != null)
				result.close();
			if (resultIni != null)
				resultIni.close();
			if (ps != null)
				ps.close();
		}
		
	}
	
	/**
	 * Método que retorna las medicions de una lista de Medidas
	 * remotas
	 * 
	 * @param lstRequestListPrueba Lista de RequestList
	 * @param request Petición requerida para el sistema
	 * @return Retorna un listado de Medicines
	 */
	public static ArrayList makeReading(List<CenBdiMeasureReadingsRequestData> lstRequestListPrueba,
	    Request request)
	{
		// Label passed to the pool together with the connection request.
		String _NAME_CLASS = "CenManSincronizacionRondasHelper";
		
		ArrayList arrResult = new ArrayList();
		
		try
		{
			Connection connOcenmt = null;
			Pool dbPool = null;
			CenBdiMeasurementReadingsData measurementReadingsData = null;
			
			dbPool = Pool.getInstance();
			// Takes a connection from the pool under "dbcenman", separate from any connection the
			// caller holds, and uses it to build the request header.
			connOcenmt = dbPool.getConnection("dbcenman", _NAME_CLASS);
			ArrayList<CenBdiMeasureReadingsValuesData> lstReturn = null;
			CenRqHeaderData header = new CenRqHeaderData(request, connOcenmt);
			
			measurementReadingsData = new CenBdiMeasurementReadingsData();
			
			measurementReadingsData.setExecutionType(1);
			// The list is cast to ArrayList. A caller passing another List type gets a
			// ClassCastException, which is not one of the two caught types and so leaves the
			// method.
			lstReturn = CenBdiMeasureReadingsHelper.getMeasurementReadings(
			    header,
			    (ArrayList<CenBdiMeasureReadingsRequestData>) lstRequestListPrueba,
			    measurementReadingsData);
			
			// A null or empty answer leaves arrResult empty, so the method then returns an empty
			// list rather than null.
			if ((lstReturn != null) && !lstReturn.isEmpty())
			{
				Log.getInstance().info("Medidas recibidas: " + lstReturn.size());
				for (int i = 0; i < lstReturn.size(); ++i)
				{
					CenBdiMeasureReadingsValuesData medicion =
					    (CenBdiMeasureReadingsValuesData) lstReturn.get(i);
					arrResult.add(medicion);
					
				}
			}
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
		}
		catch (BusinessRuleException e)
		{
			e.printStackTrace();
		}
		
		// devolvemos el listado obtenido
		
		return arrResult;
	}
	
	/**
	 * Rellena la lista de recursos previstos para esa Orden de Trabajo
	 * 
	 * @param conn Conexión con la base de datos
	 * @param lIdOt Identificador de la Orden de Trabajo
	 * @param rListaRecPrev Resultado donde se almacenan los recursos previstos
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosRecPrevistos(Connection conn, long lIdOt,
	    ListaOtRecPrev rListaRecPrev) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		
		// Builds one OtRecPrev per planned resource of the order. The data comes from eight
		// searches over seven persistence classes, run in the order below, and each search tags
		// its rows with its own TipoCon string.
		OtRecPrev rRecPrev = null;
		CenmanEmOtPrRrhhPropio pPersProp = null;
		CenmanEmOtPrRrhhAdmin pPersExt = null;
		CenmanEmOtPrTantoAlzado pTantoAlz = null;
		CenmanEmOtPrRepuestos pRepuestos = null;
		CenmanRepuesto pRpto = null;
		CenmanEmOtPrOtros pOtros = null;
		CenmanEmOtPrUnidadesObra pUuoo = null;
		// The order id is pasted into each filter as a plain number.
		List vPersProp = CenmanEmOtPrRrhhPropio.search(conn, "ID_OT = " + lIdOt, null);
		int szVPersProp = vPersProp.size();
		for (int i = 0; i < szVPersProp; ++i)
		{
			pPersProp = (CenmanEmOtPrRrhhPropio) vPersProp.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pPersProp.getIdRecurso());
			rRecPrev.setIdOt(pPersProp.getIdOt());
			rRecPrev.setTipoCon("P.P.");
			
			// The concept shows two descriptions joined by "#": the category looked up in table
			// "T06" and the hour type looked up in "T08". obtenerDescVista returns an empty string
			// for a code it cannot find, so the text can be as short as "#".
			rRecPrev.setConcepto(obtenerDescVista(pPersProp.getCodCategoria(), "T06", conn) + "#"
			    + obtenerDescVista(pPersProp.getTipoHora(), "T08", conn));
			
			rRecPrev.setUnidades(new Double(pPersProp.getNumPersonas()));
			rRecPrev.setNumHoras(new Double(pPersProp.getNumHoras()));
			rRecPrev.setImpUni(new Double(pPersProp.getImpHora()));
			// The total is hours times hourly rate. The number of people goes to Unidades and is
			// not part of the product, so 3 people, 8 hours and 20 per hour give a total of 160.
			rRecPrev.setImpTotal(new Double(pPersProp.getNumHoras() * pPersProp.getImpHora()));
			// The concept code keeps the raw codes in the same order as the concept text, category
			// first, joined by "#".
			rRecPrev.setCodConcepto(pPersProp.getCodCategoria() + '#' + pPersProp.getTipoHora());
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
		List vPersExt = CenmanEmOtPrRrhhAdmin.search(conn, "ID_OT = " + lIdOt, null);
		int szVPersExt = vPersExt.size();
		for (int i = 0; i < szVPersExt; ++i)
		{
			pPersExt = (CenmanEmOtPrRrhhAdmin) vPersExt.get(i);
			
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pPersExt.getIdRecurso());
			rRecPrev.setIdOt(pPersExt.getIdOt());
			rRecPrev.setTipoCon("P.E.");
			// Same layout as the first block, except that the category is described from table
			// "T07" instead of "T06".
			rRecPrev.setConcepto(obtenerDescVista(pPersExt.getCodCategoria(), "T07", conn) + "#"
			    + obtenerDescVista(pPersExt.getTipoHora(), "T08", conn));
			rRecPrev.setUnidades(new Double(pPersExt.getNumPersonas()));
			rRecPrev.setNumHoras(new Double(pPersExt.getNumHoras()));
			rRecPrev.setImpUni(new Double(pPersExt.getImpHora()));
			rRecPrev.setImpTotal(new Double(pPersExt.getNumHoras() * pPersExt.getImpHora()));
			rRecPrev.setCodConcepto(pPersExt.getCodCategoria() + '#' + pPersExt.getTipoHora());
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
		List vTantoAlz = CenmanEmOtPrTantoAlzado.search(conn, "ID_OT= " + lIdOt, null);
		int szVTantoAlz = vTantoAlz.size();
		for (int i = 0; i < szVTantoAlz; ++i)
		{
			pTantoAlz = (CenmanEmOtPrTantoAlzado) vTantoAlz.get(i);
			
			rRecPrev = new OtRecPrev();
			// The lump-sum row has no resource id of its own, so the order id fills both the
			// resource id and the concept code. Its total is taken as stored, and no unit price is
			// set.
			rRecPrev.setIdRecursosPrev(pTantoAlz.getIdOt());
			rRecPrev.setIdOt(pTantoAlz.getIdOt());
			rRecPrev.setTipoCon("T.A.");
			rRecPrev.setConcepto("Tanto Alzado");
			rRecPrev.setUnidades(new Double(pTantoAlz.getNumHombres()));
			rRecPrev.setNumHoras(new Double(pTantoAlz.getNumHoras()));
			rRecPrev.setImpTotal(new Double(pTantoAlz.getImpTotal()));
			rRecPrev.setCodConcepto(String.valueOf(pTantoAlz.getIdOt()));
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
		List vRepuestos = CenmanEmOtPrRepuestos.search(conn, "id_ot= " + lIdOt, null);
		int szVRepuestos = vRepuestos.size();
		for (int i = 0; i < szVRepuestos; ++i)
		{
			pRepuestos = (CenmanEmOtPrRepuestos) vRepuestos.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pRepuestos.getIdRepuesto());
			rRecPrev.setIdOt(pRepuestos.getIdOt());
			rRecPrev.setTipoCon("M.P.");
			// Each line reads its CenmanRepuesto record so that the concept can show the code and
			// the description separated by a space.
			pRpto = CenmanRepuesto.read(conn, pRepuestos.getIdRpto());
			rRecPrev.setConcepto(pRpto.getCodRpto() + " " + pRpto.getDesRpto());
			rRecPrev.setUnidades(new Double(pRepuestos.getCanPrevista()));
			rRecPrev.setImpUni(new Double(pRepuestos.getImpUnitario()));
			// The total is unit price times planned quantity; for example, 15.5 × 2 = 31.
			rRecPrev.setImpTotal(
			    new Double(pRepuestos.getImpUnitario() * pRepuestos.getCanPrevista()));
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(String.valueOf(pRepuestos.getIdRepuesto()));
		}
		// Material rows are read twice, with two different COD_AMBITO values from CenManShared.
		// This first pass uses the internal-scope code: it stores the total as given and fixes
		// Unidades at 1 and both unit price and hours at 0.
		List vMaterial = CenmanEmOtPrMaterial.search(conn,
		    "id_ot=" + lIdOt + " AND COD_AMBITO = '"
		        + CenManShared.getEmInternalScopeMaterialCost() + "'",
		    null);
		int szVMaterial = vMaterial.size();
		CenmanEmOtPrMaterial pMaterial;
		for (int i = 0; i < szVMaterial; ++i)
		{
			pMaterial = (CenmanEmOtPrMaterial) vMaterial.get(i);
			
			Log.getInstance().info("Material Propio(CD):"+pMaterial.getDesMaterial()+" Importe:"+pMaterial.getImpTotal());
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pMaterial.getIdMaterial());
			rRecPrev.setIdOt(pMaterial.getIdOt());
			rRecPrev.setTipoCon("C.D.");
			rRecPrev.setConcepto(pMaterial.getDesMaterial());
			rRecPrev.setImpTotal(new Double(pMaterial.getImpTotal()));
			rRecPrev.setImpUni(new Double(0));
			rRecPrev.setNumHoras(new Double(0));
			rRecPrev.setUnidades(new Double(1));
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(String.valueOf(pMaterial.getIdMaterial()));
		}
		// The second pass uses the external-scope code. It carries the unit price and the planned
		// quantity, and takes the total as the stored value rather than recomputing it from those
		// two.
		vMaterial = CenmanEmOtPrMaterial.search(conn,
		    "ID_OT = " + lIdOt + " AND COD_AMBITO = '"
		        + CenManShared.getEmExternalScopeMaterialCost() + "'",
		    null);
		szVMaterial = vMaterial.size();
		for (int i = 0; i < szVMaterial; ++i)
		{
			pMaterial = (CenmanEmOtPrMaterial) vMaterial.get(i);
			
			Log.getInstance().info("Material Externo:"+pMaterial.getDesMaterial()+" Importe:"+pMaterial.getImpTotal());	
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pMaterial.getIdMaterial());
			rRecPrev.setIdOt(pMaterial.getIdOt());
			rRecPrev.setTipoCon("M.E.");
			rRecPrev.setConcepto(pMaterial.getDesMaterial());
			rRecPrev.setImpTotal(new Double(pMaterial.getImpTotal()));
			rRecPrev.setImpUni(new Double(pMaterial.getImpUnitario()));
			rRecPrev.setNumHoras(new Double(0));
			rRecPrev.setUnidades(new Double(pMaterial.getCanPrevista()));
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(String.valueOf(pMaterial.getIdMaterial()));
		}
		List vOtros = CenmanEmOtPrOtros.search(conn, "ID_OT = " + lIdOt, null);
		int szVOtros = vOtros.size();
		for (int i = 0; i < szVOtros; ++i)
		{
			pOtros = (CenmanEmOtPrOtros) vOtros.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pOtros.getIdRecurso());
			rRecPrev.setIdOt(pOtros.getIdOt());
			rRecPrev.setTipoCon("OTR.");
			// The concept is the description of getTipoOtros from table "M0X". The concept code
			// joins scope and type with "#".
			rRecPrev.setConcepto(obtenerDescVista(pOtros.getTipoOtros(), "M0X", conn));
			rRecPrev.setUnidades(new Double(pOtros.getCanPrevista()));
			rRecPrev.setImpUni(new Double(pOtros.getCteUnitario()));
			rRecPrev.setImpTotal(
			    new Double(pOtros.getCteUnitario() * pOtros.getCanPrevista()));
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(pOtros.getCodAmbito() + "#" + pOtros.getTipoOtros());
		}
		List vUuoo = CenmanEmOtPrUnidadesObra.search(conn, "ID_OT = " + lIdOt, null);
		int szVUuoo = vUuoo.size();
		for (int i = 0; i < szVUuoo; ++i)
		{
			pUuoo = (CenmanEmOtPrUnidadesObra) vUuoo.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pUuoo.getIdUnidadObra());
			rRecPrev.setIdOt(pUuoo.getIdOt());
			rRecPrev.setTipoCon("U.O.");
			// The description comes from getDescUuoo and is empty when the code has no record. The
			// total is count times unit price.
			rRecPrev.setConcepto(getDescUuoo(pUuoo.getCodUnidadObra(), conn));
			rRecPrev.setUnidades(new Double(pUuoo.getNumUuoo()));
			rRecPrev.setImpUni(new Double(pUuoo.getImpUnidad()));
			rRecPrev.setImpTotal(new Double(pUuoo.getNumUuoo() * pUuoo.getImpUnidad()));
			rRecPrev.setCodConcepto(pUuoo.getCodUnidadObra());
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
	}
	
	/**
	 * Obtiene la descripción de la central asociada a la ot pasada como
	 * parámetro
	 * 
	 * @param pOt
	 * Datos de la Orden de Trabajo
	 * @param object Objeto con la conexión, la request y otros objetos
	 * @return Retorna la descripción de la central asociada a la OT
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static String getCentralDesc(CenmanEmOrdenTrabajo pOt, ExecuteObject object)
	    throws SQLException, CenBusinessRuleException, InvalidRequest
	{
		// Starts empty and stays empty when no branch below finds a name.
		String strCentral = "";
		CenbdeElementos pElem = null;
		String strMethodName = "CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		Object[][] objQueryValue = new Object[1][2];
		
		// When the order carries an element id, that element is read and then replaced by a read
		// of the order's plant, so the name comes from the plant element.
		if (!pOt.isNullIdSecuencialElementos())
		{
			pElem = CenbdeElementos
			    .read(object.getConnection(), pOt.getIdSecuencialElementos());
			
			pElem = CenbdeElementos.read(object.getConnection(), (pOt.getIdPlanta()));
			if (pElem != null)
				strCentral = pElem.getNomFuncional();
		}
		else
		{
			if (!pOt.isNullIdAgrupacion())
			{
				// A getIdAgrupacion() of 0 sends the lookup through the query-system method, with
				// the central element type and the order id as parameters.
				if (0 == pOt.getIdAgrupacion())
				{
					objQueryValue[0] = new Object[2];
					objQueryValue[0][0] = CenManShared.getManTipoElementoCentral();
					objQueryValue[0][1] = pOt.getIdOt();
					// Recuperar Agrupacion de elementos a partir de la Orden de
					// Trabajo
					try
					{
						vecResults = CenManVerifications.callQuerySystem(objQueryValue,
						    strMethodName, object.getRequest(), object.getBundle(),
						    object.getConnection());
						if (!vecResults.isEmpty())
						{
							Vector lConsultaDat = (Vector) vecResults.get(0);
							int szLConsultaDat = lConsultaDat.size();
							// Keeps the name from the last row whose column 1 is not null, then
							// clears it if more than one row came back. Two rows therefore give an
							// empty name even when both carry one.
							for (int j = 0; j < szLConsultaDat; j++)
							{
								objRow = (Object[]) lConsultaDat.get(j);
								if (objRow[1] != null)
									strCentral = (String) objRow[1];
							}
							// Si tenemos mas de un registro es que el nodo está en
							// más de una central y no se puede obtener
							if (szLConsultaDat > 1)
								strCentral = "";
						}
					}
					catch (GcqsQuerySystemException gcqse)
					{
						// A query-system failure is logged, and whatever name was set before it is
						// returned.
						Log.getInstance().error(gcqse.toString());
					}
				}
				else
				{
					// Recuperar Central
					pElem = CenbdeElementos.read(object.getConnection(), (pOt.getIdPlanta()));
					if (pElem != null)
						strCentral = pElem.getNomFuncional();
				}
			}
		}
		
		return strCentral;
	}
	
	/**
	 * Retorna el listado de Partes de las ordenes de trabajo para un
	 * determinado nodo
	 * 
	 * @param object Objeto con la conexión, la request y otros objetos
	 * @param lIdOt
	 * Identificador de la Órden de Trabajo
	 * @param rListaParteTrab Resultado conteniendo los datos de los Partes de
	 * Trabajo
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 */
	public static void addDatosPartesTrabajoMat(ExecuteObject object, long lIdOt,
	    ListaPartesOtMov rListaParteTrab)
	    throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest
	{
		// Reads the material lines of one order through a named query-system method whose only
		// parameter is the order id.
		String strMethodName = "CENMAN_GET_MATERIALS_FOR_ID_OT_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		Object[][] objQueryValue = new Object[1][1];
		
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdOt;
		
		try
		{
			DatosParteOtMov rDatosParte;
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName,
			    object.getRequest(), object.getBundle(), object.getConnection());
			if (!vecResults.isEmpty())
			{
				Vector lConsultaDat = (Vector) vecResults.get(0);
				long lTam = lConsultaDat.size();
				for (int j = 0; j < lTam; ++j)
				{
					// Numeric columns are cast to BigDecimal and dereferenced without a null
					// check, so columns 4 and 6 to 12 must not be null. Columns 0 to 3 and 5 are
					// copied as strings.
					objRow = (Object[]) lConsultaDat.get(j);
					Log.getInstance().info("Procesando datos parte, id_ot: "+objRow[11]+" id_parte:"+objRow[10]);
					rDatosParte = new DatosParteOtMov();
					rDatosParte.setIdOt(((BigDecimal) objRow[11]).longValue());
					rDatosParte.setIdParte(((BigDecimal) objRow[10]).longValue());
					rDatosParte.setIdRpto(((BigDecimal) objRow[12]).longValue());
					rDatosParte.setCodRpto((String)objRow[0]);
					rDatosParte.setDesRpto((String)objRow [1]);
					
					rDatosParte.setCodTipoElemento((String)objRow[2]);
					rDatosParte.setDesTipoElemento((String)objRow[3]);
					rDatosParte.setIdSecuencialInventario(((BigDecimal)objRow[4]).longValue());
					rDatosParte.setCodInventario((String) objRow[5]);

					rDatosParte.setOptimistLock(((BigDecimal) objRow[6]).longValue());
					rDatosParte.setCanReal(((BigDecimal) objRow[7]).doubleValue());
					rDatosParte.setCanConsolidado(((BigDecimal) objRow[8]).doubleValue());
					rDatosParte.setFlagAlmacenes(((BigDecimal) objRow[9]).longValue());
					
					rListaParteTrab.addDatosParteOtMov(rDatosParte);
				}
			}
		}
		catch (GcqsQuerySystemException gcqse)
		{
			// Query-system errors are logged and swallowed; rows already added stay in the list.
			Log.getInstance().error(gcqse.toString());
		}
	}
	
	/**
	 * Retorna la descripción de la unidad de obra
	 * @param strCodigo Código UUOO
	 * @return Descripción de la unidad de obra
	 * @throws SQLException
	 */
	private static String getDescUuoo(String strCodigo, Connection conn) throws SQLException
	{
		// Returns the description of the first CenmanUnidadesObra row whose cod_uuoo matches, or
		// an empty string when there is none. The code is quoted into the filter exactly as given.
		String strRetorno = "";
		List vUuoo = CenmanUnidadesObra.search(conn, "cod_uuoo = '" + strCodigo + '\'', null);
		if ((null != vUuoo) && !vUuoo.isEmpty())
		{
			CenmanUnidadesObra pUuoo = (CenmanUnidadesObra) vUuoo.get(0);
			strRetorno = pUuoo.getDesUuoo();
		}
		return strRetorno;
	}
	
	/**
	 * Retorna la descripción del código pasado
	 * @param strCodigo Código del campo o nomencaltura
	 * @param strIdTab Identificador de la tabla
	 * @param conn Conexión con la base de datos
	 * @return Retorna la descripción del código pasado
	 * @throws SQLException
	 */
	public static String obtenerDescVista(String strCodigo, String strIdTab, Connection conn)
	    throws SQLException
	{
		// Looks up the CenbdtTabla row with this IDTAB and COD, both quoted into the filter, and
		// returns the Des of the first match. It returns an empty string when nothing matches, so
		// callers can concatenate the result without null checks.
		String strRetorno = "";
		List vTabla = CenbdtTabla.search(conn,
		    "IDTAB = '" + strIdTab + "' AND COD = '" + strCodigo + '\'', null);
		if (!vTabla.isEmpty())
		{
			strRetorno = ((CenbdtTabla) vTabla.get(0)).getDes();
		}
		return strRetorno;
	}

	/**
	 * Retorna el código de idioma del código pasado
	 * @param strCodigo
	 * @param strIdTab
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static String obtenerIdiomaVista(String strCodigo, String strIdTab, Connection conn)
	    throws SQLException
	{
		// Same lookup as obtenerDescVista, but it returns the row's language code instead of its
		// description, and an empty string when there is no match.
		String strRetorno = "";
		List vTabla = CenbdtTabla.search(conn,
		    "IDTAB = '" + strIdTab + "' AND COD = '" + strCodigo + '\'', null);
		if (!vTabla.isEmpty())
		{
			strRetorno = ((CenbdtTabla) vTabla.get(0)).getCodIdioma();
		}
		return strRetorno;
	}

	/** Add Lista de constantes al Objeto de respuesta
	 * 
	 * @param object Objeto con la conexión, la request y otros objetos
	 * @param rListaConstantes Resultado de la llamada continen los datos
	 * solicitados
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addListaConstantes(ExecuteObject object,
	    ListaConstantes rListaConstantes) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Collects the names of the constants to send from up to three configured ";"-separated
		// lists, then fetches the matching CenbdtGlobalCte rows in a single query.
		StringBuffer strListaCtes = new StringBuffer(50);
		strListaCtes.append(CenManShared.getMANListaCtesDevTablet());
		String strListaCtes2 = CenManShared.getMANListaCtesDevTablet2();
		String strListaCtes3 = CenManShared.getMANListaCtesDevTablet3();
		if ((null != strListaCtes2) && (strListaCtes2.length() > 0))
		{
			strListaCtes.append(strListaCtes) .append(';') .append(strListaCtes2);
		}
		if ((null != strListaCtes3) && (strListaCtes3.length() > 0))
		{
			strListaCtes.append(strListaCtes) .append(';') .append(strListaCtes3);
		}
		if ((null != strListaCtes) && (strListaCtes.length() > 0))
		{
			// Obtenemos el listado de ctes separadas por;
			String[] listaCtes = strListaCtes.toString().split(";");
			int lTam = listaCtes.length;
			StringBuffer strListaIn = new StringBuffer(100);
			// Se crea el filtro con las ctes
			CenbdtGlobalCte pGlobalCte = null;
			// Each name is trimmed and wrapped in quotes, so the names "A; B" become the filter
			// text 'A','B'.
			for (int i = 0; i < lTam; ++i)
			{
				if (0 == i)
				{
					strListaIn .append('\'') .append(listaCtes[i].trim()) .append('\'');
				}
				else
				{
					strListaIn .append(",'") .append(listaCtes[i].trim()) .append('\'');
				}
			}
			if (lTam > 0)
			{
				// A name that has no CenbdtGlobalCte row is simply absent from the result. Each
				// row found adds one Constante carrying its code and value.
				List vListCtes = CenbdtGlobalCte.search(object.getConnection(),
				    "GLOBAL_CTE in (" + strListaIn.toString() + ")", null);
				lTam = vListCtes.size();
				if (!vListCtes.isEmpty())
				{
					Constante rListaConstantesElem;
					for (int i = 0; i < lTam; i++)
					{
						pGlobalCte = (CenbdtGlobalCte) vListCtes.get(i);
						rListaConstantesElem = new Constante();
						rListaConstantesElem.setCodigo(pGlobalCte.getGlobalCte());
						rListaConstantesElem.setValor(pGlobalCte.getValor());
						rListaConstantes.addConstante(rListaConstantesElem);
					}
				}
			}
		}
	}

	/**
	 * Enviar correo de descarga/carga Ot
	 * @param lNumOt
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 */
	public static void enviarCorreo(long lNumOt, boolean booCarga, Connection conn) throws SQLException, BusinessRuleException
	{
		//Objetos para el envío de correos.
		List vecCorreoGruposDet = null;
		List vecCorreoElectronico = null;
		long[] lIdCorreo = null;
		String[] sListMail = null;		
		
		//obtenemos el bundle
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		// The message texts come from CenManResourceBundle in the language and country of
		// CenManEmInterfacesDataHelper. A true booCarga selects the load pair of keys, and false
		// selects the unload pair.
		String strAsunto;
		String strCuerpo;
		
		//asunto y cuerpo según se trate de carga o descarga de la OT
		if (booCarga)
		{
			strAsunto = bundle.getString("AsuntoCorCargaOt");
			strCuerpo = bundle.getString("CuerpoCorCargaOt");
		}
		else	
		{
			strAsunto = bundle.getString("AsuntoCorreoDescargaOt");
			strCuerpo = bundle.getString("CuerpoCorDescargaOt");	
		}
		
		// The order number replaces every "{0}" in both texts; with order 1234, a text containing
		// {0} gets 1234 in its place.
		strAsunto = strAsunto.replace("{0}", String.valueOf(lNumOt));	
		strCuerpo = strCuerpo.replace("{0}", String.valueOf(lNumOt));
		
		// se envía un correo a cada usuario del grupo de correo configurado
		CenbdtCorreoGruposDet pCenbdtCorreoGruposDet = null;
		
		// Mail goes out only when the configured group id is above 0; otherwise the method ends
		// after preparing the texts.
		if (CenManShared.getMANIdGrupoCorEnvCorSync() > 0)
		{
			vecCorreoGruposDet = CenbdtCorreoGruposDet.search(conn, "ID_CORREO_GRUPO = " + 
					CenManShared.getMANIdGrupoCorEnvCorSync(), null);

			//Obtenemos los id del grupo de correo.
			int iSize = vecCorreoGruposDet.size();
			// Member mail ids are copied in search order. A group with no members gives empty
			// arrays, and no mail is sent.
			lIdCorreo = new long[iSize];
			for (int i = 0; i < iSize; ++i)
			{
				pCenbdtCorreoGruposDet = (CenbdtCorreoGruposDet)vecCorreoGruposDet.get(i);
				lIdCorreo[i] = pCenbdtCorreoGruposDet.getIdCorreoElectronico();
			}
			
			//Se obtiene las direcciones de correo de los usuarios que formarán parte de la lista 
			//a la cual se le envía el correo electrónico.
			sListMail = new String[lIdCorreo.length];
			
			for (int i = 0; i < lIdCorreo.length; ++i)
			{
				CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
				// Each id must have at least one CenbdtCorreoElectronico row. get(0) on an empty
				// result throws, which ends the method before any mail is sent, because the
				// sending loop runs only after every address has been resolved.
				vecCorreoElectronico = CenbdtCorreoElectronico.search(conn, "ID_CORREO_ELECTRONICO = " + lIdCorreo[i], "");
				pCenbdtCorreoElectronico = (CenbdtCorreoElectronico)vecCorreoElectronico.get(0);	
				sListMail[i] = pCenbdtCorreoElectronico.getDireccionCorreo();
			}

			Log.getInstance().info("Asunto correo: " + strAsunto);
			Log.getInstance().info("Cuerpo correo: " + strCuerpo);
				
			//Obtenemos el objeto para el envío de correos 
			CenMailHelper mailHelper = new CenMailHelper(bundle);
			String strDestinatario;
			for (int i = 0; i < sListMail.length; ++i)
			{
				strDestinatario = sListMail[i];
				
				Log.getInstance().info("Enviando correo a: " + strDestinatario);
				
				// A recipient with a null address is skipped. The subject and body come from the
				// bundle and from replace, so only the address varies from one recipient to the
				// next.
				if (strDestinatario != null && strAsunto != null && strCuerpo != null)
				{
					mailHelper
					    .setSubject(strAsunto);
				mailHelper.sendMail(strDestinatario, strAsunto, strCuerpo);
				}
			}
		}		
	}

	/** Retorna el inicio del período para una fecha dada y número de períodos
	 * con el período 
	 * para ello utilizamos la variable global CenManShared.getManRndNumPeriodConsHist
	 * @param strUndPeriod
	 * @param intCanPeriod
	 * @return
	 * @throws CenBusinessRuleException 
	 */
	private static Date getPeriod(Date dFecFin, String strUndPeriod, int intCanPeriod) throws CenBusinessRuleException
	{
		Date dFecReturn = new Date();		
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		
		// Moves back by the amount × the configured period count in the given unit, then one more
		// day. "D", 2 and a count of 3 give -(6)-1, that is 7 days back. "M" with the same numbers
		// gives six months and then one day back. Any other unit leaves the date unshifted.
		if ("D".equals(strUndPeriod))
			cal.add(Calendar.DAY_OF_YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist())-1);
		else if ("M".equals(strUndPeriod))
		{
			cal.add(Calendar.MONTH, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
			cal.add(Calendar.DAY_OF_YEAR, -1);
		}
		else if ("A".equals(strUndPeriod))
		{
			cal.add(Calendar.YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
			cal.add(Calendar.DAY_OF_YEAR, -1);
		}
		else if ("S".equals(strUndPeriod))
		{
			cal.add(Calendar.WEEK_OF_YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));					
			cal.add(Calendar.DAY_OF_YEAR, -1);
		}
		// The time of day is cleared so that the start is local midnight of the computed day,
		// which fits the day-only date bound used in the SQL.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		dFecReturn = cal.getTime();
		
		return dFecReturn;		
	}
	

	  
	/** 
	 * Rellena el string Values para obtener los datos de la consulta
	 *
	 * @param strValuesIn
	 * @param iContador
	 * @param i
	 * @param pPlantMed
	 * @param htMedidasAdd
	 * @return
	 */
	private static int fillValues(StringBuffer strValuesIn, int iContador, int i, CenmanEmPlantMedidas pPlantMed, Hashtable htMedidasAdd)
	{
		// Appends one measure code to the IN list and records it in htMedidasAdd. Position 0
		// starts the list without a comma. Later positions add "," and the code only while
		// iContador is below 1000, the IN-clause limit noted below, and each accepted code raises
		// the returned counter by one.
		int iCounter = iContador;
		if (i == 0)
		{
			strValuesIn.append(String.valueOf(pPlantMed.getCodMedida()));
			htMedidasAdd.put(String.valueOf(pPlantMed.getCodMedida()), "1");
			iCounter = 1;
		}
		else 
		{
			// límite de elementos en la cláusula IN
			if (iContador < 1000)
			{
				strValuesIn.append(',');
				strValuesIn.append(pPlantMed.getCodMedida());
				htMedidasAdd.put(String.valueOf(pPlantMed.getCodMedida()), "1");
				iCounter = iCounter + 1;
			}
		}
		return iCounter;
	}
	
	
	/** Obtiene la lista de áreas para el área de trabajo de la tablet, o las
	 * de escritorio si la tablet no está asociada a ningún nodo
	 * 
	 * @param object Objeto con la conexión, la request y otros objetos
	 * @param rListAreas Retorno con el conjunto de areas
	 * @param lIdNodoTablet Identificador del nodo asociado a una tablet
	 * @throws SQLException
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	public static void obtenerListadoAreas(ExecuteObject object, ListaAreas rListAreas, long lIdNodoTablet)
	    throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException
	{
		boolean booServAdded = false;		
		Long nodoConexion = null;
	
 		// Reads every CenbdtTabla row with IDTAB "M3J" once; both passes below filter this same
 		// list by node.
 		List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M3J'", null);
		
		nodoConexion = Long.valueOf(CenManShared.getManNodoRaizEmpresa());
	
		int lTam = vTabla.size();
		Area rAreas = null;
		CenbdtTabla pTabla = null;
		//Primero obtenemos los servicios asociados al propio nodo
		for (int i = 0; i < lTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			// First pass: rows tied to the tablet's own node. It is considered only when
			// lIdNodoTablet is above 0.
			if ((lIdNodoTablet > 0) && (pTabla.getNodo() == lIdNodoTablet))
			{
				rAreas = new Area();
				rAreas.setCodArea(pTabla.getCod());
				rAreas.setDesArea(pTabla.getDes());
				rAreas.setCodIdioma(pTabla.getCodIdioma());
				rListAreas.addArea(rAreas);
				booServAdded = true;
			}
		}
		// When the tablet matched no row, which includes a node id of 0 or below, the rows of the
		// company root node from CenManShared are returned instead, or every row when nodoConexion
		// is null.
		if (!booServAdded)
		{
			for (int i = 0; i < lTam; ++i)
			{
				pTabla = (CenbdtTabla)vTabla.get(i);
				if (null == nodoConexion)
				{
					rAreas = new Area();
					rAreas.setCodArea(pTabla.getCod());
					rAreas.setDesArea(pTabla.getDes());
					rAreas.setCodIdioma(pTabla.getCodIdioma());
					rListAreas.addArea(rAreas);
					
				}
				else
					if (pTabla.getNodo() == nodoConexion.longValue())
					{
						rAreas = new Area();
						rAreas.setCodArea(pTabla.getCod());
						rAreas.setDesArea(pTabla.getDes());
						rAreas.setCodIdioma(pTabla.getCodIdioma());
						rListAreas.addArea(rAreas);
					}
			}	
		}
	}
	
	
	/** Añade los datos de las tareas a ejecutar para una OT
	 * @param conn Conexión con la BDI
	 * @param lIdOt Identificador de la Orden de Trabajo
	 * @param rListaTareas Resultado donde se almacenarán la lista de tareas.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosTareas(Connection conn, long lIdOt,
	    ListaOtTareas rListaTareas) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// The order id is pasted into the filter, and no sort is requested, so tasks come back in
		// search order.
		List vOtTarea = CenmanEmOtTareas.search(conn, "ID_OT = " + lIdOt, null);
		CenmanEmOtTareas pOtTar = null;
		ListaOtTareas.OtTarea rOtTarea = null;
		int iTamTar = vOtTarea.size();
		for (int i = 0; i < iTamTar; ++i)
		{
			pOtTar = (CenmanEmOtTareas)vOtTarea.get(i);
			rOtTarea = new ListaOtTareas.OtTarea();
			rOtTarea.setIdTarea(pOtTar.getIdTarea());
			rOtTarea.setIdOt(pOtTar.getIdOt());
			rOtTarea.setCodEstadoTarea(pOtTar.getCodEstado());
			rOtTarea.setDesTarea(pOtTar.getDesTarea());
			rOtTarea.setNumTarea(pOtTar.getNumTarea());
			// Progress is stored as a double and truncated to a whole number, so 75.9 becomes 75.
			rOtTarea.setAvance(new Double(pOtTar.getAvance()).longValue());
			rOtTarea.setEstadoAutorTarea(pOtTar.getEstadoAutorTarea());
			rOtTarea.setEstadoEjecTarea(pOtTar.getEstadoEjecTarea());
			 
			rListaTareas.addOtTarea(rOtTarea);
		}
	}
	
	/** Añade los datos de la tarea
	 * 
	 * @param object Objeto con la conexión, la request y otros objetos
	 * @param lIdOt Identificador de la Orden de Trabajo
	 * @param rListaTarDocExt Resultado donde se almacenarán los documentos de la tarea
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void addDatosDocTareas(ExecuteObject object, long lIdOt,
    ListaTarDocExt rListaTarDocExt) throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		String strMethodName = "CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		List vOtTar = CenmanEmOtTareas.search(object.getConnection(), "ID_OT = " + lIdOt, null);
		
		
		int iTam = vOtTar.size();
	 	String[] listaIdTar = new String[iTam];
		
	
		CenmanEmOtTareas pOtTar = null;
		// Collects the ids of the order's tasks as strings; together they form one array parameter
		// of the query method.
		for (int i = 0; i < iTam; ++i)
		{
			pOtTar = (CenmanEmOtTareas)vOtTar.get(i);
			listaIdTar[i] = String.valueOf(pOtTar.getIdTarea());
		}
		
		Object[][] objQueryValue = new Object[1][3];
		objQueryValue[0] = new Object[3];
		// Parameters, in order: the upper-case request language code, the task id array and the
		// task entity code from CenManShared.
		objQueryValue[0][0] = object.getRequest().getLanguage().getLanguageCode().toUpperCase();
		objQueryValue[0][1] = listaIdTar;
		objQueryValue[0][2] = CenManShared.getManTarEntity();

		
		TarDocExt rTarDocExt = null;
		// Obtenemos la informacion de documentacion de Mantenimiento asociada a
		// la OT para
		// un listado de tareas
		// asociadas a la OT
		try
		{
			
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName,
			    object.getRequest(), object.getBundle(), object.getConnection());
			if (!vecResults.isEmpty())
			{
				Vector lConsultaDat = (Vector) vecResults.get(0);
				int iLConsultaDat = lConsultaDat.size();
				for (int j = 0; j < iLConsultaDat; j++)
				{
					objRow = (Object[]) lConsultaDat.get(j);
					
					Log.getInstance().info("Procesando datos doc ext, id_ot: "+ lIdOt+" COD DOCUM:"+objRow[1]);
					Log.getInstance().info("Tam objRow:"+objRow.length);
					Log.getInstance().info("ObjRow:"+objRow);
					rTarDocExt = new TarDocExt();
					rTarDocExt.setIdTarea(((BigDecimal) objRow[20]).longValue());// ID_TAREA 20
					rTarDocExt.setIdDocumentoExt(((BigDecimal) objRow[0]).longValue());// ID_DOCUMENTO_EXT 0
					rTarDocExt.setCodDocumento((String) objRow[1]);// COD_DOCUMENTO 1
					rTarDocExt.setDesDocumento((String) objRow[4]);// DES_DOCUMENTO 4
					rTarDocExt.setIdEntidadesDocum(((BigDecimal) objRow[18]).longValue());// ID_ENTIDADES_DOCUM 18
					// A null file name is replaced by _SIN_NOMBRE, while signatures are set only
					// when column 21 holds a value.
					if (null == objRow[17])
						rTarDocExt.setNombreFichero(_SIN_NOMBRE);
					else
						rTarDocExt.setNombreFichero((String) objRow[17]);
					
					// Se añaden las firmas del documento si vienen informadas
					if (null != objRow[21])
					{
						rTarDocExt.setFirmas((String) objRow[21]);
					}
					rListaTarDocExt.addTarDocExt(rTarDocExt);
				}
			}
		}
		catch (GcqsQuerySystemException gcqse)
		{
			// Query errors are logged and swallowed; documents already added stay in the list.
			Log.getInstance().error(gcqse.toString());
		}
	}
	
	/**
	 * Añade al listado los datos referentes al WorkFlow
	 * 
	 * @param object Objeto con la conexión, la request y otros objetos
	 * @param rListaWf Resultado de la consulta de workflow
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 */
	public static void addDatosWorkFlow(ExecuteObject object, WorkFlow rListaWf, long lIdNodeTablet)
	    throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest
	{
		// Loads the workflow model for the tablet node in two stages. The first reads the
		// transitions by node, which also yields the workflow id; the second reads actions,
		// conditions, notifications, validations and blocked fields for that workflow.
		WorkFlow.Transacciones rWfTrans = new WorkFlow.Transacciones();
		WorkFlow.Transacciones.Transaccion rWfTranNode = null;
		WorkFlow.Acciones rWfAcciones = new WorkFlow.Acciones();
		WorkFlow.Acciones.Accion rWfAcNode = null;
		WorkFlow.Condiciones rWfCondic = new WorkFlow.Condiciones();
		WorkFlow.Condiciones.Condicion rWfCondicNode = null;
		WorkFlow.Notificaciones rWfNotif = new WorkFlow.Notificaciones();
		WorkFlow.Notificaciones.Notificacion rWfNotifNode = null;
		WorkFlow.Validaciones rValidac = new WorkFlow.Validaciones();
		WorkFlow.Validaciones.Validacion rWfValid = new WorkFlow.Validaciones.Validacion();
		WorkFlow.BloqueoCampos rBloqueos = new WorkFlow.BloqueoCampos();
		WorkFlow.BloqueoCampos.ListaCampos rWfBloqueos = null;
		
		
		String strMethodNamePasos = "CENBDT_WF_GET_PASOS_BY_NODE_METHOD_MOBILE";
		String strMethodNameAcc = "CENBDT_WF_GET_ACCIONES_METHOD";
		String strMethodNameCondic = "CENBDT_WF_GET_CONDICIONES_METHOD";
		String strMethodNameNotif = "CENBDT_WF_GET_NOTIFICAC_METHOD";
		String strMethodNameValid = "CENBDT_WF_GET_VALIDAC_METHOD";
		String strMethodNameBloq = "CENBDT_WF_GET_CAMPOS_BLOQ_METHOD";
		List vecResultsPasos = null;
		List vecResultsAcc = null;
		List vecResultsCondic = null;
		List vecResultsNotif = null;
		List vecResultsValid = null;
		List vecResultsBloqueos = null;
		Vector lConsultaDatPasos = null;
		Vector lConsultaDatAcc = null;
		Vector lConsultaDatCondic = null;
		Vector lConsultaDatNotif = null;
		Vector lConsultaDatValid = null;
		Vector lConsultaDatBloq = null;
		Object[] objRow = null;
		Object[][] objQueryValue = new Object[1][1];
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdNodeTablet;
		Object[][] objQueryValue2 = new Object[1][1];
		// Row 0 is replaced by a two-element array holding the node id and the upper-case language
		// code. Only the conditions query uses it.
		objQueryValue2[0] = new Object[2];
		objQueryValue2[0][0] = lIdNodeTablet;
		objQueryValue2[0][1] = object.getRequest().getLanguage().getLanguageCode().toUpperCase();
		long lIdWf = 0;
		
		try
		{
			long lTam = 0;
			vecResultsPasos = CenManVerifications.callQuerySystem(objQueryValue,
			    strMethodNamePasos, object.getRequest(), object.getBundle(), object.getConnection());
			if (!vecResultsPasos.isEmpty())
			{
				lConsultaDatPasos = (Vector) vecResultsPasos.get(0);
				lTam = lConsultaDatPasos.size();
				for (int j = 0; j < lTam; ++j)
				{
					objRow = (Object[]) lConsultaDatPasos.get(j);
					rWfTranNode = new WorkFlow.Transacciones.Transaccion();
					rWfTranNode.setCodEstadoOrigen((String) objRow[0]);
					rWfTranNode.setCodEstadoDestino((String) objRow[1]);
					rWfTranNode.setCodMotivoDestino((String) objRow[2]);
					rWfTranNode.setCodMotivoOrigen((String) objRow[7]);
					rWfTranNode.setEstadoInicial(((BigDecimal) objRow[5]).longValue());
					rWfTranNode.setEstadoFinal(((BigDecimal) objRow[6]).longValue());
					rWfTranNode.setDesEstadoOrigen((String) objRow[3]);
					rWfTranNode.setDesEstadoDestino((String) objRow[4]);
					rWfTranNode.setCodRolResp((String)objRow[8]);
					// Columns 9 and 12 to 15 are optional and copied only when not null. The other
					// columns used here are cast directly and must be present.
					if (null != objRow[9])
						rWfTranNode.setCambio(((BigDecimal) objRow[9]).longValue());
					rWfTranNode.setIdStepModel(((BigDecimal) objRow[10]).longValue());
					if (null != objRow[12])
						rWfTranNode.setCodEtiqueta((String) objRow[12]);
					if (null != objRow[13])
						rWfTranNode.setDesEtiqueta((String) objRow[13]);
					if (null != objRow[14])
					{
						rWfTranNode.setFlgMarchaAtras(((BigDecimal) objRow[14]).longValue());
					}
					if (null != objRow[15])
					{
						rWfTranNode.setOrden(((BigDecimal) objRow[15]).longValue());
					}
					rWfTrans.addTransaccion(rWfTranNode);
					// recuperar Id_Wf si no está informado.
					if (null != objRow[11])
						lIdWf = ((BigDecimal) objRow[11]).longValue();
					
				}
			}
			// The same one-element parameter array is reused, now holding the workflow id instead
			// of the node id.
			objQueryValue[0][0] = lIdWf;
			// Without a workflow id nothing else is queried and rListaWf is left unchanged, so
			// even the transitions read above are not attached.
			if (lIdWf > 0)
			{
				vecResultsAcc = CenManVerifications.callQuerySystem(objQueryValue,
				    strMethodNameAcc, object.getRequest(), object.getBundle(), object.getConnection());
				if (!vecResultsAcc.isEmpty())
				{
					lConsultaDatAcc = (Vector) vecResultsAcc.get(0);
					lTam = lConsultaDatAcc.size();
					for (int j = 0; j < lTam; ++j)
					{
						objRow = (Object[]) lConsultaDatAcc.get(j);
						rWfAcNode = new WorkFlow.Acciones.Accion();
						rWfAcNode.setCodAction((String) objRow[3]);
						rWfAcNode.setCodEstadoDestino((String) objRow[1]);
						rWfAcNode.setCodEstadoOrigen((String) objRow[0]);
						rWfAcNode.setCodMotivoDestino((String) objRow[2]);
						rWfAcNode.setCodMotivoOrigen((String) objRow[5]);
						rWfAcNode.setIdAction(((BigDecimal) objRow[4]).longValue());
						rWfAcciones.addAccion(rWfAcNode);
					}
				}
				// Conditions are fetched with the node id and the language, not with the workflow
				// id.
				vecResultsCondic = CenManVerifications.callQuerySystem(objQueryValue2,
				    strMethodNameCondic, object.getRequest(), object.getBundle(),
				    object.getConnection());
				if (!vecResultsCondic.isEmpty())
				{
					lConsultaDatCondic = (Vector) vecResultsCondic.get(0);
					lTam = lConsultaDatCondic.size();
					for (int j = 0; j < lTam; ++j)
					{
						objRow = (Object[]) lConsultaDatCondic.get(j);
						rWfCondicNode = new WorkFlow.Condiciones.Condicion();
						rWfCondicNode.setTabla((String) objRow[4]);
						rWfCondicNode.setCampo((String) objRow[3]);
						rWfCondicNode.setCodEstadoDestino((String) objRow[1]);
						rWfCondicNode.setCodEstadoOrigen((String) objRow[0]);
						rWfCondicNode.setCodMotivoDestino((String) objRow[2]);
						rWfCondicNode.setOperacion((String) objRow[5]);
						rWfCondicNode.setValor((String) objRow[6]);
						rWfCondicNode.setCodMotivoOrigen((String) objRow[7]);
						rWfCondic.addCondicion(rWfCondicNode);
					}
				}
				vecResultsNotif = CenManVerifications.callQuerySystem(objQueryValue,
				    strMethodNameNotif, object.getRequest(), object.getBundle(), object.getConnection());
				if (!vecResultsNotif.isEmpty())
				{
					lConsultaDatNotif = (Vector) vecResultsNotif.get(0);
					lTam = lConsultaDatNotif.size();
					for (int j = 0; j < lTam; ++j)
					{
						objRow = (Object[]) lConsultaDatNotif.get(j);
						rWfNotifNode = new WorkFlow.Notificaciones.Notificacion();
						
						if (null != objRow[5])
							rWfNotifNode.setIdGrupoCorreo(((BigDecimal) objRow[5]).longValue());
						if (null != objRow[4])
							rWfNotifNode.setIdUsuario(((BigDecimal) objRow[4]).longValue());
						rWfNotifNode.setIdStepModel(((BigDecimal) objRow[7]).longValue());	
						rWfNotif.addNotificacion(rWfNotifNode);
					}
				}
				vecResultsValid = CenManVerifications.callQuerySystem(objQueryValue,
				    strMethodNameValid, object.getRequest(), object.getBundle(), object.getConnection());
				if (!vecResultsValid.isEmpty())
				{
					lConsultaDatValid = (Vector) vecResultsValid.get(0);
					lTam = lConsultaDatValid.size();
					for (int j = 0; j < lTam; ++j)
					{
						objRow = (Object[]) lConsultaDatValid.get(j);
						rWfValid = new WorkFlow.Validaciones.Validacion();
						rWfValid.setCampo((String) objRow[0]);
						rWfValid.setValor((String) objRow[1]);
						// Values 2 and 3 may come back either as numbers or as text. A BigDecimal
						// is converted with toString, so 5.50 keeps its scale and becomes "5.50".
						if (null != objRow[2])
							if (objRow[2].getClass().getName().equals("java.math.BigDecimal"))
							{
								rWfValid.setValor2(((BigDecimal) objRow[2]).toString());
							}
							else
							{
								rWfValid.setValor2((String) objRow[2]);
							}
						if (null != objRow[3])
							if (objRow[3].getClass().getName().equals("java.math.BigDecimal"))
							{
								rWfValid.setValor3(((BigDecimal) objRow[3]).toString());
							}
							else
							{
								rWfValid.setValor3((String) objRow[3]);
							}
						
						rWfValid.setCodAccion(
						    String.valueOf(((BigDecimal) objRow[4]).longValue()));
						rWfValid.setIdStepModel(((BigDecimal) objRow[9]).longValue());
						rWfValid.setProcess((String) objRow[10]);
						rWfValid.setCodEstadoOrigen((String) objRow[5]);
						rWfValid.setCodEstadoDestino((String) objRow[6]);
						rWfValid.setCodMotivoOrigen((String) objRow[8]);
						rWfValid.setCodMotivoDestino((String) objRow[7]);
						// The console action code and description become empty strings when their
						// columns are null.
						rWfValid.setCodAccionConsola((objRow[11] != null) ? String.valueOf(((BigDecimal) objRow[11])) : "");
						rWfValid.setDesAccionConsola((objRow[12] != null) ? ((String) objRow[12]) : "");

						rValidac.addValidacion(rWfValid);
					}
				}
				
				vecResultsBloqueos = CenManVerifications.callQuerySystem(objQueryValue,
				    strMethodNameBloq, object.getRequest(), object.getBundle(), object.getConnection());
				if (!vecResultsBloqueos.isEmpty())
				{
					lConsultaDatBloq = (Vector) vecResultsBloqueos.get(0);
					lTam = lConsultaDatBloq.size();
					for (int j = 0; j < lTam; ++j)
					{
						objRow = (Object[]) lConsultaDatBloq.get(j);
						rWfBloqueos = new WorkFlow.BloqueoCampos.ListaCampos();
						rWfBloqueos.setIdStepModel(((BigDecimal) objRow[0]).longValue());
						rWfBloqueos.setCodTipoDocum((String) objRow[1]);
						rWfBloqueos.setCodCampo((String) objRow[2]);
						rWfBloqueos.setHabilitar(((BigDecimal) objRow[3]).longValue());
						rBloqueos.addListaCampos(rWfBloqueos);
					}
				}
				
				rListaWf.setAcciones(rWfAcciones);
				rListaWf.setCondiciones(rWfCondic);
				rListaWf.setTransacciones(rWfTrans);
				rListaWf.setValidaciones(rValidac);
				rListaWf.setBloqueoCampos(rBloqueos);
			}
			
		}
		catch (GcqsQuerySystemException gcqse)
		{
			// A query-system failure is logged and swallowed. If it happens before the final
			// setters, rListaWf receives none of the workflow parts.
			Log.getInstance().error(gcqse.toString());
		}
	}
	
	/** Retorna el listado de formularios asociado a una ot
	 * 
	 * @param conn Conexión con la base de datos
	 * @param lIdOt Identificador de la Orden de Trabajo
	 * @param rListaForm Retorna un Listado con los formularios de una Orden de
	 * Trabajo
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosFormulario(Connection conn, long lIdOt,
	    Formularios rListaForm)
	    throws CenBusinessRuleException, SQLException, InvalidResult
	{
		Formularios.Formulario rForm = new Formularios.Formulario();
		Formularios.Formulario.Campos rFormCampos = null;
		// Sorted by order, form type, section and field order; the grouping below relies on the
		// rows of one form being consecutive.
		List vForm = CenmanFormularios.search(conn, "ID_OT = " + lIdOt, "ID_OT, COD_TIPO_FORM, SECCION, ORDEN");
		CenmanFormularios pForm = null;

		int iTamTar = vForm.size();
		int i;
		long lonSecAnt = 0;
		long lonlIdOtAnt = 0;
		String strCodTipoForm = "";
		boolean booAdd = false;
		for (i = 0; i < iTamTar; ++i)
		{
			pForm = (CenmanFormularios)vForm.get(i);
			// A new form starts at the first row and whenever the section, order id or form type
			// differs from the previous row; the previous form is added before the next one
			// starts. Rows with type and section (A,1), (A,1), (A,2), (B,1) give three forms with
			// 2, 1 and 1 fields.
			if ((0 == i) || ((lonSecAnt != pForm.getSeccion())||(lonlIdOtAnt!=pForm.getIdOt()) || !strCodTipoForm.equals(pForm.getCodTipoForm())))
			{
				if (i != 0)
				{
					rListaForm.addFormulario(rForm);
				}
				rForm = new Formularios.Formulario();
				rForm.setCodTipoForm(pForm.getCodTipoForm());
				rForm.setIdOt(lIdOt);
				rForm.setSeccion(pForm.getSeccion());
			}
			rFormCampos = new Formularios.Formulario.Campos();
			rFormCampos.setCampo1(pForm.getCampo1());
			rFormCampos.setOrden(pForm.getOrden());
			rForm.addCampos(rFormCampos);
			lonSecAnt = pForm.getSeccion();
			lonlIdOtAnt = pForm.getIdOt();
			strCodTipoForm = pForm.getCodTipoForm();
			booAdd = true;
		}
		// Adds the last open form. With no rows, booAdd stays false and nothing is added.
		if (booAdd)
			rListaForm.addFormulario(rForm);
		
	}

	/**
	 * Retorna el listado de formularios base desde BDI
	 * @param conn Conexión con la base de datos
	 * @param rListaForm Retorna un Listado con los formularios base existentes
	 * en la BDI
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosFormBase(Connection conn,
	    FormulariosBase rListaForm, long lIdNodoTablet)
	    throws CenBusinessRuleException, SQLException, InvalidResult
	{
		FormulariosBase.Formulario rForm = new FormulariosBase.Formulario();
		FormulariosBase.Formulario.Campos rFormCampos = null;
		List vForm = null;
		// Selects the base forms of the tablet's node and of every node below it. Oracle walks the
		// hierarchy with CONNECT BY from that node through cod_funcional_padre; PostgreSQL matches
		// the hierarchy codes that start with the node's own code.
		if (CenBdiComunHelper.isOracle())
		{
			vForm =
			    CenmanFormularioBase
			        .search(
			            conn,
			            "ID_NODO IN  (select id_secuencial_elementos from cenbde_elementos start with id_secuencial_elementos = "
			                + lIdNodoTablet
			                + " connect by prior cod_funcional = cod_funcional_padre)",
			            "COD_TIPO_FORM, SECCION, CAMPO");
		}
		else if (CenBdiComunHelper.isPostgreSql())
		{
			vForm =
			    CenmanFormularioBase
			        .search(
			            conn,
			            "ID_NODO IN  (SELECT ELEM.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS ELEM WHERE  ELEM.COD_JERARQUIA LIKE (select aux.cod_jerarquia from cenbde_v_elementos aux  where aux.id_secuencial_elementos = cast("
			                + lIdNodoTablet + " as bigint)) || '%')",
			            "COD_TIPO_FORM, SECCION, CAMPO");
			
		}
		Log.getInstance().info("Obtenidos "+vForm.size()+" registros formularios base para nodo tablet: "+lIdNodoTablet);
		CenmanFormularioBase pForm = null;
		int iTamTar = vForm.size();
		int i;
		long lonSecAnt = 0;
		String strCodTipoForm = "";
		for (i = 0; i < iTamTar; ++i)
		{
			pForm = (CenmanFormularioBase)vForm.get(i);
			// Grouped the same way as in addDatosFormulario, but only by section and form type,
			// relying on the COD_TIPO_FORM, SECCION, CAMPO sort.
			if ((0 == i) || ((lonSecAnt != pForm.getSeccion()) || !strCodTipoForm.equals(pForm.getCodTipoForm())))
			{
				if (i != 0)
				{
					rListaForm.addFormulario(rForm);
				}
				rForm = new FormulariosBase.Formulario();
				rForm.setCodTipoForm(pForm.getCodTipoForm());
				rForm.setSeccion(pForm.getSeccion());
			}
			rFormCampos = new FormulariosBase.Formulario.Campos();
			rFormCampos.setCampo(pForm.getCampo());
			// Optional attributes are copied only when the column is not null, so missing values
			// stay unset on the field.
			if (!pForm.isNullTipo())
				rFormCampos.setTipo(pForm.getTipo());
			if (!pForm.isNullIdDocum())
				rFormCampos.setIdDocum(pForm.getIdDocum());
			if (!pForm.isNullDesCampo())
				rFormCampos.setLabel(pForm.getDesCampo());
			if (!pForm.isNullIdentificador())
				rFormCampos.setIdentificador(pForm.getIdentificador());
			if (!pForm.isNullOrden())
				rFormCampos.setOrden(pForm.getOrden());
			if (!pForm.isNullIdFormularioBase())
				rFormCampos.setIdFormularioBase(pForm.getIdFormularioBase());
			rForm.addCampos(rFormCampos);
			lonSecAnt = pForm.getSeccion();
			strCodTipoForm = pForm.getCodTipoForm();
		}
		// The last form is added only when at least one row was read.
		if (iTamTar > 0)
			rListaForm.addFormulario(rForm);
	}

	/** Obtiene el listado de estados de tarea
	 * 
	 * @param conn Conexión con la base de datos
	 * @param rListaEstTar Resultado donde se almacenatán los diferentes estados
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosEstadosTareas(Connection conn,
	    ListaEstadosTareas rListaEstTar) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Every row with IDTAB "M3X" becomes one state carrying its code and short description;
		// the language code is set only when present.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M3X'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaEstadosTareas.Estado rEst = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rEst = new ListaEstadosTareas.Estado();
			rEst.setCodEstado(pTabla.getCod());
			rEst.setDesEstado(pTabla.getDes());
			if (!pTabla.isNullCodIdioma())
			{
				rEst.setCodIdioma(pTabla.getCodIdioma());
			}
			rListaEstTar.addEstado(rEst);
		}
	}

	/** Obtiene el listado de estados ot
	 * 
	 * @param conn Conexión con la base de datos
	 * @param rListaEstOt Resultado donde se almacenaían los diferentes estados
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosEstadosOt(Connection conn,
	    ListaEstadosOt rListaEstOt) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Same mapping as the task states, applied to the rows with IDTAB "M0R".
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0R'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaEstadosOt.Estado rEst = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rEst = new ListaEstadosOt.Estado();
			rEst.setCodEstado(pTabla.getCod());
			rEst.setDesEstado(pTabla.getDes());
			if (!pTabla.isNullCodIdioma())
			{
				rEst.setCodIdioma(pTabla.getCodIdioma());
			}
			rListaEstOt.addEstado(rEst);
		}
		
	}

	/** Obtiene lista de documentos y el nº de firmas requeridas
	 * 
	 * @param conn Conexión con la base de datos
	 * @param rListaTipoDoc Resultado de la consulta
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosFirmasDocum(Connection conn,
	    TipoDocsFirma rListaTipoDoc) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		TipoDocsFirma.TipoDocs rTipoDoc = null;
		CenmanDocsTipoDocFirma pTipoDocFirma = null;
		// Searched with an empty filter string and no sort. Each row contributes its document
		// type, signature description and number of signatures.
		List lstTipoDoc = CenmanDocsTipoDocFirma.search(conn, "", null);

		int iTam = lstTipoDoc.size();
		for (int i = 0; i < iTam; ++i)
		{
			pTipoDocFirma = (CenmanDocsTipoDocFirma)lstTipoDoc.get(i);
			rTipoDoc = new TipoDocsFirma.TipoDocs();
			rTipoDoc.setCodTipoDocum(pTipoDocFirma.getCodTipoDocum());
			rTipoDoc.setDesFirma(pTipoDocFirma.getDesFirma());
			rTipoDoc.setNumFirma(pTipoDocFirma.getNumFirma());
			rListaTipoDoc.addTipoDocs(rTipoDoc);
		}
	}

	/**
	 * Datos de las acciones de workflow
	 * @param conn
	 * @param rListaAccionesWf
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosAccionesWf(Connection conn,
	    ListaAccionesWf rListaAccionesWf) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Only actions whose FLG_MOBILE is above 0 are sent, and the flag value itself is passed
		// on as text.
		List vWfAction = CenbdtWfAction.search(conn, "FLG_MOBILE > 0" , null);
		int iTam = vWfAction.size();
		CenbdtWfAction pWfAction = null;
		ListaAccionesWf.Accion rAccWf = null;
		for (int i = 0; i < iTam; ++i)
		{
			pWfAction = (CenbdtWfAction)vWfAction.get(i);
			rAccWf = new ListaAccionesWf.Accion();
			rAccWf.setIdAction(pWfAction.getIdAction());
			rAccWf.setCodigo(pWfAction.getCodDevelop());
			rAccWf.setDescripcion(pWfAction.getNameType());
			rAccWf.setProcessCode(pWfAction.getProcessType());
			rAccWf.setFlgTipoAccion(String.valueOf(pWfAction.getFlgMobile()));
			rListaAccionesWf.addAccion(rAccWf);
		}
	}

	/** Datos de los estados iniciales para generar una OT desde tablet
	 * 
	 * @param conn Conexión con la base de datos
	 * @param rListaEstInic Datos de los estados iniciales
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosEstadosInicial(Connection conn,
	    ListaEstadoInicial rListaEstInic) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M3L". Here the long description is used, and the language is set only
		// when present.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M3L'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaEstadoInicial.Estado rEst = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rEst = new ListaEstadoInicial.Estado();
			rEst.setCodEstado(pTabla.getCod());
			rEst.setDesEstado(pTabla.getDesLarga());
			if (!pTabla.isNullCodIdioma())
				rEst.setCodIdioma(pTabla.getCodIdioma());
			
			rListaEstInic.addEstado(rEst);
		}
	}
	
	
	/** Añade el personal 
	 * 
	 * @param conn Conexión con la base de datos
	 * @param rListaPersonal Resultado de la operación
	 * @param lIdNodo Identificador del elemento para el personal
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosPersonal(Connection conn,
	    ListaPersonal rListaPersonal, long lIdNodo) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		List lstPersNodo = null;
		// Staff links for the node and every node below it, using the same two hierarchy forms as
		// addDatosFormBase.
		if (CenBdiComunHelper.isOracle())
		{
			lstPersNodo =
			    CenmanPersNodo
			        .search(
			            conn,
			            "id_secuencial_elementos in (select id_secuencial_elementos from cenbde_elementos start with id_secuencial_elementos = "
			                + lIdNodo + " connect by prior cod_funcional = cod_funcional_padre)",
			            null);
		}
		else if (CenBdiComunHelper.isPostgreSql())
		{
			lstPersNodo =
			    CenmanPersNodo
			        .search(
			            conn,
			            "id_secuencial_elementos in (select id_secuencial_elementos from cenbde_elementos where  COD_JERARQUIA LIKE (select aux.cod_jerarquia from cenbde_v_elementos aux  where aux.id_secuencial_elementos = cast("
			                + lIdNodo
			                + " as bigint)) || '%')",
			            null);
		}
		int iTam = lstPersNodo.size();
		CenmanPersonal pPers = null;
		CenmanPersNodo pPersNodo = null;
		Personal rPersonal = null;
		Hashtable htPersonal = new Hashtable();
		
		for (int i = 0; i < iTam; ++i)
		{
			pPersNodo = (CenmanPersNodo)lstPersNodo.get(i);
			pPers = CenmanPersonal.read(conn, pPersNodo.getIdPersonal());
			
			// A person linked to several nodes in the subtree is added only once, with the node of
			// the first link met. Links whose person record reads as null are skipped.
			if ((null != pPers)&&(!htPersonal.containsKey(pPers.getIdPersonal())))
			{
				htPersonal.put(pPers.getIdPersonal(), "1");
				rPersonal = new ListaPersonal.Personal();
				rPersonal.setIdPersonal(pPers.getIdPersonal());
				rPersonal.setNomPersonal(pPers.getNombre());
				rPersonal.setCodPersonal(pPers.getCodPersonal());
				// The CodCategoria and CodEquipTbjo descriptions come from tables "T06" and "M09".
				// Each code and its description are set only when the code is present.
				if (!pPers.isNullCodCategoria())
				{
					rPersonal.setCodCategoria(pPers.getCodCategoria());
					rPersonal
					    .setDesCategoria(obtenerDescVista(pPers.getCodCategoria(), "T06", conn));
				}
				if (!pPers.isNullCodEquipTbjo())
				{
					rPersonal.setCodPuestoTrabajo(pPers.getCodEquipTbjo());
					rPersonal.setDesPuestoTrabajo(
					    obtenerDescVista(pPers.getCodEquipTbjo(), "M09", conn));
				}
				rPersonal.setFlgJefeTaller(pPers.getFlgJefeTaller());
				rPersonal.setFlgSupervisor(pPers.getFlgSupervisor());
				rPersonal.setFlgJefeTrabResp(pPers.getFlgJefeTrabResp());
				rPersonal.setFlgEmpresaExt(pPers.getFlgEmpresaExt());
				rPersonal.setFlgSupervisorPci(pPers.getFlgSupervisorPci());
				rPersonal.setCodAmbPers(pPers.getCodAmbPers());
				rPersonal.setIdNodo(pPersNodo.getIdSecuencialElementos());
				rListaPersonal.addPersonal(rPersonal);
			}
		}
	}

	/** Añade las herramientas
	 * @param conn Conexión con la base de datos
	 * @param rListaHerram Resultado de la operación
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosHerramientas(Connection conn,
	    ListaHerramientas rListaHerram) throws CenBusinessRuleException, SQLException, InvalidResult
	{		
		// Element types come from a ";"-separated constant. "A;B" becomes the filter text 'A','B',
		// with each part quoted as written.
		String strListaTipos[] = CenManShared.getCodTipoElemHerram().split(";");
		StringBuffer strIn = new StringBuffer(100);
		for (int i = 0; i < strListaTipos.length; ++i) 
		{
			if (i == 0)
				strIn.append("'" + strListaTipos[i] + "'");
			else 
				strIn.append(",'" + strListaTipos[i] + "'");
		}
  
		List lstHerramientas = CenbdeElementos.search(conn, "COD_TIPO_ELEMENTO IN ("+strIn.toString()+")", null);
		int iTam = lstHerramientas.size();
		CenbdeElementos pElem = null;
		Herramienta rHerramienta = null;
		for (int i = 0; i < iTam; ++i)
		{
			pElem = (CenbdeElementos)lstHerramientas.get(i);
			rHerramienta = new Herramienta();
			rHerramienta.setCodTipoElemento(pElem.getCodTipoElemento());
			// The description is the functional code and the functional name separated by a space.
			rHerramienta.setDesHerramienta(pElem.getCodFuncional() + " " + pElem.getNomFuncional());
			rHerramienta.setIdSecuencialElemento(pElem.getIdSecuencialElementos());
			rListaHerram.addHerramienta(rHerramienta);
		}
	}

	/** Obtiene los datos de puntos de medida para una Orden de Trabajo
	 * @param conn Conexión con la base de datos
	 * @param rListaPuntosMed Resultado de la operación
	 * @param lIdOt Identificador de la Orden de Trabajo
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosPuntosMedida(Connection conn,
	    ListaPuntosMedOt rListaPuntosMed, long lIdOt) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Copies each measuring point of the order field by field, including limits, theoretical
		// values and position.
		List lstPuntosMedOt = CenmanEmOtPuntoMedida.search(conn, "ID_OT = "+lIdOt, null);
		int iTam = lstPuntosMedOt.size();
		CenmanEmOtPuntoMedida pPuntoMed = null;
		PuntoMed resPuntoMed = null;
		for (int i = 0; i < iTam; ++i)
		{
			pPuntoMed = (CenmanEmOtPuntoMedida)lstPuntosMedOt.get(i);
			resPuntoMed = new PuntoMed();
			resPuntoMed.setIdOt(pPuntoMed.getIdOt());
			resPuntoMed.setIdPuntoMedida(pPuntoMed.getIdPuntoMedida());
			resPuntoMed.setNombre(pPuntoMed.getNombre());
			resPuntoMed.setPuntoMed(pPuntoMed.getPuntoMed());
			resPuntoMed.setUnidad(pPuntoMed.getUnidad());
			
			resPuntoMed.setLimiteInf(pPuntoMed.getLimiteInf());
			resPuntoMed.setLimiteSup(pPuntoMed.getLimiteSup());
			resPuntoMed.setValTeorico(pPuntoMed.getValTeorico());
			resPuntoMed.setValTeoricoTxt(pPuntoMed.getValTeoricoTxt());
			resPuntoMed.setPos(pPuntoMed.getPos());
			rListaPuntosMed.addPuntoMed(resPuntoMed);
		}
	}

	/** Obtiene los datos del informe técnico
	 * @param conn Conexión con la base de datos
	 * @param rListaInfTecnico Resultado de la operación
	 * @param lIdOt Identificador de la Orden de Trabajo
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosInformeTecnico(Connection conn,
	    ListaInfTecnico rListaInfTecnico, long lIdOt) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Creates one DatosCompAccion per CenmanEmOtInformeTecnico row of the order, copying the
		// component and action numbers and texts.
		List lstInfTecnico = CenmanEmOtInformeTecnico.search(conn, "ID_OT = "+lIdOt, null);
		int iTam = lstInfTecnico.size();
		CenmanEmOtInformeTecnico pInfTecnico = null;
		DatosCompAccion resCompAction = null;
		for (int i = 0; i < iTam; ++i)
		{
			pInfTecnico = (CenmanEmOtInformeTecnico)lstInfTecnico.get(i);
			resCompAction = new DatosCompAccion();
			resCompAction.setIdInformeTecnico(pInfTecnico.getIdInformeTecnico());
			resCompAction.setIdOt(pInfTecnico.getIdOt());
			resCompAction.setNumAccion(pInfTecnico.getNumAccion());
			resCompAction.setNumComponente(pInfTecnico.getNumComponente());
			resCompAction.setTextoAccion(pInfTecnico.getTextoAccion());
			resCompAction.setTextoComponente(pInfTecnico.getTextoComponente());
			rListaInfTecnico.addDatosCompAccion(resCompAction);
		}
	}

	/**
	 * Añade a la lista los datos de los permisos de trabajo asociados
	 * a la lista de ot pasada
	 * 
	 * @param conn Conexion con la Base de Datos
	 * @param vOtLst Lista de Ordenes de Trabajo
	 * @param rListaPt
	 * @param vElementos Lista donde se añaden las plantas de los permisos
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void addDatosPermTrab(Connection conn, List vOtLst,
	ListaOtPermisosTrab rListaPt, List vElementos) throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmOtPermTrabData pPermTrabData = null;
		StringBuffer strIn = new StringBuffer(120);
		StringBuffer strInOt = new StringBuffer(120);
		ListaOtPermisosTrab.PermisoTrab pPerm = null;
		// Obtener los permisos de trabajo para las OT cargadas
		strIn.append("ID_OT IN ("); 
		// por cada ot pasada obtener los datos del permiso de trabajo
		if ((null != vOtLst) && (!vOtLst.isEmpty()))
		{
			// For orders 5 and 9 the filter becomes ID_OT IN (5,9) or num_ot_temp in (select
			// num_ot_temp from cenman_em_ot_perm_trab_data where id_ot in ('5','9')). Permits of
			// other orders that share a num_ot_temp with these are therefore returned too.
			for (int i = 0; i < vOtLst.size(); ++i)
			{
				pOt = ((CenmanEmOrdenTrabajo) vOtLst.get(i));
				if (i == 0)
				{
					strIn.append(pOt.getIdOt());
					strInOt.append(pOt.getIdOt());
				}
				else
				{
					strIn.append(',').append(pOt.getIdOt());
					strInOt.append("','").append(pOt.getIdOt());
				}
			}
			
			strIn.append(") or num_ot_temp in (select num_ot_temp from cenman_em_ot_perm_trab_data where id_ot in ('");
			strIn.append(strInOt.toString());
			strIn.append("'))");
			
			Log.getInstance().info("SQL Perm trabajo:"+strIn.toString());
			List lstPermTrab =
			    CenmanEmOtPermTrabData.search(conn, strIn.toString(), "ID_OT, ID_PERM_TRABAJO");
			// Añadir el resultado de la consulta a la lista de permisos
			// obtenidos
			int iTam = lstPermTrab.size();
			for (int i = 0; i < iTam; ++i)
			{
				pPerm = new ListaOtPermisosTrab.PermisoTrab();
				pPermTrabData = (CenmanEmOtPermTrabData) lstPermTrab.get(i);
				pPerm.setIdPermisoTrab(pPermTrabData.getIdPermTrabajo());
				pPerm.setIdOt(pPermTrabData.getIdOt());
				pPerm.setCodPermiso(pPermTrabData.getCodPermTrabajo());
				pPerm.setIdEstado(pPermTrabData.getIdEstado());
				pPerm.setEstado(String.valueOf(pPermTrabData.getIdEstado()));
				pPerm.setIdSecElementos(pPermTrabData.getIdPlanta());
				if (!pPermTrabData.isNullIdJefeTrabajoOt())
				{
					pPerm.setIdJefeTrabajoOt(pPermTrabData.getIdJefeTrabajoOt());
				}
				if (!pPermTrabData.isNullIdPuestoTrabResp())
				{
					pPerm.setIdPuestoTrabResp(pPermTrabData.getIdPuestoTrabResp());
				}
				
				// Null flags are sent as false.
				if (!pPermTrabData.isNullFlgReglasOro())
				{
					pPerm.setFlgReglasOro(pPermTrabData.getFlgReglasOro());
				}
				else
				{
					pPerm.setFlgReglasOro(false);
				}
				if (!pPermTrabData.isNullFlgAceptacion())
				{
					pPerm.setFlgAceptacion(pPermTrabData.getFlgAceptacion());
				}
				else
				{
					pPerm.setFlgAceptacion(false);
				}
				if (!pPermTrabData.isNullFlgDevolucion())
					pPerm.setFlgDevolucion(pPermTrabData.getFlgDevolucion());
				else
					pPerm.setFlgDevolucion(false);
				if (!pPermTrabData.isNullFlgAceptacionDevol())
					pPerm.setFlgAceptacionDevol(pPermTrabData.getFlgAceptacionDevol());
				else
					pPerm.setFlgAceptacionDevol(false);
				if (!pPermTrabData.isNullIdDocumPlantilla())
					pPerm.setIdDocumPlantilla(pPermTrabData.getIdDocumPlantilla());
				if (!pPermTrabData.isNullIdDocumDuplicado())
					pPerm.setIdDocumDuplicado(pPermTrabData.getIdDocumDuplicado());
				rListaPt.addPermisoTrab(pPerm);
				// vElementos gathers each permit's plant id only once. It must not be null, and
				// contains compares the boxed values with equals.
				if (!vElementos.contains(pPermTrabData.getIdPlanta()))
					vElementos.add(pPermTrabData.getIdPlanta());
			}
		}
	}

	/** Disponemos del listado de estados para los permisos de trabajo cuyo código viene de la 
	 * BDI en el idioma requerido
	 * 
	 * @param conn
	 * @param rListaEstInic
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosEstadosPermRadio(Connection conn,
	    ListaEstadosPermRadio rListaEstInic) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M4D", each mapped to its code, long description and, when present,
		// language.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4D'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaEstadosPermRadio.Estado rEst = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rEst = new ListaEstadosPermRadio.Estado();
			rEst.setCodigo(pTabla.getCod());
			rEst.setDescripcion(pTabla.getDesLarga());
			if (!pTabla.isNullCodIdioma())
				rEst.setCodIdioma(pTabla.getCodIdioma());
			
			rListaEstInic.addEstado(rEst);
		}
		
	}

	/** Disponemos del listado de estados para los permisos de PCI
	 * 
	 * @param conn
	 * @param rListaEstadosPCI
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosEstadosPCI(Connection conn,
	    ListaEstadosPCI rListaEstadosPCI) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M4G", mapped the same way as the permit states.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4G'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaEstadosPCI.Estado rEst = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rEst = new ListaEstadosPCI.Estado();
			rEst.setCodigo(pTabla.getCod());
			rEst.setDescripcion(pTabla.getDesLarga());
			if (!pTabla.isNullCodIdioma())
				rEst.setCodIdioma(pTabla.getCodIdioma());
			
			rListaEstadosPCI.addEstado(rEst);
		}
	}

	/** Obtiene el listado para los iconos de semaforo y su descripción por motivo
	 * 
	 * @param conn
	 * @param rListaSemafMotivo
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosSemaforoMotivo(Connection conn,
	    ListaSemafMotivo rListaSemafMotivo) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// For IDTAB "M4H", the short description is stored as Semaforo and the long one as Motivo.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4H'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		SMotivo rMot = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rMot = new SMotivo();
			rMot.setCodigo(pTabla.getCod());
			rMot.setSemaforo(pTabla.getDes());
			rMot.setMotivo(pTabla.getDesLarga());
			
			rListaSemafMotivo.addSMotivo(rMot);
		}
	}

	/** Obtenemos el listado de etiquetas para las transiciones
	 * 
	 * @param conn
	 * @param rListEtiqTrans
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addListaEtiqsTrans(Connection conn,
	    ListEtiquetasTransi rListEtiqTrans) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M4I", carrying only the code and the short description.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4I'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		EtiquetaTransi rTrans = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rTrans = new EtiquetaTransi();
			rTrans.setCodigo(pTabla.getCod());
			rTrans.setDescripcion(pTabla.getDes());
			rListEtiqTrans.addEtiquetaTransi(rTrans);
		}
	}

	/** Obtenemos el listado de tipos para permisos de trabajo por radio
	 * 
	 * @param conn
	 * @param rListaTiposPermRad
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosTiposPermRadio(Connection conn,
	    ListaTiposPermRadio rListaTiposPermRad) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M4C", with the long description and the language when present.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4C'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaTiposPermRadio.Tipo rTipos = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rTipos = new ListaTiposPermRadio.Tipo();
			rTipos.setCodigo(pTabla.getCod());
			rTipos.setDescripcion(pTabla.getDesLarga());
			if (!pTabla.isNullCodIdioma())
			{
				rTipos.setCodIdioma(pTabla.getCodIdioma());
			}
			rListaTiposPermRad.addTipo(rTipos);
		}
	}

	/**
	 * Obtiene del sistema los datos de asociación entre codigos de 
	 * riesgos detectados y preventivos
	 * @param conn Conexión con la BDI
	 * @param rListaForm Listado de los formularios con la información
	 * @param lIdNodoTablet Posición en la jerarquía de nodos para obtener
	 * los datos de la BDI filtrados
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addDatosFormBaseRelac(Connection conn,
	    FormularioBaseRelac rListaForm, long lIdNodoTablet)
	    throws CenBusinessRuleException, SQLException, InvalidResult
	{
		FormularioBaseRelac.Relaciones rForm = new FormularioBaseRelac.Relaciones();
		List vForm = null;		
		
		// Relations for the tablet's node and the nodes below it, ordered by ID_RIESGO_PICT and
		// then ID_RIESGO_PREV.
		if (CenBdiComunHelper.isOracle())
		{
			vForm =
			    CenmanFormBaseRelacion
			        .search(
			            conn,
			            "ID_NODO IN  (select id_secuencial_elementos from cenbde_elementos start with id_secuencial_elementos = "
			                + lIdNodoTablet
			                + " connect by prior cod_funcional = cod_funcional_padre)",
			            "ID_RIESGO_PICT, ID_RIESGO_PREV");		
		}
		else if (CenBdiComunHelper.isPostgreSql())
		{
			vForm =
			    CenmanFormBaseRelacion
			        .search(
			            conn,
			            "ID_NODO IN  (select id_secuencial_elementos from cenbde_elementos where COD_JERARQUIA LIKE (select aux.cod_jerarquia from cenbde_v_elementos aux  where aux.id_secuencial_elementos = cast("
			                + lIdNodoTablet + " as bigint)) || '%')",
			            "ID_RIESGO_PICT, ID_RIESGO_PREV");
		
		}
		
		Log.getInstance().info("Obtenidos "+vForm.size()+" registros formularios base relac para nodo tablet: "+lIdNodoTablet);
		CenmanFormBaseRelacion pFormBase = null;
		int iTamTar = vForm.size();
		
		for (int i = 0; i < iTamTar; ++i)
		{
			pFormBase = (CenmanFormBaseRelacion)vForm.get(i);
			// One Relaciones per row; the protection list is copied only when not null.
			rForm = new Relaciones();
			rForm.setIdFormBaseRelacion(pFormBase.getIdFormBaseRelacion());
			rForm.setIdNodo(pFormBase.getIdNodo());
			if (!pFormBase.isNullListaIdProtectPict()) 
				rForm.setListaIdProtectPict(pFormBase.getListaIdProtectPict());
			rForm.setIdRiesgoPict(pFormBase.getIdRiesgoPict());
			rForm.setIdRiesgoPrev(pFormBase.getIdRiesgoPrev());
			rListaForm.addRelaciones(rForm);
		}
	}

	/** Obtenemos el listado de valores posibles para comunicaciones
	 * 
	 * @param conn
	 * @param rListValCom
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addListaValoresCom(Connection conn,
	    ListaValoresCom rListValCom) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M4O", carrying the code and the short description.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4O'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaValoresCom.ValoresCom rListaVal = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rListaVal = new ListaValoresCom.ValoresCom();
			rListaVal.setCodigo(pTabla.getCod());
			rListaVal.setDescripcion(pTabla.getDes());
			rListValCom.addValoresCom(rListaVal);
		}
	}

	/** Obtenemos el listado de valores posibles para mensajes de cambio de paso
	 * 
	 * @param conn
	 * @param rListMenCambPaso
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	public static void addListaMensCambPaso(Connection conn,
	    ListaMensajesCambPaso rListMenCambPaso) throws CenBusinessRuleException, SQLException, InvalidResult
	{
		// Rows with IDTAB "M4P", with the long description and the language when present.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4P'", null);
		int iTam = vTabla.size();
		CenbdtTabla pTabla = null;
		ListaMensajesCambPaso.MensajesCambPaso rListaVal = null;
		for (int i = 0; i < iTam; ++i)
		{
			pTabla = (CenbdtTabla)vTabla.get(i);
			rListaVal = new ListaMensajesCambPaso.MensajesCambPaso();
			rListaVal.setCodigo(pTabla.getCod());
			rListaVal.setDescripcion(pTabla.getDesLarga());
			if (!pTabla.isNullCodIdioma())
				rListaVal.setCodIdioma(pTabla.getCodIdioma());
			rListMenCambPaso.addMensajesCambPaso(rListaVal);
		}
		
	}
}
