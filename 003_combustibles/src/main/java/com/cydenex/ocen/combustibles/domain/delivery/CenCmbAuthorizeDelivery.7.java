package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbAuthorizeDelivery implements Service {

  private String str_language = "";
  private String str_country = "";

  /**
   * Outcome codes passed to updateVSuppliesUnit to flag a supply unit.
   */
  int inDeliveriesAuthorized = 3;
  int ienoughQuantity = 10;
  int inotCorrecQuality = 14;
  int iexecsQuantityPetition = 15;
  String mejValidacionParamCorreccion = "";

  long lonCodCentral = 0;

  /**
   * Each entry is [nEntregas, codVersion, next lock]. The list grows with every new delivery
   * version handled by this instance.
   */
  Vector vOptimistLocks = new Vector();

	private Vector vDatasRecalculate = new Vector();

    /**
     * Returns the lock value to write for a delivery version and remembers the next one. The first
     * call for a pair returns the caller's optimistLock; later calls on the same instance return
     * the stored value, so each update of that delivery gets a new lock. Example: optimistLock 5
     * gives 5, then 6, then 7.
     */
    private long getOptimistLock(long nEntregas,long codVersion,long optimistLock) throws Exception {
        long lonOptimistLock=0;
        long lonNewOptimistLock=0;
        boolean booInsert = true;

        int intVOptimistLocksSize = vOptimistLocks.size();
        for (int i=0; i<intVOptimistLocksSize; i++) {
            Vector vOptimist = (Vector) vOptimistLocks.elementAt(i);
            if(((Long)vOptimist.elementAt(0)).longValue() == nEntregas &&
                ((Long)vOptimist.elementAt(1)).longValue() == codVersion){

                // Found optimistLock. Set new OptimistLock
                lonOptimistLock = ((Long)vOptimist.elementAt(2)).longValue();

                booInsert = false;
                // The lock cycles through 0..99, so 99 is followed by 0.
                if(lonOptimistLock == 99) {
                    lonNewOptimistLock = 0;
                } else {
                    lonNewOptimistLock = lonOptimistLock+1;
                }
                vOptimist.setElementAt(new Long(lonNewOptimistLock),2);
                vOptimistLocks.setElementAt(vOptimist,i);

                break;
            }
        }
        //Optimist lock not found. Set new
        if(booInsert) {
            Vector vOptimist = new Vector();
            vOptimist.add(new Long(nEntregas));
            vOptimist.add(new Long(codVersion));

            if(optimistLock == 99) {
                lonNewOptimistLock = 0;
            } else {
                lonNewOptimistLock = optimistLock+1;
            }

            vOptimist.add(new Long(lonNewOptimistLock));

            vOptimistLocks.add(vOptimist);
            lonOptimistLock= optimistLock;
        }

        return lonOptimistLock;
    }

  /**
   * Authorizes one delivery. It first takes the quantity from the origin; if that works and
   * quality passes, it sets the state and adds the quantity at the destination. Every date passed
   * on is the delivery day from getFecHorEntregaTs.
   */
  private void updateTableExistences(Connection conn, Request request, CencmbEntregas cmbEntregas, long user, long optimistLock, Log log, ResourceBundle errorBundle, IAuthorizeDeliveryRequest.ParametersList parametersList) throws Exception {

    CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language, str_country);

    // Without a delivery, a frame reference or a stored frame, nothing is updated and no unit is
    // flagged.
    if (cmbEntregas == null) return;

    long nOptimistLock = 0;
    Date today = new Date(System.currentTimeMillis());

    String strObservaciones = "";

    long lonNMarcosEntrega = 0;

    if (cmbEntregas.isNullNMarcosEntrega()) return;

    lonNMarcosEntrega = cmbEntregas.getNMarcosEntrega();

    CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(conn, lonNMarcosEntrega);
    if (cmbMarco == null) return;

    double douNExistencias = 0;

    // With flexibilization active and an origin other than the output element, take the quantity from not real existences
    String activaMejRQ8 = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(), "MEJ_RQ_V2009_08_FLEXIBILIZACION", errorBundle);
    String outPutElem = CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);
    // With the flag "S" and an origin other than the output element, the quantity is subtracted
    // from the not real existences of the previous frame at the expedition unit. Otherwise it is
    // subtracted from the normal existences of the expedition store element.
    if ("S".equals(activaMejRQ8) && !cmbMarco.isNullOrigenSalida() && !outPutElem.equals(cmbMarco.getOrigenSalida()) &&
        !(cmbMarco.getCodTipoMarco().equals(CenCmbShared.getGlobalCteString(conn,"CMB_su_frame_type_sale", errorBundle)) && 
        cmbMarco.getOrigenSalida().equals(CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle)))) {
    
      ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlTrans = 
                                  new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
      xmlTrans.setNCodMarco(new Long(cmbMarco.getNMarcoAnt())); 
      xmlTrans.setNUdSuministro(new Long(cmbMarco.getNUnidadSuminExped()));
      xmlTrans.setDValorRestaTras(new Double(cmbEntregas.getCantidadExist()));
      xmlTrans.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlTrans.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlTrans.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
      xmlTrans.setSCodTermEn(cmbEntregas.getCodTermEnCon());
    
      cenCmbUpdateExistences.setRecalculate(true);
	  try {
            douNExistencias =  cenCmbUpdateExistences.updateNotRealExistences( xmlTrans, conn, log, user);
      }
	  catch( Exception e ) {
          douNExistencias = -1;
      }

    } else {    
    
      ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlIn = 
                                  new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
      xmlIn.setNCodAlmacen(new Long(cmbMarco.getCodAlmacenExped()));
      xmlIn.setNCodElemAlmacen(new Long(cmbMarco.getCodElemAlmacExp()));
      xmlIn.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlIn.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlIn.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
      xmlIn.setDValorSumaExp(new Double(cmbEntregas.getCantidadExist()));
      xmlIn.setSCodTermEn(cmbEntregas.getCodTermEnCon());

      // Commit before updating existences
      conn.commit();

	  try {
            douNExistencias =  cenCmbUpdateExistences.updateNormalExistences(xmlIn, conn, log, user);
      }
	  catch( Exception e ) {
          douNExistencias = -1;
      }
    }
    // A negative result, or any exception from the existence update, means the quantity could not
    // be taken. The delivery keeps its state; only lock, dates and user are rewritten, and the
    // unit is flagged with ienoughQuantity.
    if (douNExistencias < 0) {

      // In the flexibilization branch nothing is committed before the update, so this also undoes
      // any uncommitted work on the connection.
      conn.rollback();

      // Update Delivery
      nOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),cmbEntregas.getCodVersion(),optimistLock);
      cmbEntregas.setOptimistLock(nOptimistLock);
      cmbEntregas.setFecHorActExtended(today);
      cmbEntregas.setFechaAutorizacionExtended(new Date(System.currentTimeMillis()));
      cmbEntregas.setNUsuario(user);
      cmbEntregas.update(conn);

      updateVSuppliesUnit(ienoughQuantity, 1, cmbEntregas.getNUnidadSumin());

    } else {

      // Quality
      if(!checkCorrecQuality(conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), lonCodCentral, mejValidacionParamCorreccion, parametersList)) {
        updateVSuppliesUnit(inotCorrecQuality, 1, cmbEntregas.getNUnidadSumin());
      } else {

        // No final destination supply unit
        if (cmbMarco.isNullNUnidadSuminDestino()) {
          cmbEntregas.setCodEstado("NOR");
          // Update delivery
          nOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),cmbEntregas.getCodVersion(),optimistLock);
          cmbEntregas.setOptimistLock(nOptimistLock);
          cmbEntregas.setFecHorActExtended(today);
          cmbEntregas.setFechaAutorizacionExtended(new Date(System.currentTimeMillis()));
          cmbEntregas.setNUsuario(user);
          cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          cmbEntregas.update(conn);

          // Observations by movement type
          if ("ENT".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedDelNormal");
          } else if("VEN".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedSale");
          } else {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedExped");
          }

          CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                                       cmbEntregas.getCodTipoMovimiento(),
                                       "NOR",
                                       cmbEntregas.getFechaRecalculo(),
                                       strObservaciones,
                                       "",
                                       cmbEntregas.getNEntregas(),
                                       user,
                                       cmbEntregas.getCodVersion());

          updateVSuppliesUnit(inDeliveriesAuthorized, 1, cmbEntregas.getNUnidadSumin());

          // Update normal existences of the delivery store element
          ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlIn = 
                                     new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
          xmlIn.setNCodAlmacen(new Long(cmbMarco.getCodAlmacenEntregas()));
          xmlIn.setNCodElemAlmacen(new Long(cmbMarco.getCodElemAlmacEnt()));
          xmlIn.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlIn.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlIn.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
          xmlIn.setSCodTermEn(cmbEntregas.getCodTermEnCon());
          xmlIn.setDValorSuma(new Double(cmbEntregas.getCantidadExist()));

          cenCmbUpdateExistences.setRecalculate(true);
          // vDatasRecalculate holds store, unit and termination code. Only the first delivery on
          // this instance fills all three; later ones replace only the store, so unit and
          // termination stay those of the first.
          if( this.vDatasRecalculate.isEmpty() ) {
              vDatasRecalculate.add(new Long(cmbMarco.getCodAlmacenEntregas()));
              vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
              vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
          }
          else{
              vDatasRecalculate.set(0,new Long(cmbMarco.getCodAlmacenEntregas()));
          }

          // Exceptions from this update are not caught and leave the method.
          cenCmbUpdateExistences.updateNormalExistences(xmlIn, conn, log, user);
          // A false result flags the unit with iexecsQuantityPetition, but the authorization is
          // kept.
          if (!updateQuantityShipment(conn, cmbEntregas)) {
              updateVSuppliesUnit(iexecsQuantityPetition, 1, cmbEntregas.getNUnidadSumin());
          }
        } else {

          // With a destination unit, the delivery becomes TRA and its quantity is added to the not
          // real existences of the destination frame.
          cmbEntregas.setCodEstado("TRA");
          // Update delivery
          nOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),cmbEntregas.getCodVersion(),optimistLock);
          cmbEntregas.setOptimistLock(nOptimistLock);
          cmbEntregas.setFecHorActExtended(today);
          cmbEntregas.setFechaAutorizacionExtended(new Date(System.currentTimeMillis()));
          cmbEntregas.setNUsuario(user);
          cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          cmbEntregas.update(conn);

          // If delivery is involved in a destination frame treat as not real existences
          if ("ENT".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedDelTransit");
          } else if("VEN".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedSale");
          } else {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedExped");
          }

          CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                                       cmbEntregas.getCodTipoMovimiento(),
                                       "NOR",
                                       cmbEntregas.getFechaRecalculo(),
                                       strObservaciones,
                                       "",
                                       cmbEntregas.getNEntregas(),
                                       user,
                                       cmbEntregas.getCodVersion());

          updateVSuppliesUnit(inDeliveriesAuthorized, 1, cmbEntregas.getNUnidadSumin());

          ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlTrans = 
                                      new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
          xmlTrans.setNCodMarco(new Long(cmbMarco.getNMarcosEntregaDest()));
          xmlTrans.setNUdSuministro(new Long(cmbMarco.getNUnidadSuminDestino()));
          xmlTrans.setDValorSumaTras(new Double(cmbEntregas.getCantidadExist()));
          xmlTrans.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlTrans.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlTrans.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
          xmlTrans.setSCodTermEn(cmbEntregas.getCodTermEnCon());

          cenCmbUpdateExistences.setRecalculate(true);
          if( this.vDatasRecalculate.isEmpty() ) {
              vDatasRecalculate.add(new Long(cmbMarco.getCodAlmacenEntregas()));
              vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
              vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
          }
          else{
              vDatasRecalculate.set(0,new Long(cmbMarco.getCodAlmacenEntregas()));
          }

          cenCmbUpdateExistences.updateNotRealExistences(xmlTrans, conn, log, user);
          if (!updateQuantityShipment(conn, cmbEntregas)) {
              updateVSuppliesUnit(iexecsQuantityPetition, 1, cmbEntregas.getNUnidadSumin());
          }

        }

        // Runs after both the NOR and the TRA path, but not after a failed quality check or a
        // failed origin update.
        updateHashStoreElement(cmbMarco.getCodElemAlmacEnt(), CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));

      }
    }
  }

    /**
     * Check the existences of a store element against a value.
     * @param codAlmacen code store to check.
     * @param codElemAlmc code store element to check.
     * @param fecha search date. If it is null, no date filter is applied.
     * @param douValue value to compare with.
     * @param conn connection to database.
     * @param existCero if true the existence must be strictly greater than the value.
     * @throws SQLException if a base exception exist.
     * @return true if the existence is enough for the value, false in other case.
     */
    public static boolean checkExistence(long codAlmacen, long codElemAlmc, Date fecha, double douValue, Connection conn, boolean existCero) throws SQLException {
        StringBuffer strWhere = new StringBuffer(1000);
        boolean booResult = false;

        strWhere.append("COD_ALMACEN=").append(codAlmacen).append(" AND COD_ELEM_ALMAC=").append(codElemAlmc);

        // The date must match FEC_REGISTRO exactly, not as an upper bound.
        if (fecha != null) {
            strWhere.append(" AND FEC_REGISTRO = TO_DATE('").append(CenCmbDate.getDateString(fecha)).append("','YYYY-MM-DD')");
        }
        Log.getInstance().trace(strWhere.toString());
        List vNormal = CencmbExistencias.search(conn,strWhere.toString(),"");

        // Only a single matching row counts; none or several give false. Example: 100 in stock
        // against a value of 100 is true, or false when existCero is set.
        if (vNormal.size() == 1) {
            CencmbExistencias exist = (CencmbExistencias)vNormal.get(0);
            if (existCero) {
                booResult = exist.getCantExistFinPer() > douValue;
            } else {
                booResult = exist.getCantExistFinPer() >= douValue;
            }

            Log.getInstance().trace("En existencia: "+exist.getCantExistFinPer()+" VAlor: "+douValue);
        }

        return booResult;
    }

    /**
     * Check the transit quantity of the origin frame against a value.
     * @param cmbMarco delivery frame to check.
     * @param fecha search date. If it is null, no date filter is applied.
     * @param douValue value to compare with.
     * @param conn connection to database.
     * @param bundle error messages bundle.
     * @param existCero if true the transit quantity must be strictly greater than the value.
     * @throws SQLException if a base exception exist.
     * @throws BusinessRuleException if the frame is null.
     * @return true if the transit quantity is enough for the value, false in other case.
     */
    public static boolean checkExistenceOrigin(CencmbMarcosEntrega cmbMarco, Date fecha, double douValue, Connection conn, ResourceBundle bundle, boolean existCero) throws SQLException, BusinessRuleException {
        Log.getInstance().trace("INIT checkExistenceOrigin");
        StringBuffer strWhere = new StringBuffer(1000);
        boolean booResult = false;
        long nUnidadSumin = 0;
        CencmbUnidadSumin cmbUnidadSumin = null;

        if (cmbMarco == null) throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorRegisterNotFoundInDatabase"), 1);

        cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbMarco.getNUnidadSumin());

        // A unit of type "AL" is checked under its own number, any other under the expedition
        // unit.
        if (cmbUnidadSumin.getCodTipoUdSumin().equals("AL")) {
            nUnidadSumin = cmbMarco.getNUnidadSumin();
        } else {
            nUnidadSumin = cmbMarco.getNUnidadSuminExped();
        }

        strWhere.append("N_UNIDAD_SUMIN=").append(nUnidadSumin).append(" AND N_MARCOS_ENTREGA=").append(cmbMarco.getNMarcoAnt());

        if (fecha != null) {
            strWhere.append(" AND FEC_REGISTRO <= TO_DATE('").append(CenCmbDate.getDateString(fecha)).append("','YYYY-MM-DD')");
        }
        // At most 29 rows are fetched, and only the first in FEC_REGISTRO DESC order is compared.
        strWhere.append(" AND ROWNUM < 30");

        Log.getInstance().trace(strWhere.toString());
        List vTransit = CencmbMermTranRechVirt.search(conn,strWhere.toString(),"FEC_REGISTRO DESC");

        // No transit record gives false. Example: a transit quantity of 50 against a value of 50
        // is true, or false when existCero is set.
        if (!vTransit.isEmpty()) {
            CencmbMermTranRechVirt exist = (CencmbMermTranRechVirt)vTransit.get(0);
            if (existCero) {
                booResult = exist.getCantTrans() > douValue;
            } else {
                booResult = exist.getCantTrans() >= douValue;
            }

            Log.getInstance().trace("En Tránsitos: "+exist.getCantTrans()+" VAlor: "+douValue);
        }
        Log.getInstance().trace("END checkExistenceOrigin");

        return booResult;
    }
}
