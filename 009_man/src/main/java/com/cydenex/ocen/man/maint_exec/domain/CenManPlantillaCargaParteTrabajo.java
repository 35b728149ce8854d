/*
 * Validates the rows of an uploaded work-report template and, only when every row passes, writes
 * them as partes of existing work orders (OTs) in one database transaction. cargaDatosParte opens
 * a pooled connection with autocommit off. buildBeanObject turns each row's coded cells into a
 * CenManPlantillaPartesTbjoBean through processColumns. processData then runs checkData, which
 * resolves the OT, contractor, pedido, price table and supervisor of each row and records every
 * problem as a CenBdiPlantillaCargaSalida. insertData runs only when that list is empty, and the
 * load commits only if it is still empty afterwards; the static userID and FECHA_ACTUAL it sets
 * are read by every insert helper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPedCuadroPrecios;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Has only static members and no instance state. Concurrent loads share userID and FECHA_ACTUAL,
 * and insertData, which sets them and calls every helper that reads them, holds the class lock for
 * its whole run.
 */
public class CenManPlantillaCargaParteTrabajo
{

  /** Formato de fecha de entrada. */
  public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

  // Datos de la XML
  private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenManPlantillaCargaParteTrabajo";
  /**
   * Codes matched in processColumns against each cell's getCodigo(); a cell whose code is not one
   * of these is ignored. The numbers follow the template's field order, so SUPERVISOR (4) and
   * INFORME (5) fall between the real dates and CONTRATISTA even though they are declared further
   * down.
   */
  private static final int NUMOT = 1;
  private static final int FEC_REAL_INICIO = 2;
  private static final int FEC_REAL_FINAL = 3;
  private static final int CONTRATISTA = 6;
  private static final int CONTRATA = 7;
  private static final int CUADRO_PRECIOS = 8;
  private static final int FEC_EJECUCION = 9;
  private static final int DESCRIPCION = 10;
  private static final int AVANCE = 11;
  private static final int SUPERVISOR = 4;
  private static final int INFORME = 5;
  private static final int ADMIN_CAT = 12;
  private static final int ADMIN_TIP_HOR = 13;
  private static final int ADMIN_NUM_PERS = 14; // orden en la plantilla
  private static final int ADMIN_NUM_HOR = 15;
  private static final int ADMIN_HOR_TA = 16;
  private static final int ADMIN_HOM_TA = 17;
  private static final int ADMIN_IMP_TA = 18;
  private static final int MAT_EXT_DESC = 19;
  private static final int MAT_EXT_UNID = 20;
  private static final int UUOO_CODIGO = 21;
  private static final int UUOO_UNIDADES = 22;
  private static final int OTR_EXT_TIPO = 23;
  private static final int OTR_EXT_IMP_UNI = 24;
  private static final int OTR_EXT_CANT = 25;
  private static final int OTR_EXT_OBSERV = 26;


  /**
   * Start of the where clause that finds the detail rows of one parte; the numeric id is appended
   * to it, giving for example ID_PARTE = 42.
   */
  private static final String ID_PARTE = "ID_PARTE = ";

  /**
   * Antes de crear el parte se comprueba que los datos sean correctos.
   * 
   * @param lstTrama
   * @return
   */
  public static ArrayList cargaDatosParte(ArrayList lstTrama) throws SQLException, BusinessRuleException,
      GcqsQuerySystemException, GcgcCorruptedRegisterException, InvalidRequest
  {
    // Error list for the whole load. checkData and insertData append one
    // CenBdiPlantillaCargaSalida per problem, and whether the list is empty decides the commit.
    ArrayList arrLstRetorno = new ArrayList();
    List lstDatos = null;

    CenManBatchSessionObject object = null;
    // Pool profile under which the connection is borrowed for this load.
    String profileDB = CenManBatchRequestsHelper.getProfileDB();

    try
    {
      // Every query and write of the load goes through this object's single connection, so all
      // rows share one transaction that is either committed as a whole or rolled back by
      // freeConnection.
      object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
      // inicializamos el objeto
      object.setConnection(Pool.getInstance().getConnection(profileDB, CLASS_NAME));
      // NO AUTOCOMMIT en la conexion, se hace en el proposito
      object.getConnection().setAutoCommit(false);

      // construimos el objeto Bean a partir de la Tabla
      lstDatos = CenManPlantillaCargaParteTrabajo.buildBeanObject(lstTrama);

      // The commit below runs only if no exception escapes processData and no error was recorded. freeConnection rolls back
      // an open connection before returning it to the pool. That discards all writes of this load
      // when the commit was not reached, and is harmless after it.
      CenManPlantillaCargaParteTrabajo.processData(lstDatos, arrLstRetorno, object);

      // Si se lanza cualquier tipo de excepcion se realiza rollback.
      if (arrLstRetorno.isEmpty()) object.getConnection().commit();

    }
    finally
    {
      // Libera la conexion (rollback).
      CenManPlantillaCargaParteTrabajo.freeConnection(object.getConnection());
    }
    // Empty on success. Otherwise it holds one entry per validation failure, or per exception
    // caught in insertData, each giving the field, row, template column and value when known.
    return arrLstRetorno;
  }

  /**
   * @param lstTrama
   */
  private static List buildBeanObject(List lstTrama)
  {
    // Builds one bean per template row, in the row order of lstTrama. Each row is a List of
    // CenBdiPlantillaCargaEntrada cells, and each cell fills the bean field chosen by its code.
    // The order matters because insertData groups consecutive rows by OT, date and description. A
    // row with no cells still yields a bean on which no setter was called, and checkData then
    // reports it as lacking an OT number.
    ArrayList lstDatos = new ArrayList();
    List lstColumns = new ArrayList();

    CenManPlantillaPartesTbjoBean bean = null;

    for (int i = 0; i < lstTrama.size(); i++)
    {
      // Rows may have different sizes, since only the cells present in a row are copied.
      lstColumns = (List)lstTrama.get(i);
      bean = new CenManPlantillaPartesTbjoBean();

      for (int j = 0; j < lstColumns.size(); j++)
      {
        CenBdiPlantillaCargaEntrada cEntrada = null;
        cEntrada = (CenBdiPlantillaCargaEntrada)lstColumns.get(j);
        // A later cell with the same code overwrites the value set by an earlier one.
        CenManPlantillaCargaParteTrabajo.processColumns(bean, cEntrada);
      }

      lstDatos.add(bean);

    }

    return lstDatos;
  }

