/*
 * Generates accounting notes for fuel entries in port for one ratio date and one ratio type ("FIR"
 * or "CON"). calculateNotesSie refuses to run when unreturned notes of that type already exist for
 * the date. Otherwise it collects every central code and runs a query-system query in
 * loadDatasFromQuerySystem, which turns each result row into a DatasQS holder. insertNotes then
 * writes one note per qualifying row, plus a purchase copy, on the caller's connection. No commit
 * or rollback happens here, so the caller owns the transaction.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSieCcDeliveriesInPort
{
  @Override
public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /**
   * This method generates all apunts for entries in port
   * 
   */
  public static void calculateNotesSie(Pool dbPool, Connection conn,
      Date datFecRatio, ResourceBundle errorBundle, Language language,
      Country country, Profile profile, User user,
      CenCmbBdiElements cmbBdiElements, String codTipoRatio, Date datFecCorte)
      throws BusinessRuleException, SQLException,
      GcgcCorruptedRegisterException, Exception
  {
    Log log= Log.getInstance();
    log.trace("START CenCmbSieCcDeliveriesInPort.calculateNotesSie");
    // java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE mask; only notes with no
    // SEC_HECHO_RETORNO count as existing.
    String strWhere=
        "SEC_HECHO_RETORNO IS NULL AND FECHA_TRANSITOS = TO_DATE('"
            + datFecRatio + "', 'YYYY-MM-DD') AND TIPO_INFORMACION = '"
            + codTipoRatio + "'";
    Vector vNotesTransit=
        CencmbRatiosSieCcApuntes.search(conn, strWhere, "");
    // Any existing note for the date and type stops the whole generation, so a second run does not
    // duplicate notes.
    if (vNotesTransit.size() > 0)
    {
      log.error("No se generará información de EP porque ya existen apuntes para la fecha "+ datFecRatio);
    }
    else
    {
      Vector vAllCentrals= cmbBdiElements.getCentrals();
      // The codes are kept in getCentrals order as strings; only the FIR query uses them.
      String[] asAllCentrals= new String[vAllCentrals.size()];
      for (int i= 0; i < vAllCentrals.size(); i++)
      {
        CenCmbCentrals cmbCentrals= (CenCmbCentrals)vAllCentrals.get(i);
        asAllCentrals[i]= new Long(cmbCentrals.getNCodCentral()).toString();
      }
      Vector vExistences=
          loadDatasFromQuerySystem(conn, asAllCentrals, datFecRatio,
              errorBundle, language, country, profile, user, codTipoRatio, datFecCorte);
      insertNotes(dbPool, conn, vExistences, user.getId(), datFecRatio,
          errorBundle, codTipoRatio);
    }
    log.trace("END CenCmbSieCcDeliveriesInPort.calculateNotesSie");
  }
  /**
   * Loads the DatasQS objects from the GcqsQuerySystem query that matches
   * the ratio type (FIR or CON).
   */
  private static Vector loadDatasFromQuerySystem(Connection conn,
      String[] asCodCentrals, Date datFecRatio, ResourceBundle errorBundle,
      Language language, Country country, Profile profile, User user, String codTipoRatio, Date datFecCorte)
      throws GcqsQuerySystemException, SQLException, BusinessRuleException
  {
    Vector vResult= new Vector();
    GcqsQuerySystem querySystem= null;
    Vector vArguments= new Vector();
    Vector vArgQuery1= new Vector();
    Vector vResults= null;
    ResultSet rs= null;
    try
    {
      // FIR passes three arguments: the central codes, a start date from CenCmbDate.calculaFecha
      // with "MEN" and -1 applied to the ratio date, and the ratio date itself.
      if (codTipoRatio.equals("FIR"))
      {
        vArgQuery1.add(asCodCentrals);
        Date datMonthAnt= CenCmbDate.calculaFecha(datFecRatio, "MEN", -1);
        vArgQuery1.add(CenCmbDate.getDateString(datMonthAnt)); // Fecha inicial
        vArgQuery1.add(CenCmbDate.getDateString(datFecRatio)); // Fecha final
      }
      // CON passes the user's company code from the CMB module info, plus a range from the first
      // day of the cut-off date to the cut-off date; any other type leaves the argument list
      // empty.
      if (codTipoRatio.equals("CON"))
      {
        Long lCodCompany= null;
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData= CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(), "CMB");
        lCodCompany= new Long(objCenBdiSearchUserInfoData.getCodEmpresa());
        vArgQuery1.add(lCodCompany.toString());
        vArgQuery1.add(CenCmbDate.getDateString(CenCmbDate.firstDay(datFecCorte))); // Fecha inicial
        vArgQuery1.add(CenCmbDate.getDateString(datFecCorte)); // Fecha final
      }
      vArguments.addElement(vArgQuery1);
      String strMethod= "CENCMB_INIT_SIE_CC_DELIVERIES_EP";
      // Only CON selects the transit query; every other type runs the deliveries query.
      if (codTipoRatio.equals("CON")) strMethod= "CENCMB_INIT_SIE_CC_TRANSITOS_EP";
      querySystem=
          new GcqsQuerySystem(
              strMethod, vArguments, user.getId(),
              user.getName(), profile.getId(), language.getLanguageCode(),
              country.getCountryCode());
      querySystem.setConnection(conn);
      querySystem.execute();
      vResults= querySystem.getResults();
      // The ResultSet of the first query.
      rs= (ResultSet)((Vector)vResults.get(0)).get(1);
      while (rs.next())
      {
        DatasQS ldsExistences= new DatasQS();
        ldsExistences.fecha = rs.getString("FECHA");
        ldsExistences.codTipoCombustible =
            rs.getLong("COD_TIPO_COMBUSTIBLE");
        ldsExistences.codSubtipoCombustible =
            rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        ldsExistences.importe =
            rs.getDouble("IMPORTE");
        ldsExistences.cantidad =
            rs.getDouble("CANT_TRANS");
        vResult.add(ldsExistences);
      }
    }
    catch (Exception e)
    {
      // Every failure, SQL errors included, becomes a BusinessRuleException with code 1 and the
      // errReadingRegister message; the original cause is only printed.
      e.printStackTrace();
      throw new BusinessRuleException(CenCmbError.getString(
          errorBundle, "errReadingRegister"), 1L);
    }
    finally
    {
      // closes the Statements.
      rs= null;
      // The statements are closed whether the rows were read or an exception was thrown.
      if (querySystem != null)
      {
        querySystem.closeStatements();
        querySystem= null;
      }
    }
    return vResult;
  }
  /**
   * This method inserts notes for entries port into database.
   * 
   */
  private static void insertNotes(Pool dbPool, java.sql.Connection conn, 
      Vector vExistences, long lonNUsuario, Date datFecRatio, 
      ResourceBundle errorBundle, String codTipoRatio) 
      throws SQLException, BusinessRuleException
  {
    // One timestamp is shared by every note written in this call.
    Date datToday= new Date((new java.util.Date()).getTime());
    Log log = Log.getInstance();
    // Because this stays 0, the check below always triggers the getDatosNivelAgr lookup.
    long lonNDatosNivelAgr= 0L;
    int intSize= vExistences.size();
    String strFecha = "";
    String strRatio = "";
    String strWhere = "";
    String typeOperationEP= CenCmbShared.getGlobalCteString(conn,
              "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
    String typeOperationCP= CenCmbShared.getGlobalCteString(conn,
        "CMB_SIE_CC_TIPO_OPER_CP", errorBundle);
    for (int i = 0; i < intSize; i++)
    {
      DatasQS data=
          (DatasQS)vExistences.get(i);
      // A row qualifies only when FECHA with "-01" appended equals getDateString of the ratio date
      // and its fuel type is 1; rows from other months and other fuel types are skipped.
      strFecha = data.fecha + "-01";
      strRatio = CenCmbDate.getDateString(datFecRatio);
      if (data.codTipoCombustible == 1L && strFecha.equals(strRatio) )
      {        
        CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes=
            new CencmbRatiosSieCcApuntes();
        cmbRatiosSieCcApuntes.newId(conn);
        cmbRatiosSieCcApuntes.setNUsuario(lonNUsuario);
        cmbRatiosSieCcApuntes.setFecHorActExtended(datToday);
        cmbRatiosSieCcApuntes.setCodTipoOperacion(typeOperationEP);
        // The default amount is IMPORTE rounded to two decimals; CON replaces it below.
        cmbRatiosSieCcApuntes.setImporte(ComparatorDouble.round(data.importe, 2));
        // Nota: El importe se calculará en precios unitarios.
        if (codTipoRatio.equals("CON"))
        {
          // For CON, the amount is the first unit price found for the EP operation, fuel type,
          // subtype and the first day of the ratio month, multiplied by CANT_TRANS and rounded;
          // for example, price 1.5 and quantity 10 give 15.0. With no price the amount becomes
          // 0.0, so the note is not inserted.
          strWhere= " COD_TIPO_OPERACION = '" + typeOperationEP + "'" + 
          " AND COD_TIPO_COMBUSTIBLE = " + data.codTipoCombustible + 
          " AND COD_SUBTIPO_COMBUSTIBLE = " + data.codSubtipoCombustible +
          " AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(
            CenCmbDate.firstDay(datFecRatio)) +
            "', 'YYYY/MM/DD')";
          List lstPrecios = CencmbCcPreciosUnitarios.search(conn, strWhere, "");
          if(lstPrecios.isEmpty())
          {
            log.trace("No se han encontrado precios unitarios para: " + strWhere);
            cmbRatiosSieCcApuntes.setImporte(0.0);
          }
          else
          {
            CencmbCcPreciosUnitarios cmbPrecios =
                (CencmbCcPreciosUnitarios)lstPrecios.get(0);
            cmbRatiosSieCcApuntes.setImporte(
                ComparatorDouble.round(cmbPrecios.getValor() * data.cantidad, 2));
          }
        }
        cmbRatiosSieCcApuntes.setCodTipoCombustible(
            data.codTipoCombustible);
        cmbRatiosSieCcApuntes.setCodSubtipoCombustible(
            data.codSubtipoCombustible);
        cmbRatiosSieCcApuntes.setNDatosNivelAgr(
            lonNDatosNivelAgr);
        // Given the 0 set just above, this condition always holds.
        if(cmbRatiosSieCcApuntes.isNullNDatosNivelAgr() ||
            cmbRatiosSieCcApuntes.getNDatosNivelAgr() == 0)
        {
          cmbRatiosSieCcApuntes.setNDatosNivelAgr(
                CenCmbSieUtil.getDatosNivelAgr(conn, 
                    cmbRatiosSieCcApuntes.getCodTipoCombustible(),
                    cmbRatiosSieCcApuntes.getCodSubtipoCombustible()));
        }
        cmbRatiosSieCcApuntes.setDocSoporte(
            CenCmbSieUtil.getDocSoporte(dbPool, conn, 0L,
                cmbRatiosSieCcApuntes.getNDatosNivelAgr(), 
                cmbRatiosSieCcApuntes.getCodCentral(),
                typeOperationEP,
                datFecRatio,
                "CMB_SIE_DOC_SOPORTE_DELIVERY",
                errorBundle,
                data.codTipoCombustible, 
                data.codSubtipoCombustible));
        // The origin reference is a global constant followed by the note id, so newId must have
        // run first.
        cmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(
            conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle) +
            cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
        cmbRatiosSieCcApuntes.setReferencia(
            CenCmbSieUtil.getReferenceInternal(conn, 
                datFecRatio, 0L,"", 0L, 0L));
        cmbRatiosSieCcApuntes.setFechaTransitos(datFecRatio);        
        cmbRatiosSieCcApuntes.setCantidadFisica(data.cantidad);
        cmbRatiosSieCcApuntes.setTipoInformacion(codTipoRatio);
        // Notes with a zero amount are not written at all. A nonzero EP note first inserts a CP
        // copy, which has its own id, the CP operation type, a purchase support document and its
        // own origin reference. The original is inserted after the copy.
        if(cmbRatiosSieCcApuntes.getImporte() != 0.0)
        {
          // An EP note also generates its CP copy.
          CencmbRatiosSieCcApuntes copiacmbRatiosSieCcApuntes= new CencmbRatiosSieCcApuntes();
          log.trace(cmbRatiosSieCcApuntes.getCodTipoOperacion().toString());
          // The operation type was set to EP above, so this branch is always taken.
          if(cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(typeOperationEP))
          {
            copiacmbRatiosSieCcApuntes=
                cmbRatiosSieCcApuntes.copy();
            copiacmbRatiosSieCcApuntes.newId(conn);
            copiacmbRatiosSieCcApuntes.setCodTipoOperacion(typeOperationCP);
            copiacmbRatiosSieCcApuntes.setDocSoporte(
                CenCmbSieUtil.getDocSoporte(dbPool, conn, 0L,
                    copiacmbRatiosSieCcApuntes.getNDatosNivelAgr(), 
                    copiacmbRatiosSieCcApuntes.getCodCentral(),
                    typeOperationCP,
                    datFecRatio,
                    "CMB_SIE_DOC_SOPORTE_PURCHASE",
                    errorBundle,
                    data.codTipoCombustible, 
                    data.codSubtipoCombustible));
            copiacmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(conn,
                "CMB_SIE_SYSTEM_ORIGIN", errorBundle) + copiacmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
            copiacmbRatiosSieCcApuntes.insert(conn);
          }
          cmbRatiosSieCcApuntes.insert(conn);
        }
      }
    }
  }
  /**
   * Holds one query row: FECHA as text, the fuel type and subtype, IMPORTE and CANT_TRANS. Its
   * package-private fields are filled by loadDatasFromQuerySystem and read by insertNotes.
   */
  public static class DatasQS
  {
    String fecha;
    long codTipoCombustible;
    long codSubtipoCombustible;
    double importe;
    double cantidad;
  }
}
