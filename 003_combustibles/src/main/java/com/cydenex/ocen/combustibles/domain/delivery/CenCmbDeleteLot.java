/*
 * Deletes every delivery lot listed in the request, along with each lot's deliveries and their
 * dependent rows, all in one database transaction. execute loads the localized error bundle and
 * hands it to deleteLot. deleteLot validates the request, then opens a pooled "dbcencom"
 * connection with auto-commit off. For each lot it clears every delivery's history, quality
 * results, samples and quantity history before deleting the delivery itself. It then clears the
 * lot's history and quality results and deletes the lot row. Any exception rolls the transaction
 * back and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntHistoricoCantidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.delivery.IDeleteLotRequest;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDeleteLot implements Service
{
    /**
     * The Result returned carries no data, so callers learn of success only because no exception
     * was thrown.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
    	{
        Result rs= new ResultDOMImpl();
        Log log = Log.getInstance();
        log.trace("INIT deleteLot");

        //Obtengo el fichero de recursos de errores
		Language language = request.getLanguage();
		Country country = request.getCountry();

		ResourceBundle errorBundle = null;
		// The request's language and country codes select the localized variant of the shared
		// bundle, and deleteLot reads error texts such as errDeleteDeliveryNotFound from it.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(),country.getCountryCode()));

        rs = deleteLot(request, errorBundle, log);

        log.trace("END deleteLot");
        return rs;
        }

    /**
     * The request must implement IDeleteLotRequest, otherwise the cast below fails with
     * ClassCastException before any database work starts.
     */
    private ResultDOMImpl deleteLot(Request request, ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
    {
        Pool dbPool=null;
		Connection conn=null;
		CencmbEntregasLotes lote = null;
		log.trace("Entro en deleteLot");
		ResultDOMImpl rs = new ResultDOMImpl();
		IDeleteLotRequest rq = (IDeleteLotRequest)request;
		try
			{
			// Validation runs before a connection is taken, so missing or badly formatted fields
			// are reported without touching the database; both catch blocks only rethrow.
			rq.validateMandatoryFields();
			}
		catch ( MissingMandatoryFieldException e)
			{
			throw e;
			}
		catch ( InvalidValueFormatException e)
			{
			throw e;
			}
		try
			{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
				// With auto-commit off, all lots in the request succeed or fail together: if the
				// third lot fails, the deletions already done for the first two are rolled back.
				conn.setAutoCommit(false);

				IDeleteLotRequest.LotList lotList = rq.getLotList();
				int deliveriesListCount = lotList.getLotsCount();
				for(int i=0; i < deliveriesListCount; i++)
				{
					IDeleteLotRequest.LotList.Lots lots = lotList.getLots(i);
					long lonNEntregasLotes = lots.getNEntregasLotes();
					long lonCodVersion = lots.getCodVersion();
					long lonOptimistLock = lots.getOptimistLock();
					// The lot is read by number and version; if it is absent, a
					// BusinessRuleException with code 1 aborts the request and the catch block
					// rolls everything back.
					lote = CencmbEntregasLotes.read(conn, lonNEntregasLotes, lonCodVersion);
					if (lote == null)
					{
						throw new BusinessRuleException(errorBundle.getString("errDeleteDeliveryNotFound"), 1L);
					}
					//Recuperamos todas las entregas que pertenecen al lote
					Vector entregas = CencmbEntregas.search(conn, "N_ENTREGAS_LOTE="+lonNEntregasLotes, "");
					//Borramos uno a uno todas las entregas que hemos obtenido
					for ( int contEntregas = 0; contEntregas < entregas.size(); contEntregas++)
					{
						// Deliveries were found by lot number only, while each child search below
						// filters by this delivery's own number and version.
						CencmbEntregas entrega = (CencmbEntregas) entregas.get(contEntregas);
						long nEntrega = entrega.getNEntregas();
						long versionEntrega = entrega.getCodVersion();

						//Borramos el Histórico de la entrega.
						CenCmbSaveHistoric.deleteHistoric(conn, "ENT", nEntrega, versionEntrega);

						//Recuperamos todos los resultados calidad
						Vector objetosBorrables = CencmbCalidadResultados.search(conn, "N_ENTREGAS="+nEntrega + " AND COD_VERSION="+versionEntrega, "");
						// Delivery-level quality results, samples and quantity history are all
						// removed before the delivery row itself is deleted.
						for (int j=0; j < objetosBorrables.size(); j++)
						{
							CencmbCalidadResultados obj = (CencmbCalidadResultados) objetosBorrables.get(j);
							obj.delete(conn);
						}

						//Recuperamos todas las muestras
						objetosBorrables = CencmbCalidadMuestras.search(conn, "N_ENTREGAS="+nEntrega + " AND COD_VERSION="+versionEntrega, "");
						for (int j=0; j < objetosBorrables.size(); j++)
						{
							CencmbCalidadMuestras obj = (CencmbCalidadMuestras) objetosBorrables.get(j);

							//Recuperamos todos los resultados de la muestra y los borramos
							Vector resultadosMuestras = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS="+obj.getNCalidadMuestras(), "");
							// Results attached to a sample are found by the sample number, not by
							// delivery, and are deleted before the sample they belong to.
							for (int k=0; k < resultadosMuestras.size(); k++)
							{
								CencmbCalidadResultados resultadoMuestra = (CencmbCalidadResultados) resultadosMuestras.get(k);
								resultadoMuestra.delete(conn);
							}
							obj.delete(conn);
						}

						//Recuperamos todos los históricos de cantidad asociados con la entrega
						objetosBorrables = CencmbEntHistoricoCantidad.search(conn, "N_ENTREGAS="+nEntrega + " AND COD_VERSION="+versionEntrega, "");
						for (int j=0; j < objetosBorrables.size(); j++)
						{
							CencmbEntHistoricoCantidad obj = (CencmbEntHistoricoCantidad) objetosBorrables.get(j);
							obj.delete(conn);
						}

						//Una vez borrados todos los objetos relacionados con la entrega procedemos a borrar la entrega
						//Guardo el N_PETICIONES_COMB para luego comprobar si hay que actualizar el estado
						long nPetComb = entrega.getNPeticionesComb();
						// The fuel request number and the terminal code are saved before the
						// delete because both are still needed afterwards.
						String codTermEnCon = entrega.getCodTermEnCon();

						// This reapplies the lock value just read from the database, unlike the
						// lot below, which takes its lock from the request.
						entrega.setOptimistLock(entrega.getOptimistLock());
						entrega.delete(conn);

						//La petición comb esta asociada con algún mas?
						Vector otrasPeticiones = CencmbEntregas.search (conn, "N_PETICIONES_COMB="+nPetComb, "");
						//Solo cuando estaba asociada únicamente con la entrega que hemos borrado procedemos a
						//actualizar la petición
						if (otrasPeticiones.isEmpty())
						{
							// The search above runs after the delete, so an empty list means the
							// deleted delivery was the last one tied to this fuel request. If two
							// deliveries in the lot share a request, the state changes only when
							// the second one is deleted.
							CencmbPeticionesComb peticion = CencmbPeticionesComb.read(conn, nPetComb);
							if (peticion != null)
							{
								peticion.setCodEstado("ACE");
								peticion.update(conn);
							}
						}
						//Ahora ajustamos las existencias
						Date hoy = new Date(new java.util.Date().getTime());
						// The deleted delivery object, its terminal code, today's date and the
						// locale codes are passed on to adjust stock; a failure there rolls back
						// the whole request.
						CenCmbDeleteDelivery.updateExistences(conn, entrega, codTermEnCon, hoy, request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode(),errorBundle);

					}
					//Borramos el Histórico del lote.
					CenCmbSaveHistoric.deleteHistoric(conn, "LOT", lonNEntregasLotes, lonCodVersion);
					//Recuperamos todos los resultados calidad asociados con el lote
					Vector objetosBorrables = CencmbCalidadResultados.search(conn, "N_ENTREGAS_LOTE="+lonNEntregasLotes + " AND COD_VERSION="+lonCodVersion, "");
					//Borramos todos los resultados del lote
					for (int j=0; j < objetosBorrables.size(); j++)
					{
						CencmbCalidadResultados obj = (CencmbCalidadResultados) objetosBorrables.get(j);
						obj.delete(conn);
					}
					// The lot's optimistic lock value comes from the request, not from the row
					// read above.
					lote.setOptimistLock(lonOptimistLock);
					lote.delete(conn);
				}
				// There is one commit for the whole request, after every lot has been processed.
				conn.commit();
				log.trace("Commit");
			}
			catch (Exception e)
			{
				// A failed rollback is only printed, so the original exception is still the one
				// rethrown.
				e.printStackTrace();
				try {
					log.trace("Rollback");
					conn.rollback();
				} catch(Exception e2) {
					e2.printStackTrace();
				}
				throw e;
			}
			finally
			{
				// The connection goes back to the pool on both success and failure.
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				conn=null;
			}
		log.trace("Salgo en deleteLot");

		return rs;
    }

}
