package com.cydenex.ocen.interfaces.tibco.domain;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPAsetoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilCatAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilGrupoAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupAnagraficaUPRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatPerfilAddRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCreaAdmNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupAnagraficaUPRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCreaAdmNERequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Handles three kinds of inbound request, one per private method. Each method casts the generic
 * Request to its own DOM type and the error bundle to CenBdiResourceBundle, so callers must pass
 * matching types or a ClassCastException escapes unconverted.
 */
public class CenIntTibcoPublish implements Service
{
  /**
   * Copies an RupAnagraficaUP request, including its Aseto list, into a data object, hands it to
   * CenTibPubHelper and commits the connection. Validation and commit errors come back as
   * BusinessRuleException with code -100.
   */
  private ResultDOMImpl subscribeRupAnagraficaUP(Connection conn, ResourceBundle errorBundle,
                                                 Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                    result             = null;
    CenTibRupAnagraficaUPRequestDOMImpl              rq                 = null;
    ICenTibRupAnagraficaUPRequest.RupAnagraficaUP    rqRupAnagraficaUP  = null;
    ICenTibRupAnagraficaUPRequest.RupAnagraficaUP.RupAnagraficaUPAseto rqListaUPAseto = null;
    CenTibRupAnagraficaUPData                        stRupAnagraficaUPData = null;
    CenTibRupAnagraficaUPAsetoData                   stRupAnagraficaUPAsetoData = null;
    ArrayList                                        alAsetoData        = null;
    int                                              i,
                                                     intNumAsetoData    = 0;
    Log                                              logInstance        = null;
    Integer                                          iResult            = null;
    ArrayList                                        lstResult          = null;

    rq             = (CenTibRupAnagraficaUPRequestDOMImpl) request;
    rqRupAnagraficaUP  = rq.getRupAnagraficaUP();
    result         = new ResultDOMImpl();
    result.setUser(request.getUser());

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntSapPmCatAdm");

    try {
      // Validation runs before any field is copied, so a malformed or incomplete request never
      // reaches the helper or the commit.
      rq.validateMandatoryFields();

      stRupAnagraficaUPData = new CenTibRupAnagraficaUPData();
      stRupAnagraficaUPData.setCodUP(rqRupAnagraficaUP.getCodUP());
      stRupAnagraficaUPData.setCIP6(rqRupAnagraficaUP.getCIP6());
      stRupAnagraficaUPData.setCodCentral(rqRupAnagraficaUP.getCodCentral());
      stRupAnagraficaUPData.setCodigoZona(rqRupAnagraficaUP.getCodigoZona());
      stRupAnagraficaUPData.setFecHorDiv(rqRupAnagraficaUP.getFecHorDiv());
      stRupAnagraficaUPData.setIdMsg(rqRupAnagraficaUP.getIdMsg());
      stRupAnagraficaUPData.setOperador(rqRupAnagraficaUP.getOperador());
      stRupAnagraficaUPData.setProprietario(rqRupAnagraficaUP.getProprietario());
      stRupAnagraficaUPData.setQualifMA(rqRupAnagraficaUP.getQualifMA());
      stRupAnagraficaUPData.setQualifMGP(rqRupAnagraficaUP.getQualifMGP());
      stRupAnagraficaUPData.setQualifMSD(rqRupAnagraficaUP.getQualifMSD());
      stRupAnagraficaUPData.setSuptipoUP(rqRupAnagraficaUP.getSuptipoUP());
      stRupAnagraficaUPData.setTipoUP(rqRupAnagraficaUP.getTipoUP());
      stRupAnagraficaUPData.setIdUnidadProduccion(rqRupAnagraficaUP.getIdUnidadProduccion());
      // The list is sized from the request's own count. A count of zero gives an empty list, which
      // is still attached and passed to the helper.
      intNumAsetoData = rqRupAnagraficaUP.getRupAnagraficaUPAsetoCount();
      alAsetoData     = new ArrayList(intNumAsetoData);

      // Entries keep the request's index order, so position i in the list matches
      // getRupAnagraficaUPAseto(i).
      for (i=0; i<intNumAsetoData; i++) {
        stRupAnagraficaUPAsetoData = new CenTibRupAnagraficaUPAsetoData();
        rqListaUPAseto       = rqRupAnagraficaUP.getRupAnagraficaUPAseto(i);
        stRupAnagraficaUPAsetoData.setCodAseto(rqListaUPAseto.getCodAseto());
        stRupAnagraficaUPAsetoData.setBandaReguladaSecundaria(rqListaUPAseto.getBandaReguladaSecundaria());
        stRupAnagraficaUPAsetoData.setGradienteDW(rqListaUPAseto.getGradienteDW());
        stRupAnagraficaUPAsetoData.setGradienteUP(rqListaUPAseto.getGradienteUP());
        stRupAnagraficaUPAsetoData.setPotMinUPNetta(rqListaUPAseto.getPotMinUPNetta());
        stRupAnagraficaUPAsetoData.setPotMaxUPNetta(rqListaUPAseto.getPotMaxUPNetta());
        stRupAnagraficaUPAsetoData.setTCADW(rqListaUPAseto.getTCADW());
        stRupAnagraficaUPAsetoData.setTCAUP(rqListaUPAseto.getTCAUP());
        stRupAnagraficaUPAsetoData.setTiempoArranque(rqListaUPAseto.getTiempoArranque());
        stRupAnagraficaUPAsetoData.setTiempoParada(rqListaUPAseto.getTiempoParada());
        stRupAnagraficaUPAsetoData.setTiempoRespuesta(rqListaUPAseto.getTiempoRespuesta());
        stRupAnagraficaUPAsetoData.setIdAsetoRup(rqListaUPAseto.getIdAssettoRUP());
        stRupAnagraficaUPAsetoData.setNumeroGrupo(new Integer(rqListaUPAseto.getNumeroGrupo()));
        stRupAnagraficaUPAsetoData.setTipoFuncion(rqListaUPAseto.getTipoFuncion());
        alAsetoData.add(stRupAnagraficaUPAsetoData);
      }

      stRupAnagraficaUPData.setListaAseto(alAsetoData);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + stRupAnagraficaUPData);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

      // The helper's first list element must be an Integer. An empty list or another type throws
      // an unchecked exception that none of the catch blocks below handle.
      lstResult = CenTibPubHelper.receivedRupAnagraficaUP(stRupAnagraficaUPData);
      iResult   = (Integer) lstResult.get(0);

      // The status is only traced. The commit below runs whatever value it holds.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());


      // Commits on the caller's connection. This method never rolls back, so after any failure the
      // transaction state is left to the caller.
      conn.commit();

    } catch (InvalidValueFormatException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      // Every failure uses the same code, -100. Callers can tell the causes apart only by the
      // bundle message key.
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString() );
    } catch (MissingMandatoryFieldException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString() );
    } catch (SQLException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString() );
    }
    return result;
  }

  /**
   * Copies a SapPmCreaAdmNE notice into a data object, passes it to the helper and commits. The
   * nested try blocks convert validation and commit errors where they occur. The outer catch logs
   * any BusinessRuleException from the whole block, including ones the inner catches already
   * logged, and rethrows it unchanged.
   */
  private ResultDOMImpl subscribeSapPmCreaAdm(Connection conn, ResourceBundle errorBundle,
                                                 Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                    result             = null;
    CenTibSapPmCreaAdmNERequestDOMImpl               rq                 = null;
    ICenTibSapPmCreaAdmNERequest.SapPmCreaAdmNE      rqSapPmCreaAdmNE   = null;
    CenTibSapPmCreaAdmNEData                         stSapPmCreaAdmNEData  = null;
    Integer                                          iResult            = null;
    ArrayList                                        lstResult          = null;
    Log                                              logInstance        = null;

    rq               = (CenTibSapPmCreaAdmNERequestDOMImpl) request;
    rqSapPmCreaAdmNE   = rq.getSapPmCreaAdmNE();
    result           = new ResultDOMImpl();
    result.setUser(request.getUser());
    logInstance      = Log.getInstance();

    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método subscribeSapPmCreaAdm");

    try {
      try {
        // Only the validation exceptions are converted here. Anything the helper call throws below
        // reaches the outer catch only if it is a BusinessRuleException.
        rq.validateMandatoryFields();
      } catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString() );
      } catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString() );
      }


      stSapPmCreaAdmNEData                  = new CenTibSapPmCreaAdmNEData();

      // Each field is copied only when non-null, so absent request values leave the data object's
      // defaults in place. The date is rebuilt from its millisecond value, so the data object
      // holds its own Date instance and not the request's.
      if (rqSapPmCreaAdmNE.getFecHorAct() != null)          stSapPmCreaAdmNEData.setFecHorAct(new Date(rqSapPmCreaAdmNE.getFecHorAct().getTime()));
      if (rqSapPmCreaAdmNE.getCodAnomaliaOCEN() != null)    stSapPmCreaAdmNEData.setCodAnomaliaOCEN(rqSapPmCreaAdmNE.getCodAnomaliaOCEN());
      if (rqSapPmCreaAdmNE.getCodAnomaliaSAP() != null)     stSapPmCreaAdmNEData.setCodAnomaliaSAP(rqSapPmCreaAdmNE.getCodAnomaliaSAP());
      if (rqSapPmCreaAdmNE.getCodExito() != null)           stSapPmCreaAdmNEData.setCodExito(rqSapPmCreaAdmNE.getCodExito());
      if (rqSapPmCreaAdmNE.getDesExito() != null)           stSapPmCreaAdmNEData.setDesExito(rqSapPmCreaAdmNE.getDesExito());
      if (rqSapPmCreaAdmNE.getSapClient() != null)          stSapPmCreaAdmNEData.setSapClient(rqSapPmCreaAdmNE.getSapClient());
      if (rqSapPmCreaAdmNE.getSapSystem() != null)          stSapPmCreaAdmNEData.setSapSystem(rqSapPmCreaAdmNE.getSapSystem());

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

      lstResult              = CenTibPubHelper.receivedNoticeSapPmCreaAdm(stSapPmCreaAdmNEData);
      iResult                = (Integer) lstResult.get(0);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

      // Only a commit failure is turned into ErrorWhileOperatingDatabase here. The commit happens
      // after the helper returns, whatever status it reported.
      try {
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString() );
      }
    } catch (BusinessRuleException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }


  /**
   * Copies a SapPmCatPerfilAdd request into a two-level structure, catalog types each holding
   * their groups, then calls the helper and commits. It uses the same -100 error mapping as
   * subscribeRupAnagraficaUP.
   */
  private ResultDOMImpl subscribeSapPmCatPerfil(Connection conn, ResourceBundle errorBundle,
                                                 Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    ResultDOMImpl                                             result                    = null;
    CenTibSapPmCatPerfilAddRequestDOMImpl                     rq                        = null;
    ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd         rqSapPmCatPerfilAdd       = null;
    ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd.TiposCatalogos rqTiposCatalogos   = null;
    ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd.TiposCatalogos.Grupos rqGrupos     = null;
    CenTibSapPmCatPerfilAddData                               dtSapPmCatPerfilAddData   = null;
    CenTibSapPmCatPerfilCatAddData                            dtSapPmCatPerfilCatAddData = null;
    CenTibSapPmCatPerfilGrupoAddData                          dtSapPmCatPerfilGrupoAddData = null;
    Integer                                                   iResult                   = null;
    ArrayList                                                 lstResult                 = null,
                                                              lstCatalogs               = null,
                                                              lstGroups                 = null;
    int                                                       i,j,
                                                              intCatalogs               = 0,
                                                              intGroups                 = 0;
    Log                                                       logInstance               = null;

    rq                = (CenTibSapPmCatPerfilAddRequestDOMImpl) request;
    rqSapPmCatPerfilAdd = rq.getSapPmCatPerfilAdd();
    result            = new ResultDOMImpl();

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntSapPmCatPerfil");

    try {
      rq.validateMandatoryFields();

      dtSapPmCatPerfilAddData = new CenTibSapPmCatPerfilAddData();
      dtSapPmCatPerfilAddData.setCodPerfil(rqSapPmCatPerfilAdd.getCodPerfil());
      dtSapPmCatPerfilAddData.setDesPerfil(rqSapPmCatPerfilAdd.getDesPerfil());
      dtSapPmCatPerfilAddData.setIdMsg(rqSapPmCatPerfilAdd.getIdMsg());
      dtSapPmCatPerfilAddData.setSapClient(rqSapPmCatPerfilAdd.getSapClient());
      dtSapPmCatPerfilAddData.setSapSystem(rqSapPmCatPerfilAdd.getSapSystem());
      // SapSorgente is the only field guarded against null. The other header fields are copied as
      // they are, null included.
      if (rqSapPmCatPerfilAdd.getSapSorgente() != null) dtSapPmCatPerfilAddData.setSapSorgente(rqSapPmCatPerfilAdd.getSapSorgente());
      intCatalogs       = rqSapPmCatPerfilAdd.getTiposCatalogosCount();
      lstCatalogs       = new ArrayList (intCatalogs);

      // Catalogs and their groups keep the request's index order at both levels.
      for (i=0; i<intCatalogs; i++) {
        rqTiposCatalogos        = rqSapPmCatPerfilAdd.getTiposCatalogos(i);
        dtSapPmCatPerfilCatAddData = new CenTibSapPmCatPerfilCatAddData();
        dtSapPmCatPerfilCatAddData.setCodTipoCatalogo(rqTiposCatalogos.getCodTipoCatalogo());
        intGroups         = rqTiposCatalogos.getGruposCount();
        // A new group list is built for every catalog, so no two catalogs share a list. A catalog
        // with zero groups still gets an empty list.
        lstGroups         = new ArrayList (intGroups);
        for (j=0; j<intGroups; j++) {
          rqGrupos = rqTiposCatalogos.getGrupos(j);
          dtSapPmCatPerfilGrupoAddData = new CenTibSapPmCatPerfilGrupoAddData();
          dtSapPmCatPerfilGrupoAddData.setCodGrupo(rqGrupos.getCodGrupo());
          lstGroups.add(dtSapPmCatPerfilGrupoAddData);
        }
        dtSapPmCatPerfilCatAddData.setCodGrupo(lstGroups);
        lstCatalogs.add(dtSapPmCatPerfilCatAddData);
      }
      dtSapPmCatPerfilAddData.setTipoCatalogo(lstCatalogs);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPmCatPerfilAddData);

      logInstance.trace("[]: Datos de entrada introducidos en Work class");

      // The same rule applies as for the other helpers: element 0 must be an Integer status, and
      // it is only traced before the commit.
      lstResult = CenTibPubHelper.receivedSapPmCatPerfilAdd(dtSapPmCatPerfilAddData);
      iResult   = (Integer) lstResult.get(0);

      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());


      conn.commit();

    } catch (InvalidValueFormatException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString() );
    } catch (MissingMandatoryFieldException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString() );
    } catch (SQLException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString() );
    }
    return result;
  }

}
