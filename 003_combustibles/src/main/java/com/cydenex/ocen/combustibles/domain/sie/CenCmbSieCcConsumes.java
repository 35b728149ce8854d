/*
 * Turns one consumption ratio into SIE accounting notes. calculateNotesSie first loads the
 * consumption operation type into a field, then runs a query-system method for the ratio id and
 * collects its rows as DatasQS holders in a Vector. Rows whose fuel subtype matches the configured
 * GN subtype are dropped. insertNotes then builds one note record per remaining row and inserts it
 * only when its amount, rounded to two decimals, is nonzero. insertNotes reads the operation type
 * field, so it relies on calculateNotesSie having set it first.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * This class process notes for the consumes.
 */
public class CenCmbSieCcConsumes
{
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  public void calculateNotesSie(Pool dbPool, Connection conn, long nRatiosConsumo,
    long codCentral, Date fecRatio, ResourceBundle bundle, Language language, 
    Country country, Profile profile, User user) 
    throws BusinessRuleException, SQLException, 
    GcgcCorruptedRegisterException, GcqsQuerySystemException
  {
    // Must run before insertNotes, which stamps this value on every note and passes it to
    // getDocSoporte; until then the field holds the empty string.
    typeOperationCU = CenCmbShared.getGlobalCteString(conn, 
      "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
    Vector vConsumes = loadDatasFromQuerySystem(conn, nRatiosConsumo, bundle,
      language, country, profile, user);

    insertNotes(dbPool, conn, vConsumes, nRatiosConsumo, user.getId(), codCentral,
      fecRatio, bundle);
  }

  //Internal class for save datas obtained of queryssytem
  private class DatasQS
  {
    /**
     * One query-system row copied into plain fields, so the notes can be written after the
     * ResultSet is no longer read.
     */
    long cod_grupo;
    long cod_tipo_combustible;
    long cod_subtipo_combustible;
    /**
     * insertNotes treats 0 as absent and then leaves the record's fuel number unset.
     */
    long n_combustible;
    double coste_total_consumo;
    long n_datos_nivel_agr;
  }

  /**
   * Wraps the ratio id as a string inside an inner Vector, because the query system takes one
   * argument list per query. Any failure, SQL errors included, is logged and rethrown as a
   * BusinessRuleException carrying the errReadingRegister message, so callers never get the
   * original cause.
   */
  private Vector loadDatasFromQuerySystem(Connection conn, long nRatiosConsumo,
    ResourceBundle bundle, Language language, Country country,
    Profile profile, User user)
    throws GcqsQuerySystemException, SQLException, BusinessRuleException
  {
    Vector vResult = new Vector();
    GcqsQuerySystem querySystem = null;
    Vector vArguments = new Vector();
    Vector vArgQuery1 = new Vector();
    Vector vResults = null;
    ResultSet rs = null;
    String subtipoGN = "";
   
    try
    {
      // The constant is compared as a string with the numeric column turned into text by
      // String.valueOf. So "5" matches subtype 5, but "05" or " 5" would match nothing and no row
      // would be filtered out.
      subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", bundle);
      
      vArgQuery1.add(Long.toString(nRatiosConsumo));
      vArguments.addElement(vArgQuery1);

      querySystem = new GcqsQuerySystem(qsMETHOD, vArguments, user.getId(), user
        .getName(), profile.getId(), language.getLanguageCode(), country
        .getCountryCode());
      querySystem.setConnection(conn);
      querySystem.execute();
      vResults = querySystem.getResults();

      // Takes the ResultSet from position 1 of the first result entry, the one query that was
      // passed in.
      rs = (ResultSet)((Vector) vResults.get(0)).get(1);

      while (rs.next())
      {
        DatasQS ldsConsume = new DatasQS();
        //we don't want the GNS in the function
        if (!subtipoGN.equals(String.valueOf(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"))))
        {
          ldsConsume.cod_grupo = rs.getLong("COD_GRUPO");
          ldsConsume.cod_tipo_combustible = rs.getLong("COD_TIPO_COMBUSTIBLE");
          ldsConsume.cod_subtipo_combustible = rs
            .getLong("COD_SUBTIPO_COMBUSTIBLE");
          ldsConsume.n_combustible = rs.getLong("N_COMBUSTIBLE");
          ldsConsume.coste_total_consumo = rs.getDouble("COSTE_TOTAL_CONSUMO");
          ldsConsume.n_datos_nivel_agr = rs.getLong("N_DATOS_NIVEL_AGR");

          vResult.add(ldsConsume);
        }
      }
    }
    catch (Exception e)
    {
      log.error("Error: " + e.getMessage());
      throw new BusinessRuleException(CenCmbError
        .getString(bundle, "errReadingRegister"), 1);
    }
    finally
    {
      rs = null;

      // Runs on both success and failure, so the query's statements are released even when the
      // exception is rethrown.
      if (querySystem != null)
      {
        querySystem.closeStatements();
        querySystem = null;
      }
    }
    return vResult;
  }

  private void insertNotes(Pool dbPool,Connection conn, Vector vConsumes,
    long nRatiosConsumo, long nUsuario, long codCentral, Date fecRatio,
    ResourceBundle bundle)
    throws SQLException, BusinessRuleException
  {
    // Computed once, so all notes from one call share the same update timestamp.
    Date datToday = new Date(new java.util.Date().getTime());
    DatasQS data;
    int intSize = vConsumes.size();

    for (int i = 0; i < intSize; i++)
    {
      data = (DatasQS) vConsumes.get(i);

      CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
      
      // The id must be assigned before setRefSistOrig, which appends getNRatiosSieCcApuntes to the
      // origin constant.
      cmbRatiosSieCcApuntes.newId(conn);
      cmbRatiosSieCcApuntes.setNUsuario(nUsuario);
      cmbRatiosSieCcApuntes.setFecHorActExtended(datToday);
      cmbRatiosSieCcApuntes.setNRatiosConsumo(nRatiosConsumo);
      cmbRatiosSieCcApuntes.setFechaRatio(fecRatio);
      cmbRatiosSieCcApuntes.setCodGrupo(data.cod_grupo);
      cmbRatiosSieCcApuntes.setCodTipoOperacion(typeOperationCU);
      //rounds two decimals
      cmbRatiosSieCcApuntes.setImporte(ComparatorDouble.round(
        data.coste_total_consumo, 2));
      cmbRatiosSieCcApuntes.setCodTipoCombustible(data.cod_tipo_combustible);
      cmbRatiosSieCcApuntes.setCodSubtipoCombustible(data.cod_subtipo_combustible);
      if (data.n_combustible != 0)//recibimos cero desde la queryssytem cuando no hay
        cmbRatiosSieCcApuntes.setNCombustible(data.n_combustible);
      cmbRatiosSieCcApuntes.setNDatosNivelAgr(data.n_datos_nivel_agr);
      cmbRatiosSieCcApuntes.setCodCentral(codCentral);
      
      // The support document is looked up per row, keyed by aggregation level, fuel type and
      // subtype together with the ratio, central and date.
      cmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil.getDocSoporte(
        dbPool,conn, nRatiosConsumo, data.n_datos_nivel_agr, codCentral,
        typeOperationCU, fecRatio, "CMB_SIE_DOC_SOPORTE_CONSUME", bundle,
        data.cod_tipo_combustible, data.cod_subtipo_combustible));
      
      //Record is saved into the database using the format "CMB_SIE_SYSTEM_ORIGIN"+
      //NRatiosSieCcApuntes
      cmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, 
        "CMB_SIE_SYSTEM_ORIGIN", bundle)+
        cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());

      // Passes zero for the central, ratio and note ids. Only the date and the doc-support key
      // come from this call.
      cmbRatiosSieCcApuntes.setReferencia(CenCmbSieUtil.getReferenceInternal(conn, 
        fecRatio, 0/*codCentralRatio*/, 
        "CMB_SIE_DOC_SOPORTE_CONSUME", 0/*nRatio*/,0/*NRatios_Sie_Ap*/));
      
      // Filters on the rounded amount. For example, a cost of 0.004 rounds to 0.00 and is not
      // inserted, though its document and reference lookups have already run.
      if (cmbRatiosSieCcApuntes.getImporte() != 0)
        cmbRatiosSieCcApuntes.insert(conn);
    }
  }

  private String typeOperationCU = "";
  private Log log = Log.getInstance();
  /**
   * Query-system method that returns the consumption rows for one ratio id.
   */
  private final String qsMETHOD = "CENCMB_INIT_SIE_CC_CONSUMES";
}
