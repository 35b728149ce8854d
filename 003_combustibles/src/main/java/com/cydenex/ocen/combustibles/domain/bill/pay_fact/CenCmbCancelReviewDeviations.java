/*
 * Marks deviation groups from a request as reviewed, or annuls them, inside one service call.
 * executeBusiness takes one connection from the "dbcencom" pool with auto-commit off and builds a
 * CenRqHeaderData holding that connection, the user and the message bundle. It then walks the
 * request's deviations and handles each group number once: a revisado of 0 goes to reviewDeviation
 * and any other value goes to cancelDeviation. The connection is committed at each step of the
 * loop and rolled back and released in the finally block. getResult hands back the empty result
 * stored at the end.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbCancelReviewDeviationsRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbCancelReviewDeviationsRequest.DeviationList;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio que marca como revisados o anula los grupos de desvios del request.
 */
public class CenCmbCancelReviewDeviations extends CenCmbStandardService {

	/**
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result)object.getBusinessObject();
	}

	/**
	 * Every failure is turned into a CenBusinessRuleException. SQL, request, result and
	 * corrupted-register errors use code 1, and any other exception uses code 100.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		Result rs=null;
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();
		List<Long> listNGrupoDesvios = null;


		logger.trace("START Servicio CenCmbCancelReviewDeviations");
		request = object.getRequest();
		try {
			rs = new ResultDOMImpl();
			
			// Holds the group numbers already handled, so a group listed twice in the request is
			// reviewed or annulled only once.
			listNGrupoDesvios = new ArrayList<Long>();
			
			dbPool = Pool.getInstance();
	
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// With auto-commit off, changes become permanent only at the commit inside the loop.
			// Anything not yet committed is discarded by the rollback in the finally block.
			conn.setAutoCommit(false);
	
			ICenCmbCancelReviewDeviationsRequest rq = (ICenCmbCancelReviewDeviationsRequest)request;
			rq.validateMandatoryFields();
	
			// Obtengo Idioma y Pais para armar el ResourceBundle de mensajes
			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle bundle = null;
	
			// The locale is built from the request's language and country codes, so error messages
			// come out in the caller's language.
			bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle",
											   new Locale( language.getLanguageCode(), country.getCountryCode()) );
	
			// Creo estructura para transportar los datos provenientes del header del request
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			// The header object carries the shared connection, user and bundle to the helper
			// methods, so their work runs in this same transaction.
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());
	
			//Recorro los desvios del request
			if ( rq != null &&
			     rq.getDeviationList() != null &&
			     rq.getDeviationList().getDeviationCount() > 0 )
			{
				DeviationList listDesvios = rq.getDeviationList();

				// Observacion de anulacion configurada para el usuario
				String observacionesAnul = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rq.getUser().getId(), "OBSERV_ANUL_POPUP_DESVIOS", rqHeader.getErrBundle() );
				
				for( int i = 0; i < listDesvios.getDeviationCount(); i++ )
				{
					DeviationList.Deviation desvio = listDesvios.getDeviation(i);

					// Null entries are skipped, and so are group numbers already in the list,
					// because contains matches them with equals.
					if( desvio!= null && !listNGrupoDesvios.contains(desvio.getNGrupoDesvios()) )
					{
				    		listNGrupoDesvios.add(desvio.getNGrupoDesvios());
				    		// Si revisado es 0 marco el grupo de desvios como revisado
				    		if ( desvio.getRevisado() == 0L )
				    		{
				            reviewDeviation(rqHeader, desvio);
				    		}
				    		// En otro caso anulo el desvio
				    		else
				    		{
				    			cancelDeviation(dbPool,rqHeader,rq,desvio,observacionesAnul);
				    		}
				    }
				    
				    // The commit runs on every pass, even for skipped entries. If an exception
				    // occurs later, the groups handled before it stay committed.
				    conn.commit();
				    logger.trace("CenCmbCancelReviewDeviations COMMIT");
				    
			   }
			}
			
			// Stores an empty ResultDOMImpl. This is the value getResult returns, and no deviation
			// data is added to it.
			object.setBusinessObject(rs);

		} catch ( SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		finally
		{
			try
			{
				if(conn != null)
				{
					// This rollback runs on success as well. After the commits in the loop it only
					// discards work left uncommitted, for example by an exception part-way through
					// a group.
					conn.rollback();
					dbPool.freeConnection("dbcencom", getClass().getName(), conn);
					conn = null;
				}

			}catch(SQLException sqle)
			{
				logger.trace(sqle.getMessage());
				// An exception thrown here replaces any exception already propagating from the try
				// block.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		
		logger.trace("END Servicio CenCmbCancelReviewDeviations");
	}
	
	/**
	 * Marca el desvio como revisado y actualiza los datos del usuario y la fecha de la Ultima Actualización.
	 *
	 * @param rqHeader
	 * @param desvio
	 *
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void reviewDeviation(CenRqHeaderData rqHeader, DeviationList.Deviation desvio) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{

		Log logger = Log.getInstance();
		logger.trace("START method reviewDeviation");

		CencmbGrupoDesvios cmbGrupoDesvios = null;

		// Loads the group by its number. If no row is returned, nothing is updated and no error is
		// raised.
		cmbGrupoDesvios = CencmbGrupoDesvios.read( rqHeader.getConn(),
		                                           desvio.getNGrupoDesvios() );
		if ( cmbGrupoDesvios != null )
		{
			cmbGrupoDesvios.setRevisado( true );
			// Seteo del OPTIMISTLOCK del grupo de desvios
			cmbGrupoDesvios.setOptimistLock( desvio.getOptimistLock() );

			cmbGrupoDesvios.setNUsuario( rqHeader.getUser().getId());
			// The last-update date comes from the current system time, and the user id from the
			// request header.
			cmbGrupoDesvios.setFecHorActExtended ( new java.sql.Date ( System.currentTimeMillis () ) );
			cmbGrupoDesvios.update( rqHeader.getConn() );
		}

		logger.trace("END method reviewDeviation");
	}
	
	/**
	 * Cancela el desvio.
	 *
	 * @param dbPool
	 * @param rqHeader
	 * @param rq
	 * @param desvio
	 * @param observacionesAnul observacion de anulacion configurada para el usuario
	 *
	 * @throws InvalidResult
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	private static void cancelDeviation(Pool dbPool, CenRqHeaderData rqHeader, ICenCmbCancelReviewDeviationsRequest rq, DeviationList.Deviation desvio, String observacionesAnul)
	throws InvalidResult,
		   BusinessRuleException,
		   Exception{

		Log logger = Log.getInstance();
		logger.trace("START method reviewDeviation");

	// Annulment is delegated with the same connection, today's date, type code "FA" and the
	// observation configured for the user.
	CenCmbAnnulDeviation.annulDeviationPublic( dbPool,
        rqHeader.getConn(),
        rqHeader.getErrBundle(),
        rq,
        logger,
        desvio.getNGrupoDesvios(),
        desvio.getOptimistLock(),
        new java.sql.Date( new java.util.Date().getTime()),
        "FA",
        observacionesAnul);


		logger.trace("END method reviewDeviation");
	}
}
