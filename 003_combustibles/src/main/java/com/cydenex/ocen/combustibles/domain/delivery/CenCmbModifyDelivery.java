package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyDeliveryResultDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Modifica la fecha de albarán de una entrega y, si procede, la de su prefactura.
 */


public class CenCmbModifyDelivery extends CenCmbStandardService
{
	/**
	 * Devuelve el result guardado en el ExecuteObject
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the result that executeBusiness stored in the ExecuteObject.
		return (Result)object.getBusinessObject();
	}


	/**
	 *  Modifica la entrega indicada en el request
	 *
	 * @param  object                         ExecuteObject con el request
	 * @exception  CenBusinessRuleException   si falla la modificación
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		// Initialize connection variable and log
		Connection conn = null;
		// The whole modification runs in one transaction, and the connection is always returned to
		// the pool in finally.
		Pool dbPool = null;
		boolean updateFecFact = false;
		Log log = Log.getInstance();
		log.trace("START method CenCmbModifyDelivery");

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);
		    //1. Recuperar el request por medio del execute Objet
			ModifyDeliveryRequestDOMImpl rq = (ModifyDeliveryRequestDOMImpl) object.getRequest();
			//2. Rellenar y obtener el objeto result con los datos necesarios para montar el XML de acuerdo con el DTD
			// Validación mínima de los parámetros de entrada.
			rq.validateMandatoryFields();

			ModifyDeliveryResultDOMImpl rs = new ModifyDeliveryResultDOMImpl();
			//Actualizar la FecFacturación solo si ObliFechaAlbaran está activo
			long nEntregas = rq.getNEntregas();
			long codVersion = rq.getCodVersion();
			CencmbEntregas cmbEntrega = CencmbEntregas.read(conn, nEntregas, codVersion);
			//3. Actualizar la entrega
			if ( rq.getFechaAlbaran()!= null )
			{
				cmbEntrega.setFechaAlbaran(new Date(rq.getFechaAlbaran().getTime()));
					// The billing date follows the new delivery-note date only when a date was
					// sent and ObliFechaAlbaran is set.
					if ( rq.getObliFechaAlbaran() )
					{
						updateFecFact = true;
						cmbEntrega.setFechaFacturacion( cmbEntrega.getFechaAlbaran() );
					}
			}
			//4. Actualizar la fecha de las Prefacturas
			if ((rq.getVinculante().longValue() == 1) && (!cmbEntrega.isNullNPrefacturas()) && (updateFecFact==true))
			{
				// The prefacture is touched only when Vinculante is 1, the delivery has a
				// prefacture, and the billing date changed. Rows whose N_PREFAC_VERSION equals the
				// delivery's number are sorted descending, so element 0 has the highest
				// N_PREFACTURAS.
				String strWhere = "N_PREFAC_VERSION = " +cmbEntrega.getNPrefacturas();
				List listPrefact = CencmbPrefacturas.search(conn, strWhere, "N_PREFACTURAS DESC");
				if (!listPrefact.isEmpty())
				{
					CencmbPrefacturas cmbPrefact = (CencmbPrefacturas)listPrefact.get(0);
					log.trace("Prefac actualizada: N_PREFACTURAS = " + cmbPrefact.getNPrefacturas());
					log.trace("Prefac actualizada: FEC_DESDE anterior = " + cmbPrefact.getFecDesde());
					log.trace("Prefac actualizada: FEC_DESDE nueva = " + cmbEntrega.getFechaFacturacion());
					cmbPrefact.setFecDesde(cmbEntrega.getFechaFacturacion());
					// Both FEC_DESDE and FEC_HASTA are set to the single billing date.
					cmbPrefact.setFecHasta(cmbEntrega.getFechaFacturacion());
					cmbPrefact.setNUsuario(rq.getUser().getId());
					cmbPrefact.update(conn);
				}
			}
			cmbEntrega.setNUsuario(rq.getUser().getId());
			// The update uses the lock value sent by the client.
			cmbEntrega.setOptimistLock( rq.getOptimistLock() );
			cmbEntrega.update(conn);
			rs.setNEntregas( nEntregas );
			rs.setCodVersion( codVersion );
			// The result returns the lock value as it stands after the update, for the client's
			// next call.
			rs.setOptimistLock( cmbEntrega.getOptimistLock() );
            conn.commit();
		    //5. Fijar el ExecuteObject con el result.
			object.setBusinessObject(rs);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			// SQL and request or result errors map to code 1. Any other exception maps to code
			// 100.
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		}
			finally
			{
				try
				{
					if(conn != null)
					{
						// Rollback also runs after a successful commit, where it has nothing
						// pending to undo.
						conn.rollback();
						dbPool.freeConnection("dbcencom", getClass().getName(), conn);
						conn = null;
					}
				} catch(SQLException sqle)
				{
					log.trace(sqle.getMessage());
					// A failure here replaces any exception already being thrown.
					throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
				}
			}
			log.trace("END method CenCmbModifyDelivery");
	}

}
