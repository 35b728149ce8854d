package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.util.CenCmbMeasurementsUtil;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Map;

/**
 * Contraste de consumos: consumo te\u00f3rico de un grupo a partir de sus medidas horarias de
 * producci\u00f3n (PR) y de consumo espec\u00edfico (CER).
 */
public class CenCmbConsContrastQuery {

  /** Formato de las claves horarias de mpMedValues (el mismo que usa CenCmbConsumesAlarms). */
  private static final String FORMATO_DH = "dd-MM-yyyy HH";

  private static final long HORA_MS = 60L * 60L * 1000L;

  /**
   * Suma, para cada hora del d\u00eda que empieza en dateQuery, la producci\u00f3n PR del grupo por su
   * consumo espec\u00edfico CER en esa hora. Una hora sin lectura cuenta como 0.
   */
  public static double getConGasTeorico(CenRqHeaderData cenRqData, long idCompany, long codGrupo, Date dateQuery,
      Map<String, Double> mpMedValues, Map<Long, Long> hmCodMedPR, Map<Long, Long> hmCodMedCE) {
    double consumoTeorico = 0;
    for (int hora = 0; hora < 24; hora++) {
      Timestamp timeQuery = new Timestamp(dateQuery.getTime() + hora * HORA_MS);
      double produccion = CenCmbMeasurementsUtil.getValueMedida(codGrupo, mpMedValues, hmCodMedPR, timeQuery, FORMATO_DH);
      double consumoEspecifico = CenCmbMeasurementsUtil.getValueMedida(codGrupo, mpMedValues, hmCodMedCE, timeQuery, FORMATO_DH);
      consumoTeorico += produccion * consumoEspecifico;
    }
    return consumoTeorico;
  }
}
