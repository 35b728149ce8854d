/*
 * Runs a delivery price calculation as a standalone service. It opens a pooled "dbcencom"
 * connection with auto-commit off, validates the request and builds a locale-specific error bundle
 * and request header. It passes these to CenCmbProvisionsUtil.calcPriceDelivery. The computed
 * price is only written to the trace log, and the result handed back is an empty
 * GenerateProvResultDOMImpl. Exceptions raised in the body are rethrown as
 * CenBusinessRuleException, and the connection is rolled back and returned to the pool whether or
 * not the body succeeds.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prov;

import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.GenerateProvRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prov.GenerateProvResultDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbCalcPriceDelProvision extends CenCmbStandardService {

  /**
   * Hands back the object that executeBusiness stored as the business object, so it depends on
   * executeBusiness having run first.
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
      // Auto-commit is off, so work is applied only by the explicit commit below; the finally
      // block rolls back anything left uncommitted.
      conConection.setAutoCommit( false );

      GenerateProvRequestDOMImpl rq = ( GenerateProvRequestDOMImpl )eoObject.getRequest();
      rq.validateMandatoryFields();

      GenerateProvResultDOMImpl rs = new GenerateProvResultDOMImpl();

      Language oLanguage = rq.getLanguage();
      Country oCountry = rq.getCountry();
      // The bundle locale comes from the request, e.g. language es and country ES gives es_ES; the
      // bundle is attached to the header data that calcPriceDelivery receives.
      ResourceBundle rsbErroresBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale( oLanguage.getLanguageCode(), oCountry.getCountryCode() ) );
      CenRqHeaderData cenRqData = new CenRqHeaderData( conConection, rq.getUser(), rq.getProfile(), rq.getLanguage(), rq.getCountry() );
      cenRqData.setErrBundle( rsbErroresBundle );

      // Zero is passed as the provision number because no provision is created in this service.
      long nProvisiones = 0;

      // Calcula el precio de las entregas
      double price = CenCmbProvisionsUtil.calcPriceDelivery( cenRqData, rq, nProvisiones );
      logTracer.trace( "Price = [" + price + "]" );


      // Commits whatever calcPriceDelivery wrote through the shared connection, so the rollback in
      // finally then has nothing pending.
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
      // Any other exception gets code 100 with "1" as the second argument, unlike the code 1 used
      // for SQL, request and result errors.
      throw new CenBusinessRuleException( 100, "1", e.getMessage() );
	  } finally {
	    try {
        if ( conConection != null ) {
          try {
            // The inner try/finally frees the connection to the pool even if rollback itself
            // fails; such a failure is then rethrown and replaces any exception already
            // propagating from the body.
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

}