  /**
   * @param bean
   * @param cEntrada
   */
  private static void processColumns(CenManPlantillaPartesTbjoBean bean, CenBdiPlantillaCargaEntrada cEntrada)
  {
    // Copies one cell into the bean. The cell code picks the field, and the value is cast to the
    // type that field expects: Long for counts and the OT number, Double for hours, amounts and
    // fractions, String for text. The caller must therefore have typed the values already, and a
    // value of another type throws ClassCastException. Date cells arrive as text and are parsed
    // with DATE_FORMAT.
    Timestamp dtAux = null;
    Object oValor = null;
    // getCodigo() returns text. parseInt throws NumberFormatException for anything that is not a
    // plain integer, and nothing catches it on the way out of cargaDatosParte.
    int iCod = Integer.parseInt(cEntrada.getCodigo());
    oValor = cEntrada.getValor();

    // Every cell of the row writes its row number, so the bean keeps the value from its last cell;
    // checkData reports every error of the row with this value.
    bean.setFila(cEntrada.getFila());
    Log.getInstance().info("Valor:" + oValor);

    // A code without a case, such as 0 or 27, falls through the switch and leaves the bean
    // untouched.
    switch (iCod)
    {
      case CenManPlantillaCargaParteTrabajo.NUMOT: // Num Ot
      {
        // The OT number as typed in the template; checkData looks it up by NUM_OT and keeps the
        // OT's internal id separately.
        bean.setNumOt((Long)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.FEC_REAL_INICIO: // Fecha Real Inicio
      {
        // A null value leaves dtAux null, so the setter below clears the field instead of being
        // skipped. The end-date and execution-date cases work the same way.
        if (cEntrada.getValor() != null)
        {
          Log.getInstance().info("Fecha recibida: " + (String)oValor);

          // Parsed with DATE_FORMAT and wrapped in a Timestamp; the log lines record the text
          // received and the value stored.
          dtAux = new Timestamp(CenManPlantillaCargaParteTrabajo.convertStringToDate((String)oValor,
              CenManPlantillaCargaParteTrabajo.DATE_FORMAT).getTime());
          Log.getInstance().info("Fecha seteada: " + dtAux);
        }
        bean.setFechaRealIni(dtAux);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.FEC_REAL_FINAL: // Fecha Real Final
      {
        if (cEntrada.getValor() != null)
        {
          Log.getInstance().info("Fecha FIN recibida: " + (String)oValor);
          dtAux = new Timestamp(CenManPlantillaCargaParteTrabajo.convertStringToDate((String)oValor,
              CenManPlantillaCargaParteTrabajo.DATE_FORMAT).getTime());
          Log.getInstance().info("Fecha FIN seteada: " + dtAux);
        }
        bean.setFechaRealFin(dtAux);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.SUPERVISOR:
      {
        bean.setSupervisor((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.INFORME:
      {
        bean.setInforme((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.CONTRATISTA:
      {
        // Contractor, pedido and price-table cells carry the text the user typed; checkData later
        // resolves them to codes and ids.
        bean.setContratista((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.CONTRATA:
      {
        bean.setContrato((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.CUADRO_PRECIOS:
      {
        bean.setCodCuadro((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.FEC_EJECUCION: // Fecha Ejecucion
      {
        if (cEntrada.getValor() != null)
        {

          dtAux = new Timestamp(CenManPlantillaCargaParteTrabajo.convertStringToDate((String)oValor,
              CenManPlantillaCargaParteTrabajo.DATE_FORMAT).getTime());
        }
        bean.setFechaEjecucion(dtAux);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.DESCRIPCION:
      {
        bean.setDescParte((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.AVANCE: // Avance (fraccion a porcentaje)
      {
        // The template gives progress as a fraction. It is scaled to a percent and truncated by
        // longValue, so 0.5 becomes 50 and 0.125 becomes 12 (12.5 cut down). Unlike the other
        // cases, a null cell leaves avance untouched, and checkData then stores 0 for it.
        if (oValor != null) bean.setAvance((new Double(100 * ((Double)oValor))).longValue());
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_CAT: // Administracion: Categoría
      {
        bean.setAdminCat((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_TIP_HOR: // Administracion: Tipo Hora
      {
        bean.setAdminTipHor((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_NUM_PERS: // Administracion: Num Personas
      {
        bean.setAdminNumPers((Long)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_NUM_HOR: // Administracion: Num Horas
      {
        bean.setAdminNumHor((Double)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_HOR_TA: // Administracion: Horas TA
      {
        bean.setAdminHorTa((Double)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_HOM_TA: // Administracion: Hombres TA
      {
        bean.setAdminHomTa((Long)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.ADMIN_IMP_TA: // Administracion: Imp TA
      {
        bean.setAdminImpTa((Double)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.MAT_EXT_DESC: // Mat ext descripccion
      {
        bean.setMatExtDesc((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.MAT_EXT_UNID: // Mat ext unidades
      {
        bean.setMatExtUnid((Double)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.UUOO_CODIGO: // UUOO, codigo
      {
        bean.setUuooCodigo((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.UUOO_UNIDADES: // UUOO, unidades
      {
        // Units of work arrive as a whole number (Long), unlike material units, which arrive as
        // Double.
        bean.setUuooUnidades((Long)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.OTR_EXT_TIPO: // Otros externo, tipo
      {
        bean.setOtroExtTipo((String)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.OTR_EXT_IMP_UNI: // Otros externo, importe
      {
        bean.setOtroExtImpUni((Double)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.OTR_EXT_CANT: // Otros externo, cantidad
      {
        bean.setOtroExtCant((Double)oValor);
        break;
      }
      case CenManPlantillaCargaParteTrabajo.OTR_EXT_OBSERV: // Otros externo, observac.
      {
        bean.setOtroExtObserv((String)oValor);
        break;
      }
    }
  }

  /**
   * @param lstDatos
   * @param lstErrors
   * @param object
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   * @throws GcgcCorruptedRegisterException
   */
  private static void processData(List lstDatos, List lstErrors, CenManBatchSessionObject object) throws SQLException,
      GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
    // Runs validation on every row first, and writes only when the whole file is free of errors,
    // so a single bad row blocks all the others. checkData never throws; every problem it finds
    // ends up in lstErrors.
    List lstPartes = null;

    lstPartes = CenManPlantillaCargaParteTrabajo.checkData(lstDatos, lstErrors, object);

    if (lstErrors.isEmpty()) CenManPlantillaCargaParteTrabajo.insertData(lstPartes, lstErrors, object);
  }

  /**
   * Id of the session user doing the load, as text. It is reset at the start of insertData,
   * written as the update user on every row, and used as the state responsible when a row names no
   * supervisor.
   */
  private static String userID = "";
  /**
   * Set again at the start of each insertData run. Every record stamped with it in the same load
   * gets that same date.
   */
  private static Date FECHA_ACTUAL = new Date((new java.util.Date()).getTime());

  /**
   * Writes the validated rows in file order. For each run of consecutive rows with the same OT, it
   * updates the OT once (state, real dates, pedido, contractor, responsible), adds a state history
   * row and appends the final report to the OT's elements. Consecutive rows with equal execution
   * date and description share one parte, and every other row gets a new one. Each row's detail
   * lines are merged into its parte. SQLException, CenBusinessRuleException and
   * GcgcCorruptedRegisterException become one error entry, which prevents the commit; other
   * exceptions propagate.
   */
  private static synchronized void insertData(List lstPartes, List lstErrors, CenManBatchSessionObject object)
  {

    CenManParteTrabajoBean bPartesTbjo = new CenManParteTrabajoBean();

    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
    // Set before any write, because every insert helper stamps its rows with it.
    CenManPlantillaCargaParteTrabajo.userID = String.valueOf(object.getSession().getUser().getId());
    // Replaces the value left by the previous load. The state row below reads the clock directly,
    // so its time can differ from this value.
    CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL = new Date(System.currentTimeMillis());

    CenmanEmOrdenTrabajo pOrdenTrabajo = new CenmanEmOrdenTrabajo();

    // Values carried from one row to the next: lIdParte is the parte the previous row used, and
    // lIdOtOld is its OT. lIdOtOld starts at 0, so the first row counts as a new OT unless its id
    // is 0.
    long lIdParte = 0;
    long lIdOt = 0;
    long lIdOtOld = 0;
    java.util.Date dFecEjecParte = null;
    // Starts at the current time, so a first row without an execution date is grouped and looked
    // up with the moment the load began, to the second.
    java.util.Date dFecEjecParteOld = new java.util.Date();
    // Starts empty, and a null description becomes empty text below. A first row with neither date
    // nor description therefore matches these initial values and triggers the lookup for an
    // existing parte.
    String strDescParteOld = "";
    Boolean boMismaOt = false;

    // Must produce the same layout as the TO_DATE mask 'DD/MM/YYYY HH24:MI:SS' in the lookup
    // below; HH gives 24-hour hours to match HH24.
    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    // Lista de los partes creados para poder calcular sus costes.
    List lstPartesCreados = new ArrayList();

    try
    {
      for (int i = 0; i < lstPartes.size(); i++)
      {
        bPartesTbjo = (CenManParteTrabajoBean)lstPartes.get(i);

        // Se cogen los datos del parte
        lIdOt = bPartesTbjo.getIdOt().longValue();
        dFecEjecParte = bPartesTbjo.getFecEjecucion();
        String strDescParte = bPartesTbjo.getDescParte();

        // control de NULL
        if (strDescParte == null)
        {
          // Empty text stands for a missing description in the grouping and in the lookup text.
          // The insert below still reads the bean's own value and falls back to the configured
          // default description.
          strDescParte = "";
        }
        if (dFecEjecParte == null)
        {
          // A row without an execution date inherits the previous row's date, so it groups with
          // that row. The inherited value is used only for grouping and the lookup; a new parte
          // still gets the bean's own date or FECHA_ACTUAL.
          dFecEjecParte = dFecEjecParteOld;
        }
        // Text form of the date, to the second, which goes into the SQL literal of the lookup.
        String strFecEjec = df.format(dFecEjecParte);

        // Si la OT actual es distina a la ultima procesada se resetea
        if (lIdOt != lIdOtOld)
        {
          // A parte never carries over across an OT change, even when the date and description
          // repeat.
          lIdParte = 0;
          boMismaOt = false;
        }
        else
        {
          // boMismaOt only decides whether the OT update, state insert and report append below
          // run; it is recomputed for each row.
          boMismaOt = true;
        }

        // cuando la fecha y descripcion son iguales hay que intentar leer
        // un registro existente (si existe no hay que volver a insertarlo)
        if ((dFecEjecParte != null) && (strDescParte != null) && dFecEjecParte.equals(dFecEjecParteOld)
            && strDescParte.equals(strDescParteOld))
        {
          // A row with the same execution date and description as the previous row adds its lines
          // to an existing parte instead of creating a new one. The lookup filters by OT,
          // description and the date to the second, and it takes the first match. When it finds
          // nothing, lIdParte keeps whatever it already had: the previous row's parte within the
          // same OT, or 0 after an OT change, which leads to an insert below.
          List lstParte = CenmanEmOtParteTrabajo.search(object.getConnection(), "DES_PARTE = '"
              + CenManPlantillaCargaParteTrabajo.escapeSql(strDescParte)
              + "' AND FEC_EJECUCION = TO_DATE('" + strFecEjec + "','DD/MM/YYYY HH24:MI:SS')"
              + " AND ID_OT = " + lIdOt, null);
          if (!lstParte.isEmpty())
          {
            pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)lstParte.get(0);

            // se añade el parte a la lista de CenmanEmOtParteTrabajo
            if (pCenmanEmOtParteTrabajo.getIdParte() != lIdParte) lstPartesCreados.add(pCenmanEmOtParteTrabajo);
            lIdParte = pCenmanEmOtParteTrabajo.getIdParte();
          }
        }
        else
        {
          // Any change of date or description starts a new parte, even if one with those values
          // exists further back in the file or in the database.
          lIdParte = 0;
        }

        // actualizamos la ot, si es una ot diferente al parte anterior
        pOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
        // si es una OT diferente del anterior al actualizar se cambia el estado
        if (boMismaOt != true)
        {
          // Si tiene fecha de fin real, se pone estado: realizado, en otro caso
          // pone "en ejecucion".
          if (bPartesTbjo.getDaFechaFinReal() != null)
          {
            pOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoReali());
          }
          else
          {
            pOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEjec());
          }

          // Si no tiene fecha real de inicio se pone la de inicio el parte
          if (pOrdenTrabajo.isNullFecRealInicioTs())
          {
            Log.getInstance().info("La ot tiene NO fecha real de inicio, se modifica.");

            if (bPartesTbjo.getDaFechaIniReal() == null) // Si no se recibe una
            // fecha se pone la
            // actual
            {
              Log.getInstance().info("Poniendo fecha de inicio:" + CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
              // When the row gives no start date, the load date becomes the OT's real start.
              pOrdenTrabajo.setFecRealInicioTs(new Timestamp(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL.getTime()));
            }
            else
            // se pone la recibida por el xml.
            {
              Log.getInstance().info("Poniendo fecha de inicio:" + bPartesTbjo.getDaFechaIniReal());
              pOrdenTrabajo.setFecRealInicioTs(bPartesTbjo.getDaFechaIniReal());
            }
          }
          else
          {
            Log.getInstance().info("La ot tiene fecha real de inicio, no se modifica.");
          }

          // Fecha real de fin recibida en el parte.
          pOrdenTrabajo.setFecRealFinalTs(bPartesTbjo.getDaFechaFinReal());

          // Solo se graban los datos externos del parte de trabajo si la ot no
          // tiene pedido
          // asignado.
          if (pOrdenTrabajo.isNullIdPedido() && (bPartesTbjo.getContrato() != null))
          {
            Log.getInstance().info("Insertando pedido:" + bPartesTbjo.getContrato());

            pOrdenTrabajo.setIdPedido(bPartesTbjo.getContrato());
          }
          // Solo se graban los datos externos del parte de trabajo si la ot no
          // tiene
          // contratista asignado.
          if (pOrdenTrabajo.isNullCodContratista() && (bPartesTbjo.getContratista() != null))
          {
            pOrdenTrabajo.setCodContratista(bPartesTbjo.getContratista());

            Log.getInstance().info("Insertando contratista:" + bPartesTbjo.getContratista());
          }
          // El responsable de la OT debe ser el supervisor indicado.
          if (bPartesTbjo.getIdResponsable() != null)
          {
            pOrdenTrabajo.setIdResponsable(bPartesTbjo.getIdResponsable());
          }
          // Actualizar la OT Fec Modif/Progran/Usuario
          pOrdenTrabajo.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
          pOrdenTrabajo.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
          pOrdenTrabajo.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);

          // Saved once per OT run, before any parte of that run is written.
          pOrdenTrabajo.update(object.getConnection());

          // Insertando, si es una OT nueva insertaremos el estado dependiendo
          // de si se introduce fecha de fin real.
          Log.getInstance().trace("Insert CenmanEmOtEstados");
          // One state history row per OT run, carrying the same state just set on the OT; newId
          // obtains its key through the connection before the setters run.
          CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
          pOtEstados.newId(object.getConnection());

          if (bPartesTbjo.getIdResponsable() != null)
          {
            // The responsible is the supervisor's personal id as text, or else the loading user.
            pOtEstados.setCodResponsable(bPartesTbjo.getIdResponsable().toString());
          }
          else
          {
            pOtEstados.setCodResponsable(CenManPlantillaCargaParteTrabajo.userID);
          }

          // The state time is read from the clock here, while the audit fields reuse FECHA_ACTUAL.
          pOtEstados.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
          pOtEstados.setIdOt(lIdOt);
          pOtEstados.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
          pOtEstados.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
          pOtEstados.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
          pOtEstados.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);

          if (bPartesTbjo.getDaFechaFinReal() != null)
          {
            pOtEstados.setCodEstado(CenManShared.getManOtEstadoReali());
          }
          else
          {
            pOtEstados.setCodEstado(CenManShared.getManOtEstadoEjec());
          }

          pOtEstados.setNullCodMotivo();
          pOtEstados.insert(object.getConnection());

          // Informe Final
          if (bPartesTbjo.getInformeFinal() != null)
          {
            String strInforme = "";
            CenmanEmOtElementos otElementos = new CenmanEmOtElementos();
            Vector vElem = CenmanEmOtElementos.search(object.getConnection(), "ID_OT=" + lIdOt, "");
            for (int j = 0; j < vElem.size(); j++)
            {
              otElementos = (CenmanEmOtElementos)vElem.get(j);
              strInforme = otElementos.getInforme().concat(" ").concat(bPartesTbjo.getInformeFinal());
              otElementos.setInforme(strInforme);
              otElementos.update(object.getConnection());
            }

          }
        }
        // si no ha encontrado un parte con los datos recibidos debe insertar uno.
        if (lIdParte == 0)
        {
          // CenmanEmOtParteTrabajo
          Log.getInstance().trace("Insert Parte Trabajo");
          pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
          pCenmanEmOtParteTrabajo.newId(object.getConnection());

          // The raw bean value is used here, so a null description gets the configured default
          // text, even though grouping treated it as empty.
          if (bPartesTbjo.getDescParte() != null)
          {
            pCenmanEmOtParteTrabajo.setDesParte(bPartesTbjo.getDescParte());
          }
          else
          {
            pCenmanEmOtParteTrabajo.setDesParte(CenManShared.getManDescripPartePlantilla());
          }

          // Sequentials come from the OT, or from its agrupación when the OT has none, as resolved
          // in checkData.
          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(bPartesTbjo.getIdSecElem());
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(bPartesTbjo.getIdSecInven());
          pCenmanEmOtParteTrabajo.setIdOt(lIdOt);

          // Calculo del numero de parte.

          pCenmanEmOtParteTrabajo.setNumParte(new CenManEmWorkOrderPartHelper().readOrCreateSequence(object.getConnection(),
              new Long(bPartesTbjo.getIdOt().longValue()), "Carga Plantilla."));

          // fecParte records the load date; fecEjecucion below records when the work was done.
          pCenmanEmOtParteTrabajo.setFecParte(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);

          // Only the row's own date is used here, not the one inherited for grouping; a row
          // without a date gets the load date.
          if (bPartesTbjo.getFecEjecucion() != null)
          {
            pCenmanEmOtParteTrabajo.setFecEjecucion(new Date(bPartesTbjo.getFecEjecucion().getTime()));
          }
          else
          {
            pCenmanEmOtParteTrabajo.setFecEjecucion(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL); // Date
          }
          // checkData always sets avance, using 0 for an empty cell, so an empty cell is stored
          // here as 0.
          if (bPartesTbjo.getAvance() != null)
          {
            pCenmanEmOtParteTrabajo.setAvance(bPartesTbjo.getAvance().longValue());
          }
          else
          {
            pCenmanEmOtParteTrabajo.setAvance(100.0);
          }

          pCenmanEmOtParteTrabajo.setFlgRegularizacion(false);

          pCenmanEmOtParteTrabajo.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
          pCenmanEmOtParteTrabajo.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
          pCenmanEmOtParteTrabajo.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
          pCenmanEmOtParteTrabajo.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
          pCenmanEmOtParteTrabajo.insert(object.getConnection());
          Log.getInstance().trace("Insert Parte Trabajo, id: " + pCenmanEmOtParteTrabajo.getIdParte());

          // se añade el parte a la lista de CenmanEmOtParteTrabajo
          lstPartesCreados.add(pCenmanEmOtParteTrabajo);
        }

        // This is either the parte just inserted or the one found by the lookup. When lIdParte was
        // carried over and the lookup found nothing, it is the object left from the previous row,
        // which holds that same id.
        lIdParte = pCenmanEmOtParteTrabajo.getIdParte();

        // CenmanEmParteRrhhAdmin
        // CenmanEmParteAdmin
        insertRrhhAdmin(bPartesTbjo, object.getConnection(), lIdParte);

        // CenmanEmParteTantoAlzado
        insertTA(bPartesTbjo, object, lIdParte);

        // CenmanEmParteMaterial
        insertMatExt(bPartesTbjo, object, lIdParte);

        // CenmanEmParteUnidadesObra
        // CenmanEmParteTotalUuoo
        insertUUoo(bPartesTbjo, object, lIdParte);

        // CenmanEmParteOtros
        insertOtros(bPartesTbjo, object, lIdParte);

        // Stored after the row is written. Because the inherited date is what gets stored, a
        // series of undated rows all keep the date of the last dated row before them.
        lIdOtOld = lIdOt;
        dFecEjecParteOld = dFecEjecParte;
        strDescParteOld = strDescParte;

      }

      // Cuando ya se han introducido todos los partes de trabajo se
      // calculan los costes del parte(de los datos externos).
      // Hay que tener en cuenta que en la lista de los partes se pueden
      // ir entremezclados partes de diferentes OTs pero sus costes
      // hay que calcularlos por las OTs y en orden. Es decir cuando se
      // introduzcan todos los partes de una OT se calcularan sus costes.
      Log.getInstance().info("Partes introducidos, calculando costes totales en la ot.");
      // calculateCostOfPart is called on this helper for each parte of the current OT run, and the
      // helper is then handed to the OT total recompute when that run ends.
      CenManEmWorkOrderPartCostsHelper coster = null;

      CenmanEmOtParteTrabajo pOtPt = null;
      CenmanEmOtParteTrabajo pOtPtAnt = null;
      int lTamPartesCreados = lstPartesCreados.size();

      // inicializaciones
      coster = new CenManEmWorkOrderPartCostsHelper();
      // Set to -1, then to the first parte's OT, so the first iteration never triggers the
      // recompute of a previous OT.
      long lIdOtAnt = -1;
      if (lTamPartesCreados > 0) lIdOtAnt = ((CenmanEmOtParteTrabajo)lstPartesCreados.get(0)).getIdOt();

      // Worked example: partes are created for OTs 7, 7 and 9. Parts 1 and 2 are costed with
      // coster A. At part 3 the OT changes, so OT 7's totals are recomputed with part 2 and A, and
      // a new coster B costs part 3. After the loop, OT 9 is recomputed with part 3 and B. If an
      // OT comes back later (7, 9, 7), its totals are recomputed again with a coster that saw only
      // the later run.
      for (int i = 0; i < lTamPartesCreados; i++)
      {
        pOtPt = (CenmanEmOtParteTrabajo)lstPartesCreados.get(i);
        Log.getInstance().info("Procesando parte: " + pOtPt.getIdParte());

        // esta seccion solo se realiza cuando cambiamos de OT, pero
        // hay que asegurarse tambien de realizarla para la ultima OT por
        // lo que se procesa justo fuera del bucle.
        if (pOtPt.getIdOt() != lIdOtAnt)
        {
          // calculo de totales para la anterior (cliente y total).
          CenManEmWorkOrderHelper.reComputeWorkOrderAmountsTotal(pOtPtAnt, object, coster);
          coster = new CenManEmWorkOrderPartCostsHelper();
          Log.getInstance().info("Recalculando ot: " + pOtPtAnt.getIdOt());
        }

        coster.calculateCostOfPart(Long.valueOf(pOtPt.getIdParte()), object);

        Log.getInstance().info("calculateCostOfPart parte: " + pOtPt.getIdParte());

        lIdOtAnt = pOtPt.getIdOt();
        pOtPtAnt = pOtPt;
      }

      // ultima (o unica) ot.
      CenManEmWorkOrderHelper.reComputeWorkOrderAmountsTotal(pOtPt, object, coster);
      Log.getInstance().info("FIN Partes introducidos, calculando costes totales en la ot.");
    }
    catch (SQLException e)
    {
      // Logged with the stack trace, then turned into an error entry with no field, row or column.
      // The non-empty list prevents the commit, and freeConnection rolls back everything written
      // so far.
      CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));

      CenManPlantillaCargaParteTrabajo.addError(lstErrors, e.getMessage(), "", "", "", "");
    }
    catch (CenBusinessRuleException e)
    {
      CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));

      // Reported the same way, with the exception message as the error text.
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, e.getMessage(), "", "", "", "");
    }
    catch (GcgcCorruptedRegisterException e)
    {
      CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));

      // Reported the same way; the load stops at the row being written when this was thrown.
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, e.getMessage(), "", "", "", "");
    }

  }

  /**
   * @param bPartesTbjo
   * @param object
   * @param lIdParte
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   */
  private static void insertOtros(CenManParteTrabajoBean bPartesTbjo, CenManBatchSessionObject object, long lIdParte)
      throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    // Merges one otros line per parte and tipo. A new row is created when none exists; otherwise
    // the row's quantity is added to the stored one and the unit price is kept. Runs only when
    // validaOtros left bExistOtros set.
    String strWhere = "";

    // Tipo is the code resolved by validaOtros, not the typed text, and it is matched together
    // with the parte id.
    if (bPartesTbjo.isbExistOtros())
    {
      CenmanEmParteOtros pCenmanEmParteOtros = new CenmanEmParteOtros();
      strWhere = CenManPlantillaCargaParteTrabajo.ID_PARTE + lIdParte + " AND TIPO_OTROS = '"
          + bPartesTbjo.getTipoOtros() + "' AND COD_AMBITO = 'EXTERNO'";
      Vector vOtrosExt = CenmanEmParteOtros.search(object.getConnection(), strWhere, "");

      if (vOtrosExt.isEmpty())
      {
        Log.getInstance().trace("Insert Otros.");
        pCenmanEmParteOtros.newId(object.getConnection());
        pCenmanEmParteOtros.setIdParte(lIdParte);
        pCenmanEmParteOtros.setCanReal(bPartesTbjo.getCantOtros());
        pCenmanEmParteOtros.setCodAmbito(CenManShared.getManExternalScopeOthers());
        pCenmanEmParteOtros.setImpUnitario(bPartesTbjo.getImpOtros());
        pCenmanEmParteOtros.setTipoOtros(bPartesTbjo.getTipoOtros());
        pCenmanEmParteOtros.setObservaciones(bPartesTbjo.getObservaciones());
        pCenmanEmParteOtros.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteOtros.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteOtros.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteOtros.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteOtros.insert(object.getConnection());
      }
      else
      {
        Log.getInstance().trace("Update Otros.");
        pCenmanEmParteOtros = (CenmanEmParteOtros)vOtrosExt.get(0);
        // Example: a stored quantity of 3 plus a row quantity of 2 gives 5. The unit price and
        // observaciones keep the first row's values.
        pCenmanEmParteOtros.setCanReal(bPartesTbjo.getCantOtros() + pCenmanEmParteOtros.getCanReal());
        pCenmanEmParteOtros.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteOtros.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteOtros.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteOtros.update(object.getConnection());
      }
    }
  }

  /**
   * @param bPartesTbjo
   * @param object
   * @param lIdParte
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  private static void insertUUoo(CenManParteTrabajoBean bPartesTbjo, CenManBatchSessionObject object, long lIdParte)
      throws SQLException, GcgcCorruptedRegisterException
  {
    // Merges the row's work-unit line into the parte by unit code, adding its units to a matching
    // line, and then rebuilds the parte's UUOO totals row from all of its lines.
    String strWhere = "";
    CenmanEmParteTotalUuoo pParteUuoo = null;

    long lNumPersonas = 0;
    long lNumHoras = 0;
    long lNumUuoo = 0;
    double dblImpTotal = 0;

    if (bPartesTbjo.isbExistUuoo())
    {
      Log.getInstance().trace("Insert Unidades Obra");
      CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = new CenmanEmParteUnidadesObra();

      // The unit code is escaped for the SQL literal; the parte may already hold lines for other
      // codes.
      strWhere = CenManPlantillaCargaParteTrabajo.ID_PARTE + lIdParte + " AND COD_UNIDAD_OBRA = '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bPartesTbjo.getCodUuoo()) + "'";

      Vector vUuoo = CenmanEmParteUnidadesObra.search(object.getConnection(), strWhere, "");

      if (vUuoo.isEmpty())
      {
        pCenmanEmParteUnidadesObra.newId(object.getConnection());
        pCenmanEmParteUnidadesObra.setIdParte(lIdParte);
        pCenmanEmParteUnidadesObra.setCodUnidadObra(bPartesTbjo.getCodUuoo());
        pCenmanEmParteUnidadesObra.setImpUnitario(bPartesTbjo.getImpUniUuoo());
        // Hours and persons are stored as 0 on lines written from the template; only the number of
        // units counts here.
        pCenmanEmParteUnidadesObra.setNumHoras(0.0);
        pCenmanEmParteUnidadesObra.setNumPersonas(0L);
        // validaUuoo copies the units only when they are not negative, and with no errors and the
        // section on, they are above 0.
        pCenmanEmParteUnidadesObra.setNumUuoo(bPartesTbjo.getNumUnidUuoo().longValue());
        pCenmanEmParteUnidadesObra.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteUnidadesObra.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteUnidadesObra.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteUnidadesObra.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteUnidadesObra.insert(object.getConnection());
      }
      else
      {
        Log.getInstance().trace("Update Unidades Obra");
        pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra)vUuoo.get(0);
        pCenmanEmParteUnidadesObra.setNumHoras(0.0);
        pCenmanEmParteUnidadesObra.setNumPersonas(0L);
        // Units accumulate while the unit price stays at the first row's value: 4 stored plus 3
        // from the row gives 7.
        pCenmanEmParteUnidadesObra.setNumUuoo(pCenmanEmParteUnidadesObra.getNumUuoo()
            + bPartesTbjo.getNumUnidUuoo().longValue());
        pCenmanEmParteUnidadesObra.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteUnidadesObra.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteUnidadesObra.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteUnidadesObra.update(object.getConnection());
      }

      // CenmanEmParteTotalUuoo
      List listUuuoo = CenmanEmParteUnidadesObra.search(object.getConnection(), CenManPlantillaCargaParteTrabajo.ID_PARTE
          + lIdParte, "");
      for (int i = 0; i < listUuuoo.size(); i++)
      {
        pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra)listUuuoo.get(i);
        lNumPersonas = lNumPersonas + pCenmanEmParteUnidadesObra.getNumPersonas();
        // The double hours value is truncated to a whole number at each step.
        lNumHoras = (long)(lNumHoras + pCenmanEmParteUnidadesObra.getNumHoras());
        lNumUuoo = (long)(lNumUuoo + pCenmanEmParteUnidadesObra.getNumUuoo());

        // Example: lines of 4 units at 10.5 and 3 units at 2.0 give numUuoo 7 and impTotal 42 + 6
        // = 48.
        dblImpTotal = dblImpTotal + (pCenmanEmParteUnidadesObra.getImpUnitario() * pCenmanEmParteUnidadesObra.getNumUuoo());
      }

      List lstParteUuoo = CenmanEmParteTotalUuoo.search(object.getConnection(), CenManPlantillaCargaParteTrabajo.ID_PARTE
          + lIdParte, "");
      // One totals row per parte: it is created the first time and overwritten afterwards.
      if (lstParteUuoo.isEmpty())
      {
        pParteUuoo = new CenmanEmParteTotalUuoo();
        pParteUuoo.newId(object.getConnection());
        pParteUuoo.setIdParte(lIdParte);
        pParteUuoo.setNumPersonas(lNumPersonas);
        pParteUuoo.setNumHoras(lNumHoras);
        pParteUuoo.setNumUuoo(lNumUuoo);
        pParteUuoo.setImpTotal(dblImpTotal);
        pParteUuoo.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteUuoo.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteUuoo.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pParteUuoo.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pParteUuoo.insert(object.getConnection());
      }
      else
      { // update
        pParteUuoo = (CenmanEmParteTotalUuoo)lstParteUuoo.get(0);
        pParteUuoo.setNumPersonas(lNumPersonas);
        pParteUuoo.setNumHoras(lNumHoras);
        pParteUuoo.setNumUuoo(lNumUuoo);
        pParteUuoo.setImpTotal(dblImpTotal);
        pParteUuoo.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteUuoo.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteUuoo.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pParteUuoo.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pParteUuoo.update(object.getConnection());
      }

    }
  }

  /**
   * @param bPartesTbjo
   * @param object
   * @param lIdParte
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   */
  private static void insertMatExt(CenManParteTrabajoBean bPartesTbjo, CenManBatchSessionObject object, long lIdParte)
      throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    // Merges external material by description within the parte: a new line is created when none
    // matches, otherwise the row's units are added to the existing line.
    String strWhere = "";

    if (bPartesTbjo.isbExistMat())
    {
      CenmanEmParteMaterial pCenmanEmParteMaterial = new CenmanEmParteMaterial();
      strWhere = CenManPlantillaCargaParteTrabajo.ID_PARTE + lIdParte + " AND DES_MATERIAL = '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bPartesTbjo.getDesMaterial()) + "'";
      Vector vMaterial = CenmanEmParteMaterial.search(object.getConnection(), strWhere, "");
      if (vMaterial.isEmpty())
      {
        Log.getInstance().trace("Insert Material Externo");
        pCenmanEmParteMaterial.newId(object.getConnection());
        pCenmanEmParteMaterial.setIdParte(lIdParte);
        pCenmanEmParteMaterial.setDesMaterial(bPartesTbjo.getDesMaterial());
        pCenmanEmParteMaterial.setCanReal(bPartesTbjo.getUnidades());
        pCenmanEmParteMaterial.setCodAmbito(CenManShared.getEmExternalScopeMaterialCost());
        pCenmanEmParteMaterial.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteMaterial.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteMaterial.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteMaterial.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteMaterial.insert(object.getConnection());
      }
      else
      {
        Log.getInstance().trace("Update Material Externo");
        pCenmanEmParteMaterial = (CenmanEmParteMaterial)vMaterial.get(0);
        // Example: 2.5 stored plus 1.5 from the row gives 4.0.
        pCenmanEmParteMaterial.setCanReal(pCenmanEmParteMaterial.getCanReal() + bPartesTbjo.getUnidades());
        pCenmanEmParteMaterial.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteMaterial.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteMaterial.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteMaterial.update(object.getConnection());
      }
    }
  }

  /**
   * @param bPartesTbjo
   * @param object
   * @param lIdParte
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  private static void insertTA(CenManParteTrabajoBean bPartesTbjo, CenManBatchSessionObject object, long lIdParte)
      throws SQLException, GcgcCorruptedRegisterException
  {
    // This method never creates a second lump-sum line for a parte: the search filters only by
    // parte, and the first match absorbs every later row.
    String strWhere = "";

    if (bPartesTbjo.isbExistTA())
    {
      CenmanEmParteTantoAlzado pCenmanEmParteTantoAlzado = new CenmanEmParteTantoAlzado();
      strWhere = CenManPlantillaCargaParteTrabajo.ID_PARTE + lIdParte;
      Vector vTantoAlzado = CenmanEmParteTantoAlzado.search(object.getConnection(), strWhere, "");
      if (vTantoAlzado.isEmpty())
      {
        Log.getInstance().trace("Insert Tanto Alzado.");
        pCenmanEmParteTantoAlzado.newId(object.getConnection());
        pCenmanEmParteTantoAlzado.setIdParte(lIdParte);
        pCenmanEmParteTantoAlzado.setNumHombres(bPartesTbjo.getHombresTA());
        pCenmanEmParteTantoAlzado.setNumHoras(bPartesTbjo.getHorasTA());
        pCenmanEmParteTantoAlzado.setImpTotal(bPartesTbjo.getImpTA());
        pCenmanEmParteTantoAlzado.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteTantoAlzado.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteTantoAlzado.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteTantoAlzado.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteTantoAlzado.insert(object.getConnection());
      }
      else
      {
        Log.getInstance().trace("Update Tanto Alzado.");
        pCenmanEmParteTantoAlzado = (CenmanEmParteTantoAlzado)vTantoAlzado.get(0);
        // All three values add up: 8 hours, 2 men and 100 stored, plus 4, 1 and 50 from the row,
        // give 12, 3 and 150.
        pCenmanEmParteTantoAlzado.setImpTotal(pCenmanEmParteTantoAlzado.getImpTotal() + bPartesTbjo.getImpTA());
        pCenmanEmParteTantoAlzado.setNumHombres(pCenmanEmParteTantoAlzado.getNumHombres() + bPartesTbjo.getHombresTA());
        pCenmanEmParteTantoAlzado.setNumHoras(pCenmanEmParteTantoAlzado.getNumHoras() + bPartesTbjo.getHorasTA());
        pCenmanEmParteTantoAlzado.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteTantoAlzado.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteTantoAlzado.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteTantoAlzado.update(object.getConnection());
      }
    }
  }

  /**
   * @param bPartesTbjo
   * @param conn
   * @param lIdParte
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  private static void insertRrhhAdmin(CenManParteTrabajoBean bPartesTbjo, Connection conn, Long lIdParte)
      throws SQLException, GcgcCorruptedRegisterException
  {
    // Merges the admin-hours line, keyed by category and hour-type codes within the parte, and
    // then rebuilds the parte's admin totals row from all of its lines.
    String strWhere = "";
    CenmanEmParteAdmin pParteAdmin = null;

    double dblImpTotal = 0;
    double dblNumHoras = 0;
    long lNumPersonas = 0;

    if (bPartesTbjo.isbExistRrhhAdmin())
    {
      // Category and hour type here are the codes resolved by validaHorasContrata, not the
      // template text.
      strWhere = "COD_CATEGORIA='" + bPartesTbjo.getAdminCodCat() + "' AND"
          + " TIPO_HORA = '" + bPartesTbjo.getAdminCodTipoHora() + "'" + " AND ID_PARTE = " + lIdParte;
      Vector vRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn, strWhere, "");

      CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();

      if (vRrhhAdmin.isEmpty())
      {
        Log.getInstance().trace("Insert Horas Contrata");
        pCenmanEmParteRrhhAdmin.newId(conn);
        pCenmanEmParteRrhhAdmin.setIdParte(lIdParte);
        pCenmanEmParteRrhhAdmin.setCodCategoria(bPartesTbjo.getAdminCodCat());
        pCenmanEmParteRrhhAdmin.setTipoHora(bPartesTbjo.getAdminCodTipoHora());
        pCenmanEmParteRrhhAdmin.setImpHora(bPartesTbjo.getAdminImpHora());
        pCenmanEmParteRrhhAdmin.setNumHoras(bPartesTbjo.getAdminNumHors());
        pCenmanEmParteRrhhAdmin.setNumPersonas(bPartesTbjo.getAdminNumPers());
        pCenmanEmParteRrhhAdmin.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteRrhhAdmin.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteRrhhAdmin.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteRrhhAdmin.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteRrhhAdmin.insert(conn);
      }
      else
      {
        Log.getInstance().trace("Update Horas Contrata");
        pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin)vRrhhAdmin.get(0);
        // Hours and persons add up, while the hourly price keeps the value stored with the first
        // row.
        pCenmanEmParteRrhhAdmin.setNumHoras(pCenmanEmParteRrhhAdmin.getNumHoras() + bPartesTbjo.getAdminNumHors());
        pCenmanEmParteRrhhAdmin.setNumPersonas(pCenmanEmParteRrhhAdmin.getNumPersonas() + bPartesTbjo.getAdminNumPers());
        pCenmanEmParteRrhhAdmin.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pCenmanEmParteRrhhAdmin.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pCenmanEmParteRrhhAdmin.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pCenmanEmParteRrhhAdmin.update(conn);
      }

      // Insertamos en CenmanEmParteAdmin
      List listRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn, CenManPlantillaCargaParteTrabajo.ID_PARTE + lIdParte,
          "");
      for (int i = 0; i < listRrhhAdmin.size(); i++)
      {
        pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin)listRrhhAdmin.get(i);
        // Example: lines of 5 hours at 20 and 3 hours at 30 give impTotal 190 and 8 hours in
        // total.
        dblImpTotal = dblImpTotal + (pCenmanEmParteRrhhAdmin.getNumHoras() * pCenmanEmParteRrhhAdmin.getImpHora());
        dblNumHoras = dblNumHoras + pCenmanEmParteRrhhAdmin.getNumHoras();
        lNumPersonas = lNumPersonas + pCenmanEmParteRrhhAdmin.getNumPersonas();
      }

      List lstParteAdmin = CenmanEmParteAdmin.search(conn, CenManPlantillaCargaParteTrabajo.ID_PARTE + lIdParte, "");

      // One admin totals row per parte: it is created once and then overwritten with the fresh
      // sums.
      if (lstParteAdmin.isEmpty())
      {
        pParteAdmin = new CenmanEmParteAdmin();
        pParteAdmin.setIdParte(lIdParte);
        pParteAdmin.setImpTotal(dblImpTotal);
        pParteAdmin.setNumHorasTotal(dblNumHoras);
        pParteAdmin.setNumPersonasTotal(lNumPersonas);
        pParteAdmin.setCreateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteAdmin.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteAdmin.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pParteAdmin.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pParteAdmin.insert(conn);
      }
      else
      {
        pParteAdmin = (CenmanEmParteAdmin)lstParteAdmin.get(0);
        pParteAdmin.setImpTotal(dblImpTotal);
        pParteAdmin.setNumHorasTotal(dblNumHoras);
        pParteAdmin.setNumPersonasTotal(lNumPersonas);
        pParteAdmin.setUpdateDateExtended(CenManPlantillaCargaParteTrabajo.FECHA_ACTUAL);
        pParteAdmin.setUpdateProgram(CenManPlantillaCargaParteTrabajo.CLASS_NAME);
        pParteAdmin.setUpdateUser(CenManPlantillaCargaParteTrabajo.userID);
        pParteAdmin.update(conn);
      }
    }
  }

  /**
   * Field labels written into error entries so that the user can find the failing cell.
   */
  private static final String CONTRATIS = "Contratista";
  private static final String CONTRATO = "Contrato";
  private static final String CUADRO_PRECIOS_MIS = "Cuadro Precios";
  private static final String SUPERVISOR_DES = "Supervisor";
  private static final String FEC_EJEC = "Fecha Ejecución";
  /**
   * Resource bundle keys; the message is formatted with the field label as argument {0}.
   */
  private static final String ERROR_FORMATO_CAMPO = "ErrorPlantillaValidaTipoData";
  private static final String ADMINIS_CATEGORIA = "Administración/Categoría";
  private static final String ADMINIS_TIPO_HORA = "Administración/Tipo Hora";
  private static final String ERROR_DATA_ADMIN_OBLIG = "ErrorPlantillaParteAdminDataOblig";
  private static final String ERROR_DATA_UUOO_OBLIG = "ErrorPlantillaParteUUOODataOblig";
  /**
   * Literal message text used as it is, not a bundle key.
   */
  private static final String ERROR_CUADRO_PRECIOS = "No se ha introducido el cuadro de precios del contrato.";

  /**
   * @param lstDatos
   * @param lstErrors
   * @param object
   * @return
   */
  private static List checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object)
  {
    // Validates each template bean in order and builds the CenManParteTrabajoBean that insertData
    // will write, replacing template text with database ids and codes. A row's checks continue
    // after its first error, so all of its problems are reported, and each bean is added to the
    // result whether or not it failed. Any exception ends the loop and becomes a single error
    // entry, leaving the result with only the rows before it.
    CenManPlantillaPartesTbjoBean bData = null;
    CenManParteTrabajoBean bParteTrabajo = new CenManParteTrabajoBean();
    CenmanEmOrdenTrabajo pOt = null;
    CenmanCuadroPrecios pCp = null;
    Vector vOts = new Vector();
    List lstPartes = new ArrayList();

    long loNumElem = lstDatos.size();
    String strError = "";
    String strCodEstadoOt = "";

    try
    {
      for (int i = 0; i < loNumElem; i++)
      {
        bParteTrabajo = new CenManParteTrabajoBean();
        bData = (CenManPlantillaPartesTbjoBean)lstDatos.get(i);

        /* dato obligatorio */
        if (bData.getNumOt() == null)
        {
          // A missing OT number skips every OT-based check for the row; the date, description,
          // progress and section validators below still run.
          strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteNumOtOblig");
          CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Núm Ot", bData.getFila(), "A",
              String.valueOf(bData.getNumOt()));
        }
        else
        {
          // verificar OT
          vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT= " + bData.getNumOt(), "");

          if (vOts.isEmpty())
          {
            strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteNumOtExist");
            CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Núm OT", bData.getFila(), "A",
                String.valueOf(bData.getNumOt()));
          }
          else
          {
            // Solo se graban partes en las ots con estado diferente a "cerradas", "en espera" y "canceladas".
            pOt = (CenmanEmOrdenTrabajo)vOts.get(0);
            strCodEstadoOt = pOt.getCodEstado();
            // Cancelled, closed or waiting OTs are reported, but the row keeps being checked so
            // that its other errors are also listed.
            if (strCodEstadoOt.equals(CenManShared.getManOtEstadoCanc())
                || strCodEstadoOt.equals(CenManShared.getManOtEstadoCerr())
                || strCodEstadoOt.equals(CenManShared.getManOtEstadoEspera()))
            {
              strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteNumOtValid");
              CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Núm OT", bData.getFila(), "A", String
                  .valueOf(bData.getNumOt()));
            }

            // Set even when the state was rejected; insertData never sees such a bean, because the
            // error blocks all writing.
            bParteTrabajo.setIdOt(pOt.getIdOt());

            // secuencial elementos
            if (!pOt.isNullIdSecuencialElementos())
            {
              bParteTrabajo.setIdSecElem(pOt.getIdSecuencialElementos());
              bParteTrabajo.setIdSecInven(pOt.getIdSecuencialInventario());
            }
            else
            {
              CenmanInvAgrupacion pInvAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOt.getIdAgrupacion());
              bParteTrabajo.setIdSecElem(pInvAgrup.getIdSecuencialElementos());
              bParteTrabajo.setIdSecInven(pInvAgrup.getIdSecuencialInventario());
            }

            // Si la fecha real de inicio es not null debe ser igual a la de la ot
            if (bData.getFechaRealIni() != null)
            {
              // The start date is accepted when the OT has none or has the same one; any other
              // date is an error. checkData never saves the change to pOt; the date reaches the OT
              // only through the bean in insertData.
              if (pOt.isNullFecRealInicioTs())
              {
                pOt.setFecRealInicioTs(bData.getFechaRealIni());
                bParteTrabajo.setDaFechaIniReal(bData.getFechaRealIni());
              }
              else if (!pOt.getFecRealInicioTs().equals(bData.getFechaRealIni()))
              {
                strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteFecRealIniValid");
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Fec Real Inicio", bData.getFila(), "B",
                    String.valueOf(bData.getFechaRealIni()));
              }
              else
              {
                bParteTrabajo.setDaFechaIniReal(bData.getFechaRealIni());
              }
            }

            // Si la fecha real de Final es not null debe ser igual a la de la ot
            if (bData.getFechaRealFin() != null)
            {
              // Same rule as the start date, applied to the real end date and reported in column
              // C.
              if (pOt.isNullFecRealFinalTs())
              {
                pOt.setFecRealFinalTs(bData.getFechaRealFin());
                bParteTrabajo.setDaFechaFinReal(bData.getFechaRealFin());
              }
              else if (!pOt.getFecRealFinalTs().equals(bData.getFechaRealFin()))
              {
                strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteFecRealFinValid");
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Fec Real Final", bData.getFila(), "C",
                    String.valueOf(bData.getFechaRealFin()));
              }
              else
              {
                bParteTrabajo.setDaFechaFinReal(bData.getFechaRealFin());
              }
            }

            // La OT debe tener asociado un ContratistaEmpresa. (busqueda por nombre del contratista)
            // El contratista es obligatorio
            if (bData.getContratista() == null)
            {
              // The contractor is required; when it is missing, bParteTrabajo gets no contractor
              // and the price-table check below is skipped.
              strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteContratistaOblig");
              CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATIS,
                  bData.getFila(), "F", String.valueOf(bData.getFechaRealFin()));
            }
            else
            {
              // Over-long text is reported, but the lookup still runs, so a row can collect both
              // errors.
              if (bData.getContratista().length() > 100) // tipo datos
              {
                strError = MessageFormat.format((String)object.getResourceBundle().getString(
                    CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
                    new Object[] { CenManPlantillaCargaParteTrabajo.CONTRATIS });
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATIS,
                    bData.getFila(), "F", bData.getContratista());
              }
              // Matched by the company description typed in the template; the first match supplies
              // the contractor code.
              Vector vContrata = CenbdtContrataEmpresa.search(object.getConnection(),
                  "EMP_DES_CONTRATA = '" + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getContratista()) + "'", "");
              CenbdtContrataEmpresa pContEmp = null;
              if (!vContrata.isEmpty())
              {
                CenbdtContrataEmpresa pContrata = (CenbdtContrataEmpresa)vContrata.get(0);

                // Si existe otro contratista imposible sobreescribirlo
                if (!pOt.isNullCodContratista() && (pContrata.getCodContrata() != pOt.getCodContratista()))
                {
                  // An OT that already has a contractor accepts only the same one; a different
                  // contractor is never written over it.
                  strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteContratistaValid");
                  CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATIS,
                      bData.getFila(), "F", bData.getContratista());
                }
                else
                {
                  // The contractor code is stored for insertData and for the price checks in
                  // validaHorasContrata.
                  bParteTrabajo.setContratista(pContrata.getCodContrata());
                }
              }
              else
              {
                strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteContratistaExist");
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATIS,
                    bData.getFila(), "F", bData.getContratista());
              }
            }

            // La OT debe tener asociado un pedido.
            // El contrato es obligatorio
            if (bData.getContrato() == null)
            {
              strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteContratoOblig");
              CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATO,
                  bData.getFila(), "G", String.valueOf(bData.getFechaRealFin()));
            }
            else
            {
              if (bData.getContrato().length() > 20) // tipo datos
              {
                strError = MessageFormat.format((String)object.getResourceBundle().getString(
                    CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
                    new Object[] { CenManPlantillaCargaParteTrabajo.CONTRATO });
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATO,
                    bData.getFila(), "G", bData.getContrato());
              }
              // The pedido is found by its code, and its numeric id is what the bean stores as
              // contrato.
              Vector vPedidos = CenmanPedido
                  .search(object.getConnection(), "COD_PEDIDO = '"
                      + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getContrato()) + "'", "");

              if (!vPedidos.isEmpty())
              {
                CenmanPedido cenmanPedido = (CenmanPedido)vPedidos.get(0);

                // la ot puede no tener el pedido añadirlo, si lo tiene es el mismo pedido
                if (!pOt.isNullIdPedido() && (pOt.getIdPedido() != cenmanPedido.getIdPedido()))
                {
                  // Same rule as for the contractor: an OT that already has a pedido accepts only
                  // that pedido.
                  strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteContratoValid");
                  CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATO,
                      bData.getFila(), "G", bData.getContrato());
                }
                else
                {
                  bParteTrabajo.setContrato(cenmanPedido.getIdPedido());
                }
              }
              else
              {
                strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteContratoExist");
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.CONTRATO,
                    bData.getFila(), "G", bData.getContrato());
              }
            }

            //Cuadro de precios
            if ((bParteTrabajo.getContratista() != null) && (bParteTrabajo.getContrato() != null))
            {
              // Checked only when both the contractor and the pedido resolved. The price table
              // must exist by code and be linked to that pedido; its id is later used by
              // validaHorasContrata.
              if (bData.getCodCuadro() == null)
              {
                CenManPlantillaCargaParteTrabajo.addError(lstErrors,
                    CenManPlantillaCargaParteTrabajo.ERROR_CUADRO_PRECIOS,
                    CenManPlantillaCargaParteTrabajo.CUADRO_PRECIOS_MIS, bData.getFila(), "H", bData.getCodCuadro());
              }
              else
              {
                List lstCp = CenmanCuadroPrecios.search(object.getConnection(), "COD_CUADRO = '"
                    + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getCodCuadro()) + "'", null);
                if (!lstCp.isEmpty())
                {
                  pCp = (CenmanCuadroPrecios)lstCp.get(0);
                  // The link table pairs price tables with pedidos; no pair means the table is not
                  // attached to this row's pedido.
                  List vlstCpPed = CenmanPedCuadroPrecios.search(object.getConnection(), "ID_CUADRO = "
                      + (pCp.getIdCuadro() + " AND ID_PEDIDO = " + bParteTrabajo.getContrato()), null);

                  if (vlstCpPed.isEmpty())
                  {
                    CenManPlantillaCargaParteTrabajo.addError(lstErrors,
                        "El cuadro de precios indicado no esta asociado al contrato indicado.",
                        CenManPlantillaCargaParteTrabajo.CUADRO_PRECIOS_MIS, bData.getFila(), "H", bData.getCodCuadro());
                  }
                  else
                  {
                    // Only a linked table gives the bean an id cuadro, which validaHorasContrata
                    // puts into its price query.
                    bParteTrabajo.setIdCuadro(pCp.getIdCuadro());
                  }
                }
                else
                {
                  CenManPlantillaCargaParteTrabajo.addError(lstErrors, "El cuadro de precios indicado no existe",
                      CenManPlantillaCargaParteTrabajo.CUADRO_PRECIOS_MIS, bData.getFila(), "H", bData.getCodCuadro());
                }
              }
            }

            // supervisor
            if (bData.getSupervisor() != null)
            {
              // The supervisor is optional. When given, it must exist as a personal code, and its
              // id becomes the OT responsible in insertData.
              CenmanPersonal pPers = null;
              List vUsuarios = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '"
                  + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getSupervisor()) + "'", null);
              if (vUsuarios.isEmpty())
              {
                strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteSupervNotExist");
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.SUPERVISOR_DES,
                    bData.getFila(), "D", bData.getSupervisor());
              }
              else
              {
                pPers = (CenmanPersonal)vUsuarios.get(0);
                // Stored as a Long so that insertData can both set it on the OT and write it as
                // text in the state row.
                bParteTrabajo.setIdResponsable(new Long(pPers.getIdPersonal()));
              }
            }

            // informe final: se concatena al informe de los elementos de la OT
            // sin superar la longitud maxima
            long lInformeFinal = 0;
            long lbInforme = 0;
            // The elements are read for every row with an OT, even when no report was given.
            Vector vElemOts = CenmanEmOtElementos.search(object.getConnection(), "ID_OT= " + pOt.getIdOt(), "");

            CenmanEmOtElementos pOtsElementos = null;

            // Final report rules: at most 200 characters, and for each element of the OT, its
            // current report plus this one may not exceed 2000. Example: an element holding 1900
            // characters and a report of 150 give 2050, which is an error; 1800 plus 150 give
            // 1950, which is accepted. informeFinal is set once any element fits.
            if (bData.getInforme() != null)
            {
              if (bData.getInforme().length() > 200) // tipo datos
              {
                strError = MessageFormat.format((String)object.getResourceBundle().getString(
                    CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
                    new Object[] { "Informe" });
                CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Informe",
                    bData.getFila(), "E", bData.getInforme());
              }
              for (int j = 0; j < vElemOts.size(); j++)
              {
                pOtsElementos = (CenmanEmOtElementos)vElemOts.get(j);
                lInformeFinal = pOtsElementos.getInforme().length();
                lbInforme = bData.getInforme().length();
                if ((lInformeFinal + lbInforme) > 2000)
                {
                  strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteInformeFinal");
                  CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Informe",
                      bData.getFila(), "E", bData.getInforme());
                }
                else
                {
                  bParteTrabajo.setInformeFinal(bData.getInforme());
                }
              }
            }
          }

        }
        // Fecha Ejecucion
        if (bData.getFechaEjecucion() != null)
        {
          // This is outside the OT block, so these checks run even for rows whose OT failed.
          bParteTrabajo.setFecEjecucion(bData.getFechaEjecucion());
        }
        // En Excel es obligatoria pero en XML se puede optar
        else if (bData.getAdminCat() != null)
        {
          // A missing execution date is an error only when the row has an admin category.
          strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteFecEjecExist");
          CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, CenManPlantillaCargaParteTrabajo.FEC_EJEC,
              bData.getFila(), "I", String.valueOf(bData.getFechaEjecucion()));
        }

        // Descripcion parte trabajo, solo se almacena si tiene algun valor
        if (bData.getDescParte() != null)
        {
          // More than 100 characters is an error and the description is dropped; otherwise it is
          // kept for grouping and as the parte text.
          if (bData.getDescParte().length() > 100) // tipo datos
          {
            strError = MessageFormat.format((String)object.getResourceBundle().getString(
                CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
                new Object[] { "Descripción parte" });
            CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
                "Descripción Parte", bData.getFila(), "J", bData.getInforme());
          }
          else
          {
            bParteTrabajo.setDescParte(bData.getDescParte());
          }
        }

        // Para ninguna plantilla Avance es obligatoria por lo que si esta a null se asigna 0.
        if (bData.getAvance() != null)
        {
          bParteTrabajo.setAvance(bData.getAvance());
        }
        else
        {
          // Empty progress becomes 0, which insertData stores as it is.
          bParteTrabajo.setAvance(new Long(0));
        }

        // Validacion de horas Administracion+Contrata+Cuadro de precios.
        // Rrhh + UUOO --> Parte
        CenManPlantillaCargaParteTrabajo.validaHorasContrata(bData, bParteTrabajo, object, lstErrors, pOt);

        // Horas Tanto Alzado
        CenManPlantillaCargaParteTrabajo.validaTantoAlzado(bData, bParteTrabajo, lstErrors, object);

        // Con Material
        CenManPlantillaCargaParteTrabajo.validaMaterialExt(bData, bParteTrabajo, lstErrors, object);

        // UUOO
        CenManPlantillaCargaParteTrabajo.validaUuoo(bData, bParteTrabajo, lstErrors, object, pOt);

        // OTROS
        CenManPlantillaCargaParteTrabajo.validaOtros(bData, bParteTrabajo, lstErrors, object);

        // SE APILAN EL PARTE EN LA LISTA
        lstPartes.add(bParteTrabajo);
      }

    }
    catch (Exception ex)
    {
      // Logged as critical, then recorded as one error. The rows after the failing one are neither
      // checked nor returned.
      CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, ex.getMessage(), "", "", "", "");
    }

    // Contains a bean for every row checked, failed ones included; processData passes it on only
    // when no error was found.
    return lstPartes;
  }

  /**
   * @param bData
   * @param bParteTrabajo
   * @param object
   * @param lstErrors
   * @param pOt
   * @throws SQLException
   */
  private static void validaHorasContrata(CenManPlantillaPartesTbjoBean bData, CenManParteTrabajoBean bParteTrabajo,
      CenManBatchSessionObject object, List lstErrors, CenmanEmOrdenTrabajo pOt) throws SQLException
  {
    // The four admin fields (hours, persons, category, hour type) go together: when any of them is
    // given, hours and persons must be above 0 and category and hour type must resolve, with one
    // error per missing field. Example: hours 0 with persons 2 reports Nº Horas as required; hours
    // -1 gives, for the hours field, only the invalid-hours error, since -1 is neither null nor 0.
    String strError = "";

    // Numero de horas (obligatorio cuando tenga algun dato)
    if (bData.getAdminNumHor() != null)
    {
      if (bData.getAdminNumHor().doubleValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteAdminHrsValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Administración/Nº Horas", bData.getFila(), "O",
            String.valueOf(bData.getAdminNumHor()));
      }
      else
        bParteTrabajo.setAdminNumHors(bData.getAdminNumHor());
    }
    // Zero counts as missing: 0 hours together with any other admin field is an error.
    if (((bData.getAdminNumHor() != null && bData.getAdminNumHor().doubleValue() == 0) || bData.getAdminNumHor() == null)
        && (bData.getAdminNumPers() != null || bData.getAdminCat() != null || bData.getAdminTipHor() != null))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString(
          CenManPlantillaCargaParteTrabajo.ERROR_DATA_ADMIN_OBLIG), new Object[] { "Administración/Nº Horas" });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Administración/Nº Horas", bData.getFila(), "O",
          String.valueOf(bData.getAdminNumHor()));
    }

    // Numero de personas (obligatorio cuando tenga algun dato)
    if (bData.getAdminNumPers() != null)
    {
      if (bData.getAdminNumPers().longValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteAdminPersValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Administración/Nº Personas", bData.getFila(),
            "N", String.valueOf(bData.getAdminNumPers()));
      }
      else
        bParteTrabajo.setAdminNumPers(bData.getAdminNumPers());
    }
    if (((bData.getAdminNumPers() != null && bData.getAdminNumPers().longValue() == 0) || bData.getAdminNumPers() == null)
        && (bData.getAdminNumHor() != null || bData.getAdminCat() != null || bData.getAdminTipHor() != null))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString(
          CenManPlantillaCargaParteTrabajo.ERROR_DATA_ADMIN_OBLIG), new Object[] { "Administración/Nº Personas" });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Administración/Nº Personas", bData.getFila(), "N",
          String.valueOf(bData.getAdminNumPers()));
    }

    // Administración/Categoría (si tiene algun dato debe ser correcto y otros datos obligatorios)
    if (bData.getAdminCat() == null)
    {
      if ((bData.getAdminNumPers() != null || bData.getAdminNumHor() != null || bData.getAdminTipHor() != null))
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_DATA_ADMIN_OBLIG),
            new Object[] { CenManPlantillaCargaParteTrabajo.ADMINIS_CATEGORIA });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
            CenManPlantillaCargaParteTrabajo.ADMINIS_CATEGORIA, bData.getFila(), "L", bData.getAdminCat());
      }
    }
    else
    {
      // More than 50 characters is reported, but the lookup still runs.
      if (bData.getAdminCat().length() > 50) // tipo datos
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
            new Object[] { CenManPlantillaCargaParteTrabajo.ADMINIS_CATEGORIA });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
            CenManPlantillaCargaParteTrabajo.ADMINIS_CATEGORIA, bData.getFila(), "L", bData.getAdminCat());
      }

      // Categoria Administración: Buscar en la tabla T07
      List vTabla = CenbdtTabla.search(object.getConnection(), "idtab = 'T07' AND DES = '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getAdminCat()) + "'", null);

      // The category text is matched against DES of the CenbdtTabla rows of table T07, and the
      // code of the first match is what insertData writes.
      if (vTabla.isEmpty())
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteAdminCatValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
            CenManPlantillaCargaParteTrabajo.ADMINIS_CATEGORIA, bData.getFila(), "L", bData.getAdminCat());
      }
      else
      {
        bParteTrabajo.setAdminCodCat( ((CenbdtTabla) vTabla.get(0)).getCod()); // el cod de la tabla
      }
    }

    //TIPO DE HORA
    if (bData.getAdminTipHor() == null)
    {
      if (bData.getAdminNumPers() != null || bData.getAdminNumHor() != null || bData.getAdminCat() != null)
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_DATA_ADMIN_OBLIG),
            new Object[] { CenManPlantillaCargaParteTrabajo.ADMINIS_TIPO_HORA });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
            CenManPlantillaCargaParteTrabajo.ADMINIS_TIPO_HORA, bData.getFila(), "M", bData.getAdminTipHor());
      }
    }
    else
    {
      if (bData.getAdminTipHor().length() > 20) // tipo datos
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
            new Object[] { CenManPlantillaCargaParteTrabajo.ADMINIS_TIPO_HORA });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
            CenManPlantillaCargaParteTrabajo.ADMINIS_TIPO_HORA, bData.getFila(), "M", bData.getAdminTipHor());
      }

      // Buscar en tabla idTab("T08");
      List vTabla = CenbdtTabla.search(object.getConnection(), "idtab = 'T08' AND DES = '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getAdminTipHor()) + "'", null);
      // The hour type is resolved the same way, against table T08.
      if (vTabla.isEmpty())
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteAdminTipHorValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError,
            CenManPlantillaCargaParteTrabajo.ADMINIS_TIPO_HORA, bData.getFila(), "M", bData.getAdminTipHor());
      }
      else
      {
        bParteTrabajo.setAdminCodTipoHora( ((CenbdtTabla) vTabla.get(0)).getCod()); // el cod de la tabla
      }
    }

    // valido con el contrato.(uniendolos con AND)
    if (bData.getAdminCat() != null && bData.getAdminTipHor() != null)
    {
      // Looks for a price row with this category and hour type in a price table of the resolved
      // contractor that is linked to the pedido with the typed code and equals the table chosen
      // for the row.
      String strWhere = "ID_CUADRO IN(" +
      "SELECT ID_CUADRO FROM CENMAN_CUADRO_PRECIOS WHERE " +
      " COD_CONTRATISTA = '"
          + bParteTrabajo.getContratista() + "'" +
          " AND ID_CUADRO IN (SELECT CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO" +
          " FROM CENMAN_PEDIDO, CENMAN_PED_CUADRO_PRECIOS WHERE COD_PEDIDO= '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getContrato()) + "'"
          + " AND CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO" +
          " AND CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = " + bParteTrabajo.getIdCuadro() + "))" +
          " AND TIPO_HORA = '" + bParteTrabajo.getAdminCodTipoHora() + "'" +
          " AND COD_CATEGORIA ='" + bParteTrabajo.getAdminCodCat() + "'";

      Log.getInstance().info("WHERE 2=" + strWhere);
      Vector vCuadroPrecios = CenmanContrCuadroPrecios.search(object.getConnection(), strWhere, "");
      if (vCuadroPrecios.isEmpty())
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteAdminCatTipHorValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "CATEGORIA-TIPO HORA", bData.getFila(), "M",
            bData.getAdminCat().concat("-").concat(bData.getAdminTipHor()));
      }
      else
      { // importe Hora
        // Hourly price of the first match; insertRrhhAdmin multiplies it by the hours to build the
        // totals.
        bParteTrabajo.setAdminImpHora( ((CenmanContrCuadroPrecios) vCuadroPrecios.get(0)).getImpHora());
      }
    }

    // Si todos los campos son spaces el parte queda deshabilitado.
    if ((bData.getAdminCat() == null) && (bData.getAdminNumPers() == null) && (bData.getAdminNumHor() == null)
        && (bData.getAdminTipHor() == null))
    {
      // The admin section is switched off only when all four cells are empty; otherwise the flag
      // is left untouched here and insertRrhhAdmin acts on it.
      bParteTrabajo.setbExistRrhhAdmin(false);
    }

  }

  /**
   * @param bData
   * @param bParteTrabajo
   * @param lstErrors
   * @param object
   */
  private static void validaTantoAlzado(CenManPlantillaPartesTbjoBean bData, CenManParteTrabajoBean bParteTrabajo,
      List lstErrors, CenManBatchSessionObject object)
  {
    // The lump-sum fields (hours, men, amount) follow the same all-or-nothing rule as the admin
    // fields, but with no lookups; negative values are rejected and not copied. Example: hours 8
    // and men 2 with no amount report Importe Tanto Alzado as required.
    String strError = "";
    String field = "";

    // Numero de horas ta (obligatorio cuando tenga algun dato)
    field = "Horas Tango Alzado";
    if (bData.getAdminHorTa() != null)
    {
      if (bData.getAdminHorTa().doubleValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteAdminCatTipHorValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "P", String.valueOf(bData
            .getAdminHorTa()));
      }
      else
        bParteTrabajo.setHorasTA(bData.getAdminHorTa());
    }
    // Zero hours count as missing when men or an amount are given.
    if (((bData.getAdminHorTa() != null && bData.getAdminHorTa().doubleValue() == 0) || bData.getAdminHorTa() == null)
        && (bData.getAdminHomTa() != null || bData.getAdminImpTa() != null))
    {

      strError = MessageFormat.format((String)object.getResourceBundle().getString("ErrorPlantillaParteTADataOblig"),
          new Object[] { field });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "P", String.valueOf(bData
          .getAdminNumHor()));
    }

    // Numero de hombres ta (obligatorio cuando tenga algun dato)
    field = "Hombres Tango Alzado";
    if (bData.getAdminHomTa() != null)
    {
      if (bData.getAdminHomTa().longValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteHorasTAValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "Q", String.valueOf(bData
            .getAdminHomTa()));
      }
      else
        bParteTrabajo.setHombresTA(bData.getAdminHomTa());
    }
    if (((bData.getAdminHomTa() != null && bData.getAdminHomTa().longValue() == 0) || bData.getAdminHomTa() == null)
        && (bData.getAdminHorTa() != null || bData.getAdminImpTa() != null))
    {

      strError = MessageFormat.format((String)object.getResourceBundle().getString("ErrorPlantillaParteTADataOblig"),
          new Object[] { field });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "Q", String.valueOf(bData
          .getAdminHomTa()));
    }

    // Importe unitario horas TA (obligatorio cuando tenga algun dato)
    field = "Importe Tanto Alzado";
    if (bData.getAdminImpTa() != null)
    {

      if (bData.getAdminImpTa() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteImpUniTAValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "R", String.valueOf(bData
            .getAdminHomTa()));
      }
      else
        bParteTrabajo.setImpTA(bData.getAdminImpTa());
    }
    if (((bData.getAdminImpTa() != null && bData.getAdminImpTa().doubleValue() == 0) || bData.getAdminImpTa() == null)
        && (bData.getAdminHomTa() != null || bData.getAdminHorTa() != null))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString("ErrorPlantillaParteTADataOblig"),
          new Object[] { field });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "R", String.valueOf(bData
          .getAdminImpTa()));
    }

    // Si todos los campos son spaces el parte queda deshabilitado
    if ((bData.getAdminHomTa() == null) && (bData.getAdminHorTa() == null) && (bData.getAdminImpTa() == null))
    {
      // The section is switched off only when all three cells are empty.
      bParteTrabajo.setbExistTA(false);
    }
  }

  /**
   * @param bData
   * @param bParteTrabajo
   * @param lstErrors
   * @param object
   */
  private static void validaMaterialExt(CenManPlantillaPartesTbjoBean bData, CenManParteTrabajoBean bParteTrabajo,
      List lstErrors, CenManBatchSessionObject object)
  {
    // Material needs both a description and units, or neither. Units of 0 are accepted here,
    // unlike in the other sections, since only null counts as missing.
    String strError = "";
    String field = "";

    //Material Externo: cantidad/unidades
    field = "Material Externo/Unidades";
    if (bData.getMatExtUnid() != null)
    {
      if (bData.getMatExtUnid().doubleValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteMatExtUniValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "T", String.valueOf(bData
            .getMatExtImp()));
      }
      else
        bParteTrabajo.setUnidades(bData.getMatExtUnid());
    }

    if (
    ((bData.getMatExtUnid() != null && bData.getMatExtDesc() == null) || (bData.getMatExtUnid() == null && bData
        .getMatExtDesc() != null)))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString(
          "ErrorPlantillaParteMatExtDataOblig"), new Object[] { field });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "T", String.valueOf(bData
          .getMatExtUnid()));
    }

    //Material Externo: descripción
    field = "Material Externo/Descripcion";
    if (bData.getMatExtDesc() == null)
    {
      if (bData.getMatExtImp() != null || bData.getMatExtUnid() != null)
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            "ErrorPlantillaParteMatExtDataOblig"), new Object[] { field });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "S", bData.getMatExtDesc());
      }
    }
    else
    {
      if (bData.getMatExtDesc().length() > 50) // tipo datos
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO), new Object[] { field });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "S", bData.getMatExtDesc());
      }
      // A description over 50 characters is reported, yet still copied.
      bParteTrabajo.setDesMaterial(bData.getMatExtDesc());
    }

    // Si todos los campos son spaces el parte queda deshabilitado
    if ((bData.getMatExtDesc() == null) && (bData.getMatExtUnid() == null))
    {
      // The section is switched off only when the description and the units are both empty.
      bParteTrabajo.setbExistMat(false);
    }

  }

  /**
   * @param bData
   * @param bParteTrabajo
   * @param lstErrors
   * @param object
   * @param pOt
   * @throws SQLException
   */
  private static void validaUuoo(CenManPlantillaPartesTbjoBean bData, CenManParteTrabajoBean bParteTrabajo,
      List lstErrors, CenManBatchSessionObject object, CenmanEmOrdenTrabajo pOt) throws SQLException
  {
    // Work-unit rows need units above 0 and a code. The code must have a price in a
    // CenmanContrCuadroUuoo row of the row's pedido, and insertUUoo stores that unit price.
    String strError = "";
    String field = "";

    //UUOO: numero de unidades (obligatorio cuando tenga algun dato)
    field = "Unidades Obra/Unidades";
    if (bData.getUuooUnidades() != null)
    {
      if (bData.getUuooUnidades().longValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteUUOOOUnidValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "W", String
            .valueOf(bData.getUuooUnidades()));
      }
      else
        bParteTrabajo.setNumUnidUuoo(bData.getUuooUnidades());
    }
    if (((bData.getUuooUnidades() != null && bData.getUuooUnidades().longValue() == 0) || bData.getUuooUnidades() == null)
        && (bData.getUuooNumHoras() != null || bData.getUuooNumPers() != null || bData.getUuooCodigo() != null))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString(
          CenManPlantillaCargaParteTrabajo.ERROR_DATA_UUOO_OBLIG), new Object[] { field });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "W", String.valueOf(bData
          .getUuooUnidades()));
    }

    // UUOO: codigo UUOO (si tiene algun dato debe ser correcto y otros datos obligatorios)
    field = "Unidades Obra/Codigo UUOO";
    if (bData.getUuooCodigo() == null)
    {
      if ((bData.getUuooUnidades() != null || bData.getUuooNumPers() != null || bData.getUuooNumHoras() != null))
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_DATA_UUOO_OBLIG), new Object[] { field });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "U", String
            .valueOf(bData.getUuooCodigo()));
      }
    }
    else
    {
      if (bData.getUuooCodigo().length() > 20) // tipo datos
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO), new Object[] { field });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "U", String
            .valueOf(bData.getUuooCodigo()));
      }
      // Copied even when too long, so both the length error and the lookup apply.
      bParteTrabajo.setCodUuoo(bData.getUuooCodigo()); // o el valor

      // valido con el contrato
      String strWhere = " COD_UNIDAD_OBRA = '" + bData.getUuooCodigo() + "'" +
          " AND ID_PEDIDO = " + pOt.getIdPedido();
      // mi localizacion..
      strWhere = "ID_PEDIDO IN(" + // Busca el padre de la agrupacion.
          "         SELECT ID_PEDIDO FROM CENMAN_PEDIDO WHERE ID_NODO_GESTION IN (" + // Busca en el / hijos.
          "         select id_secuencial_elementos from  cenbde_v_elementos where num_nivel <= 3 " + // busca sus hijos
          "        connect by prior cod_funcional_padre = cod_funcional " +
          "        start with cenbde_v_elementos.id_secuencial_elementos  IN (SELECT id_secuencial_elementos " + // busca su
          // agrupacion
          "         FROM CENMAN_UNIDADES_OBRA WHERE COD_UUOO = '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getUuooCodigo()) + "')) " + //busca el secuencial de
          // la OT
          "  AND ID_PEDIDO =" + bParteTrabajo.getContrato() + ")" + //Reduce el pedido de forma que el nodo se este
          // dentro del pedido asignado al parte 
          " AND COD_UNIDAD_OBRA = '" + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getUuooCodigo())
          + "'"; //Finalmente busca la UUOO en cliente.
      // FIN mi localizacion..

      Vector vCuadroUuoo = CenmanContrCuadroUuoo.search(object.getConnection(), strWhere, "");
      // The search above keeps price lines with this unit code whose pedido is the row's pedido
      // and whose management node is among the elements reached from the unit's element by
      // following cod_funcional_padre upward (CONNECT BY PRIOR cod_funcional_padre =
      // cod_funcional), limited to num_nivel 3 or less.
      Log.getInstance().info("WHERE = " + strWhere);
      if (vCuadroUuoo.isEmpty())
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteUUOOContrValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, field, bData.getFila(), "U", bData.getUuooCodigo());
      }
      else
      {
        // Unit price of the first match, used by insertUUoo for the line and the totals.
        bParteTrabajo.setImpUniUuoo( ((CenmanContrCuadroUuoo) vCuadroUuoo.get(0)).getImpUnidad()); //uuuo
      }
    }

    // Si todos los campos son spaces el uuoo queda deshabilitado
    if ((bData.getUuooCodigo() == null) && (bData.getUuooNumHoras() == null) && (bData.getUuooNumHoras() == null)
        && (bData.getUuooUnidades() == null))
    {

      // The section is switched off only when the code, hours and units cells are all empty.
      bParteTrabajo.setbExistUuoo(false);
    }

  }

  /**
   * @param bData
   * @param bParteTrabajo
   * @param lstErrors
   * @param object
   * @throws SQLException
   */
  private static void validaOtros(CenManPlantillaPartesTbjoBean bData, CenManParteTrabajoBean bParteTrabajo,
      List lstErrors, CenManBatchSessionObject object) throws SQLException
  {
    // Other external costs need a unit price and a quantity above 0, plus a tipo that resolves in
    // table M0X, all given together; observaciones are optional.
    String strError = "";

    //Otros Reales Externos: importe Unitario
    if (bData.getOtroExtImpUni() != null)
    {
      if (bData.getOtroExtImpUni().doubleValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteOtrosImpValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Imp. Unitario", bData
            .getFila(), "Y", String.valueOf(bData.getOtroExtImpUni()));
      }
      else
        bParteTrabajo.setImpOtros(bData.getOtroExtImpUni());
    }

    // A price of 0 counts as missing when a tipo or a quantity is given.
    if (((bData.getOtroExtImpUni() != null && bData.getOtroExtImpUni().doubleValue() == 0) || bData
        .getOtroExtImpUni() == null)
        && (bData.getOtroExtTipo() != null || bData.getOtroExtCant() != null))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString(
          "ErrorPlantillaParteOtrosDataOblig"), new Object[] { "Otros Reales Externos/Imp. Unitario" });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Imp. Unitario", bData
          .getFila(), "Y", String.valueOf(bData.getOtroExtImpUni()));
    }

    //Otros Reales Externos: cantidad
    if (bData.getOtroExtCant() != null)
    {
      if (bData.getOtroExtCant().doubleValue() < 0)
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteOtrosCantValid");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Cantidad", bData
            .getFila(), "X", String.valueOf(bData.getOtroExtCant()));
      }
      else
        bParteTrabajo.setCantOtros(bData.getOtroExtCant());
    }

    if (
    ((bData.getOtroExtCant() != null && bData.getOtroExtCant().doubleValue() == 0) || bData.getOtroExtCant() == null)
        && (bData.getOtroExtTipo() != null || bData.getOtroExtImpUni() != null))
    {
      strError = MessageFormat.format((String)object.getResourceBundle().getString(
          "ErrorPlantillaParteOtrosDataOblig"), new Object[] { "Otros Reales Externos/Cantidad" });
      CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Cantidad", bData.getFila(),
          "X", String.valueOf(bData.getOtroExtCant()));
    }

    //Otros Reales Externos: tipo
    if (bData.getOtroExtTipo() == null)
    {
      if (bData.getOtroExtCant() != null || bData.getOtroExtImpUni() != null)
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            "ErrorPlantillaParteOtrosDataOblig"), new Object[] { "Otros Reales Externos/Tipo Otros Ajeno" });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Tipo Otros Ajeno", bData
            .getFila(), "W", bData.getOtroExtTipo());
      }
    }
    else
    {
      // tabla idTab("M0X");
      List vTabla = CenbdtTabla.search(object.getConnection(), "idtab = 'M0X' AND DES = '"
          + CenManPlantillaCargaParteTrabajo.escapeSql(bData.getOtroExtTipo()) + "'", null);
      if (vTabla.isEmpty())
      {
        strError = (String)object.getResourceBundle().getString("ErrorPlantillaParteOtrosTipoExist");
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Tipo Otros Ajeno", bData
            .getFila(), "W", bData.getOtroExtTipo());
      }
      else
      {
        // The table code, not the typed text, is what insertOtros matches and stores.
        bParteTrabajo.setTipoOtros( ((CenbdtTabla) vTabla.get(0)).getCod());
      }
    }

    //Otros Reales Externos: observaciones
    if (bData.getOtroExtObserv() != null)
    {
      if (bData.getOtroExtObserv().length() > 50) // tipo datos
      {
        strError = MessageFormat.format((String)object.getResourceBundle().getString(
            CenManPlantillaCargaParteTrabajo.ERROR_FORMATO_CAMPO),
            new Object[] { "Otros Reales Externos/Observaciones" });
        CenManPlantillaCargaParteTrabajo.addError(lstErrors, strError, "Otros Reales Externos/Observaciones", bData
            .getFila(), "Z", bData.getOtroExtObserv());
      }
      // Observaciones over 50 characters are reported, yet still copied; insertOtros writes them
      // only when it creates a new line.
      bParteTrabajo.setObservaciones(bData.getOtroExtObserv()); // valor
    }

    // Si todos los campos son spaces el otro queda deshabilitado
    if ((bData.getOtroExtCant() == null) && (bData.getOtroExtImpUni() == null) && (bData.getOtroExtTipo() == null))
    {
      // Observaciones alone do not switch the section on.
      bParteTrabajo.setbExistOtros(false);
    }

  }

  /**
   * Rolls back whatever the connection still holds and then returns it to the pool; after a commit
   * there is nothing left to undo.
   */
  private static void freeConnection(Connection conn)
  {
    // Liberamos la conexion con la bbdd.
    Pool dbPool = null;
    try
    {
      if (!conn.isClosed() || (conn == null))
      {
        conn.rollback();
        dbPool = Pool.getInstance();
        dbPool.freeConnection("dbcenman", CLASS_NAME, conn);
      }
    }
    catch (Exception ex)
    {
      // Failures are only logged, so an error while releasing never replaces an exception already
      // leaving cargaDatosParte through its finally block.
      CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
    }

  }

  /**
   * Convierte un String a un tipo java.util.Date
   * 
   * @param String
   * @param String
   * @return java.util.Date
   */
  public static java.util.Date convertStringToDate(String date, String patron)
  {
    // Parses with a new SimpleDateFormat on each call, so no formatter is shared between threads.
    // On a ParseException it logs and returns null. Parsing is lenient by default, so a month
    // field of 13 rolls into the next year instead of failing, and text after the matched pattern
    // is ignored.
    Timestamp dtAux = null;
    SimpleDateFormat formatter;
    try
    {
      formatter = new SimpleDateFormat(patron, Locale.getDefault());
      dtAux = new Timestamp(formatter.parse(date).getTime());
    }
    catch (ParseException e)
    {
      Log.getInstance().error("Erro al intentar parsear la fecha: " + date + " con el patrón " + patron);
    }

    // A Timestamp is returned through the java.util.Date type; callers use getTime() on it.
    return dtAux;
  }

  /**
   * Escapa las comillas simples de un valor para usarlo dentro de un literal SQL.
   * 
   * @param value
   * @return el valor escapado, o null si el valor es null
   */
  private static String escapeSql(String value)
  {
    // Doubles each single quote, so it's becomes it''s and the value stays inside its quoted SQL
    // literal. A null passes through unchanged, and concatenating it writes the text null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Añade a la lista de salida el error
   * 
   * @param List
   * @param String
   * @param String
   * @param String
   * @param String
   * @param String
   */
  private static void addError(List lstErrors, String stError, String campo, String fila, String columna, String valor)
  {
    // Each error is also sent to the data-error monitor before being listed. The field label, row,
    // template column letter and value are all text, and they are empty when the error is not tied
    // to a cell.
    CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();
    CenBdiLogMonitor.dataError(stError);
    pSalida.setDescripcionError(stError);
    pSalida.setCampo(campo);
    pSalida.setFila(fila);
    pSalida.setColumna(columna);
    pSalida.setValor(valor);
    lstErrors.add(pSalida);
  }

}
