/*
 * Creates a provision for a supply unit, framework concept and date range, rejecting the request
 * when CenCmbProvisionsUtil.existProvision reports one already covering those dates. newProvision
 * builds the record in memory. If the request has no average price, the provision is priced from
 * deliveries through calcPriceDelivery and calcPriceProvisions; otherwise it is linked to the
 * delivery rows listed in the request. A history entry is saved, the provision is inserted, and
 * everything is committed together on one "dbcencom" connection. The result carries the new
 * provision number, and the provision code comes from a pooled sequence formatted by
 * getSequenceCode.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prov;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbProvisiones;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasPrev;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.GenerateProvRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.GenerateProvResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.IGenerateProvRequest;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbGenerateProvisions extends CenCmbStandardService {

  /**
   * Returns the GenerateProvResultDOMImpl set by executeBusiness.
   */
  protected Result getResult( ExecuteObject eoObjeto ) throws CenBusinessRuleException {

    return ( Result )eoObjeto.getBusinessObject();
  }

  protected void executeBusiness( ExecuteObject eoObject ) throws CenBusinessRuleException {

    Connection conConection = null;
    Log logTracer = Log.getInstance();
    Pool ndbPoolPrincipal = null;

    logTracer.trace( "START method CenCmbGenerateProvisions" );

    try {

      ndbPoolPrincipal = Pool.getInstance();
      conConection = ndbPoolPrincipal.getConnection( "dbcencom", getClass().getName() );
      // All writes below share this connection and are applied only by the single commit, so a
      // failure at any step leaves no provision, delivery link or history entry behind.
      conConection.setAutoCommit( false );

      GenerateProvRequestDOMImpl rq = ( GenerateProvRequestDOMImpl )eoObject.getRequest();
      rq.validateMandatoryFields();

      GenerateProvResultDOMImpl rs = new GenerateProvResultDOMImpl();

      Language oLanguage = rq.getLanguage();
      Country oCountry = rq.getCountry();
      ResourceBundle rsbErroresBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle",
              new Locale( oLanguage.getLanguageCode(), oCountry.getCountryCode() ) );
      CenRqHeaderData cenRqData = new CenRqHeaderData( conConection, rq.getUser(), rq.getProfile(), rq.getLanguage(), rq.getCountry() );
      cenRqData.setErrBundle( rsbErroresBundle );

      // Comprueba que no exista ya una provision en esas fechas
      if ( CenCmbProvisionsUtil.existProvision( conConection, rq.getNUnidadSumin(), rq.getNConceptosMarco(),
              new Date( rq.getFecDesde().getTime() ), new Date( rq.getFecHasta().getTime() ) ) ) {
        // The check runs before anything is written, so a duplicate range leaves the database
        // untouched; the request dates are converted to java.sql.Date for it.
        throw new CenBusinessRuleException( 100, "1", "No es posible generar una nueva Provisi\u00f3n, ya existe una Provisi\u00f3n para esas fechas." );
      }

      // Se crea la nueva provision
      CencmbProvisiones cmbProvisiones = newProvision( conConection, rq );

      // A null average price makes the service derive the price from deliveries and overwrite the
      // amounts newProvision copied from the request. Otherwise the request's amounts are kept and
      // the deliveries it lists are linked. The number from newId is already usable here, although
      // the row is inserted only later.
      if ( rq.getPrecioMedio() == null ) {
        // Calcula el precio de las entregas
        double price = CenCmbProvisionsUtil.calcPriceDelivery( cenRqData, rq, cmbProvisiones.getNProvisiones() );
        // Calcula el precio de la provision
        calcPriceProvisions( cmbProvisiones, price );
      }
      else {
        // Se asocian las entregas a la nueva provision
        updateEntregasPrev( conConection, rq, cmbProvisiones.getNProvisiones() );
        // Both delivery lists are linked with the same provision number; entries whose row cannot
        // be read are skipped.
        updateEntregas( conConection, rq, cmbProvisiones.getNProvisiones() );
      }

      // Se guarda el historico
      CenCmbSaveHistoric.saveHistoric( conConection, "PROV", "CAL", new Date( new java.util.Date().getTime() ),
              "Cambio de estado Calculada", cmbProvisiones.getNProvisiones(), cenRqData.getUser().getId() );

      // Se inserta la Provision
      cmbProvisiones.insert( conConection );

      // History, delivery links and the provision insert are committed together here; the insert
      // follows the history and delivery updates within the same transaction.
      conConection.commit();
      // The number is set on the result only after the commit, so callers never receive the number
      // of a provision that was rolled back.
      rs.setNProvision( cmbProvisiones.getNProvisiones() );
      eoObject.setBusinessObject( rs );
    } catch ( SQLException sqle ) {
      sqle.printStackTrace();
      throw new CenBusinessRuleException( 1, sqle.getMessage(), sqle.getMessage() );
    } catch( InvalidRequest e ) {
      e.printStackTrace();
      throw new CenBusinessRuleException( 1, e.getMessage(), e.getMessage() );
    } catch ( InvalidResult e ) {
      e.printStackTrace();
      throw new CenBusinessRuleException( 1, e.getMessage(), e.getMessage() );
    } catch( Exception e ) {
      e.printStackTrace();
      throw new CenBusinessRuleException( 100, "1", e.getMessage() );
    } finally {
      try {
        if ( conConection != null ) {
          try {
            // Rollback undoes all uncommitted steps, and the inner finally frees the connection
            // even if rollback throws.
            conConection.rollback();
          } finally {
            ndbPoolPrincipal.freeConnection( "dbcencom", getClass().getName(), conConection );
            conConection = null;
          }
        }
      } catch ( SQLException sqle ) {
        logTracer.trace( sqle.getMessage() );
        throw new CenBusinessRuleException( 1, sqle.getMessage(), sqle.getMessage() );
      }
    }

    logTracer.trace( "END method CenCmbGenerateProvisions" );
  }


  /**
   * Recomputes the amounts from a unit price. The foreign-currency amount is quantity times price,
   * the system amount is that times the exchange rate, and the VAT total adds porcIva percent. For
   * example, quantity 1000 at 0.5 gives 500, a rate of 1.1 gives 550, and 21 percent VAT adds
   * 115.5 for 665.5. The price also replaces the average set in newProvision.
   */
  private static void calcPriceProvisions( CencmbProvisiones cmbProvision, double price ) {

    Log logTracer = Log.getInstance();

    logTracer.trace( "Inicio calcPriceProvisions" );

    // Precio total divisa = cantidad * precio medio
    cmbProvision.setImpDivisa( cmbProvision.getCantidad() * price );

    // Precio total euros = precio total divisa * tipo de cambio
    cmbProvision.setImpSistema( cmbProvision.getImpDivisa() * cmbProvision.getCodTipoCambio() );

    // Dividing by 100 turns the percentage into a fraction, e.g. 21 becomes 0.21.
    double impIVA = ( cmbProvision.getImpSistema() * cmbProvision.getPorcIva() ) / 100;
    // Importe total = precio total euros + IVA
    cmbProvision.setImpSistemaIva( cmbProvision.getImpSistema() + impIVA );

    cmbProvision.setPrecioMedio( price );

    logTracer.trace( "Fin calcPriceProvisions" );
  }

  /**
   * Sets the provision number on each CencmbEntregasPrev row named in the request's
   * DeliveryListPrev, using the optimistic-lock value sent with each delivery. Ids for which read
   * returns null are skipped silently, and nothing is committed here.
   */
  private static void updateEntregasPrev( Connection conn, GenerateProvRequestDOMImpl rq, long nProvisiones )
      throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {

    Log logTracer = Log.getInstance();

    logTracer.trace( "Inicio updateEntregasPrev" );

    IGenerateProvRequest.DeliveryListPrev deliveryList = rq.getDeliveryListPrev();
    IGenerateProvRequest.DeliveryListPrev.Delivery delivery = null;

    CencmbEntregasPrev cmbEntrega = null;

    for ( int i = 0; i < deliveryList.getDeliveryCount(); i++ ) {
      delivery = deliveryList.getDelivery( i );
      cmbEntrega = CencmbEntregasPrev.read( conn, delivery.getNEntregasPrev() );
      if ( cmbEntrega != null ) {
        cmbEntrega.setNProvisiones( nProvisiones );
        cmbEntrega.setOptimistLock( delivery.getOptimistLock() );
        cmbEntrega.update( conn );
      }
    }

    logTracer.trace( "Fin updateEntregasPrev" );
  }


  /**
   * Works like updateEntregasPrev but for CencmbEntregas, except that each row is read by delivery
   * number together with its version code.
   */
  private static void updateEntregas( Connection conn, GenerateProvRequestDOMImpl rq, long nProvisiones )
      throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {

    Log logTracer = Log.getInstance();

    logTracer.trace( "Inicio updateEntregas" );

    IGenerateProvRequest.DeliveryList deliveryList = rq.getDeliveryList();
    IGenerateProvRequest.DeliveryList.Delivery delivery = null;

    CencmbEntregas cmbEntrega = null;

    for ( int i = 0; i < deliveryList.getDeliveryCount(); i++ ) {
      delivery = deliveryList.getDelivery( i );
      cmbEntrega = CencmbEntregas.read( conn, delivery.getNEntregas(), delivery.getCodVersion() );
      if ( cmbEntrega != null ) {
        cmbEntrega.setNProvisiones( nProvisiones );
        cmbEntrega.setOptimistLock( delivery.getOptimistLock() );
        cmbEntrega.update( conn );
      }
    }

    logTracer.trace( "Fin updateEntregas" );
  }


  /**
   * Builds the provision without inserting it: newId assigns its number and request fields are
   * copied in. The optional amounts are set only when present, so absent ones keep the value
   * CencmbProvisiones already holds. The creation and session timestamps both take the current
   * time.
   */
  private static CencmbProvisiones newProvision( Connection conn, GenerateProvRequestDOMImpl rq ) throws SQLException, InvalidRequest {

    Log logTracer = Log.getInstance();

    logTracer.trace( "Init newProvision" );

    // Se crea la nueva provision
    CencmbProvisiones cmbProvision = new CencmbProvisiones();
    // The number obtained here is the one executeBusiness later passes to the history entry, the
    // delivery links and the price calculation.
    cmbProvision.newId( conn );

    cmbProvision.setNUsuario( rq.getUser().getId() );

    // Fecha de la sesion
    cmbProvision.setFecHorActExtended( new Date( new java.util.Date().getTime() ) );
    cmbProvision.setFecAlta( new Date( new java.util.Date().getTime() ) );
    // Estado
    cmbProvision.setCodEstado( rq.getCodEstado() );
    // Codigo de la provision
    cmbProvision.setCodigo( getSequenceCode() );

    cmbProvision.setNUnidadSumin( rq.getNUnidadSumin() );
    cmbProvision.setNConceptosMarco( rq.getNConceptosMarco() );
    cmbProvision.setFecDesde( new Date( rq.getFecDesde().getTime() ) );
    cmbProvision.setFecHasta( new Date( rq.getFecHasta().getTime() ) );

    // Cantidad
    cmbProvision.setCantidad( rq.getCantidad() );
    // Unidad de medida
    cmbProvision.setCodUnidad( rq.getCodUnidad() );
    // Termino
    cmbProvision.setCodTermEn( rq.getCodTermEn() );

    // Importe en divisa
    if ( rq.getImpDivisa() != null ){
      cmbProvision.setImpDivisa( rq.getImpDivisa() );
    }
    // Monedad de la divisa
    cmbProvision.setNMoneda( rq.getMonedaDivisa() );
    // Tipo de cambio
    cmbProvision.setCodTipoCambio( rq.getCodTipoCambio() );
    // Precio de la provision en euros
    if ( rq.getImpSistema() != null ){
      cmbProvision.setImpSistema( rq.getImpSistema() );
    }
    // Precio de la provision en euros con IVA
    if ( rq.getImpSistemaIva() != null ){
      cmbProvision.setImpSistemaIva( rq.getImpSistemaIva() );
    }

    // Porcentaje de IVA
    cmbProvision.setPorcIva( rq.getPorcentajeIva() );

    // Precio medio
    if ( cmbProvision.getCantidad() != 0 ) {
      // Average price is the foreign-currency amount divided by quantity, e.g. 500 / 1000 = 0.5.
      // It is skipped for a zero quantity, and when no impDivisa was sent it uses the object's
      // existing value.
      cmbProvision.setPrecioMedio( cmbProvision.getImpDivisa() / cmbProvision.getCantidad() );
    }

    // Tipo de provision
    cmbProvision.setCodTipo( rq.getCodTipo() );


    logTracer.trace( "End newProvision" );

    return cmbProvision;
  }




  /**
   * Obtiene el nuevo valor de la secuencia de codigos de provision.
   *
   * @return El nuevo valor de la secuencia como una cadena de caracteres.
   * @exception SQLException Error en el acceso a la base de datos.
   */
  public static String getSequenceCode() throws SQLException {

    String sIdentifier = "PROVISION_CODE";
    String sMask = "000000000000";
    String sPrefix = "PR";

    Pool dbPool = Pool.getInstance();
    DecimalFormat dcfFormatter = new DecimalFormat( sMask );
    // The next value of the PROVISION_CODE sequence comes through the pool rather than through a
    // connection passed by the caller.
    long lNewSequence = dbPool.getSequence( sIdentifier );
    // The value is zero-padded to twelve digits after the prefix, e.g. 42 becomes PR/000000000042.
    String sSequence = sPrefix + "/" + dcfFormatter.format( lNewSequence ).toString();
    return sSequence;
  }

}
