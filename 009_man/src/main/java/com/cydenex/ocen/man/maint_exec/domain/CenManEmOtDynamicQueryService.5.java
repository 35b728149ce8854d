package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtDynamicQueryService
    extends CenManStandardService
{
  private static boolean joinAccMto = Boolean.FALSE;
  private static boolean joinDocInt = Boolean.FALSE;
  private static boolean joinAverias = Boolean.FALSE;
  private static boolean joinAccMtoCurso = Boolean.FALSE;
  private static boolean joinDocSol = Boolean.FALSE;
  private static boolean joinParadas = Boolean.FALSE;
  private static boolean joinInventario = Boolean.FALSE;
  private static boolean joinIncidencias = Boolean.FALSE;
  private static boolean joinInventarioInclu = Boolean.FALSE;


  private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException
  {


    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String strKEYERR = "InvalidXMLFormat";
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), Integer.valueOf(0));

    Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);

  }

  private static void treatParse(Exception e) throws CenBusinessRuleException
  {


    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String strKEYERR = "InvalidXMLFormat";
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), Integer.valueOf(0));

    Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);

  }

  private static boolean isLittlePeriodDates(String sDateIni, String sDateEnd)
      throws CenBusinessRuleException
  {
    SimpleDateFormat sdf = null;
    Calendar calAux = null;
    Date ldtEnd = null;
    java.util.Date ldtIni = null;
    boolean booReturn = true;

    sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    calAux = Calendar.getInstance();
    try
    {
      ldtIni = sdf.parse(sDateIni);
      ldtEnd = sdf.parse(sDateEnd);
      calAux.setTime(ldtIni);
      calAux.add(Calendar.DAY_OF_YEAR, CenManShared.getManQueryNumDaysWoList());
      if (calAux.getTime().before(ldtEnd))
        booReturn = false;

    }
    catch (ParseException e)
    {
      treatParse(e);
    }

    return booReturn;
  }


  private static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals(""))
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private static boolean isBigPeriodDates(String sDateIni, String sDateEnd)
      throws CenBusinessRuleException
  {
    SimpleDateFormat sdf = null;
    Calendar calAux = null;
    Date ldtEnd = null;
    java.util.Date ldtIni = null;
    boolean booReturn = true;

    sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    calAux = Calendar.getInstance();
    try
    {
      ldtIni = sdf.parse(sDateIni);
      ldtEnd = sdf.parse(sDateEnd);
      calAux.setTime(ldtIni);
      calAux.add(Calendar.DAY_OF_YEAR, CenManShared.getManQueryNumDaysWoLong());
      if (calAux.getTime().after(ldtEnd))
        booReturn = false;

    }
    catch (ParseException e)
    {
      treatParse(e);
    }

    return booReturn;
  }

  private static String formatNullValue(Object objValue)
  {
    String strReturn = null;
    if (objValue != null)
      strReturn = objValue + "";
    else
      strReturn = "";
    return strReturn;
  }

  private static boolean isBigPeriodDatesSelect(String sDateIni, String sDateEnd)
      throws CenBusinessRuleException
  {
    SimpleDateFormat sdf = null;
    Calendar calAux = null;
    Date ldtEnd = null;
    java.util.Date ldtIni = null;
    boolean booReturn = true;

    sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    calAux = Calendar.getInstance();
    try
    {
      ldtIni = sdf.parse(sDateIni);
      ldtEnd = sdf.parse(sDateEnd);
      calAux.setTime(ldtIni);
      calAux.add(Calendar.DAY_OF_YEAR, CenManShared.getManDaysListaDocsConOt());
      if (calAux.getTime().after(ldtEnd))
        booReturn = false;

    }
    catch (ParseException e)
    {
      treatParse(e);
    }

    return booReturn;
  }


  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    return (ICenManEmOtDynamicQueryResult) object.getBusinessObject();
  }

  private boolean isMtzActive(ExecuteObject object)
      throws CenBusinessRuleException
  {

    boolean booResult = false;
    List vecParam = null;
    CenmanParametrizacionInstalc pParamInstalc = null;
    Connection conn = null;
    try
    {
      conn = object.getConnection();
      vecParam = CenmanParametrizacionInstalc.search(conn,
                                                     "cod_parametro='" +
                                                     CenManShared.
                                                     getEnableMultiTimeZone() +
                                                     "' and id_secuencial_empresa=" +
                                                     1L, null);
      if (vecParam.isEmpty())
        booResult = false;
      else
      {
        pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
        if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
          booResult = true;
      }

    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }

    return booResult;
  }

  private boolean checkParamInstalc25k(long lIdNodoGestion, ExecuteObject object)
      throws CenBusinessRuleException, SQLException, InvalidRequest,
      GcqsQuerySystemException
  {

    boolean booResult = false;
    List vecQS = null;
    List vecValue = null;
    long lTam = 0;
    String strValor = null;

    Object[][] obQueryValue = new Object[1][3];
    obQueryValue[0][0] = lIdNodoGestion;
    obQueryValue[0][1] = CenManShared.getCodParametro25k();
    obQueryValue[0][2] = 1L;

    vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                                                "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD",
                                                object.getSession().getUser().
                                                getName(),
                                                object.getSession().getLanguage().
                                                getLanguageCode(),
                                                object.getSession().getCountry().
                                                getCountryCode(),
                                                object.getSession().getUser().
                                                getId(),
                                                object.getSession().getProfile().
                                                getId(),
                                                object.getBundle(),
                                                object.getConnection());

    if (!vecQS.isEmpty())
    {
      vecValue = (Vector) ( (Vector) vecQS).elementAt(0);
      lTam = vecValue.size();
      for (int i = 0; i < lTam; i++)
      {
        Object[] objRow = (Object[]) (Object[]) ( (Vector) vecValue).
            elementAt(i);
        if (objRow != null && objRow.length > 0)
        {
          strValor = String.valueOf(objRow[1]);
          if (strValor.equals(CenManShared.getManEnabled()))
          {
            booResult = true;
            break;
          }
        }
      }
    }

    return booResult;
  }

  private static void managedFROMFilterAdv(StringBuffer sbFrom,
                                           ICenManEmOtDynamicQueryRequest rq) throws
                                            InvalidRequest
  {
    joinAccMto = Boolean.FALSE;
    joinDocInt = Boolean.FALSE;
    joinAverias = Boolean.FALSE;
    joinAccMtoCurso = Boolean.FALSE;
    joinDocSol = Boolean.FALSE;
    joinParadas = Boolean.FALSE;
    joinInventario = Boolean.FALSE;
    joinIncidencias = Boolean.FALSE;
    if ( (rq.getFiltrarNumTarea() != null &&
          rq.getFiltrarNumTarea().longValue() == 1) ||
        (rq.getFiltrarCodAm() != null && rq.getFiltrarCodAm().longValue() == 1)||
         (rq.existsFiltPmBlockCode() && rq.getFiltPmBlockCode().longValue() == 1)
         ||(rq.existsFiltDescPmBlockCode() && rq.getFiltDescPmBlockCode().longValue() == 1)        
    ) 
    {    
      joinAccMto = Boolean.TRUE;
      sbFrom.append(
          " ,(SELECT NVL(ID_ACCION_MTO,ID_ACCION_MTO_CORRECTIVO) ID_ACCION_MTO, ID_OT FROM CENMAN_EM_ORDEN_TRABAJO)" +
          " TAB_TRABAJO");
      sbFrom.append(
          " ,(SELECT ID_ACCION_MTO, COD_ACCION_MTO, NUM_TAREA, COD_GRUPO_TEC FROM CENMAN_EM_ACCION_MANTENIMIENTO)" +
          " TAB_ACC_MANT");
    }
    if (rq.getFiltrarGrupoRelacion() != null &&
        rq.getFiltrarGrupoRelacion().longValue() == 1)
    {
      sbFrom.append(" ,(SELECT ID_OT_CURSO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_GRUPO_RELAC = '" +
                    String.valueOf(rq.getGrupoRelacion()).replace("'", "''") + "')");
      sbFrom.append(" TAB_ACC_MANT_CURSO");
      joinAccMtoCurso = Boolean.TRUE;
    }
    if ( (rq.getFiltrarTipoDocumento() != null &&
          rq.getFiltrarTipoDocumento().longValue() == 1) ||
        (rq.getFiltrarCodDocumento() != null &&
         rq.getFiltrarCodDocumento().longValue() == 1))
    {
      joinDocInt = Boolean.TRUE;
      sbFrom.append(" ,(SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE " +
                    "( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) " +
                    "AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '");
      sbFrom.append(String.valueOf(rq.getCodTipoDocumento()).replace("'", "''")).append("'");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarTipoDocumento()).append(
          ")");
      sbFrom.append(
          " AND ( UPPER (CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ('").
          append(
          String.valueOf(rq.getCodDocumento()).replace("'", "''")).append("')");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarCodDocumento()).append(")");
      sbFrom.append("UNION ALL");
      sbFrom.append(" SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT_25K, CENMAN_EM_DOCUMENTO_INT WHERE " +
                    "( CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) " +
                    "AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '");
      sbFrom.append(String.valueOf(rq.getCodTipoDocumento()).replace("'", "''")).append("'");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarTipoDocumento()).append(
          ")");
      sbFrom.append(
          " AND ( UPPER (CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ('").
          append(
          String.valueOf(rq.getCodDocumento()).replace("'", "''")).append("')");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarCodDocumento()).append("))"+ " TAB_DOCUM ");
    }
    if ( (rq.getFiltrarIdSoldador() != null &&
          rq.getFiltrarIdSoldador().longValue() == 1) ||
        (rq.getFiltrarIdDocumSold() != null &&
         rq.getFiltrarIdDocumSold().longValue() == 1))
    {
      joinDocSol = Boolean.TRUE;
    }
    if ( (rq.getFiltrarFecParadaIni() != null &&
          rq.getFiltrarFecParadaIni().longValue() == 1) ||
        (rq.getFiltrarFecParadaFin() != null &&
         rq.getFiltrarFecParadaFin().longValue() == 1))
    {
      joinParadas = Boolean.TRUE;
      sbFrom.append(", (SELECT ID_OT, FEC_PARADA_INICIO_TS, FEC_PARADA_FIN_TS " +
                    "FROM CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS ");
      sbFrom.append(
          " WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA) PARADAS");
    }
    if (rq.getFiltrarTecnologia() != null &&
        rq.getFiltrarTecnologia().longValue() == 1)
    {
      joinInventario = Boolean.TRUE;
      if (!joinInventarioInclu)
        sbFrom.append(", CENBDE_INVENTARIO ");
    }
    if (rq.getFiltrarNumIncidencia() != null &&
        rq.getFiltrarNumIncidencia().longValue() == 1)
    {
      joinIncidencias = Boolean.TRUE;
      sbFrom.append(", (select cenman_em_sol_inc_rel_ots.id_ot " +
                    " from cenman_em_sol_inc_rel_ots, cenman_em_sol_incidencia_dis");
      sbFrom.append(
          " where CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA");
      sbFrom.append(
          " and CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA = ").append(
          rq.getNumIncidencia());
      sbFrom.append(") INCIDENCIAS");
    }
  }

  private static void managedWHEREFilterAdv(StringBuffer strWHERE,
                                            ICenManEmOtDynamicQueryRequest rq,
                                            boolean booMtz) throws
                                            InvalidRequest,
                                            CenBusinessRuleException
  {
    managedTableCenMamEmOrdenTrabajo(strWHERE, rq, booMtz);

    if (joinAccMto)
    {
      strWHERE.append(
          " AND (TAB_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
          " AND (TAB_TRABAJO.ID_ACCION_MTO = TAB_ACC_MANT.ID_ACCION_MTO (+))");
      if (rq.getFiltrarCodAm() != null &&
          rq.getFiltrarCodAm().longValue() == 1)
      {
        strWHERE.append(" AND (COD_ACCION_MTO = '").append(String.valueOf(rq.getCodAm()).replace("'", "''")).
            append("' OR 0 = ").append(rq.getFiltrarCodAm()).append(")");
      }
      if (rq.getFiltrarNumTarea() != null &&
          rq.getFiltrarNumTarea().longValue() == 1)
      {
        strWHERE.append(" AND (NUM_TAREA = '").append(String.valueOf(rq.getNumTarea()).replace("'", "''")).append(
            "' OR 0 = ").append(rq.getFiltrarNumTarea()).append(")");
      }
    }
    if (joinAccMtoCurso) {
      strWHERE.append(
          " AND TAB_ACC_MANT_CURSO.ID_OT_CURSO = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
    }
    if (joinDocInt)
    {
      strWHERE.append(" AND TAB_DOCUM.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");

    }
    managedTableCenMamEmOtAverias(strWHERE, rq, booMtz);

    if (joinDocSol)
    {
      String replaceJoin = "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))";
      int pos = strWHERE.indexOf(replaceJoin);
      strWHERE.replace(pos, pos + replaceJoin.length(),
                       "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD)");

      if (rq.getFiltrarIdSoldador() != null &&
          rq.getFiltrarIdSoldador().longValue() == 1)
        strWHERE.append(" AND DOC_SOLD.ID_PERSONAL = ").append(rq.
            getIdSoldador());
      if (rq.getFiltrarIdDocumSold() != null &&
          rq.getFiltrarIdDocumSold().longValue() == 1)
        strWHERE.append(" AND DOC_SOLD.ID_DOCUM = ").append(rq.
            getIdDocumSold());

    }

    if (joinParadas)
    {
      strWHERE.append(" AND PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT");
      if (rq.getFiltrarFecParadaIni() != null &&
          rq.getFiltrarFecParadaIni().longValue() == 1)
        managedDate(booMtz, strWHERE, "PARADAS.FEC_PARADA_INICIO_TS",
                    rq.getFecParadaIniDesde(), rq.getFecParadaIniHasta(),
                    rq.getUser().getId());
      if (rq.getFiltrarFecParadaFin() != null &&
          rq.getFiltrarFecParadaFin().longValue() == 1)
        managedDate(booMtz, strWHERE, "PARADAS.FEC_PARADA_FIN_TS",
                    rq.getFecParadaFinDesde(), rq.getFecParadaFinHasta(),
                    rq.getUser().getId());
    }
    if (joinInventario)
    {
      if (rq.getFiltrarTecnologia() != null &&
          rq.getFiltrarTecnologia().longValue() == 1)
      {
        if (!joinInventarioInclu)
          strWHERE.append(" AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ").
              append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ");
        strWHERE.append(" AND CENBDE_INVENTARIO.MODELO = '").append(String.valueOf(rq.
            getTecnologia()).replace("'", "''")).append("'");
      }
    }
  }

  private static void managedDate(boolean booMtz, StringBuffer strWHERE,
                                  String nameFieldDate, String dateIni,
                                  String dateEnd, long userId)
  {
    if (booMtz)
    {
      if (dateIni != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append(">= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(dateIni.replace("'", "''")).append("', 'DD/MM/YYYY HH24:MI:SS'), " + userId + ")");

      }
      if (dateEnd != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append("<= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(dateEnd.replace("'", "''")).append(
              "', 'DD/MM/YYYY HH24:MI:SS'), " + userId + ")");
      }
    }
    else
    {
      if (dateIni != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append(
              ">= TO_DATE('").
              append(
              dateIni.replace("'", "''")).append("', 'DD/MM/YYYY HH24:MI:SS') ");
      }
      if (dateEnd != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append(
              "<= TO_DATE('").
              append(
              dateEnd.replace("'", "''")).append(
              "', 'DD/MM/YYYY HH24:MI:SS') ");
      }
    }

  }


}
