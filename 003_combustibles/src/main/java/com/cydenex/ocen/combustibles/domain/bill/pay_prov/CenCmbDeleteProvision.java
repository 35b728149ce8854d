/*
 * Deletes the provision named in the request, but only when its status code is "ANU". It first
 * clears the provision number on every matching row of both delivery tables, then deletes the
 * provision using the request's optimistic-lock value. All of this runs in one transaction on a
 * pooled "dbcencom" connection. A missing provision or one in another state is only logged; the
 * service still commits and returns an empty ResultDOMImpl, so the result is the same in all three
 * cases. Exceptions are wrapped in CenBusinessRuleException, and the connection is rolled back and
 * freed in finally.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prov;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbProvisiones;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasPrev;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.DeleteProvRequestDOMImpl;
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
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbDeleteProvision extends CenCmbStandardService {

  /**
   * Returns the ResultDOMImpl that executeBusiness stored.
   */
  protected Result getResult( ExecuteObject eoObjeto ) throws CenBusinessRuleException {

    return ( Result )eoObjeto.getBusinessObject();
  }

  protected void executeBusiness( ExecuteObject eoObject ) throws CenBusinessRuleException {

    Connection conConection = null;
    Log logTracer = Log.getInstance();
    Pool ndbPoolPrincipal = null;

    logTracer.trace( "START method CenCmbDeleteProvision" );

    try {
      ndbPoolPrincipal = Pool.getInstance();
      conConection = ndbPoolPrincipal.getConnection( "dbcencom", getClass().getName() );
      conConection.setAutoCommit( false );
    	
    	DeleteProvRequestDOMImpl rq = ( DeleteProvRequestDOMImpl )eoObject.getRequest();
	    rq.validateMandatoryFields();

	    Result rs = new ResultDOMImpl();

      Language oLanguage = rq.getLanguage();
      Country oCountry = rq.getCountry();
      ResourceBundle rsbErroresBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle",
              new Locale( oLanguage.getLanguageCode(), oCountry.getCountryCode() ) );
      CenRqHeaderData cenRqData = new CenRqHeaderData( conConection, rq.getUser(), rq.getProfile(), rq.getLanguage(), rq.getCountry() );
      cenRqData.setErrBundle( rsbErroresBundle );

      // A null from read is treated below as the provision not existing.
      CencmbProvisiones cmbProvision = CencmbProvisiones.read( conConection, rq.getNProvision() );
      
      if ( cmbProvision == null ){
        logTracer.trace( "No existe la PROVISION " + rq.getNProvision() );
      } else {
	      // Only status "ANU" allows deletion; equals is called on getCodEstado, so a null status
	      // would throw and end in the generic catch with code 100.
	      if ( cmbProvision.getCodEstado().equals( "ANU" ) ) {
	        // Se borra la provision de la entrega correspondiente
	        deleteProvInDelivery( conConection, rq.getNProvision() );
	        // Se borra la provision
	        cmbProvision.setOptimistLock( rq.getOptimistLock() );
	        // Delivery links are cleared before this delete so no delivery row is left pointing at
	        // a removed provision; the request's optimistic-lock value is copied in just before
	        // it.
	        cmbProvision.delete( conConection );
	        logTracer.trace( "Se ha borrado la Provision " + rq.getNProvision() );
	      } else {
	      	logTracer.trace( "No se puede borrar la PROVISION " + rq.getNProvision() + " porque su estado no es ANULADA, su estado es " + cmbProvision.getCodEstado() );
	      } 
	    }
      // The commit also runs when nothing was deleted, and then it has no changes to apply.
      conConection.commit();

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
            // Rolls back whatever was not committed, e.g. delivery updates already made when the
            // delete fails; the inner finally returns the connection even if rollback throws.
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
    logTracer.trace( "END method CenCmbDeleteProvision" );
  }
  
  
  //-------------------------------------------------------------------------
  private static void deleteProvInDelivery( Connection con, long nProvision ) 
      throws SQLException, GcgcCorruptedRegisterException {
    
    // Unlinks deliveries from a provision on the caller's connection without committing, so the
    // caller's transaction decides whether the change stays. Both tables are searched with a
    // filter such as N_PROVISIONES = 57, and each match gets a null provision number; with no
    // matches the loops do nothing.
    Log logTracer = Log.getInstance();    
    logTracer.trace( "Init deleteProvInDelivery" );
    
    // Se rompe la relacion de las entregas con las provisiones
    List listDeliveries = CencmbEntregas.search( con, "N_PROVISIONES = " + nProvision, "" );
    CencmbEntregas cmbEntrega;
    for( int i=0; i<listDeliveries.size(); i++ ){
      cmbEntrega = ( CencmbEntregas )listDeliveries.get( i );
      // Updates run row by row in list order; a failing update stops the loop and propagates,
      // leaving earlier updates to the caller's rollback.
      cmbEntrega.setNullNProvisiones();
      cmbEntrega.update( con );
    }
    
    List listDeliveriesEst = CencmbEntregasPrev.search( con, "N_PROVISIONES = " + nProvision, "" );
    CencmbEntregasPrev cmbEntregaPrev;
    for( int i=0; i<listDeliveriesEst.size(); i++ ){
      cmbEntregaPrev = ( CencmbEntregasPrev )listDeliveriesEst.get( i );
      // The same unlinking is done for CencmbEntregasPrev rows, after the CencmbEntregas rows.
      cmbEntregaPrev.setNullNProvisiones();
      cmbEntregaPrev.update( con );
    }
    
    logTracer.trace( "End deleteProvInDelivery" ); 
  }

}
