/*
 * Handles two request methods on a free prebill, chosen by the request's method name: regularizing
 * it by inserting a new version with new amounts and recording a deviation group, or annulling a
 * regularization by deleting the latest version and annulling the still-active rows of the
 * previous version. executeBusiness reads the request fields, opens one connection with autocommit
 * off and passes it to every helper, so all inserts, updates and deletes either commit together or
 * are rolled back together. The finally block always rolls back and returns the connection to the
 * pool; after a successful commit nothing is pending, so the rollback only discards work when an
 * exception interrupted the flow.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbAnullRegulMassNomination;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IRegularizePrebillExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbRegularizePrebillFree extends CenCmbStandardService
{

  /**
   * Hands back the business object stored by executeBusiness, which is an empty ResultDOMImpl once
   * processing succeeded.
   */
  protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException
  {
    return (Result)object.getBusinessObject();
  }

  protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException
  {
    Result rs = null;
    Request request = null;
    Pool dbPool = null;
    Connection conn = null;
    Log logger = Log.getInstance();

    logger.trace("START method CenCmbRegularizePrebillFree");

    request = object.getRequest();
    try
    {
      rs = new ResultDOMImpl();
      User user = request.getUser();
      Language language = request.getLanguage();
      Country country = request.getCountry();

      ResourceBundle errorBundle = null;
      // The locale built from the request's language and country selects the bundle used for the
      // historic texts and for messages passed to the helpers.
      errorBundle = ResourceBundle.getBundle(
                       "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                       new Locale(language.getLanguageCode(),
                                  country.getCountryCode()));

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom",
                                  getClass().getName());
      // Autocommit is off so the new version, the deviation group and the update of the old
      // version become visible only at the commit below.
      conn.setAutoCommit(false);
      
      // The company id is read here only to be passed to getMaxRateDate.
      GcssUser datUser = GcssUser.read(conn, user.getId()); 
      long lIdcompany  = datUser.getCompanyId();

      IRegularizePrebillExtendedRequest rq =
        (IRegularizePrebillExtendedRequest)request;
      rq.validateMandatoryFields();

      // A missing prebill number becomes 0 and is still used for the read; the amounts and
      // observation below likewise fall back to 0 and an empty string.
      long nPrebill = 0;
      if (rq.getNPrefacturas() != null)
        nPrebill = rq.getNPrefacturas().longValue();
      CencmbPrefacturas cmbPrefacturas = CencmbPrefacturas.read(conn, nPrebill);

      double newImporte = 0;
      if (rq.getNewImporte() != null)
        newImporte = rq.getNewImporte().doubleValue();

      double iva = 0;
      if (rq.getIva() != null)
        iva = rq.getIva().doubleValue();

      double newImporteIva = 0;
      if (rq.getNewImporteIva() != null)
        newImporteIva = rq.getNewImporteIva().doubleValue();

      String strObservacion = "";
      if (rq.getObservaciones() != null)
        strObservacion = rq.getObservaciones();


      // Method names are compared exactly; a request whose name matches neither branch changes
      // nothing but still reaches the commit and returns the empty result.
      if(request.getMethod().getMethodName().equals("regularizePrebillFree"))
      {
        Date lastClosedMonth = null;
        // The returned date is treated as the last closed month; regularizePrebillFree adds one
        // month to it to get the first open month.
        lastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, 
                                                         cmbPrefacturas.getNUnidadSumin(), 
                                                         2,
                                                         user.getId(),
                                                         request.getUser().getName(),
                                                         request.getProfile().getId(),
                                                         language.getLanguageCode(),
                                                         country.getCountryCode(),
                                                         lIdcompany,
                                                         errorBundle);

        regularizePrebillFree(dbPool,
                              conn, 
                              cmbPrefacturas,
                              newImporte,
                              iva, 
                              newImporteIva,
                              lastClosedMonth, 
                              user.getId(),
                              errorBundle,
                              strObservacion);
      }

      if(request.getMethod().getMethodName().equals("annulRegularizePrebillFree"))
      {
        annulRegularizePrebillFree(conn, cmbPrefacturas, errorBundle, user.getId());
      }

      // The result is stored before the commit, so an exception on commit propagates even though
      // the object is already set.
      object.setBusinessObject(rs);

      conn.commit();
      logger.trace("method CenCmbRegularizePrebillFree COMMIT");
    }
    catch (SQLException e)
    {
      logger.trace(e.getMessage());
      // SQL, invalid-request and invalid-result failures are rethrown with code 1 and the original
      // message; any other exception is rethrown with code 100.
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    }
    catch (InvalidRequest e)
    {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    }
    catch (InvalidResult e)
    {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(100, "1", e.getMessage());
    } // fin de try/cath
    finally
    {
      try
      {
        if (conn != null)
        {
          // On failure this discards every write done through the connection; if the rollback
          // itself fails, its exception replaces the one thrown from the try block.
          conn.rollback();
          dbPool.freeConnection("dbcencom",
                                getClass().getName(),
                                conn);
          conn = null;
        }
      }
      catch (SQLException sqle)
      {
        logger.trace(sqle.getMessage());
        throw new CenBusinessRuleException(1, sqle.getMessage(),
                                           sqle.getMessage());
      }
    } // fin de finally
    logger.trace("END method CenCmbRegularizePrebillFree");
  }


  private void regularizePrebillFree(Pool dbPool,
                                     Connection conn,
                                     CencmbPrefacturas cmbPrefactura,
                                     double newImporte,
                                     double iva,
                                     double newImporteIva,
                                     Date lastClosedMonth,
                                     long idUser,
                                     ResourceBundle errorBundle,
                                     String strObservacion)
    throws Exception
  {
    Log log = Log.getInstance();
    log.trace("Start regularizePrebillFree");
    
    // Only prebills of type LIB are regularized; a null prebill or any other type returns without
    // writing anything.
    if(cmbPrefactura!=null && cmbPrefactura.getCodTipoPref().equals("LIB"))
    {
      Date datOpenMonth = null;
      String typeDeviation = "RES";
      //
      // Se suma 1 mes al último mes cerrado para tener el primer mes abierto
      //
      datOpenMonth = CenCmbDate.calculaFecha(lastClosedMonth, "MEN", 1);
      // One timestamp is shared by the regularization date and the last-update date of the old
      // version.
      Date datFecHorAct = new Date((new java.util.Date()).getTime());

      CencmbPrefacturas cmbPrefactVmas1 = null;
      cmbPrefactVmas1 = createNewPrebillFreeVersion(dbPool, 
                                                    conn, 
                                                    cmbPrefactura, 
                                                    newImporte,
                                                    iva, 
                                                    newImporteIva,
                                                    idUser, 
                                                    errorBundle, 
                                                    strObservacion,
                                                    datOpenMonth); 
      // The new version stores newImporte in ImpPrefact2, so this is the new amount minus the old
      // one; for example an old amount of 1000 regularized to 1200 gives a deviation of 200.
      double douImpDesvio = cmbPrefactVmas1.getImpPrefact2() - cmbPrefactura.getImpPrefact2();
      
      CenCmbRegulPreBill cmbRegul = new CenCmbRegulPreBill();
      // The returned list holds the amount as a Double at index 0 and a Boolean at index 1; when
      // the flag is true the deviation type becomes RDA and the amount from the list replaces the
      // plain difference.
      List listReturn = cmbRegul.getImporteDeviation(conn, cmbPrefactura, cmbPrefactVmas1);
      if(((Boolean)listReturn.get(1)).booleanValue())
      {
        typeDeviation = "RDA";
        douImpDesvio = ((Double)listReturn.get(0)).doubleValue();
      }

      long lonNGrupoDesvios = createDeviationGroup(conn, datOpenMonth, douImpDesvio, idUser, errorBundle, typeDeviation);
      
      // The group number goes to a different field of the old version depending on the deviation
      // type.
      if(typeDeviation.equals("RDA"))
        cmbPrefactura.setNGrupoDesviosRda(lonNGrupoDesvios);
      else
        cmbPrefactura.setNGrupoDesvios(lonNGrupoDesvios);
      
      // Setting the regularization date marks the old version as regularized; the new version
      // keeps a null date, which annulRegularizePrebillFree requires before it deletes that
      // version.
      cmbPrefactura.setFecRegul(datFecHorAct);
      cmbPrefactura.setFecHorActExtended(datFecHorAct);
      cmbPrefactura.setNUsuario(idUser);
      cmbPrefactura.update(conn);
    }
    log.trace("End regularizePrebillFree");
  }


  private CencmbPrefacturas createNewPrebillFreeVersion(Pool dbPool, 
                                                        Connection conn,
                                                        CencmbPrefacturas cmbPrefactV,
                                                        double newImporte,
                                                        double iva,
                                                        double newImporteIva,
                                                        long idUser,
                                                        ResourceBundle errorBundle,
                                                        String strObservacion,
                                                        Date datOpenMonth)
    throws SQLException
  {
    Date datFecHorAct = new Date((new java.util.Date()).getTime());
    CencmbPrefacturas cmbPrefactVMas2 = null;
    // The copy keeps every field of the current version; newId then gives it its own key so the
    // insert does not collide with the original row.
    cmbPrefactVMas2 = cmbPrefactV.copy();
    cmbPrefactVMas2.newId(conn);
    // The version number grows by one, for example from 2 to 3, which annulRegularizePrebillFree
    // later uses to find the previous version.
    cmbPrefactVMas2.setCodVersion(cmbPrefactV.getCodVersion() + 1);
    cmbPrefactVMas2.setFecAlta(datFecHorAct);
    cmbPrefactVMas2.setNullFecRegul();
    // The new version starts in state CAL with the deviation group, quantities, deliveries,
    // premium, average price and regularization fields cleared.
    cmbPrefactVMas2.setCodEstado("CAL");
    cmbPrefactVMas2.setNullNGrupoDesvios();
    cmbPrefactVMas2.setNullCantidadSol();
    cmbPrefactVMas2.setNullSus();
    cmbPrefactVMas2.setNUsuario(idUser);
    cmbPrefactVMas2.setFecHorActExtended(datFecHorAct);
    cmbPrefactVMas2.setNullPrecioMedio();
    cmbPrefactVMas2.setNullCantidad();
    // Both ImpPrefact and ImpPrefact2 take the new amount without tax, while ImpPrefactSist takes
    // the amount with tax and PorcIva the tax rate as received.
    cmbPrefactVMas2.setImpPrefact(newImporte);
    cmbPrefactVMas2.setImpPrefact2(newImporte);
    cmbPrefactVMas2.setImpPrefactSist(newImporteIva);
    cmbPrefactVMas2.setPorcIva(iva);
    cmbPrefactVMas2.setNullNEntregas();
    cmbPrefactVMas2.setNullImportePrima();
    cmbPrefactVMas2.setNullCodRegul();
    
    cmbPrefactVMas2.setNoContabilizar(true);

    // The row is inserted before the historic entry is written because the entry refers to the new
    // version's id and version number.
    cmbPrefactVMas2.insert(conn);
    String strHistoric = null;
    // The historic text is the bundle message, a period and the observation; with no observation
    // it ends in ". ".
    strHistoric = errorBundle.getString("billPrebillRegul") + ". " + strObservacion;
    CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                               conn,
                                               "PRE",
                                               cmbPrefactVMas2.getCodEstado(),
                                               datFecHorAct,
                                               strHistoric,
                                               cmbPrefactVMas2.getNPrefacVersion(),
                                               idUser,
                                               cmbPrefactVMas2.getCodVersion());
                      
    return cmbPrefactVMas2;
  }

  private long createDeviationGroup(Connection conn, 
                                    Date datFecRegul, 
                                    double douImpDesvio, 
                                    long lonNUsuario, 
                                    ResourceBundle errorBundle,
                                    String typeDeviation)
    throws BusinessRuleException, SQLException
  {
    // The group is created in state CAL, dated on the first open month and described with the same
    // bundle message used for the prebill historic.
    CencmbGrupoDesvios cmbGrupoDesvios = CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(conn,
                                                                                            "CAL",
                                                                                            douImpDesvio,
                                                                                            typeDeviation,
                                                                                            datFecRegul,
                                                                                            errorBundle.getString("billPrebillRegul"),
                                                                                            errorBundle, 
                                                                                            lonNUsuario);

    long nGrupoDesvios = cmbGrupoDesvios.getNGrupoDesvios();
    // A historic record is written for the new group before its number is returned to be linked to
    // the old version.
    CenCmbNewBillPrefacToFact.setHcoDesvios(conn, nGrupoDesvios, errorBundle, lonNUsuario);
    return nGrupoDesvios;
  }

  private void annulRegularizePrebillFree(Connection conn,
                                          CencmbPrefacturas cmbPrefacturas,
                                          ResourceBundle errorBundle, 
                                          long idUser) 
    throws Exception
  {
    Log log = Log.getInstance();
    log.trace("Start annulRegularizePrebillFree");
    // Annulment is allowed only for a version with no deliveries, no regularization date and a
    // version number above 1, so a previous version always has a number of at least 1.
    if(cmbPrefacturas.isNullNEntregas() && 
       cmbPrefacturas.isNullFecRegul() && 
       cmbPrefacturas.getCodVersion() > 1)
    {
      String codPrefac = cmbPrefacturas.getCodPrefac();
      long codVersion = cmbPrefacturas.getCodVersion();
      // The version read from the request is deleted first; its code and number were saved just
      // above for building the search.
      cmbPrefacturas.delete(conn);
      
      //Anular tambien las prefacturas no anuladas de la version anterior
      StringBuffer strWhere = new StringBuffer(10000);
      // Selects rows with the same prebill code and the previous version number that are not
      // already in state ANU; deleting version 3, for example, searches version 2.
      strWhere.append("COD_PREFAC = '")
              .append(escapeSqlLiteral(codPrefac))
              .append("' AND COD_VERSION = ")
              .append(codVersion - 1)
              .append(" AND COD_ESTADO <> '")
              .append("ANU")
              .append("'");
      List lstPrefacturas = CencmbPrefacturas.search(conn, strWhere.toString(), "");
      // Every row found is annulled through the shared mass-annulment routine on the same
      // connection, inside the same transaction as the delete.
      CenCmbAnullRegulMassNomination.anularListaPrefacturas(conn, 
                                                            lstPrefacturas, 
                                                            idUser, 
                                                            errorBundle);
    }
    else
    {
      // When the conditions fail nothing is changed and the method returns normally, so the caller
      // still commits.
      log.trace("End annulRegularizePrebillFree");
    }
    log.trace("End annulRegularizePrebillFree");
  }

  /**
   * Doubles each single quote so the code can be embedded in a quoted SQL literal, for example A'B
   * becomes A''B; null is returned unchanged.
   */
  private static String escapeSqlLiteral(String value)
  {
    if (value == null)
      return null;
    return value.replaceAll("'", "''");
  }

}
