package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDesviacion;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDisp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p>Title: BdmAssignForToMeasurementHelper HELPER</p>
 * <p>Filename: CenBdiAssignForToMeasurementHelper.java</p>
 * <p>Description: Entidad HELPER con la logica de negocio de la entidad BdmAssignForToMeasurement.</p>
 */
public class CenBdiAssignForToMeasurementHelper {

  /**
   * Metodo que marca como pendiente todas las medidas.
   * @param header RqHeaderData
   * @param lstData ArrayList
   * @throws BusinessRuleException
   * @return String
   */
  public static String markAllMeasure(CenRqHeaderData header, ArrayList lstData) throws
      BusinessRuleException {
	  Map mapDesv = null;

	  // The deviation cache exists only when the shared setting enables it; otherwise deviations
	  // are recalculated on every call.
	  if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()){
	        mapDesv = new Hashtable();
	  }
		String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
		CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
		// Pending type 0 is used here, the same type a caller gets from the overload below when
		// pbAllPeriods is true.
		markAllMeasuresData.setTypePending(0);
		markAllMeasuresData.setFlagAutomatic(false);
		markAllMeasuresData.setMapDesv(mapDesv);
		return markAllMeasure(0, header, lstData, markAllMeasuresData);
  }

  public static String markAllMeasure(CenRqHeaderData pHeader, List pListData, String pSequencePte, boolean pbAllPeriods) throws BusinessRuleException {
	  Map mapDesv = null;
	  if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()){
	  	mapDesv = new Hashtable();
	  }

	  if (pSequencePte == null) {
		  pSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(pHeader);
	  }
	  CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(pSequencePte);
	  markAllMeasuresData.setSequencePte(pSequencePte);
	  // pbAllPeriods true selects pending type 0 and false selects type 1. The type decides which
	  // pending attribute code and value are written.
	  markAllMeasuresData.setTypePending(pbAllPeriods ? 0 : 1);
	  markAllMeasuresData.setFlagAutomatic(false);
	  markAllMeasuresData.setMapDesv(mapDesv);
	  return markAllMeasure(0, pHeader, pListData, markAllMeasuresData);
  }

  public static String markAllMeasure(CenRqHeaderData pHeader, List pListData, CenBdiMarkAllMeasuresData pMarkAllMeasuresData) throws BusinessRuleException {
	  Map mapDesv = null;
	  // A map the caller already supplied is kept, so repeated calls with the same data object
	  // share one cache.
	  if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap() && pMarkAllMeasuresData.getMapDesv() == null){
	    mapDesv = new Hashtable();
	    pMarkAllMeasuresData.setMapDesv(mapDesv);
	  }
	  return markAllMeasure(0, pHeader, pListData, pMarkAllMeasuresData);
  }

  protected static String markAllMeasure(int iLevel, CenRqHeaderData header, List pListData, CenBdiMarkAllMeasuresData markAllMeasuresData) throws BusinessRuleException {
	ArrayList        lstBeDoneCalculationData   = new ArrayList();
    ArrayList        lstAssignForToMeaDataRec   = new ArrayList();
	CenBdiAssignForToMeasurementData assignForToMeaDataRec   = null;
    Long lRcpAttributeCode = null;
    String szRcpAttributeValue = null;
    long lCteMaxNCalculationLevel = 0;
    SimpleDateFormat sdfFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    ResourceBundle errorBundle = header.getErrBundle();
    boolean bLog = false;
    String szCodMedida = null;
	String szSequencePte = markAllMeasuresData.getSequencePte();
	int iTypePending = markAllMeasuresData.getTypePending();
	boolean bFlagAutomatic = markAllMeasuresData.getFlagAutomatic();
	CenBdmDoneCalculatedData doneCalculatedData = markAllMeasuresData.getDoneCalculatedData();
	// When this map is present it is shared across every level, so each deviation is computed only
	// once for the whole run.
	Map mapDesv = markAllMeasuresData.getMapDesv();
	int iIgnore = markAllMeasuresData.getIgnorePendingCalc();
	Map mapMeasuresToIgnore = markAllMeasuresData.getIgnorePendingCalcMeasures();

	// A sequence is generated when none was supplied, so the caller always gets one back to find
	// the rows written under it.
	if (szSequencePte == null) {
		szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
	}
    // Devolvemos el bundle al errorbundle recien recogido.
    header.setErrBundle(errorBundle);

    try {
      if (!pListData.isEmpty()) {
        //Control de levels.
        lCteMaxNCalculationLevel = CenBdiShared.getMaxCalculationLevel();
        // Level 0 is the first call. With a maximum of 5, levels 0 to 4 run and the call at level
        // 5 throws. A maximum of 0 or less turns the limit off.
        if (lCteMaxNCalculationLevel > 0 && iLevel >= lCteMaxNCalculationLevel) {
          Object[] errArg = {String.valueOf(lCteMaxNCalculationLevel)};
          throw new CenBusinessRuleException(100, "MaxCalculationLevelExceeded",((CenBdiResourceBundle)errorBundle).getString("MaxCalculationLevelExceeded", errArg));
		}
		lRcpAttributeCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header,iTypePending);
		szRcpAttributeValue = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header,iTypePending);

        for (int i = 0; i < pListData.size(); i++) {
          CenBdiAssignForToMeasurementData assingForToMeasurementData = (CenBdiAssignForToMeasurementData)
              pListData.get(i);
          String szFechaDesdeData = sdfFormatter.format(assingForToMeasurementData.getFechaDesde());
          Date dtFechaDesdeData = new Date(assingForToMeasurementData.getFechaDesde().getTime());
          String szFechaHastaData = sdfFormatter.format(assingForToMeasurementData.getFechaHasta());
          Date dtFechaHastaData = new Date(assingForToMeasurementData.getFechaHasta().getTime());

          // Si es dia no va crear un rango de fechas para consultar el cenbdm_medidas_disp ni derivadas
          String szFechaDesdeDataConsultaDisp = szFechaDesdeData;
          String szFechaHastaDataConsultaDisp = szFechaHastaData;
          // A single-instant range would match nothing under the strict FECHA_DESDE < end test, so
          // the query end is pushed one second later. For example, 10:00:00 to 10:00:00 is queried
          // as 10:00:00 to 10:00:01. The one-second end is used only in the query; the clipping
          // below uses the original end.
          if (assingForToMeasurementData.getFechaDesde().equals(
            assingForToMeasurementData.getFechaHasta())) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(assingForToMeasurementData.getFechaHasta());
            calendar.add(Calendar.SECOND, 1);
            szFechaHastaDataConsultaDisp = sdfFormatter.format(calendar.getTime());
          }

          List lstCenbdmMedidasDisp = null;
		  // In automatic mode, calculated measures whose recalculation type is the manual one are
		  // left out. The rest of the filter matches the branch below: the dependency must overlap
		  // the queried range, and a null end counts as open.
		  if (bFlagAutomatic) {
			  	String where1 = "COD_MEDIDA_DISP = " + assingForToMeasurementData.getMeasureCode()
	                + " AND COD_MEDIDA_CALC = ( "
					+ " select M.COD_MEDIDA "
					+ " from cenbdm_medidas M "
					+ " where M.COD_TIPO_RECALCULO <> '"+CenBdiShared.getTypeManualRecalculation()+"' "
					+ " and M.cod_medida = cod_medida_calc )"
	                + " AND FECHA_DESDE < TO_DATE('" +
	                szFechaHastaDataConsultaDisp +
	                "', 'yyyy-mm-dd hh24:mi:ss')" +
	                " AND ( " +
	                "FECHA_HASTA IS NULL" +
	                " OR " +
	                "( FECHA_HASTA IS NOT NULL AND FECHA_HASTA > TO_DATE('" +
	                szFechaDesdeDataConsultaDisp +
	                "', 'yyyy-mm-dd hh24:mi:ss'))" +
	                ")";
	              lstCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(),where1,null);
		  }
		  else {
            String where1 = "COD_MEDIDA_DISP = " + assingForToMeasurementData.getMeasureCode()
                + " AND FECHA_DESDE < TO_DATE('" +
                szFechaHastaDataConsultaDisp +
                "', 'yyyy-mm-dd hh24:mi:ss')" +
                " AND ( " +
                "FECHA_HASTA IS NULL" +
                " OR " +
                "( FECHA_HASTA IS NOT NULL AND FECHA_HASTA > TO_DATE('" +
                szFechaDesdeDataConsultaDisp +
                "', 'yyyy-mm-dd hh24:mi:ss'))" +
                ")";
              lstCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(),where1,null);
		  }

          if (!lstCenbdmMedidasDisp.isEmpty()) {
            if (!bLog) {
            	Log.getInstance().trace("Level:[" + iLevel + "] MapSize:[" + (mapDesv != null?String.valueOf(mapDesv.size()):"") + "]");
              	bLog = true;
            }
			for (int x = 0; x < lstCenbdmMedidasDisp.size(); x++) {
              CenbdmMedidasDisp pCenbdmMedidasDisp = (CenbdmMedidasDisp) lstCenbdmMedidasDisp.get(x);
              szCodMedida = String.valueOf(pCenbdmMedidasDisp.getCodMedidaCalc());
              // Se toma como fecha desde el mayor entre el cenbdm_medidas_disp.fecha_desde y la fecha_desde de los datos de entrada
              String szFechaDesdeMax = null;
              // The range kept is the overlap of the input range and the dependency record's
              // range. The later start and the earlier end win.
              if (dtFechaDesdeData.compareTo(pCenbdmMedidasDisp.getFechaDesde()) > 0) {
                szFechaDesdeMax = szFechaDesdeData;
              }
              else {
                szFechaDesdeMax = sdfFormatter.format(pCenbdmMedidasDisp.getFechaDesde());
              }

              // Se toma como fecha hasta el menor entre el cenbdm_medidas_disp.fecha_hasta y la fecha_hasta de los datos de entrada
              String szFechaHastaMin = null;
              // A null FECHA_HASTA means the dependency is open-ended, so the input end is kept.
              if (pCenbdmMedidasDisp.isNullFechaHasta()) {
                szFechaHastaMin = szFechaHastaData;
              }
              else {
                if (dtFechaHastaData.compareTo(pCenbdmMedidasDisp.getFechaHasta()) < 0) {
                  szFechaHastaMin = szFechaHastaData;
                }
                else {
                  szFechaHastaMin = sdfFormatter.format(pCenbdmMedidasDisp.getFechaHasta());
                }
              }

              CenbdmMedidasDesviacion medidasDesviacion =
                  CenbdmMedidasDesviacion.read(header.getConn(), pCenbdmMedidasDisp.getCodDesviacion());

              String szFechaDesdeDesviada = "";
              String szFechaHastaDesviada = "";
              if (medidasDesviacion != null) {
                // Aplicamos la funcion cenbdm_f_8 a X_DESDE
                szFechaDesdeDesviada = deviateDate(header, medidasDesviacion.getDispDesvDesde(), szFechaDesdeMax, mapDesv);

                // Aplicamos la funcion cenbdm_f_8 a X_HASTA y si es nulo se toma X_DESDE
                if (medidasDesviacion.isNullDispDesvHasta()) {
                  // Without its own end deviation, the end is shifted with the start's deviation
                  // code.
                  szFechaHastaDesviada = deviateDate(header, medidasDesviacion.getDispDesvDesde(), szFechaHastaMin, mapDesv);
                }
                else {
                  szFechaHastaDesviada = deviateDate(header, medidasDesviacion.getDispDesvHasta(), szFechaHastaMin, mapDesv);
                }
                Timestamp tsFechaDesdeDesviada = Timestamp.valueOf(szFechaDesdeDesviada);
                Timestamp tsFechaHastaDesviada = Timestamp.valueOf(szFechaHastaDesviada);

                // If deviation leaves the end at or before the start, the end becomes the start
                // plus one period. The period is taken from the input measure, not from the
                // calculated measure.
                if(tsFechaHastaDesviada.compareTo(tsFechaDesdeDesviada)<=0) {
                	CenbdmMedidas pCenbdmMedidas = CenbdmMedidas.read(header.getConn(),assingForToMeasurementData.getMeasureCode());
					tsFechaHastaDesviada = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),tsFechaDesdeDesviada,pCenbdmMedidas.getCodPeriodo());
					szFechaHastaDesviada= sdfFormatter.format(tsFechaHastaDesviada);
                }

                // Añadido en BDM_BE_CALCULATION_PENDING
				if (mapMeasuresToIgnore == null ||!mapMeasuresToIgnore.containsKey(szCodMedida) || (iIgnore != 0 && iIgnore != 2)) {
					CenBdiBeDoneCalculationData beDoneCalculationList =
						new CenBdiBeDoneCalculationData(szSequencePte);
					beDoneCalculationList.setMeasureCode(
						pCenbdmMedidasDisp.getCodMedidaCalc());

					beDoneCalculationList.setAtributeCode(lRcpAttributeCode);
					beDoneCalculationList.setValor(szRcpAttributeValue);
					beDoneCalculationList.setFechaDesde(Timestamp.valueOf(
						szFechaDesdeDesviada));
					beDoneCalculationList.setFechaHasta(Timestamp.valueOf(
						szFechaHastaDesviada));

					lstBeDoneCalculationData.add(beDoneCalculationList);
				}

                // Llamada recursiva a si mismo
                if (mapMeasuresToIgnore == null ||!mapMeasuresToIgnore.containsKey(szCodMedida) || (iIgnore != 1 && iIgnore != 2)) {
					assignForToMeaDataRec = new CenBdiAssignForToMeasurementData();
					assignForToMeaDataRec.setMeasureCode(pCenbdmMedidasDisp.getCodMedidaCalc());
					assignForToMeaDataRec.setFechaDesde(tsFechaDesdeDesviada);
					assignForToMeaDataRec.setFechaHasta(tsFechaHastaDesviada);

					// Skips an entry equal to one already queued, so the next level does not
					// expand it twice.
					if (!lstAssignForToMeaDataRec.contains(assignForToMeaDataRec)) {
						lstAssignForToMeaDataRec.add(assignForToMeaDataRec);
					}
				}
              }
            }
          }
        }
        // This level's pending rows are written before the recursion, so shallower measures are
        // stored before deeper ones.
        if (!lstBeDoneCalculationData.isEmpty()) {
          // Insert en la tabla bdm_be_calculation_pending
          // de los registros de lstCenbdmMedidasDisp.getCodMedidaCalc() (las calculada)
        	doneCalculated(header,lstBeDoneCalculationData,doneCalculatedData);
        }

        if (!lstAssignForToMeaDataRec.isEmpty()) {
          // The whole next level goes in one call. It carries the same sequence, ignore settings
          // and deviation cache, and iLevel + 1 counts toward the level limit.
          markAllMeasure(iLevel + 1, header, lstAssignForToMeaDataRec, markAllMeasuresData);
        }
      }
      return szSequencePte;
    }
    catch (SQLException e) {
      // Only SQL errors are converted here. The level-limit error and other business-rule errors
      // pass through unchanged.
      Object[] errores = {e.toString()};
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase", errores));
    }
  }

  private static String deviateDate(CenRqHeaderData header, long lForDesv, String szFecha, Map mapDesv) throws SQLException, BusinessRuleException {
    String szFechaDesviada = "";
    // The cache key joins the deviation code and the formatted date. The cache applies only when
    // mapDesv is non-null, and a null map means the database is queried every time.
    String szKey = lForDesv + szFecha;
    if (mapDesv != null && mapDesv.containsKey(szKey)) {
      szFechaDesviada = (String) mapDesv.get(szKey);
    }
    else {
      String szSQLDesviacion = "SELECT TO_CHAR(CENBDM_F_8('" + lForDesv + "'," + " TO_DATE('" + szFecha + "', 'yyyy-mm-dd hh24:mi:ss')),'yyyy-mm-dd hh24:mi:ss')" + " FROM DUAL";
      List lstEltos = DynamicQueryObject.executeTempSentence(header.getConn(),szSQLDesviacion,false);
      // If the query returns several rows, the last row's value is kept.
      for (int r = 0; r < lstEltos.size(); r++) {
        RegOutBD reg = (RegOutBD) lstEltos.get(r);
        szFechaDesviada = reg.getString();
      }
      if (mapDesv != null)
      	mapDesv.put(szKey, szFechaDesviada);
    }
    return szFechaDesviada;
  }

  public static void setPendingOfCalculate(CenRqHeaderData header, ArrayList lstData, CenBdiMarkAllMeasuresData markAllMeasuresData) throws
	  BusinessRuleException, SQLException {
		ArrayList lstBeDoneCalculationData = new ArrayList();
	    Long lRcpAttributeCode = null;
	    String szRcpAttributeValue = null;
		String szSequencePte = markAllMeasuresData.getSequencePte();
		int iTypePending = markAllMeasuresData.getTypePending();
		int iLevels = markAllMeasuresData.getLevels();

		if (!lstData.isEmpty()) {
			if (szSequencePte == null) {
					szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
			}
			// Opciones 0.- Marca PENDING sólo inmediatas, OPCION 1.- sólo derivadas
			// OPCION 2.- Marca PENDING inmediatas y las derivadas
			if (iLevels == 0 || iLevels == 2) {
				lRcpAttributeCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header,iTypePending);
		        szRcpAttributeValue = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header,iTypePending);

				for (int i = 0; i < lstData.size(); i++) {
				  CenBdiAssignForToMeasurementData assingForToMeasurementData = (CenBdiAssignForToMeasurementData)
						  lstData.get(i);

					// Direct marks use the input dates as given, with no deviation or clipping.
					CenBdiBeDoneCalculationData beDoneCalculationList =  new CenBdiBeDoneCalculationData(szSequencePte);
					beDoneCalculationList.setMeasureCode(assingForToMeasurementData.getMeasureCode() );
					beDoneCalculationList.setAtributeCode(lRcpAttributeCode);
					beDoneCalculationList.setValor(szRcpAttributeValue);
					beDoneCalculationList.setFechaDesde(assingForToMeasurementData.getFechaDesde());
					beDoneCalculationList.setFechaHasta(assingForToMeasurementData.getFechaHasta());
					lstBeDoneCalculationData.add(beDoneCalculationList);
				}
				doneCalculated(header,lstBeDoneCalculationData);
			}
			// Opciones 0.- Marca PENDING sólo inmediatas, OPCION 1.- sólo derivadas
			// OPCION 2.- Marca PENDING inmediatas y las derivadas
		    if (iLevels == 1 || iLevels == 2) {
				// Derived marking reuses the sequence in markAllMeasuresData. If that sequence is
				// null, the derived pass generates its own, apart from the one used above.
				markAllMeasure(header,lstData,markAllMeasuresData);
		    }
		}
  	}

  /**
  * Metodo que recalcula una serie de medidas.
  */
  public static void calculateMeasure(CenRqHeaderData header, List pListData) throws BusinessRuleException{
	  // Defaults to online mode with no intermediate commits.
	  calculateMeasure(header,pListData,true,false);
  }

  public static void calculateMeasure(CenRqHeaderData header, List pListData, boolean pbOnLine, boolean pbDoCommits) throws BusinessRuleException{
      CenBdiCalculateMeasureData calculateMeasureData = new CenBdiCalculateMeasureData();
      calculateMeasureData.setOnline(pbOnLine);
      calculateMeasureData.setDoCommits(pbDoCommits);
      calculateMeasure(header,pListData,calculateMeasureData);
  }
}
